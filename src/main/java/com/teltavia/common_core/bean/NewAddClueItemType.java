/*
 * Int codes for rows of the new-clue form: input kinds 1 to 4, 100 for a blank filler row and 102
 * for company-name search. The codes are not contiguous, and 100 and 102 equal NO_SHOW and
 * SHOW_COMPANY_NAME_SEARCH in NewAddCustomerItemType.
 */
package com.teltavia.common_core.bean;

import org.jetbrains.annotations.NotNull;

/**
 * Description:<新增线索类型item>
 */
public final class NewAddClueItemType {
    @NotNull
    public static final NewAddClueItemType INSTANCE = new NewAddClueItemType();
    /**
     * 点击选择
     */
    public static final int SHOW_CLUE_CLICK_SELECT = 1;
    /**
     * 输入小文本
     */
    public static final int SHOW_CLUE_CLICK_INPUT_SMALL = 2;
    /**
     * 输入大文本
     */
    public static final int SHOW_CLUE_CLICK_INPUT_BIG = 3;
    /**
     * 平台选择
     */
    public static final int SHOW_CLUE_DESIGN_PLATFORM = 4;
    /**
     * 公司名称
     */
    public static final int SHOW_COMPANY_NAME_SEARCH = 102;
    /**
     * 点击其他，空出一列
     */
    public static final int NO_CLUE_SHOW = 100;

    private NewAddClueItemType() {
    }
}
