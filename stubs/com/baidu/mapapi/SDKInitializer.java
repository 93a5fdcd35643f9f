// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer): there is no map engine to start, so these calls have nothing to do.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    /**
     * Coordinates are bd09ll throughout here.
     */
    public static void setCoordType(CoordType type) {
    }
}
