// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCoder): answers from the crm.location place (see LocalPlace).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.LocalPlace;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The only address known is the configured place's, so every point gets it. With newVersion 1,
     * page 0 of the nearby places holds that place when it lies within the radius.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> pois = new ArrayList<>();
        LatLng place = LocalPlace.latLng();
        if (option.newVersion == 1 && option.pageNum == 0 && option.location != null
                && DistanceUtil.getDistance(option.location, place) <= option.radius) {
            PoiInfo poi = new PoiInfo();
            poi.name = LocalPlace.address();
            poi.address = LocalPlace.address();
            poi.location = place;
            pois.add(poi);
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(LocalPlace.address(), option.location, pois);
        LocalPlace.answer(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * Results still on their way are dropped.
     */
    public void destroy() {
        listener = null;
    }
}
