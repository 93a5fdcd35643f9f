/*
 * Wraps remote calls for the customer leave-message screens: each suspend method hands executeResp
 * a StateLiveData and a block that calls one endpoint, so results reach callers through that live
 * data rather than through a return value. The methods keep no state of their own beyond the
 * inherited service clients. getMoreBtnDialog breaks this pattern by returning the raw
 * ServiceData, and getVisitorTrace uses apiServiceHK instead of apiService.
 */
package com.teltavia.module_customer.webmessage.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.FormTemplateSortedData
import com.teltavia.common_core.bean.LeaveMessageData
import com.teltavia.common_core.bean.LeaveMessageInfoData
import com.teltavia.common_core.bean.LeaveMessageVisitorTraceItem
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class LeaveMessageRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    /**
     * 判断当前公司是否有权限
     */
    suspend fun isHaveAuthorityByCompanyId(
        resault: StateLiveData<String>, params: Map<String, String>
    ) {
        executeResp(resault) {
            apiService.isHaveAuthorityByCompanyId(params)
        }
    }

    /**
     * 获取客户留言详情
     */
    suspend fun getLeaveMessageInfo(
        resault: StateLiveData<LeaveMessageInfoData>, params: Map<String, String>
    ) {
        executeResp(resault) {
            apiService.getLeaveMessageInfo(params)
        }
    }

    /**
     * 根据线索判断是否有权限
     */
    suspend fun isHaveAuthorityByClueId(
        resault: StateLiveData<String>, params: Map<String, Any>
    ) {
        // Unlike the other calls that take parameters, params here is Map<String, Any>, so
        // non-string values can be sent with the clue check.
        executeResp(resault) {
            apiService.isHaveAuthorityByClueId(params)
        }
    }

    /**
     * 获取客户留言列表
     */
    suspend fun getHomeLeaveMessageList(
        resault: StateLiveData<LeaveMessageData>,
        params: Map<String, String>
    ) {
        executeResp(resault) {
            apiService.getHomeLeaveMessageList(params)
        }
    }

    /**
     * 获取排序后的留言表单模板列表
     */
    suspend fun getWebFormTemplateSortedList(
        resault: StateLiveData<MutableList<FormTemplateSortedData>>,
        params: Map<String, String>
    ) {
        executeResp(resault) {
            apiService.getWebFormTemplateSortedList(params)
        }
    }

    /**
     * 更新字段值状态
     */
    suspend fun updateColumnValueStatus(
        resault: StateLiveData<Any>, params: Map<String, String>
    ) {
        // The payload type is Any, so callers learn the outcome through resault's state rather
        // than through a typed result.
        executeResp(resault) {
            apiService.updateColumnValueStatus(params)
        }
    }

    /**
     * 查询菜单数据
     */
    suspend fun getMenu(resault: StateLiveData<MarketingMenuData>) {
        // No request parameters are sent, and the menu data is published only through resault.
        executeResp(resault) {
            apiService.getMenu()
        }
    }

    /**
    获取更多操作的弹窗列表
     */
    suspend fun getMoreBtnDialog(): ServiceData<CustomerMoreDialogBtnBean> {
        // This call skips executeResp, so no StateLiveData is updated; the caller gets the
        // ServiceData directly and must unwrap it itself.
        return apiService.getMoreBtnDialog()
    }

    /**
    修改留言
     */
    suspend fun changeNote(
        resault: StateLiveData<Any>, params: Map<String, String>
    ) {
        executeResp(resault) {
            apiService.changeNote(params)
        }
    }

    /**
     * 获取访客轨迹
     */
    suspend fun getVisitorTrace(resault: StateLiveData<BaseList<LeaveMessageVisitorTraceItem>>, params: Map<String, String>) {
        executeResp(resault) {
            // This call goes through apiServiceHK rather than apiService, and the trace items
            // arrive wrapped in BaseList.
            apiServiceHK.getVisitorTrace(params)
        }
    }

}
