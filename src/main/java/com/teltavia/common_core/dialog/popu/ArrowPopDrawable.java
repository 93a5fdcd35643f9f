/*
 * Draws a filled rounded rectangle with a triangular arrow on one edge and an optional soft
 * shadow. The drawable keeps its Builder, so draw reads the shape settings on every pass, while
 * the fill colour and shadow are copied into the paint once in the constructor. apply installs the
 * drawable as a view's background and pads the view so content sits inside the shadow, the arrow
 * and the extra padding.
 */
package com.teltavia.common_core.dialog.popu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带箭头和阴影的圆角背景：Builder 配置后 apply 到 View，同时按箭头、阴影和内边距设置 View 的 padding
 */
public class ArrowPopDrawable extends Drawable {
    private final Builder builder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private ArrowPopDrawable(Builder builder) {
        this.builder = builder;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.backgroundColor);
        if (builder.shadowSize > 0) {
            // Blur radius is half the shadowSize margin that draw leaves on each side, with no
            // offset, so the shadow stays inside the bounds.
            paint.setShadowLayer(builder.shadowSize / 2f, 0, 0, builder.shadowColor);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int shadow = builder.shadowSize;
        int arrow = builder.arrowHeight;
        // Example: bounds 200 wide, shadow 8, arrow height 12 on TOP give a rect from 8 to 192
        // across and a top edge at 8 + 12 = 20.
        rect.set(getBounds());
        rect.inset(shadow, shadow);
        switch (builder.arrowOrientation) {
            case Gravity.TOP:
                rect.top += arrow;
                break;
            case Gravity.BOTTOM:
                rect.bottom -= arrow;
                break;
            case Gravity.LEFT:
                rect.left += arrow;
                break;
            case Gravity.RIGHT:
                rect.right -= arrow;
                break;
            // Any other orientation leaves the rect unshrunk and draws no arrow below.
            default:
                break;
        }
        path.reset();
        path.addRoundRect(rect, builder.radius, builder.radius, Path.Direction.CW);
        boolean horizontalEdge = builder.arrowOrientation == Gravity.TOP || builder.arrowOrientation == Gravity.BOTTOM;
        // The arrow may sit only on the straight part of the edge, radius plus half the arrow
        // width in from each end. Example: left 8, right 192, radius 10, arrow width 24 give from
        // 30, to 170 and a centred value of 100.
        float from = (horizontalEdge ? rect.left : rect.top) + builder.radius + builder.arrowWidth / 2f;
        float to = (horizontalEdge ? rect.right : rect.bottom) - builder.radius - builder.arrowWidth / 2f;
        float center;
        int gravity = builder.arrowGravity;
        // Compared by equality, so START and END count only as those exact values; anything
        // unmatched, CENTER by default, takes the middle.
        if (gravity == Gravity.LEFT || gravity == Gravity.START || gravity == Gravity.TOP) {
            center = from;
        } else if (gravity == Gravity.RIGHT || gravity == Gravity.END || gravity == Gravity.BOTTOM) {
            center = to;
        } else {
            center = (from + to) / 2f;
        }
        // Offset is added after gravity, then clamped: centre 100 with offset 90 ends at 170. If
        // the edge is too short and from exceeds to, the result is from.
        center = Math.max(from, Math.min(to, center + builder.arrowOffsetX));
        float half = builder.arrowWidth / 2f;
        // Each triangle's base lies on the rect edge and its tip reaches arrowHeight outward, into
        // the gap the earlier shrink left.
        switch (builder.arrowOrientation) {
            case Gravity.TOP:
                path.moveTo(center - half, rect.top);
                path.lineTo(center, rect.top - arrow);
                path.lineTo(center + half, rect.top);
                break;
            case Gravity.BOTTOM:
                path.moveTo(center - half, rect.bottom);
                path.lineTo(center, rect.bottom + arrow);
                path.lineTo(center + half, rect.bottom);
                break;
            case Gravity.LEFT:
                path.moveTo(rect.left, center - half);
                path.lineTo(rect.left - arrow, center);
                path.lineTo(rect.left, center + half);
                break;
            case Gravity.RIGHT:
                path.moveTo(rect.right, center - half);
                path.lineTo(rect.right + arrow, center);
                path.lineTo(rect.right, center + half);
                break;
            default:
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because corners, shadow and the area beside the arrow are left clear.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int backgroundColor = Color.WHITE;
        /**
         * Black at about 20% alpha.
         */
        private int shadowColor = Color.parseColor("#33000000");
        /**
         * 0 by default, which leaves out both the shadow layer and the inset.
         */
        private int shadowSize;
        private int radius;
        private int arrowOrientation = Gravity.TOP;
        private int arrowGravity = Gravity.CENTER;
        private int arrowOffsetX;
        private int arrowHeight;
        private int arrowWidth;
        private int paddingTopAndBottom;
        private int paddingLeftAndRight;

        /**
         * Only the arrow defaults are converted from dp: at density 3 they are 18 px high and 36
         * px wide. Values passed to the setters are used as pixels.
         */
        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            arrowHeight = (int) (6 * density);
            arrowWidth = (int) (12 * density);
        }

        /**
         * 箭头在哪条边：Gravity.TOP / BOTTOM / LEFT / RIGHT
         */
        public Builder setArrowOrientation(int orientation) {
            this.arrowOrientation = orientation;
            return this;
        }

        /**
         * 箭头在边上的位置：靠前、居中或靠后
         */
        public Builder setArrowGravity(int gravity) {
            this.arrowGravity = gravity;
            return this;
        }

        /**
         * Moves the arrow along whichever edge it is on, so for LEFT and RIGHT arrows it shifts it
         * vertically; draw clamps the result.
         */
        public Builder setArrowOffsetX(int offsetX) {
            this.arrowOffsetX = offsetX;
            return this;
        }

        public Builder setViewPaddingTopAndBottom(int padding) {
            this.paddingTopAndBottom = padding;
            return this;
        }

        public Builder setViewPaddingLeftAndRight(int padding) {
            this.paddingLeftAndRight = padding;
            return this;
        }

        public Builder setShadowSize(int shadowSize) {
            this.shadowSize = shadowSize;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * 设为 View 的背景，并留出箭头、阴影和内边距
         */
        public void apply(View view) {
            // Software layer so the paint's shadow layer is drawn for the shape, which hardware
            // rendering may skip.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Each call makes a new drawable sharing this Builder, so later setter calls change
            // the shape of every applied background on its next draw.
            view.setBackground(new ArrowPopDrawable(this));
            // Mirrors the insets draw uses: shadow on all sides, arrow height only on the arrow's
            // edge, plus the extra padding. Example: shadow 8, both paddings 10, arrow 18 on TOP
            // give top 36 and 18 on the other three sides.
            int left = shadowSize + paddingLeftAndRight + (arrowOrientation == Gravity.LEFT ? arrowHeight : 0);
            int right = shadowSize + paddingLeftAndRight + (arrowOrientation == Gravity.RIGHT ? arrowHeight : 0);
            int top = shadowSize + paddingTopAndBottom + (arrowOrientation == Gravity.TOP ? arrowHeight : 0);
            int bottom = shadowSize + paddingTopAndBottom + (arrowOrientation == Gravity.BOTTOM ? arrowHeight : 0);
            view.setPadding(left, top, right, bottom);
        }
    }
}
