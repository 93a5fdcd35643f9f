/*
 * Concrete binding for fragment_main_follow_up_plan_view. It maps four view ids to slots 1 to 4
 * and reserves slot 0 for the root FrameLayout. mapBindings fills a five-slot array from the root,
 * and the private constructor casts the slots into the parent's fields. With no variables or
 * expressions, rebinding only sets and clears a dirty flag, so the views are never written to.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

/**
 * 跟进计划列表
 */
public class FragmentMainFollowUpPlanViewBindingImpl extends FragmentMainFollowUpPlanViewBinding {

    /**
     * Null because no included binding layouts exist in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id to slot. Slot 0 is the root, and the largest slot, 4, requires the array size of 5
     * passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.smartRefreshLayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.dragview, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMainFollowUpPlanViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers slots 0 to 4. If a new id is mapped to 5, this count has to grow with
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMainFollowUpPlanViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots in the parent's parameter order, for example bindings[4], the view with
        // R.id.dragview, first. The count of zero local fields reflects that nothing observable is
        // bound.
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.dragview.DragView) bindings[4]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Frees the root FrameLayout's tag now that mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial value of mDirtyFlags into 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit marks a full rebind as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from invalidateAll until executeBindings resets the flags.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
