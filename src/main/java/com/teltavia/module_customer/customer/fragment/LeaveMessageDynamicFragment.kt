/*
 * Shows a paged list of visitor trace records for one leave-message entry, fetched through
 * LeaveMessageViewModel.getVisitorTrace with a request map built from pageNo, pageSize, guestId
 * and id. Pull-to-refresh resets pageNo to 1, and load-more raises it before each request.
 * VisitorTraceResultListener applies successful pages, while the failure branch in initObserver
 * closes the indicator and rolls the page back. initListeners starts an automatic refresh, so the
 * first page loads as soon as the view is set up. Tapping a row opens a bottom
 * WebsiteInteractionDialog whose height limit comes from initData.
 */
package com.teltavia.module_customer.customer.fragment

import android.os.Bundle
import android.view.Gravity
import androidx.collection.ArrayMap
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_im.chat.dialog.WebsiteInteractionDialog
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.LeaveMessageDynamicAdapter
import com.teltavia.module_customer.databinding.FragmentLeaveMessageDynamicViewBinding
import com.teltavia.module_customer.webmessage.model.LeaveMessageViewModel

/**
 * 留言记录
 */
class LeaveMessageDynamicFragment constructor(private var id: String, private var guestId:String="")
    : BaseVmDbFragment<LeaveMessageViewModel, FragmentLeaveMessageDynamicViewBinding>() {

    /**
     * VisitorTraceResultListener reads and fills this adapter, which is why it is internal rather
     * than private.
     */
    internal var mAdapter: LeaveMessageDynamicAdapter? = null

    private var refreshCallBack : RefreshCallBack? = null

    /**
     * The page is 1-based, and both this fragment and VisitorTraceResultListener treat pageNo == 1
     * as a refresh rather than a load-more.
     */
    internal var pageNo = 1

    /**
     * This value is also the end-of-data threshold, since the listener stops load-more after any
     * page holding fewer than 20 items.
     */
    internal var pageSize = 20

    private var dialogHeight = 0


    /**
     * The map reads pageNo when it is called, so callers change the page first; for example, the
     * second load-more after a refresh sends pageNo "3" and pageSize "20".
     */
    private fun getParams():MutableMap<String,String>{
        val params = ArrayMap<String,String>()
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        params["visitorId"] = guestId
        params["id"] = id
        return params
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_leave_message_dynamic_view
    }

    override fun initData() {
        super.initData()

        // The height is the screen height minus 45dp; for example, a 1920px screen at density 3
        // gives 1920 - 135 = 1785px.
        dialogHeight = (ArmsUtil.getScreenHeight(requireContext()) - DensityUtil.dp2px(45f))

    }



    override fun initObserver() {
        super.initObserver()
        // Only successful responses reach the listener, and onComplete below handles the others.
        mViewModel?.getVisitorTraceData?.observeState(this) {
            onSuccess(VisitorTraceResultListener(
                this@LeaveMessageDynamicFragment
            ))
            // A failed request closes its own indicator, and a failed load-more gives its page back.
            onComplete {
                if (it !is ApiSuccessResponse<*>) {
                    if (pageNo == 1) {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        // This undoes the increment from onLoadMore, so the next load-more asks
                        // for the same page again.
                        pageNo--
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        initAdapter()
        initListeners()
    }

    /**
     * The reload goes through autoRefresh, which ends in onRefresh, so it always restarts from
     * page 1.
     */
    override fun reLoad() {
        super.reLoad()
        refresh()
    }



    private fun initAdapter() {
        mAdapter = LeaveMessageDynamicAdapter()
        mDataBinding?.run {
            recyclerView.addItemDecoration(
                LineItemDecoration(
                    requireContext(),
                    0
                )
            )
            recyclerView.adapter = mAdapter
        }

        // The dialog receives the row's visit id, the visitor id, the current action name as its
        // URL, and the flag "1".
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item =
                mAdapter?.data?.get(position)

            val bundle = Bundle()
            bundle.putString("idvisit", item?.idvisit)
            bundle.putString("visitorId", guestId)
            bundle.putString("url", item?.currentActionName)
            bundle.putString("isLeaveMessage", "1")

            WebsiteInteractionDialog(
                mActivity,
                this@LeaveMessageDynamicFragment,
                bundle
            ).setWidth(1f).setMaxHeight(dialogHeight).setGravity(
                Gravity.BOTTOM
            ).show()
        }
    }

    private fun initListeners() {
        mDataBinding?.run {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is raised before getParams runs so the request asks for the next
                    // page, and initObserver lowers it again if the request fails.
                    pageNo++
                    mViewModel.getVisitorTrace(getParams())
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    mViewModel.getVisitorTrace(getParams())
                }
            })
            // This fires onRefresh at once, which loads page 1 without any user gesture.
            smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Outside callers reload through the refresh layout, so the indicator shows and onRefresh
     * resets the page.
     */
    fun refresh(){
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    fun setRefreshCallBack(listener: RefreshCallBack){
        refreshCallBack = listener
    }


    interface RefreshCallBack{
        fun resultRefreshCallBack()
    }




}
