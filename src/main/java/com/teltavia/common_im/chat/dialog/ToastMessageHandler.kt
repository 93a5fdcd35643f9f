/*
 * Singleton callback that shows each received message string as a toast through ToastUtils.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.utils.ToastUtils

class ToastMessageHandler private constructor() : (String) -> Unit {
    companion object {
        val instance = ToastMessageHandler()
    }

    override fun invoke(message: String) {
        ToastUtils.show(message)
    }
}
