/*
 * Shared error handler whose invoke ignores the Throwable entirely; it has no side effects.
 */
package com.teltavia.common_im.chat.dialog

class ErrorIgnoreHandlerB private constructor() : (Throwable) -> Unit{
    companion object{
        val instance = ErrorIgnoreHandlerB()
    }

    override fun invoke(throwable: Throwable) {

    }
}
