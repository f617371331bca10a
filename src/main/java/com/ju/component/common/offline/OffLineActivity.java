/*
 * Shows a no-network tip screen and closes it when the user presses a button or when a
 * connectivity broadcast finds a connected active network. onCustomCreate sets up the buttons,
 * their D-pad handling and hover binding, then registers the connectivity receiver, which
 * onCustomDestroy unregisters. The continue button is always wired. The diagnose button is looked
 * up, shown, focused and wired only when ConfigUtil.isAppNewTv() is false; otherwise the continue
 * button is re-centred instead. Clicking the diagnose button opens network settings before the
 * screen closes.
 */
package com.ju.component.common.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ju.component.common.ConfigUtil;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filterpage.header.HeaderCommonUtils;
import com.ju.component.common.imp.R;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class OffLineActivity extends MVPBaseActivity implements View.OnClickListener{
    public static final String TAG = OffLineActivity.class.getSimpleName();
    private ConstraintLayout mConstraintLayout;
    JuButton mContinue;
    /**
     * Stays null when isAppNewTv() is true, because only the else branch looks it up.
     */
    JuButton mSetNet;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        CommonUtil.setTheme(this);
        // Resets a shared static flag of the hover listener before hover events are bound below.
        JuPointControlHoverListener.isScrolling = false;
        setContentView(R.layout.common_imp_activity_netwok_tip);
        mConstraintLayout = findViewById(R.id.network_tip);
        mContinue = findViewById(R.id.btn_continue);
        mContinue.setOnClickListener(this);
        // On key down, up, down and left are consumed with a shake animation in that direction, so
        // focus cannot leave the button that way. Right, all other keys and every key-up event
        // return false and get default handling.
        mContinue.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                        return true;
                    default:
                        return false;
                }
            }
            return false;
        });
        JuHoverHelper.bindHoverEventOnView(getApplicationContext(), mContinue);
        // ConstraintSet side 6 is START and 7 is END, so linking both to the parent's matching
        // sides centres the continue button horizontally when it is the only button.
        if (ConfigUtil.isAppNewTv()) {
            try {
                ConstraintSet set = new ConstraintSet();
                set.clone(mConstraintLayout);
                set.connect(R.id.btn_continue, 6, R.id.network_tip, 6);
                set.connect(R.id.btn_continue, 7, R.id.network_tip, 7);
                set.applyTo(mConstraintLayout);
            } catch (Exception e) {
                LogUtil.e(TAG, "onCustomCreate e=", e.getMessage());
            }
        } else {
            // Mirrors the continue button's handling, except that right, up and down shake while
            // left passes through. This button also takes initial focus.
            mSetNet = findViewById(R.id.btn_diagnose);
            mSetNet.setOnClickListener(this);
            mSetNet.setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                            return true;
                        default:
                            return false;
                    }
                }
                return false;
            });
            mSetNet.setVisibility(View.VISIBLE);
            mSetNet.requestFocus();
            JuHoverHelper.bindHoverEventOnView(getApplicationContext(), mSetNet);
        }
        registerBroadCastReceiver();
    }

    @Override
    public void onCustomDestroy() {
        super.onCustomDestroy();
        // Must pair with registerBroadCastReceiver at the end of onCustomCreate, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
    }

    private void registerBroadCastReceiver() {
        IntentFilter filter=new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    /**
     * The broadcast's own extras are ignored, since each delivery re-queries ConnectivityManager.
     * Any connectivity broadcast that finds a connected active network closes the screen, while a
     * null or disconnected network leaves it open.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i(TAG,"onReceive: intent：" + intent.getAction());
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                LogUtil.i(TAG, "net is ready");
                finish();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // The continue button just closes the screen. Any other clicked view, which here can only
        // be the diagnose button, opens network settings and then closes.
        if (view.getId() == R.id.btn_continue) {
            finish();
        } else {
            HeaderCommonUtils.openNetSettings(this, false);
            finish();
        }
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // No presenter backs this screen, so the factory returns null.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events go to the Matrix trace interceptor before normal dispatch, and the result
        // comes only from the superclass.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus changes are passed to Matrix method tracing after the superclass handles
        // them.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
