package com.teltavia.common_core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Title container for pages drawn under the status bar: it adds the status bar height to its top
 * padding so its content starts below the bar.
 */
public class MergerStatus extends FrameLayout {

    public MergerStatus(Context context) {
        this(context, null);
    }

    public MergerStatus(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MergerStatus(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(getPaddingLeft(), getPaddingTop() + getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
