package com.teltavia.common_im.chatroom.onlinestaus;

import java.util.Set;

/**
 * 在线状态变化监听
 */
public interface OnlineStateChangeObserver {

    /**
     * @param accounts the accounts whose cached state changed
     */
    void onlineStateChange(Set<String> accounts);
}
