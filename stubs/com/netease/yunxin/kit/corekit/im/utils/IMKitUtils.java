// Stand-in for the NetEase IM UIKit (com.netease.yunxin.kit.corekit.im.utils.IMKitUtils).
package com.netease.yunxin.kit.corekit.im.utils;

import android.app.Application;
import android.content.Context;

public class IMKitUtils {

    /**
     * The app's main process is the one named after its package.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
