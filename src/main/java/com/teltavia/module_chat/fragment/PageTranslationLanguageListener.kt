/*
 * Language-picker listener for page translation: it stores the chosen language for this WhatsApp
 * account, logs the choice and shows a short label for it. A null account is stored under an empty
 * key.
 */
package com.teltavia.module_chat.fragment

import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.dialog.ShowSelectLanguageDialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager

/**
 * 页面翻译语言选择监听：保存所选语言并显示其缩写。
 */
internal class PageTranslationLanguageListener(
    private val chatWaAccount: String?,
    private val fragment: WhatsAppChatFragment,
    private val currentLanguage: ChatLanguageBean?,
) : ShowSelectLanguageDialog.SelectCurrentListener {
    override fun resultCurrentItem(item: ChatLanguageBean) {
        MarketingUserManager.getInstance().setPageTranslationLanguage(chatWaAccount.orEmpty(), item)
        val language = item.language
        BuriedPoint.event("WhatsAppImChatInfo", "页面翻译选择语言$language")
        // The length is compared after the elvis, so "english" shows "en", while "e" or a null
        // language falls back to currentLanguage's text.
        if (language?.length ?: 0 >= 2) {
            fragment.mDataBinding.tmPageTranslation.tvLanguage
                .setText(language?.substring(0, 2))
        } else {
            fragment.mDataBinding.tmPageTranslation.tvLanguage
                .setText(currentLanguage?.language)
        }
    }
}
