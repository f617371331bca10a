/*
 * Offers to switch the signed-in account to a history account passed in the launch bundle. Confirm
 * shows loading, reports the click, and auto-logs in with four fields of that HistoryInfo. Success
 * returns RESULT_OK with historyChange true, and failure shows a toast and finishes. Cancel
 * returns RESULT_OK with historyChange false. Cancelling the dialog or a BACK key reaching the
 * activity finishes without a result. isHistory chooses the page type used in the click reports.
 */
package com.ju.component.account.ui.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.SignonInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.view.AccountChangeView;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.uibase.base.IPresenter;
import com.ju.view.dialog.JuCommonDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @ClassName: AccountChangeActivity
 * @Description: 检测到当前已经有登录帐号
 */
public class AccountChangeActivity extends AccountShakeActivity {

    private static final String TAG = "AccountChangeActivity";
    private static final String CUR_PAGE_TYPE_NOLOGIN = "989706";
    private static final String CUR_PAGE_TYPE = "989707";
    /**
     * Read from the bundle flag; when true the reports use CUR_PAGE_TYPE_NOLOGIN, otherwise
     * CUR_PAGE_TYPE.
     */
    private boolean isHistory;
    /**
     * Read once at creation and sent as the extra field in both click reports.
     */
    private String mCustomerId;
    /**
     * Set only when the bundle holds a HistoryInfo; otherwise it stays null and is passed as-is to
     * the view and the login parameters.
     */
    private HistoryInfo mHistoryInfo;

    @Override
    protected void onCustomCreate(Bundle bundle) {
        LogUtil.i(TAG, "onCustomCreate");
        super.onCustomCreate(bundle);
        getTheme().applyStyle(R.style.account_manager_theme, true);
        setContentView(R.layout.account_dialog_login_rights_tips);
        // mBundle comes from the base class; an empty bundle gives getBoolean false and
        // getSerializable null, so the reads below need no null check.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        isHistory = mBundle.getBoolean("account_history");
        mCustomerId = AccountInfoManager.getInstance().getCustomerId();
        Serializable object =  mBundle.getSerializable("historyInfo");
        if (object instanceof HistoryInfo) {
            mHistoryInfo = (HistoryInfo) object;
        }
        initDialogView();
    }

