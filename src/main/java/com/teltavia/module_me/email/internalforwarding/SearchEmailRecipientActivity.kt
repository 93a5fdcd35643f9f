/*
 * Lets the user search email recipients by keyword, toggle each result's selection and send the
 * shown list back to the caller. Each edit caches the field's text, and the keyboard's search
 * action enables and fires the refresh layout, whose listener runs the search. With type
 * "dashBoard" the view model searches the recipients passed in by intent; otherwise a keyword
 * request goes to the view model, and the observer shows only passed-in recipients whose
 * targetUserId matches a returned entry. The send button returns the adapter's whole current data
 * under "selectRecipientList".
 */
package com.teltavia.module_me.email.internalforwarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.common_core.bean.CHOOSE_NONE
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.network.baseViewmodel.onMainThread
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.SearchRecipientAdapter
import com.teltavia.module_me.databinding.ActivitySearchEmailRecipientBinding
import com.teltavia.module_me.email.model.EmailRecipientViewModel
import java.io.Serializable

/**
 * 功能:  搜索邮件收件人界面
 */
class SearchEmailRecipientActivity :
    BaseVmDbActivity<EmailRecipientViewModel, ActivitySearchEmailRecipientBinding>() {

    /**
     * Null until the first edit; afterTextChanged then stores the text and turns a null Editable
     * into an empty string, so the search action's null check only matters before any typing.
     */
    private var inputKeyword: String? = null

    // adapter
    var mAdapter: SearchRecipientAdapter? = null

    // 获取选中的邮件联系人
    var selectRecipientList: MutableList<EmailRecipientData>? = null

    /**
     * Read from the "type" extra and empty when absent; only the exact value "dashBoard" sends
     * searches to the view model's local search.
     */
    private var mType: String = ""

    private fun initAdapter() {
        mAdapter = SearchRecipientAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                this,
                DensityUtil.dp2px(16f),
                DensityUtil.dp2px(16f),
            )
        )
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.adapter = mAdapter
        // Each tap flips the entry between CHOOSE_ALL and CHOOSE_NONE, and any other status
        // becomes CHOOSE_ALL; the whole list is then redrawn.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = (adapter.data[position] as EmailRecipientData)
            if (bean.isSelectStatus == CHOOSE_ALL) {
                bean.isSelectStatus = CHOOSE_NONE
            } else {
                bean.isSelectStatus = CHOOSE_ALL
            }
            adapter.notifyDataSetChanged()
        }
        // The send button is set selected and enabled here and is not changed elsewhere, so a list
        // with nothing selected can still be sent.
        mDataBinding.tvSend.isSelected = true
        mDataBinding.tvSend.isEnabled = true
    }

    private fun initListeners() {
        // 自动弹出软键盘
        mDataBinding.etSearch.isFocusable = true
        mDataBinding.etSearch.isFocusableInTouchMode = true
        mDataBinding.etSearch.requestFocus()
        InputUtil.showKeyBoard(mDataBinding.etSearch)

        mDataBinding.tvCancel.setOnClickListener {
            finishAfterTransition()
        }
        /*****************************搜索***********************************************/
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                inputKeyword = s?.toString() ?: ""
            }
        })
        mDataBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && inputKeyword != null) {
                mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                InputUtil.hideKeyBoard(mDataBinding.etSearch)
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
            // Returning false lets the editor's default action handling run after the search
            // starts.
            return@setOnEditorActionListener false
        }

        /*******************************回调搜索*******************************************/
        mDataBinding.smartRefreshLayout.setEnableRefresh(false)
        mDataBinding.smartRefreshLayout.setOnRefreshListener {
            // An empty keyword ends the refresh at once and leaves the previous results on screen.
            if (inputKeyword.isNullOrEmpty()) {
                mDataBinding.smartRefreshLayout.finishRefresh()
                return@setOnRefreshListener
            }
            showSearchData()
        }
        /*******************************发送*******************************************/
        mDataBinding.tvSend.setOnClickListener {
            val mIntent = Intent().apply {
                // The cast needs the adapter data to be non-null and Serializable; unselected
                // entries are sent too, each with its current status.
                putExtra("selectRecipientList", mAdapter?.data as Serializable)
            }
            setResult(Activity.RESULT_OK, mIntent)
            finish()
        }
    }

    // 是否有数据被选中
    private fun isSelect(data: List<EmailRecipientData>?): Boolean {
        // True as soon as any entry is CHOOSE_ALL; a null or empty list gives false.
        var isSelect = false
        // 判断是否有被选中
        data?.forEach {
            if (it.isSelectStatus == CHOOSE_ALL) {
                isSelect = true
            }
        }
        return isSelect
    }

    // 展示搜索数据
    private fun showSearchData() {
        inputKeyword?.let { keyword ->
            if (mType == "dashBoard") {
                mViewModel.onMainThread {
                    val data = mViewModel.onIoThreadSearchEmailRecipientList(
                        list = selectRecipientList,
                        keyword = keyword,
                    )
                    // The refresh ends before the list is replaced; an empty or null result also
                    // gets the empty view, while a non-empty one does not.
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    if ((data?.size ?: 0) > 0) {
                        mAdapter?.setNewInstance(data)
                    } else {
                        mAdapter?.setNewInstance(data)
                        mAdapter?.setEmptyView(MarketIngEmptyView(this@SearchEmailRecipientActivity))
                    }
                }
            } else {
                val paramsMap = ArrayMap<String, String>()
                paramsMap["keyword"] = keyword
                mViewModel.getDeptContactByName(paramsMap)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_email_recipient
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        mType = intent.getStringExtra("type") ?: ""
        // The passed-in list supplies the shown entries in both modes; without it a keyword
        // request that returns entries still shows an empty list with no empty view.
        if (intent.getSerializableExtra("selectRecipientList") != null) {
            selectRecipientList =
                intent.getSerializableExtra("selectRecipientList") as MutableList<EmailRecipientData>
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.getDeptContactByNameData?.observeState(this) { //这是请求回来的状态监听
            onComplete {
                // Ends the refresh started by the search action.
                mDataBinding.smartRefreshLayout.finishRefresh()
            }
            onSuccess {
                it?.let { data ->
                    if (data.size > 0) {
                        // Remote entries serve only as a filter: if the request returns ids 5 and
                        // 7 and the passed-in list holds 7 and 9, only the local entry 7 is shown,
                        // with its current selection. A repeated id in either list adds that local
                        // entry more than once.
                        val showData = ArrayList<EmailRecipientData>()
                        data.forEach { remoteData ->
                            selectRecipientList?.forEach { localData ->
                                if (remoteData.targetUserId == localData.targetUserId) {
                                    showData.add(localData)
                                }
                            }
                        }
                        mAdapter?.setNewInstance(showData)
                    } else {
                        // Only an empty request result shows the empty view; results with no local
                        // match leave a blank list.
                        mAdapter?.setNewInstance(data)
                        mAdapter?.setEmptyView(MarketIngEmptyView(this@SearchEmailRecipientActivity))
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Listeners are set before the adapter exists; their handlers read mAdapter only when they
        // fire, so this order works.
        initListeners()
        initAdapter()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back starts finishAfterTransition and still passes the key to super.
            finishAfterTransition()
        }
        return super.onKeyDown(keyCode, event)
    }

}
