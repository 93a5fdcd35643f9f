/*
 * A MutableLiveData of ServiceData that lets a caller register lambdas for each state in a builder
 * block instead of subclassing IStateObserver. observeState runs the block against a fresh
 * ListenerBuilder, then observes with an IStateObserver whose hooks forward to whichever lambdas
 * were set; hooks with no lambda do nothing because of the safe calls.
 */
package com.teltavia.common_core.network.state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.ServiceData

class StateLiveData<T> : MutableLiveData<ServiceData<out T>>() {


    fun observeState(owner: LifecycleOwner,listenerBuilder:(ListenerBuilder.()->Unit)){
        // Each observeState call gets its own builder, so separate observers never share or
        // overwrite each other's lambdas.
        val listener = ListenerBuilder()
        // 拿到 Builder 中的回调
        listenerBuilder.invoke(listener) // 给Builder的方法赋值
        // 注册监听
        super.observe(owner,object :IStateObserver<T>(){
            override fun onSuccess(t: T?) {
                listener.mSuccessListenerAction?.invoke(t as T)
            }
            override fun onShowLoading() {
                listener.mShowLoadingListenerAction?.invoke()
            }
            override fun onFailed(message: String, code: String) {
                // Only the message reaches the caller; the code passed in by IStateObserver is not
                // forwarded.
                listener.mFailedListenerAction?.invoke(message)
            }
            override fun onError(error: Throwable) {
                listener.mErrorListenerAction?.invoke(error)
            }
            override fun onComplete(data: ServiceData<out T>) {
                listener.mCompleteListenerAction?.invoke(data)
            }
        })
    }


    /**
     * 内部类去接收外部赋值传进来的方法，对外屏蔽
     */
    inner class ListenerBuilder{

        /**
         * The fields are internal and are meant to be filled through the setter functions; each
         * setter overwrites its field, so the last registration for a given state wins.
         */
        internal var mSuccessListenerAction: ((T) -> Unit)? = null
        fun onSuccess(action: (T) -> Unit) {
            mSuccessListenerAction = action
        }

        internal var mShowLoadingListenerAction: (() -> Unit)? = null
        fun onShowLoading(action: () -> Unit) {
            mShowLoadingListenerAction = action
        }

        internal var mFailedListenerAction: ((String) -> Unit)? = null
        fun onFailed(action: (String) -> Unit) {
            mFailedListenerAction = action
        }

        internal var mErrorListenerAction: ((Throwable) -> Unit)? = null
        /**
         * onException fills the same slot that the observer's onError hook reads.
         */
        fun onException(action: (Throwable) -> Unit) {
            mErrorListenerAction = action
        }

        internal var mCompleteListenerAction: ((ServiceData<out T>) -> Unit)? = null
        fun onComplete(action: (ServiceData<out T>) -> Unit) {
            mCompleteListenerAction = action
        }
    }
}
