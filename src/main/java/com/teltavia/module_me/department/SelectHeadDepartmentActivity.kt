/*
 * Hosts a department picker. Preselected ids and names come from the "selectDepartment" bundle,
 * and the contact list is requested from the view model. On success, DeptContactSuccessCallback
 * builds the root list fragment inside fl_content. The view model's selection string drives the
 * summary text and whether the top-right confirm button is enabled. Tapping the summary opens
 * HasHeadDepartmentActivity with the locally stored list, and removals sent back from it go
 * through the view model. Confirming returns the chosen ids and names with RESULT_OK and closes
 * the screen.
 */
package com.teltavia.module_me.department

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivitySelectHeadDepartmentBinding
import com.teltavia.module_me.department.model.HeadDepartmentViewModel
import java.io.Serializable

@Route(path = "/module_me/SelectHeadDepartmentActivity")
class SelectHeadDepartmentActivity :
    BaseVmDbActivity<HeadDepartmentViewModel, ActivitySelectHeadDepartmentBinding>() {

    private var selectRecipientFragment: SelectHeadDepartmentFragment? = null
    /**
     * Mirrors the last viewSelect state so the summary click only opens the selected list when
     * something is chosen.
     */
    private var isHasSelectNum = false
    /**
     * Request code that onActivityResult matches to pick out the HasHeadDepartmentActivity result.
     */
    private var HAS_SELECT_HEAD_DEPARTMENT_REQUEST = 101
    private var crmDepartmentFilterNames = ""
    /**
     * Internal so DeptContactSuccessCallback can pass it to showFilterServerList when the server
     * list arrives.
     */
    internal var crmDepartmentFilterIds = ""

    /**
     * Adds the root level with add and no back stack entry, so the back stack count stays 0 at the
     * root; onKeyDown and the fragment's breadcrumb popping both count on this. The breadcrumb
     * trail starts with a single entry, and the fragment reads both arguments in onArgumentAction.
     */
    fun initFragment(contentList: ArrayList<EmailRecipientData>) {
        selectRecipientFragment = SelectHeadDepartmentFragment()
        val topList = arrayListOf<String>()
        topList.add("部门")
        val beginTransaction = this.supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fl_content, selectRecipientFragment!!)
        val bundle = Bundle()
        bundle.putStringArrayList("topList", topList)
        bundle.putSerializable("contentList", contentList)
        selectRecipientFragment!!.arguments = bundle
        beginTransaction.commit()
    }

    private fun initListeners() {
        mDataBinding?.run {
            topBar.iv_finish.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Keeps the confirm button's enabled, selected and text colour in step with the summary
     * drawable; with nothing selected, 0 is passed in place of a drawable.
     */
    private fun viewSelect(isHasSelect: Boolean) {
        isHasSelectNum = isHasSelect
        mDataBinding.topBar.tv_right.isEnabled = isHasSelect
        mDataBinding.topBar.tv_right.isSelected = isHasSelect
        if (isHasSelect) {
            mDataBinding.tvSelectNumber.setRightDrawableIsSelect(
                R.drawable.detail_acc_up,
                R.color.clo_333333
            )
            mDataBinding.topBar.tv_right.setTextColor(resources.getColor(R.color.clo_436ef6))
        } else {
            mDataBinding.topBar.tv_right.setTextColor(resources.getColor(R.color.clo_999999))
            mDataBinding.tvSelectNumber.setRightDrawableIsSelect(0, R.color.clo_333333)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_head_department
    }


    override fun initData() {
        super.initData()
        // Only starts the request; the result reaches the observer registered in initObserver.
        mViewModel.getDeptContact()
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        // Reads from the intent extra rather than the bundle parameter, which this local name
        // shadows; missing values become empty strings.
        val bundle = intent.getBundleExtra("selectDepartment")
        crmDepartmentFilterNames = bundle?.getString("crmDepartmentFilterNames") ?: ""
        crmDepartmentFilterIds = bundle?.getString("crmDepartmentFilterIds") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        // On a success state, handling goes to DeptContactSuccessCallback with this activity.
        mViewModel.getGetDeptContactData().observeState(this) {
            onSuccess(DeptContactSuccessCallback(this@SelectHeadDepartmentActivity))
        }
        mViewModel.getSelectDepartmentStr().observe(this) {
            // A non-empty string shows as "has_select: <string>" and enables confirming; an empty
            // one shows the none text and disables it.
            if (!TextUtils.isEmpty(it)) {
                viewSelect(true)
                mDataBinding.tvSelectNumber.text =
                    resStr(R.string.has_select) + ": $it"
            } else {
                mDataBinding.tvSelectNumber.text =
                    resStr(R.string.select_m_mone)
                viewSelect(false)
            }
        }

        // Starts with confirming disabled until a selection is reported.
        viewSelect(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDataBinding?.run {
            tvSelectNumber.setOnClickListener {
                //点击已选人数
                if (isHasSelectNum) {
                    val bundle1 = Intent(this@SelectHeadDepartmentActivity, HasHeadDepartmentActivity::class.java)
                    val selectRecipientList = mViewModel.getLocalList()
                    // The locally saved list is passed as a Serializable extra, so its runtime
                    // type must be serializable.
                    bundle1.putExtra("selectRecipientList", selectRecipientList as Serializable)
                    startActivityForResult(bundle1, HAS_SELECT_HEAD_DEPARTMENT_REQUEST)

                }
            }
            topBar.tv_right.setOnClickListener {
                // A null pair does nothing and the screen stays open.
                var listPair = mViewModel.getForwardToUserListStr()
                if (listPair != null) {
                    var id = listPair.first
                    var names = listPair.second
                    var intent = Intent()
                    intent.putExtra("crmDepartmentFilterIds", id)
                    intent.putExtra("crmDepartmentFilterNames", names)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        // Shows the preselected names passed in by the caller before any observer update arrives.
        if (TextUtils.isEmpty(crmDepartmentFilterNames)) {
            mDataBinding.tvSelectNumber.text =
                resStr(R.string.select_m_mone)
            viewSelect(false)
        } else {
            mDataBinding.tvSelectNumber.text =
                resStr(R.string.has_select) + ": $crmDepartmentFilterNames"
            viewSelect(true)
        }
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result without data is ignored.
        if (data == null) {
            return
        }
        //处理回调数据
        val start = System.currentTimeMillis()

        // Only a RESULT_OK reply to request 101 with at least one removed item changes state:
        // those items go to showSelectDepartment with false, and then the selection string is
        // rebuilt for the observer.
        if (requestCode == HAS_SELECT_HEAD_DEPARTMENT_REQUEST && resultCode == Activity.RESULT_OK) {
            val removeRecipientList =
                data.getSerializableExtra("removeRecipientList") as MutableList<EmailRecipientData>?
            removeRecipientList?.run {
                if (this.size > 0) {
                    mViewModel.showSelectDepartment(this, false)
                    mViewModel.recordSelectNumStr()
                }
            }

        }
        val end = System.currentTimeMillis()
        "用时：${end - start}"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // At the root level there is no back stack, so back finishes the activity; deeper levels
        // use the default handling, which pops one fragment level.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (supportFragmentManager?.backStackEntryCount == 0) {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
