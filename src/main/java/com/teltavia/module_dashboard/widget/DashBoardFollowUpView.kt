/*
 * Lists customer follow-up records and opens a customer's detail screen when one is tapped.
 * Construction inflates the layout, creates the FollowUpAdapter and registers the click handler.
 * setData then replaces the adapter's data with the bean's list. The click handler reads the
 * adapter's current data, so it matches the most recent setData call.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.CustomerFollowupBean
import com.teltavia.common_core.bean.CustomerFollowupItem
import com.teltavia.common_core.common.callback.MarketIngSmallEmptyView
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.FollowUpAdapter

/***
 * 跟进数据
 */
class DashBoardFollowUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var inflate: View? = null
    private var follow_up_recycler_view: RecyclerView? = null
    private var followUpAdapter: FollowUpAdapter? = null

    init {
        inflate = LayoutInflater.from(context).inflate(R.layout.dashboard_follow_up_view, this)

        follow_up_recycler_view = inflate?.findViewById(R.id.follow_up_recycler_view)

        initAdapter()
    }

    private fun initAdapter() {
        followUpAdapter = FollowUpAdapter()
        follow_up_recycler_view?.adapter = followUpAdapter

        followUpAdapter?.setOnItemClickListener { adapter, view, position ->
            run {
                // position indexes the adapter's current data. The company id is passed as a
                // string, with 0 as the second argument.
                val item: CustomerFollowupItem? = followUpAdapter?.data?.get(position)
                item?.let {
                    RouterUtil.launchCustomerInfoActivity(item.companyId.toString(),0)
                }
            }
        }
    }


    fun setData(data: CustomerFollowupBean) {
        val list = data.list
        // Only a non-null empty list installs the empty view. A null list skips that step but is
        // still passed to the adapter.
        if (list!=null&&list.size == 0) {
            followUpAdapter?.setEmptyView(MarketIngSmallEmptyView(context))
        }
        followUpAdapter?.setNewInstance(list)
    }
}
