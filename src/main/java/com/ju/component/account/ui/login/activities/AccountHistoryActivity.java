/*
 * Shows the list of previous login accounts passed in as a HistoryResponse extra and logs in with
 * the one the user picks. itemClick may first show a confirmation dialog, depending on a cached
 * flag. quickLogin then reports the click and calls loginAccount, which shows a loading mask and
 * runs autoLogin when nobody is logged in, or accountChangeByHistory otherwise. While the mask is
 * visible, dispatchKeyEvent swallows Back. The activity closes in one of three ways: a
 * login-status change with value 1 schedules a finish 10000 ms later on mHandler; a THIRD_BIND_END
 * broadcast cancels that pending finish and finishes at once; or itemBack finishes directly. The
 * listener and the receiver are registered in onCustomCreate and released in onCustomDestroy.
 */
package com.ju.component.account.ui.login.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.entity.AccountChangeEntity;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.adapter.VipAccountHistoryAdapter;
import com.ju.component.account.ui.login.dialog.JuDialogUtil;
import com.ju.component.account.ui.login.tools.FocusLinearLayoutManager;
import com.ju.component.account.ui.login.tools.ListItemDecoration;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.uibase.base.IPresenter;
import com.ju.view.dialog.GradientStrokeGroup;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import obrania.view.FocusRecyclerView;

import java.util.HashMap;
import java.util.List;

public class AccountHistoryActivity extends AccountShakeActivity implements VipAccountHistoryAdapter.IHistoryItemListener{
    public static final String TAG = "AccountHistoryActivityTAG";

    /**
     * Page type code shared by the page-show report and every click report on this page.
     */
    private static final String  CUR_PAGE_TYPE = "98125";

    /**
     * What value of the message on mHandler that finishes the activity after a delay; the
     * broadcast receiver and sendDelayedFinishMsg both cancel it by this value.
     */
    protected static final int MSG_FINISH_DELAY_TIME = 1001;
    //推荐给您列表
    private FocusRecyclerView mHistoryList;
    private VipAccountHistoryAdapter mHistoryAdapter;
    private TextView mVipCountTip;
    //加载遮罩层
    private GradientStrokeGroup mLoadingLayout;
    private TextView mLoadingTxt;

    /**
     * Created on demand by the scroll listener and kept for later scroll events.
     */
    private JuPointHoverControl mJuPointHoverControl;

