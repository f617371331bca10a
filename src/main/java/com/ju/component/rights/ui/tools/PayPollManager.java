/*
 * Drives one payment session for a session id through a chain of server polls, ending in a
 * callback to the listener. If the account is not logged in, it first polls an SSO query until the
 * server reports a login. It then polls for an order id, then the payment status for the session,
 * then the order status once paid, and finally fetches rights and broadcasts a refresh. Each
 * step's network callback either calls the next step directly or posts a delayed message. The
 * main-thread handler turns that message back into a call, but only while isPolling is true.
 * stopPayPoll clears the counters and the pending messages, so the chain can be restarted from
 * startPoll.
 */
package com.ju.component.rights.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netbean.SsoGetBean;
import com.ju.component.account.netparam.SsoGetParam;
import com.ju.component.account.netresponse.SsoGetReply;
import com.ju.component.rights.api.IPayPollManager;
import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.entity.PayPollInfo;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.entity.PayOrderStatusBean;
import com.ju.component.rights.ui.entity.PayStatusResponse;
import com.ju.component.rights.ui.entity.SidPollResponse;
import com.ju.component.rights.ui.netParam.OrderSuccessParam;
import com.ju.component.rights.ui.netParam.QueryPayByUuidParam;
import com.ju.component.rights.ui.netParam.SidOrderParam;
import com.ju.component.rights.ui.netbean.OrderSuccessBean;
import com.ju.component.rights.ui.netbean.QueryPayByUuidBean;
import com.ju.component.rights.ui.netbean.SidOrderBean;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.lang.ref.WeakReference;

/**
 * Keeps all polling state in instance fields shared by the request callbacks and the handler, so
 * one instance tracks a single session id at a time.
 */
public class PayPollManager implements IPayPollManager {
    private static final String TAG = "PayPollManager";

    /**
     * Message what-codes handled by the handler below; each names the step that runs when it
     * arrives.
     */
    private static final int CHECK_PAY_SID = 1001;
    private static final int CHECK_PAY_RESULT = 1002;
    private static final int SHOW_PAY_QR_SCAN = 1003;
    private static final int CHECK_SSO = 1004;
    private static final int CHECK_PAY_ERROR_MAX = 1005;
    private static final int CHECK_ORDER_SUCCESS = 1006;
    private static final int LOGIN_STATUS_CHECK = 1007;
    /**
     * Delay in milliseconds between SSO login polls, used directly rather than scaled like the
     * second-based intervals below.
     */
    private static final int CHECK_POLL_SID_TIME = 5000;

    /**
     * Request beans are created once in the constructor and reused for every poll request of their
     * kind.
     */
    private SsoGetBean mSsoGetBean = new SsoGetBean();
    private SsoGetParam mSsoGetParam;
    private OrderSuccessBean mOrderSuccessBean = new OrderSuccessBean();
    private QueryPayByUuidBean mPayByUuidBean = new QueryPayByUuidBean();
    private SidOrderBean mSidOrderBean = new SidOrderBean();

    /**
     * Set first by the order-id poll, then replaced by the first paid order and later by the
     * order-status reply; stopPayPoll clears it to null.
     */
    private String mOrderId;
    private String mSid;
    /**
     * Suffix appended to every exception report so each report carries the session id.
     */
    private String mReportSidString;
    private String mRefreshType;
    /**
     * Intervals are in seconds and are multiplied by 1000 when scheduling; setDefaultPolicy may
     * replace these defaults.
     */
    private int mInterval = 3;
    private int mOrderInterval = 5;
    private int mOrderStatusInterval = 3;
    /**
     * Limit on payment-status replies that do not show a paid order before the listener is told
     * the maximum was reached.
     */
    private int mMaxTimes = 50;
    /**
     * Order-status retries allowed and consecutive payment-status request failures tolerated;
     * setDefaultPolicy does not read these, so they keep 10 and 5.
     */
    private int mOrderMaxTimes = 10;
    private int mMaxWrongTimes = 5;
    private int mOrderSuccessCount;
    private int mPayResultCount;
    private long mPaySuccessTime;
    /**
     * Gate checked by the handler and by most success callbacks; replies that arrive after
     * stopPayPoll are dropped through it.
     */
    private boolean isPolling = false;
    /**
     * Consecutive payment-status request failures; any successful reply resets it to 0.
     */
    private int mPayWrongNum = 0;
    /**
     * Not reset by stopPayPoll, so the customer-info refresh happens at most once per manager
     * instance.
     */
    private boolean hasRefresh = false;

