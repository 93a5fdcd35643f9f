/*
 * Concrete binding for fragment_main_whatsapp. The public constructor walks the inflated tree once
 * with mapBindings, using the id table from the static block to put each view in its slot. It then
 * passes the slots to the superclass in that class's field order. With no variables or
 * observables, the dirty flags reduce to one bit: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and setVariable and onFieldChange have nothing to act on.
 */
package com.teltavia.module_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_chat.R;

/**
 * Binds fragment_main_whatsapp, which declares no variables. Slot 0 is the root LinearLayout; the
 * views with ids take slots 1 to 11 in layout order.
 */
public class FragmentMainWhatsappBindingImpl extends FragmentMainWhatsappBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes into the array that mapBindings returns;
        // slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.ll_account, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.v_red_dot, 6);
        sViewsWithIds.put(R.id.iv_add, 7);
        sViewsWithIds.put(R.id.iv_filter, 8);
        sViewsWithIds.put(R.id.tv_no_login, 9);
        sViewsWithIds.put(R.id.smartRefreshLayout, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public FragmentMainWhatsappBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root plus the eleven views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMainWhatsappBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameter order, so ivAdd, in slot 7, goes first
        // and llTop, in slot 1, goes sixth; a wrong index would cast the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so the tag is cleared before
        // setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the layout dirty so the first executeBindings pass runs.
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
            // Any nonzero value, including the starting -1, counts as pending.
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
        // No observable fields are registered, because the local field count is 0, so no change
        // ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Synchronized like invalidateAll, so a flag set on another thread is not lost between the
        // two.
        synchronized(this) {
            // Nothing is bound to the views, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
