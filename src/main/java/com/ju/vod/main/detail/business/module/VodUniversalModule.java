/*
 * Fetches detail-page data over signed HTTP GET requests: actor and creator details, actor and
 * creator recommendations, column data, subscription lists, guess-you-like recommendations and a
 * media QR code. Each public method takes an IRequest, builds a query map from common parameters
 * plus the request's own parameters, and signs it. It then reports exactly one outcome through the
 * inherited onSuccess or onFailure, except where a method returns early or hands off to
 * UnifiedModuleRequestHelper. Methods that read mContext depend on onCreate having run first, and
 * the requests are executed synchronously on the calling thread.
 */
package com.ju.vod.main.detail.business.module;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.recommend.bean.BrainRecommendResultBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.vod.common.detail.ParamUtil;
import com.ju.vod.common.unifiedtool.UnifiedModuleRequestHelper;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.vod.main.detail.bean.MoreSubscribeRequestBean;
import com.ju.vod.main.detail.bean.ResponseMoreSubscribeBean;
import com.ju.middleware.ui.player.entity.connect.ActorDetailResultBean;
import com.ju.vod.main.detail.entity.connect.ActorRecommendResultBean;
import com.ju.vod.main.detail.entity.middle.ActorDetailShowBean;
import com.ju.vod.main.detail.entity.middle.ActorRecommendShowBean;
import com.ju.vod.main.detail.extension.bean.ResponseMediaQrCode;

import java.util.HashMap;
import java.util.Map;

public class VodUniversalModule extends AbstractLogicModule implements UnifiedModuleRequestHelper.UnifiedNetworkResponseListener {

    private static final String TAG = "UniversalModule";

    private Context mContext;

    /**
     * Query-parameter names and scene values shared by the request methods; in this class only the
     * scene, tab, sidebar and column keys are read.
     */
    public static final class RequestKeys {

        //detail
        public static final int RESOYRCETYPE = 1;
        public static final String KEY_RESOURCE_TYPE = "resourceType";
        public static final String KEY_COLUMN_ID = "columnId";
        public static final String KEY_PRODUCT_CODE = "productCode";
        public static final String KEY_SCENE_CODE = "sceneCode";
        public static final String KEY_TAB_ID = "tabId";
        public static final String KEY_SIDEBAR_ID = "sidebarId";

        //recommend
        public static final String SPORT_SCENECOD = "SportDetailRecommend";
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Stored for ParamUtil.getCommonParams in the methods that read mContext; before onCreate
        // it is null.
        mContext = context;
    }

    public void getActorDetail(IRequest request) {
        // Common parameters go in first and the caller's map second, so a caller key with the same
        // name replaces the common value.
        Map<String, String> params = ParamUtil.getCommonParams(mContext);
        if (request.getParam() instanceof Map) {
            // A non-Map parameter is ignored and the request is sent with the common parameters
            // alone.
            params.putAll((Map<String, String>) request.getParam());
        }

        try {
            // The X-Sign-For header is computed from the finished params map, so any parameter
            // added after this point would not be covered by it.
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://home-launcher.example/api/activityResources")
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            // Success returns early; a failed HTTP status, a non-zero result code or any exception
            // all fall through to the single onFailure at the end.
            if(response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.i(TAG, "getActorDetail() response = ", body);
                ActorDetailShowBean showBean = new ActorDetailShowBean(JsonUtil.parse(body, ActorDetailResultBean.class));
                if (showBean.getResultCode() == 0){
                    onSuccess(request, showBean);
                    return;
                }
            }else {
                LogUtil.e(TAG, "getActorDetail() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getActorDetail\u2014\u2014Exception\u2014\u2014>", e.getMessage());
        }
        // Shared failure exit, reached by every path that did not return from onSuccess.
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }

    public void getActorRecommend(IRequest request) {

        // Anything other than a Map is rejected before any network call.
        if (!(request.getParam() instanceof Map)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-949501));
            return;
        }

