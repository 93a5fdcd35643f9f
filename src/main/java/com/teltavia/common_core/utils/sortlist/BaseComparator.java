/*
 * Orders sort models so that entries whose first letter is "#" come after all others. Within the
 * "#" group and among the rest, entries are ordered by String.compareTo on their whole spelling.
 */
package com.teltavia.common_core.utils.sortlist;

import java.util.Comparator;

/**
 * <p > Description 基类的比较器
 */
public class BaseComparator<T> implements Comparator<BaseSortModel<T>> {

    @Override
    public int compare(BaseSortModel<T> o1, BaseSortModel<T> o2) {

        if (o1.getFirstLetter().equals("#")) {
            if (o2.getFirstLetter().equals("#")) {
                //都是#的情况
                return o1.getWholeSpell().compareTo(o2.getWholeSpell());
            } else {
                return 1;
            }
        }
        else if (o2.getFirstLetter().equals("#")) {
            return -1;
        }
        else {
            return o1.getWholeSpell().compareTo(o2.getWholeSpell());
        }
    }

}
