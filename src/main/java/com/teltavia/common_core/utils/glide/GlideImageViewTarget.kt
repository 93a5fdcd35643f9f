package com.teltavia.common_core.utils.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the drawable in the view, like Glide's own target, and reports the load's start and end
 * to a progress listener. Glide does not report bytes, so progress goes from 0 straight to 100.
 */
class GlideImageViewTarget<Z : Drawable>(view: ImageView) : ImageViewTarget<Z>(view) {

    private var model: Any? = null
    private var listener: OnProgressListener? = null

    fun listener(model: Any?, listener: OnProgressListener?): GlideImageViewTarget<Z> {
        this.model = model
        this.listener = listener
        return this
    }

    override fun setResource(resource: Z?) {
        view.setImageDrawable(resource)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        listener?.onProgress(model, false, 0)
    }

    override fun onResourceReady(resource: Z, transition: Transition<in Z>?) {
        super.onResourceReady(resource, transition)
        listener?.onProgress(model, true, 100)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        listener?.onProgress(model, true, 100)
    }
}
