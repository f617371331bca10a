/*
 * Runs purchase-related HTTP calls for a request passed in by the business framework: fetching a
 * single-item price, committing a single order, and consuming a coupon. Each method reads the
 * request's parameter and merges it with HttpCommonParam common parameters. It signs the final map
 * with HiCloudKey, sends it with an X-Sign-For header plus a JsonSignature, and blocks on
 * execute(). Results go back through the inherited onSuccess and onFailure, so exactly one of them
 * is called per request on every path that does not throw outside the try blocks.
 */
package com.ju.component.common.shortvideo.module;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.middleware.vod.VodMiddlewareInitTool;
import com.ju.component.common.middlewareLogic.comnon.util.CommonUIHelp;
import com.ju.component.common.shortvideo.bean.PayCouponResultInfo;
import com.ju.component.common.shortvideo.bean.SingleDetailRequestParam;
import com.ju.component.common.shortvideo.util.VideoUtil;
import com.ju.component.common.vip.vipcombine.VipCombineParam;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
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
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class ShortvideoDetailPayModule extends AbstractLogicModule {
    private static final String TAG = "DetailPayModule";
    private Context mContext;
    /**
     * This is passed as the first argument of every VipCombineParam built in makeSingleOrder.
     */
    public static final String ORDER_TYPE = "0";
    /**
     * makeSingleOrder reports every one of its failures with this code, including parse failures
     * and exceptions.
     */
    public static final int ERROR_CODE = 9001;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The context is stored when the framework creates the module. The HTTP parameters below
        // use JuApplication.sContext instead.
        mContext = context;
    }

    /**
     * 获取单买价格
     *
     * @param request
     */

    public void getSinglePriceInfo(IRequest request) {
        Object tempObject = request.getParam();
        // A null or wrongly typed parameter fails with code 0 before any network work is done.
        if (!(tempObject instanceof SingleDetailRequestParam)) {
            onFailure(request, 0, "getSinglePriceInfo() failed, response is not success");
            return;
        }

        SingleDetailRequestParam requestParam = (SingleDetailRequestParam) tempObject;

        //构建生成单买价格所需要的参数
        Map<String, String> commonParams = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
        String path = "https://api-bos.vendor.example/v1.6/goodsinfo/media/price/info";

        Map<String, String> paramMap = new HashMap<String, String>();

        // Common parameters are added last, so a key present in both maps takes the common value.
        paramMap.putAll(requestParam.toMap());
        paramMap.putAll(commonParams);

        try {

            // The signature covers exactly the map sent as query parameters. Adding an entry after
            // this line would send a parameter the signature does not cover.
            String signStr = HiCloudKey.encyptMapMD5(paramMap);
            JsonSignature signature = JsonSignature.createJsonSignature();

            GetBuilder getBuilder = HttpManager.getHttpApi().get();
            GetBuilder urlServerPath = getBuilder.url(path);
            GetBuilder addParams = urlServerPath.addQueryParams(paramMap);
            GetBuilder signStrKey = addParams.header("X-Sign-For", signStr);
            GetBuilder signat = signStrKey.signature(signature);
            // execute() returns the response directly, so this call blocks the calling thread
            // until the server answers or an exception is thrown.
            HiResponse hiResponse = signat.execute();

            if (hiResponse != null && hiResponse.isSuccessful()) {

                String responseBody = hiResponse.getBody().string();
                SinglePriceInfoResponse  singlePriceInfoResponse= JsonUtil.parse(responseBody, SinglePriceInfoResponse.class);
                LogUtil.d(TAG, "getSinglePriceInfo() singlePriceInfoResponse = " , singlePriceInfoResponse);
                // Failure codes on this path are as follows: a null parse gives 1003, and a
                // non-zero resultCode is passed on with the server's errorMsg. A zero resultCode
                // is the only success.
                if (singlePriceInfoResponse == null) {
                    onFailure(request, 1003, "json parse error!");
                    return;
                }

                int errcode = singlePriceInfoResponse.resultCode;

                if (errcode==0) {
                    onSuccess(request, singlePriceInfoResponse);
                } else {
                    onFailure(request, errcode, singlePriceInfoResponse.errorMsg);
                }

            } else {
                onFailure(request, 0, "getSinglePriceInfo() failed, response is not success");
            }

        } catch (Exception e) {
            // Any exception, including one raised while reading the body or parsing, is reported
            // with code 0 and the same message used for an unsuccessful HTTP response.
            onFailure(request, 0, "getSinglePriceInfo() failed, response is not success");
        }

    }

    /**
     * 生成单买订单
     *
     * @param request
     */
    public void makeSingleOrder(IRequest request) {
        Object paramObj = request.getParam();
        Map<String, String> paramMap;
        // The instanceof check already rejects null. The cast is unchecked, so entries are assumed
        // to be String keys and values.
        if (paramObj == null || !(paramObj instanceof Map)) {
            onFailure(request, ERROR_CODE, "makeorder error");
            return;
        } else {
            paramMap = (Map<String, String>) paramObj;
        }
        String priceId = paramMap.get("priceId");
        String discountId = paramMap.get("discountId");
        String resourceId = paramMap.get("resourceId");
        String resourceType = paramMap.get("resourceType");
        String productCode = paramMap.get("productCode");
        String days = paramMap.get("days");
        String str = paramMap.get("fee");
        // An empty or missing fee becomes 0, and a value such as "150" becomes 150. The parse runs
        // outside the try block below.
        int fee = TextUtils.isEmpty(str) ? 0 : Integer.valueOf(str);
        String path = "https://api-bos.vendor.example/v2.0/goodsorder/order/commitOrder";

        VipCombineParam vipCombineParam = new VipCombineParam(ORDER_TYPE, "", "", priceId, discountId, fee, "");
        Map<String, String> postMap = new HashMap<>();
        Map<String, String> commonParams = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);

        // For product code "42", the caller's whole map is merged last, so its keys override both
        // the VipCombineParam fields and the common parameters. For example, a caller priceId
        // replaces the one in vipCombineParam.
        if (TextUtils.equals("42", productCode)) {
            postMap.putAll(vipCombineParam.toMap());
            postMap.putAll(commonParams);
            postMap.putAll(paramMap);
        } else {
            // For every other product, the common parameters go first and the VipCombineParam
            // fields override them. Then only the named fields are copied from the caller's map,
            // and modelId is fixed at "0".
            postMap.putAll(commonParams);
            postMap.putAll(vipCombineParam.toMap());
            postMap.put("resourceId", resourceId);
            postMap.put("resourceType", resourceType);
            postMap.put("productCode", productCode);
            postMap.put("modelId", "0");
            postMap.put("days", days);

            // The UUID key is added only when the licence id equals the constant "1007". The TV
            // version is added only when it is non-empty.
            if ("1007".equals(CommonUIHelp.getLicenceId())) {
                postMap.put("youkuUUID", VodMiddlewareInitTool.getYouKuUUID());
            }
            if (!TextUtils.isEmpty(VodMiddlewareInitTool.getTvVersionMango())) {
                postMap.put("mgTvVersion", VodMiddlewareInitTool.getTvVersionMango());
            }
        }
        LogUtil.d(TAG, "makeOrder = " , postMap);
        try {
            // The signature is taken over postMap after all merging, so it matches the form
            // parameters sent.
            String signFor = HiCloudKey.encyptMapMD5(postMap);
            PostFormBuilder builder = HttpManager.getHttpApi().postForm();
            builder.contentType("application/x-www-form-urlencoded");
            builder = (PostFormBuilder) builder.params(postMap).header("X-Sign-For", signFor).url(path).signature(JsonSignature.createJsonSignature());

            HiResponse hiResponse = builder.execute();
            if (hiResponse != null && hiResponse.isSuccessful()) {
                String result = hiResponse.getBody().string();
                LogUtil.i(TAG, "result==" + result);
                VipCombineMakeOrderItem orderItem = JsonUtil.parse(result, VipCombineMakeOrderItem.class);

                // Success requires a successful HTTP response, a non-null parse and resultCode 0.
                // Every other case falls through to the single failure report after the try block.
                if (orderItem != null) {
                    if (orderItem.resultCode == 0) {
                        onSuccess(request, orderItem);
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        onFailure(request, ERROR_CODE, "makeorder error");
    }

    /**
     * 消费优惠券
     * @param request
     */
    public void consumeCoupon(IRequest request) {
        Object paramObj = request.getParam();
        Map<String, String> paramMap;
        // A missing or non-map parameter fails with code 0 and an empty message.
        if (paramObj == null || !(paramObj instanceof Map)) {
            onFailure(request, 0, "");
            return;
        } else {
            paramMap = (Map<String, String>) paramObj;
        }
        String path = "https://api-bos.vendor.example/v1.6/goodsorder/mediaCoupon/coupon_consumed";
        Map<String, String> commonParams = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
        // Common parameters are written into the caller's own map object, so that map holds them
        // after the call returns.
        paramMap.putAll(commonParams);

        String tvIdWasu = "";
        // tvid is fetched only under two specific license values. It is sent only when the fetched
        // value is non-empty.
        if ("wasu".equals(LicenseHelper.LICENSE) || "youku".equals(LicenseHelper.LICENSE)) {
            tvIdWasu = VideoUtil.getTvIdWasu();  // 仅华数、优酷牌照才会传tvid
        }
        String tempQua = VodMiddlewareInitTool.getTencentQua();
        if (!TextUtils.isEmpty(tempQua)) {
            paramMap.put("qua", String.valueOf(tempQua));
        }
        if (!TextUtils.isEmpty(tvIdWasu)) {
            paramMap.put("tvid", String.valueOf(tvIdWasu));
        }
        if ("1007".equals(CommonUIHelp.getLicenceId())) {
            paramMap.put("youkuUUID", VodMiddlewareInitTool.getYouKuUUID());
        }
        if (!TextUtils.isEmpty(VodMiddlewareInitTool.getTvVersionMango())) {
            paramMap.put("mgTvVersion", VodMiddlewareInitTool.getTvVersionMango());
        }

        try {
            LogUtil.d(TAG, " paramMap.toString()()  = ", paramMap);
            // The signature is computed after every optional key has been added, so it covers the
            // final form parameters.
            String signFor = HiCloudKey.encyptMapMD5(paramMap);
            PostFormBuilder builder = HttpManager.getHttpApi().postForm();
            builder.contentType("application/x-www-form-urlencoded");
            builder = (PostFormBuilder) builder.params(paramMap).header("X-Sign-For", signFor).url(path).signature(JsonSignature.createJsonSignature());
            HiResponse hiResponse = builder.execute();
            LogUtil.d(TAG, "consumeCoupon()  = ", hiResponse);
            // This starts as an empty result object, and the success branch returns it unchanged
            // without reading the body.
            PayCouponResultInfo response = new PayCouponResultInfo();
            // A non-successful HTTP response is reported as failure, with code and message
            // parsed from its body. A null response is reported as failure with code 0. A successful
            // response is reported as success with an empty PayCouponResultInfo.
            if (hiResponse == null) {
                onFailure(request, 0, "");
            } else if (!hiResponse.isSuccessful()) {
                String result = hiResponse.getBody().string();


                response = JsonUtil.parse(result, PayCouponResultInfo.class);

                // If parsing returns null or the parsed object has no error field, the resulting
                // NullPointerException is caught below and reported as code 0 with an empty
                // message.
                onFailure(request, response.error.code, response.error.message);
            } else {
                onSuccess(request, response);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "consumeCoupon()  = ", e);
            onFailure(request, 0, "");
        }

    }

}
