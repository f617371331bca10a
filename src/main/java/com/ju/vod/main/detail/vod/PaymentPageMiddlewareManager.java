/*
 * Sends single-title and short-video purchases to an external cashier screen, and also to an SDK
 * payment flow. The public jump methods check their input and pick a page type through
 * getSingleToBuyHisensePageType. They build an Intent through buildIntent or buildMiniIntent, copy
 * only that Intent's extras onto a JuUriRequest to the RightsUI module, and start it. If the route
 * cannot be resolved, each jump retries once and then shows a toast. toBuyByWasuForSingle instead
 * fills a FeeInfo and passes the SDK's integer result to a PaymentResultListener as a boolean. The
 * package name and key choice depends on the isVersionMd5Key flag of VodInitTool.
 */
package com.ju.vod.main.detail.vod;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.VideoSinglePayLogInfo;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.payment.contract.IPayListener;
import com.ju.video.payment.entity.FeeInfo;
import com.ju.video.payment.entity.WasuFee;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.focus.business.detail.entity.MiniShortVideoPayParamInfo;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamInfo;
import com.ju.vod.main.manage.VodBuildConfig;
import com.ju.vod.main.utils.PaymentUtil;
import com.ju.vod.main.utils.VodInitTool;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.main.utils.VodMiddlewareUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 支付详情中间态管理
 */
public class PaymentPageMiddlewareManager {
    private static final String TAG = PaymentPageMiddlewareManager.class.getSimpleName();

