/*
 * Adds shared device, app, user and language fields to each request, and where they go depends on
 * the request kind. canInjectIntoBody sorts a request into one of four codes, and intercept
 * switches on that code: GET-like requests get query parameters, form POSTs get a rebuilt form or
 * JSON body, and JSON or multipart POSTs and PUTs keep their body unchanged. After that, every
 * request also gets the fields as headers, a WebView User-Agent and a contentType header. A URL
 * containing NET_TYPE_NO_PUBLIC_PARAMETER is sent with the marker removed and no added query
 * fields. language is refreshed on each call, while the device token and channel are read once at
 * construction.
 */
package com.teltavia.common_core.network.interceptor

import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings

import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.language.getCurrentLanguageParam
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.GsonUtil

import java.io.IOException
import java.net.URLEncoder
import java.util.LinkedHashMap

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

/**
 * 请求拦截器
 */
class BaseParamsJsonInterceptor : Interceptor {
    private val brand = android.os.Build.BRAND
    private val model = android.os.Build.MODEL
    private val androidVersion = Build.VERSION.RELEASE
    private val version = "2.4.2"
    private val osType = "2"
    private val deviceToken: String? = MarketingUserManager.getInstance().deviceToken
    /**
     * Nullable and read once at construction; when null, the channel field is skipped in the
     * query, body and headers.
     */
    private val channel = MarketingUserManager.getInstance().channelId
    /**
     * Overwritten at the start of every intercept call, so buildGetParams,
     * getFormBodyBuildToString and mergePostParams read the language current for that request.
     */
    private var language = getCurrentLanguageParam() //国际化当前语种

    /**
     * 请求体转字符串
     */
    private fun bodyToString(request: RequestBody?): String {
        // Null body gives ""; an IOException gives the literal text "did not work", which
        // getFormBodyBuildToString would join into the body.
        try {
            val buffer = Buffer()
            if (request != null) request.writeTo(buffer) else return ""
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "did not work"
        }
    }

    /**
     * 构建get的参数
     */
    private fun buildGetParams(request: Request, userInfo: UserInfo?): HttpUrl {
        // Starts from the request's own URL, so its path and query stay; e.g. "/list?page=1"
        // becomes "/list?page=1&deviceModel=…&osType=2&…&language=…", and a name the caller
        // already used appears twice.
        with(request.url.newBuilder()) {
            deviceToken?.let {
                // Values are encoded as query parameters and are appended to any existing
                // query.
                addQueryParameter("deviceToken", it)
            }
            addQueryParameter("deviceModel", model)
            addQueryParameter("osType", osType)
            addQueryParameter("osVersion", androidVersion)
            channel?.run {
                addQueryParameter("channel", this)
            }
            addQueryParameter("version", version)
            userInfo?.run {
                userId?.let {
                    addQueryParameter("userId", it)
                }
            }
            userInfo?.run {
                appToken?.let {
                    addQueryParameter("apptoken", it)
                }
            }
            userInfo?.run {
                orgId?.let {
                    addQueryParameter("orgId", it)
                }
            }
            addQueryParameter("brand", brand)
            addQueryParameter("language", language)
            return build()
        }
    }

    /**
     * 判断是否需要修改url
     *
     * @return 1.是get请求 2.post请求  3.PostJson  4.Put请求
     */
    private fun canInjectIntoBody(request: Request?): Int {
        // PUT is checked before POST. A null request, any other method, or a POST without a body
        // or content type gives 1; form-urlencoded gives 2; json or form-data gives 3
        // (multipart/form-data has subtype "form-data"); any other POST subtype such as text/plain
        // also gives 1, so its body is kept and public fields go into the URL.
        if (request == null) return 1 //get请求
        if (TextUtils.equals(request.method, "PUT")) return 4 //支持PUT请求
        if (!TextUtils.equals(request.method, "POST")) return 1
        val body = request.body ?: return 1
        val mediaType = body.contentType() ?: return 1
        if (TextUtils.equals(mediaType.subtype, "x-www-form-urlencoded")) {
            return 2
        } else if (TextUtils.equals(mediaType.subtype, "json") ||
            TextUtils.equals(mediaType.subtype, "form-data")
        ) {
            return 3
        }
        return 1
    }

    /**
     * 获取post上送的data
     *
     * @param chain
     * @return
     */
    private fun getBodyParameters(chain: Interceptor.Chain): LinkedHashMap<String, Any> {
        // Only a FormBody instance is read; any other body gives an empty map. Insertion order
        // follows the form, and a repeated name keeps its last value, e.g. "a=1&a=2" gives a="2".
        val map = LinkedHashMap<String, Any>()
        val requestBody = chain.request().body
        if (requestBody != null && requestBody is FormBody) {
            for (i in 0 until requestBody.size) {
                map[requestBody.name(i)] = requestBody.value(i)
            }
        }
        return map
    }

