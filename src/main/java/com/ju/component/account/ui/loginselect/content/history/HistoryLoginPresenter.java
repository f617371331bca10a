/*
 * Logs in again with a saved history account: historyLogin copies four fields of the HistoryInfo
 * into a parameter map and passes it to SignonProviderHelper.autoLogin. In the callback, success
 * reports an event and broadcasts RESULT_OK locally, and failure reports an event and shows an
 * error toast.
 */
package com.ju.component.account.ui.loginselect.content.history;

import android.app.Activity;
import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

public class HistoryLoginPresenter extends BasePresenter<IHistoryLoginContract.IView>
        implements IHistoryLoginContract.IPresenter {
    private static final String TAG = "account-HistoryLoginPresenter";

    public HistoryLoginPresenter(Context context, IHistoryLoginContract.IView baseView) {
        super(context, baseView);
    }

    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void historyLogin(HistoryInfo historyInfo) {
        // A null input only logs an error: there is no login call, no report and no toast.
        if (historyInfo == null) {
            LogUtil.e(TAG, "historyLogin, historyInfo is null.");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // Values are copied as they are, nulls included.
        params.put("subscriberId", historyInfo.subscriberId);
        params.put("platformId", historyInfo.platFormId);
        params.put("customerCode", historyInfo.customerCode);
        params.put("loginTime", historyInfo.loginTime);

        SignonProviderHelper.getInstance().autoLogin(params, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo signonInfo) {
                MyLog.d("historyLogin, login success");

                // 上报登录成功
                AccountReportManager.getInstance().reportException("080",
                        "039", "history login success, from history is true");

                // This is the same local RESULT_OK broadcast that the fragment's finishActivity
                // sends.
                AccountTools.sendLocalReceiver(getContext(), Activity.RESULT_OK);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                // 上报登录失败
                AccountReportManager.getInstance().reportException("080",
                        "040", "history login failed, from history is true");

                // Error code 1001 gets the fixed socket-timeout string; every other code is mapped
                // through AccountErrorTip. Both toasts last 2000 ms.
                if (errorCode == 1001) {
                    // 网络超时特殊处理
                    JuToast.showToast(getContext(), R.string.account_ui_sockettimeout, 2000);
                } else {
                    // The mapped error toast is shown only while a context is still available.
                    if (getContext() != null) {
                        MyLog.d("errorCode = ", errorCode, " errorDesc = ", description);
                        // 特殊的错误码需要转换
                        String errorDesc = AccountErrorTip.getErrorDesc(errorCode);
                        JuToast.showToast(getContext(), errorDesc, 2000);
                    }
                }
            }
        });
    }
}
