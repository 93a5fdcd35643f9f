/*
 * Four int codes, 1 to 4, distinguish kinds of CRM filter row, and none of them is 0. The private
 * constructor leaves INSTANCE as the class's only object.
 */
package com.teltavia.common_core.bean;

import org.jetbrains.annotations.NotNull;

/**
 * Description:<Crm 筛选类型>
 */
public final class CrmFilterItemType {

    @NotNull
    public static final CrmFilterItemType INSTANCE = new CrmFilterItemType();

    /**
     * 点击选择
     */
    public static final int SHOW_CRM_CLICK_SELECT = 1;

    /**
     * 文本输入
     */
    public static final int SHOW_CRM_CLICK_INPUT = 2;

    /**
     * 时间输入
     */
    public static final int SHOW_CRM_CLICK_TIME = 3;

    /**
     * 范围输入
     */
    public static final int SHOW_CRM_INPUT_RANGE = 4;

    private CrmFilterItemType() {

    }
}
