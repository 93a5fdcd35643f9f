/*
 * A settings screen with one switch bound to the app-wide notification setting held by
 * MarketingUserManager. initView finds the switch and attaches a listener that stores each change.
 * initData sets the switch from the stored setting. swBtn stays null until initChildViews runs,
 * and both initListeners and initData skip their work while it is null.
 */
package com.teltavia.module_me.message;

import android.os.Bundle;

import com.suke.widget.SwitchButton;
import com.teltavia.common_core.bean.AppNotification;
import com.teltavia.common_core.network.config.MarketingUserManager;
import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_me.R;

import org.jetbrains.annotations.Nullable;

/**
 * 全局定义 消息开关
 */
public final class MessageSettingActivity extends BaseActivity {

    private @Nullable SwitchButton swBtn;

    private final void initChildViews() {

        swBtn = getViewId(R.id.sw_btn);
    }

    private final void initListeners() {

        if (swBtn != null) {
            // Each toggle stores a new AppNotification built from the switch state, replacing the
            // previous one.
            swBtn.setOnCheckedChangeListener((v, isChecked) ->
                    MarketingUserManager.Companion.getInstance()
                            .setAppNotification(new AppNotification(isChecked)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    public void initData() {
        super.initData();
        AppNotification appNotification = MarketingUserManager.Companion.getInstance().getAppNotification();
        // With no stored setting, the switch keeps the state given by its layout.
        if (appNotification != null) {
            if (swBtn != null) {
                swBtn.setChecked(appNotification.getMessageDisturb());
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initChildViews();
        initListeners();
    }
}
