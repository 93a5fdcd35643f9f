/*
 * Concrete binding for layout activity_follow_up_info, whose root is a RelativeLayout holding
 * thirty identified child views; it declares no variables. The id table assigns slots 1 to 30, and
 * mapBindings fills a 31-slot array from the inflated tree. The private constructor casts each
 * slot to the type its superclass parameter needs and passes the slots in that parameter order. It
 * then keeps slot 0 as the root and marks the binding dirty with a requested rebind, which
 * executeBindings answers by only clearing the flag.
 */
package com.teltavia.module_customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_customer.R;

public class ActivityFollowUpInfoBindingImpl extends ActivityFollowUpInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers set the indices used by the casts below, so ids, numbers and casts
        // must stay in step; for example tv_name gets 9, and slot 9 is cast to AppCompatTextView
        // for the tvName parameter.
        sViewsWithIds.put(R.id.mergerStatus, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.smartRefreshLayout, 3);
        sViewsWithIds.put(R.id.consecutiveLayout, 4);
        sViewsWithIds.put(R.id.view_top, 5);
        sViewsWithIds.put(R.id.cs_parent, 6);
        sViewsWithIds.put(R.id.tv_head, 7);
        sViewsWithIds.put(R.id.iv_pic, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_create_time, 10);
        sViewsWithIds.put(R.id.ll_glkh, 11);
        sViewsWithIds.put(R.id.tv_glkh, 12);
        sViewsWithIds.put(R.id.tv_glkh_name, 13);
        sViewsWithIds.put(R.id.ll_follow_, 14);
        sViewsWithIds.put(R.id.tv_follow_way, 15);
        sViewsWithIds.put(R.id.tv_follow_time, 16);
        sViewsWithIds.put(R.id.tv_content, 17);
        sViewsWithIds.put(R.id.ll_pic_view, 18);
        sViewsWithIds.put(R.id.tv_pic_position, 19);
        sViewsWithIds.put(R.id.record_recycler_view, 20);
        sViewsWithIds.put(R.id.ll_file_view, 21);
        sViewsWithIds.put(R.id.tv_file_position, 22);
        sViewsWithIds.put(R.id.record_file_recycler_view, 23);
        sViewsWithIds.put(R.id.tv_location, 24);
        sViewsWithIds.put(R.id.tv_comments, 25);
        sViewsWithIds.put(R.id.view_comments_line, 26);
        sViewsWithIds.put(R.id.recycler_view_comments, 27);
        sViewsWithIds.put(R.id.view_bottom, 28);
        sViewsWithIds.put(R.id.iv_top_bottom, 29);
        sViewsWithIds.put(R.id.ll_bottom_comments, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFollowUpInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is slot 30 plus the root at slot 0; a smaller size would leave no room for the last
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityFollowUpInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4 comes first
        // (consecutiveLayout), then 6, 8, 29 and so on.
        super(bindingComponent, root, 0
            , (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (com.teltavia.common_core.widget.ConsecutiveLinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (com.teltavia.common_core.widget.ConsecutiveLinearLayout) bindings[18]
            , (com.teltavia.common_core.widget.MergerStatus) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.teltavia.common_core.widget.TopBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[5]
            );
        // Slot 0 is the root, and this cast requires the layout's root element to be a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because no variables exist; 1 means a rebind is pending.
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
        // Any id is accepted and the value discarded, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local count 0), so nothing here causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flag makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
