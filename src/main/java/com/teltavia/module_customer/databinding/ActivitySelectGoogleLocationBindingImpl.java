/*
 * Connects an inflated layout to the typed view fields of its abstract parent binding; it has no
 * variables and no binding expressions. The static table tells mapBindings which array slot each
 * ID'd view goes into. The private constructor then casts those slots into the parent constructor
 * and keeps the two tagged container views for itself. Construction ends with invalidateAll, which
 * sets one dirty bit and requests a rebind. executeBindings only clears that bit, so
 * hasPendingBindings reports false after the first pass.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivitySelectGoogleLocationBindingImpl extends ActivitySelectGoogleLocationBinding  {

    /**
     * Null because no layout is registered as an include; the included view at slot 2 is found by
     * its ID instead and wrapped in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. For example, R.id.tv_search lands
        // in slot 6, which the constructor casts to TextView. Slots 0 and 1 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_local_view, 2);
        sViewsWithIds.put(R.id.mergerStatus, 3);
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.ll_search, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.iv_location, 7);
        sViewsWithIds.put(R.id.smartRefreshLayout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivitySelectGoogleLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 sizes the array so that the highest slot, 9 for the recycler view, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySelectGoogleLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 can be null, so it is wrapped with LocationIconViewBinding.bind only when
        // present. The casts follow the parent's parameter order, not the slot numbers.
        super(bindingComponent, root, 0
            , bindings[2] != null ? LocationIconViewBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.teltavia.common_core.widget.MergerStatus) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (com.teltavia.common_core.widget.TopBar) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slots 0 and 1 are not in sViewsWithIds, so mapBindings finds them by their view tags;
        // the tags are cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with a single bit, so exactly one
        // rebind is pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock matches the one used in hasPendingBindings and executeBindings, so the flag is
        // read and cleared consistently.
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
        // Returns true for any variableId and does not store the value, because this binding
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered that could trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty bits; with no expressions, the views keep their inflated state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
