/*
 * Singleton error callback that swallows any Throwable without logging or reacting.
 */
package com.teltavia.common_im.chat.dialog

class ErrorIgnoreHandler private constructor() : (Throwable) -> Unit {
    companion object {
        val instance = ErrorIgnoreHandler()
    }

    override fun invoke(ignore: Throwable) {

    }
}
