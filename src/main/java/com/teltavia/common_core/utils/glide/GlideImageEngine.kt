/*
 * Loads images into ImageView instances through Glide and clears Glide's caches. Each load method
 * returns early when the view has no context, gets a RequestOptions from one of the private
 * builders or from the caller, then chains Glide.with(context).load(o).apply(options) into the
 * view or into a custom target. The builders share the same defaults: no animation, and one
 * drawable used both as placeholder and on error. They differ only in how the image is scaled:
 * center-crop, fit-center, center-crop plus rounded corners, or a decode size fixed to the screen.
 * Cache clearing runs in a coroutine started on Main, and only the disk step moves to the IO
 * dispatcher.
 */
package com.teltavia.common_core.utils.glide

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.teltavia.common_core.R
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.ArmsUtil

import android.graphics.drawable.Drawable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlideImageEngine : IImageEngine {
    // Glide requires the memory cache to be cleared on the main thread and the disk cache off it
    private suspend fun clearDiskCache() {
        Glide.get(BaseApplication.instance).clearMemory()
        withContext(Dispatchers.IO) {
            Glide.get(BaseApplication.instance).clearDiskCache()
        }
    }

    /**
     * MultiTransformation applies its parts in order, so the image is center-cropped first and the
     * corners are then rounded on the cropped edges; optionalTransform skips resource types it
     * cannot transform instead of failing the load.
     */
    private fun getRadiusRequestOptions(radius: Int, type: GlideRoundedCornersTransform.CornerType): RequestOptions {
        val options = RequestOptions()
        val roundedCornersTransform = GlideRoundedCornersTransform(radius, type)
        val transformation = MultiTransformation(CenterCrop(), roundedCornersTransform)
        options.run {
            dontAnimate()
            placeholder(R.drawable.image_default)
            error(R.drawable.image_default)
            optionalTransform(transformation)
        }
        return options
    }

    /**
     * The same placeholderId is shown while loading and again on failure, so a failed load looks
     * the same as one still in progress.
     */
    private fun getRequestDrawableOptions(placeholderId: Int): RequestOptions {
        val options = RequestOptions()
        options.run {
            dontAnimate()
            placeholder(placeholderId)
            error(placeholderId)
            centerCrop()
        }
        return options
    }

    private fun getRequestOptions(): RequestOptions {
        val options = RequestOptions()
        options.run {
            dontAnimate()
            placeholder(R.drawable.image_default)
            error(R.drawable.image_default)
            centerCrop()
        }
        return options
    }

    /**
     * With no scale transformation, Glide decodes against a screen-sized target instead of the
     * view's measured size, and the view's own scaleType places the result.
     */
    private fun getRequestOptionsNoScaleType(): RequestOptions {
        val width: Int = ArmsUtil.getScreenWidth(BaseApplication.instance)
        val height: Int = ArmsUtil.getScreenHeight(BaseApplication.instance)
        val options = RequestOptions()
        options.run {
            dontAnimate()
            override(width, height)
            placeholder(R.drawable.image_default)
            error(R.drawable.image_default)
        }
        return options
    }

    /**
     * Fire-and-forget: a new scope is created on each call and no Job is kept, so the caller can
     * neither await nor cancel the clearing.
     */
    override fun clearMemoryCache() {
        CoroutineScope(Dispatchers.Main).launch {
            clearDiskCache()
        }
    }

    /**
     * Calls geFitCenterRequestOptions with both sizes at 0, so no size override is set; asGif
     * expects GIF data, so a source that is not a GIF ends in the error drawable.
     */
    override fun loadAsGifImage(o: Any?, imageView: ImageView) {
        if (imageView.context == null) return
        val fitCenterRequestOptions = geFitCenterRequestOptions()
        if (fitCenterRequestOptions != null) {
            Glide.with(imageView.context).asGif().load(o).apply(fitCenterRequestOptions).into(imageView)
        }
    }

    /**
     * isGif picks the decoder from the model's text, so "a.GIF" goes through asGif and "a.png"
     * through the normal drawable path; when options is null, nothing is loaded and the view keeps
     * its current content.
     */
    override fun loadImage(o: Any?, imageView: ImageView, options: RequestOptions?) {
        if (imageView.context == null) return
        if (options !=null){
            if ( isGif(o))
                Glide.with(imageView.context).asGif().load(o).apply(options).into(imageView)
            else
                Glide.with(imageView.context).load(o).apply(options).into(imageView)
        }
    }

    /**
     * The radius and type are passed to GlideRoundedCornersTransform, which runs after the
     * center-crop.
     */
    override fun loadRoundRaduis(o: Any?, imageView: ImageView, radius: Int, type: GlideRoundedCornersTransform.CornerType) {
        if (imageView.context == null) return
        val requestOptions = getRadiusRequestOptions(radius, type)
        if (requestOptions != null) {
            Glide.with(imageView.context).load(o).apply(requestOptions).dontAnimate().into(imageView)
        }
    }

    /**
     * transform() replaces the centerCrop set by getRequestDrawableOptions, so the image is
     * center-cropped and then cut to a circle.
     */
    override fun loadRoundedCircle(o: Any?, imageView: ImageView, placeholderId: Int) {
        if (imageView.context == null) return
        val requestOptions = getRequestDrawableOptions(placeholderId)
        if (requestOptions != null) {
            Glide.with(imageView.context).load(o).apply(requestOptions).transform(MultiTransformation(CenterCrop(),CircleCrop())).into(imageView)
        }
    }

    /**
     * RoundedCorners takes its radius in pixels and is applied to the already center-cropped
     * bitmap.
     */
    override fun loadRoundedCorners(o: Any?, imageView: ImageView, placeholderId: Int, radius: Int) {
        if (imageView.context == null) return
        val requestOptions = getRequestDrawableOptions(placeholderId)
        if (requestOptions != null) {
            Glide.with(imageView.context).load(o).apply(requestOptions).transform(MultiTransformation(CenterCrop(),RoundedCorners(radius))).into(imageView)
        }
    }

    /**
     * Both branches use the screen-sized options; only when a listener is present does the load go
     * through a GlideImageViewTarget that receives o and the listener. A null view loads nothing.
     */
    override fun loadingProgress(o: Any?, view: ImageView?, listener: OnProgressListener?) {
        if (view != null && view.context != null) {
            val requestOptions: RequestOptions? = getRequestOptionsNoScaleType()
            if (requestOptions != null) {
                if (listener != null) {
                    Glide.with(view.context)
                        .load(o)
                        .apply(requestOptions)
                        .into(GlideImageViewTarget<Drawable>(view).listener(o, listener))
                } else {
                    Glide.with(view.context)
                        .load(o)
                        .apply(requestOptions)
                        .into(view)
                }
            }
        }
    }

    /**
     * Pauses only requests tied to this context's RequestManager; they stay paused until
     * resumeRequests is called with the same context. A null context is ignored.
     */
    override fun pauseRequests(context: Context?) {

        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }

    override fun resumeRequests(context: Context?) {

        if (context != null) {
            Glide.with(context).resumeRequests()
        }
    }

    override fun loadImage(o: Any?, imageView: ImageView) {
        if (imageView.context == null) return
        val requestOptions = getRequestOptions()
        if (requestOptions != null) {
            Glide.with(imageView.context)
                .load(o)
                .apply(requestOptions)
                .into(imageView)
        }
    }

    override fun loadImage(o: Any?, imageView: ImageView, placeholderId: Int) {
        if (imageView.context == null) return
        val requestOptions = getRequestDrawableOptions(placeholderId)
        if (requestOptions != null) {
            Glide.with(imageView.context)
                .load(o)
                .apply(requestOptions)
                .into(imageView)
        }
    }

    /**
     * Both callbacks return false, so Glide still puts the drawable or the error placeholder into
     * the view after loading has been notified; a null loading leaves the listener in place but it
     * does nothing.
     */
    override fun loadImage(o: Any?, imageView: ImageView, loading: IImageLoading?) {
        if (imageView.context == null) return
        val requestOptions = getRequestOptions()
        if (requestOptions != null) {
            Glide.with(imageView.context)
                .load(o)
                .apply(requestOptions)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                        if (loading != null) {
                            loading.onLoadFailed(e, model, target, isFirstResource)
                        }
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (loading != null) {
                            loading.onLoadSuccess(resource, model, target, dataSource, isFirstResource)
                        }
                        return false
                    }
                }).into(imageView)
        }
    }
}
