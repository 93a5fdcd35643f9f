/*
 * Shows a paged, pull-to-refresh list of log entries for one id, and type picks which view-model
 * request is made. The refresh and load-more listeners set pageNo and call refreshData, which
 * requests that page from CustomerInfoViewModel. The companyLog observer then replaces or appends
 * the adapter data and closes the refresh or load-more state. The request path and the observer
 * share pageNo: the observer reads it to choose between replacing and appending, and it rolls
 * pageNo back when a later page fails.
 */
package com.teltavia.module_customer.customer.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CustomerCompanyLogAdapter
import com.teltavia.module_customer.customer.model.CustomerInfoViewModel
import com.teltavia.module_customer.databinding.FragmentCustomerCompanyLogViewBinding

class CustomerCompanyLogFragment(private var id: String,
                                 private var type: Int) :
    BaseVmDbFragment<CustomerInfoViewModel, FragmentCustomerCompanyLogViewBinding>() {

    private var logAdapter: CustomerCompanyLogAdapter? = null

    private var pageNo: Int = 1
    /**
     * Sent as the page size, and also used as the end test: a page shorter than this means there
     * is no more data.
     */
    private var pageSize: Int = 20


    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_company_log_view
    }


    private fun initListeners(savedInstanceState: Bundle?) {
        mDataBinding?.run {
            //下拉刷新、上拉加载
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the request. The observer's failure branch decrements it,
                    // so the next load-more asks for the same page again.
                    pageNo++
                    refreshData(pageNo, id, type)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Reset to 1 so that the observer replaces the adapter data instead of
                    // appending to it.
                    pageNo = 1
                    refreshData(pageNo, id, type)
                }
            })
            //默认调用刷新，加载数据
            smartRefreshLayout.autoRefresh()
        }
    }


    override fun initObserver() {
        super.initObserver()
        mViewModel.companyLog?.observe(this@CustomerCompanyLogFragment, {
            mDataBinding?.apply {
                it.isResult({
                    it.data?.let {
                        val list = it.list
                        // Example: with pageSize 20, a page of 12 items or a null list turns off
                        // further load-more. Exactly 20 items keeps it on, so one more request may
                        // come back empty.
                        if (list == null || list.size < pageSize) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // The first page replaces the whole list, and an empty or null first page
                        // also sets the empty view.
                        if (pageNo == 1) {
                            logAdapter?.setNewInstance(list)
                            if (list == null || list.size == 0) {
                                logAdapter?.setEmptyView(
                                    MarketIngEmptyView(
                                        requireContext()
                                    )
                                )
                            }
                            smartRefreshLayout.finishRefresh()
                        } else {
                            logAdapter?.addData(list)
                            smartRefreshLayout.finishLoadMore()
                        }
                    }
                }, {
                    // On failure of page 1, only the refresh is closed. On a later page, pageNo
                    // steps back so that the next load-more retries the failed page.
                    if (pageNo == 1) {
                        smartRefreshLayout.finishRefresh()
                    } else {
                        smartRefreshLayout.finishLoadMore()
                        pageNo--
                    }
                })
            }
        })
    }

    override fun initView() {
        super.initView()
        logAdapter = CustomerCompanyLogAdapter();
        val padding = DensityUtil.dp2px(16f);
        val layoutManager = LinearLayoutManager(requireContext());
        layoutManager.orientation = RecyclerView.VERTICAL;
        mDataBinding?.run {
            logRecyclerView?.layoutManager = layoutManager
            logRecyclerView?.addItemDecoration(
                LineItemDecoration(
                    requireContext(),
                    padding,
                    R.color.clo_f5f6f9
                )
            )
            logRecyclerView?.adapter = logAdapter
        }
        // Listeners are set after the adapter is attached, and their autoRefresh starts the first
        // load.
        initListeners(arguments)
    }

    override fun reLoad() {
        super.reLoad()
        // Re-requests the current pageNo, not page 1.
        refreshData(pageNo, id, type)
    }

    private fun refreshData(pageNo: Int, id: String?, type: Int?) {
        // With a null id, no request is sent and the refresh indicator is left as it is.
        if (id == null) {
            return
        }
        // Types 1 to 5 map to getCompanyLog, getXunPanLog, getContactLog, getLogForApp and
        // getFollowUpPlanLog. Any other type sends nothing.
        if (type == 3) {
            mViewModel.getContactLog(pageSize.toString(), pageNo.toString(), id)
        }else if (type == 1) {
            mViewModel.getCompanyLog(pageSize.toString(), pageNo.toString(), id)
        }else if (type == 4) {
            mViewModel.getLogForApp(pageSize.toString(), pageNo.toString(), id)
        }else if (type == 2) {
            mViewModel.getXunPanLog(pageSize.toString(), pageNo.toString(), id)
        }else if (type == 5) {
            mViewModel.getFollowUpPlanLog(pageSize.toString(),pageNo.toString(), id)
        }
    }

    public fun refresh() {
        // Ignored until the binding is initialized; before that, the autoRefresh in initView
        // covers the first load.
        if (isBindInitialized) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }
}
