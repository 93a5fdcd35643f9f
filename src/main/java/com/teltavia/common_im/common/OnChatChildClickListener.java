package com.teltavia.common_im.common;

import com.teltavia.common_core.bean.ChatMessageBean;

/**
 * A row of a chat popup menu was tapped.
 */
public interface OnChatChildClickListener {

    /**
     * @param data the item the menu was opened for (e.g. the message), or null from the row itself
     */
    void clickChildListener(ChatMessageBean bean, Object data);
}
