/*
 * Fills the sales list binding by collecting five views into an array. Four of them, cast, go to
 * the parent constructor, while the root LinearLayout is kept privately. The id table, mapBindings
 * and the private constructor must agree on slot numbers. After that, the dirty flag only tracks
 * whether a rebind is pending, since executeBindings just resets it.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivityCustomerSalesListBindingImpl extends ActivityCustomerSalesListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot: top_bar 1, recycler_view 2, text_dialog 3, sidebar 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.text_dialog, 3);
        sViewsWithIds.put(R.id.sidebar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerSalesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: four views by id plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerSalesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. bindings[2] goes first as recyclerView, while
        // bindings[1], the top_bar view, goes last as topBar.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.teltavia.common_core.utils.sortlist.SideBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes hasPendingBindings return true until the first executeBindings.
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
        // Resetting under the same lock as invalidateAll and hasPendingBindings keeps flag reads
        // and writes ordered across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
