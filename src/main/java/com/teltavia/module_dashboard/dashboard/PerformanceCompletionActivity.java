/*
 * Shows one PerformanceCompletionFragment under a two-tab bar, employee and then department.
 * initIntentData copies the launch Intent extras into fields, using "" for missing strings and 0
 * for a missing permission type, and here it also guards against a null Intent when reading the
 * permission type. initView builds the fragment with the starting TopBarBean and an arguments
 * Bundle made from those fields, adds it to fl_parent, and then builds the tabs. A tab change
 * sends the matching bean to the fragment, and activity results are passed on to it.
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
import com.teltavia.module_dashboard.databinding.ActivityPerformanceCompletionBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PerformanceCompletionActivity extends BaseVmDbActivity<DashBoardViewModel, ActivityPerformanceCompletionBinding> {
    @NotNull
    private String currency = "";
    private int mPermissionType = 0;
    @NotNull
    private String startDateTime = "";
    @NotNull
    private String endDateTime = "";
    /**
     * Created in initFragment; tab changes and activity results reach the fragment only through
     * this field.
     */
    @Nullable
    private PerformanceCompletionFragment fragment;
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
     * Returns a fresh list each time, employee at index 0 and department at 1, which the tabs and
     * SELECT_INDEX both follow.
     */
    private final List<TopBarBean> getTopBarList() {
        List<TopBarBean> list = new ArrayList<>();
        list.add(new TopBarBean(CommonUtilKt.resStr(R.string.employee), "2", "", "", true));
        list.add(new TopBarBean(CommonUtilKt.resStr(R.string.department), "1", "", "", true));
        return list;
    }

    public PerformanceCompletionActivity() {
        super();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_performance_completion;
    }

    /**
     * 初始化Fragment
     */
    private final void initFragment() {
        TopBarBean beanSelect = getTopBarList().get(SELECT_INDEX);
        // The starting bean is passed through the constructor; the Bundle carries only the launch
        // values.
        fragment = new PerformanceCompletionFragment(beanSelect);
        Bundle arg = new Bundle();
        arg.putString("currency", currency);
        arg.putInt("permissionType", mPermissionType);
        arg.putString("startDateTime", startDateTime);
        arg.putString("endDateTime", endDateTime);
        arg.putString("showTopTime", showTopTime);
        arg.putString("showTopName", showTopName);
        // Written only when the Intent supplied selectAccounts, so the key may be missing from the
        // arguments.
        if (selectAccounts != null) arg.putSerializable("selectAccounts", selectAccounts);
        if (fragment != null) fragment.setArguments(arg);
        // Adds the fragment to fl_parent; the fields it reads must already be set by
        // initIntentData.
        if (fragment != null) getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, fragment).commit();
    }


    @Override public void initIntentData(@Nullable Bundle bundle) {
        super.initIntentData(bundle);
        Intent intent = this.getIntent();
        // A missing currency extra becomes "", keeping the @NotNull field non-null.
        String value = intent.getStringExtra("currency");
        if (value == null) {
            value = "";
        }

        this.currency = value;
        Intent permissionIntent = this.getIntent();
        int permissionType;
        // Only this read checks the Intent for null; in that case, or when the extra is absent,
        // the permission type is 0.
        if (permissionIntent != null) {
            permissionType = permissionIntent.getIntExtra("permissionType", 0);
        } else {
            permissionType = 0;
        }

        this.mPermissionType = permissionType;
        intent = this.getIntent();
        value = intent.getStringExtra("startDateTime");
        if (value == null) {
            value = "";
        }

        this.startDateTime = value;
        intent = this.getIntent();
        value = intent.getStringExtra("endDateTime");
        if (value == null) {
            value = "";
        }

        this.endDateTime = value;
        intent = this.getIntent();
        value = intent.getStringExtra("showTopTime");
        if (value == null) {
            value = "";
        }

        this.showTopTime = value;
        intent = this.getIntent();
        // Read before showTopName, but the order of these reads has no effect; this field stays
        // null when the extra is absent.
        this.selectAccounts = intent.getSerializableExtra("selectAccounts");
        intent = this.getIntent();
        value = intent.getStringExtra("showTopName");
        if (value == null) {
            value = "";
        }

        this.showTopName = value;
    }

    private final void initViewPager() {
        List<TopBarBean> tabList = getTopBarList();
        // Tabs scroll only past 4; the two here use fixed mode.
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
        // The first tab is already selected by TabLayout before this listener is added, so the
        // starting bean comes from initFragment rather than from here.
        getMDataBinding().tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(@Nullable Tab tab) {
                if (tab == null) return;
                // Tab position indexes the same list order, so position 0 sends the employee bean.
                TopBarBean bean = getTopBarList().get(tab.getPosition());
                if (fragment != null) {
                    PerformanceCompletionActivity.this.fragment.showPersonView(bean, true);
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
        // The fragment is created before the tabs so the listener has a target.
        initFragment();
        initViewPager();

    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // Every result is forwarded to the fragment, whatever its request code.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
