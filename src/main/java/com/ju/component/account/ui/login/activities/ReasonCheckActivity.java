/*
 * Shows the reasons a user can pick before cancelling their account, and then runs the
 * cancellation itself. On creation it loads reasons from the sign-on provider. It falls back to
 * four built-in reasons when that call fails or returns null, and keeps the continue button
 * disabled until the adapter calls setBtnStatus. Pressing continue starts a chain of callbacks:
 * save the chosen reason ids, ask whether deletion is allowed, delete the account with the
 * returned confirm code, then log out locally. Each branch that ends the flow goes through
 * showTip, whose dialog closes the activity and opens login only after a deletion succeeded.
 */
package com.ju.component.account.ui.login.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.component.account.netresponse.AccountDeleteReason;
import com.ju.component.account.netresponse.CheckForDelResult;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.adapter.ReasonsAdapter;
import com.ju.component.account.ui.login.entity.ReasonInfo;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.recommend.ui.FocusRecyclerView;
import com.ju.middleware.ui.adapt.view.SpaceItemDecoration;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.view.dialog.JuCommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's focus listener so the adapter can enable the continue button through
 * setBtnStatus.
 */
public class ReasonCheckActivity extends AccountShakeActivity implements ReasonsAdapter.IRequestFocusListener {
    private static final String TAG = "ReasonCheckActivity";

