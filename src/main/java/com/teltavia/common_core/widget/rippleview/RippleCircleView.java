/*
 * Draws a circle inscribed in its own bounds using the Paint owned by the enclosing
 * RippleAnimationView. Style or colour changes made to that Paint therefore appear here on the
 * next draw. The view starts INVISIBLE, and the parent shows it when its animation starts.
 */
package com.teltavia.common_core.widget.rippleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RippleCircleView extends View {

    private static final String TAG = "RippleCircleView";

    private Paint mPaint;

    private RippleAnimationView mRippleAnimationView;

    public RippleCircleView(RippleAnimationView rippleAnimationView) {
        this(rippleAnimationView.getContext(), null);
        mRippleAnimationView = rippleAnimationView;
        mPaint = rippleAnimationView.mPaint;
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division halves the shorter side; for example, a 180 px box gives radius 90 and
        // a centre at (90, 90).
        float radius = Math.min(getWidth(), getHeight()) / 2;

        //绘制圆形
        canvas.drawCircle(radius, radius, radius, mPaint);
    }


    public RippleCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
