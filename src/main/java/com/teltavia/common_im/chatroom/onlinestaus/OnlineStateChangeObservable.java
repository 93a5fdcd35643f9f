package com.teltavia.common_im.chatroom.onlinestaus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Hands online-state changes to the registered observers, always on the main thread so they may
 * set LiveData values directly.
 */
public class OnlineStateChangeObservable {

    private final List<OnlineStateChangeObserver> observers = new ArrayList<>();
    private final Handler uiHandler;

    public OnlineStateChangeObservable(Context context) {
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registering the same observer twice keeps one entry; unregistering an unknown one does
     * nothing.
     */
    public synchronized void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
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

    public synchronized void notifyOnlineStateChange(final Set<String> accounts) {
        final List<OnlineStateChangeObserver> targets = new ArrayList<>(observers);
        Runnable notify = () -> {
            for (OnlineStateChangeObserver observer : targets) {
                observer.onlineStateChange(accounts);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            uiHandler.post(notify);
        }
    }
}
