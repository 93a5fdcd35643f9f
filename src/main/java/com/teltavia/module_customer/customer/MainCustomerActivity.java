/*
 * Hosts MainCustomerFragment inside this activity, which is reachable through its router path.
 * initView passes the caller's "customer" bundle extra on as the fragment's arguments and adds the
 * fragment to the fl_parent container in one transaction.
 */
package com.teltavia.module_customer.customer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_customer.R;

import org.jetbrains.annotations.Nullable;

@Route(path = "/module_customer/mainCustomerActivity")
public final class MainCustomerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_customer;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // If the intent carries no such extra, the fragment receives null arguments.
        Bundle customer = getIntent().getBundleExtra("customer");
        Fragment fragment = new MainCustomerFragment();
        fragment.setArguments(customer);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_parent,fragment).commit();
    }
}
