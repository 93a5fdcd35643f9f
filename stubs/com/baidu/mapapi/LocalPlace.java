// Stand-in for the Baidu location and search servers: the one place they know, from the System property crm.location ("lat,lng,address").
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public final class LocalPlace {

    public static final String PROPERTY = "crm.location";
    private static final String DEFAULT = "39.915119,116.403963,北京市东城区东长安街";

    private LocalPlace() {
    }

    private static String[] parts() {
        String[] parts = System.getProperty(PROPERTY, DEFAULT).split(",", 3);
        return parts.length == 3 ? parts : DEFAULT.split(",", 3);
    }

    public static LatLng latLng() {
        String[] parts = parts();
        return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    public static String address() {
        return parts()[2].trim();
    }

    /**
     * Answers reach their listeners on the main thread, after the asking call has returned, as a
     * server's answers do.
     */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
