/*
 * Gives typed access to a search screen rooted in a LinearLayout that holds a ClearEditText, an
 * AppCompatTextView and a RecyclerView. The static id table assigns each view a slot. The public
 * constructor has mapBindings fill a slot array from the view tree, and the private constructor
 * casts those slots into the parent's fields. No variable is read, so the dirty-flag cycle only
 * marks a pending pass: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

public class ActivitySearchGoogleLocationBindingImpl extends ActivitySearchGoogleLocationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids take slots 1 to 3; these numbers must match the
        // indexes the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySearchGoogleLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySearchGoogleLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.ClearEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings instead of
        // running the pass here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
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
