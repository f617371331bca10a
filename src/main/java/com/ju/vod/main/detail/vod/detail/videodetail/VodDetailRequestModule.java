/*
 * Sends the HTTP requests behind the video-on-demand detail page: short-video collections and
 * categories, voice-search media, "guess you want to watch" lists, column details, praise (like)
 * state, related recommendations, creator details and recommendations, activity resources and the
 * high-flow short QR code. Most methods take an IRequest, merge ParamUtil's common parameters with
 * the caller's param map, sign the map into an X-Sign-For header, and send with execute(), which
 * returns only once the response has arrived. The JSON body is parsed into a bean and reported
 * through the base module's onSuccess(request, result) or onFailure(request, code, message).
 * getPipRecomData and startRequestActivityInfo instead hand the work to request beans and forward
 * their callbacks. postPraise also updates the shared GlobalConstant.sUgcLikeData list and posts a
 * sticky EventBus event.
 */
package com.ju.vod.main.detail.vod.detail.videodetail;

import android.content.Context;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.callback.DeserializationCallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.recommend.bean.BrainRecommendResultBean;
import com.ju.middleware.recommend.bean.RecommendResultBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommonservice.bean.MediaActivityInfoBean;
import com.ju.syscommonservice.entity.MediaActivityInfoResp;
import com.ju.sysonline.detail.liveedu.bean.ActivityResourceBean;
import com.ju.sysonline.detail.liveedu.entity.request.ActivityResourcesParam;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;
import com.ju.vod.common.detail.ColumnDetailEntity;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.ParamUtil;
import com.ju.vod.common.detail.PraiseResponse;
import com.ju.vod.common.detail.PraiseResultEvent;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.middleware.ui.player.entity.connect.ActorDetailResultBean;
import com.ju.vod.main.detail.entity.connect.ShortCategotyPlayInfo;
import com.ju.vod.main.detail.entity.connect.ShortVideoPlayInfo;
import com.ju.vod.main.detail.entity.middle.ActorDetailShowBean;
import com.ju.vod.main.detail.entity.middle.ShortCategoryShowBean;
import com.ju.vod.main.detail.entity.middle.ShortVideoJkdGuessShowBean;
import com.ju.vod.main.detail.entity.middle.ShortVideoShowBean;
import com.ju.vod.main.detail.extension.bean.ResponseHighFlowShortQrCode;
import com.ju.vod.main.detail.focus.business.detail.entity.ShortVideoJkdGuessPlayInfo;
import com.ju.vod.main.detail.vod.bean.VodeDetailActivityInfoParam;
import com.ju.vod.main.detail.vod.data.VodHttpClient;
import com.ju.vod.main.utils.HiSignUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 点播详情页刷新相关的网络请求
 */
public class VodDetailRequestModule extends AbstractLogicModule {

    private static final String TAG = VodDetailRequestModule.class.getSimpleName();
    /**
     * postPraise compares this with the "code" string of the praise response. Any other value,
     * including a missing code (optString gives ""), leads to onFailure.
     */
    private static final String PRAISE_SUCCESS_CODE = "2018200";
    /**
     * Public keys that callers use when filling request param maps. Of these,
     * startRequestActivityInfo reads KEY_RESOURCE_ID and KEY_RESOURCE_TYPE, and
     * startLoadShortVideo reads KEY_ID, KEY_PAGE and KEY_VIDEO_ID.
     */
    public final static String KEY_PLAT_FORM = "searchPlatform";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_QUERY = "query";
    public static final String KEY_VIDEO_ID = "videoId";
    public static final String KEY_TYPE_CODE = "typeCode";
    public static final String KEY_IM_TYPE = "imType";
    public static final String KEY_SOURCE_ID = "sourceId";
    public static final String KEY_ID = "id";
    public static final String KEY_RESOURCE_ID = "resourceId";
    public static final String KEY_RESOURCE_TYPE = "resourceType";
    public static final String KEY_SCENE_CODE = "sceneCode";
    public static final String KEY_PRODUCTCODE = "productCode";
    public static final String KEY_AREA_CODE = "areaCode";
    public static final String KEY_REGION_CODE = "regionCode";
    public static final String KEY_TAB_ID = "tabId";
    public static final String KEY_CONTENT_TYPE = "vod_content_type";
    public static final String KEY_FORCE_REFRESH = "forceRefresh";
    public static final String KEY_SMART_GUARANTEE = "smartGuarantee";
    public static final String KEY_PAGE_SIZE = "pageSize";
    public static final String KEY_PAGE = "page";
    public static final String KEY_ROWS = "rows";
    public static final String KEY_SEQUENCE = "sequence";
    public static final String TITLE = "title";
    public static final String KEY_EXTEND_INFO = "extendInfo";
    public static final String KEY_META = "meta";
    public static final String KEY_CATEGORT_INDEX = "category_index";
    public static final String KEY_SECOND_VENDERID = "secondVenderId";
    public static final String KEY_VOICE_TITLE = "voiceTitle";
    public static final String KEY_VENDERID = "venderId";
    public static final String KEY_RESOLUTION = "resolution";
    public static final String KEY_AD_SERIES = "series";
    public static final String KEY_COLLECT_ID = "collectionId";
    public static final String KEY_MIMI_APP = "miniApp";
    public static final String KEY_LOAD_PAGE_NUM = "need_load_page_num";
    public static final String KEY_MEDIA_ID = "media_id";
    public static final String KEY_DETAIL_URL = "detial_url";
    public static final String KEY_RETRY_TIMES = "retryTimes";
    public static final String KEY_HALL_TYPE = "type";
    public static final String KEY_HALL_ID = "hallId";
    public static final String KEY_IDS = "ids";
    public static final String KEY_BARRANGE_URL = "barrangeUrl";
    public static final String KEY_RESOURCEID_LIST = "resourceIdList";
    public static final int SEARCH_SHORT_VIDEO_SCENE_CODE = 0;
    //普通版本跳转url
    public final static String KEY_WECHAT_DETAIL_URL = "wechat_detial_url";
    //普通版本跳转时候使用的媒资id
    public final static String KEY_WECHAT_MEDIA_ID = "wechat_id";
    //普通版本跳转时候是否进行签名
    public final static String KEY_WECHAT_SIGNATURE = "wechat_need_signature";

