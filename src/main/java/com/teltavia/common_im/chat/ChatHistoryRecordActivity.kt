/*
 * Shows a paged history of chat messages for one visitor, opened through start with a last message
 * id, a visitor id and a title passed as Intent extras. Pull-to-refresh and load-more both call
 * the view model's chatHistoryMessageList with a parameter map built from pageNo, pageSize,
 * lastMessageId and the cursor currentField. onHistoryResult either replaces or appends the
 * adapter data, then closes the matching refresh-layout indicator. Long-pressing a text message
 * opens a popup that copies the text or requests a translation. The pressed position and item are
 * kept in selectCurrentPosition and currentMessage, so that onTranslationResult can append the
 * translated text to that row.
 */
package com.teltavia.common_im.chat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.collection.ArrayMap

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.ChatHistoryMessageData
import com.teltavia.common_core.bean.ChatHistoryMessageItem
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.translationsBean
import com.teltavia.common_core.bean.translationsItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.ClipboardUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.adapter.HistoryRecordAdapter
import com.teltavia.common_im.chat.dialog.ChatMessagePoPuWindow
import com.teltavia.common_im.chat.model.ChatViewModel
import com.teltavia.common_im.databinding.ActivityChatHistoryRecordBinding

import java.util.Locale

class ChatHistoryRecordActivity :
    BaseVmDbActivity<ChatViewModel, ActivityChatHistoryRecordBinding>() {

    /**
     * Page counter, where 1 means the first page; onHistoryResult checks pageNo == 1 to choose
     * between replacing and appending data, and to pick which indicator to finish.
     */
    var pageNo = 0
    private var visitorid = ""

    /**
     * Sent as messageId on every request; paging never changes it.
     */
    private var lastMessageId = ""

    var pageSize = 20
    /**
     * Cursor that the server returns in the field property and that is sent back as "id"; refresh
     * clears it so the first page is requested without a cursor.
     */
    var currentField = ""

    var hisAdapter: HistoryRecordAdapter? = null

    /**
     * -1 means nothing is selected, and onTranslationResult ignores results until a long press
     * sets this.
     */
    private var selectCurrentPosition = -1

    /**
     * 添加当前页面必传入的基础参数
     */
    private fun getHistoryParams(): Map<String, String> {
        // All five keys are sent on every request, including empty strings; for example, a refresh
        // sends pageNo "1", pageSize "20" and id "".
        val params: MutableMap<String, String> = ArrayMap()
        params["visitorId"] = visitorid
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        params["messageId"] = lastMessageId
        params["id"] = currentField
        return params
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Missing extras become empty strings, so later code never sees null here.
        lastMessageId = intent.getStringExtra("lastMessageId") ?: ""
        visitorid = intent.getStringExtra("visitorId") ?: ""
        title = intent.getStringExtra("title") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_history_record
    }

    override fun initObserver() {
        super.initObserver()
        with(getMViewModel()) {
            chatHistoryMessageListData.observe(this@ChatHistoryRecordActivity) {
                onHistoryResult(it)
            }
            ranslationLanguagePopuData.observe(this@ChatHistoryRecordActivity) {
                onTranslationResult(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
        initTopBar()
    }

    private fun initAdapter() {
        hisAdapter = HistoryRecordAdapter()
        getMDataBinding().recyclerView.adapter = hisAdapter
    }

    private fun initListeners() {
        getMDataBinding()?.smartRefreshLayout?.let {
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting both the page and the cursor makes the next result replace the
                    // list instead of appending to it.
                    pageNo = 1
                    currentField = ""
                    getMViewModel().chatHistoryMessageList(getHistoryParams())
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The increment happens before the params are built, so the request asks for
                    // the next page.
                    pageNo++
                    getMViewModel().chatHistoryMessageList(getHistoryParams())
                }
            })
            // Triggers onRefresh, so the first page loads without any user gesture.
            it.autoRefresh()
        }
        hisAdapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                var contentView = view.findViewById<View>(R.id.message_item_text_body)
                // A null item at this position ends handling and leaves the press unconsumed.
                var itemInfo = hisAdapter?.data?.get(position) as ChatHistoryMessageItem? ?: return false
                selectCurrentPosition = position
                currentMessage = itemInfo
                // Only text messages get the popup; the comparison is lowercased, so "TEXT" also
                // matches, and any other type does nothing.
                if (itemInfo.msgType?.lowercase(Locale.getDefault()) == "text") {
                    val menuWindow = ChatMessagePoPuWindow(
                        0,
                        0,
                        R.layout.popuwindow_chat_message_view,
                        1f,
                        this@ChatHistoryRecordActivity
                    )
                    menuWindow.setMessageItem(itemInfo)
                    menuWindow.showAtLocationTop(contentView, 12F)
                    menuWindow.setOnChildClickListener { chatMessageBean, obj ->
                        if (obj is ChatHistoryMessageItem) {
                            // Index 0 copies the body, 1 asks for zh_CN and 2 asks for en; any
                            // other index only dismisses the popup.
                            when (chatMessageBean.index) {
                                0 -> {
                                    ClipboardUtils.copyText(obj.body, this@ChatHistoryRecordActivity)
                                    ToastUtils.show(resStr(R.string.copied))
                                }
                                1 -> {
                                    //中文翻译
                                    var language =
                                        ChatLanguageBean(resStr(R.string.lg_zh), "zh_CN", obj?.body?:"")
                                    getMViewModel().ranslationLanguagePopu(language)
                                }
                                2 -> {
                                    //英文翻译
                                    var language =
                                        ChatLanguageBean(resStr(R.string.lg_en), "en", obj?.body?:"")
                                    getMViewModel().ranslationLanguagePopu(language)
                                }
                            }
                        }
                        menuWindow.dismiss()
                    }
                }
                // Returning false leaves the long press unconsumed.
                return false
            }

        })
    }
    /**
     * Holds the same object as the adapter's list entry, so changing its body changes the
     * displayed row.
     */
    private var currentMessage: ChatHistoryMessageItem? = null

    private fun initTopBar() {
        getMDataBinding().topBar.getTv_title().text = title
    }

    private fun onHistoryResult(data: ServiceData<ChatHistoryMessageData>) {
        data.isResult({
            data.data?.let { item ->
                currentField = item.field ?: ""
                val list = item.list
                // A short page ends paging, even on the first page; with pageSize 20, a page of 13
                // items disables further load-more.
                if (list.size < pageSize) {
                    getMDataBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                // On the first page, an empty list shows the empty view on a white background, and
                // setNewInstance still runs so any old rows are cleared.
                if (pageNo == 1) {
                    if (list.size == 0) {
                        hisAdapter?.setEmptyView(
                            MarketIngEmptyView(
                                this,
                                resStr(R.string.no_chat_content)
                            )
                        )
                        getMDataBinding().llParent.setBackgroundResource(R.color.white)
                    } else {
                        list?.let {
                            hisAdapter?.updateShowTimeItem(it, true, true)
                        }
                    }
                    hisAdapter?.setNewInstance(list)
                    getMDataBinding().smartRefreshLayout.finishRefresh()
                } else {
                    list?.let {
                        hisAdapter?.updateShowTimeItem(it, false, true)
                    }
                    hisAdapter?.addData(list)
                    getMDataBinding().smartRefreshLayout.finishLoadMore()
                }
            }
        },{
            // On failure, the data is left untouched and only the indicator matching the current
            // pageNo is closed.
            if (pageNo == 1) {
                getMDataBinding().smartRefreshLayout.finishRefresh()
            } else {
                getMDataBinding().smartRefreshLayout.finishLoadMore()
            }
        })
    }
    /**
     * 翻译结果
     */
    private fun onTranslationResult(data: ServiceData<translationsBean>) {
        // Only the first translation in the response is used; a missing one does nothing.
        var translations  : translationsItem? = data.data?.translations?.firstOrNull()
        translations?.let { item ->
            val resultStr = item.translatedText
            // The result is matched to the selected message by comparing its body with
            // requestText, so a result for any other text is dropped. After the text is appended,
            // the body no longer equals the original text, so a repeated result for that text is
            // also dropped.
            if (TextUtils.equals(currentMessage?.body,item.requestText)) {
                if (selectCurrentPosition >= 0) {
                    // For example, a body "Hello" becomes "Hello", a line break, then the
                    // translators label, a colon and the translated text.
                    currentMessage?.body =  "${currentMessage?.body}\n${resStr(R.string.translators)}:${resultStr}"
                    currentMessage?.isTranslated = true
                    hisAdapter?.notifyItemChanged(selectCurrentPosition)
                }
            }
        }
    }

    companion object{
        /**
         * Null ids are stored as null extras, which initIntentData reads back as empty strings.
         */
        fun start(context : BaseParentActivity, lastMsgId:String?, visitorId:String?, title:String) {
            val intent = Intent()
            intent.putExtra("lastMessageId", lastMsgId)
            intent.putExtra("visitorId", visitorId)
            intent.putExtra("title", title)
            intent.setClass(context,ChatHistoryRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

}
