/*
 * Gives the email-composing screen one entry point per backend call. Each method builds or
 * forwards request parameters and runs the matching CreateEmailRepository call inside an
 * initRequest block. It hands that call one of the StateLiveData fields declared at the end of the
 * class, which receives the result. Callers therefore observe a field and then invoke its method,
 * since no method returns data. The fields are initialized when the object is constructed, so they
 * already exist before any method can run, even though they are written below the methods.
 */
package com.teltavia.module_me.email.model

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ChatLanguageBean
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
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_me.email.repository.CreateEmailRepository

/**
 * The type argument fixes mRepository, inherited from BaseViewModel, as a CreateEmailRepository.
 */
class CreateEmailViewModel : BaseViewModel<CreateEmailRepository>() {

    fun replyMail(paramsMap: Map<String, Any>) {
        initRequest {
            // The result goes to replyEmailData, which is typed Any, so observers get no typed
            // payload from this class.
            mRepository.replyMail(replyEmailData, paramsMap)
        }
    }

    fun mailSigns(userId: String) {
        initRequest {
            // The map carries only the "form-data" marker entry, while the user id travels as its
            // own argument rather than inside the map.
            val map = arrayMapOf<String, String>()
            map["form-data"]= "form-data"
            mRepository.mailSigns(getMailSignsData,userId, map)
        }
    }

    fun findByQuickContent(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.findByQuickContent(getFindByQuickContentData, paramsMap)
        }
    }

    fun insertLink(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.insertLink(getInsertLinkData, paramsMap)
        }
    }

    //获取模版列表
    fun getMailBoxTemplateList(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.getMailBoxTemplateList(getMailBoxTemplateData, paramsMap)
        }
    }

    fun getMailDataEcho(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.getMailDataEcho(getMailDataEchoData, paramsMap)
        }
    }

    fun saveDraft(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.saveDraft(saveDraftData, paramsMap)
        }
    }

    /**
     * 根据类型查出签名
     */
    fun getSignByTypeForApp(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getSignByTypeForApp(getSignByTypeForAppData, paramsMap)
        }
    }

    fun getInquiryAndCompanyInfoByEmails(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.getInquiryAndCompanyInfoByEmails(getInquiryAndCompanyInfoByEmailsList, paramsMap)
        }
    }

    fun queryEmailAddress(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.queryEmailAddress(queryEmailAddressData, paramsMap)
        }
    }

    fun createEmailQuerySender() {
        // The user id is read once, at call time and before the request block, so a later login
        // change does not affect this call. If there is no user info or no id, it becomes an empty
        // string instead of null.
        val userId: String = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        initRequest {
            mRepository.createEmailQuerySender(createEmailQuerySenderList, userId)
        }
    }

    //获取翻译
    fun ranslationLanguage(bean: ChatLanguageBean) {
        // The map is built eagerly from the bean with the message text under requestText, the
        // language code under targetLang, and the same form-data marker that mailSigns sends.
        val element = arrayMapOf<String, String>()
        element["requestText"] = bean.msg
        element["targetLang"] = bean.code
        element["form-data"] = "form-data"
        initRequest {
            mRepository.ranslationLanguage(ranslationLanguageData,element)
        }
    }

    //根据邮件类型查询模版数量
    fun getMailBoxTemplateFindAllTab(type: String) {
        initRequest {
            // A fresh single-entry map is built per call, keyed "type". Calls with different types
            // all write to the same getMailBoxTemplateFindAllTabData, so observers hold only
            // whichever result was set last.
            val map = ArrayMap<String, Any>()
            map["type"] = type
            mRepository.getMailBoxTemplateFindAllTab(getMailBoxTemplateFindAllTabData, map)
        }
    }

    //获取邮件模版内容
    fun getMailBoxTemplate(templateId: String) {
        initRequest {
            // The template id is sent as the only entry, "id", of an immutable map.
            mRepository.getMailBoxTemplate(getMailBoxTemplateItem, mapOf("id" to templateId))
        }
    }

    /**
     * This is declared var, so assigning a new MutableLiveData replaces the holder, and observers
     * attached to the old one stop receiving updates.
     */
    var upFileSize: MutableLiveData<Long> = MutableLiveData()


    /**
     * Each StateLiveData below is filled by exactly one method above, for example getMailSignsData
     * by mailSigns and saveDraftData by saveDraft.
     */
    val createEmailQuerySenderList: StateLiveData<List<SendEmailAddressData>> = StateLiveData()
    val getSignByTypeForAppData: StateLiveData<EmailSignEntity> = StateLiveData()
    val queryEmailAddressData: StateLiveData<List<EmailPerson>> = StateLiveData()
    val getInquiryAndCompanyInfoByEmailsList: StateLiveData<List<EmailPerson>> = StateLiveData()
    val replyEmailData: StateLiveData<Any> = StateLiveData()
    val getMailDataEchoData: StateLiveData<CreateEmailBackFill> = StateLiveData()
    val ranslationLanguageData: StateLiveData<translationsBean> = StateLiveData()
    val getFindByQuickContentData: StateLiveData<EmailQuickContentEntity> = StateLiveData()
    val getInsertLinkData: StateLiveData<EmailQuickLinkEntity> = StateLiveData()
    val getMailSignsData: StateLiveData<MutableList<EmailSignEntity>> = StateLiveData()
    val saveDraftData: StateLiveData<String> = StateLiveData()
    val getMailBoxTemplateData: StateLiveData<EmailTemplateData> = StateLiveData()
    val getMailBoxTemplateFindAllTabData: StateLiveData<List<EmailTemplateTab>> = StateLiveData()
    val getMailBoxTemplateItem: StateLiveData<EmailTemplateItem> = StateLiveData()
}
