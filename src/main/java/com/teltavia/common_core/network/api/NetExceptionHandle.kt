package com.teltavia.common_core.network.api

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.baseViewmodel.StateType
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.utils.ToastUtils
import java.io.IOException
import retrofit2.HttpException

/**
 * 网络请求结果统一处理：把请求结果转换为加载状态
 */
object NetExceptionHandle {

    fun handleSuccess(loadState: MutableLiveData<BaseState>?) {
        loadState?.postValue(BaseState(StateType.SUCCESS))
    }

    /**
     * A connection or I/O failure becomes NETWORK_ERROR; anything else (an HTTP error status, a body
     * that cannot be decoded, a crash in the block) becomes ERROR. The message is the exception's.
     */
    fun handleException(e: Throwable, loadState: MutableLiveData<BaseState>?) {
        loadState?.postValue(BaseState(stateType(e), errorMessage(e)))
    }

    fun handleToastException(e: Throwable) {
        ToastUtils.show(errorMessage(e))
    }

    /**
     * 登录失效/被踢下线：清除用户信息，跳转登录并结束所有Activity
     */
    fun loginIsKicked() {
        MarketingUserManager.instance.logout()
        RouterUtil.launchLogin()
        AppManager.instance.finishAllActivity()
    }

    private fun stateType(e: Throwable): StateType {
        return if (e is IOException) StateType.NETWORK_ERROR else StateType.ERROR
    }

    private fun errorMessage(e: Throwable): String {
        return when (e) {
            is HttpException -> "HTTP ${e.code()} ${e.message()}"
            else -> e.message ?: e.javaClass.simpleName
        }
    }
}
