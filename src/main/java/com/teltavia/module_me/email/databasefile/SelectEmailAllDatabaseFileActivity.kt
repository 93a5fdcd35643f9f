/*
 * Acts as the first step of picking files for an email: it loads a list of file categories, and
 * tapping one opens SelectEmailDatabaseFileActivity for that category. At start, autoRefresh fires
 * the refresh listener, which calls reLoad and so getFileButtonData. The observed result fills the
 * adapter and stops the refresh animation. The isFileLib and fileSize extras from the caller are
 * passed unchanged to the next screen. When that screen returns RESULT_OK, this activity copies
 * the chosen list into its own result and finishes, so the selection reaches the original caller.
 */
package com.teltavia.module_me.email.databasefile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.SelectEmailDatabaseFileAdapter
import com.teltavia.module_me.databinding.ActivitySelectEmailAllDatabaseFileBinding
import com.teltavia.module_me.email.model.EmailDatabaseFileViewModel

@Route(path = "/module_me/selectEmailAllDatabaseFileActivity")
class SelectEmailAllDatabaseFileActivity :
    BaseVmDbActivity<EmailDatabaseFileViewModel, ActivitySelectEmailAllDatabaseFileBinding>() {

    var mAdapter: SelectEmailDatabaseFileAdapter? = null

    private var fileSize: Long = 0

    /**
     * Chooses which result key is forwarded in onActivityResult: "1" or "11" use selectFileList,
     * and "0" uses selectIntelligentMaterialsList.
     */
    private var isFileLib: String = "0"

    private var requestCode: Int = 100

    override fun getLayoutId() = R.layout.activity_select_email_all_database_file

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra becomes "", not "0", so neither branch in onActivityResult matches and
        // an empty result is returned.
        isFileLib = intent.getStringExtra("isFileLib") ?: ""
        fileSize = intent.getLongExtra("fileSize", 0L)
    }

    override fun initObserver() {
        super.initObserver()
        // onComplete ends the pull-to-refresh spinner whatever the outcome; onSuccess only touches
        // the list when the data is non-null.
        mViewModel.getFileButtonDataResult.observeState(this@SelectEmailAllDatabaseFileActivity) {
            onComplete {
                mDataBinding.smartRefreshLayout.finishRefresh()
            }
            onSuccess {
                if (it != null) {
                    // An empty list gets the empty view before it is set, so the user sees the
                    // placeholder rather than a blank screen.
                    if (it.size == 0) {
                        mAdapter?.setEmptyView(MarketIngEmptyView(this@SelectEmailAllDatabaseFileActivity))
                    }
                    mAdapter?.setNewInstance(it)
                }
            }
        }
    }

    override fun reLoad() {
        super.reLoad()
        mViewModel.getFileButtonData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        initAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any child returning RESULT_OK ends this screen;
        // other result codes leave it open.
        if (resultCode == RESULT_OK) {
            val intent = Intent()
            if (TextUtils.equals(isFileLib, "1") || TextUtils.equals(isFileLib, "11")) { // 文件库
                val selectFileList = data?.getSerializableExtra("selectFileList")
                intent.putExtra("selectFileList", selectFileList)
            } else if (TextUtils.equals(isFileLib, "0")) {
                val selectFileList = data?.getSerializableExtra("selectIntelligentMaterialsList")
                intent.putExtra("selectIntelligentMaterialsList", selectFileList)
            }
            // RESULT_OK is set even when no branch matched, and then the intent carries no extras.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initListeners() {
        mDataBinding.apply {
            smartRefreshLayout.setOnRefreshListener {
                reLoad()
            }
        }.smartRefreshLayout.autoRefresh()
    }

    private fun initAdapter() {
        mAdapter = SelectEmailDatabaseFileAdapter()
        mDataBinding.apply {
            recyclerView.addItemDecoration(
                LineItemDecorationLeftRight(
                    this@SelectEmailAllDatabaseFileActivity,
                    DensityUtil.dp2px(16F),
                    DensityUtil.dp2px(16F)
                )
            )
            recyclerView.layoutManager = LinearLayoutManager(this@SelectEmailAllDatabaseFileActivity)
                .apply {
                    orientation = RecyclerView.VERTICAL
                }
            recyclerView.adapter = mAdapter
            mAdapter?.apply {
                setOnItemClickListener { adapter, view, position ->
                    val subModel = mAdapter?.data?.get(position)
                    val id = subModel?.id
                    var intent =
                        Intent(this@SelectEmailAllDatabaseFileActivity, SelectEmailDatabaseFileActivity::class.java)
                    intent.putExtra("isFileLib", isFileLib)
                    // The whole tapped item goes to the next screen under the "fileType" key.
                    intent.putExtra("fileType", subModel)
                    intent.putExtra("fileSize", fileSize)
                    // The child's result comes back through onActivityResult above.
                    startActivityForResult(intent, requestCode)
                }
            }
        }
    }


}
