/*
 * A lazily created singleton that implements the same image engine interface and forwards every
 * call, with its arguments unchanged, to one GlideImageEngine. Callers reach it through instance
 * or getInstance(), and both return the same object. Because nothing else happens in the
 * forwarding, null handling, early returns and threading all come from the Glide engine.
 */
package com.teltavia.common_core.utils.glide

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.request.RequestOptions

class ImageLoader private constructor() : IImageEngine {
    companion object {
        /**
         * JvmName renames the property getter so it does not clash with the getInstance() function
         * on the JVM; SYNCHRONIZED ensures that only one ImageLoader is created even if the first
         * access comes from several threads.
         */
        @get:JvmName("instanceRef")
        val instance: ImageLoader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ImageLoader() }

        fun getInstance(): ImageLoader = instance
    }

    /**
     * Created together with the singleton; every override below delegates here.
     */
    private var imageEngine: IImageEngine = GlideImageEngine()


    override fun clearMemoryCache() {
        return imageEngine.clearMemoryCache()
    }

    override fun loadAsGifImage(o: Any?, imageView: ImageView) {
        return imageEngine!!.loadAsGifImage(o, imageView)
    }

    override fun loadImage(o: Any?, imageView: ImageView, loading: IImageLoading?) {
        return imageEngine!!.loadImage(o, imageView, loading)
    }


    override fun loadImage(o: Any?, imageView: ImageView, placeholderId: Int) {
        return imageEngine!!.loadImage(o, imageView, placeholderId)
    }

    override fun loadImage(o: Any?, imageView: ImageView) {
        return imageEngine!!.loadImage(o, imageView)
    }

    /**
     * A null third argument fits both the IImageLoading? overload and this RequestOptions?
     * overload, so a Kotlin caller must give its type to pick one.
     */
    override fun loadImage(o: Any?, imageView: ImageView, options: RequestOptions?) {
        return imageEngine!!.loadImage(o, imageView, options)
    }

    override fun loadRoundRaduis(
        o: Any?,
        imageView: ImageView,
        radius: Int,
        type: GlideRoundedCornersTransform.CornerType
    ) {
        return imageEngine!!.loadRoundRaduis(o, imageView, radius, type)
    }

    override fun loadRoundedCircle(o: Any?, imageView: ImageView, placeholderId: Int) {
        return imageEngine!!.loadRoundedCircle(o, imageView, placeholderId)
    }

    override fun loadRoundedCorners(o: Any?, imageView: ImageView, placeholderId: Int, radius: Int) {
        return imageEngine!!.loadRoundedCorners(o, imageView, placeholderId, radius)
    }


    override fun loadingProgress(o: Any?, view: ImageView?, listener: OnProgressListener?) {
        return imageEngine!!.loadingProgress(o, view, listener)
    }

    override fun pauseRequests(context: Context?) {
        return imageEngine!!.pauseRequests(context)
    }

    override fun resumeRequests(context: Context?) {
        return imageEngine!!.resumeRequests(context)
    }

}
