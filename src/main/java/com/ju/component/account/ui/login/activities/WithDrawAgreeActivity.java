/*
 * Runs a confirm dialog for withdrawing consent to the user agreement. On confirmation it revokes
 * that consent on the server, logs the user out and returns a result to the caller. The cancel
 * button, cancelling the dialog and a finished withdrawal all end in finishPage. On new TV builds
 * one press of the withdraw button starts withDrawProt. Elsewhere the first press only switches
 * the dialog into a confirm state held in mType, and the second runs dealWithDrawEvent, which
 * looks up the login history so the matching device record can be deleted first. From there every
 * path reaches withDrawProt, and logoutCallBack runs only after a successful revoke.
 */
package com.ju.component.account.ui.login.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.utils.LocalInfoUtils;
import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.entity.BaseJsonReply;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datalayer.file.PersistentDataUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.JuProcessHelper;
import com.ju.view.dialog.JuCommonDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.List;

/**
 * <pre>
 *     desc   : withdraw protocol after deal
 * </pre>
 */
public class WithDrawAgreeActivity extends AccountShakeActivity {
    private static final String TAG = "WithDrawAgreeActivity";
    private JuCommonDialog mDialog;
    private JuCommonDialog.ButtonInfo mPositiveBt;
    private JuCommonDialog.ButtonInfo mNegativeBt;
    /**
     * Dialog step values for mType: TYPE_INIT until the first withdraw press on non-new-TV builds
     * sets TYPE_CONFIRM. It never goes back, and new TV builds never leave TYPE_INIT.
     */
    private static final int TYPE_INIT = 1;
    private static final int TYPE_CONFIRM = 2;
    private int mType = TYPE_INIT;
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The style is applied before setContentView so its attributes are in place when the
        // layout inflates.
        getTheme().applyStyle(R.style.account_manager_theme, true);
        setContentView(R.layout.account_with_draw_layout);
        mDialog = new JuCommonDialog.Builder().build(mContext);
        // New TV builds show the single-step tip. Other builds start with the first tip and later
        // replace it with the second one.
        mDialog.setTitle(mContext.getResources().getString(PlatformContext.isNewTv() ? R.string.account_ui_withdraw_user_agreement_tip3 : R.string.account_ui_withdraw_user_agreement_tip1));
        mPositiveBt = new JuCommonDialog.ButtonInfo();
        mPositiveBt.setText(mContext.getResources().getString(R.string.account_ui_cancel_withdraw));
        // The cancel choice closes the page without any server call.
        mPositiveBt.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishPage();
            }
        });
        mDialog.setButton(mPositiveBt, DialogInterface.BUTTON_POSITIVE);
        mNegativeBt = new JuCommonDialog.ButtonInfo();
        mNegativeBt.setText(mContext.getResources().getString(R.string.account_ui_withdraw_agreement));
        mNegativeBt.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
				// On new TV builds mType stays TYPE_INIT, so each press of this button starts a
				// withdrawal directly.
				if (PlatformContext.isNewTv()){
					if (mType == TYPE_INIT) {
						withDrawProt();
					}
					return;
				}
                // This is a two-press confirmation. The first press only relabels the dialog, and
                // the second, seen as TYPE_CONFIRM, runs the real withdrawal.
                if (mType == TYPE_INIT) {
                    //change dialog title
                    mDialog.setTitle(mContext.getResources().getString(R.string.account_ui_withdraw_user_agreement_tip2));
                    //set neg bt
                    mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(mContext.getResources().getString(R.string.account_ui_continue_withdraw));
                    //set current type to confirm
                    mType = TYPE_CONFIRM;
                    return;
                }
                dealWithDrawEvent();

            }
        });
        mDialog.setButton(mNegativeBt, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the dialog, for example with the back key, closes the page the same way as
        // the cancel button.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.i(TAG, "dialog is cancel");
                finishPage();
            }
        });
        // Initial focus goes to the cancel button, so a stray confirm key press does not start a
        // withdrawal.
        View bt1 = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (bt1 != null) {
            bt1.requestFocus();
        }
        mDialog.safeShow();
    }
    
    /**
     * deal withdraw event
     */
    private void dealWithDrawEvent() {
        // With no customer id there is nothing to match in the history, so the history step is
        // skipped.
        final String customerId = AccountInfoManager.getInstance().getCustomerId();
        if (TextUtils.isEmpty(customerId)) {
            LogUtil.e(TAG, "customerId is null");
            withDrawProt();
            return;
        }
        // The login history is fetched for this customer with the shown fixed arguments. The reply
        // is scanned for the entry that belongs to this same customer.
        SignonProviderHelper.getInstance().requestAccountHistoryData(customerId, 4, "", "",
                "", new ICallback<HistoryResponse>() {
                    @Override
                    public void onSuccess(HistoryResponse reply) {
                        if (null != reply) {
                            List<HistoryInfo> historyInfoList = reply.loginList;
                            LogUtil.d(TAG, "historyInfoList = ", historyInfoList);
                            // Only a result code of 0 with a non-empty list is searched. Any other
                            // reply falls through to a plain withdrawal.
                            if (reply.getResultCode() == 0 && historyInfoList != null
                                    && historyInfoList.size() > 0) {
                                for (int i = 0; i < historyInfoList.size(); ++i) {
                                    HistoryInfo historyInfo = historyInfoList.get(i);
                                    if (historyInfo == null) {
                                        continue;
                                    }
                                    // The first matching entry decides the path and the method
                                    // returns, so later duplicates are ignored. An empty
                                    // platFormId means no record can be deleted.
                                    if (customerId.equals(historyInfo.customerCode)) {
                                        String platFormId = historyInfo.platFormId;
                                        LogUtil.d(TAG, "platFormId = ", platFormId);
                                        if (!TextUtils.isEmpty(platFormId)) {
                                            withDrawAndDelete(customerId, platFormId);
                                        } else {
                                            withDrawProt();
                                        }
                                        return;
                                    }
                                }
                                // No entry matched the customer id.
                                withDrawProt();
                            } else {
                                withDrawProt();
                            }
                        } else {
                            withDrawProt();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // A failed history request does not block the withdrawal itself.
                        withDrawProt();
                    }
                });
    }
    
    /**
     * with draw
     */
    private void withDrawAndDelete(String customerId, String platFormId) {
        LogUtil.d(TAG, "withDrawAndDelete");
        // The delete is started asynchronously and not awaited. withDrawProt runs at once, and its
        // outcome does not depend on the delete, whose result is only logged.
        deleteOneHistory(customerId, platFormId);
        withDrawProt();
    }
    
    /**
     * delete one history
     */
    private void deleteOneHistory(String customerId, String platFormId) {
        LogUtil.d(TAG, "deleteOneHistory");
        // The device is identified by LocalInfoUtils.getUUID for this activity, and the record by
        // the platFormId found in the history.
        SignonProviderHelper.getInstance().deleteLoginHistory(customerId, LocalInfoUtils
                .getUUID(this), platFormId, new ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply accountBaseReply) {
                LogUtil.d(TAG, "deleteOneHistory success");
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.d(TAG, "deleteOneHistory onFailure");
            }
        });
    }
    
    /**
     * with draw account
     */
    private void withDrawProt() {
        LogUtil.d(TAG, "withDrawProt");
        // On success the flow moves on to logout. On failure it only shows a toast for 2000 ms and
        // the dialog stays open, so the button can be pressed again.
        SignonProviderHelper.getInstance().withDrawProt(true,new ICallback<BaseJsonReply>() {
            @Override
            public void onSuccess(BaseJsonReply baseJsonReply) {
                LogUtil.i(TAG, "WithDrawAgreeActivity", "withDrawProt onSuccess");
                logoutCallBack();
            }

            @Override
            public void onFailure(int i, String s) {
                JuToast.showToast(WithDrawAgreeActivity.this,
                        R.string.account_ui_share_failed_tip, 2000);
                LogUtil.i(TAG, "withDrawProt error i = ", i, "s = ", s);
            }
        });
    }
    
    /**
     * logout callback
     */
    private void logoutCallBack() {
        // The loading indicator is hidden on both outcomes: in the failure branch, or inside the
        // delayed runnable after success.
        showLoadingDialog(true);
        SignonProviderHelper.getInstance().logout(new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                LogUtil.i(TAG, "historyDownload delete all ");
                AccountReportManager.getInstance().reportException("080"
                        , "047"
                        , "delete DrawProt so logout");
                // On new TV builds the stored agreement flag is reset to 0. A write error is only
                // printed and the logout flow continues.
                if (PlatformContext.isNewTv()) {  //触发注销协议后，将新tv的协议标志清零
                    try {
                        PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 0);
                    } catch (JuPlatException e) {
                        e.printStackTrace();
                    }
                }
                // Withdrawal with protocol exit
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                        Intent intent = new Intent();
                        intent.putExtra("withdraw_user_protocol", true);

                        // setResult must come before finish for RESULT_OK and the
                        // withdraw_user_protocol extra to reach the caller.
                        setResult(Activity.RESULT_OK, intent);
                        finishPage();
                        // New TV builds also end every process of the application after the page
                        // is finished.
                        if (PlatformContext.isNewTv()) {
                            exitApp();  //新tv需要清除所有进程
                        }
                    }
                }, 500);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showLoadingDialog(false);
                JuToast.showToast(WithDrawAgreeActivity.this,
                        R.string.account_ui_share_failed_tip, 2000);
                LogUtil.i(TAG, "logout failed");
            }
        });
    }

    private void exitApp() {
        // Any Throwable from the process kill is caught and logged, so exitApp never throws to the
        // runnable.
        try {
            JuProcessHelper.killAllProcess(getApplication());
        } catch (Throwable e) {
            LogUtil.e(TAG, "errorhandle do clear error kill error Msg:" + e.getMessage());
        }
        LogUtil.d(TAG, "exitApp");
    }
    
    /**
     * finish activity and dialog
     */
    private void finishPage() {
        // The dialog is dismissed only while showing, and the activity is finished in either case.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.safeDismiss();
        }
        finish();
    }

    @Override
    protected void onCustomDestroy() {
        // Dismissing again on destroy covers the case where the activity is destroyed without
        // going through finishPage while the dialog is still up.
        if (mDialog != null) {
            mDialog.safeDismiss();
        }
        super.onCustomDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is passed to the tracing hook first, and then normal dispatch decides the
        // return value.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public boolean needClearAutoSearchFocus() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes go to the tracing proxy after the base class has handled them.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
