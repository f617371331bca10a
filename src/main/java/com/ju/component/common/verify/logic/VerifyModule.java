/*
 * Wraps the content-audit HTTP endpoints as request handlers of a business-logic module. A handler
 * reads its input from an IRequest and builds a string map of query parameters. It signs that map
 * into an X-Sign-For header, runs a blocking call through HttpManager, parses the JSON body with
 * JsonUtil, and usually reports back through onSuccess or onFailure on the same request. The older
 * handlers start from getBaseParams; the device, version, process and task handlers build their
 * own maps, and the two task handlers merge in HttpCommonParam's common parameters. The paged area
 * handler calls itself once per page and gathers results in a field shared by all calls on this
 * instance, and the city handler also keeps its last result in a field.
 */
package com.ju.component.common.verify.logic;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.util.DeviceConfigUtils;
import com.ju.component.common.verify.model.ResponseChannel;
import com.ju.component.common.verify.model.ResponseEntranceList;
import com.ju.component.common.verify.model.ResponseVerifyList;
import com.ju.component.common.verify.model.VerifyEntranceRequestParam;
import com.ju.component.common.verify.model.VerifyListRequestParam;
import com.ju.component.common.verify.modelv2.AreaListModel;
import com.ju.component.common.verify.modelv2.DeviceListModel;
import com.ju.component.common.verify.modelv2.TaskCommitModel;
import com.ju.component.common.verify.modelv2.TaskQueryModel;
import com.ju.component.common.verify.modelv2.TvProcessDefineModel;
import com.ju.component.common.verify.modelv2.VersionListModel;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.homepage.entity.DataAuditInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容审核控制API
 *
 */
public class VerifyModule extends AbstractLogicModule {

    private static final String TAG = "VerifyModule";
    //项目URL
    public static final String BASE_URL = "https://audit.example";
    /**
     * API_URL equals BASE_URL, so every audit endpoint below shares one host; only the two area
     * URLs use DEFAULT_IPSVC_DOMAINNAME instead.
     */
    public static final String API_URL = BASE_URL;
    public static final String DEFAULT_IPSVC_DOMAINNAME = "area.example";

    /**
     * VERIFY_LIST_URL, VERIFY_COMMIT, VERIFY_CHANNEL_URL and VERIFY_ENTRANCE_LIST_URL are called
     * with the getBaseParams map plus a few per-call keys.
     */
    private static final String VERIFY_LIST_URL = API_URL + "/onlineApi/sourceList";
    public static final String VERIFY_TOPIC_URL = API_URL + "/api/auditTopicDetail";
    private static final String VERIFY_COMMIT = API_URL + "/onlineApi/auditHandler";
    private static final String VERIFY_CHANNEL_URL = API_URL + "/api/channelDetail";
    private static final String VERIFY_ENTRANCE_LIST_URL = API_URL + "/onlineApi/auditGroup";

    /**
     * These endpoints are called by deviceList, versionList, tvProcessDefine, taskQuery and
     * taskCommit, none of which starts from getBaseParams.
     */
    public static final String VERIFY_DEVICE_LIST_URL = API_URL + "/cmsserviceapi/auditapi/device/list";
    public static final String VERIFY_VERSION_LIST_URL = API_URL + "/cmsserviceapi/auditapi/version/list";
    public static final String VERIFY_TV_PROCESS_DEFINE_URL = API_URL + "/ospopapi/dict/simple/tvProcessDefine";
    public static final String VERIFY_TASK_QUERY_URL = API_URL + "/ospopapi/tvtask/queryView";
    public static final String VERIFY_TASK_COMMIT_URL = API_URL + "/ospopapi/tvtask/commit";

    /**
     * Area paging and child-region lookups go to a separate host, yet getVerifyAreaList and
     * getVerifyCityAreaList still sign and send the getBaseParams map to it.
     */
    public static final String VERIFY_TASK_QUERY_AREA = "https://" + DEFAULT_IPSVC_DOMAINNAME + "/1.0/bas/ip/areaPaging";
    public static final String VERIFY_TASK_QUERY_CITY_AREA = "https://" + DEFAULT_IPSVC_DOMAINNAME + "/1.0/bas/ip/getAreaListByParentCode";

