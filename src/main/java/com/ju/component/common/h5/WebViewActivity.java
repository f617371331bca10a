/*
 * Hosts a WebView that opens the H5 address carried by the tile the activity was started with.
 * onCustomCreate configures the view's settings, picks the address and attaches the clients.
 * onKeyDown lets the back key walk the page history before leaving, and onCustomDestroy tears the
 * view down and clears the field. The remaining overrides pass key and focus events to the Matrix
 * tracing hooks.
 */
package com.ju.component.common.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ju.component.common.imp.R;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class WebViewActivity extends MVPBaseActivity {
    private static final String BUNDLE_URL = "BUNDLE_URL";
    private static final String TAG = "WebViewActivity";
    WebView mWebView;
    WebSettings mWebSettings;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.common_imp_webview_main);
        // Resets the shared static scrolling flag of the focus hover listener so this page starts
        // with it cleared.
        JuPointControlHoverListener.isScrolling = false;
        mWebView = (WebView) findViewById(R.id.webView1);


        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowContentAccess(true);
        // Content-provider URLs stay loadable while file URLs are refused.
        mWebSettings.setAllowFileAccess(false);

        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        // 20*1024*1024 caps the application cache at 20 MiB, that is 20,971,520 bytes.
        mWebView.getSettings().setAppCacheMaxSize(20*1024*1024);
        String url = null;
        TileShowBean showBean =getTileShowBean();
        if(showBean!=null){
            url= showBean.getH5Url();
        }
        // A missing tile and an empty H5 address both fall through to the fixed default page.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl("http://www.tvmaker.example");
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient()  {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
            @Override
            public Bitmap getDefaultVideoPoster() {
                // If the default drawable cannot be turned into a bitmap, the exception is dropped
                // and the platform's own poster is returned instead.
                try{
                    return DefaultDrawable.getBitmap(getApplicationContext());
                }catch (Exception e){

                }
                return super.getDefaultVideoPoster();
            }
        });
        mWebView.setWebViewClient(new WebViewClient()  {
            @Override
            public void onPageFinished(WebView view,String url) {

            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
            }

        });
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when there is nothing to go back to does
        // the default key handling run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(mWebView.canGoBack()){
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCustomDestroy() {
        if(mWebView != null) {

            // Teardown order matters: scripts are stopped, blank content is loaded and history
            // cleared, and the view is detached from its parent before destroy, because a WebView
            // still attached to the view hierarchy should not be destroyed; the field is then
            // cleared before the base teardown runs.
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();

            mWebView = null;
        }
        super.onCustomDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is reported to the Matrix trace interceptor before normal dispatch, and
        // the return value stays the base class's.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
