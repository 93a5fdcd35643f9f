/*
 * Shows a bottom dialog listing paged open or read trace records for one mail, loaded through
 * MainEmailViewModel. initView sets up the adapter and views, then registers the observer before
 * the refresh listener, whose autoRefresh requests page 1. Pulling up requests the next page. Page
 * 1 replaces the list, later pages are appended, and a short page ends paging; pageNo is the state
 * these steps share.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.common.callback.MarketIngSmallEmptyView
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.OPenEmailRecordAdapter
import com.teltavia.module_me.email.model.MainEmailViewModel

class ShowEmailIRecordDialog(mContext: Context, var owner: LifecycleOwner, var mailId: String? = "") :
    BaseDialog(mContext, R.style.bottom_input_dialog) {

    private var recyclerView: RecyclerView? = null
    var mAdapter: OPenEmailRecordAdapter? = null
    var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Page being requested: onRefresh resets it to 1, onLoadMore raises it before the request, and
     * loadFailed lowers it again.
     */
    var pageNo = 1
    /**
     * A result with fewer than pageSize rows counts as the last page.
     */
    var pageSize = 20

    /**
     * 获取邮件开启或阅读记录
     */
    private fun getParams(): ArrayMap<String, String> {
        // Built fresh from the current fields for each request, so pageNo must be set before the
        // call; a null mailId is sent as an empty string.
        val map: ArrayMap<String, String> = ArrayMap()
        map["mailId"] = mailId ?: ""
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = pageSize.toString()
        return map
    }

    private var mViewModel: MainEmailViewModel? = null

    private fun initListeners() {
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) { // 上拉加载
                pageNo++
                mViewModel?.getMailTraceRecordsPage(getParams())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) { //下拉刷新
                pageNo = 1
                mViewModel?.getMailTraceRecordsPage(getParams())
            }
        })
        // Fires onRefresh, so page 1 loads as soon as the view is set up.
        smartRefreshLayout?.autoRefresh()
    }

    private fun initObserve() {
        mViewModel = MainEmailViewModel()
        mViewModel?.getMailTraceRecordsPageData?.observeState(owner) {
            onSuccess {
                // Example: 45 records at pageSize 20 arrive as pages of 20, 20 and 5; only the
                // third is short, so load-more stops after page 3.
                if ((it?.size ?: 0) < pageSize) {
                    smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                }
                if (pageNo == 1) {
                    if ((it?.size ?: 0) == 0) {
                        mAdapter?.setEmptyView(MarketIngSmallEmptyView(mContext))
                    }
                    smartRefreshLayout?.finishRefresh()
                    mAdapter?.setNewInstance(it)
                    // Once page 1 has loaded, pull-down refresh is turned off, leaving only
                    // load-more.
                    smartRefreshLayout?.setEnableRefresh(false)
                } else {
                    it?.let { d -> mAdapter?.addData(d) }
                    smartRefreshLayout?.finishLoadMore()
                }
            }
            // A failed page closes its spinner; a failed load-more asks for the same page again.
            onFailed { loadFailed() }
            onException { loadFailed() }
        }
    }

    private fun loadFailed() {
        if (pageNo == 1) {
            smartRefreshLayout?.finishRefresh()
        } else {
            pageNo--
            smartRefreshLayout?.finishLoadMore()
        }
    }

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_email_record_view
    }

    override fun initView(view: View?) {
        mAdapter = OPenEmailRecordAdapter()
        recyclerView = view?.findViewById(R.id.recycler_view)
        smartRefreshLayout = view?.findViewById(R.id.smartRefreshLayout)
        view?.findViewById<TextView>(R.id.tv_ok)?.setOnClickListener { dismiss() }
        recyclerView?.adapter = mAdapter
        // Must come before initListeners: it creates mViewModel, which every request in the
        // listeners goes through.
        initObserve()
        initListeners()
    }


    /**
     * mAdapter exists only after initView, so a listener passed earlier is not kept.
     */
    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }

}
