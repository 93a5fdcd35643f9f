/*
 * Shows one level of a file tree as a list, with a horizontal breadcrumb row above it, and lets
 * the user either preview files or tick files and folders for selection. Opening a folder pushes a
 * new instance of this same fragment onto the activity's back stack. The new instance receives the
 * extended breadcrumb and the folder's children, as the view model's addFragment returns them,
 * through its arguments. Tapping a breadcrumb pops back stack entries to return to that level.
 * Selection changes update the item objects directly, then ask the view model to update parent
 * state and the selected count.
 */
package com.teltavia.module_me.email.databasefile

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.common_core.bean.CHOOSE_NONE
import com.teltavia.common_core.bean.EmailDatabaseFileItem
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.SelectDatabaseFileAdapter
import com.teltavia.module_me.adapter.SelectRecipientTopAdapter
import com.teltavia.module_me.databinding.FragmentSelectDatabaseLayoutBinding
import com.teltavia.module_me.email.model.EmailDatabaseFileViewModel

/**
 * isFileLib is passed on to the adapter and to every child instance, so the whole navigation chain
 * stays in one mode.
 */
class SelectEmailDatabaseFileFragment(var isFileLib: String) :
    BaseVmDbFragment<EmailDatabaseFileViewModel, FragmentSelectDatabaseLayoutBinding>() {

    private var beginTransaction: FragmentTransaction? = null
    private var topAdapter: SelectRecipientTopAdapter? = null
    private var contentAdapter: SelectDatabaseFileAdapter? = null
    /**
     * Holds the path of folder names from the root down to this level. The breadcrumb adapter is
     * given this same list.
     */
    private var topList = ArrayList<String>()


    /**
     * Holds the items for this level, read from the arguments. It stays null when no list was
     * passed.
     */
    private var contentList: MutableList<EmailDatabaseFileItem>? = null


    override fun getLayoutId(): Int = R.layout.fragment_select_database_layout

    override fun initView() {
        super.initView()
        initAdapter()
    }

    /**
     * Both adapters are filled from topList and contentList as they stand at this moment, so
     * onArgumentAction must already have filled them.
     */
    private fun initAdapter() {

        mDataBinding?.let {
            topAdapter = SelectRecipientTopAdapter()
            val linearLayoutManager = LinearLayoutManager(requireContext())
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            it.rvTop.layoutManager = linearLayoutManager
            it.rvTop.adapter = topAdapter
            topAdapter?.setOnItemClickListener { adapter, view, position ->
                jumpTopFragment(position)
            }
            topAdapter?.setNewInstance(topList)
            // Scrolls to the last breadcrumb, which is the current folder.
            it.rvTop.scrollToPosition(topList.size - 1)


            contentAdapter = SelectDatabaseFileAdapter(isFileLib)
            it.recyclerView.adapter = contentAdapter
            it.recyclerView.addItemDecoration(
                LineItemDecorationLeftRight(
                    requireActivity(),
                    DensityUtil.dp2px(16F), DensityUtil.dp2px(16F)
                )
            )
            contentAdapter?.setNewInstance(contentList)
            // Items are fetched from the adapter's data by position and cast, so the click always
            // works on the object the row shows.
            contentAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val data = contentAdapter?.data?.get(position) as EmailDatabaseFileItem

                // 资料库模式下点击文件为预览，其他模式下切换选中状态
                if (isFileLib == "10")
                    when (view.id) {
                        R.id.cs_parent -> {
                            val filename = data.filename
                            if (data.isFolder() == 1) {
                                jumpItemChild(filename, data)
                            } else {
                                clickItemParams(data)
                                BuriedPoint.event("databaseFile", "应用中心-工具栏-预览资料库文件")
                            }
                        }
                    }
                else
                    when (view.id) {
                        R.id.cs_parent -> {

                            val filename = data.filename
                            if (data.isFolder() == 1) {

                                jumpItemChild(filename, data)
                            } else {
                                changeNodeCheckStatus(data)

                            }

                        }
                        R.id.iv_select -> {
                            changeNodeCheckStatus(data)
                        }
                    }
            }


        }


    }

    /**
     * A folder is set to none only when it is fully chosen. Any other state, including partial,
     * becomes all, and the new state is applied to every descendant. A file simply flips between
     * none and all.
     */
    private fun changeNodeCheckStatus(data: EmailDatabaseFileItem) {
        if (data.isFolder() == 1) {
            if (data.isSelectStatus() == CHOOSE_ALL) {
                selectCurrentItem(data, CHOOSE_NONE)
            } else {
                selectCurrentItem(data, CHOOSE_ALL)
            }
        } else {
            if (data.isSelectStatus() == CHOOSE_NONE) {

                data.setSelectStatus(CHOOSE_ALL)
            } else {
                data.setSelectStatus(CHOOSE_NONE)
            }
        }
        // The whole list is redrawn because a folder change can affect many rows.
        contentAdapter?.notifyDataSetChanged()

        // Runs after the item's own state is set, so the view model sees the new value when it
        // updates the parents and recounts the selection.
        mViewModel?.selectAllParentList(data)
        mViewModel?.recordSelectNum()

    }

    /**
     * addFileLib is called only when the view model returns a non-empty parameter list.
     */
    private fun clickItemParams(it: EmailDatabaseFileItem) {
        var paramsList = mViewModel?.isFileLibClickItemParams(it)

        if (paramsList != null) {
            if (paramsList.isNotEmpty()) {
                mViewModel?.addFileLib(paramsList)
            }

        }

    }

    private fun selectAllChildData(data: MutableList<EmailDatabaseFileItem>?, type: Int) {
        data?.forEach {
            selectCurrentItem(it, type)
        }
    }

    /**
     * Recurses through childList via selectAllChildData, so every node in the subtree gets the
     * same type.
     */
    private fun selectCurrentItem(item: EmailDatabaseFileItem, type: Int) {
        item.setSelectStatus(type)

        if (item?.childList != null && item?.childList!!.size > 0) {

            selectAllChildData(item?.childList, type)
        }

    }

    fun jumpItemChild(s: String?, item: EmailDatabaseFileItem) {
        //跳转下一页
        beginTransaction = activity?.supportFragmentManager?.beginTransaction()
        val selectEmailDatabaseFileFragment = SelectEmailDatabaseFileFragment(isFileLib)
        val bundle = Bundle()
        // A null folder name is still added, as an empty breadcrumb, so the breadcrumb indexes
        // keep matching the back stack depth.
        topList.add(s ?: "")


        val list = mViewModel?.addFragment(item)

        bundle.putStringArrayList("topList", topList)
        bundle.putSerializable("contentList", list)
        selectEmailDatabaseFileFragment.arguments = bundle
        beginTransaction?.replace(R.id.fl_content, selectEmailDatabaseFileFragment, s)
        // Every level is added under the same back stack name, and jumpTopFragment relies on this
        // when it pops one entry per level.
        beginTransaction?.addToBackStack("emailDatabase")
        beginTransaction?.commit()
    }

    override fun onResume() {
        super.onResume()
        // Redraws on return, so selection changes made at deeper levels show here.
        contentAdapter?.notifyDataSetChanged()
    }


    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        contentList = arguments?.getSerializable("contentList")
                as MutableList<EmailDatabaseFileItem>?
        topList.clear()
        // The list is cleared and refilled so repeated argument handling does not add entries
        // twice.
        topList.addAll(arguments?.getStringArrayList("topList") ?: arrayListOf())

    }


    private fun jumpTopFragment(index: Int) {
        var num: Int = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        // Counts the levels to pop. For example, with 3 back stack entries and breadcrumb index 1,
        // count is 2, so two popBackStack calls are made.
        val count: Int = num - index
        for (i in 0 until count) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }
}
