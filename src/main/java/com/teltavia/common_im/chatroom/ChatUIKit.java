/*
 * Static entry API for the chat UI kit, passing every call straight to ChatUIKitImpl. Callers run
 * init first so that storage is set up, then fetch the shared context and the three observers,
 * which ChatUIKitImpl creates on demand.
 */
package com.teltavia.common_im.chatroom;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateChangeObservable;
import com.teltavia.common_im.chatroom.userobserver.ContactChangedObservable;
import com.teltavia.common_im.chatroom.userobserver.UserInfoObservable;

/**
 * <p>
 * UIKit入口API
 * 使用{@link #init(Context, SDKOptions)}对各个模块进行初始化
 * <p/>
 */

public class ChatUIKit {

    /**
     * 初始化UIKit（存储系统）
     *
     * @param context : 运行的上下文
     */
    public static void init(Context context, SDKOptions options) {
        // Only storage is set up here; the observers are not created at this point but on their
        // first getter call.
        ChatUIKitImpl.init(context, options);
    }

    /**
     * 获取UIKit上下文
     *
     * @return 结果上下文
     */
    public static Context getContext() {
        // The result is the application instance, not the context passed to init.
        return ChatUIKitImpl.getContext();
    }


    /**
     * 获取联系人变化观察者对象
     *
     * @return ContactChangedObservable 联系人变化观察者
     */
    public static ContactChangedObservable getContactChangedObservable() {
        return ChatUIKitImpl.getContactChangedObservable();
    }

    /**
     * 获取在线状态变化观察者对象
     *
     * @return OnlineStateChangeObservable 在线状态变化观察者
     */
    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return ChatUIKitImpl.getOnlineStateChangeObservable();
    }

    /**
     * 获取用户信息观察者对象
     *
     * @return userInfoObservable 用户信息观察者
     */
    public static UserInfoObservable getUserInfoObservable() {
        // Repeated calls return the same instance, because the implementation caches it after the
        // first call.
        return ChatUIKitImpl.getUserInfoObservable();
    }
}
