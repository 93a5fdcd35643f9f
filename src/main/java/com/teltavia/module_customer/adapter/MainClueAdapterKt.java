/*
 * Maps five fixed Chinese clue status strings to display text from string resources through
 * CommonUtilKt.resStr.
 */
package com.teltavia.module_customer.adapter;

import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.module_customer.R;

import org.jetbrains.annotations.Nullable;

public final class MainClueAdapterKt {

    /**
     * 将线索状态转换为本地化文字，未知状态原样返回
     */
    @Nullable
    public static final String showClueStatus(@Nullable String str) {
        if (str != null) {
            // Matching uses String.equals, so it is exact and case-sensitive, and surrounding
            // spaces prevent a match.
            switch (str) {
                case "垃圾":
                    return CommonUtilKt.resStr(R.string.garbage);
                case "完成":
                    return CommonUtilKt.resStr(R.string.complete);
                case "询盘":
                    return CommonUtilKt.resStr(R.string.inquiry);
                case "未处理":
                    return CommonUtilKt.resStr(R.string.untreated);
                case "跟进中":
                    return CommonUtilKt.resStr(R.string.be_following_up);
                default:
                    break;
            }
        }

        // Null input also ends up here, because the switch is skipped; a switch on a null String
        // would throw a NullPointerException.
        return str;
    }
}
