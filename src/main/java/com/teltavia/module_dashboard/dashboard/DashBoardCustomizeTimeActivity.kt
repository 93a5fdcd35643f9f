/*
 * Lets the user pick a start day and an end day and returns them as yyyy-MM-dd strings to the
 * fragment or activity that launched it. One of two toStart overloads puts the current range in
 * the Intent. initData reads the range back and fills the two labels, while initView creates a
 * single TimePickerView and the listeners. Both labels open that picker, and selectType tells the
 * shared callback which end the picked day belongs to. A pick that would place the start after the
 * end is refused with a toast, and OK returns RESULT_OK only when both ends are set and in order.
 */
package com.teltavia.module_dashboard.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.bigkoo.pickerview.view.TimePickerView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.databinding.ActivityDashBoardCustomizeTimeBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * description 自定义时间
 */
class DashBoardCustomizeTimeActivity : BaseVmDbActivity<DashBoardViewModel, ActivityDashBoardCustomizeTimeBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_dash_board_customize_time
    /**
     * Created in initTimerData; the label listeners only call show on it.
     */
    private lateinit var selectCurrentTime: TimePickerView

    /**
     * These strings, not the label texts, decide whether OK goes on past the emptiness checks, and
     * they form the result.
     */
    private var startDateTime = ""
    private var endDateTime = ""

    /**
     * 1 for the start label, 2 for the end label; with 0 the picker callback does nothing.
     */
    private var selectType = 0

    /**
     * The epoch is the picker's starting date unless endData already holds a date after the epoch.
     */
    private var startData = Date(0)       //选择起始时间
    private var endData: Date ?= null                        //选择结束时间

     override fun initData() {
        super.initData()
        //获取上个页面数据
        startDateTime = intent.getStringExtra("startDateTime") ?: ""
        // The extras are read here rather than in initIntentData. A missing extra becomes an empty
        // string, which OK treats as unset.
        endDateTime = intent.getStringExtra("endDateTime") ?: ""

        mDataBinding?.apply {
            tvStartTime.text = startDateTime
            tvEndTime.text = endDateTime
        }

    }

    companion object {
        /**
         * description: 开始当前页面
         */
        fun toStart(context: BaseParentFragment, requestCode: Int, startDateTime: String, endDateTime: String) {
            // The fragment overload takes its context from requireContext, so the result returns
            // to the fragment. The activity overload below passes the activity itself.
            val intent = Intent(context.requireContext(), DashBoardCustomizeTimeActivity::class.java)
            intent.putExtra("startDateTime", startDateTime)     //开始时间
            intent.putExtra("endDateTime",endDateTime)          //结束时间
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * description: 开始当前页面
         */
        fun toStart(context: BaseParentActivity, requestCode: Int, startDateTime: String, endDateTime: String) {
            val intent = Intent(context, DashBoardCustomizeTimeActivity::class.java)
            intent.putExtra("startDateTime", startDateTime)     //开始时间
            intent.putExtra("endDateTime",endDateTime)          //结束时间
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        //初始化控件信息
        initTimerData()

        // This order matters, because the listeners use the picker that initTimerData builds.
        initListeners()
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
            // Both ends must be set before their order is compared, and each failure shows a toast
            // and keeps the screen open.
            tvOk.setOnClickListener {
                if (TextUtils.isEmpty(startDateTime)) {
                    ToastUtils.show(resStr(R.string.please_start_time))
                    return@setOnClickListener
                } else if (TextUtils.isEmpty(endDateTime)) {
                    ToastUtils.show(resStr(R.string.please_end_time))
                    return@setOnClickListener
                }

                //判断如果起始时间大于结束时间，提示时间冲突
                val startTime = parseTimeToMillis(tvStartTime.text.toString().trim())
                val endTime = parseTimeToMillis(tvEndTime.text.toString().trim())
                // Equal values pass, so the start and end may be the same day.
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
            override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMinSecond: String) {
                // The picked Date and its yearMonthDay text are stored as given, with no shift to
                // a month boundary.
                if (selectType == 1) {
                    //起始时间
                    val endTime = parseTimeToMillis(mDataBinding?.tvEndTime?.text.toString().trim())
                    val startTime = parseTimeToMillis(yearMonthDay)
                    // An empty end label parses to 0, which any later start exceeds, so the
                    // emptiness check allows the first start pick.
                    if (startTime > endTime && !TextUtils.isEmpty(mDataBinding?.tvEndTime?.text.toString().trim())) {
                        ToastUtils.show(resStr(R.string.end_time_greater_than_end_time))
                    } else {
                        startData = date
                        startDateTime = yearMonthDay
                        mDataBinding?.tvStartTime?.text = startDateTime
                    }
                } else if (selectType == 2) {
                    //结束时间
                    //判断如果起始时间大于结束时间，提示时间冲突
                    val startTime = parseTimeToMillis(mDataBinding?.tvStartTime?.text.toString().trim())
                    val endTime = parseTimeToMillis(yearMonthDay)

                    // An empty start label parses to 0, so any end after the epoch is accepted.
                    if (startTime <= endTime) {
                        endData = date
                        endDateTime = yearMonthDay
                        mDataBinding?.tvEndTime?.text = endDateTime
                    } else {
                        ToastUtils.show(resStr(R.string.end_time_greater_than_end_time))
                    }
                }
            }
        })
    }

    /**
     * description: 将日期转换时间戳
     */
    private fun parseTimeToMillis(time: String): Long {
        // Uses the default locale and time zone. Text that does not parse, such as an empty label,
        // returns 0 instead of throwing.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        var end=0L
        try {
            end = simpleDateFormat.parse(time).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return end
    }

}
