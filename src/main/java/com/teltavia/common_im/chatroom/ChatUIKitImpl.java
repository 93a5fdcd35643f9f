/*
 * Keeps the chat kit's process-wide state in static fields. init only sets up storage under the
 * SDK options' storage root path. The contact, online-state and user-info observers are each built
 * on first request from the application context, then reused for later calls.
 */
package com.teltavia.common_im.chatroom;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.teltavia.common_im.ImApplication;
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateChangeObservable;
import com.teltavia.common_im.chatroom.storage.StorageUtil;
import com.teltavia.common_im.chatroom.userobserver.ContactChangedObservable;
import com.teltavia.common_im.chatroom.userobserver.UserInfoObservable;

/**
 * 容器实现入口，单例对象由该类保持
 */

public final class ChatUIKitImpl {

    // Observable
    private static ContactChangedObservable contactChangedObservable;
    /**
     * Stays null until getOnlineStateChangeObservable first runs.
     */
    private static OnlineStateChangeObservable onlineStateChangeObservable;
    private static UserInfoObservable userInfoObservable;

    /**
     * options must not be null, because its sdkStorageRootPath is read directly.
     */
    public static void init(Context context, SDKOptions options) {
        // 初始化存储系统
        StorageUtil.init(context, options.sdkStorageRootPath);
    }

    /**
     * The context is taken from ImApplication, so the context passed to init is used only for
     * storage.
     */
    public static Context getContext() {
        return ImApplication.getImApplication();
    }

    // 获取联系人变化观察者（懒加载）
    public static ContactChangedObservable getContactChangedObservable() {
        // On the first call the field is null, so one observer is built; later calls skip this and
        // share that instance.
        if (contactChangedObservable == null) {
            contactChangedObservable = new ContactChangedObservable(getContext());
        }

        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        if (onlineStateChangeObservable == null) {
            onlineStateChangeObservable = new OnlineStateChangeObservable(getContext());
        }
        return onlineStateChangeObservable;
    }

    /**
     * This follows the same lazy pattern as the other getters: it builds the observer once from
     * the application context and then returns the cached object.
     */
    public static UserInfoObservable getUserInfoObservable() {
        if (userInfoObservable == null) {
            userInfoObservable = new UserInfoObservable(getContext());
        }
        return userInfoObservable;
    }


}
