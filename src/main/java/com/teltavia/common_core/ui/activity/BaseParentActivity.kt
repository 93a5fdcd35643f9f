/*
 * Serves as the shared base for activities: it wraps the context for language handling, forces
 * default font scale and portrait orientation, and in onCreate applies the subclass's theme,
 * status-bar, layout or binding and view-model choices before registering with AppManager and,
 * when asked, EventBus and swipe-back. Page states such as loading, empty, error, no network and
 * success are drawn through a lazily registered LoadSir service. A separate loading dialog is
 * posted through a main-thread handler, and mDialogCount lets a quick hide cancel a pending show.
 * Touches outside a focused EditText hide the keyboard, and helpers start activities and pass
 * results back as Bundles.
 */
package com.teltavia.common_core.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.dordevex.baselib.widget.DrawableTextView
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.teltavia.common_core.R
import com.teltavia.common_core.common.callback.EmptyCallBack
import com.teltavia.common_core.common.callback.ErrorCallBack
import com.teltavia.common_core.common.callback.LoadingCallBack
import com.teltavia.common_core.common.callback.NoNetCallBack
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.language.multiLanguagesAttach
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.NetReceiverCallBack
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.IAcUseView
import com.teltavia.common_core.ui.IAcView
import com.teltavia.common_core.ui.IBaseLoadIngView
import com.teltavia.common_core.ui.INetWorkStateReceiverCallBack
import com.teltavia.common_core.utils.DoubleClickExitDetector
import com.teltavia.common_core.utils.LoadingDialogInterFace
import com.teltavia.common_core.utils.StatusBarUtil
import com.teltavia.common_core.utils.event.Event
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.widget.slideback.SlideBack
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseParentActivity : AppCompatActivity() ,IAcView ,IBaseLoadIngView,IAcUseView
    ,INetWorkStateReceiverCallBack {

    /** 双击退出 检测器 **/
    var doubleClickExitDetector: DoubleClickExitDetector? = null
    /** 加载弹窗 管理器 **/
    private var addDialogInterFace: LoadingDialogInterFace? = null

    // Counts showProgress calls since the last hideProgress, which resets it to 0; the delayed
    // show only opens the dialog while this is still above 0.
    private var mDialogCount = 0

    // Stays null until a delayed showProgress actually runs and creates the dialog, so callers
    // must handle null.
    val loadingDialogInterFace: LoadingDialogInterFace?
        get() = addDialogInterFace

    @LayoutRes
    abstract fun getLayoutId(): Int

    // Wraps the incoming context before super stores it, so resources resolved later come from the
    // language-adjusted context.
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(multiLanguagesAttach(newBase))
    }

    /**
     * 是否需要检查屏幕方向（SDK 26 且窗口透明或浮动）
     */
    fun needCheckOrientation(): Boolean {
        // True only on API level 26, and only when the theme reports a translucent or floating
        // window; on every other level the reflection is never attempted.
        return Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()
    }

    /**
     * 判断窗口是否透明或浮动
     */
    private fun isTranslucentOrFloating(): Boolean {
        // Any failure in the reflective lookup or call is caught and printed, and the method then
        // returns false.
        var result = false
        try {
            // 获取源码里的对象
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            // Reads the internal Window styleable array, resolves it against this activity's
            // theme, and passes the resulting TypedArray to the hidden static
            // ActivityInfo.isTranslucentOrFloating.
            val windowStyleField = styleableClass.getField("Window")
            val windowStyle = windowStyleField.get(null) as IntArray
            val ta = obtainStyledAttributes(windowStyle)
            try {
                val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                result = m.invoke(null, ta) as Boolean
                m.isAccessible = false
            } finally {
                // Recycled in finally so the TypedArray is released even when the reflective call
                // throws.
                ta.recycle()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 通过反射把屏幕方向改为未指定
     */
    @SuppressLint("WrongConstant")
    fun fixOrientation(): Boolean {
        val field: Field
        try {
            // Changes the orientation stored in the framework's private ActivityInfo for this
            // activity, not requestedOrientation; returns true when every reflection step succeeds
            // and false when any step throws.
            field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as android.content.pm.ActivityInfo
            //不指定屏幕方向
            o.screenOrientation = -1
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }


    /**
     * 设置的话一般是在主题那里设置
     * 设置后 界面颜色 重新换肤
     * @return
     */
    open val currentTheme: Int
        get() = 0


    // Every call resets the shared Resources to a default Configuration, so fontScale goes back to
    // 1 and the system font-size setting does not scale text; if the update throws, the unmodified
    // resources are returned.
    override fun getResources(): Resources {
        try {
            val res = super.getResources()
            val config = Configuration()
            config.setToDefaults()
            res.updateConfiguration(config, res.displayMetrics)
            return res
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.getResources()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources here runs the reset in getResources whenever the system font scale is
        // not 1, before super handles the new configuration.
        if (newConfig.fontScale != 1f)//非默认值
        {
            try {
                resources
            } catch (e: Exception) {
                e.printStackTrace()
            }

            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 是否使用event bus
     *
     * @return
     */
    override fun useEventBus(): Boolean {
        return false
    }

    /**
     * 是否使用默认状态栏字体颜色
     *
     * @return
     */
    override fun isUseDarkStateBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeOnCreate()
        // Passing null means the framework restores no saved view or fragment state;
        // savedInstanceState still reaches initBaseView and the init hooks.
        super.onCreate(null)
        // Portrait is requested for every subclass; a subclass that needs another orientation must
        // change it after this call.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // A currentTheme of 0 or below leaves the manifest theme in place. A positive value is
        // applied before the content is inflated, so the layout picks it up.
        if (currentTheme > 0)//换肤
           setTheme(currentTheme)

        if (isUseDarkStateBar()) {
            StatusBarUtil.setLightMode(this, true)
        }

        // Exactly one of these runs: useDataBinding is expected to set the content itself, and
        // otherwise getLayoutId is inflated.
        if(isUseDataBinding()){
            //使用dataBinding
            useDataBinding()
        }else{
            setContentView(getLayoutId())
        }

        if (isUseViewModel()){
            useViewModel()
        }
        // Registered here and removed in onDestroy, so AppManager holds each activity for its
        // whole created lifetime.
        AppManager.getInstance().addActivity(this)
        //使用侧滑返回
        if (canSwipeBack()) {
            SlideBack.create().attachToActivity(this)
        }
        //event bus
        if (useEventBus()) {
            // Registration depends on useEventBus, and onDestroy checks the same flag to
            // unregister, so the override must return the same value both times.
            EventBusUtil.register(this)
        }
        //初始化页面
        initBaseView(savedInstanceState)

        // The push agent's start report is sent only when MarketingUserManager's
        // appIsFirstAgreement() returns false.
        if (!MarketingUserManager.getInstance().appIsFirstAgreement()){
            val mPushAgent = PushAgent.getInstance(this)
//发送应用启动统计(可选)
            mPushAgent.onAppStart()
        }


    }

    /**
     * onCreate 之前处理的操作
     */
    override fun beforeOnCreate() {}

    /**
     * 是否允许滑动返回，默认关闭
     *
     * @return 是否允许滑动返回
     */
    override fun canSwipeBack(): Boolean {
        return false
    }


    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    open fun initView(savedInstanceState: Bundle?) {}

    /**
     * 初始化Data
     */
    open fun initData() {

    }

    /**
     * 获取传递过来的内容
     *
     * @param savedInstanceState
     */
    open fun initIntentData(savedInstanceState: Bundle?) {

    }

    /**
     * 获取 国际化的 文本
     */
    open fun initLocalRes() {

    }

    override fun showLoading() {
        loadService.showCallback(LoadingCallBack::class.java)
    }

    override fun showEmpty(msg: String) {
        loadService.showCallback(EmptyCallBack::class.java)
        // The empty page is shown first. A non-empty msg then installs a callback that writes it
        // into dtv_empty_msg, and an empty msg leaves the layout's default text.
        if (!TextUtils.isEmpty(msg)) {
            //empty message赋值
            loadService.setCallBack(
                EmptyCallBack::class.java
            ) { context: Context, view: View? ->
                if (view != null) {
                    val message: DrawableTextView? =
                        view.findViewById(R.id.dtv_empty_msg)
                    message?.text = msg
                }
            }
        }
    }

    override fun showError(msg: String) {
        // The message is not shown; every error goes to the same error page as a network failure.
        showNetError()
    }

    override fun showNetError() {
        loadService.showCallback(ErrorCallBack::class.java)
        // Wires the retry button so a tap switches back to the loading page and then calls reLoad,
        // the same sequence the LoadSir reload callback runs.
        loadService.setCallBack(ErrorCallBack::class.java) { context: Context?, view: View? ->
            if (view != null) {
                val textView = view.findViewById<AppCompatTextView>(R.id.tv_reload)
                textView.setOnClickListener { //点击重试
                    showLoading()
                    reLoad()
                }
            }
        }
    }

    // Reports that this activity shows load states; this base class does not read the flag itself.
    override fun isShowLoadState(): Boolean = true

    open fun reLoad() {}

    override fun showSuccess() {
        loadService.showCallback(SuccessCallback::class.java)
    }


    override fun isShowNetWorkPage(): Boolean {
        return true
    }

    override fun netWorkStateConnectSuccess(netStatus: Int) {
        // With the network page enabled, reconnecting replaces whatever LoadSir page is up with
        // the success page. Otherwise the hide hook, empty by default, is called.
        if (isShowNetWorkPage()) {
            showSuccess()
        } else {
            hideErrorNetWorkStateConnectView()
        }
    }

    override fun netWorkStateConnectFail() {
        //显示断网了
        if (isShowNetWorkPage()) {
            // With the network page enabled, a disconnect replaces the content with the no-network
            // page. Otherwise the show hook, empty by default, is called.
            showNetWorkStateConnectView()
        } else {
            showErrorNetWorkStateConnectView()
        }
    }

    override fun hideErrorNetWorkStateConnectView() {
        //隐藏未断网的提示
    }

    override fun showErrorNetWorkStateConnectView() {
        //显示未断网的提示
    }

    override fun showNetWorkStateConnectView() {
        // The whole no-network view is clickable and opens the system settings screen.
        loadService.showCallback(NoNetCallBack::class.java)
        loadService.setCallBack(NoNetCallBack::class.java) { _, view ->
            view?.setOnClickListener {
                //点击跳转到系统设置页面
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
    }

    fun buriedPoint(eventName: String, label: String) {
        BuriedPoint.event(eventName, label)
    }


    /**
     * 监听用户的点击动作，如果用户点击了EditText的外部则收起键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so the touched
        // view still receives it.
        if (touchHideSoft() && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 点击 编辑框 外的区域 关闭键盘 默认 true
     *
     * @return false 为不关闭键盘。
     */
    open fun touchHideSoft(): Boolean {
        return true
    }


    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // Strict bounds make a touch on the edge count as outside. For example, an EditText at
            // window position (100, 200) that is 300 wide and 50 high spans x 100 to 400 and y 200
            // to 250, so a touch at (150, 260) hides the keyboard.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     * @param token
     */
    private fun hideKeyboard(token: IBinder?) {
        // A null token, as for a view no longer attached to a window, skips hiding.
        if (token != null) {
            val im: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters under the same useEventBus condition used to register in onCreate.
        if (useEventBus())
            EventBusUtil.unregister(this)
        AppManager.getInstance().removeActivity(this)
    }

    //是否选中当前的 底部导航
    open val selectTab: Boolean = true

    //是否双击退出
    open val isDoubleClickExit: Boolean = false

    /**
     * 是否使用DataBinding 默认false
     */
    override fun isUseDataBinding():Boolean = false

    /**
     * 是否使用ViewModel 默认false
     */
    override fun isUseViewModel():Boolean = false

    // Paired with MobclickAgent.onPause in onPause so the analytics session spans the resumed
    // period.
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onBackPressed() {
        if (isDoubleClickExit){
            // With double-click exit enabled, back only goes through when the detector's click
            // returns true and selectTab is true. The detector must be assigned before then,
            // because the result is force-unwrapped.
            val click: Boolean? = doubleClickExitDetector?.click()
            if (click!! && selectTab){
                super.onBackPressed()
            }
        }else{
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    fun registerActivityResult(
            targetClass: Class<*>?,
            flagExtra: String,
            result: ResultCallBack
    ): ActivityResultLauncher<Bundle> {
        // As with any registerForActivityResult call, this must run before the activity reaches
        // STARTED. The callback always receives a non-null Bundle because ExtraBundleContract
        // returns an empty one on failure.
        return registerForActivityResult(ExtraBundleContract(targetClass,flagExtra)
        ) { bundle: Bundle ->
            result.resultCallBack(bundle)
        }
    }

    /**
     * 接收到事件的处理，这里需要判断event的类型，与业务相关
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: Event<Any>) {
        // Only delivered while registered, which requires useEventBus to return true; it runs on
        // the main thread and forwards to the receiveEvent hook.
        receiveEvent(event)
    }

    /**
     * 接收到事件的处理
     *
     * @param event
     */
    open fun receiveEvent(event: Event<Any>) {}

    /**
     * 接收到Sticky事件的处理，这里需要判断event的类型，与业务相关
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onStickyEventBusCome(event: Event<Any>) {
        // Sticky events posted before registration are delivered as soon as this activity
        // registers, then forwarded to receiveStickyEvent.
        receiveStickyEvent(event)
    }

    /**
     * 接收到Sticky事件的处理
     *
     * @param event
     */
    open fun receiveStickyEvent(event: Event<Any>) {}


    interface ResultCallBack {
        fun resultCallBack(data: Bundle?)
    }


    /**
     * 页面跳转
     * @param cls       要跳转的Activity
     * @param bundle    传递的值(可为null)
     */
    open fun startActivity(cls: Class<*>?, bundle: Bundle?) {
        // A null bundle starts the target with no extras.
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * startActivityForResult重写
     * @param cls       要跳转的Activity
     * @param bundle    传递的值(可为null)
     */
    open fun startActivityForResult(
            cls: Class<*>?,
            bundle: Bundle?,
            requestCode: Int
    ) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * finishForResult
     * @param bundle    传递的值(可为null)
     */
    open fun finishForResult(bundle: Bundle?) {
        // Copies the bundle's entries directly into the result intent as extras.
        // ExtraBundleContract reads a nested bundle under "result", so it gets an empty Bundle
        // from this method.
        val intent = Intent()
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        setResult(RESULT_OK, intent)

        finish()
    }

    /**
     * finishForResult
     * @param bundle    传递的值(可为null)
     */
    open fun finishForResultBundle(bundle: Bundle?,key : String? = "result") {
        val intent = Intent()
        if (null != bundle) {
            // Nests the whole bundle under key. The default "result" matches what
            // ExtraBundleContract.parseResult reads.
            intent.putExtra(key,bundle)
        }
        setResult(RESULT_OK, intent)

        finish()
    }

    /**
     * 加载失败
     */
    open fun hideFail() {
        addDialogInterFace?.showFail()
    }

    /**
     * 隐藏 加载提示
     */
    override fun hideProgress(isSuccess: Boolean) {
        // Does nothing once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }

        // Resetting to 0 makes any showProgress still waiting on its delay skip opening the
        // dialog.
        if (mDialogCount > 0) {
            mDialogCount = 0
        }
        if (isSuccess) {
            this.addDialogInterFace?.dismiss()
        } else {
            // isSuccess false routes to the dialog's showSuccess with empty texts, while true
            // dismisses it; both do nothing if no dialog was created yet.
            this.addDialogInterFace?.showSuccess("", "")
        }
    }

    /**
     * 显示 加载提示
     *
     * @param isShow 为 true 时延迟 300 毫秒显示
     */
    override fun showProgress(text: String, isShow: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        // Example: showProgress("x", true) at 0 ms sets the count to 1, and hideProgress at 100 ms
        // resets it to 0. The runnable at 300 ms then sees 0 and shows nothing.
        mDialogCount++
        val delayTimeMills = if (isShow) 300 else 0
        showPostDelayedDialog.postDelayed({
            // The state is checked again at run time, because the activity may have finished
            // during the delay.
            if (mDialogCount > 0 && !(isFinishing || isDestroyed)) {
                if (this.addDialogInterFace == null) {
                    addDialogInterFace = LoadingDialogInterFace(this)
                }

                this.addDialogInterFace?.showLoading(text, "")
            }
        }, delayTimeMills.toLong())
    }

    override fun showLoadingProgress(text: String) {
        // Only updates an existing dialog; before showProgress has created one, this call has no
        // effect.
        addDialogInterFace?.showLoadProgress(text)
    }

    /**
     * WeakReferenceHandler 收到消息时的处理
     */
    open fun mRefHandleMessage(msg: Message){
    }
    override fun initBaseView(savedInstanceState: Bundle?) {
        // Marks the page as loaded first, then reads intent data before views are built, and
        // builds views before data and localized text are loaded.
        showSuccess()
        initIntentData(savedInstanceState)
        initView(savedInstanceState)
        initData()
        initLocalRes()
    }

    /**
     * 加载loadsir 视图
     */
    private val loadService: LoadService<*> by lazy {
        // Registered on first access, normally through showSuccess in initBaseView after the
        // content view is set. The reload callback shows the loading page and then calls reLoad.
        LoadSir.getDefault().register(this){
            showLoading()
            reLoad()
        }
    }

    class ExtraBundleContract(
            @JvmField var targetClass : Class<*>?,
            @JvmField var flagExtra : String) : ActivityResultContract<Bundle, Bundle>(){
        override fun createIntent(
                context: Context,
                input: Bundle
        ): Intent {
            val intent = Intent(context, targetClass)
            // The input bundle is nested under flagExtra, so the target must read it with
            // getBundleExtra(flagExtra).
            intent.putExtra(flagExtra, input)
            return intent
        }
        override fun parseResult(resultCode: Int, intent: Intent?): Bundle {
            // The result is read only from the "result" key. A non-OK result code or a missing
            // bundle yields a new empty Bundle, never null.
            val bundle = intent?.getBundleExtra("result")
            //判断返回的 resultCode 是否等于 RESULT_OK 等于则返回 Bundle 否则返回一个空Bundle
            return if (resultCode == RESULT_OK && bundle != null) bundle else Bundle()
        }
    }

    // Created on first showProgress. Runnables posted through it run on the main looper.
    private val showPostDelayedDialog : WeakReferenceHandler by lazy{
        WeakReferenceHandler(this)
    }

    class WeakReferenceHandler(mRe: BaseParentActivity) : Handler(Looper.getMainLooper()) {
        /**
         * A weak reference lets messages still queued on the handler not keep a finished activity
         * in memory.
         */
        private val mRef: WeakReference<BaseParentActivity> = WeakReference(mRe)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Forwards each message to the activity's mRefHandleMessage hook if the activity has
            // not been collected. Posted runnables, as used by showProgress, run directly and do
            // not reach this method.
            mRef?.get()?.mRefHandleMessage(msg)
        }
    }

    /** 网络监听状态 **/
    private var netReceiverCallBack: NetReceiverCallBack? = object : NetReceiverCallBack {
        // Each callback drops the report once the activity is destroyed; otherwise it forwards to
        // netWorkStateConnectFail or netWorkStateConnectSuccess.
        override fun netConnectFail() {
            if (isDestroyed){
                return
            }
            netWorkStateConnectFail()
        }

        override fun netConnectSuccess(netState: Int) {
            if (isDestroyed){
                return
            }
            netWorkStateConnectSuccess(netState)
        }
    }
}
