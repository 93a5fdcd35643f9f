/*
 * Builds the request parameters for saving a message translation from a chat entity, then passes
 * them to the repository together with the view model's result holder. A null entity does nothing.
 */
package com.teltavia.module_chat.model

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.teltavia.common_core.bean.WhatsAppImEntity

/**
 * data item 数据 ：：saveTranslateMessage
 * model ChatViewModel
 */
suspend fun saveTranslateMessageLambda(data: WhatsAppImEntity?, model: ChatViewModel) {
    data?.let {
        val options: MutableMap<String, String> = ArrayMap()
        // Each field is added only when it is non-empty, so blank values are left out of the
        // request rather than sent as empty strings.
        if (!TextUtils.isEmpty(data.translationContent)) {
            options["message"] = data.translationContent.orEmpty()
        }
        if (!TextUtils.isEmpty(data.messageId)) {
            options["messageId"] = data.messageId.orEmpty()
        }
        if (!TextUtils.isEmpty(data.toWaAccount)) {
            options["towaAccount"] = data.toWaAccount.orEmpty()
        }
        if (!TextUtils.isEmpty(data.userBindWaAccount)) {
            options["userBindwaAccount"] = data.userBindWaAccount.orEmpty()
        }
        // The timestamp is always set, in milliseconds at the time of the call.
        options["timestamp"] = System.currentTimeMillis().toString()
        model.mRepository.saveTranslateMessage(model.saveTranslateMessageData, options)
    }
}
