/*
 * Maps the new-password layout's views into the binding fields. The public constructor gathers a
 * six-slot array. Slot 0 is the root LinearLayout, kept in its own field, and slots 1 to 5 come
 * from the resource-id table and are cast into the parent's fields. The invalidate, pending and
 * execute methods share one dirty-flag word under this object's lock, and executeBindings only
 * clears it because no expressions are bound.
 */
package com.teltavia.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_login.R;

public class FragmentSettingNewPasswordBindingImpl extends FragmentSettingNewPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must match the indices read in the private constructor; a mismatch fails
        // the cast when the layout is inflated.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.et_confirm_new_password, 2);
        sViewsWithIds.put(R.id.et_again_confirm, 3);
        sViewsWithIds.put(R.id.tv_error, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingNewPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root in slot 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSettingNewPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.teltavia.common_core.widget.ClearEditText) bindings[3]
            , (com.teltavia.common_core.widget.ClearEditText) bindings[2]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so it can
        // be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reports pending work until executeBindings sets it back to
                // zero.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