    private View mReasonCheckLayout;
    private FocusRecyclerView mRecyclerView;
    private JuButton mBtnContinue;
    private ReasonsAdapter mReasonAdapter;
    /**
     * Every reason shown in the list; getCheckedReason reads the isChoose flag of each entry to
     * build the saved reason.
     */
    private List<ReasonInfo> mReasonList;
    private LinearLayoutManager mLayoutManager;
    private JuToolBar mJuToolBar;
    /**
     * Holds the most recent dialog built by showTipDialog so that doDialogClick can dismiss it.
     */
    private JuCommonDialog mDialog;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Set only in deleteLocalAccount's callbacks, after the server accepted the deletion; it
     * decides whether closing the tip opens the login screen.
     */
    private boolean isDeleteSuccess;
    private String mCustormId;
    /**
     * Copied from the check reply's str field and sent with the delete request; it stays null when
     * the check reply was null.
     */
    private String mConfirmCode;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.account_cancellation_reason_check_fragment);
        initWidget();
    }

    private void initWidget() {
        mReasonCheckLayout = findViewById(R.id.reason_check_layout);
        mRecyclerView = (FocusRecyclerView) findViewById(R.id.reason_check_list);
        mBtnContinue = (JuButton) findViewById(R.id.btn_continue);
        mJuToolBar = (JuToolBar) findViewById(R.id.ju_toolbar);
        mJuToolBar.setTitle(this.getString(R.string.account_cancellation_text));
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mReasonCheckLayout.setVisibility(View.VISIBLE);
        // Only registered when point control is supported. Apart from clearing the scrolling flag
        // at idle, it only acts while JuHoverHelper.sTouchMode is set.
        if (AccountUtil.supportPointControl()) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode) {
                        if (null == mJuPointHoverControl) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        // While in touch mode, dragging or settling marks scrolling and applies
                        // the temporary focus state to the list; reaching idle clears the flag.
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动 1
                            case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滚动中/fling过程中，手此时不接触屏幕 2
                                JuPointControlHoverListener.isScrolling = true;
                                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                                break;
                            case RecyclerView.SCROLL_STATE_IDLE:
                                JuPointControlHoverListener.isScrolling = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDeleteReason();
            }
        });
        mReasonList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dimen_24)));
        mRecyclerView.setHasFixedSize(true);
        // The activity is passed as the listener, which is how setBtnStatus later gets called.
        mReasonAdapter = new ReasonsAdapter(mContext, this);
        mRecyclerView.setAdapter(mReasonAdapter);
        // Read once here; the success report that runs after logout uses this copy.
        mCustormId = AccountInfoManager.getInstance().getCustomerId();
        getDeleteReason();
        // The button stays unfocusable and disabled until setBtnStatus enables it.
        mBtnContinue.setFocusable(false);
        mBtnContinue.setEnabled(false);
    }

    private void getDeleteReason() {
        // The loading dialog is hidden by getDefaultReason, by initReason when the list is
        // non-empty, or by showTip when the server list is empty.
        showLoadingDialog(true, null);
        // A null result on success is treated like a failure, so the user always gets the built-in
        // reasons instead of an empty list.
        SignonProviderHelper.getInstance().getDeleteReason(new ICallback<AccountDeleteReason>() {
            @Override
            public void onSuccess(AccountDeleteReason result) {
                if (null != result) {
                    initReason(result);
                } else {
                    getDefaultReason();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e(TAG, "ACCOUNT_GET_REASON onFailure!!");
                getDefaultReason();
            }
        });
    }

    /**
     * If nothing is chosen, it shows a two-second toast and sends no request. Otherwise the
     * loading dialog stays up through the save, check and delete calls until a tip is shown.
     */
    private void upDeleteReason() {
        String reason = getCheckedReason();
        if (TextUtils.isEmpty(reason)) {
            JuToast.showToast(this, R.string.account_cancellation_check_reason, 2000);
            return;
        }
        showLoadingDialog(true, null);
        // The outcome of the save is ignored: both branches go on to checkAccountDelete, so a
        // failed save does not block cancellation.
        SignonProviderHelper.getInstance().saveDeleteReason(reason, new ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply result) {
                LogUtil.i(TAG, "onSuccess,checkAccountDelete");
                checkAccountDelete();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e(TAG, "ACCOUNT_GET_REASON onFailure!!");
                checkAccountDelete();
            }
        });
    }

    /**
     * Joins the ids of the chosen entries in list order. For example, choosing ids 1 and 3 gives
     * "1,3", and choosing none gives an empty string.
     */
    private String getCheckedReason() {
        StringBuffer reasonBuffer = new StringBuffer();
        for (ReasonInfo reasonInfo : mReasonList) {
            if (reasonInfo.isChoose) {
                if (reasonBuffer.length() > 0) {
                    reasonBuffer.append(",").append(reasonInfo.id);
                } else {
                    reasonBuffer.append(reasonInfo.id);
                }
            }
        }
        return reasonBuffer.toString();
    }

    /**
     * A null reply or a failure shows the generic error tip, and dismissing that tip finishes the
     * activity.
     */
    private void checkAccountDelete() {
        LogUtil.i(TAG, "checkAccountDelete");
        SignonProviderHelper.getInstance().checkAccountDelete(new ICallback<CheckForDelResult>() {
            @Override
            public void onSuccess(CheckForDelResult result) {
                if (null != result) {
                    accountCheckDelete(result);
                } else {
                    showTip(getString(R.string.account_ui_external_buy_error));
                }
            }

            @Override
            public void onFailure(int i, String s) {
                showTip(getString(R.string.account_ui_external_buy_error));
            }
        });
    }

    private void deleteAccount() {
        // The home flag is raised before the request. onFailure and a null reply lower it again.
        AccountUiHelp.sendToHomeFlagBroadcast(mContext, true);
        // mConfirmCode was set by accountCheckDelete just before this call. A non-null reply moves
        // on to the local logout with the loading dialog still showing.
        SignonProviderHelper.getInstance().deleteAccount(mConfirmCode, new ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply result) {
                if (null != result) {
                    LogUtil.i(TAG, "ACCOUNT_DELETE result :", result.toString());
                    deleteLocalAccount();
                } else {
                    AccountUiHelp.sendToHomeFlagBroadcast(mContext, false);
                    showTip(getString(R.string.account_ui_external_buy_error));
                }
            }

            @Override
            public void onFailure(int i, String s) {
                AccountUiHelp.sendToHomeFlagBroadcast(mContext, false);
                LogUtil.e(TAG, "ACCOUNT_DELETE onFailure!!");
                showTip(getString(R.string.account_ui_external_buy_error));
            }
        });
    }

    /**
     * Adds server reasons in their given order, using each reasonId as the id. A null or empty
     * list shows the error tip, which ends the screen instead of falling back to the defaults.
     * Entries are appended to mReasonList without clearing it first.
     */
    public void initReason(final AccountDeleteReason reasonArray) {
        if (null != reasonArray.reason && reasonArray.reason.size() > 0) {
            for (AccountDeleteReason.ReaSon reason : reasonArray.reason) {
                ReasonInfo info = new ReasonInfo(reason.content, reason.reasonId);
                mReasonList.add(info);
            }
            mReasonAdapter.updateView(mReasonList);
            showLoadingDialog(false, null);
        } else {
            showTip(getString(R.string.account_ui_external_buy_error));
        }
    }

    /**
     * Unlike initReason, this hides the loading dialog first; the built-in reasons always carry
     * the fixed ids 1 to 4.
     */
    private void getDefaultReason() {
        showLoadingDialog(false, null);
        ReasonInfo info = new ReasonInfo(getString(R.string.account_cancellation_reason_phone), 1);
        mReasonList.add(info);
        info = new ReasonInfo(getString(R.string.account_cancellation_reason_account), 2);
        mReasonList.add(info);
        info = new ReasonInfo(getString(R.string.account_cancellation_reason_unuse), 3);
        mReasonList.add(info);
        info = new ReasonInfo(getString(R.string.account_cancellation_reason_other), 4);
        mReasonList.add(info);
        mReasonAdapter.updateView(mReasonList);
        mReasonAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the server's tipMsg when it is non-empty; otherwise, including when the result is null,
     * it uses the default refusal text.
     */
    public void proNoDeleteReason(CheckForDelResult result) {
        if (null != result) {
            if (!TextUtils.isEmpty(result.tipMsg)) {
                showTip(result.tipMsg);
            } else {
                showTip(getString(R.string.account_cancellation_reason_default));
            }
        } else {
            showTip(getString(R.string.account_cancellation_reason_default));
        }
    }

    /**
     * Every end of the flow comes through here, so the loading dialog is always hidden before the
     * tip appears.
     */
    private void showTip(String tip) {
        showLoadingDialog(false, null);
        showTipDialog(tip);
    }

    /**
     * Builds a new dialog on each call. Both the confirm button and cancelling call doDialogClick,
     * so a back press has the same effect as confirming.
     */
    private void showTipDialog(String info) {
        mDialog = new JuCommonDialog.Builder().build(mContext);
        mDialog.setTitle(info);
        final JuCommonDialog.ButtonInfo mBtnInfo = new JuCommonDialog.ButtonInfo();
        mBtnInfo.setText(getString(R.string.account_ui_btn_confirm));
        mBtnInfo.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.i(TAG, "showTip, onClick");
                doDialogClick();
            }
        });
        mDialog.setButton(mBtnInfo, DialogInterface.BUTTON_POSITIVE);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.i(TAG, "showTip, onCancel, dialog:", dialog);
                doDialogClick();
            }
        });
        mDialog.safeShow();
    }

    /**
     * Opens login only after a successful deletion; the activity finishes in either case.
     */
    private void doDialogClick() {
        if (isDeleteSuccess) {
            AccountUiHelp.showLogin(this);
        }
        mDialog.safeDismiss();
        finish();
    }

    /**
     * Runs only after the server deletion succeeded, so both logout outcomes are handled the same
     * way: broadcast, mark success, report with the saved customer id, and show the success tip.
     */
    private void deleteLocalAccount() {
        SignonProviderHelper.getInstance().logout(new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                sendLocalReceiver();
                isDeleteSuccess = true;
                AccountReportManager.getInstance().reportException("080", "049", String.format("delete account success:%s", mCustormId));
                showTip(getString(R.string.account_cancellation_success));
            }

            @Override
            public void onFailure(int i, String s) {
                MyLog.d(TAG, "login out --" + s);
                sendLocalReceiver();
                isDeleteSuccess = true;
                AccountReportManager.getInstance().reportException("080", "049", String.format("delete account success:%s", mCustormId));
                showTip(getString(R.string.account_cancellation_success));
            }
        });
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for the
     * same action receive it.
     */
    private void sendLocalReceiver() {
        Intent intent = new Intent();
        intent.setAction("com.zalmevik.hitv.account.action.finish.all");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private String getProductByVipProductCode(String vipProductCode) {
        String proudctName = "";
        if (!TextUtils.isEmpty(vipProductCode)) {
            if ("HIVOD".equals(vipProductCode)) {
                proudctName = "影视";
            } else if ("HIEDU".equals(vipProductCode)) {
                proudctName = "教育";
            } else if ("hc".equals(vipProductCode)) {
                proudctName = "嗨唱";
            } else if ("hiting".equals(vipProductCode)) {
                proudctName = "有声";
            } else if ("educ".equals(vipProductCode)) {
                proudctName = "少儿";
            } else if ("knowledge".equals(vipProductCode)) {
                proudctName = "知识";
            } else if ("fitness".equals(vipProductCode)) {
                proudctName = "健身";
            } else if ("livetv".equals(vipProductCode)) {
                proudctName = "广电";
            } else if ("edulive".equals(vipProductCode)) {
                proudctName = "教育直播";
            }
        }
        return proudctName;
    }

    /**
     * Stores the confirm code whenever a reply exists, then deletes only if allowDel is true. A
     * null reply or a refusal goes to proNoDeleteReason.
     */
    private void accountCheckDelete(CheckForDelResult result) {
        if (null != result) {
            mConfirmCode = result.str;
        }
        if (null != result && result.allowDel) {
            deleteAccount();
        } else {
            proNoDeleteReason(result);
        }
    }

    @Override
    public void setBtnStatus() {
        mBtnContinue.setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtnContinue);
        mBtnContinue.setEnabled(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key event goes to the trace interceptor first and is then dispatched as normal.
        com.tencent.matrix.trace.aop.AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public boolean needFinish() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards the focus change to the trace proxy after the base handling.
        com.tencent.matrix.trace.control.AppMethodBeatProxy.at(this, hasFocus);
    }
}
