/*
 * Three int codes, 1 to 3, separate the chat, leave-message and trajectory items of a customer's
 * website interactions, and INSTANCE is the only object.
 */
package com.teltavia.common_core.bean;

import org.jetbrains.annotations.NotNull;

public final class CustomerDynamicWebsiteInteractionItemType {
    @NotNull
    public static final CustomerDynamicWebsiteInteractionItemType INSTANCE = new CustomerDynamicWebsiteInteractionItemType();
    /**
     * 聊天
     */
    public static final int CHAT_ITEM = 1;

    /**
     * 留言
     */
    public static final int LEAVE_MESSAGE_ITEM = 2;

    /**
     * 轨迹
     */
    public static final int TRAJECTORY_ITEM = 3;

    private CustomerDynamicWebsiteInteractionItemType() {
    }
}