        Map<String, String> bizParams = (Map<String, String>) request.getParam();
        try {
            // Network Request.
            Map<String, String> params = ParamUtil.getCommonParams(mContext);
            params.putAll(bizParams);

            // Set after putAll, so this scene code always wins: a caller passing sceneCode "x"
            // still sends "vodAdActorDetail_DS".
            params.put(RequestKeys.KEY_SCENE_CODE, "vodAdActorDetail_DS");
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://recommender-launcher.example/api/v1.1.0/recommendApi/relatedRecommendation")
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful()) {
                final String body = response.getBody().string();
                LogUtil.i(TAG, "getActorRecommend() response = ", body);
                ActorRecommendResultBean resultBean = JsonUtil.parse(body, ActorRecommendResultBean.class);
                ActorRecommendShowBean showBean = new ActorRecommendShowBean(resultBean);
                // A parsed body with a non-zero result code is treated like a network failure and
                // reaches the onFailure below.
                if(showBean.getResultCode() == 0) {
                    onSuccess(request, showBean);
                    return;
                }
            } else {
                LogUtil.e(TAG, "getActorRecommend() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getActorRecommend\u2014\u2014Exception\u2014\u2014>", e.getMessage());
        }
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }

    /**
     * Follows the same flow as getActorDetail, including merge order, result-code check and
     * failure exit, but sends the query to a different host.
     */
    public void getCreatorDetail(IRequest request) {
        Map<String, String> bizParams = ParamUtil.getCommonParams(mContext);
        if (request.getParam() instanceof Map) {
            bizParams.putAll((Map<String, String>) request.getParam());
        }
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://layout-launcher.example/api/activityResources")
                    .addQueryParams(bizParams)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(bizParams))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if(response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.i(TAG, "getCreatorDetail() response = ", body);
                ActorDetailShowBean showBean = new ActorDetailShowBean(JsonUtil.parse(body, ActorDetailResultBean.class));
                if (showBean.getResultCode() == 0){
                    onSuccess(request, showBean);
                    return;
                }
            }else {
                LogUtil.e(TAG, "getActorDetail() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getActorDetail\u2014\u2014Exception\u2014\u2014>", e.getMessage());
        }
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));

    }

    public void getCreatorRecommend(IRequest request) {

        // Requires a ColumnDataRequestBean; any other parameter type fails immediately without a
        // request.
        if (!(request.getParam() instanceof ColumnDataRequestBean)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-949501));
            return;
        }
        ColumnDataRequestBean requestValue = (ColumnDataRequestBean) request.getParam();
        LogUtil.i(TAG, "getColumnData() enter ", requestValue);
        try {
            // Network Request.
            Map<String, String> bizParams = ParamUtil.getCommonParams(mContext);
            bizParams.put("recParam", requestValue.getRecParam());
            bizParams.put("colMetaInfo", requestValue.getColMetaInfo());
            bizParams.put("columnId", requestValue.getColumnId());
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://layout-launcher.example/api/v1.0/layoutApi/columndata")
                    .addQueryParams(bizParams)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(bizParams))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if(response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.i(TAG, "getColumnData() response = ", body);
                ColumnDataResultBean resultBean = JsonUtil.parse(body, ColumnDataResultBean.class);
                // The null check covers a body that JsonUtil.parse could not map, which then ends
                // in onFailure.
                if(resultBean != null && resultBean.getResultCode() == 0) {
                    onSuccess(request, resultBean);
                    return;
                }
            } else {
                LogUtil.e(TAG, "getColumnData() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getColumnData\u2014\u2014Exception\u2014\u2014>", e.getMessage());
        }
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));


    }

    /**
     * Identical in flow to getCreatorRecommend except for the host the column data is requested
     * from.
     */
    public void getColumnData(IRequest request) {
        if (!(request.getParam() instanceof ColumnDataRequestBean)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-949501));
            return;
        }
        ColumnDataRequestBean requestValue = (ColumnDataRequestBean) request.getParam();
        LogUtil.i(TAG, "getColumnData() enter ", requestValue);
        try {
            // Network Request.
            Map<String, String> bizParams = ParamUtil.getCommonParams(mContext);
            bizParams.put("recParam", requestValue.getRecParam());
            bizParams.put("colMetaInfo", requestValue.getColMetaInfo());
            bizParams.put("columnId", requestValue.getColumnId());
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://home-launcher.example/api/v1.0/layoutApi/columndata")
                    .addQueryParams(bizParams)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(bizParams))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if(response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.i(TAG, "getColumnData() response = ", body);
                ColumnDataResultBean resultBean = JsonUtil.parse(body, ColumnDataResultBean.class);
                if(resultBean != null && resultBean.getResultCode() == 0) {
                    onSuccess(request, resultBean);
                    return;
                }
            } else {
                LogUtil.e(TAG, "getColumnData() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getColumnData\u2014\u2014Exception\u2014\u2014>", e.getMessage());
        }
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));

    }

    /**
     * getMoreSubscribeData.
     */
    public void getMoreSubscribeData(IRequest request) {
        // A null request returns silently: there is no request to report to, so neither onSuccess
        // nor onFailure is called.
        if (request == null) {
            LogUtil.w(TAG, "getGuessYouChasingData(), request is null!!!");
            return;
        }
        // Starts empty rather than from common parameters; if the parameter is not a
        // MoreSubscribeRequestBean the request is still sent with no business parameters.
        Map<String, String> params = new HashMap<>();
        if (request.getParam() instanceof MoreSubscribeRequestBean) {
            MoreSubscribeRequestBean rawRequest = (MoreSubscribeRequestBean) request.getParam();
            params.put(RequestKeys.KEY_TAB_ID, rawRequest.getTabId());
            params.put(RequestKeys.KEY_SIDEBAR_ID, rawRequest.getSidebarId());
            params.put(RequestKeys.KEY_COLUMN_ID, rawRequest.getColumnId());
            params.put(RequestKeys.KEY_SCENE_CODE, rawRequest.getSceneCode());
        }
        try {
            // Delegates the request, parsing into ResponseMoreSubscribeBean and result delivery to
            // the helper, passing this module as the response listener; unlike the other methods,
            // no callback is issued here.
            UnifiedModuleRequestHelper
                    .executeGetRequest(
                            getContext(),
                            request,
                            "http://home-launcher.example/api/columnDetail",
                            params,
                            ResponseMoreSubscribeBean.class,
                            this);
        } catch (Exception e) {
            // An exception thrown by the helper call is only logged; no onFailure is sent from
            // this method.
            LogUtil.e(TAG, "getGuessYouChasingData(), exception!!!", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * getGuessYouLikeData.
     */
    public void getGuessYouLikeData(final IRequest request) {
        if (request == null) {
            LogUtil.w(TAG, "getGuessYouChasingData(), request is null!!!");
            return;
        }
        // The caller's map is copied so that it can later be merged into the common parameters
        // without being changed itself.
        Map<String, String> params = new HashMap<>();
        if (request.getParam() instanceof Map) {
            Map<String, String> rawRequest = (Map<String, String>) request.getParam();
            params.putAll(rawRequest);
        }
        try {
            // Checked before the context is used to build the common parameters; a missing context
            // fails with its own code instead of the general network code.
            if (getContext() == null) {
                LogUtil.w(TAG, "executeGetRequest(), context or module is null!!!");
                onFailure(request,
                        -949203, ICallback.ResultCode.getResultMessage(-949203));
                return;
            }
            // Data Request.
            try {
                // Network Request.
                Map<String, String> baseParams = ParamUtil.getCommonParams(getContext());
                // Caller entries override common entries with the same key, as in the other
                // Map-based methods.
                baseParams.putAll(params);

                HiResponse response = HttpManager.getHttpApi().get()
                        .url("http://recommender-launcher.example/api/v1.1.0/recommendApi/brainRecommendation")
                        .addQueryParams(baseParams)
                        .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(baseParams))
                        .signature(JsonSignature.createJsonSignature())
                        .execute();

                if (response.isSuccessful()) {
                    final String body = response.getBody().string();

                    LogUtil.d(TAG, "executeGetRequest() response: ", body);
                    // Stays null when the body is empty, and onSuccess is then called with null
                    // rather than onFailure.
                    RecommendResultShowBean showBean = null;
                    if (!TextUtils.isEmpty(body)) {
                        BrainRecommendResultBean brainRecommendResultBean = JsonUtil.parse(body, BrainRecommendResultBean.class);
                        showBean = new RecommendResultShowBean(brainRecommendResultBean);
                    }
                    // Fails only when the error list exists, is non-empty and its first element is
                    // non-null; for example, a list holding a single null entry still goes to
                    // onSuccess.
                    if (showBean != null && showBean.getError() != null && showBean.getError().size() > 0 && showBean.getError().get(0) != null) {
                        onFailure(request,
                                -949500, ICallback.ResultCode.getResultMessage(-949500));
                        return;
                    } else {
                        onSuccess(request, showBean);
                        return;
                    }
                } else {
                    LogUtil.e(TAG, "executeGetRequest() response is NOT success, ", "code: ", response.getCode());
                    // Unlike the other methods, a failed HTTP status is reported right away with
                    // its own code and the status code as the message, instead of falling through.
                    onFailure(request,
                            -949502, String.valueOf(response.getCode()));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.w(TAG, "******getActorDetail\u2014\u2014Exception\u2014\u2014>", e.getMessage());
            }
            // Reached only when the inner block throws, for example while reading or parsing the
            // body, since every other branch returns.
            onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
        } catch (Exception e) {
            LogUtil.e(TAG, "getGuessYouChasingData(), exception!!!", e.getMessage());
            e.printStackTrace();
        }

    }

    public void getAppointmentQrCode(IRequest request) {
        try {
            // Any failure here or below, such as a parameter that is not a map, is caught and ends
            // in the onFailure after the catch.
            Map<String, String> params = (Map<String, String>) request.getParam();
            String mediaId = params.get("mediaId");
            // A null or empty mediaId is replaced with "0", so the path segment is never empty; a
            // missing id requests ".../qrCode/0".
            if (TextUtils.isEmpty(mediaId)) {
                LogUtil.e(TAG, "getAppointmentQrCode: mediaId=", mediaId);
                mediaId = "0";
            }

            String url = "https://wxtv-rs.example/weixintv/rs/media/qrCode/" + mediaId;

            // The full parameter map, including mediaId, is sent as query parameters as well as in
            // the path, and it is signed.
            HiResponse response =  HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if(response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.i(TAG, "getAppointmentQrCode: body=", body);
                ResponseMediaQrCode resultBean = JsonUtil.parse(body, ResponseMediaQrCode.class);
                // Success needs a parsed bean, result code 0 and a data object; only the QR code
                // URL string is passed on, and it may itself be null.
                if(resultBean != null && resultBean.resultCode == 0 && resultBean.data != null){
                    String qrCodeUrl = resultBean.data.qrCodeUrl;
                    onSuccess(request, qrCodeUrl);
                    return;
                }
            }else {
                LogUtil.e(TAG, "getAppointmentQrCode: failed");
            }
        } catch (Exception e) {
            // Exceptions are printed but not logged through LogUtil, unlike the other methods, and
            // then fall through to the shared failure.
            e.printStackTrace();
        }
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }
}
