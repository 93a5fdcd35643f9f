/*
 * Concrete binding for fragment_follow_up_plan_to_attachcustomer_view: it finds the progress text
 * view and the list, treats the root view itself as the refresh layout, and runs a rebind cycle
 * with nothing to evaluate. The public constructor fills a three-slot array with mapBindings, and
 * the private one casts the slots, clears the root tag and calls invalidateAll. mDirtyFlags,
 * guarded by synchronizing on this, is the state shared between invalidateAll, hasPendingBindings
 * and executeBindings.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class FragmentFollowUpPlanToAttachcustomerViewBindingImpl extends FragmentFollowUpPlanToAttachcustomerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the text view (slot 1) and the list (slot 2) are mapped by id; slot 0 is the root,
        // giving 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_progress, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public FragmentFollowUpPlanToAttachcustomerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFollowUpPlanToAttachcustomerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The refresh layout is taken from slot 0, the root of the layout, which is why no
        // separate root view field exists here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag left on the root view, which here is the refresh layout.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 1 replaces the all-ones starting value and keeps
                // hasPendingBindings true until the next executeBindings.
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
            // No variables exist for this layout, so every id is accepted with true and nothing is
            // stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
