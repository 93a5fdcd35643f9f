/*
 * Pulses one circle centred in this layout by scaling it from 1x to 1.5x and back, repeating until
 * stopped. init reads the colour and the fill/stroke type from XML attributes into a shared Paint,
 * then adds a RippleCircleView that draws with that Paint. It also builds an AnimatorSet of X and
 * Y scale animators for that child. startAnimation makes the child visible and starts the set, and
 * stopAnimation ends it. The animationRunning flag turns a repeated call to either method into a
 * no-op.
 */
package com.teltavia.common_core.widget.rippleview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.teltavia.common_core.R;
import com.teltavia.common_core.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义水波纹波动映射
 */
public class RippleAnimationView extends RelativeLayout {

    private static final String TAG = "RippleAnimationView";

    /**
     * 水波纹视图的宽高，同时作为画笔宽度
     */
    private int rippleViewWidth = DensityUtil.dp2px(60);

    /**
     * 动画是否正在执行
     */
    private boolean animationRunning = false;

    private static final int RIPPLE_DURATION = 1500;

    /** 水波纹颜色 **/
    private int mAnim_Color;

    /** 填充还是描边 **/
    private int mAnim_Type;

    /** 动画执行集合 **/
    private AnimatorSet mAnimatorSet;

    /** 画笔 **/
    public Paint mPaint;

    /**
     * Child circles made visible on start; init adds exactly one.
     */
    private List<RippleCircleView> mViewList;

    private void init(Context context, AttributeSet attrs) {
        mViewList = new ArrayList<>();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleAnimationView);
        mAnim_Color = typedArray.getColor(R.styleable.RippleAnimationView_ripple_anim_color, ContextCompat.getColor(context, R.color.rippleColor));
        // 0 selects FILL and 1 selects STROKE; any other value leaves the Paint at its default
        // style, which is FILL.
        mAnim_Type = typedArray.getInt(R.styleable.RippleAnimationView_ripple_anim_type, 0);

        if (mAnim_Type == 0) {
            mPaint.setStyle(Paint.Style.FILL);
        } else if (mAnim_Type == 1) {
            mPaint.setStyle(Paint.Style.STROKE);
        }

        // 回收属性值
        typedArray.recycle();

        //画笔宽度
        mPaint.setStrokeWidth(rippleViewWidth);

        //画笔颜色
        mPaint.setColor(mAnim_Color);

        LayoutParams layoutParams = new LayoutParams(rippleViewWidth, rippleViewWidth);
        // -1 is RelativeLayout.TRUE, so the square box is centred in this layout.
        layoutParams.addRule(CENTER_IN_PARENT, -1);

        // The child takes mPaint from this view at construction, so the paint's style, width and
        // colour are set before this line.
        final RippleCircleView view = new RippleCircleView(this);
        addView(view, layoutParams);
        mViewList.add(view);

        List<Animator> list = new ArrayList<>();

        // Scales horizontally about the child's pivot, which is its centre unless changed, from 1
        // to 1.5 and back within each 1500 ms cycle, restarting forever.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.5f, 1f);
        translateX.setRepeatCount(ValueAnimator.INFINITE);
        translateX.setRepeatMode(ValueAnimator.RESTART);
        translateX.setDuration(RIPPLE_DURATION);
        list.add(translateX);

        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.5f, 1f);
        translateY.setRepeatMode(ValueAnimator.RESTART);
        translateY.setRepeatCount(ValueAnimator.INFINITE);
        translateY.setDuration(RIPPLE_DURATION);
        list.add(translateY);

        mAnimatorSet = new AnimatorSet();

        // 两个动画同时执行
        mAnimatorSet.playTogether(list);
        // An interpolator set on the AnimatorSet is applied to both child animators, so each pulse
        // eases in and out.
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * 动画是否正在执行
     *
     * @return true：正在执行
     */
    public boolean isRunning() {
        return animationRunning;
    }

    /**
     * 开始执行动画
     */
    public void startAnimation() {
        // 如果当前动画没有执行
        if (!animationRunning) {

            for (RippleCircleView rippleCircleView : mViewList) {
                // The child has been INVISIBLE since its constructor and becomes visible only
                // here.
                rippleCircleView.setVisibility(VISIBLE);
            }

            mAnimatorSet.start();

            // 标记当前动画已执行
            animationRunning = true;
        }
    }

    /**
     * 停止执行动画
     */
    public void stopAnimation() {
        // 如果当前动画正在执行
        if (animationRunning) {
            Collections.reverse(mViewList);
            // end() moves both scale animators to their final value of 1, so the circle is left at
            // normal size and still visible.
            mAnimatorSet.end();

            // 标记当前动画已停止
            animationRunning = false;
        }
    }

    public RippleAnimationView(Context context) {
        super(context);
        // With null attrs the colour falls back to R.color.rippleColor and the type to 0 (FILL).
        init(context, null);
    }

    public RippleAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
