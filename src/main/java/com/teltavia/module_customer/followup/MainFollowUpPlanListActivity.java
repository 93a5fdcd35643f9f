/*
 * Hosts one MainFollowUpPlanListFragment in the fl_parent container and hands it the launch
 * arguments. initView reads the Bundle stored under the extra key followUpPlanList and sets it,
 * unchanged, as the fragment's arguments. Activity results received here are then passed on to
 * that same fragment instance.
 */
package com.teltavia.module_customer.followup;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.followup.fragment.MainFollowUpPlanListFragment;

import org.jetbrains.annotations.Nullable;

/**
 * Callers reach this screen through ARouter with this exact path, which starts with a capital M
 * unlike the other list screens, and should put the arguments in a bundle under followUpPlanList.
 */
@Route(path = "/module_customer/MainFollowUpPlanListActivity")
public final class MainFollowUpPlanListActivity extends BaseActivity {

    @Nullable
    private MainFollowUpPlanListFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_follow_up_plan_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Null when the intent has no followUpPlanList bundle, in which case the fragment gets
        // null arguments.
        Bundle mBundle = this.getIntent().getBundleExtra("followUpPlanList");
        this.fragment = new MainFollowUpPlanListFragment();
        this.fragment.setArguments(mBundle);
        MainFollowUpPlanListFragment currentFragment = this.fragment;
        if (currentFragment != null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_parent, currentFragment)
                    .commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding depends on initView having run, since that is the only place the field is
        // set.
        MainFollowUpPlanListFragment currentFragment = this.fragment;
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
