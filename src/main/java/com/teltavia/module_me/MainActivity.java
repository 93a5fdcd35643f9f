/*
 * Activity that gives BaseActivity the activity_main layout id and adds nothing to initView beyond
 * the base setup.
 */
package com.teltavia.module_me;

import android.os.Bundle;

import com.teltavia.common_core.ui.activity.BaseActivity;

import org.jetbrains.annotations.Nullable;

public final class MainActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }
}
