/*
 * Keeps the left, top and right system-window insets from being applied to this layout, while the
 * bottom inset still goes to the default handling. Both inset paths record the dropped values in
 * mInsets before removing them.
 */
package com.teltavia.common_im.chat.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Holds left, top and right at indices 0, 1 and 2; index 3 is not written.
     */
    private int[] mInsets = new int[4];

    @Override
    public final boolean fitSystemWindows(Rect insets) {
        // The Rect is changed in place before super sees it, so the default handling acts on the
        // bottom value alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }

        return super.fitSystemWindows(insets);
    }

    /**
     * 记录左、上、右系统边距，当前view不保留这些边距，
     * 只把底部边距交给父类处理
     */
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mInsets[0] = insets.getSystemWindowInsetLeft();
            mInsets[1] = insets.getSystemWindowInsetTop();
            mInsets[2] = insets.getSystemWindowInsetRight();
            //只保留底部边距，让view贴近屏幕底部
            return super.onApplyWindowInsets(
                    insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        } else {
            // Below API 20 the insets go back unchanged and super is not called.
            return insets;
        }
    }

}
