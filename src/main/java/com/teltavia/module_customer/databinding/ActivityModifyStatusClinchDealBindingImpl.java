/*
 * Concrete binding for activity_modify_status_clinch_deal that only collects view references, with
 * no variables, observed fields or expressions. Construction maps the five id-bearing views plus
 * the root into an array and passes them up. It then tags the root and requests a rebind, whose
 * executeBindings just clears the dirty flag.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_customer.R;

public class ActivityModifyStatusClinchDealBindingImpl extends ActivityModifyStatusClinchDealBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own array slot. Slot 0 is reserved for the root LinearLayout, so
        // mapBindings is sized 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.ctv_clinch_time, 2);
        sViewsWithIds.put(R.id.ctv_money, 3);
        sViewsWithIds.put(R.id.ll_clinch_deal_info, 4);
        sViewsWithIds.put(R.id.et_input_info, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityModifyStatusClinchDealBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityModifyStatusClinchDealBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: the time view is slot 2, the money view
        // 3, the edit text 5, the info layout 4 and the TopBar 1.
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.CustomCommonView) bindings[2]
            , (com.teltavia.common_core.widget.CustomCommonView) bindings[3]
            , (com.teltavia.common_core.widget.ClearEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so a later lookup on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit replaces the all-ones starting value. hasPendingBindings
                // stays true until executeBindings resets it to 0.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
