/*
 * Shows the app's about screen: a fixed version label, an update row styled from a version-check
 * result, and rows that open an update dialog, a phone dialog and web pages. initData starts the
 * version request through a new UpdateViewModel and observes its appVersion result on this
 * activity. initView wires the click listeners. The update row's enabled state, set by the
 * observer, decides whether its click ever runs.
 */
package com.teltavia.module_me.me

import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.ShowTelDialog
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.BaseWebViewActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.update.UpdateChecker
import com.teltavia.common_core.utils.update.viewmodel.UpdateViewModel
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivityAboutMarketingBinding
import com.teltavia.module_me.me.model.MyViewModel

class AboutMarketingActivity : BaseVmDbActivity<MyViewModel, ActivityAboutMarketingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_marketing
    }

    override fun initData() {
        super.initData()
        initCurrentVersion()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
    }

    /**
     * The label is set before the request starts, so it shows even if the check fails. The
     * observer is bound to this activity's lifecycle.
     */
    private fun initCurrentVersion() {
        mDataBinding.tvVersion.text = "V2.4.2"
//        检查更新
        val updateViewModel = UpdateViewModel()
        updateViewModel.upDateVersion()
        updateViewModel.appVersion.observe(this) { t ->
            t.isResult({
                // The small right text is shown only on success. The failure callback is empty, so
                // on failure the text keeps the layout's state.
                mDataBinding.pvUpdate.tv_SmallRight.visibility = View.VISIBLE
                val data = t.data
                // Null data counts as "latest". For example, vstatus 1 enables the row with 10sp
                // text on a background, and vstatus 0 disables it with 11sp grey text. A disabled
                // view does not deliver clicks, so the update listener only fires when a new
                // version exists.
                if (data != null && data.vstatus != 0) { // 有新版本
                    mDataBinding.pvUpdate.isEnabled = true
                    mDataBinding.pvUpdate.tv_SmallRight?.text = resStr(R.string.discover_new_version)
                    mDataBinding.pvUpdate.tv_SmallRight?.setTextSize(TypedValue.COMPLEX_UNIT_SP,  10f);
                    mDataBinding.pvUpdate.tv_SmallRight?.setBackgroundResource(R.drawable.new_version_bg)
                    mDataBinding.pvUpdate.tv_SmallRight?.setTextColor(CommonUtil.getColor(this@AboutMarketingActivity,R.color.white))
                } else { // 无新版本
                    mDataBinding.pvUpdate.isEnabled = false
                    mDataBinding.pvUpdate.tv_SmallRight?.text = resStr(R.string.the_latest_version)
                    mDataBinding.pvUpdate.tv_SmallRight?.setTextSize(TypedValue.COMPLEX_UNIT_SP,  11f);
                    mDataBinding.pvUpdate.tv_SmallRight?.setTextColor(CommonUtil.getColor(this@AboutMarketingActivity,R.color.clo_90949D))
                }
            }, {})
        }
    }

    private fun initListeners() {

        mDataBinding.pvUpdate.setOnClickListener {
            //更新
            val updateChecker = UpdateChecker()
            updateChecker.checkForDialog(this,false)
        }
        mDataBinding.pvTel.setOnClickListener {
            showTelDialog()
        }
        mDataBinding.pvYhxy.setOnClickListener {
            BaseWebViewActivity.toStart(this, "https://admin.vendor.example/Front-Vue/userAgreement.html",resStr(R.string.app_user_agreement))
        }
        mDataBinding.pvYsxy.setOnClickListener {
            BaseWebViewActivity.toStart(this, "https://admin.vendor.example/Front-Vue/privacyPolicy.html",resStr(R.string.app_privacy_policy))
        }
        // The anonymous listener keeps its own lastClickTime. elapsedRealtime is monotonic, so
        // clock changes don't affect it. For example, clicks at 1000 ms and 1100 ms give a gap of
        // 100 < 150, so the second is ignored. A click at 1200 ms passes and becomes the new
        // reference.
        mDataBinding.tvIcp.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime - lastClickTime < 150L) {
                    // 如果点击间隔小于设定的时间阈值，则忽略此次点击
                    return
                }
                // The time is recorded before the null check, so a null view still starts the 150
                // ms window.
                lastClickTime = currentTime

                if (v == null) return
                BaseWebViewActivity.toStart(this@AboutMarketingActivity,"https://beian.miit.gov.cn","","",true)
            }

        })

    }

    /**
     * 拨打电话
     */
    private fun showTelDialog() {
        // The phone number is set only after the dialog is shown.
        val showTelDialog = ShowTelDialog(this)
        showTelDialog.setWidth(1f)
            .setGravity(Gravity.BOTTOM)
            .show()
        showTelDialog.setTelNumber("400-000-0000")
    }

}
