/*
 * Supplies the layout and progress widgets for the dex preloading screen that
 * AbsPreLoadDexActivity drives, and passes key events and window focus changes to the Matrix
 * tracing hooks.
 */
package com.ju.juui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenmevik.tv.vod.R;
import com.ju.middleware.app.multidex.AbsPreLoadDexActivity;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class PreLoadDexActivity extends AbsPreLoadDexActivity {
    @Override
    protected void onCustomerCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_preload_dex_layout);
        // mInstallProgressBar and mInstallProgressText are inherited fields, so they must be
        // assigned after setContentView for findViewById to find them in this layout.
        mInstallProgressBar = (ProgressBar) findViewById(R.id.predex_progress_bar);
        mInstallProgressText = (TextView) findViewById(R.id.predex_progress_text);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
