/*
 * Draws each text twice: first an outline pass, made by switching the view's own TextPaint to a
 * white stroke and drawing its Layout directly, then the normal TextView drawing on top. The
 * outline width is fixed at 2dp when the view is created.
 */
package com.teltavia.common_core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描边文字：先画一层白色描边，再按文字颜色正常绘制，放在色块上也清晰
 */
public class StrokeTextView extends AppCompatTextView {
    private final float strokeWidth;
    private final int strokeColor = Color.WHITE;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2dp in pixels, e.g. 6px at density 3; the stroke is centred on the glyph edges, so about
        // half of it shows outside the fill.
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    /**
     * 设置描边文字
     */
    public void setText2(String text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            // The paint is the same object super.onDraw uses, so its colour is saved here and put
            // back after the outline pass.
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Places the layout where TextView itself draws it: left compound padding minus
            // horizontal scroll, and top padding plus the gravity offset, so the outline sits
            // exactly under the filled text.
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() + verticalOffset(layout));
            layout.draw(canvas);
            canvas.restore();
            // Restores fill style and zero width; without this the normal pass would draw hollow
            // white text.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    private int verticalOffset(Layout layout) {
        // The space between the extended paddings; when the text is at least that tall it is drawn
        // from the top. For example a 100px box with 40px text gives 60 for bottom gravity and 30
        // for centre.
        int box = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (textHeight >= box) {
            return 0;
        }
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            return box - textHeight;
        }
        if (gravity == Gravity.CENTER_VERTICAL) {
            return (box - textHeight) / 2;
        }
        return 0;
    }
}
