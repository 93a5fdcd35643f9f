/*
 * These extension functions launch a suspend block in the view model's viewModelScope and differ
 * only in how they report the outcome. Most wrap the block in runCatching, so a failure is logged
 * and passed to NetExceptionHandle, a listener or a toast instead of reaching the scope.
 * initRequest and onMainThread let exceptions escape. Some variants update a load state, either
 * the LiveData passed in or the view model's own loadState. The top-level overloads take the view
 * model as first argument and forward to the extensions, and isResult branches on a ServiceData
 * code string.
 */
package com.teltavia.common_core.network.baseViewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltavia.common_core.network.ApiErrorResponse
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.api.NetExceptionHandle
import com.teltavia.common_core.network.repository.BaseRepository
import com.teltavia.common_core.utils.ToastUtils
import kotlinx.coroutines.launch

/** 网络请求日志标签 */
private const val TAG = "RequestExt"

/**
 * 自动处理异常，不会抛给 CoroutineExceptionHandler
 * 根据请求结果自动更新传入的加载状态
 */
fun <T : BaseRepository> BaseViewModel<T>.initiateRequest(
    block: suspend () -> Unit,
    loadState: MutableLiveData<BaseState>) {
        viewModelScope.launch {
            // runCatching catches any Throwable thrown by the block, so the two handlers below
            // decide everything the caller observes.
            runCatching {
                block()
                Log.d(TAG, "success")
            }
                .onSuccess {
                    // it is the Unit returned by the block, so this logs kotlin.Unit rather than
                    // any response data.
                    Log.d(TAG, "success-----$it")
                    // Runs only when the block finished without throwing, so the load state moves
                    // to success after all of the block's work.
                    NetExceptionHandle.handleSuccess(loadState)
                }
                .onFailure {
                    Log.d(TAG, "onFailure-----${it.message}")
                    NetExceptionHandle.handleException(it, loadState)
                }
        }
}


/**
 * Same launch as initiateRequest but with no load state, so a failure is only logged and then
 * dropped.
 */
fun <T : BaseRepository> BaseViewModel<T>.initNoStatusRequest(
    block: suspend () -> Unit) {
    viewModelScope.launch{
            runCatching {
                block()
                Log.d(TAG, "success")
            }
                .onSuccess {
                    Log.d(TAG, "success-----$it")
                }
                .onFailure {
                    Log.d(TAG, "onFailure-----${it}")
                }
        }
}



/**
 * There is no runCatching here, so an exception from block propagates out of the launched
 * coroutine to viewModelScope.
 */
fun <T : BaseRepository> BaseViewModel<T>.initRequest(
    block: suspend () -> Unit) {
    viewModelScope.launch{
        block()
    }
}


/**
 * The listener hears about both outcomes. A null listener leaves only the log lines.
 */
fun <T : BaseRepository> BaseViewModel<T>.initNoStatusCallBackSuccessRequest(
    block: suspend () -> Unit,
    listener: BaseNetListener?=null
) {
    viewModelScope.launch{
        runCatching {
            block()
            Log.d(TAG, "success")
        }
            .onSuccess {
                Log.d(TAG, "success-----$it")
                // The wrapped value is the block's Unit result, so the success payload carries no
                // data.
                listener?.resultSuccess(ApiSuccessResponse(it))
            }
            .onFailure {
                // it.message may be null. The throwable itself is kept alongside it.
                listener?.resultError(ApiErrorResponse(it.message, it))
                Log.d(TAG, "onFailure-----${it}")
            }
    }
}


/**
 * Only failures reach the listener. Success is just logged.
 */
fun <T : BaseRepository> BaseViewModel<T>.initNoStatusCallBackRequest(
    block: suspend () -> Unit,
    listener: BaseNetErrorListener?=null
) {
    viewModelScope.launch{
        runCatching {
            block()
            Log.d(TAG, "success")
        }
            .onSuccess {
                Log.d(TAG, "success-----$it")
            }
            .onFailure {
                listener?.resultError(ApiErrorResponse(it.message, it))
                Log.d(TAG, "onFailure-----${it}")
            }
    }
}


/**
 * 自动处理异常，不会抛给 CoroutineExceptionHandler
 * 根据请求结果更新 ViewModel 的加载状态，并把错误回调给 listener
 */
