/*
 * Shows a bottom-sheet dialog listing the online WhatsApp accounts, except those tagged "WABA", so
 * one can be picked to open a private chat. A tap stores the account, asks
 * ChatViewModel.privateChat for a chat keyed by that account and the keyword from the bundle, and
 * closes the dialog at once. The reply arrives later through the privateChatData observer tied to
 * owner. That observer stamps the chat with the chosen account's tag and a refresh time, finishes
 * the host activity and opens the chat screen.
 */
package com.teltavia.module_chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_chat.R
import com.teltavia.module_chat.model.ChatViewModel
import com.teltavia.module_chat.util.WhatsAppChatCountUtil
import de.hdodenhof.circleimageview.CircleImageView

class ChatSelectAccountDialog(
    var activity: Activity,
    var owner: LifecycleOwner,
    var bundle: Bundle
) : BaseDialog(activity, com.teltavia.common_core.R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var mAdapter: ChatSelectAccountAdapter? = null
    private var iv_close: AppCompatImageView? = null
    private var resultListener: SelectCurrentPosition? = null
    private var model: ChatViewModel? = null

    /**
     * Holds the latest tap, and the success handler reads its tag, so a second tap before the
     * first reply arrives changes the tag that reply is given.
     */
    private var selectItem: WhatsAppOnLineItem? = null

    private fun initObserver() {
        model?.privateChatData?.observeState(owner) {
            onSuccess {
                it?.let {
                    // The observer is bound to owner rather than to the dialog, so it still fires
                    // after the tap has dismissed the dialog; the host activity is finished before
                    // the chat screen is launched.
                    activity.finish()
                    it.whatsAppAccountType = selectItem?.tag ?: ""
                    it.recordListRefreshTime = System.currentTimeMillis()
                    RouterUtil.launchWhatsAppImChatActivity(null, it, 3000, false)
                    dismiss()
                }
            }
        }
    }

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_select_account_layout
    }

    override fun initView(view: View?) {
        view?.let { view ->
            model = ChatViewModel()

            iv_close = view.findViewById(R.id.iv_close)

            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            mAdapter = ChatSelectAccountAdapter()
            recyclerView.adapter = mAdapter

            mAdapter?.let { adapter ->
                val lists: ArrayList<WhatsAppOnLineItem> = arrayListOf()
                WhatsAppChatCountUtil.getOnlineWhatsappData()?.forEach {
                    // Only accounts whose tag equals "WABA" exactly are left out; a null tag is
                    // kept.
                    if (!TextUtils.equals(it.tag, "WABA")) {
                        lists.add(it)
                    }
                }
                adapter.setNewInstance(lists)
                adapter.setOnItemClickListener { adapter, view, position ->
                    val item = adapter.data[position] as WhatsAppOnLineItem
                    selectItem = item
                    if (item != null) {
                        var hashMap: MutableMap<String, String> = ArrayMap()
                        // A missing "chatWaAccount" entry sends an empty keyword instead of
                        // leaving the key out.
                        val keyWord = bundle.getString("chatWaAccount") ?: ""
                        hashMap["userBindWaAccount"] = item.whatsappAccount
                        hashMap["queryKeyWords"] = keyWord
                        model?.privateChat(hashMap)
                    }
                    dismiss()
                }
            }

            iv_close?.setOnClickListener {
                dismiss()
            }
        }
        // Runs even when view is null, but model was then never created, so the safe call
        // registers no observer.
        initObserver()
    }


    interface SelectCurrentPosition {
        // 获取当前的点击位置的条目
        fun resultCurrentPosition(item: WhatsAppOnLineItem)
    }

    fun setOnSelectListener(listener: SelectCurrentPosition) {
        this.resultListener = listener
    }

    class ChatSelectAccountAdapter() :
        BaseQuickAdapter<WhatsAppOnLineItem, BaseViewHolder>(R.layout.item_dialog_chat_select_account_view) {

        /**
         * The avatar falls back to default_head as the placeholder passed to ImageLoader, and the
         * name is shown as given.
         */
        override fun convert(holder: BaseViewHolder, item: WhatsAppOnLineItem) {
            val cv_head = holder.getView<CircleImageView>(R.id.cv_head)
            val tv_account = holder.getView<TextView>(R.id.tv_account)

            ImageLoader.getInstance()
                .loadImage(item.whatsappAvatar, cv_head, R.drawable.default_head)
            tv_account.text = item.whatsappName
        }
    }
}
