/*
 * Draws a funnel with one fixed-height level per data item, counting upward from the bottom
 * padding. Level widths come from a HalfWidthCallback given the first number in each label, the
 * item count and the index; without a callback every level has width 0 and taps are not handled.
 * setChartData replaces both data and callback and asks for layout and redraw, and onMeasure
 * requests the level count times levelHeight plus padding. A tap's UP is mapped back to a level
 * with the same bottom-up arithmetic used for drawing.
 */
package com.teltavia.common_core.widget.funne;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 漏斗图：数据第 0 项画在最下面，越往上越宽。每层是一个梯形，上边半宽由 HalfWidthCallback 给出，
 * 下边半宽取下一层的上边（最下层收窄到一半）；层的右侧画标签，点击某层回调 selectPosition。
 */
public class FunnelView extends View {
    /**
     * Starts with a digit, then digits or commas, then an optional decimal part; a minus sign is
     * not part of the match, so "-5" reads as 5.
     */
    private static final Pattern NUMBER = Pattern.compile("[0-9][0-9,]*(\\.[0-9]+)?");

    private final List<IFunnelData> data = new ArrayList<>();
    private HalfWidthCallback callback;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    /**
     * Height of one level.
     */
    private final float levelHeight;

    public FunnelView(Context context) {
        this(context, null);
    }

    public FunnelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunnelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        levelHeight = 36 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.parseColor("#C4C4C4"));
        textPaint.setTextSize(12 * density);
    }

    public void setChartData(List<? extends IFunnelData> chartData, HalfWidthCallback callback) {
        data.clear();
        if (chartData != null) {
            data.addAll(chartData);
        }
        this.callback = callback;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 items at density 2 need 5 × 72 = 360px plus vertical padding; resolveSize
        // still respects an exact or at-most height from the parent.
        int height = (int) (data.size() * levelHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * The funnel's centre line; the labels take the space right of the widest level.
     */
    private float centerX() {
        float maxHalf = 0;
        for (int i = 0; i < data.size(); i++) {
            maxHalf = Math.max(maxHalf, halfWidth(i));
        }
        // Recomputed on every draw by calling the callback for each level; the 8dp keeps the
        // widest level off the left padding.
        return getPaddingLeft() + maxHalf + 8 * density;
    }

    private float halfWidth(int position) {
        if (callback == null) {
            return 0;
        }
        // Negative widths from the callback are treated as 0.
        return Math.max(0, callback.getHalfStrategy(valueOf(data.get(position)), data.size(), position));
    }

    private float levelBottom(int position) {
        // Level 0 sits on the bottom padding and each higher index is one levelHeight higher: with
        // height 400, no padding and 72px levels, level 1's bottom is 328.
        return getHeight() - getPaddingBottom() - position * levelHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX();
        float maxRight = cx;
        for (int i = 0; i < data.size(); i++) {
            // Every label starts right of the widest level, so the labels line up in one column.
            maxRight = Math.max(maxRight, cx + halfWidth(i));
        }
        for (int i = 0; i < data.size(); i++) {
            IFunnelData item = data.get(i);
            float top = levelBottom(i) - levelHeight;
            float bottom = levelBottom(i);
            float topHalf = halfWidth(i);
            // The lower edge is the narrower of this level's top and the level below's top, so no
            // level widens downward; the bottom level narrows to half its top. Example: halves 80
            // for level 0 and 100 for level 1 give level 0 a 40 bottom and level 1 an 80 bottom.
            float bottomHalf = i == 0 ? topHalf / 2 : Math.min(topHalf, halfWidth(i - 1));
            path.reset();
            path.moveTo(cx - topHalf, top);
            path.lineTo(cx + topHalf, top);
            path.lineTo(cx + bottomHalf, bottom);
            path.lineTo(cx - bottomHalf, bottom);
            path.close();
            fillPaint.setColor(item.getColor());
            canvas.drawPath(path, fillPaint);

            // a guide line from the level to its label
            float centerY = (top + bottom) / 2;
            // The guide line starts at the midpoint of the slanted right edge.
            float lineStart = cx + (topHalf + bottomHalf) / 2;
            float labelX = maxRight + 16 * density;
            canvas.drawLine(lineStart, centerY, labelX - 4 * density, centerY, linePaint);
            String label = item.getLabel() == null ? "" : item.getLabel();
            textPaint.setColor(callback == null ? Color.DKGRAY : callback.getSelectColor(i));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent places the baseline so the text is
            // centred on centerY.
            canvas.drawText(label, labelX, centerY - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || callback == null) {
            return super.onTouchEvent(event);
        }
        // Claiming DOWN is what lets the UP reach this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float fromBottom = getHeight() - getPaddingBottom() - event.getY();
            // Example: with 72px levels, a tap 100px above the bottom padding gives position 1;
            // the fromBottom check is needed because a tap inside the bottom padding, e.g. -30,
            // truncates to 0 too.
            int position = (int) (fromBottom / levelHeight);
            if (fromBottom >= 0 && position < data.size()) {
                callback.selectPosition(position);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The first number in the label, e.g. 1200 for "线索: 1,200".
     */
    private static float valueOf(IFunnelData item) {
        if (item.getLabel() == null) {
            return 0;
        }
        Matcher matcher = NUMBER.matcher(item.getLabel());
        if (!matcher.find()) {
            return 0;
        }
        try {
            // Commas are removed before parsing, so "1,200" gives 1200; any parse failure counts
            // as 0.
            return Float.parseFloat(matcher.group().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
