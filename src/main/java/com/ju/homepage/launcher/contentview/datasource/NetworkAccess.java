/*
 * Builds and sends the launcher home page's backend requests: main page, refresh template,
 * sidebar, columns, emotional hint, device binding and IoT home info. Each returns the response
 * body, a parsed bean or nothing. The main page, sidebar and columns requests start from
 * getPublicParam's map and add fixed and caller fields. They then pass through appendAreaInfo and
 * appendMacInfo before the X-Sign-For header is derived from the finished map with HiCloudKey, so
 * every parameter has to be in place before that step. A non-success HTTP response gives null. The
 * four string-returning GET methods let exceptions reach the caller, while the others catch them,
 * log and return null or nothing.
 */
package com.ju.homepage.launcher.contentview.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.AccountRepository;
import com.ju.homepage.data.source.otaupdate.util.AppUpdateUtil;
import com.ju.homepage.launcher.contentview.datasource.entity.ColumnsRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.EmotionalHintRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.RetryEntity;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarRequestParam;
import com.ju.homepage.mid.entity.message.MsgContentBean;
import com.ju.homepage.mid.entity.thirdjump.ResponseEmotionalHint;
import com.ju.homepage.temp.social.GetHomeInfoByDeviceRequestBean;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ParamUtil;
import com.ju.homepage.util.UnifiedNetworkApiHelper;
import com.ju.lib.adhelper.admanager.bean.AdDataUtils;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.FallBackHomePageLogInfo;
import com.ju.middleware.api.service.location.ILocationService;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.helper.logreport.ChannelRequestIdUtils;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.ui.adapt.iot.entity.GetHomeInfoByDeviceResultBean;
import com.ju.middleware.ui.pageview.TrafficSign;
import com.ju.sysbos.entity.price.ProductCode;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every member is static and the only fields are constant keys and values, so calls share no state
 * and can be made in any order.
 */
public class NetworkAccess {

