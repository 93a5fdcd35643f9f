// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Overlay).
package com.baidu.mapapi.map;

public abstract class Overlay {
    private final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    /**
     * Takes the overlay off its map.
     */
    public void remove() {
        map.removeOverlay(this);
    }
}
