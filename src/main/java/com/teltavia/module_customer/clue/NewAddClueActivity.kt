/*
 * Builds the add and edit screen for a clue: it requests a field list from NewAddClueViewModel,
 * shows the fields in a RecyclerView through NewAddClueAdapter, and submits what the user entered.
 * The mode string isAddClue, read from the intent bundle, decides several things: which field
 * request initData makes, the title, whether back navigation asks first, and which parameter
 * builder produces the save map. Saving runs in two steps. The top-bar button builds and validates
 * a duplicate-check map for checkRepeatForSave, and its observer then sends either
 * saveAddClueParams or editClueParams. Pickers opened from adapter rows return through
 * onActivityResult, which writes into the adapter row recorded by selectPos.
 */
package com.teltavia.module_customer.clue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View

import androidx.collection.ArrayMap

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.could.ocrdemo.model.ResultItem
import com.teltavia.common_core.bean.AddContactParamsBean
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.AssociatedCustomerInfoData
import com.teltavia.common_core.bean.CheckEmailRepeateBean
import com.teltavia.common_core.bean.CheckRepeateBean
import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.ApiErrorResponse
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.NewAddClueAdapter
import com.teltavia.module_customer.clue.model.NewAddClueViewModel
import com.teltavia.module_customer.databinding.ActivityNewAddClueBinding

import java.util.Locale

/**
 * 新增 / 编辑线索页面
 */
