/*
 * Turns an inflated new-clue view tree into a binding object. The public constructor has
 * mapBindings fill a 5-slot array. The private one casts slots 1 to 4 into the parent's fields,
 * keeps slot 0 as the root, links the binding to it and marks the layout dirty. There are no
 * variables or observed fields, so a pass only clears mDirtyFlags.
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
 * Binds activity_new_add_clue, which declares no variables. Slot 0 is the root LinearLayout; the
 * id'd views take slots 1 to 4.
 */
public class ActivityNewAddClueBindingImpl extends ActivityNewAddClueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dtv_input_more, 1);
        // ocr_view is slot 2, so bindings[2] is cast to CrmOcrBottomMoveView, and each number here
        // must match its cast below.
        sViewsWithIds.put(R.id.ocr_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.top_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ActivityNewAddClueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is slot 0 for the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNewAddClueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another class under one of these ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[1]
            , (com.teltavia.module_customer.widget.CrmOcrBottomMoveView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.teltavia.common_core.widget.TopBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings is true until the first pass.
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
        // No observed fields exist (0 is passed to super), so no change marks the layout dirty.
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
