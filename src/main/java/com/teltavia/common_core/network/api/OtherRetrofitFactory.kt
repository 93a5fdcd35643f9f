package com.teltavia.common_core.network.api

import com.teltavia.common_core.network.interceptor.OtherBaseParamsJsonInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Retrofit whose requests carry the public fields through OtherBaseParamsJsonInterceptor (form
 * posts become JSON, requests marked with the "upload" header go to the upload address). Its base
 * URL is ApiHost.baseUrl.
 */
class OtherRetrofitFactory private constructor() {

    companion object {
        val instance: OtherRetrofitFactory by lazy { OtherRetrofitFactory() }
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
            .addInterceptor(OtherBaseParamsJsonInterceptor())
            .addNetworkInterceptor(loggerInterceptor)
    }

    fun <T> createRetrofit(clazz: Class<T>): T {
        return retrofit().create(clazz)
    }
}
