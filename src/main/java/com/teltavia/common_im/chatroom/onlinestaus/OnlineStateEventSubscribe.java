package com.teltavia.common_im.chatroom.onlinestaus;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribes to the online-state events of accounts.
 */
public class OnlineStateEventSubscribe {

    /**
     * @param expiry seconds the subscription lasts, e.g. 86400 for one day
     */
    public static void subscribeOnlineStateEvent(List<String> accounts, long expiry) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        // Accounts already subscribed are not asked for again until their subscription runs out.
        List<String> toSubscribe = new ArrayList<>();
        for (String account : accounts) {
            if (!OnlineStateEventCache.hasSubscribed(account)) {
                toSubscribe.add(account);
            }
        }
        if (toSubscribe.isEmpty()) {
            return;
        }
        OnlineStateEventCache.addSubscribed(toSubscribe, expiry);
    }
}
