// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): fixes come from the crm.location setting (see LocalPlace).
package com.baidu.location;

import android.content.Context;

import com.baidu.mapapi.LocalPlace;
import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    /** Accuracy reported with each fix, in meters. */
    private static final float RADIUS = 10f;

    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption locOption) {
        this.locOption = locOption;
    }

    /**
     * Each start gives the listeners one fix on the main thread. The place never moves, so the
     * scan span brings no further fixes.
     */
    public void start() {
        started = true;
        LocalPlace.answer(() -> {
            if (!started) {
                return;
            }
            LatLng place = LocalPlace.latLng();
            String address = locOption.isNeedAddress() ? LocalPlace.address() : null;
            BDLocation location = new BDLocation(place.latitude, place.longitude, RADIUS, address, System.currentTimeMillis());
            for (Object listener : listeners) {
                if (listener instanceof BDLocationListener) {
                    ((BDLocationListener) listener).onReceiveLocation(location);
                } else {
                    ((BDAbstractLocationListener) listener).onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
