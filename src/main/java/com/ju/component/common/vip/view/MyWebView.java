/*
 * Provides a WebView preconfigured for H5 pages that reports load progress to one
 * WebViewStatusListener and takes JavaScript-to-Java calls through prompt() messages with a
 * vodbridge scheme. Those calls are handed to one JsCallJavaListener. The inner MyWebClient tracks
 * page start, finish and errors, and can serve png and jpeg requests from preloaded local files
 * once initPreloadConfig has loaded a URL-to-file map. The inner JsBridgeWebChromeClient parses
 * bridge prompts, accepting them only from pages on the same host as the first URL loaded. Both
 * clients share the mIsPageFinished flag so that the finish callback fires once per page. Call
 * release() when done; the view is destroyed afterwards.
 */
package com.ju.component.common.vip.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsPromptResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.ju.component.common.CommonApiImp;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.image.IH5AssetsService;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * WebView增强：
 * 0、基础设置：js、缩放、localStorage
 * 1、监听页面加载状态
 * 2、通过prompt处理js调用java
 * 3、拦截图片请求，使用预置资源
 */
public class MyWebView extends WebView {
    public static final String TAG = MyWebView.class.getSimpleName();
    private final Context mContext;
    private final MyWebView mWebView;
    /**
     * Cleared in onPageStarted, and set by whichever comes first: onPageFinished or progress
     * reaching 100. This keeps the listener's onPageFinished to one call per page.
     */
    private boolean mIsPageFinished;
    /**
     * Read and cleared only by the back-key handling in dispatchKeyEvent.
     */
    private boolean mIsLoadError;
    private JsCallJavaListener mJsCallJavaListener;
    private WebViewStatusListener mWebViewStatusListener;
    private final Handler mHandler = new Handler();
    //预置assets资源
    private boolean mFlag_preload;
    private String mPath_preload;
    /**
     * Maps a full request URL to a file name under mPath_preload. It stays null if source_map.json
     * cannot be read or parsed, and then no request is intercepted.
     */
    private Map<String, String> mResoureMap;
    //本view加载的页面地址，仅同host页面可调用vodbridge
    private String mLoadUrl;
    /* 匹配关键字 */
    private static final String SUFFIX_TYPE_PNG = "png";
    private static final String SUFFIX_TYPE_JPG = "jpg";
    private static final String SUFFIX_TYPE_JPEG = "jpeg";
    /**
     * Match WebViewClient's host-lookup (-2) and timeout (-8) error codes; they are the only
     * errors forwarded to the listener.
     */
    private static final int WEB_RES_HOST_ERROR = -2;
    private static final int WEB_RES_TIMEOUT_ERROR = -8;

    public void setWebViewStatusListener(WebViewStatusListener webViewStatusListener) {
        mWebViewStatusListener = webViewStatusListener;
    }

    public void setJsCallJavaListener(JsCallJavaListener jsCallJavaListener) {
        mJsCallJavaListener = jsCallJavaListener;
    }

    public boolean isPageFinished() {
        return mIsPageFinished;
    }

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mWebView = this;

