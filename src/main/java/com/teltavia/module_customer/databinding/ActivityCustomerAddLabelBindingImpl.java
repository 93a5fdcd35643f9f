/*
 * Builds the concrete binding for the add-label layout. The constructor maps the root and three
 * views by id, passes the views to the parent and requests a first rebind. A dirty-flag long,
 * guarded by locking the instance, holds whether a rebind is pending: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. The layout declares no variables or
 * observed fields.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.common_core.widget.CustomCommonView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public class ActivityCustomerAddLabelBindingImpl extends ActivityCustomerAddLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order: top_bar 1, ctv_label_type 2, tv_customer_label 3, with the
        // root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.ctv_label_type, 2);
        sViewsWithIds.put(R.id.tv_customer_label, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCustomerAddLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerAddLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent lists ctvLabelType first, so slot 2 is passed ahead of slot 1.
        super(bindingComponent, root, 0
            , (CustomCommonView) bindings[2]
            , (TopBar) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-bits starting value, counts as pending.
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
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to run; resetting the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
