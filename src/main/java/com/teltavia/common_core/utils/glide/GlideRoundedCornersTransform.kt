package com.teltavia.common_core.utils.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds only the corners that `cornerType` names, each with `radius` pixels; the other corners
 * stay square.
 */
class GlideRoundedCornersTransform(private val radius: Int, private val cornerType: CornerType) :
    BitmapTransformation() {

    enum class CornerType {
        /** All four corners. */
        ALL,

        /** The two on the right, for an image that sits at the right edge of a bubble. */
        TOP_RIGHT_BOTTOM_RIGHT,
    }

    companion object {
        private const val ID = "com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform"
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = radius.toFloat()
        // Radii go clockwise from the top left, an x and a y value per corner.
        val radii = when (cornerType) {
            CornerType.ALL -> floatArrayOf(r, r, r, r, r, r, r, r)
            CornerType.TOP_RIGHT_BOTTOM_RIGHT -> floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f)
        }
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        Canvas(result).drawPath(path, paint)
        return result
    }

    /**
     * Glide caches transformed images by this key, so it holds everything that changes the output.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerType.ordinal).array())
    }

    override fun equals(other: Any?): Boolean =
        other is GlideRoundedCornersTransform && other.radius == radius && other.cornerType == cornerType

    override fun hashCode(): Int = ID.hashCode() * 31 * 31 + radius * 31 + cornerType.ordinal
}
