/*
 * Settings screen that shows the current domain and default map, lets the user switch domain, pick
 * a map, open the language, about and account cancellation screens, and log out. Each onResume
 * asks the view model whether this account is online, and a success result sets isOnLine, which is
 * handed to the logout dialog. Logging out while online first sends an online-status update; its
 * observer then calls logout and posts an IM logout event. The logOutStatus observer finishes the
 * flow by clearing the stored user, opening login and finishing all activities.
 */
package com.teltavia.module_me.me

import android.os.Bundle
import android.view.Gravity
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.bean.LogOutItem
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiErrorResponse
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.ImLogoOutEvent
import com.teltavia.common_core.utils.SwitchDomainUtilKt.getDomainName
import com.teltavia.common_core.utils.SwitchDomainUtilKt.switchDomain
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivitySettingBinding
import com.teltavia.module_me.dialog.LogOutDialog
import com.teltavia.module_me.dialog.SetMapDialog
import com.teltavia.module_me.me.model.MyViewModel

/**
 *  个人信息设置页面
 */
@Route(path = "/module_me/SettingActivity")
class SettingActivity : BaseVmDbActivity<MyViewModel, ActivitySettingBinding>() {

    /**
     * Set to true only when the online query succeeds; it picks which logout path the dialog's
     * logout item takes.
     */
    private var isOnLine: Boolean = false

    //获取 在线状态参数
    private fun getOnLineParams(): Map<String, String> {
        val userInfo: UserInfo? = MarketingUserManager.instance.getUserInfo()
        val map: MutableMap<String, String> = ArrayMap<String, String>()
        // With no stored user the map stays empty, so the online query is sent without an accid.
        if (userInfo != null) {
            map.put("accid", userInfo.accId)
            map.put("isApp", "1")
        }
        return map
    }

    //获取 下线参数
    private fun getImOnLineParams(): Map<String, String> {
        // Falls back to an empty accId when there is no user, so the request still carries all
        // three keys.
        val accId: String = MarketingUserManager.instance.getUserInfo()?.accId ?: ""
        val map: MutableMap<String, String> = ArrayMap<String, String>()
        map.put("accId", accId)
        map.put("operateSource", "app-front-end-chat")
        map.put("appOnlineFlag", "0")
        return map
    }

    private fun initViews() {
        // The label starts with the name of the domain currently in effect.
        mDataBinding.tvDomain.text = getDomainName().name
        mDataBinding.pvDefaultMap.tv_Right.text = MarketingUserManager.instance.getCurrentMapName()
    }

    private fun initListeners() {
        mDataBinding.tvLogout.setOnClickListener {
            showReplySelectDialog(isOnLine)
        }
        mDataBinding.pvAboutXpy.setOnClickListener {
            startActivity(AboutMarketingActivity::class.java, Bundle())
        }
        mDataBinding.pvAccountZx.setOnClickListener {
            startActivity(AccountCancellationActivity::class.java, Bundle())
        }
        mDataBinding.pvClearCache.setOnClickListener {
        }
        mDataBinding.pvCheckLanguage.setOnClickListener {
            RouterUtil.launchSettingLanguageActivity(0)
        }
        mDataBinding.tvDomain.setOnClickListener {
            // switchDomain returns the newly active domain, whose name replaces the label; the
            // isCn check that follows chooses between the domestic and overseas toast.
            mDataBinding.tvDomain.text = switchDomain().name
            if (BaseApplication.instance.isCn()) {
                ToastUtils.show(
                    CommonUtil.getString(
                        R.string.switch_domestic_version_tips
                    )
                )
            } else {
                ToastUtils.show(
                    CommonUtil.getString(
                        R.string.switch_overseas_edition_tips
                    )
                )
            }
        }
        mDataBinding.pvDefaultMap.setOnClickListener {
            val name: String =
                mDataBinding.pvDefaultMap.tv_Right.text.toString()
            // The dialog opens with the map name shown in the row, and its callback writes the
            // chosen name back into that row.
            SetMapDialog(
                this@SettingActivity,
                name
            ) { mapName: String ->
                mDataBinding.pvDefaultMap.tv_Right.text = mapName
            }.setGravity(Gravity.BOTTOM).show()
        }
    }


    //退出登录弹框
    private fun showReplySelectDialog(online: Boolean) {
        val logOutDialog = LogOutDialog(this, online)
        logOutDialog.setWidth(1.0f).setGravity(Gravity.BOTTOM).show()
        // Items are matched by comparing their names with the localized logout and cancel strings,
        // so any other item name does nothing.
        logOutDialog.setOnClickSelectListener { adapter, _, position ->
            val logOutItem: LogOutItem = adapter.data[position] as LogOutItem
            when (logOutItem.name) {
                resStr(com.teltavia.common_core.R.string.logout) -> {
                    // When online, logout is not called here; it runs from the observer of the
                    // status update.
                    if (online) {
                        // 先退出登录提示离线 再退出登录
                        mViewModel.updateEnterpriseidServiceOnlineStatusNew(
                            getImOnLineParams()
                        )
                    } else {
                        mViewModel.logout()
                    }
                    // Progress is shown on both paths and is hidden only by the logOutStatus
                    // observer.
                    showProgress()
                    logOutDialog.dismiss()
                }
                resStr(com.teltavia.common_core.R.string.cancel) -> logOutDialog.dismiss()
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initObserver() {
        // 查询自己是否在线
        val myselfOnlineByAccid = mViewModel.isMyselfOnlineByAccid
        myselfOnlineByAccid.observe(this
        ) { platformResult -> platformResult.isResult(success = { isOnLine = true }, failed = {}) }

        val logOutStatus = mViewModel.logOutStatus
        // Order matters: the user is cleared before login is launched, then every activity,
        // including this one, is finished.
        logOutStatus.observe(this) {
            hideProgress()
            BuriedPoint.onProfileSignOff()
            MarketingUserManager.instance.logout()
            RouterUtil.launchLogin()
            AppManager.instance.finishAllActivity()
            BuriedPoint.event("toLogin", "设置-退出登录")
        }

        // 更改在线状态
        val updateEnterpriseidServiceOnlineStatusNewData =
            mViewModel.updateEnterpriseidServiceOnlineStatusNewData
        updateEnterpriseidServiceOnlineStatusNewData.observe(this
        ) { d ->
            d.isResult(success = {

                mViewModel.logout()

                // 发送通知 销毁IM数据
                EventBusUtil.sendEvent(ImLogoOutEvent("im_logout_event"))

            }, failed = {

                mViewModel.logout()

                // 发送通知 销毁IM数据
                EventBusUtil.sendEvent(ImLogoOutEvent("im_logout_event"))
            })
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Listeners are attached before the labels are filled in.
        initListeners()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the online flag is queried again each time the screen returns
        // to the foreground.
        mViewModel.getMyselfOnlineByAccid(getOnLineParams(),
            object : BaseNetErrorListener {
                override fun resultError(result: ApiErrorResponse<Any>) {
                    result.error?.message
                }
            })
    }
}
