/*
 * Shows an account tip page whose main text is chosen by the businessTag extra. A fixed logout tip
 * goes in the second subtitle for every tag except the device-logout one. That tag instead empties
 * and shrinks the second subtitle and reports a page-show event to both reporters. The login
 * button opens login and closes; the confirm button only closes. Every creation also sends two
 * exception log entries regardless of tag.
 */
package com.ju.component.member.fulldialog;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ju.component.member.ui.base.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.UIHelp;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.ju.view.base.ThemeUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class MemberTipActivity extends MVPBaseActivity {
    private final static String TAG = MemberTipActivity.class.getSimpleName();
    /**
     * Values compared against the businessTag extra. A tag matching none of them keeps the generic
     * tip from member_account_tip_txt.
     */
    private static final String ACCOUNT_DELETE = "1701001";
    private static final String RESET_PSW = "1701002";
    private static final String AGREEMENT_CANCEL = "1701003";
    private static final String DEVICE_LOGOUT = "1701004";
    private static final String KEY_SERVICE_MSG_TYPE = "businessTag";

    private TextView mSubTitle;
    private TextView mSubTitle2;
    private JuButton mConfirm;
    private JuButton mLoginBtn;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        ThemeUtils.setTheme(this, JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);
        getTheme().applyStyle(R.style.Member_UiHis_Gift_AppTheme, true);
        setContentView(R.layout.member_tip_layout);

        mSubTitle = (TextView) findViewById(R.id.sub_title);
        mSubTitle2 = (TextView) findViewById(R.id.sub_title2);
        mLoginBtn = (JuButton) findViewById(R.id.btn_login);
        mConfirm = (JuButton) findViewById(R.id.btn_confirm);
        JuHoverHelper.bindHoverEventOnView(MemberTipActivity.this, mLoginBtn);
        JuHoverHelper.bindHoverEventOnView(MemberTipActivity.this, mConfirm);
        Bundle params = getIntent().getExtras();
        String businessTypeTag = params.getString(KEY_SERVICE_MSG_TYPE);
        LogUtil.i(TAG, "businessTag is ", businessTypeTag);
        // Defaults are set first so each branch overrides only what differs. For example, tag
        // "1701002" replaces just the main tip and keeps the second subtitle.
        String tip = getResources().getString(R.string.member_account_tip_txt);
        mSubTitle2.setText(getResources().getString(R.string.member_account_logout_tip));
        // getDimensionPixelOffset returns pixels, hence the COMPLEX_UNIT_PX unit.
        mSubTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_30));
        if (ACCOUNT_DELETE.equals(businessTypeTag)) {
            tip = getResources().getString(R.string.member_account_delete);
        } else if (RESET_PSW.equals(businessTypeTag)) {
            tip = getResources().getString(R.string.member_change_psw);
        } else if (AGREEMENT_CANCEL.equals(businessTypeTag)) {
            tip = getResources().getString(R.string.member_agreement_cancel);
        } else if (DEVICE_LOGOUT.equals(businessTypeTag)) {
            // Only the device-logout branch clears the second subtitle and resizes it from
            // dimen_0.
            mSubTitle2.setText("");
            mSubTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_0));
            tip = getResources().getString(R.string.member_account_amount_over);
            // This page-show report is sent only for the device-logout tag, with the elapsed time
            // since the inherited mCreateTime.
            long showTime = SystemClock.elapsedRealtime() - mCreateTime;
            LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                    .curpagetype("989720_002")
                    .showduration(showTime)
                    .eventresult("1")
                    .productcode("8")
                    .timeticks("-1")
                    .build());
            LogReportManager.getInstance().report_200002(
                    Product.SUPERAPP,
                    "989720_002",
                    "-1",
                    showTime,
                    "1",
                    "-1",
                    "-1",
                    -1,
                    "-1",
                    "-1",
                    "-1");
        }
        String loginLogoutDeviceDesc = "other device change psw ,current device logout";
        // Sent on every creation, whatever the tag.
        MemberUtils.reportException("080", "052", loginLogoutDeviceDesc);

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelp.showLogin(MemberTipActivity.this, false);
                finish();
            }
        });
        // The login button gets initial focus, so pressing OK straight away leads to login.
        mLoginBtn.requestFocus();
        // Set after the if-chain so the text is whichever tip the matching branch chose.
        mSubTitle.setText(tip);
        // A second exception log entry, also sent on every creation.
        SystemReportManager.getInstance(this).reportExceptionLogInfo("080", "008",
                "supperApp", "show memberTipActivity", null);
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event passes through the tracing hook before normal dispatch, and focus changes
        // are forwarded after the superclass handles them.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
