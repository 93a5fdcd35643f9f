/*
 * For POST requests whose body is form-urlencoded, appends a fixed set of device, app and user
 * fields to the body and also sends them as headers; every request, of any kind, gets its
 * User-Agent replaced and a contentType header added. intercept asks canInjectIntoBody whether to
 * inject, then uses bodyToString to turn the original body and a new FormBody into text and joins
 * them with "&". User info is read on each call, while the device token is read once when the
 * interceptor is created.
 */
package com.teltavia.common_core.network.interceptor

import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings

import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.BaseApplication

import java.io.IOException

import okhttp3.FormBody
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
class BaseParamsInterceptor : Interceptor {
    private val brand = android.os.Build.BRAND
    private val model = android.os.Build.MODEL
    private val androidVersion = Build.VERSION.RELEASE
    private val version = "2.4.2"
    private val osType = "2"
    /**
     * Read once at construction, so a token set later in MarketingUserManager is not seen by this
     * instance; when null, the deviceToken field and header are left out.
     */
    private val deviceToken: String? = MarketingUserManager.getInstance().deviceToken
    private val channel = "132"
    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8; a null body gives "", and an
     * IOException gives the literal text "did not work", which intercept then joins into the
     * outgoing body.
     */
    private fun bodyToString(request: RequestBody?): String {
        try {
            val buffer = Buffer()
            if (request != null) request.writeTo(buffer) else return ""
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "did not work"
        }
    }

    /**
     * True only for a POST with a body whose content type subtype is x-www-form-urlencoded; only
     * the subtype is compared, so a charset parameter does not matter, and the method match is
     * case-sensitive.
     */
    private fun canInjectIntoBody(request: Request?): Boolean {
        if (request == null) return false
        if (!TextUtils.equals(request.method, "POST")) return false
        val body = request.body ?: return false
        val mediaType = body.contentType() ?: return false
        return TextUtils.equals(mediaType.subtype, "x-www-form-urlencoded");
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        // Fetched on every request so that login or logout takes effect on the next call.
        val userInfo = MarketingUserManager.getInstance().userInfo
        if (canInjectIntoBody(request)) {
            val newFormBodyBuilder = FormBody.Builder()
            deviceToken?.let {
                newFormBodyBuilder.add("deviceToken", it)
            }
            newFormBodyBuilder.add("deviceModel", model)
                .add("osType", osType)
                .add("osVersion", androidVersion)
                .add("channel", channel)
                .add("version", version)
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
            val build = newFormBodyBuilder.build()
            // The original body text is kept as sent, and the FormBody output is already
            // URL-encoded; e.g. old "a=1" becomes "a=1&deviceToken=…&deviceModel=…&brand=…", while
            // an empty old body gets no leading "&".
            val oldParamsJson = bodyToString(request.body)
            val newParamsJson =
                oldParamsJson + (if (oldParamsJson.isNotEmpty()) "&" else "") + bodyToString(build)
            // post() replaces the body and sets the content type, so the request leaves as a form
            // POST holding both old and public fields.
            newBuilder.post(
                newParamsJson.toRequestBody(
                    "application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull()
                )
            )
            deviceToken?.let {
                newBuilder.addHeader("deviceToken", it)
            }
            newBuilder.addHeader("deviceModel", model)
                .addHeader("osType", osType)
                .addHeader("osVersion", androidVersion)
                .addHeader("channel", channel)
                .addHeader("version", version)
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
        }
        // This runs for requests that were not injected too: the default WebView user agent from
        // BaseApplication.instance replaces any caller value, and "contentType" is a header
        // separate from the body's Content-Type.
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
