/*
 * Shows one EmployeeResourceFragment under a two-tab bar, employee first and then department.
 * initIntentData copies the launch Intent extras into fields, using "" for a missing string and 0
 * for a missing permission type. initView then builds the fragment from those fields and adds it
 * to fl_parent before it creates the tabs. Each tab change looks up the matching TopBarBean and
 * hands it to the fragment, and activity results are passed on to the fragment as well.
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
import com.teltavia.module_dashboard.databinding.ActivityEmployeeResourceBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmployeeResourceActivity extends BaseVmDbActivity<DashBoardViewModel, ActivityEmployeeResourceBinding> {
    @NotNull
    private String currency = "";
    private int mPermissionType = 0;
    @NotNull
    private String startDateTime = "";
    @NotNull
    private String endDateTime = "";
    /**
     * Set in initFragment; the tab listener and onActivityResult reach the fragment only through
     * this field.
     */
    @Nullable
    private EmployeeResourceFragment fragment;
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
     * Builds a fresh list on each call, so index 0 is always the employee bean and index 1 the
     * department bean; tab positions and SELECT_INDEX both index into this order.
     */
    private final List<TopBarBean> getTopBarList() {
        List<TopBarBean> list = new ArrayList<>();
        list.add(new TopBarBean(CommonUtilKt.resStr(R.string.employee), "2", "", "", true));
        list.add(new TopBarBean(CommonUtilKt.resStr(R.string.department), "1", "", "", true));
        return list;
    }

    public EmployeeResourceActivity() {
        super();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_employee_resource;
    }

    /**
     * 初始化Fragment
     */
    private final void initFragment() {
        TopBarBean beanSelect = getTopBarList().get(SELECT_INDEX);
        fragment = new EmployeeResourceFragment();
        Bundle arg = new Bundle();
        arg.putString("currency", currency);
        arg.putInt("permissionType", mPermissionType);
        arg.putString("startDateTime", startDateTime);
        arg.putString("endDateTime", endDateTime);
        arg.putString("showTopTime", showTopTime);
        arg.putString("showTopName", showTopName);
        // The starting bean travels in the arguments as a Parcelable; with SELECT_INDEX 0 it is
        // the employee entry.
        arg.putParcelable("topBarBean",beanSelect);
        // The key is left out when no selectAccounts extra arrived, so the fragment finds it
        // absent rather than null.
        if (selectAccounts != null) arg.putSerializable("selectAccounts", selectAccounts);
        if (fragment != null) fragment.setArguments(arg);
        // Each call adds another fragment to fl_parent, and initView is the only caller shown.
        if (fragment != null) getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, fragment).commit();
    }


    @Override public void initIntentData(@Nullable Bundle bundle) {
        super.initIntentData(bundle);
        // A missing string extra becomes "", so the @NotNull fields never hold null; an Intent
        // without endDateTime leaves endDateTime as "".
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

        // Unlike the strings, this stays null when the extra is missing.
        selectAccounts = getIntent().getSerializableExtra("selectAccounts");
    }

    private final void initViewPager() {
        List<TopBarBean> tabList = getTopBarList();
        // More than 4 tabs would scroll; the two built here use fixed mode.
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
        // The listener is attached after the tabs are added, and TabLayout selects the first added
        // tab by itself, so that first selection never reaches this listener; the fragment gets
        // its starting bean from initFragment instead.
        getMDataBinding().tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(@Nullable Tab tab) {
                if (tab == null) return;
                // The tab position maps straight into the list, so position 1 yields the
                // department bean for the fragment to show.
                TopBarBean bean = getTopBarList().get(tab.getPosition());
                if (fragment != null) {
                    EmployeeResourceActivity.this.fragment.showPersonView(bean, true);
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
        // The fragment has to exist before the tabs are wired, because the listener forwards to
        // it.
        initFragment();
        initViewPager();

    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is handed on to the fragment.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