        init();
    }

    private void init() {
        WebSettings webSettings = getSettings();
        // JavaScript must stay enabled for the prompt-based bridge and callJs to work.
        webSettings.setJavaScriptEnabled(true);
        // 支持任意比例的缩放
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 支持本地数据存储
        webSettings.setDomStorageEnabled(true);
        // 支持使用JavaScript打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 支持文件读取
        webSettings.setAllowFileAccess(true);
        // 支持使用JavaScript打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setAppCacheEnabled(true);
        // App cache limit of 20 * 1024 * 1024 = 20,971,520 bytes (20 MiB).
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);

        try {
            // On API 19 and below, the system may expose these named JavaScript interfaces;
            // removing them keeps pages from reaching those objects. Failures are only logged.
            if (Build.VERSION.SDK_INT <= 19) {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                mWebView.removeJavascriptInterface("accessibility");
                mWebView.removeJavascriptInterface("accessibilityTraversal");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }

        mWebView.setWebChromeClient(new JsBridgeWebChromeClient());
        mWebView.setWebViewClient(new MyWebClient());

        // Forwards each rendered picture to the status listener; the size is logged as -1x-1 when
        // the picture is null.
        mWebView.setPictureListener(new PictureListener() {
            @Override
            public void onNewPicture(WebView webView, Picture picture) {
                LogUtil.i(TAG, "onNewPicture picture size=",
                        picture != null ? picture.getWidth() : -1, "x", picture != null ? picture.getHeight() : -1);

                if (mWebViewStatusListener != null) {
                    mWebViewStatusListener.onNewPicture(webView, picture);
                }
            }
        });
    }

    /**
     * Call this before loading pages that should use preloaded images. If the platform service or
     * its params are missing, the preload fields keep their previous values. A read or parse error
     * on source_map.json is logged and leaves mResoureMap as it was.
     */
    public void initPreloadConfig(String assetsName) {
        LogUtil.d(TAG, "initPreloadConfig start");
        IH5AssetsService platService = CommonApiImp.getPlatService(IH5AssetsService.class);
        if (platService != null) {
            StaticSceneResp.PageParams preloadParams = platService.getH5AssetsParams();
            if (preloadParams == null) {
                return;
            }
            if (preloadParams.common != null) {
                mFlag_preload = TextUtils.equals(preloadParams.common.enabled, "1");
                if (mFlag_preload) {
                    mPath_preload = platService.getH5AssetsPath(assetsName);
                    //表示存在预置文件
                    if (!TextUtils.isEmpty(mPath_preload)) {
                        try {
                            String jsonString = FileProcess.readFromFile(mPath_preload
                                    + File.separator + "source_map.json");
                            mResoureMap = JsonUtil1.fromJson(jsonString, Map.class);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e);
                        }
                    }
                }
            }
            LogUtil.i(TAG, "preload flag switch on ", mFlag_preload, ",and resource path is :", mPath_preload);
        }
        LogUtil.d(TAG, "initPreloadConfig end");
    }

    @Override
    public void loadUrl(String url) {
        // Only the first URL is recorded. Links the page follows do not pass through this method,
        // so they never change the bridge host.
        if (mLoadUrl == null) {
            mLoadUrl = url;
        }
        super.loadUrl(url);
    }

    /**
     * Null or empty script is ignored. Otherwise the script is prefixed, for example "foo()"
     * becomes "javascript:foo()", and evaluated on the view's thread through post(), so calls from
     * background threads are allowed. The result is only logged.
     */
    public void callJs(String js) {
        LogUtil.i(TAG, "callJs isPageFinished = " + mIsPageFinished + ", js = " + js);
        if (!TextUtils.isEmpty(js)) {
            String failPre = "javascript:";
            String jsArg = failPre + js;
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(jsArg, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtil.i(TAG, "onReceiveValue" + value);
                        }
                    });
                }
            });
        }
    }

    /**
     * Detaches the view first, then stops loading, disables JavaScript, blanks the page and clears
     * history before destroy(). After this, the instance must not be used again.
     */
    public void release() {
        LogUtil.i(TAG, "release");
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }

        mWebView.stopLoading();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mWebView.clearHistory();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed only on key-down when there is history. Otherwise the default dispatch
        // handles it, so the host screen can close. After a load error, it steps back two entries
        // instead of one.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && mWebView.canGoBack()) {
            if (mIsLoadError) {
                mIsLoadError = false;
                mWebView.goBackOrForward(-2);
            } else {
                mWebView.goBack();
            }
            LogUtil.i(TAG, "dispatchKeyEvent onPageBack");
            if (mWebViewStatusListener != null) {
                mWebViewStatusListener.onPageBack(this);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void handleJs(Uri u) {
        String method = u.getAuthority();//获取BridgeName
        Map<String, String> paramMap = new HashMap<>();
        Set<String> set = u.getQueryParameterNames();
        for (String key : set) {
            String val = u.getQueryParameter(key);
            paramMap.put(key, val);
            LogUtil.i(TAG, "handleJs param=", val);
        }

        if (mJsCallJavaListener != null) {
            mJsCallJavaListener.onJsCallJava(method, paramMap);
        }
    }

    public interface WebViewStatusListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onPageBack(WebView view);

        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onNewPicture(WebView view, Picture picture);

        void onRenderProcessGone(WebView view);

        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    }

    public interface JsCallJavaListener {
        void onJsCallJava(String method, Map<String, String> paramMap);
    }

    class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.i(TAG, "WebViewClient shouldOverrideUrlLoading url=", url);
            if (mWebViewStatusListener != null) {
                return mWebViewStatusListener.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtil.i(TAG, "WebViewClient shouldOverrideUrlLoading url=", request);
            // The framework's default implementation of this overload delegates to the String
            // overload above, so the listener still decides here.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;
            // Interception needs preload switched on, a preload path, an image suffix on the last
            // path segment, and a map entry for the exact request URL. Any other request goes to
            // the network as usual.
            if (mFlag_preload && !TextUtils.isEmpty(mPath_preload)) {
                try {
                    Uri uriReq = Uri.parse(url);
                    String fileName = uriReq.getLastPathSegment();
                    String mimeType = getMimeType(fileName);
                    if (TextUtils.isEmpty(mimeType)) { //不是图片正常请求
                        return super.shouldInterceptRequest(view, url);
                    }
                    String targetName = null;
                    if (mResoureMap != null) {
                        targetName = mResoureMap.get(url);
                    }
                    if (!TextUtils.isEmpty(targetName)) {
                        LogUtil.d(TAG, "shouldInterceptRequest.END.fileName:" + fileName + ",mimeType:" + mimeType);
                        // The stream opens the mapped file under the preload directory. If the
                        // file is missing, the exception is caught and the request falls back to
                        // the network.
                        response = new WebResourceResponse(mimeType, "UTF-8",
                                new FileInputStream(mPath_preload
                                        + File.separator + targetName));
                    } else {
                        response = super.shouldInterceptRequest(view, url);
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, e);
                    response = super.shouldInterceptRequest(view, url);
                }
            } else {
                response = super.shouldInterceptRequest(view, url);
            }
            return response;
        }

        /**
         * Matches the raw suffix without a dot, so "a.png" and "apng" both map to image/png. Any
         * other name returns null.
         */
        private String getMimeType(String fileName) {
            String mimeType = null;
            if (fileName.endsWith(SUFFIX_TYPE_PNG)) {
                mimeType = "image/png";
            } else if (fileName.endsWith(SUFFIX_TYPE_JPEG) || fileName.endsWith(SUFFIX_TYPE_JPG)) {
                mimeType = "image/jpeg";
            }
            return mimeType;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.i(TAG, "WebViewClient onPageStarted url=", url);
            mIsPageFinished = false;
            if (mWebViewStatusListener != null) {
                mWebViewStatusListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.i(TAG, "WebViewClient onPageFinished url=", url);
            // onProgressChanged may already have marked the page finished; notifying only on the
            // false-to-true change avoids a second onPageFinished.
            boolean wasPageFinished = mIsPageFinished;
            mIsPageFinished = true;
            if (!wasPageFinished && mWebViewStatusListener != null) {
                mWebViewStatusListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            LogUtil.i(TAG, "WebViewClient onPageCommitVisible ");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Before API 23, error codes are not read; the error is only logged and the listener
            // is not told.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtil.i(TAG, "WebViewClient onReceivedError request=", request, ", errorCode=",
                        error.getErrorCode(), ", errorDesc", error.getDescription());

                if (mWebViewStatusListener != null) {
                    if (error.getErrorCode() == WEB_RES_HOST_ERROR
                            || error.getErrorCode() == WEB_RES_TIMEOUT_ERROR) { //仅处理host错误和超时错误
                        mWebViewStatusListener.onReceivedError(view, request, error);
                    }
                }
            } else {
                LogUtil.i(TAG, "WebViewClient onReceivedError request=", request, ", error=", error);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            LogUtil.i(TAG, "WebViewClient onLoadResource url=", url);
            super.onLoadResource(view, url);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            LogUtil.i(TAG, "WebViewClient onRenderProcessGone detail=", detail);
            if (mWebViewStatusListener != null) {
                mWebViewStatusListener.onRenderProcessGone(view);
            }
            // Returning true tells the system the app handles the lost renderer, so the app is not
            // killed. This view can no longer render, so the listener is expected to discard it.
            return true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // 404 is only a log placeholder for releases before Lollipop; the status is not passed
            // to any listener.
            int statusCode = 404;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                statusCode = errorResponse.getStatusCode();
            }
            LogUtil.w(TAG, "WebViewClient onReceivedHttpError statusCode=" + statusCode);
        }
    }

    class JsBridgeWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            final EditText editText = new EditText(mContext);
            LogUtil.i(TAG, "JsBridgeWebChromeClient onJsPrompt ",
                    ", url=", url, ", msg=", message, ", default=", defaultValue,
                    ", result=", result);
            Uri u = Uri.parse(message);
            if ("vodbridge".equals(u.getScheme())) {
                if (mLoadUrl == null || !TextUtils.equals(Uri.parse(mLoadUrl).getHost(), Uri.parse(url).getHost())) {
                    result.cancel();
                    return true;
                }
                handleJs(u);
                result.confirm("success");
                return true;
            }
            // Non-bridge prompts show a dialog prefilled with the default value. It cannot be
            // cancelled, so the script waits until the confirm button returns the typed text.
            editText.setText(defaultValue);
            new AlertDialog.Builder(mContext).setTitle(message)
                    .setView(editText).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm(editText.getText().toString());
                        }
                    }).setCancelable(false).show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtil.i(TAG, "JsBridgeWebChromeClient onProgressChanged: newProgress=", newProgress);
            // Progress 100 counts as finished when onPageFinished has not fired yet. The shared
            // flag keeps the listener from being notified twice.
            if (newProgress == 100 && !mIsPageFinished) {
                mIsPageFinished = true;
                if (mWebViewStatusListener != null) {
                    mWebViewStatusListener.onPageFinished(view, view.getUrl());
                }
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            //支持<video..其中参数poster= "xxxxxxx.jpg">
            //服务器返回,此处设置默认poster
            try {
                // A null bitmap from DefaultDrawable is returned as is and only logged. The
                // framework default poster is used only when getBitmap throws.
                Bitmap bitmap = DefaultDrawable.getBitmap(mContext.getApplicationContext());
                if (bitmap == null) {
                    LogUtil.e(TAG, "JsBridgeWebChromeClient getDefaultVideoPoster 1 bitmap=null");
                }
                return bitmap;
            } catch (Exception e) {
                Bitmap bitmap = super.getDefaultVideoPoster();
                if (bitmap == null) {
                    LogUtil.e(TAG, "JsBridgeWebChromeClient getDefaultVideoPoster 2 bitmap=null");
                }
                return bitmap;
            }
        }

        @Override
        public boolean onJsTimeout() {
            LogUtil.w(TAG, "JsBridgeWebChromeClient onJsTimeout");
            return super.onJsTimeout();
        }
    }

}
