/*
 * Builds the binding for a contact-transfer layout that declares no binding variables. A static
 * table gives each of six view ids a slot number. The constructor has mapBindings fill a
 * seven-slot array from the inflated tree, casts each slot to its widget type, hands the views to
 * the superclass, then marks the binding dirty. The dirty flag only records whether a rebind is
 * pending, because executeBindings has no expressions to evaluate and just clears it.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import com.teltavia.module_customer.R;

public class ActivityCustomerContactTransferBindingImpl extends ActivityCustomerContactTransferBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are positions in the array that mapBindings returns. Slot 0 holds the root
     * LinearLayout (see the cast of bindings[0] below), so the ids start at 1 and the array size
     * passed below is 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_top_title, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.text_dialog, 5);
        sViewsWithIds.put(R.id.sidebar, 6);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerContactTransferBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerContactTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not slot order: the close icon from
        // slot 1 comes first, then the RecyclerView from slot 4 ahead of slots 6, 5, 3 and 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.teltavia.common_core.utils.sortlist.SideBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the flag here makes hasPendingBindings return true from construction until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. Any non-zero value counts as pending.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is reported as accepted and the value is dropped, since this layout
        // has nothing to store it in.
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
            // There are no bound expressions, so running the bindings only resets the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
