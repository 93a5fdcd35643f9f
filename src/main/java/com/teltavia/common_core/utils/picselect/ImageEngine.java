package com.teltavia.common_core.utils.picselect;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public interface ImageEngine {
    /**
     * Load image
     *
     * @param context   Context
     * @param url       image url
     * @param imageView imageview
     */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * Load image
     *
     * @param context   Context
     * @param url       image url
     * @param imageView imageview
     * @param longImageView long image view
     */
    @Deprecated
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                   SubsamplingScaleImageView longImageView);

    /**
     * Load image
     *
     * @param context   Context
     * @param url       image url
     * @param imageView imageview
     * @param longImageView long image view
     */
    void loadImage(@NonNull Context context, @NonNull String url,
                   @NonNull final ImageView imageView,
                   final SubsamplingScaleImageView longImageView,
                   OnImageCompleteCallback callback);

    /**
     * Load image as gif
     *
     * @param context   Context
     * @param url       image url
     * @param imageView imageview
     */
    void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * Load image for album list
     *
     * @param context   Context
     * @param url       image url
     * @param imageView imageview
     */
    void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * loadGridImage
     *
     * @param context   Context
     * @param url       image url
     * @param imageView imageview
     */
    void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
