/*
 * Drives the screen that creates a new follow-up plan or edits an existing one, choosing the mode
 * from the launch bundle. In initData it asks the view model for the plan's field rows. When they
 * arrive it appends them to mList and passes that list and the bundle to a mode-specific
 * view-model step. It then swaps each row's display name for a localized string resource off the
 * main thread before giving the list to the adapter. The adapter reports which row and child were
 * tapped, and onActivityResult writes picker results into that row. Saving validates required
 * rows, flattens all rows into a parameter map, and returns the plan id to the caller once the
 * view model reports success.
 */
package com.teltavia.module_customer.followup

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.FollowUpPlanAttachCustomerBean
import com.teltavia.common_core.bean.FollowUpPlanFieldBean
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.language.launch
import com.teltavia.common_core.network.baseViewmodel.onMainThread
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.adapter.AddFollowUpPlanAdapter
import com.teltavia.module_customer.customer.model.CustomerFollowUpNewViewModel
import com.teltavia.module_customer.databinding.ActivityAddFollowUpPlanBinding
import java.util.Locale

/**
 * 新建跟进计划/修改跟进计划
 *
 */
@Route(path = "/module_customer/AddFollowUpPlanActivity")
class AddFollowUpPlanActivity : BaseVmDbActivity<CustomerFollowUpNewViewModel, ActivityAddFollowUpPlanBinding>() {
    /**
     * Request codes are matched in onActivityResult. The two mode strings are compared with the
     * "isAddPlan" value from the launch bundle.
     */
    companion object {
        /**
         * Any mode value other than "2" or "1" matches neither branch, so no data is loaded, no
         * title is set and tapping save does nothing.
         */
        const val add_plan: String = "2"
        const val edit_plan: String = "1"
        const val SINGLE_REQUEST = 100
        const val MULTI_REQUEST = 101
        const val SINGLE_HEADER_REQUEST = 102
        const val FOLLOW_UP_SELECT_ASSOCIATED_REQUEST = 103
    }

    /**
     * This is the bundle stored under the intent extra "addFollowUpPlan". It is also handed to the
     * view model together with the loaded field list.
     */
    private var addFollowUpPlan: Bundle? = null
    private var addFollowUpPlanAdapter: AddFollowUpPlanAdapter? = null

    //新建  or  编辑
    private var isAddPlan: String = edit_plan
    /**
     * This id is sent when loading in edit mode and as "id" when saving an edit. It is returned in
     * the result intent in both modes.
     */
    var followUpPlanId: String = ""
    /**
     * Validation and saving read the rows from this list. Picker results are written through the
     * adapter's data, which the adapter receives from this list via setNewInstance.
     */
    var mList: MutableList<FollowUpPlanFieldBean> = arrayListOf()

    //可选择多条数据,记录当前操作的Item
    private var selectCurrentPosition = -1

    //可选择多条数据,记录当前操作的Item子Item位置
    private var selectCurrentChildPosition = -1

    override fun getLayoutId(): Int {
        return com.teltavia.module_customer.R.layout.activity_add_follow_up_plan
    }

    /**
     * The load request depends on isAddPlan, so initIntentData must already have run. reLoad calls
     * this method again.
     */
    override fun initData() {
        super.initData()
        if (isAddPlan == edit_plan) {
            mViewModel.editFollowUpPlan(editFollowUpPlanParams())
        } else if (isAddPlan == add_plan) {
            mViewModel.newAddFollowUpPlan(getNewAddFollowUpPlanParams())
        }
    }

    /**
     * A missing bundle or key falls back to edit mode with an empty plan id.
     */
    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        addFollowUpPlan = intent.getBundleExtra("addFollowUpPlan")
        isAddPlan = addFollowUpPlan?.getString("isAddPlan") ?: edit_plan
        followUpPlanId = addFollowUpPlan?.getString("followUpPlanId") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        // 跟进计划字段数据
        mViewModel.getFollowUpPlanData?.observeState(this) {
            onSuccess {
                mViewModel.onMainThread {
                    // Rows are appended rather than replacing the old ones, so each successful
                    // load adds to whatever mList already holds.
                    it?.let { list ->
                        mList.addAll(list)
                        // 编辑 or 新增
                        if (isAddPlan == edit_plan) {
                            mViewModel.runOnIoEditFollowUpPlanToAllList(mList, addFollowUpPlan)
                        } else if (isAddPlan == add_plan) {
                            mViewModel.runOnIoNewAddFollowUpPlanToAllList(mList, addFollowUpPlan)
                        }
                        launch {
                            io {
                                //国际化处理
                                for (item in mList) {
                                    val storageName = item.storageName
                                    var cname = item.cname

                                    // For example, storageName "followupPlanTime" looks up the
                                    // string resource named "res_followup_plan_followupPlanTime"
                                    // in the app package.
                                    val pageName = "followup_plan_$storageName"
                                    val currentLanguage = MultiLanguages.getAppLanguage()
                                    val identifier = BaseApplication.getInstance().resources
                                        .getIdentifier(
                                            "res_" + pageName,
                                            "string",
                                            BaseApplication.getInstance().packageName
                                        )
                                    // getIdentifier returns 0 when there is no such resource. In
                                    // that case the cname sent by the server is kept unchanged.
                                    if (identifier > 0) {
                                        cname =
                                            if (Locale.CHINA == currentLanguage) BaseApplication.getInstance().resources.getString(
                                                identifier,
                                                Locale.CHINA
                                            ) else BaseApplication.getInstance().resources.getString(
                                                identifier,
                                                Locale.US
                                            )
                                    }
                                    item.cname = cname
                                }
                            }
                            // The adapter receives the list only after every row has been
                            // localized.
                            main {
                                addFollowUpPlanAdapter?.setNewInstance(mList)
                            }
                        }
                    }
                }
            }
        }

