/*
 * Shows one FocusOnInquiryFragment under a two-tab bar, employee and then department. Launch
 * Intent extras are copied into fields by initIntentData, with "" for a missing string and 0 for a
 * missing permission type. initView builds the fragment from those fields, giving it the starting
 * TopBarBean through its constructor, and adds it to fl_parent. It then creates the tabs, whose
 * later selections send the chosen bean to the fragment. Activity results are passed on to the
 * fragment.
 */
package com.teltavia.module_dashboard.dashboard;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;
import com.teltavia.common_core.bean.TopBarBean;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.ui.activity.BaseVmDbActivity;
import com.teltavia.module_dashboard.R;
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel;
import com.teltavia.module_dashboard.databinding.ActivityFocusOnInquiryBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FocusOnInquiryActivity extends BaseVmDbActivity<DashBoardViewModel, ActivityFocusOnInquiryBinding> {
    @NotNull
    private String currency = "";
    private int mPermissionType = 0;
    @NotNull
    private String startDateTime = "";
    @NotNull
    private String endDateTime = "";
    /**
     * Created in initFragment; tab changes and activity results reach the fragment through this
     * field.
     */
    @Nullable
    private FocusOnInquiryFragment fragment;
    /**
     * 选中的部门或员工集合
     */
    @Nullable
    private Serializable selectAccounts;

    /**
     * 默认选中员工
     */
    private int SELECT_INDEX = 0;

    @NotNull
    private String showTopTime = "";

    @NotNull
    private String showTopName = "";

    /**
     * A new list is built on every call, in the same order the tabs are added: employee at 0,
     * department at 1.
     */
    private final List<TopBarBean> getTopBarList() {
        List<TopBarBean> list = new ArrayList<>();
        list.add(new TopBarBean(CommonUtilKt.resStr(R.string.employee), "2", "", "", true));
        list.add(new TopBarBean(CommonUtilKt.resStr(R.string.department), "1", "", "", true));
        return list;
    }

    public FocusOnInquiryActivity() {
        super();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_focus_on_inquiry;
    }

    /**
     * 初始化Fragment
     */
    private final void initFragment() {
        TopBarBean beanSelect = getTopBarList().get(SELECT_INDEX);
        // The starting bean goes in through the constructor, not the arguments Bundle, so only the
        // values below travel in the arguments.
        fragment = new FocusOnInquiryFragment(beanSelect);
        Bundle arg = new Bundle();
        arg.putString("currency", currency);
        arg.putInt("permissionType", mPermissionType);
        arg.putString("startDateTime", startDateTime);
        arg.putString("endDateTime", endDateTime);
        arg.putString("showTopTime", showTopTime);
        arg.putString("showTopName", showTopName);
        // The selectAccounts key is written only when the Intent carried it.
        if (selectAccounts != null) arg.putSerializable("selectAccounts", selectAccounts);
        if (fragment != null) fragment.setArguments(arg);
        // Adds the fragment to fl_parent; this relies on initIntentData having filled the fields
        // first.
        if (fragment != null) getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, fragment).commit();
    }


    @Override public void initIntentData(@Nullable Bundle bundle) {
        super.initIntentData(bundle);
        // Each missing string extra falls back to "", so fields such as showTopTime never hold
        // null.
        String currencyStr = getIntent().getStringExtra("currency");
        if (currencyStr == null) currencyStr = "";
        currency = currencyStr;
        mPermissionType = getIntent().getIntExtra("permissionType", 0);
        String startDateTimeStr = getIntent().getStringExtra("startDateTime");
        if (startDateTimeStr == null) startDateTimeStr = "";
        startDateTime = startDateTimeStr;
        String endDateTimeStr = getIntent().getStringExtra("endDateTime");
        if (endDateTimeStr == null) endDateTimeStr = "";
        endDateTime = endDateTimeStr;
        String showTopTimeStr = getIntent().getStringExtra("showTopTime");
        if (showTopTimeStr == null) showTopTimeStr = "";
        showTopTime = showTopTimeStr;

        String showTopNameStr = getIntent().getStringExtra("showTopName");
        if (showTopNameStr == null) showTopNameStr = "";
        showTopName = showTopNameStr;

        // Stays null when absent, which makes initFragment skip the key.
        selectAccounts = getIntent().getSerializableExtra("selectAccounts");
    }

    private final void initViewPager() {
        List<TopBarBean> tabList = getTopBarList();
        // The tab bar scrolls only past 4 tabs; with two it stays fixed.
        if (tabList.size() > 4) {
            getMDataBinding().tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            getMDataBinding().tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        for (TopBarBean bean : tabList) {
            TabLayout tabLayout = getMDataBinding().tabLayout;
            Tab newTab = getMDataBinding().tabLayout.newTab();
            newTab.setText(bean.getName());
            tabLayout.addTab(newTab);
        }
        // TabLayout marks the first added tab selected before this listener exists, so only later
        // changes reach the fragment.
        getMDataBinding().tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(@Nullable Tab tab) {
                if (tab == null) return;
                // Position indexes the rebuilt list; tapping the second tab sends the department
                // bean.
                TopBarBean bean = getTopBarList().get(tab.getPosition());
                if (fragment != null) {
                    FocusOnInquiryActivity.this.fragment.showPersonView(bean, true);
                }
            }

            @Override
            public void onTabUnselected(@Nullable Tab tab) {
            }

            @Override
            public void onTabReselected(@Nullable Tab tab) {
            }
        });
        Tab tab = getMDataBinding().tabLayout.getTabAt(SELECT_INDEX);
        if (tab != null) tab.select();
    }

    @Override public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The fragment is created first, since the tab listener calls into it.
        initFragment();
        initViewPager();

    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded unchanged, whatever the request code.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
