// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MarkerOptions).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    boolean perspective;
    int yOffset;
    int zIndex;
    boolean joinCollision = true;
    Point fixedScreenPosition;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    public MarkerOptions yOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** Whether the marker gives way to map labels it overlaps. */
    public MarkerOptions isJoinCollision(boolean joinCollision) {
        this.joinCollision = joinCollision;
        return this;
    }

    /** Pins the marker to this screen point while the map moves under it. */
    public MarkerOptions fixedScreenPosition(Point point) {
        this.fixedScreenPosition = point;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        return new Marker(map, this);
    }
}
