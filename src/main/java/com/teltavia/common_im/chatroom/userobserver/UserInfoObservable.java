package com.teltavia.common_im.chatroom.userobserver;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the observers of profile changes.
 */
public class UserInfoObservable {

    private final List<UserInfoObserver> observers = new ArrayList<>();

    public UserInfoObservable(Context context) {
    }

    /**
     * Registering the same observer twice keeps one entry; unregistering an unknown one does
     * nothing.
     */
    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }
}
