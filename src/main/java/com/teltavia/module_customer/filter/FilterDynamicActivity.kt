/*
 * Lets the user set email-direction switches and a start and end date, then hands them back to the
 * caller as result extras. The incoming values arrive as intent extras and are shown in initData.
 * One time picker serves both date fields, and selectType tells its callback which field a pick is
 * for. The callback keeps the picked Date for the start-before-end check and the day string for
 * display and the result. Tapping the top bar's right text packs the current strings and switch
 * states into the result and finishes.
 */
package com.teltavia.module_customer.filter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.bigkoo.pickerview.view.TimePickerView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.contact.model.CustomerContactViewModel
import com.teltavia.module_customer.databinding.ActivityFilterDynamicBinding
import java.util.Date

class FilterDynamicActivity : BaseVmDbActivity<CustomerContactViewModel, ActivityFilterDynamicBinding>() {
    private var emailType = ""
    /**
     * The strings are what is shown and returned, while the Date fields only seed the picker and
     * back the start-before-end check.
     */
    private var startDateTime = ""
    private var endDateTime = ""
    private var startData: Date = Date(0)
    private var endData: Date? = null
    private var selectType = 0 //0未选择  1选择开始  2选择结束
    private lateinit var selectCurrentTime: TimePickerView //底部滑动时间选择器
    override fun getLayoutId(): Int= R.layout.activity_filter_dynamic
    override fun initData() {
        super.initData()
        // A comma-separated list of "1" and/or "2"; a missing extra becomes "".
        emailType = intent.getStringExtra("emailType") ?: ""
        startDateTime = intent.getStringExtra("startDateTime") ?: ""
        // A passed-in start is what a later end is checked against; "" gives Date(0).
        startData = Date(DateUtils.parseTimeToMillis(startDateTime))
        endDateTime = intent.getStringExtra("endDateTime") ?: ""
        mDataBinding?.let { binding ->
            binding.tvStartTime.setText(startDateTime)
            binding.tvEndTime.setText(endDateTime)
            //初始化状态
            //接收邮件 = 2  发送邮件 = 1
            if (!TextUtils.isEmpty(emailType)) {
                // For example, "1,2" turns on both switches, and any other value such as "3" is
                // ignored; a switch that is not named keeps its layout state.
                val split = emailType.split(",")
                if (split.isNotEmpty() && split.size > 0) {
                    split.forEach {
                        if (TextUtils.equals(it, "1")) {  //发送邮件
                            binding.ccvWrite.swBtn.isChecked = true
                        }
                        if (TextUtils.equals(it, "2")) {  //接收邮件
                            binding.ccvReceiving.swBtn.isChecked = true
                        }

                    }
                }
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // initTimerData must run first, because it creates the lateinit picker that the click
        // listeners show.
        initTimerData()
        initListeners()
    }

    private fun initListeners() {
        mDataBinding?.let { binding ->
            binding.tvStartTime.setOnClickListener {
                // The shared picker callback reads selectType to know which field a pick belongs
                // to; while it is still 0, a pick changes nothing.
                selectType = 1
                selectCurrentTime.show()
            }

            binding.tvEndTime.setOnClickListener {
                selectType = 2
                selectCurrentTime.show()
            }

            binding.topBar.tv_right.setOnClickListener {
                val intent = Intent()
                //接收邮件 = 2  发送邮件 = 1
                val isCheckReceiving = binding.ccvReceiving.swBtn.isChecked  //设置true是接收 2
                val isCheckWrite = binding.ccvWrite.swBtn.isChecked  //设置true是发送 1
                var type = ""
                // Built so that write alone gives "1", receiving alone gives "2", both give "1,2"
                // and neither gives "", the same format initData parses.
                if (isCheckWrite) {
                    type = "1"
                }

                if (isCheckReceiving) {
                    type = type + if (type.isEmpty()) {
                        "2"
                    } else {
                        ",2"
                    }
                }

                // The caller gets this marker along with RESULT_OK; dates the user never re-picked
                // go back exactly as they came in.
                intent.putExtra("isResultType", "200")
                intent.putExtra("startDateTime", startDateTime)
                intent.putExtra("endDateTime", endDateTime)
                intent.putExtra("emailType", type)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun initTimerData() {
        //已有结束时间时，以结束时间作为选择器的初始时间
        if ((endData?.time ?: 0L) > 0L) {
            endData?.let {
                startData = it
            }
        }

        selectCurrentTime = PickerViewUtil.selectCurrentTime(this, startData, object : PickerViewUtil.OnSelectClickListener {
            override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMinSecond: String) {
                when (selectType) {
                    1 -> { //选择开始时间
                        startData = date
                        // Only the day string is kept for display and the result; the full Date
                        // stays in startData.
                        startDateTime = yearMonthDay
                        mDataBinding.tvStartTime.setText(yearMonthDay)
                    }
                    2 -> { //选择结束时间
                        // Compared against the last picked or passed-in start. With neither,
                        // startData is Date(0), so any end passes. A refused end is not kept.
                        if (startData.time <= date.time) {
                            endData = date
                            endDateTime = yearMonthDay
                            mDataBinding.tvEndTime.setText(yearMonthDay)
                        } else {
                            ToastUtils.show(resStr(R.string.end_time_greater_than_end_time))
                        }
                    }
                }
            }

        })
    }
    companion object{
        /**
         * Launched through the fragment, so the result returns to that fragment's onActivityResult
         * with requestCode; the three values pre-fill the screen.
         */
        fun toStart(context: BaseParentFragment, requestCode: Int, emailType: String, startDateTime: String, endDateTime: String) {
            val intent = Intent(context.requireContext(), FilterDynamicActivity::class.java)
            intent.putExtra("emailType", emailType)
            intent.putExtra("startDateTime", startDateTime)
            intent.putExtra("endDateTime", endDateTime)
            context.startActivityForResult(intent, requestCode)
        }
        /**
         * Passes no extras, so the screen opens with empty dates and initData turns on no switch.
         */
        fun toStartActivity(context: BaseParentActivity, requestCode: Int) {
            val intent = Intent(context, FilterDynamicActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
