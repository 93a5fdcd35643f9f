/*
 * Fetches chat records, comment details, visitor traces, translations and language lists, and
 * publishes each result into a StateLiveData the caller supplies. Nearly every method wraps one
 * API call in executeResp, passing along the caller's live data, so the caller observes the
 * outcome instead of receiving a return value. ranslationLanguage is the exception: it hands back
 * the ServiceData itself. Calls are split between getApiService and getApiServiceHK, and two of
 * them turn their map into a request body with toBody instead of passing it as is.
 */
package com.teltavia.common_im.chat.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ChatLanguageList
import com.teltavia.common_core.bean.ChatScreenMessageData
import com.teltavia.common_core.bean.DynamicCommentInfoData
import com.teltavia.common_core.bean.FaceBookDetailDate
import com.teltavia.common_core.bean.LeaveMessageVisitorTraceItem
import com.teltavia.common_core.bean.WebChatMessageBean
import com.teltavia.common_core.bean.WhatsAppChatMoveDetailData
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.bean.translationsBean
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * executeResp, getApiService, getApiServiceHK and toBody are inherited from ApiRepository, and
 * every method below relies on them.
 */
class WebsiteInactionRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {


    suspend fun getWebsiteInteractionMsg(
        gliveData: StateLiveData<WebChatMessageBean>,
        map: Map<String, String>
    ) {
        executeResp(gliveData) { getApiService().getWebsiteInteractionMsg(map) }
    }

    suspend fun getWhatsAppMoveDetailList(
        gliveData: StateLiveData<WhatsAppChatMoveDetailData>,
        map: Map<String, Any>
    ) {
        executeResp(gliveData) { getApiService().getWhatsAppMoveDetailList(map) }
    }

    suspend fun getWhatsappChatRecords(
        gliveData: StateLiveData<ChatScreenMessageData>,
        map: Map<String, String>
    ) {
        // WhatsApp and Facebook chat records go through getApiServiceHK, while Instagram records
        // use getApiService, so moving a platform between the two changes which client handles it.
        executeResp(gliveData) { getApiServiceHK().getWhatsappChatRecords(map) }
    }

    suspend fun getInsChatRecords(
        gliveData: StateLiveData<ChatScreenMessageData>,
        map: Map<String, String>
    ) {
        executeResp(gliveData) { getApiService().getInsChatRecords(map) }
    }

    suspend fun getFaceBookChatRecords(
        gliveData: StateLiveData<ChatScreenMessageData>,
        map: Map<String, String>
    ) {
        executeResp(gliveData) { getApiServiceHK().getFaceBookChatRecords(map) }
    }

    suspend fun getOnlineWhatsapp(
        gliveData: StateLiveData<List<WhatsAppOnLineItem>>,
        map: Map<String, Any>
    ) {
        // The Map<String, Any> is turned into a body by toBody with an explicit false argument,
        // whereas getConfigOrBrowserLanguageForList calls toBody with the map alone.
        executeResp(gliveData) { getApiServiceHK().getOnlineWhatsapp(toBody(map, false)) }
    }

    /**
     * No StateLiveData is updated here, so the caller must read the returned ServiceData and deal
     * with any failure itself.
     */
    suspend fun ranslationLanguage(map: Map<String, String>): ServiceData<translationsBean> =
        getApiService().ranslationLanguage(map)

    /**
     * Typed as StateLiveData<Any>, so observers get whatever payload the server sends, with no
     * specific type.
     */
    suspend fun saveTranslateMessage(gliveData: StateLiveData<Any>, map: Map<String, String>) {
        executeResp(gliveData) { getApiServiceHK().saveTranslateMessage(map) }
    }

    suspend fun privateChat(gliveData: StateLiveData<WhatsAppContentData>, map: Map<String, String>) {
        executeResp(gliveData) {  getApiServiceHK().privateChat(map) }
    }

    suspend fun validityCheck(gliveData: StateLiveData<String>, map: Map<String, String>) {
        executeResp(gliveData) { getApiServiceHK().validityCheck(map) }
    }

    suspend fun getVisitorTrace(
        state: StateLiveData<BaseList<LeaveMessageVisitorTraceItem>>,
        map: Map<String, String>
    ) {
        executeResp(state) { getApiServiceHK().getVisitorTrace(map) }
    }

    suspend fun getInsCommentInfo(
        state: StateLiveData<DynamicCommentInfoData>,
        map: Map<String, String>
    ) {
        executeResp(state) { getApiService().getInsCommentInfo(map) }
    }

    suspend fun getFaceBookCommentInfo(
        state: StateLiveData<DynamicCommentInfoData>,
        map: Map<String, String>
    ) {
        executeResp(state) { getApiServiceHK().getFaceBookCommentInfo(map) }
    }

    suspend fun getFaceBookLeads(state: StateLiveData<FaceBookDetailDate>, map: Map<String, String>) {
        // Unlike the Facebook chat and comment calls, this one goes through getApiService and
        // calls getLeadsDetails.
        executeResp(state) { getApiService().getLeadsDetails(map) }
    }

    suspend fun getConfigOrBrowserLanguageForList(
        state: StateLiveData<ChatLanguageList>,
        map: Map<String, Any>
    ) {
        // The map is sent as a body built by toBody rather than passed directly.
        executeResp(state) { getApiService().getConfigOrBrowserLanguageForList(toBody(map)) }
    }


}
