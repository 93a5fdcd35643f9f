// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiSearch): answers from the crm.location place (see LocalPlace).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.LocalPlace;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * The only place known is the configured one: page 0 holds it when it lies within the radius,
     * whatever the keywords; every other page is empty.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> pois = new ArrayList<>();
        LatLng place = LocalPlace.latLng();
        if (option.pageNum == 0 && option.location != null && DistanceUtil.getDistance(option.location, place) <= option.radius) {
            PoiInfo poi = new PoiInfo();
            poi.name = LocalPlace.address();
            poi.address = LocalPlace.address();
            poi.location = place;
            pois.add(poi);
        }
        LocalPlace.answer(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult(pois));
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
