/*
 * Concrete binding for activity_new_add_customer. A static table gives each of the five id'd views
 * a fixed slot, and mapBindings fills an array from the inflated tree by that table. The private
 * constructor hands the slots to the parent's fields. The layout binds no variables or observable
 * fields, so the dirty-flag cycle only tracks whether a rebind is pending. invalidateAll sets a
 * flag and requests a rebind, executeBindings clears it, and all flag access is synchronized on
 * this.
 */
package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.widget.CrmOcrBottomMoveView;

public class ActivityNewAddCustomerBindingImpl extends ActivityNewAddCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 of the bindings array holds the root
        // LinearLayout; a changed number must match the index read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.dtv_input_more, 4);
        sViewsWithIds.put(R.id.ocr_view, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNewAddCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers the root in slot 0 plus slots 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNewAddCustomerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched. Casts follow the slot table,
        // for example bindings[4] is dtv_input_more and goes to dtvInputMore.
        super(bindingComponent, root, 0
            , (DrawableTextView) bindings[4]
            , (CrmOcrBottomMoveView) bindings[5]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (TopBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root so later
        // lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at construction so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, as the single "rebind needed" flag.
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
            // No variables exist here, so every id reports success without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does, since no views take bound values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
