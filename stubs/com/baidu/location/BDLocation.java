// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation).
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    public static final int LOCATION_WHERE_OUT_CN = 0;
    public static final int LOCATION_WHERE_IN_CN = 1;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;
    private final String time;

    BDLocation(double latitude, double longitude, float radius, String addrStr, long timeMillis) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Accuracy in meters.
     */
    public float getRadius() {
        return radius;
    }

    /**
     * Null unless the client asked for the address.
     */
    public String getAddrStr() {
        return addrStr;
    }

    /**
     * The city is not known here.
     */
    public String getCity() {
        return null;
    }

    /**
     * When the fix was taken, "yyyy-MM-dd HH:mm:ss".
     */
    public String getTime() {
        return time;
    }

    /**
     * In China when inside its bounding box (latitude 3.86..53.55, longitude 73.66..135.05).
     */
    public int getLocationWhere() {
        boolean inCn = latitude >= 3.86 && latitude <= 53.55 && longitude >= 73.66 && longitude <= 135.05;
        return inCn ? LOCATION_WHERE_IN_CN : LOCATION_WHERE_OUT_CN;
    }
}
