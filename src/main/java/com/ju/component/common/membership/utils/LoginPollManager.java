/*
 * Polls an SSO lookup keyed by device id, account UUID and the caller's random id, and passes each
 * reply on to VodLoginUtils.requireSSO with the registered callback. Retries run on a main-looper
 * Handler: a failed or negative reply schedules another poll three seconds later until the retry
 * budget is used up. The isPolling flag is checked in the Handler and in both reply callbacks, so
 * stopPoll cancels queued and in-flight work. setPollCallBack should be called before startPoll so
 * requireSSO receives the callback.
 */
package com.ju.component.common.membership.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.util.DeviceConfigUtils;
import com.ju.component.common.vip.netbean.SsoGetBean;
import com.ju.component.common.vip.netparam.SsoGetParam;
import com.ju.component.common.vip.netresponse.SsoGetReply;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.lang.ref.WeakReference;

public class LoginPollManager {

    private static final String TAG = "LoginPollManager";
    private static final int MSG_RETRY_POLLING_SSO = 1;

    private static final long RETRY_TIME_THREE_SECONDS = 3 * 1000;
    private static final int MAX_TIME = 50;
    /**
     * Upper bound on mSsoCount before retries stop; the constructor copies it from MAX_TIME.
     */
    private long sMaxTimes;
    /**
     * Held weakly so the poller does not keep the Context alive; once it is collected, isValid
     * fails and polling ends without scheduling a retry.
     */
    private WeakReference<Context> mContext;
    /**
     * Runs on the main thread; a delayed MSG_RETRY_POLLING_SSO triggers the next poll, and it is
     * ignored once stopPoll has cleared isPolling.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i("handler isPolling is ", isPolling);
            if (!isPolling) {
                return;
            }
            super.handleMessage(msg);
            if (msg != null && msg.what == MSG_RETRY_POLLING_SSO) {
                pollingSSo();
            }
        }
    };
    private long mSsoCount;
    private long mBindCount;
    private boolean isPolling;
    private String mRandomId;
    private ICallback mPollCallBack;

    private SsoGetBean mSsoGetBean = new SsoGetBean();

    public LoginPollManager(Context context, String randomId) {
        mRandomId = randomId;
        mContext = new WeakReference<>(context);
        // A JuSysException from onCreate is only printed, and the bean is still used for requests
        // afterwards.
        try {
            mSsoGetBean.onCreate(mContext.get());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        sMaxTimes = MAX_TIME;
    }


    public void setPollCallBack(ICallback callBack) {
        mPollCallBack = callBack;
    }

    private boolean isValid() {
        if (mContext == null || mContext.get() == null) {
            LogUtil.i(TAG, "context is error");
            return false;
        }

        return true;
    }

    private void pollingSSo() {
        if (!isValid()) {
            return;
        }

        // Clearing pending retries keeps at most one scheduled poll when a poll starts directly
        // rather than from the Handler.
        if (mHandler.hasMessages(MSG_RETRY_POLLING_SSO)) {
            mHandler.removeMessages(MSG_RETRY_POLLING_SSO);
        }

        String deviceId = DeviceConfigUtils.getDeviceId(mContext.get());
        String uuid = AccountManager.getInstance().getUUID();

        SsoGetParam ssoGetParam = new SsoGetParam(deviceId, uuid, mRandomId);
        mSsoGetBean.request2(ssoGetParam, new AbsRequestBean.ICallback<SsoGetReply>() {
            @Override
            public void onSuccess(SsoGetReply beanSuccess) {
                if (!isPolling) {
                    return;
                }
                if (beanSuccess != null && beanSuccess.getResultCode() == 0 && "T".equals(beanSuccess.exists)) {
                    LogUtil.i(TAG, ", pollingSSo: onSuccess 轮询成功,获取sso信息");
                    VodLoginUtils.getInstance().requireSSO(mContext.get(), mPollCallBack);
                } else {
                    LogUtil.i(TAG, ", pollingSSo: onSuccess 可能存在轮询失败，但是SSO获取成功的情况");
                    // A null, nonzero or non-"T" reply counts toward the retry budget, and
                    // requireSSO is still called afterwards.
                    dealLoginMaxTimes();

                    VodLoginUtils.getInstance().requireSSO(mContext.get(), mPollCallBack);
                }
            }

            @Override
            public void onFailure(HiRequest beanRequest, HiResponse.Trace beanReturn, Exception exception) {
                LogUtil.i(TAG, "polling error >>>" + exception.getMessage());
                if (!isPolling) {
                    return;
                }
                dealLoginMaxTimes();
            }
        });
    }


    /**
     * Counts one unsuccessful attempt and schedules a retry while the count stays within
     * sMaxTimes. With 50, polls 1 to 50 each queue another. When the 51st poll also fails, the
     * count reaches 51 and resets to 0, and no retry is queued, although isPolling stays true.
     */
    private void dealLoginMaxTimes() {
        mSsoCount++;
        if (mSsoCount > sMaxTimes) {
            mSsoCount = 0;
        } else {
            mHandler.removeMessages(MSG_RETRY_POLLING_SSO);
            mHandler.sendEmptyMessageDelayed(MSG_RETRY_POLLING_SSO, RETRY_TIME_THREE_SECONDS);
        }
    }

    public void startPoll() {
        // stopPoll first drops queued retries and zeroes the counters, so a restart begins with a
        // fresh retry budget.
        stopPoll();
        isPolling = true;
        pollingSSo();
    }

    public void stopPoll() {
        LogUtil.d("LoginPollManager", "stopPayPoll");
        isPolling = false;
        mSsoCount = 0;
        mBindCount = 0;
        mHandler.removeCallbacksAndMessages(null);
    }
}