    /**
     * 参数key--内容
     */
    protected static class ParamsKey {
        /**
         * Map keys become query-parameter names exactly as written here, so changing a value
         * changes what goes over the wire.
         */
        public static final String SOHU_FLAG = "sohu_flag";
        public static final String DEVICE_ID = "deviceId";
        public static final String APP_VERSION = "appVersion";
        public static final String CUSTOMER_ID = "customerId";
        public static final String SUBSCRIBER_ID = "subscriberId";
        public static final String REVIEWSTATUS = "reviewStatus";
        public static final String RESOURCETYPE = "resourceType";
        public static final String RESOURCEID = "resourceId";
        public static final String LICENSE = "license";
        public static final String PAGE = "page";
        public static final String GROUP_ID = "groupId";
        public static final String MODEL_ID = "model_id";
        public static final String HAS_FEE = "has_fee";
        public static final String CATEGORY_LIST_ID = "categoryListId";
        public static final String MAC = "mac";
        public static final String LOGINNAME = "loginName";
        public static final String VERSION_CODE = "versionCode";
        public static final String ACCESS_TOKEN = "accessToken";
        public static final String DEV_ID = "devId";
        /**
         * DEVICE_ID and DEVICE_ID_LOWER_CASE hold the same string, so putting both into one map
         * leaves a single entry.
         */
        public static final String DEVICE_ID_LOWER_CASE = "deviceId";
        public static final String SIZE = "size";
        public static final String DEV_APP_TYPE = "devAppType";
        public static final String ID = "id";
        public static final String F_VERSION = "fversion";
        public static final String AREA = "area";
        public static final String APPPACKAGENAME = "appPackageName";
        public static final String USER_ACCOUNT = "userAccount";
        public static final String PROCESS_CODE = "processCode";
        public static final String BUSINESS_ID = "businessId";
        public static final String AUDIT_RESULT = "auditResult";
    }

