/*
 * Demo screen with an add button and a show button. The add button sends an ever-growing counter
 * to the presenter as text, and the show button asks for the stored value. The presenter reports
 * back through showContentView, which fills the text view, and showSetResult, which shows a toast.
 * Key dispatch and window focus changes are also reported to Matrix trace hooks.
 */
package com.ju.vod.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.BaseActivity;
import com.ju.vod.imp.R;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class DemoActivity extends BaseActivity<IDemoContract.IDemoPresenter> implements IDemoContract.IDemoView {

    private static final String TAG = "DemoActivity";

    private TextView mContentTv;
    /**
     * Number of add clicks in this activity instance; the third click stores "3".
     */
    private int mCount = 0;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.vod_imp_activity_main_page);
        LogUtil.i(TAG, "onCreate()");
        mContentTv = (TextView) findViewById(R.id.tv_content);
        Button addDemo = (Button) findViewById(R.id.bt_add);
        addDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCount++;
                // Each click stores the new count as a string, replacing the previous value.
                getPresenter().setContent(String.valueOf(mCount));
            }
        });
        Button showDemo = (Button) findViewById(R.id.bt_show);
        showDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false asks for the stored value, so pressing show before any add ends in
                // a failure, which the presenter does not display.
                getPresenter().getContent(false);
            }
        });
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
    }

    @Override
    protected IDemoContract.IDemoPresenter createPresenter(Context context) {
        // The presenter is given this activity as its view, and the view methods below are its
        // only way back.
        return new DemoPresenter(context, this);
    }

    @Override
    public void showContentView(String content) {
        mContentTv.setText(content);
    }

    @Override
    public void showSetResult(boolean result) {
        // Shows "success" or "fail" for 2000, the duration value passed to JuToast.
        JuToast.showToast(this, result ? "success" : "fail", 2000);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key event is reported to the trace interceptor before normal dispatch, and the
        // return value of super is kept.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are reported to the trace proxy after the base handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
