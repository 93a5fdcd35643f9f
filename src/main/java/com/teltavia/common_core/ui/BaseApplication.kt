/*
 * Sets up the whole process at startup and serves as the app-wide ViewModelStoreOwner.
 * attachBaseContext swaps in the context returned by the language helper and installs MultiDex.
 * onCreate then stores the static instance and runs the initializers in a fixed order: storage,
 * user manager, router, page states, refresh, the shared ViewModel store, push, OCR and language.
 * It also registers lifecycle callbacks that refresh each activity's network state view on resume.
 * getAppViewModelProvider hands out ViewModels kept in a single store that outlives any one
 * activity.
 */
package com.teltavia.common_core.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.could.ocrdemo.demo.OcrApp
import com.tencent.mmkv.MMKV
import com.teltavia.common_core.common.callback.EmptyCallBack
import com.teltavia.common_core.common.callback.ErrorCallBack
import com.teltavia.common_core.common.callback.LoadingCallBack
import com.teltavia.common_core.common.callback.NoNetCallBack
import com.teltavia.common_core.common.utils.netReceiverStateView
import com.teltavia.common_core.common.utils.recordNetWorkState
import com.teltavia.common_core.helper.PushHelper
import com.teltavia.common_core.language.initMultiLanguage
import com.teltavia.common_core.language.multiLanguagesAttach
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.SmartRefreshLayoutManager
import java.lang.reflect.ParameterizedType

open class BaseApplication : MultiDexApplication(), ViewModelStoreOwner {

    /**
     * 中文
     */
    @get:JvmName("isCnValue")
    var isCn = true

    /**
     * The property getter is renamed to isCnValue because on the JVM it would otherwise have the
     * same signature, isCn(), as this function.
     */
    fun isCn(): Boolean = isCn

    private var mFactory: ViewModelProvider.Factory? = null
    /**
     * Assigned in onCreate. Reading it earlier, through getViewModelStore, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAppViewModelStore: ViewModelStore


    companion object {
        /**
         * Renamed so the property getter does not clash with getInstance below. It is set at the
         * start of onCreate, so reading it before that throws.
         */
        @get:JvmName("instanceRef")
        lateinit var instance: BaseApplication

        fun getInstance(): BaseApplication = instance
    }

    override fun attachBaseContext(base: Context?) {
        // super stores the context returned by multiLanguagesAttach instead of the raw base, so
        // later resource lookups go through that returned context.
        super.attachBaseContext(multiLanguagesAttach(base))
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // 1. 初始化和配置MMKV
        initMMKV()
        // Initialized before initPush, because initPushSDK reads the user id from this manager.
        MarketingUserManager.getInstance().initialize()
        // 2. 初始化ARouter
        initARouter()
        // 3. 全局页面状态注册
        initLoadSir()
        // 4. 初始化下拉刷新
        SmartRefreshLayoutManager.initialize(this)
        // 5. 初始化 ViewModelStore 用于全局唯一的ViewModel
        mAppViewModelStore = ViewModelStore()
        initPush()
        OcrApp.setApplication(this)
        // 6.配置多语言
        initMultiLanguage(this)

        // 监听Activity生命周期，页面恢复时刷新网络状态视图
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                // Runs each time any activity resumes and passes the recorded network state, so
                // the page on screen shows the current state.
                netReceiverStateView(activity, recordNetWorkState)
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })
    }

    private fun getAppFactory(): ViewModelProvider.Factory {
        if (mFactory == null) {
            // Created on the first call and then cached, so every provider from
            // getAppViewModelProvider uses the same factory.
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory as ViewModelProvider.Factory
    }

    fun getAppViewModelProvider(): ViewModelProvider {
        // Uses this application as the store owner, so ViewModels obtained here live in
        // mAppViewModelStore and are shared by every caller instead of tied to one activity.
        return ViewModelProvider(this, getAppFactory())
    }

    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    // get activity genericSuperclass for name
    fun <VM> getVmClazz(obj: Any): VM {
        // Returns the first type argument of the direct superclass. For a class extending
        // BaseVmDbActivity<MainVm, MainBinding>, it returns MainVm. A superclass without type
        // arguments makes the cast throw ClassCastException.
        return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
    }

    private fun initMMKV() {
        // The storage root is a subdirectory of the app's private files directory.
        MMKV.initialize(this, filesDir.absolutePath + "/" + "xhl")
    }

    private fun initBugly() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true)
    }

    // 推送 SDK 相关扩展
    private fun initPush() {
        PushHelper.preInit(this)
        initPushSDK()
    }

    fun initPushSDK() {
        val userInfo = MarketingUserManager.getInstance().getUserInfo()
        val userId = userInfo?.userId ?: ""

        // Push, automatic page collection and crash reporting start only when a non-empty user id
        // is stored and this is the main process. In any other case the call does nothing, and
        // since the method is public it can be called again later.
        if (userId.isNotEmpty() && PushHelper.isMainProcess(this)) {
            // 在子线程中初始化推送
            Thread {
                PushHelper.init(applicationContext, userId)
            }.start()

            // 开启页面自动采集
            BuriedPoint.setPageAutoMode(true)

            initBugly()
        }
    }

    private fun initLoadSir() {
        // Registers the page states once for the whole process. With SuccessCallback as the
        // default, a page shows its real content until code switches it to loading, no network,
        // error or empty.
        LoadSir.beginBuilder()
                .addCallback(LoadingCallBack())//加载
                .addCallback(NoNetCallBack())//无网络
                .addCallback(ErrorCallBack())//错误
                .addCallback(EmptyCallBack())//空
                .setDefaultCallback(SuccessCallback::class.java)//设置默认加载状态页
                .commit()
    }

    private fun initARouter() {
        ARouter.init(this)
    }



}
