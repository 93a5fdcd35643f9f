/*
 * Custom view that paints a round colour swatch, with an extra ring when it is selected. setColor
 * and setSelect store their state and call invalidate. onLayout sets the radius to half the
 * smaller side, and onDraw paints around the point (radius, radius). White gets a smaller fill
 * inside a grey hairline outline. Any other colour gets a fill and, when selected, a ring in that
 * same colour.
 */
package com.teltavia.module_me.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.module_me.R;

public class EmailColorView  extends View {
    private Paint mColorPaint;
    private int mCircleRadius;
    private Paint mStrokePaint;
    private int mColor;
    private boolean mSelect=false;
    private  int whiteColor;
    private int d9d9d9Color;
    private Paint md9d9d9Paint;
    private int padding1,padding2,padding3;

    public EmailColorView(Context context) {
        this(context,null);
    }

    public EmailColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private  void init(){
        whiteColor= getContext().getResources().getColor(R.color.white);
        d9d9d9Color=getContext().getResources().getColor(R.color.clo_d9d9d9);
        mColorPaint = new Paint();
        mColorPaint.setStyle(Paint.Style.FILL);
        mColorPaint.setAntiAlias(true);
        md9d9d9Paint = new Paint();
        md9d9d9Paint.setStyle(Paint.Style.STROKE);
        md9d9d9Paint.setAntiAlias(true);
        md9d9d9Paint.setColor(d9d9d9Color);


        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setAntiAlias(true);

        padding1=DensityUtil.dp2px(1);
        padding2=DensityUtil.dp2px(2);
        padding3=DensityUtil.dp2px(3);
        // The ring width is padding3 minus padding2, about 1dp. md9d9d9Paint keeps Paint's default
        // stroke width of 0, which draws a one-pixel hairline.
        mStrokePaint.setStrokeWidth(padding3-padding2);
    }
    @Override
    public void onDraw(Canvas canvas) {
        // Example: a 40x30px view gives radius 15. At 2px per dp, the fill has radius 15-6=9 and
        // the selected ring is centred at 15-2=13.
        if(mColor!=whiteColor){
            mColorPaint.setColor(mColor);
            canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius-padding3, mColorPaint);
            if(mSelect) {
                mStrokePaint.setColor(mColor);
                canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius -(padding3-padding2), mStrokePaint);
            }
        }else{
            mColorPaint.setColor(mColor);
            // The white fill shrinks by a further 1dp, so a gap separates it from the grey outline
            // drawn next.
            canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius-padding3-padding1, mColorPaint);
            canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius-padding3, md9d9d9Paint);
            if(mSelect){
                canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius-(padding3-padding2), md9d9d9Paint);
            }
        }
    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first layout the radius is 0, so nothing visible is drawn. Because the circle
        // is centred at (radius, radius), it sits top-left in a non-square view.
        mCircleRadius = Math.min(getWidth(), getHeight()) / 2;
    }

    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }

    public void setSelect(boolean select) {
        this.mSelect=select;
        invalidate();
    }
}
