package com.teltavia.common_im.chatroom.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.teltavia.common_im.chatroom.storage.StorageType;
import com.teltavia.common_im.chatroom.storage.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Scaling and thumbnails for images sent in the chat.
 */
public class ImageUtil {

    /**
     * Longest edge, in pixels, of an image sent as not-original.
     */
    private static final int MAX_IMAGE_EDGE = 1280;

    /**
     * Longest edge, in pixels, of a thumbnail.
     */
    private static final int THUMB_EDGE = 270;

    public static boolean isGif(String extension) {
        return !TextUtils.isEmpty(extension) && extension.toLowerCase().equals("gif");
    }

    /**
     * Writes a small JPEG of the image into thumbnail storage, under the image's own file name.
     *
     * @return the thumbnail file, or null when the image cannot be decoded or written
     */
    public static File makeThumbnail(File imageFile) {
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }
        String thumbPath = StorageUtil.getWritePath(imageFile.getName(), StorageType.TYPE_THUMB_IMAGE);
        if (TextUtils.isEmpty(thumbPath)) {
            return null;
        }
        Bitmap bitmap = decodeScaled(imageFile.getAbsolutePath(), THUMB_EDGE);
        return bitmap == null ? null : writeJpeg(bitmap, new File(thumbPath));
    }

    /**
     * Scales the image down so its longest edge is at most 1280 px and stores it in image storage
     * as "&lt;md5 of the result&gt;.&lt;extension&gt;".
     *
     * @return the stored file, or null when the image cannot be decoded or written
     */
    public static File getScaledImageFileWithMD5(File imageFile, String extension) {
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }
        Bitmap bitmap = decodeScaled(imageFile.getAbsolutePath(), MAX_IMAGE_EDGE);
        if (bitmap == null) {
            return null;
        }
        String tempPath = StorageUtil.getWritePath("scaled_" + System.nanoTime() + ".tmp", StorageType.TYPE_IMAGE);
        if (TextUtils.isEmpty(tempPath)) {
            return null;
        }
        File temp = writeJpeg(bitmap, new File(tempPath));
        if (temp == null) {
            return null;
        }
        String md5 = MD5.getStreamMD5(temp.getAbsolutePath());
        String ext = TextUtils.isEmpty(extension) ? "jpg" : extension;
        File result = new File(StorageUtil.getWritePath(md5 + "." + ext, StorageType.TYPE_IMAGE));
        if (result.exists()) {
            temp.delete();
            return result;
        }
        return temp.renameTo(result) ? result : temp;
    }

    /**
     * Decodes with a power-of-two sample size so the longest edge is not far above maxEdge, then
     * scales exactly to it.
     */
    private static Bitmap decodeScaled(String path, int maxEdge) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(width, height) / (sample * 2) >= maxEdge) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxEdge) {
            float ratio = (float) maxEdge / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private static File writeJpeg(Bitmap bitmap, File target) {
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            target.delete();
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
