/*
 * Callback for the input-box translation: it takes the first returned translation, turns each <br>
 * into a newline and puts the text into the chat edit box. A null wrapper, null data or an empty
 * translation list leave the box untouched.
 */
package com.teltavia.module_chat.fragment

import com.teltavia.common_core.bean.translationsBean
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ServiceData

/**
 * 将输入框翻译结果写回输入框。
 */
internal class InputTranslationHandler(
    private val fragment: WhatsAppChatFragment,
) : (ServiceData<translationsBean?>?) -> Unit {
    override fun invoke(p1: ServiceData<translationsBean?>?) { showInputTranslation(p1) }

    private fun showInputTranslation(translationsEntityService: ServiceData<translationsBean?>?) {
        val data = translationsEntityService?.data
        if (data != null) {
            // The event is logged whenever data is present, even if no translation item follows.
            BuriedPoint.event("WhatsAppImChatInfo", "输入框翻译")
            // Only the first translation is read.
            val item = data.translations?.firstOrNull()
            if (item != null) {
                var translate = item.translatedText
                // For example "hi<br>there" becomes the two lines "hi" and "there".
                if (translate.contains("<br>")) {
                    translate = translate.replace("<br>", "\n")
                }
                // 页面上设置
                val mChatEdit = fragment.mDataBinding.chatBottomView.getmChatEdit()
                mChatEdit.setText(translate)
                // Setting the selection at the text length puts the cursor after the last
                // character.
                mChatEdit.setSelection(translate.length)
            }
        }
    }
}
