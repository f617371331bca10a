/*
 * Polls a payment's status until it reaches a final outcome or a retry limit. run() loads the
 * polling policy, either from the HiTVWalletDataManage cache or through getPollPolicy, then queues
 * the first CHECK_PAY_RESULT after delay seconds. Each CHECK_PAY_RESULT sends an async status
 * query, and both of its callbacks post CHECK_PAY_RESULT_RESULT back to cHandler on the main
 * looper. That message goes to dealSuccess or dealError, which either queue another query after
 * interval seconds or end polling with a dialog or error through PayActivityContract. The counters
 * pollNum and wrongNum carry across rounds, and stopPoll halts the cycle through stopHandler.
 */
package com.ju.component.rights.ui.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.component.rights.baseui.R;
import com.ju.component.rights.ui.contract.PayActivityContract;
import com.ju.component.rights.ui.entity.PayStatusBean;
import com.ju.component.rights.ui.entity.PayStatusResponse;
import com.ju.component.rights.ui.entity.PollPolicyReply;
import com.ju.component.rights.ui.entity.PollPolicyResponse;
import com.ju.component.rights.ui.netParam.EntrustPaidParam;
import com.ju.component.rights.ui.netParam.PollPolicyParam;
import com.ju.component.rights.ui.netParam.QueryPayStatusParam;
import com.ju.component.rights.ui.netbean.EntrustPaidBean;
import com.ju.component.rights.ui.netbean.PollPolicyBean;
import com.ju.component.rights.ui.netbean.QueryPayStatusBean;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

/**
 * Only run() executes on this thread. Every polling step after it runs on the main looper through
 * cHandler or in the network callbacks.
 */
public class CheckPollResultExecutor extends JuThread {
    private final String TAG = "PayActivity";
    private static final int CHECK_PAY_RESULT = 1001;//调用checkPayResult轮询
    private static final int CHECK_PAY_RESULT_RESULT = 1002;//处理支付查询结果

    private EntrustPaidBean mAutoPayBean = new EntrustPaidBean();//自动代扣支付状态查询
    private QueryPayStatusBean mPayStatusBean = new QueryPayStatusBean();//支付状态查询
    private PollPolicyBean mPollPolicyBean = new PollPolicyBean();//轮询策略
    private PollPolicyReply mPollPolicyReply;//请求轮询策略返回


    /**
     * These starting values are replaced before the first poll, either by the cached policy in
     * run() or by setDefaultPolicy/the fetched reply. delay and interval are seconds and are
     * multiplied by 1000 when scheduling.
     */
    private int delay = 10;//延迟轮询时间
    private int interval = 10;//轮询间隔
    private int maxTimes = 50;//最大轮询次数
    private Activity mPayActivity;
    /**
     * One counter is shared by three paths: unknown statuses in dealSuccess, dealError, and
     * replies carrying errordesc. Each path compares it against its own limit.
     */
    private int wrongNum = 0;//轮询结果失败次数
    /**
     * Counts only pending rounds (wait or QR scan), and is checked against maxTimes.
     */
    private int pollNum = 0;//轮询支付结果次数
    /**
     * Set only by stopPoll. The handler checks it so that replies already in flight are ignored
     * after stopping.
     */
    private boolean stopHandler = false;
    private String tradeNum;
    private int mFlowType;
    private String mSubTradeNo;
    private PaymentDao mPaymentDao;//本地支付表操作
    /**
     * Replaced only when a reply arrives with a non-null body. After a failed or empty query the
     * previous value stays and is evaluated again.
     */
    private PayStatusBean mPollOrderQueryResult;//轮询支付状态返回结果
    private HiTVWalletDataManage mApp;
    private String pollArriveMaxText = "\u672a\u67e5\u8be2\u5230\u652f\u4ed8\u7ed3\u679c\uff0c\u662f\u5426\u7ee7\u7eed\u7b49\u5f85";//轮询超过最大次数提示
    private PayActivityContract mPayActivityContract;

