/*
 * Each subclass instance lazily creates ApiService proxies from several Retrofit factories on
 * first access and then reuses them. The default service picks its factory once, from the region
 * check, so a later region change does not swap it.
 */
package com.teltavia.common_core.network.repository

import com.teltavia.common_core.bean.ApiService
import com.teltavia.common_core.network.api.OtherRetrofitFactory
import com.teltavia.common_core.network.api.RetrofitFactory
import com.teltavia.common_core.ui.BaseApplication

abstract class ApiRepository : BaseRepository() {

    /**
     * apiService实例，代理模式实现
     */
    @get:JvmName("apiServiceRef")
    val apiService : ApiService by lazy {
        if (BaseApplication.instance.isCn()) {
            RetrofitFactory.instance.createRetrofit(ApiService::class.java)
        } else {
            RetrofitFactory.instanceOverseas.createRetrofit(ApiService::class.java)
        }
    }

    /**
     * The getter is renamed for the JVM so it does not clash with getApiServiceHK declared below.
     */
    @get:JvmName("apiServiceHKRef")
    val apiServiceHK : ApiService by lazy { RetrofitFactory.instanceHK.createRetrofit(ApiService::class.java) }

    val apiServiceHKWhatsApp : ApiService by lazy { RetrofitFactory.instanceHKWhatsApp.createRetrofit(ApiService::class.java) }

    val testInstance: ApiService by lazy { RetrofitFactory.testInstance.createRetrofit(ApiService::class.java) }

    val apiOtherService : ApiService by lazy { OtherRetrofitFactory.instance.createRetrofit(ApiService::class.java) }

    fun getApiService(): ApiService = apiService

    fun getApiServiceHK(): ApiService = apiServiceHK
}
