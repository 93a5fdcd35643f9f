/*
 * Concrete binding for activity_account_cancellation, with no variables or binding expressions. An
 * id-to-slot table lets mapBindings collect the root and five views into an array. The constructor
 * then passes the array slots to the parent's fields by type. Rebinding only toggles a dirty flag,
 * since executeBindings has no values to push into views.
 */
package com.teltavia.module_me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_me.R;

public class ActivityAccountCancellationBindingImpl extends ActivityAccountCancellationBinding {

    /**
     * Null: the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 hold the named views, and slot 0 is reserved for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.ll_select, 2);
        sViewsWithIds.put(R.id.iv_select, 3);
        sViewsWithIds.put(R.id.tv_user_xy, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityAccountCancellationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root plus five ids; a smaller size would leave slots in the table
        // without room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAccountCancellationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameters follow field order, so slot 5 (btn_login) comes first and slot 1
        // (top_bar) fourth.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (android.widget.LinearLayout) bindings[2], (com.teltavia.common_core.widget.TopBar) bindings[1], (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is settable; every id is reported as handled and the value is dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change can schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flag, which ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
