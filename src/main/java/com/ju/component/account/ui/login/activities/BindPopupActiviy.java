/*
 * Shows the bind-phone popup, which closes itself after a countdown. The countdown length comes
 * from AccountUtils.sDialogCountDown, or 5 seconds when that value is zero. On create it reads
 * "parentType" from the extras for the page-show report, starts the one-second ticks, increments
 * AccountUtils.sDialogUserdTime and notifies AccountUiHelp with (2,1). Pressing Menu opens the
 * "/modifyPhone" route, finishes and consumes the key. On destroy it removes pending ticks and
 * sends (2,2).
 */
package com.ju.component.account.ui.login.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.utils.AccountUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class BindPopupActiviy extends AccountShakeActivity {
    private static final String TAG = "BindPopupActiviy";
    private static final int MSG_COUNT_DOWN = 1;
    private TextView mCoundDown;
    private int mCountTime;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MSG_COUNT_DOWN) {
                // Starting from 5, the ticks show "4s" down to "1s", and the fifth tick reaches 0
                // and finishes the popup.
                mCountTime--;
                if (mCountTime == 0) {
                    finish();
                } else {
                    mCoundDown.setText(mCountTime + "s");
                    // Clearing any queued tick before posting keeps a single pending tick at a
                    // time.
                    if (mHandler.hasMessages(MSG_COUNT_DOWN)) {
                        mHandler.removeMessages(MSG_COUNT_DOWN);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                }
            }
        }
    };
    private String mParentType;
    private static String CURPAGE_TYPE = "989741";
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        getTheme().applyStyle(R.style.account_manager_theme, true);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.bind_phone_popup_layout);
        mCoundDown = (TextView) findViewById(R.id.tv_count_down);
        // Zero means no configured value. For example, sDialogCountDown 0 gives 5 and "5s", while
        // 3 gives 3 and "3s".
        mCountTime = AccountUtils.sDialogCountDown == 0? 5 : AccountUtils.sDialogCountDown;
        if (mBundle != null) {
            // When the extra is absent mParentType stays null and is passed to the report as it
            // is.
            mParentType = mBundle.getString("parentType");
        }

        mCoundDown.setText(mCountTime + "s");
        if (mHandler.hasMessages(MSG_COUNT_DOWN)) {
            mHandler.removeMessages(MSG_COUNT_DOWN);
        }
        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
        // Static counter shared across the process, raised once for each creation of this popup.
        AccountUtils.sDialogUserdTime += 1;
        report200002();
        AccountUiHelp.notifyBindDialog(2,1);
    }

    private void report200002() {
        // Show duration measured from the inherited mCreateTime on the elapsed-time clock.
        long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CURPAGE_TYPE)
                .showduration(showDuration)
                .productcode("8")
                .eventresult("1")
                .parenttype(mParentType)
                .timeticks("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .pageActivity(this, "BindPopupActiviy_Dialog", null)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);

        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CURPAGE_TYPE, "-1", showDuration, "1", "-1", "-1", -1, "-1", "-1");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Menu opens the phone-change route and closes the popup. Returning true consumes the key,
        // so the default dispatch never sees it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            LogUtil.d(TAG,"menu action");
            JuUriRequest request = new JuUriRequest(this, "AccountUI", "/modifyPhone");
            request.start();
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCustomDestroy() {
        LogUtil.i(TAG,"onCustomDestroy");
        if (mHandler != null) {
            // Drops the remaining ticks so no finish or text update runs after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        AccountUiHelp.notifyBindDialog(2,2);
        super.onCustomDestroy();
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
