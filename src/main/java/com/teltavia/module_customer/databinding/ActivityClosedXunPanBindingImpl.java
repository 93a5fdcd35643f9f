/*
 * Fills the four view fields of ActivityClosedXunPanBinding from a LinearLayout root found in one
 * pass over the tree. The ids listed in sViewsWithIds decide each view's slot, and the private
 * constructor casts those slots into the parent's parameters. Construction ends by tagging the
 * root and scheduling a first rebind. Since the binding carries no data, executeBindings only
 * clears the dirty flag.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivityClosedXunPanBindingImpl extends ActivityClosedXunPanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot from 1 to 4, and slot 0 is left for the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.ctv_closed_reason, 2);
        sViewsWithIds.put(R.id.tv_info_tip, 3);
        sViewsWithIds.put(R.id.et_input_info, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public ActivityClosedXunPanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is one root slot plus the four ids, which matches the highest index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityClosedXunPanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (et_input_info) is passed second and slot 3 (tv_info_tip) last, because the
        // parent sorts its parameters by field name while the slots follow the id table.
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.CustomCommonView) bindings[2]
            , (com.teltavia.common_core.widget.ClearEditText) bindings[4]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        // A new binding always starts with pending work, so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind only schedules the work, so the flag set above is what marks this binding
        // as dirty until then.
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
     * The variable id is not checked, and the method always returns true without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False is returned because there are no observable fields whose changes could require a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
