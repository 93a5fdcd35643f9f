/*
 * Lets the user send a company, identified by the companyId extra, back to the public sea with a
 * chosen way and an optional note. The way is picked in SingleSelectPageActivity and comes back
 * through onActivityResult, which stores the PublicAttrBean and shows its attrName. The top-bar
 * button checks that a way is shown, starts the progress dialog and hands a parameter map to
 * backIntoHighSea. The seaBean observer then hides the progress and, on success, returns RESULT_OK
 * with the companyId to the caller and finishes.
 */
package com.teltavia.module_customer.xunpan

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.databinding.ActivityBackIntoPuclicSeasBinding
import com.teltavia.module_customer.xunpan.model.ClosedXunPanViewModel

class BackIntoPublicSeasActivity : BaseVmDbActivity<ClosedXunPanViewModel, ActivityBackIntoPuclicSeasBinding>() {

    /**
     * Set only in onActivityResult. Its attrId becomes giveupId in the request, and its attrName
     * is passed to the picker as the current choice.
     */
    private var selectPublicAttrItem: PublicAttrBean? = null
    /**
     * Request code passed to the picker. onActivityResult matches against this field, so both
     * sides use the same value.
     */
    private var GH_REQUEST = 100;

    var companyId:String? = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_back_into_puclic_seas
    }

    override fun initData() {
        super.initData()
        companyId = intent.getStringExtra("companyId")
    }

    override fun initObserver() {
        super.initObserver()
        // Progress is hidden on every result. The failure branch does nothing else, so the page
        // stays open for another try.
        mViewModel.seaBean?.observe(this) {
            hideProgress()
            it.isResult(success = {
                ToastUtils.show(CommonUtil.getString(R.string.back_inti_public_seas_success))
                val intent = Intent()
                intent.putExtra("backInGhSuccess", "backInGhSuccess")
                intent.putExtra("companyId", companyId)
                setResult(RESULT_OK, intent)
                // 关闭页面
                finish()
            }, {})
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        mDataBinding?.run {
            toSpannable(CommonUtil.getString(R.string.back_inti_public_seas_way), ctvClosedReason.tvLeft, "*")

            // 关闭原因
            ctvClosedReason.setOnClickListener {
                // Empty when nothing has been picked yet.
                val selectId = selectPublicAttrItem?.attrName ?: ""
                SingleSelectPageActivity.toStartActivity(
                    this@BackIntoPublicSeasActivity,
                    "",
                    CommonUtil.getString(R.string.back_inti_public_seas_way),
                    9,
                    0,
                    selectId,
                    GH_REQUEST
                )
            }

            topBar.tv_right.setOnClickListener {
                val map: ArrayMap<String, Any?> = ArrayMap()
                // Checks the shown text rather than selectPublicAttrItem. The text is filled only
                // together with that field in onActivityResult.
                val inputClosedReason = (ctvClosedReason.tvSelect.text.toString()).trim()
                val inputInfo = (etInputReason.text.toString()).trim()
                if (inputClosedReason.isEmpty()) {
                    ToastUtils.show(CommonUtil.getString(R.string.please_select_closed_reason))
                    return@setOnClickListener
                }

                // Hidden again in the seaBean observer once backIntoHighSea reports back.
                showProgress("")
                selectPublicAttrItem?.let {
                    map["giveupId"] = it.attrId.toString()
                }

                companyId?.let {
                    map["companyId"] = it
                }
                // Always sent, even when empty, since the note is not checked on this page.
                map["giveupReason"] = inputInfo

                // The operator fields are added only when a user record is available.
                MarketingUserManager.getInstance().getUserInfo()?.let {
                    map["operateUserName"] = it.fullName
                    map["operateUserId"] = it.userId
                }

                mViewModel.backIntoHighSea(map)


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
            GH_REQUEST -> {
                if (resultCode == RESULT_OK) {// 单选框选择回调
                    // The picker returns its choice as a Serializable under SingleSelectItemType.
                    selectPublicAttrItem = data?.getSerializableExtra("SingleSelectItemType") as PublicAttrBean
                    mDataBinding?.run {
                        ctvClosedReason.tvSelect.text = selectPublicAttrItem?.attrName
                    }
                }
            }
        }
    }

}
