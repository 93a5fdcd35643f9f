/*
 * Shows the recipients already chosen for internal forwarding, lets the user remove them one by
 * one, and returns both the remaining and the removed recipients to the caller. initIntentData
 * reads the list from the intent, initView builds the adapter and its remove handler, and initData
 * filters the list through the view model before filling the adapter. Removals update the title
 * count and collect the removed entries until the top-bar confirm button sends the result and
 * finishes.
 */
package com.teltavia.module_me.email.internalforwarding

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.HasSelectRecipientAdapter
import com.teltavia.module_me.databinding.ActivityHasSelectRecipientBinding
import com.teltavia.module_me.email.model.EmailRecipientViewModel
import java.io.Serializable

class HasSelectRecipientActivity :
    BaseVmDbActivity<EmailRecipientViewModel, ActivityHasSelectRecipientBinding>() {
    /**
     * Stays null when the intent has no such extra, and initData then fills nothing.
     */
    private var selectRecipientList: MutableList<EmailRecipientData>? = null
    private var mAdapter: HasSelectRecipientAdapter? = null
    /**
     * Gets one entry per tapped row and goes back to the caller under the key
     * "removeRecipientList".
     */
    private var removeRecipientList = mutableListOf<EmailRecipientData>()
    override fun initData() {
        super.initData()
        selectRecipientList?.let {
            // The title counts the filtered list, not the raw intent list.
            var list = mViewModel.filterList(it)
            initTitleStr(list.size)
            mAdapter?.setNewInstance(list)
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        selectRecipientList = intent.getSerializableExtra("selectRecipientList") as MutableList<EmailRecipientData>?
        mDataBinding.topBar.tv_right.isSelected = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_has_select_recipient
    }

    private fun initAdapter() {
        mAdapter = HasSelectRecipientAdapter()
        mDataBinding.recyclerView.run {
            addItemDecoration(LineItemDecorationLeftRight(this@HasSelectRecipientActivity, DensityUtil.dp2px(16f), DensityUtil.dp2px(16f)))
            layoutManager = LinearLayoutManager(this@HasSelectRecipientActivity).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = mAdapter
        }
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_remove -> {
                    // The item is read before removeAt, because afterwards the position points to
                    // the next row or to nothing.
                    mAdapter?.data?.get(position)?.let {
                        removeRecipientList.add(it)
                    }
                    mAdapter?.removeAt(position)
                    // With three rows, one removal leaves two, so the title shows 2.
                    var adapterSize = mAdapter?.data?.size ?: 0
                    initTitleStr(adapterSize)
                    // Removing the last row sets isEmpty and shows the empty view; nothing in this
                    // class resets isEmpty to false.
                    if (mAdapter?.data?.size == 0) {
                        isEmpty = true
                        mAdapter?.setEmptyView(MarketIngEmptyView(this))
                    }
                }
            }

        }

    }

    private var isEmpty = false
    private fun initListeners() {
        // 右上角，确定
        mDataBinding.topBar.tv_right.setOnClickListener {
            // Holds only the rows still in the adapter after removals.
            val selectRecipientList = mAdapter?.data
            setResult(RESULT_OK, Intent().apply {
                putExtra("removeRecipientList", removeRecipientList as Serializable)
                putExtra("selectRecipientList", selectRecipientList as Serializable)
                putExtra("isEmpty", isEmpty)
            })
            finish()
        }
    }


    override fun finish() {
        super.finish()
    }

    /**
     * The count goes into the has_select_number string as text.
     */
    private fun initTitleStr(adapterSize: Int) {
        mDataBinding.topBar.tv_title.text =
            resStr(R.string.has_select_number, "$adapterSize")
    }
}
