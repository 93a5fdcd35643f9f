/*
 * Builds the concrete binding for a layout that declares no data variables. A static table gives
 * each view id an array slot, and the public constructor has the library walk the inflated tree
 * into an array of that size. The private constructor then passes slots 1 to 11 to the parent
 * class in its parameter order. Because nothing is bound, the dirty-flag methods only track
 * whether a pass is pending: the constructor's invalidateAll sets the flag and executeBindings
 * clears it.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

/**
 * Binds activity_follow_up_plan_info, which declares no variables. Slot 0 is the root LinearLayout;
 * the id'd views take slots 1 to 11.
 */
public class ActivityFollowUpPlanInfoBindingImpl extends ActivityFollowUpPlanInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot that mapBindings fills with the view carrying that id; slot
        // 0 holds the root, so the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expand_view, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.tv_create_time, 4);
        sViewsWithIds.put(R.id.tv_create_user, 5);
        sViewsWithIds.put(R.id.tv_executor, 6);
        sViewsWithIds.put(R.id.tv_follow_route, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_plan_route, 9);
        sViewsWithIds.put(R.id.tv_qz_time, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ActivityFollowUpPlanInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the 11 id'd slots plus slot 0 for the root; it must be at least the
        // largest slot plus one, or that view's slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFollowUpPlanInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched. Each cast must
        // match both the parent constructor's parameter order and the view type in the layout, or
        // a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.teltavia.common_core.widget.TopBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root view, which mapBindings needed only to find the
        // root.
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Sets the flags from -1 to 1 and schedules one binding pass, which for this layout does
        // no view work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variables: one bit stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any invalidateAll until executeBindings sets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id while storing nothing, since the layout has no variables to receive it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
