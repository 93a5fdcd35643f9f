/*
 * Concrete binding for the customer filter layout. A static table gives each view ID a slot,
 * mapBindings walks the root view and fills a 10-entry array (slot 0 is the root LinearLayout,
 * slots 1 to 9 are the views with IDs), and the private constructor hands those slots to the
 * superclass fields. The layout has no variables or observed fields, so the dirty flag only
 * records whether a rebind is pending, and executeBindings just clears it.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_customer.R;

public class ActivityCustomerFilterBindingImpl extends ActivityCustomerFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read in the private constructor; for example
        // R.id.cv_city_country maps to 5, and bindings[5] becomes cvCityCountry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.cv_head, 2);
        sViewsWithIds.put(R.id.cv_customer_type, 3);
        sViewsWithIds.put(R.id.cv_customer_star, 4);
        sViewsWithIds.put(R.id.cv_city_country, 5);
        sViewsWithIds.put(R.id.cv_product, 6);
        sViewsWithIds.put(R.id.cv_size_of, 7);
        sViewsWithIds.put(R.id.tv_reset, 8);
        sViewsWithIds.put(R.id.tv_ok, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is the highest slot, 9, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because no observable is tracked, which is also why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.teltavia.common_core.widget.CustomFilterItemView) bindings[5]
            , (com.teltavia.common_core.widget.CustomFilterItemView) bindings[4]
            , (com.teltavia.common_core.widget.CustomFilterItemView) bindings[3]
            , (com.teltavia.common_core.widget.CustomFilterItemView) bindings[2]
            , (com.teltavia.common_core.widget.CustomFilterItemView) bindings[6]
            , (com.teltavia.common_core.widget.CustomFilterItemView) bindings[7]
            , (com.teltavia.common_core.widget.TopBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 1; any nonzero value makes
                // hasPendingBindings report true until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock as the writers, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any ID is accepted and the value is not stored.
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
            // With nothing to bind, clearing the flag is the whole pass; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