    private static final String TAG = "NetworkAccess";
    private static final String KEY_AD_VERSION = "adVersion";
    private static final String KEY_MAC_ENCRYPTED = "encryptedMac";
    private static final String KEY_MAC = "mac";
    /**
     * A successful main page response whose JHK-Home-Type header equals this value makes
     * getMainPageNetworkData report a fallback home page; the body is still returned.
     */
    private static final String VALUE_ERROR_MAIN_PAGE_HEADER = "0";
    private static final String KEY_ERROR_MAIN_PAGE_HEADER = "JHK-Home-Type";
    /**
     * Request header names: the traffic sign value on main page and sidebar requests, and, for
     * main page retries only, the retry count and the retry interval in whole seconds.
     */
    private static final String HEADER_TRAFFIC_SIGN = "JHK-Request-Type";
    private static final String HEADER_RETRY_COUNT = "JHK-BIZ-Retry-Count";
    private static final String HEADER_RETRY_INTERVAL = "JHK-BIZ-Retry-Interval";
    /**
     * 获取主页数据，根据md5 获取
     *
     * @param md5         为空表示获取全量数据
     * @param offlinePage 是否返回离线模板，true-返回离线模板，false-不返回离线模板
     */
    public static String getMainPageNetworkData(Context context, String md5,
                                                boolean offlinePage, TrafficSign trafficSign, RetryEntity retryEntity) throws Exception {
        // Sends a signed GET to API 10000 and returns the raw body string, or null when the
        // response is not successful; exceptions from the request or the body read propagate.
        LogUtil.i(TAG, "getMainPageNetworkData() md5 : ", md5);

        String mainPageApi = UnifiedNetworkApiHelper.getInstance(context).getApi(10000);

        // Common params come first, so the fixed keys put below overwrite any same-named key the
        // common map already holds.
        Map<String, String> params = getPublicParam(context);
        params.put("model_id", "0");
        params.put("deviceType", "0");
        params.put(KEY_AD_VERSION, AdDataUtils.getAdServiceVersion(context));

        // A null or empty md5 leaves the key out altogether rather than sending an empty value.
        if (!TextUtils.isEmpty(md5)) {
            params.put("md5", md5);
        }

        if (offlinePage) {
            params.put("appVersion", "offlinepage");
        }

        // Area info is added before the signature, and any verify-service area code written there
        // replaces the area service's codes.
        appendAreaInfo(params);
        appendMacInfo(params, context);

        // Computed from params as they stand here, so a key put into the map after this line would
        // not be reflected in X-Sign-For.
        String xSignForHeaderValue = HiCloudKey.encyptMapMD5(params);
        // A null trafficSign falls back to TrafficSign.DEFAULT's value.
        GetBuilder getBuilder = HttpManager.getHttpApi()
                .get().url(mainPageApi).addQueryParams(params)
                .header("X-Sign-For", xSignForHeaderValue)
                .header(HEADER_TRAFFIC_SIGN, trafficSign == null ? TrafficSign.DEFAULT.getValue() : trafficSign.getValue());

        // The interval is integer-divided to seconds, so mRetryIntervalMills 2500 is sent as "2"
        // and anything under 1000 as "0".
        if (retryEntity != null){
            getBuilder.header(HEADER_RETRY_COUNT, retryEntity.mRetryCount + "")
                    .header(HEADER_RETRY_INTERVAL, retryEntity.mRetryIntervalMills / 1000 + "");
        }

        HiResponse response = getBuilder.signature(JsonSignature
                .createJsonSignature()).execute();

        String responseData = null;
        if (response.isSuccessful()) {
            Map<String, String> headers = response.getHeaders();
            if (headers != null){
                String type = headers.get(KEY_ERROR_MAIN_PAGE_HEADER);
                // This only adds reporting: the fallback is reported to LogReporter and
                // SystemReportManager with product code LAUNCHER and component homepage, and the
                // body is then read and returned like any other success.
                if (VALUE_ERROR_MAIN_PAGE_HEADER.equals(type)){
                    //上报走兜底首页的日志
                    String productCode = String.valueOf(ProductCode.LAUNCHER);
                    String component_homepage = "homepage";
                    FallBackHomePageLogInfo.Builder logInfoBuilder = new FallBackHomePageLogInfo.Builder()
                            .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                            .component(component_homepage).productcode(productCode);
                    LogReporter.getInstance().report(logInfoBuilder.build());
                    SystemReportManager.getInstance().reportException_083016(productCode, component_homepage);
                }
            }

            // The body is read only on success; on failure nothing is read and null is returned.
            responseData = response.getBody().string();
            LogUtil.d(TAG, "getMainPageNetworkData()  isSuccessful  data = ", responseData);
        } else {
            LogUtil.w(TAG, "getMainPageNetworkData() failed, code:", response.getCode(), ",message:", response.getMessage());
        }
        return responseData;
    }

    /**
     * 获取主页刷新模板表数据（指定ID刷新）
     */
    public static String getRefreshTemplateCacheData(Context context) throws Exception {
        // Signed GET to API 10004 built from the template parameter set rather than
        // getPublicParam, with no area, MAC, traffic or retry headers.
        LogUtil.i(TAG, "getRefreshTemplateCacheData()");

        String dynamicTemplateApi = UnifiedNetworkApiHelper.getInstance(context).getApi(10004);

        Map<String, String> params = TemplateNetworkUtils.getTemplateParams(context);
        params.put("templateId", String.valueOf(-11));
        String xSignForHeaderValue = HiCloudKey.encyptMapMD5(params);
        HiResponse response = (HttpManager.getHttpApi().get().url(dynamicTemplateApi).addQueryParams(params)
                .header("X-Sign-For", xSignForHeaderValue)).signature(JsonSignature.createJsonSignature()).execute();

        String responseData = null;
        if (response.isSuccessful()) {
            responseData = response.getBody().string();
            LogUtil.d(TAG, "getRefreshTemplateCacheData()  isSuccessful  data = ", responseData);
        } else {
            // A failed response is reported through TemplateNetworkUtils as a response exception
            // before null is returned.
            TemplateNetworkUtils.reportException(context, TemplateNetworkUtils.ExceptionType.RESPONSE_EXCEPTION.message,
                    "getDynamicTemplateNetworkData is null", response.getMessage());
            LogUtil.w(TAG, "getRefreshTemplateCacheData() failed, code:", response.getCode(), ",message:", response.getMessage());
        }
        return responseData;
    }

