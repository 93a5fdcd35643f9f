/*
 * Turns connectivity broadcasts into calls on a NetReceiverCallBack: each matching broadcast reads
 * the active network and reports either success with its type or failure.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teltavia.common_core.common.utils.NetReceiverCallBack;

/**
 * Connectivity-change receiver: a connected network is reported with its type
 * (ConnectivityManager.TYPE_*), no connection as -1.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    private final NetReceiverCallBack callBack;

    public ConnectivityChangeReceiver(NetReceiverCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, and so is every broadcast when the
        // callback is null.
        if (callBack == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is reported
        // as a failure.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            callBack.netConnectSuccess(info.getType());
        } else {
            callBack.netConnectFail(-1);
        }
    }
}
