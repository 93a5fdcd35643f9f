/*
 * Shows the recipients passed in under the extra "selectRecipientList", lets the user remove any
 * of them, and returns the removed ones to the caller. initIntentData fills selectRecipientList,
 * initView builds the adapter and listeners, and initData fills the adapter with the list from the
 * view model's filterList. Removed recipients collect in removeRecipientList until the top-bar
 * right button returns them with RESULT_OK.
 */
package com.teltavia.module_me.department

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.HasSelectDepartmentAdapter
import com.teltavia.module_me.databinding.ActivityHasHeadDepartmentBinding
import com.teltavia.module_me.department.model.HeadDepartmentViewModel
import java.io.Serializable

/**
 * 文件描述：已选择部门人员的列表显示
 *
 */
class HasHeadDepartmentActivity :
    BaseVmDbActivity<HeadDepartmentViewModel, ActivityHasHeadDepartmentBinding>() {

    /**
     * Stays null when the extra is missing, and then initData leaves the list empty.
     */
    private var selectRecipientList: MutableList<EmailRecipientData>? = null

    /**
     * Holds the same objects as the removed rows, with selectStatus already reset. The whole list
     * is sent back, so a screen with no removals returns an empty list.
     */
    private val removeRecipientList = mutableListOf<EmailRecipientData>() //删除已选择的人员
    private var mAdapter: HasSelectDepartmentAdapter? = null

    private fun initAdapter() {
        mAdapter = HasSelectDepartmentAdapter()

        mDataBinding.recyclerView.run {
            addItemDecoration(
                LineItemDecorationLeftRight(
                    this@HasHeadDepartmentActivity,
                    DensityUtil.dp2px(16f),
                    DensityUtil.dp2px(16f)
                )
            )
        }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mDataBinding.recyclerView.adapter = mAdapter
        mAdapter?.run {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_remove -> {
                        // The row is read before removeAt shifts later rows into this position.
                        val recipientData = mAdapter?.data?.get(position)
                        recipientData?.run {
                            // The value 0 marks the recipient as no longer selected for the
                            // caller.
                            selectStatus = 0
                            removeRecipientList.add(this)
                        }
                        mAdapter?.removeAt(position)

                        // A null data list compares unequal to 0, so no empty view is set in that
                        // case.
                        val isEmpty = mAdapter?.data?.size == 0
                        if (isEmpty) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(this@HasHeadDepartmentActivity))
                        }

                    }
                }
            }
        }
    }

    private fun initListeners() {

        mDataBinding.topBar.tv_right.setOnClickListener {

            val intent = Intent().apply {
                // mutableListOf gives an ArrayList, which is Serializable, so this cast succeeds.
                putExtra("removeRecipientList", removeRecipientList as Serializable)
            }
            // The result is set before finish so that it reaches the launching activity.
            setResult(RESULT_OK, intent)
            finish()
        }

    }


    /**
     * For example, a count of 3 shows the has_select string followed by "(3)".
     */
    private fun initTitleStr(count: Int) {
        mDataBinding.topBar.tv_title.text =
            "${resStr(R.string.has_select)}($count)"
    }

    override fun finish() {
        super.finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_has_head_department


    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra gives null, which leaves selectRecipientList unset.
        val getIntent =
            intent.getSerializableExtra("selectRecipientList") as List<EmailRecipientData>?
        getIntent?.let { selectRecipientList = it as MutableList<EmailRecipientData> }
        mDataBinding.topBar.tv_right.isSelected = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    override fun initData() {
        super.initData()

        selectRecipientList?.let {
            // The view model's filtered list, not the raw extra, fills the adapter. If mAdapter is
            // null, this step is skipped without any error.
            val head = mViewModel.filterList(it)
            mAdapter?.setNewInstance(head)
        }
    }


}
