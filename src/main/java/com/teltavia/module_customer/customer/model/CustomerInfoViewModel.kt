/*
 * Loads customer, clue, contact and inquiry detail data through CustomerRepository and publishes
 * each result into its own LiveData field for the UI to observe. Most loaders run a repository
 * call inside initiateRequest and pass the shared loadState, while a few use initRequest or
 * initToastRequest, which take no loadState. Several loaders write into the same field, so an
 * observer only sees the most recently written result. changeCustomerToMyList makes no request and
 * only merges field lists in memory.
 */
package com.teltavia.module_customer.customer.model

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CompanyContactItem
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerDynamicItem
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.CustomerXunPanItem
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_customer.R
import com.teltavia.module_customer.customer.repository.CustomerRepository

class CustomerInfoViewModel : BaseViewModel<CustomerRepository>() {
    /**
     * Every field starts as an empty MutableLiveData, so the ?. writes in the loaders are skipped
     * only if a var field has been set to null.
     */
    var customerTopInfo: MutableLiveData<ServiceData<HomeCustomerItem>>? = MutableLiveData()
    var isMarker: MutableLiveData<ServiceData<Boolean>>? = MutableLiveData()
    val customerBottomInfo: MutableLiveData<ServiceData<CustomerBottomBean>>? = MutableLiveData()
    var clueBottomInfo: MutableLiveData<ServiceData<CustomerBottomBean>>? = MutableLiveData()
    var customerDynamicBean: MutableLiveData<ServiceData<MutableList<CustomerDynamicItem>>>? = MutableLiveData()
    var customerXunPanInfo: MutableLiveData<ServiceData<BaseList<CustomerXunPanItem>>>? = MutableLiveData()
    val customerContact: MutableLiveData<ServiceData<BaseList<CompanyContactItem>>>? = MutableLiveData()
    val companyLog: MutableLiveData<ServiceData<BaseList<String?>>>? = MutableLiveData()
    val contactInfo: MutableLiveData<ServiceData<CustomerBottomBean>>?= MutableLiveData()
    val xunPanInfo: MutableLiveData<ServiceData<CustomerBottomBean>>?= MutableLiveData()
    val moreDialogBtnData: MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>?=MutableLiveData()
    fun getTopCustomerInfo(companyId: String) {
        initiateRequest({
            customerTopInfo?.value =
                mRepository.getTopCustomerInfo(companyId)
        }, loadState)
    }

    fun marketCustomer(paramsMap: MutableMap<String, String>) {
        initiateRequest({
            // The repository's Boolean result is wrapped in ServiceData and published on isMarker.
            isMarker?.value = mRepository.marketCustomer(paramsMap)
        }, loadState)
    }

    fun getBottomCustomerInfo(companyId: String) {
        initiateRequest({
            customerBottomInfo?.value = mRepository.getBottomCustomerInfo(companyId)
        }, loadState)
    }

    //领取客户
    val batchClaim = StateLiveData<Any>()
    /**
     * The repository receives batchClaim and fills it itself, so this loader assigns nothing and
     * passes no loadState.
     */
    fun getBatchClaim(paramsMap: MutableMap<String, String>) {
        initRequest {
            mRepository.getBatchClaim(batchClaim, paramsMap)
        }
    }

    fun getCustomerDynamic(params: MutableMap<String, String>?){
        initiateRequest( {
            // A null params map makes the block a no-op, and customerDynamicBean keeps its
            // previous value.
            params?.let {
                customerDynamicBean?.value=mRepository.getCustomerDynamic(params)
            }
        }, loadState)
    }
    fun getCustomerDynamicEmailData(params: MutableMap<String, String>?){
        initiateRequest( {
            params?.let {
                // Writes into the same customerDynamicBean as getCustomerDynamic, so whichever of
                // the two writes last decides what observers see.
                customerDynamicBean?.value=mRepository.getCustomerDynamicEmailData(params)
            }
        }, loadState)
    }

    fun getCustomerXunPan(map: MutableMap<String, String>) {
        initiateRequest({
            customerXunPanInfo?.value = mRepository.getCustomerXunPan(map)
        }, loadState)
    }
    fun getCustomerContact(paramsMap: MutableMap<String, String>) {
        initiateRequest({
            customerContact?.value = mRepository.getCustomerContact(paramsMap)
        }, loadState)
    }

