/*
 * Base for transfer activities: it opens the main page with the splash turned off and reports key
 * events and window focus changes to tracing hooks. Subclasses report that they were not entered
 * from the home page.
 */
package com.ju.juui.exported.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.ju.middleware.exported.activity.AbsTransferActivity;
import com.ju.middleware.helper.LaunchIntent;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public abstract class BaseTransferActivity extends AbsTransferActivity {
    private static final String LAUNCHER_BOOLEAN_SHOW_SPLASH = "show_splash";

    @Override
    protected void startHomePage() {
        try {
            // Any failure to get or start the intent is printed and swallowed, so the caller gets
            // no signal that the main page did not open.
            Intent i = LaunchIntent.getInstance().getMainPageIntent();
            i.putExtra(LAUNCHER_BOOLEAN_SHOW_SPLASH, false);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 是否从首页点击进入播放详情页，默认为true，子页面改为false
     */
    @Override
    protected boolean isHomePageTransfer() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The hook runs before normal dispatch, so it sees every key event, whether or not a view
        // consumes it.
        AOPInterceptor.dKey(this,event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reported after the framework's own focus handling has run.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
