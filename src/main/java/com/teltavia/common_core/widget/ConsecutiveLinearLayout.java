package com.teltavia.common_core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Vertical LinearLayout used as one block inside a ConsecutiveScrollerLayout; it scrolls with its
 * parent as a whole.
 */
public class ConsecutiveLinearLayout extends LinearLayout {

    public ConsecutiveLinearLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
