/*
 * Application that stores itself in a static field, then runs photo clock and NetEase IM setup
 * only once MarketingUserManager reports the first agreement is no longer pending. initAgreement
 * is public and static but reads that field, so it must not run before onCreate assigns it; IM
 * setup is further limited to the main process.
 */
package com.teltavia.common_im;

import android.os.Build;
import android.webkit.WebView;

import com.luck.lib.camerax.InitializePhotoClockMethod;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.utils.IMKitUtils;
import com.teltavia.common_core.network.config.MarketingUserManager;
import com.teltavia.common_core.ui.BaseApplication;
import com.teltavia.common_im.chatroom.ChatUIKit;
import com.teltavia.common_im.chatroom.config.ImAppInfoUtils;
import com.teltavia.common_im.chatroom.config.NimSDKOptionConfig;
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateEventManager;

public class ImApplication extends BaseApplication {

    private static ImApplication imApplication;

    public static ImApplication getImApplication(){
        return imApplication;
    }

    public static void initAgreement() {
        if (!MarketingUserManager.Companion.getInstance().appIsFirstAgreement()) {
            InitializePhotoClockMethod.Companion.initialize(imApplication);
            initImKit();
        }
    }

    private static void initImKit(){
        if (IMKitUtils.isMainProcess(imApplication)) {
            SDKOptions options = NimSDKOptionConfig.getSDKOptions(imApplication, ImAppInfoUtils.INSTANCE.readAppKey(imApplication));
            IMKitClient.init(imApplication, null, options);
            ChatUIKit.init(imApplication, options);
            OnlineStateEventManager.init();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initAgreement, which hands this static field to each initialiser.
        imApplication = this;
        initAgreement();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later a per-process suffix keeps each process's WebView data
            // directory apart, e.g. pid 1234 gives suffix "1234".
            WebView.setDataDirectorySuffix("" + android.os.Process.myPid());
        }
    }

}
