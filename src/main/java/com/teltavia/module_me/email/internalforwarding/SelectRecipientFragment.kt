/*
 * Lets the user walk a tree of recipient groups and people one level at a time and toggle which
 * ones are selected. Each level is a new instance of this fragment, stacked on the back stack. It
 * gets its breadcrumb names and its rows through arguments, which onArgumentAction stores and
 * initAdapter then hands to the breadcrumb and content adapters. A tap on a row either opens the
 * next level or flips that row's selection status in place. After every change the view model is
 * told about the change, so it can update parent and total selection state.
 */
package com.teltavia.module_me.email.internalforwarding

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.common_core.bean.CHOOSE_NONE
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.SelectRecipientAdapter
import com.teltavia.module_me.adapter.SelectRecipientTopAdapter
import com.teltavia.module_me.databinding.FragmentSelectRecipientLayoutBinding
import com.teltavia.module_me.email.model.EmailRecipientViewModel

class SelectRecipientFragment :
    BaseVmDbFragment<EmailRecipientViewModel, FragmentSelectRecipientLayoutBinding>() {


    /**
     * Breadcrumb adapter; each label is one level above this one, and the last label is this
     * level.
     */
    private var topAdapter: SelectRecipientTopAdapter? = null
    private var topList: ArrayList<String> = ArrayList()
    private var beginTransaction: FragmentTransaction? = null
    /**
     * Rows for this level, taken from the arguments; null when the "contentList" argument is
     * missing.
     */
    private var contentList: MutableList<EmailRecipientData>? = null
    private var contentAdapter: SelectRecipientAdapter? = null


    override fun getLayoutId() = R.layout.fragment_select_recipient_layout


    override fun initView() {
        super.initView()
        initAdapter()
    }

    /**
     * Passes the rows currently in the content adapter to the view model after any toggle, and
     * again in onResume.
     */
    private fun changeCreateAllSelect() {
        val list = contentAdapter?.data
        mViewModel.notifyCustomAllItemView(list)
    }

    private fun changeNodeCheckStatus(data: EmailRecipientData) {
        // Type 0 is a group and any other type is a person. A group row with isAllItemFlag acts as
        // the select-all switch for the whole level.
        if (data.type == 0) {
            //类型为组
            if (data.isAllItemFlag) {
                //类型为全选
                val data1 = contentAdapter?.data
                // When select-all is already CHOOSE_ALL, every row and all their descendants
                // become CHOOSE_NONE; from any other status, all become CHOOSE_ALL.
                if (data.isSelectStatus == CHOOSE_ALL) {
                    //当前条目已经为全选
                    selectAllChildData(data1, CHOOSE_NONE)
                } else {
                    //当前条目未全选
                    selectAllChildData(data1, CHOOSE_ALL)
                }
            } else {
                //不是全选
                if (data.isSelectStatus == CHOOSE_ALL) {
                    //当前条目已经为全选
                    selectCurrentItem(data, CHOOSE_NONE)
                } else {
                    //当前条目未全选
                    selectCurrentItem(data, CHOOSE_ALL)
                }
                changeCreateAllSelect()
            }
        } else {
            //联系人不存在二级界面
            if (data.isSelectStatus == CHOOSE_NONE) {
                data.isSelectStatus = CHOOSE_ALL
            } else {
                data.isSelectStatus = CHOOSE_NONE
            }
            changeCreateAllSelect()
        }
        // The whole list is redrawn because one toggle can change many rows at once.
        contentAdapter?.notifyDataSetChanged()
        mViewModel.selectAllParentList(data)
        mViewModel.recordSelectNum()

    }

    /**
     * 选择取消全部item
     */
    private fun selectAllChildData(list: List<EmailRecipientData>?, CHOOSE_ALL: Int) {
        list?.forEach {
            selectCurrentItem(it, CHOOSE_ALL)
        }
    }

    private fun selectCurrentItem(data: EmailRecipientData, CHOOSE_ALL: Int) {
        data.isSelectStatus = CHOOSE_ALL
        // Recurses depth-first into subDepts, so a group's status reaches every nested department;
        // a null or empty subDepts ends that branch.
        if (data.subDepts != null && (data.subDepts?.size ?: 0) > 0) {
            selectAllChildData(data.subDepts, CHOOSE_ALL)
        }
    }

    private fun initAdapter() {
        mDataBinding?.let {
            topAdapter = SelectRecipientTopAdapter()
            val manager = LinearLayoutManager(requireContext())
            manager.orientation = LinearLayoutManager.HORIZONTAL
            it.rvTop.layoutManager = manager
            it.rvTop.adapter = topAdapter
            topAdapter?.setOnItemClickListener { adapter, view, position ->
                jumpTopFragment(position)
            }
            topAdapter?.setNewInstance(topList)
            // Scrolls to the last label, which is the current level.
            it.rvTop.scrollToPosition(topList.size - 1)

            contentAdapter = SelectRecipientAdapter()
            it.recyclerView.adapter = contentAdapter
            contentAdapter?.setNewInstance(contentList)


            contentAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val data = contentAdapter?.data
                val data1 = data?.get(position) as EmailRecipientData
                when (view.id) {
                    R.id.ll_parent -> {
                        val name = data1.name
                        val type = data1.type
                        // Tapping a group's row opens its children, while its iv_select toggles
                        // it. A person has no child level, so either tap toggles it.
                        if (type == 0) {
                            //为组
                            if (data1.isAllItemFlag) {
                                //全选 反选
                                changeNodeCheckStatus(data1)
                            } else {
                                //跳转到下一层
                                jumpItemChild(name, data1)
                            }
                        } else {
                            //为人
                            changeNodeCheckStatus(data1)
                        }

                    }

                    R.id.iv_select -> {
                        changeNodeCheckStatus(data1)
                    }
                }
            }
        }
    }

    private fun jumpTopFragment(i: Int) {
        val backStackEntryCount = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        // Pops backStackEntryCount minus the tapped position. For example, with 3 entries, tapping
        // position 1 pops 2 of them. When the position is greater than or equal to the count,
        // nothing is popped.
        val i2 = backStackEntryCount - i
        for (i2 in 0..<i2) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    fun jumpItemChild(name: String?, item: EmailRecipientData) {
        beginTransaction = activity?.supportFragmentManager?.beginTransaction()
        val selectRecipientFragment = SelectRecipientFragment()
        val bundle = Bundle()
        // The breadcrumb name is added to a copy of this fragment's topList before it is handed to
        // the child. A null name shows as an empty label.
        val childTopList = ArrayList(topList)
        childTopList.add(name ?: "")
        // The child's rows come from the view model for the tapped item.
        val list = mViewModel.addFragment(item)
        bundle.putStringArrayList("topList", childTopList)
        bundle.putSerializable("contentList", list)
        selectRecipientFragment.arguments = bundle
        // The new level replaces this one in fl_content, tagged with the group name. It goes on
        // the back stack, so Back or a breadcrumb tap returns to this level.
        beginTransaction?.replace(R.id.fl_content, selectRecipientFragment, name)
        beginTransaction?.addToBackStack("emailRecipient")
        beginTransaction?.commit()
    }

    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        contentList =
            arguments?.getSerializable("contentList") as MutableList<EmailRecipientData>?
        topList.clear()
        topList.addAll(arguments?.getStringArrayList("topList") ?: ArrayList())
    }

    override fun onResume() {
        super.onResume()
        // The adapter is null until initView runs. Refreshing here shows selections changed in a
        // child level after it is popped.
        if (contentAdapter != null) {
            changeCreateAllSelect()
            contentAdapter?.notifyDataSetChanged()
        }

    }


}
