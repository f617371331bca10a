/*
 * Drives the login-history page: it loads the saved login list through SignonProviderHelper,
 * deletes single entries, and signs in again from a chosen entry. Each callback first posts a hide
 * of the loading dialog and then posts any view work to the same main-looper handler, so the
 * dialog is hidden before the list is redrawn or the page closes. mInfos holds the last list the
 * server returned and is edited in place on delete. hasDelete becomes true after the first
 * successful delete and goes to the view with each later update or finish. A delete can only
 * complete once requestLoginList has filled mInfos, because the removal walks that list.
 */
package com.ju.component.account.ui.login.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.utils.LocalInfoUtils;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.account.entity.SignonInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.api.IAccountHistoryContract;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.utils.AThreadPoolUtil;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class LoginHistoryPresenter extends BasePresenter<IAccountHistoryContract.IAccountHistoryView> implements IAccountHistoryContract.IAccountHistoryPresenter {

    private static final String TAG = "LoginHistoryPresenter";

    /**
     * Customer code read from the "rmCusId" bundle key; it keeps its previous value when
     * requestLoginList gets a null bundle.
     */
    private String mDeleteCusId;
    private Handler mHandler;
    private List<HistoryInfo> mInfos;
    /**
     * Becomes true after the first successful delete and is never cleared here; it is passed to
     * both historyFinish and updateView.
     */
    private boolean hasDelete;

    public LoginHistoryPresenter(Context context, IAccountHistoryContract.IAccountHistoryView iView) {
        super(context, iView);
        // Network callbacks may run off the main thread, so all view updates and list changes
        // go through this main-looper handler.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void initialize() {

    }


    public void requestLoginList(Bundle data) {
        if (data != null) mDeleteCusId = data.getString("rmCusId", "");
        int mHistoryType;
        // A non-empty rmCusId selects history type 3, otherwise type 4; a missing key reads as ""
        // and so gives type 4.
        if (!TextUtils.isEmpty(mDeleteCusId)) mHistoryType = 3;
        else mHistoryType = 4;

        SignonProviderHelper.getInstance().requestAccountHistoryData(mDeleteCusId, mHistoryType, "", "", "", new ICallback<HistoryResponse>() {
            @Override
            public void onSuccess(HistoryResponse data) {
                showLoadingView(false, true);
                if (data == null) return;
                // mInfos is replaced even when the result code is non-zero, but the view is
                // redrawn only for code 0 with at least one entry, so an empty or failed reply
                // leaves the view as it was.
                mInfos = data.loginList;
                LogUtil.d("historyInfoList = ", mInfos);
                if (data.getResultCode() == 0 && null != mInfos && mInfos.size() > 0) {
                    updateView();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                showLoadingView(false, true);
            }
        });
    }

    public void deleteHistory(final HistoryInfo info) {
        if (null == info) return;
        // The delete request is keyed by the entry's customer code, this device's UUID from
        // LocalInfoUtils and the entry's platform id.
        String uuid = LocalInfoUtils.getUUID(getContext());
        SignonProviderHelper.getInstance().deleteLoginHistory(info.customerCode, uuid, info.platFormId, new ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply data) {
                showLoadingView(false, true);
                // Set before buildDeleteData posts its work, so the redraw or finish that follows
                // already carries true.
                hasDelete = true;
                buildDeleteData(info.customerCode);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                showLoadingView(false, true);
                if (getContext() == null) return;
                // Error 1001 shows the account_ui_sockettimeout string for 2 s; any other code
                // shows AccountErrorTip's text for that code for 3.5 s.
                if (errorCode == 1001) {
                    JuToast.showToast(getContext(), getContext().getResources().getString(R.string.account_ui_sockettimeout), 2000);
                } else {
                    JuToast.showToast(getContext(),
                            AccountErrorTip.getErrorDesc(errorCode), 3500);
                }
            }
        });

    }

    /**
     * On the main thread, removes the first entry with this customer code from mInfos. It then
     * closes the page if the list is now empty, or redraws it otherwise.
     */
    private void buildDeleteData(final String customerCode) {
        LogUtil.d(TAG, "customerCode is ", customerCode);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Entries that are null or have an empty code are skipped. The break right after
                // the remove ends the loop, so the index shift from the removal never skips or
                // revisits an element, and only the first match is removed.
                for (int i = 0; i < mInfos.size(); i++) {
                    HistoryInfo info = mInfos.get(i);
                    if (null != info && !TextUtils.isEmpty(info.customerCode)) {
                        if (info.customerCode.equals(customerCode)) {
                            mInfos.remove(info);
                            // Example: a one-entry list becomes empty and the page closes through
                            // historyFinish(true); a three-entry list drops to two and is redrawn.
                            if (mInfos.size() <= 0) finishPage();
                            else updateView();

                            break;
                        }
                    }
                }
            }
        });
    }

    private void finishPage() {
        LogUtil.d(TAG, "finishPage");
        // Posted again although buildDeleteData already runs on the main thread, so the view call
        // runs on a later looper pass, after the hide-dialog message queued before it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The view is looked up when the message runs, not when it is posted; a null view
                // drops the call.
                if (getPresenterView() != null) {
                    getPresenterView().historyFinish(hasDelete);
                }
            }
        });
    }

    private void updateView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() != null) {
                    getPresenterView().updateView(mInfos, hasDelete);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

    }

    public void autoLogin(final HistoryInfo info) {
        showLoadingView(true, true);
        // The request map copies four fields of the entry, so info must be non-null here, unlike
        // in deleteHistory.
        HashMap<String, String> map = new HashMap<>();
        map.put("subscriberId", info.subscriberId);
        map.put("platformId", info.platFormId);
        map.put("customerCode", info.customerCode);
        map.put("loginTime", info.loginTime);

        SignonProviderHelper.getInstance().autoLogin(map, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo data) {
                LogUtil.d(TAG, "login success");
                // Success and failure each send one report through AccountReportManager before the
                // dialog is hidden.
                AccountReportManager.getInstance().reportException("080", "039", "history login success, from history is true");
                showLoadingView(false, true);
                // Success is announced with sendLocalReceiver and the value -1; this presenter
                // does not close the page itself.
                AccountTools.sendLocalReceiver(getContext(), -1);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                AccountReportManager.getInstance().reportException("080", "040", "history login failed, from history is true");
                showLoadingView(false, true);
                // A 1001 error shows the socket-timeout string by resource id and stops there.
                // Other codes replace the server's errorDesc with AccountErrorTip's text for that
                // code, shown for 2 s.
                if (errorCode == 1001) {
                    JuToast.showToast(getContext(), R.string.account_ui_sockettimeout, 2000);
                    return;
                }
                if (getContext() == null) return;
                LogUtil.d(TAG, "errorCode = ", errorCode, " errorDesc = ", errorDesc);
                errorDesc = AccountErrorTip.getErrorDesc(errorCode);
                JuToast.showToast(getContext(), errorDesc, 2000);
            }
        });
    }
    /**
     * Posts the dialog change to the main thread. Only autoLogin passes show as true, every other
     * call hides the dialog, and backInterrupt is true in every call.
     */
    private void showLoadingView(final boolean show, final boolean backInterrupt) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() != null) {
                    getPresenterView().showLoadingDialog(show, backInterrupt);
                }
            }
        });

    }

}
