/*
 * Hosts one MainInquiryListFragment in the fl_parent container and gives it the launch arguments.
 * initView reads the Bundle stored under the extra key inquiryList and sets it, unchanged, as the
 * fragment's arguments. Activity results received here are passed on to that same fragment
 * instance.
 */
package com.teltavia.module_customer.inquiry;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.inquiry.inquriyfragment.MainInquiryListFragment;

import org.jetbrains.annotations.Nullable;

/**
 * The route sits in the /module_clue group even though the class lives in module_customer, so
 * callers must use this exact path and put the arguments in a bundle under inquiryList.
 */
@Route(path = "/module_clue/mainInquiryListActivity")
public final class MainInquiryListActivity extends BaseActivity {

    @Nullable
    private MainInquiryListFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_inquiry_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing inquiryList extra leaves this null, and the fragment then starts with null
        // arguments.
        Bundle mBundle = this.getIntent().getBundleExtra("inquiryList");
        this.fragment = new MainInquiryListFragment();
        this.fragment.setArguments(mBundle);
        MainInquiryListFragment currentFragment = this.fragment;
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
        // The field is set only in initView, so results arriving before it ran are not forwarded.
        MainInquiryListFragment currentFragment = this.fragment;
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
