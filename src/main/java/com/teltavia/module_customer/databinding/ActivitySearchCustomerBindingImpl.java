/*
 * Concrete binding for activity_search_customer. The static id table assigns nine views to slots 1
 * to 9, and mapBindings gathers them into a ten-slot array with the root LinearLayout in slot 0.
 * The private constructor reorders the slots into the parent's parameter order. The layout binds
 * no variables, so the dirty-flag methods only record whether a rebind is pending. Each read or
 * write of mDirtyFlags happens inside synchronized(this).
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.ClearEditText;
import com.teltavia.module_customer.R;

public class ActivitySearchCustomerBindingImpl extends ActivitySearchCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.ll_history_search, 3);
        sViewsWithIds.put(R.id.history_recycler_view, 4);
        sViewsWithIds.put(R.id.tv_clear_history, 5);
        sViewsWithIds.put(R.id.quick_recycler_view, 6);
        sViewsWithIds.put(R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(R.id.result_recycler_view, 8);
        // Each number here is the array index the constructor reads back, for example tv_zw is
        // read as bindings[9].
        sViewsWithIds.put(R.id.tv_zw, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySearchCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: slot 0 for the root and 1 to 9 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySearchCustomerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent: etSearch is bindings[1],
        // historyRecyclerView is bindings[4], llHistorySearch is bindings[3], and tvCancel is
        // bindings[2].
        super(bindingComponent, root, 0
            , (ClearEditText) bindings[1]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[8]
            , (SmartRefreshLayout) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes hasPendingBindings true until the first executeBindings call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set; hasPendingBindings treats any non-zero value as pending.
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
            // Returns true for any id and stores nothing, because no variables are declared.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is the whole rebind, as no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
