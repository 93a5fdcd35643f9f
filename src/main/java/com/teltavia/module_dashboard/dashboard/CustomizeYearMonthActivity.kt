/*
 * Lets the user pick a start month and an end month and returns them as yyyy-MM-dd strings to the
 * fragment that launched it. toStart puts the current range and a picker style in the Intent.
 * initIntentData reads them, initView builds one shared TimePickerView and the click listeners,
 * and initData fills the two labels. Both labels open the same picker, and selectType records
 * which label opened it, so the one callback knows whether to store a month's first day as the
 * start or its last day as the end. Confirming checks that both ends are set, fall in the same
 * year and are in order, then returns RESULT_OK with the strings.
 */
package com.teltavia.module_dashboard.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.bigkoo.pickerview.view.TimePickerView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.DatesUtil
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.databinding.ActivityDashBoardCustomizeTimeBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * description 自定义选择年月
 */
class CustomizeYearMonthActivity : BaseVmDbActivity<DashBoardViewModel, ActivityDashBoardCustomizeTimeBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_dash_board_customize_time

    /**
     * Built once in initTimerData and reused for both labels; the click listeners only call show
     * on it.
     */
    private lateinit var selectCurrentTime: TimePickerView

    /**
     * These strings, not the label texts, decide whether OK goes on past the emptiness checks, and
     * they are what the result carries.
     */
    private var startDateTime = ""
    private var endDateTime = ""

    /**
     * 1 when the start label opened the picker, 2 for the end label; with the initial 0 the picker
     * callback changes nothing.
     */
    private var selectType = 0

    /**
     * Date(0) is the epoch; it is the picker's initial date unless endData holds a date after the
     * epoch when initTimerData runs.
     */
    private var startData = Date(0)       //选择起始时间
    private var endData: Date ?= null                        //选择结束时间

    /**
     * Read from the intent and passed unchanged as the last argument of
     * PickerViewUtil.selectCurrentTime, so it must be set before initTimerData builds the picker.
     */
    private var selectTimeStyle = 0     //选择时间样式


    companion object {
        /**
         * description: 开始当前页面
         */
        fun toStart(
                context: BaseParentFragment,
                requestCode: Int,
                startDateTime: String,
                endDateTime: String,
                selectTimeStyle: Int
        ) {
            // The result goes back to the fragment with requestCode, and the extra keys must match
            // the ones read in initIntentData.
            val intent = Intent(context.requireContext(), CustomizeYearMonthActivity::class.java)
            intent.putExtra("startDateTime", startDateTime)     //开始时间
            intent.putExtra("endDateTime",endDateTime)          //结束时间
            intent.putExtra("selectTimeStyle",selectTimeStyle)          //具体日期样式
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        startDateTime = intent.getStringExtra("startDateTime") ?: ""
        endDateTime = intent.getStringExtra("endDateTime") ?: ""
        // A missing string extra becomes empty, which the OK check treats as not chosen; a missing
        // style becomes 0.
        selectTimeStyle = intent.getIntExtra("selectTimeStyle", 0)
    }


    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        //初始化控件信息
        initTimerData()

        // initTimerData has to run first, because these listeners call show on the picker it
        // creates.
        initListeners()
    }

    override fun initData() {
        super.initData()
        mDataBinding?.apply {
            // A passed-in value that is not in yyyy-MM-dd form is still shown here, but
            // parseTimeToMillis turns it into 0 later.
            tvStartTime.text = startDateTime
            tvEndTime.text = endDateTime
        }
     }

    private fun initListeners() {
        mDataBinding?.apply {
            tvStartTime.setOnClickListener {
                selectType = 1
                selectCurrentTime.show()
            }
            tvEndTime.setOnClickListener {
                selectType = 2
                selectCurrentTime.show()
            }
            // Clears only the strings and the labels; startData and endData keep their last picks.
            tvReset.setOnClickListener {
                tvStartTime.text = ""
                tvEndTime.text = ""
                startDateTime = ""
                endDateTime = ""
            }

            // The checks run in order: both ends set, then the same year, then start not after
            // end. Each failure shows a toast and keeps the screen open.
            tvOk.setOnClickListener {
                if (TextUtils.isEmpty(startDateTime)) {
                    ToastUtils.show(resStr(R.string.please_start_time))
                    return@setOnClickListener
                } else if (TextUtils.isEmpty(endDateTime)) {
                    ToastUtils.show(resStr(R.string.please_end_time))
                    return@setOnClickListener
                }

                //判断日期时间是否在同一年
                if (!isSameYear(tvStartTime.text.toString().trim(), tvEndTime.text.toString().trim())) {
                    // isSameYear has already shown its own toast.
                    return@setOnClickListener
                }

                //判断如果起始时间大于结束时间，提示时间冲突
                val startTime = parseTimeToMillis(tvStartTime.text.toString().trim())
                val endTime = parseTimeToMillis(tvEndTime.text.toString().trim())
                // Equal values are accepted, so a one-day range passes.
                if (startTime <= endTime) {
                    val intent = Intent()
                    intent.putExtra("startDateTime", startDateTime)
                    intent.putExtra("endDateTime", endDateTime)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.show(resStr(R.string.end_time_greater_than_end_time))
                }
            }
        }

    }

    private fun initTimerData() {
        // Only an end date after the epoch replaces the initial picker date.
        endData?.let {
            if (it.time > 0) startData = it
        }

        selectCurrentTime = PickerViewUtil.selectCurrentTime(this, startData, object : PickerViewUtil.OnSelectClickListener {
            override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMin: String) {
                if (selectType == 1) {
                    //月最小时间

                    val currentMonthMinDay = DatesUtil.getCurrentMonthMinDay(date)
                    // Whatever day is picked, the start is stored as the date from
                    // DatesUtil.getCurrentMonthMinDay, and the text is that date formatted by
                    // DateUtils.yearMonthDay.
                    val time = DateUtils.yearMonthDay(DatesUtil.getCurrentMonthMinDay(date))

                    //判断如果起始时间大于结束时间，提示时间冲突
                    val endTime = parseTimeToMillis(mDataBinding?.tvEndTime?.text.toString().trim())
                    val startTime = parseTimeToMillis(time)
                    // An empty end label parses to 0, so any start after the epoch would exceed
                    // it. The emptiness check lets the pick through in that case.
                    if (startTime > endTime && !TextUtils.isEmpty(mDataBinding?.tvEndTime?.text.toString().trim())) {
                        ToastUtils.show(resStr(R.string.end_time_greater_than_end_time))
                    } else {
                        startData = currentMonthMinDay
                        startDateTime = time
                        mDataBinding?.tvStartTime?.text = startDateTime
                    }
                } else if (selectType == 2) {
                    //月最大时间

                    val currentMonthMaxDay = DatesUtil.getCurrentMonthMaxDay(date)
                    // For the end, the date from DatesUtil.getCurrentMonthMaxDay is stored, so the
                    // month's start and end can differ even when the same day is picked.
                    val time = DateUtils.yearMonthDay(DatesUtil.getCurrentMonthMaxDay(date))

                    //判断如果起始时间大于结束时间，提示时间冲突
                    val startTime = parseTimeToMillis(mDataBinding?.tvStartTime?.text.toString().trim())
                    val endTime = parseTimeToMillis(time)

                    // An empty start label parses to 0 here, so any end after the epoch is
                    // accepted without a separate emptiness check.
                    if (startTime <= endTime) {
                        endData = currentMonthMaxDay
                        endDateTime = time
                        mDataBinding?.tvEndTime?.text = endDateTime
                    } else {
                        ToastUtils.show(resStr(R.string.end_time_greater_than_end_time))
                    }
                }
            }

        }, selectTimeStyle)
    }

    /**
     * description: 将日期转换时间戳
     */
    private fun parseTimeToMillis(time: String): Long {
        // Parses in the default locale and time zone, giving local midnight of that day. Text that
        // fails to parse, such as an empty label, yields 0 instead of throwing.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        var end=0L
        try {
            end = simpleDateFormat.parse(time).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return end
    }

    /**
     * description:判断日期时间是否在同一年
     */
    private fun isSameYear(starStr: String, endStr: String): Boolean {
        // If either string is empty, the year check is skipped and true is returned.
        if (!TextUtils.isEmpty(starStr) &&  !TextUtils.isEmpty(endStr)) {
            // The first four characters are taken as the year, which relies on the yyyy-MM-dd
            // form. For example, two values that begin with the same four digits count as the same
            // year.
            val startYear = starStr.substring(0, 4)
            val endYear = endStr.substring(0, 4)
            if (!TextUtils.equals(startYear, endYear)) {
                ToastUtils.show(resStr(R.string.the_selected_time_does_not_support_new_years_eve))
                return false
            }
        }
        return true
    }



}
