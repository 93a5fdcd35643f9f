/*
 * Backs the binding for fragment_select_recipient_layout. The constructor collects the root
 * LinearLayout and the two RecyclerViews into a three-slot array via mapBindings, then passes them
 * to the superclass in its parameter order. The layout declares no variables or observable fields.
 * For that reason, setVariable accepts any id without storing it, onFieldChange returns false, and
 * the only state is a dirty flag.
 */
package com.teltavia.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.module_me.R;

public class FragmentSelectRecipientLayoutBindingImpl extends FragmentSelectRecipientLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so a new binding counts as pending until executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_top, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public FragmentSelectRecipientLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                this.mDirtyFlags = 0L;
            }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting 1 under the lock and then calling requestRebind outside it queues a
                // pass, which executeBindings will clear.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private FragmentSelectRecipientLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
            // bindings[2] is recycler_view and bindings[1] is rv_top, following the slot map in
            // the static block.
            super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
