// Stand-in for MPAndroidChart v3.1 com.github.mikephil.charting.charts.PieChart: a View that draws the slices of its PieData as a ring with centre text.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends View {

    private PieData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean usePercentValues;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean touchEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final float[] extraOffsets = new float[4];
    private Highlight[] highlighted;
    /** Share of each slice's sweep drawn, 0..1, driven by animateY. */
    private float phaseY = 1f;
    private ValueAnimator animator;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * This chart's onDraw draws neither the description nor the legend, so their enabled flags
     * change nothing here; MPAndroidChart draws both while they are enabled.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public boolean isUsePercentValues() {
        return usePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** In percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    /** In percent of the chart's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text != null ? text : "";
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /**
     * This stub handles no touch input, so the rotation, tap-highlight, touch and
     * drag-deceleration settings are only stored; MPAndroidChart applies them to touch gestures.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    /** In dp, kept free around the ring. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs != null && highs.length > 0 ? highs : null;
        invalidate();
    }

    /** Grows the slices' sweep from nothing to full over the duration. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        phaseY = 1f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(extraOffsets[0]);
        float top = getPaddingTop() + dp(extraOffsets[1]);
        float right = getWidth() - getPaddingRight() - dp(extraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(extraOffsets[3]);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0f) return;

        if (data == null || data.getDataSet() == null || data.getDataSet().getEntries().isEmpty()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        float total = data.getYValueSum();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = 270f;
        float[] mids = new float[dataSet.getEntries().size()];
        for (int i = 0; i < dataSet.getEntries().size(); i++) {
            PieEntry entry = dataSet.getEntries().get(i);
            float sweep = total > 0f ? Math.abs(entry.getY()) / total * 360f * phaseY : 0f;
            // Here a highlighted slice is moved 6 dp outward along its middle angle, whereas
            // MPAndroidChart redraws it with its radius grown by the data set's selection shift.
            if (isHighlighted(i)) {
                float shift = dp(6f);
                double mid = Math.toRadians(angle + sweep / 2f);
                canvas.save();
                canvas.translate((float) (Math.cos(mid) * shift), (float) (Math.sin(mid) * shift));
            }
            slicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            if (isHighlighted(i)) canvas.restore();
            mids[i] = angle + sweep / 2f;
            angle += sweep;
        }

        float holeR = radius * holeRadius / 100f;
        if (holeRadius > 0f) {
            float ringR = radius * transparentCircleRadius / 100f;
            if (ringR > holeR) {
                holePaint.setColor(transparentCircleColor);
                holePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, ringR, holePaint);
            }
            holePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeR, holePaint);
        }

        // Values, and below them the entry labels, half way across the ring.
        float textR = holeRadius > 0f ? (radius + holeR) / 2f : radius * 0.7f;
        for (int i = 0; i < mids.length; i++) {
            PieEntry entry = dataSet.getEntries().get(i);
            double mid = Math.toRadians(mids[i]);
            float x = cx + (float) (Math.cos(mid) * textR);
            float y = cy + (float) (Math.sin(mid) * textR);
            if (dataSet.isDrawValuesEnabled()) {
                float value = usePercentValues && total > 0f ? Math.abs(entry.getY()) / total * 100f : entry.getY();
                textPaint.setColor(data.getValueTextColor());
                textPaint.setTextSize(dp(data.getValueTextSize()));
                canvas.drawText(data.getValueFormatter().getPieLabel(value, entry), x, y, textPaint);
                y += textPaint.getTextSize();
            }
            if (drawEntryLabels && !TextUtils.isEmpty(entry.getLabel())) {
                textPaint.setColor(entryLabelColor);
                textPaint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(entry.getLabel(), x, y, textPaint);
            }
        }

        if (drawCenterText && centerText.length() > 0) {
            TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            centerPaint.setColor(Color.BLACK);
            centerPaint.setTextSize(dp(centerTextSize));
            int width = (int) Math.max(1f, (holeRadius > 0f ? holeR : radius) * 2f * 0.9f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isHighlighted(int index) {
        if (highlighted == null) return false;
        for (Highlight highlight : highlighted) {
            if (highlight != null && highlight.getIndex() == index) return true;
        }
        return false;
    }
}
