// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.PolylineOptions).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points = new ArrayList<>();
    int width;
    boolean geodesic;
    List<Integer> colors = new ArrayList<>();

    public PolylineOptions points(List<LatLng> points) {
        // Takes any list; the Baidu SDK rejects null or fewer than two points.
        this.points = new ArrayList<>(points);
        return this;
    }

    /** Pixels. */
    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions isGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    /** Colours of the segments in order. */
    public PolylineOptions colorsValues(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        return new Polyline(map, this);
    }
}
