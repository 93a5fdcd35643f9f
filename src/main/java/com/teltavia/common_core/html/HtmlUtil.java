/*
 * Prepares WebViews to show either a URL or an HTML fragment, and tears them down. A fragment is
 * cleaned with Jsoup and wrapped in a page whose viewport and CSS fit images to the screen, then
 * loaded inline. When any page finishes loading, its body width is measured in JavaScript, the
 * caller's WebViewDrawFinished is notified, and the viewport's initial scale is rewritten so the
 * content fits the view width. initWebViewDesc and initWebViewUrl are the entry points, and
 * destroyWebView releases a view when done.
 */
package com.teltavia.common_core.html;

import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.teltavia.common_core.utils.DensityUtil;

import java.lang.reflect.Field;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;

public class HtmlUtil {

    /**
     * Cache, history and child views are cleared before destroy, because a WebView must not be
     * used after destroy.
     */
    public static void destroyWebView(WebView webView) {
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }


    /**
     * The img rule appears in both a header element and in head with !important. Either way,
     * images are capped at the page width and keep their aspect ratio.
     */
    private static String getHtmlData(String body) {
        String css = "img{max-width: 100%;  height:auto; }";
        String htmlData = "<html>" + "<header><meta name='viewport' " +
                "content='width=device-width, initial-scale=1.0, " +
                "maximum-scale=1.5, minimum-scale=0.5, user-scalable=yes'><style>" + css + "" +
                "</style></header>" + "<head>" + "<style>img{max-width:100%" + " !important;height:auto !important}</style>" + "</head>" +
                "<body>" + body
                + "</body>" + "</html>";
        return htmlData;
    }

    //将html片段包装成完整页面后解析输出
    private static String getNewContent(String htmltext) {
        // Jsoup reparses the wrapped markup into a document tree, and outerHtml serialises that
        // tree, so an unbalanced fragment comes back normalised.
        Document doc = Jsoup.parse(getHtmlData(htmltext));
        return doc.outerHtml();
    }

    //将html片段包装成完整页面后解析输出，供显示使用
    public static String getShowEditContent(String htmltext) {
        // Gives the same output as getNewContent, for callers that display the wrapped page
        // themselves.
        Document doc = Jsoup.parse(getHtmlData(htmltext));
        return doc.outerHtml();
    }

    //初始化webView
    private static void initWebView(final WebView webView, String content, boolean isUrl, final WebViewDrawFinished finished) {
        // Clearing first and loading with LOAD_NO_CACHE keep content from an earlier call from
        // showing again.
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 页面加载完成后按内容宽度调整缩放比例
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void
            onPageFinished(WebView view, String url) {
                // scrollWidth comes back as a JSON-encoded string, which is parsed below.
                webView.evaluateJavascript("document.body.scrollWidth", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // This is called before parsing and unconditionally, so finished must be
                        // non-null. It is notified even when the scale step fails.
                        finished.onDrawFinished();
                        if (s != null) {
                            float contentWidth = 0.0f;
                            try {
                                contentWidth = Float.parseFloat(s);
                                contentWidth = DensityUtil.dp2px(contentWidth);
                                // Example: a view 1080 px wide and a converted width of 2160 give
                                // a scale of 0.5, which becomes the viewport's initial-scale.
                                float scale = webView.getWidth() / contentWidth;
                                if (scale == 1.0f) {
                                    return;
                                }
                                String javascript = "document.getElementsByName(\"viewport\")" +
                                        "[0].content = \"width=device-width," +
                                        " initial-scale=" + scale + " , minimum-scale=0.5," +
                                        " maximum-scale=1.0, user-scalable=yes\"";

                                webView.evaluateJavascript(javascript, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                            } catch (Exception e) {
                                // A non-numeric result, such as the string null, throws
                                // NumberFormatException and leaves the page at its loaded scale.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });


        // API 19 and above use TEXT_AUTOSIZING; older versions fall back to SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLayoutAlgorithm(WebSettings
                    .LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings
                    .LayoutAlgorithm.SINGLE_COLUMN);

        }
        webSettings.setLoadWithOverviewMode(true);
        if (isUrl) {
            webView.loadUrl(content);
        } else {
            // Every "blockquote" substring, in tags or in text, becomes "p" before cleaning. The
            // relaxed safelist, plus style on all elements, decides which tags and attributes
            // survive.
            String html = Jsoup.clean(content.replaceAll("blockquote", "p"),
                    Safelist.relaxed().addAttributes(":all", "style"));
            // With a null base URL, relative links resolve against about:blank.
            webView.loadDataWithBaseURL(null, getNewContent(html), "text/html",
                    "utf-8", null);
        }
    }

    //初始化显示 介绍文本的webView
    public static void initWebViewDesc(WebView webView, String content, WebViewDrawFinished finished) {
        initWebView(webView, content, false, finished);
    }

    //初始化webView，显示URL的网页
    public static void initWebViewUrl(WebView webView, String url, WebViewDrawFinished finished) {
        initWebView(webView, url, true, finished);
    }

    //隐藏缩放按钮
    public void setZoomControlGone(View view) {
        Class classType;
        Field field;
        try {
            classType = WebView.class;
            // Uses reflection to put a ZoomButtonsController with hidden controls into WebView's
            // private field. If the field or access is missing, the exception is printed and the
            // view is left unchanged.
            field = classType.getDeclaredField(
                    "mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
