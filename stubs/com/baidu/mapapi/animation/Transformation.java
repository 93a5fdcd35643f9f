// Stand-in for the Baidu map SDK (com.baidu.mapapi.animation.Transformation).
package com.baidu.mapapi.animation;

import android.graphics.Point;

/**
 * Moves a marker through the given screen points.
 */
public class Transformation extends Animation {
    final Point[] points;

    public Transformation(Point... points) {
        this.points = points;
    }
}
