/*
 * Concrete binding for activity_region_select with no bound variables. A static table puts top_bar
 * in slot 1 and recycler_view in slot 2, and mapBindings fills a three-slot array. The constructor
 * casts slots into the parent's fields and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under a lock on this; executeBindings
 * only clears it.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public class ActivityRegionSelectBindingImpl extends ActivityRegionSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        // These indices must match the bindings[...] reads in the private constructor.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRegionSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root in slot 0 plus the two id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRegionSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slot order: slot 2
        // (recycler_view) comes before slot 1 (top_bar).
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TopBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; any non-zero value means a rebind is pending.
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
            // Accepts any variable id and ignores the value, as the layout declares none.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view updates follow, so a rebind just resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
