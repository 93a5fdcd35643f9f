package com.teltavia.common_core.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Start and end instants of days, weeks and months, in the device time zone. A start is 00:00:00.000
 * and an end is 23:59:59.999 of its day. Weeks begin on Monday.
 */
public class DatesUtil {

	private static Calendar dayBegin(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	private static Calendar dayEnd(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar;
	}

	/**
	 * Today, moved by the given number of days.
	 */
	private static Calendar today(int dayOffset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
		return calendar;
	}

	/**
	 * Monday of the current week, moved by the given number of weeks. Sunday counts as the last day
	 * of its week, not the first.
	 */
	private static Calendar monday(int weekOffset) {
		Calendar calendar = Calendar.getInstance();
		int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday + weekOffset * 7);
		return calendar;
	}

	/**
	 * The first day of the current month, moved by the given number of months.
	 */
	private static Calendar firstOfMonth(int monthOffset) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, monthOffset);
		return calendar;
	}

	private static Calendar lastOfMonth(Calendar calendar) {
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar;
	}

	public static Date getDayBegin() {
		return dayBegin(today(0)).getTime();
	}

	public static Date getDayEnd() {
		return dayEnd(today(0)).getTime();
	}

	public static Date getBeginDayOfYesterday() {
		return dayBegin(today(-1)).getTime();
	}

	public static Date getEndDayOfYesterDay() {
		return dayEnd(today(-1)).getTime();
	}

	/**
	 * The end of the sixth day after today, so that with getDayBegin it spans seven days.
	 */
	public static Date getEndDayOfSeven() {
		return dayEnd(today(6)).getTime();
	}

	public static Date getBeginDayOfWeek() {
		return dayBegin(monday(0)).getTime();
	}

	public static Date getEndDayOfWeek() {
		Calendar sunday = monday(0);
		sunday.add(Calendar.DAY_OF_MONTH, 6);
		return dayEnd(sunday).getTime();
	}

	public static Date getBeginDayOfLastWeek() {
		return dayBegin(monday(-1)).getTime();
	}

	public static Date getEndDayOfLastWeek() {
		Calendar sunday = monday(-1);
		sunday.add(Calendar.DAY_OF_MONTH, 6);
		return dayEnd(sunday).getTime();
	}

	public static Date getBeginDayOfMonth() {
		return dayBegin(firstOfMonth(0)).getTime();
	}

	public static Date getEndDayOfMonth() {
		return dayEnd(lastOfMonth(firstOfMonth(0))).getTime();
	}

	public static Date getBeginDayOfLastMonth() {
		return dayBegin(firstOfMonth(-1)).getTime();
	}

	public static Date getEndDayOfLastMonth() {
		return dayEnd(lastOfMonth(firstOfMonth(-1))).getTime();
	}

	/**
	 * The first day of the month that holds date, at 00:00.
	 */
	public static Date getCurrentMonthMinDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return dayBegin(calendar).getTime();
	}

	/**
	 * The last day of the month that holds date, at 23:59:59.999.
	 */
	public static Date getCurrentMonthMaxDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return dayEnd(lastOfMonth(calendar)).getTime();
	}

}
