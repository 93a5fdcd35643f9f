/*
 * Binds the main dashboard fragment layout to typed view references and keeps a one-bit dirty flag
 * for Android data binding's rebind cycle. The public constructor has mapBindings walk the root
 * view and fill a 21-slot array from sViewsWithIds. The private constructor then casts each slot
 * into the superclass view arguments. invalidateAll sets the flag and schedules a rebind,
 * hasPendingBindings tests it and executeBindings clears it, so a rebind changes no view.
 */
package com.teltavia.module_dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.module_dashboard.R;

public class FragmentMainDashboardBindingImpl extends FragmentMainDashboardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so the ids take 1 through 20, and sIncludes is null because no included
        // layouts are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_head, 1);
        sViewsWithIds.put(R.id.iv_online, 2);
        sViewsWithIds.put(R.id.ll_company_name, 3);
        sViewsWithIds.put(R.id.tv_company_name, 4);
        sViewsWithIds.put(R.id.iv_triangle_down, 5);
        sViewsWithIds.put(R.id.topView, 6);
        sViewsWithIds.put(R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(R.id.consecutiveLayout, 8);
        sViewsWithIds.put(R.id.board_briefing_view, 9);
        sViewsWithIds.put(R.id.board_performance_view, 10);
        sViewsWithIds.put(R.id.board_inquiry_view, 11);
        sViewsWithIds.put(R.id.board_employee_res_view, 12);
        sViewsWithIds.put(R.id.board_whats_app_view, 13);
        sViewsWithIds.put(R.id.board_follow_up_view, 14);
        sViewsWithIds.put(R.id.board_funnel_view, 15);
        sViewsWithIds.put(R.id.board_clue_chat_view, 16);
        sViewsWithIds.put(R.id.board_inquiry_chat_view, 17);
        sViewsWithIds.put(R.id.tab_layout, 18);
        sViewsWithIds.put(R.id.custom_view_pager, 19);
        sViewsWithIds.put(R.id.dtv_all_ranking, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMainDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root at index 0 plus the 20 mapped ids. For example,
        // tv_company_name is put at 4, so the view found with that id lands in bindings[4] and
        // becomes the last argument to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMainDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to react to. Each cast must match the view's real type, or a ClassCastException is
        // thrown here.
        super(bindingComponent, root, 0
            , (com.teltavia.module_dashboard.widget.DashBoardBriefingStyle1View) bindings[9]
            , (com.teltavia.module_dashboard.widget.DashBoardMpChatView) bindings[16]
            , (com.teltavia.module_dashboard.widget.DashBoardEmployeeResourceStatisticsView) bindings[12]
            , (com.teltavia.module_dashboard.widget.DashBoardFollowUpView) bindings[14]
            , (com.teltavia.module_dashboard.widget.DashBoardFunnelView) bindings[15]
            , (com.teltavia.module_dashboard.widget.DashBoardMpChatView) bindings[17]
            , (com.teltavia.module_dashboard.widget.DashBoardFocusOnInquiryView) bindings[11]
            , (com.teltavia.module_dashboard.widget.DashBoardPerformanceCompletionView) bindings[10]
            , (com.teltavia.module_dashboard.widget.DashBoardWhatsAppView) bindings[13]
            , (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) bindings[8]
            , (com.teltavia.common_core.widget.CustomViewPager) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.dordevex.baselib.widget.DrawableTextView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (com.teltavia.module_dashboard.widget.DashBoardTopView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Field initializers have already set every bit of mDirtyFlags by now. This call narrows
        // it to bit 0 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag word consistent when invalidation and execution run on different
        // threads.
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
        // Stores nothing and returns true for every id and value, including null.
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
            // Clearing the flag is the whole rebind. hasPendingBindings then returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
