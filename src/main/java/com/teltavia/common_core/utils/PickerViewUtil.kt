/*
 * Builds a wheel-style date picker on a custom layout and reports the chosen date to a callback.
 * selectCurrentTime picks which wheels show from type. It limits the range to run from startTime
 * up to either now or about two years ahead, and it wires the layout's finish and cancel views to
 * the built picker; the caller must still show it. The second overload adapts a plain
 * OnTimeSelectListener onto the same builder.
 */
package com.teltavia.common_core.utils

import android.content.Context
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.teltavia.common_core.R

import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

object PickerViewUtil {

    fun selectCurrentTime(context: Context, startTime: Date, listener: OnSelectClickListener, type: Int = 0, rangeMode: Int = 0): TimePickerView {
        // The picker is held in a ref so the click handlers set up in the layout callback can
        // reach it, since it exists only after build().
        val pvTime = Ref.ObjectRef<TimePickerView>()
        var types = booleanArrayOf(true, true, true, false, false, false)
        var suffixStyle = 4
        // Type 0 shows year, month and day with 3 visible rows. Type 1 adds hour and minute, type
        // 2 shows only year and month, and any other value keeps year, month and day. Every type
        // except 0 shows 4 rows.
        when (type) {
            0 -> {
                types = booleanArrayOf(true, true, true, false, false, false)
                suffixStyle = 3
            }
            1 -> {
                types = booleanArrayOf(true, true, true, true, true, false)
            }
            2 -> {
                types = booleanArrayOf(true, true, false, false, false, false)
            }
        }

        val selectedDate = Calendar.getInstance()
        // 结束时间
        val endDate = Calendar.getInstance()
        if (rangeMode == 0) {
            // Adds two years and one month. Calendar is lenient, so from December (index 11) month
            // 12 rolls into January of the following year. Any other rangeMode leaves the end at
            // the current moment.
            endDate.set(endDate[Calendar.YEAR] + 2, endDate[Calendar.MONTH] + 1, endDate[Calendar.DAY_OF_MONTH])
        }
        // 起始时间
        val startDate = Calendar.getInstance()
        // An epoch time of zero means no start was given, so the fixed fallback start below is
        // used instead.
        if (startTime.time == 0L) {
            startDate.set(2015, 0, 1)
        } else {
            startDate.time = startTime
        }
        //时间选择器 ，自定义布局
        pvTime.element = TimePickerBuilder(context) { date, v ->

            val yearMonthDay = DateUtils.yearMonthDay(date)
            val yearMonthDayTimeMin = DateUtils.yearMonthDayTimeMinSecond(date)

            listener.selectListener(date, yearMonthDay, yearMonthDayTimeMin)
        }
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar) {
                    if (it != null) {
                        val tvCancel: View = it.findViewById(R.id.tv_cancel)
                        it.findViewById<View>(R.id.tv_finish).setOnClickListener {
                            // returnData fires the select callback with the wheels' current date
                            // before the picker closes.
                            pvTime.element?.returnData()
                            pvTime.element?.dismiss()
                        }
                        tvCancel.setOnClickListener {
                            pvTime.element?.dismiss()
                        }

                    }
                }.setTimeSelectChangeListener {
                }
                .setType(types)
                .addOnCancelClickListener {

                }
                .setItemVisibleCount(suffixStyle)
                .setLineSpacingMultiplier(3.0F)
                .isAlphaGradient(true)
                .build() as TimePickerView
        return pvTime.element

    }


    /** The same picker for callers that take the chosen date through the picker's own listener. */
    fun selectCurrentTime(context: Context, startTime: Date, listener: OnTimeSelectListener, type: Int = 0): TimePickerView =
        selectCurrentTime(context, startTime, object : OnSelectClickListener {
            // The view argument is always null here, because this adapter never receives a view.
            override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMin: String) =
                listener.onTimeSelect(date, null)
        }, type)

    interface OnSelectClickListener {
        fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMin: String)
    }


}
