// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    /** The overlay these options describe, on the given map. */
    abstract Overlay create(BaiduMap map);
}
