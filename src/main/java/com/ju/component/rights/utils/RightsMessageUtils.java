/*
 * Handles pushed service messages for payments and logins. dealMessageAction keeps only type 3001,
 * parses the JSON on a pool thread and passes the entity to dealPayResult, which compares the
 * message sid with the current polling sid. A match sends price-difference messages out as an
 * EventBus event; a mismatch either starts an SSO fetch for login messages or, for pay-end
 * messages, refreshes user rights after an optional delay and then shows a toast or posts an
 * event. The last handled order id is kept statically to drop repeated pay-end messages.
 */
package com.ju.component.rights.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.eventbus.PriceDiffBus;
import com.ju.component.rights.ui.eventbus.VipMsgReceiveBus;
import com.ju.component.rights.ui.receiver.MessageServiceMsgEntity;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public class RightsMessageUtils {
    private static final String TAG = "RightsMessageUtils";

    private static final int SERVICE_MSG_TYPE_VOD = 3001;
    private static final int MSG_MOBILE_USER_LOGIN = 1;
    private static final int MSG_MOBILE_PAY_END = 2;

    private static final int MSG_PACKAGE_PRICE_DIFF = 4;

    /**
     * Order id of the last pay-end message acted on; a repeated non-empty id is ignored.
     */
    private static String sOrderId;

    /**
     * Main-looper handler, so delayed refreshes run on the UI thread while undelayed ones stay on
     * the pool thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Messages of any other type and empty content are ignored. Parsing and handling run on the
     * pool's executor, off the calling thread.
     */
    public static void dealMessageAction(final Context context, int msgType, final String messageContent) {
        if (msgType != SERVICE_MSG_TYPE_VOD) {
            return;
        }
        if (!TextUtils.isEmpty(messageContent)) {
            RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    MessageServiceMsgEntity messageScriptMsgBean = JsonUtil.parse(messageContent, MessageServiceMsgEntity.class);
                    dealPayResult(context, messageScriptMsgBean);
                }
            });
        }
    }

    private static void dealPayResult(final Context context, final MessageServiceMsgEntity messageEntity) {
        if (messageEntity == null || messageEntity.data == null) {
            return;
        }
        final String sid = messageEntity.data.sid;
        final String orderId = messageEntity.data.orderId;
        final int showToast = messageEntity.data.showToast;
        int fee = messageEntity.data.fee;
        final int goodsSourceId = messageEntity.data.goodsSourceId;
        final long delayTime = messageEntity.data.delaySeconds;
        LogUtil.i(TAG, "msgType is ", messageEntity.msgType);
        RightsReportManager.reportException("081", "058", "messageInfo : " + messageEntity);
        final String globalSid = RightsUtils.getPollingSid();
        LogUtil.i(TAG, "sid ", sid, " currentSid is ", globalSid,
                " showToast is ", showToast, " fee is ", fee);
        // While a polling sid exists, a pay-end message with showToast 0 is dropped before any
        // other handling.
        if (!TextUtils.isEmpty(globalSid) && (showToast == 0) && messageEntity.msgType == MSG_MOBILE_PAY_END) {
            return;
        }
        // Matching sids mean the message belongs to the current polling task; in this branch only
        // price-difference type 4 is acted on, and other types do nothing.
        if (!TextUtils.isEmpty(globalSid) && globalSid.equals(sid)) {
            //如果sid相同
            LogUtil.i(TAG, "has polling task with orderId ", orderId);
            dealPriceDiffMsg(messageEntity.msgType, messageEntity.data.priceDiffMsg,
                    messageEntity.data.resourceId, messageEntity.data.vipCode, messageEntity.data.customerId, fee,
                    goodsSourceId);
        } else {
            //如果sid不同
            LogUtil.i(TAG, "has not polling task with orderId ", orderId);
            if (messageEntity.msgType == MSG_MOBILE_USER_LOGIN) {
                // An SSO fetch is started only when no login polling is already running, so
                // repeated login messages do not stack requests.
                if (!RightsAccountApi.getInstance().isLoginPolling()) {
                    LogUtil.i(TAG, "start getSSO");
                    RightsAccountApi.getInstance().getSSO();
                }
            } else if (messageEntity.msgType == MSG_MOBILE_PAY_END) {
                LogUtil.i(TAG, "mOrderId is ", sOrderId);
                // A second pay-end with the same non-empty order id returns here. The id is
                // recorded before the refresh runs, even a delayed one, and an empty order id is
                // never treated as a repeat.
                if (!TextUtils.isEmpty(orderId) && orderId.equals(sOrderId)) {
                    return;
                }
                sOrderId = orderId;
                if (delayTime > 0) {
                    Runnable delayTask = new Runnable() {
                        @Override
                        public void run() {
                            refreshUserRights(context, messageEntity, showToast, globalSid, sid);
                        }
                    };
                    // delaySeconds is converted to milliseconds, so 3 becomes a 3000 ms delay.
                    sHandler.postDelayed(delayTask, delayTime * 1000);
                } else {
                    refreshUserRights(context, messageEntity, showToast, globalSid, sid);
                }
            }
        }
    }

    private static void dealPriceDiffMsg(int msgType, String priceDiffMsg, String resourceId,
                                         String vipCode, String customerId, int fee, int goodsSourceId) {
        if (msgType == MSG_PACKAGE_PRICE_DIFF) {
            // A fixed default text replaces an empty price-difference message before the event is
            // built.
            if (TextUtils.isEmpty(priceDiffMsg)) {
                priceDiffMsg = "抱歉，当前为指定用户专属价\n将为您展示您的专属优惠";
            }
            PriceDiffBus priceDiffBus = new PriceDiffBus(resourceId, vipCode, customerId, priceDiffMsg);
            priceDiffBus.fee = fee;
            priceDiffBus.goodsSourceId = goodsSourceId;
            EventBus.getDefault().post(priceDiffBus);
        }
    }

    private static void refreshUserRights(final Context context, final MessageServiceMsgEntity messageEntity, final int showToast,
                                          final String globalSid, final String sid) {
        if (messageEntity == null) {
            return;
        }
        final String resourceId = messageEntity.data.resourceId;
        final String orderId = messageEntity.data.orderId;
        final String title = messageEntity.data.title;
        final String productCode = messageEntity.data.productCode;
        final String resourceType = messageEntity.data.resourceType;
        // On success with showToast 1, a polling sid that differs from the message sid posts a
        // VipMsgReceiveBus event, while no polling sid shows a toast of the title plus a fixed
        // success suffix with duration 3500. Failures are only logged.
        RightsAssistantUtil.getInstance().getRightsAfterBuyed("", 2, new ICallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.i(TAG, "getRightsAfterBuyed");
                if (showToast == 1) {
                    if (!TextUtils.isEmpty(globalSid) && !globalSid.equals(sid)) {
                        EventBus.getDefault().post(new VipMsgReceiveBus(sid, resourceId, orderId, title, resourceType, productCode));
                    }
                    if (TextUtils.isEmpty(globalSid)) {
                        ToastHelper.cancelToast();
                        ToastHelper.makeText(context, title + "支付成功", 3500).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.i(TAG, "getRightsAfterBuyed failure");
            }
        });
    }
}
