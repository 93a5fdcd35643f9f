/*
 * Keeps the latest badge count reported by each source, keyed by an int type, and shows the sum
 * over all sources as the app badge.
 */
package com.teltavia.marketing.push;

import androidx.collection.ArrayMap;

import com.teltavia.common_im.chat.util.BadgeUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 一个多地显示徽章更新的数据收集展示类
 */

public final class NotificationUtilKt {
    @NotNull
    private static Map<Integer, Integer> totalRecordMsgNumber = new ArrayMap<>();

    /**
     * A new value replaces that type's earlier one rather than adding to it. For example, (1,3)
     * then (2,4) shows 7, and a later (1,0) shows 4.
     */
    public static final void showTotalBadgeCount(int type, int value) {
        //存入更新的徽章数
        totalRecordMsgNumber.put(type, value);
        //累加所有来源的徽章数量
        int totalValue = 0;
        for (Map.Entry<Integer, Integer> entry : totalRecordMsgNumber.entrySet()) {
            totalValue += entry.getValue().intValue();
        }
        //展示最后的徽章数量
        BadgeUtils.setCount(totalValue);
    }
}
