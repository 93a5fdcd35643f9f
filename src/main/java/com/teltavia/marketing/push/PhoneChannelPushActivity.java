/*
 * Handles a tap on a notification that came through the Umeng click activity. onMessage saves the
 * "body" extra, then waits briefly on the main thread before moving on. After the wait, a
 * logged-in user goes to the pushed page and anyone else goes to login. The activity finishes in
 * both cases. onCreate closes the activity at once if it was relaunched from the launcher while
 * not the task root.
 */
package com.teltavia.marketing.push;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.message.UmengNotifyClickActivity;
import com.teltavia.common_core.helper.PushToStartActivity;
import com.teltavia.common_core.mobclickagent.BuriedPoint;
import com.teltavia.common_core.network.config.MarketingUserManager;
import com.teltavia.common_core.router.RouterUtil;

/**
 * 通过厂商通道推送打开的中转页面，
 * 延时后跳转到对应的推送页面。
 */
public class PhoneChannelPushActivity extends UmengNotifyClickActivity {

    /**
     * Delay in milliseconds passed to postDelayed between onMessage and toNextActivity.
     */
    private Long MAX_WAIT_TIME = 300L;
    public String bodyResult = "";
    private void delayToForward(){
        // Bound to the main looper, so toNextActivity and finish run on the UI thread.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toNextActivity();

            }
        }, MAX_WAIT_TIME);
    }

    /**
     * When the user is logged in but bodyResult is empty or null, nothing is opened and the
     * activity only finishes.
     */
    private void toNextActivity() {
        if (MarketingUserManager.Companion.getInstance().isLogin()) {
            // 跳转到推送详情页面(如果已经登录)
            if (!TextUtils.isEmpty(bodyResult)) {
                PushToStartActivity.Companion.toPushStart(this,bodyResult);
            }
        } else {
            // 如果用户没有登录
            RouterUtil.launchLogin();
            BuriedPoint.INSTANCE.event("toLogin" , "推送过来没有登录的");

        }
        // Runs on every path, so this relay page never stays on screen after forwarding.
        finish();
    }

    /**
     * 不是任务根且由启动器再次打开时直接关闭
     */
    @Override
    public void onCreate(Bundle Savedinstancestate) {
        super.onCreate(Savedinstancestate);
        Intent intent = getIntent();
        // Finishes only when every part holds: not the task root, and the intent is a MAIN action
        // with the LAUNCHER category. A push intent fails the test and stays open.
        if(!this.isTaskRoot() && intent!=null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.getAction()!=null &&
                Intent.ACTION_MAIN.equals(intent.getAction())){
            finish();
            return;
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // Kept in a field so the delayed runnable can read it. getStringExtra gives null when the
        // extra is absent, and TextUtils.isEmpty treats null as empty.
        bodyResult = intent.getStringExtra("body");

        delayToForward();
    }
}
