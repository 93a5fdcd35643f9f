/*
 * Finds the three views of the activity_search_location layout under its LinearLayout root and
 * hands them to ActivitySearchLocationBinding. mapBindings walks the root using the static
 * id-to-slot table and returns a four-slot array. The private constructor then casts slot 1 to the
 * ClearEditText, slot 3 to the RecyclerView and slot 2 to the AppCompatTextView. mDirtyFlags,
 * guarded by this object's lock, is the only mutable state: invalidateAll sets it to 1 and
 * executeBindings clears it, writing nothing to any view.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivitySearchLocationBindingImpl extends ActivitySearchLocationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySearchLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySearchLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.ClearEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has located it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so later lookups for that view return this
        // instance.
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
        // Accepts any id and value without storing them, and returns true.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
