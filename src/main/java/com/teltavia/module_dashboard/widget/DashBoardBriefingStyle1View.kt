/*
 * Shows brief report items in a three-column grid. Construction inflates the layout into this
 * view, finds its RecyclerView and attaches a new adapter, and setData later replaces that
 * adapter's list. The adapter can be read from outside but is only assigned here.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.BriefReportItem
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.DashBoardBriefingAdapter

class DashBoardBriefingStyle1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr:Int=0
) : LinearLayout(context, attrs,defStyleAttr) {

    private var recyclerView:RecyclerView?=null
    var mAdapter:DashBoardBriefingAdapter?=null
        private set

    init {
        recyclerView = LayoutInflater.from(context).inflate(R.layout.dashboard_briefing_style1_view, this)?.findViewById(R.id.recycler_view)

        initView()
    }

    private fun initView(){
        mAdapter=DashBoardBriefingAdapter()
        // Three columns fill each row left to right, so six items make two rows.
        val layoutManager = GridLayoutManager(context, 3)
        recyclerView?.layoutManager=layoutManager
        recyclerView?.adapter=mAdapter
    }

    fun setData(list:MutableList<BriefReportItem>){
        // setNewInstance replaces the whole list rather than appending to it.
        mAdapter?.setNewInstance(list)
    }
}
