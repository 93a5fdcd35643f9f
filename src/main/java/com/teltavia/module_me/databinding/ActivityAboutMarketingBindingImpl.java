/*
 * Concrete binding for activity_about_marketing that has no layout variables or expressions. At
 * construction, the static id table tells mapBindings which array slot receives each view found
 * under the root. The constructor then hands those slots to the parent's typed fields. The
 * dirty-flag methods only record whether a rebind is pending, and executeBindings has nothing to
 * apply beyond clearing the flag.
 */
package com.teltavia.module_me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_me.R;

public class ActivityAboutMarketingBindingImpl extends ActivityAboutMarketingBinding {

    /**
     * Null because the layout includes no other layouts whose bindings must be mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root layout, so
        // the ids use slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.pv_update, 5);
        sViewsWithIds.put(R.id.pv_tel, 6);
        sViewsWithIds.put(R.id.pv_yhxy, 7);
        sViewsWithIds.put(R.id.pv_ysxy, 8);
        sViewsWithIds.put(R.id.tv_icp, 9);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityAboutMarketingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root plus the nine ids above; it must cover every slot index used in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityAboutMarketingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 6 (pv_tel) fills
        // pvTel, the second view parameter, while slot 5 (pv_update) fills the third.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (com.teltavia.common_core.widget.PersonalCustomView) bindings[6], (com.teltavia.common_core.widget.PersonalCustomView) bindings[5], (com.teltavia.common_core.widget.PersonalCustomView) bindings[7], (com.teltavia.common_core.widget.PersonalCustomView) bindings[8], (com.teltavia.common_core.widget.TopBar) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer set the flags to all ones after super returned; this sets them to
        // 1 and schedules a rebind.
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
     * No variables exist, so the value is ignored and true is returned for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flags makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
