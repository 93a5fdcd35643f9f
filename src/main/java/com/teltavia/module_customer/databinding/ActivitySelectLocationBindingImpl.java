/*
 * Pulls the eight ID'd views of the location layout out of the inflated tree and passes them to
 * the parent binding's fields. It also keeps the root LinearLayout for itself. mapBindings uses
 * sViewsWithIds to fill slots 1 to 8, and the root goes into slot 0. The constructor clears the
 * root tag, registers the root, and marks one dirty bit. executeBindings clears that bit and
 * changes no view.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivitySelectLocationBindingImpl extends ActivitySelectLocationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order the views are listed. For example, R.id.map_view is slot
        // 5, and the constructor casts it to MapView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mergerStatus, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.ll_search, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.map_view, 5);
        sViewsWithIds.put(R.id.iv_location, 6);
        sViewsWithIds.put(R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySelectLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order: 6, 3, 5, 1, 8, 7, 2, 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.baidu.mapapi.map.MapView) bindings[5]
            , (com.teltavia.common_core.widget.MergerStatus) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (com.teltavia.common_core.widget.TopBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is located by tag rather than by ID, so its tag is cleared once it is captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow setRootTag so that the rebind it requests targets a registered root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings reads with.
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
        // Reports true for any variableId and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // The only effect is resetting the flag, which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
