/*
 * Builds sort models for Friend items and orders them for a grouped contact list: important
 * customers first under "☆", then letter groups ordered by spelling, then "#". Each model's keys
 * come from PingYinUtil applied to the caller's NameMapping name, and each model added increments
 * its heading's count in the caller-supplied sideMap. The four-argument toSortedModelList does the
 * work; the other methods build single models or supply a fresh cache.
 */
package com.teltavia.common_core.utils.sortlist;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.teltavia.common_core.bean.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * <p > Description 排序状态辅助类
 */
public class SortHelper {


    /**
     * 设置模型的普通字母排序条件
     *
     * @param result 排序模型
     * @param name   姓名
     */
    public static void setSortConditionNormal(BaseSortModel<?> result, String name) {

        String wholeSpell = PingYinUtil.getPingYin(name);
        if (!TextUtils.isEmpty(wholeSpell)) {
            // The heading is the spelling's first character, e.g. the name "Bob" gives spelling
            // "BOB" and heading "B", while a name starting with a digit gives heading "#".
            String firstLetter = Character.toString(wholeSpell.charAt(0));
            result.setWholeSpell(wholeSpell);
            result.setFirstLetter(firstLetter);
        }
        else {
            result.setWholeSpell("#");
            result.setFirstLetter("#");
        }
    }

    /**
     * 设置重要排序的条件
     *
     * @param result 结果
     * @param name   姓名
     */
    private static <T> void setSortConditionStar(BaseSortModel<T> result, String name, Friend importantFriends) {

        String wholeSpell = PingYinUtil.getPingYin(name);
        if (!TextUtils.isEmpty(wholeSpell)) {
            result.setWholeSpell(wholeSpell);
        }
        else {
            result.setWholeSpell("☆");
        }
        // The heading is "☆" for any name, so the final regrouping moves these models to the front
        // while the spelling orders them among themselves.
        result.setFirstLetter("☆");


    }

    /***
     * 匹配对象
     * @param item 对象
     * @param nameMapping 匹配接口
     * @return BaseSortModel<T>
     */
    public static <T> BaseSortModel<T> toSortedModel(T item, NameMapping<T> nameMapping) {

        String name = nameMapping.getName(item);
        // A null name means the item is left out of both the list and the side counts.
        if (name == null) return null;

        BaseSortModel<T> result = new BaseSortModel<>();
        result.setBean(item);
        setSortConditionNormal(result, name);
        return result;
    }


    /**
     * 转换数据
     *
     * @param data        待转换的数据
     * @param sideMap     映射
     * @param nameMapping 对象名称与接口的匹配关系接口
     */
    public static <T> List<BaseSortModel<T>> toSortedModelList(List<T> data, Map<String, Integer> sideMap, NameMapping<T> nameMapping) {

        // Starts from a new list sized to the input; the result is that same list after sorting.
        return toSortedModelList(new ArrayList<>(data.size()), data, sideMap, nameMapping);
    }

    private static <T> BaseSortModel<T> toSortedModelStar(Friend data, NameMapping<T> nameMapping) {

        String name = nameMapping.getName((T) data);
        if (name == null) return null;

        BaseSortModel<T> result = new BaseSortModel<>();
        result.setBean((T) data);
        setSortConditionStar(result, name, data);
        return result;
    }


    /**
     * 转换数据集
     *
     * @param cache       原始数据缓存
     * @param data        待转换的数据
     * @param sideMap     映射
     * @param nameMapping 对象名称与接口的匹配关系接口
     */
    public static <T> List<BaseSortModel<T>> toSortedModelList(List<BaseSortModel<T>> cache,
                                                               List<T> data, Map<String, Integer> sideMap, NameMapping<T> nameMapping) {
        //重要客户
        try {
            List<Friend> importantFriends = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Stream filtering needs API 24; any exception thrown in this block, including
                // from the cast to Friend, is printed and the normal pass below still runs.
                importantFriends = ((List<Friend>) data).stream().filter((friend) -> friend.getImportantCustomer() == 1).collect(Collectors.toList());
            }
            for (int i = 0; i < importantFriends.size(); i++) {
                BaseSortModel<T> sortModel = toSortedModelStar(importantFriends.get(i), nameMapping);
                if (sortModel != null) {

                    // Increments the count for the heading, starting from zero when the key is
                    // absent; existing counts in sideMap are added to, not cleared.
                    int c = sideMap.get(sortModel.getFirstLetter()) == null ? 0 : sideMap.get(sortModel.getFirstLetter());
                    sideMap.put(sortModel.getFirstLetter(), c + 1);
                    cache.add(sortModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //正常客户
        for (int i = 0; i < data.size(); i++) {
            // Every item gets a normal model too, so an important friend appears twice, once under
            // "☆" and once under its own letter, and each copy is counted.
            BaseSortModel<T> sortModel = SortHelper.toSortedModel(data.get(i), nameMapping);
            if (sortModel != null) {

                int c = sideMap.get(sortModel.getFirstLetter()) == null ? 0 : sideMap.get(sortModel.getFirstLetter());
                sideMap.put(sortModel.getFirstLetter(), c + 1);
                cache.add(sortModel);
            }
        }

        // Puts "#" models first and orders every other model, "☆" included, by String.compareTo on
        // the spelling; Collections.sort is stable, so equal spellings keep insertion order.
        Collections.sort(cache, (o1, o2) -> {

            if (o1.getFirstLetter().equals("#")) {
                if (o2.getFirstLetter().equals("#")) {
                    //都是#的情况
                    return o1.getWholeSpell().compareTo(o2.getWholeSpell());
                } else {
                    return -1;
                }
            } else if (o2.getFirstLetter().equals("#")) {
                return 1;
            } else {
                return o1.getWholeSpell().compareTo(o2.getWholeSpell());
            }
        });
        // Copies the "☆" and "#" groups in their sorted order before they are removed from the
        // cache.
        List<BaseSortModel<T>> tList = cache.stream().filter((T) -> {
            return "☆".equals(T.getFirstLetter());
        }).collect(Collectors.toList());
        List<BaseSortModel<T>> wList = cache.stream().filter((T) -> {
            return "#".equals(T.getFirstLetter());
        }).collect(Collectors.toList());
        cache.removeIf((Friend) -> Friend.getFirstLetter().equals("☆"));
        cache.removeIf((Friend) -> Friend.getFirstLetter().equals("#"));
        // Re-adding moves "☆" to the front and "#" to the end, e.g. sorted [#, AN, ☆BO, CHEN]
        // becomes [☆BO, AN, CHEN, #].
        cache.addAll(0, tList);
        cache.addAll(wList);
        return cache;
    }



    /***
     * 对象名称与接口的匹配关系接口
     */
    public interface NameMapping<T> {

        /**
         * 根据对象获取名称
         * @param item 对象
         * @return 名称String
         */
        @Nullable
        String getName(T item);

    }


}
