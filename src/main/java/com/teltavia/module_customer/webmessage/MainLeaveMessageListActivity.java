/*
 * Hosts one MainLeaveMessageListFragment in the fl_parent container and gives it the launch
 * arguments. initView reads the Bundle stored under the extra key leaveMessage and sets it,
 * unchanged, as the fragment's arguments. Activity results received here are passed on to that
 * same fragment instance.
 */
package com.teltavia.module_customer.webmessage;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.webmessage.fragment.MainLeaveMessageListFragment;

import org.jetbrains.annotations.Nullable;

/**
 * Callers reach this screen through ARouter with this exact path, and should put the arguments in
 * a bundle under leaveMessage.
 */
@Route(path = "/module_customer/mainLeaveMessageListActivity")
public final class MainLeaveMessageListActivity extends BaseActivity {

    @Nullable
    private MainLeaveMessageListFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_leave_message_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing leaveMessage extra leaves this null, and the fragment then starts with null
        // arguments.
        Bundle mBundle = this.getIntent().getBundleExtra("leaveMessage");
        this.fragment = new MainLeaveMessageListFragment();
        this.fragment.setArguments(mBundle);
        MainLeaveMessageListFragment currentFragment = this.fragment;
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
        MainLeaveMessageListFragment currentFragment = this.fragment;
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
