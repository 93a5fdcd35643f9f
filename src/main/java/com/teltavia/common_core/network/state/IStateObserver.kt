/*
 * Turns each ServiceData emission into typed callbacks: loading, success, failure and error each
 * go to their own abstract hook, and every state except loading is then passed on to onComplete.
 */
package com.teltavia.common_core.network.state

import androidx.lifecycle.Observer
import com.teltavia.common_core.network.ApiErrorResponse
import com.teltavia.common_core.network.ApiFailedResponse
import com.teltavia.common_core.network.ApiLoadingResponse
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.ServiceData

abstract class IStateObserver<T> : Observer<ServiceData<out T>> {
    override fun onChanged(t: ServiceData<out T>) {
        // Loading returns early, so onComplete fires only for the success, failed and error
        // states.
        when (t) {
            is ApiLoadingResponse<*> -> {
                onShowLoading()
                // 加载中不通知完成
                return
            }
            is ApiSuccessResponse<*> ->{
                onSuccess(t.response as T?)
            }
            is ApiFailedResponse<*> ->{
                onFailed(t.message ?: "", t.code)
            }
            is ApiErrorResponse<*> ->{
                // An error response whose error is null skips onError but still reaches
                // onComplete.
                t.error?.let { onError(it) }
            }
        }
        onComplete(t)
    }


    /** 请求成功   **/
    abstract fun onSuccess(data: T?)
    abstract fun onFailed(message: String, code: String)
    abstract fun onError(error: Throwable)
    abstract fun onShowLoading()
    abstract fun onComplete(data: ServiceData<out T>)
}
