// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * An icon for the map: a drawable resource or a bitmap.
 */
public class BitmapDescriptor {
    final int resourceId;
    Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