    private IPayStatusListener mCallBack;
    /**
     * Held weakly so the manager does not keep the context alive; every get() may return null once
     * the context is collected.
     */
    private WeakReference<Context> mContext;

    /**
     * The report suffix is built from sid here, so it is fixed for the manager's lifetime.
     * setDefaultPolicy runs last because it reads settings through the context stored just above.
     */
    public PayPollManager(IPayStatusListener listener, String sid, Context context) {
        mCallBack = listener;
        mSid = sid;
        mReportSidString = " sid : " + mSid;
        mContext = new WeakReference<>(context);
        // A JuSysException from bean creation is only printed; construction continues.
        try {
            mSsoGetBean.onCreate(context);
            mOrderSuccessBean.onCreate(context);
            mPayByUuidBean.onCreate(context);
            mSidOrderBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // Loads the poll intervals and the maximum count from settings, replacing any zero value
        // with the built-in default.
        setDefaultPolicy();
    }

    /**
     * Bound to the main looper, so every scheduled step and every listener call made from here
     * runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            LogUtil.d(TAG, "handler isPolling is ", isPolling);
            // Messages still queued after polling stopped are discarded without running their
            // step.
            if (!isPolling) {
                return;
            }
            super.handleMessage(msg);
            if (msg != null) {
                int status = msg.what;
                switch (status) {
                    case CHECK_PAY_SID:
                        startSidPoll(mContext.get());
                        break;
                    case CHECK_PAY_RESULT:
                        startPayStatuesPoll(mContext.get());
                        break;
                    // Payment-status poll reported the QR code as scanned; the listener is told,
                    // and the status poll keeps running separately.
                    case SHOW_PAY_QR_SCAN:
                        updateCustomerInfo();
                        if (mCallBack != null)
                            mCallBack.onPayQRScan(mOrderId, mSid);
                        break;
                    case CHECK_SSO:
                        startPoolSSO();
                        break;
                    // Sent after more than mMaxWrongTimes consecutive payment-status request
                    // failures. The message depends on whether the network is reachable, and no
                    // further status poll is scheduled.
                    case CHECK_PAY_ERROR_MAX:
                        if (mCallBack != null) {
                            if (!RightsUtils.isNetworkAvailable(mContext.get()))
                                mCallBack.onPayError(mOrderId, mSid, "您的网络未连接，请连接网络后重试！");
                            else
                                mCallBack.onPayError(mOrderId, mSid, "服务器开小差了，请稍后重试！");
                        }
                        break;
                    case CHECK_ORDER_SUCCESS:
                        startPayOrderStatuesPoll();
                        break;
                    // Sent one second after SSO reports a login. Any delayed order-id poll is
                    // replaced by an immediate one, and then the listener is notified.
                    case LOGIN_STATUS_CHECK:
                        handler.removeMessages(CHECK_PAY_SID);
                        handler.sendEmptyMessage(CHECK_PAY_SID);
                        if (mCallBack != null)
                            mCallBack.onLogin(mSid);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Refreshes only when customer info exists but its mobile phone is empty.
     */
    private void updateCustomerInfo() {
        // 手机号为空时只刷新一次用户信息
        AccountCustomerInfo customerInfo = RightsAccountApi.getInstance().getCustomerInfo();
        if (customerInfo != null && TextUtils.isEmpty(customerInfo.getMobilePhone()) && !hasRefresh) {
            hasRefresh = true;
            RightsAccountApi.getInstance().refreshCustomerInfo();
        }
    }

    /**
     * Stored only; nothing shown in this class reads it.
     */
    public void setRightsRefreshType(String type) {
        mRefreshType = type;
    }

    @Override
    public void startPoll() {
        // Clears the order id, the success time, the counters and every pending message, so a restart begins
        // with a clean state.
        stopPayPoll();
        // Set after stopPayPoll, which cleared it, so the handler and the callbacks accept work
        // again.
        isPolling = true;
        // Records globally which session id is being polled; exitPollManager clears it with an
        // empty string.
        RightsUtils.setPollingSid(mSid);
        // A logged-out account must first wait for SSO to report a login. That step later reaches
        // startSidPoll through LOGIN_STATUS_CHECK.
        if (!RightsAccountApi.getInstance().isHiLogin()) {
            startPoolSSO();
        } else {
            startSidPoll(mContext.get());
        }
    }

    /**
     * The context is only handed on to startPayStatuesPoll. A failed or non-successful reply
     * retries every mOrderInterval seconds, 5 by default, with no retry limit.
     */
    private void startSidPoll(Context context) {
        LogUtil.i(TAG, "startSidPoll start");
        // Without a session id the chain ends here and nothing is rescheduled.
        if (TextUtils.isEmpty(mSid)) {
            LogUtil.e(TAG, "mSid is illegal");
            return;
        }
        SidOrderParam sidOrderParam = new SidOrderParam(mSid);
        mSidOrderBean.request2(sidOrderParam, new AbsRequestBean.ICallback<SidPollResponse>() {
            @Override
            public void onSuccess(SidPollResponse data) {
                if (!isPolling) {
                    return;
                }
                // A successful reply replaces any earlier order id and moves straight to the
                // payment-status poll.
                if (data != null && data.isSuccess()) {
                    LogUtil.d(TAG, "pre orderid:", mOrderId, "SidPollResponse :", data);
                    mOrderId = data.orderId;
                    RightsReportManager.reportException("081", "048", "orderId : " + mOrderId + mReportSidString);
                    startPayStatuesPoll(context);
                } else {
                    // Removing before sending keeps at most one pending order-id poll in the
                    // queue.
                    handler.removeMessages(CHECK_PAY_SID);
                    handler.sendEmptyMessageDelayed(CHECK_PAY_SID, mOrderInterval * 1000);
                }
            }

            // Unlike onSuccess, this path does not check isPolling. A message it schedules after a
            // stop is still dropped by the handler.
            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception error) {
                handler.removeMessages(CHECK_PAY_SID);
                handler.sendEmptyMessageDelayed(CHECK_PAY_SID, mOrderInterval * 1000);
                RightsReportManager.reportException("081", "049", mReportSidString);
            }
        });
    }

