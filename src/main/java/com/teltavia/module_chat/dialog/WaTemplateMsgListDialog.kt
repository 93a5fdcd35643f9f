/*
 * Shows a searchable list of template messages loaded through ChatViewModel and lets the user
 * preview or send one. Opening the dialog starts a refresh that calls getTemplateMessage, and a
 * non-empty result is cached in recordTemplateList and shown. Each keystroke filters that cache by
 * name. Preview taps and taps on editable templates go to the OnCallBackListener, while other send
 * taps go straight to sendTemplateMsg, which builds the request map for sendWaTemplateMessage. Any
 * emission of the send result closes this dialog and the detail dialog passed to the last send.
 */
package com.teltavia.module_chat.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.TemplateMessageData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_chat.R
import com.teltavia.module_chat.adapter.WaTemplateMsgAdapter
import com.teltavia.module_chat.model.ChatViewModel
import com.teltavia.module_chat.util.isHasEdit

class WaTemplateMsgListDialog(var activity: Activity, var owner: LifecycleOwner, var bundle: Bundle) :
    BaseDialog(
        activity, com.teltavia.common_core.R.style.bottom_input_dialog, R.style.TranslateBottom
    ) {

    /**
     * Created fresh in initView, so each dialog instance observes its own LiveData.
     */
    private var model: ChatViewModel? = null

    private var iv_close: ImageView? = null
    private var tv_top_title: TextView? = null
    internal var smartRefreshLayout: SmartRefreshLayout? = null
    private var et_search: EditText? = null
    /**
     * Latest search box text; the search action reuses it rather than rereading the field.
     */
    private var inputKeyword: String = ""
    private var recycler_view: RecyclerView? = null

    var templateAdapter: WaTemplateMsgAdapter? = null

    /**
     * Full unfiltered list from the last successful non-empty load; every search filters from
     * this, not from what the adapter currently shows.
     */
    var recordTemplateList = mutableListOf<TemplateMessageData>()

    private var mListener: OnCallBackListener? = null

    interface OnCallBackListener {
        fun resultSelectText(viewId: Int, data: TemplateMessageData)
    }

    /**
     * Set by sendTemplateMsg so the send-result observer can close the detail dialog that started
     * the send; null when sending straight from the list.
     */
    private var templateInfoDialog: WaTemplateMsgDialog? = null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_template_msg_list_view
    }

    /**
     * Views are bound before the other init steps because they all reach the views and the adapter
     * through null-safe calls, which would silently do nothing if run earlier.
     */
    override fun initView(view: View?) {
        model = ChatViewModel()
        view?.run {
            iv_close = findViewById(R.id.iv_close)
            tv_top_title = findViewById(R.id.tv_top_title)
            smartRefreshLayout = findViewById(R.id.smartRefreshLayout)
            et_search = findViewById(R.id.et_search)
            recycler_view = findViewById(R.id.recycler_view)
            initListeners()
        }
        initRecyclerView()
        initEditTextView()
        initObserver()
    }


    private fun initListeners() {
        iv_close?.setOnClickListener {
            dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initEditTextView() {
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputKeyword = s.toString()
                val newList = setSearchNewData()
                setNewData(newList)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Returning false lets the keyboard's default handling of the action still run after the
        // list is filtered.
        et_search?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val newList = setSearchNewData()
                setNewData(newList)
            }
            return@setOnEditorActionListener false
        }
    }

    private fun initObserver() {
        // An empty successful result only sets the empty view, so the previous records stay cached
        // and visible.
        model?.templateMessageData?.run {
            observeState(owner) {
                // Stops the refresh spinner that autoRefresh started.
                onComplete { smartRefreshLayout?.finishRefresh() }
                onSuccess {
                    it?.run {
                        if (this.size > 0) {
                            recordTemplateList.clear()
                            recordTemplateList.addAll(this)
                            setNewData(recordTemplateList)
                        } else {
                            templateAdapter?.setEmptyView(MarketIngEmptyView(mContext))
                        }
                    }
                }
                onFailed {
                    ToastUtils.show(it)
                }
                onException { }
            }
        }

        model?.sendWaTemplateMessageData?.run {
            // observeForever is not tied to owner's lifecycle, so any emission dismisses both
            // dialogs.
            observeForever {
                dismiss()
                templateInfoDialog?.dismiss()
            }
        }

    }

    private fun initRecyclerView() {
        templateAdapter = WaTemplateMsgAdapter()
        recycler_view?.layoutManager = LinearLayoutManager(context)
        recycler_view?.adapter = templateAdapter

        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                model?.getTemplateMessage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        // Triggers onRefresh, which performs the first load without any user gesture.
        smartRefreshLayout?.autoRefresh()

        // Both branches cast adapter data to TemplateMessageData, so the adapter must hold only
        // that type.
        templateAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_preview -> {
                    val data = adapter.data[position] as TemplateMessageData
                    mListener?.resultSelectText(view.id, data)
                }
                R.id.iv_send -> {
                    val data = adapter.data[position] as TemplateMessageData
                    // Editable templates go back to the caller, which passes in the parameters;
                    // others are sent at once with an empty parameter map and no detail dialog.
                    if(data.isHasEdit()){
                        mListener?.resultSelectText(view.id, data)
                    }else{
                        sendTemplateMsg(data, ArrayMap(), null)
                    }
                }
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun setNewData(newList: MutableList<TemplateMessageData>?) {
        if ((newList?.size ?: 0) >= 0) {
            templateAdapter?.setEmptyView(MarketIngEmptyView(getmContext()))
        }
        // Replaces the adapter content with the given list, either the cached list or a filtered
        // copy.
        templateAdapter?.setNewInstance(newList)
    }

    // 搜索后显示的数据
    @SuppressLint("NotifyDataSetChanged")
    private fun setSearchNewData(): MutableList<TemplateMessageData> {
        // Returns the cache itself when filtering is skipped, otherwise a new list. Matching is
        // case-sensitive. An empty keyword keeps every item whose name is non-null, and items with
        // a null name never match. For example, "Promo" matches "Promo A" but not "promo b".
        var newList = recordTemplateList
        var tempList: MutableList<TemplateMessageData> = mutableListOf()
        inputKeyword?.let { searchWords ->
            newList?.run {
                for (item in this) {
                    if (item.name?.contains(searchWords) == true) {
                        tempList.add(item)
                    }
                }
                newList = tempList
            }
        }
        return newList
    }

    fun setOnCallBackListener(listener: OnCallBackListener) {
        mListener = listener
    }

    fun sendTemplateMsg(
        msg: TemplateMessageData, paramMap: Map<String, Any>, templateInfoDialog: WaTemplateMsgDialog?
    ) {
        // The account list holds zero or one entry, depending on whether the bundle carries
        // "chatWaAccount".
        val args: MutableMap<String, Any> = ArrayMap()
        val accountList = mutableListOf<String>()
        bundle.getString("chatWaAccount")?.let {
            accountList.add(it)
        }
        args["chatWaAccountList"] = accountList
        // The "paramMap" key is left out entirely when there are no parameters, rather than sent
        // as an empty map.
        if (!paramMap.isEmpty()) {
            args["paramMap"] = paramMap
        }
        args["sendType"] = "1"
        args["templateContent"] = msg
        model?.sendWaTemplateMessage(args)
        // Stored after the request is issued; it replaces any detail dialog kept from an earlier
        // send.
        this.templateInfoDialog = templateInfoDialog
    }
}
