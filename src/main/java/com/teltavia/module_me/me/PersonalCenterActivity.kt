/*
 * Shows the signed-in user's avatar, name and organization from MarketingUserManager, and lets the
 * user replace the avatar. Tapping the avatar opens a picture picker, and the view model uploads
 * the chosen image. The upload observer then shows the returned address, sends it in a profile
 * update and saves it into the cached user info. When the cached organization name is empty, a
 * lookup starts, and its result fills orgName in the cache.
 */
package com.teltavia.module_me.me

import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.entity.LocalMedia
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.PictureSelectorManager
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivityPersonalCenterBinding
import com.teltavia.module_me.me.model.MyViewModel

@Route(path = "/module_me/PersonalCenterActivity")
class PersonalCenterActivity :
    BaseVmDbActivity<MyViewModel, ActivityPersonalCenterBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_center
    }

    override fun initObserver() {
        super.initObserver()
        // A null result stores an empty company name. The object is assigned back to userInfo so
        // that the manager's setter receives the change.
        mViewModel.checkUserInfoExists.observe(this) {
            it.isResult({
                val name = it.data?.companyName ?: ""
                val loginData = MarketingUserManager.instance.userInfo
                //更新当前用户名片
                if (loginData != null) {
                    loginData.orgName = name
                    MarketingUserManager.instance.userInfo = loginData
                }
            }, {})
        }

        mViewModel.upload.observe(this) {
            // The uploaded image's address is used three ways: it is loaded into the avatar view,
            // sent in the update request, and stored as userAvatar.
            val url = it.data.toString()
            mDataBinding?.cvHead?.let { it1 ->
                ImageLoader.instance.loadImage(url, it1)
            }
            mViewModel.getUpdateUserInfoToHeadPortrait(getHeadPortrait(url))

            val loginData = MarketingUserManager.instance.userInfo
            if (loginData != null) {
                loginData.userAvatar = url
                MarketingUserManager.instance.userInfo = loginData
            }
        }
        mViewModel.updateUserInfoToHeadPortrait.observe(this) {
            it.isResult({
                ToastUtils.show(it.message)
            }, {})
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setUserView()
        initListeners()
    }

    /**
     * Only cached data is shown here. If no user is cached, the views get null values.
     */
    private fun setUserView(){
        val loginData = MarketingUserManager.instance.userInfo

        ImageLoader.instance.loadImage(loginData?.userAvatar,mDataBinding.cvHead)
        mDataBinding.tvName.text = loginData?.fullName
        mDataBinding.tvCompany.text = loginData?.orgName

        //名片未上传
        if(TextUtils.isEmpty(loginData?.orgName)){
            mViewModel.fetchCheckUserInfoExists()
        }
    }


    private fun initListeners() {
        mDataBinding.llSetting.setOnClickListener {
            startActivity(SettingActivity::class.java, Bundle())
        }
        mDataBinding.llPc.setOnClickListener {

        }
        //更换头像
        mDataBinding.cvHead.setOnClickListener {
            PictureSelectorManager.instance.pictureSelect(this, ArrayList(),object :
                PictureSelectorManager.SelectPicCallBack {
                override fun resultPicList(result: List<LocalMedia>) {
                    // Only the first picked item is uploaded.
                    mViewModel.uploadFile(result[0])
                }
            }, 1)
        }
    }

    /**
     * Builds the avatar update request fields from the cached user. If no user is cached, the
     * returned map is empty.
     */
    private fun getHeadPortrait(url: String): Map<String, String> {
        val userData = MarketingUserManager.instance.userInfo
        val map = ArrayMap<String, String>()
        userData?.let {
            map["userId"] = it.userId
            map["userNameCh"] = it.fullName
            map["portrait"] = url
            map["form-data"] = "form-data"
        }
        return map
    }
}
