/*
 * Static helpers that turn Base64 text into a Bitmap, rotate a Bitmap into a new one, and wrap a
 * Bitmap as a Drawable using the context's resources.
 */
package com.tencent.could.ocrdemo.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

public class ImageConvertUtil {

    /**
     * Null when the text is not a picture.
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed text, so only well-formed
        // Base64 reaches the decode that may return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * A copy turned clockwise by the given degrees.
     */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        // With 90 or 270 degrees the width and height swap; for example, 400x300 becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Drawable BitmapToDrawable(Bitmap bitmap, Context context) {
        // The resources give the drawable the screen density used for scaling.
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
