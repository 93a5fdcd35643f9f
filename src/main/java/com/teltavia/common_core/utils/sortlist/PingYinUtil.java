/*
 * Converts a name into an uppercase spelling key for sorting: each Han character becomes its first
 * pinyin reading, each other letter is uppercased, and every remaining character becomes "#". The
 * shared output format is built once in the static initializer and reused by every call.
 */
package com.teltavia.common_core.utils.sortlist;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

// 汉字转换为汉语拼音
public class PingYinUtil {

    /**
     * 字符类型转换
     */
    private static final HanyuPinyinOutputFormat format;

    static {
        format = new HanyuPinyinOutputFormat();
        // Uppercase, toneless output with ü written as "v" keeps Han spellings comparable with
        // uppercased Latin letters.
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 获取拼音
     */
    public static String getPingYin(String inputString) {

        // Null or empty input yields "#", so such names sort under the "#" heading.
        if (TextUtils.isEmpty(inputString)) {
            return "#";
        }

        char[] input = inputString.toCharArray();
        StringBuilder output = new StringBuilder();

        try {

            for (char curChar : input) {

                if (isChineseCharacter(curChar)) {
                    //是汉字
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curChar, format);
                    // A Han character with no reading contributes "#" in its place.
                    if (temp == null || temp.length == 0) {
                        output.append("#");
                    } else {
                        output.append(temp[0]);
                    }
                } else {
                    //不是汉字
                    if (Character.isAlphabetic(curChar)) {
                        //是英文

                        output.append(Character.toUpperCase(curChar));
                    } else {
                        // Digits, spaces and punctuation each add one "#", e.g. "Ab-3" gives
                        // "AB##".
                        output.append("#");
                    }
                }
            }

        } catch (Exception e) {
            // conversion failure: keep what was built so far
        }

        return output.toString();
    }

    /**
     * 字符是否为汉字
     */
    private static boolean isChineseCharacter(char chara) {
        // Inclusive code-point range 0x4E00 to 0x9FA5; characters outside it go to the letter
        // check instead.
        return chara >= 19968 && chara <= 40869;
    }

}
