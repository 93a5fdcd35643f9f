/*
 * Int codes for rows of the new-customer form: 1 to 4 for basic inputs, 10 to 12 for contact,
 * phone and platform rows, and 100 to 103 for blank, picture, company-name search and location
 * rows. Declaration order is not numeric order (SHOW_TEL_VIEW, 11, comes before
 * SHOW_SELECT_CONTACT, 10). Every value is distinct, so a switch over them has no clashing labels.
 */
package com.teltavia.common_core.bean;

import org.jetbrains.annotations.NotNull;

/**
 * Description:<新增客户类型item>
 */
public final class NewAddCustomerItemType {
    @NotNull
    public static final NewAddCustomerItemType INSTANCE = new NewAddCustomerItemType();
    /**
     * 点击选择
     */
    public static final int SHOW_CLICK_SELECT = 1;
    /**
     * 输入大文本
     */
    public static final int SHOW_CLICK_INPUT_BIG = 2;
    /**
     * 显示滚动分
     */
    public static final int SHOW_SCROll_SCORE = 3;

    /**
     * 显示星级
     */
    public static final int SHOW_RATING_BAR = 4;

    /**
     * 电话类型
     */
    public static final int SHOW_TEL_VIEW = 11;

    /**
     * 关联联系人
     */
    public static final int SHOW_SELECT_CONTACT = 10;
    /**
     * 平台选择
     */
    public static final int SHOW_DESIGN_PLATFORM = 12;
    /**
     * 公司名称
     */
    public static final int SHOW_COMPANY_NAME_SEARCH = 102;
    /**
     * 点击其他，空出一列
     */
    public static final int NO_SHOW = 100;

    /**
     * 显示图片
     */
    public static final int SHOW_PICTURE = 101;

    /**
     * 位置
     */
    public static final int SHOW_LOCATION_CUSTOMER = 103;

    private NewAddCustomerItemType() {
    }
}
