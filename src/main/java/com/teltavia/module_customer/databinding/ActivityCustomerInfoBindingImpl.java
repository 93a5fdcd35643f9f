/*
 * Wires the customer detail layout's twelve identified views into ActivityCustomerInfoBinding. A
 * static table assigns slots 1 to 12, and mapBindings fills a 13-slot array whose slot 0 is the
 * root LinearLayout. The private constructor casts the slots in the superclass's parameter order
 * and marks the binding dirty. Because no variables or observed fields exist, the remaining
 * overrides only set, read or clear that flag.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import com.teltavia.module_customer.R;

public class ActivityCustomerInfoBindingImpl extends ActivityCustomerInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers index the bindings array. For example, R.id.appBarLayout maps to 3, and
        // bindings[3] is cast to AppBarLayout and becomes the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.tv_customer, 4);
        sViewsWithIds.put(R.id.tv_location, 5);
        sViewsWithIds.put(R.id.tv_customer_type, 6);
        sViewsWithIds.put(R.id.tv_jc, 7);
        sViewsWithIds.put(R.id.tv_head, 8);
        sViewsWithIds.put(R.id.tv_count, 9);
        sViewsWithIds.put(R.id.follow_view, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerInfoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 13 is the highest slot, 12, plus the root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCustomerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters: slot 3 comes before slot 2, and
        // tvCount (slot 9) comes before tvCustomer (slot 4).
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (com.teltavia.module_customer.widget.InfoFollowView) bindings[10]
                , (com.google.android.material.tabs.TabLayout) bindings[11]
                , (com.teltavia.common_core.widget.TopBar) bindings[1]
                , (com.dordevex.baselib.widget.DrawableTextView) bindings[9]
                , (com.dordevex.baselib.widget.DrawableTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.viewpager.widget.ViewPager) bindings[12]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts every id and discards the value, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
