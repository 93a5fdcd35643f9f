/*
 * Shows the update prompt with the version and message and can start an in-app APK download
 * through DownloadService. A touch outside the dialog and the back key both leave it open. isMust
 * hides the cancel button, so OK is the only button left. The OK action depends on jump: 1 goes
 * through MarketUtils.startMarket, and its callback runs the download. 0 downloads directly, and
 * any other value does nothing.
 */
package com.teltavia.common_core.utils.update

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.MarketUtils
import com.teltavia.common_core.utils.ToastUtils

@SuppressLint("NonConstantResourceId")
class UpDateDialog(
    context: Context,
    private val msg: String,
    private val url: String,
    private val isMust: Boolean,
     var jump: Int,
     var version: String
) : BaseDialog(context) {


    override fun getMlayoutInflater(): Int = R.layout.dialog_up_date

    override fun getCanceledOnTouchOutside(): Boolean = false

    /**
     * The empty override means the back key never dismisses the dialog, even when the update is
     * optional.
     */
    override fun onBackPressed() {

    }

    override fun initView(view: View?) {
        view?.apply {
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            val tvCancel = findViewById<TextView>(R.id.tv_cancel)
            val tvVersion = findViewById<TextView>(R.id.tv_version)
            val tvOk = findViewById<TextView> (R.id.tv_ok)
            val tvMsg = findViewById<TextView>(R.id.tv_msg)
            tvTitle.text = CommonUtil.getString(R.string.update_content)
            if (isMust) {
                tvCancel.visibility = View.GONE
            } else {
                tvCancel.visibility = View.VISIBLE
            }

            tvVersion.text = version
            tvMsg.text = msg
            tvCancel.isSelected = true
            tvOk.isSelected = true

            tvCancel.setOnClickListener {
                dismiss()
            }
            tvOk.setOnClickListener {
                when (jump) {
                    1 -> {
                        MarketUtils.getTools()
                            .startMarket(context) {
                                ToastUtils.show(CommonUtil.getString(R.string.switching_to_background_to_download_the_latest_version))
                                goToDownload()//应用内下载
                                dismiss()
                            }
                    }

                    0 -> {
                        ToastUtils.show(CommonUtil.getString(R.string.switching_to_background_to_download_the_latest_version))
                        goToDownload()//应用内下载
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * 前往应用内下载
     */
    private fun goToDownload(){
        // The URL goes to the service as an extra under APK_DOWNLOAD_URL, and the service is
        // started from the dialog's context.
        val intent = Intent(context, DownloadService::class.java)
        intent.putExtra(UpDateConstants.APK_DOWNLOAD_URL,url)
        context.startService(intent)
    }

}