    private FocusLinearLayoutManager mLayoutManager;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG,"onCustomCreate");
        super.onCustomCreate(savedInstanceState);
        getTheme().applyStyle(R.style.account_manager_theme, true);
        setContentView(R.layout.account_vip_history_dialog);

        //findid
        mHistoryList = findViewById(R.id.history_list);
        mVipCountTip = findViewById(R.id.have_vip_account_tip);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mLoadingTxt = findViewById(R.id.please_not_cancel_tip);

        mHistoryList.addItemDecoration(new ListItemDecoration());

        mHistoryList.setKeyScrollTime(100L);

        // Registered only when point control is supported. Apart from clearing the scrolling flag
        // at idle, it acts only in touch mode. The hover control is created lazily on the first
        // scroll event that reaches that branch.
        if (AccountUtil.supportPointControl()) {
            mHistoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode){
                        // Outside touch mode, idle is the only state that touches the shared
                        // scrolling flag.
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if(JuHoverHelper.sTouchMode){
                        if(mJuPointHoverControl == null){
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        switch(newState){
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                JuPointControlHoverListener.isScrolling = true;
                                // During drag or settle the shared flag is raised and the list
                                // gets a temporary focus state from the hover control.
                                mJuPointHoverControl.setTempViewFocuseState(recyclerView,true);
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

        // Called before the listener and receiver are registered; if initData calls finish(), the
        // registration below still runs and is undone in onCustomDestroy.
        initData();

        //添加用户状态监听
        AccountInfoManager.getInstance().register(mLoginStatusChangeListener);


        // 注册三方账号绑定结束通信广播接收者
        initReceiver();
    }


    protected void initData(){
        LogUtil.d(TAG,"initData()");

        Intent intent = getIntent();
        HistoryResponse response = (HistoryResponse) intent.getSerializableExtra("vip_history_response");

        // An absent response, a null list and an empty list are all treated the same way, but
        // there is no return, so the page-show reports below are still sent.
        if(response == null || response.loginList == null || response.loginList.size() == 0){
            MyLog.d("historyResponse == null");
            finish();
        }else{
            updateView(response.loginList);
        }

        // Time on the elapsed-realtime clock since mCreateTime; it is sent as the show duration to
        // both reporters.
        long createTimeDiff = SystemClock.elapsedRealtime() - mCreateTime;

        //页面展示日志上报
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE).showduration(createTimeDiff).productcode("8")
                .eventresult("1").timeticks("-1").component("-1").curpageid("-1")
                .extra("-1").parentid("-1").parenttype("-1").status("-1")
                .userpkg("-1").vsessionid("-1").build());


        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", createTimeDiff, "1");
    }

    public void updateView(List<HistoryInfo> historyInfos){
        LogUtil.d(TAG,"updateView");

        // The tip string is formatted with the number of history entries, for example 3 entries
        // gives the tip with 3 filled in.
        mVipCountTip.setText(getResources().getString(R.string.account_login_history_have_vip_accoutn_tip, historyInfos.size()));

        // Each call builds a new adapter and layout manager and replaces the previous ones; the
        // activity passes itself both as context and as the item listener.
        mHistoryAdapter = new VipAccountHistoryAdapter(this,this);

        mLayoutManager = new FocusLinearLayoutManager(AccountHistoryActivity.this,
                0, false);
        mHistoryList.setLayoutManager(mLayoutManager);
        mHistoryList.setAdapter(mHistoryAdapter);

        mHistoryAdapter.updateData(historyInfos);

        // Focus moves to the list so that remote keys act on the items straight away.
        mHistoryList.requestFocus();
    }


    /**
     * 登录账号/密码(element anoy/bto密)
     * @param historyInfo
     */
    private void loginAccount(final HistoryInfo historyInfo){
        // The current login state decides which of the two login paths runs and which tip text the
        // mask shows.
        boolean hasLogin = AccountInfoManager.getInstance().isLogin();
        LogUtil.d(TAG,"hasLogin = ", hasLogin);

        // The mask stays up until onErrorToast hides it on failure; the success callbacks leave it
        // visible, so closing is left to the status listener or the broadcast.
        if(mLoadingLayout.getVisibility() == View.GONE){
            mLoadingLayout.setVisibility(View.VISIBLE);
        }

        if(!hasLogin){//未登录（autoLogin）
            mLoadingTxt.setText(getResources().getString(R.string.account_no_login_not_cancle_tip));
            autoLogin(historyInfo);
        }else{//已登录（accountChangeByHistory）
            mLoadingTxt.setText(getResources().getString(R.string.account_not_cancle_tip));
            accountChangeByHistory(historyInfo);
        }
    }



    /**
     * 历史账号匿名登录(bto匿登)
     * @param historyInfo
     */
    public void autoLogin(final HistoryInfo historyInfo){
        // The four history fields are sent under these request keys; the same fields go into
        // AccountChangeEntity on the logged-in path.
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("subscriberId", historyInfo.subscriberId);
        requestData.put("platformId", historyInfo.platFormId);
        requestData.put("customerCode", historyInfo.customerCode);
        requestData.put("loginTime", historyInfo.loginTime);
        SignonProviderHelper.getInstance().autoLogin(requestData, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo signonInfo) {
                LogUtil.d(TAG,"autoLogin login success");
                AccountReportManager.getInstance().reportException("080", "060", "history anoy login success,packagevip");

                // Success only sets RESULT_OK for the caller; it does not finish the activity.
                AccountHistoryActivity.this.setResult(RESULT_OK);
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.d(TAG,"autoLogin onFailure");
                AccountReportManager.getInstance().reportException("080", "061", "history anoy login failed,packagevip");
                // Failure hides the mask and shows a toast so that the user can pick again.
                onErrorToast(i, s);
            }
        });
    }

    /**
     * 验签（bto密码登录）
     * @param historyInfo
     */
    private void accountChangeByHistory(final HistoryInfo historyInfo){
        AccountChangeEntity accountChangeEntity = new AccountChangeEntity();
        accountChangeEntity.platFormId = historyInfo.platFormId;
        accountChangeEntity.subscriberId = historyInfo.subscriberId;
        accountChangeEntity.customerCode = historyInfo.customerCode;
        accountChangeEntity.loginTime = historyInfo.loginTime;

        AccountInfoManager.getInstance().accountChangeByHistory(accountChangeEntity, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtil.d(TAG,"accountChangeByHistory onSuccess");
                AccountReportManager.getInstance().reportException("080", "062", "history login success,packagevip");
                AccountHistoryActivity.this.setResult(RESULT_OK);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                LogUtil.d(TAG,"accountChangeByHistory onFailure");
                AccountReportManager.getInstance().reportException("080", "063", "history login failed,packagevip");
                onErrorToast(errorCode, errorDesc);
            }
        });
    }

    /**
     * Always hides the mask first, so Back works again and another item can be chosen.
     */
    private void onErrorToast(int errorCode, String errorDesc){
        if(mLoadingLayout.getVisibility() == View.VISIBLE){
            mLoadingLayout.setVisibility(View.GONE);
        }

         // Error code 1001 gets the socket-timeout message; every other code is logged and shown
         // with the generic change-failed message.
         if(errorCode == 1001){
            JuToast.showToast(this, R.string.account_ui_sockettimeout, 2000);
        } else {
             LogUtil.d(TAG, "errorCode = ", errorCode, " errorDesc = ", errorDesc);
            JuToast.showToast(this, R.string.account_change_failed, 2000);
        }
    }

    //历史列表回调
    @Override
    public void itemClick(HistoryInfo historyInfo) {
        LogUtil.d(TAG, "itemClick ", historyInfo);
        // A null item is ignored, so no report is sent and no login is started.
        if (historyInfo == null)
            return;

        // A cached value of "1" routes through the confirmation dialog; a missing value defaults
        // to "0" and logs in directly.
        String showDialog = (String) CacheManager.get("showAgreeDialog", "0");
        LogUtil.d( TAG, "showDialog is ", showDialog);
        if ("1".equals(showDialog)) {
            showConfirmDialog(historyInfo);
        } else {
            quickLogin(historyInfo);
        }
    }

    /**
     * Both reporters record the same click, with the account's customerCode as extra, before the
     * login starts.
     */
    private void quickLogin(final HistoryInfo historyInfo) {
        LogUtil.d(TAG, "quickLogin");
        //二级页面点击上报
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE).objecttype("9900").productcode("8")
                .objectid("\u767b\u5f55").extra(historyInfo.customerCode).build());


        LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", "9900", "\u767b\u5f55", historyInfo.customerCode);


        loginAccount(historyInfo);
    }

    private void showConfirmDialog(final HistoryInfo historyInfo) {
        // Only the first listener starts the login; the other is null, so any other choice leads
        // to no login.
        JuDialogUtil.showLoginConfirmDialog(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                quickLogin(historyInfo);
            }
        }, null);
    }

    /**
     * Reports the cancel click to both reporters, then closes the page without setting a result.
     */
    @Override
    public void itemBack() {
        LogUtil.d(TAG, "itemBack");

        //二级页面点击上报
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE).productcode("8").objecttype("9900")
                .objectid("\u53d6\u6d88").build());


        LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, CUR_PAGE_TYPE,
                "-1", "9900", "\u53d6\u6d88", "-1");
        finish();
    }

    /**
     * 注册通信广播接收者
     */
    private ThirdBindReceiver mThirdBindReceiver;
    /**
     * Registered for the lifetime of the activity; onCustomDestroy unregisters it whenever the
     * field is non-null.
     */
    public void initReceiver() {
        mThirdBindReceiver = new ThirdBindReceiver();
        IntentFilter filter = new IntentFilter("com.ju.component.account.action.THIRD_BIND_END");
        registerReceiver(mThirdBindReceiver, filter);
    }

    // 三方账号绑定结束通信广播接收者
    private class ThirdBindReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again in onReceive.
            if ("com.ju.component.account.action.THIRD_BIND_END".equals(intent.getAction())) {
                LogUtil.d(TAG, "third bind end");
                // A pending delayed finish is dropped first so that it does not fire after this
                // immediate finish.
                if (mHandler.hasMessages(MSG_FINISH_DELAY_TIME)) {
                    mHandler.removeMessages(MSG_FINISH_DELAY_TIME);
                }
                AccountHistoryActivity.this.finish();
            }
        }
    }

    /**
     * Restarts the 10000 ms timer rather than adding a second message: status changes 3000 ms
     * apart finish the page 10000 ms after the second one.
     */
    public void sendDelayedFinishMsg() {
        LogUtil.d(TAG, "sendDelayedFinishMsg");
        if (mHandler == null) {
            return;
        } else if (mHandler.hasMessages(MSG_FINISH_DELAY_TIME)) {
            mHandler.removeMessages(MSG_FINISH_DELAY_TIME);
        }

        mHandler.sendEmptyMessageDelayed(MSG_FINISH_DELAY_TIME, 10000L);
    }

    /**
     * Bound to the main looper, so its finish runs on the UI thread; it is also returned as the
     * callback handler for the login-status listener.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH_DELAY_TIME:
                    AccountHistoryActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    //登录状态变化监听
    private IUserLoginStatusChangeListener mLoginStatusChangeListener = new IUserLoginStatusChangeListener() {
        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity entity, int i) {
            LogUtil.d(TAG,"customerLoginStatusNotifyChange i = ", i);
            // Only status value 1 schedules the delayed finish; every other value is only logged.
            if(i == 1){
                sendDelayedFinishMsg();
            }
        }
    };


    @Override
    protected void onCustomDestroy() {
        LogUtil.d(TAG, "onCustomDestroy");
        // The three steps below undo what onCustomCreate set up.
        super.onCustomDestroy();
        if(mLoginStatusChangeListener != null){
            AccountInfoManager.getInstance().unRegister(mLoginStatusChangeListener);
        }

        if (mThirdBindReceiver != null) {
            unregisterReceiver(mThirdBindReceiver);
        }

        // 释放msg队列
        if (mHandler != null) {
            // A null token removes every pending message, so a scheduled finish cannot run after
            // destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    //处理遮罩层返回
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Only the Back key-down is swallowed while the mask is visible; the matching key-up and
        // all other keys still go to the base dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && mLoadingLayout.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    @Override
    protected IPresenter createPresenter(Context context) {
        // Returns no presenter; the page talks to the account managers directly.
        return null;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        // Reports that this page has its own background resource.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sends focus changes to the Matrix trace helper after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
