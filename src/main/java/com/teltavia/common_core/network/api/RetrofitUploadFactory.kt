/*
 * Builds one lazily created Retrofit instance for upload calls and hands out service proxies from
 * it. The init block takes the OkHttp builder from buildClient, forces direct connections with no
 * proxy, and pairs the client with the base URL, the upload JSON converter and the RxJava2 call
 * adapter. buildClient sets 20-second timeouts, TLS backed by the platform trust store, the upload
 * base-params interceptor and a logging interceptor that logs nothing.
 */
package com.teltavia.common_core.network.api

import com.teltavia.common_core.network.interceptor.BaseParamsUploadInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.net.Proxy
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class RetrofitUploadFactory private constructor() {

    companion object {
        val instance: RetrofitUploadFactory by lazy { RetrofitUploadFactory() }
    }

    private val retrofit: Retrofit

    init {
        val okHttpClientProxy = buildClient().proxy(Proxy.NO_PROXY)
        retrofit = Retrofit.Builder()
            .baseUrl(ApiHost.baseUrl)
            .client(okHttpClientProxy.build())
            .addConverterFactory(MJsonUploadConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    // Trust manager backed by the platform's default trust store
    private fun createTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Passing a null KeyStore makes the factory use the system's default trusted certificates.
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private fun createSSLSocketFactory(trustManager: X509TrustManager): SSLSocketFactory? {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ssfFactory
    }

    fun buildClient(): OkHttpClient.Builder {
        val trustManager = createTrustManager()
        val builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .sslSocketFactory(createSSLSocketFactory(trustManager)!!, trustManager)
            .addInterceptor(BaseParamsUploadInterceptor())

        val loggerInterceptor = HttpLoggingInterceptor()
        loggerInterceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addNetworkInterceptor(loggerInterceptor)
        return builder
    }

    /**
     * Each call creates a proxy for the given interface, and every proxy shares this one client
     * and its converters.
     */
    fun <T> createRetrofit(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }
}
