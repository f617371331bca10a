/*
 * Static helpers behind the rights and package payment screens. A payment starts through
 * PayManager with a FeeInfo of one of two types; on success the order plans are queried from the
 * "HUASHU" extension and each usable plan is reported to the server, and a failed query is retried
 * through a main-looper handler. Other helpers read per-license values from extensions built by
 * FactoryManager, check and judge third-party bind status, open account pages through router
 * requests, read scene configs, run one shared gift dialog, format prices and decide whether a
 * coupon can be used. All state lives in static fields shared by every caller: retry counter,
 * cached province id and callback parameter, request type, music-VIP count and the dialog.
 */
package com.ju.component.rights.ui.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.api.base.ICallback;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.api.IPackagePayListener;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.dialog.GiftReceiveDialog;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.account.entity.ThirdBindInfoReplay;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.IOPCallback;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IKtvExt;
import com.ju.video.ext.IMangoExt;
import com.ju.video.ext.ITencentExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.ext.IWasuLiveExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.payment.contract.IPayListener;
import com.ju.video.payment.entity.FeeInfo;
import com.ju.video.payment.impl.PayManager;
import com.ju.video.play.Constants;
import com.ju.video.play.model.WasuPlanItem;
import com.ju.video.plugin.FactoryManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTools {

    private static final String TAG = "PaymentTools";
    /**
     * The single gift dialog for the whole process: showAfterGiftGetDialog replaces it and
     * dismissGiftGetDialog clears it.
     */
    private static GiftReceiveDialog sGiftGetCommonDialog;
    /**
     * Fallback that getTencentQua returns when no value can be fetched. It is returned exactly as
     * stored, without the Base64 step applied to fetched values.
     */
    private static final String DEF_TENCENT_QUA =
            "UVY9MSZQUj1WSURFTyZQVD1ISVNFTlNFJkNISUQ9MTY3MzUmUkw9MTkyMCoxMDgwJlZOPTIwMjAuNi4yJlZOX0NPREU9MjAwMDAwMDAwMSZTVj05JlNJPTI4JlZOX0JVSUxEPTcuMTAwMC4wJkRWPU1USzk2NTImTUQ9VklEQUFfVFYmQkQ9aGlzZW5zZV9tNzY0Ml9jbiZERT1VN0YmTUY9SGlzZW5zZSZIT1NUX0FQST00JkhPU1RfVk49MTAuMC4xJkhPU1RfVkM9ODAxMDYmSE9TVF9WQj02JlRWS1BsYXRmb3JtPTU5MDYwMyZQbHVnaW5JbmZvPTEwLjAuMS42XzgwMTA2JkFwcEluZm89MjAyMC42LjIuNy4xMDAwLjBfMjAwMDAwMDAwMQ==";
    /**
     * Counts retries of the order-plan query. It is only read and written inside mHandler, on the
     * main looper.
     */
    private static int mCount = 0;
    private static final long TIME_THREE_SECOND = 3000;
    private static final int MSG_RETRY_SYNC = 1;
    private static String sProvinceId;
    public static final String DEFAULT_VALUE = "-1";
    /**
     * Bound to the main looper, so retries run on the UI thread. Trace from mCount 0: the first
     * failed query posts MSG_RETRY_SYNC and the message sets mCount to 1, which is below 2, so the
     * query runs again. If that also fails, the next message sets mCount to 2, which resets it to
     * 0 with no further query. That gives at most one retry for such a chain.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RETRY_SYNC) {
                mCount = mCount + 1;
                if (mCount < 2) {
                    syncWasuOrderPlan();
                } else {
                    mCount = 0;
                }
            }
        }
    };


    /**
     * Starts a package payment with a "HUASHU" FeeInfo. On result 0 it first starts the
     * asynchronous order-plan sync and then reports success; the listener is not told when that
     * sync ends. Here listener is called without a null check, so callers must pass one.
     */
    public static void payToWasu(Context context, final String vipId, String productCode, String vipName, String originPrice,
                                 boolean onlyBenefits, String orderCode, String contentTypes, final String vendorId, final IPackagePayListener listener) {
        FeeInfo feeInfo = new FeeInfo("HUASHU");
        feeInfo.wasuFee.orderType = 1;
        feeInfo.wasuFee.resourceType = contentTypes;
        feeInfo.wasuFee.vendorId = vendorId;
        feeInfo.wasuFee.productId = productCode;
        feeInfo.wasuFee.resourceName = vipName;
        // originPrice is formatted to a plain amount without a unit and then parsed to the double
        // the fee needs. Both steps are left to PaymentUtil and UnifiedForMatUtil.
        feeInfo.wasuFee.price = PaymentUtil.string2Double(UnifiedForMatUtil.formatMoneyNoUnit(originPrice));
        feeInfo.wasuFee.isWasuResource = onlyBenefits;
        feeInfo.wasuFee.orderId = orderCode;
        feeInfo.wasuFee.thirdChannel = "hisense";
        LogUtil.d(TAG, "toBuyPackageByWasuSdk(), feeInfo: ", feeInfo.toString());
        PayManager.getInstance().packagePay(context, feeInfo, new IPayListener() {
            @Override
            public void onPayResult(int result, String msg, Map<String, String> extra) {
                if (result == 0) {
                    syncWasuOrderPlan();
                    listener.onWasuPayResult(true, vipId, vendorId);
                } else {
                    listener.onWasuPayResult(false, vipId, vendorId);
                }
            }
        });
    }

    /**
     * Same flow as payToWasu but with a "WASU_LIVE" fee carrying customer, device and province
     * ids. Here the listener may be null.
     */
    public static void payToWasuLive(Context context, final String vipId, String vipName, String orderCode, final String vendorId, final IPackagePayListener listener) {
        FeeInfo feeInfo = new FeeInfo("WASU_LIVE");
        feeInfo.wasuLiveFee.resourceId = vipId;
        feeInfo.wasuLiveFee.customerId = RightsAccountApi.getInstance().getCustomerId();
        feeInfo.wasuLiveFee.deviceId = DeviceAbility.INFO.getDeviceId(context);
        feeInfo.wasuLiveFee.resourceName = vipName;
        // getProvinceId may start a bind flow and return an empty value, and the fee is still sent
        // with that value.
        feeInfo.wasuLiveFee.provinceId = getProvinceId();
        feeInfo.wasuLiveFee.orderId = orderCode;
        LogUtil.d(TAG, "toBuyPackageByLiveWasuSdk -- feeInfo = ", feeInfo.toString());
        PayManager.getInstance().packagePay(context, feeInfo, new IPayListener() {
            @Override
            public void onPayResult(int result, String msg, Map<String, String> extra) {
                if (result == 0) {
                    syncWasuOrderPlan();
                    if (listener != null) {
                        listener.onWasuPayResult(true, vipId, vendorId);
                    }
                } else {
                    if (listener != null) {
                        listener.onWasuPayResult(false, vipId, vendorId);
                    }
                }
            }
        });
    }

    /**
     * Queries current order plans and reports them on success. If the "HUASHU" extension is
     * missing, nothing happens and no retry is scheduled.
     */
    private static void syncWasuOrderPlan() {
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            IWasuExt wasuExt = (IWasuExt) ext;
            wasuExt.queryOrderPlan(new IWasuExt.QueryOrderPlanListener() {
                @Override
                public void onQueryOrderPlan(int ret, String errorCode, ArrayList<WasuPlanItem> list) {
                    if (0 == ret) {
                        reportWasuOrderPlanToServer(list);
                    } else {
                        // Removing any pending retry before posting keeps at most one
                        // MSG_RETRY_SYNC in the queue, so failures close together cannot stack
                        // delayed queries.
                        if (mHandler.hasMessages(MSG_RETRY_SYNC)) {
                            mHandler.removeMessages(MSG_RETRY_SYNC);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_RETRY_SYNC, TIME_THREE_SECOND);
                    }
                }
            });
        }
    }

    /**
     * Null or empty lists and null items are skipped. A plan is reported only when the customer id
     * is non-empty and not "0", the customer info reply is "0" and the plan's orderKey is
     * non-empty. Each plan that qualifies becomes one reportWasuOrderPlan call.
     */
    private static void reportWasuOrderPlanToServer(ArrayList<WasuPlanItem> list) {
        if (list != null) {
            int listSize = list.size();
            if (listSize > 0) {
                String customerId = RightsAccountApi.getInstance().getCustomerId();
                // getCustomerInfo() is dereferenced directly, so account info must already exist
                // before a non-empty list arrives here.
                String reply = RightsAccountApi.getInstance().getCustomerInfo().getReply();
                WasuPlanItem planItem;
                for (int index = 0; index < listSize; index++) {
                    planItem = list.get(index);
                    if (planItem != null) {
                        String productCode = planItem.planBizId;
                        String token = planItem.orderKey;
                        double price = planItem.price;
                        String planStartTime = planItem.effectTime;

                        // Only all-digit times are divided by 1000, for example "90000" becomes
                        // "90". Other formats are passed on unchanged.
                        if (!TextUtils.isEmpty(planStartTime) && TextUtils.isDigitsOnly(planStartTime)) { // 数值型时间为毫秒，转为秒
                            long tempStartTime = Long.valueOf(planStartTime);
                            planStartTime = String.valueOf(tempStartTime / 1000);
                        }

                        String planEndTime = planItem.expireTime;

                        if (!TextUtils.isEmpty(planEndTime) && TextUtils.isDigitsOnly(planEndTime)) {  // 数值型时间为毫秒，转为秒
                            long tempEndTime = Long.valueOf(planEndTime);
                            planEndTime = String.valueOf(tempEndTime / 1000);
                        }

                        if (!TextUtils.isEmpty(customerId) && !"0".equals(customerId)) {
                            if ("0".equals(reply)) { //登录成功前不用请求
                                if (!TextUtils.isEmpty(token)) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("resourceType", "1");
                                    // Price is sent in hundredths with the fraction truncated by
                                    // the int cast. For example 25.5 becomes "2550".
                                    params.put("fee", String.valueOf((int) (price * 100)));
                                    params.put("vender_id", LicenseHelper.getLicenseCode("wasu"));
                                    params.put("userId", customerId);
                                    params.put("startTime", planStartTime);
                                    params.put("endTime", planEndTime);
                                    params.put("orderId", token);
                                    params.put("productId", productCode);
                                    params.put("userType", "2");
                                    RightsAssistantUtil.getInstance().reportWasuOrderPlan(params);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks AccountManager to rebind "IQIYI" and "MANGO" and clears UPS data in the "YOUKU"
     * extension. A missing extension is only logged.
     */
    public static void rebindSdk() {
        AccountManager.getInstance().rebind("IQIYI");
        AccountManager.getInstance().rebind("MANGO");
        IExt ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            IYoukuExt youkuExt = (IYoukuExt) ext;
            youkuExt.clearUpsData();
        } else {
            LogUtil.e(TAG, " clearYoukuUpsData, youku ext is null");
        }
    }

    /**
     * Returns the cached province id once it is non-empty. Otherwise it asks the "WASU_LIVE"
     * extension again on every call, so an empty answer is never cached.
     */
    public static String getProvinceId() {
        if (!TextUtils.isEmpty(sProvinceId)) {
            return sProvinceId;
        }
        try {
            IExt iExt = FactoryManager.createExt("WASU_LIVE");
            if (iExt != null) {
                IWasuLiveExt livingExt = (IWasuLiveExt) iExt;
                sProvinceId = livingExt.getProvinceId();
            } else {
                LogUtil.e(TAG, "not support LICENSE_WASU_LIVE ext");
            }
            // An empty id starts a bind. The callback only logs, so this call still returns the
            // empty value, and a later call picks up the id once the bind has filled it.
            if (TextUtils.isEmpty(sProvinceId)) {
                // 取不到省份ID时先拉起绑定
                AccountManager.getInstance().bind("WASU_LIVE", new IOPCallback() {
                    @Override
                    public void onFinished(String s, boolean b, Map<String, String> map) {
                        LogUtil.d(TAG, "license:", s, ",result:", b);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "sProvinceId:", sProvinceId);

        return sProvinceId;
    }

    /**
     * Fetches the "VIDEO" QUA and returns it Base64-encoded from UTF-8 with NO_WRAP, so the result
     * is one line. Falls back to DEF_TENCENT_QUA when the value is empty or unavailable.
     */
    public static String getTencentQua() {
        String result = "";
        try {
            IExt iExt = FactoryManager.createExt("TENCENT");
            if (iExt != null) {
                ITencentExt tencentExt = (ITencentExt) iExt;
                result = tencentExt.getTencentQua("VIDEO");
                if (!TextUtils.isEmpty(result)) {
                    result = Base64.encodeToString(result.getBytes("UTF-8"), Base64.NO_WRAP);
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "e = ", e);
        } catch (Throwable ignore) {
            // 其他错误时沿用已取到的值
        }
        if (TextUtils.isEmpty(result)) {
            result = DEF_TENCENT_QUA;
        }
        LogUtil.d(TAG, "getTencentQua qua is ", result);
        return result;
    }

    /**
     * Returns the tv id from the "HUASHU" extension, or "" when it is absent. Whatever the
     * extension returns is passed through unchecked.
     */
    public static String getTvIdWasu() {
        String tvId = "";
        IExt iExt = FactoryManager.createExt("HUASHU");
        if (iExt != null) {
            tvId = ((IWasuExt) iExt).getTvId();
        }
        LogUtil.d(TAG, "tvId is ", tvId);
        return tvId;
    }

    /**
     * Returns "" when the "YOUKU" extension is absent. Otherwise it returns the extension's UUID
     * as is.
     */
    public static String getYouKuUUID() {
        IExt iExt = FactoryManager.createExt("YOUKU");
        String result = "";
        if (iExt != null) {
            result = ((IYoukuExt) iExt).getUUID();
        }
        LogUtil.d(TAG, "youku uuid is ", result);
        return result;
    }

    /**
     * Returns "" when the "YOUKU" extension is absent, otherwise the extension's token.
     */
    public static String getYouKuToken() {
        IExt iExt = FactoryManager.createExt("YOUKU");
        if (iExt != null) {
            return ((IYoukuExt) iExt).getYoukuToken();
        }
        return "";
    }

    /**
     * Returns "" when the "MANGO" extension is absent, otherwise its version string.
     */
    public static String getTvVersionMango() {
        IExt cibnExt = FactoryManager.createExt("MANGO");
        if (cibnExt != null) {
            IMangoExt mangoExt = (IMangoExt) cibnExt;
            return mangoExt.getMgTvVersion();
        }
        return "";
    }

    /**
     * Compares the host package name with a fixed id. A null context gives false.
     */
    public static boolean isJuTv(Context context){
        if(context==null){
            return false;
        }
        return "com.jhk.tv.jutv".equals(context.getPackageName());
    }
    /**
     * Same check against a different package id. A null context gives false.
     */
    public static boolean isCookerMusic(Context context){
        if (context == null) {
            return false;
        }
        return "com.ju.music".equals(context.getPackageName());
    }

    /**
     * Number compared against popNum in displayMusicVipDialog. Within this class it is only reset,
     * by resetData, and never incremented.
     */
    public static int sMusicVipCount = 0;

    public static void resetData() {
        sMusicVipCount = 0;
    }

    public static final String VOD_CONTENT_TYPE = "1001";
    public static final String KUGOU_PLATFORM_ID = "2012";

    public static void getKugouBindStatus(Context context, ICallback<ThirdBindInfoReply> callback) {
        getThirdBindStatus(context, callback, KUGOU_PLATFORM_ID);
    }

    /**
     * Request type for the next getThirdBindInfo call, shared across all platforms. It is 1 after
     * a valid reply and 2 after an invalid one.
     */
    public static int sRequestType = 1;

    /**
     * Refreshes the bind delay, picks the callback parameter and queries bind info. The result is
     * forwarded, and sRequestType is updated for the next call.
     */
    public static void getThirdBindStatus(Context context, final ICallback<ThirdBindInfoReply> callback, final String platformId) {
        // Runs before the query so that a delay set in the scene config already applies to this
        // request.
        getBindDelayTime();
        String callbackParam = getAccountParam(context);
        // Platform "10007" uses its own parameter, which is rebuilt on each call. Every other
        // platform shares the cached one from getAccountParam.
        if ("10007".equals(platformId)) { //咪咕使用单独的查询参数
            callbackParam = getMiGuAccountParam(context);
        }
        String finalCallbackParam = callbackParam;
        RightsAccountApi.getInstance().getThirdBindInfo(sRequestType, new ICallback<ThirdBindInfoReply>() {
            @Override
            public void onSuccess(ThirdBindInfoReply thirdBindInfoReply) {
                // Validity is judged with the same platformId, so the switch between type 1 and 2
                // follows the platform that was last queried.
                if (!isValidResult(thirdBindInfoReply, platformId)) {
                    sRequestType = 2;
                } else {
                    sRequestType = 1;
                }
                if (callback != null) {
                    callback.onSuccess(thirdBindInfoReply);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 201019 is reported as success with a null reply. Every other failure is
                // collapsed to code 1001 with a fixed message.
                if (code == 201019) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(1001, "request error");
                    }
                }
            }
        }, platformId, finalCallbackParam);
    }

    /**
     * Reads "STATIC_GET_KUGOU_TOKEN_DELAY" from the scene service. If the component context,
     * service or params are missing, the current refresh time is left unchanged.
     */
    private static void getBindDelayTime() {
        LogUtil.d(TAG, "getBindDelayTime  is ", RightsAccountApi.getInstance().getBindInfoRefreshTime());
        if (RightsModuleTools.getInstance().getComponentContext() != null) {
            if (RightsModuleTools.getInstance().getComponentContext().getService(IStaticSceneParamService.class) != null) {
                IStaticSceneParamService service = RightsModuleTools.getInstance().getComponentContext().getService(IStaticSceneParamService.class);
                if (service != null) {
                    StaticSceneResp.PageParams params = service.getParamByScene("STATIC_GET_KUGOU_TOKEN_DELAY");
                    if (params != null) {
                        int delayTime = params.requestDelayTime;
                        LogUtil.d(TAG, "getBindDelayTime delayTime is ", delayTime);
                        if (delayTime >= 0) {
                            // The config is in seconds and is stored in milliseconds, so 5 becomes
                            // 5000. Negative values are ignored, and 0 is stored as 0.
                            RightsAccountApi.getInstance().setBindInfoRefreshTime(delayTime * 1000);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the JSON parameter once and caches it in sCallbackParam for the rest of the process.
     */
    public static String getAccountParam(Context context) {
        LogUtil.i(TAG, "getAccountParam");
        // With a null context and an empty cache it returns the empty cache, which may be null.
        // The cache stays empty, so a later call with a context still builds it.
        if (TextUtils.isEmpty(sCallbackParam) && context != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceId", DeviceAbility.INFO.getDeviceId(context));
                jsonObject.put("checkSameCustomer", 0);
                jsonObject.put("flag", "validate_kugou_token");
            } catch (JSONException e) {
                LogUtil.d(TAG, "e = ", e);
            }
            sCallbackParam = jsonObject.toString();
        }
        return sCallbackParam;
    }


    /**
     * Built fresh on every call with no cache. A put that fails is logged and the partial JSON is
     * returned.
     */
    private static String getMiGuAccountParam(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", DeviceAbility.INFO.getDeviceId(context));
            jsonObject.put("checkFlag", "query");
        } catch (Exception e) {
            LogUtil.d(TAG, "e = ", e);
        }
        return jsonObject.toString();
    }

    private static String sCallbackParam;

    public static boolean isValidResult(ThirdBindInfoReply bindInfoReply) {
        return isValidResult(bindInfoReply, KUGOU_PLATFORM_ID);
    }

    /**
     * Needs a non-null reply with result code 0. For "10007" only a non-empty thirdUserId counts.
     * For every other platform the reply needs expireIn above 0 and a non-empty token without the
     * invalid marker.
     */
    public static boolean isValidResult(ThirdBindInfoReply bindInfoReply, String platformId) {
        if (bindInfoReply != null) {
            if (bindInfoReply.getResultCode() == 0) {
                if ("10007".equals(platformId)) { //咪咕绑定返回信息
                    if (!TextUtils.isEmpty(bindInfoReply.thirdUserId)) {
                        return true;
                    }
                } else {
                    String token = bindInfoReply.thirdAccessToken; //返回的accessToken 中包含 InvalidKugouTokenFor 则绑定无效
                    if (bindInfoReply.expireIn > 0 && !TextUtils.isEmpty(token) && !token.contains("InvalidKugouTokenFor")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only for result code 0 with a token containing the marker. A false result from
     * isValidResult therefore does not imply true here, for example when expireIn is 0 or the
     * token is empty.
     */
    public static boolean isInValidToken(ThirdBindInfoReply bindInfoReply) {
        if (bindInfoReply != null) {
            if (bindInfoReply.getResultCode() == 0) {
                String token = bindInfoReply.thirdAccessToken; //返回的accessToken 中包含 InvalidKugouTokenFor 则绑定无效
                if (!TextUtils.isEmpty(token) && token.contains("InvalidKugouTokenFor")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void jumpKgBindPage(Context context, int openPageType) {
        jumpThirdBindPage(context, openPageType, KUGOU_PLATFORM_ID);
    }

    public static void jumpKgBindPage(Context context, int openPageType, Bundle bundle) {
        jumpThirdBindPage(context, openPageType, KUGOU_PLATFORM_ID, bundle);
    }

    public static void jumpThirdBindPage(Context context, int openPageType, String platformId) {
        jumpThirdBindPage(context, openPageType, platformId, null);
    }

    /**
     * Opens the account entrance page for a third-party flow with request code 6. Any exception,
     * including one from start(), is logged and no page opens.
     */
    public static void jumpThirdBindPage(Context context, int openPageType, String platformId, Bundle bundle) {
        try {
            JuUriRequest uriRequest = new JuUriRequest(context, "AccountUI", "/lrentrance");
            // Digits-only ids are passed as an Integer, and others are left out. An all-digit id
            // larger than int, such as "99999999999", makes Integer.valueOf throw; the catch
            // handles it and nothing starts.
            if (!TextUtils.isEmpty(platformId) && TextUtils.isDigitsOnly(platformId)) {
                Integer platform = Integer.valueOf(platformId);
                uriRequest.putExtra("thirdLoginType", platform);
            }
            uriRequest.putExtra("thirdFlowType", openPageType);
            // Caller extras are added after the fixed ones.
            if (bundle != null) {
                uriRequest.putExtras(bundle);
            }
            uriRequest.activityRequestCode(6);
            uriRequest.start();
        } catch (Exception exception) {
            LogUtil.e(TAG, exception, "Exception e=");
        }
    }

    /**
     * Opens the same entrance page as a login flow with request code 2. isDependThirdAccount is
     * false only for the two package ids checked in isWeiDuanJu.
     */
    public static void jumpLoginPage(Context context, Bundle bundle) {
        try {
            JuUriRequest juUriRequest = new JuUriRequest(context, "AccountUI", "/lrentrance");
            juUriRequest.putExtra("isShowHistory", true);
            juUriRequest.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
            juUriRequest.putExtra("isDependThirdAccount", !isWeiDuanJu(context));
            if (bundle != null) {
                juUriRequest.putExtras(bundle);
            }
            juUriRequest.activityRequestCode(2);
            juUriRequest.start();
        } catch (Exception exception) {
            LogUtil.e(TAG, exception, "Exception e=");
        }
    }

    /**
     * True only when the system property "ro.his.product_type" equals "10". An exception while
     * reading the property gives false.
     */
    public static boolean isKeepFit() {
        try {
            String ro = DeviceConfig.getProp("ro.his.product_type");
            if (TextUtils.equals("10", ro)) { //10 健身
                return true;
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "e = ", e);
        }
        return false;
    }

    /**
     * Without a package config, the defaults are switch "1" and limit 2. Shows only when the
     * switch equals RightsUtils.STRING_ONE and sMusicVipCount is below the limit. For example,
     * with limit 2 a count of 1 gives true and a count of 2 gives false.
     */
    public static boolean displayMusicVipDialog() {
        StaticSceneResp.PageParams.PackageConfig config = getSceneParams();
        String popSwitch;
        int popNum;
        if (config != null) {
            popSwitch = config.popSwitch;
            popNum = config.popNum;
        } else {
            popSwitch = "1";
            popNum = 2;
        }
        LogUtil.d(TAG, "popSwitch is ", popSwitch, " popNum is ", popNum, " sMusicVipCount is ", sMusicVipCount);
        return RightsUtils.STRING_ONE.equals(popSwitch) && sMusicVipCount < popNum;
    }

    /**
     * Returns the package config of scene "STATIC_BOS_MUSCI_TV". Returns null when the service,
     * the params or the config is missing.
     */
    public static StaticSceneResp.PageParams.PackageConfig getSceneParams() {
        IStaticSceneParamService service = RightsModuleTools.getInstance().getPlatService(IStaticSceneParamService.class);
        if (service != null) {
            StaticSceneResp.PageParams params = service.getParamByScene("STATIC_BOS_MUSCI_TV");
            if (params != null && params.packageConfig != null) {
                return params.packageConfig;
            }
        }
        return null;
    }

    /**
     * Reads the same scene as getSceneParams but returns its logo config, or null.
     */
    public static StaticSceneResp.PageParams.LogoConfig getSceneLogoConfig() {
        IStaticSceneParamService service = RightsModuleTools.getInstance().getPlatService(IStaticSceneParamService.class);
        if (service != null) {
            StaticSceneResp.PageParams params = service.getParamByScene("STATIC_BOS_MUSCI_TV");
            if (params != null && params.logoConfig != null) {
                return params.logoConfig;
            }
        }
        return null;
    }

    /**
     * Reads scene "STATIC_ZONE_BUYING_PAGE" and returns its global setting, or null.
     */
    public static StaticSceneResp.PageParams.GlobalSetting getGlobalParams() {
        IStaticSceneParamService service = RightsModuleTools.getInstance().getPlatService(IStaticSceneParamService.class);
        if (service != null) {
            StaticSceneResp.PageParams params = service.getParamByScene("STATIC_ZONE_BUYING_PAGE");
            if (params != null && params.globalSetting != null) {
                return params.globalSetting;
            }
        }
        return null;
    }

    /**
     * Shows the gift confirmation dialog. Any previous one is dismissed first, so only one stays
     * visible. A null context returns without any change.
     */
    public static void showAfterGiftGetDialog(Context context, String title, String phone, final GiftReceiveDialog.IFinishListener iFinishListener, final boolean success) {
        if (context == null) {
            return;
        }
        String receivedConfirm = context.getResources().getString(R.string.rights_app_address_confirm);
        if (sGiftGetCommonDialog != null) {
            sGiftGetCommonDialog.safeDismiss();
        }
        sGiftGetCommonDialog = new GiftReceiveDialog(context, GiftReceiveDialog.DialogType.AFTER_GIFT_GET_DIALOG);
        sGiftGetCommonDialog.setReceivedInfo(title, phone, 0);
        // The click dismisses whatever dialog the static field holds at that moment and then
        // reports success to the listener. The field is not cleared here.
        sGiftGetCommonDialog.setReceivedConfirmBtn(receivedConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sGiftGetCommonDialog != null) {
                    sGiftGetCommonDialog.safeDismiss();
                }
                if (iFinishListener != null) {
                    iFinishListener.finishUi(success);
                }
            }
        });
        if (sGiftGetCommonDialog != null) {
            sGiftGetCommonDialog.safeShow();
        }
    }


    /**
     * Dismisses and clears the shared dialog, so a later confirm click on it finds null and only
     * calls its listener.
     */
    public static void dismissGiftGetDialog() {
        if (sGiftGetCommonDialog != null) {
            sGiftGetCommonDialog.safeDismiss();
            sGiftGetCommonDialog = null;
        }
    }

    /**
     * Linear search over the multi-VIP marks. Returns the pic of the first entry whose venderId
     * equals vip, or null for empty input, a missing service or no match.
     */
    public static String getVipMarkUrl(String vip) {
        if (TextUtils.isEmpty(vip)) {
            return null;
        }
        IVipStaticDataService service = RightsModuleTools.getInstance().getPlatService(IVipStaticDataService.class);
        StaticSceneResp.PageParams params = null;
        if (service != null) {
            params = service.getMultiVipMark();
        }
        StaticSceneResp.PageParams.SubVipMark[] subVips = null;
        if (params != null) {
            subVips = params.subVip;
        }
        if (subVips != null) {
            StaticSceneResp.PageParams.SubVipMark subVip;
            for (int iIndex = 0, iSize = subVips.length; iIndex < iSize; iIndex++) {
                subVip = subVips[iIndex];
                if (subVip != null && vip.equals(subVip.venderId)) {
                    return subVip.pic;
                }
            }
        }
        return null;
    }

    /**
     * Linear search over the VIP list, comparing vip with the numeric vipId turned into a string.
     * Returns the first match's logo, or null.
     */
    public static String getVipLogoUrl(String vip) {
        if (TextUtils.isEmpty(vip)) {
            return null;
        }
        IVipStaticDataService service = RightsModuleTools.getInstance().getPlatService(IVipStaticDataService.class);
        VipStaticDataResp vipStaticDataResp = null;
        if (service != null) {
            vipStaticDataResp = service.getVipStaticDataList();
        }
        if (vipStaticDataResp != null) {
            if (vipStaticDataResp.vipList != null && vipStaticDataResp.vipList.size() > 0) {
                VipStaticDataResp.Data data;
                for (int iIndex = 0, iSize = vipStaticDataResp.vipList.size(); iIndex < iSize; iIndex++) {
                    data = vipStaticDataResp.vipList.get(iIndex);
                    if (data != null && vip.equals(String.valueOf(data.vipId))) {
                        return data.logo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when DeviceCompatibilityHelper rates the device as low. Either answer is logged.
     */
    public static boolean isLowDevice() {
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low) {
            LogUtil.d(TAG, "isLowDevice is true");
            return true;
        } else {
            LogUtil.d(TAG, "isLowDevice is false");
            return false;
        }
    }

    /**
     * Formats to two decimals and then trims. 3.0 gives "3.00" and then "3". 2.5 gives "2.50" and
     * then "2.5". A value such as 2.34 takes the last branch, which rounds up to one decimal: 23.4
     * goes to ceil 24 and gives "2.4". 2.91 gives 3.0 and then "3".
     */
    public static String getMarkMathResult(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String result = decimalFormat.format(value);
        int length = result.length();
        if (result.contains(".00")) {
            length = length - 3;
            result = result.substring(0, length);
        } else if (result.contains(".") && result.endsWith("0")) {
            length = length - 1;
            result = result.substring(0, length);
        } else {
            double markResult = Double.valueOf(result);
            double temp = markResult * 10;
            result = String.valueOf(Math.ceil(temp) / 10);
            if (result.endsWith(".0")) {
                length = result.length() - 2;
                result = result.substring(0, length);
            }
        }
        // "#.00" drops the leading zero, so 0.5 formats as ".50" and is trimmed to ".5". This line
        // then returns "0.5".
        if (!TextUtils.isEmpty(result) && result.startsWith(".")) {
            return "0" + result;
        }
        return result;
    }

    /**
     * Only buy types 3 and 4 can use a coupon, and a null context gives false. Otherwise it is
     * true when the computed count is above 0.
     */
    public static boolean canUserCoupon(String vid, String time, String resourceID, int mBuyType, Context context) {
        LogUtil.d(TAG, "canUserCoupon, vendorId is", vid, "msg is", time, "resourceId is", resourceID, "buyType is", mBuyType);
        if (context == null) {
            return false;
        }
        if (mBuyType != 3 && mBuyType != 4) {
            return false;
        }
        return getPointCouponAndCanUseCount(vid, time, resourceID, context) > 0;
    }

    /**
     * Needs a non-empty vid and a login or bind state that passes isSinglePackageLoginStatus. The
     * count is returned only when time is empty; a non-empty time gives 0. hasCouponCount and
     * getCouponCount each query the count, so the lookup runs twice.
     */
    private static int getPointCouponAndCanUseCount(String vid, String time, String resourceID, Context context) {
        if (!TextUtils.isEmpty(vid)) {
            if (isSinglePackageLoginStatus(vid)) {
                int couponCount = 0;
                if (hasCouponCount(vid, resourceID, context)) {
                    couponCount = getCouponCount(vid, resourceID, context);
                }
                if (TextUtils.isEmpty(time)) {
                    return couponCount;
                }
            }
        }
        return 0;
    }

    public static boolean hasCouponCount(String vid, String resourceID, Context context) {
        LogUtil.i(TAG, "hasCouponCount, vendorId = ", vid);
        if (TextUtils.isEmpty(vid)) {
            return false;
        }
        return getCouponCount(vid, resourceID, context) > 0;
    }

    public static int getCouponCount(String vid, String resourceID, Context context) {
        LogUtil.i(TAG, "getCouponCount, vendorId = ", vid, ",resourceId--", resourceID);
        if (TextUtils.isEmpty(vid)) {
            return 0;
        }
        int videoType = getCouponInfo(vid, resourceID, context);
        LogUtil.i(TAG, "venderId=", vid, "--SingleCoupon. count=", videoType);
        return videoType;
    }

    /**
     * resourceId and context are ignored. The lookup uses only content type "1001", the fixed 8196
     * and the vendor id.
     */
    private static int getCouponInfo(String mVenderId, String resourceId, Context context) {
        return RightsAssistantUtil.getInstance().iGetUserCouponById(VOD_CONTENT_TYPE, 8196, mVenderId);
    }


    /**
     * Decides by LicenseHelper.LICENSE. For "tencent", login is required: vid "1002" passes,
     * "1007" also needs a "YOUKU" bind, "1015" needs a "HUASHU" bind, and any other vid needs a
     * "TENCENT" bind. For "wasu" or "youku", every true result also requires login, since both
     * helpers check it. Any other license gives false.
     */
    private static boolean isSinglePackageLoginStatus(String vid) {
        if ("tencent".equals(LicenseHelper.LICENSE)) {
            if (RightsAccountApi.getInstance().isHiLogin()) {
                if ("1002".equals(vid)) {
                    return true;
                } else if ("1007".equals(vid)) {
                    if (AccountManager.getInstance().isBinded("YOUKU")) {
                        return true;
                    }
                } else if ("1015".equals(vid)) {
                    if (AccountManager.getInstance().isBinded("HUASHU")) {
                        return true;
                    }
                } else {//提交订单根据license区分绑定状态
                    if (AccountManager.getInstance().isBinded("TENCENT")) {
                        return true;
                    }
                }
            }
        } else if ("wasu".equals(LicenseHelper.LICENSE)
                || "youku".equals(LicenseHelper.LICENSE)) {
            if (isWasuVender(vid)) { //华数单点
                return true;
            } else if (isYoukuVender(vid)) { //优酷单点
                return true;
            } else { //其他vendor登录即可
                if (RightsAccountApi.getInstance().isHiLogin()) {
                    if (!TextUtils.isEmpty(vid)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True for vid "1015" with a logged-in user and a "HUASHU" bind.
     */
    private static boolean isWasuVender(String vid) {
        return "1015".equals(vid)
                && RightsAccountApi.getInstance().isHiLogin()
                && AccountManager.getInstance().isBinded("HUASHU");
    }

    /**
     * True for vid "1007" with a logged-in user and a "YOUKU" bind.
     */
    private static boolean isYoukuVender(String vid) {
        return "1007".equals(vid)
                && RightsAccountApi.getInstance().isHiLogin()
                && AccountManager.getInstance().isBinded("YOUKU");
    }

    /**
     * Three-decimal version of getMarkMathResult. 2.0 gives "2". 2.5 gives "2.500" and then "2.5".
     * 2.25 gives "2.250" and then "2.25". Otherwise it rounds up to two decimals: 2.341 goes
     * through 234.1 to ceil 235 and gives "2.35", and 1.999 gives 2.0 and then "2". 0.25 formats
     * as ".250", is trimmed to ".25" and gets "0" prepended.
     */
    public static String getSubTitleMathResult(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.000");
        String result = decimalFormat.format(value);
        int length = result.length();
        if (result.contains(".000")) {
            length = length - 4;
            result = result.substring(0, length);
        } else if (result.contains(".") && result.endsWith("00")) {
            length = length - 2;
            result = result.substring(0, length);
        } else if (result.contains(".") && result.endsWith("0")) {
            length = length - 1;
            result = result.substring(0, length);
        } else {
            double markResult = Double.valueOf(result);
            double temp = markResult * 100;
            result = String.valueOf(Math.ceil(temp) / 100);
            length = result.length();
            if (result.endsWith(".00")) {
                length = length - 3;
                result = result.substring(0, length);
            } else if (result.endsWith(".0")) {
                length = length - 2;
                result = result.substring(0, length);
            } else if (result.contains(".") && result.endsWith("0")) {
                length = length - 1;
                result = result.substring(0, length);
            }
        }
        if (!TextUtils.isEmpty(result) && result.startsWith(".")) {
            return "0" + result;
        }
        return result;
    }

    /**
     * True when the karaoke extension's hidden-account JSON parses with Gson into a reply that has
     * both a third user id and an access token. An extension of another type gives false.
     */
    public static boolean hasKgHiddenAccount() {
        IExt ext = FactoryManager.createExt(Constants.getKuGouLicense());
        LogUtil.i(TAG, "getKgUserInfo,IExt:", ext);
        if (ext instanceof IKtvExt) {
            String bindInfo = ((IKtvExt) ext).getHiddenAccount();
            LogUtil.i(TAG, "bindInfo:", bindInfo);
            ThirdBindInfoReplay reply = new Gson().fromJson(bindInfo, ThirdBindInfoReplay.class);
            LogUtil.i(TAG, "reply:", reply);
            if (reply != null) {
                if (!TextUtils.isEmpty(reply.thirdUserId) && !TextUtils.isEmpty(reply.thirdAccessToken)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for either of two playlet package ids, and false for a null context. jumpLoginPage uses
     * it to drop the third-account dependency.
     */
    public static boolean isWeiDuanJu(Context context) {
        if (context == null) {
            return false;
        }
        return "com.hxgl.tv.playlet".equals(context.getPackageName()) || "com.ju.tv.playlet".equals(context.getPackageName());
    }

    /**
     * Type 4 maps to "83", and every other value to "1".
     */
    public static String getGoldLogProduct(int gold) {
        if (gold == 4) {
            return "83";
        } else {
            return "1";
        }
    }

    /**
     * Fixed titles for types 1, 2 and 4, and "" for any other type.
     */
    public static String getGoldenTitle(int goldType) {
        if (1 == goldType) {
            return "爱奇艺";
        } else if (2 == goldType) {
            return "优酷";
        } else if (4 == goldType) {
            return "酷狗";
        }
        return "";
    }

    /**
     * False only for type 2.
     */
    public static boolean hasGoldenRecStatus(int goldType) {
        return goldType != 2;
    }
}