    /**
     * 追加mac信息到请求参数里
     */
    private static void appendMacInfo(Map<String, String> params, Context context) {
        // Uses the encrypted MAC when encryption gives a non-empty string and flags it with
        // encryptedMac=1; otherwise the plain MAC goes under the same mac key without the flag.
        String mac = DeviceAbility.INFO.getMacAddress(context);
        String encrytMac = EncryptionManager.getEncryption().fc(mac);
        if (!TextUtils.isEmpty(encrytMac)){
            params.put(KEY_MAC_ENCRYPTED, "1");
            params.put(KEY_MAC, encrytMac);
        } else {
            params.put(KEY_MAC, mac);
        }
    }

    private static void appendAreaInfo(Map<String, String> params) {
        // Each step is optional: a missing service, a null response, a non-zero resultCode, a null
        // param or an empty field just leaves that key out.
        IAreaInfoService areaInfoService = HomePageApiImp.getPlatService(IAreaInfoService.class);
        if (areaInfoService == null) return;
        DynamicParamResp paramResp = areaInfoService.getInfo();
        LogUtil.d(TAG, "resp:", paramResp);
        if (paramResp != null) {
            if (paramResp.resultCode == 0 && paramResp.param != null) {

                if (!TextUtils.isEmpty(paramResp.param.areaCode))
                    params.put("areaCode", paramResp.param.areaCode);
                if (!TextUtils.isEmpty(paramResp.param.regionCode))
                    params.put("regionCode", paramResp.param.regionCode);
                if (!TextUtils.isEmpty(paramResp.param.ispCode))
                    params.put("ispCode", paramResp.param.ispCode);
            }
        }
        // Because this runs last, a non-empty verify area code overwrites both areaCode and
        // regionCode set above with that one value; an empty code leaves them as they are.
        IVerifyService verifyService = HomePageApiImp.getPlatService(IVerifyService.class);
        if (verifyService != null) {
            if (verifyService.isVerifyWork()) {
                if (!TextUtils.isEmpty(verifyService.getAreaCode())) {
                    params.put("areaCode", verifyService.getAreaCode());
                    params.put("regionCode", verifyService.getAreaCode());
                }
            }
        }
    }

    //获取sidebar主页侧边导航数据
    public static String getSidebarNetworkData(Context mContext, SideBarRequestParam sideBarRequestParam, boolean offlinePage) throws Exception {
        // Signed GET to API 10001 for one tab; sideBarRequestParam must be non-null because its
        // fields are read directly. forceRefresh is always 1, and the type is sent twice, as
        // tabType and as navType.
        LogUtil.i(TAG, "getTabNetworkData() ", sideBarRequestParam);

        Map<String, String> params = getPublicParam(mContext);
        params.put("tabId", String.valueOf(sideBarRequestParam.tabId));
        params.put("model_id", "0");
        params.put("tabType", String.valueOf(sideBarRequestParam.type));
        params.put("forceRefresh", "1");
        params.put("deviceType", "0");
        params.put(KEY_AD_VERSION, AdDataUtils.getAdServiceVersion(mContext));

        if (!TextUtils.isEmpty(sideBarRequestParam.md5)) {
            params.put("md5", sideBarRequestParam.md5);
        }
        if (offlinePage) {
            params.put("appVersion", "offlinepage");
        }
        appendAreaInfo(params);
        appendMacInfo(params, mContext);
        // navType goes in after area and MAC info but still before the signature, so it is covered
        // by X-Sign-For.
        params.put("navType", String.valueOf(sideBarRequestParam.type));
        String sidebarApi = UnifiedNetworkApiHelper.getInstance(mContext).getApi(10001);
        String xSignForHeaderValue = HiCloudKey.encyptMapMD5(params);


        // A null trafficSign in the request param falls back to TrafficSign.DEFAULT.
        TrafficSign trafficSign = sideBarRequestParam.trafficSign == null ? TrafficSign.DEFAULT : sideBarRequestParam.trafficSign;
        // Of these methods, only this request sets retry(1) on the builder.
        HiResponse response = (HttpManager.getHttpApi().get().url(sidebarApi).addQueryParams(params).retry(1)
                .header("X-Sign-For", xSignForHeaderValue)
                .header(HEADER_TRAFFIC_SIGN, trafficSign.getValue()))
                .signature(JsonSignature.createJsonSignature()).execute();
        String responseData = null;
        if (response.isSuccessful()) {
            responseData = response.getBody().string();
            LogUtil.d(TAG, "getSidebarNetworkData() tabId : ", sideBarRequestParam.tabId, ", tabType : ", sideBarRequestParam.type, ", dataStr: ", responseData);
        } else {
            LogUtil.w(TAG, "getSidebarNetworkData() failed,tabId:", sideBarRequestParam.tabId,",code:", response.getCode(), ",message:", response.getMessage());
        }
        return responseData;
    }

