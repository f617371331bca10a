/*
 * Builds the flat string-to-string parameter map for a QR-code payment request for a product
 * package. getQRString checks for null inputs and hands off to getQrParams. getQrParams layers the
 * shared common parameters, fields copied from QRParamsInfo, optional non-empty fields and an
 * order-extension JSON string, then merges the map from getOtherParams, which adds auto-pay fields
 * from getAutoPayParams when autoPay is "1". Later puts replace earlier keys, so the merge order
 * decides which value wins. getPayPlatformString separately joins a list of platform numbers into
 * a comma-separated string.
 */
package com.ju.component.rights.ui.tools;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 公共产品包支付接口的参数设置类
 */
public class UnifiedPackageParamsUtil {
    private static final String TAG = "UnifiedPackageParamsUtil";
    /**
     * Sent as serverCode only when RightsUtils.isYuanxian(ctx) is true; see getOtherParams.
     */
    private static final String TAG_CINEMA = "9135";

    // 获取qr参数。
    public static Map<String, String> getQRString(final Context ctx, final QRParamsInfo qrParamsInfo) {
        Map<String, String> qrParamsMap = null;
        if (ctx != null && qrParamsInfo != null) {
            qrParamsMap = getQrParams(ctx, qrParamsInfo);
        }
        return qrParamsMap;
    }

    /**
     * True only for the two exact product codes, compared as strings; a null code gives false.
     */
    private static boolean isKugou(String productCode) {
        boolean result = "83".equals(productCode) || "14".equals(productCode);
        return result;
    }

    /**
     * Called only when autoPay is "1". Product code "1", and codes "2" or "21", get fixed
     * autoPayProduct and sourceType values, and "2"/"21" also add modelId "0". Any other code,
     * including null, takes autoPayProduct from autoProduct and sourceType from resourceType.
     * Example: productCode "21" yields autoPayProduct HIEDU, sourceType 3 and modelId 0, alongside
     * the three plan fields.
     */
    private static HashMap<String, String> getAutoPayParams(QRParamsInfo info) {
        final HashMap<String, String> params = new HashMap<>();
        // These three are put even when null, since HashMap accepts null values.
        params.put("isAutopay", info.autoPay);
        params.put("planId", info.planId);
        params.put("planIdList", info.planIdList);
        if ("1".equals(info.productCode)) {
            params.put("autoPayProduct", "HIVOD");
            params.put("sourceType", "0");
        } else if ("2".equals(info.productCode) || "21".equals(info.productCode)) {
            params.put("autoPayProduct", "HIEDU");
            params.put("sourceType", "3");
            params.put("modelId", "0");
        } else {
            params.put("autoPayProduct", info.autoProduct);
            params.put("sourceType", info.resourceType);
        }

        return params;
    }

    private static HashMap<String, String> getOtherParams(final Context ctx, QRParamsInfo info) {
        final HashMap<String, String> params = new HashMap<>();
        // Optional fields are added only when non-empty, so the request leaves them out rather
        // than sending empty values.
        if (!TextUtils.isEmpty(info.goodsCount)){
            params.put("goodsCount", info.goodsCount);   // 商品购买数量
        }
        if (!TextUtils.isEmpty(info.hallKey)) {
            params.put("hallKey", info.hallKey);
        }
        if (isKugou(info.productCode)) {
            params.put("kugoucheck", "1");
        }
        if (RightsUtils.isYuanxian(ctx)){
            params.put("serverCode", TAG_CINEMA);
        }
        if (!TextUtils.isEmpty(info.videoId)) {
            //videoId参数，选传。视频的id
            params.put("videoId", info.videoId);
        }
        if (!TextUtils.isEmpty(info.mediaId)) {
            //mediaId参数，选传。商品包id
            params.put("mediaId", info.mediaId);
        }
        if (!TextUtils.isEmpty(info.giftId)) {
            //giftId参数，选传。赠品id
            params.put("batchId", info.giftId);
        }
        if (!TextUtils.isEmpty(info.activityId)) {
            // 活动Id ，非必填
            params.put("activityId", info.activityId);
        }
        // Both branches write sourceType: the auto-pay branch through the product-code mapping,
        // the other straight from info.sourceType.
        if ("1".equals(info.autoPay)) {
            params.putAll(getAutoPayParams(info));
        } else {
            params.put("sourceType", info.sourceType);
        }

        return params;
    }

