/*
 * Shows a visitor's trace page by page. The refresh layout's listeners set pageNo and call
 * getVisitorTrace with parameters built from pageNo, pageSize and the guestId taken from the
 * intent. The answer comes back through observeState to showTrace or onTraceFailed. Both handlers
 * read pageNo to tell a refresh (page 1) from a load-more, so pageNo must not change while a
 * request is open. autoRefresh at the end of initView starts the first load.
 */
package com.teltavia.common_im.chat

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.LeaveMessageVisitorTraceItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.widget.TopBar
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.adapter.VisitorsDynamicAdapter
import com.teltavia.common_im.chat.model.WebsiteInteractionViewModel
import com.teltavia.common_im.databinding.ActivitySeeVisitorsDynamicBinding

/**
 * 访客动态：网站访客浏览过的页面，按页加载
 */
class SeeVisitorsDynamicActivity :
    BaseVmDbActivity<WebsiteInteractionViewModel, ActivitySeeVisitorsDynamicBinding>() {

    /**
     * Sent as visitorId; a missing "guestId" extra leaves it empty and the request is still made.
     */
    private var guestId = ""

    /**
     * Page 1 replaces the list; refresh resets it and load-more raises it.
     */
    private var pageNo = 1

    /**
     * Also the threshold in showTrace: a page with fewer items than this ends load-more.
     */
    private val pageSize = 20

    private var mAdapter: VisitorsDynamicAdapter? = null

    private var smartRefreshLayout: SmartRefreshLayout? = null

    /**
     * Reads pageNo when called, so the page counter must be updated first.
     */
    private fun getTraceParams(): Map<String, String> {
        val params = ArrayMap<String, String>()
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        params["visitorId"] = guestId
        return params
    }

    override fun getLayoutId(): Int = R.layout.activity_see_visitors_dynamic

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        guestId = intent.getStringExtra("guestId") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.getVisitorTraceData.observeState(this) {
            onSuccess { showTrace(it) }
            onFailed { onTraceFailed() }
            onException { onTraceFailed() }
        }
    }

    /**
     * The spinner of whichever request failed is stopped, and a failed load-more gives its page
     * back, so the next load-more asks for it again.
     */
    private fun onTraceFailed() {
        // For example, a failed load-more for page 3 drops pageNo back to 2, and the next
        // load-more raises it to 3 again.
        if (pageNo == 1) {
            smartRefreshLayout?.finishRefresh()
        } else {
            pageNo--
            smartRefreshLayout?.finishLoadMore()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TopBar>(R.id.top_bar)?.setTitle(resStr(R.string.view_visitor_information))
        mAdapter = VisitorsDynamicAdapter()
        findViewById<RecyclerView>(R.id.recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
        }
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mViewModel.getVisitorTrace(getTraceParams())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before getTraceParams reads it, so after page 1 the first load-more asks
                // for page 2.
                pageNo++
                mViewModel.getVisitorTrace(getTraceParams())
            }
        })
        // Fires onRefresh, which asks for the first page.
        smartRefreshLayout?.autoRefresh()
    }

    /**
     * A page shorter than pageSize is the last one. A null answer counts as an empty page.
     */
    private fun showTrace(data: BaseList<LeaveMessageVisitorTraceItem>?) {
        val list = data?.list ?: arrayListOf()
        // For example, 20 items leave load-more open, while 7 or 0 items mark that there is no
        // more data; this also happens on page 1.
        if (list.size < pageSize) {
            smartRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
        if (pageNo == 1) {
            mAdapter?.setNewInstance(list)
            // The empty view is set only when the first page comes back empty.
            if (list.isEmpty()) {
                mAdapter?.setEmptyView(MarketIngEmptyView(this))
            }
            smartRefreshLayout?.finishRefresh()
        } else {
            // Later pages are appended after the rows already loaded.
            mAdapter?.addData(list)
            smartRefreshLayout?.finishLoadMore()
        }
    }
}
