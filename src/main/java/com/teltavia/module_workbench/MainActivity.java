/*
 * Activity that overrides getLayoutId to return the activity_main layout resource.
 */
package com.teltavia.module_workbench;

import com.teltavia.common_core.ui.activity.BaseActivity;

public final class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
