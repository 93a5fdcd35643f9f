/*
 * Callbacks for friend and blacklist changes, each given the affected account IDs, registered
 * through ContactChangedObservable.
 */
package com.teltavia.common_im.chatroom.userobserver;

import java.util.List;

/**
 * 好友关系和黑名单变更观察者
 */
public interface ContactChangedObserver {

    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddUserToBlackList(List<String> account);

    void onRemoveUserFromBlackList(List<String> account);
}
