/*
 * Singleton Throwable callback that does nothing, for calls whose failures are ignored.
 */
package com.teltavia.common_im.chat.dialog

class ErrorIgnoreHandlerC private constructor() : (Throwable) -> Unit{
    companion object{
        val instance = ErrorIgnoreHandlerC()
    }
    override fun invoke(throwable: Throwable) {

    }
}
