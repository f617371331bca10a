/*
 * Confirms and performs a user logout from a TV-style dialog. On some builds the request is handed
 * to another package's logout screen and this activity closes at once. Otherwise the dialog shows
 * the user's info and, on most builds, the memberships fetched from the server, and page views and
 * button clicks are reported. Confirming registers an account-status listener and calls the
 * account logout API. Success posts a history event, shows a success message and schedules a
 * finish after five seconds; a status-3 notice after a status-2 notice finishes the page sooner,
 * and both paths end in setActivityResult.
 */
package com.ju.component.member.logout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.LogoutVipResp;
import com.ju.component.member.entity.MemberVipInfo;
import com.ju.component.member.netBean.LogoutVipBean;
import com.ju.component.member.netParam.LogoutVipParam;
import com.ju.component.member.ui.base.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.view.LogoutInfoView;
import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.member.HistoryStatus;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.view.dialog.JuCommonDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Built on MyBaseActivity's hook methods. The fields below are shared by the dialog buttons, the
 * network callback and the account listener, and their UI work goes through mHandler on the main
 * looper.
 */
public class LogoutActivity extends MyBaseActivity {
    private static final String TAG = "LogoutActivity";
    /**
     * Page type reported for a user without a named membership; CUR_PAGE_TYPE_VIP replaces it once
     * isVip is true.
     */
    private static final String CUR_PAGE_TYPE = "989709";
    private static final String CUR_PAGE_TYPE_VIP = "989708";
    private LogoutInfoView mInfoView;
    private JuCommonDialog mCommonDialog;
    /**
     * The only message id mHandler reacts to; logoutCallBack sends it with a delay, and the
     * listener or onCustomDestroy removes it.
     */
    private static final int MSG_DELAY_FINISH = 1;
    /**
     * Read from the launching intent; when true, setActivityResult also opens the login entrance
     * page before finishing.
     */
    private boolean jumpLoginPage;
    /**
     * Read from the launching intent and passed on unchanged as isDependThirdAccount to the login
     * entrance page.
     */
    private boolean isDependThird;
    /**
     * Written only by getVipList, and stays false until a valid response carries at least one
     * named membership. It picks the page type used in every report.
     */
    private boolean isVip;
    private LogoutVipBean mVipBean = new LogoutVipBean();
    /**
     * Set when the listener sees status 2. A later status 3 is handled only after this is set, so
     * a status 3 that arrives without a prior status 2 is ignored.
     */
    private boolean hasLogout;
    /**
     * Created on the main looper, so the delayed finish and the runnable posted from the network
     * callback both run on the UI thread. It is also handed to the account listener as its
     * callback handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELAY_FINISH) {
                setActivityResult();
            }
        }
    };

    private JuPointControlHoverListener mJuPointControlHoverListener;
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Registered in loginOut and unregistered in onCustomDestroy.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity info, int status) {
            // 2: logged out, 3: login flow finished after a logout
            if(status == 2){
                hasLogout = true;
            }else if(status == 3 && hasLogout){
                // Drops the pending five-second finish, so this status change closes the page now
                // instead of waiting for the timer.
                if(mHandler.hasMessages(MSG_DELAY_FINISH)){
                    mHandler.removeMessages(MSG_DELAY_FINISH);
                }
                setActivityResult();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            // Returns mHandler, the main-looper handler, as the listener's callback handler.
            return mHandler;
        }
    };

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCustomCreate");
        jumpLoginPage = getIntent().getBooleanExtra("jumpLoginPage", false);
        isDependThird = getIntent().getBooleanExtra("isDependThirdAccount", false);
        // The page is forwarded to the external logout action only when all three checks pass; in
        // every other case the local dialog flow below runs.
        if(!MemberUtils.isWeiDuanJU() && !"com.fenmevik.tv.vod".equals(getPackageName()) && MemberUtils.isJuuiExist(this)){
            try {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (getIntent().getExtras() != null) {
                    // The nickname and header URL are each looked up with a separate syncGetData
                    // call, and only when the intent carries extras. Any exception here is
                    // swallowed by the catch below, and finish still runs.
                    String name = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName();
                    String url = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
                    bundle.putString("name", name);
                    bundle.putString("url", url);
                }

                // Copies the caller's intent flags onto the forwarded intent.
                intent.addFlags(getIntent().getFlags());
                intent.putExtras(bundle);
                intent.setAction("com.zalmevik.hitv.hicloud.account.LOGOUT");
                intent.setPackage("com.fenmevik.tv.vod");
                // FLAG_ACTIVITY_FORWARD_RESULT passes the target's result back to this activity's
                // caller, which matters because this activity finishes right away.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
            } catch (Throwable e) {
            }

            // Finishes without calling super.onCustomCreate, so none of the dialog setup runs on
            // this path.
            finish();
        }else{
            try {
                // The VIP request bean is initialised before the base class creates the page,
                // because initData uses it later. A JuSysException is only printed.
                mVipBean.onCreate(this);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
            super.onCustomCreate(savedInstanceState);
            getTheme().applyStyle(R.style.Member_UiHis_Gift_AppTheme, true);
        }
    }
    @Override
    protected int getContentView() {
        return R.layout.member_activity_logout;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    protected void initWidget() {
        LogUtil.i(TAG, "initWidget");
        // A new dialog is built on each initWidget call, while the info view below is created once
        // and reused.
        mCommonDialog = new JuCommonDialog.Builder().build(this);
        mCommonDialog.setTitle(getResources().getString(R.string.member_logout_title));
        mCommonDialog.setSubTitle(getResources().getString(R.string.member_logout_subtitle));

        if (mInfoView == null) {
            mInfoView = new LogoutInfoView(this);
        }
        mInfoView.showUserInfo();
        mCommonDialog.setCustomView(mInfoView);
        // Cancel button: it reports the click to both reporting systems, then finishes.
        JuCommonDialog.ButtonInfo negativeInfo = new JuCommonDialog.ButtonInfo();
        negativeInfo.setText("取消");
        negativeInfo.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Fields with nothing to report are filled with "-1". The page type follows isVip
                // as it stands at the moment of the click.
                LogReporter.getInstance().report(
                        new SecondPageClickLogInfo.Builder()
                                .curpagetype(isVip ? CUR_PAGE_TYPE_VIP : CUR_PAGE_TYPE)
                                .objecttype("9900")
                                .objectid("取消")
                                .productcode("9")
                                .algid("-1")
                                .columnid("-1")
                                .component("-1")
                                .curpageid("-1")
                                .extra("-1")
                                .extracode("-1")
                                .original("-1")
                                .parenttype("-1")
                                .parentid("-1")
                                .posindex(-1)
                                .rowindex(-1)
                                .userpkg("-1")
                                .build());
                LogReportManager.getInstance().reportButton_202000(
                        Product.OTHER,
                        isVip ? CUR_PAGE_TYPE_VIP : CUR_PAGE_TYPE,
                        null,
                        "9900",
                        "取消",
                        null);
                finish();
            }
        });
        // The cancel button goes into the BUTTON_POSITIVE slot, so every later
        // getButton(BUTTON_POSITIVE) lookup in this class returns the cancel button.
        mCommonDialog.setButton(negativeInfo, DialogInterface.BUTTON_POSITIVE);
        JuCommonDialog.ButtonInfo positiveInfo = new JuCommonDialog.ButtonInfo();
        positiveInfo.setText(getResources().getString(R.string.member_uibase_btn_confirm));
        positiveInfo.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading state starts before logout. onFailure dismisses it, and on success
                // successLoad replaces it with the success message.
                showLoading();
                LogReporter.getInstance().report(
                        new SecondPageClickLogInfo.Builder()
                                .curpagetype(isVip ? CUR_PAGE_TYPE_VIP : CUR_PAGE_TYPE)
                                .objecttype("9900")
                                .objectid("确定")
                                .productcode("9")
                                .userpkg("-1")
                                .algid("-1")
                                .columnid("-1")
                                .parentid("-1")
                                .extra("-1")
                                .original("-1")
                                .component("-1")
                                .ip("-1")
                                .curpageid("-1")
                                .parenttype("-1")
                                .extracode("-1")
                                .posindex(-1)
                                .rowindex(-1)
                                .build());
                LogReportManager.getInstance().reportButton_202000(
                        Product.OTHER,
                        isVip ? CUR_PAGE_TYPE_VIP : CUR_PAGE_TYPE,
                        null,
                        "9900",
                        "确定",
                        null);
                loginOut();
            }
        });
        // The confirm button goes into the BUTTON_NEGATIVE slot.
        mCommonDialog.setButton(positiveInfo, DialogInterface.BUTTON_NEGATIVE);
        // Back or outside cancel dismisses the dialog and closes the activity without logging out.
        mCommonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.d(TAG, "onCancel");
                mCommonDialog.safeDismiss();
                finish();
            }
        });

        // This is the cancel button. A DPAD_UP key-down on it is consumed, so focus cannot move up
        // out of the button row into the info view.
        View btnView = mCommonDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (btnView != null) {
            btnView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        // Initial focus goes to the cancel button, so a plain OK press does not log the user out.
        View leftBtn = mCommonDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if(leftBtn!=null) {
            leftBtn.requestFocus();
        }
        // Hover binding runs before the dialog is shown, once both buttons exist.
        initHoverListener();
        mCommonDialog.safeShow();
        LogUtil.i(TAG, "safeShow");
    }

    @Override
    public boolean needClearAutoSearchFocus() {
        return false;
    }

    /**
     * Does nothing when point control is unsupported. The hover control is created once, but a new
     * hover listener is bound to both buttons on each call.
     */
    private void initHoverListener(){
        if (!MemberUtils.supportPointControl()) {
            return;
        }
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl(
                    new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // While the dialog exists, an arrow-key press in hover mode is
                            // consumed and moves focus to the cancel button.
                            if (event.getAction() == KeyEvent.ACTION_DOWN
                                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                                if (mCommonDialog != null) {
                                    View btnView = mCommonDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                    if (btnView != null) {
                                        btnView.requestFocus();
                                    }
                                    return true;
                                }
                            }
                            return false;
                        }
                    }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);

        }

        mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
        if (mCommonDialog != null) {
            JuButton btnView = mCommonDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            JuButton btnReView = mCommonDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            JuHoverHelper.bindHoverEventOnView(this, btnView, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(this, btnReView, false, mJuPointControlHoverListener);
        }
    }

    /**
     * Returns the named memberships and sets isVip to match. For example, resultCode 0 with
     * vipInfos [null, {vipName:""}] passes isValidData because the size is 2, but yields an empty
     * list, so isVip becomes false and null is returned. When the data is invalid, isVip is left
     * unchanged.
     */
    private List<MemberVipInfo> getVipList(LogoutVipResp logoutVipResp) {
        if (isValidData(logoutVipResp)) {
            List<MemberVipInfo> productList = getProductList(logoutVipResp.data.vipInfos);
            if (productList != null && productList.size() > 0) {
                isVip = true;
                return productList;
            } else {
                isVip = false;
            }
        }
        return null;
    }

    /**
     * Keeps only non-null entries with a non-empty name, in their original order, and passes null
     * as the second MemberVipInfo argument. It returns null only for a null input list.
     */
    private List<MemberVipInfo> getProductList(List<LogoutVipResp.VipInfo> vipInfos) {
        if (vipInfos != null) {
            List<MemberVipInfo> productList = new ArrayList<>();
            int size = vipInfos.size();
            for (int i = 0; i < size; i++) {
                LogoutVipResp.VipInfo vipInfo = vipInfos.get(i);
                if (vipInfo != null) {
                    if (!TextUtils.isEmpty(vipInfo.vipName)) {
                        productList.add(new MemberVipInfo(vipInfo.vipName, null));
                    }
                }
            }
            return productList;
        } else {
            return null;
        }
    }

    /**
     * Requires resultCode 0 and a non-empty vipInfos list. Entries inside the list are checked
     * later by getProductList.
     */
    private boolean isValidData(LogoutVipResp logoutVipResp) {
        return logoutVipResp != null && logoutVipResp.resultCode == 0 && logoutVipResp.data != null
                && logoutVipResp.data.vipInfos != null && logoutVipResp.data.vipInfos.size() > 0;
    }

    /**
     * Also rerun by changeLoginStatus. One branch reports the page straight away with no VIP
     * lookup; the other fetches memberships first.
     */
    @Override
    protected void initData() {
        LogUtil.i(TAG, "initData");
        if (MemberUtils.isWeiDuanJU()) {
            if(mInfoView!=null){
                mInfoView.setNoVipView();
            }
            // Show duration runs from mCreateTime, held by the base class, to now, so it grows on
            // every rerun.
            long showDuration=SystemClock.elapsedRealtime() - mCreateTime;
            LogReporter.getInstance().report(
                    new PageShowLogInfo.Builder()
                            .curpagetype(CUR_PAGE_TYPE)
                            .showduration(showDuration)
                            .eventresult("1")
                            .productcode("8")
                            .timeticks("-1")
                            .component("-1")
                            .extra("-1")
                            .parentid("-1")
                            .parenttype("-1")
                            .status("-1")
                            .userpkg("-1")
                            .vsessionid("-1")
                            .curpageid("-1")
                            .build());
            LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "", showDuration, "1");
        } else {
            // The region code stays empty when area info or its param is missing, and the request
            // is still sent.
            DynamicParamResp dynamicParamResp = PlatformContext.getInstance().getAreaInfo();
            String regionCode = "";
            if (dynamicParamResp != null && dynamicParamResp.param != null) {
                regionCode = dynamicParamResp.param.regionCode;
            }
            LogoutVipParam logoutVipParam = new LogoutVipParam();
            logoutVipParam.regionCode = regionCode;
            mVipBean.request2(logoutVipParam, new AbsRequestBean.ICallback<LogoutVipResp>() {
                @Override
                public void onSuccess(LogoutVipResp logoutVipResp) {
                    // getVipList must run before the isVip check below, because it is what sets
                    // isVip for this response.
                    final List<MemberVipInfo> infoList = getVipList(logoutVipResp);
                    long showDuration=SystemClock.elapsedRealtime() - mCreateTime;
                    if(isVip){
                        LogReporter.getInstance().report(
                                new PageShowLogInfo.Builder()
                                        .curpagetype(CUR_PAGE_TYPE_VIP)
                                        .showduration(showDuration)
                                        .eventresult("1")
                                        .productcode("8")
                                        .timeticks("-1")
                                        .component("-1")
                                        .extra("-1")
                                        .parentid("-1")
                                        .parenttype("-1")
                                        .status("-1")
                                        .userpkg("-1")
                                        .vsessionid("-1")
                                        .curpageid("-1")
                                        .build());
                        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE_VIP, "", showDuration, "1");
                    } else {
                        LogReporter.getInstance().report(
                                new PageShowLogInfo.Builder()
                                        .curpagetype(CUR_PAGE_TYPE)
                                        .showduration(showDuration)
                                        .eventresult("1")
                                        .productcode("8")
                                        .timeticks("-1")
                                        .component("-1")
                                        .extra("-1")
                                        .parentid("-1")
                                        .parenttype("-1")
                                        .status("-1")
                                        .userpkg("-1")
                                        .vsessionid("-1")
                                        .curpageid("-1")
                                        .build());
                        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "", showDuration, "1");
                    }
                    // The view update is posted to the main thread. infoList may be null when
                    // there are no named memberships or the data is invalid.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mInfoView != null) {
                                mInfoView.setVipInfo(infoList);
                            }
                        }
                    });
                }

                // On failure only the page view is reported, under the non-VIP page type, and the
                // info view is left as it was.
                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.i(TAG, "getVipInfo is error");
                    long showDuration=SystemClock.elapsedRealtime() - mCreateTime;
                    LogReporter.getInstance().report(
                            new PageShowLogInfo.Builder()
                                    .curpagetype(CUR_PAGE_TYPE)
                                    .showduration(showDuration)
                                    .eventresult("1")
                                    .timeticks("-1")
                                    .productcode("8")
                                    .build());
                    LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "", showDuration, "1");
                }

            });
        }

    }

    /**
     * The isFinishing guard makes this act once, even when both the delayed message and the
     * account listener reach it.
     */
    private void setActivityResult() {
        if (!isFinishing()) {
            setResult(RESULT_OK);
            if(jumpLoginPage){
                // Opens the login entrance route with history shown, the third-account flag and
                // the license code. The empty bundle adds nothing.
                JuUriRequest juUriRequest = new JuUriRequest(this, "AccountUI", "/lrentrance");
                Bundle bundle = new Bundle();
                juUriRequest.putExtra("isShowHistory", true);
                juUriRequest.putExtra("isDependThirdAccount", isDependThird);
                juUriRequest.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
                juUriRequest.putExtras(bundle);
                juUriRequest.start();
            }
            finish();
        }

    }

    /**
     * The listener is removed and added again on each confirm, and stays registered until
     * onCustomDestroy. If either API is missing, that step is skipped.
     */
    public void loginOut() {
        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().unRegister(mLoginStatusListener);
            PlatformContext.getInstance().getAccountRegisterApi().register(mLoginStatusListener);
        }
        if (PlatformContext.getInstance().getAccountActionApi() != null) {
            PlatformContext.getInstance().getAccountActionApi().logout(new ICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    MemberUtils.reportException("080", "053", "User logout success");
                    logoutCallBack();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    MyLog.d("login out --", errorMsg);
                    dismissLoading();
                    // 1001: connection timeout
                    if (errorCode == 1001) {
                        JuToast.showToast(LogoutActivity.this, getString(R.string.member_uibase_sockettimeout), 2000);
                        MemberUtils.reportException("080", "054", "User logout onError-->" + errorMsg);
                    } else {
                        MemberUtils.reportException("080", "054", "User logout on next Error-->" + errorMsg);
                        JuToast.showToast(LogoutActivity.this, errorMsg, 2000);
                    }
                }
            });
        }
    }

    /**
     * Tells other components the history state is now false, shows the success message and
     * restarts the five-second timer. For example, a status 3 arriving two seconds later finishes
     * at about two seconds instead of five.
     */
    private void logoutCallBack() {
        if (PlatformContext.getInstance().getPlatService(IEventDistributionService.class) != null) {
            PlatformContext.getInstance().getPlatService(IEventDistributionService.class).postEvent(new HistoryStatus(false));
        }

        successLoad(getString(R.string.member_uibase_logout_succ));
        if(mHandler.hasMessages(MSG_DELAY_FINISH)){
            mHandler.removeMessages(MSG_DELAY_FINISH);
        }
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_FINISH, 5000);

    }

    /**
     * Subscribed for Integer events. Each one reruns initData and refreshes the membership
     * display, whatever the value.
     */
    @Subscribe
    public void changeLoginStatus(Integer code) {
        Log.v(TAG, "changeLoginStatus--" + code);
        initData();
    }

    /**
     * Public wrapper around the base class's successLoading.
     */
    public void successLoad(String text) {
        successLoading(text);
    }

    @Override
    public void onCustomDestroy() {
        LogUtil.i(TAG, "onCustomDestroy");
        // Unregistering the listener and clearing mHandler keep a late status change or delayed
        // finish from reaching a destroyed activity.
        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().unRegister(mLoginStatusListener);
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onCustomDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Tracing hooks run before normal key dispatch and after window focus changes, and leave
        // the results unchanged.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
