/*
 * Binds the inflated activity_setting tree to its seven view fields, for a layout with no
 * variables or expressions. mapBindings places the root in slot 0 and the id'd views in slots 1 to
 * 7. The private constructor casts those slots, tags the root and calls invalidateAll. That sets
 * mDirtyFlags to 1 and requests a rebind. executeBindings, when it runs, only sets the flags back
 * to 0, and hasPendingBindings reads them. Every access to the flags holds the instance lock.
 */
package com.teltavia.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_me.R;

/**
 * Binds activity_setting, which declares no variables. Slot 0 is the root LinearLayout; the id'd
 * views take slots 1 to 7.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * No include tags in this layout, so there is nothing nested to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The ids are listed in slot order; the values 1 to 7 must match the casts in the private
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pv_about_xpy, 1);
        sViewsWithIds.put(R.id.pv_account_zx, 2);
        sViewsWithIds.put(R.id.pv_check_language, 3);
        sViewsWithIds.put(R.id.pv_clear_cache, 4);
        sViewsWithIds.put(R.id.pv_default_map, 5);
        sViewsWithIds.put(R.id.tv_domain, 6);
        sViewsWithIds.put(R.id.tv_logout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 all cast to PersonalCustomView, so only sViewsWithIds keeps them apart; a
        // mix-up there would still cast without error. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.PersonalCustomView) bindings[1]
            , (com.teltavia.common_core.widget.PersonalCustomView) bindings[2]
            , (com.teltavia.common_core.widget.PersonalCustomView) bindings[3]
            , (com.teltavia.common_core.widget.PersonalCustomView) bindings[4]
            , (com.teltavia.common_core.widget.PersonalCustomView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so a scheduled rebind pass finds every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variables: one bit stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        // Defers the work to a later executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a bit is set, e.g. 1 straight after construction, until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and drops the value, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field exists, so this never reports a change.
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
