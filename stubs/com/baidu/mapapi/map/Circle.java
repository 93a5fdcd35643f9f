// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Circle).
package com.baidu.mapapi.map;

public final class Circle extends Overlay {
    final CircleOptions options;

    Circle(BaiduMap map, CircleOptions options) {
        super(map);
        this.options = options;
    }
}