    // 当前微信端跳转的来源
    public final static String KEY_WECHAT_PUSH_SRC = "wechat_push_src";

    /**
     * Holds the same string as KEY_PRODUCTCODE. startRequestActivityInfo looks up the product code
     * under this key.
     */
    public static final String KEY_PRODUCT_CODE = "productCode";

    public static final int HALL_MOBILE_TYPE = 3;

    public static final int DEFAULT_PAGE_SIZE = 20;

    private static final int ERROR_EMPTY_URL = -2;
    public static final String PARAM = "param";
    public static final String KEY_MEDIAID = "mediaId";
    public static final String INCLUDES = "includes";
    public static final String VOD_KEY_SHOWTS = "showts";
    public static final String VOD_KEY_CLIP = "clip";

    public static final String PLAT_FORM = "tv";//平台
    public static final String BIG_V_COL = "bigVCol";
    /**
     * Scene code sent by getPipRecomData together with RESOYRCETYPE, with an empty product code.
     */
    public static final String VOD_SPORT_PIP_SCENECOD = "PicInPicDetailRecommend";
    public static final int RESOYRCETYPE = 1;
    // 是否需要默认值
    public static final String NEED_DEFAULT = "1";

    // 去点赞
    private final String PRAISED = "1";

    /**
     * Read by onSuccess(RecommendResultBean, Object) and onFailed, which send the recommend result
     * to this request's callback. It must therefore be non-null before RecommendCallback delivers
     * anything, or those calls throw.
     */
    private IRequest mRequest;
    /**
     * The one deserializing callback for recommend responses that this module holds. It is created
     * in onCreate, so it is null before that.
     */
    private RecommendCallback mRecommendCallback;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

        // Built after super.onCreate, so the callback exists only once the module has been
        // created.
        mRecommendCallback = new RecommendCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only logs. No field is cleared and nothing in flight is cancelled.
     */
    public void reset() {
        LogUtil.d(TAG, "reset()");
    }


    /**
     * Builds the parameters, sends them as a JSON POST and reports a ResponseHighFlowShortQrCode
     * on success. Result codes 3 (rejected or unusable response) and 4 (any exception) reach
     * onFailure.
     */
    public void getHighFlowShortQrCode(final IRequest request) {
        // 请求参数使用的是POST方式，Json方式提交
        Map<String, String> params = ParamUtil.getCommonParams(JuApplication.sContext);
        // The fixed fields go in after the common params and before the caller's map. A common
        // param with the same key is replaced here, and the caller's map can in turn replace
        // these.
        params.put("type", "23");
        params.put("uuid", VodHttpClient.getUserCenterUuid());
        params.put("bcode", DeviceConfig.getBcCode(JuApplication.sContext));
        params.put("extDevid", DeviceAbility.INFO.getWifiMacAddress(JuApplication.sContext));
        params.put("seralno", DeviceAbility.INFO.getSerialTVNo(JuApplication.sContext));
        params.put("orderType", "0");

        // The request is sent only when the param is a Map. For any other param type nothing is
        // sent, and the request gets neither onSuccess nor onFailure.
        if (request.getParam() instanceof Map) {
            // 这里还需要添加后台返回中所需要的参数
            params.putAll((Map<String, String>) request.getParam());

            String jsonBody;
            try {
                // The body is the string HiSignUtils.encyptRSA builds from the whole merged map,
                // so every parameter must be in params before this call. Later additions would not
                // be sent.
                jsonBody = HiSignUtils.encyptRSA(params);
                String url = "https://portal-qrconvert.media.example/qrConvert/highFlow/getShortUrl";
                HiResponse response = HttpManager.getHttpApi().postString()
                        .contentType("application/json")
                        .content(jsonBody)
                        .url(url)
                        .signature(JsonSignature.createJsonSignature()).execute();

                if (response.isSuccessful()) {
                    // 这里需要构建一个短二维码的ResponseBean，用来接收服务器需要的tvSignature、qrCodeId字段
                    ResponseHighFlowShortQrCode shortQrCode = JsonUtil.parse(response.getBody().string(), ResponseHighFlowShortQrCode.class);
                    // Success needs a parsed bean whose resultCode is not 1, and both data and
                    // qrCodeId must be non-empty. A reply with resultCode 0 but an empty qrCodeId
                    // still goes to onFailure with code 3.
                    if (shortQrCode != null
                            && shortQrCode.resultCode != 1
                            && !TextUtils.isEmpty(shortQrCode.data)
                            && !TextUtils.isEmpty(shortQrCode.qrCodeId)) {
                        onSuccess(request, shortQrCode);
                    } else {
                        LogUtil.i(TAG, "getHighFlowShortQrCode() getResultCode() is ResultCode.ERROR, shortQrCode : ", shortQrCode);

                        onFailure(request, 3, "getCommentQrCode() getResultCode() is ResultCode.ERROR");
                    }
                } else {
                    LogUtil.i(TAG, "getHighFlowShortQrCode() failed, response is not success");
                    // An HTTP-level failure uses the same code 3 as an unusable body, so the
                    // caller cannot tell the two apart by code.
                    onFailure(request, 3, "getCommentQrCode() failed, response is not success");
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e, "getHighFlowShortQrCode() request network error");
                // Covers failures in the body encoding, the network call and the JSON parsing. All
                // of them report code 4.
                onFailure(request, 4, "getCommentQrCode() request network error");
            }
        }
    }

