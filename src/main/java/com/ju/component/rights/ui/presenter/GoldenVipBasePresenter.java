/*
 * Drives the golden VIP rights screen. It loads vendor-specific receive data, runs a Youku QR-code
 * scan polling loop, starts Youku binding or rebinding, and shortens redirect URLs for QR display.
 * Work that touches the view or the loop is routed through a main-looper Handler, using one
 * message code per action. The Handler, mQrCode and isPolling are shared by the loop, the bind
 * request and teardown. startPolling must supply the QR code before bindYoukuAction, because the
 * bind request reuses it.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.account.bean.ShortQrCodeBean;
import com.ju.account.entity.ShortQrCodeParam;
import com.ju.account.entity.ShortQrCodeResp;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.contract.IGoldenVipContract;
import com.ju.component.rights.ui.entity.ThirdPartyRcvResp;
import com.ju.component.rights.ui.entity.YoukuPollingInfoResponse;
import com.ju.component.rights.ui.netParam.ThirdPartyRcvParam;
import com.ju.component.rights.ui.netParam.YoukuBindParam;
import com.ju.component.rights.ui.netParam.YoukuPollingParam;
import com.ju.component.rights.ui.netbean.ThirdPartyRcvBean;
import com.ju.component.rights.ui.netbean.YoukuBindBean;
import com.ju.component.rights.ui.netbean.YoukuPollingBean;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.BoughtBuyPreviewLogoutLogInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.IOPCallback;

import java.util.HashMap;
import java.util.Map;

public class GoldenVipBasePresenter extends BasePresenter<IGoldenVipContract.IGoldenVipView> implements IGoldenVipContract.IGoldenVipPresenter{
    private static final String TAG = "GoldenVipBasePresenter";
    /**
     * Message codes dispatched by handleMessage at the bottom of the class; each one maps to
     * exactly one action there.
     */
    private static final int MSG_BIND_YOUKU = 1;
    private static final int MSG_SET_QR_CODE = 2;
    private static final int MSG_POLLING_YOUKU = 3;
    /**
     * mQrCode is written only by startPolling and read by both the polling request and the bind
     * request.
     */
    private String mVipId, mQrCode;
    /**
     * Checked when a delayed poll message fires, so clearing it ends the loop even if a message is
     * still queued.
     */
    private boolean isPolling;
    private String mLicense = LicenseHelper.LICENSE_CODE;
    private ThirdPartyRcvBean mRcvBean = new ThirdPartyRcvBean();
    private YoukuPollingBean mYoukuPollingBean = new YoukuPollingBean();
    private YoukuBindBean mYoukuBindBean = new YoukuBindBean();
    private ShortQrCodeBean mShortQrCodeBean = new ShortQrCodeBean();

    public GoldenVipBasePresenter(Context context, IGoldenVipContract.IGoldenVipView iGoldenVipView) {
        super(context, iGoldenVipView);
        // The onCreate calls share one try block, so if one throws JuSysException, the beans after
        // it are not initialized; the exception is only printed and construction still completes.
        try {
            mRcvBean.onCreate(context);
            mYoukuPollingBean.onCreate(context);
            mYoukuBindBean.onCreate(context);
            mShortQrCodeBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(Bundle bundle) {
        // With no bundle, the view gets the same null result as a failed request, and no request
        // is sent.
        if (bundle == null) {
            if (getPresenterView() != null) {
                getPresenterView().showGoldenUi(null);
            }
            LogUtil.i(TAG, "loadData, bundle is null");
            return;
        }
        ThirdPartyRcvParam thirdPartyRcvParam = new ThirdPartyRcvParam();
        // A missing key reads as 0, so types other than 1, 2 and 3 send the request with no
        // vendor-specific field set.
        int type = bundle.getInt("golden_vip_type");
        if (2 == type){
            thirdPartyRcvParam.ykAccessToken = PaymentTools.getYouKuToken();
            thirdPartyRcvParam.ykUserInfoType = "loginType";
        }else if(1 == type){
            thirdPartyRcvParam.qiyiLaterReceive = 1;
        }else if (3 == type){
            thirdPartyRcvParam.txAssignedQuaInfo = PaymentTools.getTencentQua();
        }

        String vipId = bundle.getString("vipId");
        LogUtil.d(TAG, "loadData, resourceId:", vipId);
        // A null or empty vipId is sent as resource "0".
        thirdPartyRcvParam.resourceId = TextUtils.isEmpty(vipId) ? "0" : vipId;
        mRcvBean.request2(thirdPartyRcvParam, new AbsRequestBean.ICallback<ThirdPartyRcvResp>() {
            @Override
            public void onSuccess(ThirdPartyRcvResp thirdPartyRcvResp) {
                // A null response is only logged and is still handed to the view, which must cope
                // with null.
                if (thirdPartyRcvResp == null){
                    LogUtil.i(TAG, "thirdGoldVipInfo is null");
                }
                if (getPresenterView() != null) {
                    getPresenterView().showGoldenUi(thirdPartyRcvResp);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                if (getPresenterView() != null) {
                    getPresenterView().showGoldenUi(null);
                }
            }
        });
    }

    @Override
    public void startPolling(String qrCode) {
        LogUtil.i(TAG, "start polling");
        // Any pending poll is dropped before polling at once, so a repeated call restarts the
        // timer instead of queueing another delayed poll.
        mQrCode = qrCode;
        isPolling = true;
        if (mHandler.hasMessages(MSG_POLLING_YOUKU)) {
            mHandler.removeMessages(MSG_POLLING_YOUKU);
        }
        pollingYoukuStatus();
    }

    @Override
    public void stopPolling() {
        // A request already in flight will still queue a message when it returns, but that message
        // does nothing because isPolling is now false.
        isPolling = false;
        if (mHandler.hasMessages(MSG_POLLING_YOUKU)) {
            mHandler.removeMessages(MSG_POLLING_YOUKU);
        }
        LogUtil.i(TAG, "stopPolling()");
    }

    @Override
    public void initialize() {

    }

    private void pollingYoukuStatus() {
        // Returning here schedules nothing, so an empty code ends the loop.
        if (TextUtils.isEmpty(mQrCode)){
            LogUtil.i(TAG, "qrCode is null");
            return;
        }
        YoukuPollingParam param = new YoukuPollingParam(mQrCode);
        mYoukuPollingBean.request2(param, new AbsRequestBean.ICallback<YoukuPollingInfoResponse>() {
            @Override
            public void onSuccess(YoukuPollingInfoResponse youkuPollingInfoResponse) {
                // Success and failure both replace any pending poll with one due 3000 ms later, so
                // the loop survives network errors.
                if (mHandler.hasMessages(MSG_POLLING_YOUKU)) {
                    mHandler.removeMessages(MSG_POLLING_YOUKU);
                }
                // The next poll is queued before the response is read, so a stopPolling inside
                // youKuPollingStatus can remove this just-queued message.
                mHandler.sendEmptyMessageDelayed(MSG_POLLING_YOUKU, 3000);
                youKuPollingStatus(youkuPollingInfoResponse);
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                if (mHandler.hasMessages(MSG_POLLING_YOUKU)) {
                    mHandler.removeMessages(MSG_POLLING_YOUKU);
                }
                mHandler.sendEmptyMessageDelayed(MSG_POLLING_YOUKU, 3000);
            }
        });
    }

    private void youKuPollingStatus(YoukuPollingInfoResponse youkuPollingInfoResponse) {
        // A missing response or status leaves the view untouched, while the already-scheduled poll
        // still runs.
        if (youkuPollingInfoResponse == null|| youkuPollingInfoResponse.status == null){
            return;
        }
        // Once the account reports a login type, polling stops and the Youku account is rebound
        // instead of a scan status being reported.
        if (youkuPollingInfoResponse.extData != null
                && youkuPollingInfoResponse.extData.hasLoginType){
            stopPolling();
            rebindYoukuAccount();
            return;
        }
        // The status maps SCAN→1, EXPIRE→2 and AUTH→3, and any other string leaves 0. For example,
        // "EXPIRE" reaches the view as 2. The null check above keeps the string switch from seeing
        // null.
        int status = 0;
        switch (youkuPollingInfoResponse.status) {
            case "SCAN":
                status = 1;
                break;
            case "EXPIRE":
                status = 2;
                break;
            case "AUTH":
                status = 3;
                break;
        }
        if (getPresenterView() != null) {
            getPresenterView().youkuScanStatus(status);
        }
    }

    @Override
    public void bindYoukuAction() {
        // Posting the message means youkuBind runs later on the main looper, not inside the
        // caller's stack.
        if (mHandler != null){
            mHandler.sendEmptyMessage(MSG_BIND_YOUKU);
        }
    }

    private void youkuBind() {
        // Without a context, no bind is sent, because the success path reads a string resource
        // through it.
        if (getContext() == null) {
            return;
        }
        // Reuses the code from the last startPolling, or null if polling was never started.
        YoukuBindParam param = new YoukuBindParam(mQrCode);
        mYoukuBindBean.request2(param, new AbsRequestBean.ICallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d(TAG, "result is ", result);
                if (getPresenterView() != null) {
                    getPresenterView().showToast(getContext().getResources().getString(R.string.rights_youku_bind_scan_toast));
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                // A failure is only logged, so the view gets no feedback on this path.
                LogUtil.i(TAG, "bind youku request failed");
            }
        });
    }

    private void rebindYoukuAccount(){
        // Logs out of the YOUKU account first, then calls bind from the logout callback whatever
        // result code came back.
        AccountManager.getInstance().logout(getContext(), "YOUKU", new ISignListener() {
            @Override
            public void onSignResult(int code, String msg, Map<String, String> extendMap) {
                LogUtil.i(TAG, "logout sdk>>", code, "-msg-", msg);
                AccountManager.getInstance().bind("YOUKU", new IOPCallback(){

                    @Override
                    public void onFinished(String s, boolean b, Map<String, String> map) {
                        LogUtil.i(TAG, "bind sdk>>result is ", b);

                        // Re-posted to the main-looper Handler before touching the view. The
                        // hasBindFinish check keeps bindFinish and refreshData from running again
                        // once binding is marked finished.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(getPresenterView() != null&& !getPresenterView().hasBindFinish()){
                                    getPresenterView().bindFinish();
                                    getPresenterView().refreshData();
                                }
                            }
                        });
                    }
                });
                // The logout code and message are combined into one string, which goes to both the
                // LogReporter report and the system exception report.
                String errorMsg = "BuyedButPreview_logout sdk code==" + code + "-msg-" + msg + "-vendorid-1007>>license==YOUKU";
                BoughtBuyPreviewLogoutLogInfo info = new BoughtBuyPreviewLogoutLogInfo.Builder()
                        .operationname("supperApp")
                        .exceptionmessage(errorMsg).extendedMap(new HashMap<String, String>(extendMap)).build();
                LogReporter.getInstance().report(info);
                SystemReportManager.getInstance().reportExceptionLogInfo("081","005","supperApp",errorMsg,extendMap);
            }
        });
    }

    @Override
    public void requestShortUrlByRedirectUrl(final String redirectUrl) {
        LogUtil.d(TAG, "genShortUrlByRedirectUrl redirectUrl = ", redirectUrl);
        ShortQrCodeParam param = new ShortQrCodeParam(redirectUrl);
        mShortQrCodeBean.request2(param, new AbsRequestBean.ICallback<ShortQrCodeResp>() {
            @Override
            public void onSuccess(ShortQrCodeResp shortQrCodeResp) {
                // The original URL is the fallback. The short link replaces it only when
                // resultCode is 0 and data is non-empty, so resultCode 1 with data present still
                // shows the full URL.
                String shortUrl = redirectUrl;
                if (shortQrCodeResp != null && shortQrCodeResp.resultCode == 0
                        && !TextUtils.isEmpty(shortQrCodeResp.data)) {
                    shortUrl = shortQrCodeResp.data;
                }
                if (mHandler != null) {
                    // Sent as MSG_SET_QR_CODE so setQrUrl runs on the main looper.
                    mHandler.obtainMessage(MSG_SET_QR_CODE, shortUrl).sendToTarget();
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "getShortUrl is error");
                if (mHandler != null) {
                    // On failure, the full redirect URL is still shown as the QR content.
                    mHandler.obtainMessage(MSG_SET_QR_CODE, redirectUrl).sendToTarget();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears every queued message and posted Runnable. A poll returning later may queue one
        // more message, but it is ignored because isPolling is false.
        isPolling = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the main looper, so every handleMessage branch and every posted Runnable runs on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_BIND_YOUKU:
                    youkuBind();
                    break;
                case MSG_SET_QR_CODE:
                    // The type check discards any non-String payload before it reaches setQrUrl.
                    if (msg.obj instanceof String && getPresenterView() != null){
                        getPresenterView().setQrUrl((String) msg.obj);
                    }
                    break;
                case MSG_POLLING_YOUKU:
                    if (isPolling){
                        pollingYoukuStatus();
                    }
                    break;
            }
        }
    };
}
