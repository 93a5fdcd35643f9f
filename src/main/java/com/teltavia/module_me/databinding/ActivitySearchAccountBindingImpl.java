/*
 * Builds the concrete binding for activity_search_account by collecting the layout's views into an
 * array and handing them, cast, to the base constructor. sViewsWithIds gives each view id a slot
 * from 1 to 10, mapBindings fills the array, and slot 0 holds the root LinearLayout. Nothing here
 * stores variables or observes fields, so the binding cycle only moves mDirtyFlags: invalidateAll
 * sets it and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.teltavia.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_me.R;

public class ActivitySearchAccountBindingImpl extends ActivitySearchAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the indices read in the private constructor: R.id.tv_send
        // gets 10, and bindings[10] becomes tvSend.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.ll_all, 3);
        sViewsWithIds.put(R.id.iv_all_select, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.smartRefreshLayout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.tv_no_data, 8);
        sViewsWithIds.put(R.id.cw_follow_up_records, 9);
        sViewsWithIds.put(R.id.tv_send, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slot 0 for the root plus the ten id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySearchAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.teltavia.common_core.widget.ClearEditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so a rebind is scheduled even though there are no
        // values to write.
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
            // Clearing the flag is the whole rebind; no view property is set here, and
            // hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
