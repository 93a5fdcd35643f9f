/*
 * Fills the twelve view fields of ActivityClueInfoBinding after one mapBindings pass over a tree
 * whose root is a LinearLayout. The slot numbers in sViewsWithIds run from 1 to 12 in the order
 * the ids are listed, and the private constructor reorders them into the parent's alphabetical
 * parameter list. The root is tagged with this binding and marked dirty. Rebinding writes nothing
 * into the views; it only clears the flag.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivityClueInfoBindingImpl extends ActivityClueInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 follow the order in this table, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_clue_code, 5);
        sViewsWithIds.put(R.id.tv_create_way, 6);
        sViewsWithIds.put(R.id.tv_source_way, 7);
        sViewsWithIds.put(R.id.tv_head, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.follow_view, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public ActivityClueInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 must be at least the highest slot, 12, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityClueInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot by id, not by position. For example, tv_name sits in slot 4 but
        // is the ninth view argument, and view_pager in slot 12 is the last.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.teltavia.module_customer.widget.InfoFollowView) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // Any binding tag left on the root is removed before setRootTag records this binding.
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since this binding has no variables to mark one by one.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId while leaving the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind, and it must happen inside the lock so that it
        // does not race with invalidateAll on another thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
