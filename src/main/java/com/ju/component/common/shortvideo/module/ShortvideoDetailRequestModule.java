/*
 * Loads short-video, education, audio, creator and column data from remote services with blocking
 * HTTP GET calls. Each public loader takes an IRequest and builds a fresh query map from the
 * common parameters. It merges in the caller's values when getParam() is a Map. It signs that map
 * into the X-Sign-For header, adds a JSON signature, waits for the response and parses the JSON
 * body into a bean. The outcome is reported through the inherited onSuccess or onFailure for the
 * same IRequest. No request data is kept between calls, and two audio loaders turn a failed
 * response into an error code and message through the shared handleError helper.
 */
package com.ju.component.common.shortvideo.module;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.middleware.vod.VodHttpClient;
import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.component.common.labelpage.entity.ColumnDetailEntity;
import com.ju.component.common.shortvideo.bean.ColumnDataRequestBean;
import com.ju.component.common.shortvideo.bean.ErrorBean;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortCategotyPlayInfo;
import com.ju.component.common.shortvideo.bean.ShortVideoJkdGuessPlayInfo;
import com.ju.component.common.shortvideo.bean.ShortVideoJkdGuessShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoPlayInfo;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.ui.player.entity.connect.ActorDetailResultBean;
import com.ju.middleware.ui.player.entity.middle.ActorDetailShowBean;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;

import java.util.Map;

/**
 * Holds no per-call fields, so concurrent calls for different requests share only constants; every
 * method reports exactly one result per call, either onSuccess or onFailure, from its own map and
 * response.
 */
public class ShortvideoDetailRequestModule extends AbstractLogicModule {
    private static final String TAG = ShortvideoDetailRequestModule.class.getSimpleName();

    private static final int ERROR_EMPTY_URL = -2;

    /**
     * Request-parameter keys; the loaders below read KEY_ID, KEY_PAGE, KEY_SCENE_CODE,
     * KEY_VIDEO_ID and KEY_PRODUCT_CODE by name from the caller's map, while the map-copying
     * loaders forward whatever keys the caller chose.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TAB_ID = "tabId";
    public static final String KEY_PAGE = "page";
    public static final String KEY_SCENE_CODE = "sceneCode";

    //教育短视频
    public static final String KEY_PRODUCT_CODE = "productCode";
    public static final String EDU_BOOK_VERSION_ID = "textBookVersionId";
    public static final String EDU_TERM_ID = "termId";

    public static final int RESOYRCETYPE = 1;//资源类型   ,1:视频；2：图片组 ；3：H5；  4：不规则图像；
    public static final String PARAM = "param";//请求参数（需根据推荐算法要求定义）
    //推荐算法调用方式对应Scene_code:
    public static final String INCLUDES = "includes";
    public static final String VOD_VARIED_RELATE_REC = "vodVariedRelatedRec";//vod播放异变推荐(相关推荐)
    public static final String BIG_V_COL = "bigVCol";
    public static final int SEARCH_SHORT_VIDEO_SCENE_CODE = 0;

    public static final String KEY_PAGE_SIZE = "pageSize";
    /**
     * The polymer and search loaders set this key to defaultPolymer after merging caller values,
     * so a caller-supplied pageCode is overwritten there; the column, UGC and creator loaders
     * never set it.
     */
    public static final String KEY_PAGE_CODE = "pageCode";
    public static final int DEFAULT_PAGE_SIZE = 20;

    public static final String KEY_VIDEO_ID = "videoId";
    public static final String KEY_CONTENT_TYPE = "vod_content_type";

    public static final String KEY_CATEGORY = "category";
    public static final String KEY_RESOLUTION = "resolution";
    public static final String KEY_CATEGORT_INDEX = "category_index";

    public static final String KEY_COLLECT_ID = "collectionId";
    public static final String KEY_MEDIA_ID = "media_id";

    public static final String KEY_DETAIL_URL = "detial_url";
    public static final String KEY_SOURCE_ID = "sourceId";

    public static final String KEY_LOAD_PAGE_NUM = "need_load_page_num";

    public static final String KEY_RETRY_TIMES = "retryTimes";

    public static final String KEY_WECHAT_DETAIL_URL = "wechat_detial_url";
    public static final String KEY_WECHAT_MEDIA_ID = "wechat_id";
    public static final String KEY_WECHAT_PUSH_SRC = "wechat_push_src";

