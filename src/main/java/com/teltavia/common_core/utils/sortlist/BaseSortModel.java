/*
 * Pairs an item with the two sort keys derived from its name: the whole spelling, which the
 * comparators use to order entries, and its first character, which decides the heading ("#", "☆"
 * or a letter) and the key counted in side maps.
 */
package com.teltavia.common_core.utils.sortlist;

/**
 * <p > Description 基类的排序类,传入泛型类型
 */
public class BaseSortModel<T>{
    public T bean;
    public String firstLetter; //首字母

    public String wholeSpell; //全拼


    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getWholeSpell() {
        return wholeSpell;
    }

    public void setWholeSpell(String wholeSpell) {
        this.wholeSpell = wholeSpell;
    }
}
