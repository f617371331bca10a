/*
 * Sends signed HTTP calls to the shop backend for three payment steps on the video detail page:
 * committing a single-purchase order, fetching one item's price info, and consuming a media
 * coupon. Each public method reads the IRequest parameter and merges it with the common parameters
 * that ParamUtil builds from JuApplication.sContext. It then adds an X-Sign-For header, which
 * HiCloudKey.encyptMapMD5 computes over the final map, and runs the call with execute(). The
 * outcome goes back only through the inherited onSuccess or onFailure, and every branch, the
 * exception branch included, reaches one of them.
 */
package com.ju.vod.main.detail.vod.detail.videodetail;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysbos.old.entity.order.VipCombineMakeOrderItem;
import com.ju.vod.common.detail.CommonUIHelp;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.ParamUtil;
import com.ju.vod.common.detail.SingleDetailRequestParam;
import com.ju.vod.common.vip.vipcombine.VipCombineParam;
import com.ju.component.common.shortvideo.bean.PayCouponResultInfo;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodMiddlewareInitTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付相关的逻辑类，包括多合一的支付信息获取、订单生成等
 *
 */

public class VodDetailPayModule extends AbstractLogicModule {

    /**
     * Failure code that makeSingleOrder uses on all of its failure paths; getSinglePriceInfo and
     * consumeCoupon report 0, 1003 or the server's own codes instead.
     */
    public static final int ERROR_CODE = 9001;
    private static final String TAG = "DetailPayModule";
    /**
     * Order type passed as the first VipCombineParam argument when a single-purchase order is
     * built.
     */
    public static final String ORDER_TYPE = "0";
    private Context mContext;

