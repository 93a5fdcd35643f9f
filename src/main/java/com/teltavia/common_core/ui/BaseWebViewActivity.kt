/*
 * A general-purpose web page screen built on AgentWeb. The launch extras carry the url, a title, a
 * type string and a flag for whether the page's own title replaces the top bar text.
 * initIntentData reads these extras, then initView builds an AgentWeb inside webViewRoot, starts
 * loading the url and adjusts the WebView settings. onNewIntent reuses the screen by destroying
 * the current AgentWeb and building a new one. Pause, resume, destroy and key events are passed to
 * AgentWeb, so the page follows the activity and key presses reach the page first.
 */
package com.teltavia.common_core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.databinding.ActivityBaseWebViewBinding
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.baseweb.model.WebViewViewModel

/**
 * desc: 通用网页页面
 */

class BaseWebViewActivity() : BaseVmDbActivity<WebViewViewModel, ActivityBaseWebViewBinding>() {

    private lateinit var agentWeb: AgentWeb
    private var linkUrl: String? = null
    private var title: String? = null
    private var isShowWebTitle: Boolean = false

    /**
     * 跳转类型，"406" 时隐藏标题栏并在退出时关闭所有页面
     */
    private var mType: String = ""

    companion object {
        /**
         * These extra keys must match the ones read in initIntentData and onNewIntent. An empty
         * type, the default, leaves the top bar visible.
         */
        fun toStart(context: Context, url: String?, title: String?, type: String = "", isShowWebTitle: Boolean = false) {
            val intent = Intent(context, BaseWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            intent.putExtra("isShowWebTitle", isShowWebTitle)
            context.startActivity(intent)
        }
    }

    // 读取跳转参数
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        linkUrl = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        mType = intent.getStringExtra("type") ?: ""
        isShowWebTitle = intent.getBooleanExtra("isShowWebTitle", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_web_view
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initBaseView()
    }

    /**
     * 重新读取参数并加载页面
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            linkUrl = intent.getStringExtra("url")
            title = intent.getStringExtra("title")
            mType = intent.getStringExtra("type") ?: ""
            // Releases the previous AgentWeb, then builds a new one and replaces agentWeb.
            agentWeb.webLifeCycle.onDestroy()
            // The container is cleared first because initBaseView adds a fresh web view to the
            // same parent, and otherwise the old view would stay under it.
            mDataBinding.webViewRoot.removeAllViews()
            initBaseView()
        }
    }

    private fun initBaseView() {
        if (mType == "406") {
            //类型 406 不显示标题栏
            mDataBinding.topBar.visibility = View.GONE
        } else {
            mDataBinding.topBar.visibility = View.VISIBLE
        }

        // A null or empty title falls back to the app name. When isShowWebTitle is set, the page's
        // received title later replaces either one.
        if (TextUtils.isEmpty(title)) {
            mDataBinding.topBar.tv_title.text = resStr(R.string.app_name)
        } else {
            mDataBinding.topBar.tv_title.text = title
        }
        initWebView()
        agentWeb =
                AgentWeb.with(this@BaseWebViewActivity)
                        .setAgentWebParent(mDataBinding.webViewRoot, FrameLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator(R.color.clo_304EF7)
                        .setWebChromeClient(mWebChromeClient)
                        .setWebViewClient(mWebViewClient)
                        .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                        .createAgentWeb()
                        .ready()
                        .go(linkUrl)
        initSetting()
    }

    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initSetting() {
        val webView = agentWeb.getWebCreator().getWebView()
        // Removes these named JavaScript interfaces from the WebView, so page scripts cannot call
        // them if they are present.
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
        val webSetting: WebSettings? = webView.settings
        if (webSetting != null) {
            // true 允许密码记录 false 不允许
            webSetting.savePassword = false
            webSetting.allowFileAccess = true
            // Pages loaded from file urls cannot read other files or other origins, while
            // allowFileAccess still lets file urls themselves load.
            webSetting.allowFileAccessFromFileURLs = false
            webSetting.allowUniversalAccessFromFileURLs = false
            if (linkUrl?.startsWith("file://") == true) {
                webSetting.javaScriptEnabled = false
            } else {
                webSetting.javaScriptEnabled = true
            }
        }
    }

    override fun onDestroy() {
        // agentWeb is lateinit and assigned in initView, so this line depends on initView having
        // run before the activity is destroyed.
        agentWeb.webLifeCycle.onDestroy()
        //退出界面时关闭所有activity
        if (mType == "406") {
            AppManager.getInstance().finishAllActivity()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Keeps the web view's lifecycle in step with the activity's pause.
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        // Matches onPause, so the web view resumes together with the activity.
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    // 优先交给网页处理按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb returns true when it has consumed the key, for example by going back in the
        // page history. Only when it returns false does the activity handle the key.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Property initializers run when the activity is constructed, before onCreate, so this client
     * and mWebChromeClient already exist when initBaseView passes them to the builder.
     */
    private val mWebViewClient: WebViewClient = object : WebViewClient() {

        override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {}

        override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest)
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(webView: WebView?, receivedTitle: String?) {
            super.onReceivedTitle(webView, receivedTitle)
            // When isShowWebTitle is false, the top bar keeps the title from the extras or the app
            // name.
            if (isShowWebTitle) {
                mDataBinding.topBar.tv_title.text = receivedTitle
            }
        }
    }
}
