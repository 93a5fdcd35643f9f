package com.teltavia.common_im.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the chat page offers to its input panel, actions and message list.
 */
public interface ChatModuleProxy {

    /**
     * @return true when the message was taken for sending
     */
    boolean sendMessage(IMMessage msg);

    /**
     * The input panel (keyboard, tools or translation) has opened.
     */
    void onInputPanelExpand();

    /**
     * Asks the page to close its input panel, e.g. when the message list is touched.
     */
    void shouldCollapseInputPanel();

    /**
     * Whether a long press on a message opens its menu.
     */
    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);

    void onReplyMessage(IMMessage message);
}
