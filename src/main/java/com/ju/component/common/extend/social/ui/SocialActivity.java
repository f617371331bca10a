/*
 * Hosts the social screen on top of the MVP base activity. On creation it inflates its layout and
 * looks up the content text view. The base class obtains a SocialPresenter through
 * createPresenter, with this activity as its view. Key events and focus changes are also passed to
 * the Matrix trace hooks.
 */
package com.ju.component.common.extend.social.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.AbsBaseActivity;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class SocialActivity extends AbsBaseActivity<ISocialContract.IPresenter> implements ISocialContract.IView {
    private static final String TAG = "SocialActivity";

    private TextView mContentTv;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        LogUtil.i(TAG, "onCreate()");
        mContentTv = (TextView) findViewById(R.id.tv_content);

    }


    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
    }

    @Override
    protected ISocialContract.IPresenter createPresenter(Context context) {
        return new SocialPresenter(context,this);
    }

    @Override
    public void showContentView(String content) {
    }

    @Override
    public void showSetResult(boolean isSuccess) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Lets the trace interceptor see the key event before normal dispatch; the return value
        // still comes from the superclass.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the method-beat tracer after the framework has handled it.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
