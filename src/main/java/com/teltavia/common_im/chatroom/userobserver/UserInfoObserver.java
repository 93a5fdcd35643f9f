package com.teltavia.common_im.chatroom.userobserver;

import java.util.List;

/**
 * 用户资料变更观察者
 */
public interface UserInfoObserver {

    /**
     * @param accounts the accounts whose profile changed
     */
    void onUserInfoChanged(List<String> accounts);
}
