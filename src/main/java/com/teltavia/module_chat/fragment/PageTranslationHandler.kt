/*
 * Callback for a page translation: it hides the loading indicator, copies each translated text
 * onto the recorded message with the same messageId, saves the recorded messages through the view
 * model and refreshes adapter rows recordFirstPos through recordLastPos. The fragment's
 * recordItemList and position range are read when the callback runs.
 */
package com.teltavia.module_chat.fragment

import android.text.TextUtils
import com.teltavia.common_core.bean.PageTranslationData
import com.teltavia.common_core.bean.PageTranslationEntity
import com.teltavia.common_core.bean.WhatsAppImEntity
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ServiceData

/**
 * 将页面翻译结果写入记录的消息，保存并刷新对应的列表项。
 */
internal class PageTranslationHandler(
    private val fragment: WhatsAppChatFragment,
) : (ServiceData<PageTranslationData?>?) -> Unit {
    override fun invoke(p1: ServiceData<PageTranslationData?>?) { applyPageTranslation(p1) }

    private fun applyPageTranslation(pageTranslationServiceData: ServiceData<PageTranslationData?>?) {
        // Loading is hidden before the null check, so a response without translations still clears
        // it.
        fragment.mDataBinding.tmPageTranslation.hideLoading()
        val pageTranslationEntity = pageTranslationServiceData?.data
        val data = pageTranslationEntity?.translations
        if (data != null) {
            BuriedPoint.event("WhatsAppImChatInfo", "页面翻译")
            // 页面上保存
            fragment.recordItemList?.forEach { item: WhatsAppImEntity ->
                data.forEach { imTranslationEntity: PageTranslationEntity ->
                    if (TextUtils.equals(item.messageId, imTranslationEntity.messageId)) {
                        var translate = imTranslationEntity.translatedText
                        if (translate.contains("<br>")) {
                            translate = translate.replace("<br>", "\n")
                        }
                        item.translationContent = translate
                    }
                }
                // 数据库保存
                fragment.mViewModel.saveTranslateMessage(item)
            }
            var index: Int = fragment.recordFirstPos
            // If recordFirstPos is greater than recordLastPos, no row is refreshed.
            while (index <= fragment.recordLastPos) {
                // Rows are offset by headerLayoutCount; with one header and range 3..5, positions
                // 4, 5 and 6 are refreshed. Without an adapter nothing is notified.
                fragment.chatAdapter?.headerLayoutCount?.let { fragment.chatAdapter?.notifyItemChanged(it + index) }
                if (index == fragment.recordLastPos) {
                    break
                }
                index++
            }
        }
    }
}
