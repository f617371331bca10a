/*
 * Drives a QR-style login flow by polling on a main-looper Handler. pollingSSo asks
 * SignonProviderHelper whether the session for mRandomId exists. Once it does, the flow either
 * fetches the account via getSSoInfo or, for type 2 and for types 3 to 5, moves to pollingBind,
 * which queries the third-party bind state for mThirdPlatformId. Each unsuccessful round bumps a
 * counter and reschedules itself 3000 ms later until a limit, then reports onMaxPollTimes or
 * onMaxBindTimes. The mIsLoginPolling and mIsBindPolling flags gate queued messages, so stopPoll
 * clears both together with the queue; startPoll resets state, polls, and registers with
 * PollStateManager.
 */
package com.ju.component.account.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.ILoginPollingListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netresponse.SsoGetReply;
import com.ju.component.account.report.AccountReportManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginPollManager {

    private static final String TAG = "LoginPollManager";
    
    /**
     * Message that reruns pollingSSo; the handler ignores it unless mIsLoginPolling is true.
     */
    private static final int MSG_RETRY_POLLING_SSO = 1;
    
    /**
     * Message that reruns pollingBind; the handler ignores it unless mIsBindPolling is true.
     */
    private static final int MSG_RETRY_BIND_THIRD = 2;
    
    /**
     * Default SSO round limit; with retries 3000 ms apart, 100 rounds span about 300 s.
     */
    private static final int MAX_TIME = 100;
    /**
     * Bind rounds may fail 60 times; the 61st unsuccessful round stops polling (see
     * dealBindMaxTimes).
     */
    private static final int MAX_BIND_TIMES = 60;
    
    private boolean mIsLoginPolling;
    public boolean mIsBindPolling;
    /**
     * Session key passed to every poolSSO query.
     */
    private String mRandomId;
    /**
     * Counts unsuccessful SSO rounds against sMaxTimes; reset to 0 on account success, on reaching
     * the limit and in stopPoll.
     */
    private long mSsoCount;
    /**
     * Upper bound for mSsoCount: MAX_TIME unless setQrExpiredTimes overrides it.
     */
    private long sMaxTimes;
    /**
     * Platform id for bind queries, the app-id lookup and the per-platform checks in
     * isValidResult; set through setPollingBindParam before any bind polling.
     */
    private String mThirdPlatformId;

    /**
     * Held weakly; once the context is collected, isValid fails and the next round queues nothing,
     * which ends the cycle.
     */
    private WeakReference<Context> mContext;
    private ILoginPollingListener mListener;

    // types 3, 4 and 5 poll the third-party bind state directly
    private int mType = 1;
    /**
     * Unsuccessful bind rounds, checked against MAX_BIND_TIMES and reset on finish, limit or
     * stopPoll.
     */
    private long mBindCount;
    /**
     * Read only by changeBindAction (type 4) to accept a reply whose third-party user is empty or
     * already the current account.
     */
    private boolean mBindSuccess;
    /**
     * Account id compared with the reply's thirdUserId in changeBindAction.
     */
    private String mUserId;

    public LoginPollManager(Context context, ILoginPollingListener listener, String randomId) {
        mListener = listener;
        mRandomId = randomId;
        mContext = new WeakReference<>(context);
        sMaxTimes = MAX_TIME;
    }

    public void setPollingBindParam(String thirdPlatformId) {
        mThirdPlatformId = thirdPlatformId;
    }

    public void setCurrentAccountId(String userId) {
        mUserId = userId;
    }

    public void setQrExpiredTimes(long times) {
        // Integer division: 180 gives 60 SSO rounds. Values below 3 give 0, so the first
        // unsuccessful round already reaches the limit.
        sMaxTimes = times / 3;
    }
    
    public void setBindStatus(boolean bindStatus) {
        mBindSuccess = bindStatus;
    }
    
    public void setPollingType(int type) {
        mType = type;
    }

    private boolean isValid() {
        if (mContext == null || mContext.get() == null) {
            LogUtil.i(TAG, "context is error, hashCode:", hashCode());
            return false;
        }

        return true;
    }

    /**
     * Bound to the main looper, so retries and posted listener calls run there; stopPoll empties
     * everything queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "handler isLoginPolling is ", mIsLoginPolling, " isBindPolling is ", mIsBindPolling, ", hashCode:", LoginPollManager.this.hashCode());
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case MSG_RETRY_POLLING_SSO:
                        // A stale retry arriving after stopPoll or after a confirmed session does
                        // nothing.
                        if (!mIsLoginPolling) {
                            break;
                        }

                        pollingSSo();
                        break;
                    case MSG_RETRY_BIND_THIRD:
                        if (!mIsBindPolling) {
                            break;
                        }

                        pollingBind();
                        break;
                }
            }
        }
    };

    private boolean isBindPoll() {
        return mType == 3 || mType == 4 || mType == 5;
    }

    private void pollingSSo() {
        if(!isValid()){
            return;
        }
        LogUtil.d(TAG, "pollingSSo mType is ", mType, ", hashCode:", hashCode());
        // Drops a pending retry so a direct call does not leave a second SSO round queued.
        if (mHandler.hasMessages(MSG_RETRY_POLLING_SSO)) {
            mHandler.removeMessages(MSG_RETRY_POLLING_SSO);
        }

        if (isBindPoll()) {
            mIsBindPolling = true;
            pollingBind();
            return;
        }

        mIsLoginPolling = true;
        SignonProviderHelper.getInstance().poolSSO(mRandomId, new ICallback<SsoGetReply>() {
            @Override
            public void onSuccess(SsoGetReply reply) {
                // Discards a reply that arrives after stopPoll or after an earlier round already
                // confirmed the session.
                if (!mIsLoginPolling) {
                    return;
                }
                // Result code 0 with exists "T" means the session is confirmed; the flag is
                // cleared first so no queued SSO retry proceeds.
                if (reply != null && reply.getResultCode() == 0 && "T".equals(reply.exists)) {
                    mIsLoginPolling = false;
                    LogUtil.d(TAG, "poolSSO success mType is ", mType, ", hashCode:", hashCode());
                    // Type 2 continues into bind polling instead of finishing. When the account
                    // manager reports logged out, it requests SSO and waits for
                    // mLoginStatusListener, which queues a bind round 500 ms later; otherwise a
                    // bind round is queued after 3000 ms.
                    if (mType == 2) {
                        if (mListener != null) {
                            mListener.onBindStart();
                        }

                        if (isNoLogin()) {
                            if (mLoginStatusListener != null) {
                                AccountInfoManager.getInstance().register(mLoginStatusListener);
                            }
                            AccountInfoManager.getInstance().getSSO();
                        } else {
                            mHandler.removeMessages(MSG_RETRY_BIND_THIRD);
                            mHandler.sendEmptyMessageDelayed(MSG_RETRY_BIND_THIRD, 3000);
                        }
                        // Set here so the handler accepts the queued MSG_RETRY_BIND_THIRD.
                        mIsBindPolling = true;
                        return;
                    }

                    getSSoInfo();
                } else {
                    // qrExists "T" only reports the scan; polling goes on and the round still
                    // counts toward the limit.
                    if (reply != null && reply.getResultCode() == 0 && "T".equals(reply.qrExists)) {
                        if (mListener != null) {
                            mListener.onScanSuccess();
                        }
                    }
                    
                    dealLoginMaxTimes();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDec) {
                LogUtil.i(TAG, "polling error errorCode is ", errorCode, " errorDesc is ", errorDec, ", hashCode:", hashCode());
                // A failed request counts the same as an unconfirmed reply.
                dealLoginMaxTimes();
            }
        });
    }

    private boolean isNoLogin() {
        // isLogin gives a nullable Boolean; for null this returns false, so the type 2 path queues
        // a bind round directly.
        return AccountInfoManager.getInstance().isLogin() != null && !AccountInfoManager.getInstance().isLogin();
    }

    private void dealLoginMaxTimes() {
        mSsoCount++;
        LogUtil.d(TAG, "dealLoginMaxTimes, sMaxTimes is ", sMaxTimes, " mSsoCount is ", mSsoCount, ", hashCode:", hashCode());
        // With the default 100, the 100th unsuccessful round stops polling, so at most 99 retries
        // are queued.
        if (mSsoCount >= sMaxTimes) {
            mSsoCount = 0L;
            mIsLoginPolling = false;
            if (mListener != null) {
                mListener.onMaxPollTimes();
            }
        } else {
            // Replaces any pending retry so only one SSO round is queued.
            mHandler.removeMessages(MSG_RETRY_POLLING_SSO);
            mHandler.sendEmptyMessageDelayed(MSG_RETRY_POLLING_SSO, 3000);
        }
    }

    private void pollingBind() {
        if(!isValid()){
            return;
        }
        LogUtil.d(TAG, "pollingBind mType is ", mType, ", hashCode:", hashCode());
        mIsBindPolling = true;

        // App id looked up for the platform from the live context on every round.
        String appIdValue = SDKUtils.getAccountParam(mThirdPlatformId, mContext.get());
        SignonProviderHelper.getInstance().getThirdAccountInfo(new ICallback<ThirdBindInfoReply>() {
            @Override
            public void onSuccess(ThirdBindInfoReply reply) {
                if (mType == 4) {
                    changeBindAction(reply);
                } else {
                    validBindAction(reply);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDec) {
                LogUtil.i(TAG, errorDec, "polling bind error >>>" , ", hashCode:", hashCode());
                // A failed request counts as an unsuccessful bind round.
                dealBindMaxTimes();
            }
        }, mThirdPlatformId, appIdValue);
    }

    // handles polling type 4
    private void changeBindAction(ThirdBindInfoReply replay) {
        LogUtil.d(TAG, "changeBindAction replay is ", replay, " mBindSuccess is ", mBindSuccess, ", hashCode:", hashCode());
        // An invalid reply counts as a failed round.
        if(!isValidResult(replay)){
            dealBindMaxTimes();
            return;
        }
        
        // An empty thirdUserId, or one equal to mUserId, finishes only when mBindSuccess is set
        // and otherwise keeps polling; any other thirdUserId finishes at once.
        if (TextUtils.isEmpty(replay.thirdUserId) || replay.thirdUserId.equals(mUserId)){
            if (mBindSuccess) {
                String appIdValue = SDKUtils.getAccountParam(mThirdPlatformId, mContext.get());
                // Refreshes the third-party account info without a callback before finishing.
                SignonProviderHelper.getInstance().getThirdAccountInfo(null, mThirdPlatformId, appIdValue);
                onBindFinishAction();
            } else {
                dealBindMaxTimes();
            }
            
            return;
        }
        
        onBindFinishAction();
    }

    // handles all polling types other than 4
    private void validBindAction(ThirdBindInfoReply replay) {
        if (isValidResult(replay)) {
            onBindFinishAction();
        } else {
            dealBindMaxTimes();
        }
    }
    
    private void onBindFinishAction() {
        LogUtil.d(TAG, "onFinishAction, hashCode:", hashCode());
        // Snapshot taken now, before the listener call is posted, so the listener gets the values
        // current at finish time.
        final SignonInfo info = getSignonInfo();
        AccountInfoManager.getInstance().bindInfoChange(mThirdPlatformId);

        // Posted rather than called directly so the listener runs on the main looper; a stopPoll
        // before it runs drops it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLoginFinish(info);
                }
            }
        });
        
        // Clearing the flag makes pending bind retries no-ops, and the count restarts from zero
        // for a new cycle.
        mIsBindPolling = false;
        mBindCount = 0;
    }
    
    private boolean isValidResult(ThirdBindInfoReply replay) {
        // Only result code 0 counts, and only two ids have rules: "2012" needs expireIn > 0 and a
        // non-empty token without the marker substring, and "10007" needs a non-empty thirdUserId.
        // Any other id returns false.
        if (replay != null && replay.getResultCode() == 0) {
            if (mThirdPlatformId.equals("2012")){
                String token = replay.thirdAccessToken;
                if (replay.expireIn > 0 && !TextUtils.isEmpty(token) && !token.contains("InvalidKugouTokenFor")) {
                    return true;
                }
            } else if (mThirdPlatformId.equals("10007")) {
                if (!TextUtils.isEmpty(replay.thirdUserId)) {
                    return true;
                }
            }
        }
        
        return false;
    }

    private SignonInfo getSignonInfo() {
        // reply is fixed at 0; customerId and subscriberId are parsed only from non-empty,
        // all-digit strings and otherwise keep the SignonInfo defaults.
        SignonInfo info = new SignonInfo();
        info.token = AccountInfoManager.getInstance().getToken();
        info.reply = 0;
        String id = AccountInfoManager.getInstance().getCustomerId();
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            info.customerId = Integer.valueOf(id);
        }
        String subscribeId = AccountInfoManager.getInstance().getSubscriberId();
        if (!TextUtils.isEmpty(subscribeId) && TextUtils.isDigitsOnly(subscribeId)) {
            info.subscriberId = Integer.valueOf(subscribeId);
        }
        return info;
    }

    private void dealBindMaxTimes() {
        mBindCount++;
        // Uses > rather than >=: with 60, the 61st unsuccessful round reports onMaxBindTimes,
        // after 60 queued retries.
        if (mBindCount > MAX_BIND_TIMES) {
            mBindCount = 0L;
            mIsBindPolling = false;
            LogUtil.d(TAG, "dealBindMaxTimes, hashCode:", hashCode());
            if (mListener != null) {
                mListener.onMaxBindTimes();
            }
        } else {
            // Replaces any pending bind retry so only one is queued.
            mHandler.removeMessages(MSG_RETRY_BIND_THIRD);
            mHandler.sendEmptyMessageDelayed(MSG_RETRY_BIND_THIRD, 3000);
        }
    }

    private void getSSoInfo() {
        // App key and secret from AccountUtils are sent with the loginSSOInfo request.
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", AccountUtils.APP_KEY);
        params.put("appSecret", AccountUtils.APP_SECRET);
        SignonProviderHelper.getInstance().loginSSOInfo(params, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(final SignonInfo info) {
                // A customerId of 0 counts as incomplete, and SSO polling retries after a delay,
                // counting toward the retry limit.
                if (info != null && info.customerId != 0) {
                    // Resets the counter for a later cycle; mIsLoginPolling was already cleared
                    // when the session was confirmed, so no SSO retry runs.
                    mSsoCount = 0;
                    if(!isValid()){
                        return;
                    }
                    AccountReportManager.getInstance().reportException("080", "045", "scan login success");
                    
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onLoginFinish(info);
                            }
                        }
                    });
                } else {
                    // Re-enabled because it was cleared when the session was confirmed, and the
                    // handler ignores SSO retries while it is false; the next round queries
                    // poolSSO again.
                    mIsLoginPolling = true;
                    dealLoginMaxTimes();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                LogUtil.i(TAG, "errorCode is ", errorCode, "  errorDesc", errorDesc, ", hashCode:", hashCode());
                if(isValid()){
                    AccountReportManager.getInstance().reportException("080", "046", "scan login getInfo failed, errorCode is " + errorCode);
                }
                // SSO polling retries after a delay following a failure, and the exception is
                // reported only while the context is alive.
                mIsLoginPolling = true;
                dealLoginMaxTimes();

            }
        });
    }

    public void startPoll() {
        LogUtil.d(TAG, "startPoll, hashCode:", hashCode());
        // Clears any earlier cycle first: flags, counters, queued messages and the listener
        // registration.
        stopPoll();
        pollingSSo();
        // Registered after the first round starts; add ignores an instance already listed.
        PollStateManager.getInstance().add(this);
    }
    
    public void stopPoll() {
        LogUtil.d(TAG, "stopPayPoll, hashCode:", hashCode());
        mIsLoginPolling = false;
        mIsBindPolling = false;
        mSsoCount = 0L;
        mBindCount = 0L;
        // A null token removes every message and posted Runnable, including a pending
        // onLoginFinish.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoginStatusListener != null) {
            AccountInfoManager.getInstance().unRegister(mLoginStatusListener);
        }
        PollStateManager.getInstance().remove(this);
    }

    public boolean isLoginPolling() {
        return mIsLoginPolling;
    }

    public boolean isBindPolling() {
        return mIsBindPolling;
    }

    /**
     * Used only on the logged-out type 2 path. It acts once per registration by unregistering
     * itself, then queues a bind round 500 ms later.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity info, int curType) {
            LogUtil.d(TAG, "customerLoginStatusNotifyChange", curType, ", hashCode:", hashCode());
            if (mLoginStatusListener != null) {
                AccountInfoManager.getInstance().unRegister(mLoginStatusListener);
            }

            mHandler.removeMessages(MSG_RETRY_BIND_THIRD);
            mHandler.sendEmptyMessageDelayed(MSG_RETRY_BIND_THIRD, 500);
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
}