    /**
     * Queries by session id, not by order id. A reply that is not a paid order counts toward
     * mMaxTimes, and a failed request counts toward mMaxWrongTimes.
     */
    @Override
    public void startPayStatuesPoll(Context context) {
        LogUtil.i(TAG, "startPayStatuesPoll maxTimes is ", mMaxTimes);
        QueryPayByUuidParam queryPayByUuidParam = new QueryPayByUuidParam(mSid);
        mPayByUuidBean.request2(queryPayByUuidParam, new AbsRequestBean.ICallback<PayStatusResponse>() {
            @Override
            public void onSuccess(PayStatusResponse data) {
                if (!isPolling) {
                    return;
                }
                // A reply of any content clears the consecutive-failure count and counts toward
                // mMaxTimes.
                mPayWrongNum = 0;
                mPayResultCount++;
                if (data != null && data.response != null) {
                    // Paid: the first entry of paySucOrders becomes the order id. The elapsed-time
                    // clock starts here and is reported when rights arrive.
                    if (data.response.isSuccess() && data.response.isPaySuccess()) {
                        LogUtil.d(TAG, "startPayStatuesPoll pay sucess");
                        if (data.response.paySucOrders != null && data.response.paySucOrders.size() > 0) {
                            mOrderId = data.response.paySucOrders.get(0);
                            RightsReportManager.reportException("081", "050",
                                    "orderId : " + mOrderId + mReportSidString);
                            mPaySuccessTime = SystemClock.elapsedRealtime();
                            startPayOrderStatuesPoll();
                        } else {
                            // Posted so the listener hears about a paid reply with no orders on
                            // the main thread; polling is not rescheduled after it.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCallBack != null) {
                                        mCallBack.onPayError(mOrderId, mSid, "订单结果异常");
                                    }
                                }
                            });
                            RightsReportManager.reportException("081", "051",
                                    "payStatusBean : " + data.response + mReportSidString);
                        }
                    } else {
                        if (data.response.isSuccess()) {
                            // A scan notice does not end this step; dealPayStatusDataFailure below
                            // still schedules the next status poll.
                            if (data.response.isQrScan()) {
                                handler.removeMessages(SHOW_PAY_QR_SCAN);
                                handler.sendEmptyMessage(SHOW_PAY_QR_SCAN);
                            }
                        }
                        dealPayStatusDataFailure();
                    }
                } else {
                    dealPayStatusDataFailure();
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception error) {
                RightsReportManager.reportException("081", "053",
                        "orderId : " + mOrderId + mReportSidString);
                dealPayStatusFailure();
            }
        });
    }

    /**
     * With the defaults of 50 replies every 3 seconds, the listener gets onPayMaxPollTimes after
     * about 150 seconds plus request time.
     */
    private void dealPayStatusDataFailure() {
        // The count resets only when a callback exists. In either case, no further status poll is
        // scheduled from this branch.
        if (mPayResultCount >= mMaxTimes) {
            if (mCallBack != null) {
                mPayResultCount = 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBack.onPayMaxPollTimes(mOrderId, mSid);
                    }
                });
            }
            RightsReportManager.reportException("081", "052",
                    "orderId : " + mOrderId + mReportSidString);
        } else {
            // Only one pending status poll is kept, so two replies can never double the polling
            // rate.
            if (handler.hasMessages(CHECK_PAY_RESULT)) {
                handler.removeMessages(CHECK_PAY_RESULT);
            }
            handler.sendEmptyMessageDelayed(CHECK_PAY_RESULT, mInterval * 1000);
        }
    }

    /**
     * Counts consecutive request failures only; non-paid replies are handled by
     * dealPayStatusDataFailure.
     */
    private void dealPayStatusFailure() {
        mPayWrongNum++;
        // Strictly greater than: with mMaxWrongTimes 5, failures one to five retry after mInterval
        // seconds and the sixth raises CHECK_PAY_ERROR_MAX.
        if (mPayWrongNum > mMaxWrongTimes) {
            mPayWrongNum = 0;
            RightsReportManager.reportException("081", "054",
                    "orderId : " + mOrderId + mReportSidString);
            handler.removeMessages(CHECK_PAY_ERROR_MAX);
            handler.sendEmptyMessage(CHECK_PAY_ERROR_MAX);
        } else {
            handler.removeMessages(CHECK_PAY_RESULT);
            handler.sendEmptyMessageDelayed(CHECK_PAY_RESULT, mInterval * 1000);
        }
    }

    /**
     * Sends the session id with the order id found by the status poll. Each reply or failure
     * raises mOrderSuccessCount before it is compared to mOrderMaxTimes.
     */
    private void startPayOrderStatuesPoll() {
        LogUtil.i(TAG, "startPayOrderStatuesPoll maxTimes is ", mOrderMaxTimes);
        OrderSuccessParam orderSuccessParam = new OrderSuccessParam(mSid, mOrderId);
        mOrderSuccessBean.request2(orderSuccessParam, new AbsRequestBean.ICallback<PayOrderStatusBean>() {
            @Override
            public void onSuccess(PayOrderStatusBean data) {
                if (!isPolling) {
                    return;
                }
                LogUtil.d(TAG, "mOrderSuccessBean success callback");
                String hallId = "";
                mPayWrongNum = 0;
                // Raised before checking the reply; a match then resets it to 0.
                mOrderSuccessCount++;
                // A match needs resultCode 0 and a non-empty orderId. The reply's hallId is then
                // passed on with isMatch true.
                if (data != null && data.resultCode == 0 && !TextUtils.isEmpty(data.orderId)) {
                    LogUtil.d(TAG, "startPayOrderStatuesPoll sync sucess");
                    mOrderId = data.orderId;
                    hallId = data.hallId;
                    mOrderSuccessCount = 0;
                    RightsReportManager.reportException("081", "055",
                            "orderId : " + mOrderId + mReportSidString);
                    getOrderSuccess(hallId, true);
                } else {
                    // With mOrderMaxTimes 10, replies counted 1 to 10 retry every
                    // mOrderStatusInterval seconds. The 11th unmatched reply stops and reports an
                    // unmatched order.
                    if (mOrderSuccessCount <= mOrderMaxTimes) {
                        handler.removeMessages(CHECK_ORDER_SUCCESS);
                        handler.sendEmptyMessageDelayed(CHECK_ORDER_SUCCESS, mOrderStatusInterval * 1000);
                    } else {
                        // The unmatched path passes mOrderId as the first argument, so info.hallId
                        // then holds the order id.
                        getOrderSuccess(mOrderId, false);
                    }
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception error) {
                // Request failures share the same counter and limit as unmatched replies.
                if (!isPolling) {
                    return;
                }
                LogUtil.d(TAG, "mOrderSuccessBean success onFailure");
                RightsReportManager.reportException("081", "056",
                        "error : " + (error == null ? "network is error" : error.getMessage()) + mReportSidString);
                mPayWrongNum = 0;
                mOrderSuccessCount++;
                if (mOrderSuccessCount <= mOrderMaxTimes) {
                    handler.removeMessages(CHECK_ORDER_SUCCESS);
                    handler.sendEmptyMessageDelayed(CHECK_ORDER_SUCCESS, mOrderStatusInterval * 1000);
                } else {
                    getOrderSuccess(mOrderId, false);
                }
            }
        });
    }

    /**
     * Completes the chain whether or not the order matched. The refresh broadcast below is sent
     * right away, without waiting for the rights callback.
     */
    private void getOrderSuccess(final String hallId, final boolean isMatch) {
        RightsAssistantUtil.getInstance().getRightsAfterBuyed("",
                2, new ICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtil.i(TAG, "getRightsAfterBuyed success");
                        if (mCallBack != null) {
                            PayPollInfo info = new PayPollInfo();
                            info.hallId = hallId;
                            info.orderSuccess = isMatch;
                            info.orderId = mOrderId;
                            info.sid = mSid;
                            // Elapsed time since the payment was first seen. mPaySuccessTime is 0
                            // if stopPayPoll ran in between.
                            RightsReportManager.reportException("081", "057",
                                    "time : " + (SystemClock.elapsedRealtime() - mPaySuccessTime));
                            mCallBack.onHiPaySuccess(info);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        LogUtil.i(TAG, "getRightsAfterBuyed failure");
                        if (mCallBack != null) {
                            // A null info tells the listener that fetching rights failed after
                            // payment.
                            mCallBack.onHiPaySuccess(null);
                        }
                    }
                }
        );

        // Skipped once the context has been collected, because both the package name and
        // sendBroadcast need it.
        if (mContext != null && mContext.get() != null) {
            // 发广播刷新权益
            Intent intent = new Intent();
            intent.setAction("com.ju.third.rights.refresh");
            intent.putExtra("originPackage", mContext.get().getPackageName());
            mContext.get().sendBroadcast(intent);
        }
    }

    /**
     * Reruns every 5000 ms until the reply has resultCode 0 and exists equal to "T"; there is no
     * retry limit.
     */
    private void startPoolSSO() {
        LogUtil.i(TAG, "startPoolSSO start");
        // Built once on first use with the device id, the sign-on UUID and the session id, then
        // reused for every later SSO poll.
        if (mSsoGetParam == null)
            mSsoGetParam = new SsoGetParam(DeviceAbility.INFO.getDeviceId(mContext.get()), SignonProviderHelper.getInstance().getUUID(), mSid);
        mSsoGetBean.request2(mSsoGetParam, new AbsRequestBean.ICallback<SsoGetReply>() {
            @Override
            public void onSuccess(SsoGetReply ssoGetReply) {
                if (!isPolling) {
                    return;
                }
                // A login has been reported: the SSO is loaded. The order-id poll is then
                // triggered through LOGIN_STATUS_CHECK after one second rather than at once.
                if (ssoGetReply != null && ssoGetReply.getResultCode() == 0 && "T".equals(ssoGetReply.exists)) {
                    LogUtil.i(TAG, "startPoolSSO onNext");
                    AccountInfoManager.getInstance().getSSO();
                    if (handler.hasMessages(LOGIN_STATUS_CHECK))
                        handler.removeMessages(LOGIN_STATUS_CHECK);
                    // Removing first keeps a single pending login check even if several SSO
                    // replies arrive close together.
                    handler.sendEmptyMessageDelayed(LOGIN_STATUS_CHECK, 1000);
                    RightsReportManager.reportException("081", "046", mReportSidString);
                } else {
                    handler.removeMessages(CHECK_SSO);
                    // A non-login reply and a request failure both retry after the same fixed
                    // delay.
                    handler.sendEmptyMessageDelayed(CHECK_SSO, CHECK_POLL_SID_TIME);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception error) {
                LogUtil.i(TAG, "login polling error");
                RightsReportManager.reportException("081", "047",
                        "error is : " + (error == null ? "network is error" : error.getMessage()) + mReportSidString);
                handler.removeMessages(CHECK_SSO);
                handler.sendEmptyMessageDelayed(CHECK_SSO, CHECK_POLL_SID_TIME);
            }
        });
    }

    /**
     * Each value is read in seconds or counts, with its default. Zero is treated as unset and
     * replaced, so "interval" 0 becomes 3.
     */
    private void setDefaultPolicy() {
        mInterval = RightsUtils.getIntValue(mContext.get(), "interval", 3);
        if (mInterval == 0)
            mInterval = 3;
        mOrderInterval = RightsUtils.getIntValue(mContext.get(), "orderInterval",5);
        if (mOrderInterval == 0)
            mOrderInterval = 5;
        mOrderStatusInterval = RightsUtils.getIntValue(mContext.get(), "orderStatusInterval", 3);
        if (mOrderStatusInterval == 0)
            mOrderStatusInterval = 3;
        mMaxTimes = RightsUtils.getIntValue(mContext.get(), "maxTimes", 50);
        if (mMaxTimes == 0)
            mMaxTimes = 50;
        LogUtil.d(TAG, "mInterval is ", mInterval, " mOrderInterval is ", mOrderInterval, " mOrderStatusInterval is ", mOrderStatusInterval, " mMaxTimes is ", mMaxTimes);
    }

    /**
     * Leaves mSid, the report suffix and hasRefresh untouched, so the same manager can be
     * restarted for the same session.
     */
    @Override
    public void stopPayPoll() {
        LogUtil.d(TAG, "stopPayPoll");
        isPolling = false;
        mOrderId = null;
        mPaySuccessTime = 0;
        mPayResultCount = 0;
        mOrderSuccessCount = 0;
        mPayWrongNum = 0;
        // A null token removes every pending message and posted Runnable, including listener calls
        // posted but not yet run.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPolling() {
        LogUtil.d(TAG, "isPolling :", isPolling);
        return isPolling;
    }

    /**
     * Also clears the global polling session id, which stopPayPoll alone leaves set.
     */
    @Override
    public void exitPollManager() {
        stopPayPoll();
        RightsUtils.setPollingSid("");
    }
}
