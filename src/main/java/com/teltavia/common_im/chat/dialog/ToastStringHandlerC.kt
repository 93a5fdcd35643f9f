/*
 * Singleton handler that passes every message it receives to ToastUtils.show.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.utils.ToastUtils

class ToastStringHandlerC private constructor() : (String) -> Unit{
    companion object{
        val instance = ToastStringHandlerC()
    }
    override fun invoke(msg: String) {
        ToastUtils.show(msg)
    }
}
