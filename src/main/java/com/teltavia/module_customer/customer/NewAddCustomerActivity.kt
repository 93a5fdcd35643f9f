/*
 * Drives one form screen for creating and editing customers, inquiries and contacts, with the mode
 * string from the launching intent choosing the load request, the title, the back-confirmation
 * text and the save request. The field list goes into NewAddCustomerAdapter, which reports the
 * touched row through selectPos, and picker screens return through onActivityResult to write into
 * the bean at that row. Saving runs in a fixed order: checkPictureToServer uploads local images
 * first, then toSave builds parameter maps through getParamsMap, which also fills
 * checkMustInputMap. toSave then aborts on a bad email or an empty required field before calling
 * the view model. View-model results come back through LiveData observers that hand each result to
 * small action objects holding this activity.
 */
package com.teltavia.module_customer.customer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.collection.arrayMapOf
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.could.ocrdemo.model.ResultItem
import com.teltavia.common_core.bean.AddContactParamsBean
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.LabelParams
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.addMustInput
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toEditMustInputMap
import com.teltavia.common_core.common.utils.toMustInputList
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.fileUpload.UpLoadImage
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.widget.sectionrecyclerview.PowerGroupListener
import com.teltavia.common_core.widget.sectionrecyclerview.SectionDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.NewAddCustomerAdapter
import com.teltavia.module_customer.customer.model.NewAddCustomerViewModel
import com.teltavia.module_customer.databinding.ActivityNewAddCustomerBinding
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registers the screen under this ARouter path, so other modules can open it by path as well as
 * through toStart or fragmentToStart.
 */
@Route(path = "/module_customer/newAddCustomerActivity")
class NewAddCustomerActivity : BaseVmDbActivity<NewAddCustomerViewModel, ActivityNewAddCustomerBinding>() {
    /**
     * Request codes 100 to 107 are handed to picker screens and come back as requestCode in
     * onActivityResult. The string constants are the mode values stored in isAddCustomer and
     * compared by exact text.
     */
    companion object {
        const val MULTI_REQUEST = 101
        const val SINGLE_REQUEST = 100
        const val SINGLE_HEADER_QUEST = 102
        const val COUNTRY_CITY_REQUEST = 103
        const val SELECT_LABEL_REQUEST = 104
        const val MONEY_SELECT_REQUEST = 105
        const val SELECT_ATTACH_CONTACT = 106
        const val SELECT_LOCATION = 107

        /**
         * A mode string that matches none of these falls through every when in the class. initData
         * then loads only the business state, and toSave produces null params, so nothing is
         * saved.
         */
        const val edit_customer = "1"
        const val add_customer = "2"
        const val edit_xun_pan = "3"
        const val add_xun_pan = "4"
        const val edit_contact = "5"
        const val add_contact = "6"
        const val clue_to_xunpan = "7" //线索转询盘
        const val form_add_customer = "8" //表单转客户
        const val customer_add_contact = "9"
        const val add_ocr_customer = "20" //OCR名片识别

        /**
         * Only five extras are set here. The other keys read in initIntentData (visitorId,
         * sourceWay, email, clueId, formId, templateId, the OCR extras) keep their defaults, so a
         * caller that needs them must build its own Intent. The resultCode argument is passed to
         * startActivityForResult as the request code, so the caller's onActivityResult sees it as
         * requestCode.
         */
        fun toStart(
            context: BaseParentActivity,
            companyId: String,
            isAddCustomer: String,
            resultCode: Int,
            inquiryId: String = "",
            contactsId: String= "",
            companyName: String = ""
        ) {
            val intent = Intent(context, NewAddCustomerActivity::class.java)
            intent.putExtra("companyId", companyId)
            intent.putExtra("inquiryId", inquiryId)
            intent.putExtra("contactsId", contactsId)
            intent.putExtra("isAddCustomer", isAddCustomer)
            intent.putExtra("companyName", companyName)
            context.startActivityForResult(intent, resultCode)
        }

        /**
         * Same extras as toStart, but the activity is started from the fragment, so the result is
         * delivered to that fragment's onActivityResult.
         */
        fun fragmentToStart(
            context: BaseParentFragment,
            companyId: String,
            isAddCustomer: String,
            resultCode: Int,
            inquiryId: String = "",
            contactsId: String= "",
            companyName: String = "",
        ){
            val intent = Intent(context.requireContext(), NewAddCustomerActivity::class.java)
            intent.putExtra("companyId", companyId)
            intent.putExtra("isAddCustomer", isAddCustomer)
            intent.putExtra("inquiryId", inquiryId)
            intent.putExtra("contactsId", contactsId)
            intent.putExtra("companyName", companyName)
            context.startActivityForResult(intent, resultCode)
        }
    }


    private var companyId = ""//客户ID
    /**
     * Every branch choice in the screen keys on this value. The constants in the companion list
     * all the accepted values.
     */
    var isAddCustomer = "1"//// 1编辑客户 2添加客户 3编辑询盘 4添加询盘 5编辑联系人 6新建联系人
    private var contactsId = ""
    var inquiryId = ""
    private var visitorId = ""
    /**
     * Selects which list showDecoration reads section names from: mList when true,
     * addCustomerFirstList when false. initTitleView sets it false for add_customer,
     * form_add_customer and clue_to_xunpan, and the "input more" click sets it back to true.
     */
    var isShowAll: Boolean = true
    var sourceWay = ""
    var requestEmail = ""
    var ocrJson = ""//ORC 信息
    var ocrTels = ""
    var ocrLandline = ""
    var ocrSocialPlatform = ""
    /**
     * Adapter row that last opened a picker, set through selectPos. While it is -1,
     * onActivityResult ignores every returned result.
     */
    private var selectCurrentPosition = -1
    /**
     * Child index inside the adapter's social-platform list. onActivityResult uses it only for
     * socialNetworkingPlatform fields.
     */
    private var selectCurrentchildPosition = -1
    var addCustomerAdapter: NewAddCustomerAdapter? = null
    /**
     * Comma-joined or server-side ids of existing contacts to attach. It is filled from a
     * SELECT_ATTACH_CONTACT result, or in add_xun_pan mode from the custom_attach_contact field.
     * toSave refuses to save while attachContactType is 1 and this is empty.
     */
    private var isCustomerAttachContactIds = ""
    /**
     * Taken from the adapter's rechecking call. It gates only the success dialog of the duplicate
     * check; the failure dialog is always shown.
     */
    private var isLocalShowDialog = true
    var clueOwnerId = ""
    private var clueId = "" //线索ID
    private var companyName = ""//公司名称
    var formId = ""//表单提交时候需要的参数
    private var templateId = ""//表单提交时候需要的参数
    /**
     * Keyed by storageName, plus "customer_head" and "relativeContacts". addMustInput fills it
     * inside getParamsMap while toSave builds params. It is cleared at the start of every toSave,
     * so a later save never sees entries from an earlier one.
     */
    private val checkMustInputMap = linkedMapOf<String, Any>()
    /**
     * Filled by toEditMustInputMap, only for the three edit modes. It is then used to test
     * required fields for emptiness.
     */
    private val checkEditMustInputMap = linkedMapOf<String, String>()

    /**
     * Holds the single synthetic attach-contact field built in showHasContactList. It is shown
     * below the shared head rows when an existing contact is linked.
     */
    private val attachContactList = CopyOnWriteArrayList<CustomerFieldBean>()//联系人新增加的关联联系人字段
    /**
     * Fields after the relatedContacts row. They are shown when the user chooses to create a new
     * contact.
     */
    private val newAddContactList = CopyOnWriteArrayList<CustomerFieldBean>()//联系人联系人子表头部位置开始的数据
    /**
     * The list actually handed to the adapter in contact modes. It is rebuilt from the head of
     * contactTotalList plus one of the two tails above.
     */
    private val contactNoChangeList = CopyOnWriteArrayList<CustomerFieldBean>()//联系人子表未改变的数据
    /**
     * Full untouched field list captured in showHasContactList. Its prefix up to
     * relatedContactPosition is reused every time the radio selection changes.
     */
    private val contactTotalList = CopyOnWriteArrayList<CustomerFieldBean>()//联系人子表所有索引数据
    /**
     * Full field list used by saving, picture upload and the section headers. While it is null,
     * toSave and checkPictureToServer do nothing beyond their upload checks.
     */
    var mList: MutableList<CustomerFieldBean>? = null
    /**
     * Index just after the relatedContacts field, so it doubles as the length of the shared head.
     * -1 means no such field has been found yet.
     */
    private var relatedContactPosition = -1//是否关联联系人的位置
    /**
     * 1 links an existing contact, 2 creates a new one, and the initial 3 means neither has been
     * picked. getAddContactParams skips field collection only for 1, and the value is sent as
     * saveFlag.
     */
    private var attachContactType = 3//1已存在的联系人  2 新建联系人

