/*
 * Connects an inflated view tree whose root is a LinearLayout to three views found by id (a top
 * bar, a CustomCommonView and a ClearEditText) and hands them to the parent binding. The public
 * constructor walks the tree once with mapBindings, and the private one casts each array slot into
 * the matching field. It then tags the root and marks the binding dirty. Because it holds no
 * variables and watches no fields, a rebind only clears the dirty flag.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivityBackIntoPuclicSeasBindingImpl extends ActivityBackIntoPuclicSeasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids
        // are numbered from 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.ctv_closed_reason, 2);
        sViewsWithIds.put(R.id.et_input_reason, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public ActivityBackIntoPuclicSeasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the root slot plus the three ids above, and it must stay one more
        // than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBackIntoPuclicSeasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the parent constructor's
        // parameter order, not the slot order: slot 2 (ctv_closed_reason) goes first and slot 1
        // (top_bar) goes last.
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.CustomCommonView) bindings[2]
            , (com.teltavia.common_core.widget.ClearEditText) bindings[3]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets this binding be found again
        // from the root view.
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id and value.
     */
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
        // No view gets a value here, so a rebind only resets the flags, and hasPendingBindings
        // reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
