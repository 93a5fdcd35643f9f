/*
 * Wires the follow-up layout's twenty-four identified views into
 * ActivityCustomerFollowUpNewBinding. The static table gives each view id a slot, and mapBindings
 * fills a 25-slot array starting from the root. The private constructor casts each slot and passes
 * it in the superclass's parameter order, then marks the binding dirty. There are no variables or
 * observed fields, so setVariable, onFieldChange and executeBindings only keep the dirty-flag
 * bookkeeping consistent.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import com.teltavia.module_customer.R;

public class ActivityCustomerFollowUpNewBindingImpl extends ActivityCustomerFollowUpNewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // This table lists slots 1 to 24. Slot 0 is the root LinearLayout, which makes the array
        // length 25. For example, R.id.cs_location maps to 18, and bindings[18] is cast to
        // ConstraintLayout and becomes the csLocation field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.nested_scrollView, 2);
        sViewsWithIds.put(R.id.ctv_company_name, 3);
        sViewsWithIds.put(R.id.ctv_follow_up_time, 4);
        sViewsWithIds.put(R.id.ctv_communication_channel, 5);
        sViewsWithIds.put(R.id.ll_clinch_deal_info, 6);
        sViewsWithIds.put(R.id.tv_follow_info, 7);
        sViewsWithIds.put(R.id.tv_text_index, 8);
        sViewsWithIds.put(R.id.et_input_view, 9);
        sViewsWithIds.put(R.id.view_bottom_line, 10);
        sViewsWithIds.put(R.id.ll_pic, 11);
        sViewsWithIds.put(R.id.tv_pic, 12);
        sViewsWithIds.put(R.id.recycler_view_pic, 13);
        sViewsWithIds.put(R.id.ll_file, 14);
        sViewsWithIds.put(R.id.tv_file, 15);
        sViewsWithIds.put(R.id.scrollView_file, 16);
        sViewsWithIds.put(R.id.recycler_view_file, 17);
        sViewsWithIds.put(R.id.cs_location, 18);
        sViewsWithIds.put(R.id.tv_wz, 19);
        sViewsWithIds.put(R.id.tv_location, 20);
        sViewsWithIds.put(R.id.iv_location_closed, 21);
        sViewsWithIds.put(R.id.iv_phone, 22);
        sViewsWithIds.put(R.id.iv_file, 23);
        sViewsWithIds.put(R.id.iv_location, 24);
    }

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerFollowUpNewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 25 must stay one more than the highest slot in sViewsWithIds, or slot 24
        // (R.id.iv_location) would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityCustomerFollowUpNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not slot numbers. For example,
        // ctvCommunicationChannel comes from slot 5 and is passed before ctvCompanyName from slot
        // 3, so a new view must be placed by parameter position.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (com.teltavia.common_core.widget.CustomCommonView) bindings[5]
                , (com.teltavia.common_core.widget.CustomCommonView) bindings[3]
                , (com.teltavia.common_core.widget.CustomCommonView) bindings[4]
                , (android.widget.EditText) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (android.widget.ImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.core.widget.NestedScrollView) bindings[16]
                , (com.teltavia.common_core.widget.TopBar) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[19]
                , (android.view.View) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty from construction, so hasPendingBindings reports true until
        // executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag in use. It overwrites the all-ones initial value, and any
            // non-zero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id is accepted and the value is ignored, so a caller can never tell that a
        // variable was not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so clearing the flag is the whole of a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
