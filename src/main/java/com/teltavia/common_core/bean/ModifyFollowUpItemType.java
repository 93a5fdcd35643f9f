/*
 * Marks a follow-up record's position as first (0), current (1) or last (2). The private
 * constructor leaves INSTANCE as the only object.
 */
package com.teltavia.common_core.bean;

import org.jetbrains.annotations.NotNull;

/**
 * Description:<修改跟进中>
 */
public final class ModifyFollowUpItemType {
    @NotNull
    public static final ModifyFollowUpItemType INSTANCE = new ModifyFollowUpItemType();
    /**
     * 第一条记录
     */
    public static final int FIRST = 0;
    /**
     * 当前记录
     */
    public static final int CURRENT = 1;
    /**
     * 最后一条记录
     */
    public static final int LAST = 2;

    private ModifyFollowUpItemType() {
    }
}
