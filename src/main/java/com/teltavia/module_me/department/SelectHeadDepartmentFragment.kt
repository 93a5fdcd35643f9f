/*
 * Shows one level of the department tree, with the rows and breadcrumb trail taken from the
 * arguments. A horizontal breadcrumb list pops back to an earlier level. Tapping a department row
 * opens a new fragment level for its children, or toggles its selection when it has none. A row
 * flagged as the all item selects or clears every row of the level. After each toggle the all row
 * is recomputed through the view model and the selection string is rebuilt.
 */
package com.teltavia.module_me.department

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.common_core.bean.CHOOSE_NONE
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.SelectHeadDepartmentAdapter
import com.teltavia.module_me.adapter.SelectRecipientTopAdapter
import com.teltavia.module_me.databinding.FragmentSelectRecipientLayoutBinding
import com.teltavia.module_me.department.model.HeadDepartmentViewModel

class SelectHeadDepartmentFragment :
    BaseVmDbFragment<HeadDepartmentViewModel, FragmentSelectRecipientLayoutBinding>() {
    private var topAdapter: SelectRecipientTopAdapter? = null
    private var contentAdapter: SelectHeadDepartmentAdapter? = null
    private var beginTransaction: FragmentTransaction? = null

    /**
     * Breadcrumb labels, one per level. jumpItemChild appends to this same list before handing it
     * to the child.
     */
    private var topList = arrayListOf<String>()
    private var contentList: MutableList<EmailRecipientData>? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_select_recipient_layout
    }

    override fun initView() {
        super.initView()
        initAdapter()
    }

    /**
     * Empty lists are skipped; otherwise the view model recomputes the all row's state from the
     * current rows.
     */
    private fun changeCreateAllSelect() {
        contentAdapter?.data?.let {
            if (it.size > 0) {
                mViewModel.notifyCustomAllItemView(it)
            }
        }
    }

    /**
     * Only type 0 rows toggle, and other types just refresh. On the all row, CHOOSE_ALL sets every
     * row to CHOOSE_NONE, and any other status sets them all to CHOOSE_ALL. A single row in any
     * status other than CHOOSE_ALL becomes CHOOSE_ALL, so a partial state turns into a full
     * selection.
     */
    private fun changeNodeCheckStatus(data: EmailRecipientData) {
        if (data.type == 0) {
            if (data.isAllItemFlag) {
                //点击全部
                val dataList = contentAdapter?.data
                if (data.isSelectStatus == CHOOSE_ALL) {
                    selectAllChildData(dataList, CHOOSE_NONE)
                } else {
                    selectAllChildData(dataList, CHOOSE_ALL)
                }
            } else {
                if (data.isSelectStatus == CHOOSE_ALL) {
                    selectCurrentItem(data, CHOOSE_NONE)
                } else {
                    selectCurrentItem(data, CHOOSE_ALL)
                }
                changeCreateAllSelect()
            }
        }
        // Each path ends by redrawing the list and rebuilding the selection string the activity
        // observes.
        contentAdapter?.notifyDataSetChanged()
        mViewModel.recordSelectNumStr()
    }

    private fun initAdapter() {
        mDataBinding?.run {
            topAdapter = SelectRecipientTopAdapter()
            rvTop.layoutManager = LinearLayoutManager(this@SelectHeadDepartmentFragment.requireContext()).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            rvTop.adapter = topAdapter
            topAdapter?.setOnItemClickListener { adapter, view, position ->
                jumpTopFragment(position)
            }
            topAdapter?.setNewInstance(topList)
            // Scrolls to the last crumb, which is the current level.
            rvTop.scrollToPosition(topList.size - 1)

            contentAdapter = SelectHeadDepartmentAdapter()
            recyclerView.adapter = contentAdapter
            contentAdapter?.setNewInstance(contentList)
            // A tap on ll_parent may open a level; a tap on iv_select always toggles the row in
            // place.
            contentAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val item = contentAdapter?.data?.get(position)!!
                when (view.id) {
                    R.id.ll_parent -> {
                        val name = item.name
                        if (item.type == 0) {//0 部门
                            if (item.isAllItemFlag) {
                                //点击全部
                                changeNodeCheckStatus(item)
                            } else {
                                // An empty child list marks a leaf, which is toggled instead of
                                // opened.
                                val addFragment = mViewModel.addFragment(item)
                                if (addFragment.size > 0) {
                                    jumpItemChild(name, item)
                                } else {
                                    changeNodeCheckStatus(item)
                                }
                            }
                        }
                    }
                    R.id.iv_select -> {
                        changeNodeCheckStatus(item)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Pops back stack entries until crumb i is on top. For example, two levels deep there are 2
     * entries and 3 crumbs; tapping crumb 0 pops 2 entries to reach the root, and tapping crumb 2
     * pops none. A count of zero or less skips the loop.
     */
    private fun jumpTopFragment(i: Int) {
        val backEntry = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        val toInt = backEntry - i
        for (j in 0 until toInt) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * A null list is left unchanged.
     */
    private fun selectAllChildData(data: MutableList<EmailRecipientData>?, selectStatus: Int) {
        data?.let {
            for (item in it) {
                item.isSelectStatus = selectStatus
            }
        }
    }


    private fun selectCurrentItem(data: EmailRecipientData, selectStatus: Int) {
        data.isSelectStatus = selectStatus
    }


    /**
     * Asks addFragment for the children again and replaces the content with a new level tagged by
     * the title. It also pushes one "emailRecipient" back stack entry, which jumpTopFragment and
     * the activity's back key handling count.
     */
    fun jumpItemChild(title: String?, item: EmailRecipientData) {
        beginTransaction = activity?.supportFragmentManager?.beginTransaction()
        val selectHeadDepartmentFragment = SelectHeadDepartmentFragment()
        val bundle = Bundle()
        topList.add(title ?: "")
        val addFragment = mViewModel.addFragment(item)
        bundle.putStringArrayList("topList", topList)
        bundle.putSerializable("contentList", addFragment)
        selectHeadDepartmentFragment.arguments = bundle
        beginTransaction?.replace(R.id.fl_content, selectHeadDepartmentFragment, title)
        beginTransaction?.addToBackStack("emailRecipient")
        beginTransaction?.commit()
    }

    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        contentList = arguments?.getSerializable("contentList") as MutableList<EmailRecipientData>?
        topList.clear()
        topList.addAll(arguments?.getStringArrayList("topList") ?: arrayListOf())
    }

    override fun onResume() {
        super.onResume()
        //返回本页时刷新全选状态和列表
        if (contentAdapter != null) {
            changeCreateAllSelect()
            contentAdapter?.notifyDataSetChanged()
        }
    }
}