    /**
     * Both counters start at zero for each new executor. A JuSysException from a bean's onCreate
     * is only printed, and construction continues.
     */
    public CheckPollResultExecutor(final Activity activity, final PayActivityContract activityContract, final int payFlow, final String suNo, final String tradeNoo, final String tName) {
        super(tName);
        mPayActivity = activity;
        mFlowType = payFlow;
        mSubTradeNo = suNo;
        tradeNum = tradeNoo;
        stopHandler = false;
        wrongNum = 0;
        pollNum = 0;
        mPayActivityContract = activityContract;
        mPaymentDao = PaymentDao.getInstance();
        try {
            mAutoPayBean.onCreate(activity);
            mPayStatusBean.onCreate(activity);
            mPollPolicyBean.onCreate(activity);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理支付结果成功
     */
    private void dealSuccess() {
        // The raw order status is reported first. It is then overwritten with "TRADE_SUCCESS" when
        // the payment succeeded.
        mPayActivityContract.setActivityResult(mPollOrderQueryResult.orderStatus + "");
        if (mPollOrderQueryResult.isPaySuccess()) {
            mPayActivityContract.setActivityResult("TRADE_SUCCESS"); // “TRADE_SUCCESS” 交易成功
            mPayActivityContract.showSuccessDialog();
        } else if (mPollOrderQueryResult.isWait() || mPollOrderQueryResult.isQrScan()) {
            if (mPollOrderQueryResult.isQrScan()) {
                mPayActivityContract.showSandeIndication();
            }
            pollNum++;
            // With maxTimes 50, the 51st pending reply shows the dialog and queues nothing more,
            // so polling ends there.
            if (pollNum > maxTimes) {
                mPayActivityContract.showPollDialog(pollArriveMaxText);
            } else {
                //仍在支付中则继续查询
                cHandler.sendEmptyMessageDelayed(CHECK_PAY_RESULT, interval * 1000);
            }
        } else {
            // Any other status counts as wrong. Because the counter is shared, earlier query
            // errors also count toward maxTimes here.
            wrongNum++;
            if (wrongNum > maxTimes) {
                mPayActivityContract.setActivityResult("ERROR");
                Bundle b = new Bundle();
                b.putString("interName", "checkPayResult");
                b.putString("orderStatus", mPollOrderQueryResult.orderStatus + "");
                // The bundle passes the interface name and the raw order status along with the
                // failure text.
                mPayActivityContract.showError(b, mPayActivity.getResources().getString(R.string.rights_my_pay_failed));
            } else {
                //查询失败则重新进行查询
                cHandler.sendEmptyMessageDelayed(CHECK_PAY_RESULT, interval * 1000);
            }

        }
    }

    /**
     * 处理支付查询中发生错误的情况
     */
    private void dealError() {
        wrongNum++;//错误次数增加
        // The sixth counted failure (wrongNum 6 > 5) stops rescheduling. The dialog text then
        // depends on whether the network is reachable.
        if (wrongNum > 5) {
            if (!PayUtil.isNetworkAvailable(mPayActivity)) {
                mPayActivityContract.showPollDialog("\u60a8\u7684\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u91cd\u8bd5\uff01");
            } else {
                mPayActivityContract.showPollDialog("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
            }
        } else {
            //查询失败则重新进行查询
            cHandler.sendEmptyMessageDelayed(CHECK_PAY_RESULT, interval * 1000);
        }

    }

    /**
     * Bound to the main looper, so every handling step and the counters it updates run on the UI
     * thread.
     */
    private Handler cHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Connectivity is checked before each message. When offline, it shows an error and
            // queues nothing, so polling halts until something else starts it again.
            if (!PayUtil.isNetworkAvailable(mPayActivity)) {
                Bundle bundle = new Bundle();
                bundle.putString("interName", "checkPayResult");
                mPayActivityContract.showError(bundle, "\u60a8\u7684\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u91cd\u8bd5\uff01");
            } else {
                switch (msg.what) {
                    case CHECK_PAY_RESULT:
                        PayLog.d("PayActivity", "stopHandler = " + stopHandler);
                        if (!stopHandler) {
                            PayLog.d("PayActivity", "CHECK_PAY_RESULT===");
                            checkPayResult(mPayActivity);
                        }
                        break;
                    case CHECK_PAY_RESULT_RESULT:
                        // A null result means no reply with a body has arrived yet. That case is
                        // handled as an error round.
                        if (!stopHandler && mPollOrderQueryResult != null) {
                            //轮询成功的情况下
                            LogUtil.d("PayActivity", "mPollOrderQueryResult =" + mPollOrderQueryResult.toString());
                            // A server error description takes precedence over the success check.
                            // The description becomes the activity result and is shown once more
                            // than five failures are counted.
                            if (mPollOrderQueryResult.errordesc != null) {
                                PayLog.d("PayActivity", "mPollOrderQueryResult.getErrorInfo() != null");
                                mPayActivityContract.setActivityResult(mPollOrderQueryResult.errordesc);
                                wrongNum++;
                                if (wrongNum > 5) {
                                    mPayActivityContract.showPollDialog(mPollOrderQueryResult.errordesc);
                                } else {
                                    //出错次数未超限时进行重新查询
                                    cHandler.sendEmptyMessageDelayed(CHECK_PAY_RESULT, interval * 1000);
                                }
                            } else if (mPollOrderQueryResult.isSuccess()) {
                                dealSuccess();
                            } else {
                                dealError();

                            }
                        } else {
                            if (!stopHandler) {
                                PayLog.d("PayActivity", "mPollOrderQueryResult == null");
                                dealError();
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Clearing the flag's queued messages is not enough on its own. A query already in flight
     * still posts CHECK_PAY_RESULT_RESULT, and the flag makes the handler ignore it.
     */
    public void stopPoll() {
        stopHandler = true;
        cHandler.removeMessages(CHECK_PAY_RESULT);
        cHandler.removeMessages(CHECK_PAY_RESULT_RESULT);
    }

    /**
     * 进行支付结果查询
     */
    private void checkPayResult(final Context context) {
        PayLog.d(TAG, "start to checkPayResult!!!!");
        // Flow type 3 queries by both trade number and sub-trade number. Every other flow queries
        // by trade number alone.
        if (mFlowType == 3) { // 自动代扣查询单个交易流水的支付状态
            EntrustPaidParam entrustPaidParam = new EntrustPaidParam(tradeNum, mSubTradeNo);
            mAutoPayBean.request2(entrustPaidParam, new AbsRequestBean.ICallback<PayStatusResponse>() {
                @Override
                public void onSuccess(PayStatusResponse response) {
                    if (response != null && response.response != null) {
                        mPollOrderQueryResult = response.response;
                    }
                    // Both callbacks post the same message so the handler alone decides whether to
                    // retry or finish.
                    cHandler.sendEmptyMessage(CHECK_PAY_RESULT_RESULT);
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    cHandler.sendEmptyMessage(CHECK_PAY_RESULT_RESULT);
                }
            });
        } else {
            QueryPayStatusParam payParam = new QueryPayStatusParam(tradeNum);
            mPayStatusBean.request2(payParam, new AbsRequestBean.ICallback<PayStatusResponse>() {
                @Override
                public void onSuccess(PayStatusResponse response) {
                    if (response != null && response.response != null) {
                        mPollOrderQueryResult = response.response;
                    }
                    cHandler.sendEmptyMessage(CHECK_PAY_RESULT_RESULT);
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    cHandler.sendEmptyMessage(CHECK_PAY_RESULT_RESULT);
                }
            });
        }
    }

    @Override
    public void run() {
        PayLog.d(TAG, "start checkpollresultThread!!!!!!!!!");
        // The policy read here is also where getPollPolicy stores its fetched values, so the
        // network fetch happens only while that store is empty.
        mApp = HiTVWalletDataManage.getInstance();
        if (mApp.checkPolicyIsEmpty()) {
            getPollPolicy(mPayActivity);
        } else {
            delay = mApp.getPollPolicy(5);
            interval = mApp.getPollPolicy(3);
            maxTimes = mApp.getPollPolicy(50);
            // For example, a cached delay of 5 queues the first query 5000 ms from now.
            cHandler.sendEmptyMessageDelayed(CHECK_PAY_RESULT, delay * 1000);
        }
    }

    /**
     * 获取轮询策略
     */
    private void getPollPolicy(final Context context) {
        // Defaults are set before the request, so a failed or rejected fetch still leaves usable
        // timing values.
        setDefaultPolicy();
        PollPolicyParam pollPolicyParam = new PollPolicyParam();
        mPollPolicyBean.request2(pollPolicyParam, new AbsRequestBean.ICallback<PollPolicyResponse>() {
            @Override
            public void onSuccess(PollPolicyResponse response) {
                if (response != null && response.response != null) {
                    mPollPolicyReply = response.response;
                    if (mPollPolicyReply != null && mPollPolicyReply.getErrorInfo() == null) {
                        // Values are applied only for resultCode "0". They are stored in the
                        // shared manager and also persisted under the keys that setDefaultPolicy
                        // reads next time.
                        if ("0".equals(mPollPolicyReply.getResultCode())) {
                            delay = mPollPolicyReply.getDelay();
                            interval = mPollPolicyReply.getInterval();
                            maxTimes = mPollPolicyReply.getMaxTimes();
                            mApp.setPollPolicy(interval, delay, maxTimes);
                            RightsUtils.setIntValue(mPayActivity, "interval", interval);
                            RightsUtils.setIntValue(mPayActivity, "delay", delay);
                            RightsUtils.setIntValue(mPayActivity, "maxTimes", maxTimes);
                        }
                    }
                }
                // The first query is queued after delay seconds whether or not the fetched values
                // were applied.
                cHandler.sendEmptyMessageDelayed(CHECK_PAY_RESULT, delay * 1000);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                cHandler.sendEmptyMessageDelayed(CHECK_PAY_RESULT, delay * 1000);
            }
        });
    }


    /**
     * 设置默认轮询策略
     */
    private void setDefaultPolicy() {

        // A stored interval of 0 (or none stored) means nothing was persisted yet, giving interval
        // 3, delay 5 and maxTimes 50. Otherwise all three persisted values are used.
        if (RightsUtils.getIntValue(mPayActivity, "interval", 0) == 0) {
            interval = 3;
            delay = 5;
            maxTimes = 50;
        } else {
            interval = RightsUtils.getIntValue(mPayActivity, "interval", 3);
            delay = RightsUtils.getIntValue(mPayActivity, "delay", 5);
            maxTimes = RightsUtils.getIntValue(mPayActivity, "maxTimes", 50);
        }
        PayLog.d("pollPolicy", "interval=" + interval + "delay=" + delay + "maxTimes=" + maxTimes);

    }


}
