/*
 * Concrete binding for activity_check_subordinates_email that declares no variables or
 * expressions. The static id table tells mapBindings which slot each view fills, and the
 * constructor passes those slots to the parent's typed fields. Dirty flags only track whether a
 * rebind is pending. executeBindings applies nothing and simply clears them.
 */
package com.teltavia.module_me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_me.R;

public class ActivityCheckSubordinatesEmailBindingImpl extends ActivityCheckSubordinatesEmailBinding {

    /**
     * Null: no included layouts need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // View ids take slots 1 to 5, and slot 0 holds the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.ll_search, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.text_dialog, 4);
        sViewsWithIds.put(R.id.sidebar, 5);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityCheckSubordinatesEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCheckSubordinatesEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: slot 2 (ll_search) first, then slot 3, slot 5
        // (sidebar), slot 4 and slot 1 (top_bar).
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.teltavia.common_core.utils.sortlist.SideBar) bindings[5], (android.widget.TextView) bindings[4], (com.teltavia.common_core.widget.TopBar) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Resets the all-ones flags left by the field initializer to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables, any id is accepted and its value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed, so the binding is never marked dirty by a
        // field change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings turns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
