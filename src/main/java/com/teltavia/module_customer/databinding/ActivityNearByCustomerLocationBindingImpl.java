/*
 * Turns an inflated nearby-customer location view tree, which includes a map view, into a binding
 * object. The public constructor has mapBindings fill an 8-slot array. The private one casts slots
 * 1 to 7 into the parent's fields, keeps slot 0 as the root, links the binding to it and marks the
 * layout dirty. Nothing is bound, so a pass only clears mDirtyFlags.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

/**
 * Binds activity_near_by_customer_location, which declares no variables. Slot 0 is the root
 * LinearLayout; the id'd views take slots 1 to 7.
 */
public class ActivityNearByCustomerLocationBindingImpl extends ActivityNearByCustomerLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.iv_location, 2);
        sViewsWithIds.put(R.id.ll_sort, 3);
        // map_view is slot 4, so bindings[4] is cast to MapView, and changing a number here means
        // changing the matching cast.
        sViewsWithIds.put(R.id.map_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.smartRefreshLayout, 6);
        sViewsWithIds.put(R.id.tv_sort_name, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ActivityNearByCustomerLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is slot 0 for the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNearByCustomerLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields; a view of another class under one of these ids makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.baidu.mapapi.map.MapView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the single bit 1 and requests a pass.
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
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and the result is true for any id and value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never marks anything dirty.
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
