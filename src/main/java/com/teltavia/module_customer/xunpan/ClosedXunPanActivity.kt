/*
 * Closes an inquiry whose follow-up state arrives as a ModifyFollowStatusBean under the
 * upDateStatus extra, as toStart sends it. A close reason is picked in SingleSelectPageActivity
 * and comes back in onActivityResult, while a detail text must be typed. The top-bar button
 * requires both, then builds a string map from the bean, the reason, the detail and the user
 * record and passes it to closedXunPan. When closedXunPanBean reports success, the same bean, with
 * its attrName set to the closed label, goes back to the caller under upDateStatus with RESULT_OK,
 * and the page finishes.
 */
package com.teltavia.module_customer.xunpan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.ModifyFollowStatusBean
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.databinding.ActivityClosedXunPanBinding
import com.teltavia.module_customer.xunpan.model.ClosedXunPanViewModel

class ClosedXunPanActivity :BaseVmDbActivity<ClosedXunPanViewModel, ActivityClosedXunPanBinding>() {

    // 选择的关闭原因
    private var selectPublicAttrItem: PublicAttrBean? = null


    /**
     * Null if the launching intent lacks upDateStatus. In that case the inquiry and follow-up
     * fields are left out of the request map.
     */
    var beforItem: ModifyFollowStatusBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_closed_xun_pan
    }

    override fun initObserver() {
        mViewModel?.run {
            closedXunPanBean?.observe(this@ClosedXunPanActivity) {
                // Progress is hidden for any result. Only success writes back the result and
                // closes the page.
                hideProgress()
                it.isResult(success = {
                    val intent = Intent()
                    val bundle = Bundle()

                    beforItem?.attrName = CommonUtil.getString(R.string.closed_xun_pan)

                    bundle.putParcelable("upDateStatus", beforItem)
                    intent.putExtras(bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                }, {})
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Uses the same key that toStart writes and that the success path returns the bean under.
        beforItem = intent.getParcelableExtra("upDateStatus")
        initListeners()
    }

    private fun initListeners() {
        mDataBinding?.run {
            // 关闭原因
            ctvClosedReason.tvLeft?.let {
                toSpannable(CommonUtil.getString(R.string.closed_reason), it, "*")
            }

            // 关闭原因
            ctvClosedReason.setOnClickListener {
                // Holds the attrName of the current choice, or an empty string before the first
                // pick. The current attrId is passed to the picker as well.
                val selectId = selectPublicAttrItem?.attrName ?: ""
                SingleSelectPageActivity.toStartActivity(
                    this@ClosedXunPanActivity,
                    "",
                    CommonUtil.getString(R.string.closed_xun_pan),
                    12,
                    selectPublicAttrItem?.attrId,
                    selectId
                )

            }

            // 详细信息：必填项
            toSpannable(CommonUtil.getString(R.string.info), tvInfoTip, "*")

            topBar.tv_right.setOnClickListener {
                val map: ArrayMap<String, String> = ArrayMap()
                val inputClosedReason = (ctvClosedReason.tvSelect.text.toString()).trim()
                val inputInfo = (etInputInfo.text.toString()).trim()
                // Both the reason and the detail are required here. Each empty check shows its own
                // toast and returns before any progress is shown or any request is sent.
                if (inputClosedReason.isEmpty()) {
                    ToastUtils.show(CommonUtil.getString(R.string.please_select_closed_reason))
                    return@setOnClickListener
                }
                if (inputInfo.isEmpty()) {
                    ToastUtils.show(CommonUtil.getString(R.string.please_fill_in_info))
                    return@setOnClickListener
                }

                showProgress("")

                // Each bean field is added only when the bean is non-null. For inquiryId, the id
                // itself must also be non-null.
                beforItem?.inquiryId?.let {
                    map["inquiryId"] = it
                }
                beforItem?.let {
                    map["followupId"] = it.attrId.toString()
                }
                beforItem?.let {
                    map["followup"] = it.transactionStatus.toString()
                }

                // Both reason keys come from the stored pick, not from the shown text.
                selectPublicAttrItem?.let {
                    map["closeReason"] = it.attrName
                    map["closeReasonId"] = it.attrId.toString()
                }
                map["closeReasonDetail"] = inputInfo

                MarketingUserManager.getInstance().getUserInfo()?.let {
                    map["operateUserId"] = it.userId
                    map["operateUser"] = it.userName
                }

                map["form-data"] = "form-data"

                mViewModel.closedXunPan(map)
            }
        }
    }

    private fun toSpannable(text: String, tv: TextView, spanStar: String) {
        tv.text = SpannableBuilder.create(this)
            .append(spanStar, R.dimen.sp_15, R.color.clo_EA4335)
            .append(text, R.dimen.sp_15, R.color.clo_60000000)
            .build()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode) {
            // Matches the literal 100, so the picker's result has to come back with that request
            // code to be applied.
            100 -> {
                if (resultCode == RESULT_OK) {// 单选框选择回调
                    selectPublicAttrItem = data?.getSerializableExtra("SingleSelectItemType") as PublicAttrBean
                    mDataBinding?.run {
                        ctvClosedReason.tvSelect.text = selectPublicAttrItem?.attrName
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The context must be an Activity, because it is cast to one to start for a result. The
         * caller gets the result under requestCode, which is 101 unless another value is given.
         */
        fun toStart(context: Context, beforItem: ModifyFollowStatusBean, requestCode: Int = 101) {
            val intent = Intent(context, ClosedXunPanActivity::class.java)
            intent.putExtra("upDateStatus", beforItem)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
