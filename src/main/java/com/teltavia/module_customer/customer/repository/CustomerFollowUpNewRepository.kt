/*
 * Wraps the follow-up network calls for customers and leads. Each method makes one suspend call on
 * a service object inherited from ApiRepository. Query and plan methods pass their request to
 * executeResp with a StateLiveData the caller owns, so results reach observers through that
 * holder, not a return value. Save and upload methods return the nullable ServiceData directly,
 * and the caller must check it.
 */
package com.teltavia.module_customer.customer.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.FollowUpChangeFieldData
import com.teltavia.common_core.bean.FollowUpPlanFieldBean
import com.teltavia.common_core.bean.FollowUpRecordFieldData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.UpLoadImageToken
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData
import okhttp3.MultipartBody

/**
 * The constructor's loadBaseState is kept and passed to every executeResp call that uses the
 * loadBaseState-and-false form, so those requests share one holder.
 */
class CustomerFollowUpNewRepository(loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    /**
     * Because it is a var, later calls use whatever holder is assigned at that time.
     */
    var loadBaseState: MutableLiveData<BaseState> = loadBaseState

    /** 获取跟进记录 */
    suspend fun getSaveFollowUpList(data: StateLiveData<FollowUpRecordFieldData>, c: Map<String, String>) {
        // Uses only the block form of executeResp, with no loadBaseState. The map c is passed
        // through unchanged as the request parameters.
        executeResp(data, block = { apiService.getSaveFollowUpList(c) })
    }

    /** 获取编辑模板 */
    suspend fun getFollowUpEditTemplate(data: StateLiveData<List<Any>>, c: Map<String, String>) {
        executeResp(data, block = { apiService.getFollowUpEditTemplate(c) })
    }

    /** 获取跟进字段信息 */
    suspend fun getFollowUpFieldMessage(data: StateLiveData<FollowUpChangeFieldData>, c: Map<String, String>) {
        executeResp(data, block = { apiService.getFollowUpFieldMessage(c) })
    }

    /** 获取跟进数据模板 */
    suspend fun getFollowUpTemplate(data: StateLiveData<List<PublicAttrBean>>) {
        executeResp(data, block = { apiService.getFollowUpTemplate() })
    }

    /** 获取跟进经纬度 */
    suspend fun getFollowUpLngLat(data: StateLiveData<String>, c: String) {
        // Passes loadBaseState and false, unlike the record and template queries. Here c is a
        // single string, not a map.
        executeResp(data, loadBaseState,  false, block = { apiService.getFollowUpLngLat(c) })
    }

    /** 新增跟进计划 */
    suspend fun newAddFollowUpPlan(data: StateLiveData<List<FollowUpPlanFieldBean>>, c: Map<String, String>) {
        executeResp(data, loadBaseState,  false, block = { apiService.newAddFollowUpPlan(c) })
    }

    /** 编辑跟进计划 */
    suspend fun editFollowUpPlan(data: StateLiveData<List<FollowUpPlanFieldBean>>, c: Map<String, String>) {
        executeResp(data, loadBaseState,  false, block = { apiService.editFollowUpPlan(c) })
    }

    /** 获取上传token */
    suspend fun getUploadImageToken(): ServiceData<UpLoadImageToken>? {
        // Uses apiOtherService instead of apiService and skips executeResp, so the caller handles
        // a null or failed result.
        return apiOtherService.getUploadImageToken()
    }

    /** 上传文件 */
    suspend fun uploadFile(part: MultipartBody.Part): ServiceData<Any>? {
        return apiOtherService.uploadFile(part)
    }

    /**保存跟进记录*/
    suspend fun saveRecordToServer(map: Map<String, String?>): ServiceData<Any>? {
        // Values in map may be null, unlike the maps taken by the executeResp-based methods.
        return apiService.saveRecordToServer(map)
    }

    /**保存线索跟进记录*/
    suspend fun saveClueFollowupRecordToServer(map: Map<String, String?>): ServiceData<Any>? {
        return apiService.saveClueFollowupRecordToServer(map)
    }

    /**保存新增的跟进计划*/
    suspend fun saveNewAddFollowUpPlan(data: StateLiveData<Any>, c: Map<String, String>?){
        // c is nullable and reaches the service call as it is.
        executeResp(data, loadBaseState,  false, block = { apiService.saveNewAddFollowUpPlan(c) })
    }

    /**保存编辑的跟进计划*/
    suspend fun saveEditFollowUpPlan(data: StateLiveData<Any>, c: Map<String, String>?){
        executeResp(data, loadBaseState,  false, block = { apiService.saveEditFollowUpPlan(c) })
    }

    /**更新跟进通用信息*/
    suspend fun updateFollowupCommon(data: StateLiveData<Any>, map: Map<String, String>){
        // Back to the block-only form, so loadBaseState is not passed.
        executeResp(data, block = { apiService.updateFollowupCommon(map) })
    }
}
