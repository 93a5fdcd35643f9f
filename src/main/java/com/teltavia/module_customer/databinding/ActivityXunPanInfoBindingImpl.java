/*
 * Concrete binding for activity_xun_pan_info. The public constructor gathers the root and twelve
 * id-bearing views into an array sized by the id map. The private constructor casts each slot into
 * the matching parent field. A single dirty flag marks whether a binding pass is pending. No
 * variables or observed fields exist, so a pass only clears that flag.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivityXunPanInfoBindingImpl extends ActivityXunPanInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this map's order, with slot 0 kept for the root LinearLayout; each
        // cast in the private constructor must read the slot given here.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.tv_customer, 4);
        sViewsWithIds.put(R.id.tv_product_type, 5);
        sViewsWithIds.put(R.id.tv_from, 6);
        sViewsWithIds.put(R.id.tv_way, 7);
        sViewsWithIds.put(R.id.tv_head, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.follow_view, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityXunPanInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is the root plus twelve mapped ids; adding a view id needs both a map entry
        // and a larger count, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityXunPanInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's alphabetical parameter order, so slots are not read in
        // sequence: app bar comes from slot 3, the coordinator from slot 2, the follow view from
        // slot 10.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.teltavia.module_customer.widget.InfoFollowView) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the runtime used to find the root during mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so 0x1 marks everything dirty; the lock orders this
                // write against executeBindings clearing the flags.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass just resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
