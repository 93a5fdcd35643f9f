/*
 * Forwards customer, contact and inquiry requests to the apiService inherited from ApiRepository.
 * Most methods are suspend pass-throughs that hand the raw ServiceData back, so unwrapping the
 * response and handling failures is left to the caller. The list and state methods instead return
 * Unit: they pass a caller-owned StateLiveData, together with the request block, to executeResp,
 * so their results reach observers of that LiveData. Form-loading calls take String maps, while
 * save and check calls take Map<String, Any?> so values may be null or non-string.
 */
package com.teltavia.module_customer.customer.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.AssociatedCustomerInfoData
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerXunPanItem
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * The constructor's MutableLiveData of BaseState is kept as a public mutable property; apiService
 * and executeResp both come from ApiRepository.
 */
class NewAddCustomerRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {


    //新增客户或新增客户时信息栏
    suspend fun addAllCustomerInfo(params: Map<String, String>): ServiceData<CustomerBottomBean> =
        apiService.addAllCustomerInfo(params)

    //新增意向客户或新增意向客户时信息栏
    suspend fun formNewAddAllCustomerInfo(params: Map<String, String>): ServiceData<CustomerBottomBean> =
        apiService.formNewAddAllCustomerInfo(params)

    //公海客户,详情客户信息栏
    suspend fun getEditCustomerInfo(type: String, id: String): ServiceData<CustomerBottomBean> =
        apiService.getEditCustomerInfo(type, id)

    //详情客户洵盘信息栏
    suspend fun getXunPanInfo(type: String, id: String): ServiceData<CustomerBottomBean> =
        apiService.getXunPanInfo(type, id)

    //公海联系人查看状态
    suspend fun getBusinessState(map: StateLiveData<Boolean>, params: Map<String, String>) {
        // Nothing is returned here, so callers must observe map to read the Boolean state for
        // these params.
        executeResp(map) {
            // The request is made inside the block given to executeResp, not called directly, so
            // executeResp runs it.
            apiService.getBusinessState(params)
        }
    }

    //公海联系人信息详情
    suspend fun getContactInfo(type: String, id: String): ServiceData<CustomerBottomBean> =
        apiService.getContactInfo(type, id)

    //新增联系人或新增联系人时信息栏
    suspend fun getNewAddContactInfo(map: Map<String, Any?>): ServiceData<CustomerBottomBean> =
        apiService.getNewAddContactInfo(map)

    //线索转询盘时信息栏数据
    suspend fun getClueToInquiry(map: Map<String, Any?>): ServiceData<CustomerBottomBean> =
        apiService.getClueToInquiry(map)

    //公海客户编辑保存,详情客户编辑保存
    suspend fun editCustomerInfoSave(map: Map<String, Any?>): ServiceData<Any> =
        apiService.editCustomerInfoSave(map)

    //公海联系人编辑保存
    suspend fun editContactInfoToSave(map: Map<String, Any?>): ServiceData<Any> =
        apiService.editContactInfoToSave(map)

    //新增客户或新增客户时保存
    suspend fun allCustomerInfoSave(map: Map<String, Any?>): ServiceData<Any> =
        apiService.allCustomerInfoSave(map)


    //新增联系人或新增联系人时保存
    suspend fun newAddContactInfoToSave(map: Map<String, Any?>): ServiceData<Any> =
        apiService.newAddContactInfoToSave(map)

    //详情客户新增洵盘
    suspend fun xunPanInfoSave(map: Map<String, Any?>): ServiceData<Any> =
        apiService.xunPanInfoSave(map)

    //新老客户查重
    suspend fun checkRepeat(map: Map<String, Any?>): ServiceData<Any> =
        apiService.checkRepeat(map)

    // 获取洵盘数据
    suspend fun getCustomerXunPanList(
        data: StateLiveData<BaseList<CustomerXunPanItem>>,
        params: Map<String, String>
    ) {
        // Follows the same pattern as getBusinessState, with data typed as a BaseList of
        // CustomerXunPanItem rather than a bare list.
        executeResp(data) {
            // The service method is named getCustomerXunPan, which differs from this wrapper's
            // name.
            apiService.getCustomerXunPan(params)
        }
    }

    // 获取业务往来列表
    suspend fun getBusinessRelationDataList(
        data: StateLiveData<List<AssociatedCustomerData>>,
        params: Map<String, String>
    ) {
        // Here data holds a plain List of AssociatedCustomerData, not a BaseList, so this
        // payload's shape differs from the inquiry list above.
        executeResp(data) {
            apiService.getBusinessRelationDataList(params)
        }
    }

    // 获取相关信息列表
    suspend fun getCrmFieldBusinessDataInfoList(
        data: StateLiveData<List<AssociatedCustomerInfoData>>,
        params: Map<String, String>
    ) {
        // The result lands in data as a List of AssociatedCustomerInfoData, and params are passed
        // on unchanged.
        executeResp(data) {
            apiService.getCrmFieldBusinessDataInfoList(params)
        }
    }
}