    private void initDialogView() {
        LogUtil.d(TAG, "initDialogView");
        /**
         * change current account
         */
        final JuCommonDialog commonDialog;
        // A final local, so the button and cancel listeners can dismiss this same dialog.
        commonDialog = new JuCommonDialog.Builder().build(AccountChangeActivity.this);
        commonDialog.setTitle(getResources().getString(R.string.account_ui_login_change_account_title));
        commonDialog.setSubTitle(getResources().getString(R.string.account_ui_login_single_account_sub_title));

        final AccountChangeView view = new AccountChangeView(AccountChangeActivity.this);
        view.setUserInfo(mHistoryInfo);
        commonDialog.setCustomView(view);

        JuCommonDialog.ButtonInfo positive = new JuCommonDialog.ButtonInfo();
        positive.setText(getResources().getString(R.string.account_ui_login_current_btn_ok));

        positive.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //构建埋点
                showLoadingDialog(true);
                // Reporting is wrapped so that an exception there is only printed and the login
                // below still runs.
                try {
                    LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                            .curpagetype(isHistory ? CUR_PAGE_TYPE_NOLOGIN : CUR_PAGE_TYPE)
                            .algid("-1")
                            .columnid("-1")
                            .curpageid("-1")
                            .component("-1")
                            .extracode("-1")
                            .original("-1")
                            .parentid("-1")
                            .parenttype("-1")
                            .posindex(LogStringUtils.strToInt("-1"))
                            .rowindex(LogStringUtils.strToInt("-1"))
                            .userpkg("-1")
                            .objecttype("9900")
                            .objectid(getResources().getString(R.string.account_ui_login_current_btn_ok))
                            .productcode("9")
                            .extra(mCustomerId)
                            .build());
                    //构建埋点
                    LogReportManager.getInstance().reportButton_202000(Product.OTHER,
                            (isHistory ? CUR_PAGE_TYPE_NOLOGIN : CUR_PAGE_TYPE),
                            "-1",
                            "9900",
                            getResources().getString(R.string.account_ui_login_current_btn_ok),
                            mCustomerId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The four history fields are copied into the parameter map under the keys the
                // login helper reads.
                HashMap<String, String> param = new HashMap<>();
                param.put("subscriberId", mHistoryInfo.subscriberId);
                param.put("platformId", mHistoryInfo.platFormId);
                param.put("customerCode", mHistoryInfo.customerCode);
                param.put("loginTime", mHistoryInfo.loginTime);
                // The login completes asynchronously; only its callbacks set the result or finish.
                SignonProviderHelper.getInstance().autoLogin(param, new ICallback<SignonInfo>() {

                    @Override
                    public void onSuccess(SignonInfo signonInfo) {
                        AccountReportManager.getInstance().reportException("080", "039", "history login success" +
                                ", from history " + isHistory);
                        // historyChange true tells the caller the account was switched.
                        setActivityResult(true);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorDesc) {
                        // On failure a toast is shown and the activity finishes with no result
                        // set.
                        AccountReportManager.getInstance().reportException("080", "040", "history login failed" +
                                ", errorCode is " + errorCode + ", from history " + isHistory);
                        LogUtil.i(TAG, "errorCode = ", errorCode, " errorDesc = ", errorDesc);
                        // The toast is skipped if no context is available, but the activity still
                        // finishes.
                        if (mContext != null) {
                            JuToast.showToast(mContext, "数据或服务异常", 0);
                        }
                        finish();
                    }
                });
                // Runs as soon as autoLogin returns, while the login may still be in progress.
                commonDialog.safeDismiss();
            }
        });
        commonDialog.setButton(positive, DialogInterface.BUTTON_POSITIVE);
        JuCommonDialog.ButtonInfo negative = new JuCommonDialog.ButtonInfo();
        negative.setText("取消");
        negative.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                            .curpagetype(isHistory ? CUR_PAGE_TYPE_NOLOGIN : CUR_PAGE_TYPE)
                            .objecttype("9900")
                            .objectid(getResources().getString(R.string.account_ui_btn_cancel))
                            .productcode("9")
                            .extra(mCustomerId)
                            .algid("-1")
                            .columnid("-1")
                            .curpageid("-1")
                            .component("-1")
                            .extracode("-1")
                            .original("-1")
                            .parentid("-1")
                            .parenttype("-1")
                            .posindex(LogStringUtils.strToInt("-1"))
                            .rowindex(LogStringUtils.strToInt("-1"))
                            .userpkg("-1")
                            .build());
                    //构建埋点
                    LogReportManager.getInstance().reportButton_202000(Product.OTHER,
                            (isHistory ? CUR_PAGE_TYPE_NOLOGIN : CUR_PAGE_TYPE),
                            "-1",
                            "9900",
                            getResources().getString(R.string.account_ui_btn_cancel),
                            mCustomerId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Cancel still returns RESULT_OK, so the caller tells the outcomes apart only by
                // the historyChange extra, here false.
                setActivityResult(false);
                commonDialog.safeDismiss();
            }
        });
        commonDialog.setButton(negative, DialogInterface.BUTTON_NEGATIVE);

        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.d(TAG, "onCancel");
                commonDialog.safeDismiss();
                finish();
            }
        });
        // The agreement text under the dialog opens the agreement page when clicked.
        commonDialog.setAgreementText(getResources().getString(R.string.account_ui_agree_check_subtitle), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAgreeActivity();
            }
        });
        View button = commonDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.requestFocus();
        }
        commonDialog.safeShow();
    }

    private void showAgreeActivity() {
        // 显示用户协议界面
        JuUriRequest juUriRequest = new JuUriRequest(mContext, "AccountUI", "/agreementPrivacy");
        juUriRequest.start();
    }

    /**
     * Example: setActivityResult(true) sends RESULT_OK with historyChange=true and closes the
     * activity.
     */
    private void setActivityResult(boolean historyChange) {
        Intent intent = new Intent();
        intent.putExtra("historyChange", historyChange);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean needClearAutoSearchFocus() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        AOPInterceptor.dKey(this, keyEvent);
        // A BACK key-down that reaches the activity is consumed and finishes it without a result;
        // all other keys and actions go to the base dispatch.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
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