    //运营商用户识别标识
    public static final String KEY_SMART_GUARANTEE = "smartGuarantee";
    //微信下载签名
    public static final String KEY_WECHAT_SIGNATURE = "wechat_need_signature";

    public static final String KEY_MIMI_APP = "miniApp";
    public static final String KEY_META = "meta";
    //标题     对于运营配置语音搜的内容，需要传值
    public static final String KEY_VOICE_TITLE = "voiceTitle";
    //强制刷新 1 强制刷新 0正常
    public static final String KEY_FORCE_REFRESH = "forceRefresh";

    public static final String KEY_VENDERID = "venderId";
    public static final String KEY_SECOND_VENDERID = "secondVenderId";
    public static final String KEY_TYPE_CODE = "typeCode";

    //扩展信息
    public static final String KEY_EXTEND_INFO = "extendInfo";

    //场馆ID
    public static final String KEY_HALL_ID = "hallId";
    //场馆类型
    public static final String KEY_HALL_TYPE = "type";


    public static final int HALL_MOBILE_TYPE = 3;

    //区域编码
    public static final String KEY_REGION_CODE = "regionCode";
    public static final String KEY_AREA_CODE = "areaCode";
    public static final String KEY_MEDIAID = "mediaId";
    /**
     * 语音搜索 AI Polymer使用参数
     */
    public final static String KEY_QUERY="query";// 搜索的关键词
    public final static String KEY_SEQUENCE="sequence";//搜索来源
    public final static String KEY_PLAT_FORM="searchPlatform";//搜索平台
    public final static String PLAT_FORM="tv";
    public final static String NEED_DEFAULT="1";//是否需要返回默认的推课结果
    public final static String KEY_IDS="ids";

    public final static String KEY_AD_SERIES="series";//有型号的媒资,需要传递series， 其他媒资可以不传
    /**
     * 精准搜推荐接口
     */
    public final static String KEY_ROWS="rows";

    public final static String KEY_BARRANGE_URL="barrangeUrl";


    /**
     * IM
     */
    public final static String KEY_RESOURCEID_LIST="resourceIdList";//媒资ID/消息ID/频道ID，这里使用媒资id
    public final static String KEY_RESOURCE_ID="resourceId";//媒资ID/消息ID/频道ID，这里使用媒资id
    public final static String KEY_RESOURCE_TYPE="resourceType";//资源类型，使用整型，取值范围是1：视频；2：图片组 ；3：H5；  4：不规则图像。
    public final static String KEY_IM_TYPE="imType";//举报的类型
    /**
     * Holds the same string as KEY_PRODUCT_CODE, so both constants name one query key and a map
     * keyed by either sees the same entry.
     */
    public final static String KEY_PRODUCTCODE="productCode";
    public final static String TITLE="title";

    private final String PRAISED = "1";

    // 点赞成功code
    private static final String PRAISE_SUCCESS_CODE = "2018200";

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void reset() {
        LogUtil.d(TAG, "reset()");
    }

