/*
 * Concrete binding for activity_check_subordinate_whats_app. The static table maps view ids to
 * slots in the array that mapBindings fills, and the private constructor passes those slots to the
 * parent's final fields. The layout has no variables or observed fields, so binding is just a
 * dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.teltavia.module_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_chat.R;

public class ActivityCheckSubordinateWhatsAppBindingImpl extends ActivityCheckSubordinateWhatsAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 hold the views found by id; slot 0 is the root, which the constructor reads
        // as llContent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.smartRefreshLayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    /**
     * Starts with all bits set (-1), so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityCheckSubordinateWhatsAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the slot array: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCheckSubordinateWhatsAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            );
        // Clears the root's tag before setRootTag tags the root with this binding.
        this.llContent.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the same lock in hasPendingBindings and
        // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because this binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Binding only clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