fun <T : BaseRepository> BaseViewModel<T>.initiateCallBackRequest(
    block: suspend () -> Unit,
    listener: BaseNetErrorListener?=null
) {
    viewModelScope.launch{
        runCatching {
            block()
            Log.d(TAG, "success")
        }
            .onSuccess {
                Log.d(TAG, "success-----$it")
                // Uses the view model's own loadState, since this variant takes no state
                // parameter.
                NetExceptionHandle.handleSuccess(loadState)
            }
            .onFailure {
                Log.d(TAG, "onFailure-----${it.message}")
                // 把异常转换为加载状态
                NetExceptionHandle.handleException(it,loadState)
                // The listener is called after the exception has been turned into a load state.
                listener?.resultError(ApiErrorResponse(it.message, it))
            }
    }
}


/**
 * 自动处理异常，不会抛给 CoroutineExceptionHandler
 * 成功时更新加载状态，失败时以 Toast 提示
 */
fun <T : BaseRepository> BaseViewModel<T>.initToastRequest(
    block: suspend () -> Unit
) {
    viewModelScope.launch {
        runCatching {
            block()
            Log.d(TAG, "success")
        }
            .onSuccess {
                Log.d(TAG, "success-----$it")
                // Success updates loadState, but the failure branch below only shows a toast, so
                // after an error loadState keeps its earlier value.
                NetExceptionHandle.handleSuccess(loadState)
            }
            .onFailure {
                Log.d(TAG, "onFailure-----${it.message}")
                NetExceptionHandle.handleToastException(it)
            }
    }
}



/**
 * 自动处理异常，不会抛给 CoroutineExceptionHandler
 * 失败时以 Toast 提示，并把错误回调给 listener
 */

fun <T : BaseRepository> BaseViewModel<T>.initToastCallBackRequest(
    block: suspend () -> Unit,
    listener: BaseNetErrorListener?=null
) {
    viewModelScope.launch {
        runCatching {
            block()
            Log.d(TAG, "success")
        }
            .onSuccess {
                Log.d(TAG, "success-----$it")
            }
            .onFailure {
                Log.d(TAG, "onFailure-----${it.message}")
                // The toast comes first, then the listener.
                NetExceptionHandle.handleToastException(it)
                listener?.resultError(ApiErrorResponse(it.message, it))
            }
    }
}



/*
 * The same requests called with the view model as first argument, e.g. initRequest(this) { … }.
 */
@JvmName("initiateRequestOf")
fun <T : BaseRepository> initiateRequest(viewModel: BaseViewModel<T>, block: suspend () -> Unit, loadState: MutableLiveData<BaseState>) = viewModel.initiateRequest(block, loadState)

/**
 * An extension compiles to a static method with the receiver as first parameter, so without a
 * distinct JvmName each forwarder would clash with its extension on the JVM.
 */
@JvmName("initNoStatusRequestOf")
fun <T : BaseRepository> initNoStatusRequest(viewModel: BaseViewModel<T>, block: suspend () -> Unit) = viewModel.initNoStatusRequest(block)

@JvmName("initRequestOf")
fun <T : BaseRepository> initRequest(viewModel: BaseViewModel<T>, block: suspend () -> Unit) = viewModel.initRequest(block)

@JvmName("initNoStatusCallBackSuccessRequestOf")
fun <T : BaseRepository> initNoStatusCallBackSuccessRequest(viewModel: BaseViewModel<T>, block: suspend () -> Unit, listener: BaseNetListener? = null) =
    viewModel.initNoStatusCallBackSuccessRequest(block, listener)

@JvmName("initToastRequestOf")
fun <T : BaseRepository> initToastRequest(viewModel: BaseViewModel<T>, block: suspend () -> Unit) = viewModel.initToastRequest(block)


/**
 * 前提是ServiceData的接口
 * 前置条件判定
 */
inline fun <T> ServiceData<T>.isResult (success: () -> Unit, failed:()->Unit ,showError:Boolean=true){
    // An empty code runs neither callback. For example, code "1" calls success, while code "0"
    // with message "x" and showError true calls failed and then shows "x".
    if (code.isNotEmpty()){
        if (code=="1"){
            success()
        } else{
            failed()
            // failed() runs before the toast, and a null message skips the toast.
            if (showError==true) {
                message?.let {
                    ToastUtils.show(it)
                }
            }
        }
    }
}


/**
 * The same check called with the data as first argument, e.g. isResult(data, { … }, { … }).
 */
@JvmName("isResultOf")
inline fun <T> isResult(data: ServiceData<T>, success: () -> Unit, failed: () -> Unit, showError: Boolean = true) =
    data.isResult(success, failed, showError)


/**
 * 在 viewModelScope 中（主线程）执行，不捕获异常。
 */

fun <T : BaseRepository> BaseViewModel<T>.onMainThread(
    block: suspend () -> Unit
) {
    // Behaves like initRequest: block runs in viewModelScope and any exception is not caught here.
    viewModelScope.launch {
        block()
    }
}
