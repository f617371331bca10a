/*
 * Shows a confirmation dialog with the bound user's name and avatar, taken from the launch intent.
 * Confirming, or arriving with an empty user name, starts LREntranceActivity for a result under
 * request code 6. A receiver registered at creation listens for the bind-change-finish broadcast
 * and sets bindFinish when the bind type matches. When request 6 returns, the activity finishes
 * with RESULT_OK if bindFinish is set, or without a result otherwise. Cancelling the dialog just
 * finishes, and the receiver is unregistered in onCustomDestroy.
 */
package com.ju.component.account.ui.login.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.LREntranceActivity;
import com.ju.component.account.ui.login.view.KgBindInfoView;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.uibase.base.IPresenter;
import com.ju.view.dialog.JuCommonDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class AccountBindingChangeActivity extends AccountShakeActivity {

    private static final String TAG = "AccountBindingChangeActivity";
    /**
     * Page type sent with both reports from each dialog button.
     */
    private static final String CURPAGE_TYPE = "989718_008";

    /**
     * Created and registered in initReceiver and unregistered in onCustomDestroy; the null check
     * there covers a destroy that happens before registration.
     */
    private KgBindChangeReceiver mThirdBindReceiver;
    private String mKgUserName;
    private String mKgHeaderUrl;
    private String mUserId;
    private JuCommonDialog mCommonDialog;
    /**
     * Written by the receiver and read in onActivityResult; it starts false, so a returning result
     * with no matching broadcast finishes without setting a result.
     */
    private boolean bindFinish;

    @Override
    protected void onCustomCreate(Bundle bundle) {
        super.onCustomCreate(bundle);
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("userId");
            mKgUserName = getIntent().getStringExtra("kgUserName");
            mKgHeaderUrl = getIntent().getStringExtra("kgHeaderUrl");
            // With no user name there is nothing to confirm, so the entrance page is launched at
            // once; the layout and dialog below are still built and shown.
            if (TextUtils.isEmpty(mKgUserName)) {
                jumpScanPage();
            }
        }
        setContentView(R.layout.account_binding_change_layout);
        // The account theme is applied on top of the current theme after the content view is set.
        getTheme().applyStyle(R.style.account_manager_theme, true);

        // The receiver is registered before anything else can start the entrance page, so a finish
        // broadcast sent during that flow is not missed.
        initReceiver();
        showDialog();
    }

    private void showDialog() {
        // Kept in a field so the cancel listener can dismiss the same instance.
        mCommonDialog = new JuCommonDialog.Builder().build(AccountBindingChangeActivity.this);
        mCommonDialog.setTitle(getResources().getString(R.string.account_binding_change_title));
        mCommonDialog.setSubTitle(getResources().getString(R.string.account_personal_assets_tip));

        KgBindInfoView view = new KgBindInfoView(AccountBindingChangeActivity.this);
        // Name and avatar URL come straight from the intent extras and may be null.
        view.showUserInfo(mKgUserName, mKgHeaderUrl);
        mCommonDialog.setCustomView(view);

        JuCommonDialog.ButtonInfo positive = new JuCommonDialog.ButtonInfo();
        positive.setText(getResources().getString(R.string.account_ui_btn_confirm));

        positive.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Each confirm click is reported to both reporting pipelines before the entrance
                // page is launched.
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CURPAGE_TYPE)
                        .objecttype("9900")
                        .objectid("确定")
                        .productcode("8")
                        .build());
                //构建埋点
                LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP,
                        CURPAGE_TYPE,
                        "-1",
                        "9900",
                        "确定",
                        "-1");
                // The dialog is not dismissed here; the activity stays alive as the caller waiting
                // for request 6.
                jumpScanPage();
            }
        });
        mCommonDialog.setButton(positive, DialogInterface.BUTTON_POSITIVE);
        JuCommonDialog.ButtonInfo onginVipBtn = new JuCommonDialog.ButtonInfo();
        onginVipBtn.setText("取消");
        onginVipBtn.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // finish only schedules the close, so the two reports below still run.
                finish();
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CURPAGE_TYPE)
                        .objecttype("9900")
                        .productcode("8")
                        .objectid("取消").build());
                //构建埋点
                LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP,
                        CURPAGE_TYPE,
                        "-1",
                        "9900",
                        "取消",
                        "-1");
            }
        });
        mCommonDialog.setButton(onginVipBtn, DialogInterface.BUTTON_NEGATIVE);

        // Covers back or outside-touch cancellation, which dismisses and finishes without setting
        // a result.
        mCommonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.d(TAG, "onCancel");
                mCommonDialog.safeDismiss();
                finish();
            }
        });

        // Puts initial focus on the confirm button for key navigation; getButton may return null,
        // hence the check.
        View button = mCommonDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.requestFocus();
        }
        mCommonDialog.safeShow();
        LogUtil.i(TAG, "safeShow");
    }

    private void jumpScanPage() {
        Intent intent = new Intent(AccountBindingChangeActivity.this, LREntranceActivity.class);
        // The fixed values 2012 and 2 plus the user id are passed unchanged, and request code 6
        // must match the check in onActivityResult.
        intent.putExtra("thirdLoginType", 2012);
        intent.putExtra("thirdFlowType", 2);
        intent.putExtra("userId", mUserId);
        startActivityForResult(intent, 6);
    }

    public void initReceiver() {
        mThirdBindReceiver = new KgBindChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.account.bind.change.finish");
        // From API 33 the flag form is used; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mThirdBindReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mThirdBindReceiver, filter);
        }
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void onCustomDestroy() {
        super.onCustomDestroy();
        if (mThirdBindReceiver != null) {
            unregisterReceiver(mThirdBindReceiver);
        }
    }

    @Override
    public boolean needClearAutoSearchFocus() {
        return false;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only bindFinish decides the outcome, not resultCode or data. For example, if the
        // entrance page returns RESULT_CANCELED after a broadcast with bind type 1701005 arrived,
        // this activity still reports RESULT_OK.
        if (requestCode == 6) {
            if (bindFinish) {
                setActivityResult();
            } else {
                finish();
            }
        }
    }

    private void setActivityResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Lets the trace interceptor see each key event before normal dispatch.
        AOPInterceptor.dKey(this, keyEvent);
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

    private class KgBindChangeReceiver extends BroadcastReceiver {

        public KgBindChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is rechecked even though the filter only admits this action.
            if ("com.account.bind.change.finish".equals(intent.getAction())) {
                LogUtil.d(TAG, "KgBindChangeReceiver");
                String bindType = intent.getStringExtra("bindType");
                LogUtil.d(TAG, "bindType is ", bindType);
                // Only this exact bind type sets the flag; other values leave it as it was, and
                // nothing ever resets it to false.
                if ("1701005".equals(bindType)) {
                    bindFinish = true;
                }
            }
        }
    }
}
