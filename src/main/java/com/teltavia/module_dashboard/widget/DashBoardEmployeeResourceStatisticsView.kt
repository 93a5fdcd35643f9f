/*
 * Shows a horizontally scrolling table of per-employee resource counts and turns taps on count
 * cells into list-screen launches filtered to that employee. Construction inflates the layout,
 * sets the header row from string resources and binds an adapter to mList. setData later refills
 * that same list in place and stores the Bundle passed along with each launch. Taps read the
 * tapped row through getUserList, so setData must run before any taps.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.teltavia.common_core.bean.HeadUserInfo
import com.teltavia.common_core.bean.PersonResItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.resStrList
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.widget.hrv.HRecyclerView
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.DashBoardEmployeeResAdapter

/**
 *@use: 仪表盘员工资源
 */
class DashBoardEmployeeResourceStatisticsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var inflate: View? = null
    private var h_view: HRecyclerView?=null
    private var mAdapter: DashBoardEmployeeResAdapter? = null
    /**
     * The adapter is built over this list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private val mList = mutableListOf<PersonResItem>()
    private var ll_see_all:LinearLayout?=null
    private var mBundle:Bundle?=null

    init {
        inflate = LayoutInflater.from(context).inflate(R.layout.dashboard_employee_resource_view, this)
        h_view = inflate?.findViewById(R.id.h_view)
        ll_see_all = inflate?.findViewById(R.id.ll_see_all)

        initAdapter()

    }

    /**
     * Wraps the row's user in a one-element list, and a missing userId becomes 0. pos must be a
     * valid index into mList.
     */
    private fun getUserList(pos:Int):List<HeadUserInfo>{
        val item = mList[pos]
        val nameList = mutableListOf<HeadUserInfo>()
        item?.let {
            nameList.add(HeadUserInfo(item.userId?.toInt()?:0,item.userName))
        }
        return nameList
    }

    private fun initAdapter() {
        // The header gets a single employee title plus the titles from the string array.
        val headList = arrayOf(resStr(R.string.employee))
        val contentlList = resStrList(R.array.employee_res_str)
        h_view?.setHeaderListData(contentlList, headList)

        mAdapter = DashBoardEmployeeResAdapter(context, mList, R.layout.hrv_move_layout, object : DashBoardEmployeeResAdapter.OnItemClickListener {
            override fun onItemChildClickListener(adapter: DashBoardEmployeeResAdapter, v: View, pos: Int) {
                val userList = getUserList(pos)
                // Each tapped cell id picks a target screen and a type code; for example tv_5
                // opens the customer list with type 2. Other ids do nothing. mBundle stays null
                // until setData runs.
                when(v.id){
                    // 线索
                    R.id.tv_3->{
                        RouterUtil.launchClueListActivity(1, null, userList, mBundle)
                    }
                    // 客户
                    R.id.tv_4->{
                        RouterUtil.launchCustomerListActivity(1, userList, mBundle)
                    }
                    // 公海
                    R.id.tv_5->{
                        RouterUtil.launchCustomerListActivity(2, userList, mBundle)
                    }
                    // 新询盘
                    R.id.tv_6->{
                        RouterUtil.launchInquiryListActivity(1, null, userList, mBundle)
                    }
                    // 新买点
                    R.id.tv_7->{
                        RouterUtil.launchInquiryListActivity(3, null, userList, mBundle)
                    }
                    // 沉睡买点
                    R.id.tv_8->{
                        RouterUtil.launchInquiryListActivity(6, null, userList, mBundle)
                    }
                }
            }
        })
        h_view?.setAdapter(mAdapter)

    }

    val llAll:LinearLayout? get() {
        return ll_see_all
    }

    /**
     * Stores the bundle for later taps, then refills the shared list and redraws all rows.
     */
    fun setData(list:MutableList<PersonResItem>,bundle: Bundle){
        mBundle = bundle
        mList.clear()
        mList.addAll(list)
        mAdapter?.notifyDataSetChanged()
    }
}
