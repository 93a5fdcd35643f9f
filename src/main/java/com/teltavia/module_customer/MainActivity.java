/*
 * Hosts the customer screen by giving the base activity its layout and then adding a
 * MainCustomerFragment into the container with id fl.
 */
package com.teltavia.module_customer;

import android.os.Bundle;

import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_customer.customer.MainCustomerFragment;

import org.jetbrains.annotations.Nullable;

public final class MainActivity extends BaseActivity {


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(R.id.fl, new MainCustomerFragment()).commit();
    }


    @Override
    public int getLayoutId() {
        // This layout must contain the view with id fl that initView adds the fragment to.
        return R.layout.activity_main;
    }


}
