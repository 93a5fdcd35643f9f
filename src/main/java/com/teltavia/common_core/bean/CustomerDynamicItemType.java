/*
 * Int codes for customer-detail activity entries, numbered 0 to 4 in the order declared. These
 * codes start at 0, unlike most sibling code classes, so 0 is a real type here and not an empty
 * value.
 */
package com.teltavia.common_core.bean;

import org.jetbrains.annotations.NotNull;

/**
 * Description:<客户详情动态类型>
 * 0.WhatsApp
 * 1.写跟进记录
 * 2.收到的邮件
 * 3.发送的邮件
 * 4.创建了一条线索
 */
public final class CustomerDynamicItemType {
    @NotNull
    public static final CustomerDynamicItemType INSTANCE = new CustomerDynamicItemType();

    /**
     * WhatsApp
     */
    public static final int WHATSAPP = 0;

    /**
     * 写跟进记录
     */
    public static final int FOLLOW_UP_RECORDS = 1;

    /**
     * 收到的邮件
     */
    public static final int RECEIVE_THE_EMAIL = 2;

    /**
     * 发送的邮件
     */
    public static final int SEND_THE_EMAIL = 3;

    /**
     * 创建了一条线索
     */
    public static final int CREATE_A_CLUE = 4;

    private CustomerDynamicItemType() {
    }
}
