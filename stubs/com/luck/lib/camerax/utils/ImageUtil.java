// Stand-in for the forked camerax module's ImageUtil: the bitmap work of the photo-clock (watermark) screen.
package com.luck.lib.camerax.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtil {

    /**
     * How many times wider the bitmap is than the screen, e.g. 2 for a 2160 px photo on a
     * 1080 px screen.
     */
    public static float getBitmapRatio(Bitmap bitmap, Context context) {
        return bitmap.getWidth() / (float) context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The view drawn at the size it wants, for a view that was never attached.
     */
    public static Bitmap viewToBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A copy of src with the watermark drawn paddingLeft px from its left edge and paddingBottom
     * px above its bottom edge.
     */
    public static Bitmap createWaterMaskLeftBottom(Bitmap src, Bitmap watermark, int paddingLeft, int paddingBottom) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, paddingLeft, src.getHeight() - watermark.getHeight() - paddingBottom, null);
        return result;
    }

    /**
     * Writes the bitmap as a JPEG to path, creating missing folders, and returns that file.
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
