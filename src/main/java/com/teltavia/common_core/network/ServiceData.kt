package com.teltavia.common_core.network

/**
 * The envelope of every server answer: JSON `{"code": "1", "message": "...", "data": ...}`.
 * Only code "1" counts as success (see isResult). Retrofit decodes it with Gson, so the field names
 * are the JSON names. The subclasses ApiLoadingResponse, ApiSuccessResponse, ApiFailedResponse and
 * ApiErrorResponse mark the state of a request; a success hands its payload over as response, and it
 * is read as data too. T is `out`, as ApiService's `ServiceData<? extends …>` answers show.
 */
open class ServiceData<out T>(
    data: T? = null,
    open var message: String? = null,
    open var code: String = "",
    var msg: String? = null,
    var time: String? = null,
    response: T? = null,
    @Transient open var error: Throwable? = null
) {
    var data: @UnsafeVariance T? = data ?: response
}
