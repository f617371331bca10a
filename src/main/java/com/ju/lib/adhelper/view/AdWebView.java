/*
 * A transparent WebView for ad pages, with JavaScript, DOM storage and file and content access
 * turned on, and clients that track load state and report page start and finish to one status
 * listener. A page counts as finished either on onPageFinished or when progress reaches 100. A
 * received error changes how the back key walks history. Scrolling is undone as soon as it
 * happens, and SSL errors cancel the load. When the renderer is lost, the view is removed from its
 * parent and destroyed. callJs runs script later on the UI thread, and release tears the view down
 * for good.
 */
package com.ju.lib.adhelper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ju.lib.utils.log.LogUtil;

public class AdWebView extends WebView {

    private static final String TAG = "AdWebViewTAG";
    /**
     * Optional, since every call site checks it for null; it can receive onPageFinished twice for
     * one page, once from the WebViewClient and once at progress 100.
     */
    private AdWebViewStatusListener mWebViewStatusListener;
    /**
     * Set by any received error and cleared only by the next handled back press; starting a new
     * page does not clear it.
     */
    private boolean mLoadingError =false;
    /**
     * False from onPageStarted until onPageFinished or progress 100; callJs only logs it and does
     * not wait for it.
     */
    private boolean mIsPageFinished = false;

    private static final int PROGRESS_COMPLETE  = 100;
    private WebSettings mWebSettings;

    public AdWebView(Context context) {
        this(context, null);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.TRANSPARENT);
        // Settings and both clients are installed in the constructor, so they are in place before
        // any load call.
        initSettings();
        initWebViewClient();
        initWebChromeClient();
    }

    private void initSettings() {
        mWebSettings = getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setAllowContentAccess(true);// 借用android的contentprovider来读取文件
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setEnableSmoothTransition(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAppCacheEnabled(true);
        // 20 * 1024 * 1024 = 20,971,520 bytes, that is 20 MiB.
        mWebSettings.setAppCacheMaxSize(20 * 1024 * 1024);
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A failure here is only logged and does not stop construction.
        try {
            if (Build.VERSION.SDK_INT <= 19) {// js接口注入问题
                this.removeJavascriptInterface("searchBoxJavaBridge_");
                this.removeJavascriptInterface("accessibility");
                this.removeJavascriptInterface("accessibilityTraversal");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e,"removeJavascriptInterface error");
        }

    }

    /**
     * Only hides the scroll bars and drops the scroll-container role; onScrollChanged already pins
     * the content in place in every case.
     */
    public void setWebViewNoScroll(){
        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public interface  AdWebViewStatusListener{
        void onPageStarted(WebView view, String url, Bitmap favicon);
        void onPageFinished(WebView view, String url);
        void onPageBack(WebView view);
    }

    public void setWebViewStatusListener(AdWebViewStatusListener webViewStatusListener) {
        this.mWebViewStatusListener = webViewStatusListener;
    }

    /**
     * Snaps any scroll straight back to 0,0, so the page always shows its top left corner whatever
     * moved it.
     */
    @Override
    protected void onScrollChanged(int scrollx, int y, int oldScrollX, int oldScrolly) {
        scrollTo(0,0);
    }

    public boolean isPageFinished(){
        return mIsPageFinished;
    }

    private void initWebViewClient() {
        setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(TAG, "shouldOverrideUrlLoading url : ", url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.d(TAG, "onPageStarted url : ", url);
                super.onPageStarted(view, url, favicon);
                // Cleared for each new navigation so that isPageFinished describes the new page.
                mIsPageFinished = false;
                if (mWebViewStatusListener != null) {
                    mWebViewStatusListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mIsPageFinished = true;
                // Turns automatic image loading back on if something disabled it; nothing in this
                // class disables it.
                if(!view.getSettings().getLoadsImagesAutomatically()){
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
                if (mWebViewStatusListener != null) {
                    mWebViewStatusListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e(TAG,"onReceivedError errorCode : ", errorCode," , description : ", description, " , failingUrl : ", failingUrl);
                mLoadingError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so a page with an SSL error never
                // loads.
                handler.cancel();
            }

            // Returning true tells the system the renderer loss was handled, so the app process is
            // not killed. This WebView must not be used afterwards, so it is detached and destroyed
            // as release() does.
            @Override
            public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
                // 崩溃时防止进程退出
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }
                view.destroy();
                return true;
            }
        });
    }

    private void initWebChromeClient() {
        // Supplies the video poster and treats progress 100 as a finished page, in addition to the
        // WebViewClient's own finish callback.
        WebChromeClient jsBridgeWebChromeClient = new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // A 1x1 RGB_565 bitmap replaces the default poster shown before a video plays;
                    // if that allocation throws, the default poster is used.
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                } catch (Throwable e) {
                    LogUtil.e(TAG, e,"getDefaultVideoPoster error");
                }
                return super.getDefaultVideoPoster();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.d(TAG,"JsBridgeWebChromeClient onProgressChanged: newProgress=", newProgress);
                // 进度到100时也视为页面加载完成
                if (newProgress == PROGRESS_COMPLETE) {
                    mIsPageFinished = true;

                    if (mWebViewStatusListener != null) {
                        // Progress events carry no URL, so the view's current URL is passed
                        // instead.
                        mWebViewStatusListener.onPageFinished(view, view.getUrl());
                    }
                }
            }
        };
        setWebChromeClient(jsBridgeWebChromeClient);
    }

    /**
     * Returns at once, with null or empty input ignored; the script runs later on the UI thread
     * through post, and its result is only logged.
     */
    public void callJs(final String js) {
        LogUtil.i(TAG,"callJs isPageFinished = ", mIsPageFinished,", js = ", js);
        if (TextUtils.isEmpty(js)) {
            return;
        }
        final String jsCommand = "javascript:" + js;
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        evaluateJavascript(jsCommand, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtil.i(TAG,"onReceiveValue---->>", s);
                            }
                        });
                    } catch (Throwable e) {
                        LogUtil.e(TAG, e,"callJs error");
                    }
                }
            });
    }


    /**
     * Detaches the view, stops loading, disables JavaScript, blanks the page and history, then
     * destroys it; the view cannot be used afterwards. Any throwable is logged and swallowed, so a
     * teardown that stops partway gives no sign to the caller.
     */
    public void release () {
        try {
            LogUtil.i(TAG,"release");
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            this.stopLoading();
            this.getSettings().setJavaScriptEnabled(false);
            this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.clearHistory();
            this.removeAllViews();
            this.destroy();
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "release error");
        }
    }

    /**
     * Only a BACK key-down is consumed here, and only when there is history to go back to; key-ups
     * and all other keys get the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtil.i(TAG, "dispatchKeyEvent onPageBack");
				if(this.canGoBack()) {
                    // After an error the view steps back two history entries instead of one and
                    // clears the flag, so only the first back press after the error skips the
                    // extra entry.
                    if (mLoadingError) {
                        mLoadingError = false;
                        this.goBackOrForward(-2);
                    } else {
                        this.goBack();
                    }
                    // The listener hears onPageBack only when the view actually moved back in
                    // history.
                    if (mWebViewStatusListener != null) {
                        mWebViewStatusListener.onPageBack(this);
                    }
					return true;
            	}
            }
        return super.dispatchKeyEvent(event);
    }
}