    /**
     * 切换到支付页面
     *
     * @param context     上下文
     * @param payParamInfo 支付参数
     */
    @SuppressLint("LongLogTag")
    public static void jumpToPrePurchaseCashier(Context context, SinglePayParamInfo payParamInfo) {
        // Both arguments are required; if either is null the call is logged and nothing is
        // launched or reported.
        if (context == null || payParamInfo == null) {
            LogUtil.e(TAG, "jumpToPrePurchaseCashier|data is null,", context, payParamInfo);
            return;
        }
        LogUtil.d(TAG, "jumpToPrePurchaseCashier|param=", payParamInfo);
        try {
            // The page type is the mapped value, so a raw pageType of 1, or a 0 with no flags, is
            // sent as 5. Unlike singleOrderToBuyByHisense, no page-type or sport gate applies
            // here. The route stays /vipSingle even when isHalfPay is set, though buildIntent then
            // picks the half-union action.
            Intent intent = buildIntent(context.getPackageName(), payParamInfo,
                    getSingleToBuyHisensePageType(payParamInfo));

            // Only the extras of the built Intent are attached to this route request; its action
            // is not copied.
            JuUriRequest uri = new JuUriRequest(context, "RightsUI", "/vipSingle");
            uri.putExtras(intent.getExtras())
                    .activityRequestCode(3)
                    .start();

			/*跳转影视支付页面上报error string start.*/
            StringBuilder errorMessage = new StringBuilder();
            {
                // The report text starts with a separator: price 9.9 and priceId p1 give ",
                // orderFee=9.9, priceId=p1". This runs only after start() returns, so a launch
                // that throws sends no report.
                errorMessage.append(", orderFee=");
                errorMessage.append(payParamInfo.price);
                errorMessage.append(", priceId=");
                errorMessage.append(payParamInfo.priceId);
            }
            // The five timing and identity values are flattened by HashMap.toString into one
            // extraMessage entry, such as {randomId=..., processId=...}, with no fixed key order.
            // elapsedRealtime counts from boot and does not follow wall-clock changes, while
            // localTime is the device wall clock.
            HashMap<String, String> stringMap = new HashMap<String, String>();
            Map<String, String> resultMap = new HashMap<String, String>();
            resultMap.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));
            resultMap.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
            // A fresh UUID on each call lets two reports with the same price and priceId be told
            // apart.
            resultMap.put("randomId", UUID.randomUUID().toString());
            resultMap.put("localTime", String.valueOf(System.currentTimeMillis()));
            resultMap.put("processId", String.valueOf(android.os.Process.myPid()));
            stringMap.put("extraMessage", resultMap.toString());
            VideoSinglePayLogInfo singlePayLogInfo = new VideoSinglePayLogInfo.Builder()
                    .operationname("supperApp")
                    .exceptionmessage(errorMessage.toString())
                    .productcode("-1")
                    .apkkey(LogCoreUtils.getAppKey())
                    .distributeid(LogCoreUtils.getDistributeId())
                    .component("-1")
                    .packagename(LogCoreUtils.getsPackageName())
                    .extendedMap(stringMap)
                    .build();
            // The same message goes to two sinks: the LogReporter record built above and the
            // SystemReportManager exception log.
            LogReporter.getInstance().report(singlePayLogInfo);
            SystemReportManager.getInstance(context).reportExceptionLogInfo("086", "003", "supperApp", errorMessage.toString(), null);
            /*跳转影视支付页面上报error string end.*/

        } catch (ActivityNotFoundException e) {
            // This is the fallback when the route cannot be resolved. A view Intent is built for
            // the market URI, but only its extras, which hold the checkPermission flag, reach the
            // retry request, and the retry targets the same route.
            LogUtil.e(TAG, "can not found payment activity", e);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("himarket://details?id=com.zalmevik.hitv.payment&isAutoDownload=1"));
            intent.putExtra("checkPermission", "jhk_app");
            try {
                JuUriRequest rightsUIJuUri = new JuUriRequest(context, "RightsUI", "/vipSingle");
                rightsUIJuUri.putExtras(intent.getExtras())
                        .activityRequestCode(3)
                        .start();
            } catch (ActivityNotFoundException e1) {
                // If the retry also fails, the user sees a toast from a string resource, with 3500
                // passed as the display duration.
                LogUtil.e(TAG, "can not find himarket activity", e1);
                JuToast.showToast(context, context.getResources().getString(R.string.vod_imp_please_install_hisense_market), 3500);
            }
        }
    }

    /**
     * 单点付费跳转海信收银台
     *
     * @param context           上下文
     * @param singlePayParamInfo 单点支付参数
     */
    @SuppressLint("LongLogTag")
    public static void singleOrderToBuyByHisense(Context context, SinglePayParamInfo singlePayParamInfo) {
        // Null input returns silently, with no log, unlike jumpToPrePurchaseCashier.
        if (context == null || singlePayParamInfo == null) {
            return;
        }
        // This local flag is not stored back on the parameter object; buildIntent reads the
        // separate payFromSport field to choose the price-description key.
        boolean payFromSport = singlePayParamInfo.isMultiVideoPay ||
                singlePayParamInfo.isHalfPay ||
                VodLoginUtils.isSinglePackageLoginStatus(singlePayParamInfo.venderId);
        int pageType = getSingleToBuyHisensePageType(singlePayParamInfo);
        // A launch happens only when the mapped page type is 5 or the local flag is set. For
        // example, raw pageType 0 with isSuperPoint maps to 2. With no multi-video, half-pay or
        // single-package login, the method then returns without launching or reporting.
        if (pageType != 5 && !payFromSport) {
            return;
        }
        LogUtil.d(TAG, "orderToBuyByHisense start ", singlePayParamInfo);
        try {
            Intent intent = buildIntent(context.getPackageName(), singlePayParamInfo, pageType);

            // Half payment uses its own route, and buildIntent switches the Intent action on the
            // same flag.
            String path = singlePayParamInfo.isHalfPay ?
                    "/vipHalfSingle" :
                    "/vipSingle";
            JuUriRequest rightsUIJuUri = new JuUriRequest(context, "RightsUI", path);
            rightsUIJuUri.putExtras(intent.getExtras())
                    .activityRequestCode(3)
                    .start();

			/*跳转影视支付页面上报error string start.*/
            StringBuilder errorMessage = new StringBuilder();
            {
                errorMessage.append(", orderFee=");
                errorMessage.append(singlePayParamInfo.price);
                errorMessage.append(", priceId=");
                errorMessage.append(singlePayParamInfo.priceId);
            }
            HashMap<String, String> stringMap = new HashMap<String, String>();
            Map<String, String> resultMap = new HashMap<String, String>();
            resultMap.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));
            resultMap.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
            resultMap.put("randomId", UUID.randomUUID().toString());
            resultMap.put("localTime", String.valueOf(System.currentTimeMillis()));
            resultMap.put("processId", String.valueOf(android.os.Process.myPid()));
            stringMap.put("extraMessage", resultMap.toString());
            VideoSinglePayLogInfo singlePayLogInfo = new VideoSinglePayLogInfo.Builder()
                    .operationname("supperApp")
                    .exceptionmessage(errorMessage.toString())
                    .productcode("-1")
                    .apkkey(LogCoreUtils.getAppKey())
                    .distributeid(LogCoreUtils.getDistributeId())
                    .component("-1")
                    .packagename(LogCoreUtils.getsPackageName())
                    .extendedMap(stringMap)
                    .build();
            LogReporter.getInstance().report(singlePayLogInfo);
            SystemReportManager.getInstance(context).reportExceptionLogInfo("086", "003", "supperApp", errorMessage.toString(), null);
            /*跳转影视支付页面上报error string end.*/

        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "can not found payment activity", e);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("himarket://details?id=com.zalmevik.hitv.payment&isAutoDownload=1"));
            intent.putExtra("checkPermission", "jhk_app");
            try {
                // The fallback always retries /vipSingle, even when the first attempt targeted
                // /vipHalfSingle.
                JuUriRequest rightsUIJuUri = new JuUriRequest(context, "RightsUI", "/vipSingle");
                rightsUIJuUri.putExtras(intent.getExtras())
                        .activityRequestCode(3)
                        .start();
            } catch (ActivityNotFoundException e1) {
                LogUtil.e(TAG, "can not find himarket activity", e1);
                JuToast.showToast(context, context.getResources().getString(R.string.vod_imp_please_install_hisense_market), 3500);
            }
        }
    }

    /**
     * Maps the raw page type to the one sent to the cashier. A 0 becomes 2 when isSuperPoint is
     * set, else 3 when isCouponUse is set, else it stays 5, so isSuperPoint wins when both flags
     * are set. A 1 becomes 5, and any other value, such as 7, passes through unchanged. A null
     * info yields 5.
     */
    private static int getSingleToBuyHisensePageType(SinglePayParamInfo info) {
        int pageType = 5;
        if (info == null) {
            return pageType;
        }
        switch (info.pageType) {
            case 0:
                if (info.isSuperPoint) {
                    pageType = 2;
                } else if (info.isCouponUse) {
                    pageType = 3;
                }
                break;
            case 1:
                pageType = 5;
                break;
            default:
                pageType = info.pageType;
                break;
        }
        return pageType;
    }

    /**
     * 小视频单点、连续剧单集付费跳转海信收银台
     *
     * @param context                    上下文
     * @param miniShortVideoPayParamInfo 小视频支付参数
     */
    @SuppressLint("LongLogTag")
    public static void miniShortVideoToBuyByHisense(Context context, MiniShortVideoPayParamInfo miniShortVideoPayParamInfo) {
        // There is no page-type gate here: any non-null parameters lead to the /chargeSingle
        // route, and no report is sent after the launch.
        if (context == null || miniShortVideoPayParamInfo == null) {
            return;
        }
        LogUtil.d(TAG, "orderToBuyByHisense start ", miniShortVideoPayParamInfo);
        try {
            Intent intent = buildMiniIntent(context.getPackageName(), miniShortVideoPayParamInfo);
            JuUriRequest rightsUIJuUri = new JuUriRequest(context, "RightsUI", "/chargeSingle");
            rightsUIJuUri.putExtras(intent.getExtras())
                    .activityRequestCode(3)
                    .start();
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "can not found payment activity", e);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("himarket://details?id=com.zalmevik.hitv.payment&isAutoDownload=1"));
            intent.putExtra("checkPermission", "jhk_app");
            try {
                // The retry keeps the /chargeSingle route, unlike the other fallbacks, which use
                // /vipSingle.
                JuUriRequest rightsUIJuUri = new JuUriRequest(context, "RightsUI", "/chargeSingle");
                rightsUIJuUri.putExtras(intent.getExtras())
                        .activityRequestCode(3)
                        .start();
            } catch (ActivityNotFoundException e1) {
                LogUtil.e(TAG, "can not find himarket activity", e1);
                JuToast.showToast(context, context.getResources().getString(R.string.vod_imp_please_install_hisense_market), 3500);
            }
        }
    }

    /**
     * 小视频单点、连续剧单集跳海信收银台参数构建
     *
     * @param packageName                应用包名
     * @param miniShortVideoPayParamInfo 小视频支付参数
     * @return Intent
     */
    private static Intent buildMiniIntent(String packageName, MiniShortVideoPayParamInfo miniShortVideoPayParamInfo) {
        // Reads the parameter object without a null check, so it must be non-null; the only caller
        // checks this first.
        Intent intent = new Intent();

        intent.setAction("com.ju.component.rights.ui.singlecharge.SingleChargeActivity");
        // When isVersionMd5Key is set, the fixed package name and its key from
        // getPaymentMD5KeyVISION are sent instead of the caller's package. In both branches the
        // name and the key come from the same package name.
        if (VodInitTool.getInstance().isVersionMd5Key()) {
            intent.putExtra("packageName", "com.zalmevik.vod");
            intent.putExtra("paymentMD5Key", VodMiddlewareUtil.getPaymentMD5KeyVISION("com.zalmevik.vod"));
        } else {
            intent.putExtra("packageName", packageName);
            intent.putExtra("paymentMD5Key", VodMiddlewareUtil.getPaymentMD5Key(packageName));
        }
        // productCode is the fixed value from getProductCode, the same value buildIntent sends.
        intent.putExtra("productCode", getProductCode());
        intent.putExtra("resourceType", miniShortVideoPayParamInfo.resourceType);

        intent.putExtra("chargeType", miniShortVideoPayParamInfo.chargeType);
        intent.putExtra("mediaId", miniShortVideoPayParamInfo.mediaId);
        intent.putExtra("episodeFrom", miniShortVideoPayParamInfo.episodeFrom);
        intent.putExtra("episodeTo", miniShortVideoPayParamInfo.episodeTo);
        intent.putExtra("episodeTotal", miniShortVideoPayParamInfo.episodeTotal);
        intent.putExtra("mediaTitle", miniShortVideoPayParamInfo.mediaTitle);
        intent.putExtra("typeCode", miniShortVideoPayParamInfo.typeCode);
        intent.putExtra("payEntryParams", miniShortVideoPayParamInfo.payEntryParams);
        intent.putExtra("venderId", miniShortVideoPayParamInfo.venderId);
        intent.putExtra("sourceType", miniShortVideoPayParamInfo.sourceType);
        intent.putExtra("focusIndex",miniShortVideoPayParamInfo.focusIndex);
        return intent;
    }

    /**
     * 海信收银台参数构建
     *
     * @param packageName     应用包名
     * @param payParamInfo 单点支付参数
     * @return Intent
     */
    private static Intent buildIntent(String packageName, SinglePayParamInfo payParamInfo, int pageType) {
        // Returns null for a null parameter object; both callers check for null first, so they
        // always get an Intent.
        if (payParamInfo == null) {
            return null;
        }
        Intent intent = new Intent();

        // The action chooses between the half-union screen and the single-pay screen. The pageType
        // extra is the mapped value passed in, not payParamInfo.pageType.
        if (payParamInfo.isHalfPay) {
            intent.setAction("com.ju.component.rights.ui.singleunion.SingleHalfUnionActivity");
        } else {
            intent.setAction("com.zalmevik.hitv.payment.superApp.singlepay");
        }
        intent.putExtra("pageType", pageType);
        // Series and video id are sent only for raw type 0 with isSuperPoint, the same case that
        // the mapping turns into 2.
        if (payParamInfo.pageType == 0) {
            if (payParamInfo.isSuperPoint) {
                intent.putExtra("series", payParamInfo.series);
                intent.putExtra("videoId", payParamInfo.videoId);
            }
        }
        // The product id, video id list and vip id are attached only for multi-video or
        // pre-purchase orders.
        if (payParamInfo.isMultiVideoPay || payParamInfo.isPrePurchase) {
            intent.putExtra("venderProductId", payParamInfo.venderProductId);
            intent.putExtra("videoIdList", payParamInfo.videoIdList);
            intent.putExtra("vip_id", payParamInfo.vipId);
        }

        intent.putExtra("prePay", payParamInfo.isPresale);
        intent.putExtra("onLineTime", payParamInfo.onLineTime);

        intent.putExtra("cross", payParamInfo.isCross);
        intent.putExtra("goodsName", payParamInfo.goodsTitle);
        // fee is sent as text through String.valueOf rather than as a number.
        intent.putExtra("fee", String.valueOf(payParamInfo.price));
        if (VodInitTool.getInstance().isVersionMd5Key()) {
            intent.putExtra("packageName", "com.zalmevik.vod");
            intent.putExtra("paymentMD5Key", VodMiddlewareUtil.getPaymentMD5KeyVISION("com.zalmevik.vod"));
        } else {
            intent.putExtra("packageName", packageName);
            intent.putExtra("paymentMD5Key", VodMiddlewareUtil.getPaymentMD5Key(packageName));
        }

        intent.putExtra("scene", "INDUSTRY|TV");
        intent.putExtra("productCode", getProductCode());//业务分类标识
        intent.putExtra("alipayUserAmount", "");

        // Without logInfo, none of sourceType, sourceId or srcPackageName is set. With it, each
        // empty value is replaced by "-1", so an empty object id gives sourceId "-1".
        if (payParamInfo.logInfo != null) {
            LogInfo logInfo = payParamInfo.logInfo;
            String objectType = TextUtils.isEmpty(logInfo.getObjecttype()) ? "-1" : logInfo.getObjecttype();
            intent.putExtra("sourceType", objectType);
            String objectId = TextUtils.isEmpty(logInfo.getObjectid()) ? "-1" : logInfo.getObjectid();
            intent.putExtra("sourceId", objectId);
            String srcPackageName = TextUtils.isEmpty(logInfo.getSrcPackageName()) ? "-1" : logInfo.getSrcPackageName();
            intent.putExtra("srcPackageName", srcPackageName);
        }
        // productType is "HIVOD" whenever goodsType is non-empty, and empty otherwise.
        intent.putExtra("productType", getProductType(payParamInfo.goodsType));

        // goodPrePrice is attached only when it differs from price, so an unchanged price sends no
        // separate original price.
        if (payParamInfo.goodPrePrice != payParamInfo.price) {
            intent.putExtra("goodPrePrice", String.valueOf(payParamInfo.goodPrePrice));
        }
        intent.putExtra("videoPicUrl", payParamInfo.videoPicUrl);
        intent.putExtra("vVideoPicUrl", payParamInfo.vVideoPicUrl);
        intent.putExtra("vipName", payParamInfo.vipName);
        // goodsServiceTitle is read from a scene parameter each time the Intent is built, and it
        // may be empty.
        intent.putExtra("goodsServiceTitle", getSingleVipFirstTitleTip());
        intent.putExtra("resourceType", payParamInfo.resourceType);
        intent.putExtra("typeCode", payParamInfo.typeCode);
        intent.putExtra("resourceId", payParamInfo.resourceId);
        intent.putExtra("discountId", payParamInfo.discountId);
        intent.putExtra("priceId", payParamInfo.priceId);

        // The same price description goes under availDaysTxt for sport payments and under
        // productAvailDays otherwise.
        if (payParamInfo.payFromSport) {
            intent.putExtra("availDaysTxt", payParamInfo.priceDesc);
        } else {
            intent.putExtra("productAvailDays", payParamInfo.priceDesc);
        }
        intent.putExtra("couponName", payParamInfo.couponName);
        intent.putExtra("venderId", payParamInfo.venderId);
        intent.putExtra("checkPermission", "jhk_app");

        intent.putExtra("watchTime", payParamInfo.watchTime);
        intent.putExtra("msg", payParamInfo.msg);
        intent.putExtra("coupon_use", payParamInfo.isCouponUse);
        intent.putExtra("payEntryParams", payParamInfo.payEntryParams);
        intent.putExtra("buyType", payParamInfo.buyType);
        return intent;
    }

    /**
     * 影视可取产品类型为：HIVOD,其它情况传空字符串
     *
     * @param goodsType 支付接口返回的购买内容类型
     * @return String
     */
    public static String getProductType(String goodsType) {
        // Only emptiness matters: "VIDEO" or any other non-empty value gives "HIVOD", while null
        // or empty gives an empty string.
        if (!TextUtils.isEmpty(goodsType)) {
            return "HIVOD";
        }
        return "";
    }

    /**
     * VISION版本需要使用固定包名，其它情况使用本包名
     *
     * @param packageName 原包名
     * @return String
     */
    public static String getPackageName(String packageName, Context context) {
        // The argument is only tested for emptiness and is never returned. Empty input gives an
        // empty string; otherwise the result is the fixed name or the context's own package.
        // context is read only in that last case, so it may be null when packageName is empty or
        // the flag is set.
        String vodPackageName = "";
        if (!TextUtils.isEmpty(packageName)) {
            if (VodInitTool.getInstance().isVersionMd5Key()) {
                vodPackageName = "com.zalmevik.vod";
            } else {
                vodPackageName = context.getPackageName();
            }
        }
        return vodPackageName;
    }

    /**
     * 触发华数单点购买
     *
     * @param context         上下文
     * @param resourceType    资源类型
     * @param resourceId      资源内容id
     * @param price           价格
     * @param availedTimeTips 产品可视描述
     * @param productId       影视产品id
     * @param orderId         影视订单号
     * @param isWasuResource  资源标识，取反后传给华数
     * @param wasuResourceIds 华数资源ID
     */
    public static void toBuyByWasuForSingle(Context context, String resourceType, String resourceId, String price, String availedTimeTips, String productId,
                                            String orderId, boolean isWasuResource, String wasuResourceIds, final PaymentResultListener paymentResultListener) {
        LogUtil.d(TAG, "ToBuyByWasuForSingle");
        // A logged-in user and a context are required; otherwise the method returns without
        // calling the listener, so the caller gets no result.
        if (!VodLoginUtils.isLoginStatus() || context == null) {
            return;
        }
        toBuySingleByWasuSdk(context, price, availedTimeTips, productId, orderId, isWasuResource, wasuResourceIds, paymentResultListener);
    }

    private static void toBuySingleByWasuSdk(Context context, String price, String availedTimeTips, String productId, String orderId
            , boolean isWasuResource, String wasuResourceIds, final PaymentResultListener listener) {
        // FeeInfo is created with a channel label, and its wasuFee part is then filled in place.
        FeeInfo feeInfo = new FeeInfo("HUASHU");
        WasuFee wasuFee = feeInfo.wasuFee;
        wasuFee.orderType = 0;
        wasuFee.payType = "SingleBuy";
        String productTypeName = availedTimeTips;
        String productTypeId = productId;
        wasuFee.resourceName = productTypeName;
        // The price text is converted to a double through StringUtils.string2Double.
        wasuFee.price = StringUtils.string2Double(price);
        // The flag is inverted before sending: passing true sets isWasuResource to false.
        wasuFee.isWasuResource = !isWasuResource;
        wasuFee.resourceId = wasuResourceIds;
        wasuFee.productId = productTypeId;
        wasuFee.orderId = orderId;
        wasuFee.thirdChannel = "hisense";
        LogUtil.d(TAG, "toBuySingleByWasuSdk", feeInfo.toString());
        PaymentUtil.singlePay(context, feeInfo, new IPayListener() {
            @Override
            public void onPayResult(int i, String s, Map<String, String> map) {
                // Result code 0 maps to true and every other code to false. The message and the
                // map are ignored, and a null listener drops the result.
                if (i == 0) {
                    if (listener != null) {
                        listener.payResult(true);
                    }
                } else {
                    if (listener != null) {
                        listener.payResult(false);
                    }
                }
            }
        });
    }

    /**
     * 单点购买标题提示信息
     *
     * @return 标题提示信息
     */
    public static String getSingleVipFirstTitleTip() {
        String singleVipFirstTitleTipMessage = "";

        // Returns an empty string when the build config or its component context is missing, or
        // when the scene has no parameters. Otherwise it returns payTipsFirstLine as stored, which
        // may itself be null.
        if (VodBuildConfig.getInstance() != null && VodBuildConfig.getInstance().getComponentContext() != null) {
            ICommonSceneParamService commonSceneParamService = VodBuildConfig.getInstance().getComponentContext().
                    getService(ICommonSceneParamService.class);
            KidsParamsResponse.PageParams params = commonSceneParamService.getParamByScene("vodLaunPromptInfo");
            if (params != null) {
                singleVipFirstTitleTipMessage = params.payTipsFirstLine;
            }
        }
        return singleVipFirstTitleTipMessage;
    }

    /**
     * 获取产品编号
     *
     * @return String 产品编号
     */
    public static String getProductCode() {
        // This fixed code is sent as the productCode extra by both intent builders.
        return "114";
    }

    /**
     * 获取不同场景下上报的productCode
     */
    public static Product getCurrentProductCode(String pageType) {
        // Maps the page type text: "21" gives KID, "2" gives EDU, and null, empty or any other
        // value, such as "1", gives VOD.
        if (!TextUtils.isEmpty(pageType) && "21".equals(pageType)) {
            return Product.KID;
        } else if (!TextUtils.isEmpty(pageType) && "2".equals(pageType)) {
            return Product.EDU;
        }
        return Product.VOD;
    }
}
