/*
 * Base fragment that builds its root view and wraps it in a LoadSir LoadService, so the page can
 * switch between loading, empty, no-network and content states. onCreateView must run before any
 * show call, because loadService is lateinit. onViewCreated then runs a fixed sequence: it creates
 * the view model if enabled, passes on the arguments, registers with EventBus, calls initView and
 * initData, shows the content, calls initLocalRes and finally notifies the init callback. It also
 * counts requests for a loading dialog that is posted through a main-looper handler, and offers
 * helpers for starting activities and returning results.
 */
package com.teltavia.common_core.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.R
import com.teltavia.common_core.common.callback.EmptyCallBack
import com.teltavia.common_core.common.callback.LoadingCallBack
import com.teltavia.common_core.common.callback.NoNetCallBack
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.ui.IBaseLoadIngView
import com.teltavia.common_core.ui.IFrUseView
import com.teltavia.common_core.utils.LoadingDialogInterFace
import com.teltavia.common_core.utils.event.Event
import com.teltavia.common_core.utils.event.EventBusUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * @Description
 * fragment基础类
 *
 */
@SuppressLint("RestrictedApi")
abstract class BaseParentFragment : Fragment(), IFrUseView, IBaseLoadIngView {

    /**
     * Set in onAttach by casting the context, so the host must be an AppCompatActivity or the cast
     * fails.
     */
    lateinit var mActivity: AppCompatActivity
    /**
     * Root view built in onCreateView before LoadSir wraps it; null until then.
     */
    var mBaseView: View? = null
    var commonParams: Bundle? = null

    /**
     * Dialog opened by the delayed showProgress; any older one is dismissed before a new one
     * replaces it.
     */
    private var addDialogInterFace: LoadingDialogInterFace? = null



    /**
     * Counts showProgress calls since the last hideProgress; the delayed show opens a dialog only
     * while this is above zero.
     */
    private var mDialogCount: Int = 0

    private lateinit var loadService: LoadService<Any?>

