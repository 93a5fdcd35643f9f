/*
 * Concrete binding for activity_email_shortcut. sViewsWithIds places the four ids in slots 1 to 4,
 * and mapBindings collects them with the root at slot 0 into a five-slot array. The private
 * constructor then casts each slot into the parent's fields. executeBindings writes nothing to the
 * views, so mDirtyFlags only records whether a requested rebind is still pending.
 */
package com.teltavia.module_me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_me.R;

public class ActivityEmailShortcutBindingImpl extends ActivityEmailShortcutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.smartRefreshLayout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEmailShortcutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the four ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityEmailShortcutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 2, 4, 3, 1 to follow the parent's parameter order; for example
        // recycler_view was put at 4 and becomes recyclerView.
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.ClearEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            );
        // The root must be a LinearLayout, or this cast fails when the binding is built.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so this only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, since the executeBindings it schedules takes the same
        // lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until executeBindings runs after the latest invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change is ever tracked.
        return false;
    }
}
