/*
 * Adds the same device and user fields as the upload interceptor, but chooses where they go by
 * request kind: form-urlencoded POSTs carry them in the body, every other request carries them as
 * URL query parameters, and all get them as headers. A form POST with a field named "form-data"
 * keeps its encoded text with the fields appended; other form POSTs become a JSON object. After
 * the headers, a first "upload" header value of "uploadImage" moves the request to the scheme,
 * host and port of ApiHost.baseUrl. Device token and user info are reread on each call; the other
 * fields are fixed at construction.
 */
package com.teltavia.common_core.network.interceptor

import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.network.api.ApiHost
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.GsonUtil
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class OtherBaseParamsJsonInterceptor: Interceptor {

    private val brand: String = Build.BRAND
    private val model: String
    private val androidVersion: String
    private val version = "2.4.2"  // 当前应用的版本名称
    private val osType = "2"  // 操作系统
    /**
     * Reassigned at the start of every intercept call, and read from here by all three body and
     * URL builders.
     */
    private var deviceToken: String? = null
    /**
     * Fixed at construction; a channel MarketingUserManager gets later is not seen by this
     * instance.
     */
    private val channel: String?

    init {
        model = Build.MODEL
        androidVersion = Build.VERSION.RELEASE
        deviceToken = MarketingUserManager.instance.deviceToken
        channel = MarketingUserManager.instance.channelId
    }

    /**
     * Writes the body into an okio buffer and reads it back as UTF-8; for a FormBody that is its
     * percent-encoded name=value pairs joined by '&'. A null body gives an empty string.
     */
    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            request?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    /**
     * get

     * @param request
     * *
     * @param userInfo
     * *
     * @return
     */
    private fun buildGetParams(request: Request, userInfo: UserInfo?): HttpUrl {
        // addQueryParameter encodes and appends, so a query parameter the caller already set under
        // the same name, such as userId, appears twice.
        val builder: HttpUrl.Builder = request.url
                .newBuilder()

        if (deviceToken != null)
            builder.addQueryParameter("deviceToken", deviceToken!!)
        builder.addQueryParameter("deviceModel", model)
        builder.addQueryParameter("osType", osType)
        builder.addQueryParameter("osVersion", androidVersion)
        if (channel != null)
            builder.addQueryParameter("channel", channel!!)
        builder.addQueryParameter("version", version)
        if (userInfo != null && userInfo!!.userId != null)
            builder.addQueryParameter("userId", userInfo!!.userId!!)
        if (userInfo != null && userInfo!!.appToken != null)
            builder.addQueryParameter("apptoken", userInfo!!.appToken!!)
        if (userInfo != null && userInfo!!.orgId != null)
            builder.addQueryParameter("orgId", userInfo!!.orgId!!)
        builder.addQueryParameter("brand", brand)
        return builder.build()
    }

    /**
     * @param request
     * *
     * @return 是否支持数据注入，false数据不注入，true数据注入
     */
    //application/x-www-form-urlencoded
    private fun canInjectIntoBody(request: Request?): Boolean {
        // True only for a POST whose body declares the x-www-form-urlencoded subtype; a null
        // request, another method, a missing body or a body without a content type all give false.
        if (request == null) {
            return false
        }
        if (!TextUtils.equals(request.method, "POST")) {
            return false
        }
        val body = request.body ?: return false
        val contentType = body.contentType()
        return if (contentType != null) {
            TextUtils.equals(contentType.subtype, "x-www-form-urlencoded")
        } else
            false

    }

    /**
     * Reached only after canInjectIntoBody, and the cast further needs the body to be a FormBody
     * instance. An empty form gives an empty map; a repeated name keeps its first position but
     * takes the later value.
     */
    private fun getBodyParameters(chain: Interceptor.Chain): LinkedHashMap<String, Any> {
        val postParams = LinkedHashMap<String, Any>()
        if (chain.request().body != null) {
            val oldFormBody = chain.request().body as FormBody
            for (i in 0..oldFormBody.size - 1)
                postParams.put(oldFormBody.name(i), oldFormBody.value(i))
        }
        return postParams
    }

    /**
     * 获取FormBody构建的字符串
     *
     * @param request
     * *
     * @param userInfo
     */
    private fun getFormBodyBuildToString(request: Request, userInfo: UserInfo?): String {

        // The common fields are built as their own FormBody only to get them encoded, then their
        // text is joined onto the old body's text, with no deduplication of names.
        val newFormBodyBuilder = FormBody.Builder()

        if (deviceToken != null)
            newFormBodyBuilder.add("deviceToken", deviceToken!!)
        newFormBodyBuilder.add("deviceModel", model)
        newFormBodyBuilder.add("osType", osType)
        newFormBodyBuilder.add("osVersion", androidVersion)
        if (channel != null)
            newFormBodyBuilder.add("channel", channel!!)
        newFormBodyBuilder.add("version", version)
        if (userInfo != null && userInfo!!.userId != null)
            newFormBodyBuilder.add("userId", userInfo!!.userId!!)
        if (userInfo != null && userInfo!!.appToken != null)
            newFormBodyBuilder.add("apptoken", userInfo!!.appToken!!)
        if (userInfo != null && userInfo!!.orgId != null)
            newFormBodyBuilder.add("orgId", userInfo!!.orgId!!)
        newFormBodyBuilder.add("brand", brand)
        val newFormBody = newFormBodyBuilder.build()
        val oldParamsJson = bodyToString(request.body)
        // Example: an old body of form-data=1&page=2 becomes
        // form-data=1&page=2&deviceModel=...&osType=2&...&brand=...; an empty old body gets no
        // leading '&'.
        return oldParamsJson + (if (oldParamsJson.length > 0) "&" else "") + bodyToString(newFormBody)
    }

    private fun isFormData(chain: Interceptor.Chain): Boolean {
        val postParams = getBodyParameters(chain)
        // True only when the old form has a field literally named "form-data"; an empty form gives
        // false without a lookup.
        return if (postParams != null && postParams!!.size > 0) {
            postParams!!.containsKey("form-data")
        } else false
    }

    private fun mergePostParams(chain: Interceptor.Chain, userInfo: UserInfo?): LinkedHashMap<String, Any> {
        // Map puts overwrite, unlike the query and string paths: a form field userId=5 with a
        // logged-in userId of 9 ends up as userId 9, still in the form field's original position.
        val postParams = getBodyParameters(chain)
        if (deviceToken != null)
            postParams!!.put("deviceToken", deviceToken!!)
        postParams!!.put("deviceModel", model)
        postParams!!.put("osType", osType)
        postParams!!.put("osVersion", androidVersion)
        if (channel != null)
            postParams!!.put("channel", channel!!)
        postParams!!.put("version", version)
        if (userInfo != null && userInfo!!.userId != null)
            postParams!!.put("userId", userInfo!!.userId!!)
        if (userInfo != null && userInfo!!.appToken != null)
            postParams!!.put("apptoken", userInfo!!.appToken!!)
        if (userInfo != null && userInfo!!.orgId != null)
            postParams!!.put("orgId", userInfo!!.orgId!!)
        postParams!!.put("brand", brand)
        return postParams
    }

    @Throws(IOException::class)

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val newRequestBuilder = oldRequest.newBuilder()
        val userInfo = MarketingUserManager.instance.userInfo
        // Refreshed before any builder runs, since buildGetParams, getFormBodyBuildToString and
        // mergePostParams read this field rather than a parameter.
        deviceToken = MarketingUserManager.instance.deviceToken

        // A form POST with a "form-data" field is re-posted as form-urlencoded text, and any other
        // form POST as JSON; everything else, including POSTs with JSON or multipart bodies, keeps
        // its body and gets the fields in the URL.
        if (canInjectIntoBody(oldRequest)) {
            if (isFormData(chain)) {
                val newParamsJson = getFormBodyBuildToString(oldRequest, userInfo)
                newRequestBuilder.post(newParamsJson.toRequestBody("application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull()))
            } else {
                val newParams = GsonUtil.toJson(mergePostParams(chain, userInfo))
                newRequestBuilder.post(newParams.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull()))
            }

        } else
            newRequestBuilder.url(buildGetParams(oldRequest, userInfo))

        // addHeader appends, so caller headers of these names are kept alongside; "contentType"
        // below is a custom header name, and the body's media type is set by its RequestBody.
        if (deviceToken != null)
            newRequestBuilder.addHeader("deviceToken", deviceToken!!)
        newRequestBuilder.addHeader("deviceModel", model)
        newRequestBuilder.addHeader("osType", osType)
        newRequestBuilder.addHeader("osVersion", androidVersion)
        if (channel != null)
            newRequestBuilder.addHeader("channel", channel!!)
        newRequestBuilder.addHeader("version", version)
        if (userInfo != null && userInfo!!.userId != null)
            newRequestBuilder.addHeader("userId", userInfo!!.userId!!)
        if (userInfo != null && userInfo!!.appToken != null)
            newRequestBuilder.addHeader("apptoken", userInfo!!.appToken!!)
        if (userInfo != null && userInfo!!.orgId != null)
            newRequestBuilder.addHeader("orgId", userInfo!!.orgId!!)
        newRequestBuilder.addHeader("brand", brand)

        newRequestBuilder.removeHeader("User-Agent")
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(BaseApplication.instance))
                .addHeader("contentType", "application/json; charset=utf-8")

        // The upload check reads headers and URL from this final request; builder is a second copy
        // used only when the base URL is swapped.
        val newRequest = newRequestBuilder.build()
        val oldUrl = newRequest.url
        val builder = newRequest.newBuilder()

        /**
         * 这里获取请求时候添加的header值，根据业务切换BaseUrl；
         */
        val headerValues = newRequest.headers("upload")
        if (headerValues != null && headerValues.size > 0) {
            //需要删除这个自定义Header,不然会一直传递下去
            builder.removeHeader("upload")
            // Only the first "upload" value is looked at.
            val headerValue = headerValues[0]
            if ("uploadImage" == headerValue) { //如果有图片需要上传的时候，通用切换baseUrl
                // toHttpUrlOrNull gives null for a base URL that does not parse, and the request
                // then goes on unchanged. Only scheme, host and port are replaced, so the path and
                // the query, including any fields added above, stay as they were.
                val newBaseUrl = ApiHost.baseUrl.toHttpUrlOrNull()
                if (newBaseUrl != null) {
                    //用新的baseUrl替换掉原来的baseUrl，组成新的请求链接
                    val newFullUrl = oldUrl
                            .newBuilder()
                            .scheme(newBaseUrl.scheme)
                            .host(newBaseUrl.host)
                            .port(newBaseUrl.port)
                            .build()


                    return chain.proceed(builder.url(newFullUrl).build())
                }

            }
        }
        // Reached when there is no "upload" header, its first value is not "uploadImage", or the
        // base URL does not parse.
        return chain.proceed(newRequest)
    }

}
