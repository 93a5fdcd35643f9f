/*
 * Exposes selection-state codes through static getters: all is 1, none is 0 and part is -1.
 * isAllTypeId() also returns -1, the same value as CHOOSE_PART, so the two cannot be told apart by
 * value alone.
 */
package com.teltavia.common_core.bean;

/**
 * Description:<邮件类型>
 */
public final class EmailRecipientDataKt {
    private static final int CHOOSE_ALL = 1;
    private static final int CHOOSE_NONE = 0;
    private static final int CHOOSE_PART = -1;
    private static final int isAllTypeId = -1;

    public static final int getCHOOSE_ALL() {
        return CHOOSE_ALL;
    }

    public static final int getCHOOSE_NONE() {
        return CHOOSE_NONE;
    }

    public static final int getCHOOSE_PART() {
        return CHOOSE_PART;
    }

    public static final int isAllTypeId() {
        return isAllTypeId;
    }
}
