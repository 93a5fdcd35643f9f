package com.teltavia.module_customer.customer.fragment

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CompanyContactItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CustomerContactAdapter
import com.teltavia.module_customer.customer.ContactInfoActivity
import com.teltavia.module_customer.customer.model.CustomerInfoViewModel
import com.teltavia.module_customer.databinding.FragmentCustomerContactViewBinding

/**
 * 客户详情 联系人列表
 * @param id 客户id
 * @param type "0":公海 "1":不是公海, sent as listType
 */
class CustomerContactFragment(
    private val id: String,
    private val type: String
) : BaseVmDbFragment<CustomerInfoViewModel, FragmentCustomerContactViewBinding>() {

    interface RefreshCallBack {
        fun refreshInfo()
    }

    private var refreshCallBack: RefreshCallBack? = null
    private var contactAdapter: CustomerContactAdapter? = null
    private var pageNo = 1
    private var pageSize = 20
    private val CONTACT_INFO_REQUEST_CODE = 101

    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_contact_view
    }

    fun setRefreshCallBack(listener: RefreshCallBack) {
        refreshCallBack = listener
    }

    override fun initView() {
        super.initView()
        contactAdapter = CustomerContactAdapter()
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecoration(requireContext(), DensityUtil.dp2px(16f), R.color.clo_f5f6f9)
        )
        mDataBinding.recyclerView.adapter = contactAdapter
        contactAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as CompanyContactItem
            // The contact page takes isHighSeas "1" for a high-seas customer, the reverse of type.
            val isHighSeas = if (type == "0") "1" else "0"
            (activity as? BaseParentActivity)?.let {
                ContactInfoActivity.toActivityStart(it, id, item.contactsId, item.inquiryId.toString(), isHighSeas, CONTACT_INFO_REQUEST_CODE)
            }
        }
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                mViewModel.getCustomerContact(getParams())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mViewModel.getCustomerContact(getParams())
            }
        })
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    private fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = ArrayMap()
        params["companyId"] = id
        params["listType"] = type
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        return params
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.customerContact?.observe(this) {
            it.isResult({
                val list = it.data?.list
                // A page shorter than pageSize, or no list at all, ends paging.
                if (list == null || list.size < pageSize) {
                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (pageNo == 1) {
                    contactAdapter?.setNewInstance(list)
                    if (list.isNullOrEmpty()) {
                        contactAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                    }
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    list?.let { data -> contactAdapter?.addData(data) }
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

    override fun reLoad() {
        super.reLoad()
        refresh()
    }

    /**
     * Called by the host, e.g. on the "refresh_contact" event after a contact was saved. A changed
     * contact may change the main contact shown in the header, so the host reloads that too.
     */
    fun refresh() {
        // Does nothing before the binding exists; initView loads the first page itself.
        if (isBindInitialized) {
            mDataBinding.smartRefreshLayout.autoRefresh()
            refreshCallBack?.refreshInfo()
        }
    }
}
