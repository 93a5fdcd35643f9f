/*
 * Bare dashboard-module activity whose only member reports the activity_main layout.
 */
package com.teltavia.module_dashboard;

import com.teltavia.common_core.ui.activity.BaseActivity;

public final class MainActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
