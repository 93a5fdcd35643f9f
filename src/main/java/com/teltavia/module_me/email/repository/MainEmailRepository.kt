/*
 * Wraps the email endpoints of the inherited apiService for the email module's view models. The
 * methods come in two shapes. Some suspend and return the raw ServiceData for the caller to
 * inspect. Others take a StateLiveData and run the request through the inherited executeResp,
 * passing that holder and the service call as a block. A few request maps go through toBody before
 * sending, while the rest reach the service as given, and every method must be called from a
 * coroutine.
 */
package com.teltavia.module_me.email.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ContactPersonEmailBean
import com.teltavia.common_core.bean.EmailBoxBean
import com.teltavia.common_core.bean.EmailBoxTypeBean
import com.teltavia.common_core.bean.EmailInfo
import com.teltavia.common_core.bean.EmailTraceRecordItem
import com.teltavia.common_core.bean.MailContactPersonBean
import com.teltavia.common_core.bean.PageTranslationData
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * The caller supplies loadBaseState, and it is stored as a public var, so anything holding the
 * repository can read or replace it.
 */
class MainEmailRepository constructor(var loadBaseState: MutableLiveData<BaseState>) :
    ApiRepository() {

    /**
     * 邮箱账号验证
     */
    suspend fun checkEmailAccount(map: Map<String, Any?>): ServiceData<*> {
        // The untyped ServiceData comes back as is, with no result holder involved, so the caller
        // must check the response itself.
        return apiService.checkEmailAccount(map)
    }

    /**
     * 星标邮件移动到指定邮箱
     */
    suspend fun moveStarMailBox(
        response: StateLiveData<Any>,
        map: Map<String, Any>,
    ) {
        // The map is converted with toBody and a true flag before the call, whereas
        // getMailIsMergeRed calls toBody without that flag.
        executeResp(
            resp = response, block = {
                apiService.moveStarMailBox(toBody(map, true))
            })
    }

    /**
     * 获取发件人信息
     */
    suspend fun getContactPersonInfo(map: Map<String, Any?>): ServiceData<MailContactPersonBean> {
        return apiService.contactPersonInfo(map)
    }

    /**
     * 获取联系人往来邮件
     */
    suspend fun contactPersonEmail(map: Map<String, Any?>): ServiceData<ContactPersonEmailBean> {
        return apiService.contactPersonEmail(map)
    }

    /**
     * 获取联系人往来邮件中的带附件邮件
     */
    suspend fun contactPersonAttachment(map: Map<String, Any?>): ServiceData<ContactPersonEmailBean> {
        return apiService.contactPersonAttachment(map)
    }

    /**
     * 邮件翻译
     */
    suspend fun pcTranslationWithSource(
        response: StateLiveData<PageTranslationData>,
        map: Map<String, Any?>,
    ) {
        // Unlike moveStarMailBox, the map goes to the service unconverted, so nullable values
        // reach apiService as they are.
        executeResp(
            resp = response, block = {
                apiService.pcTranslationWithSource(map)
            })
    }

    /**
     * 获取邮件详情
     */
    suspend fun mailDetail(map: Map<String, String>): ServiceData<EmailInfo> {
        // The map is typed String to String, so callers must turn every value into a string,
        // unlike the nullable Any maps used elsewhere.
        return apiService.mailDetail(map)
    }

    /**
     * 查看附件
     */
    suspend fun getMailIsMergeRed(response: StateLiveData<List<Any>>, map: Map<String, Any>) {
        executeResp(
            resp = response, block = {
                apiService.getMailIsMergeRed(toBody(map))
            })
    }

    /**
     * 搜索邮件
     */
    suspend fun searchEmail(
        response: StateLiveData<EmailBoxBean>,
        map: Map<String, String>,
    ) {
        executeResp(
            resp = response, block = {
                apiService.searchEmail(map)
            })
    }

    /**
     * 回复邮件
     */
    suspend fun replyMail(map: Map<String, Any?>): ServiceData<*> {
        return apiService.replyMail(map)
    }

    /**
     * 删除邮件
     */
    suspend fun deleteMail(map: Map<String, Any?>): ServiceData<*> {
        return apiService.deleteMail(map)
    }

    /**
     * 修改邮件状态
     */
    suspend fun updateMailStatus(map: Map<String, Any?>): ServiceData<*> {
        return apiService.updateMailStatus(map)
    }

    /**
     * 上一封/下一封邮件信息
     */
    suspend fun previousOrNextEmailInfo(emailId: String): ServiceData<EmailInfo> {
        // This is the only method that takes a bare email id instead of a parameter map.
        return apiService.previousOrNextEmailInfo(emailId)
    }

    /**
     * 批量修改邮件状态
     */
    suspend fun batchUpdateMailStatus(
        response: StateLiveData<Any>,
        map: Map<String, Any?>,
    ) {
        // This calls the same endpoint as updateMailStatus. The only difference is that
        // executeResp publishes the outcome through response instead of returning it.
        executeResp(
            resp = response, block = {
                apiService.updateMailStatus(map)
            })
    }

    /**
     * 批量删除邮件
     */
    suspend fun batchDeleteEmail(
        response: StateLiveData<Any>,
        map: Map<String, Any?>,
    ) {
        // This calls the same endpoint as deleteMail, with the outcome delivered through response
        // instead of a return value.
        executeResp(
            resp = response, block = {
                apiService.deleteMail(map)
            })
    }

    /**
     * 获取邮箱列表
     */
    suspend fun getMailBoxList(
        response: StateLiveData<EmailBoxTypeBean>,
        map: Map<String, String>,
    ) {
        executeResp(
            resp = response, block = {
                apiService.getMailBoxList(map)
            })
    }

    /**
     * 邮箱账号与邮箱标签列表
     */
    suspend fun mailBoxAndLabelList(
        response: StateLiveData<EmailBoxBean>,
        map: Map<String, Any?>,
    ) {
        executeResp(
            resp = response, block = {
                apiService.mailBoxAndLabelList(map)
            })
    }

    /**
     * 获取邮件追踪
     */
    suspend fun getMailTraceRecordsPage(response: StateLiveData<MutableList<EmailTraceRecordItem>>, map: Map<String, String>){
        // The response is typed as a mutable list of trace items, which must match what
        // apiService.getMailTraceRecordsPage yields for the executeResp call to type-check.
        executeResp(
            resp = response, block = {
                apiService.getMailTraceRecordsPage(map)
            })
    }
}
