/*
 * Shared string callback that displays its argument as a toast using ToastUtils.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.utils.ToastUtils

class ToastStringHandlerB private constructor() : (String) -> Unit{
    companion object{
        val instance = ToastStringHandlerB()
    }

    override fun invoke(msg: String) {
        ToastUtils.show(msg)
    }
}
