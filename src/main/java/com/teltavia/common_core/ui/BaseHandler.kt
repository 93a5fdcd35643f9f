/*
 * A Handler base class that holds its target only through a weak reference. It forwards messages
 * to handMessage only while the target is still reachable and silently drops them once the target
 * has been collected.
 */
package com.teltavia.common_core.ui

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates the handler.
 */
abstract class BaseHandler<T>(obj: T) : Handler() {

    private val activityWeakReference: WeakReference<T>? = WeakReference<T>(obj)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (activityWeakReference?.get() != null) {
            handMessage(msg)
        }
    }

    /**
     * 开启 handler 回收
     */
    fun recycleHandlerMessages() {
        //回收对应 handler
        this.removeCallbacksAndMessages(null)
    }

    abstract fun handMessage(msg: Message)

}
