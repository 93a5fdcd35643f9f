/*
 * Runs suspend network calls and reports their outcome through a StateLiveData: it posts a loading
 * state first, then one success, failed or error value. It also builds JSON request bodies from
 * maps and collects RxJava subscriptions so unSubscribe can dispose them together.
 */
package com.teltavia.common_core.network.repository

import androidx.lifecycle.MutableLiveData

import com.teltavia.common_core.network.ApiErrorResponse
import com.teltavia.common_core.network.ApiFailedResponse
import com.teltavia.common_core.network.ApiLoadingResponse
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.api.NetExceptionHandle
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.interceptor.putParams
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.utils.GsonUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open  class BaseRepository {

    /**
     * 管理RxJava，主要针对RxJava 异步请求回调的管理
     */
    private val mCompositeDisposable : CompositeDisposable  by lazy { CompositeDisposable() }

    /**
     * After unSubscribe has run, the disposed container disposes anything added here at once.
     */
    fun addSubscribe(disposable: Disposable) = mCompositeDisposable.add(disposable)

    //开放的方法. 添加错误码配置
    suspend fun <T> executeResp(resp: StateLiveData<T>, error: MutableLiveData<BaseState>? = null, handleSuccess: Boolean = true,  block: suspend () -> ServiceData<T>) {
        var data: ServiceData<T> = ServiceData()
        // postValue only delivers the latest pending value, so observers may never see loading
        // when the block returns quickly.
        resp.postValue( ApiLoadingResponse())
        kotlin.runCatching { data = block()  }
            .onSuccess {
                // 对结果进行状态处理: 成功 / 失败
                isResult(data
                    ,{
                        // The success and failure wrappers copy the message and code, so observers
                        // can tell the outcome apart by type.
                        data = ApiSuccessResponse(data.data ,data.message ,data.code )
                    },{
                        data = ApiFailedResponse(data.message ,data.code)
                    } ,handleSuccess)
                // The error LiveData is only touched when a caller supplies one.
                error?.apply {
                    NetExceptionHandle.handleSuccess(error)
                }
            }.onFailure {
                // Any throwable from the block becomes an error response that keeps both its
                // message and the throwable.
                data = ApiErrorResponse(it.message, it)
                NetExceptionHandle.handleException(it, error)
            }
        resp.postValue(data)
    }

    fun Map<String, Any>.toBody(isPutParams:Boolean = true):   RequestBody {
        // putParams runs before serialization, on a copy of the map, so what it adds is in the
        // JSON body; pass false to send the map as is.
        val map = if (isPutParams) toMutableMap().also { putParams(it) } else this
        return GsonUtil.GsonString(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * The member extension above compiles to toBody(Map, boolean) on the JVM, so this overload
     * needs a different JVM name.
     */
    @JvmName("toBodyOf")
    fun toBody(map: Map<String, Any>, isPutParams: Boolean = true): RequestBody = map.toBody(isPutParams)

    /**
     * Disposing makes the container final, so later subscriptions added through addSubscribe are
     * disposed immediately.
     */
    fun unSubscribe() = mCompositeDisposable.dispose()


}
