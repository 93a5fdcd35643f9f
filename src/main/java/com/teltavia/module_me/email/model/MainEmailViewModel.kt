/*
 * Exposes observable holders for the mail screens and starts each mail, contact, trace-record and
 * translation request through a base request helper that calls MainEmailRepository. Results come
 * back on one of two paths: a StateLiveData holder is handed to the repository, which fills it
 * itself, while a MutableLiveData holder is assigned the ServiceData that the repository call
 * returns inside the request block. Observers must watch the holder that matches the method they
 * call, because mailDetailData is written by two methods and one repository update call feeds two
 * different holders.
 */
package com.teltavia.module_me.email.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ContactPersonEmailBean
import com.teltavia.common_core.bean.EmailBoxBean
import com.teltavia.common_core.bean.EmailBoxTypeBean
import com.teltavia.common_core.bean.EmailInfo
import com.teltavia.common_core.bean.EmailTraceRecordItem
import com.teltavia.common_core.bean.MailContactPersonBean
import com.teltavia.common_core.bean.PageTranslationData
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.common_core.network.baseViewmodel.initToastCallBackRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_me.email.repository.MainEmailRepository

/**
 * The holders are public, so screens observe them directly; nothing here clears a holder between
 * requests, so a new observer of a MutableLiveData holder receives its last stored value.
 */
class MainEmailViewModel : BaseViewModel<MainEmailRepository>() {

    val updateMailStatusData = MutableLiveData<ServiceData<Any?>>()
    /**
     * Filled by the same repository call as updateMailStatusData, but only from
     * updateMailStatusInit, so observers can tell the results of the two entry points apart.
     */
    val updateMailStatusInitData = MutableLiveData<ServiceData<Any?>>()
    val deleteMailData = MutableLiveData<ServiceData<Any?>>()
    /**
     * Shared by getEmailDetail and previousOrNextEmailInfo, so an observer sees whichever of the
     * two results was assigned last.
     */
    val mailDetailData = MutableLiveData<ServiceData<EmailInfo?>>()
    val emailValidation = MutableLiveData<ServiceData<Any?>>()
    val replyEmailData = MutableLiveData<ServiceData<Any?>>()
    /**
     * This and the other StateLiveData holders are passed into the repository rather than assigned
     * here, so how they are set is decided by the repository.
     */
    val mailBoxAndLabelListData = StateLiveData<EmailBoxBean>()
    val batchUpdateMailStatusData = StateLiveData<Any>()
    val batchDeleteMailData = StateLiveData<Any>()
    val moveStarMailBoxData = StateLiveData<Any>()
    val contactPersonInfo = MutableLiveData<ServiceData<MailContactPersonBean?>>()
    val contactPersonEmail = MutableLiveData<ServiceData<ContactPersonEmailBean?>>()
    val contactPersonAttachment = MutableLiveData<ServiceData<ContactPersonEmailBean?>>()
    val searchEmailData = StateLiveData<EmailBoxBean>()
    val getMailBoxListData = StateLiveData<EmailBoxTypeBean>()
    val getMailTraceRecordsPageData = StateLiveData<MutableList<EmailTraceRecordItem>>()
    val translationWithSourceData = StateLiveData<PageTranslationData>()
    val getMailIsMergeRedData = StateLiveData<List<Any>>()

    fun getEmailBoxAndLabelList(paramsMap: Map<String, Any?>) {
        initRequest({
            mRepository.mailBoxAndLabelList(mailBoxAndLabelListData, paramsMap)
        })
    }

    fun getMailBoxList(paramsMap: Map<String, String>) {
        initRequest({
            mRepository.getMailBoxList(getMailBoxListData, paramsMap)
        })
    }

    fun searchEmail(paramsMap: Map<String, String>) {
        initRequest({
            mRepository.searchEmail(searchEmailData, paramsMap)
        })
    }

    fun updateMailStatus(paramsMap: Map<String, Any?>) {
        initToastRequest({
            // The assignment only happens once the repository call returns; if that call throws,
            // the holder keeps its previous value.
            updateMailStatusData.value = mRepository.updateMailStatus(paramsMap)
        })
    }

    fun updateMailStatusInit(paramsMap: Map<String, Any?>) {
        initToastRequest({
            updateMailStatusInitData.value = mRepository.updateMailStatus(paramsMap)
        })
    }


    fun deleteEmail(paramsMap: Map<String, Any?>) {
        initToastRequest({
            deleteMailData.value = mRepository.deleteMail(paramsMap)
        })
    }

    fun getEmailDetail(paramsMap: Map<String, String>) {
        // Detail lookups pass loadState, as do previousOrNextEmailInfo and
        // getContactPersonInfo. The toast-based calls do not.
        initiateRequest({
            mailDetailData.value = mRepository.mailDetail(paramsMap)
        }, loadState)
    }

    fun previousOrNextEmailInfo(mailId: String) {
        initiateRequest({
            // Takes a bare mail id instead of a parameter map, and its result replaces the detail
            // currently held in mailDetailData.
            mailDetailData.value = mRepository.previousOrNextEmailInfo(mailId)
        }, loadState)
    }


    /**
     * 回复邮件
     */
    fun replyEmail(paramsMap: Map<String, Any?>, listener: BaseNetErrorListener) {
        // The only method that passes a caller-supplied listener to its request helper.
        initToastCallBackRequest({
            replyEmailData.value = mRepository.replyMail(paramsMap)
        }, listener)
    }

    fun batchUpdateMailStatus(paramsMap: Map<String, Any?>) {
        initRequest({
            mRepository.batchUpdateMailStatus(batchUpdateMailStatusData, paramsMap)
        })
    }

    fun batchDeleteEmail(paramsMap: Map<String, Any?>) {
        initRequest({
            mRepository.batchDeleteEmail(batchDeleteMailData, paramsMap)
        })
    }

    fun moveStarMailBox(paramsMap: Map<String, Any>) {
        initRequest({
            mRepository.moveStarMailBox(moveStarMailBoxData, paramsMap)
        })
    }

    fun getContactPersonInfo(paramsMap: Map<String, Any?>){
        initiateRequest({
            contactPersonInfo.value = mRepository.getContactPersonInfo(paramsMap)
        }, loadState)
    }

    fun getContactPersonEmail(paramsMap: Map<String, Any?>){
        // Uses the toast-named helper, unlike getContactPersonInfo, which passes loadState.
        initToastRequest({
            contactPersonEmail.value = mRepository.contactPersonEmail(paramsMap)
        })
    }


    fun getContactPersonAttachment(paramsMap: Map<String, Any?>){
        initToastRequest({
            contactPersonAttachment.value = mRepository.contactPersonAttachment(paramsMap)
        })
    }

    fun getMailTraceRecordsPage(paramsMap: Map<String, String>){
        initRequest(
            {
                mRepository.getMailTraceRecordsPage(getMailTraceRecordsPageData,paramsMap)
            }
        )
    }

     fun pcTranslationWithSource(paramsMap: MutableMap<String, Any?>){
        // Writes into the caller's map, so these two keys replace any existing values and are
        // still in the map after the call returns.
        paramsMap["textType"] = "html"
         paramsMap["form-data"] = "form-data"
        initRequest( {
            mRepository.pcTranslationWithSource(translationWithSourceData,paramsMap)
        })

    }

    /**
     * 获取邮件是否是关联邮件或是被标红邮件
     */
    fun getMailIsMergeRed(paramsMap: Map<String, Any>){
        // The holder carries a List of Any, so observers must check the element types themselves.
        initRequest({
            mRepository.getMailIsMergeRed(getMailIsMergeRedData,paramsMap)
        })
    }

}
