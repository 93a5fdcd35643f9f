/*
 * Gates both touch interception and touch handling on isCanScroll, which starts false. While it is
 * false the pager neither takes touches from its children nor consumes its own, so pages change
 * only through calls such as setCurrentItem.
 */
package com.teltavia.common_core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through code unless swiping is switched on with
 * setScanScroll(true).
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * 是否可以左右滑动
     */
    private boolean isCanScroll = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the super call when swiping is off, so ViewPager never starts
        // tracking the gesture and children receive every touch.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also lets an unhandled touch go on to the parent.
        return isCanScroll && super.onTouchEvent(ev);
    }
}
