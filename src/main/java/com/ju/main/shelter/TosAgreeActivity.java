/*
 * Shows either the user agreement or the privacy policy, chosen by the "show_privacy" intent
 * extra. Leaving the screen by any way other than the back key runs a check in onStop. That check
 * writes 2 to the persisted "user_agreement_flag" unless it already holds 1, then posts a delayed
 * exit message to a main-looper Handler. onStart and onDestroy remove that pending message, so
 * coming back within the delay keeps the app running.
 */
package com.ju.main.shelter;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.view.KeyEvent;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fenmevik.tv.vod.R;
import com.ju.lib.datalayer.file.PersistentDataUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class TosAgreeActivity extends AgreePrivacyBaseActivity {

    /**
     * Set only in onBackPressed and never reset here, so once true, every later stop skips the
     * flag write and the delayed exit.
     */
    private boolean mIsBack;

    private TextView mTvContent;
    private TextView mTvTitle;
    private TextView mTvSecond;

    private static final int WHAT_EXIT = 0x1;
    private TableLayout mTab;
    // The documents' texts live in the string resources.
    private final int agreement = R.string.p12_tos_user_agreement_text;
    private final int privacy1 = R.string.p12_tos_privacy_policy_text;
    /**
     * Bound to the main looper, so exitApp runs on the UI thread; other message codes are passed
     * to the base handler only.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_EXIT) {
                exitApp();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tosagree_lay);
        mTvContent = (TextView) findViewById(com.ju.lb.R.id.tv_content);
        mTvTitle = (TextView) findViewById(com.ju.lb.R.id.tv_title);
        mTvSecond = (TextView) findViewById(R.id.tv_second);
        mTab = findViewById(R.id.table_lay);
        // A missing extra gives false, so the user agreement is shown by default.
        boolean showPrivacy = getIntent().getBooleanExtra("show_privacy", false);
        // setBreakStrategy only exists from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvContent.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
        if (showPrivacy) {
            mTvTitle.setText("中国互联网电视平台隐私政策");
            mTvContent.setText(privacy1);
        } else {
            mTvTitle.setText("中国互联网电视平台用户协议");
            mTvContent.setText(agreement);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Returning before the delayed exit fires cancels it; the next stop schedules it again.
        mHandler.removeMessages(WHAT_EXIT);
    }

    // 退到后台时
    @Override
    protected void onStop() {
        super.onStop();

        handleExitApp();
    }

    // 返回键
    @Override
    public void onBackPressed() {
        mIsBack = true;
        super.onBackPressed();
    }

    // 非返回键离开时：未同意协议则写入标志位 2，并延时退出 App
    private void handleExitApp() {
        LogUtil.i("InformationCollectTipsActivity", "handleExitApp , mIsBack--", mIsBack);

        if (!mIsBack) {
            try {
                // A null result means the flag was never stored; it is then treated as 0.
                final Integer result = PersistentDataUtils.getInstance().syncRead("user_agreement_flag", Integer.class);
                int iRet = (result != null) ? result : 0;
                LogUtil.i("InformationCollectTipsActivity", "policy::::result:", iRet);
                LogUtil.d("InformationCollectTipsActivity", "handleExitApp, --result--", iRet);

                // Any other value, such as 0 for a missing flag, is overwritten with 2; a stored 1
                // is left as is.
                if (iRet != 1) {
                    PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 2);
                }
            } catch (JuPlatException e) {
                LogUtil.d("InformationCollectTipsActivity", "handleExitApp, --result--", e);
            }
            // The 1000 ms delay is the window in which onStart can cancel the exit.
            mHandler.sendEmptyMessageDelayed(WHAT_EXIT, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.i("InformationCollectTipsActivity", "onDestroy");
        // Removing the pending message stops exitApp from running after this activity is
        // destroyed.
        if (mHandler != null && mHandler.hasMessages(WHAT_EXIT)) {
            mHandler.removeMessages(WHAT_EXIT);
        }
        
        super.onDestroy();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is first handed to the interceptor, then dispatched as usual.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);

    }
}
