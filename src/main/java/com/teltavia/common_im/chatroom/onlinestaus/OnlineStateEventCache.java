package com.teltavia.common_im.chatroom.onlinestaus;

import android.os.SystemClock;

import com.teltavia.common_im.chatroom.ChatUIKit;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of the online state of each account, and of which accounts are subscribed and
 * until when.
 */
public class OnlineStateEventCache {

    private static final Map<String, OnlineState> onlineStateCache = new ConcurrentHashMap<>();

    /**
     * account -> elapsed-realtime millis at which its subscription runs out
     */
    private static final Map<String, Long> subscribeExpiry = new ConcurrentHashMap<>();

    /**
     * Stores the state and tells the online-state observers about this account.
     */
    public static void cacheOnlineState(String account, OnlineState onlineState) {
        if (account == null || onlineState == null) {
            return;
        }
        onlineStateCache.put(account, onlineState);
        ChatUIKit.getOnlineStateChangeObservable()
                .notifyOnlineStateChange(new HashSet<>(Collections.singletonList(account)));
    }

    /**
     * Null when nothing is cached for the account.
     */
    public static OnlineState getOnlineState(String account) {
        if (account == null) {
            return null;
        }
        return onlineStateCache.get(account);
    }

    /**
     * True while a subscription for the account has not run out.
     */
    public static boolean hasSubscribed(String account) {
        if (account == null) {
            return false;
        }
        Long expiry = subscribeExpiry.get(account);
        if (expiry == null) {
            return false;
        }
        if (expiry <= SystemClock.elapsedRealtime()) {
            subscribeExpiry.remove(account);
            return false;
        }
        return true;
    }

    public static void addSubscribed(List<String> accounts, long expirySeconds) {
        long until = SystemClock.elapsedRealtime() + expirySeconds * 1000L;
        for (String account : accounts) {
            subscribeExpiry.put(account, until);
        }
    }

    /**
     * Forgets every state and subscription, e.g. after this client is logged out.
     */
    public static void clearCache() {
        onlineStateCache.clear();
        subscribeExpiry.clear();
    }
}
