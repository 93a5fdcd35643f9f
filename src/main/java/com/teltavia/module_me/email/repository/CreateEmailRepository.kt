/*
 * Sends the network requests behind composing an email: templates, edit backfill, contact and
 * sender lookups, signatures, quick content and links, replies, drafts and translation. Each
 * suspend method forwards its request map or user id to the matching apiService endpoint inside
 * executeResp, together with the StateLiveData the caller passed in for that call's outcome. The
 * callers create and observe those StateLiveData objects. The repository holds no state apart from
 * loadBaseState, which only the contact lookup by address uses. The methods do not depend on each
 * other and need a coroutine to run.
 */
package com.teltavia.module_me.email.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CreateEmailBackFill
import com.teltavia.common_core.bean.EmailPerson
import com.teltavia.common_core.bean.EmailQuickContentEntity
import com.teltavia.common_core.bean.EmailQuickLinkEntity
import com.teltavia.common_core.bean.EmailSignEntity
import com.teltavia.common_core.bean.EmailTemplateData
import com.teltavia.common_core.bean.EmailTemplateItem
import com.teltavia.common_core.bean.EmailTemplateTab
import com.teltavia.common_core.bean.SendEmailAddressData
import com.teltavia.common_core.bean.translationsBean
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * loadBaseState is supplied at construction and is a public var, so the owner can replace it
 * later; of the methods here only queryEmailAddress reads it.
 */
class CreateEmailRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {


    /**
     * 获取模版详情
     * 返回值: EmailTemplateItem
     */
    suspend fun getMailBoxTemplate(data: StateLiveData<EmailTemplateItem>, body: Map<String, String?>) {
        // The request is given to executeResp as a trailing lambda, so executeResp decides when
        // the apiService call is invoked; the same pattern repeats in every method below.
        executeResp(data) {
            apiService.getMailBoxTemplate(body)
        }
    }

    /**
     * 编辑邮件回填
     */
    suspend fun getMailDataEcho(data: StateLiveData<CreateEmailBackFill>, body: Map<String, Any>) {
        executeResp(data) {
            apiService.getMailDataEcho(body)
        }
    }

    /**
     * 根据邮箱地址查联系人信息
     */
    suspend fun queryEmailAddress(
        data: StateLiveData<List<EmailPerson>>,
        body: Map<String, Any>
    ) {
        // Unlike every other call here, this one also hands executeResp the shared loadBaseState
        // and an explicit false, so changing either affects only this address lookup.
        executeResp(data, loadBaseState, false) {
            apiService.queryEmailAddress(body)
        }
    }








    /**
     * 获取邮件快捷语详情
     */
    suspend fun findByQuickContent(data: StateLiveData<EmailQuickContentEntity>, body: Map<String, String?>) {
        executeResp(data) {
            apiService.findByQuickContent(body)
        }
    }

    /**
     * 新增快捷链接
     */
    suspend fun insertLink(data: StateLiveData<EmailQuickLinkEntity>, body: Map<String, String>) {
        executeResp(data) {
            apiService.insertLink(body)
        }
    }

    /**
     * 查发送人
     */
    suspend fun createEmailQuerySender(
        data: StateLiveData<List<SendEmailAddressData>>,
        userId: String,
    ) {
        // The sender query sends only the user id, with no request map.
        executeResp(data) {
            apiService.createEmailQuerySender(userId)
        }
    }

    //获签名列表
    suspend fun mailSigns(data: StateLiveData<MutableList<EmailSignEntity>>, userId: String, body: Map<String, String>) {
        executeResp(data) {
            // Both the user id and the body map are forwarded, in that order, to the endpoint's
            // two parameters.
            apiService.mailSigns(userId,body)
        }
    }

    /**
     *回复邮件
     */
    suspend fun replyMail(data: StateLiveData<Any>, body: Map<String, Any>) {
        // The result is typed Any, so this layer fixes no shape for the reply payload.
        executeResp(data) {
            apiService.replyMail(body)
        }
    }

    /**
     * 保存草稿
     */
    suspend fun saveDraft(data: StateLiveData<String>, body: Map<String, Any>) {
        executeResp(data) {
            apiService.saveDraft(body)
        }
    }



    /**
     * 按类型获取签名
     */
    suspend fun getSignByTypeForApp(data: StateLiveData<EmailSignEntity>, body: Map<String, String?>) {
        executeResp(data) {
            apiService.getSignByTypeForApp(body)
        }
    }


    /**
     * 根据邮箱地址查询询盘和公司信息
     */
    suspend fun getInquiryAndCompanyInfoByEmails(
        data: StateLiveData<List<EmailPerson>>,
        body: Map<String, Any>
    ) {
        executeResp(data) {
            apiService.getInquiryAndCompanyInfoByEmails(body)
        }
    }

    /**
     *邮件模版分类tab
     */
    suspend fun getMailBoxTemplateFindAllTab(data: StateLiveData<List<EmailTemplateTab>>, body: Map<String, Any>) {
        executeResp(data) {
            apiService.getMailBoxTemplateFindAllTab(body)
        }
    }

    /**
     * 获取邮件模版列表
     */
    suspend fun getMailBoxTemplateList(
        data: StateLiveData<EmailTemplateData>,
        body: Map<String, Any>) {
        executeResp(data) {
            apiService.getMailBoxTemplateList(body)
        }
    }

    /**
     *翻译
     */
    suspend fun ranslationLanguage(data: StateLiveData<translationsBean>, body: Map<String, String?>) {
        // Values in the body may be null because the map is typed String?, and the map is
        // forwarded unchanged.
        executeResp(data) {
            apiService.ranslationLanguage(body)
        }
    }
}