    /**
     * 拼装form表单格式参数
     * @param request
     * @param userInfo
     * @return
     */
    private fun getFormBodyBuildToString(request: Request, userInfo: UserInfo?): String {
        val newFormBodyBuilder = FormBody.Builder()
        deviceToken?.let {
            newFormBodyBuilder.add("deviceToken", it)
        }
        newFormBodyBuilder.add("deviceModel", model)
            .add("osType", osType)
            .add("osVersion", androidVersion)
        channel?.run {
            newFormBodyBuilder.add("channel", this)
        }
        newFormBodyBuilder.add("version", version)
        userInfo?.run {
            userId?.let {
                newFormBodyBuilder.add("userId", it)
            }
        }
        userInfo?.run {
            appToken?.let {
                newFormBodyBuilder.add("apptoken", it)
            }
        }
        userInfo?.run {
            orgId?.let {
                newFormBodyBuilder.add("orgId", it)
            }
        }
        newFormBodyBuilder.add("brand", brand)
        newFormBodyBuilder.add("language", language)
        val build = newFormBodyBuilder.build()
        // The caller's encoded form text is kept verbatim and the public fields are appended after
        // it with "&".
        val oldParamsJson = bodyToString(request.body)
        return (oldParamsJson
                + (if (oldParamsJson.isNotEmpty()) "&" else "")
                + bodyToString(build))
    }


    /**
     * 判断url是否有上传文件参数
     *
     * @param chain
     * @return
     */
    private fun isFormData(chain: Interceptor.Chain): Boolean {
        // True only when the form has a field literally named "form-data"; an empty or
        // non-FormBody body gives false, so form POSTs otherwise take the JSON path in intercept.
        val map: LinkedHashMap<String, Any> = getBodyParameters(chain)
        return if (map.size > 0) {
            map.containsKey("form-data")
        } else false
    }

