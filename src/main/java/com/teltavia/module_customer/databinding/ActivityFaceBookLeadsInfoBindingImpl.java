/*
 * Implements the binding for activity_face_book_leads_info. A static table assigns each view with
 * an id a slot, mapBindings walks the root into an 11-element array, and the private constructor
 * casts the slots into the parent's fields. After construction the binding marks itself dirty and
 * asks for a rebind. executeBindings only resets the flag, so no view content is set through this
 * class.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivityFaceBookLeadsInfoBindingImpl extends ActivityFaceBookLeadsInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is not listed because it is reserved for the root LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.smartRefreshLayout, 2);
        sViewsWithIds.put(R.id.coordinator, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.tv_leave_name, 5);
        sViewsWithIds.put(R.id.tv_leave_bz, 6);
        sViewsWithIds.put(R.id.tv_leave_message_more, 7);
        sViewsWithIds.put(R.id.tv_leave_start_time, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFaceBookLeadsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the ten ids in the table plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFaceBookLeadsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracing one slot: R.id.tv_leave_name is put at 5, so bindings[5] is cast to
        // AppCompatTextView and passed as tvLeaveName, the eighth view argument. A mismatch
        // between these indexes and the table would hand the wrong view to a field or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit; 0 means nothing is pending.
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
        // Returns false because no observable field was registered; the parent was given 0 local
        // fields.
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
