/*
 * LinearLayout that takes system window insets, records their left, top and right values in
 * mInsets, and hands only the bottom inset on to standard handling. Both the older
 * fitSystemWindows path and the onApplyWindowInsets path do this. As a result, any system-window
 * padding the layout applies can only come from the bottom edge.
 */
package com.teltavia.module_login.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class LoginLinearLayout extends LinearLayout {
    /**
     * Slots hold left, top, right, bottom; only the first three are ever written here.
     */
    private int[] mInsets = new int[4];

    public LoginLinearLayout(Context context) {
        super(context);
    }

    public LoginLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoginLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean fitSystemWindows(Rect insets) {
        // Below KitKat the insets reach super unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;
            // Zeroing before super means, for example, insets (0, 63, 0, 120) become (0, 0, 0,
            // 120), so only the bottom value can become padding.
            insets.left = insets.top = insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Below KITKAT_WATCH the insets are returned untouched and super is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mInsets[0] = insets.getSystemWindowInsetLeft();
            mInsets[1] = insets.getSystemWindowInsetTop();
            mInsets[2] = insets.getSystemWindowInsetRight();
            // replaceSystemWindowInsets returns a new object with only the bottom inset kept, and
            // super's result is returned.
            insets = super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        }
        return insets;
    }
}
