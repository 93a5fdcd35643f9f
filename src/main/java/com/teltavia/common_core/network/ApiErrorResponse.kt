/*
 * Error form of ServiceData, holding a message and the Throwable behind it.
 */
package com.teltavia.common_core.network

data class ApiErrorResponse<T>(
    override var message: String?,
    override var error:Throwable?
) : ServiceData<T>(error = error,message = message)
