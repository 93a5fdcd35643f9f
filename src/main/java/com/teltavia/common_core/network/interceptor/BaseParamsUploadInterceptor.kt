/*
 * Stamps every request that passes through with a shared set of device and user fields, sent as
 * headers and, for requests with no body or a form body, also as parts of a new multipart POST
 * body. Brand, model, OS release and channel are read once at construction, while the device token
 * and user info are read again from MarketingUserManager on each intercept call. intercept drives
 * the flow: mergePostParams starts from getBodyParameters' copy of the old form fields and adds
 * the common fields, then intercept adds the headers and swaps the User-Agent before passing the
 * request on.
 */
package com.teltavia.common_core.network.interceptor

import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.BaseApplication
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * 统一Post请求头数据和身体数据，多个接口数据一致
 *
 */
class BaseParamsUploadInterceptor : Interceptor {

    private val brand: String = Build.BRAND
    private val model: String
    private val androidVersion: String
    // 当前应用的版本名称
    private val version = "2.4.2"
    // 操作系统
    private val osType = "2"
    /**
     * Refreshed at the start of each intercept call, so the value read at construction only lasts
     * until the first request.
     */
    private var deviceToken: String? = null
    /**
     * Fixed at construction, so a channel that MarketingUserManager gets later is not seen by this
     * instance.
     */
    private val channel: String?

    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            request?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }

    }

    init {
        model = Build.MODEL
        androidVersion = Build.VERSION.RELEASE
        deviceToken = MarketingUserManager.instance.deviceToken
        channel = MarketingUserManager.instance.channelId
    }

    /**
     * @param request
     * @return 是否支持数据注入，false数据不注入，true数据注入
     */
    private fun canInjectIntoBody(request: Request?): Boolean {
        if (request == null) {
            return false
        }
        if (!TextUtils.equals(request.method, "POST")) {
            return false
        }
        val body = request.body ?: return false
        var contentType = body.contentType()
        return if (contentType != null) {
            //application/x-www-form-urlencoded
            TextUtils.equals(contentType.subtype, "x-www-form-urlencoded")
        } else false
    }

    /**
     * Copies each old form field, in order, into a new multipart form builder; the cast to
     * FormBody holds only because intercept calls this just when the body is null or a FormBody.
     * An empty or missing form leaves the builder without parts, but mergePostParams always adds
     * deviceModel, osType, osVersion, version and brand afterwards, so the built body is never
     * empty.
     */
    private fun getBodyParameters(chain: Interceptor.Chain): MultipartBody.Builder {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        if (chain.request().body != null) {
            val body = chain.request().body as FormBody
            val size = body.size
            for (i in 0 until size)
                builder.addFormDataPart(body.name(i), body.value(i))
        }
        return builder
    }

    /**
     * 把参数加到 body内部
     *
     * @param chain
     * @param userInfo
     * @return
     */
    private fun mergePostParams(chain: Interceptor.Chain, userInfo: UserInfo?): MultipartBody.Builder {
        // Parts are appended, not replaced, so a form field that shares a name with a common
        // field, such as userId, is sent twice. Example: a form with page=1 gives parts page,
        // deviceToken if known, deviceModel, osType, osVersion, channel if known, version, the
        // user fields present, then brand.
        val postParams = getBodyParameters(chain)
        deviceToken?.let { postParams.addFormDataPart("deviceToken", it) }
        postParams.addFormDataPart("deviceModel", model)
        postParams.addFormDataPart("osType", osType)
        postParams.addFormDataPart("osVersion", androidVersion)
        if (channel != null)
            postParams.addFormDataPart("channel", channel!!)
        postParams.addFormDataPart("version", version)
        if (userInfo != null && userInfo!!.userId != null)
            postParams.addFormDataPart("userId", userInfo!!.userId!!)
        if (userInfo != null && userInfo!!.appToken != null)
            postParams.addFormDataPart("apptoken", userInfo!!.appToken!!)
        if (userInfo != null && userInfo!!.orgId != null)
            postParams.addFormDataPart("orgId", userInfo!!.orgId!!)
        postParams.addFormDataPart("brand", brand)
        return postParams
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        deviceToken = MarketingUserManager.instance.deviceToken
        val oldRequest = chain.request()
        val newRequest = oldRequest.newBuilder()
        val userInfo = MarketingUserManager.instance.userInfo

        // post() is set unless the request already carries a body that is not a form, so every
        // other request passing here leaves as a multipart POST, whatever its original method.
        if (oldRequest.body == null || oldRequest.body is FormBody)
            newRequest.post(mergePostParams(chain, userInfo).build())
        // addHeader appends, so a caller header with the same name is kept alongside these values
        // rather than replaced.
        deviceToken?.let { newRequest.addHeader("deviceToken", it) }
        newRequest.addHeader("deviceModel", model)
        newRequest.addHeader("osType", osType)
        newRequest.addHeader("osVersion", androidVersion)
        if (channel != null)
            newRequest.addHeader("channel", channel!!)
        newRequest.addHeader("version", version)
        if (userInfo != null && userInfo!!.userId != null)
            newRequest.addHeader("userId", userInfo!!.userId!!)
        if (userInfo != null && userInfo!!.appToken != null)
            newRequest.addHeader("apptoken", userInfo!!.appToken!!)
        if (userInfo != null && userInfo!!.orgId != null)
            newRequest.addHeader("orgId", userInfo!!.orgId!!)
        newRequest.addHeader("brand", brand)
        // The caller's User-Agent is dropped for the device's default WebView one; "contentType"
        // is a custom header name, while the body's real media type comes from its RequestBody,
        // which is multipart form-data for a rebuilt body.
        newRequest.removeHeader("User-Agent")
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(BaseApplication.instance))
                .addHeader("contentType", "application/json; charset=utf-8")
        return chain.proceed(newRequest.build())
    }

}
