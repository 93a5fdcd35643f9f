/*
 * Hosts the AI chat: it adds or reuses an AiChatFragment in the container, shows the remaining
 * request count in the top bar and guards leaving the screen. initData requests the count, and the
 * observer stores it in recordNumber and displays it. The fragment reads recordNumber before each
 * send and calls initData again after each request. Both the top-bar back icon and the hardware
 * back key ask for confirmation while the fragment reports a reply still loading.
 */
package com.teltavia.module_chat.gpt

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.module_chat.R
import com.teltavia.module_chat.databinding.ActivityMainAiBinding
import com.teltavia.module_chat.model.AiChatViewModel

@Route(path = "/module_chat/MainAiActivity")
class MainAiActivity : BaseVmDbActivity<AiChatViewModel, ActivityMainAiBinding>() {

    private var chatFragment: AiChatFragment? = null

    //剩余次数
    var recordNumber: Int = 0

    private var bundle: Bundle? = null

    override fun getLayoutId() = R.layout.activity_main_ai

    override fun initData() {
        super.initData()
        // Called on start and again by the fragment after each request, so the displayed count
        // follows usage.
        mViewModel.getChatGptAiAvailableCount()
    }

    override fun touchHideSoft(): Boolean {
        return false
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Kept so that a newly created fragment receives these extras as its arguments.
        bundle = intent.getBundleExtra("bundle")
    }

    override fun initObserver() {
        super.initObserver()

        mViewModel.getGetChatGptAiAvailableCountData.observeState(this) {
            onSuccess {
                mDataBinding.topBar.tv_right?.run {
                    this.visibility = View.VISIBLE
                    this.setTextColor(CommonUtil.getColor(this@MainAiActivity, R.color.clo_F34E48))
                    // A null count is stored and shown as 0, which makes the fragment refuse to
                    // send.
                    recordNumber = if (it == null) 0 else it.toInt()
                    this.text = "${resStr(R.string.number_of_times)}: $recordNumber"
                    this.textSize = 14f
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addChatFragment()
    }

    /**
     * 添加聊天fragment
     */
    private fun addChatFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // After recreation the fragment manager may already hold the fragment. Reusing it avoids
        // adding a second copy, and in that case no transaction is committed.
        chatFragment = supportFragmentManager.findFragmentById(R.id.container_whatsapp_chat) as? AiChatFragment
        if (chatFragment == null) {
            chatFragment = AiChatFragment().apply {
                arguments = bundle
            }
            chatFragment?.let {
                transaction.add(R.id.container_whatsapp_chat, it)
                transaction.commit()
            }
        }

        // While a reply is pending, closing needs confirmation; otherwise the screen closes at
        // once.
        mDataBinding.topBar.iv_finish.setOnClickListener {
            //先判断是否正在回复中 是的话，就弹出是否离开并丢弃当前正在生成的回复？
            if (chatFragment?.isLoading() == true) {
                showTipsDialog()
            } else {
                finish()
            }
        }
    }

    /**
     * 是否离开并丢弃当前正在生成的回复？
     */
    private fun showTipsDialog() {
        var dialogStyle2 = object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(contentView: View?) {
            }
        }

        dialogStyle2.setWidth(0.8f)
        dialogStyle2.show()

        dialogStyle2.setLeftBtnText(resStr(R.string.cancel))
        dialogStyle2.setRightBtnText(resStr(R.string.ok))
        dialogStyle2.titleView.setText(resStr(R.string.departure_confirmation))
        dialogStyle2.tvMessage.setGravity(Gravity.CENTER)
        dialogStyle2.setTextMessage(resStr(R.string.there_is_reply_being_generated_present_are_you_sure_leave))
        // Only the right (OK) button closes the activity; the left button adds no action of its
        // own.
        dialogStyle2.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun rightBtnListener() {
                finish()
            }

            override fun leftBtnListener() {
            }
        })
    }

    /**
     * 点击返回，先判断正在回复中 是的话，就弹出是否离开并丢弃当前正在生成的回复？
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chatFragment?.isLoading() == true) {
                showTipsDialog()
            } else {
                return super.onKeyDown(keyCode, event)
            }
            // Returning true consumes the back key, so the activity stays open behind the dialog.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
