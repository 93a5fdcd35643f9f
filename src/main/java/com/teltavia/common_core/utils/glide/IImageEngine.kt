/*
 * Declares the image-loading calls the app makes, each taking its image source as an untyped model
 * o; rounded loads name their corners with GlideRoundedCornersTransform.CornerType, and progress
 * goes to an OnProgressListener, the listener type that GlideImageViewTarget reports 0 and then
 * 100 to.
 */
package com.teltavia.common_core.utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

/**
 * What the app needs from an image loader; ImageLoader hands every call to one implementation.
 */
interface IImageEngine {
    fun clearMemoryCache()

    fun loadAsGifImage(o: Any?, imageView: ImageView)

    fun loadImage(o: Any?, imageView: ImageView)

    fun loadImage(o: Any?, imageView: ImageView, placeholderId: Int)

    fun loadImage(o: Any?, imageView: ImageView, options: RequestOptions?)

    fun loadImage(o: Any?, imageView: ImageView, loading: IImageLoading?)

    /**
     * type ALL rounds all four corners; TOP_RIGHT_BOTTOM_RIGHT rounds only the right pair.
     */
    fun loadRoundRaduis(o: Any?, imageView: ImageView, radius: Int, type: GlideRoundedCornersTransform.CornerType)

    fun loadRoundedCircle(o: Any?, imageView: ImageView, placeholderId: Int)

    fun loadRoundedCorners(o: Any?, imageView: ImageView, placeholderId: Int, radius: Int)

    fun loadingProgress(o: Any?, view: ImageView?, listener: OnProgressListener?)

    /**
     * Paired with resumeRequests below.
     */
    fun pauseRequests(context: Context?)

    fun resumeRequests(context: Context?)
}
