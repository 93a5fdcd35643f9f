// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Polyline).
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
    final PolylineOptions options;

    Polyline(BaiduMap map, PolylineOptions options) {
        super(map);
        this.options = options;
    }
}
