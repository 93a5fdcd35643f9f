/*
 * Resolves the two tagged views of the star selection layout under its LinearLayout root and
 * constructs the parent binding from them. mapBindings fills a three-slot array: 0 for the root, 1
 * for the included rating bar's root and 2 for the TopBar. Slot 1 is wrapped by binding it with
 * ItemCustomerXunpanRating1BarViewBinding, while slot 2 is cast directly. The dirty flag is the
 * only state that changes afterwards.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivitySelectCustomerStarBindingImpl extends ActivitySelectCustomerStarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include is listed among the ids instead of here, so it arrives in the array as a
        // plain view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_view, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySelectCustomerStarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCustomerStarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When slot 1 is empty, no nested binding is created and null is passed on.
        super(bindingComponent, root, 0
            , bindings[1] != null ? ItemCustomerXunpanRating1BarViewBinding.bind((android.view.View) bindings[1]) : null
            , (com.teltavia.common_core.widget.TopBar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Clears the flag without touching any view or the nested binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
