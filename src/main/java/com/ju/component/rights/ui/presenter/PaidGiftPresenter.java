/*
 * Drives the screen shown after a paid order that may carry a gift: it reads the gift and order
 * data from a Bundle, picks the plain or entity result view, and claims a gift through one network
 * bean. For entity gifts it builds an address-form link, tries to shorten it, renders it as a QR
 * bitmap and then polls a second bean until the gift is reported as obtained. All view calls go
 * through a main-looper Handler, which also carries the delayed poll message. isPolling and mCount
 * are shared by the poll cycle, and stopPoll or destroy end it by clearing the flag and the
 * Handler queue.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.contract.PaidResultContract;
import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;
import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.netParam.GiftGetParam;
import com.ju.component.rights.ui.netParam.GiftPollingParam;
import com.ju.component.rights.ui.netbean.GiftGetBean;
import com.ju.component.rights.ui.netbean.GiftPollingBean;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaidGiftPresenter implements PaidResultContract.IBasePaidGiftPresenter {
    private static final String TAG = "PaidGiftPresenter";
    /**
     * The only message type; handleMessage ignores any other value.
     */
    private static final int MSG_GIFT_POLLING = 1;

    private Context mContext;
    private PaidResultContract.IPaidGiftView mPaidResultGiftView;
    private GiftGetBean mGiftGetBean = new GiftGetBean();
    private GiftPollingBean mGiftPollingBean = new GiftPollingBean();

    private String mGiftId;
    private String mGiftType;
    private String mGiftUniqueId;
    protected String mResourceId;
    protected String mResourceType;
    protected String mResourceName;
    protected String mOrderId;
    protected String mSid;
    private int mCount;
    /**
     * With a 5000 ms delay, 1000 retries keep polling for about 5000 seconds (roughly 83 minutes)
     * before the retry dialog appears.
     */
    private int mMaxRetries = 1000;
    private int mRetryDelayMillis = 5 * 1000;
    private boolean isPolling;


    /**
     * Bound to the main looper, so posted runnables and the poll message run on the main thread
     * whatever thread the network callbacks use.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A poll message that was already queued when stopPoll or destroy cleared the flag is
            // dropped here.
            if (!isPolling) {
                return;
            }

            switch (msg.what) {
                case MSG_GIFT_POLLING:
                    if (mCount < mMaxRetries) {
                        mCount++;
                        startPoll();
                    } else {
                        // The counter is reset before the dialog so that a later startPoll gets
                        // the full retry budget again.
                        mCount = 0;
                        if (null != mPaidResultGiftView) {
                            mPaidResultGiftView.showRetryPollDialog();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public PaidGiftPresenter(Context context, PaidResultContract.IPaidGiftView paidResultGiftView) {
        this.mContext = context;
        this.mPaidResultGiftView = paidResultGiftView;
        // A failed onCreate of either bean is only logged, and the presenter is still built.
        try {
            mGiftGetBean.onCreate(context);
            mGiftPollingBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Bundle arg) {
        if (arg == null) {
            LogUtil.e(TAG, "intput is null");
            return;
        }

        ActivityGiftInfoReply giftInfo = null;
        Serializable serializable = arg.getSerializable("giftInfo");
        if (serializable instanceof ActivityGiftInfoReply) {
            giftInfo = (ActivityGiftInfoReply) serializable;
            this.mGiftId = giftInfo.giftId;
            // giftType is kept as its decimal string, so a gift type of 8 becomes "8" in both
            // request params.
            this.mGiftType = String.valueOf(giftInfo.giftType);
            this.mGiftUniqueId = giftInfo.giftUniqueId;
        }
        // Missing resource and order keys become empty strings, never null.
        this.mResourceId = arg.getString("resourceId", "");
        this.mResourceType = arg.getString("resourceType", "");
        this.mResourceName = arg.getString("resourceName", "");
        this.mOrderId = arg.getString("orderId", "");

        // A missing or wrongly typed giftInfo, or a gift type of 0, falls back to the plain paid
        // result view, and the gift fields then stay null.
        if (giftInfo == null || giftInfo.giftType == 0) {
            LogUtil.e(TAG, "intput giftinfo is null");
            mPaidResultGiftView.showPaidResultView();
            return;
        }
        mPaidResultGiftView.showPaidEntityResultView();
    }

    @Override
    public void destroy() {
        isPolling = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getGiftResource(ActivityGiftInfoReply.Resource resource) {
        // The loading state is left to updateGiftResult, which both callbacks call, with null on
        // failure.
        mPaidResultGiftView.showLoading();
        GiftGetParam param = new GiftGetParam(mGiftId);
        param.giftType = mGiftType;
        param.giftUniqueId = mGiftUniqueId;
        String resourceId = mResourceId;
        String resourceType = mResourceType;
        // A chosen resource overrides the resource id and type stored by init for this request
        // only; the fields are not changed.
        if (null != resource) {
            resourceId = String.valueOf(resource.resourceId);
            resourceType = String.valueOf(resource.resourceType);
        }
        param.resourceId = resourceId;
        param.resourceType = resourceType;

        param.qua = PaymentTools.getTencentQua();
        param.tvid = PaymentTools.getTvIdWasu();
        param.youkuUUID = PaymentTools.getYouKuUUID();
        param.mgTvVersion = PaymentTools.getTvVersionMango();

        mGiftGetBean.request2(param, new AbsRequestBean.ICallback<GiftPollReply>() {
            @Override
            public void onSuccess(final GiftPollReply data) {
                // The view is updated even when data is null; the rights refresh and the report
                // below run on the callback's own thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPaidResultGiftView != null) {
                            mPaidResultGiftView.updateGiftResult(data);
                        }
                    }
                });
                updateRightsUtils(data);

                if (null != data) {
                    reportGiftGetMsg("gift get end", data.isGiftGetted());
                } else {
                    reportGiftGetMsg("gift get end return is null", false);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace httpTrace, Exception throwable) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPaidResultGiftView.updateGiftResult(null);
                    }
                });
                if (null != throwable) {
                    reportGiftGetMsg(throwable.toString(), false);
                } else {
                    reportGiftGetMsg("throwable is null", false);
                }
            }
        });
    }

    private void updateRightsUtils(GiftPollReply data) {
        // Only gift type 8 in the reply details triggers an immediate rights refresh; a null reply
        // or null details does nothing.
        if (null != data && data.details != null && data.details.giftType == 8) {
            LogUtil.i(TAG, "get gift success updateRightsUtils");
            RightsAssistantUtil.getInstance().getRightsNow("");
        }
    }

    @Override
    public void loadEntityQR() {
        // Stops any running poll first, so a reload never leaves two poll cycles queued.
        stopPoll();
        getShortUrl();
    }

    private void doSetEntityQR(String url) {
        // An empty URL stops the flow before polling starts, so no status is checked until
        // loadEntityQR runs again.
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "qr longUrl is null");
            return;
        }

        final Bitmap qr = makeQR(url);
        if (qr == null || mPaidResultGiftView == null) {
            LogUtil.e(TAG, "qr bitmap is null");
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPaidResultGiftView.showEntityQR(qr);
            }
        });
        // Polling starts only after a QR bitmap was made, so the gift status is checked only while
        // the user has a code to scan.
        startPoll();
    }

    private void getShortUrl() {
        HashMap<String, String> params = getShortUrlParams();
        // The "type" key is added only to the short-URL request; getLongQRUrl builds a fresh map
        // without it.
        params.put("type", "7");

        // The signed map is only a gate: a null result or one without a "Json" entry ends the flow
        // silently, and the request itself sends the unsigned params.
        Map<String, String> result = PaymentUtil.getSignParameters(params);
        if (result == null || result.get("Json") == null) {
            return;
        }

        RightsAccountApi.getInstance().longUrlToShortUrl(params, new ICallback<ShortUrlInfo>() {
            @Override
            public void onSuccess(ShortUrlInfo info) {
                if (info != null && !TextUtils.isEmpty(info.data)) {
                    LogUtil.d(TAG, "short url is ", info.data);
                    doSetEntityQR(info.data);
                } else {
                    doSetEntityQR(getLongQRUrl());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                doSetEntityQR(getLongQRUrl());
            }
        });
    }

    private Bitmap makeQR(String text) {
        if (mContext == null || TextUtils.isEmpty(text)) {
            LogUtil.e(TAG, "qr url is null");
            return null;
        }
        LogUtil.d(TAG, "url is ", text);
        // Both size values come from the same dimension, so the code is square, and the third
        // value comes from the smaller dimen_20 resource.
        int qrHWQRBase = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_390);
        int qrHW = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_390);
        int qrWWQR = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_20);

        Bitmap bitmap = null;
        try {
            bitmap = QrUtils.createQRCodeWithPadding(text, qrHW, qrHWQRBase, qrWWQR,
                    false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private HashMap<String, String> getShortUrlParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("productSaleDetailsId", mGiftId);
        params.put("resourceId", mGiftUniqueId);
        params.put("from", "winprize");
        params.put("version", "1.0");

        Map<String, String> shortParams = HttpCommonParam.getCommonParamsV2(mContext);

        // The access token is sent under the key "token" and removed from the common map, so
        // putAll does not add it a second time under its old name.
        String token = shortParams.get("accessToken");
        params.put("token", token);
        shortParams.remove("accessToken");
        // putAll runs last, so a common parameter with the same key as an earlier entry (for
        // example "version") overwrites it.
        params.putAll(shortParams);
        return params;
    }


    private String getLongQRUrl() {
        HashMap<String, String> params = getShortUrlParams();
        String urlPre = "https://common-web-page.example/addresstools/index.html#/user-submit?";
        StringBuilder stringBuilder = new StringBuilder();
        // HashMap key order is unspecified, so the query order can differ from call to call; for
        // example, {from=winprize, version=1.0} may become "from=winprize&version=1.0" or the
        // reverse.
        List<String> keys = new ArrayList<String>(params.keySet());
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // Null or empty values are left out of the query entirely, while keys are appended
            // without encoding.
            if (!TextUtils.isEmpty(value)) {
                try {
                    // UTF-8 is always supported, so the catch only keeps the compiler satisfied,
                    // and the raw value would be used.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                stringBuilder.append(stringBuilder.length() > 0 ? "&" : "").append(key)
                        .append("=").append(value);
            }
        }
        urlPre = urlPre + stringBuilder.toString();
        return urlPre;
    }

    private void startPoll() {
        isPolling = true;

        // Clears a pending delayed poll so this direct call does not also fire a second request
        // later.
        if (mHandler.hasMessages(MSG_GIFT_POLLING)) {
            mHandler.removeMessages(MSG_GIFT_POLLING);
        }

        GiftPollingParam param = new GiftPollingParam(mGiftUniqueId);
        param.giftType = String.valueOf(mGiftType);
        param.giftStatusFlag = "1";
        param.resourceId = mResourceId;
        param.resourceType = mResourceType;

        mGiftPollingBean.request2(param, new AbsRequestBean.ICallback<GiftPollReply>() {
            @Override
            public void onSuccess(final GiftPollReply data) {
                // A null reply or a gift not yet obtained schedules another try; only a confirmed
                // gift ends the cycle without a new message.
                if (data == null || !data.isGiftGetted()) {
                    restartPoll();
                    return;
                }

                // After success nothing is rescheduled, so polling ends here while isPolling stays
                // true.
                mCount = 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPaidResultGiftView.updateGiftResult(data);
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace httpTrace, Exception throwable) {
                restartPoll();
            }
        });
    }

    @Override
    public void stopPoll() {
        isPolling = false;
        if (mHandler.hasMessages(MSG_GIFT_POLLING)) {
            mHandler.removeMessages(MSG_GIFT_POLLING);
        }
        // Also drops posted view updates such as a pending showEntityQR or updateGiftResult.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void restartPoll() {
        if (mHandler.hasMessages(MSG_GIFT_POLLING)) {
            mHandler.removeMessages(MSG_GIFT_POLLING);
        }
        // Does not check isPolling; a stopped cycle's message is instead dropped in handleMessage.
        mHandler.sendEmptyMessageDelayed(MSG_GIFT_POLLING, mRetryDelayMillis);
    }

    private void reportGiftGetMsg(String errorMsg, boolean isSuccess) {
        // Produces a line such as
        // "orderId-<orderId>-sid-<sid>-giftId-<giftId>-giftUniqueId-<uniqueId>-msg-<text>-isSuccess-false";
        // null fields appear as "null".
        StringBuffer sb = new StringBuffer("orderId-");
        sb.append(mOrderId).append("-sid-").append(mSid);
        sb.append("-giftId-").append(mGiftId).append("-giftUniqueId-").append(mGiftUniqueId);
        sb.append("-msg-").append(errorMsg).append("-isSuccess-").append(isSuccess);
        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("098",
                "001", "reportGiftGetMsg", sb.toString(), null);
    }
}
