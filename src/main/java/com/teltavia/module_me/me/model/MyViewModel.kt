/*
 * Connects the profile screens to MyRepository. Each public method runs one repository call inside
 * a request helper inherited from BaseViewModel, then stores the returned ServiceData in a
 * matching MutableLiveData that views observe. The calls differ only in which helper wraps them:
 * some pass the shared loadState, one passes a caller's error listener, and the rest take neither.
 * Results are assigned through value, so the helpers must run these blocks on the main thread.
 */
package com.teltavia.module_me.me.model

import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.teltavia.common_core.bean.BusinessCardBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusCallBackRequest
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.module_me.me.repository.MyRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MyViewModel : BaseViewModel<MyRepository>() {
    val isMyselfOnlineByAccid: MutableLiveData<ServiceData<Any>> = MutableLiveData()// 云信 【查询我的云信id是否在线】

    /**
     * Failures go to the given listener rather than the shared loadState, and paramsMap reaches
     * the repository unchanged.
     */
    fun getMyselfOnlineByAccid(paramsMap: Map<String, String>, l: BaseNetErrorListener) {
        initNoStatusCallBackRequest({
            isMyselfOnlineByAccid.value = mRepository.isMyselfOnlineByAccid(paramsMap)
        }, l)
    }

    val logOutStatus: MutableLiveData<ServiceData<Any>> = MutableLiveData()
    fun logout() = initiateRequest({
        // With no stored user info the block does nothing, so logOutStatus keeps its old value and
        // observers get no update.
        MarketingUserManager.getInstance().getUserInfo()?.let {
            logOutStatus.value = mRepository.logout(it.userId)
        }
    }, loadState = loadState)


    val updateEnterpriseidServiceOnlineStatusNewData: MutableLiveData<ServiceData<Any>> = MutableLiveData() //【设置客服连接云信状态】
    fun updateEnterpriseidServiceOnlineStatusNew(paramsMap: Map<String, String>) = initNoStatusRequest({
        updateEnterpriseidServiceOnlineStatusNewData.value = mRepository.updateEnterpriseidServiceOnlineStatusNew(paramsMap)
    })

    /**
     * Filled by fetchCheckUserInfoExists further down, not by uploadFile.
     */
    val checkUserInfoExists: MutableLiveData<ServiceData<BusinessCardBean>> = MutableLiveData()// 名片 [数员工信息是否存在]
    val upload: MutableLiveData<ServiceData<Any>> = MutableLiveData()
    fun uploadFile(localMedia: LocalMedia) {
        // The MIME type is picked by a substring match anywhere in the path, and a later match
        // overrides an earlier one: "a.png.jpeg" ends as image/jpeg. If nothing matches, the
        // string stays empty, toMediaTypeOrNull returns null and the part carries no content type.
        var fileType = ""
        val path = localMedia.compressPath
        if (path.contains("png") || path.contains("PNG"))
            fileType = "image/png"
        if (path.contains("jpg") || path.contains("JPG"))
            fileType = "image/jpg"
        if (path.contains("jpeg") || path.contains("JPEG"))
            fileType = "image/jpeg"
        val file = File(path)
        val requestFile = file.asRequestBody(fileType.toMediaTypeOrNull())
        // The file is sent under the form field "file", using its on-disk name as the filename.
        val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        initToastRequest({
            upload.value = mRepository.uploadFile(part)
        })
    }

    fun fetchCheckUserInfoExists() = initiateRequest({
        checkUserInfoExists.value = mRepository.checkUserInfoExists()
    }, loadState = loadState)

    // 密码修改
    val modifyUserPassword: MutableLiveData<ServiceData<Any>> = MutableLiveData() // 修改密码信息
    /**
     * Sends paramsMap as given and shows progress through the shared loadState, the same way the
     * avatar update below does.
     */
    fun getModifyUserPassword(paramsMap: Map<String, String>) = initiateRequest(
        block = {
            modifyUserPassword.value = mRepository.modifyUserPassword(paramsMap)
        }, loadState = loadState
    )

    // 头像修改
    val updateUserInfoToHeadPortrait: MutableLiveData<ServiceData<Any>> = MutableLiveData() // 修改头像信息
    fun getUpdateUserInfoToHeadPortrait(paramsMap: Map<String, String>) = initiateRequest(
        block = {
            updateUserInfoToHeadPortrait.value = mRepository.updateUserInfoToHeadPortrait(paramsMap)
        }, loadState = loadState
    )
}
