/*
 * A workbench panel that shows counters for pending work. Five CRM counts come from WorkbenchData
 * through setdata, and the website and Facebook inquiry counts come from FormOrderNumberData
 * through setFormData. Each of the seven rows forwards a view id and an index from 0 to 6 to the
 * ClickCurrentPosition registered with setOnSelectCurrentPosition. Taps made before that
 * registration do nothing. The two inquiry rows are gated by FunctionPermissions, both when they
 * are tapped and when their numbers are rendered; without permission they show a placeholder
 * instead of a count.
 */
package com.teltavia.module_workbench.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.common_core.bean.FormOrderNumberData
import com.teltavia.common_core.bean.WorkbenchData
import com.teltavia.common_core.marketing.permissions.FunctionPermissions
import com.teltavia.module_workbench.R
import com.teltavia.module_workbench.workbench.common.ClickCurrentPosition

/**
 * 待办数量view
 */
class WorkbenchToDoView : LinearLayout {
    private var ll_dcl_email: LinearLayout? = null
    private var ll_dcl_clue: LinearLayout? = null
    private var ll_dcl_customer: LinearLayout? = null
    private var ll_gh: LinearLayout? = null
    private var ll_wgj: LinearLayout? = null
    private var ll_leave_message: LinearLayout? = null
    private var ll_facebook_leads: LinearLayout? = null

    private var tv_dcl_email_number: TextView? = null//待处理邮件
    private var tv_dcl_clue_number: TextView? = null//待处理线索
    private var tv_dcl_customer_number: TextView? = null//待处理客户
    private var tv_gh_customer_number: TextView? = null//退入公海客户
    private var tv_wgj_customer_number: TextView? = null//未跟进
    private var tv_leave_message_number: TextView? = null//网站询盘
    private var tv_facebook_leads_number: TextView? = null//脸书询盘

    private var tv_leave_message_see: TextView? = null
    private var tv_facebook_leads_see: TextView? = null
    /**
     * Stays null until setOnSelectCurrentPosition is called. The safe-call in each listener turns
     * earlier taps into no-ops.
     */
    private var selectCurrentPosition: ClickCurrentPosition? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val mRootView = LayoutInflater.from(context).inflate(R.layout.view_work_bench_to_do, this)

        ll_dcl_email = mRootView.findViewById(R.id.ll_dcl_email)
        ll_dcl_clue = mRootView.findViewById(R.id.ll_dcl_clue)
        ll_dcl_customer = mRootView.findViewById(R.id.ll_dcl_customer)
        ll_gh = mRootView.findViewById(R.id.ll_gh)
        ll_wgj = mRootView.findViewById(R.id.ll_wgj)
        ll_leave_message = mRootView.findViewById(R.id.ll_leave_message)
        ll_facebook_leads = mRootView.findViewById(R.id.ll_facebook_leads)

        tv_dcl_email_number = mRootView.findViewById(R.id.tv_dcl_email_number)
        tv_dcl_clue_number = mRootView.findViewById(R.id.tv_dcl_clue_number)
        tv_dcl_customer_number = mRootView.findViewById(R.id.tv_dcl_customer_number)
        tv_gh_customer_number = mRootView.findViewById(R.id.tv_gh_customer_number)
        tv_wgj_customer_number = mRootView.findViewById(R.id.tv_wgj_customer_number)
        tv_leave_message_number = mRootView.findViewById(R.id.tv_leave_message_number)
        tv_facebook_leads_number = mRootView.findViewById(R.id.tv_facebook_leads_number)

        tv_leave_message_see = mRootView.findViewById(R.id.tv_leave_message_see)
        tv_facebook_leads_see = mRootView.findViewById(R.id.tv_facebook_leads_see)

        // Indexes 0 to 4 are paired with the id of the row that was tapped.
        ll_dcl_email?.setOnClickListener {
            selectCurrentPosition?.selectCurrentPosition(R.id.ll_dcl_email, 0)
        }
        ll_dcl_clue?.setOnClickListener {
            selectCurrentPosition?.selectCurrentPosition(R.id.ll_dcl_clue, 1)
        }
        ll_dcl_customer?.setOnClickListener {
            selectCurrentPosition?.selectCurrentPosition(R.id.ll_dcl_customer, 2)
        }
        ll_gh?.setOnClickListener {
            selectCurrentPosition?.selectCurrentPosition(R.id.ll_gh, 3)
        }
        ll_wgj?.setOnClickListener {
            selectCurrentPosition?.selectCurrentPosition(R.id.ll_wgj, 4)
        }
        ll_leave_message?.setOnClickListener {
            // The click path calls the permission check with true, while setFormData uses false.
            // The callback fires only when the check returns true.
            if (FunctionPermissions.webSiteInteraction(true)) {
                // For index 5, and likewise index 6 below, the id passed is that of the count
                // TextView rather than the row container.
                selectCurrentPosition?.selectCurrentPosition(R.id.tv_leave_message_number, 5)
            }
        }
        ll_facebook_leads?.setOnClickListener {
            if (FunctionPermissions.facebookLeadsManager(true)) {
                selectCurrentPosition?.selectCurrentPosition(R.id.tv_facebook_leads_number, 6)
            }
        }
    }

    /**
     * With permission and a non-null count, the count is shown. With permission but a null count,
     * the previous text is left as it is. Without permission, the default_gang_gang placeholder
     * replaces the number.
     */
    fun setFormData(data: FormOrderNumberData) {
        val webSiteInteraction = FunctionPermissions.webSiteInteraction(false)
        val facebookLeadsManager = FunctionPermissions.facebookLeadsManager(false)
        if (webSiteInteraction) {
            data.webCount?.let { tv_leave_message_number?.text = it }
        } else {
            tv_leave_message_number?.text = resources.getString(R.string.default_gang_gang)
        }

        if (facebookLeadsManager) {
            data.leadsCount?.let { tv_facebook_leads_number?.text = it }
        } else {
            tv_facebook_leads_number?.text = resources.getString(R.string.default_gang_gang)
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one for all seven rows.
     */
    fun setOnSelectCurrentPosition(selectCurrentPosition: ClickCurrentPosition) {
        this.selectCurrentPosition = selectCurrentPosition
    }

    /**
     * Writes the five CRM counters with toString, without any permission check. For example, a
     * pendingMailCount of 3 shows "3". The website and Facebook rows are left untouched and are
     * only filled by setFormData.
     */
    fun setdata(item: WorkbenchData) {
        item.pendingMailCount.also { tv_dcl_email_number?.text = it.toString() }
        item.pendingClueCount.also { tv_dcl_clue_number?.text = it.toString() }
        item.pendingCompanyCount.also { tv_dcl_customer_number?.text = it.toString() }
        item.retreatIntoHighSeasCompanyCount.also { tv_gh_customer_number?.text = it.toString() }
        item.nonFollowupCompanyCount.also { tv_wgj_customer_number?.text = it.toString() }
    }
}
