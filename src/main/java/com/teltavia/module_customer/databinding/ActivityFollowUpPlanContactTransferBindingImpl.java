package com.teltavia.module_customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.R;

/**
 * Binds activity_follow_up_plan_contact_transfer, which declares no variables. Slot 0 is the root
 * LinearLayout; the id'd views take slots 1 to 6.
 */
public class ActivityFollowUpPlanContactTransferBindingImpl extends ActivityFollowUpPlanContactTransferBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.sidebar, 3);
        sViewsWithIds.put(R.id.text_dialog, 4);
        sViewsWithIds.put(R.id.tv_right, 5);
        sViewsWithIds.put(R.id.tv_top_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ActivityFollowUpPlanContactTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFollowUpPlanContactTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.teltavia.common_core.utils.sortlist.SideBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
