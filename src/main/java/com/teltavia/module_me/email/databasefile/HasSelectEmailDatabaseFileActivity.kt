/*
 * Shows the already-selected database file items passed in by the caller and lets the user drop
 * entries, then returns the dropped ones. The incoming list is read in initIntentData, passed
 * through the view model's filterList in initData, and handed to the adapter, with the title
 * showing the count. Each remove tap updates both the adapter and removeRecipientList. The top
 * bar's right button sends removeRecipientList back under "removeFileList" with RESULT_OK and
 * finishes.
 */
package com.teltavia.module_me.email.databasefile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.EmailDatabaseFileItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.HasSelectDatabaseFileAdapter
import com.teltavia.module_me.databinding.ActivityHasSelectDatabaseFileBinding
import com.teltavia.module_me.email.model.EmailDatabaseFileViewModel
import java.io.Serializable

class HasSelectEmailDatabaseFileActivity :
    BaseVmDbActivity<EmailDatabaseFileViewModel, ActivityHasSelectDatabaseFileBinding>() {
    private var mAdapter: HasSelectDatabaseFileAdapter? = null
    private var selectFileList: MutableList<EmailDatabaseFileItem>? = null
    /**
     * Collects every item removed on this screen; this list, not the remaining one, is the result.
     */
    private val removeRecipientList: MutableList<EmailDatabaseFileItem> = ArrayList()
    override fun finish() {
        super.finish()
    }

    override fun getLayoutId() = R.layout.activity_has_select_database_file

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Unchecked cast of the "selectList" extra; when the extra is absent this is null and
        // initData shows nothing.
        selectFileList = intent.getSerializableExtra("selectList") as MutableList<EmailDatabaseFileItem>?
        mDataBinding.topBar.tv_right.setSelected(false)
    }

    override fun initData() {
        super.initData()
        // mAdapter is created in initView; if it were still null here, the safe call would drop
        // the list while the title still showed its size.
        selectFileList?.let {
            var list = mViewModel.filterList(it)
            initTitleStr(list.size)
            mAdapter?.setNewInstance(list)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()

    }

    private fun initAdapter() {
        mAdapter = HasSelectDatabaseFileAdapter()
        mDataBinding.apply {
            recyclerView.addItemDecoration(
                LineItemDecorationLeftRight(
                    this@HasSelectEmailDatabaseFileActivity,
                    DensityUtil.dp2px(16F),
                    DensityUtil.dp2px(16F)
                )
            )
            recyclerView.layoutManager = LinearLayoutManager(this@HasSelectEmailDatabaseFileActivity)
                .apply {
                    orientation = RecyclerView.VERTICAL
                }
            recyclerView.adapter = mAdapter
            mAdapter?.apply {

                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.iv_remove) {
                        // The item is read before removeAt so it can still be recorded after it
                        // leaves the adapter.
                        val item = mAdapter?.data?.get(position)
                        if (item != null) {
                            // Its select status is reset to 0 before it goes into the returned
                            // list.
                            item.setSelectStatus(0)
                            removeRecipientList.add(item)
                        }
                        mAdapter?.removeAt(position)
                        val size = mAdapter?.data?.size ?: 0
                        // Keeps the title count in step with the adapter, e.g. removing one of
                        // three items makes the title end in "(2)".
                        initTitleStr(size)
                        if (mAdapter?.data?.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(this@HasSelectEmailDatabaseFileActivity))
                        }
                    }
                }
            }
        }
    }

    private fun initListeners() {
        mDataBinding.topBar.tv_right.setOnClickListener {
            // The cast works because the backing ArrayList is Serializable, which putExtra needs.
            val removeFileList = removeRecipientList as Serializable
            var intent = Intent()
            intent.putExtra("removeFileList", removeFileList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initTitleStr(fileNum: Int = 0) {
        // The title is the has_select string followed by the count in parentheses, for example
        // "(0)" by default.
        mDataBinding.topBar.tv_title.text = resStr(R.string.has_select) + "(" + fileNum + ")"
    }
}
