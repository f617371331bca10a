/*
 * Hosts a PointFragment for the points mall and ties the screen to the account's login state.
 * initWidget puts the fragment into the container and registers this activity as a login-status
 * listener; onCustomDestroy unregisters it. A status change with logout reason 2 closes the
 * screen. Activity results are passed on to the fragment. When the hover control reports that its
 * temporary view has focus, key events go to the fragment first.
 */
package com.ju.component.member.point.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.point.fragment.PointFragment;
import com.ju.component.member.ui.juui.R;
import com.ju.focus.JuPointHoverControl;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class PointMallActivity extends MyBaseActivity implements IUserLoginStatusChangeListener {
    public static final String CLICK_REPORT_ACTIVITY_NAME = "com.ju.component.member.point.activity.PointMallActivity";

    private PointFragment mFragment;

    /**
     * Handed to the account API through getCallbackHandler; it is bound to the main looper, so
     * anything posted to it runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private JuPointHoverControl mJuPointHoverControl;

    /**
     * A null intent is replaced with an empty one. setClass overrides any target the caller set,
     * so only the caller's extras and flags carry over.
     */
    public static void show(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, PointMallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_point_mall;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mFragment = PointFragment.newInstance();
        Bundle bundle = new Bundle();
        // The fragment starts with an empty argument bundle.
        replaceFragment(R.id.container, mFragment, bundle);

        // If the account register API is null, nothing is registered, so a logout will not close
        // this screen.
        if (null != PlatformContext.getInstance().getAccountRegisterApi()) {
            PlatformContext.getInstance().getAccountRegisterApi().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void customerLoginStatusNotifyChange(AccountSecretEntity secretEntity, int logoutReason) {
        // Only reason code 2 finishes the activity; every other status change is ignored.
        if(logoutReason ==2){
            finish();
        }
    }

    @Override
    public Handler getCallbackHandler() {
        return mHandler;
    }

    @Override
    public void onCustomDestroy() {
        super.onCustomDestroy();
        // Mirrors the registration in initWidget so the account API drops its reference to this
        // activity.
        if (null != PlatformContext.getInstance().getAccountRegisterApi()) {
            PlatformContext.getInstance().getAccountRegisterApi().unRegister(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);

        // Created lazily on the first key event and reused after that.
        if (null == mJuPointHoverControl) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        View decorView = getWindow().getDecorView();
        boolean isTempViewFocued = mJuPointHoverControl.isTempViewFocued(decorView);
        // Here the fragment gets the event first. If the fragment is null or returns false, the
        // event falls through to normal window dispatch.
        if (isTempViewFocued) {
            boolean result = false;
            if (null != mFragment) {
                result = mFragment.dispatchKeyEvent(event);
            }
            return result ? true : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
