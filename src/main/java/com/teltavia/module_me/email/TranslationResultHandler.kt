/*
 * Handles a page-translation response for EmailInfoActivity as a callable callback. Translated
 * text is loaded into the activity's web view; a missing result causes one retry with the
 * remembered language code; the progress indicator is hidden in every case.
 */
package com.teltavia.module_me.email

import android.text.TextUtils
import com.teltavia.common_core.bean.PageTranslationData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.html.HtmlUtil
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

class TranslationResultHandler(private val activity: EmailInfoActivity) :
    (ServiceData<PageTranslationData>?) -> Unit {

    override fun invoke(data: ServiceData<PageTranslationData>?) {
        val translatedText = data?.data?.translations?.firstOrNull()?.translatedText

        if (translatedText != null) {
            // An empty translation shows an error toast but is still loaded into the web view.
            if ("" == translatedText) {
                ToastUtils.show(resStr(R.string.show_toast_translations_error))
            }
            HtmlUtil.initWebViewDesc(activity.mDataBinding.webView, translatedText) {
                activity.initConsecutiveView()
            }
        } else {
            if (!TextUtils.isEmpty(activity.recordSelectChatLanguage?.initLanguageCode) && !activity.recordSelectChatLanguageIsRequest) {
                activity.translationTextData(
                    activity.recordEmailContent,
                    activity.recordSelectChatLanguage?.initLanguageCode ?: "zh"
                )
                // The flag is false whenever this branch runs, so negating it sets it to true and
                // blocks further retries.
                activity.recordSelectChatLanguageIsRequest =
                    !activity.recordSelectChatLanguageIsRequest
            }
        }
        activity.hideProgress()
    }
}