    /**
     * 获取视频短视频数据
     *
     * @param request
     */
    public void startLoadShortVideo(IRequest request) {
        LogUtil.d(TAG, "startLoadShortVideo() enter");
        String url = "http://polymer-launcher.media.example/polymerApi/v2.0.0/collection/detail";

        Map<String, String> params = ParamUtil.getCommonParams(JuApplication.sContext);

        // Unlike the other loaders, only id, page and a non-empty videoId are copied from the
        // caller's map, and any other keys are dropped. A missing id or page is put as a null
        // value.
        if (request.getParam() instanceof Map) {
            Map<String, String> map = (Map<String, String>) request.getParam();
            params.put(KEY_ID, map.get(KEY_ID));
            params.put(KEY_PAGE, map.get(KEY_PAGE));

            if (!TextUtils.isEmpty(map.get(KEY_VIDEO_ID))) {
                params.put(KEY_VIDEO_ID, map.get(KEY_VIDEO_ID));
            }
        }

        try {
            // The X-Sign-For header is computed over the same params map that becomes the query.
            // Both must describe identical content, so nothing may be added to params after this
            // point.
            HiResponse response = HttpManager.getHttpApi().get().url(url)
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature()).execute();

            if (response.isSuccessful()) {
                String json = response.getBody().string();
                LogUtil.d(TAG, "startLoadShortVideo|isSuccessful--->>", json);
                // The parsed play info is wrapped in a ShortVideoShowBean before delivery, so
                // callers receive the show bean, not the raw connect entity.
                onSuccess(request, new ShortVideoShowBean(JsonUtil.parse(json, ShortVideoPlayInfo.class)));
            } else {
                // On an HTTP failure, a present and non-empty body is parsed with the same bean to
                // recover the server's result code. Otherwise errorCode stays -1. For example, a
                // 500 with an empty body reports -1, while a body carrying its own result code
                // reports that code instead.
                int responseCode = response.getCode();
                int errorCode = -1;
                HiResponse.Body body = response.getBody();
                if (body != null) {
                    String json = body.string();
                    if (!TextUtils.isEmpty(json)) {
                        errorCode = new ShortVideoShowBean(JsonUtil.parse(json, ShortVideoPlayInfo.class)).getResultCode();
                    }
                }
                LogUtil.d(TAG, "startLoadShortVideo|Fail, responseCode=", responseCode, ", errorCode=", errorCode);
                onFailure(request, errorCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Network, signing and parsing exceptions all collapse to code -1 with a null message.
            onFailure(request, -1, null);
        }

    }

    /**
     * Merges the caller's whole map over the common params, so a caller key equal to a common key
     * replaces it in both the query and the signature.
     */
    public void startLoadShortCategoryVideo(IRequest request) {
        LogUtil.d(TAG, "startLoadShortCategoryVideo() enter");
        String url = "http://polymer-launcher.media.example/polymerApi/v2.0.0/collectionCategory/detail";

        Map<String, String> params = ParamUtil.getCommonParams(JuApplication.sContext);
        if (request.getParam() instanceof Map) {
            params.putAll((Map<String, String>) request.getParam());
        }

        try {
            HiResponse response = HttpManager.getHttpApi().get().url(url)
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature()).execute();

            if (response.isSuccessful()) {
                String json = response.getBody().string();
                LogUtil.d(TAG, "startLoadShortCategoryVideo()  isSuccessful--->>", json);
                // Delivers a ShortCategoryShowBean. A failed response is decoded the same way to
                // obtain a result code, with -1 as the fallback.
                onSuccess(request, new ShortCategoryShowBean(JsonUtil.parse(json, ShortCategotyPlayInfo.class)));
            } else {
                int responseCode = response.getCode();
                int errorCode = -1;
                HiResponse.Body body = response.getBody();
                if (body != null) {
                    String json = body.string();
                    if (!TextUtils.isEmpty(json)) {
                        errorCode = new ShortCategoryShowBean(JsonUtil.parse(json, ShortCategotyPlayInfo.class)).getResultCode();
                    }
                }
                LogUtil.d(TAG, "geFitnessVideoDetail: faile ", responseCode, "errorcode==", errorCode);
                onFailure(request, errorCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, -1, null);
        }
    }

    /**
     * Loads one voice-search media detail and delivers the raw ShortVideoPlayInfo, not a show
     * bean.
     */
    public void startLoadVcaShortVideo(IRequest request) {
        LogUtil.d(TAG, "startLoadVcaShortVideo() enter");


        Map<String, String> params = ParamUtil.getCommonParams(JuApplication.sContext);

        if (request.getParam() instanceof Map) {
            params.putAll((Map<String, String>) request.getParam());
        }

        try {
            HiResponse response = HttpManager.getHttpApi().get().url("http://search-launcher.media.example/api/v1.2.0/searchApi/audio/vcaMediaDetail")
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature()).execute();

            if (response.isSuccessful()) {
                String json = response.getBody().string();
                LogUtil.d(TAG, "startLoadVcaShortVideo()  isSuccessful--->>", json);
                ShortVideoPlayInfo shortVideoPlayInfo = JsonUtil.parse(json, ShortVideoPlayInfo.class);
                if (shortVideoPlayInfo != null) {
                    // When the server returns id 0, the id is restored from the request's own "id"
                    // parameter if it is all digits. For example, a response id of 0 with request
                    // id "8812" becomes 8812L, while "a12" leaves 0.
                    if (shortVideoPlayInfo.id == 0) {
                        String idString = params.get("id");
                        if (!TextUtils.isEmpty(idString) && TextUtils.isDigitsOnly(idString)) {
                            try {
                                // A digit string too long for a long makes parseLong throw
                                // NumberFormatException. That is caught here, so the id stays 0
                                // and delivery still happens.
                                shortVideoPlayInfo.id = Long.parseLong(idString);
                                LogUtil.w(TAG, "startLoadVcaShortVideo() id is 0, so set id --->>", idString);
                            } catch (Exception e) {
                                LogUtil.e(TAG, e, "startLoadVcaShortVideo");
                            }
                        }
                    }
                }
                // Runs even when parsing returned null, so onSuccess can receive null for an
                // unparseable body.
                onSuccess(request, shortVideoPlayInfo);
            } else {
                // handleError only logs the body, then reports -1 with this description.
                handleError(request, response, -1, "response is NOT successful");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, -1, null);
        }
    }

