/*
 * A test screen with no presenter. It shows a layout, and a key press on test_1 asks the home page
 * to refresh its "refresh_tab_edu" tab through the event distribution service. The screen then
 * closes itself three seconds later. Key dispatch and window focus changes are also passed to
 * Matrix trace hooks.
 */
package com.ju.homepage.launcher;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.entity.TabRefreshEvent;
import com.ju.homepage.imp.R;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class KidModeActivity extends MVPBaseActivity {

    /**
     * This Handler is bound to the thread that creates the activity, so the delayed finish() runs
     * on that same thread.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.homepage_imp_launcher_kid_test);

        findViewById(R.id.test_1).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only key down on test_1 runs this, so one press posts the refresh once and
                // schedules one finish. BACK is passed on to the activity.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                HomePageApiImp.getPlatService(IEventDistributionService.class).postEvent(new TabRefreshEvent("refresh_tab_edu"));

                // Each qualifying press schedules its own finish, so several presses within three
                // seconds queue several finish calls.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);

                return true;
            }
        });
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // No presenter is created, because this activity has no data logic.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The trace hook sees every key event before normal dispatch, and its result does not
        // change what is returned.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are forwarded to the trace hook after the framework handles them.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
