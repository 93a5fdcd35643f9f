/*
 * Picks network or OkHttp cache per request from the app's network check, rewriting caching
 * headers on online responses and forcing the cache when offline.
 */
package com.teltavia.common_core.network.interceptor;

import com.teltavia.common_core.ui.BaseApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 在请求的时候判断网络状态，有网络时从网络获取数据，无网络情况下从缓存中获取
 */
public class MyCacheInterceptor implements Interceptor {
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        if (NetWorkUtil.isNetworkAvailable(BaseApplication.instance)) {
            Response response = chain.proceed(request);
            int maxAge = 60 * 60 * 20; // 有网络时 设置缓存超时时间20个小时
            return response.newBuilder().header("Cache-Control", "max-stale=" + maxAge).removeHeader("Pragma").build();
        }else {
            // FORCE_CACHE serves a stored response however stale, and OkHttp answers 504 when
            // nothing is stored.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            return chain.proceed(request);
        }
    }
}
