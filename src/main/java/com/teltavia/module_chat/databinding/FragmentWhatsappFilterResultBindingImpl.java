/*
 * Builds the concrete binding for fragment_whatsapp_filter_result. The constructor collects the
 * two views with IDs plus the root into an array and passes them up to the parent's fields. With
 * no variables bound, only a pending-rebind flag is kept: set by invalidateAll, cleared by
 * executeBindings, and read by hasPendingBindings.
 */
package com.teltavia.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_chat.R;

public class FragmentWhatsappFilterResultBindingImpl extends FragmentWhatsappFilterResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the lookup array is the root FrameLayout; the refresh layout is slot 1 and the
     * list is slot 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWhatsappFilterResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWhatsappFilterResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects recyclerView first, so bindings[2] comes before bindings[1].
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, replacing its all-ones initial value, and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write and the clear in executeBindings mutually exclusive.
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
        // The arguments are ignored and true is returned for any ID.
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
            // Nothing is bound, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