        // 保存结果
        mViewModel.saveNewAddFollowUpPlanData?.observeState(this) {
            // This hides the progress indicator that the save button shows, whether the save
            // succeeded or failed.
            onComplete { hideProgress() }
            onSuccess {
                if (isAddPlan == edit_plan) {
                    ToastUtils.show(com.teltavia.module_customer.R.string.edit_follow_up_plan_success.resStr())
                } else if (isAddPlan == add_plan) {
                    ToastUtils.show(com.teltavia.module_customer.R.string.new_follow_up_plan_success.resStr())
                }
                // In add mode followUpPlanId is still the value from the launch bundle, because
                // nothing here updates it after the save.
                val intent = Intent()
                intent.putExtra("followUpPlanId", followUpPlanId)
                setResult(RESULT_OK, intent)
                finish()
            }
            onFailed {
                ToastUtils.show(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTitleView()
        initAdapter()
        initListeners()
    }

    /**
     *  返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var att: FollowUpPlanFieldBean? = null
        // Results are ignored when there is no data intent or no row has been recorded yet.
        // resultCode is not checked.
        if (data != null && selectCurrentPosition >= 0) {
            when (requestCode) {
                SINGLE_REQUEST -> {
                    // The row shows attrName, falling back to name when attrName is empty. attrId
                    // is kept in customerAttrId for saving.
                    val selectedAttr = data.getSerializableExtra("SingleSelectItemType") as PublicAttrBean
                    att = addFollowUpPlanAdapter?.data?.get(selectCurrentPosition)
                    if (att != null) {
                        att.values = if (selectedAttr.attrName.isNullOrEmpty()) selectedAttr.name else selectedAttr.attrName
                        att.customerAttrId = selectedAttr.attrId
                    }
                }
                MULTI_REQUEST -> {
                    // Display names are collected and stored as a JSON array such as ["A","B"]. An
                    // empty selection becomes "[]", which checkParamsMap treats as missing.
                    val selectedAttrs =
                        data.getSerializableExtra("MultiSelectItemType") as MutableList<PublicAttrBean>
                    data.getStringExtra("MultiSelectItemTypeNames")
                    att = addFollowUpPlanAdapter?.data?.get(selectCurrentPosition)

                    if (att != null) {
                        val customerList = arrayListOf<String?>()
                        for (index in selectedAttrs.indices) {
                            selectedAttrs[index].attrName.let { if (it.isNullOrEmpty()) customerList.add(selectedAttrs[index].name) else customerList.add(selectedAttrs[index].attrName) }
                        }
                        val json = GsonUtil.toJson(customerList)
                        att.values = json
                    }
                }
                SINGLE_HEADER_REQUEST -> {
                    // The row shows the friend's fullname and keeps userId in customerAttrId.
                    // saveAddParams sends customerAttrId for the "operatorIds" field.
                    val selectedFriend: Friend = data.getSerializableExtra("head_select_friends") as Friend
                    att = addFollowUpPlanAdapter?.data?.get(selectCurrentPosition)
                    if (att != null) {
                        att.values = selectedFriend.fullname
                        att.customerAttrId = selectedFriend.userId
                    }
                }
                FOLLOW_UP_SELECT_ASSOCIATED_REQUEST -> {
                    // 判断不能添加相同的关联客户
                    val repeatCompanyIds = arrayListOf<String?>()
                    val currentList = addFollowUpPlanAdapter?.customAddPlanList
                    if (currentList != null) {
                        for (currentListBean in currentList) {
                            if (!TextUtils.isEmpty(currentListBean.specialField)) {
                                repeatCompanyIds.add(currentListBean.specialField)
                            }
                        }

                        // selectCurrentChildPosition must be a valid index into customAddPlanList
                        // here.
                        val currentItem = currentList[selectCurrentChildPosition]
                        val associatedCustomerData =
                            data.getSerializableExtra("relevanceClientItem") as AssociatedCustomerData
                        // A null companyId is compared as "". Empty ids are never collected, so a
                        // null companyId always passes this check.
                        if (!repeatCompanyIds.contains(associatedCustomerData.companyId ?: "")) {
                            currentItem?.specialField = associatedCustomerData.companyId
                            currentItem?.values = associatedCustomerData.companyName

                            currentItem?.planBean = FollowUpPlanAttachCustomerBean(
                                associatedCustomerData.companyId,
                                associatedCustomerData.companyName
                            )

                            // All children are joined with commas into the parent row. For
                            // example, children with ids "a" and "b" and names "X" and "Y" give
                            // specialField "a,b" and values "X,Y".
                            var compIds = StringBuffer()
                            var compNames = StringBuffer()
                            for ((index, item) in currentList.withIndex()) {
                                compIds.append(item.specialField)
                                compNames.append(item.values)
                                if (index < currentList.size - 1) {
                                    compIds.append(",")
                                    compNames.append(",")
                                }
                            }
                            addFollowUpPlanAdapter?.data?.get(selectCurrentPosition)?.let {
                                it.specialField = compIds.toString()
                                it.values = compNames.toString()
                            }
                        }
                    }
                }

            }
            // The recorded row is redrawn after any request code, whether or not a branch matched.
            addFollowUpPlanAdapter?.notifyItemChanged(selectCurrentPosition)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed so that leaving always goes through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipsDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun reLoad() {
        super.reLoad()
        initData()
    }

    /**
     * 检验数据合法性
     */
    private fun checkParamsMap(): MutableMap<String, String>? {
        // The returned map is always empty. Callers only check whether the result is null, which
        // marks a failed check. Progress is hidden here because the save button showed it first.
        val paramsMap: MutableMap<String, String> = ArrayMap()
        mList?.let {
            for (index in it.indices) {
                val any = it[index]
                // Only rows with mustInput == 1 are checked, and the first failure stops the loop.
                if (any.mustInput == 1) {

                    if (any.storageName == "followupPlanTime") {
                        // The range is rejected only when the start time is greater than the end
                        // time and the two time strings also differ. For example, a start of 10:00
                        // and an end of 09:00 fails, while equal strings pass.
                        if (any.firstLong > any.thirdLong) {
                            if (!TextUtils.equals(any.firstStr, any.thirdStr)) {
                                ToastUtils.show("[" + any.cname + "] " + com.teltavia.module_customer.R.string.please_enter_the_correct_time_range.resStr())
                                hideProgress()
                                return null
                            }
                        }
                    } else {
                        // An empty value or an empty JSON array "[]" counts as not filled in.
                        if (TextUtils.isEmpty(any.values) || TextUtils.equals(any.values, "[]")) {
                            ToastUtils.show(any.cname + " " + com.teltavia.module_customer.R.string.not_enter.resStr() + "！")
                            hideProgress()
                            return null
                        }
                    }
                }
            }
        }

        return paramsMap
    }

    private fun initAdapter() {
        mDataBinding?.let {
            addFollowUpPlanAdapter = AddFollowUpPlanAdapter()
            // The adapter is told the mode before it receives any data.
            addFollowUpPlanAdapter?.isAddFollowUpPlanType(isAddPlan)
            it.recyclerView.addItemDecoration(LineItemDecoration(this))
            it.recyclerView.adapter = addFollowUpPlanAdapter

            addFollowUpPlanAdapter?.setSelectPosition(object :
                AddFollowUpPlanAdapter.SelectPositionListener {
                // These two indices tell onActivityResult which row and which child a picker
                // result belongs to.
                override fun selectPos(position: Int, childPosition: Int) {
                    selectCurrentPosition = position
                    selectCurrentChildPosition = childPosition
                }
            })
        }

    }

    private fun initListeners() {
        mDataBinding?.let {
            // The close button shows the same confirmation dialog as the back key.
            it.topBar.iv_finish.setOnClickListener {
                showTipsDialog()
            }
            it.topBar.tv_right.setOnClickListener {
                // Progress is shown before validation, so checkParamsMap must hide it on failure.
                // Otherwise the save observer's onComplete hides it.
                showProgress("")
                toSaveServer()
            }

        }
    }

    private fun initTitleView() {
        //标题
        if (isAddPlan == edit_plan) {
            mDataBinding.topBar.tv_title.text = com.teltavia.module_customer.R.string.edit_follow_up_plan.resStr()
        } else if (isAddPlan == add_plan) {
            mDataBinding.topBar.tv_title.text = com.teltavia.module_customer.R.string.new_follow_up_plan.resStr()
        }
    }

    /**
     * 编辑跟进计划获取参数
     */
    private fun editFollowUpPlanParams(): MutableMap<String, String> {
        // When loading in edit mode, the request identifies the plan and sends the current user's
        // full name, or "" if there is no user info.
        val paramsMap: MutableMap<String, String> = ArrayMap()
        paramsMap["followUpPlanId"] = followUpPlanId
        paramsMap["userName"] = MarketingUserManager.getInstance().userInfo?.fullName ?: ""
        return paramsMap
    }

    /**
     * 新建跟进计划获取参数
     */
    private fun getNewAddFollowUpPlanParams(): MutableMap<String, String> {
        val paramsMap: MutableMap<String, String> = ArrayMap()
        paramsMap["userName"] = MarketingUserManager.getInstance().userInfo?.fullName ?: ""
        return paramsMap
    }

    /**
     * 新增编辑保存参数
     */
    private fun saveAddParams(): MutableMap<String, String> {
        // Each row is keyed by its storageName and sends its values, except for the three special
        // fields below.
        val paramsMap = ArrayMap<String, String>()
        mList?.let {
            for (index in it.indices) {
                // 单独处理跟进计划时间
                var saveItem = it[index]
                when (saveItem.storageName) {
                    "operatorIds" -> paramsMap[saveItem.storageName] = "${saveItem.customerAttrId}"
                    "customersIds" -> {
                        // 跟进人选择的公客 客户ID拼接
                        val strBuilder = StringBuffer()
                        // Only children with a non-null planBean id are joined. For example, ids
                        // 5, none and 7 give "5,7".
                        val customAddPlanList = addFollowUpPlanAdapter?.customAddPlanList
                        customAddPlanList?.let { itCu ->
                            for ((index, item) in itCu.withIndex()) {
                                if (item.planBean != null && item.planBean?.id != null) {
                                    if (strBuilder.isNotEmpty()) {
                                        strBuilder.append(",")
                                    }
                                    strBuilder.append(item.planBean?.id)
                                }
                            }
                        }
                        paramsMap[saveItem.storageName] = strBuilder.toString()
                    }
                    "followupPlanTime" -> {
                        // The single time row is split into two keys. A null start or end string
                        // leaves its key out.
                        saveItem.firstStr?.let { start -> paramsMap["followupPlanStartTime"] = start }
                        saveItem.thirdStr?.let { end -> paramsMap["followupPlanEndTime"] = end }
                    }
                    else -> paramsMap[saveItem.storageName] = saveItem.values
                }
            }
        }
        // Edit mode adds the plan id and the updater. Add mode adds only the creator. A missing
        // user gives "".
        if (isAddPlan == edit_plan) {
            paramsMap["id"] = followUpPlanId
            paramsMap["updateUserId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        } else if (isAddPlan == add_plan) {
            paramsMap["createUserId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        }

        return paramsMap
    }

    /**
     *离开确认弹窗
     */
    private fun showTipsDialog() {
        val confirmDialog: BaseStyle2Dialog =
            object : BaseStyle2Dialog(this@AddFollowUpPlanActivity) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(view: View?) {}
            }
        // show() is called before the texts are set, so the title, buttons and message are filled
        // in on the dialog that is already showing.
        confirmDialog.setWidth(0.8f)
        confirmDialog.show()
        confirmDialog.setLeftBtnText(com.teltavia.module_customer.R.string.cancel.resStr())
        confirmDialog.setRightBtnText(com.teltavia.module_customer.R.string.ok.resStr())
        confirmDialog.titleView.text = com.teltavia.module_customer.R.string.departure_confirmation.resStr()
        confirmDialog.tvMessage.gravity = Gravity.CENTER
        if (isAddPlan == edit_plan) {
            confirmDialog.setTextMessage(com.teltavia.module_customer.R.string.you_are_edit_follow_up_plan_and_the_current_information_is_not_saved_when_you_leave.resStr())
        } else if (isAddPlan == add_plan) {
            confirmDialog.setTextMessage(com.teltavia.module_customer.R.string.you_are_new_follow_up_plan_and_the_current_information_is_not_saved_when_you_leave.resStr())
        }
        confirmDialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            // Confirming closes the screen without saving anything. The left button has no action
            // here.
            override fun rightBtnListener() {
                this@AddFollowUpPlanActivity.finish()
            }

            override fun leftBtnListener() {}
        })
    }

    private fun toSaveServer() {
        // 编辑
        if (isAddPlan == edit_plan) {
            // Validation runs before the parameters are built. A null result stops the save, and
            // progress was already hidden inside the check.
            checkParamsMap() ?: let { return }
            mViewModel.saveEditFollowUpPlan(saveAddParams())
        } else if (isAddPlan == add_plan) {
            // 新建
            checkParamsMap() ?: let { return }
            mViewModel.saveNewAddFollowUpPlan(saveAddParams())
        }
    }
}
