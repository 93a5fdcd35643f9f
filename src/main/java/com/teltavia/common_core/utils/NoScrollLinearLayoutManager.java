/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime. setScrollEnabled
 * stores a flag that canScrollVertically combines with the superclass answer, so vertical
 * scrolling happens only when both allow it.
 */
package com.teltavia.common_core.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so the manager behaves like a plain LinearLayoutManager until disabled.
     */
    private boolean isScrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Returns false whenever the flag is off; a horizontal layout already gets false from the
     * superclass, whatever the flag.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }
}
