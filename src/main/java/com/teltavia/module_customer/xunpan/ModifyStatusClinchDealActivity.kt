/*
 * Records an inquiry as closed with a deal. The caller passes a ModifyFollowStatusBean, and the
 * user picks a deal time and a currency and types an amount. Pressing the top bar's right button
 * first sends the follow-status update through updateStatusNoDeal. Only when that succeeds does
 * its observer call sendOverData(true), which posts the deal details through updateStatusDeal; a
 * success there returns RESULT_OK with the same bean under "upDateStatus" and closes the page.
 * transactionTime and selectMoneyItem are shared state: initView, the time picker and
 * onActivityResult set them, and the deal map reads them.
 */
package com.teltavia.module_customer.xunpan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.ModifyFollowStatusBean
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.inputTypeNumberDecimal
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.databinding.ActivityModifyStatusClinchDealBinding
import com.teltavia.module_customer.xunpan.model.ModifyFollowStatusViewModel
import java.util.Date

/**
 * 修改状态页面 成交页面
 *
 */
class ModifyStatusClinchDealActivity : BaseVmDbActivity<ModifyFollowStatusViewModel, ActivityModifyStatusClinchDealBinding>() {
    /**
     * Index into the local currency list used as the default choice; 0 picks the first entry.
     */
    private var moneyIndex = 0
    /**
     * Request code used both to open the currency picker and to recognise its reply in
     * onActivityResult.
     */
    private val MONEY_SELECT_REQUEST = 100
    private var selectMoneyItem: PublicAttrBean? = null
    /**
     * Epoch milliseconds; the deal request sends this number, not the formatted label.
     */
    private var transactionTime: Long = 0 //成交日期
    /**
     * Sent as transactionStatus; it stays 1, since nothing in this class changes it.
     */
    private var type: Int = 1
    companion object {
        /**
         * The context is cast to Activity, so it must be one; the result comes back to it under
         * requestCode, 101 by default.
         */
        fun toStart(context: Context, item: ModifyFollowStatusBean, requestCode: Int = 101) {
            var intent = Intent(context, ModifyStatusClinchDealActivity::class.java)
            intent.putExtra("upDateStatus", item)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    private var item: ModifyFollowStatusBean? = null
    override fun getLayoutId(): Int {
      return R.layout.activity_modify_status_clinch_deal
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        // Stays null if the extra is missing; then inquiryId and attrId are left out of both
        // requests.
        item=intent.getParcelableExtra<ModifyFollowStatusBean>("upDateStatus")
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.run {
            // First step of submit succeeded, so the deal details are posted next; on failure the
            // progress is hidden and the page stays open.
            updateStatusNoDeal?.observe(this@ModifyStatusClinchDealActivity, Observer {
                hideProgress()
                it.isResult({
                  sendOverData(true)//直接提交
                }, {})
            })
            // Final step: hands the bean received at start back to the caller and closes.
            updateStatusDeal?.observe(this@ModifyStatusClinchDealActivity, Observer {
                hideProgress()
                it.isResult({
                    var intent = Intent()
                    var bundle = Bundle()
                    bundle.putParcelable("upDateStatus", item)
                    intent.putExtras(bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }, {})
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // If the currency data is null, the whole block is skipped: no symbol, no asterisks, and
        // transactionTime stays 0 with an empty label, so submit stops at the select-time toast.
        var bean= LocalData.currencySymbol()?.data?.get(moneyIndex)
        bean?.let {
            selectMoneyItem = it
            mDataBinding?.run {
                ctvMoney?.apply {
                    tv_symbol?.text = selectMoneyItem?.symbol
                }
                ctvClinchTime.tvLeft?.let { tvLeft ->
                    toSpannable(CommonUtil.getString(R.string.clinch_deal_time), tvLeft, "*")
                }
                // Defaults the deal time to now, keeping the stored millis and the shown text for
                // the same instant.
                transactionTime = System.currentTimeMillis()
                ctvClinchTime.tvSelect.text = DateUtils.yearMonthDayTimeMinSecond(transactionTime.toString())
                ctvMoney.tvLeft?.let { tvLeft ->
                    toSpannable(CommonUtil.getString(R.string.clinch_deal_price), tvLeft, "*")
                }
            }
        }
        // Outside the let, so the amount field is limited to decimal input even without currency
        // data.
        mDataBinding!!.ctvMoney.et_input.inputTypeNumberDecimal()
        initListeners()
    }
    private var startData = Date(0)
    private fun initListeners() {
        mDataBinding?.run {
            // The picked Date replaces both the stored millis and the shown text, keeping the two
            // in step.
            ctvClinchTime.setOnClickListener {
                PickerViewUtil.selectCurrentTime(this@ModifyStatusClinchDealActivity,startData, object : PickerViewUtil.OnSelectClickListener {
                    override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMinSecond: String) {
                        transactionTime=date.time
                        ctvClinchTime.tvSelect.text = yearMonthDayTimeMinSecond
                    }
                },1).show()
            }
            // Passes the current choice so the picker can show it; the reply arrives in
            // onActivityResult.
            ctvMoney?.ll_money?.setOnClickListener {
                SingleSelectPageActivity.toStartActivity(this@ModifyStatusClinchDealActivity
                        , "", CommonUtil.getString(R.string.select_symbol),
                        100, selectMoneyItem?.attrId, selectMoneyItem?.attrName ?: "", MONEY_SELECT_REQUEST, selectMoneyItem?.symbol ?: "")
            }
            topBar.tv_right.setOnClickListener {
                // This local shadows the field and checks the displayed text, which is empty only
                // when no default or picked time was set.
                var transactionTime = ctvClinchTime.tvSelect.text.toString().trim()
                var transactionMoney = ctvMoney.et_input.text.toString().trim()
                var input = etInputInfo.text.toString().trim()
                if (transactionTime.isEmpty()) {
                    ToastUtils.show(CommonUtil.getString(R.string.please_select_deal_time))
                    return@setOnClickListener
                }
                if (transactionMoney.isEmpty()) {
                    ToastUtils.show(CommonUtil.getString(R.string.please_fill_in_deal_money))
                    return@setOnClickListener
                }
                // Starts with the follow-status request; the deal request follows from its
                // observer.
                sendOverData(false)
            }
        }
    }
    /**
     * Builds a string map from the form and the passed bean, and isDeal chooses which view model
     * request receives it. The same attrId goes out as attrId in the deal request and as
     * followUpId in the other.
     */
    fun sendOverData(isDeal: Boolean){
        showProgress("")
        mDataBinding?.run {
            var map= ArrayMap<String,String>()
            if (isDeal){
                var transactionMoney = ctvMoney.et_input.text.toString().trim()
                var transactionInfo = etInputInfo.text.toString().trim()
                  item?.inquiryId?.let {
                      map["inquiryId"] = it
                  }
                  item?.attrId?.let {
                      map["attrId"] =it.toString()
                  }
                map["transactionInfo"] = transactionInfo//成交信息
                map["transactionMoney"] = transactionMoney  //成交金额
                selectMoneyItem?.code?.let {
                    map["transactionMoneyCurrency"] = it
                }
                // The stored millis as a decimal string, for example "1700000000000", not the
                // label text.
                map["transactionTime"] = transactionTime.toString()
                map["transactionStatus"] = type.toString()
                // Operator fields are left out when no user info is available.
                MarketingUserManager.instance.userInfo?.let {
                    map["operateUserId"] = it.userId  //userId
                    map["operateUserName"] = it.fullName  //userName
                }
                mViewModel.updateStatusDeal(map)
            }else{
                item?.inquiryId?.let {
                    map["inquiryId"] = it
                }
                item?.attrId?.let {
                    map["followUpId"] =it.toString()//跟进id
                }
                MarketingUserManager.instance.userInfo?.let {
                    map["userId"] = it.userId  //userId
                    map["userName"] = it.fullName  //userName
                }
                map["form-data"] = "form-data"
                mViewModel.updateStatusNoDeal(map)
            }

        }
    }

    override fun initData() {
        super.initData()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MONEY_SELECT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Replaces the chosen currency; its code is what the deal request later sends as
            // transactionMoneyCurrency.
            var bean= data?.getSerializableExtra("SingleSelectItemType")as PublicAttrBean
            selectMoneyItem = bean
            mDataBinding?.let {
                it.ctvMoney?.apply {
                    tv_symbol?.text = selectMoneyItem?.symbol
                }
            }
        }
    }
    /**
     * Puts the tip before the label, both sized by sp_15 but in separate colour resources, so
     * required fields show a marker ahead of their name.
     */
    private fun toSpannable(str: String, tv: TextView, tip: String) {
        tv.text = SpannableBuilder.create(this@ModifyStatusClinchDealActivity)
            .append(tip, R.dimen.sp_15, R.color.clo_EA4335)
            .append(str, R.dimen.sp_15, R.color.clo_60000000)
            .build()
    }
}
