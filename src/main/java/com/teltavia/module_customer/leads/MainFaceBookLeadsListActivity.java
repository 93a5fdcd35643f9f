/*
 * Hosts one MainFaceBookLeadsListFragment in the fl_parent container and gives it the launch
 * arguments. initView reads the Bundle stored under the extra key faceBookLeadsList and sets it,
 * unchanged, as the fragment's arguments. Activity results received here are passed on to that
 * same fragment instance.
 */
package com.teltavia.module_customer.leads;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.leads.fragment.MainFaceBookLeadsListFragment;

import org.jetbrains.annotations.Nullable;

@Route(path = "/module_customer/mainFacebookLeadsListActivity")
public final class MainFaceBookLeadsListActivity extends BaseActivity {

    @Nullable
    private MainFaceBookLeadsListFragment fragment;

    @Override
    public int getLayoutId() {
        // Uses the same layout as MainLeaveMessageListActivity, so changes to
        // activity_main_leave_message_list affect both screens, and it must keep the fl_parent
        // container.
        return R.layout.activity_main_leave_message_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Null when the intent has no faceBookLeadsList bundle, and the fragment then gets null
        // arguments.
        Bundle mBundle = this.getIntent().getBundleExtra("faceBookLeadsList");
        this.fragment = new MainFaceBookLeadsListFragment();
        this.fragment.setArguments(mBundle);
        MainFaceBookLeadsListFragment currentFragment = this.fragment;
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
        // Forwarding works only after initView, the single place the field is assigned.
        MainFaceBookLeadsListFragment currentFragment = this.fragment;
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
