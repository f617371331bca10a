/*
 * Shows a QR code for claiming an entity gift and polls the server until the gift is recorded as
 * received. On creation it reads the gift and product code from the intent extras, shows the
 * gift's text and poster, and reports a page-show event. It then builds the QR: it asks for a
 * short URL and falls back to a locally built long URL, renders a bitmap and starts polling. A
 * main-looper Handler drives the poll with a 5-second delay between tries, guarded by the
 * isPolling and mDestroyed flags. Success opens a result dialog whose finish callback returns
 * RESULT_OK. Too many tries opens a dialog that offers another QR round or exit.
 */
package com.ju.component.rights.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.contract.IGoldenVipContract;
import com.ju.component.rights.ui.dialog.GiftReceiveDialog;
import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureImageView;
import com.ju.component.rights.ui.netParam.GiftPollingParam;
import com.ju.component.rights.ui.netbean.GiftPollingBean;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityGiftActivity extends RightsBaseActivity implements GiftReceiveDialog.IFinishListener {
    private static final String TAG = "EntityGiftActivity";
    private static final int MSG_GIFT_POLLING = 1;
    private RightsExposureContainerRelativeLayout mEntityGiftContainer;
    private PackageGiftInfo.GiftInfo mGiftInfo;
    private RightsExposureImageView mGiftQr;
    private TextView mGiftTitle;
    private TextView mGiftDesc;
    private ImageView mGiftIcon;
    private String mProductCode;
    private String mShowTs;
    /**
     * Counts scheduled retries in the current round. It is reset to 0 on success and when the
     * retry limit is reached.
     */
    private int mCount;
    /**
     * With mRetryDelayMillis at 5000 ms, 1000 retries wait about 1000 × 5 s = 5000 s, roughly 83
     * minutes, before the limit dialog appears.
     */
    private int mMaxRetries = 1000;
    private int mRetryDelayMillis = 5 * 1000;
    private GiftPollingBean mGiftPollingBean = new GiftPollingBean();
    /**
     * Cleared by stopPoll and set by startPoll. handleMessage drops any message that arrives while
     * it is false, so stale retries do nothing.
     */
    private boolean isPolling;
    private boolean mDestroyed;
    private GiftReceiveDialog mDialog;
    /**
     * Set once the success dialog is shown. After that, Back returns a result through finishUi
     * instead of finishing plainly.
     */
    private boolean hasShowDialog;

    /**
     * Bound to the main looper, so retries and the limit dialog run on the UI thread whichever
     * thread the network callback used.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isPolling) {
                return;
            }
            switch (msg.what) {
                case MSG_GIFT_POLLING:
                    // Each message is one retry. The thousandth runs startPoll, and the next
                    // message opens the limit dialog instead.
                    if (mCount < mMaxRetries) {
                        mCount++;
                        startPoll();
                    } else {
                        mCount = 0;
                        showPollMaxDialog();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.rights_fragment_entity_gift);
        mEntityGiftContainer = findViewById(R.id.entity_gift_container);
        mGiftTitle = findViewById(R.id.gift_title);
        mGiftDesc = findViewById(R.id.gift_desc);
        mGiftQr = findViewById(R.id.gift_qr);
        mGiftIcon = findViewById(R.id.gift_icon);
        // Captured once at creation and later stored as the show time in the QR view's exposure
        // tag.
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        //从bundle中获取礼品信息
        Bundle bundle = getIntent().getExtras();
        // With no extras, mGiftInfo stays null. The QR is still requested, but startPoll returns
        // before sending any request.
        if (bundle != null) {
            mGiftInfo = (PackageGiftInfo.GiftInfo) bundle.getSerializable("giftInfo");
            // Defaults to "1" when the extra is absent.
            mProductCode = bundle.getString("productCode", "1");
            mEntityGiftContainer.setProductCode(mProductCode);
            mEntityGiftContainer.setExtendMap(getCurrentPageIdMap());
            LogUtil.d(TAG, "mGiftInfo = ", mGiftInfo);
            if (mGiftInfo != null) {
                mGiftTitle.setText(mGiftInfo.buyedTitle);
                mGiftDesc.setText(mGiftInfo.giftContentSubTitle);
                GlideUtils.loadImageView(this, mGiftInfo.buyedGiftPoster, DefaultDrawable.getDrawable(this), mGiftIcon, new ITransformation[0]);
            } else {
                // Finishing does not stop the rest of onCustomCreate: the QR load and page report
                // below still run.
                finish();
            }
        }
        try {
            // A failed setup of the polling bean is only printed, and the page carries on.
            mGiftPollingBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // This is the single entry to the QR flow. Polling starts from here through getShortUrl,
        // doSetEntityQR and startPoll.
        loadEntityQR();
        //实体卡二维码页页面加载耗时上报
        report200002();
    }

    private Map<String, String> getCurrentPageIdMap() {
        return RightsExposureHelper.getExposureExMap("EntityGiftActivity", null);
    }

    /**
     * 加载实体卡二维码
     */
    public void loadEntityQR() {
        // Clearing the old poll first stops a second QR round from running two poll chains at
        // once.
        stopPoll();//调用二维码重试方法则结束原本的轮询
        getShortUrl();
    }

    private void getShortUrl() {
        HashMap<String, String> shortUrlParams = getShortUrlParams();
        // Adds a fixed type value on top of the shared parameters from getShortUrlParams.
        shortUrlParams.put("type", "7");
        Map<String, String> object = PaymentUtil.getSignParameters(shortUrlParams);
        // If signing yields nothing or has no "Json" entry, the method returns without a QR and
        // without polling.
        if (object == null || object.get("Json") == null) {
            return;
        }
        RightsAccountApi.getInstance().longUrlToShortUrl(shortUrlParams, new ICallback<ShortUrlInfo>() {
            @Override
            public void onSuccess(ShortUrlInfo data) {
                if (data != null && !TextUtils.isEmpty(data.data)) {
                    LogUtil.d(TAG, "short url is ", data.data);
                    // A non-empty short URL is used as is. A null reply, empty data or a failed
                    // call fall back to the long URL.
                    doSetEntityQR(data.data);
                } else {
                    doSetEntityQR(getLongQRUrl());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                doSetEntityQR(getLongQRUrl());
            }
        });
    }

    private void doSetEntityQR(String longUrl) {
        if (TextUtils.isEmpty(longUrl)) {
            LogUtil.e(TAG, "qr longUrl is null");
            return;
        }
        final Bitmap bitmap = makeQR(longUrl);
        if (bitmap == null) {
            LogUtil.e(TAG, "qr bitmap is null");
            return;
        }
        // The bitmap is shown through the main-thread handler because this can run from the
        // network callback. stopPoll's removeCallbacksAndMessages also drops this post if it has
        // not run yet.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showEntityQR(bitmap);
            }
        });
        // Polling starts only after a bitmap was built. An empty URL or a failed render returns
        // earlier, so no poll runs.
        startPoll();//展示二维码后开启轮询
    }

    private void report200002() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // mCreateTime comes from the base activity. The duration is the time from creation to this
        // point in onCustomCreate.
        long duration = elapsedRealtime - mCreateTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype("98126_008")          //当前页
                .curpageid("-1")                //当前页Vsv-页面id
                .showduration(duration)         //页面停留时长
                .common_params("-1")            //公共参数
                .eventresult("1")               //事件结果-成功：1 失败：0
                .qrcodeid("-1")                 //二维码id
                .productcode(mProductCode)      //产品编码
                .userpkg("-1")                  //用户套餐
                .parentid("-1")                 //父Vsv-页面id
                .timeticks("-1")                //页面时间戳(ms)
                .vsessionid("-1")               //当前会话id
                .extra("-1")                    //上一页面相关信息
                .component("-1")                //当前模块
                .parenttype("-1")               //父模版类型
                .status("-1")                   //单品所属配置状态
                .pageActivity(this, null)               //添加页面参数
                .build();
        //新版上报
        LogReporter.getInstance().report(mPageShowLogInfo);
        //老版上报
        LogReportManager.getInstance().report_200002(
                LogReportManager.transformProductCode(mProductCode),
                "98126_008",
                "-1",
                duration,
                "1",
                "-1",
                "-1",
                -1L,
                "-1",
                "-1",
                "-1",
                "-1",
                "-1");
    }

    /**
     * Builds the fallback URL from the same parameters as the short-URL request. Keys with empty
     * values are skipped, and each value is UTF-8 URL-encoded. The order follows HashMap
     * iteration, so it is not fixed. For example, {from=winprize, version=1.0} can give
     * "from=winprize&version=1.0".
     */
    private String getLongQRUrl() {
        HashMap<String, String> map = getShortUrlParams();
        String baseUrl = "https://common-web-page.vendor.example/addresstools/index.html#/user-submit?";
        StringBuilder params = new StringBuilder();
        List<String> keyList = new ArrayList<>(map.keySet());
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            String value = map.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.e(TAG, e, "onCreateView Exception");
            }
            // The first kept pair gets no separator, and each later one is prefixed with "&".
            String and = params.length() > 0 ? "&" : "";
            params.append(and).append(key).append("=").append(value);
        }
        String url = baseUrl + params.toString();
        return url;
    }

    private void startPoll() {
        LogUtil.i(TAG, "startPoll");
        // A short-URL reply that comes after destroy starts no polling.
        if (mDestroyed) {
            return;
        }
        isPolling = true;
        // Clears any pending retry so that a direct call does not leave a second timer running.
        if (mHandler.hasMessages(MSG_GIFT_POLLING)) {
            mHandler.removeMessages(MSG_GIFT_POLLING);

        }
        if (mGiftInfo == null) {
            return;
        }
        GiftPollingParam giftPollingParam = new GiftPollingParam(mGiftInfo.giftUniqueId);
        giftPollingParam.giftType = String.valueOf(mGiftInfo.giftType);
        giftPollingParam.giftStatusFlag = "1";
        giftPollingParam.resourceId = mGiftInfo.resourceId;
        giftPollingParam.resourceType = mGiftInfo.resourceType;
        mGiftPollingBean.request2(giftPollingParam, new AbsRequestBean.ICallback<GiftPollReply>() {

            @Override
            public void onSuccess(final GiftPollReply data) {
                // A null reply counts the same as "not yet received" and schedules the next try
                // after the delay.
                if (data == null || !data.isGiftGetted()) {
                    restartPoll();
                } else {
                    mCount = 0;
                    // The dialog is posted to the main thread. The mDestroyed check inside the
                    // runnable skips it if the page closed while the post was waiting.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDestroyed) return;
                            updateGiftResult(data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                restartPoll();
            }
        });
    }

    public void updateGiftResult(GiftPollReply giftPollReply) {
        LogUtil.d(TAG, "updateGiftResult giftPollReply = ", giftPollReply);
        if (giftPollReply == null || !giftPollReply.isGiftGetted()) {
            return;
        }
        // This assumes mGiftInfo is set. startPoll sends no request without it.
        String title = mGiftInfo.buyedTitle + "领取成功";
        String entitySubTitle = getEntitySubTitle();
        hasShowDialog = true;
        PaymentTools.showAfterGiftGetDialog(this, title, entitySubTitle, this, true);
    }

    private String getEntitySubTitle() {
        // The default text comes from a string resource. A non-empty goodsReceivePrompt from the
        // scene config replaces it.
        String subTitle = getString(R.string.rights_know_goods_status);
        StaticSceneResp.PageParams.PackageConfig sceneParams = PaymentTools.getSceneParams();
        if (sceneParams != null) {
            if (!TextUtils.isEmpty(sceneParams.goodsReceivePrompt)) {
                subTitle = sceneParams.goodsReceivePrompt;
            }
        }
        LogUtil.d(TAG, "title-- ", subTitle);
        return subTitle;
    }

    /**
     * Replaces any pending retry with one new message, so at most one retry waits at a time.
     */
    private void restartPoll() {
        if (mHandler.hasMessages(MSG_GIFT_POLLING)) {
            mHandler.removeMessages(MSG_GIFT_POLLING);
        }
        mHandler.sendEmptyMessageDelayed(MSG_GIFT_POLLING, mRetryDelayMillis);
    }

    /**
     * 显示二维码
     */
    public void showEntityQR(Bitmap bitmap) {
        if (mGiftQr != null) {
            mGiftQr.setImageBitmap(bitmap);
            setItemViewTAG();
        }
    }

    /**
     * 给二维码设置数据TAG
     */
    private void setItemViewTAG() {
        LogInfo logInfo = getLogInfo("98126_008", "-1");
        //将数据设置到当前的UIView上
        ItemBean itemBean = new ItemBean();
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setLogInfo(logInfo);
        tileShowBean.setProductCode(mProductCode);
        // 卡片内容被展示的时间
        tileShowBean.setShowts(mShowTs);
        itemBean.setTag(tileShowBean);
        //TAG 存到VIEW身上
        mGiftQr.setTag(IdHelp.getViewDataTag(), itemBean);
        RightsExposureHelper.exposureTrace(this, mEntityGiftContainer, true);
    }

    /**
     * 构建LogInfo
     */
    private LogInfo getLogInfo(String curPageType, String objectId) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(curPageType);
        logInfo.setCurpageid("-1");
        // Every QR exposure uses the same object type. The caller supplies only the page type and
        // object id.
        logInfo.setObjecttype("98126_012");
        logInfo.setObjectid(objectId);
        logInfo.setParenttype("-1");
        logInfo.setParentid("-1");
        logInfo.setExtra("-1");
        logInfo.elementid = "get_object_ele";
        logInfo.elementType = "PIC_OR";
        return logInfo;
    }

    private Bitmap makeQR(String url) {
        if (mContext == null || TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "qr url is null");
            return null;
        }
        // the url may carry the access token, so only its length is logged
        LogUtil.d(TAG, "url length is ", url.length());
        Bitmap bitmap;
        // The QR is square, with both sides taken from the same dimension resource, plus a
        // separate padding value.
        int width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_390);
        int height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_390);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_20);
        try {
            bitmap = QrUtils.createQRCodeWithPadding(url, width, height, padding, false);
        } catch (Exception e) {
            bitmap = null;
            LogUtil.e(TAG, e, "makeQR Exception");
        }
        return bitmap;
    }

    private HashMap<String, String> getShortUrlParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (mGiftInfo != null) {
            // Gift fields are added only when gift info exists. The rest of the map is always
            // filled.
            hashMap.put("productSaleDetailsId", mGiftInfo.giftId);
            hashMap.put("resourceId", mGiftInfo.giftUniqueId);
        }
        hashMap.put("from", "winprize");
        hashMap.put("version", "1.0");
        Map<String, String> commonParams = HttpCommonParam.getCommonParamsV2(mContext);
        // The access token goes under the key "token" and is removed from the common map before
        // the merge, so it is not sent twice.
        hashMap.put("token", commonParams.get("accessToken"));
        commonParams.remove("accessToken");
        // putAll runs last, so a common parameter with the same key as an earlier entry, such as
        // "version", overwrites it.
        hashMap.putAll(commonParams);
        return hashMap;
    }

    public void stopPoll() {
        LogUtil.i(TAG, "stopPoll");
        isPolling = false;
        if (mHandler.hasMessages(MSG_GIFT_POLLING)) {
            mHandler.removeMessages(MSG_GIFT_POLLING);
        }
        // This clears every pending message and posted runnable on the handler, including
        // not-yet-run QR display posts, not just poll retries.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCustomDestroy() {
        // The result dialog from PaymentTools and the limit dialog are both dismissed, so neither
        // outlives the activity.
        PaymentTools.dismissGiftGetDialog();
        super.onCustomDestroy();
        // Set before stopPoll so that a network reply arriving afterwards neither restarts polling
        // nor shows the result dialog.
        mDestroyed = true;
        stopPoll();
        if (mDialog != null) {
            mDialog.safeDismiss();
        }
    }

    private void showPollMaxDialog() {
        // Reached only when the retry limit is hit. mCount has already been reset, so "continue"
        // starts a fresh round of up to 1000 retries.
        mDialog = new GiftReceiveDialog(this, GiftReceiveDialog.DialogType.GIFT_STAY_DIALOG);
        String topTitle = "赠品尚未领取";
        String desc = "";
        int descTextAlignment = Gravity.CENTER;
        mDialog.setUnReceivedInfo(topTitle, desc, descTextAlignment);
        mDialog.setTopButton("继续领取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a new QR and starts a new poll chain before closing the dialog.
                loadEntityQR();
                mDialog.safeDismiss();
            }
        });
        mDialog.setBottomButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDialog.safeShow();
    }


    /**
     * Callback from the gift dialog. It returns the sub-title text to the caller as
     * giftCardSubTitle with RESULT_OK.
     */
    @Override
    public void finishUi(boolean isDismiss) {
        Intent intent = new Intent();
        intent.putExtra("giftCardSubTitle", getEntitySubTitle());
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    public void onBackPressed() {
        // Once the result dialog has appeared, Back also returns the result. Otherwise the page
        // closes without setting one.
        if (hasShowDialog) {
            finishUi(true);
        } else {
            finish();
        }
    }

    @Override
    protected IGoldenVipContract.IGoldenVipPresenter createPresenter(Context context) {
        // No presenter is used, so the base class gets null.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }


}
