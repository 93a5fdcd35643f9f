/*
 * Bottom sheet that lists extra actions for a chat and reports the tapped one. initChildView
 * builds the action list from the constructor's visitor status and bundle, together with the
 * user's permissions, then shows it in ChatInfoMoreAdapter. A tap passes the ChatInfoMoreBean,
 * whose string code identifies the action, to SelectCurrentPosition and closes the sheet. The list
 * always ends with a cancel entry coded "-1".
 */
package com.teltavia.common_im.chat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ChatInfoMoreBean
import com.teltavia.common_core.bean.filterCustomerId
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BottomBaseSheetDialog
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.isMarketingStationVersion
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_im.R

/**
 * 作用:在线聊天界面更多
 */
class ChatInfoMoreDialog(
    var currentVisitorStatus: String,
    var bundle: Bundle
) :
    BottomBaseSheetDialog() {

    /**
     * If this stays null, a tap still closes the sheet but reports nothing.
     */
    private var resultListener: SelectCurrentPosition? = null

    override fun getChildInflater(): Int = R.layout.dialog_chat_more_layout

    private var mAdapter: ChatInfoMoreAdapter? = null
    /**
     * The same list instance is cleared and refilled by initData and is the one given to the
     * adapter.
     */
    private var mlist: MutableList<ChatInfoMoreBean>? = arrayListOf()

    /**
     * With a null parent, nothing is built and the sheet stays empty.
     */
    override fun initChildView(parent: View?) {
        parent?.let {
            val recyclerView = parent.findViewById<RecyclerView>(R.id.recycler_view)
            val itemSpacing = DensityUtil.dp2px(24f)
            mAdapter = ChatInfoMoreAdapter()
            recyclerView.addItemDecoration(LineItemDecorationLeftRight(requireContext(), itemSpacing, itemSpacing, R.color.clo_f0f0f0))
            initData(currentVisitorStatus, bundle)
            recyclerView.adapter = mAdapter
            mAdapter?.setNewInstance(mlist)
            // Every entry, cancel included, is reported before the sheet closes.
            mAdapter?.setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as ChatInfoMoreBean
                resultListener?.resultCurrentPosition(bean)
                dismiss()
            }
        }
    }

    fun initData(currentVisitorStatus: String, bundle: Bundle) {
        mlist?.clear()
        val data = filterList(currentVisitorStatus, bundle)
        mlist?.addAll(data)
    }

    /**
     * The list has two shapes, chosen by selectType. For example, outside WhatsApp, with status
     * "1" and no permissions, the codes are "100", "111", "0", "3", then "-1". The WhatsApp branch
     * always has remark, adds a label entry for "biz" accounts and ends with shield or unmask.
     */
    private fun filterList(currentVisitorStatus: String, bundle: Bundle): MutableList<ChatInfoMoreBean> {
        val list = mutableListOf<ChatInfoMoreBean>()
        val selectType = bundle.getString("selectType") ?: ""
        if (selectType == "whatsAppChat") {
            // getBoolean returns false when the key is missing, so the permission entries are
            // considered unless the bundle sets it to true.
            val shield = bundle.getBoolean("isShowState")
            list.add(ChatInfoMoreBean(resStr(R.string.remark), "0"))
            if (!shield) {
                // When no permissions object is present, neither the clue nor the customer entry
                // is added.
                val accessCustomer = MarketingUserManager.getInstance().permissionsAttribute
                if (accessCustomer != null) {
                    val bgCustomerResult = accessCustomer.listCompanyForNewAndGH
                    val moduleResult = accessCustomer.listClue
                    // The clue entry needs either of two ids in listClue; the customer entry needs
                    // its id in listCompanyForNewAndGH and a non-marketing-station version.
                    val isShowTransfer = if (bgCustomerResult != null) filterCustomerId(bgCustomerResult, 10741) else false
                    val isClue = if (moduleResult != null) filterCustomerId(moduleResult, 10687) else false
                    val isClueAnother = if (moduleResult != null) filterCustomerId(moduleResult, 10702) else false
                    if (isClue || isClueAnother) list.add(ChatInfoMoreBean(resStr(R.string.new_clue), "9"))
                    if (isShowTransfer && !isMarketingStationVersion()) list.add(ChatInfoMoreBean(resStr(R.string.new_customer), "10"))
                }
            }
            val whatsAppAccountType = bundle.getString("whatsAppAccountType") ?: ""
            if (TextUtils.equals(whatsAppAccountType, "biz")) list.add(ChatInfoMoreBean(resStr(R.string.label), "11"))
            // A missing or other "shield" value offers shield, code "20"; only "1" offers unmask,
            // code "21".
            if (TextUtils.equals(bundle.getString("shield"), "1")) {
                list.add(ChatInfoMoreBean(resStr(R.string.unmask), "21"))
            } else {
                list.add(ChatInfoMoreBean(resStr(R.string.shield), "20"))
            }
        } else {
            list.add(ChatInfoMoreBean(resStr(R.string.view_historical_messages), "100"))//查看历史消息
            list.add(ChatInfoMoreBean(resStr(R.string.view_visitor_information), "111"))//查看访客信息
            list.add(ChatInfoMoreBean(resStr(R.string.remark), "0"))
            // Only status "1" or "3" adds a status entry; any other status adds none.
            if (currentVisitorStatus == "1") {
                list.add(ChatInfoMoreBean(resStr(R.string.label_independent), "3"))
            } else if (currentVisitorStatus == "3") {
                list.add(ChatInfoMoreBean(resStr(R.string.mark_not_entered), "1"))
            }
            val accessCustomer = MarketingUserManager.getInstance().permissionsAttribute
            if (accessCustomer != null) {
                val bgCustomerResult = accessCustomer.listCompanyForNewAndGH
                val moduleResult = accessCustomer.listClue
                val isShowTransfer = if (bgCustomerResult != null) filterCustomerId(bgCustomerResult, 10741) else false
                val isClue = if (moduleResult != null) filterCustomerId(moduleResult, 10687) else false
                val isClueAnother = if (moduleResult != null) filterCustomerId(moduleResult, 10702) else false
                if (isClue || isClueAnother) list.add(ChatInfoMoreBean(resStr(R.string.new_clue), "9"))
                if (isShowTransfer && !isMarketingStationVersion()) list.add(ChatInfoMoreBean(resStr(R.string.new_customer), "10"))
            }
        }
        // Added in both branches, so the list is never empty.
        list.add(ChatInfoMoreBean(resStr(R.string.cancel), "-1"))
        return list
    }

    override fun initBottomSheetBehavior() {

    }


    /**
     * Binds only the entry's name; the code is used only by the click handler.
     */
    class ChatInfoMoreAdapter : BaseQuickAdapter<ChatInfoMoreBean, BaseViewHolder>(R.layout.item_dialog_chat_more_view) {
        override fun convert(holder: BaseViewHolder, item: ChatInfoMoreBean) {
            holder.getView<TextView>(R.id.tv_).text = item.name
        }
    }


    fun setOnSelectListener(listener: SelectCurrentPosition) {
        this.resultListener = listener
    }

    interface SelectCurrentPosition {
        fun resultCurrentPosition(bean: ChatInfoMoreBean)
    }

    override fun getClosedImageResource(): Int {
        return 0
    }

}
