/*
 * Shows the signed-in user's profile and offers entry points to messages, the privacy policy page
 * and logout. The profile text and avatar are reloaded from the shared user manager on every
 * resume, and only when a token is present. Logout happens in two phases: the click asks the view
 * model to log out and shows a progress indicator, then the observer on logOutStatus clears the
 * stored user, opens login and finishes every activity.
 */
package com.teltavia.module_me.me

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.BaseWebViewActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.FragmentMainMyBinding
import com.teltavia.module_me.me.model.MyViewModel
import com.teltavia.module_me.message.MessageActivity

/**
 * Registers the fragment under this router path so it can be created by path rather than by class
 * reference.
 */
@Route(path = "/module_me/mainMyFragment")
class MainMylFragment : BaseVmDbFragment<MyViewModel, FragmentMainMyBinding>() {
    override fun getLayoutId() = R.layout.fragment_main_my

    override fun initView() {
        super.initView()
        initListeners()
    }

    private fun initListeners() {

        mDataBinding.topbar.iv_right.setOnClickListener {
            startActivity(Intent(activity, MessageActivity::class.java))
        }

        mDataBinding.tvLogout.setOnClickListener { //退出登录
            mViewModel.logout()
            showProgress()
        }

        mDataBinding.tvZc.setOnClickListener {
            BaseWebViewActivity.toStart(requireContext(), "https://admin.example/Front-Vue/privacyPolicy.html", "隐私协议")
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume rather than initView, changes made on other screens appear
        // when the user returns; a null user or token leaves the views as they were.
        MarketingUserManager.getInstance().userInfo?.run {
            val token = this.appToken
            if (token != null) {
                ImageLoader.getInstance().loadImage(this.userAvatar,  mDataBinding.ivHead)
                mDataBinding.tvName.text = this.fullName
                mDataBinding.tvNick.text = this.realName
                mDataBinding.pvAccount.tv_Right.text = this.userName
                mDataBinding.pvEmail.tv_Right.text = this.email
                mDataBinding.pvTel.tv_Right.text = this.phone
                mDataBinding.pvDepartment.tv_Right.text = this.departmentName
            }
        }
    }

    override fun initObserver() {
        // Fires on any value posted to logOutStatus, since res is never read; the fragment itself
        // is the lifecycle owner.
        mViewModel.logOutStatus.observe(this) {res->
            hideProgress()
            //清除用户信息
            MarketingUserManager.getInstance().logout()
            //跳转登录并结束所有Activity
            RouterUtil.launchLogin()
            AppManager.getInstance().finishAllActivity()
        }
    }

}
