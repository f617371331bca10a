/*
 * Builds payment QR parameters and report data from price objects, and keeps the static state that
 * decides when popups may appear. A shared static map holds popup strategy counters under a caller
 * prefix plus fixed suffixes. updateStrategy writes a configuration and resets those counters when
 * it changes; isStrategyValid reads them and advances them. Without a prior updateStrategy,
 * maxCount reads 0 and every check returns 7. Seven request IDs are created lazily and cached in
 * static fields until the matching reset method clears them. The remaining helpers convert cent
 * amounts, do exact price arithmetic, merge keys into JSON strings, filter pay platforms and map
 * screen modes to fixed code strings.
 */
package com.ju.component.rights.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.tools.UnifiedPackageParamsUtil;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.sysbos.entity.price.UnionInfoResp;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.helper.LicenceHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageTools {

    private static final String TAG = "PackageTools";
    /**
     * Action string of the Intent built by getPackageSuccessIntent; anything filtering for it must
     * use this exact value.
     */
    public static final String VIP_PACKAGE_BUYED = "com.ju.rights.package.buyed";
    public static int PKG_VS_TYPE = 5;
    /**
     * Shared store for popup strategy state. Keys are a caller's paramsKey with a fixed suffix
     * appended: paramsKey "pop" gives "popmaxCount", "popusedCount", "popinterval",
     * "popintervalType", "poptimeLast" and "popfrequencyCount". Values are boxed Integer or Long,
     * and the typed getters below return a value only when its boxed type matches.
     */
    private static Map<String, Object> sStrategyInfos = new HashMap<>();
    /*** 当前端广告已使用张数 */
    public static int sCouponBackUsedNum;
    /*** 广告可展示张数 */
    public static int sCouponBackNum;
    /**
     * Display counterpart of the back-coupon pair: displayCouponView returns true while the used
     * count is below the display count, and resetCouponBackInfo zeroes both.
     */
    public static int sCouponDisplayUsedNum;
    public static int sCouponDisplayNum;
    /**
     * Cached request IDs, one per flow. Each is filled lazily by its getter and set back to null
     * by its reset method, so the next get creates a new one.
     */
    static private String sRequestFullPackageSid;
    static private String sRequestHalfSingleSid;
    static private String sRequestFullSingleSid;
    static private String sRequestHalfPackageSid;
    static private String sSingleChargeSid;
    static private String sFloatVipSid;
    static private String sFloatSingleSid;

    /**
     * Builds a fresh Intent with only the VIP_PACKAGE_BUYED action set; callers add extras or send
     * it themselves.
     */
    public static Intent getPackageSuccessIntent(){
        LogUtil.d(TAG, "getPackageSuccessIntent");
        return new Intent(VIP_PACKAGE_BUYED);
    }

    /**
     * Writes into the shared strategy map, re-creating the map first if it is null; a later put
     * with the same key overwrites the earlier value.
     */
    public static void putStrategyInfo(String key, Object value) {
        if (sStrategyInfos == null) {
            sStrategyInfos = new HashMap<>();
        }
        sStrategyInfos.put(key, value);
    }

    /**
     * Returns the stored value only when it was stored as an Integer; a missing key, or a value
     * boxed as another type such as a Long, gives defValue.
     */
    public static int getIntStrategyValue(String key, int defValue) {
        if (sStrategyInfos == null) {
            sStrategyInfos = new HashMap<>();
        }

        Object value = sStrategyInfos.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return defValue;
    }

    /**
     * Only a boxed Long matches, so the Integer 0 that updateStrategy writes for timeLast is read
     * back as defValue; a nowTime stored by isStrategyValid is a Long and is returned.
     */
    public static long getLongStrategyValue(String key, long defValue) {
        if (sStrategyInfos == null) {
            sStrategyInfos = new HashMap<>();
        }

        Object value = sStrategyInfos.get(key);
        if (value instanceof Long) {
            return (Long) value;
        }
        return defValue;
    }

    /**
     * Same lookup rule as the int and long getters, for String values; a null stored value also
     * falls to defValue because instanceof is false for null.
     */
    public static String getStringStrategyValue(String key, String defValue) {
        if (sStrategyInfos == null) {
            sStrategyInfos = new HashMap<>();
        }

        Object value = sStrategyInfos.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        return defValue;
    }

    /**
     * Stores a new display configuration under paramsKey and resets the usage counters, but only
     * when nothing was stored yet or one of the three values differs from the stored one. Interval
     * types above 1 are clamped to 1 before comparing and storing, so passing 2 or 3 while 1 is
     * stored counts as unchanged. Calls that repeat the same settings keep usedCount and timeLast,
     * so they don't restart the limits.
     */
    public static void updateStrategy(int popupDisplayIntervalType, int popupDisplayInterval,
                                      int popupDisplayMaxTime, String paramsKey) {
        LogUtil.d(TAG, "updateStrategy popupDisplayIntervalType is ", popupDisplayIntervalType, " popupDisplayInterval is ", popupDisplayInterval
        , " popupDisplayMaxTime is ", popupDisplayMaxTime);
        // The -1 default marks that nothing is stored and forces the reset branch on its own,
        // whatever type is passed.
        int oldIntervalType = getIntStrategyValue(paramsKey + "intervalType", -1);
        int oldMaxTime = getIntStrategyValue(paramsKey + "maxCount", 0);
        int oldInterval = getIntStrategyValue(paramsKey + "interval", 0);
        if (oldIntervalType == -1 || oldIntervalType != (popupDisplayIntervalType > 1 ? 1 : popupDisplayIntervalType) || oldInterval != popupDisplayInterval
                || oldMaxTime != popupDisplayMaxTime) {
            // Starting a new configuration clears the usage count and the last-shown time, so the
            // new maximum and interval are counted from zero.
            putStrategyInfo(paramsKey + "usedCount", 0);
            putStrategyInfo(paramsKey + "timeLast", 0);
            // frequencyCount is reset only when it already exists. An absent value stays absent,
            // and isStrategyValid reads it as -1, which lets the next frequency-mode check pass at
            // once.
            int frequencyCount = getIntStrategyValue(paramsKey + "frequencyCount", -1);
            LogUtil.d(TAG, "updateStrategy frequencyCount is", frequencyCount);
            if (frequencyCount >= 0) {
                putStrategyInfo(paramsKey + "frequencyCount", 0);
            }
            putStrategyInfo(paramsKey + "interval", popupDisplayInterval);
            putStrategyInfo(paramsKey + "maxCount", popupDisplayMaxTime);
            int finalIntervalType = popupDisplayIntervalType > 1 ? 1 : popupDisplayIntervalType;
            putStrategyInfo(paramsKey + "intervalType", finalIntervalType);
        }
    }

    /**
     * @param isUsed 是否是从埋点触发过来的数据，true，累加纪录数据，不累加，直接返回数据是否可用
     */
    public static int isStrategyValid(String paramsKey, boolean isUsed) {
        // Returns 7 once usedCount has reached maxCount, including when nothing is configured and
        // maxCount reads 0. Below the limit, intervalType 0 is time based: 1 once the interval has
        // passed, else 5. intervalType 1 is count based: 6 while calls are being skipped, else 1.
        // Any other type gives -1. Only a result of 1 with isUsed true advances usedCount.
        int maxTime = getIntStrategyValue(paramsKey + "maxCount", 0);
        int usedCount = getIntStrategyValue(paramsKey + "usedCount", 0);
        int interval = getIntStrategyValue(paramsKey + "interval", 0);
        LogUtil.d(TAG, "maxCount is ", maxTime, " usedCount is ", usedCount);
        if (usedCount < maxTime) {
            int intervalType = getIntStrategyValue(paramsKey + "intervalType", -1);
            if (intervalType == 0) {
                // timeLast defaults to 0, so the first time-based check after a reset always
                // passes.
                long timeLast = getLongStrategyValue(paramsKey + "timeLast", 0);
                long nowTime = SystemTimeBean.Helper.currentTimeMillis();
                LogUtil.d(TAG, "timeLast is ", timeLast, " interval is ", interval, " nowTime is ",
                        nowTime);
                // The interval is in minutes and is multiplied as a long. An interval of 30 waits
                // 1,800,000 ms after timeLast.
                if (nowTime >= timeLast + interval * 60L * 1000) {
                    // Only a real use records the time and the count; a check with isUsed false
                    // leaves the state untouched, so it can be repeated.
                    if (isUsed) {
                        putStrategyInfo(paramsKey + "timeLast", nowTime);
                        putStrategyInfo(paramsKey + "usedCount", usedCount + 1);
                    }
                    return 1;
                } else {
                    return 5;
                }
            } else if (intervalType == 1) {
                // frequencyCount is -1 when never stored. Trace with interval 2: -1 passes and, if
                // used, sets 0. The next two calls move it to 1 and 2 and return 6. The call after
                // that sees 2, which is not below 2, and passes again. So one display is allowed
                // per interval+1 calls.
                int frequencyCount = getIntStrategyValue(paramsKey + "frequencyCount", -1);
                LogUtil.d(TAG, "frequencyNum is ", frequencyCount, " interval is ", interval);
                LogUtil.d(TAG, "interval is ", interval);
                if (frequencyCount >= 0 && frequencyCount < interval) {
                    // Unlike the time branch, skipped calls advance frequencyCount even when
                    // isUsed is false, so a pure availability check also consumes one skip.
                    putStrategyInfo(paramsKey + "frequencyCount", frequencyCount + 1);
                    return 6;
                } else {
                    // A used pass restarts the skip count at 0, while an unused pass leaves it as
                    // it is, so the next call still passes.
                    if (isUsed) {
                        putStrategyInfo(paramsKey + "usedCount", usedCount + 1);
                        putStrategyInfo(paramsKey + "frequencyCount", 0);
                    }
                    return 1;
                }
            } else {
                return -1;
            }
        } else {
            return 7;
        }
    }

    /**
     * Keeps the channels in payChannnel order, drops every value other than the three
     * PayPlatformValue constants, and keeps duplicates. Each kept channel gets the matching server
     * entry, or a new entry carrying only payPlatform when the server list has none. A null
     * channel list yields an empty list.
     */
    public static List<V2PackageResponse.PayPlatformInfo> getPayImgType(List<Integer> payChannnel, List<V2PackageResponse.PayPlatformInfo> payPlatformInfo) {
        List<V2PackageResponse.PayPlatformInfo> infos = new ArrayList<>();
        HashMap<Integer, V2PackageResponse.PayPlatformInfo> payPlatformInfoHashMap = getPayPlatformInfo(payPlatformInfo);
        if (payChannnel != null) {
            int size = payChannnel.size();
            for (int index = 0; index < size; index++) {
                // Unboxing here throws if the channel list contains a null element.
                int payType = payChannnel.get(index);
                if (payType == PayPlatformValue.PLATFORM_WECHAT
                        || payType == PayPlatformValue.PLATFORM_ZHIFU
                        || payType == PayPlatformValue.PLATFORM_YUN) {
                    V2PackageResponse.PayPlatformInfo payInfo = payPlatformInfoHashMap.get(payType);
                    if (payInfo != null) {
                        infos.add(payInfo);
                    } else {
                        V2PackageResponse.PayPlatformInfo info = new V2PackageResponse.PayPlatformInfo();
                        info.payPlatform = payType;
                        infos.add(info);
                    }
                }
            }
        }
        return infos;
    }

    /**
     * Indexes entries by payPlatform and skips null entries; when two entries share a platform,
     * the later one replaces the earlier.
     */
    private static HashMap<Integer, V2PackageResponse.PayPlatformInfo> getPayPlatformInfo(List<V2PackageResponse.PayPlatformInfo> payPlatformInfos) {
        HashMap<Integer, V2PackageResponse.PayPlatformInfo> infos = new HashMap<>();
        if (payPlatformInfos != null) {
            int size = payPlatformInfos.size();
            for (int index = 0; index < size; index++) {
                V2PackageResponse.PayPlatformInfo payPlatformInfo = payPlatformInfos.get(index);
                if (payPlatformInfo != null) {
                    infos.put(payPlatformInfo.payPlatform, payPlatformInfo);
                }
            }
        }
        return infos;
    }

    /**
     * Clears both coupon counter pairs and every strategy entry for all prefixes, so each strategy
     * counts as unconfigured until updateStrategy runs again.
     */
    public static void resetCouponBackInfo() {
        sCouponBackUsedNum = 0;
        sCouponBackNum = 0;
        sCouponDisplayNum = 0;
        sCouponDisplayUsedNum = 0;
        sStrategyInfos.clear();
    }

    /**
     * True while fewer back coupons were used than may be shown: 2 used of 3 gives true, 3 of 3
     * gives false, and both at 0 after a reset gives false.
     */
    public static boolean displayCouponBackView() {
        LogUtil.d(TAG, "displayCouponBackView sCouponBackUsedNum is ", sCouponBackUsedNum, " sCouponBackNum is ", sCouponBackNum);
        return sCouponBackUsedNum < sCouponBackNum;
    }

    public static boolean displayCouponView() {
        LogUtil.d(TAG, "displayCouponView sCouponDisplayUsedNum is ", sCouponDisplayUsedNum, " sCouponDisplayNum is ", sCouponDisplayNum);
        return sCouponDisplayUsedNum < sCouponDisplayNum;
    }

    public static
    QRParamsInfo getQRParemsInfo(Context context, V2PackageResponse.GoodsPrice goodePrice, String priceSid, String productCode, String venderId, String token,
                                 String deviceTvId, String deviceQua, int channelGroupId, String orderExtendParams, String logExtendParams,
                                 String firstPartyChannelId, String sourceType, String cspMediaId, boolean isPackage, String resourceNameInJson) {
        // Shorter form for callers without auto-pay plan, gift or activity data: those five
        // arguments are passed to the full builder as empty strings.
        return getQRParemsInfo(context, goodePrice, priceSid, productCode, venderId, token, "", "", "", "",
                "", deviceTvId, deviceQua, channelGroupId, orderExtendParams, logExtendParams,
                firstPartyChannelId, sourceType, cspMediaId, isPackage, resourceNameInJson);
    }

    public static
    QRParamsInfo getQRParemsInfo(Context context, V2PackageResponse.GoodsPrice goodePrice, String priceSid, String productCode, String venderId, String token,
                                 String planId, String planIdList, String autoPayProduct, String giftId, String activityId,
                                 String deviceTvId, String deviceQua, int channelGroupId, String orderExtendParams, String logExtendParams,
                                 String firstPartyChannelId) {
        // Form without the source, media, package and name arguments. It passes empty strings and
        // isPackage false, so the result always gets type "13" and keeps the price's own
        // resourceName.
        return getQRParemsInfo(context, goodePrice, priceSid, productCode, venderId, token, planId, planIdList, autoPayProduct, giftId,
                activityId, deviceTvId, deviceQua, channelGroupId, orderExtendParams, logExtendParams,
                firstPartyChannelId, "", "", false, "");
    }

    public static
    QRParamsInfo getQRParemsInfo(Context context, V2PackageResponse.GoodsPrice goodePrice, String priceSid, String productCode, String venderId, String token,
                                 String planId, String planIdList, String autoPayProduct, String giftId, String activityId,
                                 String deviceTvId, String deviceQua, int channelGroupId, String orderExtendParams, String logExtendParams,
                                 String firstPartyChannelId, String sourceType, String cspMediaId, boolean isPackage, String resourceNameInJson) {
        // Returns null for a null price. context must be non-null, since its package name is read
        // unconditionally.
        if (goodePrice != null) {
            QRParamsInfo mParamsInfo = new QRParamsInfo();
            mParamsInfo.mediaId = cspMediaId;
            String payuserstatus = "";
            // Without priceInfo, the price, source, resource, fee, platform and userstatus fields
            // are not assigned, and payuserstatus stays empty for the extend params.
            if (goodePrice.priceInfo != null) {
                mParamsInfo.userstatus = goodePrice.userstatus;
                mParamsInfo.priceId = goodePrice.priceInfo.priceId;
                mParamsInfo.goodsSourceId = String.valueOf(goodePrice.priceInfo.goodsSourceId);
                mParamsInfo.goodsSourceType = String.valueOf(goodePrice.priceInfo.goodsSourceType);
                mParamsInfo.resourceId = String.valueOf(goodePrice.priceInfo.resourceId);
                mParamsInfo.resourceType = String.valueOf(goodePrice.priceInfo.resourceType);
                // fee is finalPrice rendered with String.valueOf, unconverted; getPrice is not
                // applied here.
                mParamsInfo.fee = String.valueOf(goodePrice.finalPrice);
                mParamsInfo.payPlatform = UnifiedPackageParamsUtil.getPayPlatformString(goodePrice.priceInfo.payPlatform);
                // A non-empty resourceNameInJson overrides the name from the price info.
                if(TextUtils.isEmpty(resourceNameInJson)) {
                    mParamsInfo.resourceName = goodePrice.priceInfo.resourceName;
                }else{
                    mParamsInfo.resourceName = resourceNameInJson;
                }
                payuserstatus = goodePrice.priceInfo.payUserstatus;
                // Plan and auto-product values are copied only for prices with autoPay 1.
                // Otherwise the planId, planIdList and autoPayProduct arguments are ignored and
                // autoPay is not assigned.
                if(goodePrice.priceInfo.autoPay == 1) {
                    mParamsInfo.autoPay = String.valueOf(goodePrice.priceInfo.autoPay);
                    mParamsInfo.planId = planId;
                    mParamsInfo.planIdList = planIdList;
                    mParamsInfo.autoProduct = autoPayProduct;
                }
            }
            if (goodePrice.discountInfo != null) {
                mParamsInfo.discountId = goodePrice.discountInfo.discountId;
            }
            // Runs after the priceInfo block because it needs the payuserstatus and userstatus
            // taken from the price.
            mParamsInfo.orderExtendParams = getOrderExtendParams(orderExtendParams, payuserstatus, mParamsInfo.userstatus);
            mParamsInfo.logExtendParams = logExtendParams;
            mParamsInfo.giftId = giftId;
            mParamsInfo.activityId = activityId;
            mParamsInfo.priceSid = priceSid;
            // Two ids are kept apart: sid gets the first-party channel, while priceSid keeps the
            // caller's value unchanged.
            mParamsInfo.sid = firstPartyChannelId;
            mParamsInfo.productCode = productCode;
            mParamsInfo.venderId = venderId;
            // isPackage true gives type "12" and false gives "13"; getQRParemsMap always uses
            // "13".
            if (isPackage) {
                mParamsInfo.type = "12";
            } else {
                mParamsInfo.type = "13";
            }
            mParamsInfo.vipCode = token;
            mParamsInfo.packageName = context.getPackageName();
            mParamsInfo.modeType = String.valueOf(channelGroupId);
            mParamsInfo.tvId = deviceTvId;
            mParamsInfo.qua = deviceQua;
            mParamsInfo.uuid = RightsAccountApi.getInstance().getUUID();
            // An empty sourceType leaves the QRParamsInfo default in place instead of overwriting
            // it with "".
            if(!TextUtils.isEmpty(sourceType)){
                mParamsInfo.sourceType = sourceType;
            }
            return mParamsInfo;
        } else {
            return null;
        }
    }

    /**
     * Merges status fields into the caller's JSON. orderExtendParams is parsed as the base object,
     * or an empty one when it is empty; payUserstatus and userstatus are added when non-empty;
     * thirdPartyChannel is added when the shared RightsUtils value is set. Example: base {"a":1},
     * payUserstatus "x" and empty userstatus give {"a":1,"payUserstatus":"x"}, plus
     * thirdPartyChannel if set. With all inputs empty and no channel the result is "{}"; malformed
     * base JSON returns "".
     */
    public static String getOrderExtendParams(String orderExtendParams, String palyUserstatus, String userstatus){
        String extendParams = "";
        JSONObject jsonObject = new JSONObject();
        if(!TextUtils.isEmpty(palyUserstatus) || !TextUtils.isEmpty(userstatus)) {
            try {
                if (!TextUtils.isEmpty(orderExtendParams)) {
                    // Keys already in the caller's JSON are overwritten by the values put below.
                    jsonObject = new JSONObject(orderExtendParams);
                }
                if (!TextUtils.isEmpty(palyUserstatus)) {
                    jsonObject.put("payUserstatus", palyUserstatus);
                }
                if (!TextUtils.isEmpty(userstatus)) {
                    jsonObject.put("userstatus", userstatus);
                }
                if (!TextUtils.isEmpty(RightsUtils.sThirdPartyChannel)) {
                    jsonObject.put("thirdPartyChannel", RightsUtils.sThirdPartyChannel);
                }
                extendParams = jsonObject.toString();
            } catch (Exception e) {
                LogUtil.d(TAG, e, "exception is ");
            }
        }else{
            // With neither status present, only the channel key can be added; parse errors here
            // are logged at error level instead of debug.
            try {
                if (!TextUtils.isEmpty(orderExtendParams)) {
                    jsonObject = new JSONObject(orderExtendParams);
                }

                if (!TextUtils.isEmpty(RightsUtils.sThirdPartyChannel)) {
                    jsonObject.put("thirdPartyChannel", RightsUtils.sThirdPartyChannel);
                }
                extendParams = jsonObject.toString();
            }catch (Exception e) {
                LogUtil.e(TAG, "getOrderExtendParams, e:", e);
            }
        }
        LogUtil.d(TAG, "orderExtendParams is ", extendParams);
        return extendParams;
    }

    /**
     * Builds QR parameters from a union price relation. Compared with getQRParemsInfo: userstatus
     * is taken even without priceInfo, and resourceName always comes from the price. The auto-pay
     * product comes from the price rather than an argument. No plan, gift, activity or source
     * values are set, type is always "13", and priceSid is derived rather than passed in. Returns
     * null for a null price; context must be non-null.
     */
    public static
    QRParamsInfo getQRParemsMap(UnionInfoResp.UnionPriceRel goodePrice, Context context, String firstPartyChannelId, String productCode, String venderId, String token, String cspMediaId,
                                String deviceTvId, String deviceQua, int channelGroupId, String orderExtendParams, String logExtendParams){
       if (goodePrice != null) {
           QRParamsInfo mParamsInfo = new QRParamsInfo();
           mParamsInfo.userstatus = goodePrice.userstatus;
           mParamsInfo.mediaId = cspMediaId;
           String payuserstatus = "";
           if (goodePrice.priceInfo != null) {
               mParamsInfo.priceId = goodePrice.priceInfo.priceId;
               mParamsInfo.goodsSourceId = String.valueOf(goodePrice.priceInfo.goodsSourceId);
               mParamsInfo.goodsSourceType = String.valueOf(goodePrice.priceInfo.goodsSourceType);
               mParamsInfo.resourceId = String.valueOf(goodePrice.priceInfo.resourceId);
               mParamsInfo.resourceType = String.valueOf(goodePrice.priceInfo.resourceType);
               mParamsInfo.fee = String.valueOf(goodePrice.finalPrice);
               mParamsInfo.payPlatform = UnifiedPackageParamsUtil.getPayPlatformString(goodePrice.priceInfo.payPlatform);
               mParamsInfo.resourceName = goodePrice.priceInfo.resourceName;
               payuserstatus = goodePrice.priceInfo.payUserstatus;
               if(goodePrice.priceInfo.autoPay == 1) {
                   mParamsInfo.autoPay = String.valueOf(goodePrice.priceInfo.autoPay);
                   mParamsInfo.autoProduct = goodePrice.autoPayProduct;
               }
           }
           mParamsInfo.orderExtendParams = getOrderExtendParams(orderExtendParams, payuserstatus, mParamsInfo.userstatus);
           mParamsInfo.logExtendParams = logExtendParams;
           if (goodePrice.discountInfo != null) {
               mParamsInfo.discountId = goodePrice.discountInfo.discountId;
           }
           mParamsInfo.sid = firstPartyChannelId;
           mParamsInfo.productCode = productCode;
           mParamsInfo.venderId = venderId;
           mParamsInfo.type = "13";
           mParamsInfo.vipCode = token;
           mParamsInfo.packageName = context.getPackageName();
           mParamsInfo.modeType = String.valueOf(channelGroupId);
           mParamsInfo.tvId = deviceTvId;
           mParamsInfo.qua = deviceQua;
           mParamsInfo.uuid = RightsAccountApi.getInstance().getUUID();
           // priceSid joins the three fields with no separator: priceId "p9", goodsSourceId 12 and
           // goodsSourceType 3 give "p9123". It relies on those fields having been set above.
           mParamsInfo.priceSid = mParamsInfo.priceId + mParamsInfo.goodsSourceId + mParamsInfo.goodsSourceType;
           return mParamsInfo;
       }else{
           return null;
       }
    }

    /**
     * Reports the result of a single-item short-QR fetch; a null context reports nothing. Fields
     * start at "-1" so the report carries every key, and success picks "059" over "060" as the
     * second report code.
     */
    public static void reportSingleGetShortQR(Context context, SingleFeeInfo singleFeeInfo,
           String resId, String resType, String priceSid, String mainMsg, boolean success){
        if(context == null){
            return;
        }
        String fee = "-1";
        String packagePurchase = "-1";
        String priceId = "-1";
        String packageDiscount = "-1";
        String discountId = "-1";
		String autoPay = "-1";
        if (singleFeeInfo != null) {
            // fee prefers unionPrice. Only when that is empty and the QR fee is numeric is the fee
            // converted from cents: qrInfo.fee "1990" gives "19.9". If unionPrice is empty and the
            // QR fee is not numeric, fee stays empty rather than "-1".
            fee = singleFeeInfo.unionPrice;
            if(TextUtils.isEmpty(fee) && singleFeeInfo.qrInfo != null && TextUtil.isNumber(singleFeeInfo.qrInfo.fee)){
                fee = getPrice(Long.valueOf(singleFeeInfo.qrInfo.fee));
            }
            // packagePurchase falls back to packageDiscount, and then to "-1".
            packagePurchase = singleFeeInfo.packagePurchase;
            if(TextUtils.isEmpty(packagePurchase)){
                packagePurchase = singleFeeInfo.packageDiscount;
            }
            if(TextUtils.isEmpty(packagePurchase)){
                packagePurchase = "-1";
            }
            if(singleFeeInfo.qrInfo != null) {
                priceId = !TextUtils.isEmpty(singleFeeInfo.qrInfo.priceId) ? singleFeeInfo.qrInfo.priceId : "-1";
                discountId = !TextUtils.isEmpty(singleFeeInfo.qrInfo.discountId) ? singleFeeInfo.qrInfo.discountId : "-1";
				autoPay = !TextUtils.isEmpty(singleFeeInfo.qrInfo.autoPay) ? singleFeeInfo.qrInfo.autoPay : "-1";
            }
            packageDiscount = !TextUtils.isEmpty(singleFeeInfo.packageDiscount)? singleFeeInfo.packageDiscount : "-1";
        }
        // getReportMessage takes its values by position, so packagePurchase lands in the report's
        // price key and packageDiscount in discountPrice.
        String reportMsg = getReportMessage(context, resId, resType, priceSid,
        mainMsg, fee, packagePurchase, priceId, packageDiscount, discountId, autoPay);
        RightsReportManager.reportException("081", success ? "059" : "060", reportMsg);
    }
	
    /**
     * GoodsPrice variant of the short-QR report. Here priceId and discountId default to "" rather
     * than "-1", and fee stays "-1" unless finalPrice is above 0. The list price and discount
     * price are reported as numbers turned into strings.
     */
    public static void reportGetShortQR(Context context, V2PackageResponse.GoodsPrice price,
                                        String resId, String resType, String priceSid, String mainMsg, boolean success){
        if(context == null){
            return;
        }
        String fee = "-1";
        String price_id = "";
        String autopay = "-1";
        String discount_id = "";
        String discount = "-1";
        String price1 = "-1";
        if(price != null){
            if(price.finalPrice > 0){
                fee = String.valueOf(price.finalPrice);
            }
            if(price.priceInfo != null){
                price1 = String.valueOf(price.priceInfo.price);
                price_id = price.priceInfo.priceId;
                autopay = String.valueOf(price.priceInfo.autoPay);
            }

            if(price.discountInfo != null){
                discount = String.valueOf(price.discountInfo.discountPrice);
                discount_id = price.discountInfo.discountId;
            }
        }
        // By position, price1 fills the price key and discount fills discountPrice.
        String reportMsg = getReportMessage(context, resId, resType, priceSid, mainMsg, fee,
        price1, price_id, discount, discount_id, autopay);
        RightsReportManager.reportException("081", success ? "059" : "060", reportMsg);
    }

    /**
     * Builds the report JSON, with the license value taken from LicenceHelper using context. If a
     * put throws, the keys added before it are still returned.
     */
    private static String getReportMessage(Context context, String resId, String resType,
             String priceSid, String mainMsg, String fee,
             String price, String price_id, String discount, String discount_id, String autopay){
        JSONObject param = new JSONObject();
        try{
            param.put("resourceId", resId);
            param.put("resourceType", resType);
            param.put("sid", priceSid);
            param.put("license", LicenceHelper.getBaseMedia(context));
            param.put("extraMessage", mainMsg);
            param.put("finalPrice", fee);
            param.put("price", price);
            param.put("priceId", price_id);
            param.put("autoPay", autopay);
            param.put("discountPrice", discount);
            param.put("discountId", discount_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return param.toString();
    }

    /**
     * Formats an amount in cents as a decimal string. 1990 leaves remainder 90 and uses float
     * division, giving "19.9"; 2000 leaves remainder 0 and uses long division, giving "20". A
     * negative amount with a remainder, such as -150, gives -50, matches neither branch and
     * returns "".
     */
    public static String getPrice(long price){
        long redundant = price%100;
        String realPrice = "";
        if(redundant > 0){
            realPrice = String.valueOf(price/100f);
        }else if(redundant == 0){
            realPrice = String.valueOf(price/100);
        }
        return realPrice;
    }

    /**
     * Adds two decimal strings exactly with BigDecimal: "19.9" and "5" give "24.9". An empty or
     * null string gives null; a non-numeric string makes the BigDecimal constructor throw, which
     * is not caught here.
     */
    public static String mathAddCouponAfterPrice(String price1, String price2) {
        if (TextUtils.isEmpty(price1) || TextUtils.isEmpty(price2)) {
            return null;
        }
        String afterFee = new BigDecimal(price1).add(new BigDecimal(price2)).toString();
        LogUtil.d(TAG, "mathAddCouponAfterPrice price1 is ", price1, " price2 is ", price2, "afterPrice is ", afterFee);
        return afterFee;
    }

    /**
     * Subtracts couponPrice from purchasePrice exactly: "30" minus "5.5" gives "24.5". When
     * allowZero is false and the coupon reaches or exceeds the price, the result becomes "0.01".
     * So "10" minus "15" returns "0.01", while with allowZero true it returns "-5". Empty input
     * gives null.
     */
    public static String mathCouponAfterPrice(String purchasePrice, String couponPrice, boolean allowZero) {
        if (TextUtils.isEmpty(purchasePrice) || TextUtils.isEmpty(couponPrice)) {
            return null;
        }
        String afterFee = new BigDecimal(purchasePrice).subtract(new BigDecimal(couponPrice)).toString();
        LogUtil.d(TAG, "mathCouponAfterPrice purchase is ", purchasePrice, " discount is ", couponPrice, "afterPrice is ", afterFee);
        if (!allowZero && !TextUtils.isEmpty(purchasePrice) && !TextUtils.isEmpty(couponPrice)) {
            try {
                // The floor check compares float values parsed from the same strings, so equal
                // prices such as "10" and "10" also yield "0.01".
                float packagePrice = Float.valueOf(purchasePrice);
                float discountPrice = Float.valueOf(couponPrice);
                if (discountPrice >= packagePrice) {
                    afterFee = "0.01";
                }
            } catch (Exception e) {
                LogUtil.i(TAG, "getCouponAfterPrice price to float error");
            }
        }
        return afterFee;
    }


    /**
     * Clearing the cached ID makes the next getFullPackageUniqueId call build a new one.
     */
    public static void resetFullPackageUniqueId() {
        sRequestFullPackageSid = null;
    }

    /**
     * Returns the cached ID and creates it on first use. A random UUID, the local IP when one is
     * found and the current time are joined and passed through Md5.md5, then "d1" is appended. If
     * any step throws, a plain random UUID is cached instead, without the suffix. The ID stays the
     * same across calls until resetFullPackageUniqueId.
     */
    public static String getFullPackageUniqueId() {
        if(TextUtils.isEmpty(sRequestFullPackageSid)) {
            try{
                String uniqueId = UUID.randomUUID().toString().replace("_","");
                String ip = RightsUtils.getLocalIpAddress();
                if(!TextUtils.isEmpty(ip)){
                    uniqueId += ip;
                }
                uniqueId += System.currentTimeMillis();
                sRequestFullPackageSid = Md5.md5(uniqueId) + "d1";
            }catch (Exception e){
                sRequestFullPackageSid = UUID.randomUUID().toString();
            }
        }
        return sRequestFullPackageSid;
    }

    public static void resetHalfSingleUniqueId() {
        sRequestHalfSingleSid = null;
    }

    /**
     * Same scheme as getFullPackageUniqueId with suffix "d2", cached until
     * resetHalfSingleUniqueId.
     */
    public static String getHalfSingleUniqueId() {
        if(TextUtils.isEmpty(sRequestHalfSingleSid)) {
            try{
                String uniqueId = UUID.randomUUID().toString().replace("_","");
                String ip = RightsUtils.getLocalIpAddress();
                if(!TextUtils.isEmpty(ip)){
                    uniqueId += ip;
                }
                uniqueId += System.currentTimeMillis();
                sRequestHalfSingleSid = Md5.md5(uniqueId) + "d2";
            }catch (Exception e){
                sRequestHalfSingleSid = UUID.randomUUID().toString();
            }
        }
        return sRequestHalfSingleSid;
    }

    public static void resetFullSingleUniqueId() {
        sRequestFullSingleSid = null;
    }

    /**
     * Same scheme with suffix "d3", cached until resetFullSingleUniqueId.
     */
    public static String getFullSingleUniqueId() {
        if(TextUtils.isEmpty(sRequestFullSingleSid)) {
            try{
                String uniqueId = UUID.randomUUID().toString().replace("_","");
                String ip = RightsUtils.getLocalIpAddress();
                if(!TextUtils.isEmpty(ip)){
                    uniqueId += ip;
                }
                uniqueId += System.currentTimeMillis();
                sRequestFullSingleSid = Md5.md5(uniqueId) + "d3";
            }catch (Exception e){
                sRequestFullSingleSid = UUID.randomUUID().toString();
            }
        }
        return sRequestFullSingleSid;
    }

    public static void resetHalfPackageUniqueId() {
        sRequestHalfPackageSid = null;
    }

    /**
     * Same scheme with suffix "d4", cached until resetHalfPackageUniqueId.
     */
    public static String getHalfPackageUniqueId() {
        if(TextUtils.isEmpty(sRequestHalfPackageSid)) {
            try{
                String uniqueId = UUID.randomUUID().toString().replace("_","");
                String ip = RightsUtils.getLocalIpAddress();
                if(!TextUtils.isEmpty(ip)){
                    uniqueId += ip;
                }
                uniqueId += System.currentTimeMillis();
                sRequestHalfPackageSid = Md5.md5(uniqueId) + "d4";
            }catch (Exception e){
                sRequestHalfPackageSid = UUID.randomUUID().toString();
            }
        }
        return sRequestHalfPackageSid;
    }

    public static void resetSingleChargeId() {
        sSingleChargeSid = null;
    }

    /**
     * Same scheme with suffix "s1", cached until resetSingleChargeId.
     */
    public static String getSingleChargeId() {
        if(TextUtils.isEmpty(sSingleChargeSid)) {
            try{
                String uniqueId = UUID.randomUUID().toString().replace("_","");
                String ip = RightsUtils.getLocalIpAddress();
                if(!TextUtils.isEmpty(ip)){
                    uniqueId += ip;
                }
                uniqueId += System.currentTimeMillis();
                sSingleChargeSid = Md5.md5(uniqueId) + "s1";
            }catch (Exception e){
                sSingleChargeSid = UUID.randomUUID().toString();
            }
        }
        return sSingleChargeSid;
    }

    public static void resetFloatVipId() {
        sFloatVipSid = null;
    }

    /**
     * Same scheme with suffix "f1", cached until resetFloatVipId.
     */
    public static String getFloatVipId() {
        if(TextUtils.isEmpty(sFloatVipSid)) {
            try{
                String uniqueId = UUID.randomUUID().toString().replace("_","");
                String ip = RightsUtils.getLocalIpAddress();
                if(!TextUtils.isEmpty(ip)){
                    uniqueId += ip;
                }
                uniqueId += System.currentTimeMillis();
                sFloatVipSid = Md5.md5(uniqueId) + "f1";
            }catch (Exception e){
                sFloatVipSid = UUID.randomUUID().toString();
            }
        }
        return sFloatVipSid;
    }

    public static void resetFloatSingleId() {
        sFloatSingleSid = null;
    }

    /**
     * Same scheme with suffix "h1", cached until resetFloatSingleId.
     */
    public static String getFloatSingleId() {
        if(TextUtils.isEmpty(sFloatSingleSid)) {
            try{
                String uniqueId = UUID.randomUUID().toString().replace("_","");
                String ip = RightsUtils.getLocalIpAddress();
                if(!TextUtils.isEmpty(ip)){
                    uniqueId += ip;
                }
                uniqueId += System.currentTimeMillis();
                sFloatSingleSid = Md5.md5(uniqueId) + "h1";
            }catch (Exception e){
                sFloatSingleSid = UUID.randomUUID().toString();
            }
        }
        return sFloatSingleSid;
    }

    /**
     * Reads one key from a JSON string as a string. Returns "" when json is empty, cannot be
     * parsed or lacks the key; those failures are logged, not thrown.
     */
    public static String getValueFromJson(String json, String extParamsKey) {
        String extJsonStr = "";
        if (TextUtils.isEmpty(json)) {
            return extJsonStr;
        }
        try {
            JSONObject param = new JSONObject(json);
            extJsonStr = param.getString(extParamsKey);

        } catch (Exception e) {
            LogUtil.w(TAG, "getValueFromSuperParam, e:", e);
            LogUtil.d(TAG, "getValueFromSuperParam, no value, key:", extParamsKey, ", json:", json);
        }

        return extJsonStr;
    }

    /**
     * Adds cashier and QR ids to the caller's JSON, with superParams as the base object.
     * cashierFrom is written under the key "cashierForm" and qrcodeid under "qrcodeid", each only
     * when non-empty, overwriting any existing value. Empty inputs give "{}"; malformed
     * superParams gives "".
     */
    public static String buildCommonParams(String superParams, String cashierFrom, String qrcodeid) {
        String commonParams = "";
        JSONObject param = new JSONObject();
        try {
            if (!TextUtils.isEmpty(superParams)) {
                param = new JSONObject(superParams);
            }
            if (!TextUtils.isEmpty(cashierFrom)) {
                param.put("cashierForm", cashierFrom);
            }

            if (!TextUtils.isEmpty(qrcodeid)) {
                param.put("qrcodeid", qrcodeid);
            }
            commonParams = param.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, "buildCommonParams, e:", e);
        }
        return commonParams;
    }

    /**
     * Fixed one-entry list holding only the PLATFORM_WECHAT value 3, with no other fields filled.
     */
    public static List<V2PackageResponse.PayPlatformInfo> getWdjPayImgType() {
        List<V2PackageResponse.PayPlatformInfo> infos = new ArrayList<>();
        V2PackageResponse.PayPlatformInfo info = new V2PackageResponse.PayPlatformInfo();
        info.payPlatform = PayPlatformValue.PLATFORM_WECHAT;
        infos.add(info);
        return infos;
    }

    /***
     * 获取半屏打包支付埋点的标识
     * @param isFullForm  半全屏标示
     */
    public static String getPackageCashierForm(boolean isFullForm) {
        // Package codes are "3" for full screen and "0" for half screen. getSingleCashierForm uses
        // "0" for full screen, so the same string means different modes in the two methods.
        return isFullForm ? "3" : "0";
    }

    public static String getSingleCashierForm(boolean isFullForm) {
        return isFullForm ? "0" : "1";
    }

    /**
     * Full screen always takes the caller's singleFullCurpageType, even for the union list type.
     * Otherwise LIST_TYPE_PAY_ALL_UNION (7) gives "988322" and every other list type gives
     * "98111".
     */
    public static String getSingleCurpageType(int listType, boolean isFullForm, String singleFullCurpageType) {
        String curpageType = null;
        if (isFullForm) {
            curpageType = singleFullCurpageType;
        } else if (listType == TypeValue.LIST_TYPE_PAY_ALL_UNION) {
            curpageType = "988322";
        } else {
            curpageType = "98111";
        }
        return curpageType;
    }

    /**
     * Only LIST_TYPE_PAY_ALL_UNION changes the page type; all other list types, including
     * LIST_TYPE_PAY_ALL (8), get "98136".
     */
    public static String getSuccessCurpageType(int listType){
        String curpageType = "98136";
        if (listType == TypeValue.LIST_TYPE_PAY_ALL_UNION) {
            curpageType = "98005";
        }
        return curpageType;
    }

    /**
     * List type codes compared by getSingleCurpageType and getSuccessCurpageType; the values 1 to
     * 8 must stay distinct for those comparisons.
     */
    public static class TypeValue {
        public static final int LIST_TYPE_SINGLE = 1;
        public static final int LIST_TYPE_PACKAGE = 2;
        public static final int LIST_TYPE_GIVE = 3;
        public static final int LIST_TYPE_FREE = 4;      //会员免费
        public static final int LIST_TYPE_SUPER_VIP = 5;  //全屏打包
        public static final int LIST_TYPE_SUPER_VIP_SINGLE = 6;  //全屏单品
        public static final int LIST_TYPE_PAY_ALL_UNION = 7; //半屏 全屏统一定价
        public static final int LIST_TYPE_PAY_ALL = 8; // 全屏统一定价
    }

    /**
     * Pay platform values kept by getPayImgType; any other platform code is dropped from its
     * result.
     */
    public static class PayPlatformValue {
        public static final int PLATFORM_WECHAT = 3;
        public static final int PLATFORM_ZHIFU = 2;
        public static final int PLATFORM_YUN = 73;
    }
}
