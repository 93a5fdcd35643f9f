/*
 * Gives BaseActivity the activity_main layout; every other behaviour comes from the base class.
 */
package com.teltavia.module_chat;

import com.teltavia.common_core.ui.activity.BaseActivity;

public final class MainActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
