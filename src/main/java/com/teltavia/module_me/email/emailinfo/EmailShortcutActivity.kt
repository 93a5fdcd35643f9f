/*
 * Lets the user search for and pick one quick-text entry or one link, then hands the choice back
 * to the caller. The launch bundle's selectType sets the mode: "text" sends loads to
 * findByQuickContent and "link" sends them to insertLink, and each answer comes back through its
 * own observed state. Paging lives in pageNo and pageSize, which are shared by the refresh
 * listener, both parameter builders, both observers and loadFailed. A refresh resets pageNo to 0,
 * and a load-more raises it before loadData runs. The top bar's right button stays disabled and
 * grey until an item is selected, and then it returns that item together with the mode.
 */
package com.teltavia.module_me.email.emailinfo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.EmailQuickTextLinkBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.EmailShortcutAdapter
import com.teltavia.module_me.databinding.ActivityEmailShortcutBinding
import com.teltavia.module_me.email.model.CreateEmailViewModel

class EmailShortcutActivity :
    BaseVmDbActivity<CreateEmailViewModel, ActivityEmailShortcutBinding>() {

    /**
     * Set only in initIntentData; any value other than "text" or "link" leaves the title alone and
     * makes loadData send no request.
     */
    private var selectType = ""
    /**
     * Stays null until the search field first changes, which gates the search key; both parameter
     * builders send an empty string while it is null.
     */
    private var inputKeyword: String? = null
    var mAdapter: EmailShortcutAdapter? = null
    /**
     * Zero-based page index: at 0 an answer replaces the list, and above 0 it is appended.
     */
    var pageNo = 0
    /**
     * Also the last-page threshold: a page with fewer items than this ends load-more.
     */
    var pageSize = 20
    private var userId = ""


    override fun getLayoutId(): Int = R.layout.activity_email_shortcut

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // The arguments are nested in a bundle stored under the activity's name; if it is missing,
        // selectType falls back to an empty string and neither branch runs.
        val args = intent.getBundleExtra("EmailShortcutActivity")
        selectType = args?.getString("selectType") ?: ""
        if (selectType == "text") {
            getMDataBinding().topBar.setTitle(resStr(R.string.quick_text))
            getMDataBinding().etSearch.hint = resStr(R.string.please_enter_the_title_and_content)
        } else if (selectType == "link") {
            getMDataBinding().topBar.setTitle(resStr(R.string.insert_link))
            getMDataBinding().etSearch.hint = resStr(R.string.please_enter_name_link)
        }
    }

    override fun initObserver() {
        super.initObserver()
        getMViewModel()?.getFindByQuickContentData?.observeState(this) {
            onSuccess { mBean ->
                mBean?.let {
                    val list = it.content
                    // Every quick-text item is marked with show type 1; the link observer marks
                    // its items with 2.
                    list.forEach { item ->
                        item.isShowType = 1
                    }
                    // For example, 7 items against a pageSize of 20 mark no more data, so
                    // load-more stops; a full page of 20 leaves it open.
                    if (list.size < pageSize) getMDataBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    if (pageNo == 0) {
                        // The empty view is set only when the first page comes back empty, not
                        // when a later page does.
                        if (list.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(this@EmailShortcutActivity))
                        }
                        mAdapter?.setNewInstance(list)
                        getMDataBinding().smartRefreshLayout.finishRefresh()
                    } else {
                        mAdapter?.addData(list)
                        getMDataBinding().smartRefreshLayout.finishLoadMore()
                    }
                }
            }
            onFailed { loadFailed() }
            onException { loadFailed() }
        }
        getMViewModel()?.getInsertLinkData?.observeState(this) {
            onSuccess { mBean ->
                mBean?.let {
                    // The link list may be null, and then no items are marked and the size check
                    // below counts it as 0.
                    it.list?.forEach { item ->
                        item.isShowType = 2
                    }
                    if ((it.list?.size ?: 0) < pageSize) getMDataBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    if (pageNo == 0) {
                        if (it.list?.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(this@EmailShortcutActivity))
                        }
                        mAdapter?.setNewInstance(it.list)
                        getMDataBinding().smartRefreshLayout.finishRefresh()
                    } else {
                        mAdapter?.addData(it.list)
                        getMDataBinding().smartRefreshLayout.finishLoadMore()
                    }
                }
                // Re-syncs the right button with the selection state after the link list is
                // replaced or extended.
                isSelect()
            }
            onFailed { loadFailed() }
            onException { loadFailed() }
        }
    }

    // A failed page closes its spinner; a failed load-more asks for the same page again next time.
    private fun loadFailed() {
        if (pageNo == 0) {
            getMDataBinding().smartRefreshLayout.finishRefresh()
        } else {
            pageNo--
            getMDataBinding().smartRefreshLayout.finishLoadMore()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        initAdapter()
    }


    /**
     * Quick-text paging uses the keys "page" and "size".
     */
    private fun getQuickParams(): Map<String, String> {
        val map = ArrayMap<String, String>()
        map["content"] = inputKeyword ?: ""
        map["page"] = pageNo.toString()
        map["size"] = pageSize.toString()
        return map
    }

    /**
     * Link paging uses "pageNo" and "pageSize" instead, plus a fixed "form-data" entry.
     */
    private fun getLinkParams(): Map<String, String> {
        val map = ArrayMap<String, String>()
        map["content"] = inputKeyword ?: ""
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = pageSize.toString()
        map["form-data"] = "form-data"
        return map
    }

    private fun initAdapter() {
        getMDataBinding().apply {
            mAdapter = EmailShortcutAdapter()
            recyclerView.addItemDecoration(
                LineItemDecorationLeftRight(
                    this@EmailShortcutActivity,
                    DensityUtil.dp2px(15f),
                    DensityUtil.dp2px(15f)
                )
            )
            val linearLayoutManager = LinearLayoutManager(this@EmailShortcutActivity)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = mAdapter

            // Single selection: clear all items, then select the clicked one
            mAdapter?.setOnItemClickListener { adapter, view, position ->
                mAdapter?.data?.forEach {
                    it.isSelect = false
                }
                mAdapter?.data?.get(position)?.isSelect = true
                // The whole list is redrawn because the row that was selected before can be
                // anywhere.
                adapter.notifyDataSetChanged()
                // A selected row enables the right button and turns it blue.
                getMDataBinding().topBar.getTv_right().isSelected = true
                getMDataBinding().topBar.getTv_right().isEnabled = true
                getMDataBinding().topBar.getTv_right()
                    .setTextColor(CommonUtil.getColor(this@EmailShortcutActivity, R.color.clo_436ef6))
            }
            // The right button starts disabled and grey because nothing is selected when the list
            // opens.
            getMDataBinding().topBar.getTv_right().isSelected = false
            getMDataBinding().topBar.getTv_right().isEnabled = false
            getMDataBinding().topBar.getTv_right()
                .setTextColor(CommonUtil.getColor(this@EmailShortcutActivity, R.color.clo_999999))
        }
    }

    private fun initListeners() {
        getMDataBinding().apply {
            etSearch.isFocusable = true
            etSearch.isFocusableInTouchMode = true
            // The search field takes focus and the keyboard opens as soon as the screen is shown.
            etSearch.requestFocus()
            InputUtil.showKeyBoard(etSearch)
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Any edit, even clearing the field, makes the keyword non-null, so the search
                    // key works from then on.
                    inputKeyword = s?.toString() ?: ""
                }
            })
            etSearch.setOnEditorActionListener { textView, i, keyEvent ->
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Before the first edit the search key does nothing; after it, a refresh
                    // reloads from page 0 with the current text.
                    if (inputKeyword != null) {
                        InputUtil.hideKeyBoard(getMDataBinding().etSearch)
                        smartRefreshLayout.autoRefresh()
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                false
            }

            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before the request so the parameters carry the next
                    // page; loadFailed steps it back if the request fails.
                    pageNo++
                    loadData()

                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 0
                    loadData()
                }
            })
            // Starts the first load the same way a pull-to-refresh would, so page 0 is requested.
            smartRefreshLayout.autoRefresh()

            getMDataBinding().topBar.getTv_right().setOnClickListener {
                var selectData: EmailQuickTextLinkBean? = null
                // Keeps the last selected item found; the click handler allows at most one
                // selection.
                mAdapter?.data?.forEachIndexed { index, model ->
                    if (model.isSelect) selectData = model
                }
                // With nothing selected, the button resets to disabled and grey and the screen
                // stays open.
                if (selectData == null) {
                    getMDataBinding().topBar.getTv_right().isSelected = false
                    getMDataBinding().topBar.getTv_right().isEnabled = false
                    getMDataBinding().topBar.getTv_right()
                        .setTextColor(
                            CommonUtil.getColor(
                                this@EmailShortcutActivity,
                                R.color.clo_999999
                            )
                        )

                } else {
                    val bundle = Bundle()
                    // The result carries both the item and the mode, so the caller can tell a
                    // quick text from a link.
                    bundle.putSerializable("selectData", selectData)
                    bundle.putString("selectType", selectType)
                    finishForResultBundle(bundle)
                }
            }
        }
    }

    /**
     * Enables the right button only if at least one adapter item is selected, and disables it
     * otherwise.
     */
    fun isSelect() {
        var isSelect = false
        mAdapter?.data?.forEach {
            if (it.isSelect) isSelect = true
        }
        if (isSelect) {
            getMDataBinding().topBar.getTv_right().isSelected = true
            getMDataBinding().topBar.getTv_right().isEnabled = true
            getMDataBinding().topBar.getTv_right()
                .setTextColor(CommonUtil.getColor(this@EmailShortcutActivity, R.color.clo_436ef6))
        } else {
            getMDataBinding().topBar.getTv_right().isSelected = false
            getMDataBinding().topBar.getTv_right().isEnabled = false
            getMDataBinding().topBar.getTv_right()
                .setTextColor(CommonUtil.getColor(this@EmailShortcutActivity, R.color.clo_999999))
        }
    }

    private fun loadData() {
        if (selectType == "text") {
            getMViewModel()?.findByQuickContent(getQuickParams())
        } else if (selectType == "link") {
            getMViewModel()?.insertLink(getLinkParams())
        }
    }

    /**
     * Requests the current pageNo again without resetting it, so the page that last failed or is
     * showing is the one retried.
     */
    override fun reLoad() {
        super.reLoad()
        loadData()
    }

}
