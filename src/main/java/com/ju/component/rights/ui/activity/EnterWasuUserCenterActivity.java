/*
 * Full-screen activity that shows a user-center web page supplied by a video extension plugin,
 * laid over the platform's unified background. On creation it asks the factory for the extension
 * and inserts its WebView. It then attaches an error-tracking client and loads a fixed URL. If the
 * extension is missing, only the background is shown. A main-frame load error flips a flag that
 * turns Back into an immediate finish.
 */
package com.ju.component.rights.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.ju.video.ext.IWasuExt;
import com.ju.video.plugin.FactoryManager;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class EnterWasuUserCenterActivity extends MVPBaseActivity {
    private RelativeLayout mLayout;
    private final static String TAG = " EnterWasuUserCenterActivity";
    /**
     * Set only by WasuClient and never cleared. While false, key events go through the default
     * dispatch.
     */
    private boolean mPageError;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.rights_old_wasu_user_center);
        mLayout = findViewById(R.id.wasu_user_center);
        // The background is applied before the WebView is added, so it shows if the extension is
        // missing or the page is blank.
        Drawable drawable = RightsModuleTools.getInstance().getPlatService(IDrawableService.class).getUnifiedBgDrawable(this);
        mLayout.setBackgroundDrawable(drawable);
        // The cast assumes the object the factory returns for this key implements IWasuExt. A null
        // result is handled in the else branch.
        IWasuExt extInstance = (IWasuExt) FactoryManager.createExt("HUASHU");
        if (extInstance != null) {
            WebView wv = extInstance.getUserCenter(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 puts the WebView beneath any children the layout already declares, sized to
            // fill the whole layout.
            mLayout.addView(wv, 0, layoutParams);
            // The client is set before loadUrl so that errors from the first load are seen.
            wv.setWebViewClient(new WasuClient());
            String url = "http://vip.upm.wasu.tv/vipcenter/jsp/activity/index.jsp?vcType=2&deviceType=1&siteId=240";
            wv.loadUrl(url);
        } else {
            LogUtil.e(TAG, "onComplete, tlkg ext is null ");
        }
    }

    /**
     * Inner class so it can write the activity's mPageError field directly.
     */
    private class WasuClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload also fires for failed sub-resources, so only main-frame errors set the flag.
            // After a main-frame load error, Back closes the page for the rest of its life.
            if (request != null && request.isForMainFrame()) {
                mPageError = true;
            }
        }
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // The page has no presenter, so the base class gets null here.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes the event to the Matrix trace hook before any handling.
        AOPInterceptor.dKey(this, event);
        LogUtil.i(TAG, "back key ", event.getKeyCode());
        if (mPageError) {
            // Only the key-down half of Back is consumed. Without the error flag, Back falls
            // through to the default dispatch.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                LogUtil.i(TAG, "back key");
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports focus changes to the Matrix tracing proxy after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
