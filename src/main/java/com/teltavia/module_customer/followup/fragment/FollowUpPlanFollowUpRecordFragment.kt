/*
 * Shows a paged list of follow-up records for one follow-up plan, with pull-to-refresh and
 * load-more. The plan id comes from the fragment arguments. Each refresh or load-more sets pageNo
 * and asks the view model for that page, using the map built by getPlanParams. Results from
 * getPlanDetailRecordData reach FollowUpRecordResultHandler, which replaces or extends the adapter
 * data and ends the refresh-layout state. Tapping a row opens the record detail screen for a
 * result, and an OK result reloads from page one.
 */
package com.teltavia.module_customer.followup.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.collection.arrayMapOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.FollowUpListData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MainFollowUpListAdapter
import com.teltavia.module_customer.databinding.FragmentFollowUpPlanToFollowupplanViewBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * 跟进计划跟进记录
 */
class FollowUpPlanFollowUpRecordFragment : BaseVmDbFragment<FollowUpViewModel,FragmentFollowUpPlanToFollowupplanViewBinding>() {

    var mAdapter: MainFollowUpListAdapter? = null
    private var selectPosition: Int = 0
    /**
     * Request code matched in onActivityResult to recognise the return from the detail screen.
     */
    private var FOLLOW_UP_INFO_REQUEST_CODE=100
    /**
     * One-based page number sent with each request; onLoadMore raises it before requesting, and a
     * failed load-more lowers it again.
     */
    var pageNo=1
    /**
     * Page size sent to the server; a page shorter than this ends load-more.
     */
    var pageSize=10
    /**
     * Stays empty until onArgumentAction reads it, and is sent as the "id" parameter.
     */
    private var followupPlanId: String = ""
    override  fun getLayoutId(): Int {
        return R.layout.fragment_follow_up_plan_to_followupplan_view
    }

    /**
     * autoRefresh runs the listener's onRefresh, so this reloads from page one.
     */
    fun refresh() {
        mDataBinding!!.smartRefreshLayout.autoRefresh()
    }

    override fun initData() {
        super.initData()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.getPlanDetailRecordData?.observeState(this) {
            // A handler is built for each emission, and its handleResult is handed to onComplete.
            onComplete(FollowUpRecordResultHandler(this@FollowUpPlanFollowUpRecordFragment)::handleResult)
        }
    }


    /**
     * Keeps the fragment so it can read pageNo and pageSize and drive the adapter and the refresh
     * layout.
     */
    class FollowUpRecordResultHandler(private val fragment:FollowUpPlanFollowUpRecordFragment){

        fun handleResult(result: ServiceData<BaseList<FollowUpListData>>?) {
            result?.isResult({
                var listData= result.data
                val list = listData?.list
                // A null list shows the empty view and ends the refresh on page 1, and only ends
                // the load-more on later pages.
                if (list==null){
                    if (fragment.pageNo == 1) {
                        fragment.mAdapter?.setEmptyView(MarketIngEmptyView(fragment.requireContext()))
                        fragment.mDataBinding!!.smartRefreshLayout.finishRefresh()
                    } else {
                        fragment.mDataBinding!!.smartRefreshLayout.finishLoadMore()
                    }
                }else {
                    // With pageSize 10, a page of 7 rows stops load-more. A full page of 10 keeps
                    // it on, and a following empty page (0 < 10) then stops it.
                    if (list.size < fragment.pageSize) {
                        fragment.mDataBinding!!.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    if (fragment.pageNo == 1) {
                        // Page one replaces the adapter data, so rows from earlier loads are
                        // dropped; later pages append.
                        fragment.mAdapter?.setNewInstance(list)
                        if (list.size == 0) {
                            fragment.mAdapter?.setEmptyView(MarketIngEmptyView(fragment.requireContext()))

                        }
                        fragment.mDataBinding!!.smartRefreshLayout.finishRefresh()
                    } else {
                        fragment.mAdapter?.addData(list)
                        fragment.mDataBinding!!.smartRefreshLayout.finishLoadMore()

                    }
                }

            }, {
                // In isResult's second branch, a failed load-more undoes the increment: a failed
                // request for page 3 leaves pageNo at 2, so the next swipe asks for page 3 again.
                if (fragment.pageNo==1){
                    fragment.mDataBinding!!.smartRefreshLayout.finishRefresh()
                }else{
                    fragment.pageNo--
                    fragment.mDataBinding!!.smartRefreshLayout.finishLoadMore()
                }
            })
        }

    }


    override fun initView() {
        super.initView()
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        mAdapter = MainFollowUpListAdapter()
        mDataBinding?.run {
            var layoutNamager = LinearLayoutManager(requireContext());
            layoutNamager.orientation = RecyclerView.VERTICAL;
            recyclerView.addItemDecoration(LineItemDecoration(requireActivity()));
            recyclerView.layoutManager = layoutNamager;
            recyclerView.adapter = mAdapter
            smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Raised before getPlanParams runs, so the request carries the next page
                    // number.
                    pageNo++
                    mViewModel!!.getFollowUpPlanDetailRecord(getPlanParams())
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Going back to page one makes the handler replace the list rather than append
                    // to it.
                    pageNo=1
                    mViewModel!!.getFollowUpPlanDetailRecord(getPlanParams())
                }
            })
            // Starts the first load as soon as the view is set up.
            smartRefreshLayout.autoRefresh()
        }




    }
    private fun getPlanParams():Map<String,String>{
        var params= arrayMapOf<String, String>()
        // Falls back to an empty id when no user info is held.
        var userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        params["createUserId"] = userId
        params["id"] = followupPlanId
        params["pageSize"] = pageSize.toString()
        params["pageNo"] = pageNo.toString()
        return params
    }

    private fun initListeners() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            selectPosition=position
            // The row's record id goes to the detail screen under "followUpId".
            var followUpListData = mAdapter?.data?.get(position) as FollowUpListData
            var bundle=Bundle()
            bundle.putString("followUpId",followUpListData.id)
            RouterUtil.launchFollowUpInfoActivity(requireActivity(),bundle, FOLLOW_UP_INFO_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FOLLOW_UP_INFO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Ends any refresh still showing before starting a new one from page one.
            mDataBinding!!.smartRefreshLayout.finishRefresh()
            mDataBinding!!.smartRefreshLayout.autoRefresh()
        }
    }

    override fun onArgumentAction(arguments: Bundle?) {
        super.onArgumentAction(arguments)
        // Reads the fragment's own arguments; a missing key leaves the id empty.
        followupPlanId=getArguments()?.getString("followupPlanId")?:""
    }

    override fun reLoad() {
        super.reLoad()
        mDataBinding!!.smartRefreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the observers registered with this fragment as owner once its view is gone.
        mViewModel!!.getPlanDetailRecordData.removeObservers(this)

    }
}
