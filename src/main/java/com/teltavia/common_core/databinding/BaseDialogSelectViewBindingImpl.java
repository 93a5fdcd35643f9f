/*
 * Concrete binding for base_dialog_select_view. No view carries an id that code reads, so
 * mapBindings fills a one-slot array with just the root LinearLayout, and the superclass gets no
 * view fields and no local fields. mDirtyFlags, guarded by the instance lock, ties invalidateAll,
 * hasPendingBindings and executeBindings together; since executeBindings binds nothing, a pass
 * only returns the binding to a clean state.
 */
package com.teltavia.common_core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds base_dialog_select_view, which declares no variables. Only the root LinearLayout is kept
 * (slot 0).
 */
public class BaseDialogSelectViewBindingImpl extends BaseDialogSelectViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null: there are no id'd views to collect, so the single slot passed to mapBindings holds
        // only the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public BaseDialogSelectViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BaseDialogSelectViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has been read by mapBindings; clearing it frees it for other code.
        this.mboundView0.setTag(null);
        // Lets later bind or getBinding calls on the root view find this instance.
        setRootTag(root);
        // Schedules the first pass, so the binding reports pending work until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variables: one bit stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released; executeBindings takes the lock on its own.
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
        // Nothing is observed, so no change ever asks for a rebind.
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
