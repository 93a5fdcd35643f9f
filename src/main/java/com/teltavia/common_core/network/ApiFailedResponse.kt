/*
 * Failure form of ServiceData, holding a message and a non-null result code.
 */
package com.teltavia.common_core.network

data class ApiFailedResponse<T>(
    override var message: String?,
    override var code: String
) : ServiceData<T>(code = code,message = message)