    public static String getColumnsNetworkData(Context context, ColumnsRequestParam columnsRequestParam) throws Exception {
        // A negative sideBarId returns null before any parameters are built or any request is
        // sent.
        if (columnsRequestParam.sideBarId < 0) {
            LogUtil.w(TAG, "sideBarId < 0:", columnsRequestParam.sideBarId);
            return null;
        }

        LogUtil.i(TAG, "getColumnsNetworkData() ", columnsRequestParam);

        Map<String, String> params = getPublicParam(context);
        params.put("sidebarId", String.valueOf(columnsRequestParam.sideBarId));
        params.put("tabId", String.valueOf(columnsRequestParam.tabId));
        params.put("metaInfo", columnsRequestParam.metaInfo);
        params.put("timestamp", String.valueOf(columnsRequestParam.timestamp));
        params.put("model_id", "0");
        params.put("forceRefresh", "1");
        params.put("deviceType", "0");
        params.put(KEY_AD_VERSION, AdDataUtils.getAdServiceVersion(context));

        if (!TextUtils.isEmpty(columnsRequestParam.columnIdList)) {
            params.put("columnIdList", columnsRequestParam.columnIdList);
        }
        appendAreaInfo(params);
        appendMacInfo(params, context);
        params.put("navType", String.valueOf(columnsRequestParam.tabType));

        // A channel request id is attached only when metaInfo is non-empty. It is looked up by
        // tabId and sideBarId joined with an underscore, so tabId 3 and sideBarId 7 give key
        // "3_7". An empty lookup result is left out.
        if (!TextUtils.isEmpty(columnsRequestParam.metaInfo)) {
            String requestId = ChannelRequestIdUtils.getChannelRequestId(columnsRequestParam.tabId + "_" + columnsRequestParam.sideBarId);
            if (!TextUtils.isEmpty(requestId))
                params.put("channelrequestid", requestId);
        }

        if (!TextUtils.isEmpty(columnsRequestParam.md5)) {
            params.put("md5", columnsRequestParam.md5);
        }

        // API 10002; unlike the main page and sidebar requests, no traffic sign header is sent.
        String columnsApi = UnifiedNetworkApiHelper.getInstance(context).getApi(10002);

        String xSignForHeaderValue = HiCloudKey.encyptMapMD5(params);
        // Like the other params, md5 above is added before this signature, so it is part of the
        // X-Sign-For value.
        HiResponse response = (HttpManager.getHttpApi().get().url(columnsApi)
                .addQueryParams(params).header("X-Sign-For", xSignForHeaderValue))
                .signature(JsonSignature.createJsonSignature()).execute();
        String responseData = null;

        if (response.isSuccessful()) {
            responseData = response.getBody().string();
            LogUtil.d(TAG, "getColumnsNetworkData() : ", columnsRequestParam, ", ", responseData);
        } else {
            LogUtil.w(TAG, "getColumnsNetworkData() failed,", columnsRequestParam, ",code:", response.getCode(), ",message:", response.getMessage());
        }

        return responseData;
    }

