/*
 * Shows the user-agreement dialog and records the answer under the persistent key
 * user_agreement_flag: 1 after agree, and 2 after reject, back, or leaving the screen. A stored 1
 * closes the dialog at once in onCreate. Each answer blocks further input through
 * hasClickWaitForContinue and posts a 1000 ms delayed message to mHandler, which then either
 * finishes the dialog or calls exitApp. onStop treats leaving as a rejection unless a document
 * screen was opened from here, and onStart cancels that exit if the user returns before it fires.
 */
package com.ju.main.shelter.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.fenmevik.tv.vod.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datalayer.file.PersistentDataUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.main.shelter.AgreePrivacyBaseActivity;
import com.ju.main.shelter.InformationCollectTipsActivity;
import com.ju.main.shelter.TosAgreeActivity;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class UserAgreementPrivacyActivity extends AgreePrivacyBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "UserAgreementPrivacyActivity";
    private final static int EXIT_APP_MSG = 1;
    private final static int ENTER_APP_MSG = 2;
    /**
     * Set once an answer is being carried out; while true, clicks and back are ignored and onStop
     * schedules no further exit.
     */
    private boolean hasClickWaitForContinue;
    /**
     * True from opening a document screen from this dialog until the next onResume or
     * handleExitApp, so that covering the dialog with that screen is not taken as leaving.
     */
    private boolean mIsCheckAgreement;
    /**
     * True while the exit scheduled by leaving (onStop) is pending; returning cancels it.
     */
    private boolean mExitOnStop;
    private ConstraintLayout mContent;
    private View mBgView;
    private Button mBtAgree, mBtReject;
    /**
     * Runs on the main thread, so exitApp and enterApp touch the activity there; it is nulled once
     * the activity is finishing so no delayed message outlives it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EXIT_APP_MSG:
                    exitApp();
                    break;
                case ENTER_APP_MSG:
                    enterApp();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it.
        getTheme().applyStyle(R.style.user_agreement_AppTheme, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement_privacy_dialog);
        initView();
        Window window = getWindow();
        window.setBackgroundDrawableResource(com.ju.lb.R.color.color_B3000000);

        // A missing value or a failed read leaves result at 0, so the dialog shows; only a stored
        // 1, an earlier agreement, finishes it straight away.
        int result = 0;
        try {
            Integer resultIntegerObject = PersistentDataUtils.getInstance().syncRead("user_agreement_flag", Integer.class);
            if (null != resultIntegerObject) {
                result = resultIntegerObject;
            } else {
                result = 0;
            }
            LogUtil.i(TAG, "policy::::result:", result);
        } catch (JuPlatException e) {
            LogUtil.e(TAG, "policy::::read result:", e);
        }
        if (result == 1) {
            finish();
        }
    }

    private void initView() {
        mContent = (ConstraintLayout) findViewById(R.id.agreement_content);
        mBgView = findViewById(com.ju.lb.R.id.iv_bg);
        mBtAgree = (Button) findViewById(R.id.bt_agree);
        mBtReject = (Button) findViewById(R.id.bt_reject);
        // Focus starts on agree; the four text views open TosAgreeActivity or
        // InformationCollectTipsActivity.
        mBtAgree.requestFocus();
        bindListener(mBtAgree);
        bindListener(mBtReject);
        bindListener(findViewById(R.id.tv_1));
        bindListener(findViewById(R.id.tv_2));
        bindListener(findViewById(R.id.tv_3));
        bindListener(findViewById(R.id.tv_4));
    }

    /**
     * Null views are skipped, so a layout lacking some text views still works; each bound view
     * gets click, focus-scaling and hover handling.
     */
    private void bindListener(View v) {
        if (null != v) {
            v.setOnClickListener(this);
            v.setOnFocusChangeListener(this);
            JuHoverHelper.bindHoverEventOnView(this, v, true);
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.d(TAG, "policy::::click back");
        // Back during a pending answer does nothing; otherwise it counts as a rejection.
        if (hasClickWaitForContinue) {
            return;
        }
        mIsCheckAgreement = false;
        handleReject();
    }

    private void enterApp() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (hasClickWaitForContinue) {
            return;
        }
        int i = v.getId();
        if (i == R.id.bt_agree) {
            LogUtil.d(TAG, "policy::::click agree");
            // The dialog is hidden and flag 1 written before the 1000 ms wait; if the write fails
            // the app is still entered, but the next start does not find 1 and shows the dialog
            // again.
            mContent.setVisibility(View.GONE);
            mBgView.setVisibility(View.GONE);
            hasClickWaitForContinue = true;
            try {
                PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 1);
            } catch (JuPlatException e) {
                LogUtil.d(TAG, "handleExitApp, --result--", e);
            }
            mHandler.sendEmptyMessageDelayed(ENTER_APP_MSG, 1000);

        } else if (i == R.id.bt_reject) {
            LogUtil.d(TAG, "policy::::click reject");
            handleReject();

        } else if (i == R.id.tv_1) {
            // Marks the coming onStop as caused by this document screen, so handleExitApp does not
            // exit the app.
            mIsCheckAgreement = true;
            Intent intent = new Intent(this, TosAgreeActivity.class);
            intent.putExtra("show_privacy", false);
            startActivity(intent);

        } else if (i == R.id.tv_2) {
            mIsCheckAgreement = true;
            Intent intent = new Intent(this, TosAgreeActivity.class);
            intent.putExtra("show_privacy", true);
            startActivity(intent);

        } else if (i == R.id.tv_3) {
            mIsCheckAgreement = true;
            Intent intent = new Intent(this, InformationCollectTipsActivity.class);
            startActivity(intent);

        } else if (i == R.id.tv_4) {
            mIsCheckAgreement = true;
            Intent intent = new Intent(this, InformationCollectTipsActivity.class);
            intent.putExtra("extra", "thirdShare");
            startActivity(intent);
        }
    }

    /**
     * Writes flag 2 and exits after 1000 ms; a write failure is only logged and the exit still
     * happens.
     */
    private void handleReject() {
        hasClickWaitForContinue = true;
        try {
            PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 2);
        } catch (JuPlatException e) {
            LogUtil.d(TAG, "handleExitApp, --result--", e);
        }
        mHandler.sendEmptyMessageDelayed(EXIT_APP_MSG, 1000);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        scaleView(v, hasFocus, 1.08f);
    }

    /**
     * Example: with scale 1.08 a focused view grows to 108% over 250 ms and returns to 100% when
     * it loses focus; null views are ignored.
     */
    public static void scaleView(View v, boolean hasFocus, float scale) {
        if (v != null) {
            ViewCompat.animate(v).scaleX(hasFocus ? scale : 1.0f).scaleY(hasFocus ? scale : 1.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(250).start();
        }
    }

    /**
     * Called from onStop. Example: pressing Home with no answer and no document open writes 2
     * (unless 1 is already stored), schedules exit in 1000 ms and sets mExitOnStop; after opening
     * a document the check is skipped. mIsCheckAgreement is cleared either way, so only one stop
     * is excused.
     */
    private void handleExitApp() {
        LogUtil.i(TAG, "handleExitApp, --hasClickWaitForContinue--", hasClickWaitForContinue, "--mIsCheckAgreement", mIsCheckAgreement);
        if (!hasClickWaitForContinue && !mIsCheckAgreement) {
            hasClickWaitForContinue = true;
            try {
                Integer resultIntegerObject = PersistentDataUtils.getInstance().syncRead("user_agreement_flag", Integer.class);
                int result;
                if (null != resultIntegerObject) {
                    result = resultIntegerObject;
                } else {
                    result = 0;
                }
                LogUtil.i(TAG, "policy::::result:", result);
                LogUtil.d(TAG, "handleExitApp, --result--", result);
                if (result != 1) {
                    PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 2);
                }

            } catch (JuPlatException e) {
                LogUtil.d(TAG, "handleExitApp, --result--", e);
            }
            mHandler.sendEmptyMessageDelayed(EXIT_APP_MSG, 1000);
            mExitOnStop = true;
        }
        mIsCheckAgreement = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning before the exit scheduled in onStop fires cancels it, and the dialog takes
        // answers again.
        if (mExitOnStop && mHandler != null) {
            mHandler.removeMessages(EXIT_APP_MSG);
            // Unblocks clicks and back, which handleExitApp had locked while the exit was pending.
            hasClickWaitForContinue = false;
        }
        mExitOnStop = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a document screen ends its excuse, so a later stop counts as leaving
        // again.
        mIsCheckAgreement = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop, --hasClickWaitForContinue--", hasClickWaitForContinue);
        handleExitApp();

        // Once finishing, both pending messages are dropped, including an exit handleExitApp may
        // just have posted, and the handler is released.
        if (isFinishing() || isDestroyed()) {
            if (null != mHandler) {
                if (mHandler.hasMessages(EXIT_APP_MSG)) {
                    mHandler.removeMessages(EXIT_APP_MSG);
                }
                if (mHandler.hasMessages(ENTER_APP_MSG)) {
                    mHandler.removeMessages(ENTER_APP_MSG);
                }
            }
            mHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        // Drops any delayed exit or enter so neither runs against a destroyed activity; the
        // handler may already be null from onStop.
        if (null != mHandler) {
            if (mHandler.hasMessages(EXIT_APP_MSG)) {
                mHandler.removeMessages(EXIT_APP_MSG);
            }
            if (mHandler.hasMessages(ENTER_APP_MSG)) {
                mHandler.removeMessages(ENTER_APP_MSG);
            }
        }
        mHandler = null;
        super.onDestroy();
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