    /**
     * Set only in onCreate; getBaseParams adds appPackageName only once this is non-null, while
     * getDeviceId uses the base class's getContext instead.
     */
    private Context mContext;
    /**
     * Runs the base class setup first, then keeps the context for getBaseParams.
     */
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        this.mContext = context;
    }


    /**
     * Fetches the audit entrance groups. The param object is only type-checked and logged; the
     * query carries just the base params. A parsed result whose resultCode is 1 is treated as an
     * error, and other parsed results go to onSuccess as ResponseEntranceList.
     */
    public void getEntrance(IRequest request) {
        if (request.getParam() instanceof VerifyEntranceRequestParam) {
            VerifyEntranceRequestParam entranceParam = (VerifyEntranceRequestParam) request.getParam();
            Map<String, String> params = getBaseParams();
            try {
                // The signature is taken from the finished map, so a parameter added after this
                // line would be sent but not covered by the X-Sign-For value.
                String auth = HiCloudKey.encyptMapMD5(params);
                HiResponse response = HttpManager.getHttpApi().get()
                        .url(VERIFY_ENTRANCE_LIST_URL)
                        .addQueryParams(params)
                        .header("X-Sign-For", auth)
                        .execute();
                // An unsuccessful response and any exception thrown while requesting, reading or
                // parsing both end in onFailure with -949501, so callers cannot tell them apart by
                // code.
                if (response.isSuccessful()) {
                    String responseStr = response.getBody().string();
                    LogUtil.i(TAG, "getEntrance()  param : ", entranceParam, ", before");
                    ResponseEntranceList responseEntranceList = JsonUtil.parse(responseStr, ResponseEntranceList.class);
                    LogUtil.i(TAG, "getEntrance() param : ", entranceParam, ", after");
                    if (responseEntranceList != null
                            && responseEntranceList.resultCode == 1) {
                        LogUtil.i(TAG, "getEntrance() getResultCode() is ResultCode.ERROR, responseEntranceList : ", responseEntranceList);
                        onFailure(request, -949501, "getEntrance() getResultCode() is ResultCode.ERROR");
                    } else {
                        onSuccess(request, responseEntranceList);
                    }
                } else {
                    LogUtil.i(TAG, "getEntrance() failed, response is not success");
                    onFailure(request, -949501, "getEntrance() failed, response is not success");
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e, "getEntrance() request network error");
                onFailure(request, -949501, "getEntrance() request network error");
            }
        } else {
            // A missing or wrongly typed param fails with -94903 before any network call.
            onFailure(request, -94903, "getEntrance(), request param is invalid");
        }
    }

    /**
     * Lists the items of one audit group with the same flow as getEntrance, adding groupId from
     * the param to the base map before signing.
     */
    public void getVerifyList(IRequest request) {
        if (request.getParam() instanceof VerifyListRequestParam) {
            VerifyListRequestParam verifyListRequestParam = (VerifyListRequestParam) request.getParam();
            Map<String, String> params = getBaseParams();
            params.put(ParamsKey.GROUP_ID, String.valueOf(verifyListRequestParam.getGroupId()));
            try {
                String auth = HiCloudKey.encyptMapMD5(params);
                HiResponse response = HttpManager.getHttpApi().get()
                        .url(VERIFY_LIST_URL)
                        .addQueryParams(params)
                        .header("X-Sign-For", auth)
                        .execute();
                if (response.isSuccessful()) {
                    String responseStr = response.getBody().string();
                    LogUtil.i(TAG, "getVerifyList()  param : ", verifyListRequestParam, ", before");
                    ResponseVerifyList responseVerifyList = JsonUtil.parse(responseStr, ResponseVerifyList.class);
                    LogUtil.i(TAG, "getVerifyList() param : ", verifyListRequestParam, ", after");
                    // resultCode 1 marks an error here too; for example a body with resultCode 0
                    // is passed on to onSuccess as a ResponseVerifyList.
                    if (responseVerifyList != null
                            && responseVerifyList.resultCode == 1) {
                        LogUtil.i(TAG, "getVerifyList() getResultCode() is ResultCode.ERROR, responseVerifyList : ", responseVerifyList);
                        onFailure(request, -949501, "getVerifyList() getResultCode() is ResultCode.ERROR");
                    } else {
                        onSuccess(request, responseVerifyList);
                    }
                } else {
                    LogUtil.i(TAG, "getVerifyList() failed, response is not success");
                    onFailure(request, -949501, "getVerifyList() failed, response is not success");
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e, "getVerifyList() request network error");
                onFailure(request, -949501, "getVerifyList() request network error");
            }

        } else {
            onFailure(request, -94903, "getVerifyList(), request param is invalid");
        }
    }

    /**
     * Accumulates area pages across the recursive calls of getVerifyAreaList; it is shared by
     * every request this instance handles and is cleared only when page 0 is requested.
     */
    private List<AreaListModel.AreaModel> mAreaModels = new ArrayList<>();
    /**
     * Loads all level-2 areas page by page, 50 per page, starting from the page number in the
     * request tag, or 0 when the tag is not an Integer. Each non-empty page is appended to
     * mAreaModels, and the method calls itself for the next page until the gathered count reaches
     * detail.totalSize, then delivers the whole list once.
     */
    public void getVerifyAreaList(IRequest request) {
        int pageNumber = 0;
        if (request.getTag() instanceof Integer) {
            pageNumber = (int) request.getTag();
        }
        Map<String, String> params = getBaseParams();
        // Page number, page size and level join the base params and are signed together with them.
        params.put("pageNumber", pageNumber + "");
        params.put("pageSize", "50");
        params.put("level", "2");
        try {
            String auth = HiCloudKey.encyptMapMD5(params);
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(VERIFY_TASK_QUERY_AREA)
                    .addQueryParams(params)
                    .header("X-Sign-For", auth)
                    .execute();
            if (response.isSuccessful()) {
                String responseStr = response.getBody().string();
                LogUtil.i(TAG, "getVerifyAreaList()  param : ", ", before", responseStr);
                AreaListModel areaListModel = JsonUtil.parse(responseStr, AreaListModel.class);
                if (areaListModel != null) {
                    // Only code 2201200 counts as success; any other code ends the chain with
                    // onFailure, leaving the pages already gathered in mAreaModels.
                    if (areaListModel.code == 2201200L) {
                        if (areaListModel.detail != null
                                && areaListModel.detail.data != null
                                && !areaListModel.detail.data.isEmpty()) {
                            // Clearing only on page 0 lets later pages append; a request whose tag
                            // already holds a page number above 0 adds to whatever the previous
                            // run left.
                            if (pageNumber == 0) {
                                mAreaModels.clear();
                            }
                            mAreaModels.addAll(areaListModel.detail.data);
                            // 未取完全部数据时继续请求下一页
                            if (mAreaModels.size() < areaListModel.detail.totalSize) {
                                // The tag is overwritten on the caller's request, so after the
                                // chain ends it holds the last page number; reusing the request
                                // for a fresh list needs the tag reset to 0.
                                request.setTag(pageNumber + 1);
                                // Each further page runs synchronously inside this call, adding
                                // one stack frame per page, and the deepest call delivers the
                                // final onSuccess or onFailure.
                                getVerifyAreaList(request);
                            }  else {
                                // onSuccess receives the field itself, so its contents change when
                                // a later page-0 call clears and refills it.
                                onSuccess(request, mAreaModels);
                            }
                        } else {
                            // An empty page ends the chain with what has been gathered so far.
                            if (pageNumber == 0) {
                                mAreaModels.clear();
                            }
                            onSuccess(request, mAreaModels);
                        }
                    } else {
                        LogUtil.i(TAG, "getVerifyAreaList() getResultCode() is ResultCode.ERROR, responseVerifyList : ", 2201200L);
                        onFailure(request, -949501, "getVerifyAreaList() getResultCode() is ResultCode.ERROR");
                    }
                } else {
                    LogUtil.i(TAG, "getVerifyAreaList() failed, response is not success");
                    onFailure(request, -949501, "getVerifyAreaList() failed, response is not success");
                }
            } else {
                LogUtil.i(TAG, "getVerifyAreaList() failed, response is not success");
                onFailure(request, -949501, "getVerifyAreaList() failed, response is not success");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getVerifyAreaList() request network error");
            onFailure(request, -949501, "getVerifyAreaList() request network error");
        }
    }

    /**
     * Holds the children of the last region looked up; the same list object is passed to onSuccess
     * each time and refilled by the next successful call.
     */
    private List<AreaListModel.AreaModel> mCityAreaModels = new ArrayList<>();
    /**
     * Looks up the child regions of the parent code held in the request tag, sending an empty
     * string when the tag is not a String. It succeeds only when status is "SUCCESS" and cityInfo
     * carries at least one child region.
     */
    public void getVerifyCityAreaList(IRequest request) {
        String parentCode = "";
        if (request.getTag() instanceof String) {
            parentCode = (String) request.getTag();
        }
        Map<String, String> params = getBaseParams();
        params.put("parentCode", parentCode);
        try {
            String auth = HiCloudKey.encyptMapMD5(params);
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(VERIFY_TASK_QUERY_CITY_AREA)
                    .addQueryParams(params)
                    .header("X-Sign-For", auth)
                    .execute();
            if (response.isSuccessful()) {
                String responseStr = response.getBody().string();
                LogUtil.i(TAG, "getVerifyCityAreaList()  param : ", ", before", responseStr);
                AreaListModel areaListModel = JsonUtil.parse(responseStr, AreaListModel.class);
                if (areaListModel != null) {
                    if ("SUCCESS".equals(areaListModel.status)) {
                        if (areaListModel.cityInfo != null
                                && areaListModel.cityInfo.childrenRegionSet != null
                                && !areaListModel.cityInfo.childrenRegionSet.isEmpty()) {
                            // Clearing before addAll replaces the previous lookup rather than
                            // appending, unlike the paged area list.
                            mCityAreaModels.clear();
                            mCityAreaModels.addAll(areaListModel.cityInfo.childrenRegionSet);
                            onSuccess(request, mCityAreaModels);
                        } else {
                            // An empty child set is reported as a failure, so a region without
                            // children cannot be told apart from a request error by code alone.
                            onFailure(request, -949501, "getVerifyCityAreaList() areaListModel.cityInfo != null");
                        }
                    } else {
                        LogUtil.i(TAG, "getVerifyCityAreaList() getResultCode() is ResultCode.ERROR, responseVerifyList : ", 2201200L);
                        onFailure(request, -949501, "getVerifyCityAreaList() getResultCode() is ResultCode.ERROR");
                    }
                } else {
                    LogUtil.i(TAG, "getVerifyCityAreaList() failed, response is not success");
                    onFailure(request, -949501, "getVerifyCityAreaList() failed, response is not success");
                }
            } else {
                LogUtil.i(TAG, "getVerifyCityAreaList() failed, response is not success");
                onFailure(request, -949501, "getVerifyCityAreaList() failed, response is not success");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getVerifyCityAreaList() request network error");
            onFailure(request, -949501, "getVerifyCityAreaList() request network error");
        }
    }

    /**
     * Submits one review decision, sending the record id and its verify status with the base
     * params. The outcome goes through onSuccess as a Boolean that is true only when the call
     * succeeds and the body parses with resultCode 0; a wrong param type, an unsuccessful response
     * or a caught exception all yield false.
     */
    public void commitVerify(IRequest request) {
        boolean bRet = false;
        DataAuditInfo verifyInfo = null;
        Object obj = request.getParam();
        if (obj != null && obj instanceof DataAuditInfo) {
            verifyInfo = (DataAuditInfo) obj;
            Map<String, String> params = getBaseParams();
            String value = verifyInfo.getId() + "";
            params.put(ParamsKey.ID, value);
            value = verifyInfo.getVerify_status();
            params.put(ParamsKey.REVIEWSTATUS, value);
            String auth = HiCloudKey.encyptMapMD5(params);
            try {
                HiResponse response = HttpManager.getHttpApi().get()
                        .url(VERIFY_COMMIT)
                        .addQueryParams(params)
                        .header("X-Sign-For", auth)
                        .execute();
                if (response.isSuccessful()) {
                    String responseStr = response.getBody().string();
                    BaseRespnose baseRespnose = JsonUtil.parse(responseStr, BaseRespnose.class);
                    // Here resultCode 0 means success, whereas getEntrance and getVerifyList treat
                    // only 1 as an error.
                    if ((null != baseRespnose) && (baseRespnose.resultCode == 0)) {
                        bRet = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onSuccess(request, bRet);
    }

    /**
     * Fetches channel details for one audited resource, sending its id, resourceId, resourceType
     * and license with the base params. A param that is not a DataAuditInfo produces no callback
     * at all.
     */
    public void getChannelData(IRequest request) {
        DataAuditInfo verifyInfo = null;
        ResponseChannel responseChannel = new ResponseChannel();
        Object obj = request.getParam();

        if (obj != null && obj instanceof DataAuditInfo) {
            verifyInfo = (DataAuditInfo) obj;

            Map<String, String> params = getBaseParams();
            String value = verifyInfo.getId() + "";
            params.put(ParamsKey.ID, value);
            value = verifyInfo.getResourceId() + "";
            params.put(ParamsKey.RESOURCEID, value);
            value = verifyInfo.getResourceType() + "";
            params.put(ParamsKey.RESOURCETYPE, value);
            value = verifyInfo.getLicense();
            params.put(ParamsKey.LICENSE, value);
            String auth = HiCloudKey.encyptMapMD5(params);
            try {
                HiResponse response = HttpManager.getHttpApi().get()
                        .url(VERIFY_CHANNEL_URL)
                        .addQueryParams(params)
                        .header("X-Sign-For", auth)
                        .execute();
                if (response.isSuccessful()) {
                    String responseStr = response.getBody().string();
                    responseChannel = JsonUtil.parse(responseStr, ResponseChannel.class);
                    // setSuccess(true) runs only on a parsed body, so after an unsuccessful or
                    // failed call onSuccess gets the ResponseChannel created above without that
                    // call having been made.
                    if (null != responseChannel) {
                        responseChannel.setSuccess(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onSuccess(request, responseChannel);
        }
    }

    /**
     * 设备列表查询接口
     */
    public void deviceList(IRequest request) {
        // Queries the device list with no query parameters, so the signature covers an empty map,
        // and the RequestValue fields are not read. A failed or thrown request still calls
        // onSuccess with the empty DeviceListResponse created here, while a wrong param type is
        // only logged and no callback follows.
        if (request.getParam() instanceof DeviceListModel.RequestValue) {
            DeviceListModel.DeviceListResponse responseData = new DeviceListModel.DeviceListResponse();
            Map<String, String> params = new HashMap<>(1);
            String auth = HiCloudKey.encyptMapMD5(params);
            try {
                HiResponse response = HttpManager.getHttpApi().get()
                        .url(VERIFY_DEVICE_LIST_URL)
                        .addQueryParams(params)
                        .header("X-Sign-For", auth)
                        .execute();
                if (response.isSuccessful()) {
                    String responseStr = response.getBody().string();
                    // A successful parse replaces the default object; the raw body is logged after
                    // parsing.
                    responseData = JsonUtil.parse(responseStr, DeviceListModel.DeviceListResponse.class);
                    LogUtil.i(TAG, "deviceList()", responseStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onSuccess(request, responseData);
        } else {
            LogUtil.e(TAG, "deviceList() param instanceof DeviceListModel.RequestValue,please check!");
        }
    }

    /**
     * 版本列表模糊查询
     */
    public void versionList(IRequest request) {
        // Searches versions by app type and an optional feature code. A missing devAppType is only
        // logged and the request still goes out without it; onSuccess is called whether or not the
        // call worked, with an empty VersionListResponse as the default.
        Object param = request.getParam();
        if (param instanceof VersionListModel.RequestValue) {
            VersionListModel.RequestValue requestValue = (VersionListModel.RequestValue) param;
            VersionListModel.VersionListResponse responseData = new VersionListModel.VersionListResponse();
            Map<String, String> params = new HashMap<>();

            String devAppType = requestValue.devAppType;
            if (!TextUtils.isEmpty(devAppType)) {
                params.put(ParamsKey.DEV_APP_TYPE, devAppType);
            } else {
                LogUtil.e(TAG, "versionList() devAppType is empty and devAppType must be 0!");
            }

            String featureCode = requestValue.featureCode;
            if (!TextUtils.isEmpty(featureCode)) {
                params.put("featureCode", featureCode);
            }
            // featureCode is logged even when it was left out of the map.
            LogUtil.i(TAG, "review versionList featureCode -- ", featureCode);

            String auth = HiCloudKey.encyptMapMD5(params);
            try {
                HiResponse response = HttpManager.getHttpApi().get()
                        .url(VERIFY_VERSION_LIST_URL)
                        .addQueryParams(params)
                        .header("X-Sign-For", auth)
                        .execute();
                if (response.isSuccessful()) {
                    String responseStr = response.getBody().string();
                    LogUtil.i(TAG, "versionList onSuccess data == ", responseStr);
                    responseData = JsonUtil.parse(responseStr, VersionListModel.VersionListResponse.class);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e, "start exception");
            }
            onSuccess(request, responseData);
        } else {
            LogUtil.e(TAG, "versionList() param instanceof VersionListModel.RequestValue,please check!");
        }
    }

    /**
     * 设备查询流程查询接口
     */

    public void tvProcessDefine(IRequest request) {
        // Fetches process definitions with an empty signed query, following the same
        // default-response rule as deviceList; a wrong param type gets no callback.
        if (request.getParam() instanceof TvProcessDefineModel.RequestValue) {
            TvProcessDefineModel.TvProcessDefineResponse responseData = new TvProcessDefineModel.TvProcessDefineResponse();
            Map<String, String> params = new HashMap<>(1);
            String auth = HiCloudKey.encyptMapMD5(params);
            try {
                HiResponse response = HttpManager.getHttpApi().get()
                        .url(VERIFY_TV_PROCESS_DEFINE_URL)
                        .addQueryParams(params)
                        .header("X-Sign-For", auth)
                        .execute();
                if (response.isSuccessful()) {
                    String responseStr = response.getBody().string();
                    LogUtil.i(TAG, "tvProcessDefine()", responseStr);
                    responseData = JsonUtil.parse(responseStr, TvProcessDefineModel.TvProcessDefineResponse.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onSuccess(request, responseData);
        } else {
            LogUtil.e(TAG, "tvProcessDefine() param instanceof TvProcessDefineModel.RequestValue,please check!");
        }
    }

    /**
     * 云运营分销平台任务查询(TV)
     */

    public void taskQuery(IRequest request) {
        // Queries audit tasks for one user account and process code, with page, size and
        // devAppType turned into strings by String.valueOf.
        Object param = request.getParam();
        if (param instanceof TaskQueryModel.RequestValue) {
            TaskQueryModel.RequestValue requestValue = (TaskQueryModel.RequestValue) param;
            TaskQueryModel.TaskQueryResponse responseData = new TaskQueryModel.TaskQueryResponse();
            Map<String, String> params = new HashMap<>();
            params.put(ParamsKey.USER_ACCOUNT, requestValue.userAccount);
            params.put(ParamsKey.PROCESS_CODE, requestValue.processCode);
            params.put(ParamsKey.PAGE, String.valueOf(requestValue.page));
            params.put(ParamsKey.SIZE, String.valueOf(requestValue.size));
            params.put(ParamsKey.DEV_APP_TYPE, String.valueOf(requestValue.devAppType));

            try {
                // Common parameters are merged after the task keys, so one with the same name
                // replaces the task value; if building them throws BusinessLogicException, the
                // request is still sent without them.
                params.putAll(HttpCommonParam.getCommonParamsV2(getContext()));
            } catch (BusinessLogicException e) {
                LogUtil.e(TAG, "taskQuery() ParamUtil.getCommonParams() error", e);
            }

            // Signing follows the merge, so the header covers the common parameters as well.
            String auth = HiCloudKey.encyptMapMD5(params);
            try {
                HiResponse response = HttpManager.getHttpApi().get()
                        .url(VERIFY_TASK_QUERY_URL)
                        .addQueryParams(params)
                        .header("X-Sign-For", auth)
                        .execute();
                if (response.isSuccessful()) {
                    String responseStr = response.getBody().string();
                    LogUtil.i(TAG, "taskQuery()", responseStr);
                    responseData = JsonUtil.parse(responseStr, TaskQueryModel.TaskQueryResponse.class);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // onSuccess receives either the parsed response or the empty TaskQueryResponse made
            // above.
            onSuccess(request, responseData);
        } else {
            LogUtil.e(TAG, "taskQuery() param instanceof TaskQueryModel.RequestValue,please check!");
        }
    }

    /**
     * 云运营分销平台审核任务处理(TV)
     */

    public void taskCommit(IRequest request) {
        // Submits one audit decision for a task, sending the account, the business id and the
        // audit result as a string, plus the common parameters. Unlike the other handlers of this
        // group it starts from null and reports onFailure with -949501 when no response was
        // parsed.
        Object param = request.getParam();
        if (param instanceof TaskCommitModel.RequestValue) {
            TaskCommitModel.RequestValue requestValue = (TaskCommitModel.RequestValue) param;
            TaskCommitModel.TaskCommitResponse responseData = null;
            Map<String, String> params = new HashMap<>();
            params.put(ParamsKey.USER_ACCOUNT, requestValue.userAccount);
            params.put(ParamsKey.BUSINESS_ID, requestValue.businessId);
            params.put(ParamsKey.AUDIT_RESULT, String.valueOf(requestValue.auditResult));

            try {
                params.putAll(HttpCommonParam.getCommonParamsV2(getContext()));
            } catch (BusinessLogicException e) {
                LogUtil.e(TAG, "taskCommit() ParamUtil.getCommonParams() error", e);
            }

            String auth = HiCloudKey.encyptMapMD5(params);
            try {
                // This is the only POST in the module: the form params are marked
                // application/json, and a JsonSignature is attached alongside the X-Sign-For
                // header computed from the same map.
                HiResponse response = HttpManager.getHttpApi().postForm()
                        .url(VERIFY_TASK_COMMIT_URL)
                        .contentType("application/json")
                        .params(params)
                        .header("X-Sign-For", auth)
                        .signature(JsonSignature.createJsonSignature())
                        .execute();
                if (response.isSuccessful()) {
                    String responseStr = response.getBody().string();
                    LogUtil.i(TAG, "taskCommit()", responseStr);
                    responseData = JsonUtil.parse(responseStr, TaskCommitModel.TaskCommitResponse.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // responseData stays null when the response is unsuccessful, an exception is thrown,
            // or parsing returns null, and all three paths end in this onFailure.
            if (responseData == null) {
                onFailure(request, -949501, "taskCommit() request failed");
            } else {
                onSuccess(request, responseData);
            }
        } else {
            LogUtil.e(TAG, "taskCommit() param instanceof TaskCommitModel.RequestValue,please check!");
        }
    }

    /**
     * Builds a fresh map on each call, so handlers can add their own keys without affecting other
     * requests. Values come from getters that may return null, such as getDeviceId after a
     * failure, and loginName reuses the customer id.
     */
    private Map<String, String> getBaseParams() {
        Map<String, String> map = new HashMap<String, String>();
        // deviceId
        String value = getDeviceId();
        map.put(ParamsKey.DEVICE_ID, value);

        // version
        value = getAppVersion();
        map.put(ParamsKey.APP_VERSION, value);

        // customerId
        value = getCustomerId();
        map.put(ParamsKey.CUSTOMER_ID, value);

        // subscriberId
        value = getSubscriberId();
        map.put(ParamsKey.SUBSCRIBER_ID, value);
        value = getCustomerId();
        map.put(ParamsKey.LOGINNAME, value);

        // appPackageName
        if (mContext != null) {
            // The package name is added only after onCreate has stored a context; before that the
            // key is absent and the signature is computed without it.
            map.put(ParamsKey.APPPACKAGENAME, mContext.getPackageName());
        }

        return map;
    }

    /**
     * Returns null instead of throwing when DeviceConfigUtils raises BusinessLogicException, and
     * getBaseParams then stores that null under deviceId.
     */
    private String getDeviceId() {
        String deviceId = null;
        try {
            deviceId = DeviceConfigUtils.getDeviceId(getContext());
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "Exception during getDeviceId()");
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 获取subscriberId
     *
     * @return subscriberId
     */
    protected String getSubscriberId() {
        // Being protected, this can be replaced in a subclass, and getBaseParams reads it for
        // subscriberId on every call.
        LogUtil.i(TAG, "getSubscriberId() mAccountLogicModule is null");
        return "1";
    }

    /**
     * 获取customerId
     *
     * @return customerId
     */
    protected String getCustomerId() {
        // Feeds both customerId and loginName in getBaseParams, so an override changes both
        // values.
        LogUtil.i(TAG, "getCustomerId() mAccountLogicModule is null");
        return "1";
    }

    /**
     * 获取appVersion
     *
     * @return appVersion
     */
    public String getAppVersion() {
        // Sent as appVersion in every map built by getBaseParams.
        return CommonApiImp.getApiVersion();
    }

}