    /**
     * 获取QR支付请求的参数
     */
    public static HashMap<String, String> getQrParams(final Context ctx,
                                                      QRParamsInfo qrParamsInfo) {
        // A fresh map is built on each call; for a null info it is returned empty, without even
        // the common parameters.
        final HashMap<String, String> params = new HashMap<>();
        if (qrParamsInfo == null) {
            LogUtil.i(TAG, "info is null");
            return params;
        } else {
            LogUtil.d(TAG, "qrParamsInfo is ", qrParamsInfo.toString());
        }

        try {
            // Common parameters go in first, so any later put with the same key overrides them.
            params.putAll(HttpCommonParam.getCommonParamsV2(ctx));           //公共参数
            params.put("priceId", qrParamsInfo.priceId);                     // 价格Id
            params.put("goodsSourceId", qrParamsInfo.goodsSourceId);         // 商品源Id
            params.put("goodsSourceType", qrParamsInfo.goodsSourceType);     // 商品源类型
            params.put("resourceId", qrParamsInfo.resourceId);               // 商品Id
            params.put("resourceType", qrParamsInfo.resourceType);           // 商品类型
            params.put("fee", qrParamsInfo.fee);             // 商品价格
            params.put("sid", qrParamsInfo.sid);                             // 业务标记ID
            params.put("goodsName", qrParamsInfo.resourceName);              // 商品名称
            params.put("productCode", qrParamsInfo.productCode);             // 产品Id
            params.put("type", qrParamsInfo.type);                           // 商品支付类型
            params.put("srcPackageName", qrParamsInfo.packageName);         // 请求应用的包名
            params.put("platform", qrParamsInfo.payPlatform);               // 支付平台
            params.put("mode", qrParamsInfo.modeType);                      // 操作模式
            params.put("discountId", qrParamsInfo.discountId);              // 优惠券ID

            // Unlike the optional fields below, extDevId is always put, with whatever the router
            // MAC lookup returns.
            params.put("extDevId", RightsUtils.getRouterMacAddress(ctx));
            if (!TextUtils.isEmpty(qrParamsInfo.venderId)) {
                params.put("venderId", qrParamsInfo.venderId);   // 视频来源id，渠道号
            }

            if (!TextUtils.isEmpty(qrParamsInfo.vipCode)) {
                params.put("vipCode", qrParamsInfo.vipCode);  // 操作针对的包月VipID
            }

            if (!TextUtils.isEmpty(qrParamsInfo.userstatus)) {
                params.put("userpkg", qrParamsInfo.userstatus);    // 操作针对的包月订购状态
            }

            // Always present: with no incoming extension params it still carries the
            // musicVersionType entry, and it is an empty string if the incoming text is not valid
            // JSON.
            params.put("orderExtendParams", getOrderExtendParams(qrParamsInfo.orderExtendParams));  //订单扩展参数

            if (!TextUtils.isEmpty(qrParamsInfo.logExtendParams)) {
                params.put("logExtendParams", qrParamsInfo.logExtendParams); // 日志扩展参数
            }

            String tvId = qrParamsInfo.tvId;
            String qua = qrParamsInfo.qua;
            String uuid = qrParamsInfo.uuid;
            if (!TextUtils.isEmpty(uuid)){
                params.put("uuid", uuid);
            }

            if (!TextUtils.isEmpty(qua)){
                params.put("qua", String.valueOf(qua));
            }

            if (!TextUtils.isEmpty(tvId)){
                params.put("tvid", String.valueOf(tvId));
            }

            // Merged last, so its keys, such as sourceType, win over any same-named entry set
            // above.
            params.putAll(getOtherParams(ctx, qrParamsInfo));
        } catch (Exception e) {
            // An exception leaves in the map every entry put before it, so a partly filled map is
            // returned rather than an error.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Parses the incoming text as a JSON object, or starts from an empty one when it is null or
     * empty, and forces musicVersionType to "1", overwriting any existing value. Example: "" gives
     * {"musicVersionType":"1"}, and {"a":"b"} gives an object with both a and musicVersionType.
     * Text that fails to parse is logged and yields "".
     */
    private static String getOrderExtendParams(String orderExtendParams) {
        String musicExtendParams = "";
        try {
            JSONObject jsonObject;

            if (!TextUtils.isEmpty(orderExtendParams)) {
                jsonObject = new JSONObject(orderExtendParams);

            } else {
                jsonObject = new JSONObject();
            }

            jsonObject.put("musicVersionType", "1");
            musicExtendParams = jsonObject.toString();
        } catch (Exception e) {

            LogUtil.d(TAG, e, "exception is ");
        }

        return musicExtendParams;
    }

    /**
     * Joins the list into a comma-separated string; Integer.hashCode returns the int value itself,
     * so [1, 3] becomes "1,3". A null or empty list gives "".
     */
    public static String getPayPlatformString(List<Integer> payPlatformList) {
        String payPlatform = "";
        if (payPlatformList != null && !payPlatformList.isEmpty()) {
            StringBuffer sBuffer = new StringBuffer();
            for (Integer payPlatformObj : payPlatformList) {
                // The separator goes before every element except the first, so there is no
                // trailing comma.
                if (sBuffer.length() > 0) {
                    sBuffer.append(",");
                }
                sBuffer.append(payPlatformObj.hashCode());
            }
            payPlatform = sBuffer.toString();
        }

        return payPlatform;
    }
}