@Route(path = "/module_clue/newAddClueActivity")
class NewAddClueActivity :
    BaseVmDbActivity<NewAddClueViewModel, ActivityNewAddClueBinding>() {
    /**
     * Created in initAdapter. Before that, every call made through ?. on it does nothing, and the
     * back-arrow handler ignores taps.
     */
    var addClueAdapter: NewAddClueAdapter? = null
    /**
     * Holds only the listener from the most recent company-name search, so results from
     * businessRelationDataListData reach just the latest caller.
     */
    var searchCompanyNameListener: NewAddClueAdapter.SearchCompanyName? = null

    var addClueFirstList: MutableList<ClueFieldBean>? = null

    /**
     * OCR 识别结果
     */
    var jsonToOcrList: MutableList<ResultItem>? = null

    var sourceWay: String = "" //  来源方式,默认直接创建
    /**
     * initIntentData replaces this default with "" when the bundle or key is missing. With "", no
     * when branch matches: no field list is requested, no title is set, and the back key is
     * consumed without a dialog.
     */
    var isAddClue: String = "1" //1修改，2手动添加线索,3--表单新增线索,4-whatsApp,20-OCR
    /**
     * Sent as "sourceUrl" by saveAddClueParams, only when user info is present.
     */
    private var sourceUrl: String = "" //  来源地址
    /**
     * Sent twice by saveAddClueParams, as both "proj" and "leadsId".
     */
    private var proj: String = "" // 访客id
    /**
     * Falls back to "3" in initIntentData when the bundle has no "source" key.
     */
    private var source: String = "" //  来源，默认3
    /**
     * saveAddClueParams puts this under "a10010" when no field produced that key. Because the
     * property is non-null, an empty string is sent too.
     */
    var emailAddress: String = "" //  默认邮箱，未填写邮箱时提交
    /**
     * Goes out as "clueId" in both duplicate-check maps and as "id" in editClueParams and the edit
     * field request.
     */
    private var clueId: String = "" //  线索id
    /**
     * Used as "id" when requesting form fields, and as "sourceId" on save when it is non-empty.
     */
    private var formId: String = "" //  表单id
    /**
     * When it is non-empty, saveAddClueParams sends it and overrides "sourceId" with
     * whatsAppAccount.
     */
    private var templateId: String = ""//whatsApp 模板id
    var whatsAppAccount: String = ""//whatsApp 账号，作为 sourceId 提交
    /**
     * Parsed into jsonToOcrList only in add_ocr_clue mode, inside initData.
     */
    var ocrJson: String = ""//OCR 识别结果,json字符串
    var ocrTels: String = ""//OCR 识别的电话
    private var ocrSocialPlatform: String = ""//OCR 识别的社媒平台
    /**
     * initTitleView sets this to false for modes 2, 3 and 4. It stays true for edit and OCR, and
     * tapping dtvInputMore sets it back to true. In form mode it selects between the mList-based
     * builders and the adapter- or getSaveMap-based ones.
     */
    var isShowAll: Boolean = true//是否展示全部字段，为 false 时只展示必填和可配置字段

    /**
     * Full field list, set by the field-loading callbacks. getSaveMap, getFormSaveMap and the form
     * check read it, and dtvInputMore swaps it into the adapter.
     */
    var mList:MutableList<ClueFieldBean> = mutableListOf()

    /**
     * 查重结果是否提示
     */
    var isLocalShowDialog = true


    /**
     * Row index of the picker that is open. It stays -1 until the adapter calls selectPos, and
     * onActivityResult ignores any result while it is negative. It is never reset, so a later
     * result without a new selectPos writes to the same row.
     */
    private var selectCurrentPosition = -1
    /**
     * Index into the adapter's getCustomAddPlatFormList, read only when the selected row's colType
     * is "socialNetworkingPlatform".
     */
    private var selectCurrentchildPosition = -1

    /**
     * The *_REQUEST codes are matched in onActivityResult. The string constants are the values
     * isAddClue is compared against in every mode switch.
     */
    companion object {
        const val SINGLE_REQUEST = 100
        const val MULTI_REQUEST = 101
        const val SINGLE_HEADER_QUEST = 102
        const val COUNTRY_CITY_REQUEST = 103
        const val SELECT_LABEL_REQUEST = 104
        const val edit_clue = "1"
        const val add_clue = "2"
        const val add_ocr_clue = "20"
        const val FORM_add_clue = "3"
        const val whatsapp_add_clue = "4"
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_new_add_clue
    }

    /**
     * Reads every value from the "clue" bundle. A missing bundle or key gives "直接创建" for
     * sourceWay, "3" for source and "" for all the others.
     */
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val clue = intent.getBundleExtra("clue")
        sourceWay = clue?.getString("sourceWay") ?: "直接创建"
        isAddClue = clue?.getString("isAddClue") ?: ""
        sourceUrl = clue?.getString("sourceUrl") ?: ""
        proj = clue?.getString("visitorid") ?: ""
        source = clue?.getString("source") ?: "3"
        emailAddress = clue?.getString("emailAddress") ?: ""
        clueId = clue?.getString("clueId") ?: ""
        formId = clue?.getString("formId") ?: ""
        templateId = clue?.getString("templateId") ?: ""
        whatsAppAccount = clue?.getString("whatsAppAccount") ?: ""
        ocrJson = clue?.getString("ocrJson") ?: ""
        ocrTels = clue?.getString("ocrTels") ?: ""
        ocrSocialPlatform = clue?.getString("ocrSocialPlatform") ?: ""
    }

    /**
     * Picks the field request by mode. The whatsApp and OCR modes reuse the plain-add request.
     * reLoad calls this again, which repeats the request and re-parses the OCR JSON.
     */
    override fun initData() {
        super.initData()
        getMViewModel()?.apply {
            when (isAddClue) {
                edit_clue -> editClueInfo(getEditClueParams())
                add_clue -> newAddClueInfo(getAddClueParams())
                FORM_add_clue -> formNewAddClueInfo(getFormAddClueParams())
                whatsapp_add_clue -> newAddClueInfo(getAddClueParams())
                add_ocr_clue -> {
                    newAddClueInfo(getAddClueParams())
                    // showOrcBottomView passes this list to ocrView. In every other mode it stays
                    // null.
                    jsonToOcrList =
                        GsonUtil.jsonToList(ocrJson, ResultItem::class.java)
                }
            }
            // Requested in every mode with an empty map. A true result from its observer shows the
            // OCR bottom view.
            getBusinessState(ArrayMap())
        }

    }

    /**
     * 表单新增必填和 可配置的字段 获取
     */
    private fun getFormAddClueParams(): MutableMap<String, String> {
        // The form's field set is chosen by formId alone, sent under "id".
        return ArrayMap<String, String>().apply {
            put("id", formId)
        }
    }

    /**
     * 新增时获取字段的参数
     */
    private fun getAddClueParams(): MutableMap<String, String> {
        // The plain-add request sends no parameters.
        return ArrayMap()
    }

    /**
     * 编辑时获取字段的参数
     */
    private fun getEditClueParams(): MutableMap<String, String> {
        // Edit asks for the existing clue's fields by clueId, along with a fixed "type" value of
        // "2".
        return ArrayMap<String, String>().apply {
            put("type", "2")
            put("clueId", clueId)
        }
    }

    /**
     * Runs the title setup before the adapter, so isShowAll is already decided by the time the
     * list is built.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTitleView()
        initAdapter()
        initListeners()
    }

    /**
     * 初始化 lv 相关的
     */
    private fun initAdapter() {
        getMDataBinding()?.let {
            // setCompanyData receives the mode string, so the adapter can adjust its rows by mode.
            addClueAdapter = NewAddClueAdapter()
            addClueAdapter?.setCompanyData(isAddClue)
            it.recyclerView.apply {
                addItemDecoration(LineItemDecoration(this@NewAddClueActivity))
                adapter = addClueAdapter
            }
            addClueAdapter?.setSelectPosition(object : NewAddClueAdapter.SelectPositionListener {
                override fun searchCompanyName(
                    inputStr: String,
                    listener: NewAddClueAdapter.SearchCompanyName
                ) {
                    // Saved so that the businessRelationDataListData observer can hand the search
                    // result back to this listener.
                    searchCompanyNameListener = listener
                    // 联想搜索公司名称
                    val companyListMap = ArrayMap<String, String>().apply {
                        // The typed text goes out as "keyword". The result list returns
                        // asynchronously through the observer, not from this call.
                        put("keyword", inputStr)
                        put("form-data", "form-data")
                    }
                    getMViewModel().getBusinessRelationDataList(companyListMap)
                }

                // Picking a suggested company sends its id and name with the user's fullName,
                // which becomes "" when no user is signed in. The matching fields come back
                // through getCrmFieldBusinessDataListData and are pushed into the adapter.
                override fun updateCompanyInfo(item: AssociatedCustomerData) {
                    // 选中联想公司名称，更新客户信息的所有字段
                    val condition = ArrayMap<String, String>()
                    val userInfo = MarketingUserManager.getInstance().userInfo
                    val userName = userInfo?.fullName ?: ""
                    condition.put("businessCompanyId",item.id)
                    condition.put("businessCompany",item.companyName)
                    condition.put("userName",userName)
                    condition.put("type","1")
                    getMViewModel().getCrmFieldBusinessDataInfoList(condition)
                }


                // Records which row, and which child row for social-platform lists, opened a
                // picker, so that onActivityResult knows where to write the result.
                override fun selectPos(position: Int, childPosition: Int) {
                    selectCurrentPosition = position
                    selectCurrentchildPosition = childPosition
                }

                // Checks a single contact field for duplicates. isShowDialog is stored so that the
                // recheckingStatus observer decides whether to show its toast.
                override fun rechecking(item: ClueFieldBean, isShowDialog: Boolean) {
                    isLocalShowDialog = isShowDialog
                    val condition = ArrayMap<String, Any>()
                    val userInfo = MarketingUserManager.getInstance().userInfo
                    // With no user info, or with any other storageName, the condition stays empty,
                    // and the final clueCheckRepeat call still sends it.
                    if (userInfo != null) {
                        when (item.storageName) {
                            "a10010" -> {
                                val mail =
                                    if (TextUtils.equals(isAddClue, FORM_add_clue)
                                    )
                                        if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                                    else item.values
                                // An empty email stops the check. It shows a toast only when the
                                // field is required, and returns silently otherwise.
                                if (mail.isNullOrEmpty() && item.mustInput == 1) {
                                    ToastUtils.show(
                                        resStr(R.string.please_input)+item.cname
                                    )
                                    return
                                }
                                if (mail.isNullOrEmpty() && item.mustInput != 1) {
                                    /**
                                     * 邮箱，不是必填并且没有输入过
                                     */
                                    return
                                }
                                if (!CommonUtil.isValidEmail(mail)) {
                                    ToastUtils.show(
                                        resStr(R.string.please_enter_the_correct_email_format)
                                    )
                                    return
                                }
                                // Only a value that passes isValidEmail is sent, with whitespace
                                // trimmed.
                                condition[item.storageName] = mail.trim()
                            }
                            "a10012" -> {
                                val telPhone =
                                    if (TextUtils.equals(isAddClue, FORM_add_clue)
                                    )
                                        if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                                    else item.values
                                // Unlike email, an empty value here always shows a toast, whether
                                // or not the field is required.
                                if (telPhone.isNullOrEmpty()) {
                                    ToastUtils.show(
                                        resStr(R.string.please_input)+item.cname
                                    )
                                    return
                                }
                                // Sent as entered, without the trim the save-time maps apply.
                                condition[item.storageName] = telPhone
                            }
                            "a10052" -> {
                                val whatsAppPhone =
                                    if (TextUtils.equals(isAddClue, FORM_add_clue)
                                    )
                                        if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                                    else item.values
                                if (whatsAppPhone.isNullOrEmpty()) {
                                    ToastUtils.show(
                                        resStr(R.string.please_input)+item.cname
                                    )
                                    return
                                }
                                // Same rule as the a10012 branch: the value must be non-empty and
                                // is sent untrimmed.
                                condition[item.storageName] = whatsAppPhone
                            }
                        }
                    }
                    getMViewModel()?.clueCheckRepeat(condition)
                }
            })

        }
    }

    /**
     * 页面上的监听
     */
    private fun initListeners() {
        getMDataBinding()?.let {
            // Shows every field by replacing the adapter's data with mList and hiding the button.
            // From then on, form-mode saves take the isShowAll paths.
            it.dtvInputMore.setOnClickListener { view ->
                InputUtil.hideKeyBoard(it.dtvInputMore)
                // 展示全部字段
                isShowAll = true
                addClueAdapter?.let { adapter ->
                    for ((index, item) in mList.withIndex()) {
                        if (adapter.data != null) {
                            for ((p, t) in adapter.data.withIndex()) {
                                if (TextUtils.equals(item.cname, t.cname)) {
                                    break
                                } else {
                                    continue
                                }
                            }

                        }

                    }
                }
                it.dtvInputMore.visibility = View.GONE
                addClueAdapter?.setNewInstance(mList)

            }
            // Edit mode closes at once, and the add modes ask for confirmation first. Nothing
            // happens while the adapter is null or the mode matches none of the constants.
            it.topBar.iv_finish.setOnClickListener {
                if (addClueAdapter != null) {
                    when (isAddClue) {
                        edit_clue -> finish()
                        whatsapp_add_clue, add_clue, add_ocr_clue -> showTipsDialog()
                        FORM_add_clue -> {

                            showTipsDialog()
                        }
                    }
                }
            }
            // Progress is shown first. Each map builder hides it and returns null when validation
            // fails, and a null map skips the request.
            it.topBar.tv_right.setOnClickListener { view ->
                showProgress("")
                if (isAddClue == FORM_add_clue) {
                    val condition = getFormCheckRepeateMap()
                    if (condition != null) {
                        getMViewModel().checkRepeatForSave(condition)
                    }
                } else {
                    val condition = getCheckRepeateMap()
                    if (condition != null) {
                        getMViewModel().checkRepeatForSave(condition)

                    }
                }

            }
        }

    }

    /**
     * 表单新增时的查重参数
     */
    private fun getFormCheckRepeateMap(): MutableMap<String, Any?>? {
        // When isShowAll is true, this delegates to getCheckRepeateMap, which validates
        // adapter.data. Otherwise it validates mList, so rows that are not on screen are checked
        // too.
        val condition = ArrayMap<String, Any?>()
        condition.apply {
            put("clueId",clueId)
        }
        if (isShowAll) {
            return getCheckRepeateMap()
        } else {
            mList?.let {
                it.forEach { item ->
                    if (item.mustInput == 1) {
                        // A required field counts as missing when it is empty or exactly "[]".
                        // That is what the multi-select result stores when nothing is picked,
                        // because GsonUtil.toJson of an empty list gives "[]".
                        if (TextUtils.isEmpty(item.values) || TextUtils.equals(
                                item.values,
                                "[]"
                            )
                        ) {
                            ToastUtils.show(
                                item.cname + " " + resStr(R.string.not_enter) + "！"
                            )
                            hideProgress()
                            return null
                        }
                    }
                    when (item.storageName) {
                        "a10010" -> {
                            // 邮箱
                            val email =
                                if (TextUtils.equals(isAddClue, FORM_add_clue)
                                )
                                    if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                                else item.values
                            // An empty email is allowed here; only a non-empty value must pass
                            // isValidEmail.
                            if (!TextUtils.isEmpty(email)) {
                                if (CommonUtil.isValidEmail(email)) {
                                    condition[item.storageName] = email.trim()
                                } else {
                                    ToastUtils.show(
                                        resStr(R.string.please_enter_the_correct_email_format)
                                    )
                                    hideProgress()
                                    return null
                                }
                            }
                        }
                        "a10012" -> {
                            // 电话
                            val telPhone =
                                if (TextUtils.equals(isAddClue, FORM_add_clue)
                                )
                                    if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                                else item.values
                            // Added for every a10012 row, even when the result after trimming is
                            // "".
                            condition[item.storageName] = telPhone.trim()
                        }
                        "a10052" -> {
                            // whatsApp电话
                            val whatsApp =
                                if (TextUtils.equals(isAddClue, FORM_add_clue)
                                )
                                    if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                                else item.values
                            condition[item.storageName] = whatsApp.trim()
                        }
                    }
                }
            }
            // Validation stops at the first failing row in list order. With an invalid email in
            // row 1 and an empty required field in row 3, only the email toast is shown.
            return condition
        }
    }

    /**
     * 查重参数，同时校验必填字段和邮箱格式
     */
    private fun getCheckRepeateMap(): MutableMap<String, Any?>? {
        // Validates the rows the adapter currently holds, in order. If the adapter is null, the
        // map returned holds only "clueId".
        val condition = ArrayMap<String, Any?>()
        condition.apply {
            put("clueId",clueId)
        }
        addClueAdapter?.let { adapter ->
            for (item in adapter.data) {
                // The required check reads values, never valuesCopy, even in form mode.
                if (item.mustInput == 1) {//只验证必填的
                    if (TextUtils.isEmpty(item.values) || TextUtils.equals(
                            item.values,
                            "[]"
                        )
                    ) {
                        ToastUtils.show(
                            item.cname + " " + resStr(R.string.not_enter) + "！"
                        )
                        hideProgress()
                        return null
                    }
                }
                // 邮箱校验，特殊字段校验
                when (item.storageName) {
                    "a10010" -> {
                        // 邮箱
                        val email =
                            if (TextUtils.equals(isAddClue, FORM_add_clue)
                            )
                                if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                            else item.values
                        // A non-empty email must pass isValidEmail. Otherwise progress is hidden
                        // and null is returned, which cancels the save.
                        if (!TextUtils.isEmpty(email)) {
                            if (CommonUtil.isValidEmail(email)) {
                                condition[item.storageName] = email.trim()
                            } else {
                                ToastUtils.show(
                                    resStr(R.string.please_enter_the_correct_email_format)
                                )
                                hideProgress()
                                return null
                            }
                        }
                    }
                    "a10012" -> {
                        // 电话
                        val telPhone =
                            if (TextUtils.equals(isAddClue, FORM_add_clue)
                            )
                                if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                            else item.values
                        // The phone is added whether or not it is empty, trimmed, and with
                        // valuesCopy preferred in form mode.
                        condition[item.storageName] = telPhone.trim()
                    }
                    "a10052" -> {
                        // whatsApp电话
                        val whatsApp =
                            if (TextUtils.equals(isAddClue, FORM_add_clue)
                            )
                                if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                            else item.values
                        // The WhatsApp number follows the same rule as the phone: it is always
                        // added and trimmed.
                        condition[item.storageName] = whatsApp.trim()
                    }
                }
            }
        }
        return condition
    }


    /**
     * 表单新增保存时的参数
     */
    private fun getFormSaveMap(): MutableMap<String, Any?>? {
        // Reached only through toSaveServer. When isShowAll is true, it uses getSaveMap, which in
        // form mode also calls saveAddClueParams on mList.
        if (isShowAll) {
            return getSaveMap()
        } else {
            var condition: MutableMap<String, Any?>? = null
            mList?.let {
                // The save map is built before validation runs. A later failure discards it by
                // returning null.
                condition = saveAddClueParams(it)
                it.forEach { item ->
                    if (item.mustInput == 1) {
                        if (TextUtils.isEmpty(item.values) || TextUtils.equals(
                                item.values,
                                "[]"
                            )
                        ) {
                            ToastUtils.show(
                                item.cname + " " + resStr(R.string.not_enter) + "！"
                            )
                            hideProgress()
                            return null
                        }
                    }
                    // Only the required check and the email format are validated here. Phone
                    // values pass through unchecked.
                    when (item.storageName) {
                        "a10010" -> {
                            // 邮箱格式校验
                            val email =
                                if (TextUtils.equals(isAddClue, FORM_add_clue)
                                )
                                    if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                                else item.values
                            if (!TextUtils.isEmpty(email)) {
                                if (!CommonUtil.isValidEmail(email)) {
                                    ToastUtils.show(
                                        resStr(R.string.please_enter_the_correct_email_format)
                                    )
                                    hideProgress()
                                    return null
                                }
                            }
                        }
                    }
                }
            }
            return condition!!
        }
    }

    /**
     * 保存时的参数
     */
    private fun getSaveMap(): MutableMap<String, Any?>? {
        // Builds the submit map from mList for the current mode, then validates it. The first
        // required-field or email failure hides progress and returns null.
        var condition: MutableMap<String, Any?>? = null
        mList?.let {
            when (isAddClue) {
                // 用户自己主动操作 创建或编辑 线索
                whatsapp_add_clue, add_clue, FORM_add_clue, add_ocr_clue -> condition = saveAddClueParams(it)
                // In edit mode the map comes from editClueParams, which toSaveServer then sends
                // with editSubmitClue.
                edit_clue -> condition = editClueParams(it)
            }

            // The validation rules are the same as in the check maps: a required field must not be
            // empty or "[]", and a non-empty email must be valid.
            it.forEach { item ->
                if (item.mustInput == 1) {
                    if (TextUtils.isEmpty(item.values) || TextUtils.equals(
                            item.values,
                            "[]"
                        )
                    ) {
                        ToastUtils.show(
                            item.cname + " " + resStr(R.string.not_enter) + "！"
                        )
                        hideProgress()
                        return null
                    }
                }
                when (item.storageName) {
                    "a10010" -> {
                        // 邮箱格式校验
                        val email =
                            if (TextUtils.equals(
                                    isAddClue,
                                    FORM_add_clue
                                )
                            )
                                if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                            else item.values
                        if (!TextUtils.isEmpty(email)) {
                            if (!CommonUtil.isValidEmail(email)) {
                                ToastUtils.show(
                                    resStr(R.string.please_enter_the_correct_email_format)
                                )
                                hideProgress()
                                return null
                            }
                        }

                    }
                }
            }
        }
        return condition!!
    }

    /**
     * 新增线索时提交的字段参数
     */
    private fun saveAddClueParams(data: List<ClueFieldBean>): MutableMap<String, Any?> {

        // Builds the add payload in three stages: creator and source fields, then one entry per
        // field row, then the default email.
        return ArrayMap<String, Any?>().apply {
            val userInfo = MarketingUserManager.getInstance().userInfo
            // Creator, source, proj and sourceId are sent only when user info is present. Without
            // it, only the field entries are sent.
            if (userInfo != null) {//创建人
                put("createUserId",userInfo.userId)
                put("createUser",userInfo.fullName)
                put("sourceUrl",sourceUrl)
                put("proj",proj)
                put("leadsId",proj)
                put("source",source)
                // This runs before the templateId check, so WhatsApp data wins. With formId "F",
                // templateId "T" and whatsAppAccount "A", the map gets sourceId "A".
                if (!TextUtils.isEmpty(formId))
                    put("sourceId",formId)
                if(!TextUtils.isEmpty(templateId)){
                    //whatsApp 来源
                    put("templateId",templateId)
                    //记录 从哪个whatsApp添加线索
                    put("sourceId",whatsAppAccount)
                }

            }
            for (item in data) {
                when (item.storageName) {
                    "person" -> {
                        // customerAttrId is the id that SINGLE_HEADER_QUEST writes from the chosen
                        // Friend, and values is that friend's fullname.
                        put("saleId", item.customerAttrId)
                        put("saleName", item.values)
                    }
                    //适配本地 customToServer 的特殊字段
                    "a1003" -> {
                        // isCustomToServer holds the code string that COUNTRY_CITY_REQUEST builds,
                        // so the code is sent in place of the display name when it exists.
                        if (!TextUtils.isEmpty(item.isCustomToServer)) {
                            put(item.storageName, item.isCustomToServer)
                        }else{
                            val tempValue =
                                if (TextUtils.equals(
                                        isAddClue,
                                        FORM_add_clue
                                    )
                                )
                                    // Without a code, the display value is sent, with valuesCopy
                                    // preferred in form mode. It is sent even when empty.
                                    if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                                else item.values
                            put(item.storageName, tempValue)
                        }
                    }

                    //适配添加社媒用户的特殊字段
                    "a10013" -> {
                        // The social rows come from the adapter's getCustomAddPlatFormList, not
                        // from the data argument. Each kept row becomes an AddContactParamsBean
                        // built from its values and specialField.
                        val params = mutableListOf<AddContactParamsBean>()
                        val addPlates = addClueAdapter?.getCustomAddPlatFormList()
                        if (addPlates != null && addPlates.size > 0) {
                            for ((index, addPlate) in addPlates.withIndex()) {
                                //跳过平台和账号都为空的行
                                val defaultName = addPlate.specialField.isNullOrEmpty()
                                val defaultValues = addPlate.values.isNullOrEmpty()
                                // A row is skipped only when both specialField and values are
                                // empty. A row with just one of them filled is still sent.
                                if (defaultName && defaultValues) {
                                    continue

                                }
                                val addContactAccountBean =
                                    AddContactParamsBean(
                                        addPlate.values,
                                        "",
                                        addPlate.specialField
                                    )
                                params.add(addContactAccountBean)
                            }
                            // The kept rows are serialized as one JSON string. If none remain, the
                            // key is left out.
                            if (params.size > 0) {
                                val customToServer = GsonUtil.GsonString(params)
                                put(item.storageName, customToServer)
                            }
                        }
                    }
                    else -> {
                        when (item.storageName) {
                            // 邮箱、电话、whatsApp 取原始值
                            "a10012", "a10010", "a10052" -> {
                                val tempValue =
                                    if (TextUtils.equals(
                                            isAddClue,
                                            FORM_add_clue
                                        )
                                    )
                                        if (TextUtils.isEmpty(item.valuesCopy)) item.values else item.valuesCopy
                                    else item.values
                                // These three fields are omitted when empty, which lets the
                                // default email below fill in a10010.
                                if (!TextUtils.isEmpty(tempValue)) {
                                    put(item.storageName, tempValue)
                                }
                            }
                            else -> {
                                // Every other field is sent only when its values is non-empty, so
                                // blank fields are left out rather than sent as "".
                                if (!TextUtils.isEmpty(item.values)) {
                                    put(item.storageName, item.values)
                                }
                            }
                        }
                    }
                }
            }
            if (!containsKey("a10010")) {
                emailAddress?.let {
                    put("a10010", it)
                }
            }
        }
    }

    /**
     * 编辑时，字段集合。修改线索
     */
    private fun editClueParams(data: List<ClueFieldBean>): MutableMap<String, Any?> {
        // Edit payload. It carries the "form-data" marker, userName and id=clueId, but no creator
        // or source fields and no default email.
        return ArrayMap<String, Any?>().apply {
            val userInfo = MarketingUserManager.getInstance().userInfo
            put("form-data", "form-data")
            userInfo?.let { user ->
                put("userName", user.fullName)
            }
            put("id", clueId)
            for (item in data) {
                when (item.storageName) {
                    "person" -> {
                        put("saleId", item.customerAttrId)
                        put("saleName", item.values)
                    }
                    //适配本地 customToServer 的特殊字段
                    "a1003" -> {
                        // As on add, the region code is preferred. The fallback here is values,
                        // sent only when non-empty.
                        if (!TextUtils.isEmpty(item.isCustomToServer)) {
                            put(item.storageName, item.isCustomToServer)
                        }else{
                            if (!TextUtils.isEmpty(item.values)) {
                                put(item.storageName, item.values)
                            }
                        }
                    }
                    //适配添加社媒用户的特殊字段
                    "a10013" -> {
                        val params = mutableListOf<AddContactParamsBean>()
                        val addPlates = addClueAdapter?.getCustomAddPlatFormList()
                        if (addPlates != null && addPlates.size > 0) {
                            for ((index, addPlate) in addPlates.withIndex()) {
                                //跳过平台和账号都为空的行
                                val defaultName = addPlate.specialField.isNullOrEmpty()
                                val defaultValues = addPlate.values.isNullOrEmpty()
                                // The rule for skipping rows is the same as for add: a row is
                                // dropped only when both the platform and the account are empty.
                                if (defaultName && defaultValues) {
                                    continue
                                }
                                val addContactAccountBean =
                                    AddContactParamsBean(
                                        addPlate.values,
                                        "",
                                        addPlate.specialField
                                    )
                                params.add(addContactAccountBean)
                            }
                            if (params.size > 0) {
                                val customToServer = GsonUtil.GsonString(params)
                                put(item.storageName, customToServer)
                            }
                        }
                    }
                    else -> {
                        // Unlike the add payload, the email, phone and WhatsApp fields go through
                        // this branch and always use values, never valuesCopy.
                        if (!TextUtils.isEmpty(item.values)) {
                            put(item.storageName, item.values)
                        }
                    }
                }
            }
        }
    }


    override fun initObserver() {
        super.initObserver()
        getMViewModel()?.let { viewModel ->
            viewModel.clueAddFieldsData.observeState(this) {
                onShowLoading {
                    showProgress()
                }
                onComplete {
                    hideProgress()
                }
                onSuccess {
                    LaunchClueFieldsCallback(this@NewAddClueActivity)(it)
                }
            }
            viewModel.clueEditFieldsData.observeState(this) {
                onShowLoading {
                    showProgress()
                }
                onComplete {
                    hideProgress()
                }
                onSuccess {
                    // mList is replaced by the converted basic fields, whose names are then
                    // resolved before they reach the adapter.
                    MapBottomBeanToClueList(this@NewAddClueActivity)(it)
                    // The adapter receives mList together with four empty strings.
                    addClueAdapter?.setChatContent("","","","",mList)
                }
            }
            // This handler runs in onComplete, so it fires on failure too. It reacts only when the
            // data is one of the two result beans and isLocalShowDialog is set.
            viewModel.recheckingStatus.observeState(this) {
                onComplete {
                    if (isLocalShowDialog) {
                        val result = it.data
                        if (result is CheckRepeateBean) {
                            val repeatResult: CheckRepeateBean = result
                            // When addFlag is false, the owners of the matching records are joined
                            // with commas. For example, owners "A" and "B" give "A,B", which is
                            // formatted into the duplicate message.
                            if (repeatResult.addFlag) {
                                ToastUtils.show(
                                    resStr(R.string.mobile_phone_no_duplicate)
                                )
                            } else {
                                val stringBuilder = StringBuilder()
                                val repetitionList =
                                    repeatResult.results
                                for (j in repetitionList.indices) {
                                    stringBuilder.append(repetitionList[j].ownerName)
                                        .append(if (repetitionList.size - 1 == j) "" else ",")
                                }
                                ToastUtils.show(
                                    resStr(R.string.this_phone_number_repet_)
                                        .format(stringBuilder.toString())
                                )
                            }
                        } else if (result is CheckEmailRepeateBean) {
                            val bean = result
                            // When the email is repeated, the message names the email; otherwise a
                            // no-duplicate toast is shown.
                            if (bean.isEmailRepeat()) {
                                ToastUtils.show(
                                    resStr(R.string.this_email__repet_)
                                        .format(bean.email)
                                )
                            } else {
                                ToastUtils.show(
                                    resStr(R.string.mail_duplication)
                                )
                            }
                        }
                    }
                }
            }
            viewModel.saveClueFieldsData.observeState(this) {
                onComplete {
                    hideProgress()
                }
                onSuccess {
                    val intent = Intent()
                    // All non-edit modes report add_clue ("2") to the caller. Edit reports
                    // edit_clue ("1"). The new clue's id goes back as "clueId" (the chat opens it).
                    intent.putExtra("clue_status", add_clue)
                    // A numeric id keeps only its integer part, so 123.0 becomes "123". Any other
                    // value uses toString, and null stays null.
                    intent.putExtra("clueId", (it as? Number)?.toLong()?.toString() ?: it?.toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            viewModel.editClueFieldsData.observeState(this) {
                onComplete {
                    hideProgress()
                }
                onSuccess {
                    val intent = Intent()
                    // Edit returns edit_clue and no clueId, then the screen closes.
                    intent.putExtra("clue_status", edit_clue)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            // The save runs when the duplicate check passes. A refused check, whose message names
            // the duplicates, asks first (ShowRepeatTipsAction, whose OK saves through
            // toSaveServer), and a request that got no answer saves nothing. Edit mode sends
            // editClueParams and every other mode sends saveAddClueParams. Both are built from
            // adapter.data, not from mList.
            viewModel.checkRepeatForSave.observeState(this) {
                onComplete {
                    // An error response only hides progress and saves nothing. Any other response
                    // goes to isResult, with the save block, the repeat action and false as
                    // arguments.
                    if (it is ApiErrorResponse<*>) hideProgress() else isResult(it, {
                        when (isAddClue) {
                            // No validation happens here. It already ran when getCheckRepeateMap
                            // or getFormCheckRepeateMap built the check map.
                            edit_clue -> getMViewModel().editSubmitClue(
                                editClueParams(addClueAdapter!!.data)
                            )
                            else -> getMViewModel().saveClueInfo(
                                saveAddClueParams(addClueAdapter!!.data)
                            )
                        }
                    }, ShowRepeatTipsAction(this@NewAddClueActivity, it), false)
                }
            }

            getMViewModel().businessRelationDataListData.observeState(this) {
                // Inside this lambda, mList is the search result, which shadows the field of the
                // same name. The field list is untouched.
                onSuccess {mList->
                    searchCompanyNameListener?.let { searchCompanyNameListener ->
                        searchCompanyNameListener.resultServerList(mList.toMutableList())
                    }
                }
            }
            getMViewModel().getCrmFieldBusinessDataListData.observeState(this){
                onSuccess {
                    it.let {
                        val map = mutableMapOf<String,AssociatedCustomerInfoData>()
                        // Maps known crmField names to the adapter's keys. Unknown fields are
                        // dropped, and if two beans share a crmField, the later one wins.
                        for (bean in it){
                            if (bean.crmField == "businessCompanyId" ) {
                                map[NewAddClueAdapter.CRM_BUSINESS_COMPANY_ID] = bean
                            }else if (bean.crmField == "businessCompany" ) {
                                map[NewAddClueAdapter.CRM_BUSINESS_COMPANY_NAME] = bean
                            }else if (bean.crmField == "customerPhone" ) {
                                map[NewAddClueAdapter.CRM_BUSINESS_COMPANY_PHONE] = bean
                            }else if (bean.crmField == "builtDate" ) {
                                map[NewAddClueAdapter.CRM_BUSINESS_COMPANY_BUILT_DATE] = bean
                            }else if (bean.crmField == "stateCode" ) {
                                map[NewAddClueAdapter.CRM_BUSINESS_COMPANY_STATE_CODE] = bean
                            }else if (bean.crmField == "cityCode" ) {
                                map[NewAddClueAdapter.CRM_BUSINESS_COMPANY_CITY_CODE] = bean
                            }else if (bean.crmField == "address" ) {
                                map[NewAddClueAdapter.CRM_BUSINESS_COMPANY_ADDRESS] = bean
                            }

                        }
                        map?.let {map->
                            addClueAdapter?.updateCompanyInfo(map)
                        }
                    }
                }

            }
            // Applies in every mode. Outside OCR mode, jsonToOcrList is null when the view is
            // shown.
            getMViewModel().getBusinessStateData.observeState(this){
                onSuccess{
                    if(it) showOrcBottomView()
                }
            }

        }
    }


    /**
     * 初始化顶部title
     */
    private fun initTitleView() {
        // Edit and OCR keep isShowAll true. Modes 2, 3 and 4 start with only required and
        // configurable fields, and an unknown mode sets no title.
        when (isAddClue) {
            edit_clue -> {
                //编辑
                getMDataBinding().topBar.tv_title.text =
                    resStr(R.string.edit_clue)
            }
            whatsapp_add_clue, add_clue, FORM_add_clue -> {
                //添加
                isShowAll = false//只展示必填和可配置字段
                getMDataBinding().topBar.tv_title.text =
                    resStr(R.string.new_clue)
            }
            add_ocr_clue->{
                //添加
                getMDataBinding().topBar.tv_title.text =
                    resStr(R.string.new_clue)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is applied only when data was returned and a row is selected. Every branch then
        // refreshes that row through notifyItemChanged.
        if (data != null&&selectCurrentPosition>=0) {
            when (requestCode) {
                SINGLE_REQUEST -> {
                    val singleSelectItemType =
                        data.getSerializableExtra("SingleSelectItemType") as PublicAttrBean
                    var clueFiled:ClueFieldBean? = null
                    val clueFieldBean = addClueAdapter?.data?.get(selectCurrentPosition)
                    // Social-platform rows take the picked value into the child row at
                    // selectCurrentchildPosition instead of into the parent row.
                    if (clueFieldBean?.colType == "socialNetworkingPlatform"){
                        //社媒账号single select 添加选中
                        if (addClueAdapter!=null){
                            clueFiled = addClueAdapter?.getCustomAddPlatFormList()?.get(selectCurrentchildPosition)
                        }
                        if (clueFiled!=null){
                            // A non-empty attrName wins over name, and attrId becomes
                            // customerAttrId.
                            clueFiled.values = if (singleSelectItemType.attrName.isNullOrEmpty()) singleSelectItemType.name else singleSelectItemType.attrName
                            clueFiled.customerAttrId = singleSelectItemType.attrId
                        }
                    }else{
                        //客户信息内部的single select 添加选中
                        clueFieldBean?.let {
                            it.values = if (singleSelectItemType.attrName.isNullOrEmpty()) singleSelectItemType.name else singleSelectItemType.attrName
                            it.customerAttrId = singleSelectItemType.attrId
                        }
                    }
                }
                MULTI_REQUEST -> {
                    // Each choice contributes attrName, or name when attrName is empty. The field
                    // stores the names as a JSON array, for example ["A","B"].
                    val rawStringList = (data.getSerializableExtra("MultiSelectItemType") as MutableList<PublicAttrBean>)
                    val labelIds = data.getStringExtra("MultiSelectItemTypeNames")
                    var clueFieldBean = addClueAdapter?.data?.get(selectCurrentPosition)
                    clueFieldBean?.let {
                        val modelNames = mutableListOf<String>()
                        for (i in 0 until rawStringList.size){
                            if (rawStringList[i].attrName.isNullOrEmpty()){
                                modelNames.add(rawStringList[i].name)
                            }else{
                                modelNames.add(rawStringList[i].attrName)
                            }
                        }
                        val tempValues = GsonUtil.toJson(modelNames)
                        it.values=tempValues
                    }
                }
                // The picked friend's fullname and id become the row's value and customerAttrId.
                // For a "person" row, these are sent as saleName and saleId.
                SINGLE_HEADER_QUEST -> {
                    val JsonFriends  =
                        data.getSerializableExtra("head_select_friends") as Friend
                    var clueFieldBean = addClueAdapter?.data?.get(selectCurrentPosition)
                    clueFieldBean?.let {
                        it.values=JsonFriends.fullname
                        it.customerAttrId = JsonFriends.id
                    }
                }
                COUNTRY_CITY_REQUEST -> {
                    var customerCountryCityData = data.getSerializableExtra("SelectRegionItemType") as RegionItemBean?
                    var selectCityItem = data.getSerializableExtra("SelectCityItemType") as RegionItemBean?
                    customerCountryCityData?.let {
                        // The display name and the server code are built side by side. For
                        // example, country "N", code "cn" with no division gives the name "N" and
                        // the code "cn-unknown".
                        val sbName = StringBuffer()
                        val sbCode = StringBuffer()
                        if (!it.name.isNullOrEmpty()){
                            sbName.append(it.name)
                            sbCode.append(it.code)
                            sbCode.append("-")
                            if (it.divisionCnname.isNullOrEmpty()){
                                sbCode.append("unknown")
                            }
                        }
                        if (!it.divisionCnname.isNullOrEmpty()){
                            sbName.append("-")
                            sbName.append(it.divisionCnname)
                            sbCode.append(it.divisionCode)

                            // The country code is compared in upper case but appended as received.
                            // For "cn" with division code "44" and no city, the code becomes
                            // "cn-44-unknown".
                            val selectedCountryCode = it.code?.uppercase(Locale.ROOT)
                            if (TextUtils.equals(selectedCountryCode,"CN")){
                                if (selectCityItem!=null){
                                    if (selectCityItem.divisionCnname.isNullOrEmpty()){
                                        sbCode.append("-")
                                        sbCode.append("unknown")
                                    }
                                }else{
                                    sbCode.append("-")
                                    sbCode.append("unknown")
                                }
                            }
                        }
                        // A named city adds "-" and its name to the display and its divisionCode
                        // to the code. For example, with division "44" and city "4403", the code
                        // is "cn-44-4403".
                        if (selectCityItem!=null){
                            if (!selectCityItem.divisionCnname.isNullOrEmpty()){
                                sbName.append("-")
                                sbName.append(selectCityItem.divisionCnname)
                                sbCode.append("-")
                                sbCode.append(selectCityItem.divisionCode)
                            }
                        }
                        val listData = addClueAdapter?.data
                        var clueFieldBean = listData?.get(selectCurrentPosition)
                        clueFieldBean?.let {
                            it.values=sbName.toString()
                            // This code string is what the a1003 branches of saveAddClueParams and
                            // editClueParams prefer over values.
                            it.isCustomToServer=sbCode.toString()
                        }
                    }
                }

            }
            addClueAdapter?.notifyItemChanged(selectCurrentPosition)
        }
    }

    /**
     * The back key matches the top-bar back arrow: edit mode closes normally and the add modes ask
     * first. In any other case the key is consumed and nothing happens.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> { // 拦截返回键
                getMViewModel()?.let {
                    when (isAddClue) {
                        edit_clue -> {
                            return super.onKeyDown(keyCode, event)
                        }
                        whatsapp_add_clue, add_clue, add_ocr_clue -> showTipsDialog()
                        FORM_add_clue -> {
                            showTipsDialog()
                        }
                    }
                }
                return true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 展示添加线索，放弃创建询问框
     */
    private fun showTipsDialog() {
        // The right button closes the screen without setting a result; the left button has no
        // action of its own.
        object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(inflate: View?) {
            }

        }.apply {
            setWidth(0.8f)
            show()
            setLeftBtnText(resStr(R.string.cancel))
            setRightBtnText(resStr(R.string.ok))
            titleView.text=
                resStr(R.string.departure_confirmation)
            tvMessage.gravity = Gravity.CENTER
            setTextMessage(resStr(R.string.you_are_creating_a_new_lead_and_the_current_information_is_not_saved_when_you_leave))
            setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                override fun rightBtnListener() {
                    finish()
                }

                override fun leftBtnListener() {

                }
            })
        }
    }

    /**
     * 联系方式重复提示框，确认后继续保存
     */
    fun showCheckRepeatTipsDialog(item: String) {
        // The right button shows progress and calls toSaveServer, which builds the save map again.
        object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int {
                return 0
            }
            override fun initChildView(inflate: View?) {
            }
        }.apply {
            setWidth(0.8f)
            show()
            setLeftBtnText(resStr(R.string.cancel))
            setRightBtnText(resStr(R.string.ok))
            titleView.text=
                resStr(R.string.duplicate_contact_information)
            tvMessage.gravity = Gravity.CENTER
            setTextMessage(item)
            setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                override fun rightBtnListener() {
                    showProgress()
                    toSaveServer()
                }

                override fun leftBtnListener() {

                }
            })
        }
    }

    /**
     * 提交线索数据
     */
    fun toSaveServer() {
        // Unlike the checkRepeatForSave observer, this path builds the payload from mList through
        // getFormSaveMap or getSaveMap, and validates it again first.
        when (isAddClue) {
            FORM_add_clue -> {//表单新增
                getFormSaveMap()?.let {
                    getMViewModel().saveClueInfo(
                        it
                    )
                }
            }
            whatsapp_add_clue -> {
                getSaveMap()?.let {
                    getMViewModel().saveClueInfo(
                        it
                    )
                }
            }
            else -> {
                getSaveMap()?.let {
                    when (isAddClue) {
                        add_clue, add_ocr_clue -> getMViewModel().saveClueInfo(
                            it
                        )
                        // In edit mode getSaveMap has produced editClueParams, so the edit
                        // endpoint receives it.
                        edit_clue -> getMViewModel().editSubmitClue(
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs initData again, so the field request and getBusinessState are both repeated.
     */
    override fun reLoad() {
        super.reLoad()
        initData()
    }

    /**
     * Called when getBusinessState reports true; the bottom view gets jsonToOcrList, which is null
     * unless the screen is in OCR mode.
     */
    fun showOrcBottomView() {
        getMDataBinding().ocrView.visibility = View.VISIBLE
        getMDataBinding().ocrView.showData(jsonToOcrList)
    }
}