    public static ResponseEmotionalHint getEmotionalHintData(Context context, EmotionalHintRequestParam requestParam) {
        // Signed GET to API 10003 with only the common params plus vodModelId and deviceType.
        // Unlike the other GETs it adds no area or MAC info and makes no signature() call on the
        // builder.
        Map<String, String> params = getPublicParam(context);
        params.put("vodModelId", String.valueOf(requestParam.getVodModelId()));
        params.put("deviceType", String.valueOf(requestParam.getDeviceType()));
        String emotionalHintApi = UnifiedNetworkApiHelper.getInstance(context).getApi(10003);

        // Any exception thrown in this block, including one from parsing, is caught and turned
        // into null, so callers only need a null check.
        try {
            String xSignForHeaderValue = HiCloudKey.encyptMapMD5(params);
            HiResponse response = (HttpManager.getHttpApi().get().url(emotionalHintApi)
                    .addQueryParams(params)
                    .header("X-Sign-For", xSignForHeaderValue)).execute();
            if (!response.isSuccessful()) {
                LogUtil.i(TAG, "getEmotionalHintData() failed, response is not success");
                return null;
            }
            String emotionHint = response.getBody().string();
            LogUtil.i(TAG, "getEmotionalHintData()  param : ", requestParam, ", before");

            ResponseEmotionalHint responseEmotionalHint = JsonUtil.parse(emotionHint, ResponseEmotionalHint.class);

            LogUtil.i(TAG, "getEmotionalHintData() param : ", requestParam, ", after");
            // result code 1 marks an error response
            if (responseEmotionalHint == null || responseEmotionalHint.getResultCode() == 1) {
                LogUtil.i(TAG, "getEmotionalHintData() getResultCode() is ResultCode.ERROR, responseEmotionalHint : ", responseEmotionalHint);
                return null;
            }

            return responseEmotionalHint;
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getSideBar() request network error");

            return null;
        }
    }

    private static Map<String, String> getPublicParam(Context context) {
        // Starts from HttpCommonParam's common map and adds area. Area is "province-city" when a
        // province name is known, otherwise the city alone, so province Hebei and city
        // Shijiazhuang give "Hebei-Shijiazhuang".
        Map<String, String> commonStrings = HttpCommonParam.getCommonParamsV2(context);
        ILocationService service = HomePageApiImp.getPlatService(ILocationService.class);
        String area = null;
        if (service != null) {
            String provinceName = service.getProvinceName();
            if (!TextUtils.isEmpty(provinceName)) {
                area = provinceName + "-" + service.getCityName();
            } else {
                area = service.getCityName();
            }
        }
        // A missing location service or an empty result falls back to "beijing".
        if (TextUtils.isEmpty(area)) {
            area = "beijing";
        }
        IVerifyService verifyService = HomePageApiImp.getPlatService(IVerifyService.class);
        if (verifyService != null) {
            if (verifyService.isVerifyWork()) {
                // putAll lets verify params replace common params that have the same key.
                commonStrings.putAll(verifyService.getVerifyParams(context));
            }
        }
        try {
            // URL-encoded as UTF-8 before being stored, so a space becomes '+'; if encoding
            // throws, the unencoded area is kept.
            area = URLEncoder.encode(area, "utf-8");
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        commonStrings.put("area", area);
        return commonStrings;
    }

    /**
     * 账号绑定设备
     */
    public static void devBindSave(Context context, MsgContentBean bean) {
        // Posts a signed form with the bean's customer id, device id and key-mode values, the
        // product name property and the current access token. A null bean is logged and ignored.
        // The response, a failure or an exception is only logged, never returned.
        if (bean == null) {
            LogUtil.e(TAG, "devBindSave() bean is null");
            return;
        }
        // Built from an empty map rather than getPublicParam, so no common, area or MAC params go
        // with this request.
        Map<String, String> params = new HashMap();
        params.put("customerId", bean.getCustomerId());
        params.put("deviceId", bean.getDeviceId());
        params.put("devModeIdx", bean.getMode());//绑定设备进行绑定按键码值模式
        params.put("deviceName", AppUpdateUtil.getProp("persist.sys.product.name", ""));//取值： "persist.sys.product.name"属性值
        params.put("devModeValue", bean.getModeValue());//绑定设备进行绑定按键码值

        params.put("accessToken", AccountRepository.getInstance(context).getTokenInfo(context));

        try {
            // Computed after the access token is added, so the token is covered by X-Sign-For.
            String xSignForHeaderValue = HiCloudKey.encyptMapMD5(params);
            HiResponse response = HttpManager.getHttpApi()
                    .postForm().url("https://api-vipgw-launcher.tvportal.example/ecif/dev/bind/save")
                    .params(params).header("X-Sign-For", xSignForHeaderValue)
                    .signature(JsonSignature.createJsonSignature()).execute();

            if (!response.isSuccessful()) {
                LogUtil.i(TAG, "devBindSave() failed, response is not success");
                return;
            }
            final String responseData = response.getBody().string();
            LogUtil.i(TAG, "devBindSave() responseData--->>", responseData);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "devBindSave() request network error");
        }

    }

