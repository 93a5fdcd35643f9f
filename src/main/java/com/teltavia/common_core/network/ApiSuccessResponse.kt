/*
 * Success form of ServiceData. The response may be null, and message and code default to empty
 * strings.
 */
package com.teltavia.common_core.network

data class ApiSuccessResponse<T>(
    var response: T?,
    override var message: String? = "",
    override var code: String = ""
) : ServiceData<T>(code =code,message = message,response = response)
