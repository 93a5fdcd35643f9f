package com.teltavia.module_chat.basechat.emoji;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Emoji for the WhatsApp input, grouped by category. Each category is keyed by its first emoji, which
 * serves as the tab title.
 */
public class EmojiUtils {

    /**
     * Unicode code point ranges (inclusive pairs) of each category, in display order.
     */
    private static final int[][] CATEGORIES = {
            // 笑脸
            {0x1F600, 0x1F64F},
            // 手势与人物
            {0x1F44A, 0x1F450, 0x1F466, 0x1F487},
            // 动物与自然
            {0x1F400, 0x1F43F, 0x1F330, 0x1F344},
            // 食物
            {0x1F345, 0x1F37F},
            // 活动
            {0x1F380, 0x1F3CA},
            // 旅行与地点
            {0x1F680, 0x1F6C5},
            // 符号
            {0x1F493, 0x1F49F, 0x2764, 0x2764},
    };

    private Map<CharSequence, List<String>> allEmoji;

    /**
     * Built once per instance, in category order.
     */
    public Map<CharSequence, List<String>> getAllEmoji() {
        if (allEmoji == null) {
            allEmoji = new LinkedHashMap<>();
            for (int[] ranges : CATEGORIES) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i + 1 < ranges.length; i += 2) {
                    for (int codePoint = ranges[i]; codePoint <= ranges[i + 1]; codePoint++) {
                        list.add(new String(Character.toChars(codePoint)));
                    }
                }
                allEmoji.put(list.get(0), list);
            }
        }
        return allEmoji;
    }
}