    public static GetHomeInfoByDeviceResultBean getIotHomeData(Context context) {
        // Posts a JSON envelope with a fresh random message id, access token, customer id,
        // optional nickname and this device's id. It returns the parsed result only when
        // payload.status is "SUCCESS". Any other outcome, failure or exception gives null.
        LogUtil.i(TAG, "getIotHomeData() enter");
        try {
            GetHomeInfoByDeviceRequestBean param = new GetHomeInfoByDeviceRequestBean();
            param.header = new GetHomeInfoByDeviceRequestBean.HeaderBean();
            param.header.messageId = UUID.randomUUID().toString();
            param.header.payloadVersion = "1";
            param.header.intent = "connector.home.getHomeInfoByDevice";
            param.accessToken = AccountRepository.getInstance(context).getTokenInfo(context);
            param.payload = new GetHomeInfoByDeviceRequestBean.PayloadBean();
            param.payload.sourceType = 1;
            param.payload.customerId = AccountRepository.getInstance(context).getCustomerId();
            // The nickname is set only when an account API is available; otherwise that field
            // stays unset.
            if (AccountRepository.getInstance(context).getAccountApi() != null) {
                param.payload.nickName = AccountRepository.getInstance(context).getAccountApi().getNickName();
            }
            param.payload.device = new GetHomeInfoByDeviceRequestBean.PayloadBean.DeviceBean();
            param.payload.device.deviceId = ParamUtil.getDeviceId(context);
            param.payload.device.partner = new GetHomeInfoByDeviceRequestBean.PayloadBean.DeviceBean.PartnerBean();
            param.payload.device.partner.id = "1000";
            param.payload.device.devCategory = "connector.device.type.TV";

            String jsonBody1 = JsonUtil1.toJson(param);
            // the request body carries the access token, so only the message id is logged
            LogUtil.i(TAG, "getIotHomeData() request---->>", param.header.messageId);

            // Signed over the JSON string with encyptStringMD5 because the body is not a param
            // map; the body must not change after this line.
            String xSignForHeaderValue = HiCloudKey.encyptStringMD5(jsonBody1);
            HiResponse response = HttpManager.getHttpApi()
                    .postString().contentType("application/json")
                    .url("https://iot-sys.tvportal.example/3.0/iot/home")
                    .content(jsonBody1)
                    .signature(JsonSignature.createJsonSignature())
                    .header("X-Sign-For", xSignForHeaderValue).execute();

            if (response.isSuccessful()) {
                String result = response.getBody().string();
                LogUtil.i(TAG, "getIotHomeData() response = ", result);
                GetHomeInfoByDeviceResultBean resultBean = JsonUtil.parse(result, GetHomeInfoByDeviceResultBean.class);
                // A null parse, a missing payload or any status other than exactly "SUCCESS" falls
                // through to the null return.
                if (resultBean != null && resultBean.payload != null && "SUCCESS".equals(resultBean.payload.status)) {
                    return resultBean;
                }
            } else {
                LogUtil.e(TAG, "getIotHomeData() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e){
            e.printStackTrace();
            LogUtil.e(TAG,"******getIotHomeData——Exception——>",e.getMessage());
        }
        return null;
    }
}
