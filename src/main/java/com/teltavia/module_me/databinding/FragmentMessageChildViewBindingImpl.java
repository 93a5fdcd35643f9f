/*
 * Builds the concrete binding for fragment_message_child_view. The constructor maps the inflated
 * views into a three-slot array, hands slots 1 and 2 to the superclass fields and keeps slot 0 as
 * the root LinearLayout. The layout binds no variables or expressions, so the binding cycle only
 * tracks a dirty flag that invalidateAll sets and executeBindings clears. Each access to that flag
 * synchronizes on the instance.
 */
package com.teltavia.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.module_me.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FragmentMessageChildViewBindingImpl extends FragmentMessageChildViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starting at -1 (all bits set) makes hasPendingBindings report true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers index the array built by mapBindings. Slot 0 is the root, which is
        // why the size passed below is 3.
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.swiper_recycler_view, 2);
    }

    public FragmentMessageChildViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
        // Returns true for any variable id and stores nothing.
        return true;
    }

    private FragmentMessageChildViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