    /**
     * Builds the query from selected caller keys rather than the whole map, picks one of three
     * endpoints by scene code, and wraps the parsed play info in a ShortVideoShowBean before
     * delivering it.
     */
    public void startLoadShortVideo(IRequest req) {
        LogUtil.d(TAG, "startLoadShortVideo() enter");
        // The common parameters go in first, so any key put afterwards with the same name replaces
        // the common value.
        Map<String, String> urlMap = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
        // Endpoint kept when the caller gives no scene code, or an empty one, or when getParam()
        // is not a Map.
        String url = "http://polymer-launcher.example/polymerApi/v2.0.0/collection/detail";

        if (req.getParam() instanceof Map) {
            Map<String, String> secedeParam = CommonShortVideoUtil.cast(req.getParam());
            urlMap.put(KEY_ID, secedeParam.get(KEY_ID));
            urlMap.put(KEY_PAGE, secedeParam.get(KEY_PAGE));
            String sceneCode = secedeParam.get(KEY_SCENE_CODE);
            // An empty or missing scene code adds no sceneCode key and leaves the default
            // endpoint; any non-empty code switches the endpoint in one of the two branches below.
            if (!TextUtils.isEmpty(sceneCode)) {
                urlMap.put(KEY_SCENE_CODE, sceneCode);
                // For an AI Polymer scene the search fields are copied as they are, absent ones
                // included, and the search-collection endpoint is used; e.g. a scene code that
                // isAIPolymer accepts plus keyWord and index sends both to the search service.
                if (CommonShortVideoUtil.isAIPolymer(sceneCode)) {
                    urlMap.put("index", secedeParam.get("index"));
                    urlMap.put(KEY_SEQUENCE, secedeParam.get(KEY_SEQUENCE));
                    urlMap.put("keyWord", secedeParam.get("keyWord"));
                    urlMap.put("appTypeSelected", secedeParam.get("appTypeSelected"));
                    urlMap.put(KEY_PLAT_FORM, secedeParam.get(KEY_PLAT_FORM));
                    urlMap.put("searchEntrance", secedeParam.get("searchEntrance"));
                    urlMap.put("categorySelected", secedeParam.get("categorySelected"));
                    urlMap.put("roleSelected", secedeParam.get("roleSelected"));

                    //AI Polymer  搜索聚合短视频, 使用searchCollection接口
                    url = "http://search-launcher.example/api/v1.0/searchApi/searchCollection";
                } else {
                    //非AI Polymer场景使用actorCollection接口
                    url = "http://polymer-launcher.example/polymerApi/v1.0.0/actorCollection/detail";

                }
            }

            // videoId is added only when non-empty, so an empty id never reaches the query.
            if (!TextUtils.isEmpty(secedeParam.get(KEY_VIDEO_ID))) {
                urlMap.put(KEY_VIDEO_ID, secedeParam.get(KEY_VIDEO_ID));
            }
        }

        // Set after every merge so it has the final say on pageCode; it must also precede the
        // signing below, since the header is computed from this map.
        urlMap.put(KEY_PAGE_CODE, "defaultPolymer");
        try {
            // The X-Sign-For header is the MD5 of the same map sent as query parameters, so any
            // change to urlMap after this call would make the two disagree.
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(urlMap)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(urlMap))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            // On success the body is read and parsed; a null body or a parse exception lands in
            // the catch below and reports -1.
            if (response.isSuccessful()) {
                String jsonData = response.getBody().string();
                LogUtil.d(TAG, "startLoadShortVideo|isSuccessful--->>", jsonData);
                ShortVideoPlayInfo videoPlayInfo = JsonUtil.parse(jsonData, ShortVideoPlayInfo.class);
                ShortVideoShowBean showBean = new ShortVideoShowBean(videoPlayInfo);
                onSuccess(req, showBean);
            } else {
                // Starts at -1 and is replaced by the server's result code only when an error body
                // exists and is non-empty; e.g. an HTTP error with a parseable body carrying
                // resultCode 5 reports 5, while an empty body reports -1.
                int resultCode = -1;
                if (response.getBody() != null) {
                    String jsonData = response.getBody().string();
                    if (!TextUtils.isEmpty(jsonData)) {
                        ShortVideoPlayInfo videoPlayInfo = JsonUtil.parse(jsonData, ShortVideoPlayInfo.class);
                        ShortVideoShowBean showBean = new ShortVideoShowBean(videoPlayInfo);
                        resultCode = showBean.getResultCode();
                    }
                }
                LogUtil.d(TAG, "startLoadShortVideo|Fail, responseCode=", response.getCode(), ", errorCode=", resultCode);
                onFailure(req, resultCode, null);
            }
        } catch (Exception e) {
            // Any exception, whether from the network, body reading or parsing, ends in onFailure
            // with -1 and a null message, so callers always receive a result.
            e.printStackTrace();
            onFailure(req, -1, null);
        }
    }

    /**
     * Uses a single fixed education endpoint with no scene-code switching; id and page are always
     * copied even when absent, while productCode, videoId, textBookVersionId and termId are added
     * only when non-empty.
     */
    public void startLoadEduShortVideo(IRequest req) {
        LogUtil.d(TAG, "startLoadEduShortVideo() enter");
        Map<String, String> urlMap = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);

        String url = "http://polymer-launcher.example/polymerApi/v1.0.0/eduCollection/detail";

        if (req.getParam() instanceof Map) {
            Map<String, String> secedeParam = (Map) req.getParam();
            urlMap.put(KEY_ID, secedeParam.get(KEY_ID));
            urlMap.put(KEY_PAGE, secedeParam.get(KEY_PAGE));
            String productCode = secedeParam.get(KEY_PRODUCT_CODE);
            if (!TextUtils.isEmpty(productCode)) {
                urlMap.put(KEY_PRODUCT_CODE, productCode);
            }
            if (!TextUtils.isEmpty(secedeParam.get(KEY_VIDEO_ID))) {
                urlMap.put(KEY_VIDEO_ID, secedeParam.get(KEY_VIDEO_ID));
            }

            if (!TextUtils.isEmpty(secedeParam.get(EDU_BOOK_VERSION_ID))) {
                urlMap.put(EDU_BOOK_VERSION_ID, secedeParam.get(EDU_BOOK_VERSION_ID));
            }

            if (!TextUtils.isEmpty(secedeParam.get(EDU_TERM_ID))) {
                urlMap.put(EDU_TERM_ID, secedeParam.get(EDU_TERM_ID));
            }
        }

        urlMap.put(KEY_PAGE_CODE, "defaultPolymer");
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(urlMap)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(urlMap))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            // The success and failure handling follow the same pattern as startLoadShortVideo:
            // show bean on success, result code parsed from the error body or -1 on failure.
            if (response.isSuccessful()) {
                String jsonData = response.getBody().string();
                LogUtil.d(TAG, "startLoadShortVideo|isSuccessful--->>", jsonData);
                ShortVideoPlayInfo videoPlayInfo = JsonUtil.parse(jsonData, ShortVideoPlayInfo.class);
                ShortVideoShowBean showBean = new ShortVideoShowBean(videoPlayInfo);
                onSuccess(req, showBean);
            } else {
                int resultCode = -1;
                if (response.getBody() != null) {
                    String jsonData = response.getBody().string();
                    if (!TextUtils.isEmpty(jsonData)) {
                        ShortVideoPlayInfo videoPlayInfo = JsonUtil.parse(jsonData, ShortVideoPlayInfo.class);
                        ShortVideoShowBean showBean = new ShortVideoShowBean(videoPlayInfo);
                        resultCode = showBean.getResultCode();
                    }
                }
                LogUtil.d(TAG, "startLoadEduShortVideo|Fail, responseCode=", response.getCode(), ", errorCode=", resultCode);
                onFailure(req, resultCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(req, -1, null);
        }
    }


    /**
     * Copies the whole caller map instead of picking keys, so every caller key reaches the
     * category endpoint and is covered by the signature.
     */
    public void startLoadShortCategoryVideo(IRequest req) {
        LogUtil.d(TAG, "startLoadShortCategoryVideo() enter");
        Map<String, String> urlMap = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
        String url = "http://polymer-launcher.example/polymerApi/v2.0.0/collectionCategory/detail";

        if (req.getParam() instanceof Map) {
            Map<String, String> secedeParam = (Map) req.getParam();
            // putAll lets caller values override common parameters of the same name, and pageCode
            // is then overwritten right after.
            urlMap.putAll(secedeParam);
        }

        urlMap.put(KEY_PAGE_CODE, "defaultPolymer");
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(urlMap)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(urlMap))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            // Delivers a ShortCategoryShowBean wrapping the parsed category info; the failure
            // branch derives its code from the error body the same way.
            if (response.isSuccessful()) {
                String jsonData = response.getBody().string();
                LogUtil.d(TAG, "startLoadShortCategoryVideo()  isSuccessful--->>", jsonData);
                ShortCategotyPlayInfo shortCategotyPlayInfo = JsonUtil.parse(jsonData, ShortCategotyPlayInfo.class);
                ShortCategoryShowBean showBean = new ShortCategoryShowBean(shortCategotyPlayInfo);
                onSuccess(req, showBean);
            } else {
                int resultCode = -1;
                if (response.getBody() != null) {
                    String jsonData = response.getBody().string();
                    if (!TextUtils.isEmpty(jsonData)) {
                        ShortCategotyPlayInfo shortCategotyPlayInfo = JsonUtil.parse(jsonData, ShortCategotyPlayInfo.class);
                        ShortCategoryShowBean showBean = new ShortCategoryShowBean(shortCategotyPlayInfo);
                        resultCode = showBean.getResultCode();
                    }
                }
                LogUtil.d(TAG, "geFitnessVideoDetail: faile ", response.getCode(), "errorcode==", resultCode);
                onFailure(req, resultCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(req, -1, null);
        }
    }


    /**
     * Same flow as startLoadShortCategoryVideo, but against the education category endpoint; both
     * deliver a ShortCategoryShowBean.
     */
    public void startLoadEduShortCategoryTab(IRequest req) {
        LogUtil.d(TAG, "startLoadEduShortCategoryTab() enter");
        Map<String, String> urlMap = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
        String url = "http://polymer-launcher.example/polymerApi/v1.0.0/eduCollectionCategory/detail";

        if (req.getParam() instanceof Map) {
            Map<String, String> secedeParam = (Map) req.getParam();
            urlMap.putAll(secedeParam);
        }

        urlMap.put(KEY_PAGE_CODE, "defaultPolymer");
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(urlMap)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(urlMap))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful()) {
                String jsonData = response.getBody().string();
                LogUtil.d(TAG, "startLoadShortCategoryVideo()  isSuccessful--->>", jsonData);
                ShortCategotyPlayInfo shortCategotyPlayInfo = JsonUtil.parse(jsonData, ShortCategotyPlayInfo.class);
                ShortCategoryShowBean showBean = new ShortCategoryShowBean(shortCategotyPlayInfo);
                onSuccess(req, showBean);
            } else {
                int resultCode = -1;
                if (response.getBody() != null) {
                    String jsonData = response.getBody().string();
                    if (!TextUtils.isEmpty(jsonData)) {
                        ShortCategotyPlayInfo shortCategotyPlayInfo = JsonUtil.parse(jsonData, ShortCategotyPlayInfo.class);
                        ShortCategoryShowBean showBean = new ShortCategoryShowBean(shortCategotyPlayInfo);
                        resultCode = showBean.getResultCode();
                    }
                }
                LogUtil.d(TAG, "startLoadEduShortCategoryTab: faile ", response.getCode(), "errorcode==", resultCode);
                onFailure(req, resultCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(req, -1, null);
        }
    }

    //获取音频媒资信息
    public void startLoadVcaShortVideo(IRequest req) {
        // Fetches audio media detail and delivers the parsed ShortVideoPlayInfo itself, not a show
        // bean; an unsuccessful response goes through handleError instead of parsing a play info.
        LogUtil.d(TAG, "startLoadVcaShortVideo() enter");
        Map<String, String> urlMap = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);

        if (req.getParam() instanceof Map) {
            Map<String, String> secedeParam = (Map) req.getParam();
            urlMap.putAll(secedeParam);
        }

        urlMap.put(KEY_PAGE_CODE, "defaultPolymer");
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://search-launcher.example/api/v1.2.0/searchApi/audio/vcaMediaDetail")
                    .addQueryParams(urlMap)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(urlMap))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful()) {
                String jsonData = response.getBody().string();
                LogUtil.d(TAG, "startLoadVcaShortVideo()  isSuccessful--->>", jsonData);
                ShortVideoPlayInfo videoPlayInfo = JsonUtil.parse(jsonData, ShortVideoPlayInfo.class);

                //返回的id为0时，改用请求参数中的id
                if (videoPlayInfo != null) {
                    //如果id为0
                    if (videoPlayInfo.id == 0L) {
                        // The fallback id comes from the signed query map, which holds the
                        // caller's id after putAll; e.g. a request with id "12345" and a response
                        // with id 0 delivers id 12345.
                        String id_str = urlMap.get(KEY_ID);
                        // Only non-empty, all-digit ids are used, so a value such as "12a" leaves
                        // the id at 0.
                        if (!TextUtils.isEmpty(id_str) && TextUtils.isDigitsOnly(id_str)) {
                            try {
                                // A digit string too long for a long, such as twenty nines, makes
                                // parseLong throw; the inner catch logs it and the id stays 0
                                // while the result is still delivered.
                                long id_l = Long.parseLong(id_str);
                                videoPlayInfo.id = id_l;
                                LogUtil.w(TAG, "startLoadVcaShortVideo() id is 0, so set id --->>", id_str);
                            } catch (Exception e) {
                                LogUtil.e(TAG, e, "startLoadVcaShortVideo");
                            }
                        }
                    }
                }

                // Runs whether or not the id was replaced, so a response with id 0 and no usable
                // request id is still delivered with id 0.
                onSuccess(req, videoPlayInfo);
            } else {
                // handleError reads the error body for a code and message, falling back to -1 and
                // this text.
                handleError(req, response, -1, "response is NOT successful");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(req, -1, null);
        }
    }

    //获取音频搜索结果
    public void startLoadVcaShortCategoryVideo(IRequest req){
        // Runs the audio search with the whole caller map and delivers the parsed
        // ShortCategotyPlayInfo without a show-bean wrapper; failures go through handleError.
        Map<String, String> urlMap = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
        if (req.getParam() instanceof Map) {
            Map<String, String> oValues = (Map) req.getParam();
            urlMap.putAll(oValues);
        }
        urlMap.put(KEY_PAGE_CODE, "defaultPolymer");
        try {
            HiResponse response = HttpManager.getHttpApi()
                    .get()
                    .url("http://search-launcher.example/api/v1.2.0/searchApi/audio/vcaSearch")
                    .addQueryParams(urlMap)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(urlMap))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.d(TAG,"startLoadVcaShortCategoryVideo  isSuccessful--->>", body);
                ShortCategotyPlayInfo playInfo = JsonUtil.parse(body,ShortCategotyPlayInfo.class);
                onSuccess(req,playInfo);
            }else{
                handleError(req, response, -1, "response is NOT successful");
            }
        }catch (Exception e){
            e.printStackTrace();
            onFailure(req, -1, null);
        }
    }


    //请求短视频猜你喜欢数据
    public void startLoadShortJkdGuessVideo(IRequest req){
        // Reads nothing from the request's parameters: the query is only the common parameters
        // plus pageCode, and the result is a ShortVideoJkdGuessShowBean.
        LogUtil.d(TAG, "startLoadShortJkdGuessVideo() enter");
        try {
            // The map is built inside the try here, so even a failure while gathering common
            // parameters is reported as -1.
            Map<String, String> urlMap = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
            urlMap.put(KEY_PAGE_CODE, "defaultPolymer");
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://polymer-launcher.example//polymerApi/v1.0.0/collection/jkd/guess")
                    .addQueryParams(urlMap)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(urlMap))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.d(TAG,"startLoadShortJkdGuessVideo()  isSuccessful--->>", body);
                ShortVideoJkdGuessPlayInfo videoPlayInfo = JsonUtil.parse(body, ShortVideoJkdGuessPlayInfo.class);
                ShortVideoJkdGuessShowBean showBean = new ShortVideoJkdGuessShowBean(videoPlayInfo);
                onSuccess(req, showBean);
            } else {
                // Same fallback as the other loaders: -1 unless a non-empty error body parses into
                // a show bean with its own result code.
                int resultCode = -1;
                if (response.getBody() != null) {
                    String jsonData = response.getBody().string();
                    if (!TextUtils.isEmpty(jsonData)) {
                        ShortVideoJkdGuessPlayInfo shortCategotyPlayInfo = JsonUtil.parse(jsonData, ShortVideoJkdGuessPlayInfo.class);
                        ShortVideoJkdGuessShowBean showBean = new ShortVideoJkdGuessShowBean(shortCategotyPlayInfo);
                        resultCode = showBean.getResultCode();
                    }
                }
                LogUtil.d(TAG, "startLoadShortJkdGuessVideo(): faile ", response.getCode(), "errorcode==", resultCode);
                onFailure(req, resultCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(req, -1, null);
        }
    }

    //请求语音搜索数据
    public  void startLoadVoiceVideo(IRequest req) {
        // Sends a program search whose query text travels in the URL rather than the parameter
        // map, and wraps the result in a ShortVideoShowBean.
        try {
            Map<String, String> urlMap = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
            // query stays empty when getParam() is not a Map, which leaves the URL ending in an
            // empty query value.
            String query = "";
            if (req.getParam() instanceof Map) {
                Map<String, String> oValues = (Map) req.getParam();
                query = oValues.get(KEY_QUERY);
                // The query key is removed from the caller's own map before copying, so it is not
                // sent twice; the caller's map no longer holds it after this call.
                oValues.remove(KEY_QUERY);
                urlMap.putAll(oValues);
            }
            urlMap.put(KEY_PAGE_CODE, "defaultPolymer");

            // Uri.encode escapes the text before appending; e.g. a query "a b" gives a URL ending
            // in query=a%20b.
            String url = "http://search-launcher.example/api/v2.0.0/searchApi/programSearch" + "?query=";
            if(!TextUtils.isEmpty(query)){
                url += Uri.encode(query);
            }

            // The query is carried in the URL string, not in urlMap, so X-Sign-For is computed
            // over getUrlParams(url), with the query in its unencoded form, merged with urlMap
            // rather than over urlMap alone. On a key present in both, urlMap's value wins
            // because it is put last.
            Map<String, String> sortedMap = VodHttpClient.getUrlParams(url);
            if(!TextUtils.isEmpty(query)){
                sortedMap.put(KEY_QUERY, query);
            }
            sortedMap.putAll(urlMap);
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(urlMap)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(sortedMap))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String jsonData = response.getBody().string();
                LogUtil.d(TAG, "startLoadVoiceVideo  isSuccessful--->>", jsonData);
                ShortVideoPlayInfo videoPlayInfo = JsonUtil.parse(jsonData, ShortVideoPlayInfo.class);
                ShortVideoShowBean showBean = new ShortVideoShowBean(videoPlayInfo);
                onSuccess(req, showBean);
            } else {
                // Unlike the show-bean loaders, the error code is read straight from the parsed
                // play info, with a null check, and stays -1 otherwise.
                int resultCode = -1;
                if (response.getBody() != null) {
                    String jsonData = response.getBody().string();
                    if (!TextUtils.isEmpty(jsonData)) {
                        ShortVideoPlayInfo videoPlayInfo = JsonUtil.parse(jsonData, ShortVideoPlayInfo.class);
                        if(videoPlayInfo != null){
                            resultCode = videoPlayInfo.resultCode;
                        }
                    }
                }
                LogUtil.d(TAG, "startLoadVoiceVideo: faile ", response.getCode(), "errorcode==", resultCode);
                onFailure(req, resultCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(req, -1, null);
        }
    }



    /**
     * Fetches column detail for the caller's parameters without adding pageCode and delivers a
     * ColumnDetailEntity; on an unsuccessful response the body is not read and the code is always
     * -1.
     */
    public void startUgcDetailList(IRequest req) {
        LogUtil.d(TAG, "startUgcDetailList  --->>");
        try {

            Map<String, String> map = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
            if (req.getParam() instanceof Map) {
                Map<String, String> oValues = (Map) req.getParam();
                map.putAll(oValues);
            }
            // The signature is taken once the map is complete; the same map is then sent unchanged
            // as the query.
            String signature = HiCloudKey.encyptMapMD5(map);
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://home-launcher.example/api/columnDetail")
                    .addQueryParams(map)
                    .addHeader("X-Sign-For",signature)
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.d(TAG, "startUgcDetailList  isSuccessful--->>", body);
                onSuccess(req, JsonUtil.parse(body, ColumnDetailEntity.class));
            } else {
                int retCode = -1;
                LogUtil.d(TAG, "startUgcDetailList: faile ",
                        response.getCode(), "errorcode==", retCode);
                onFailure(req, retCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(req, -1, null);
        }
    }

    /**
     * A null request is tolerated while merging, leaving only common parameters; the result is a
     * ResponseSideBar built from the parsed ColumnResponse.
     */
    public void startRequestJustSeeHimListData(IRequest request) {
        Map<String, String> map = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
        if (request != null && request.getParam() instanceof Map) {
            Map<String, String> oValues = (Map) request.getParam();
            map.putAll(oValues);
        }
        try {
            HiResponse response = HttpManager.getHttpApi()
                    .get()
                    .url("http://layout-launcher.example/api/v1.0/layoutApi/columndata")
                    .addQueryParams(map)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(map))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String body = response.getBody().string();
                LogUtil.d(TAG, "startRequestJustSeeHimListData  isSuccessful--->>", body);
                ResponseSideBar responseSideBar = new ResponseSideBar(JsonUtil.parse(body, ColumnResponse.class));
                onSuccess(request, responseSideBar);
            } else {
                // An unsuccessful response always reports -1 with a null message; the error body
                // is not inspected here.
                int retCode = -1;
                LogUtil.d(TAG, "startRequestJustSeeHimListData: faile ",
                        response.getCode(), "errorcode==", retCode);
                onFailure(request, retCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, -1, null);
        }
    }


    /**
     * Reports one failure for a non-successful response: the defaults are used unless the body
     * parses into an ErrorBean that has an error object, in which case its message replaces the
     * default message.
     */
    private void handleError(final IRequest request, final HiResponse response
            , final int defaultCode, final String defaultMsg) {
        int errorCode = defaultCode;
        String errorMsg = defaultMsg;
        try {
            if(response != null && response.getBody() != null){
                String respData = response.getBody().string();
                LogUtil.i(TAG,"handleError() data = ",respData);
                ErrorBean errorBean = JsonUtil.parse(respData, ErrorBean.class);
                if(errorBean != null && errorBean.getError() != null){
                    errorMsg = errorBean.getError().getMessage();
                    String retCode = errorBean.getError().getCode();
                    // A missing code makes isDigitsOnly throw, and a digit string too large for an
                    // int, such as 99999999999, makes parseInt throw; either way the catch keeps
                    // defaultCode while errorMsg may already hold the server's message.
                    if (TextUtils.isDigitsOnly(retCode)) {
                        errorCode = Integer.parseInt(retCode);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try and catch, so the request gets exactly one failure call whether or
        // not the body could be read.
        onFailure(request, errorCode, errorMsg);
    }
    /**
     * 获取创作者信息
     * @param request
     */
    public void getCreatorDetail(IRequest request) {
        // Success needs both an HTTP success and a result code of 0 in the ActorDetailShowBean;
        // every other path, exceptions included, falls through to the single failure call at the
        // end.
        LogUtil.i(TAG, "getCreatorDetail");
        Map<String, String> params = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
        if (request.getParam() instanceof Map) {
            // The caller's map is merged as-is, so its keys override common parameters of the same
            // name and are all signed.
            params.putAll((Map<String, String>) request.getParam());
        }
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://layout-launcher.example/api/activityResources")
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String jsonData = response.getBody().string();
                LogUtil.i(TAG, "getCreatorDetail() response = ", jsonData);
                ActorDetailShowBean actorDetailShowBean = new ActorDetailShowBean(JsonUtil.parse(jsonData, ActorDetailResultBean.class));
                // A non-zero result code does not return, so a well-formed but rejected response
                // is reported as the same fixed failure as a network error.
                if (actorDetailShowBean.getResultCode() == 0) {
                    onSuccess(request, actorDetailShowBean);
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
        // The one failure exit for every unsuccessful path, always with this fixed code and its
        // message.
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }
    /**
     * 获取创作者推荐数据
     * @param request
     */
    public void getCreatorRecommend(IRequest request) {
        // Only a ColumnDataRequestBean is accepted; any other parameter, or none, fails at once
        // without a network call.
        if (!(request.getParam() instanceof ColumnDataRequestBean)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-949501));
            return;
        }
        ColumnDataRequestBean recommendParam = (ColumnDataRequestBean) request.getParam();
        LogUtil.i(TAG, "getCreatorRecommend enter ", recommendParam);
        try {
            Map<String, String> params = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
            // Only these three fields of the bean are sent beside the common parameters; nothing
            // else from the request reaches the query.
            params.put("recParam", recommendParam.getRecParam());
            params.put("colMetaInfo", recommendParam.getColMetaInfo());
            params.put("columnId", recommendParam.getColumnId());
            String columnDataUrl = "http://layout-launcher.example/api/v1.0/layoutApi/columndata";
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(columnDataUrl)
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String jsonData = response.getBody().string();
                LogUtil.i(TAG, "getCreatorRecommend response = ", jsonData);
                ColumnDataResultBean columnDataBean = JsonUtil.parse(jsonData, ColumnDataResultBean.class);
                // Delivers the bean only when it parsed and its result code is 0; otherwise
                // control reaches the shared failure call below.
                if (columnDataBean != null && columnDataBean.getResultCode() == 0) {
                    onSuccess(request, columnDataBean);
                    return;
                }
            } else {
                LogUtil.e(TAG, "getCreatorRecommend response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getCreatorRecommend Exception——>", e.getMessage());
        }
        // Reached after a non-successful response, a non-zero result code, a parse that yields no
        // bean, or any exception.
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }
}
