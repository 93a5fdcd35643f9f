/*
 * Rewrites caching around each call based on whether the device has a network: offline requests
 * are forced to the cache, and each response gets a Cache-Control header chosen by a second
 * connectivity check.
 */
package com.teltavia.common_core.network.interceptor

import com.teltavia.common_core.ui.BaseApplication
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 无网络时强制使用缓存。
 */
class CacheInterceptor(var day: Int = 7): Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var request: Request? = originalRequest
        if (!NetWorkUtil.isNetworkAvailable(BaseApplication.instance)) {
            request = request!!.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
        }
        val originalResponse: Response = chain.proceed(request!!)
        // Connectivity is checked again, so this branch can differ from the request's if the
        // network changes mid-call. Online, max-stale is day times 86400 seconds, 604800 for the
        // default 7; offline, the response is marked fresh for 3600 seconds.
        val response: Response = if (!NetWorkUtil.isNetworkAvailable(BaseApplication.instance)) {
            originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + 60 * 60)
                    .build()
        } else {
            //maxStale自定义缓存时间，单位为天，默认7天。
            val maxStale = day * 60 * 60 * 24
            originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                    .build()
        }
        return response
    }
}