    /**
     * Searches voice-category media with the caller's merged params and delivers the parsed
     * ShortCategotyPlayInfo directly. Errors use handleError, or -1 on exception.
     */
    public void startLoadVcaShortCategoryVideo(IRequest request) {
        Map<String, String> params = ParamUtil.getCommonParams(JuApplication.sContext);
        if (request.getParam() instanceof Map) {
            params.putAll((Map<String, String>) request.getParam());
        }

        try {
            HiResponse response = HttpManager.getHttpApi().get().url("http://search-launcher.media.example/api/v1.2.0/searchApi/audio/vcaSearch")
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature()).execute();

            if (response.isSuccessful()) {
                String json = response.getBody().string();
                LogUtil.d(TAG, "startLoadVcaShortCategoryVideo  isSuccessful--->>", json);
                onSuccess(request, JsonUtil.parse(json, ShortCategotyPlayInfo.class));
            } else {
                handleError(request, response, -1, "response is NOT successful");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, -1, null);
        }
    }

    /*
     * 猜你想看数据接口
     */
    public void startLoadShortJkdGuessVideo(IRequest request) {
        // The caller's param is never read. The query, and so the signature, hold only the common
        // params.
        LogUtil.d(TAG, "startLoadShortJkdGuessVideo() enter");
        String url = "http://polymer-launcher.media.example//polymerApi/v1.0.0/collection/jkd/guess";
        // The common params are built inside the try, so a failure while building them also
        // reports -1 instead of propagating.
        try {
            Map<String, String> params = ParamUtil.getCommonParams(JuApplication.sContext);
            HiResponse response = HttpManager.getHttpApi().get().url(url)
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature()).execute();
            if (response.isSuccessful()) {
                String json = response.getBody().string();
                LogUtil.d(TAG, "startLoadShortJkdGuessVideo()  isSuccessful--->>", json);
                onSuccess(request, new ShortVideoJkdGuessShowBean(JsonUtil.parse(json, ShortVideoJkdGuessPlayInfo.class)));
            } else {
                int responseCode = response.getCode();
                int errorCode = -1;
                HiResponse.Body body = response.getBody();
                if (body != null) {
                    String json = body.string();
                    if (!TextUtils.isEmpty(json)) {
                        // A failed response's body is wrapped the same way as a success to read
                        // its result code, with -1 when the body is absent or empty.
                        errorCode = new ShortVideoJkdGuessShowBean(JsonUtil.parse(json, ShortVideoJkdGuessPlayInfo.class)).getResultCode();
                    }
                }
                LogUtil.d(TAG, "startLoadShortJkdGuessVideo(): faile ", responseCode, "errorcode==", errorCode);
                onFailure(request, errorCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, -1, null);
        }
    }


    /**
     * Used for RecommendCallback results. The tag is only logged, and delivery goes to mRequest's
     * callback rather than to a request passed in.
     */
    protected void onSuccess(RecommendResultBean recommendResultBean, Object tag) {
        LogUtil.i(TAG, "onSuccess() recommend result = ", recommendResultBean, " tag = ", tag);
        try {
            // A BusinessLogicException thrown by the callback is caught and printed, so it never
            // propagates back into the HTTP callback.
            mRequest.getCallback().onSuccess(recommendResultBean, mRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure counterpart of the recommend onSuccess. It forwards the code and message to
     * mRequest's callback and passes mRequest as the request.
     */
    protected void onFailed(int errorCode, String message, Object tag) {
        LogUtil.i(TAG, "onFailed() errorCode = ", errorCode);
        try {
            mRequest.getCallback().onFailure(errorCode, message, mRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests column detail with the caller's params merged over the common ones. A parsed
     * ColumnDetailEntity (possibly null) goes to onSuccess.
     */
    public void startUgcDetailList(IRequest request) {
        LogUtil.d(TAG, "startUgcDetailList  --->>");
        try {
            Map<String, String> mapParams = ParamUtil.getCommonParams(JuApplication.sContext);

            if (request.getParam() instanceof Map) {
                // 网络请求所需的其他参数列表
                mapParams.putAll((Map<String, String>) request.getParam());
            }

            String signature = HiCloudKey.encyptMapMD5(mapParams);
            HiResponse response = HttpManager.getHttpApi().get().url("http://home-launcher.media.example/api/columnDetail")
                    .addQueryParams(mapParams)
                    .addHeader("X-Sign-For", signature)
                    .signature(JsonSignature.createJsonSignature()).execute();

            if (response.isSuccessful()) {
                String json = response.getBody().string();

                LogUtil.d(TAG, "startUgcDetailList  isSuccessful--->>", json);
                ColumnDetailEntity columnDetailPlayInfo = JsonUtil.parse(json, ColumnDetailEntity.class);

                onSuccess(request, columnDetailPlayInfo);

            } else {
                // The HTTP status is only logged. Every non-successful response reports -1, and
                // the body is not inspected.
                int responseCode = response.getCode();
                int errorCode = -1;
                LogUtil.d(TAG, "startUgcDetailList: faile ", responseCode, "errorcode==", errorCode);

                onFailure(request, errorCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, -1, null);
        }


    }

    /**
     * Sends a praise or un-praise as signed JSON and reports success only for the expected result
     * code. On success it also updates the shared like list and posts a PraiseResultEvent.
     */
    public void postPraise(IRequest request) {

        try {

            Map<String, String> mapParams = ParamUtil.getCommonParams(JuApplication.sContext);

            if (request.getParam() instanceof Map) {
                mapParams.putAll((Map<String, String>) request.getParam());

            }
            // The signature is the MD5 of this exact JSON string, which is also the request body.
            // Re-serializing the map separately for content could break the match.
            String json = JsonUtil.serialize(mapParams);
            LogUtil.i(TAG, "postPraise:start----->>", json);
            String signature = HiCloudKey.encyptStringMD5(json);
            String url = "http://sns-tv.media.example/vipcloud/1.0/tv/social/content/praise";
            HiResponse response = HttpManager.getHttpApi().postString().url(url)
                    .content(json)
                    .contentType("application/json")
                    .header("X-Sign-For", signature)
                    .signature(JsonSignature.createJsonSignature()).execute();


            // isSuccessful is not checked, so any returned body is parsed as JSON. A non-JSON body
            // throws inside the try and ends in onFailure(-1).
            if (response != null) {
                String result = response.getBody().string();
                LogUtil.i(TAG, "postPraise result:" + result);
                JSONObject json1 = new JSONObject(result);
                String code = json1.optString("code");
                LogUtil.i(TAG, "postPraise  tag:" + request.getTag());
                // Both conditions are required. A matching code with a null request tag falls
                // through to onFailure(-1) without touching the like list.
                if (PRAISE_SUCCESS_CODE.equals(code) && request.getTag() != null) {
                    LogUtil.i(TAG, "postPraise success");
                    // The caller is notified before the shared list and the event are updated, so
                    // a callback reading sUgcLikeData at this moment still sees the old state.
                    onSuccess(request, "postPraise success");
                    // The shared list is created lazily on the first successful praise and is
                    // never reset here.
                    if (null == GlobalConstant.sUgcLikeData) {
                        GlobalConstant.sUgcLikeData = new ArrayList<String>();
                    }
                    // String.valueOf turns a missing status into the text "null". That is not
                    // PRAISED, so a missing status takes the removal branch.
                    String status = String.valueOf(mapParams.get("status"));
                    // With a status equal to PRAISED the item id is appended to the shared list;
                    // any other status removes one equal item id entry if one is present.
                    if (TextUtils.equals(status, PRAISED)) {
                        GlobalConstant.sUgcLikeData.add(mapParams.get("itemId"));
                    } else {
                        if (GlobalConstant.sUgcLikeData.contains(mapParams.get("itemId"))) {
                            GlobalConstant.sUgcLikeData.remove(mapParams.get("itemId"));
                        }
                    }

                    // Sticky, so a subscriber that registers later still receives the latest
                    // praise result. The second argument is always an empty string.
                    EventBus.getDefault().postSticky(new PraiseResultEvent(mapParams.get("itemId"), "", String.valueOf(mapParams.get("status"))));
                    // Returning here is what keeps the shared onFailure below from also firing
                    // after a success.
                    return;
                } else {
                    LogUtil.d(TAG, "postPraise result:" + result);

                }
            }


        } catch (HttpException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every path other than the success return ends here: unexpected code, null tag, null
        // response or any exception.
        onFailure(request, -1, null);
    }

    /**
     * Fetches the approval list with the caller's merged params and delivers the parsed
     * PraiseResponse. Non-success responses report -1, as do exceptions.
     */
    public void getPraise(IRequest request) {

        try {

            Map<String, String> mapParams = ParamUtil.getCommonParams(JuApplication.sContext);

            if (request.getParam() instanceof Map) {
                mapParams.putAll((Map<String, String>) request.getParam());

            }

            String signature = HiCloudKey.encyptMapMD5(mapParams);
            String url = "http://sns-tv.media.example/vipcloud/1.0/tv/social/approval/list";
            HiResponse response = HttpManager.getHttpApi().get().url(url)
                    .addQueryParams(mapParams)
                    .addHeader("X-Sign-For", signature)
                    .signature(JsonSignature.createJsonSignature()).execute();


            if (response.isSuccessful()) {
                String json = response.getBody().string();
                LogUtil.d(TAG, "getPraise  isSuccessful--->>", json);
                PraiseResponse praiseResponse = JsonUtil.parse(json, PraiseResponse.class);

                onSuccess(request, praiseResponse);

            } else {
                int responseCode = response.getCode();
                int errorCode = -1;
                LogUtil.d(TAG, "getPraise: faile ", responseCode, "errorcode==", errorCode);
                onFailure(request, errorCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, -1, null);
        }
    }


    /**
     * 拼接已经看过的也想看的雷指的url
     */
    public void startRequestJustSeeHimListData(IRequest request) {
        // A null request only skips the param merge. The common params are still sent, and the
        // result is still reported against that null request.
        Map<String, String> mapParams = ParamUtil.getCommonParams(JuApplication.sContext);
        if (request != null) {
            if (request.getParam() instanceof Map) {
                mapParams.putAll((Map<String, String>) request.getParam());
            }
        }
        try {
            String signature = HiCloudKey.encyptMapMD5(mapParams);
            HiResponse response = HttpManager.getHttpApi().get().url("http://layout-launcher.media.example/api/v1.0/layoutApi/columndata")
                    .addQueryParams(mapParams)
                    .addHeader("X-Sign-For", signature)
                    .signature(JsonSignature.createJsonSignature()).execute();

            if (response.isSuccessful()) {
                String json = response.getBody().string();

                LogUtil.d(TAG, "startRequestJustSeeHimListData  isSuccessful--->>", json);
                ColumnResponse response3 = JsonUtil.parse(json, ColumnResponse.class);

                // The parsed ColumnResponse is wrapped in a ResponseSideBar, which is what callers
                // of this method receive.
                onSuccess(request, new ResponseSideBar(response3));

            } else {
                int responseCode = response.getCode();
                int errorCode = -1;
                LogUtil.d(TAG, "startRequestJustSeeHimListData: faile ", responseCode, "errorcode==", errorCode);

                onFailure(request, errorCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, -1, null);
        }

    }


    /**
     * Fetches picture-in-picture detail recommendation resources through ActivityResourceBean. The
     * result arrives in that bean's callback, not on this call's return.
     */
    public void getPipRecomData(final IRequest iRequest) {
        // 画中画详情推荐的运维资源：resourceId 为空，resourceType 为 1，productCode 为空
        ActivityResourcesParam param = new ActivityResourcesParam(null, RESOYRCETYPE, VOD_SPORT_PIP_SCENECOD, "");

        ActivityResourceBean bean = new ActivityResourceBean();
        try {
            // Exceptions from onCreate are caught and printed, and request2 is still called on the
            // bean afterwards.
            bean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

        // Both outcomes are forwarded against iRequest. The failure code is always -1 with an
        // empty message, and the trace and exception go only to the log.
        bean.request2(param, new AbsRequestBean.ICallback<ActivityResourceResp>() {
            @Override
            public void onSuccess(ActivityResourceResp resp) {
                VodDetailRequestModule.this.onSuccess(iRequest, resp);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
                VodDetailRequestModule.this.onFailure(iRequest, -1, "");
                LogUtil.i(TAG, "loadSportDetailContent trace=", trace, "Exception=", exception);
            }
        });
    }

    /**
     * Validates three optional fields from the caller's map into a VodeDetailActivityInfoParam and
     * requests media activity info. With a null request or a non-Map param nothing is sent and no
     * callback fires.
     */
    public void startRequestActivityInfo(final IRequest iRequest) {
        if ((iRequest != null) && (iRequest.getParam() instanceof Map)){
            Map param = (Map)iRequest.getParam();
            VodeDetailActivityInfoParam activityParam = new VodeDetailActivityInfoParam();
            LogUtil.d(TAG, "startRequestActivityInfo param=", param);

            //resource id check
            String resId = (String) param.get(KEY_RESOURCE_ID);
            // Each field is copied only when it is non-empty and all digits, and otherwise keeps
            // the default from VodeDetailActivityInfoParam. For example, resourceType "2" becomes
            // 2L, while "2a" is skipped.
            if (!TextUtils.isEmpty(resId) && TextUtils.isDigitsOnly(resId))
                activityParam.resourceId = resId;

            //resource type check
            String resTypeStr = (String) param.get(KEY_RESOURCE_TYPE);
            if (!TextUtils.isEmpty(resTypeStr) && TextUtils.isDigitsOnly(resTypeStr))
                activityParam.resourceType = Long.valueOf(resTypeStr);


            // product code check
            String code = (String) param.get(KEY_PRODUCT_CODE);
            if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code))
                activityParam.productCode = Long.valueOf(code);

            MediaActivityInfoBean bean = new MediaActivityInfoBean();

            try {
                bean.onCreate(getContext());
            } catch (JuSysException e) {
                e.printStackTrace();
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }

            // The bean reports asynchronously. Success passes the MediaActivityInfoResp through
            // unchanged, and failure reports -1 with an empty message.
            bean.request(activityParam, new AbsRequestBean.ICallback<MediaActivityInfoResp>() {

                @Override
                public void onSuccess(MediaActivityInfoResp mediaActivityInfoResp) {
                    VodDetailRequestModule.this.onSuccess(iRequest, mediaActivityInfoResp);
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
                    VodDetailRequestModule.this.onFailure(iRequest, -1, "");
                    LogUtil.i(TAG,"startRequestActivityInfo onFailure request",request, "HiResponse.Trace=",trace, "Exception=",exception);
                }
            });
        }
    }


    /**
     * 获取多变的猜你所想选集等接口
     *
     * @param request
     */
    public void getVariedRelativeData(IRequest request) {
        // A null request makes this a no-op with no callback. Otherwise the merged, signed query
        // goes to the related-recommendation endpoint.
        LogUtil.i(TAG, "getVariedRelativeData");
        if (request != null) {
            Map<String, String> params = ParamUtil.getCommonParams(JuApplication.sContext);

            if (request.getParam() instanceof Map) {
                params.putAll((Map<String, String>) request.getParam());
            }
            try {
                HiResponse response = HttpManager.getHttpApi().get()
                        .url("http://recommender-launcher.media.example/api/v1.1.0/recommendApi/relatedRecommendation")
                        .addQueryParams(params)
                        .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                        .signature(JsonSignature.createJsonSignature()).execute();
                // Parsing and both outcomes are delegated, so success and failure for this call
                // are reported inside updateRelativeOrGussReponse.
                updateRelativeOrGussReponse(response, request);
            } catch (Exception e) {
                LogUtil.e(TAG, "******getVariedRelativeData——Exception——>", e.getMessage());
                e.printStackTrace();
                LogUtil.i(TAG, "onfailure");
                // A send failure reports -949501 with the message ResultCode maps to it, the same
                // code the parser uses for its own failures.
                onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
            }
        }
    }


    /**
     * 解析底部四个tab的库
     *
     * @param response
     * @param request
     */
    private void updateRelativeOrGussReponse(HiResponse response, IRequest request) {
        // Delivers a RecommendResultShowBean only when the response is successful and yields at
        // least one column. Every other outcome, including exceptions, reaches the single
        // onFailure at the end with -949501.
        try {
            if (response != null && response.isSuccessful()) {
                String json = response.getBody().string();
                LogUtil.i(TAG, "updateRelativeOrGussReponse  isSuccessful--->>");
                RecommendResultShowBean resultShowBean = null;
                if (!TextUtils.isEmpty(json)) {
                    resultShowBean = new RecommendResultShowBean(JsonUtil.parse(json, BrainRecommendResultBean.class));
                }
                // An empty body leaves resultShowBean null, which fails this check just as a bean
                // with no columns does.
                if (haveRecommonData(resultShowBean)) {
                    /**
                     * 批量填充showType
                     */
                    if (resultShowBean.getColumns().get(0) != null) {
                        if (resultShowBean.getColumns().get(0).getTiles() != null) {
                            TileShowBean[] tileShowBeen = resultShowBean.getColumns().get(0).getTiles();
                            for (TileShowBean item : tileShowBeen) {
                                item.updateShowType();
                            }
                        }
                    }
                    onSuccess(request, resultShowBean);
                    // Returning prevents the trailing onFailure from also being reported after
                    // success.
                    return;
                } else {
                    LogUtil.i(TAG, "updateRelativeOrGussReponse  isSuccessful--haveNoRecommonData->>");
                }
            } else {
                LogUtil.i(TAG, "updateRelativeOrGussReponse  isFail");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "request network");
        }
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }

    /**
     * True only for a non-null bean with a non-null, non-empty column list.
     */
    private boolean haveRecommonData(RecommendResultShowBean resultShowBean) {
        if (resultShowBean != null && resultShowBean.getColumns() != null && resultShowBean.getColumns().size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Reads the body only to log it, then reports the given code and description. A failure while
     * reading is printed and does not stop the onFailure call.
     */
    private void handleError(IRequest request, HiResponse response, int onFailureErrorCode, String des) {
        try {
            if (response != null && response.getBody() != null) {
                String data = response.getBody().string();
                LogUtil.i(TAG, "handleError() data = ", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFailure(request, onFailureErrorCode, des);
    }

    /**
     * Loads creator detail and delivers an ActorDetailShowBean only when its result code is 0. A
     * successful HTTP reply with a non-zero code falls through to the shared failure below.
     */
    public void getCreatorDetail(IRequest request) {
        LogUtil.i(TAG, "getCreatorDetail");
        Map<String, String> params = ParamUtil.getCommonParams(JuApplication.sContext);

        if (request.getParam() instanceof Map) {
            params.putAll((Map<String, String>) request.getParam());
        }
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://layout-launcher.media.example/api/activityResources")
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature()).execute();
            if (response.isSuccessful()) {
                String json = response.getBody().string();
                LogUtil.i(TAG, "getCreatorDetail() response = ", json);
                ActorDetailShowBean resultBean = new ActorDetailShowBean(JsonUtil.parse(json, ActorDetailResultBean.class));
                // The result code check runs on the wrapper, so an unparseable body reaches it
                // through the wrapper rather than being caught as a null here.
                if (resultBean.getResultCode() == 0) {
                    onSuccess(request, resultBean);
                    return;
                }
            } else {
                LogUtil.e(TAG, "getCreatorDetail() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "******getCreatorDetail——Exception——>", e.getMessage());
            e.printStackTrace();
        }
        LogUtil.i(TAG, "onfailure");
        // Reached after any non-zero result code, HTTP failure or exception, always with -949501.
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }

    /**
     * Requires a ColumnDataRequestBean param and builds the query only from its recParam,
     * colMetaInfo and columnId over the common params.
     */
    public void getCreatorRecommend(IRequest request) {

        // A param of any other type fails immediately, without a network call.
        if (!(request.getParam() instanceof ColumnDataRequestBean)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-949501));
            return;
        }
        ColumnDataRequestBean columnDataRequestBean = (ColumnDataRequestBean) request.getParam();
        LogUtil.i(TAG, "getCreatorRecommend enter ", columnDataRequestBean);
        try {
            Map<String, String> params = ParamUtil.getCommonParams(JuApplication.sContext);
            params.put("recParam", columnDataRequestBean.getRecParam());
            params.put("colMetaInfo", columnDataRequestBean.getColMetaInfo());
            params.put("columnId", columnDataRequestBean.getColumnId());
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://layout-launcher.media.example/api/v1.0/layoutApi/columndata")
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature()).execute();
            if (response.isSuccessful()) {
                String json = response.getBody().string();
                LogUtil.i(TAG, "getCreatorRecommend response = ", json);
                ColumnDataResultBean resultBean = JsonUtil.parse(json, ColumnDataResultBean.class);
                // Delivers only a parsed bean with result code 0. A null parse or a non-zero code
                // falls through to onFailure with -949501.
                if (resultBean != null && resultBean.getResultCode() == 0) {
                    onSuccess(request, resultBean);
                    return;
                }
            } else {
                LogUtil.e(TAG, "getCreatorRecommend response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getCreatorRecommend Exception——>", e.getMessage());
        }
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }



    /**
     * Returns the recommender endpoint as a constant. The result depends on no field or argument.
     */
    private String getUrl() {
        String url = "http://recommender-launcher.media.example/api/recommenders";
        return url;
    }

    /**
     * 猜你想看等恶四个tab的回调
     */
    public class RecommendCallback extends DeserializationCallback<RecommendResultBean> {
        /**
         * Shadows the outer TAG, so this callback's log lines carry their own tag.
         */
        private static final String TAG = "RecommendCallback";

        public RecommendCallback() {
            // Passing RecommendResultBean.class tells DeserializationCallback which type to parse
            // the response body into before onResponse runs.
            super(RecommendResultBean.class);
        }

        @Override
        public void onResponse(HiResponse response, RecommendResultBean recommendResultBean) {
            LogUtil.i(TAG, "onResponse() recommendResponse = ", recommendResultBean);
            // The request tag is passed only for logging. Delivery goes through the module's
            // mRequest.
            VodDetailRequestModule.this.onSuccess(recommendResultBean, response.getRequest().getTag());
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, int code, Exception e) {
            // The exception's message becomes the failure message, and the request tag is passed
            // along only to be logged.
            VodDetailRequestModule.this.onFailed(code, e.getMessage(), request.getTag());
            e.printStackTrace();
        }
    }

}