    /**
     * Keeps the context given at creation; the request methods below build their common parameters
     * from JuApplication.sContext, not from this field.
     */
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        this.mContext = context;
    }

    /**
     * 单点支付生成订单
     */
    public void makeSingleOrder(IRequest request) {
        // The parameter must be a Map of strings carrying priceId, discountId, resourceId,
        // resourceType, productCode, days and fee; a null or non-Map parameter fails with
        // ERROR_CODE before any network call.
        Object param = request.getParam();
        String sercret_key = "X-Sign-For";
        if (null == param || !(param instanceof Map)) {
            onFailure(request, ERROR_CODE, "makeorder error");
            return;
        }

        Map<String, String> paramMap = (Map<String, String>) param;
        String priceId = paramMap.get("priceId");
        String discountId = paramMap.get("discountId");
        String resourceId = paramMap.get("resourceId");
        String resourceType = paramMap.get("resourceType");
        String productCode = paramMap.get("productCode");
        String days = paramMap.get("days");
        // A missing or empty fee becomes 0, so "" gives 0 while "1500" gives 1500.
        int fee = TextUtils.isEmpty(paramMap.get("fee")) ? 0 : Integer.valueOf(paramMap.get("fee"));


        // Only the order type, priceId, discountId and fee are filled in; the other
        // VipCombineParam arguments are empty strings.
        VipCombineParam mCombineParam = new VipCombineParam(ORDER_TYPE, "", "", priceId, discountId, fee, "");

        Map<String, String> parameters = new HashMap<>();
        Map<String, String> commonParam = ParamUtil.getCommonParams(JuApplication.sContext);

        // With productCode "42" the caller's whole map is merged last, so its keys override both
        // the combine fields and the common parameters. In every other case the common parameters
        // go in first and the combine fields and the chosen keys written after them win on
        // duplicates.
        if (TextUtils.equals("42", productCode)) {
            parameters.putAll(mCombineParam.toMap());
            parameters.putAll(commonParam);
            parameters.putAll(paramMap);
        } else {// 单点购
            parameters.putAll(commonParam);
            parameters.putAll(mCombineParam.toMap());
            parameters.put("resourceId", resourceId);
            parameters.put("resourceType", resourceType);
            parameters.put("productCode", productCode);
            // Single purchases always send modelId "0".
            parameters.put("modelId", "0");
            parameters.put("days", days);

            // Optional device fields are added only when their condition holds: youkuUUID for
            // licence id "1007", and mgTvVersion only when it is non-empty.
            if ("1007".equals(CommonUIHelp.getLicenceId())) {
                parameters.put("youkuUUID", VodMiddlewareInitTool.getYouKuUUID());
            }

            if (!TextUtils.isEmpty(VodMiddlewareInitTool.getTvVersionMango())) {
                parameters.put("mgTvVersion", VodMiddlewareInitTool.getTvVersionMango());
            }
        }

        LogUtil.d(TAG, "makeOrder = ", parameters);

        try {

            // The X-Sign-For header is computed from the same map that is sent as the form body,
            // so it must be built from the finished parameter map; JsonSignature also signs the
            // request.
            HiResponse response
                    = HttpManager.getHttpApi()
                                 .postForm()
                                 .contentType("application/x-www-form-urlencoded")
                                 .params(parameters)
                                 .header(sercret_key, HiCloudKey.encyptMapMD5(parameters))
                                 .url("http://api-bos.vodshop.example/v2.0/goodsorder/order/commitOrder")
                                 .signature(JsonSignature.createJsonSignature())
                                 .execute();

            // A null or unsuccessful response fails at once; otherwise the body is parsed and
            // success also requires resultCode 0.
            if (response != null && response.isSuccessful()) {
                String result = response.getBody().string();
                LogUtil.i(TAG, "result==" + result);
                VipCombineMakeOrderItem vipMakeOrderItem = JsonUtil.parse(result, VipCombineMakeOrderItem.class);
                // A parse result of null and a non-zero resultCode give the same ERROR_CODE
                // failure, and the server's message is not passed on.
                if (vipMakeOrderItem == null || vipMakeOrderItem.resultCode != 0) {
                    onFailure(request, ERROR_CODE, "makeorder error");
                    return;
                }
                onSuccess(request, vipMakeOrderItem);
            } else {
                onFailure(request, ERROR_CODE, "makeorder error");
            }

        } catch (Exception e) {
            // Network, IO and parsing exceptions all end as ERROR_CODE failures.
            e.printStackTrace();
            onFailure(request, ERROR_CODE, "makeorder error");

        }
    }


    /**
     * 获取单点支付信息接口
     */
    public void getSinglePriceInfo(IRequest request) {
        // Accepts only a SingleDetailRequestParam; null or any other type fails with code 0 before
        // a request is made.
        Object param = request.getParam();

        if (!(param instanceof SingleDetailRequestParam)) {
            onFailure(request, 0, "getSinglePriceInfo() failed, response is not success");
            return;
        }

        SingleDetailRequestParam requestParam = (SingleDetailRequestParam) param;
        Map<String, String> commonParams = ParamUtil.getCommonParams(JuApplication.sContext);

        Map<String, String> paramMap = new HashMap<>();
        // The common parameters are merged after the request's own map, so they win on duplicate
        // keys.
        paramMap.putAll(requestParam.toMap());
        paramMap.putAll(commonParams);

        try {
            String sercret_key = "X-Sign-For";
            // The signature is computed over the same map that is sent as query parameters of the
            // GET request.
            String sercret_value = HiCloudKey.encyptMapMD5(paramMap);
            HiResponse response;
            response = HttpManager.getHttpApi()
                                  .get()
                                  .url("http://api-bos.vodshop.example/v1.6/goodsinfo/media/price/info")
                                  .addQueryParams(paramMap)
                                  .header(sercret_key, sercret_value)
                                  .signature(JsonSignature.createJsonSignature())
                                  .execute();
            if (response != null && response.isSuccessful()) {
                String result = response.getBody().string();
                SinglePriceInfoResponse singlePriceInfoResponse = JsonUtil.parse(result, SinglePriceInfoResponse.class);
                LogUtil.d(TAG, "getSinglePriceInfo() singlePriceInfoResponse = ", singlePriceInfoResponse);

                // A body that does not parse gives code 1003. A parsed response with a non-zero
                // resultCode passes the server's resultCode and errorMsg straight to onFailure.
                if (singlePriceInfoResponse == null) {
                    onFailure(request, 1003, "json parse error!");
                    return;
                }
                if (singlePriceInfoResponse.resultCode == 0) {
                    onSuccess(request, singlePriceInfoResponse);
                } else {
                    onFailure(request, singlePriceInfoResponse.resultCode, singlePriceInfoResponse.errorMsg);
                }
            } else {
                // Transport failures and exceptions share code 0 and the same message, so callers
                // cannot tell them apart.
                onFailure(request, 0, "getSinglePriceInfo() failed, response is not success");
            }
        } catch (Exception e) {
            onFailure(request, 0, "getSinglePriceInfo() failed, response is not success");
        }
    }

    /**
     * @apiNote(核销优惠券)
     */
    public void consumeCoupon(IRequest request) {
        // Needs a Map parameter; anything else fails with code 0 and an empty message.
        Object param = request.getParam();
        if (null == param || !(param instanceof Map)) {
            onFailure(request, 0, "");
            return;
        }

        Map<String, String> paramMap = (Map<String, String>) param;

        Map<String, String> commonParam = ParamUtil.getCommonParams(JuApplication.sContext);
        // The common parameters are written into the caller's own map, so that map is changed in
        // place and common values replace caller values that have the same key.
        paramMap.putAll(commonParam);

        // 优酷
        String tvid = null;
        String qua = null;

        // A tvid is looked up only when LicenseHelper.LICENSE is "wasu" or "youku". A null result
        // is turned into "", and an empty tvid or qua is left out of the map.
        if ("wasu".equals(LicenseHelper.LICENSE) ||
                "youku".equals(LicenseHelper.LICENSE)) {
            // 获取华数tvid
            tvid = VideoUtil.getTvIdWasu();
        }
        if (TextUtils.isEmpty(tvid))
            tvid = "";

        qua = VodMiddlewareInitTool.getTencentQua();
        if (!TextUtils.isEmpty(qua)) {
            paramMap.put("qua", String.valueOf(qua));
        }
        if (!TextUtils.isEmpty(tvid)) {
            paramMap.put("tvid", String.valueOf(tvid));
        }
        // youkuUUID and mgTvVersion are added under the same conditions as in makeSingleOrder.
        if ("1007".equals(CommonUIHelp.getLicenceId())) {
            paramMap.put("youkuUUID", VodMiddlewareInitTool.getYouKuUUID());
        }
        if (!TextUtils.isEmpty(VodMiddlewareInitTool.getTvVersionMango())) {
            paramMap.put("mgTvVersion", VodMiddlewareInitTool.getTvVersionMango());
        }

        try {
            String sercret_key = "X-Sign-For";
            // The signature is taken after every optional field is added, so the header covers the
            // final form body.
            String sercret_value = HiCloudKey.encyptMapMD5(paramMap);
            String url = "http://api-bos.vodshop.example/v1.6/goodsorder/mediaCoupon/coupon_consumed";
            LogUtil.d(TAG, " paramMap.toString()()  = ", paramMap);
            HiResponse response;
            response = HttpManager.getHttpApi()
                                  .postForm()
                                  .contentType("application/x-www-form-urlencoded")
                                  .params(paramMap)
                                  .header(sercret_key, sercret_value)
                                  .url(url)
                                  .signature(JsonSignature.createJsonSignature())
                                  .execute();
            LogUtil.d(TAG, "consumeCoupon()  = ", response);
            // On a successful response an empty PayCouponResultInfo is returned, because a success
            // body is not parsed. On an unsuccessful response the body is parsed as
            // PayCouponResultInfo, and its error code and message become the failure.
            PayCouponResultInfo payCouponResultInfo = new PayCouponResultInfo();
            if (response == null) {
                onFailure(request, 0, "");
            } else if (response.isSuccessful()) {
                onSuccess(request, payCouponResultInfo);
            } else {
                payCouponResultInfo = JsonUtil.parse(response.getBody().string(), PayCouponResultInfo.class);
                onFailure(request, payCouponResultInfo.error.code, payCouponResultInfo.error.message);
            }
        } catch (Exception e) {
            // Any exception, including one raised while reading or parsing the error body, fails
            // with code 0 and an empty message.
            LogUtil.d(TAG, "consumeCoupon()  = ", e);
            onFailure(request, 0, "");
        }

    }
}
