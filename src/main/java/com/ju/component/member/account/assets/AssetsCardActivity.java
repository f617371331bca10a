/*
 * Hosts a single PointCouponListFragment in the R.id.container view of its layout, placing it
 * there once the base class has initialised the widgets. Key events and window-focus changes are
 * passed to tracing hooks alongside the usual handling.
 */
package com.ju.component.member.account.assets;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.ui.juui.R;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class AssetsCardActivity extends MyBaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.member_activity_assets_card;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        replaceFragment(R.id.container,PointCouponListFragment.newInstance(),new Bundle());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this,event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this,hasFocus);
    }
}
