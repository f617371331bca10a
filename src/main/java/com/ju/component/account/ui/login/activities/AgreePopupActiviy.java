/*
 * Shows an agreement popup that closes itself after ten seconds. On create it reads a
 * ProtocolReply from the "protocolInfo" extra, saves it through SDKUtils and passes its ppVer to
 * SignonProviderHelper.updateUserProt; if the extra is missing or of another type it finishes. It
 * then reports a page show, notifies AccountUiHelp with (1,1) and starts a one-second countdown.
 * Pressing the D-pad center key reports a button click, opens the "/agreementPrivacy" route with
 * show_privacy false and finishes. On destroy it posts a PopupWindowEvent marking the user policy
 * ready, notifies (1,2) and drops pending ticks.
 */
package com.ju.component.account.ui.login.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.entity.ProtocolReply;
import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.utils.SDKUtils;
import com.ju.homepage.entity.PopupWindowEvent;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.Serializable;
import java.util.HashMap;

public class AgreePopupActiviy extends AccountShakeActivity {
    private static final String TAG = "AgreePopupActiviy";
    private static final int MSG_COUNT_DOWN = 1;
    private TextView mCoundDown;
    private int mCount = 10;
    private String mPpVersion;
    /**
     * This field hides the base class's mHandler, so the countdown messages are queued only on
     * this handler, which onCustomDestroy clears.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MSG_COUNT_DOWN) {
                // mCount starts at 10, shown as "10s". The first tick shows "9s", and the tenth
                // tick brings it to 0 and finishes, so the popup closes about ten seconds after
                // creation unless a key closes it first.
                mCount--;
                if (mCount == 0) {
                    finish();
                } else {
                    mCoundDown.setText(mCount + "s");
                    // Dropping any queued tick before posting keeps at most one tick pending, so
                    // the count never drops twice per second.
                    if (mHandler.hasMessages(MSG_COUNT_DOWN)) {
                        mHandler.removeMessages(MSG_COUNT_DOWN);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                }
            }
        }
    };
    private static String CURPAGE_TYPE = "989735";
    private static String OBJECT_TYPE = "8003_8003158";
    private static String OBJECT_ID =  "8003158";
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        getTheme().applyStyle(R.style.account_manager_theme, true);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.account_agree_popup_layout);
        mCoundDown = (TextView) findViewById(R.id.tv_count_down);
        // mBundle is never null here because the base class replaces missing extras with an empty
        // Bundle.
        final Serializable protocolInfo = mBundle.getSerializable("protocolInfo");
        if (protocolInfo instanceof ProtocolReply) {

            mPpVersion = ((ProtocolReply)protocolInfo).ppVer;
            LogUtil.i(TAG, "updateLocalProtocolReply mPpVersion is ", mPpVersion);
            SDKUtils.updateLocalProtocolReply(((ProtocolReply)protocolInfo));
        } else {
            LogUtil.i(TAG, "ProtocolReply is null, finish page ");
            // finish does not stop the rest of this method: mPpVersion stays null, so
            // updateUserProt is skipped, but the report, the notification and the countdown still
            // run.
            finish();
        }
        LogUtil.i(TAG, "mPpVersion is, ", mPpVersion);
        if (!TextUtils.isEmpty(mPpVersion)) {
            SignonProviderHelper.getInstance().updateUserProt(mPpVersion, null);
        }
        report200002();
        AccountUiHelp.notifyBindDialog(1,1);
        // The initial text matches the starting value of mCount; the handler writes every later
        // value.
        mCoundDown.setText("10s");
        if (mHandler.hasMessages(MSG_COUNT_DOWN)) {
            mHandler.removeMessages(MSG_COUNT_DOWN);
        }
        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);

    }

    private void report200002() {
        // Time from the inherited mCreateTime to now on the elapsed-time clock, sent as the show
        // duration in both reports below.
        long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
        HashMap<String, String> valuesMap = new HashMap<>();
        valuesMap.put("productcode", "8");
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CURPAGE_TYPE)
                .showduration(showDuration)
                .productcode("8")
                .eventresult("1")
                .timeticks("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("8000")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .pageActivity(this, null)
                .build();
        // The page-show info is also stored in mPageShowLogInfo, which the base class returns from
        // getPageShowLogInfo.
        LogReporter.getInstance().report(mPageShowLogInfo);

        // Reports the same page type a second time through LogReportManager with the same
        // duration.
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CURPAGE_TYPE, "-1", showDuration, "1", "-1", "-1", -1, "-1", "-1");
    }


    private void report202000() {
        // Click report for the confirm action, tied to the countdown view as its element and using
        // the same page type as the show report.
        LogReporter.getInstance().report(
                new SecondPageClickLogInfo.Builder()
                        .curpagetype(CURPAGE_TYPE)
                        .curpageid("-1")
                        .objecttype(OBJECT_TYPE)
                        .objectid(OBJECT_ID)
                        .productcode("8")
                        .elementtype("BUTTON")
                        .elementView(mCoundDown, "agree_yxjxckqr_ele", null)
                        .extracode("-1")
                        .parenttype("-1")
                        .parentid("-1")
                        .rowindex(-1)
                        .posindex(-1)
                        .algid("-1")
                        .extra("-1")
                        .userpkg("-1")
                        .build());
        LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, CURPAGE_TYPE, "-1",OBJECT_TYPE, OBJECT_ID, "");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Only the ACTION_DOWN of the center key acts, so its matching ACTION_UP does not report
        // or start the route again. The event is still passed to the default dispatch after
        // finish.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            LogUtil.d(TAG,"confirm action");
            report202000();
            JuUriRequest request = new JuUriRequest(mContext, "AccountUI", "/agreementPrivacy");
            request.putExtra("show_privacy" , false);
            request.start();
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCustomDestroy() {
        LogUtil.i(TAG,"onCustomDestroy");
        final IEventDistributionService service = PlatformContext.getInstance().getPlatService(IEventDistributionService.class);
        // The event is posted only when the platform supplies IEventDistributionService.
        if (service != null) {
            LogUtil.i(TAG, "send userPolicy ready event");
            PopupWindowEvent event = new PopupWindowEvent();
            event.isUserPolicyReady = true;
            PlatformContext.getInstance().getPlatService(IEventDistributionService.class)
                    .postEvent(event);
        }
        AccountUiHelp.notifyBindDialog(1,2);
        // Removing the remaining ticks stops the handler from calling finish or writing to
        // mCoundDown after destruction.
        mHandler.removeCallbacksAndMessages(null);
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