    /**
     * 主要用于获取当前fragment 页面相关联的activity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (isUseDataBinding()) {
            mBaseView = useDataBinding(inflater, container, savedInstanceState)
        } else {
            mBaseView = inflater.inflate(getLayoutId(), container, false)
        }
        // The LoadSir container, not mBaseView, is what this method returns as the fragment's
        // view. Tapping a state page shows loading and then calls reLoad.
        loadService = (LoadSir.getDefault().register(mBaseView) { v: View? ->
            showLoading()
            reLoad()
        })



        return loadService.loadLayout
    }

    /**
     * 加载失败的重新调用的方法
     */
    open fun reLoad() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when useEventBus is true, matching the registration in onViewCreated,
        // so its answer must not change in between.
        if(useEventBus()){
            EventBusUtil.unregister(this)
        }
    }

    /**
     * Receives events on the main thread while registered and forwards them to receiveEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: Event<Any>) {
        receiveEvent(event)
    }

    abstract fun getLayoutId(): Int

    override fun onPause() {
        super.onPause()
        //友盟统计
        BuriedPoint.onPageEnd(this)
    }

    override fun onResume() {
        super.onResume()
        //友盟统计
        BuriedPoint.onPageStart(this)
    }

    /**
     * EventBus delivers the latest matching sticky event at registration, so this can already fire
     * during onViewCreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onStickyEventBusCome(event: Event<Any>) {
        receiveStickyEvent(event)
    }

    /**
     * 具体参数进行获取操作的方法
     *
     * @param args
     */
    open fun onArgumentAction(args: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is set up first so that initView and initData can use it.
        if (isUseViewModel()) {
            useViewModel()
        }
        onArgumentAction(arguments)
        if(useEventBus()){
            EventBusUtil.register(this)
        }

        initView()
        initData()
        // Runs after initData, so a showLoading called synchronously in initData is replaced by
        // the content page here.
        showSuccess()
        initLocalRes()

        fragmentInitViewCallBack?.initViewSuccess()
    }

    interface FragmentInitViewCallBack {
        fun initViewSuccess()
    }

    /**
     * Single optional listener; a later set replaces it, and it is called at the end of
     * onViewCreated only if it was set before then.
     */
    private var fragmentInitViewCallBack: FragmentInitViewCallBack? = null

    fun setFragmentIntiCallBack(listener: FragmentInitViewCallBack) {
        this.fragmentInitViewCallBack = listener
    }


    /**
     * 接收事件的作用
     *
     * @param event
     */
    open fun receiveEvent(event: Event<Any>) {
    }

    /**
     * 接收事件的作用
     *
     * @param event
     */
    open fun receiveStickyEvent(event: Event<Any>) {
    }

    /**
     * 初始化view操作
     */
    open fun initView() {

    }

    /**
     * 初始化fragment 需要额外更改的时候调用
     */
    open fun initLocalRes() {

    }

    /**
     * 初始化数据的操作
     */
    open fun initData() {

    }


    /**
     * 需要进行runnable 或handler 的消息处理
     * @param msg
     */
    open fun mRefHandleMessage(msg: Message) {

    }


    /**
     * The message is ignored; every error shows the no-network page.
     */
    override fun showError(msg: String) {
        showNetError()
    }

    override fun showEmpty(msg: String) {
        loadService.showCallback(EmptyCallBack::class.java)
        // An empty message keeps the layout's default text; otherwise the callback writes msg into
        // the page's dtv_empty_msg view.
        if (!TextUtils.isEmpty(msg)) {
            loadService.setCallBack(EmptyCallBack::class.java) { context, view ->
                if (view != null) {
                    val dtvMsg = view.findViewById<DrawableTextView>(R.id.dtv_empty_msg)
                    dtvMsg?.text = msg
                }
            }
        }
    }

    override fun showNetError() {
        loadService.showCallback(NoNetCallBack::class.java)
        loadService.setCallBack(NoNetCallBack::class.java) { context, view -> }

    }

    override fun showLoading() {
        loadService.showCallback(LoadingCallBack::class.java)
    }


    /**
     * Does nothing while showProgress has not yet created a dialog.
     */
    open fun hideFail() {
        addDialogInterFace?.showFail()

    }

    override fun showSuccess() {

        loadService.showCallback(SuccessCallback::class.java)
    }

    override fun showLoadingProgress(progress: String) {

        addDialogInterFace?.showLoadProgress(progress)
    }

    override fun showNetWorkStateConnectView() {

    }

    override fun showErrorNetWorkStateConnectView() {

    }

    override fun hideErrorNetWorkStateConnectView() {

    }

    override fun isUseViewModel(): Boolean {
        return false
    }

    override fun isUseDataBinding(): Boolean {
        return false
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun isShowNetWorkPage(): Boolean {
        return true
    }

    override fun isUserFragmentOwner(): Boolean {
        return super.isUserFragmentOwner()
    }


    /**
     * Created on first use; it posts onto the main looper and holds this fragment only weakly.
     */
    private val showPostDelayedDialog by lazy {
        WeakReferenceHandler(this)
    }

    /**
     * 弱引用内存泄漏的处理
     */
    class WeakReferenceHandler(baseFragment: BaseParentFragment) : Handler(Looper.getMainLooper()) {
        /**
         * The weak reference lets the fragment be collected while messages are still queued; such
         * messages are then dropped.
         */
        private val mRef = WeakReference(baseFragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            //特殊的情况： fragment如果被释放的话，将不进行对handler 的事件进行唤醒
            val baseFragment = mRef.get()
            baseFragment?.mRefHandleMessage(msg)
        }
    }

    /**
     * 延迟显示加载等待框
     *
     * @param text
     * @param delay
     */
    override fun showProgress(text: String, delay: Boolean) {
        // With delay true, the dialog opens 300 ms later. For example, if hideProgress runs 100 ms
        // after showProgress, mDialogCount is already 0 when the runnable fires, so no dialog
        // opens.
        if (isDetached) return
        mDialogCount++
        @Suppress("NAME_SHADOWING") val delay = if (delay) 300L else 0L
        showPostDelayedDialog.postDelayed({
            // Checked again when the runnable runs, because the fragment may have been detached or
            // removed during the delay.
            if (mDialogCount > 0 && !isDetached && isAdded) {
                addDialogInterFace?.dismiss()
                addDialogInterFace = LoadingDialogInterFace(requireContext())
                addDialogInterFace?.showLoading(text, "")
            }
        }, delay)
    }

    /**
     * 隐藏加载等待框
     *
     * @param error
     */
    override fun hideProgress(error: Boolean) {
        if (isDetached) return
        // The count is reset to zero rather than decremented, so one hide cancels every pending
        // show.
        if (mDialogCount > 0) {
            mDialogCount = 0
        }

        // On error the dialog closes; otherwise it switches to its success state with empty texts.
        if (error) {
            addDialogInterFace?.dismiss()
        } else {
            addDialogInterFace?.showSuccess("", "")
        }

    }

    //需要回调返回数据  并不直接关闭当前的activity
    open fun startActivityForResult(clazz: Class<*>?, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(requireContext(), clazz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // The result arrives in this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode)
    }

    /**
     * 简单的界面跳转
     *
     * @param clazz
     */
    @SuppressLint("Range")
    open fun startActivity(clazz: Class<*>?) {
        val intent = Intent(requireContext(), clazz)
        startActivity(intent)
    }


    open fun finishForResult(bundle: Bundle?) {
        val intent = Intent()
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Puts the whole bundle under a single extra, named result by default, which is the key
     * ResultBundleContract.parseResult reads.
     */
    open fun finishForResultBundle(bundle: Bundle?, flag: String? = "result") {
        val intent = Intent()
        if (bundle != null) {
            intent.putExtra(flag, bundle)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }


    /**
     * 简单的界面跳转 且附带参数
     *
     * @param clazz
     */
    @SuppressLint("Range")
    open fun startActivity(clazz: Class<*>?, bundle: Bundle?) {
        val intent = Intent(requireContext(), clazz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }


    /**
     * 跳转的发起方
     */
    interface ResultCallBack {
        fun resultCallBack(bundle: Bundle?)
    }


    /**
     * Starts targetClass with the input bundle under flagExtra. It returns the bundle found under
     * result, or an empty Bundle when the result code is not RESULT_OK or no bundle came back.
     */
    class ResultBundleContract(var targetClass: Class<*>?, var flagExtra: String) :
        ActivityResultContract<Bundle, Bundle>() {

        override fun createIntent(context: Context, input: Bundle): Intent {
            val intent = Intent(context, targetClass)
            intent.putExtra(flagExtra, input)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Bundle {
            val bundleExtra = intent?.getBundleExtra("result")
            return if (resultCode == Activity.RESULT_OK && bundleExtra != null) bundleExtra else Bundle()
        }

    }

    /**
     * As registerForActivityResult requires, call this before the fragment is created; each result
     * from the returned launcher goes to result.resultCallBack.
     */
    fun registerActivityResult(
        clazz: Class<*>?,
        flagExtra: String,
        result: ResultCallBack
    ): ActivityResultLauncher<Bundle> =
        this.registerForActivityResult(
            ResultBundleContract(clazz, flagExtra)
        ) { result.resultCallBack(it) }


    open fun setBundleParams(params: Bundle) {
        this.commonParams = params
    }

}
