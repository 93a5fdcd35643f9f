/*
 * Holds top-level Glide helpers, compiled into a class named GlideImageEngineKt.
 */
@file:JvmName("GlideImageEngineKt")

package com.teltavia.common_core.utils.glide

import com.bumptech.glide.request.RequestOptions
import com.teltavia.common_core.R


/**
 * If either size is 0, no override is set; for example, (300, 0) still gets none.
 */
fun geFitCenterRequestOptions(width: Int = 0, height: Int = 0): RequestOptions? {
    val options = RequestOptions()
    if (width == 0 || height == 0) {
        options.run {
            dontAnimate()
            placeholder(R.drawable.image_default)
            error(R.drawable.image_default)
            fitCenter()
        }
    } else {
        options.run {
            override(width, height)
            dontAnimate()
            placeholder(R.drawable.image_default)
            error(R.drawable.image_default)
            fitCenter()
        }
    }

    return options
}

/**
 * This is a case-insensitive suffix test on toString, so "x.GIF" gives true and null gives false.
 */
internal fun isGif(url:Any?):Boolean{
    return url?.toString()?.lowercase()?.endsWith("gif") ?: false

}
