/*
 * Runs a customer search screen that shows exactly one of four areas: saved search history, quick
 * suggestions, paged server results, or the tvZw placeholder when there is no history. Typing
 * decides between suggestions and history. Pressing the keyboard search action, tapping a history
 * row or tapping a suggestion all lead to goSearch. goSearch saves the keyword, shows the result
 * list and starts a refresh, whose listener asks the view model for page 0. Results come back
 * through the observed searchCustomerBean. The listeners and the observer share pageNo and
 * inputKeyword, so pageNo must already hold the page that was requested when a response arrives.
 */
package com.teltavia.module_customer.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.teltavia.common_core.bean.SearchCustomerBean
import com.teltavia.common_core.common.callback.MarketIngNoResultView
import com.teltavia.common_core.common.utils.MMkvCacheUtil
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CustomerHistorySearchAdapter
import com.teltavia.module_customer.adapter.CustomerQuickSearchAdapter
import com.teltavia.module_customer.adapter.SearchCustomerAdapter
import com.teltavia.module_customer.contact.model.CustomerContactViewModel
import com.teltavia.module_customer.customer.CustomerInfoActivity
import com.teltavia.module_customer.databinding.ActivitySearchCustomerBinding

class SearchCustomerActivity :
    BaseVmDbActivity<CustomerContactViewModel, ActivitySearchCustomerBinding>() {

    /**
     * Current search keyword. The text watcher and the history and suggestion click handlers set
     * it, and the refresh and load-more listeners read it. While it is null, neither listener
     * sends a request.
     */
    private var inputKeyword: String? = null
    private var quickAdapter: CustomerQuickSearchAdapter? = null

    /**
     * Zero-based page index. The observer reads 0 as a refresh, which replaces the list; any other
     * value means a load-more, which appends.
     */
    private var pageNo = 0
    /**
     * A page shorter than this ends paging. For example, 13 rows marks no more data, while exactly
     * 20 allows another load-more.
     */
    private var pageSize = 20
    private var customerAdapter: SearchCustomerAdapter? = null

    private var historyAdapter: CustomerHistorySearchAdapter? = null



    override fun getLayoutId(): Int {
        return R.layout.activity_search_customer
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //历史搜索View
        initHistoryView()
        //快速搜索View
        initQuickView()
        //搜索的客户View
        initCustomerView()
        initListeners()
        // Opens on history, which falls back to the tvZw placeholder when nothing is stored.
        showHistoryView()
    }

    /**
     * 执行搜索
     */
    private fun goSearch() {
        inputKeyword?.let {
            // The keyword is saved before any request is sent, so it stays in history even if the
            // search fails.
            MMkvCacheUtil.setSearchHistoryData(it)
        }
        showCustomerView()
        // Reset before autoRefresh so the result observer treats the response as page 0, even if a
        // refresh arrives from another path.
        pageNo = 0
        // autoRefresh triggers onRefresh below, and that is where the request is actually sent.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }


    private fun initCustomerView() {
        customerAdapter =SearchCustomerAdapter()
        mDataBinding.resultRecyclerView?.adapter = customerAdapter
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter is raised before the request. If the request fails, the observer
                // lowers it again.
                pageNo++
                inputKeyword?.run {
                    // Page index and size are passed as strings.
                    mViewModel.searchCustomer(this, pageNo.toString(), pageSize.toString())
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh always starts again from the first page.
                pageNo = 0
                inputKeyword?.run {
                    mViewModel.searchCustomer(this, pageNo.toString(), pageSize.toString())
                }
            }

        })

        customerAdapter?.setOnItemClickListener { adapter, view, position ->
            val entity=adapter.data[position] as SearchCustomerBean
            // Opens the customer detail for the tapped row's id, passing 0 for the two remaining
            // arguments.
            CustomerInfoActivity.toStartActvity(this@SearchCustomerActivity,entity.id,0,0)
        }

    }
    /**
     * 历史搜索View
     */
    private fun initHistoryView() {
        historyAdapter = CustomerHistorySearchAdapter()
        mDataBinding.historyRecyclerView?.apply {
            val space = DensityUtil.dp2px(16f)
            addItemDecoration(
                LineItemDecoration(
                    this@SearchCustomerActivity,
                    space,
                    R.color.clo_f5f6f9
                )
            )
            adapter = historyAdapter
        }
        historyAdapter?.setOnItemClickListener { adapter, view, position ->
            inputKeyword = adapter.data[position] as String
            goSearch()
        }
        historyAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.iv_delete -> {
                        val currentKeyword = adapter.data[position] as String
                        // Removes the entry from the cache, then showHistoryView reloads the whole
                        // list. If that was the last entry, it switches to the placeholder.
                        MMkvCacheUtil.deleteCurrentHistoryData(currentKeyword)
                        showHistoryView()
                    }
                }
            }

        })
        mDataBinding.tvClearHistory.setOnClickListener {
            MMkvCacheUtil.clearHistoryData()
            // Empties the adapter at once. showHistoryView then finds no history and shows tvZw
            // instead.
            historyAdapter?.setNewInstance(mutableListOf())
            showHistoryView()
        }
    }

    /**
     * 初始化快速搜索的View
     */
    private fun initQuickView() {
        quickAdapter = CustomerQuickSearchAdapter()

        mDataBinding.quickRecyclerView?.apply {
            val space = DensityUtil.dp2px(16f)
            addItemDecoration(
                LineItemDecoration(
                    this@SearchCustomerActivity,
                    space,
                    R.color.clo_f5f6f9
                )
            )
            adapter = quickAdapter
        }
        quickAdapter?.setOnItemClickListener { adapter, view, position ->
            val quickItem = adapter.data[position] as CustomerContactViewModel.QuickEntity
            // The suggestion's name becomes the keyword and is searched straight away.
            inputKeyword = quickItem.name.toString()
            goSearch()
        }
    }

    private fun initListeners() {
        mDataBinding.etSearch.requestFocus()
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(text: Editable?) {

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // After the first edit this is never null, and clearing the box leaves "". The
                // search action therefore checks for an empty keyword as well as null.
                inputKeyword = text.toString()
                // Any text shows suggestions; an empty box shows history. For example, typing "a"
                // shows suggestions, and deleting it back to "" returns to history.
                if (text?.length!! > 0) {
                    showQuickView(text)
                } else {
                    showHistoryView()
                }

            }

        })
        mDataBinding.etSearch.setOnEditorActionListener { v, actionId, p2 ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!inputKeyword.isNullOrEmpty()) {
                    goSearch()
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search starts.
            false
        }

        mDataBinding.tvCancel.setOnClickListener {
            // Cancel closes the screen.
            finish()
        }

    }

    /**
     * 展示快速搜索View
     */
    private fun showQuickView(text: CharSequence?) {
        // Shows the suggestion list and hides the other three areas. Each visibility check skips a
        // write when the view already has that state.
        if (mDataBinding.quickRecyclerView.visibility != View.VISIBLE) {
            mDataBinding.quickRecyclerView.visibility = View.VISIBLE
        }
        if (mDataBinding.llHistorySearch?.visibility != View.GONE) {
            mDataBinding.llHistorySearch.visibility = View.GONE
        }
        if (mDataBinding.smartRefreshLayout?.visibility != View.GONE) {
            mDataBinding.smartRefreshLayout.visibility = View.GONE
        }
        if (mDataBinding.tvZw?.visibility != View.GONE) {
            mDataBinding.tvZw.visibility = View.GONE
        }
        // Suggestions are rebuilt on every keystroke. A null text is queried as "".
        val quickDataList=mViewModel.getQuickData(text ?: "")
        quickAdapter?.setNewInstance(quickDataList)

    }

    private fun showCustomerView() {
        if (mDataBinding.smartRefreshLayout.visibility != View.VISIBLE) {
            mDataBinding.smartRefreshLayout.visibility = View.VISIBLE
        }
        if (mDataBinding.llHistorySearch?.visibility != View.GONE) {
            mDataBinding.llHistorySearch.visibility = View.GONE
        }
        if (mDataBinding.quickRecyclerView?.visibility != View.GONE) {
            mDataBinding.quickRecyclerView.visibility = View.GONE
        }
        if (mDataBinding.tvZw?.visibility != View.GONE) {
            mDataBinding.tvZw.visibility = View.GONE
        }
    }

    /**
     * 展示历史搜索View
     */
    private fun showHistoryView() {
        // History is read from the cache on every call, so deletions and new searches show up
        // here.
        val historyDataList = MMkvCacheUtil.getSearchHistoryData()
        // With no stored history, only the placeholder is visible.
        if (historyDataList.isNullOrEmpty() || historyDataList.size == 0) {
            if (mDataBinding.tvZw.visibility != View.VISIBLE) {
                mDataBinding.tvZw.visibility = View.VISIBLE
            }
            if (mDataBinding.smartRefreshLayout.visibility != View.GONE) {
                mDataBinding.smartRefreshLayout.visibility = View.GONE
            }
            if (mDataBinding.quickRecyclerView.visibility != View.GONE) {
                mDataBinding.quickRecyclerView.visibility = View.GONE
            }
            if (mDataBinding.llHistorySearch?.visibility != View.GONE) {
                mDataBinding.llHistorySearch.visibility = View.GONE
            }
        } else {
            mDataBinding.tvZw.visibility = View.GONE
            if (mDataBinding.llHistorySearch.visibility != View.VISIBLE) {
                mDataBinding.llHistorySearch.visibility = View.VISIBLE
            }
            if (mDataBinding.smartRefreshLayout?.visibility != View.GONE) {
                mDataBinding.smartRefreshLayout.visibility = View.GONE
            }
            if (mDataBinding.quickRecyclerView?.visibility != View.GONE) {
                mDataBinding.quickRecyclerView.visibility = View.GONE
            }
            if (mDataBinding.tvZw?.visibility != View.GONE) {
                mDataBinding.tvZw.visibility = View.GONE
            }
            // The entries are copied into a new ArrayList, so the adapter receives its own mutable
            // list.
            val historyList = ArrayList<String>()
            historyDataList.iterator().forEach {
                historyList.add(it)
            }
            historyAdapter?.setNewInstance(historyList)
        }

    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.searchCustomerBean?.observe(this) { dataResponse ->
            dataResponse.isResult({
                dataResponse.data?.let {
                    // A short page marks the end, so the footer shows no more data. This check
                    // runs before the refresh and append branches.
                    if (it.size < pageSize) {
                        //说明没有更多了
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // pageNo still holds the index that was requested, so 0 replaces the list and
                    // closes the refresh header.
                    if (pageNo == 0) {
                        customerAdapter?.setNewInstance(it.toMutableList())
                        if (it.size == 0) {
                            // An empty first page shows the no-result view inside the list.
                            customerAdapter?.setEmptyView(MarketIngNoResultView(this))
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        // Later pages are appended below the existing rows.
                        customerAdapter?.addData(it)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }

                }
            }, {
                // On a failed refresh the previous rows stay in place and only the header is
                // closed.
                if (pageNo == 0) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    // Rolls back the increment made by onLoadMore, so the next load-more asks for
                    // the same page again. For example, if page 2 fails, pageNo becomes 1 and the
                    // retry requests 2.
                    pageNo--
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }

            })
        }
    }
}
