/*
 * Shows the recipients passed in the intent as a vertical list, lets the user remove them one at a
 * time and returns the outcome. Each removal moves the item from the adapter into
 * removeRecipientList and refreshes the count in the title. The right-hand top-bar button sends
 * back the remaining rows, the removed list and the isEmpty flag with RESULT_OK. It uses the same
 * keys that EmailInternalForwardingActivity reads in onActivityResult.
 */
package com.teltavia.module_me.email.internalforwarding

import android.app.Activity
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
import com.teltavia.module_me.adapter.HasSelectRecipientAdapter
import com.teltavia.module_me.databinding.ActivityHasSelectAccountBinding
import com.teltavia.module_me.email.model.EmailRecipientViewModel
import java.io.Serializable

/**
 * 已选收件人界面
 */
class HasSelectAccountActivity : BaseVmDbActivity<EmailRecipientViewModel, ActivityHasSelectAccountBinding>() {
    private var mAdapter: HasSelectRecipientAdapter? = null
    private var selectRecipientList: MutableList<EmailRecipientData>? = null
    /**
     * Starts empty, so the result always carries a list even when nothing was removed.
     */
    private var removeRecipientList: MutableList<EmailRecipientData> = mutableListOf()
    /**
     * Set once the adapter runs out of rows; nothing on this screen adds rows back, so it then
     * stays true.
     */
    private var isEmpty = false
    override fun getLayoutId(): Int {
        return R.layout.activity_has_select_account
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        intent.getSerializableExtra("selectRecipientList")?.let { selectRecipientList = it as MutableList<EmailRecipientData> }
        mDataBinding.topBar.tv_right.isSelected = false
    }

    override fun initData() {
        super.initData()
        // The adapter is reached with ?., so the list is shown only if initAdapter has already
        // created it.
        selectRecipientList?.let {
            val size = it.size
            initTitleStr(size)
            mAdapter?.setNewInstance(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        val binding = mDataBinding
        mAdapter = HasSelectRecipientAdapter()
        binding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this, DensityUtil.dp2px(16f), DensityUtil.dp2px(16f)))
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_remove -> {
                    //加入移除列表
                    val recipientData = mAdapter?.data?.get(position)
                    recipientData?.let { removeRecipientList.add(it) }
                    mAdapter?.removeAt(position)
                    var size = mAdapter?.data?.size ?: 0
                    initTitleStr(size)
                    val isNull = mAdapter?.data?.size == 0
                    if (isNull) {
                        isEmpty = true
                        mAdapter?.setEmptyView(MarketIngEmptyView(this))
                    }
                }
            }
        }
    }

    private fun initListeners() {
        mDataBinding.topBar.tv_right.setOnClickListener {
            //返回数据
            val addUserList = mAdapter?.data as Serializable
            val removeRecipientList = this.removeRecipientList as Serializable
            val intent = Intent()
            intent.putExtra("removeRecipientList", removeRecipientList) //移除的人
            intent.putExtra("selectRecipientList", addUserList) //已经选择的人
            intent.putExtra("isEmpty", isEmpty)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initTitleStr(size: Int) {
        // Example: a size of 4 gives the has_select string followed by "(4)".
        mDataBinding.topBar.tv_title.text = resStr(R.string.has_select) + "($size)"
    }

    override fun finish() {
        super.finish()
    }
}
