package com.teltavia.common_core.utils.event

import org.greenrobot.eventbus.EventBus

object EventBusUtil {

    /**
     * A second register of the same subscriber is ignored, so a fragment whose view is created
     * again does not throw.
     */
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    /**
     * Delivered to every registered subscriber of Event; ThreadMode.MAIN subscribers get it on the
     * main thread.
     */
    fun sendEvent(event: Event<*>) {
        EventBus.getDefault().post(event)
    }
}
