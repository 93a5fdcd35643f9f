package com.teltavia.module_customer.customer.fragment

import android.app.Activity
import android.content.Intent
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CustomerXunPanItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CustomerXunPanAdapter
import com.teltavia.module_customer.customer.XunPanInfoActivity
import com.teltavia.module_customer.customer.model.CustomerInfoViewModel
import com.teltavia.module_customer.databinding.FragmentCustomerXunPanViewBinding

/**
 * 客户详情 询盘列表
 * @param id 客户id
 * @param type "0":公海 "1":不是公海, sent as listType
 * @param companyName 客户名称, handed on to the inquiry detail
 */
class CustomerXunPanFragment(
    private val id: String,
    private val type: String,
    private val companyName: String
) : BaseVmDbFragment<CustomerInfoViewModel, FragmentCustomerXunPanViewBinding>() {

    private var xunPanAdapter: CustomerXunPanAdapter? = null
    private var pageNo = 1
    private var pageSize = 20

    /**
     * The list is sorted by update time; dtv_sort flips between newest first (default) and oldest
     * first.
     */
    private var isAsc = false
    private val XUN_PAN_INFO_REQUEST_CODE = 100

    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_xun_pan_view
    }

    override fun initView() {
        super.initView()
        xunPanAdapter = CustomerXunPanAdapter()
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecoration(requireContext(), DensityUtil.dp2px(16f), R.color.clo_f5f6f9)
        )
        mDataBinding.recyclerView.adapter = xunPanAdapter
        xunPanAdapter?.setOnItemClickListener { adapter, _, position ->
            toXunPanInfo(adapter.data[position] as CustomerXunPanItem)
        }
        // The status label opens the same detail page, where the status can be changed.
        xunPanAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_status) {
                toXunPanInfo(adapter.data[position] as CustomerXunPanItem)
            }
        }
        showSort()
        mDataBinding.dtvSort.setOnClickListener {
            isAsc = !isAsc
            showSort()
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                mViewModel.getCustomerXunPan(getParams())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mViewModel.getCustomerXunPan(getParams())
            }
        })
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    private fun showSort() {
        mDataBinding.dtvSort.text = resStr(R.string.home_filter_update_time)
        mDataBinding.dtvSort.setRightDrawableIsSelect(
            if (isAsc) R.drawable.updata_time_up_select else R.drawable.updata_time_down_select,
            R.color.clo_191F25
        )
    }

    private fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = ArrayMap()
        params["companyId"] = id
        params["listType"] = type
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        params["orderColumn"] = "update_time"
        params["orderType"] = if (isAsc) "asc" else "desc"
        return params
    }

    private fun toXunPanInfo(item: CustomerXunPanItem) {
        // The detail page takes highSeas "1" for a high-seas customer, the reverse of type.
        val highSeas = if (type == "0") "1" else "0"
        XunPanInfoActivity.toStart(this, id, item.inquiryId.toString(), highSeas, companyName, XUN_PAN_INFO_REQUEST_CODE)
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.customerXunPanInfo?.observe(this) {
            it.isResult({
                val list = it.data?.list
                // A page shorter than pageSize, or no list at all, ends paging.
                if (list == null || list.size < pageSize) {
                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (pageNo == 1) {
                    xunPanAdapter?.setNewInstance(list)
                    if (list.isNullOrEmpty()) {
                        xunPanAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                    }
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    list?.let { data -> xunPanAdapter?.addData(data) }
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            }, {
                if (pageNo == 1) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    pageNo--
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail page reports RESULT_OK only when the inquiry changed.
        if (requestCode == XUN_PAN_INFO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    override fun reLoad() {
        super.reLoad()
        refresh()
    }

    fun refresh() {
        // Does nothing before the binding exists; initView loads the first page itself.
        if (isBindInitialized) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }
}
