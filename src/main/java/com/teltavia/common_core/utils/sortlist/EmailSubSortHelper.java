/*
 * Builds sort models for recipient items and orders them for a grouped list: important customers
 * first under "☆", then letter groups by spelling, then "#". Keys come from PingYinUtil applied to
 * the caller's NameMapping name, and each added model bumps its heading's count in the caller's
 * sideMap.
 */
package com.teltavia.common_core.utils.sortlist;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.teltavia.common_core.bean.EmailRecipientData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class EmailSubSortHelper {


	public static void setSortConditionNormal(BaseSortModel<?> result, String name) {
		String wholeSpell = PingYinUtil.getPingYin(name);
		if (!TextUtils.isEmpty(wholeSpell)) {
			// The heading is the spelling's first character, so a name starting with a digit or
			// symbol lands under "#".
			String firstLetter = Character.toString(wholeSpell.charAt(0));
			result.setWholeSpell(wholeSpell);
			result.setFirstLetter(firstLetter);
		} else {
			result.setWholeSpell("#");
			result.setFirstLetter("#");
		}
	}


	private static <T> void setSortConditionStar(BaseSortModel<T> result, String name, EmailRecipientData data) {
		String wholeSpell = PingYinUtil.getPingYin(name);
		if (!TextUtils.isEmpty(wholeSpell)) {
			result.setWholeSpell(wholeSpell);
		} else {
			result.setWholeSpell("☆");
		}
		// The heading is "☆" whatever the name, which lets the final regrouping pull these models
		// to the front; the spelling still orders them among themselves.
		result.setFirstLetter("☆");
	}


	public static <T> BaseSortModel<T> toSortedModel(T item, NameMapping<T> nameMapping) {
		String name = nameMapping.getName(item);
		// A null name drops the item from both the result and the side counts.
		if (name == null) {
			return null;
		}
		BaseSortModel<T> result = new BaseSortModel<>();
		result.setBean(item);
		setSortConditionNormal(result, name);
		return result;
	}

	public static <T> List<BaseSortModel<T>> toSortedModelList(List<T> data, Map<String, Integer> sideMap, NameMapping<T> nameMapping) {
		return toSortedModelList(new ArrayList<>(data.size()), data, sideMap, nameMapping);
	}

	private static <T> BaseSortModel<T> toSortedModelStar(EmailRecipientData data, NameMapping<T> nameMapping) {
		String name = nameMapping.getName((T) data);
		if (name == null) {
			return null;
		}
		BaseSortModel<T> result = new BaseSortModel<>();
		result.setBean((T) data);
		setSortConditionStar(result, name, data);
		return result;
	}

	public static <T> List<BaseSortModel<T>> toSortedModelList(List<BaseSortModel<T>> cache, List<T> data, Map<String, Integer> sideMap, NameMapping<T> nameMapping) {
		try {
			List<EmailRecipientData> importantFriends = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// Filtering needs API 24 streams; any exception in this block is printed and the
				// normal pass below still runs.
				importantFriends = ((List<EmailRecipientData>) data).stream().filter(friend -> friend.getImportantCustomer() == 1).collect(Collectors.toList());
			}
			for (int i = 0; i < importantFriends.size(); i++) {
				BaseSortModel<T> sortModel = toSortedModelStar(importantFriends.get(i), nameMapping);
				if (sortModel != null) {
					// Adds one to the heading's count, starting from zero when the key is absent;
					// counts already in sideMap are added to, not reset.
					int c = sideMap.get(sortModel.getFirstLetter()) == null ? 0 : sideMap.get(sortModel.getFirstLetter());
					sideMap.put(sortModel.getFirstLetter(), c + 1);
					cache.add(sortModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every item, important or not, also gets a normal model, so an important item appears
		// both under "☆" and under its own letter.
		for (int i = 0; i < data.size(); i++) {
			BaseSortModel<T> sortModel = EmailSubSortHelper.toSortedModel(data.get(i), nameMapping);
			if (sortModel != null) {
				int c = sideMap.get(sortModel.getFirstLetter()) == null ? 0 : sideMap.get(sortModel.getFirstLetter());
				sideMap.put(sortModel.getFirstLetter(), c + 1);
				cache.add(sortModel);
			}
		}
		// Puts "#" first and orders the rest, "☆" included, by String.compareTo on spelling; the
		// sort is stable, so ties keep insertion order.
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

		// The filtered copies keep their sorted order; removing and re-adding them moves "☆" to
		// the front and "#" to the end, e.g. [#, AN, ☆BO, CHEN] becomes [☆BO, AN, CHEN, #].
		List<BaseSortModel<T>> tList = cache.stream().filter((T) -> {
			return "☆".equals(T.getFirstLetter());
		}).collect(Collectors.toList());
		List<BaseSortModel<T>> wList = cache.stream().filter((T) -> {
			return "#".equals(T.getFirstLetter());
		}).collect(Collectors.toList());
		cache.removeIf((EmailRecipientData) -> EmailRecipientData.getFirstLetter().equals("☆"));
		cache.removeIf((EmailRecipientData) -> EmailRecipientData.getFirstLetter().equals("#"));
		cache.addAll(0, tList);
		cache.addAll(wList);
		return cache;
	}


	public interface NameMapping<T> {
		@Nullable
		String getName(T item);
	}
}
