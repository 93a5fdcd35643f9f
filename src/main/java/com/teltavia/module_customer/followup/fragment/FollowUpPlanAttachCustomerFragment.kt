/*
 * Shows the customers of one follow-up plan in a pull-to-refresh list, with the plan's completion
 * progress above it. The plan id comes from the "followupPlanId" argument, and initView builds the
 * adapter before the click listeners. initAdapter, refresh and reLoad all call autoRefresh, whose
 * listener runs getData, so each load here takes the same path into the view model. The observer
 * in initObserver fills the progress text and the rows, and stops the spinner. Tapping a row opens
 * the customer page, and tapping the button on a pending row opens the follow-up record page.
 */
package com.teltavia.module_customer.followup.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.PanDetailCustomerItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.FollowUpPlanAttachCustomerAdapter
import com.teltavia.module_customer.databinding.FragmentFollowUpPlanToAttachcustomerViewBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * 跟进计划关联客户
 *
 * Lists the plan's customers with the completion progress. "Write follow-up" on a pending customer
 * opens the follow-up record page with request code 200, which makes FollowUpPlanInfoActivity
 * refresh every tab.
 */
class FollowUpPlanAttachCustomerFragment :
    BaseVmDbFragment<FollowUpViewModel, FragmentFollowUpPlanToAttachcustomerViewBinding>() {

    /**
     * Stays null until initView runs initAdapter, so getCurrentFollowUpPlanCustomer returns null
     * before then.
     */
    var mAdapter: FollowUpPlanAttachCustomerAdapter? = null
    /**
     * A missing argument leaves this empty, and the empty id is still sent with each request.
     */
    private var followupPlanId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow_up_plan_to_attachcustomer_view
    }

    /**
     * Goes through the refresh listener, so the spinner shows and getData runs with the current
     * plan id.
     */
    fun refresh() {
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    /**
     * The customers shown now; the plan page builds its route from them.
     */
    fun getCurrentFollowUpPlanCustomer(): List<PanDetailCustomerItem>? {
        return mAdapter?.data
    }

    override fun onArgumentAction(args: Bundle?) {
        super.onArgumentAction(args)
        // Reads the fragment's own arguments rather than args; a missing key falls back to an
        // empty id.
        followupPlanId = arguments?.getString("followupPlanId") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.getPlanDetailCustomerData.observeState(this) {
            onComplete { mDataBinding.smartRefreshLayout.finishRefresh() }
            onSuccess { data ->
                mDataBinding.tvProgress.text =
                    resStr(R.string.rate_of_completion_b) + ": " + data?.progress.toGang()
                // A null answer or a null list becomes an empty list, so the rows from the
                // previous load are still cleared.
                val list = data?.list?.toMutableList() ?: mutableListOf()
                // setNewInstance replaces the whole list, so a refresh never adds rows to the old
                // ones.
                mAdapter?.setNewInstance(list)
                // The empty view is set only when an answer has no customers.
                if (list.isEmpty()) {
                    mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        mAdapter = FollowUpPlanAttachCustomerAdapter()
        mDataBinding.run {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = RecyclerView.VERTICAL
            recyclerView.addItemDecoration(LineItemDecoration(requireActivity()))
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = mAdapter
            // The customers come in one answer, so there is nothing to load more.
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setOnRefreshListener {
                getData()
            }
            // This fires the refresh listener, which makes the first request.
            smartRefreshLayout.autoRefresh()
        }
    }

    private fun getData() {
        // When no user info is held, the request still goes out with an empty user id.
        val userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        mViewModel.getPlanDetailCustomer(userId, followupPlanId)
    }

    private fun initListeners() {
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter?.data?.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.cs_parent -> {
                    RouterUtil.launchCustomerInfoActivity(item.id, 0)
                }

                R.id.tv_ok -> {
                    // Only a pending customer (status 0) can be followed up from the plan.
                    if (item.followupCustomerStatus == 0) {
                        val bundle = Bundle()
                        bundle.putString("targetType", "1")
                        bundle.putString("companyName", item.companyName)
                        // The customer id fills both companyId and targetId.
                        bundle.putString("companyId", item.id)
                        bundle.putString("targetId", item.id)
                        bundle.putString("followupPlanId", followupPlanId)
                        RouterUtil.launchAddFollowUpActivity(requireActivity(), bundle, 200)
                    }
                }
            }
        }
    }

    /**
     * Takes the same path as refresh, so a reload also shows the spinner before asking again.
     */
    override fun reLoad() {
        super.reLoad()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }
}
