package com.teltavia.common_im.chatroom.onlinestaus;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * Keeps the online-state cache in line with this client's own login: once it is kicked out, the
 * cached states of other accounts are no longer known and are dropped.
 */
public class OnlineStateEventManager {

    private static boolean initialized = false;

    private static final Observer<StatusCode> onlineStatusObserver = status -> {
        if (status == StatusCode.KICKOUT || status == StatusCode.KICK_BY_OTHER_CLIENT) {
            OnlineStateEventCache.clearCache();
        }
    };

    /**
     * Called once from ImApplication after the IM kit is set up; later calls do nothing.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
    }

    /**
     * An account with no cached state counts as offline.
     */
    public static boolean isOnline(OnlineState state) {
        return state != null && state.getOnlineState() == OnlineStateCode.Online;
    }
}
