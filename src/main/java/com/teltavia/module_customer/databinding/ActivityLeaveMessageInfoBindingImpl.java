/*
 * Builds the concrete binding for the leave-message detail layout, which declares no variables. A
 * static table maps 14 view ids to slots 1 to 14, with the root LinearLayout in slot 0. The public
 * constructor has mapBindings fill an array of 15 from the inflated tree. The private constructor
 * casts each slot into the parent's field, then tags the root and schedules one pass. That pass
 * only clears the single dirty flag, since no view takes a bound value.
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
 * Binds activity_leave_message_info, which declares no variables. Slot 0 is the root LinearLayout;
 * the id'd views take slots 1 to 14.
 */
public class ActivityLeaveMessageInfoBindingImpl extends ActivityLeaveMessageInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot mapBindings uses for the view with that id; for example,
        // tv_status lands in slot 13, which is cast to AppCompatTextView below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.tv_leave_bz, 3);
        sViewsWithIds.put(R.id.tv_leave_code, 4);
        sViewsWithIds.put(R.id.tv_leave_end_time, 5);
        sViewsWithIds.put(R.id.tv_leave_fwcs, 6);
        sViewsWithIds.put(R.id.tv_leave_fwxxzs, 7);
        sViewsWithIds.put(R.id.tv_leave_kfxxzs, 8);
        sViewsWithIds.put(R.id.tv_leave_message_more, 9);
        sViewsWithIds.put(R.id.tv_leave_name, 10);
        sViewsWithIds.put(R.id.tv_leave_number, 11);
        sViewsWithIds.put(R.id.tv_leave_start_time, 12);
        sViewsWithIds.put(R.id.tv_status, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ActivityLeaveMessageInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is the 14 id'd slots plus slot 0 for the root; a new id'd view needs both a
        // table entry and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLeaveMessageInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with the parent's parameter order and with each view's class in
        // the layout, or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.teltavia.common_core.widget.TopBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Replaces the starting -1 flags with 1 and schedules a pass, which leaves
        // hasPendingBindings false once it runs.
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
            // Nonzero from construction or invalidateAll until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id though nothing is kept, because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never leads to a rebind.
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
