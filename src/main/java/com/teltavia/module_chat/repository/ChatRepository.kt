/*
 * Wraps the chat module's remote calls as suspend functions that run inside a coroutine, each
 * writing its outcome into the StateLiveData the caller passes in rather than returning it. Every
 * method hands that target and a lambda to the inherited executeResp, and the lambda invokes one
 * endpoint on apiServiceHK, apiServiceHKWhatsApp or apiService. Parameters reach the endpoint
 * either as the caller's map unchanged or after conversion by the inherited toBody, sometimes with
 * false as its second argument. The only state kept between calls is loadBaseState, which only
 * getWaUserSubordinates forwards to executeResp.
 */
package com.teltavia.module_chat.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.GroupParticipantData
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.bean.PageTranslationData
import com.teltavia.common_core.bean.TemplateMessageData
import com.teltavia.common_core.bean.WaDepartmentMemberItem
import com.teltavia.common_core.bean.WaUserSubordinatesData
import com.teltavia.common_core.bean.WhatsAppBean
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.bean.WhatsAppCustomerStatus
import com.teltavia.common_core.bean.WhatsAppFilterResultData
import com.teltavia.common_core.bean.WhatsAppImBean
import com.teltavia.common_core.bean.WhatsAppLabelBean
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.bean.translationsBean
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData
import okhttp3.MultipartBody

/**
 * The constructor argument only seeds loadBaseState; no results are stored on the instance, so
 * each call's outcome is visible only through the StateLiveData given to that call.
 */
