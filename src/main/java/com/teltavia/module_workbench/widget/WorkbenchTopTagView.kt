/*
 * A compound view that inflates a layout holding four tappable tiles, each a container paired with
 * a number label. The constructors chain down to the three-argument one, which inflates the
 * layout, looks up the children and sets click listeners that open list screens through
 * RouterUtil. setdata later fills the labels from a WorkbenchData. It depends on construction
 * having run first, because the label fields are assigned only there. All fields are nullable and
 * used through safe calls, so an id missing from the layout leaves that tile blank instead of
 * throwing.
 */
package com.teltavia.module_workbench.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.teltavia.common_core.R
import com.teltavia.common_core.bean.WorkbenchData
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.router.RouterUtil

/**
 * The first two constructors pass null attrs and a zero default style, so all lookup and listener
 * setup happens in the three-argument constructor.
 */
class WorkbenchTopTagView:LinearLayout {
    private  var cs_clue_number :ConstraintLayout?=null
    private  var cs_clue_gh :ConstraintLayout?=null
    private  var cs_customer_number :ConstraintLayout?=null
    private  var cs_customer_gh :ConstraintLayout?=null

    private  var tv_clue_number :TextView?=null
    private  var tv_clue_gh_number :TextView?=null
    private  var tv_customer_number :TextView?=null
    private  var tv_customer_gh_number :TextView?=null

    private var ll_near_by_location:LinearLayout?=null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated layout to this LinearLayout and returns
        // it, so the lookups below search this view's own children.
        val view= inflater.inflate(com.teltavia.module_workbench.R.layout.view_work_bench_top_tag, this)
        cs_clue_number=view.findViewById(com.teltavia.module_workbench.R.id.cs_clue_number)
        cs_clue_gh=view.findViewById(com.teltavia.module_workbench.R.id.cs_clue_gh)
        cs_customer_number=view.findViewById(com.teltavia.module_workbench.R.id.cs_customer_number)
        cs_customer_gh=view.findViewById(com.teltavia.module_workbench.R.id.cs_customer_gh)
        tv_clue_number=view.findViewById(com.teltavia.module_workbench.R.id.tv_clue_number)
        tv_clue_gh_number=view.findViewById(com.teltavia.module_workbench.R.id.tv_clue_gh_number)
        tv_customer_number=view.findViewById(com.teltavia.module_workbench.R.id.tv_customer_number)
        tv_customer_gh_number=view.findViewById(com.teltavia.module_workbench.R.id.tv_customer_gh_number)

        // The customer tiles pass 11 and 12 as the first launch argument. The clue tile further
        // down also passes 12, but through a different launch method that takes one more argument.
        cs_customer_number?.setOnClickListener {
            //客户列表
            RouterUtil.launchCustomerListActivity(11,null,null)
        }
        cs_customer_gh?.setOnClickListener {
            //公海客户
            RouterUtil.launchCustomerListActivity(12,null,null)
        }
        cs_clue_number?.setOnClickListener {
            //我的线索
        }
        cs_clue_gh?.setOnClickListener {
            //公海线索
           RouterUtil.launchClueListActivity(12, null, null, null)
        }



    }

    /**
     * Each count is checked on its own. A positive value is shown as its digits, and zero or a
     * negative value falls back to the shared placeholder string. For example, markClueCount 5
     * shows "5", and markClueCount 0 shows the placeholder.
     */
    fun setdata(data: WorkbenchData){
        var markClueCount = data.markClueCount
        if(markClueCount>0){
            tv_clue_number?.text=markClueCount.toString()
        }else{
            tv_clue_number?.text=CommonUtil.getString(R.string.default_gang_gang)
        }

        val highseasClueCount = data.highseasClueCount
        if(highseasClueCount>0){
            tv_clue_gh_number?.text=highseasClueCount.toString()
        }else{
            tv_clue_gh_number?.text=CommonUtil.getString(R.string.default_gang_gang)
        }

        val markCompanyCount = data.markCompanyCount
        if(markCompanyCount>0){
            tv_customer_number?.text=markCompanyCount.toString()
        }else{
            // Unlike the other three counts, the customer count falls back to the literal "0"
            // instead of the placeholder string.
            tv_customer_number?.text="0"
        }
        val highseasCompanyCount = data.highseasCompanyCount
        if(highseasCompanyCount>0){
            tv_customer_gh_number?.text=highseasCompanyCount.toString()
        }else{
            tv_customer_gh_number?.text=CommonUtil.getString(R.string.default_gang_gang)
        }

    }
}