    /**
     * 获取公司的一些操作记录
     */
    fun getCompanyLog(pageSize:String,pageNo:String,companyId:String){
        initiateRequest({
            // companyLog is shared by the company, clue, contact, inquiry and follow-up plan log
            // loaders, and nothing in the value shows which request produced it.
            companyLog?.value=mRepository.getCompanyLog(pageSize,pageNo,companyId)
        },loadState)
    }

    /**
     * 获取线索的一些操作记录
     */
    fun getLogForApp(pageSize:String,pageNo:String,clueId:String){
        initiateRequest({
            companyLog?.value=mRepository.getLogForApp(pageSize,pageNo,clueId)
        },loadState)
    }

    /**
     * 获取联系人一些操作记录
     */
    fun getContactLog(pageSize: String,pageNo: String,contactsId:String){
        initiateRequest({
            companyLog?.value=mRepository.getContactLog(pageSize,pageNo,contactsId)
        },loadState)
    }

    /**
     * 获取问盘的一些操作记录
     */
    fun getXunPanLog(pageSize:String,pageNo:String,inquiryId:String){
        initiateRequest({
            companyLog?.value=mRepository.getXunPanLog(pageSize,pageNo,inquiryId)
        },loadState)
    }
    /**
     * 获取跟进计划的一些操作记录
     */
    fun getFollowUpPlanLog(pageSize:String,pageNo:String,followUpPlanId:String){
        initiateRequest({
            companyLog?.value=mRepository.getFollowUpPlanLog(pageSize,pageNo,followUpPlanId)
        },loadState)
    }
    /**
     * 获取联系人详情
     */
    fun getContactInfo(contactId:String,findFlag:String){
        initiateRequest({
            // findFlag comes from the caller and is forwarded unchanged.
            contactInfo?.value=mRepository.getContactInfo(contactId,findFlag)
        },loadState)
    }
    /**
     * 获取询盘详情
     */
    fun getXunPanInfo(inquiryId:String){
        initiateRequest({
            // Always passes the fixed second argument "1", unlike getContactInfo, which takes its
            // flag from the caller.
            xunPanInfo?.value=mRepository.getXunPanInfo(inquiryId,"1")
        },loadState)
    }
    /**
     * 获取线索底部详情
     */
    fun getBottomClueInfo(id: String,type:String){
        // Builds the request map with exactly two keys, clueId and type, and sends it through
        // initToastRequest rather than initiateRequest with loadState.
        val map = ArrayMap<String, String>()
        map["clueId"] = id
        map["type"] = type
        initToastRequest {
            clueBottomInfo?.value=mRepository.clueBottomDetail(map)
        }
    }

    fun getMoreBtnDialog(){
        initToastRequest {
            // Takes no parameters, so each call re-requests the same button data and replaces the
            // previous value.
            moreDialogBtnData?.value=mRepository.getMoreBtnDialog()
        }
    }


    /**
     * Merges the basic fields first and the custom fields second, keeping each list's order. It
     * changes the passed items in place, setting showEditType to 0 and overwriting customName, and
     * does not copy them. For example, 2 basic and 3 custom fields give a 5-item list whose first
     * two items carry the basic label and the last three carry the system label.
     */
    fun changeCustomerToMyList(
        basicList: List<CustomerFieldBean>?, customerList: List<CustomerFieldBean>?
    ): MutableList<CustomerFieldBean> {
        val mergeList: MutableList<CustomerFieldBean> = mutableListOf()
        // A null or empty basicList adds nothing; if both lists are null or empty, an empty list
        // is returned.
        if (null != basicList && basicList.size>0) {
            for (item in basicList) {
                item.showEditType = 0
                item.customName = CommonUtil.getString(R.string.basi_field_info)
                mergeList.add(item)
            }
        }
        if (null != customerList&& customerList.size>0) {
            for (item in customerList) {
                item.showEditType = 0
                // Custom fields are labelled with the system_field_info string resource, not a
                // separate custom label.
                item.customName = CommonUtil.getString(R.string.system_field_info)
                mergeList.add(item)
            }
        }
        return mergeList
    }

}
