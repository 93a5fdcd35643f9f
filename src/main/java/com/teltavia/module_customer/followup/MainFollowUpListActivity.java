/*
 * Hosts one MainFollowUpListFragment in the fl_parent container and hands it the launch arguments.
 * initView takes the Bundle stored under the extra key followUpList and passes it unchanged as the
 * fragment's arguments, so what the caller put in that bundle reaches the fragment. Activity
 * results that arrive here are passed on to that same fragment instance.
 */
package com.teltavia.module_customer.followup;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.followup.fragment.MainFollowUpListFragment;

import org.jetbrains.annotations.Nullable;

/**
 * Callers reach this screen through ARouter with this exact path, and should put the fragment's
 * arguments in a bundle under followUpList.
 */
@Route(path = "/module_customer/mainFollowUpListActivity")
public final class MainFollowUpListActivity extends BaseActivity {

    @Nullable
    private MainFollowUpListFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_follow_up_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // If the intent carries no followUpList bundle, this is null and the fragment is created
        // with null arguments.
        Bundle mBundle = this.getIntent().getBundleExtra("followUpList");
        this.fragment = new MainFollowUpListFragment();
        this.fragment.setArguments(mBundle);
        MainFollowUpListFragment currentFragment = this.fragment;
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
        // The field is assigned only in initView, so a result that arrives before that call is not
        // forwarded.
        MainFollowUpListFragment currentFragment = this.fragment;
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