    /**
     * Parsed from ocrJson only in add_ocr_customer mode. It stays null otherwise, and
     * showOrcBottomView passes it on as is.
     */
    var jsonToOcrList: MutableList<ResultItem>? = null// OCR 识别结果
    /**
     * Replaced on every company-name search, so only the most recent adapter caller is kept for
     * the result handler.
     */
    internal var searchCompanyNameListener: NewAddCustomerAdapter.SearchCompanyName? = null
    private var lineItemDecoration: LineItemDecoration? = null
    /**
     * Reduced field list read by the section decoration while isShowAll is false.
     */
    internal var addCustomerFirstList: MutableList<CustomerFieldBean>? = null//客户头部列表
    internal var customerAddContactInquiryList: MutableList<CustomerFieldBean>? = null
    /**
     * Set by getParamsMap when an email fails validation. toSave resets it before building params
     * and aborts after building if it was set.
     */
    private var isEmailFlag = false //email 校验默认通过
    override fun getLayoutId() = R.layout.activity_new_add_customer

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // For these three a missing extra becomes "null" rather than "".
        companyId = intent.getStringExtra("companyId") ?: "null"
        isAddCustomer = intent.getStringExtra("isAddCustomer") ?: "null"
        inquiryId = intent.getStringExtra("inquiryId") ?: "null"
        contactsId = intent.getStringExtra("contactsId") ?: ""
        visitorId = intent.getStringExtra("visitorId") ?: ""
        // The fallback source label is used only when the launcher supplies no sourceWay.
        sourceWay = intent.getStringExtra("sourceWay") ?: "直接创建"
        requestEmail = intent.getStringExtra("email") ?: ""
        clueId = intent.getStringExtra("clueId") ?: ""
        companyName = intent.getStringExtra("companyName") ?: ""
        formId = intent.getStringExtra("formId") ?: ""
        templateId = intent.getStringExtra("templateId") ?: ""
        // The OCR recognition result arrives as JSON text. initData parses it into jsonToOcrList
        // in OCR mode.
        ocrJson = intent.getStringExtra("ocrJson") ?: ""
        ocrTels = intent.getStringExtra("ocrTels") ?: ""
        ocrLandline = intent.getStringExtra("ocrLandline") ?: ""
        ocrSocialPlatform = intent.getStringExtra("ocrSocialPlatform") ?: ""
    }

    /**
     * initTitleView runs first so isShowAll already holds its mode-specific value when the adapter
     * and the section decoration are set up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTitleView()
        initAdapter()
        initListeners()
    }

    override fun initData() {
        super.initData()
        // Each mode fires exactly one load request. Its result arrives later through the LiveData
        // observed in initObserver, not as a return value.
        mViewModel?.let { viewModel ->
            when (isAddCustomer) {
                edit_customer -> {//编辑客户
                    viewModel.getEditCustomerInfo(companyId)
                }

                add_customer -> {//新建客户
                    // Type "1" asks for the customer template; add_xun_pan below passes "2" for
                    // the inquiry one.
                    val addCompanyParams = getAddCustomerParams("1")
                    viewModel.newAddAllCustomerInfo(addCompanyParams)
                }

                edit_xun_pan -> {//编辑询盘
                    viewModel.getXunPanInfo(inquiryId)
                }

                add_xun_pan -> {//新建询盘
                    val addXunPanParams = getAddCustomerParams("2")
                    viewModel.newAddAllCustomerInfo(addXunPanParams)
                }

                edit_contact -> {//编辑联系人
                    viewModel.getEditContactInfo(contactsId)
                }

                add_contact -> { //新建联系人
                    val addContactParams = getNewAddContactParams()
                    viewModel.getNewAddContactInfo(addContactParams)
                }

                clue_to_xunpan -> {//线索转询盘
                    val clueToInquiryParams = getClueToInquiryParams()
                    viewModel.getClueToInquiry(clueToInquiryParams)
                }

                form_add_customer -> {//表单转客户
                    val addCustomerParams = getFormAddCustomerParams("1")
                    viewModel.formNewAddAllCustomerInfo(addCustomerParams)
                }

                customer_add_contact -> {
                    val xunPanListParams = getXunPanListParams()
                    viewModel.getCustomerXunPanList(xunPanListParams)
                }

                add_ocr_customer -> {
                    val addCompanyParams = getAddCustomerParams("1")
                    viewModel.newAddAllCustomerInfo(addCompanyParams)
                    // The OCR list is parsed after the template request starts; it is only
                    // displayed once showOrcBottomView is called.
                    jsonToOcrList = GsonUtil.jsonToList(ocrJson, ResultItem::class.java)
                }
            }
            // The business state is requested in every mode, including when isAddCustomer matches
            // none of the branches above.
            viewModel.getBusinessState(arrayMapOf())
        }
    }

    override fun initObserver() {
        super.initObserver()
        // isResult receives two action objects. The result payload and this activity are passed
        // into them, so the list handling lives in those classes.
        mViewModel?.editCustomerInfo?.observe(this) { data ->
            data.isResult(
                NewAddCustomerDispatchAction(data, this@NewAddCustomerActivity),
                NewAddCustomerHideProgressAction(this@NewAddCustomerActivity)
            )
        }
        mViewModel?.xunPanInfo?.observe(this) { data ->
            data.isResult(
                NewAddCustomerLaunchAction(data, this@NewAddCustomerActivity),
                NewAddCustomerNoOpAction
            )
        }
        // hideProgress runs before dispatch, so the spinner started by the save button is cleared
        // whichever action isResult picks.
        mViewModel.editSaveCustomerInfo?.observe(this) {
            hideProgress()
            it.isResult(
                NewAddCustomerSaveResultAction(
                    this@NewAddCustomerActivity,
                    it
                ), NewAddCustomerEmptyResultAction
            )
        }
        // A code of "1" means the duplicate check passed. data.message is asserted non-null in
        // both dialogs.
        mViewModel.recheckingStatus?.observe(this) { data ->
            if (TextUtils.equals(data.code, "1")) {
                // Shows the success dialog only when the adapter asked for it through the
                // isLocalShow flag passed to rechecking.
                if (isLocalShowDialog) {
                    val pass = InitObserverDialogOne(this)
                    pass.setWidth(0.8f)
                    pass.show()
                    pass.getMsgTextView().visibility = View.GONE
                    pass.setMessage(data.message!!)
                }
            } else {
                val fail = InitObserverDialogTwo(this)
                fail.setWidth(0.8f)
                fail.show()
                fail.getMsgTextView().visibility = View.GONE
                fail.setMessage(data.message!!)
            }
        }
        mViewModel?.businessRelationDataListData?.observeState(this) {
            onSuccess(SearchCompanyNameResultAction(this@NewAddCustomerActivity))
        }

        mViewModel.getCrmFieldBusinessDataListData.observeState(this) {
            onSuccess(AssociatedCustomerInfoAction(this@NewAddCustomerActivity))
        }
        mViewModel.getBusinessStateData.observeState(this) {
            onSuccess(BusinessStateAction(this@NewAddCustomerActivity))
        }

        // onComplete and onSuccess each get their own action, so the empty-list handling is
        // registered separately from the list callback.
        mViewModel.getCustomerXunPanListData.observeState(this) {
            onComplete(EmptyXunPanResultAction)
            onSuccess(InquiryListCallback(this@NewAddCustomerActivity))
        }
    }

    /**
     * adapter
     */
    private fun initAdapter() {
        getMDataBinding()?.let { binding ->
            addCustomerAdapter = NewAddCustomerAdapter()
            //公司字段
            addCustomerAdapter?.setCompanyData(isAddCustomer, companyId, inquiryId)
            // The listener is how the adapter reaches back into the activity: radio changes,
            // duplicate checks, company search, company linking and row selection all come through
            // it.
            addCustomerAdapter?.setSelectPosition(object : NewAddCustomerAdapter.SelectPositionListener {
                override fun radioGroupSelect(position: Int) {
                    // The radio position becomes attachContactType directly, so position 1 means
                    // an existing contact and 2 means a new one.
                    attachContactType = position
                    lineItemDecoration?.let {
                        binding.recyclerView.removeItemDecoration(it)
                    }
                    // Both cases rebuild contactNoChangeList as the shared head (indices 0 until
                    // relatedContactPosition) plus one tail. For example, with relatedContacts at
                    // index 4 the head is rows 0 to 4, followed by either the attach field or the
                    // new-contact fields.
                    when (position) {
                        1 -> {
                            // Nothing changes until showHasContactList has found a relatedContacts
                            // row, because relatedContactPosition stays -1 before that.
                            if (relatedContactPosition >= 0 && addCustomerAdapter?.data != null) {
                                // subList is a view over contactTotalList. It is copied into
                                // contactNoChangeList right away and is not kept.
                                val subList =
                                    contactTotalList.subList(0, relatedContactPosition)
                                contactNoChangeList.clear()
                                contactNoChangeList.addAll(subList)
                                contactNoChangeList.addAll(attachContactList)
                                addCustomerAdapter?.setNewInstance(contactNoChangeList)
                                addCustomerAdapter?.notifyDataSetChanged()
                            }
                        }

                        2 -> {
                            if (relatedContactPosition >= 0 && addCustomerAdapter?.data != null) {
                                val subList =
                                    contactTotalList.subList(0, relatedContactPosition)
                                contactNoChangeList.clear()
                                contactNoChangeList.addAll(subList)
                                contactNoChangeList.addAll(newAddContactList)
                                addCustomerAdapter?.setNewInstance(contactNoChangeList)
                                addCustomerAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }

                // Builds the query for a server-side duplicate check on one field. The key depends
                // on the field's storageName, and in edit modes the record's own id is added.
                override fun rechecking(data: CustomerFieldBean, isLocalShow: Boolean) {
                    isLocalShowDialog = isLocalShow
                    val map = arrayMapOf<String, Any?>()
                    val userInfo: UserInfo? = MarketingUserManager.getInstance().getUserInfo()
                    // If no user is logged in, this block is skipped and checkRepeat still runs
                    // with an empty map.
                    userInfo?.let { userInfo ->
                        //orgId
                        map["orgId"] = userInfo.orgId
                        val values = data.isCustomToServer
                        // A blank value shows a prompt and returns from rechecking, so checkRepeat
                        // is not called.
                        if (values.isNullOrEmpty()) {
                            ToastUtils.show(resStr(R.string.please_input) + data.cname)
                            return
                        }
                        // Any storageName other than these four adds no field key, so only orgId,
                        // and the id in edit modes, is sent.
                        when (data.storageName) {
                            "companyName" -> {
                                map["ifExactSearch"] = data.isCheckRepeat
                                map["companyName"] = data.values
                            }

                            "instagram" -> {
                                map["instagram"] = data.isCustomToServer
                            }

                            "email" -> {
                                // In form_add_customer mode valuesCopy wins whenever it is
                                // non-empty; every other mode uses isCustomToServer. The phone and
                                // whatsApp cases below follow the same rule.
                                val values = if (TextUtils.equals(
                                        isAddCustomer,
                                        form_add_customer
                                    )
                                ) {
                                    if (TextUtils.isEmpty(data.valuesCopy)) {
                                        data.isCustomToServer
                                    } else {
                                        data.valuesCopy
                                    }
                                } else {
                                    data.isCustomToServer
                                }
                                // An invalid address stops the check here, with the same toast the
                                // save path uses.
                                if (!CommonUtil.isValidEmail(values)) {
                                    ToastUtils.show(resStr(R.string.please_enter_the_correct_email_format))
                                    return
                                }
                                // Only fields whose specialField is "emailSuffix" also send the
                                // domain part taken by CommonUtil.getEmailSuffix.
                                if (TextUtils.equals(data.specialField, "emailSuffix")) {
                                    map["emailSuffix"] = CommonUtil.getEmailSuffix(values)
                                }
                                map["email"] = values.trim()
                            }

                            "phone" -> {
                                val values = data.isCustomToServer
                                val phone = if (TextUtils.equals(isAddCustomer, form_add_customer)) {
                                    if (TextUtils.isEmpty(data.valuesCopy)) {
                                        data.isCustomToServer
                                    } else {
                                        data.valuesCopy
                                    }
                                } else {
                                    values
                                }
                                map["phone"] = phone
                            }

                            "whatsApp" -> {
                                val values = data.isCustomToServer
                                val whatsApp = if (TextUtils.equals(isAddCustomer, form_add_customer)) {
                                    if (TextUtils.isEmpty(data.valuesCopy)) {
                                        data.isCustomToServer
                                    } else {
                                        data.valuesCopy
                                    }
                                } else {
                                    values
                                }
                                map["whatsApp"] = whatsApp
                            }
                        }

                        // Only the three edit modes add an id; add modes send none.
                        when (isAddCustomer) {
                            edit_customer -> {
                                map["id"] = companyId
                            }

                            edit_xun_pan -> {
                                map["id"] = inquiryId
                            }

                            edit_contact -> {
                                map["id"] = contactsId
                            }
                        }
                    }
                    mViewModel?.checkRepeat(map)

                }

                // The "form-data" entry is sent as an ordinary key/value pair alongside the
                // keyword.
                override fun searchCompanyName(inputStr: String, listener: NewAddCustomerAdapter.SearchCompanyName) {
                    searchCompanyNameListener = listener
                    val businessRelationDataListParams = arrayMapOf<String, String>()
                    businessRelationDataListParams["keyword"] = inputStr
                    businessRelationDataListParams["form-data"] = "form-data"
                    mViewModel.getBusinessRelationDataList(businessRelationDataListParams)
                }

                // Picking an associated company requests that company's field data with type "2"
                // and the current user's full name. The user's name falls back to "" when no user
                // is logged in.
                override fun updateCompanyInfo(data: AssociatedCustomerData) {
                    val map = arrayMapOf<String, String>()
                    val userInfo: UserInfo? = MarketingUserManager.getInstance().getUserInfo()
                    val fullName = userInfo?.fullName ?: ""
                    map["businessCompanyId"] = data.id
                    map["businessCompany"] = data.companyName
                    map["userName"] = fullName
                    map["type"] = "2"
                    mViewModel.getCrmFieldBusinessDataInfoList(map)
                }

                // Records the row, and the child index within that row, before a picker opens.
                // onActivityResult writes the returned value back to this pair.
                override fun selectPos(adapterPosition: Int, currentAdapterPositionType: Int) {
                    selectCurrentPosition = adapterPosition
                    selectCurrentchildPosition = currentAdapterPositionType
                }
            })
            lineItemDecoration = LineItemDecoration(this)
            // Two decorations are stacked: a line divider, then the section header decoration from
            // showDecoration.
            binding.recyclerView.addItemDecoration(
                LineItemDecoration(
                    this
                )
            )
            binding.recyclerView.addItemDecoration(showDecoration())
            binding.recyclerView.adapter = addCustomerAdapter
        }
    }

    private fun initListeners() {
        getMDataBinding()?.let { binding ->
            var showListener = false
            when (isAddCustomer) {
                // Only these four add modes wire the "input more" button. The three modes in the
                // next branch hide it, and the remaining modes leave it visible with no click
                // listener.
                add_customer, clue_to_xunpan, form_add_customer, add_ocr_customer -> {
                    showListener = true
                }

                edit_customer, edit_xun_pan, add_xun_pan -> {
                    binding.dtvInputMore.visibility = View.GONE
                }
            }
            if (showListener) {
                binding.dtvInputMore.setOnClickListener {
                    InputUtil.hideKeyBoard(binding.dtvInputMore)
                    // Switching to the full list: isShowAll makes the section headers read mList,
                    // which the adapter receives on the next lines.
                    isShowAll = true
                    addCustomerAdapter?.let { adapter ->
                        mList?.let { arrayList ->
                            arrayList.forEachIndexed { index, customerFieldBean ->
                                adapter.data.forEachIndexed { _, customerFieldBean1 ->
                                    if (TextUtils.equals(
                                            customerFieldBean.cname,
                                            customerFieldBean1.cname
                                        )
                                    ) {
                                        return@forEachIndexed
                                    }
                                }
                            }
                        }
                    }
                    // The button is hidden after one use, so the switch to the full field list
                    // happens only once.
                    binding.dtvInputMore.visibility = View.GONE
                    addCustomerAdapter?.setNewInstance(mList)
                }
            }

            // The top-bar close button and the hardware back key both go through showTipsDialog,
            // so leaving always asks for confirmation.
            binding.topBar.iv_finish.setOnClickListener {
                showTipsDialog()
            }
            binding.topBar.tv_right.setOnClickListener {
                //here first upload show progress
                showProgress("")
                checkPictureToServer()
            }
        }
    }

    /**
     * Section headers come from each row's customName. A position outside the current list yields
     * "" as the name and null as the view, so the list read here has to match the one the adapter
     * is showing.
     */
    private fun showDecoration(): RecyclerView.ItemDecoration {
        return SectionDecoration.Builder.init(object :
            PowerGroupListener {
            override fun getGroupName(position: Int): String {
                if (isShowAll) {
                    if (mList != null && position >= 0 && mList!!.size > position) {
                        return mList!![position].customName ?: ""
                    }
                } else {
                    if (addCustomerFirstList != null && position >= 0 && addCustomerFirstList!!.size > position) {
                        return addCustomerFirstList!![position].customName ?: ""
                    }
                }
                return ""
            }

            @SuppressLint("InflateParams")
            override fun getGroupView(position: Int): View? {
                if (isShowAll) {
                    mList?.let { arrayList ->
                        if (position >= 0 && arrayList.size > position) {
                            val data = arrayList[position].customName
                            // An empty customName inflates the placeholder layout; otherwise the
                            // title layout is inflated and shows that name.
                            val groupView: View = if (data.isNullOrEmpty()) {
                                layoutInflater.inflate(
                                    R.layout.item_no_show_view,
                                    null,
                                    false
                                )
                            } else {
                                val view: View = layoutInflater.inflate(
                                    R.layout.item_customer_info_show_title_view,
                                    null,
                                    false
                                )
                                val tv = view.findViewById<TextView>(R.id.tv_info_name)
                                val bean = arrayList[position]
                                tv.text = bean.customName
                                view
                            }
                            return groupView
                        }
                    }
                } else {
                    addCustomerFirstList?.let {
                        if (position >= 0 && it.size > position) {
                            val data = it[position].customName
                            val groupView = if (data.isNullOrEmpty()) {
                                layoutInflater.inflate(
                                    R.layout.item_no_show_view,
                                    null,
                                    false
                                )
                            } else {
                                val view: View = layoutInflater.inflate(
                                    R.layout.item_customer_info_show_title_view,
                                    null,
                                    false
                                )
                                val tv = view.findViewById<TextView>(R.id.tv_info_name)
                                val bean = it[position]
                                tv.text = bean.customName
                                view
                            }
                            return groupView
                        }
                    }
                }
                // Reached when the selected list is null or the position is out of range.
                return null
            }
        })
            .setGroupHeight(
                DensityUtil.dp2px(
                    40.0F
                )
            )
            .build()
    }

    /**
     * Sets the top-bar title per mode and, for some add modes, starts with the reduced list.
     * add_ocr_customer shares the new-customer title but keeps isShowAll true.
     */
    private fun initTitleView() {
        when (isAddCustomer) {
            edit_customer -> {
                getMDataBinding()?.topBar?.getTv_title()
                    ?.setText(resStr(R.string.edit_customer))
            }

            add_customer, form_add_customer -> {
                getMDataBinding()?.topBar?.getTv_title()
                    ?.setText(resStr(R.string.new_customer))
                // Starts with the short field list; the "input more" button later switches to
                // mList.
                isShowAll = false
            }


            edit_xun_pan -> {
                getMDataBinding()?.topBar?.getTv_title()
                    ?.setText(resStr(R.string.edit_inquiry))
            }

            add_xun_pan -> {
                getMDataBinding()?.topBar?.getTv_title()
                    ?.setText(resStr(R.string.new_add_xunpan))
            }

            edit_contact -> {
                getMDataBinding()?.topBar?.getTv_title()
                    ?.setText(resStr(R.string.edit_contacts))
            }

            add_contact,customer_add_contact -> {
                getMDataBinding()?.topBar?.getTv_title()
                    ?.setText(resStr(R.string.new_add_contact))
            }

            clue_to_xunpan -> {
                getMDataBinding()?.topBar?.getTv_title()
                    ?.setText(resStr(R.string.cue_record_inquiry))
                isShowAll = false
            }

            add_ocr_customer -> {
                getMDataBinding()?.topBar?.getTv_title()
                    ?.setText(resStr(R.string.new_customer))
            }
        }
    }

    /**
     * Every picker returns here. A result is applied only when data is non-null and a row was
     * selected; it is written into the adapter bean at that row, and then only that row is
     * redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val position = selectCurrentPosition
        if (data != null && position >= 0) {
            var bean: CustomerFieldBean? = null
            when (requestCode) {
                // Single choice: what is stored depends on storageName, and the generic case on
                // colType.
                SINGLE_REQUEST -> { //固定数据
                    val typeBean = data.getSerializableExtra("SingleSelectItemType") as PublicAttrBean
                    val customerFieldBean = addCustomerAdapter?.data?.get(position)
                    customerFieldBean?.let { fieldBean ->
                        when (fieldBean.storageName) {
                            "gender" -> {
                                // Gender keeps the attribute id for both display and server, so
                                // the adapter must map the id to a label itself.
                                fieldBean.values = typeBean.attrId.toString()
                                fieldBean.customToServer = typeBean.attrId.toString()
                            }

                            "followUp" -> {
                                // Display text prefers attrName and falls back to name; the same
                                // fallback is used in the generic branch and for platform rows.
                                fieldBean.values = if (typeBean.attrName.isNullOrEmpty()) {
                                    typeBean.name
                                } else {
                                    typeBean.attrName
                                }
                                fieldBean.customerAttrId = typeBean.attrId
                                // customerMap carries both the chosen text and "followUpId".
                                // getParamsMap copies the whole map into params for followUp, so
                                // both keys are sent.
                                if (fieldBean.customerMap == null) {
                                    val followUpMap = arrayMapOf<String, String>()
                                    followUpMap[fieldBean.storageName] = fieldBean.values
                                    followUpMap["followUpId"] =
                                        typeBean.attrId.toString()
                                    fieldBean.customerMap = followUpMap
                                } else {
                                    fieldBean.customerMap?.let {
                                        it[fieldBean.storageName] = fieldBean.values
                                    }
                                    fieldBean.customerMap?.let {
                                        it["followUpId"] = typeBean.attrId.toString()
                                    }
                                }
                                // The chosen follow-up stage's transactionStatus enables or clears
                                // the transaction fields.
                                changeTransactionTimeStatus(typeBean.transactionStatus)
                            }

                            "inquiryMarker" -> {
                                fieldBean.values = typeBean.attrValue.toString()
                                fieldBean.customToServer = typeBean.attrValue.toString()
                            }
                            "select_inquiry" -> {
                                fieldBean.values = typeBean.code
                                fieldBean.customToServer = typeBean.code
                                // Choosing an inquiry also replaces inquiryId with the item's
                                // symbol, and getAddContactParams later sends that value.
                                inquiryId = typeBean.symbol
                            }
                            else -> {
                                // Platform rows live in the adapter's own list, not in
                                // adapter.data, so the child at selectCurrentchildPosition is
                                // updated and the whole list is refreshed.
                                if (TextUtils.equals(
                                        fieldBean.colType,
                                        "socialNetworkingPlatform"
                                    )
                                ) {//社交平台
                                    val currentList =
                                        addCustomerAdapter?.customAddPlatFromList
                                    if (currentList != null) bean =
                                        currentList[selectCurrentchildPosition] ?: null
                                    bean?.let { itBean ->
                                        itBean.values = if (typeBean.attrName.isNullOrEmpty()) {
                                            typeBean.name
                                        } else {
                                            typeBean.attrName
                                        }
                                        itBean.customerAttrId = typeBean.attrId
                                    }
                                    addCustomerAdapter?.notifyDataSetChanged()
                                } else {
                                    // Generic single choice. For example, with attrName empty,
                                    // name "A" and symbol "a", the row shows "A" and sends "a";
                                    // with attrName "B" both become "B".
                                    fieldBean.values = if (typeBean.attrName.isNullOrEmpty()) {
                                        typeBean.name
                                    } else {
                                        typeBean.attrName
                                    }
                                    fieldBean.customToServer = if (typeBean.attrName.isNullOrEmpty()) {
                                        typeBean.symbol
                                    } else {
                                        typeBean.attrName
                                    }
                                    fieldBean.customerAttrId = typeBean.attrId
                                }
                            }
                        }
                    }
                }

                // Multi-select stores the chosen labels as one JSON array in both fields. For
                // example, two picks "X" and "Y" give ["X","Y"]. The edit-mode required check
                // treats "[]" as empty.
                MULTI_REQUEST -> { // 固定多选
                    val list =
                        data.getSerializableExtra("MultiSelectItemType") as MutableList<PublicAttrBean>
                    data.getStringExtra("MultiSelectItemTypeNames")
                    val customerFieldBean =
                        addCustomerAdapter?.data?.get(position)
                    customerFieldBean?.let { fieldBean ->
                        val list1 = mutableListOf<String>()
                        for (i in list.indices) {
                            if (list[i].attrName.isNullOrEmpty()) {
                                list1.add(list[i].name)
                            } else {
                                list1.add(list[i].attrName)
                            }
                        }
                        fieldBean.customToServer = GsonUtil.toJson(list1)
                        fieldBean.values = GsonUtil.toJson(list1)
                    }
                }

                // The owner's name is shown and the friend id is sent.
                SINGLE_HEADER_QUEST -> { //选择负责人
                    val headFriend = data.getSerializableExtra("head_select_friends") as Friend
                    val customerFieldBean =
                        addCustomerAdapter?.data?.get(position)
                    customerFieldBean?.let {
                        it.values = headFriend.fullname
                        it.customToServer = headFriend.id.toString()
                    }
                }

                // Builds a display string and a server code string. For country code "CN",
                // province name P with code p1, and no city, the result is display "N-P" and code
                // "CN-p1-unknown". A city named C with code c1 gives "N-P-C" and "CN-p1-c1". A
                // country with no division, for example code "US", gives code "US-unknown".
                COUNTRY_CITY_REQUEST -> {//选择国家和城市
                    val countryItemBean =
                        data.getSerializableExtra("SelectRegionItemType") as RegionItemBean?
                    val cityItemBean =
                        data.getSerializableExtra("SelectCityItemType") as RegionItemBean?
                    if (countryItemBean != null) {
                        val values = StringBuffer()
                        val valuesCustomToServer = StringBuffer()
                        if (!countryItemBean.name.isNullOrEmpty()) {
                            values.append(countryItemBean.name)
                            valuesCustomToServer.append(countryItemBean.code)
                            valuesCustomToServer.append("-")
                            if (countryItemBean.divisionCnname.isNullOrEmpty()) {
                                valuesCustomToServer.append("unknown")
                            }
                        }
                        if (!countryItemBean.divisionCnname.isNullOrEmpty()) {
                            values.append("-")
                            values.append(countryItemBean.divisionCnname)
                            valuesCustomToServer.append(countryItemBean.divisionCode)
                            val upperCode = countryItemBean.code?.uppercase()
                            // The "-unknown" city placeholder is appended only for country code
                            // CN, compared case-insensitively through uppercase. Other countries
                            // simply end after the division code.
                            if (TextUtils.equals(upperCode, "CN")) {
                                if (cityItemBean != null) {
                                    if (cityItemBean.divisionCnname.isNullOrEmpty()) {
                                        valuesCustomToServer.append("-")
                                        valuesCustomToServer.append("unknown")
                                    }
                                } else {
                                    valuesCustomToServer.append("-")
                                    valuesCustomToServer.append("unknown")
                                }
                            }
                        }
                        if (cityItemBean != null) {
                            if (!cityItemBean.divisionCnname.isNullOrEmpty()) {
                                values.append("-")
                                values.append(cityItemBean.divisionCnname)
                                valuesCustomToServer.append("-")
                                valuesCustomToServer.append(cityItemBean.divisionCode)
                            }
                        }
                        val customerFieldBean =
                            addCustomerAdapter?.data?.get(position)
                        customerFieldBean?.let {
                            it.values = values.toString()
                            it.customToServer = valuesCustomToServer.toString()
                        }
                    }
                }

                // Each chosen tag becomes a LabelParams with belongTable fixed to "3". The list is
                // stored as JSON text in both values and customToServer.
                SELECT_LABEL_REQUEST -> {
                    val list =
                        data.getSerializableExtra("labelSelectItemType") as MutableList<PublicAttrBean>
                    data.getStringExtra("labelSelectItemTypeNames")
                    val customerFieldBean =
                        addCustomerAdapter?.data?.get(position)
                    customerFieldBean?.let { fieldBean ->
                        val list1 = arrayListOf<LabelParams>()
                        for (i in list.indices) {
                            val bean = list[i]
                            val tagTypeName = bean.attrName
                            val tagId = bean.attrId.toString()
                            val tagName = bean.attrValue ?: ""
                            val labelParams = LabelParams(tagId)
                            labelParams.attrName = tagTypeName
                            labelParams.attrValue = tagName
                            labelParams.orgId = bean.orgId.toString()
                            labelParams.typeId = bean.typeId.toString()
                            labelParams.belongTable = "3"
                            list1.add(labelParams)
                        }
                        fieldBean.customToServer = GsonUtil.toJson(list1)
                        fieldBean.values = GsonUtil.toJson(list1)
                    }
                }

                // Only the currency code and symbol change here; the amount typed into the row is
                // kept.
                MONEY_SELECT_REQUEST -> {
                    val moneyItem = data.getSerializableExtra("SingleSelectItemType") as PublicAttrBean
                    val customerFieldBean =
                        addCustomerAdapter?.data?.get(position)
                    customerFieldBean?.let {
                        when (it.storageName) {
                            "transactionMoney" -> {
                                it.transactionMoneyCurrency = moneyItem.code
                                it.symbols = moneyItem.symbol
                            }

                            "estimatedInquiryAmount" -> {
                                it.estimatedInquiryAmountCurrency = moneyItem.code
                                it.symbols = moneyItem.symbol
                            }
                        }
                    }
                }

                // A missing extra turns into the text "null" through toString. The ids are also
                // kept in isCustomerAttachContactIds for toSave's attach check.
                SELECT_ATTACH_CONTACT -> {
                    val names = data.getStringExtra("AttachContactSelectItemTypeNames")
                    val ids = data.getStringExtra("AttachContactSelectItemTypeIds")
                    val customerFieldBean =
                        addCustomerAdapter?.data?.get(position)
                    customerFieldBean?.let {
                        it.values = names.toString()
                        it.customToServer = ids.toString()
                    }
                    isCustomerAttachContactIds = ids.toString()
                }

                // Coordinates go into specialField and the address into both value fields.
                // getParamsMap's "point" branch sends specialField under the colType key.
                SELECT_LOCATION -> {
                    val latleng = data.getStringExtra("longLatStr") ?: ""
                    val address = data.getStringExtra("address") ?: ""
                    val customerFieldBean =
                        addCustomerAdapter?.data?.get(position)
                    customerFieldBean?.let {
                        it.specialField = latleng
                        it.values = address
                        it.customToServer = address
                    }
                }
            }
            // Runs after every request code, including unknown ones and the no-country case, so
            // the selected row is always redrawn.
            addCustomerAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Request body for the initial template load. The type is "1" for the customer modes and "2"
     * for add_xun_pan, and fullName is left out when no user is logged in.
     */
    private fun getAddCustomerParams(addType: String) = arrayMapOf<String, String>().apply {
        val userInfo: UserInfo? = MarketingUserManager.getInstance().getUserInfo()
        userInfo?.let {
            this["fullName"] = it.fullName
        }
        this["type"] = addType
        this["form-data"] = "form-data"
    }

    /**
     * 获取线索转询盘参数
     */
    private fun getClueToInquiryParams() = arrayMapOf<String, Any?>().apply {
        val userInfo: UserInfo? = MarketingUserManager.getInstance().getUserInfo()
        val fullName = userInfo?.fullName ?: ""
        this["fullName"] = fullName
        this["clueId"] = clueId
        this["form-data"] = "form-data"
    }

    /**
     *  获取关联询盘内容
     */
    private fun getXunPanListParams() = arrayMapOf<String, String>().apply {
        this["companyId"] = companyId
        this["pageSize"] = "50"
        this["pageNo"] = "1"
        this["listType"] = "1"
    }

    /**
     * 获取表单转客户参数
     */
    private fun getFormAddCustomerParams(addType: String) = arrayMapOf<String, String>().apply {
        this["id"] = formId
        this["type"] = addType
    }

    /**
     * 用分号拼接图片地址
     */
    fun getPicUrl(picArray: MutableList<String>?): String {
        if (picArray.isNullOrEmpty()) return ""

        return picArray.joinToString(";")
    }

    /**
     * 上传文件处理 、或者req 参数处理
     * @param params 上传的参数map
     * @param type 字段所属类型
     */
    private fun getParamsMap(
        bean: CustomerFieldBean,
        params: MutableMap<String, Any?>,
        type: Int = -1
    ) {
        when {
            bean.storageName == "followUp" -> {
                // The whole customerMap, holding the chosen text and followUpId, is merged into
                // params. The required check reads the text stored under the field's own
                // storageName.
                if (bean.customerMap != null) {
                    bean.customerMap?.let {
                        params.putAll(it)
                    }
                    bean.customerMap?.let {
                        if (it.containsKey(bean.storageName)) {
                            it.get(bean.storageName).let {
                                addMustInput(
                                    checkMustInputMap,
                                    bean.mustInput,
                                    bean.storageName,
                                    it.toString(),
                                    type
                                )
                            }
                        }
                    }

                } else {
                    // Without a map, a null value adds nothing to params and nothing to the
                    // required check.
                    if (bean.values != null) {
                        params[bean.storageName] = bean.values
                        addMustInput(
                            checkMustInputMap,
                            bean.mustInput,
                            bean.storageName,
                            bean.values,
                            type
                        )
                    }
                }
            }

            // An empty amount is still sent, as "". The currency key is added only when one has
            // been chosen.
            bean.storageName == "transactionMoney" -> {//固定 交易金额
                if (!TextUtils.isEmpty(bean.values)) {
                    params[bean.storageName] = bean.values
                    addMustInput(
                        checkMustInputMap,
                        bean.mustInput,
                        bean.storageName,
                        bean.values,
                        type
                    )
                } else {
                    params[bean.storageName] = ""
                    addMustInput(checkMustInputMap, bean.mustInput, bean.storageName, "", type)
                }
                if (!TextUtils.isEmpty(bean.transactionMoneyCurrency)) {
                    params["transactionMoneyCurrency"] = bean.transactionMoneyCurrency
                }
            }

            bean.storageName == "estimatedInquiryAmount" -> {//预估询盘金额
                if (!TextUtils.isEmpty(bean.values)) {
                    params[bean.storageName] = bean.values
                    addMustInput(
                        checkMustInputMap,
                        bean.mustInput,
                        bean.storageName,
                        bean.values,
                        type
                    )
                } else {
                    params[bean.storageName] = ""
                    addMustInput(checkMustInputMap, bean.mustInput, bean.storageName, "", type)
                }
                if (!TextUtils.isEmpty(bean.estimatedInquiryAmountCurrency)) {
                    params["estimatedInquiryAmountCurrency"] = bean.estimatedInquiryAmountCurrency
                }
            }

            // An empty time adds nothing, neither to params nor through addMustInput.
            TextUtils.equals(bean.storageName, "transactionTime") -> {
                if (!TextUtils.isEmpty(bean.isCustomToServer)) {
                    params[bean.storageName] = bean.isCustomToServer
                    addMustInput(
                        checkMustInputMap,
                        bean.mustInput,
                        bean.storageName,
                        bean.isCustomToServer,
                        type
                    )
                }
            }

            bean.colType == "gender" -> {
                if (!TextUtils.isEmpty(bean.isCustomToServer)) {
                    params[bean.storageName] = bean.isCustomToServer
                    addMustInput(
                        checkMustInputMap,
                        bean.mustInput,
                        bean.storageName,
                        bean.isCustomToServer,
                        type
                    )
                }
            }

            TextUtils.equals(bean.colType, "custom_attach_contact") -> {
                // add_xun_pan only remembers the ids for toSave; the contact modes send them as
                // relativeContacts. The required check always uses the key "relativeContacts"
                // instead of storageName.
                when (isAddCustomer) {
                    add_xun_pan -> {
                        isCustomerAttachContactIds = bean.isCustomToServer
                    }

                    add_contact, edit_contact, customer_add_contact -> {
                        bean.isCustomToServer?.let {
                            params["relativeContacts"] = it
                        }
                    }
                }
                addMustInput(
                    checkMustInputMap,
                    bean.mustInput,
                    "relativeContacts",
                    bean.isCustomToServer ?: "",
                    type
                )
            }

            TextUtils.equals(bean.colType, "phone") -> {
                // Each phone row in the adapter's customAddTelList contributes one number. For
                // example, rows "111" and "222" give "111,222". If that list is null, nothing is
                // sent.
                val addCustomAddTelList = addCustomerAdapter?.customAddTelList ?: null
                addCustomAddTelList?.let { valueList ->
                    if (valueList.size > 0) {
                        val telValues = StringBuffer()
                        for (value in valueList) {
                            if (telValues.isNotEmpty()) {
                                telValues.append(",")
                            }
                            // form_add_customer prefers each row's valuesCopy when it is
                            // non-empty.
                            if (TextUtils.equals(isAddCustomer, form_add_customer)) {
                                if (TextUtils.isEmpty(value.valuesCopy)) {
                                    value.isCustomToServer?.let {
                                        telValues.append(it)
                                    }
                                } else {
                                    value.valuesCopy?.let {
                                        telValues.append(it)
                                    }
                                }
                            } else {
                                value.isCustomToServer?.let {
                                    telValues.append(it)
                                }
                            }
                        }
                        if (telValues.isNotEmpty()) {
                            // The StringBuffer itself is stored in params, while the required
                            // check gets its String copy.
                            params[bean.storageName] = telValues
                            addMustInput(
                                checkMustInputMap,
                                bean.mustInput,
                                bean.storageName,
                                telValues.toString(),
                                type
                            )
                        }
                    } else {
                        // Used only when the adapter's phone list exists but is empty.
                        if (!TextUtils.isEmpty(bean.isCustomToServer)) {
                            params[bean.storageName] = bean.isCustomToServer
                            addMustInput(
                                checkMustInputMap,
                                bean.mustInput,
                                bean.storageName,
                                bean.isCustomToServer,
                                type
                            )
                        }
                    }
                }

            }

            TextUtils.equals(bean.colType, "socialNetworkingPlatform") -> {
                val dataList = arrayListOf<AddContactParamsBean>()
                val addCustomAddPlatFormList =
                    addCustomerAdapter?.customAddPlatFromList ?: null
                addCustomAddPlatFormList?.let { valueList ->
                    if (valueList.size > 0) {
                        for (value in valueList) {
                            val specialField = value.specialField
                            val valueStr = value.values
                            // A platform row is kept when its platform or its value is non-empty.
                            // Rows with both empty are dropped, and if every row drops, nothing is
                            // sent.
                            if (!(specialField.isNullOrEmpty() && valueStr.isNullOrEmpty())) {
                                // Each kept row becomes AddContactParamsBean(value, attribute id,
                                // platform). The list is sent as one JSON string.
                                AddContactParamsBean(
                                    value.values,
                                    value.customerAttrId.toString(), value.specialField ?: ""
                                ).apply {
                                    dataList.add(this)
                                }
                            }
                        }
                        if (dataList.size > 0) {
                            val gridString =
                                GsonUtil.GsonString(dataList)
                            params[bean.storageName] = gridString
                            addMustInput(
                                checkMustInputMap,
                                bean.mustInput,
                                bean.storageName,
                                gridString.toString(),
                                type
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.isCustomToServer)) {
                            params[bean.storageName] = bean.isCustomToServer
                            addMustInput(
                                checkMustInputMap,
                                bean.mustInput,
                                bean.storageName,
                                bean.isCustomToServer,
                                type
                            )
                        }
                    }
                }
            }

            TextUtils.equals(bean.colType, "email") -> {
                // The form-mode valuesCopy preference matches the rule used in rechecking.
                val emailStr =
                    if (TextUtils.equals(isAddCustomer, form_add_customer)) {
                        if (TextUtils.isEmpty(bean.valuesCopy)) {
                            bean.values
                        } else {
                            bean.valuesCopy
                        }
                    } else {
                        bean.values
                    }
                if (!TextUtils.isEmpty(emailStr)) {
                    // A non-empty invalid address returns before params is filled and sets
                    // isEmailFlag, and toSave checks that flag after building. An empty address
                    // passes and is sent as "".
                    if (!CommonUtil.isValidEmail(emailStr)) {
                        ToastUtils.show(resStr(R.string.please_enter_the_correct_email_format))
                        isEmailFlag = true
                        return
                    }
                }
                params[bean.storageName] = emailStr ?: ""
                addMustInput(
                    checkMustInputMap,
                    bean.mustInput,
                    bean.storageName,
                    emailStr?.trim() ?: "",
                    type
                )
            }

            TextUtils.equals(bean.storageName, "whatsApp") -> {
                // Same valuesCopy rule as email, without format validation.
                val whatsApp = if (TextUtils.equals(isAddCustomer, form_add_customer)) {
                    if (TextUtils.isEmpty(bean.valuesCopy)) {
                        bean.values
                    } else {
                        bean.valuesCopy
                    }
                } else {
                    bean.values
                }
                params[bean.storageName] = whatsApp ?: ""
                addMustInput(
                    checkMustInputMap,
                    bean.mustInput,
                    bean.storageName,
                    whatsApp ?: "",
                    type
                )
            }

            TextUtils.equals(bean.colType, "picture") -> {
                // Uploaded picture values are sent from isCustomToServer. Without them, values is
                // only registered for the required check and nothing is sent.
                if (bean.isCustomToServer != null) {
                    params[bean.storageName] = bean.isCustomToServer
                    addMustInput(
                        checkMustInputMap,
                        bean.mustInput,
                        bean.storageName,
                        bean.isCustomToServer,
                        type
                    )
                } else {
                    addMustInput(
                        checkMustInputMap,
                        bean.mustInput,
                        bean.storageName,
                        bean.values,
                        type
                    )
                }
            }

            // The address goes under storageName and the coordinates from SELECT_LOCATION go under
            // the colType key.
            TextUtils.equals(bean.colType, "point") -> {
                val values = if (TextUtils.equals(isAddCustomer, form_add_customer)) {
                    if (TextUtils.isEmpty(bean.valuesCopy)) {
                        bean.values
                    } else {
                        bean.valuesCopy
                    }
                } else {
                    bean.values
                }
                params[bean.storageName] = values ?: ""
                params[bean.colType ?: ""] = bean.specialField ?: ""
                addMustInput(checkMustInputMap, bean.mustInput, bean.storageName, values, type)
            }

            TextUtils.equals(bean.storageName, "inquiryMarker") -> {
                if (!TextUtils.isEmpty(bean.isCustomToServer)) {
                    params[bean.storageName] = bean.isCustomToServer
                    addMustInput(
                        checkMustInputMap,
                        bean.mustInput,
                        bean.storageName,
                        bean.isCustomToServer,
                        type
                    )
                }
            }

            TextUtils.equals(bean.storageName, "countryArea") -> {
                if (!TextUtils.isEmpty(bean.isCustomToServer)) {
                    params[bean.storageName] = bean.isCustomToServer
                    addMustInput(
                        checkMustInputMap,
                        bean.mustInput,
                        bean.storageName,
                        bean.isCustomToServer,
                        type
                    )
                }
            }

            else -> {
                //字符串
                params[bean.storageName] = bean.values ?: ""
                addMustInput(
                    checkMustInputMap,
                    bean.mustInput,
                    bean.storageName,
                    bean.values ?: "",
                    type
                )
            }
        }
    }

    /**
     * Flat map for the edit saves. A later field with the same storageName overwrites an earlier
     * one.
     */
    private fun getEditCustomerParams(mList: MutableList<CustomerFieldBean>, type: Int = -1): MutableMap<String, Any?> {
        val params = arrayMapOf<String, Any?>()
        mList.forEachIndexed { index, customerFieldBean ->
            getParamsMap(customerFieldBean, params, type)
        }
        return params
    }

    /**
     * Same flattening as getEditCustomerParams, with the group type given explicitly.
     */
    private fun getEditXunPanMap(list: MutableList<CustomerFieldBean>, typeStr: Int): MutableMap<String, Any?> {
        val params = arrayMapOf<String, Any?>()
        list.let { mList ->
            mList.forEachIndexed { _, customerFieldBean ->
                getParamsMap(customerFieldBean, params, typeStr)
            }
        }
        return params
    }

    /**
     * When linking an existing contact (attachContactType 1), no field values are collected; only
     * creator, saveFlag and the ids below are sent, and toSave adds relativeContacts. Otherwise
     * every field passes through getParamsMap.
     */
    private fun getAddContactParams(mList: MutableList<CustomerFieldBean>, type: Int = -1): MutableMap<String, Any?> {
        val params = arrayMapOf<String, Any?>()
        if (attachContactType != 1) {//非关联已存在的联系人
            mList.forEachIndexed { index, customerFieldBean ->
                getParamsMap(customerFieldBean, params, type)
            }
        }
        val userInfo: UserInfo? = MarketingUserManager.getInstance().getUserInfo()
        userInfo?.let {
            params["createUserId"] = it.userId
            params["createUser"] = it.fullName
        }
        params["saveFlag"] = attachContactType
        params["inquiryId"] = inquiryId
        params["companyId"] = companyId
        params["companyName"] = companyName
        return params
    }

    /**
     * Initial load request for the add-contact template. It sends only the current company and
     * inquiry ids.
     */
    fun getNewAddContactParams() = arrayMapOf<String, Any?>().apply {
        this["companyId"] = companyId
        this["inquiryId"] = inquiryId
    }

    /**
     * 显示联系人添加处的 已存在的联系人数据和新建联系人的数据
     */
    fun showHasContactList(list: MutableList<CustomerFieldBean>?) {
        list?.let { mList ->
            var relatedContactBean: CustomerFieldBean? = null
            mList.forEachIndexed { index, customerFieldBean ->
                if (TextUtils.equals(
                        customerFieldBean.storageName,
                        "relatedContacts"
                    )
                ) {
                    // The +1 keeps the relatedContacts row itself in the shared head. If several
                    // rows match, the last one sets the position.
                    relatedContactPosition = index +
                            1
                    relatedContactBean = customerFieldBean
                }
            }
            if (relatedContactPosition > 0) {
                relatedContactBean?.let {
                    newAddContactList.addAll(mList.subList(relatedContactPosition, mList.size))
                    attachContactList.add(CustomerFieldBean(CommonUtil.getString(R.string.contacts_info)).apply {
                        showEditType = 1
                        colType = "custom_attach_contact"
                        cname = CommonUtil.getString(R.string.attach_contact)
                    })
                }
                // The lists are appended to and not cleared here, so they assume this runs once
                // per screen.
                contactTotalList.addAll(mList)
                contactNoChangeList.addAll(mList.subList(0, relatedContactPosition))
                relatedContactBean?.let {
                    // A relatedContacts value of "2" opens in new-contact mode; any other value
                    // opens with an existing contact linked.
                    if (TextUtils.equals(it.values, "2")) {//新建联系人
                        attachContactType = 2
                        contactNoChangeList.addAll(newAddContactList)
                        addCustomerAdapter?.setNewInstance(contactNoChangeList)
                    } else {//等于1 已存在的联系人
                        attachContactType = 1
                        contactNoChangeList.addAll(attachContactList)
                        addCustomerAdapter?.setNewInstance(contactNoChangeList)
                    }
                }
            } else {
                // With no relatedContacts row, the activity's mList is shown, not the list passed
                // in.
                attachContactType = 2
                addCustomerAdapter?.setNewInstance(this@NewAddCustomerActivity.mList)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed (returns true) so that only the dialog's confirm button closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipsDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reloading repeats the mode's initial request and the business-state request.
     */
    override fun reLoad() {
        super.reLoad()
        initData()
    }

    /**
     * Asks before leaving unsaved input. Confirm calls finish, and the cancel callback does
     * nothing here.
     */
    private fun showTipsDialog() {
        val baseStyle2Dialog = object : BaseStyle2Dialog(this) {
            override fun initChildView(child: View?) {
            }

            override fun getChildInflater(): Int {
                return 0
            }
        }
        baseStyle2Dialog.setWidth(0.8f)
        baseStyle2Dialog.show()
        baseStyle2Dialog.setLeftBtnText(resStr(R.string.cancel))
        baseStyle2Dialog.setRightBtnText(resStr(R.string.ok))
        val title = resStr(R.string.departure_confirmation)
        baseStyle2Dialog.getTitleView().text = title
        baseStyle2Dialog.getTvMessage().gravity = Gravity.CENTER
        val showStr = when (isAddCustomer) {
            edit_customer -> {
                resStr(R.string.you_are_edit_customer_and_the_current_information_is_not_saved_when_you_leave)
            }

            add_xun_pan -> {
                resStr(R.string.you_are_add_inquiry_and_the_current_information_is_not_saved_when_you_leave)
            }

            edit_xun_pan -> {
                resStr(R.string.you_are_edit_inquiry_and_the_current_information_is_not_saved_when_you_leave)
            }

            edit_contact -> {
                resStr(R.string.you_are_edit_constacts_and_the_current_information_is_not_saved_when_you_leave)
            }

            add_contact, customer_add_contact -> {
                resStr(R.string.you_are_new_contacts_and_the_current_information_is_not_saved_when_you_leave)
            }

            clue_to_xunpan -> {
                resStr(R.string.you_are_clue_to_inquiry_and_the_current_information_is_not_saved_when_you_leave)
            }

            else -> {
                resStr(R.string.you_are_new_customer_and_the_current_information_is_not_saved_when_you_leave)
            }
        }
        baseStyle2Dialog.setTextMessage(showStr)
        baseStyle2Dialog.setListener(object :
            BaseStyle2Dialog.DialogCallBackListener {
            override fun rightBtnListener() {
                finish()
            }

            override fun leftBtnListener() {
            }

        })
    }

    /**
     * Shows the OCR panel with jsonToOcrList, which is null outside add_ocr_customer mode.
     */
    fun showOrcBottomView() {
        getMDataBinding()?.ocrView?.setVisibility(View.VISIBLE)
        getMDataBinding()?.ocrView?.showData(jsonToOcrList)
    }

    /**
     * 判断文件中可能出现的file 校验哪些有需要上传的文件
     * 上传完成后赋值，然后保存
     */
    private fun checkPictureToServer() {
        val companyPictureList = mutableListOf<String>()//需要上传的公司图片
        val cardPictureList = mutableListOf<String>()//需要上传的名片
        var companyPictureNameList = mutableListOf<String>()//不需要上传的公司图片
        var cardPictureNameList = mutableListOf<String>()//不需要上传的名片
        mList?.let { data ->
            data.forEachIndexed() { index, fieldBean ->
                if (TextUtils.equals(fieldBean.storageName, "companyPicture")) {
                    // An empty picture field is blanked in both values and customToServer, so
                    // getParamsMap sends it as empty.
                    if (TextUtils.isEmpty(fieldBean.values)) {
                        //清空
                        pictureAddAdapter("", "companyPicture")
                    } else {
                        val managerList = fieldBean.values.split(";")
                        if (managerList.isNotEmpty()) {
                            managerList.forEachIndexed { index, s ->
                                if (s.contains("http")) {
                                    companyPictureNameList.add(s)
                                } else {
                                    if (!TextUtils.isEmpty(s)) {
                                        companyPictureList.add(s)
                                    }
                                }
                            }
                        }
                    }
                }
                if (TextUtils.equals(fieldBean.storageName, "picture")) {
                    if (TextUtils.isEmpty(fieldBean.values)) {
                        //清空
                        pictureAddAdapter("", "picture")
                    } else {
                        val managerList = fieldBean.values.split(";")
                        if (managerList.isNotEmpty()) {
                            managerList.forEachIndexed { index, s ->
                                if (s.contains("http")) {
                                    cardPictureNameList.add(s)
                                } else {
                                    if (!TextUtils.isEmpty(s)) {
                                        cardPictureList.add(s)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uploads run one after another: company pictures first, with the card lists handed to
        // that callback as well, then card pictures. toSave is called directly only when nothing
        // needs uploading.
        if (companyPictureList.size > 0) {
            UpLoadImage.upLoadImageStr(
                companyPictureList,
                "companyPicture",
                CompanyPictureUploadCallback(companyPictureNameList, this, cardPictureList, cardPictureNameList)
            )

        } else {
            if (cardPictureList.size > 0) {
                UpLoadImage.upLoadImageStr(
                    cardPictureList,
                    "picture",
                    PlainPictureUploadCallback(cardPictureNameList, this)
                )
            } else {
                toSave()
            }
        }
    }

    //给匹配字段设置 values 和 customToServer
    fun pictureAddAdapter(value: String, store: String) {
        mList?.let {
            it.forEachIndexed { _, bean ->
                if (TextUtils.equals(bean.storageName, store)) {
                    bean.values = value
                    bean.customToServer = value
                }
            }
        }
    }

    /**
     * 保存按钮操作
     * 1、初始化参数
     * 2、校验必传字段是否全部填写
     * 3、email 校验
     * 4、提交保存
     */
    fun toSave() {
        checkEditMustInputMap.clear()
        checkMustInputMap.clear()
        isEmailFlag = false//每次新requestSave 清楚保存状态
        mList?.let { mList ->
            val userInfo: UserInfo? = MarketingUserManager.getInstance().getUserInfo()

            val saveParams: MutableMap<String, Any?>? = when (isAddCustomer) {
                edit_customer -> {//编辑客户
                    // Edit saves send a flat map, with group type 1 for customers, 2 for inquiries
                    // and 3 for contacts.
                    getEditCustomerParams(mList, 1).apply {
                        this["form-data"] = "form-data"
                        userInfo?.let {
                            this["updateUser"] = it.fullName
                            this["updateUserId"] = it.userId
                            this["id"] = companyId
                        }
                    }
                }

                add_customer, add_xun_pan, form_add_customer, clue_to_xunpan, add_ocr_customer -> {//新建客户
                    // Add modes build grouped company, inquiry and contacts maps. The result is
                    // sent as one JSON string under "jsonData".
                    val addCustomerParams = getAddCustomerParams(mList).apply {
                        this["companyId"] = companyId
                        // Linking an existing contact without picking one stops the save here,
                        // before any request.
                        if (attachContactType == 1) {//关联已存在的联系人
                            if (TextUtils.isEmpty(isCustomerAttachContactIds)) {
                                ToastUtils.show(resStr(R.string.select_associate_an_existing_contact))
                                hideProgress()
                                return
                            }
                            this["contactsId"] = isCustomerAttachContactIds
                        }
                        userInfo?.let {
                            this["userId"] = it.userId
                            this["fullName"] = it.fullName
                            this["orgId"] = it.orgId
                        }
                        // Only plain add_customer attaches the visitor map, even when visitorId is
                        // empty.
                        if (TextUtils.equals(isAddCustomer, add_customer)) {
                            val googleMap = arrayMapOf<String, Any?>()
                            googleMap["visitorId"] = visitorId
                            this["contactsGoogleFBDto"] = googleMap
                        }
                    }
                    val jsonData = GsonUtil.GsonString(addCustomerParams)
                    val arrayMap = arrayMapOf<String, Any?>()
                    arrayMap["jsonData"] = jsonData
                    arrayMap
                }

                edit_xun_pan -> {//编辑询盘
                    getEditXunPanMap(mList, 2).apply {
                        this["companyId"] = companyId
                        this["contactsId"] = companyId
                        userInfo?.let { userInfo ->
                            this["updateUserId"] = userInfo.userId
                            this["updateUser"] = userInfo.fullName
                            this["orgId"] = userInfo.orgId
                            this["form-data"] = "form-data"
                        }
                        this["id"] = inquiryId
                    }

                }

                edit_contact -> { //编辑联系人
                    getEditCustomerParams(mList, 3).apply {
                        this["form-data"] = "form-data"
                        userInfo?.let { userInfo ->
                            this["updateUser"] = userInfo.fullName
                            this["updateUserId"] = userInfo.userId
                            this["id"] = contactsId
                            this["companyId"] = companyId
                        }
                    }
                }

                add_contact, customer_add_contact -> { //新建联系人
                    getAddContactParams(mList, 3).apply {
                        if (attachContactType == 1) {//关联已存在的联系人
                            if (TextUtils.isEmpty(isCustomerAttachContactIds)) {
                                ToastUtils.show(resStr(R.string.select_associate_an_existing_contact))
                                hideProgress()
                                return
                            }
                            this["relativeContacts"] = isCustomerAttachContactIds
                        }
                    }
                }

                else -> null
            }

            // getParamsMap set the flag while params were built above, and has already shown the
            // email toast.
            if (isEmailFlag) {
                hideProgress()
                return
            }

            //必传属性
            val mustList = if (attachContactType != 1) {
                mList.toMustInputList()//
            } else {
                if (TextUtils.isEmpty(isCustomerAttachContactIds)) {
                    addCustomerAdapter?.data?.toMustInputList()
                } else {
                    null
                }
            }

            when (isAddCustomer) {
                edit_customer, edit_xun_pan, edit_contact -> {
                    // The tab key tells toEditMustInputMap which group's values to collect: 1
                    // customer, 2 inquiry, 3 contact.
                    val tabKey = when (isAddCustomer) {
                        edit_customer -> 1
                        edit_xun_pan -> 2
                        edit_contact -> 3
                        else -> -1
                    }
                    mList?.toEditMustInputMap(checkEditMustInputMap, tabKey)
                    if (mustList != null) {
                        for ((key, value) in mustList) {
                            if (checkEditMustInputMap.containsKey(key)) {
                                val text = checkEditMustInputMap[key]
                                // Only required keys present in the edit map are tested. An empty
                                // text or "[]" (an empty multi-select JSON) counts as missing.
                                if (TextUtils.isEmpty(text) || TextUtils.equals(text, "[]")) {
                                    ToastUtils.show("${value.cname} ${resStr(R.string.not_enter)}！")
                                    hideProgress()
                                    return
                                }
                            }
                        }
                    }
                }

                add_customer, add_xun_pan, add_contact, clue_to_xunpan, form_add_customer, customer_add_contact, add_ocr_customer -> {
                    if (mustList != null) {
                        for ((key, value) in mustList) {
                            // Add modes fail when a required key never reached checkMustInputMap,
                            // or when the field's own value is the empty JSON list "[]".
                            if (!checkMustInputMap.containsKey(key) || TextUtils.equals(
                                    value.values,
                                    "[]"
                                )
                            ) {
                                ToastUtils.show("${value.cname} ${resStr(R.string.not_enter)}！")
                                hideProgress()
                                return
                            }
                        }
                    }
                }
            }

            saveParams?.let { parms ->
                when (isAddCustomer) {
                    edit_customer -> {//编辑客户
                        mViewModel?.editCustomerInfoSave(parms)
                    }

                    edit_xun_pan -> {
                        mViewModel?.xunPanInfoSave(parms)
                    }

                    add_customer, form_add_customer, clue_to_xunpan, add_ocr_customer -> {
                        mViewModel?.allCustomerInfoSave(parms)
                    }

                    // New inquiries use the same save call as new customers; only the params built
                    // above differ.
                    add_xun_pan -> {//新建询盘
                        mViewModel?.allCustomerInfoSave(parms)
                    }

                    edit_contact -> { //编辑联系人
                        mViewModel?.editContactInfoToSave(parms)
                    }

                    add_contact, customer_add_contact -> { //新建联系人
                        mViewModel?.newAddContactInfoToSave(parms)
                    }

                }
            }
        }
    }

    /**
     * 按公司、询盘、联系人分组组装新建参数
     */
    private fun getAddCustomerParams(list: MutableList<CustomerFieldBean>): MutableMap<String, Any?> {
        val params = arrayMapOf<String, Any?>()
        val companyInfo = CommonUtil.getString(R.string.company_info)
        val contactsInfo = CommonUtil.getString(R.string.contacts_info)
        val xunPanInfo = CommonUtil.getString(R.string.xun_pan_info)
        val head = CommonUtil.getString(R.string.head)
        val userInfo: UserInfo? = MarketingUserManager.getInstance().getUserInfo()

        //公司信息
        val companyParams = arrayMapOf<String, Any?>()
        for (i in 0 until list.size) {
            val bean = list[i]
            if (userInfo != null && !companyParams.containsKey("orgId")) {
                companyParams["orgId"] = userInfo.orgId
            }
            if (TextUtils.equals(bean.customName, companyInfo)) {
                getParamsMap(bean, companyParams, 1)
            }
        }
        if (companyParams.size > 0) {
            params["company"] = companyParams
        }

        //询盘信息
        val inquiryParams = arrayMapOf<String, Any?>()
        for (i in 0 until list.size) {
            val bean = list[i]
            // ownerId comes from the first field whose cname equals the owner title; later ones
            // are ignored. clue_to_xunpan uses clueOwnerId instead. Both register the required key
            // "customer_head".
            if (TextUtils.equals(bean.cname, head)) {
                if (isAddCustomer == clue_to_xunpan) {
                    if (!params.containsKey("ownerId")) {
                        params["ownerId"] = clueOwnerId
                        addMustInput(checkMustInputMap, 1, "customer_head", clueOwnerId, 1)
                    }
                } else if (!params.containsKey("ownerId")) {
                    params["ownerId"] = bean.isCustomToServer
                    addMustInput(checkMustInputMap, 1, "customer_head", bean.isCustomToServer, 1)
                }
            }
            if (userInfo != null && !inquiryParams.containsKey("orgId")) {
                inquiryParams["orgId"] = userInfo.orgId
            }
            if (TextUtils.equals(bean.customName, xunPanInfo)) {
                getParamsMap(bean, inquiryParams, 2)
            }
        }
        // Clue, form and visitor origins are attached to the inquiry group only when set.
        if (!TextUtils.isEmpty(clueId)) {
            inquiryParams["clueId"] = clueId
        }
        if (!TextUtils.isEmpty(formId)) {
            inquiryParams["sourceId"] = formId
        }
        if (!TextUtils.isEmpty(visitorId)) {
            inquiryParams["visitorId"] = visitorId
        }
        if (inquiryParams.size > 0) {
            params["inquiry"] = inquiryParams
        }
        // A template id marks the whole record as source "3" and repeats formId as its sourceId.
        if (!TextUtils.isEmpty(templateId)) {
            params["source"] = "3"
            params["templateId"] = templateId
            params["sourceId"] = formId
        }

        //联系人信息
        val contactsParams = arrayMapOf<String, Any?>()
        for (i in 0 until list.size) {
            val bean = list[i]
            if (userInfo != null && !contactsParams.containsKey("orgId")) {
                contactsParams["orgId"] = userInfo.orgId
            }
            if (TextUtils.equals(bean.customName, contactsInfo)) {
                getParamsMap(bean, contactsParams, 3)
            }
        }
        if (contactsParams.size > 0) {
            params["contacts"] = contactsParams
        }
        return params
    }

    /**
     * 交易阶段或者交易进度做的联动
     */
    private fun changeTransactionTimeStatus(typeStatus: Int) {
        addCustomerAdapter?.let { adapter ->
            //交易信息 交易金额 交易时间
            for (i in 0 until adapter.data.size) {
                val customerFieldBean = adapter.data[i]
                when (customerFieldBean.storageName) {
                    "transactionInfo" -> {
                        if (typeStatus > 0) {
                            customerFieldBean.onlyRead = 0
                        } else {
                            customerFieldBean.onlyRead = 1 //只读 禁选填
                            customerFieldBean.values = ""
                            customerFieldBean.customToServer = ""
                        }
                    }

                    "transactionMoney" -> {
                        if (typeStatus > 0) {
                            customerFieldBean.onlyRead = 0
                        } else {
                            //重置交易金额
                            val moneyGet = LocalData.currencySymbol().data
                            val moneyItem: PublicAttrBean? =
                                if (null == moneyGet) null else moneyGet[0]
                            customerFieldBean.values = ""
                            val symbol = if (moneyItem == null) {
                                ""
                            } else {
                                moneyItem.symbol
                            }
                            customerFieldBean.symbols = symbol ?: ""
                            customerFieldBean.transactionMoneyCurrency =
                                if (moneyItem == null) {
                                    ""
                                } else {
                                    moneyItem.code ?: ""
                                }
                            customerFieldBean.onlyRead = 1 //只读 禁选填
                            customerFieldBean.customToServer = ""
                        }
                    }

                    "transactionTime" -> {
                        if (typeStatus > 0) {
                            customerFieldBean.onlyRead = 0
                        } else {
                            //重置交易时间
                            customerFieldBean.customToServer = ""
                            customerFieldBean.values = ""
                            customerFieldBean.onlyRead = 1
                        }
                    }

                }
            }
            // Several rows may change, so the whole list is redrawn instead of single items.
            adapter.notifyDataSetChanged()
        }
    }

}