    /**
     * 判断是否设置 NET_TYPE_NO_PUBLIC_PARAMETER，设置了则不拼接公共参数，默认拼接公有参数
     */
    private fun isNoNeedPublicParams(request: Request): Boolean {
        // A plain substring test on the whole URL text, so the marker counts in the path, a query
        // name or a query value.
        return try {
            request.url.toString()
                .contains("NET_TYPE_NO_PUBLIC_PARAMETER")
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 去掉 NET_TYPE_NO_PUBLIC_PARAMETER 参数后重新拼接的url，路径为空时返回空字符串
     */
    private fun isPublicParameter(request: Request): String {
        // Rebuilds the URL from scheme, host, port (unless the scheme's default), encoded path and
        // query only, dropping every query name that contains the marker. Each name contributes its
        // first value via queryParameter. An empty path, or an exception, returns "", and the caller
        // then adds the public fields instead.
        val url = request.url
        val buffer = StringBuffer()
        try {
            val path: String? = url.encodedPath
            if (!TextUtils.isEmpty(path)) {
                //拼接url
                buffer.append(url.scheme)
                buffer.append("://")
                buffer.append(url.host)
                if (url.port != HttpUrl.defaultPort(url.scheme)) {
                    buffer.append(":")
                    buffer.append(url.port)
                }
                buffer.append(path)
                buffer.append("?")
                val iterator = url.queryParameterNames.iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (key.contains("NET_TYPE_NO_PUBLIC_PARAMETER")) {
                        continue
                    }
                    // URLEncoder applies form encoding, so a value decoded by queryParameter as "a
                    // b" is written as "a+b"; a name with no value is written alone, without "=".
                    buffer.append(URLEncoder.encode(key, "UTF-8"))
                    url.queryParameter(key)?.let {
                        buffer.append("=")
                        buffer.append(URLEncoder.encode(it, "UTF-8"))
                    }
                    // The separator depends on the iterator rather than on what was written, so
                    // "?a=1&NET_TYPE_NO_PUBLIC_PARAMETER=1" gives "?a=1&".
                    if (iterator.hasNext()) {
                        buffer.append("&")
                    }
                }
                return buffer.toString()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return ""
    }

    /**
     * 合并公有参数到post上送的data中
     */
    private fun mergePostParams(
        chain: Interceptor.Chain,
        userInfo: UserInfo?
    ): LinkedHashMap<String, Any> {
        // Starts from the existing form fields, then sets the public fields; a caller field with
        // the same name, such as "version", is overwritten in place, and new keys are appended in
        // this order.
        val map = getBodyParameters(chain)
        map?.run {
            deviceToken?.let {
                this["deviceToken"] = it
            }
            this["deviceModel"] = model
            this["osType"] = osType
            this["osVersion"] = androidVersion
            channel?.let {
                this["channel"] = it
            }
            this["version"] = version
            userInfo?.run {
                userId?.let {
                    map["userId"] = it
                }
            }
            userInfo?.run {
                appToken?.let {
                    map["apptoken"] = it
                }
            }
            userInfo?.run {
                orgId?.let {
                    map["orgId"] = it
                }
            }
            this["brand"] = brand
            this["language"] = language
        }
        return map
    }

    /**
     * Post请求-设置请求头部参数
     */
    private fun mergePostParams1(newBuilder: Request.Builder?, userInfo: UserInfo?) {
        // Adds the same header set as intercept, except for language.
        newBuilder?.run {
            deviceToken?.let {
                addHeader("deviceToken", it)
            }
            addHeader("deviceModel", model)
                .addHeader("osType", osType)
                .addHeader("osVersion", androidVersion)
            channel?.run {
                addHeader("channel", this)
            }
            addHeader("version", version)
            userInfo?.run {
                userId?.let {
                    addHeader("userId", it)
                }
            }
            userInfo?.run {
                appToken?.let {
                    addHeader("apptoken", it)
                }
            }
            userInfo?.run {
                orgId?.let {
                    addHeader("orgId", it)
                }
            }
            addHeader("brand", brand)
        }
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        // Read per request so user changes apply on the next call.
        val userInfo = MarketingUserManager.getInstance().userInfo
        language = getCurrentLanguageParam() //国际化当前语种

        when (canInjectIntoBody(request)) {//判断是否为POST请求
            1 -> {
                // With the marker, the rebuilt URL is used without query fields; when it comes
                // back empty (empty path or an exception), the public fields are added to the
                // original URL, marker included.
                if (isNoNeedPublicParams(request)) {
                    val isPublicParameter = isPublicParameter(request)
                    if (TextUtils.isEmpty(isPublicParameter)) {//GET请求
                        newBuilder.url(buildGetParams(request, userInfo))
                    } else {
                        newBuilder.url(isPublicParameter)
                    }
                }else{
                    newBuilder.url(buildGetParams(request, userInfo))
                }
            }

            2 -> {
                // A form with a "form-data" field stays urlencoded, with the public fields
                // appended as text. Otherwise the form fields and public fields are sent as JSON
                // through GsonUtil, e.g. "a=1" becomes {"a":"1","deviceModel":…,"language":…}. A
                // urlencoded body that is not a FormBody gives JSON with the public fields only.
                if (isFormData(chain)) {
                    newBuilder.post(
                        getFormBodyBuildToString(request, userInfo).toRequestBody(
                            "application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull()
                        )
                    )
                } else {
                    newBuilder.post(
                        GsonUtil.toJson(mergePostParams(chain, userInfo)).toString().toRequestBody(
                            "application/json;charset=UTF-8".toMediaTypeOrNull()
                        )
                    )
                }
            }

            // JSON and multipart bodies are sent again unchanged, so they get the public fields
            // only as headers.
            3 -> {
                chain.request().body?.let { body ->
                    newBuilder.post(body)
                }
            }

            //PUT请求，此类请求不给于参数公有化
            4 -> {
                // The body is re-attached with put(), so the method stays PUT and only the headers
                // below are added.
                chain.request().body?.let { body ->
                    newBuilder.put(body)
                }
            }
        }
        //请求头添加参数
        deviceToken?.let {
            newBuilder.addHeader("deviceToken", it)
        }
        // All four branches reach this point, so every request carries the fields as headers as
        // well, with language included here. addHeader appends, so a header the caller set under
        // the same name is kept alongside.
        newBuilder.addHeader("deviceModel", model)
            .addHeader("osType", osType)
            .addHeader("osVersion", androidVersion)
        channel?.run {
            newBuilder.addHeader("channel", this)
        }
        newBuilder.addHeader("version", version)
        userInfo?.run {
            userId?.let {
                newBuilder.addHeader("userId", it)
            }
        }
        userInfo?.run {
            appToken?.let {
                newBuilder.addHeader("apptoken", it)
            }
        }
        userInfo?.run {
            orgId?.let {
                newBuilder.addHeader("orgId", it)
            }
        }
        newBuilder.addHeader("brand", brand)
        newBuilder.addHeader("language", language)

        // The User-Agent is removed first so that only the WebView default remains.
        return chain.proceed(
            newBuilder
                .removeHeader("User-Agent")
                .addHeader(
                    "User-Agent",
                    WebSettings.getDefaultUserAgent(BaseApplication.instance)
                )
                .addHeader("contentType", "application/json; charset=utf-8")
                .build()
        )
    }
}
