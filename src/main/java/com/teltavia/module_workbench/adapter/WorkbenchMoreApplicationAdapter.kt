/*
 * A banner pager adapter where each page holds a list of workbench application entries. Each bind
 * builds a new WorkbenchApplicationAdapter in a 5-column grid for that page's list. A tap on any
 * cell sends the tapped entity to the shared WorkBenchApplicationSelectPosition listener, so the
 * host does not need to know which page the tap came from.
 */
package com.teltavia.module_workbench.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.WorkbenchApplicationEntity
import com.teltavia.module_workbench.R
import com.teltavia.module_workbench.workbench.common.WorkBenchApplicationSelectPosition
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class WorkbenchMoreApplicationAdapter @JvmOverloads constructor(
    var mContext: Context?,
    var listener: WorkBenchApplicationSelectPosition
) : BaseBannerAdapter<List<WorkbenchApplicationEntity>>() {


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_workbench_application_parent_view
    }

    override fun bindData(
        holder: BaseViewHolder<List<WorkbenchApplicationEntity>>?,
        data: List<WorkbenchApplicationEntity>?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder is skipped, and the page then stays unbound.
        if (holder != null) {
            val recyclerView = holder.findViewById<RecyclerView>(R.id.recycler_view)
            val adapter = WorkbenchApplicationAdapter()
            // With five columns, a page of 8 entries fills one row of 5 and a second row of 3.
            val gridLayoutManager = GridLayoutManager(mContext, 5)
            recyclerView?.layoutManager = gridLayoutManager
            recyclerView?.adapter = adapter
            // The nullable cast lets null data through. Non-null data must be a mutable list at
            // runtime for the cast to succeed.
            adapter.setNewInstance(data as MutableList<WorkbenchApplicationEntity>?)

            // The lambda's adapter shadows the outer one, and childIndex is the position within
            // this page. The listener therefore receives the entity itself rather than an index.
            adapter.setOnItemClickListener { adapter, view, childIndex ->
                val workbenchApplicationEntity =
                    adapter.data[childIndex] as WorkbenchApplicationEntity
                listener.selectCurrentPosition(workbenchApplicationEntity)
            };
        }
    }
}
