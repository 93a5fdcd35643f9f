/*
 * A screen shown as a modal dialog that displays the message passed to start() and logs the user
 * out of IM when OK is tapped. initData asks LogOutViewModel to check the IM login, and the
 * observed result is stored in currentStatus. The OK handler reads currentStatus to choose between
 * the kicked-login path and returning to the main screen. initView reads msg, so it shows the
 * intent text only if initIntentData has already run.
 */
package com.teltavia.module_workbench.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.api.NetExceptionHandle
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmActivity
import com.teltavia.common_im.chat.ChatSessionListActivity
import com.teltavia.common_im.chatroom.doImLogout
import com.teltavia.module_workbench.R
import com.teltavia.module_workbench.workbench.model.LogOutViewModel

public class ChatLogOutDialogActivity : BaseVmActivity<LogOutViewModel>() {
    /**
     * Filled from the "msg" extra in initIntentData; stays an empty string when that extra is
     * absent.
     */
    private var msg:String=""
    private var tvMessage: TextView?=null
    private var tvOk: TextView?=null
    /**
     * Holds the last successful imCheckLogin result and stays "" until it arrives, so a tap on OK
     * before then takes the else branch of the click handler.
     */
    var currentStatus: String = ""

    override fun useDataBinding() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_log_out_dialog
    }

    override fun initObserver() {
        super.initObserver()
        // The observer is bound to this activity's lifecycle, and every emission is routed to
        // onCheckResult.
        mViewModel.imCheckLogData.observe(this, Observer(::onCheckResult))
    }

    override fun initData() {
        super.initData()
        mViewModel.imCheckLogin()
    }

    /**
     * On success a null data value is stored as "". The failure callback is empty, so
     * currentStatus keeps its previous value.
     */
    private fun onCheckResult(it: ServiceData<String>) {
        it.isResult({
            currentStatus = it.data ?: ""

        }, {

        })
    }

    companion object {
        fun start(context: Activity, msg: String) {
            val intent = Intent()
            intent.putExtra("msg", msg)
            intent.setClass(
                context,
                ChatLogOutDialogActivity::class.java
            )
            // Assigning flags replaces any existing ones with NEW_TASK only.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        tvMessage=findViewById(R.id.tv_message)
        tvOk=findViewById(R.id.tv_ok)
        tvMessage?.gravity =Gravity.CENTER_VERTICAL
        tvMessage?.run {
            visibility=View.VISIBLE
            text=msg
        }
        tvOk?.setOnClickListener {
            // Status "1" or "2" logs out of IM and passes control to loginIsKicked without
            // finishing this activity here. Any other value, including "", takes the else path.
            if (TextUtils.equals(currentStatus,"1")||TextUtils.equals(currentStatus,"2")){
                doImLogout()
                NetExceptionHandle.loginIsKicked()
            }else{
                // A throwaway ChatSessionListActivity instance is created only to read its class
                // simple name. If AppManager reports that activity as current, the main screen is
                // launched before logging out and finishing.
                if (AppManager.instance.isHasCurrentActivity(ChatSessionListActivity().javaClass.simpleName)) {
                    RouterUtil.launchMain()
                }
                doImLogout()
                this.finish()
            }

        }

    }


    override fun setRequestedOrientation(requestedOrientation: Int) {
        // While needCheckOrientation() is true, orientation requests are dropped.
        if (needCheckOrientation()) return
        super.setRequestedOrientation(requestedOrientation)
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        if (needCheckOrientation()) {
            // The orientation is fixed before the extras are read, and only when
            // needCheckOrientation() is true.
            fixOrientation()
        }
        msg=intent.getStringExtra("msg")?:""
    }

    // Consume every key so the dialog cannot be dismissed with the back key
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }


}
