/*
 * Turns company, inquiry and contact field lists from the server into one flat, ordered list of
 * CustomerFieldBean rows for an add or edit customer form, and forwards load, duplicate-check and
 * save calls to NewAddCustomerRepository. The change methods change the beans they are given in
 * place (showEditType, customName, resValueType and often customToServer) and append those same
 * instances, so the caller's source lists see every change. Each method fixes its own row order,
 * usually an optional header row followed by company, inquiry and contact groups. OCR results are
 * merged on Dispatchers.IO, and upBusinessDataToLocalList later writes selected associated data
 * back into company rows that these methods already tagged.
 */
package com.teltavia.module_customer.customer.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tencent.could.ocrdemo.model.ResultItem
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.AssociatedCustomerInfoData
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.bean.CustomerXunPanItem
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.module_customer.R
import com.teltavia.module_customer.customer.repository.NewAddCustomerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Results reach the UI only through the LiveData fields declared here. editCustomerInfo is written
 * by six different load methods and editSaveCustomerInfo by five save methods. An observer
 * therefore gets whichever of those requests finished last, and the value alone does not show
 * which call produced it.
 */
class NewAddCustomerViewModel :
    BaseViewModel<NewAddCustomerRepository>() {


    //获取客户编辑详情L数据
    var editCustomerInfo: MutableLiveData<ServiceData<CustomerBottomBean>>? =
        MutableLiveData<ServiceData<CustomerBottomBean>>()

    //客户保存返回数据
    var editSaveCustomerInfo: MutableLiveData<ServiceData<Any>>? =
        MutableLiveData<ServiceData<Any>>()

    //查重返回数据
    var recheckingStatus: MutableLiveData<ServiceData<Any>>? =
        MutableLiveData<ServiceData<Any>>()


    /**
     * Only getXunPanInfo writes this field, so inquiry details never mix with the customer and
     * contact loads posted to editCustomerInfo.
     */
    val xunPanInfo: MutableLiveData<ServiceData<CustomerBottomBean>>? =
        MutableLiveData<ServiceData<CustomerBottomBean>>()

    //获取询盘列表
    val getCustomerXunPanListData: StateLiveData<BaseList<CustomerXunPanItem>> = StateLiveData()

    //客户关联列表列表
    val businessRelationDataListData: StateLiveData<List<AssociatedCustomerData>> = StateLiveData()

    //关联商机 信息list
    val getCrmFieldBusinessDataListData: StateLiveData<List<AssociatedCustomerInfoData>> =
        StateLiveData()


    //是否可以修改 true 可以修改 false不可以修改
    val getBusinessStateData: StateLiveData<Boolean> = StateLiveData()


    /**
     * 公海沟通修改为可以修改的数据类型
     */
    fun changeCustomerToAllList(
        principal: String = "",
        inquiryFields: List<CustomerFieldBean>?,
        companyFields: List<CustomerFieldBean>?,
        contactFields: List<CustomerFieldBean>?,
        sourceWay: String = "",
        requestEmail: String = "",
        formId: String = ""
    ): MutableList<CustomerFieldBean> {
        // Result order is the header row, then company, inquiry and contact rows. Every row after
        // the header is the caller's own bean, changed in place rather than copied.
        val allFields: MutableList<CustomerFieldBean> = mutableListOf()
        // The header row is always added, so the list holds at least one entry even when all three
        // field lists are null or empty. With a principal, customToServer carries the current
        // user's id and values shows the principal. The !! throws NullPointerException if userInfo
        // or its userId is null, so this path needs a logged-in user.
        if (!TextUtils.isEmpty(principal)) {
            val userInfo = MarketingUserManager.getInstance().userInfo
            CustomerFieldBean("").apply {
                cname = CommonUtil.getString(R.string.head)
                customToServer = userInfo?.userId!!
                values = principal
                mustInput = 1
                storageName = "customer_head"
            }.let { allFields.add(it) }
        } else {
            // Without a principal the header row is still marked required (mustInput = 1), but
            // both its shown and submitted values start empty.
            CustomerFieldBean("").apply {
                cname = CommonUtil.getString(R.string.head)
                customToServer = ""
                values = ""
                mustInput = 1
                storageName = "customer_head"
            }.let { allFields.add(it) }
        }

        //公司
        if (companyFields != null && companyFields.size > 0) {
            // Each company row is marked for editing and grouped under the company-info heading.
            // customToServer, the value sent to the server, is then filled according to
            // storageName.
            for (objects in companyFields) {
                objects.showEditType = 1
                // upBusinessDataToLocalList later compares customName with this same string to
                // find company rows, so both places must use the same resource.
                objects.customName = CommonUtil.getString(R.string.company_info)
                when (objects.storageName) {
                    "countryArea" -> {
                        // For the country row the submitted value comes from specialField, not
                        // from the displayed values, so display text and server value can differ.
                        objects.customToServer = objects.specialField
                    }

                    "companySourceWay" -> {
                        // A non-empty sourceWay argument replaces the row's source both on screen
                        // and in the submitted value. An empty one keeps whatever values the row
                        // already had.
                        if (!TextUtils.isEmpty(sourceWay)) {
                            objects.values = sourceWay
                            objects.customToServer = sourceWay
                        } else {
                            objects.customToServer = objects.values
                        }
                    }

                    else -> {
                        objects.customToServer = objects.values
                    }
                }
                objects.resValueType = "company"
                allFields.add(objects)
            }
        }

        //询盘
        if (inquiryFields != null && inquiryFields.size > 0) {
            for (objects in inquiryFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.xun_pan_info)
                // Only the inquiry row whose storageName is sourceWay is replaced, and only when
                // sourceWay is non-empty. Every inquiry row then submits its displayed value,
                // whether replaced or not.
                if (!TextUtils.isEmpty(sourceWay)) {
                    if (TextUtils.equals(objects.storageName, "sourceWay")) {
                        objects.values = sourceWay
                    }
                }
                objects.customToServer = objects.values
                objects.resValueType = "inquiry"
                allFields.add(objects)

            }
        }


        //联系人
        if (contactFields != null && contactFields.size > 0) {
            for (objects in contactFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.contacts_info)
                // A non-empty requestEmail fills the email row and makes it read-only (onlyRead =
                // 1), and a non-empty formId does the same for the whatsApp row. Both run before
                // customToServer is copied, so the submitted value matches the forced one.
                if (!TextUtils.isEmpty(requestEmail) && TextUtils.equals(
                        objects.storageName,
                        "email"
                    )
                ) {
                    objects.values = requestEmail
                    objects.onlyRead = 1
                }
                if (!TextUtils.isEmpty(formId) && TextUtils.equals(
                        objects.storageName,
                        "whatsApp"
                    )
                ) {
                    objects.values = formId
                    objects.onlyRead = 1
                }
                objects.customToServer = objects.values
                objects.resValueType = "contacts"
                allFields.add(objects)

            }
        }
        return allFields
    }

    /**
     * 讲联系人相关 不合并 有公共联系人 和 本地联系人信息
     */
    fun changeContactToAllList(
        publicContactFields: List<CustomerFieldBean>?,
        locContactFields: List<CustomerFieldBean>?,
    ): MutableList<CustomerFieldBean> {
        // Public contacts come before local ones. No header row is added and customToServer is
        // left as each bean already holds it, so null or empty inputs give an empty list.
        val allFields: MutableList<CustomerFieldBean> = mutableListOf()
        //公共联系人
        if (publicContactFields != null && publicContactFields.size > 0) {
            for (objects in publicContactFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.contacts_info)
                objects.resValueType = "contacts"
                allFields.add(objects)

            }
        }

        //本地联系人
        if (locContactFields != null && locContactFields.size > 0) {
            for (objects in locContactFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.contacts_info)
                objects.resValueType = "contacts"
                allFields.add(objects)

            }
        }
        return allFields
    }

    /**
     * 公海中修改的联系人信息 修改的时候使用这个 不合并 有公共联系人 和 本地联系人信息
     * 其他修改联系人的时候 使用联系人相关的不合并
     */
    fun changeCustomerToContactList(
        myContactFields: List<CustomerFieldBean>?,
        publicContactFields: List<CustomerFieldBean>?,
        locContactFields: List<CustomerFieldBean>?
    ): MutableList<CustomerFieldBean> {
        // myContactFields are appended first and left untouched, keeping whatever showEditType,
        // customName and resValueType the caller set. The public and local rows that follow are
        // re-marked as contacts.
        val allFields: MutableList<CustomerFieldBean> = mutableListOf()
        //我的客户
        myContactFields?.let { allFields.addAll(it) }
        //公共联系人
        if (publicContactFields != null && publicContactFields.size > 0) {
            for (objects in publicContactFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.contacts_info)
                objects.resValueType = "contacts"
                allFields.add(objects)
            }
        }

        //本地联系人
        if (locContactFields != null && locContactFields.size > 0) {
            for (objects in locContactFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.contacts_info)
                objects.resValueType = "contacts"
                allFields.add(objects)
            }
        }
        return allFields
    }


    /**
     * 我的客户中修改的公司信息 点击修改的时候,不合并  只有公司信息
     */
    fun changeCustomerToMyEditCustomerInfoList(myCompanyFields: List<CustomerFieldBean>?): MutableList<CustomerFieldBean> {
        // Only company rows are returned, with no header row. customToServer is not recomputed, so
        // each row submits the value it already carried.
        val allFields: MutableList<CustomerFieldBean> = mutableListOf()
        //公司
        if (myCompanyFields != null && myCompanyFields.size > 0) {
            for (objects in myCompanyFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.company_info)
                objects.resValueType = "company"
                allFields.add(objects)
            }
        }
        return allFields
    }


    /**
     * 讲关联里面的修改  询盘里面的不合并  只有询盘信息
     */
    fun changeCustomerToMyList(
        myInquiryFields: List<CustomerFieldBean>?,
        allCustomerFields: List<CustomerFieldBean>?
    ): MutableList<CustomerFieldBean> {
        // Only inquiry rows are returned, with no header row, and their customToServer is left as
        // it was.
        val allFields: MutableList<CustomerFieldBean> = mutableListOf()
        //询盘
        if (myInquiryFields != null && myInquiryFields.size > 0) {
            for (objects in myInquiryFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.xun_pan_info)
                objects.resValueType = "inquiry"
                allFields.add(objects)
            }
        }
        return allFields
    }

    /**
     * 手动表单新增数据Bean的合并
     */
    fun changeFormCustomerToAllList(
        principal: String = "",
        inquiryFields: List<CustomerFieldBean>?,
        companyFields: List<CustomerFieldBean>?,
        contactFields: List<CustomerFieldBean>?,
        sourceWay: String = "",
        requestEmail: String = "",
    ): MutableList<CustomerFieldBean> {
        // Uses the same header row and group order as changeCustomerToAllList. Each group submits
        // valuesCopy when it is non-empty and values otherwise, and the country row gets no
        // special handling.
        val allFields: MutableList<CustomerFieldBean> = mutableListOf()
        // As in changeCustomerToAllList, the !! below requires userInfo and userId to be non-null
        // whenever principal is non-empty.
        if (!TextUtils.isEmpty(principal)) {
            val userInfo = MarketingUserManager.getInstance().userInfo
            CustomerFieldBean("").apply {
                cname = CommonUtil.getString(R.string.head)
                customToServer = userInfo?.userId!!
                values = principal
                mustInput = 1
                storageName = "customer_head"
            }.let { allFields.add(it) }
        } else {
            CustomerFieldBean("").apply {
                cname = CommonUtil.getString(R.string.head)
                customToServer = ""
                values = ""
                mustInput = 1
                storageName = "customer_head"
            }.let { allFields.add(it) }
        }
        //公司
        if (companyFields != null && companyFields.size > 0) {
            for (objects in companyFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.company_info)
                // The company source override matches storageName companySourceWay, while the
                // inquiry override below matches sourceWay.
                if (objects.storageName == "companySourceWay" && !TextUtils.isEmpty(sourceWay)) {
                    objects.values = sourceWay
                }
                // Example: a row with values "x" and valuesCopy "y" submits "y", and with
                // valuesCopy empty it submits "x". Because valuesCopy wins, a sourceWay written
                // into values just above is submitted only when valuesCopy is empty.
                objects.customToServer = if (TextUtils.isEmpty(objects.valuesCopy)) {
                    objects.values
                } else {
                    objects.valuesCopy
                }
                objects.resValueType = "company"
                allFields.add(objects)

            }
        }

        //询盘
        if (inquiryFields != null && inquiryFields.size > 0) {
            for (objects in inquiryFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.xun_pan_info)
                if (!TextUtils.isEmpty(sourceWay)) {
                    if (TextUtils.equals(objects.storageName, "sourceWay")) {
                        objects.values = sourceWay
                    }
                }
                objects.customToServer = if (TextUtils.isEmpty(objects.valuesCopy)) {
                    objects.values
                } else {
                    objects.valuesCopy
                }
                objects.resValueType = "inquiry"
                allFields.add(objects)
            }
        }


        //联系人
        if (contactFields != null && contactFields.size > 0) {
            for (objects in contactFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.contacts_info)
                // Only the email row is forced to requestEmail and made read-only; this path has
                // no whatsApp handling.
                if (!TextUtils.isEmpty(requestEmail) && TextUtils.equals(
                        objects.storageName,
                        "email"
                    ) && !TextUtils.isEmpty(requestEmail)
                ) {
                    objects.values = requestEmail
                    objects.onlyRead = 1
                }
                objects.customToServer = if (TextUtils.isEmpty(objects.valuesCopy)) {
                    objects.values
                } else {
                    objects.valuesCopy
                }
                objects.resValueType = "contacts"
                allFields.add(objects)
            }
        }
        return allFields
    }

    /**
     * 询盘的普通新增列表和合并列表
     */
    fun changeXunPanToAllList(
        inquiryFields: List<CustomerFieldBean>?,
        companyFields: List<CustomerFieldBean>?,
        contactFields: List<CustomerFieldBean>?,
        sourceWay: String = "",
        requestEmail: String = "",
    ): MutableList<CustomerFieldBean> {
        // No header row is added and customToServer is never assigned here, so every row keeps its
        // earlier submitted value. Only the displayed values change for the source and email
        // overrides.
        val allFields: MutableList<CustomerFieldBean> = mutableListOf()
        //公司
        if (companyFields != null && companyFields.size > 0) {
            for (objects in companyFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.company_info)
                // The company row is matched on companySourceWay, and the inquiry row below on
                // sourceWay. An empty sourceWay leaves both untouched.
                if (objects.storageName == "companySourceWay" && !TextUtils.isEmpty(sourceWay)) {
                    objects.values = sourceWay
                }
                objects.resValueType = "company"
                allFields.add(objects)

            }
        }

        //询盘
        if (inquiryFields != null && inquiryFields.size > 0) {
            for (objects in inquiryFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.xun_pan_info)
                if (!TextUtils.isEmpty(sourceWay)) {
                    if (TextUtils.equals(objects.storageName, "sourceWay")) {
                        objects.values = sourceWay
                    }
                }
                objects.resValueType = "inquiry"
                allFields.add(objects)

            }
        }


        //联系人
        if (contactFields != null && contactFields.size > 0) {
            for (objects in contactFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.contacts_info)
                // As in the form path, a matching email row gets requestEmail as its displayed
                // value and becomes read-only, but its submitted value is not updated here.
                if (!TextUtils.isEmpty(requestEmail) && TextUtils.equals(
                        objects.storageName,
                        "email"
                    ) && !TextUtils.isEmpty(requestEmail)
                ) {
                    objects.values = requestEmail
                    objects.onlyRead = 1
                }
                objects.resValueType = "contacts"
                allFields.add(objects)

            }
        }
        return allFields
    }

    /**
     * 询盘列表转换为选择询盘的字段, 同时返回主询盘的ID
     */
    fun filterCustomerInquiryData(list: List<CustomerXunPanItem>?): Pair<MutableList<CustomerFieldBean>, String> {
        // A null list returns an empty field list and an empty id. A non-null list, even an empty
        // one, yields exactly one selection row.
        val allFields: MutableList<CustomerFieldBean> = mutableListOf()
        var mainInquiryId = ""
        if (list != null) {
            val attrList: MutableList<PublicAttrBean> = mutableListOf()
            mainInquiryId = ""
            var mainSeqNumber = ""
            // Each inquiry becomes one option, keyed by its inquiryId and shown by its seqNumber.
            // An item with isMainInquiry == 1 is preselected through isCustomSelect and labelled
            // with the main-inquiry string. If several items are flagged, all are preselected but
            // the last one's id and seqNumber win.
            for (item in list) {
                val seqNumber = item.seqNumber
                val inquiryId = item.inquiryId.toString()
                if (item.isMainInquiry == 1) {
                    val attrBean = PublicAttrBean(
                        resStr(R.string.main_inquiry),
                        "", seqNumber, inquiryId, item.inquiryId, seqNumber
                    )
                    attrBean.isCustomSelect = true
                    attrList.add(attrBean)
                    mainSeqNumber = seqNumber
                    mainInquiryId = inquiryId
                } else {
                    attrList.add(PublicAttrBean("", "", seqNumber, inquiryId, item.inquiryId, seqNumber))
                }
            }
            // The options travel as JSON in specialField; the row shows the main seqNumber and
            // submits the main inquiryId. Example: items (seq "S1", id 7, main) and (seq "S2", id
            // 8) give values "S1", customToServer "7" and a returned id of "7". With no main item,
            // both stay empty.
            val toJson = GsonUtil.toJson(attrList)
            val customerFieldItem = CustomerFieldBean("")
            customerFieldItem.cname = resStr(R.string.select_xu_npan)
            customerFieldItem.customToServer = mainInquiryId
            customerFieldItem.values = mainSeqNumber
            customerFieldItem.mustInput = 1
            customerFieldItem.storageName = "select_inquiry"
            customerFieldItem.colType = "select"
            customerFieldItem.showEditType = 1
            customerFieldItem.typeId = 10000
            customerFieldItem.specialField = toJson
            customerFieldItem.resValueType = "contacts"
            allFields.add(customerFieldItem)
        }
        return Pair(allFields, mainInquiryId)
    }


    /**
     * 新增加的 查重 相关的数据
     */
    fun checkRepeat(paramsMap: Map<String, Any?>) {
        // Each request runs through the base class's initiateRequest with loadState. The
        // repository result is assigned inside the block, so if the repository call throws before
        // returning, nothing is written to the LiveData.
        initiateRequest({ recheckingStatus?.value = mRepository.checkRepeat(paramsMap) }, loadState)
    }

    /**
     * 新增加的客户 获取审配ID的联系人信息
     */
    fun getNewAddContactInfo(paramsMap: Map<String, Any?>) {
        // Writes to editCustomerInfo, shared with the other load methods, so its observer cannot
        // tell this response from theirs.
        initiateRequest({ editCustomerInfo?.value = mRepository.getNewAddContactInfo(paramsMap) }, loadState)
    }

    /**
     * 新增加的客户 根据user 获取审配id
     */
    fun getClueToInquiry(paramsMap: Map<String, Any?>) {
        initiateRequest({ editCustomerInfo?.value = mRepository.getClueToInquiry(paramsMap) }, loadState)
    }

    /**
     * 新增加的客户 和 新的保存
     */
    fun allCustomerInfoSave(paramsMap: Map<String, Any?>) {
        // This and the other save methods all deliver their result to editSaveCustomerInfo.
        initiateRequest({ editSaveCustomerInfo?.value = mRepository.allCustomerInfoSave(paramsMap) }, loadState)
    }
    /**
     * 新增加的联系人 和 新的保存
     */
    fun newAddContactInfoToSave(paramsMap: Map<String, Any?>) {
        initiateRequest({ editSaveCustomerInfo?.value = mRepository.newAddContactInfoToSave(paramsMap) }, loadState)
    }



    /**
     * 新增加的手动表单 新增客户和合并数据
     */
    fun formNewAddAllCustomerInfo(paramsMap: Map<String, String>) {
        initiateRequest({ editCustomerInfo?.value = mRepository.formNewAddAllCustomerInfo(paramsMap) }, loadState)
    }

    /**
     * 新增加的客户 新增客户和联系人
     */
    fun newAddAllCustomerInfo(paramsMap: Map<String, String>) {
        initiateRequest({ editCustomerInfo?.value = mRepository.addAllCustomerInfo(paramsMap) }, loadState)
    }

    /**
     * 更新联系人信息
     */
    fun editContactInfoToSave(paramsMap: Map<String, Any?>){
        initiateRequest({ editSaveCustomerInfo?.value = mRepository.editContactInfoToSave(paramsMap) }, loadState)
    }

    /**
     * 更新公司信息
     */
    fun editCustomerInfoSave(paramsMap: Map<String, Any?>) {
        initiateRequest({ editSaveCustomerInfo?.value = mRepository.editCustomerInfoSave(paramsMap) }, loadState)
    }

    /**
     * 更新询盘信息
     */
    fun xunPanInfoSave(paramsMap: Map<String, Any?>) {
        initiateRequest({ editSaveCustomerInfo?.value = mRepository.xunPanInfoSave(paramsMap) }, loadState)
    }

    /**
     * 获取 联系人列表
     */
    fun getEditContactInfo(contactId: String, findFlag:String = "2") {
        // findFlag defaults to "2" and is passed through unchanged. getEditCustomerInfo's type
        // parameter has the same default.
        initiateRequest({ editCustomerInfo?.value = mRepository.getContactInfo(contactId, findFlag) }, loadState)
    }

    /**
     * 获取客户编辑详情数据
     */
    fun getEditCustomerInfo(companyId: String,type:String = "2") {
        initiateRequest({ editCustomerInfo?.value = mRepository.getEditCustomerInfo(companyId, type) }, loadState)
    }

    /**
     * 询盘编辑详情信息
     */
    fun getXunPanInfo(inquiryId: String) {
        // Inquiry details go to xunPanInfo rather than editCustomerInfo, always with "2" as the
        // second argument.
        initiateRequest({ xunPanInfo?.value = mRepository.getXunPanInfo(inquiryId, "2") }, loadState)
    }

    /**
     * 询盘列表
     */
    fun getCustomerXunPanList(paramsMap: Map<String, String>) {
        // List requests use initRequest instead. The StateLiveData is handed to the repository,
        // which fills it, and no loadState is passed.
        initRequest { mRepository.getCustomerXunPanList(getCustomerXunPanListData, paramsMap) }
    }


    /**
     * 关键列表接口
     */
    fun getBusinessRelationDataList(paramsMap: Map<String, String>) {
        initRequest { mRepository.getBusinessRelationDataList(businessRelationDataListData, paramsMap) }
    }

    /**
     * 关联商机的 信息接口
     */
    fun getCrmFieldBusinessDataInfoList(paramsMap: Map<String, String>) {
        initRequest { mRepository.getCrmFieldBusinessDataInfoList(getCrmFieldBusinessDataListData, paramsMap) }
    }

    /**
     * 判断是否可以修改
     */
    fun getBusinessState(paramsMap: Map<String, String>) {
        // The Boolean posted to getBusinessStateData is true when the data may be changed and
        // false when it may not.
        initRequest { mRepository.getBusinessState(getBusinessStateData, paramsMap) }
    }

    /**
     * 解析 OCR数据
     */
    suspend fun runOnIoOcrChangeCustomerToAllList(
        principal: String = "",
        inquiryFields: List<CustomerFieldBean>?,
        companyFields: List<CustomerFieldBean>?,
        contactFields: List<CustomerFieldBean>?,
        sourceWay: String = "",
        resultItemList: List<ResultItem>?,
        phone: String,
        requestEmail: String,
        formId: String,

    ): MutableList<CustomerFieldBean> {
        // Runs the merge on Dispatchers.IO, so it must be called from a coroutine. The merge
        // changes the passed beans, so the caller should not read those lists on another thread
        // until this returns.
        return withContext(Dispatchers.IO) { //这里指定运行环境
            ocrChangeCustomerToAllList(
                principal, inquiryFields, companyFields, contactFields, sourceWay, resultItemList,
                phone, requestEmail, formId
            )
        }
    }

    private fun ocrChangeCustomerToAllList(
        principal: String = "",
        inquiryFields: List<CustomerFieldBean>?,
        companyFields: List<CustomerFieldBean>?,
        contactFields: List<CustomerFieldBean>?,
        sourceWay: String = "",
        resultItemList: List<ResultItem>?,
        phone: String,
        requestEmail: String,
        formId: String,
    ): MutableList<CustomerFieldBean> {
        // Builds the same header, company and inquiry rows as changeCustomerToAllList. Contact
        // rows here only copy values into customToServer. The OCR overlay below then runs on the
        // finished list.
        val allFields: MutableList<CustomerFieldBean> = mutableListOf()
        if (!TextUtils.isEmpty(principal)) {
            val userInfo = MarketingUserManager.getInstance().userInfo
            val customerFieldItem = CustomerFieldBean("")
            customerFieldItem.cname = CommonUtil.getString(R.string.head)
            customerFieldItem.customToServer = userInfo?.userId!!
            customerFieldItem.values = principal
            customerFieldItem.mustInput = 1
            customerFieldItem.storageName = "customer_head"
            allFields.add(customerFieldItem)
        } else {
            val customerFieldItem = CustomerFieldBean("")
            customerFieldItem.cname = CommonUtil.getString(R.string.head)
            customerFieldItem.customToServer = ""
            customerFieldItem.values = ""
            customerFieldItem.mustInput = 1
            customerFieldItem.storageName = "customer_head"
            allFields.add(customerFieldItem)
        }

        //公司
        if (companyFields != null && companyFields.size > 0) {
            for (objects in companyFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.company_info)
                when (objects.storageName) {
                    "countryArea" -> {
                        objects.customToServer = objects.specialField
                    }

                    "companySourceWay" -> {
                        if (!TextUtils.isEmpty(sourceWay)) {
                            objects.values = sourceWay
                            objects.customToServer = sourceWay
                        } else {
                            objects.customToServer = objects.values
                        }
                    }

                    else -> {
                        objects.customToServer = objects.values
                    }
                }
                objects.resValueType = "company"
                allFields.add(objects)
            }
        }

        //询盘
        if (inquiryFields != null && inquiryFields.size > 0) {
            for (objects in inquiryFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.xun_pan_info)
                if (!TextUtils.isEmpty(sourceWay)) {
                    if (TextUtils.equals(objects.storageName, "sourceWay")) {
                        objects.values = sourceWay
                    }
                }
                objects.customToServer = objects.values
                objects.resValueType = "inquiry"
                allFields.add(objects)
            }
        }


        //联系人
        if (contactFields != null && contactFields.size > 0) {
            for (objects in contactFields) {
                objects.showEditType = 1
                objects.customName = CommonUtil.getString(R.string.contacts_info)
                objects.customToServer = objects.values
                objects.resValueType = "contacts"
                allFields.add(objects)
            }
        }


        // Each OCR item is compared with the rows built above, in order, and fills at most one row
        // because of the break. A later item that matches the same row overwrites it, and an item
        // that matches no row is dropped.
        if (resultItemList != null) {
            for (resultItem in resultItemList) {
                for (customerFieldItem in allFields) {
                    when (resultItem.keyStr) {
                        "手机", "电话" -> {
                            if (customerFieldItem.cname.contains(resultItem.keyStr) && TextUtils.equals(
                                    customerFieldItem.storageName, resultItem.clientStorageName
                                )
                            ) {//电话号码的唯一区分 cname 和 storageName
                                customerFieldItem.customToServer = resultItem.valueStr
                                customerFieldItem.values = phone
                                break
                            }
                        }
                        "座机" -> {
                            // A landline key is matched the same way, but the row both displays
                            // and submits the OCR text.
                            if (customerFieldItem.cname.contains(resultItem.keyStr) && TextUtils.equals(
                                    customerFieldItem.storageName, resultItem.clientStorageName
                                )
                            ) {//座机的唯一区分 cname 和 storageName
                                customerFieldItem.customToServer = resultItem.valueStr
                                customerFieldItem.values = resultItem.valueStr
                                break
                            }
                        }
                        else -> {
                            // Any other key matches on storageName alone, so the first row with
                            // that name, in header, company, inquiry, contact order, takes the
                            // value.
                            if (!TextUtils.equals(
                                    customerFieldItem.storageName, resultItem.clientStorageName
                                )
                            ) {
                                continue
                            }
                            customerFieldItem.customToServer = resultItem.valueStr
                            customerFieldItem.values = resultItem.valueStr
                            break
                        }
                    }
                }
            }
        }
        return allFields
    }


    /**
     * 判断数据长度
     */
    private fun values(values: String?, maxLength: String?): String? {
        // Cuts values to at most maxLength characters. Example: "abcdef" with "4" gives "abcd". A
        // null or empty maxLength, or a shorter value, returns values unchanged, and a null values
        // stays null. maxLength must parse as an Int, or toInt throws NumberFormatException.
        var newValue = values
        if (!TextUtils.isEmpty(maxLength)) {
            val coMaxLength = maxLength!!.toInt()
            if ((newValue?.length ?: 0) > coMaxLength) {
                newValue = values?.substring(0, coMaxLength)
            }

        }
        return newValue
    }

    /**
     * 商机选中之后合并到副本数据
     */
    fun upBusinessDataToLocalList(
        mutableList: List<AssociatedCustomerInfoData>,
        companyFields: MutableList<CustomerFieldBean>?
    ) {
        // For every associated item, scans all rows but only touches those whose customName equals
        // the company-info string, meaning rows already marked by a change method above. Items
        // apply in list order, so a later item overwrites an earlier one on the same row. A null
        // companyFields does nothing.
        for (customerFieldBean in mutableList) {
            companyFields?.let {
                for (customerF in it) {
                    if (TextUtils.equals(
                            customerF.customName,
                            CommonUtil.getString(R.string.company_info)
                        )
                    ) {
                        when (customerFieldBean.crmField) {
                            "customAreaCodeKey", "countryArea" -> {//国家简码
                                if (TextUtils.equals(customerF.storageName, "countryArea")) {
                                    // A null value becomes an empty string; otherwise the value is
                                    // cut to the row's colMaxLength through values.
                                    customerF.customToServer =
                                        customerFieldBean.value?.let { value ->
                                            values(value, customerF.colMaxLength)
                                        } ?: ""
                                }
                            }

                            "customAreaCodeName" -> {//国家名称
                                // A name item writes the countryArea row's displayed values, so a
                                // key item and a name item together fill both sides of that row.
                                if (TextUtils.equals(customerF.storageName, "countryArea")) {
                                    if (TextUtils.equals(
                                            customerFieldBean.crmField,
                                            "countryArea"
                                        ) || TextUtils.equals(
                                            customerFieldBean.crmField,
                                            "customAreaCodeKey"
                                        )
                                    ) {
                                        customerF.customToServer =
                                            customerFieldBean.value?.let { value ->
                                                values(value, customerF.colMaxLength)
                                            } ?: ""
                                    } else if (TextUtils.equals(
                                            customerFieldBean.crmField,
                                            "customAreaCodeName"
                                        )
                                    ) {
                                        customerF.values =
                                            customerFieldBean.value?.let { value ->
                                                values(value, customerF.colMaxLength)
                                            } ?: ""
                                    }
                                }
                            }
                            else -> {
                                // Other items match a row by storageName and set both displayed
                                // and submitted values to the shortened text. A null value clears
                                // both to an empty string.
                                if (TextUtils.equals(customerFieldBean.crmField, customerF.storageName)) {
                                    val newValue = customerFieldBean.value?.let { value ->
                                        values(value, customerF.colMaxLength)
                                    } ?: ""
                                    customerF.values = newValue
                                    customerF.customToServer = newValue
                                }
                            }
                        }
                    }
                }


            }
        }
    }


}
