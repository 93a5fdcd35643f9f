/*
 * Shares one connectivity broadcast receiver across every context that registers it, and counts
 * registrations so the receiver and its callback are released only after the last unregister. The
 * callback records the latest network state in recordNetWorkState and forwards it to the current
 * activity through netReceiverStateView. Each register call is expected to be matched by one
 * unregister on the same context.
 */
package com.teltavia.common_core.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.teltavia.common_core.ui.activity.BaseParentActivity
import unnamed.ConnectivityChangeReceiver

private var netWorkStateReceiver: ConnectivityChangeReceiver? = null

private var netReceiverCallBack: NetReceiverCallBack? = null

/**
 * Number of registerReceiver calls not yet undone; when it reaches zero the shared objects are
 * released.
 */
private var netReceiverRegisterCount: Int = 0

/**
 * Last state passed to either callback method; nothing here resets it, so it keeps its value after
 * unregistering.
 */
var recordNetWorkState: Int = 0

fun Context.registerNetWorkReceiver() {
    // Receiver and callback are built only when none exists; the last unregister nulls both, so the next
    // register builds fresh ones.
    netWorkStateReceiver ?: kotlin.run {
        netReceiverCallBack = object : NetReceiverCallBack {
            override fun netConnectFail(netState: Int) {
                val overActivity = AppManager.getInstance().currentActivity()
                recordNetWorkState = netState
                netReceiverStateView(overActivity, netState)

            }

            override fun netConnectSuccess(netState: Int) {
                val overActivity = AppManager.getInstance().currentActivity()
                recordNetWorkState = netState
                netReceiverStateView(overActivity, netState)

            }
        }
        netWorkStateReceiver = ConnectivityChangeReceiver(netReceiverCallBack)
    }

    // Each call registers the same receiver instance again with a fresh filter and increments the
    // count.
    with(IntentFilter()) {
        addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netWorkStateReceiver, this)
        netReceiverRegisterCount++
    }
}


fun Context.unregisterNetWorkReceiver() {
    netWorkStateReceiver?.run {
        unregisterReceiver(this)
        netReceiverRegisterCount--
    }
    // Clamped at zero so extra unregister calls cannot leave a negative count.
    if (netReceiverRegisterCount <= 0) {
        netReceiverRegisterCount = 0
        netWorkStateReceiver = null
        netReceiverCallBack = null
    }
}

@SuppressLint("CheckResult")
fun netReceiverStateView(overActivity: Activity?, netState: Int) {
    overActivity?.run {
        if (overActivity is BaseParentActivity) {
            // -1 goes to the failure handler, and any other value is passed on as the connected
            // state; activities that are not BaseParentActivity are skipped.
            if (netState == -1) {
                overActivity.netWorkStateConnectFail()
            } else {
                overActivity.netWorkStateConnectSuccess(netState)
            }
        }
    }
}
