package com.teltavia.common_core.dialog.popu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Implementers expose their host Activity and Context and start activities from them.
 */
public interface ActivityAction {

    /**
     * 获取 Activity 对象
     */
    Activity getActivity();

    /**
     * 获取 Context
     */
    Context getContext();

    /**
     * Start a new Activity with the Intent
     */
    void startActivity(Intent intent);

    /**
     * 通过跳转类启动 Activity
     */
    void startActivity(Class<? extends Activity> clazz);
}
