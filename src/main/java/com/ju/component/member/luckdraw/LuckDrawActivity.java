/*
 * Hosts a lottery web page in a WebView for logged-in users. initData checks login: when logged in
 * it configures the WebView, shows loading and loads the page; otherwise it opens login. For
 * request 100, onActivityResult reruns initData on success and finishes the activity on any other
 * result. The WebViewClient hides loading and reports a page-show event whenever a page finishes.
 * Back walks the web history first, and onCustomDestroy tears the WebView down.
 */
package com.ju.component.member.luckdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.obsolete.R;
import com.ju.component.member.utils.JavaScriptUtils;
import com.ju.component.member.utils.UIHelp;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class LuckDrawActivity extends MyBaseActivity {
    public static final String CUR_PAGE_TYPE = "97006_97006016";

    /**
     * A null intent is replaced by an empty one, so callers may pass extras or nothing; the target
     * class is always overwritten.
     */
    public static void show(Context from, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(from, LuckDrawActivity.class);
        from.startActivity(intent);
    }

    /**
     * Started for result from the fragment, so the result goes back to that fragment's
     * onActivityResult with the given requestCode.
     */
    public static void show(Fragment from, Intent intent, int requestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(from.getContext(), LuckDrawActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Set in initWidget and then used by initData, onKeyDown and onCustomDestroy.
     */
    private WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.member_activity_luck_draw;
    }

    @Override
    protected void initWidget() {
        webView = (WebView) findViewById(R.id.luck_draw_web);
        webView.setBackgroundColor(getResources().getColor(R.color.color_ff2c2c2c));
    }

    @Override
    protected void initData() {
        super.initData();
        // The page only loads when the user is already logged in; otherwise the login flow runs,
        // and a successful result reaches onActivityResult, which calls this method again.
        boolean isLogin = PlatformContext.getInstance().isHiLogin();
        if (isLogin) {
            initWebView();
            showLoading();
            webView.loadUrl("https://assets.example/epgdata/VipCenterLottery/");
        } else {
            UIHelp.showLogin(this, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through pages visited inside the WebView; only when there is no history does
        // the key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initWebView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.v("tiaoshi", "w--" + dm.widthPixels + "--h---" + dm.heightPixels + "---dpi---" + dm.densityDpi);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        settings.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        settings.setBuiltInZoomControls(true);// 设置支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheMaxSize(20 * 1024 * 1024);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        // Exposes a JavaScriptUtils instance to page scripts under the global name
        // JavaScriptUtils, which relies on JavaScript being enabled above.
        webView.addJavascriptInterface(new JavaScriptUtils(this), "JavaScriptUtils");

        WebViewClient webViewClient = new WebViewClient() {
            // Any certificate error cancels the load rather than proceeding with it.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 处理https 请求证书错误
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading indicator shown in initData is dismissed here, on every finished
                // page including later navigations.
                dismissLoading();
                // Report failures are caught and printed, so they cannot break page display.
                try {
                    // Measured in elapsed-realtime milliseconds from mCreateTime, set by the base
                    // class; created at 5000 and finished at 7300 reports 2300.
                    long showduration = SystemClock.elapsedRealtime() - mCreateTime;
                    LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype("99016")
                            .showduration(showduration).eventresult("1").productcode("8").timeticks("-1").build());
                    LogReportManager.getInstance().report_200002(Product.SUPERAPP, "99016", "", showduration, "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onCustomDestroy() {
        if (webView != null) {
            // Content is cleared and the view detached from its parent before destroy, so it is no
            // longer part of the layout when destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onCustomDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored here.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                initData();
            } else {
                finish();
            }
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events go to the tracing interceptor before normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes reach the tracing proxy after the default handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
