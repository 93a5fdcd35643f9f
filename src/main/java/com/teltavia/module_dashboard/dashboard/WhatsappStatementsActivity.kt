/*
 * Shows a paged list of WhatsApp statements for a date range taken from the starting Intent, with
 * pull-to-refresh and load-more. Refresh and load-more set pageNo and ask the view model for that
 * page. The success handler then fills the adapter, and the completion handler ends the indicators
 * and steps pageNo back after a failed later page. Picking a preset range, or returning a custom
 * one from DashBoardCustomizeTimeActivity, replaces startDateTime and endDateTime and triggers a
 * refresh.
 */
package com.teltavia.module_dashboard.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.DashBoardDate
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.MainWhatsAppStatementsAdapter
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.databinding.ActivityWhatsappStatementsBinding
import com.teltavia.module_dashboard.dialog.SelectDateDialog

class WhatsappStatementsActivity :
    BaseVmDbActivity<DashBoardViewModel, ActivityWhatsappStatementsBinding>() {

    /**
     * Request code that identifies the custom-time screen's result in onActivityResult.
     */
    private var SELECT_CUSTOMER_TIME_REQUEST = 200

    /**
     * Sent as createTimeStart and createTimeEnd, filled from the Intent and replaced by the date
     * filter.
     */
    var startDateTime = ""
    var endDateTime = ""
    /**
     * Label shown in the filter text when the screen opens.
     */
    var showTopTime = ""

    /**
     * One-based page to request. The load handler reads it to choose between replacing and
     * appending rows, and compares each page's length with pageSize.
     */
    var pageNo = 1
    var pageSize = 20

    override fun getLayoutId(): Int {
        return R.layout.activity_whatsapp_statements
    }


    override fun initData() {
        super.initData()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)

        startDateTime = intent.getStringExtra("startDateTime").orEmpty()
        endDateTime = intent.getStringExtra("endDateTime").orEmpty()
        showTopTime = intent.getStringExtra("showTopTime").orEmpty()

    }

    override fun initObserver() {
        super.initObserver()
        // The success handler fills the list, and the completion handler ends the indicators and
        // rolls back pageNo when a later page fails.
        mViewModel?.getWhatsAppStatementsData?.observeState(this) {
            onSuccess(StatementsLoadHandler(this@WhatsappStatementsActivity))
            onComplete(StatementsCompleteHandler(this@WhatsappStatementsActivity))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The adapter is created first because initListeners attaches a click listener to
        // mAdapter.
        initAdapter()
        initListeners()
        mDataBinding.tvFilterSlect.text = showTopTime

    }

    var mAdapter: MainWhatsAppStatementsAdapter? = null
    private fun initAdapter() {
        mAdapter = MainWhatsAppStatementsAdapter()
        mDataBinding?.run {
            val layoutManager = LinearLayoutManager(this@WhatsappStatementsActivity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView?.apply {
                addItemDecoration(LineItemDecoration(this@WhatsappStatementsActivity))
                this.layoutManager = layoutManager
                adapter = mAdapter
            }
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the params are built, so the request asks for the next
                    // page: after page 1, load-more sends page 2.
                    pageNo += 1
                    mViewModel.getWhatsAppStatements(getWhatsAppStatementsParams())
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting to 1 makes the load handler replace the list rather than append to
                    // it.
                    pageNo = 1
                    mViewModel.getWhatsAppStatements(getWhatsAppStatementsParams())
                }
            })
            // autoRefresh fires onRefresh, which loads page 1.
            smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Built fresh for each request from the current range and pageNo, so a change to either takes
     * effect on the next load.
     */
    private fun getWhatsAppStatementsParams(): MutableMap<String, String> {
        val whatsAppStatementsParams = ArrayMap<String, String>()
        whatsAppStatementsParams["createTimeStart"] = startDateTime
        whatsAppStatementsParams["createTimeEnd"] = endDateTime
        whatsAppStatementsParams["page"] = pageNo.toString()
        whatsAppStatementsParams["size"] = pageSize.toString()
        return whatsAppStatementsParams
    }

    private fun initListeners() {
        mAdapter?.setOnItemClickListener { _, _, _ ->
        }
        mDataBinding?.llFilter?.setOnClickListener {
            // 日期选择
            val dialog = SelectDateDialog(this)
            dialog.setWidth(1F).setGravity(Gravity.BOTTOM).show()
            dialog.setOnClickSelectListener { adapter, _, position ->
                val item = adapter.data[position] as DashBoardDate
                // The item's startDateTime serves as a marker: "cancel" only closes the dialog,
                // "-1" opens the custom-time screen, and any other value is used as the range
                // itself.
                when (item.startDateTime) {
                    "cancel" -> {
                    }

                    "-1" -> {
                        // 自定义时间
                        DashBoardCustomizeTimeActivity.toStart(
                            this@WhatsappStatementsActivity,
                            SELECT_CUSTOMER_TIME_REQUEST,
                            startDateTime,
                            endDateTime,
                        )
                        BuriedPoint.event(
                            "dashBoard", "whatsApp报表-选择自定义时间"
                        )

                    }

                    else -> {
                        // The range is set before autoRefresh so that the refresh request uses it.
                        startDateTime = item.startDateTime
                        endDateTime = item.endDateTime
                        mDataBinding?.apply {
                            smartRefreshLayout.autoRefresh()
                            tvFilterSlect.text = item.name
                        }
                        BuriedPoint.event(
                            "dashBoard", "whatsApp报表-选择时间-${item.name}"
                        )
                    }
                }
                // Runs for every branch, cancel included.
                dialog.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries data for this request code replaces the range; any other
        // result keeps the current filter.
        if (data != null && requestCode == SELECT_CUSTOMER_TIME_REQUEST && resultCode == Activity.RESULT_OK) {
            startDateTime = data.getStringExtra("startDateTime").orEmpty()
            endDateTime = data.getStringExtra("endDateTime").orEmpty()
            mDataBinding?.tvFilterSlect?.text = CommonUtil.getString(R.string.customize_time)
            mDataBinding?.smartRefreshLayout?.autoRefresh()
        }
    }

    override fun reLoad() {
        super.reLoad()
        // Reloading starts again from page 1 through the refresh listener.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }


}
