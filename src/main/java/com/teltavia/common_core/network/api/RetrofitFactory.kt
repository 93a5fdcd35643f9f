package com.teltavia.common_core.network.api

import com.teltavia.common_core.network.interceptor.BaseParamsJsonInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Retrofit for the app's API. Each instance stands for one domain (home, abroad, HK, HK WhatsApp,
 * test); the domain is kept as state, and every one of them talks to the server of ApiHost.baseUrl.
 */
class RetrofitFactory private constructor(val domain: String) {

    companion object {
        /** 国内版 */
        val instance: RetrofitFactory by lazy { RetrofitFactory("home") }

        /** 国外版 */
        val instanceOverseas: RetrofitFactory by lazy { RetrofitFactory("abroad") }

        val instanceHK: RetrofitFactory by lazy { RetrofitFactory("hk") }

        val instanceHKWhatsApp: RetrofitFactory by lazy { RetrofitFactory("hkWhatsApp") }

        val testInstance: RetrofitFactory by lazy { RetrofitFactory("test") }
    }

    private var retrofit: Retrofit? = null
    private var retrofitUrl: String = ""

    /**
     * Built again when ApiHost.baseUrl has changed since the last build.
     */
    @Synchronized
    private fun retrofit(): Retrofit {
        val baseUrl = ApiHost.baseUrl
        return retrofit?.takeIf { retrofitUrl == baseUrl } ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(buildClient().build())
            .addConverterFactory(MJsonUploadConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .also {
                retrofit = it
                retrofitUrl = baseUrl
            }
    }

    fun buildClient(): OkHttpClient.Builder {
        val loggerInterceptor = HttpLoggingInterceptor()
        loggerInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(BaseParamsJsonInterceptor())
            .addNetworkInterceptor(loggerInterceptor)
    }

    fun <T> createRetrofit(clazz: Class<T>): T {
        return retrofit().create(clazz)
    }
}