class ChatRepository(loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    /**
     * A var with pass-through accessors, so it can be replaced after construction;
     * getWaUserSubordinates reads it each time it runs, so calls made after a replacement use the
     * new value.
     */
    var loadBaseState = loadBaseState
        set(value) {
            field = value
        }
        get() {
            return field
        }


    /**
     * 有效性校验
     */
    suspend fun validityCheck(
        data: StateLiveData<String>,
        params: Map<String, String>
    ) {
        // The string map goes to the endpoint as is, and since the function returns Unit the
        // caller must observe data to learn the result.
        executeResp(data) {
            apiServiceHK.validityCheck(params)
        }
    }

    /**
     * WhatsApp筛选结果
     */
    suspend fun whatsAppFilterResult(
        data: StateLiveData<WhatsAppFilterResultData>,
        params: Map<String, Any>
    ) {
        executeResp(data) {
            // Converted with toBody and false, the same form used by whatsappChatList,
            // translationWithSource and getOnlineWhatsapp; the other toBody calls use the
            // one-argument form.
            apiServiceHK.whatsAppFilterResult(toBody(params,false))
        }
    }

    /**
     * 用户聊天记录
     */
    suspend fun whatsAppImChatList(
        data: StateLiveData<WhatsAppImBean>,
        params: Map<String, Any>
    ) {
        executeResp(data) {
            // Unlike whatsappChatList, this Map<String, Any> is passed unconverted, so its values
            // reach the endpoint exactly as the caller built them.
            apiServiceHK.whatsAppImChatList(params)
        }
    }

    /**
     * whatsapp聊天记录
     */
    suspend fun whatsappChatList(
        data: StateLiveData<WhatsAppBean>,
        params: Map<String, Any>
    ) {
        executeResp(data) {
            apiServiceHK.whatsappChatList(toBody(params,false))
        }
    }

    /**
     * whatsapp消息已读
     */
    suspend fun whatsappReadMessage(
        data: StateLiveData<String>,
        params: Map<String, Any>
    ) {
        executeResp(data) {
            // One-argument toBody, the form also used by labelModify, deleteMessage,
            // sendWaTemplateMessage, getStatusByTargetIdList, chatShield, unChatShield and
            // contactWaAccountList.
            apiServiceHK.whatsappReadMessage(toBody(params))
        }
    }

    /**
     * 文件发送
     */
    suspend fun sendFileAndGetInfo(
        data: StateLiveData<Any>,
        params: MultipartBody?
    ) {
        executeResp(data) {
            // The only call routed through apiServiceHKWhatsApp; a null params is forwarded
            // without a check, so how it is handled depends on that endpoint.
            apiServiceHKWhatsApp.sendFileAndGetInfo(params)
        }
    }

    /**
     * 翻译语言
     */
    suspend fun ranslationLanguage(data: StateLiveData<translationsBean>, params: Map<String, String>) {
        executeResp(data) {
            // Goes through apiService rather than apiServiceHK, as do getTemplateId,
            // getStatusByTargetIdList, both authority checks, getMenu, getWaDepartmentMember and
            // getWaUserSubordinates.
            apiService.ranslationLanguage(params)
        }
    }

    /**
     * 发送消息
     */
    suspend fun sendAndGetInfo(data: StateLiveData<Any>, params: Map<String, Any>) {
        executeResp(data) {
            apiServiceHK.sendAndGetInfo(params)
        }
    }

    /**
     * 标签修改
     */
    suspend fun labelModify(data: StateLiveData<Any>, params: Map<String, Any>) {
        executeResp(data) {
            apiServiceHK.labelModify(toBody(params))
        }
    }

      /**
     * waba通道发送
     */
    suspend fun sendWabaAndGetInfo(data: StateLiveData<Any>, params: Map<String, Any>) {
        executeResp(data) {
            // Takes the same unconverted Map<String, Any> as sendAndGetInfo but targets a separate
            // endpoint, so the caller chooses the channel by picking the method.
            apiServiceHK.sendWabaAndGetInfo(params)
        }
    }

    /**
     * 翻译
     */
    suspend fun translationWithSource(data: StateLiveData<PageTranslationData>, params: Map<String, Any>) {
        executeResp(data) {
            apiServiceHK.translationWithSource(toBody(params,false))
        }
    }

    /**
     * 保存翻译消息
     */
    suspend fun saveTranslateMessage(
        data: StateLiveData<Any>,
        params: Map<String, String>
    ) {
        executeResp(data) {
            // The string map is sent as is, unlike translationWithSource, whose map is converted
            // with toBody before sending.
            apiServiceHK.saveTranslateMessage(params)
        }
    }

    /**
     * 聊天记录删除
     */
    suspend fun deleteMessage(
        data: StateLiveData<Any>,
        params: Map<String, Any>
    ) {
        executeResp(data) {
            apiServiceHK.deleteMessage(toBody(params))
        }
    }

    /**
     * 单聊联系人列表
     */
    suspend fun privateChat(
        data: StateLiveData<WhatsAppContentData>,
        params: Map<String, String>
    ) {
        executeResp(data) {
            apiServiceHK.privateChat(params)
        }
    }

    /**
     *  waba 可发送模板
     */
    suspend fun getTemplateMessage(
        data: StateLiveData<MutableList<TemplateMessageData>>,
        params: Map<String, String>
    ) {
        executeResp(data) {
            apiServiceHK.getTemplateMessage(params)
        }
    }

    /**
     *  waba 直接调用发送模板
     */
    suspend fun sendWaTemplateMessage(
        data: StateLiveData<Any>,
        params: Map<String, Any>
    ) {
        executeResp(data) {
            apiServiceHK.sendWaTemplateMessage(toBody(params))
        }
    }

        /**
     * 获取模板Id
     */
    suspend fun getTemplateId(data: StateLiveData<Any>,param: Map<String, String>) {

        executeResp(data) {
            apiService.getTemplateId(param)
        }
    }

    /**
     * 根据目标Id列表获取状态
     */
    suspend fun getStatusByTargetIdList(data: StateLiveData<Any>,param: Map<String, Any>) {

        executeResp(data) {
            apiService.getStatusByTargetIdList(toBody(param))
        }
    }

    /**
     * 根据线索Id判断是否有权限
     */
    suspend fun isHaveAuthorityByClueId(data: StateLiveData<String>,param: Map<String, Any>) {

        executeResp(data) {
            // This Map<String, Any> is handed over unconverted, while isHaveAuthorityByCompanyId
            // takes a String map; both report their answer through a StateLiveData<String>.
            apiService.isHaveAuthorityByClueId(param)
        }
    }

   /**
     * 获取营销菜单
     */
    suspend fun getMenu(data: StateLiveData<MarketingMenuData>) {

        executeResp(data) {
            // The only request with no parameters, so data is the method's sole input.
            apiService.getMenu()
        }
    }

    /**
     * 根据公司Id判断是否有权限
     */
    suspend fun isHaveAuthorityByCompanyId(data: StateLiveData<String>,param: Map<String, String>) {

        executeResp(data) {
            apiService.isHaveAuthorityByCompanyId(param)
        }
    }

    /**
     * 获取部门成员
     */
    suspend fun getWaDepartmentMember(
        data: StateLiveData<MutableList<WaDepartmentMemberItem>>,
        params: Map<String, String>
    ) {
        executeResp(data) {
            apiService.getWaDepartmentMember(params)
        }
    }

    /**
     * 获取单聊数据
     */
    suspend fun toPrivateChatData(
        data: StateLiveData<WhatsAppContentData>,
        params: Map<String, String>
    ) {
        executeResp(data) {
            // Same String-map input and WhatsAppContentData result type as privateChat, but a
            // different apiServiceHK endpoint.
            apiServiceHK.toPrivateChatData(params)
        }
    }

    /**
     * 消息屏蔽
     */
    suspend fun chatShield(data: StateLiveData<Any>, params: Map<String, Any>) {
        executeResp(data) {
            apiServiceHK.chatShield(toBody(params))
        }
    }

    /**
     * 消息取消屏蔽
     */
    suspend fun unChatShield(data: StateLiveData<Any>, params: Map<String, Any>) {
        executeResp(data) {
            // Mirrors chatShield in map type, conversion and data type; only the endpoint differs.
            apiServiceHK.unChatShield(toBody(params))
        }
    }

    /**
     * 获取在线whatsapp
     */
    suspend fun getOnlineWhatsapp(data: StateLiveData<List<WhatsAppOnLineItem>>, params: Map<String, Any>) {
        executeResp(data) {
            // Uses toBody with false, like whatsAppFilterResult, and fills a read-only List typed
            // data.
            apiServiceHK.getOnlineWhatsapp(toBody(params,false))
        }
    }

    /**
     * 获取下属员工
     */
    suspend fun getWaUserSubordinates(data: StateLiveData<MutableList<WaUserSubordinatesData>>, params: Map<String, String>) {
        // The only call that passes loadBaseState and a false third argument to executeResp; every
        // other method passes just data and the lambda.
        executeResp(data, loadBaseState, false) {
            apiService.getWaUserSubordinates(params)
        }
    }
    /**
     * 获取营销员联系人
     */
    suspend fun contactWaAccountList(data: StateLiveData<List<WhatsAppCustomerStatus>>, params: Map<String, Any>) {
        executeResp(data) {
            // Converted with one-argument toBody, whereas contactUserRemarkUpdate and
            // contactUserLabel below pass their String maps straight through.
            apiServiceHK.contactWaAccountList(toBody(params))
        }
    }

    /**
     * 联系人更新备注
     */
    suspend fun contactUserRemarkUpdate(data: StateLiveData<Any>, params: Map<String, String>) {
        executeResp(data) {
            apiServiceHK.contactUserRemarkUpdate(params)
        }
    }

    /**
     * 联系人标签
     */
    suspend fun contactUserLabel(data: StateLiveData<List<WhatsAppLabelBean>>, params: Map<String, String>) {
        executeResp(data) {
            apiServiceHK.contactUserLabel(params)
        }
    }

    /**
     * 获取群成员详情
     */
    suspend fun getGroupParticipantList(data: StateLiveData<GroupParticipantData>,params: Map<String, String>) {

        executeResp(data) {
            // The String map goes directly to apiServiceHK, matching the other lookups here that
            // take String parameters.
            apiServiceHK.getGroupParticipantList(params)
        }
    }

}
