/*
 * Concrete binding for activity_main. The static id table sends four ids to slots 1 to 4, and
 * mapBindings fills slot 0 with the tagged root. The private constructor casts the slots in order
 * into the parent's fields. It then clears the root's layout tag, stores the binding on the root
 * and marks the binding dirty. No variables or fields are observed, so mDirtyFlags is the only
 * state, shared by invalidateAll, hasPendingBindings and executeBindings under the instance lock.
 */
package com.teltavia.marketing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.marketing.R;

/**
 * Binds activity_main, which declares no variables. The root DrawerLayout is also the drawerLayout
 * field, so it fills slot 0.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its index in the bindings array, so an entry changed here must match
        // the cast order in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_bottom_view, 1);
        sViewsWithIds.put(R.id.main_email_parent, 2);
        sViewsWithIds.put(R.id.navigation_bar, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers; a view of a different class at one of these ids makes
        // its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.teltavia.common_core.widget.EmailBottomOperationView) bindings[1]
            , (com.teltavia.marketing.main.widget.MainEmailNavigationView) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (com.teltavia.common_core.widget.NoScrollViewPager) bindings[4]
            );
        // drawerLayout is the root, so this clears the root's layout tag once mapping no longer
        // needs it.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variables: one bit stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after construction until executeBindings resets the flags.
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
        synchronized(this) {
            // Nothing is bound to the views, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
