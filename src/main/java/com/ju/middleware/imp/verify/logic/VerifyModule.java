/*
 * Commits a review task over HTTP for VerifyLogic. taskCommit takes a RequestValue from the
 * request, builds form parameters and merges in the device's common parameters. It then signs the
 * map, posts it synchronously and reports the parsed reply or a failure through the request's
 * callback. The context saved in onCreate feeds the common parameters, so onCreate must come
 * before taskCommit.
 */
package com.ju.middleware.imp.verify.logic;

import android.content.Context;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool;
import com.ju.middleware.imp.verify.bean.TaskCommitModel;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class VerifyModule extends AbstractLogicModule {
    /**
     * Form field names; taskCommit uses userAccount, businessId and auditResult.
     */
    protected static class ParamsKey{
        public static final String CUSTOMER_ID="customerId";
        public static final String ACCESS_TOKEN = "accessToken";
        public static final String SIZE = "size";
        public static final String PAGE = "page";
        public static final String DEVICE_ID = "deviceId";
        public static final String DEVICE_ID_LOWER_CASE = "deviceId";
        public static final String LOGINNAME = "loginName";
        public static final String SUBSCRIBER_ID = "subscriberId";
        public static final String REVIEWSTATUS = "reviewStatus";
        public static final String DEV_ID = "devId";
        public static final String HAS_FEE = "has_fee";
        public static final String DEV_APP_TYPE = "devAppType";
        public static final String LICENSE = "license";
        public static final String F_VERSION = "fversion";
        public static final String AREA = "area";
        public static final String MODEL_ID = "model_id";
        public static final String GROUP_ID = "groupId";
        public static final String APPPACKAGENAME = "appPackageName";
        public static final String APP_VERSION = "appVersion";
        public static final String VERSION_CODE = "versionCode";
        public static final String CATEGORY_LIST_ID = "categoryListId";
        public static final String MAC = "mac";
        public static final String ID = "id";
        public static final String RESOURCETYPE = "resourceType";
        public static final String RESOURCEID = "resourceId";
        public static final String SOHU_FLAG = "sohu_flag";
        public static final String PROCESS_CODE = "processCode";
        public static final String USER_ACCOUNT = "userAccount";
        public static final String BUSINESS_ID = "businessId";
        public static final String AUDIT_RESULT = "auditResult";
    }

    private static final String TAG = "VerifyModule";

    /**
     * Each endpoint is built by appending a path to API_URL; this class requests only
     * VERIFY_TASK_COMMIT_URL.
     */
    public static final String API_URL = "http://api.example";
    public static final String BASE_URL = "http://api.example";
    private static final String VERIFY_CHANNEL_URL = API_URL + "/api/channelDetail";
    private static final String VERIFY_ENTRANCE_LIST_URL = API_URL + "/onlineApi/auditGroup";
    private static final String VERIFY_LIST_URL = API_URL + "/onlineApi/sourceList";
    public static final String VERIFY_DEVICE_LIST_URL = API_URL + "/cmsserviceapi/auditapi/device/list";
    public static final String VERIFY_VERSION_LIST_URL = API_URL + "/cmsserviceapi/auditapi/version/list";
    private static final String VERIFY_COMMIT = API_URL + "/onlineApi/auditHandler";
    public static final String VERIFY_TOPIC_URL = API_URL + "/api/auditTopicDetail";
    public static final String VERIFY_TV_PROCESS_DEFINE_URL = API_URL + "/ospopapi/dict/simple/tvProcessDefine";
    public static final String VERIFY_TASK_QUERY_URL = API_URL + "/ospopapi/tvtask/queryView";
    public static final String VERIFY_TASK_COMMIT_URL = API_URL + "/ospopapi/tvtask/commit";

    /**
     * Saved in onCreate and read by taskCommit to fetch the common parameters.
     */
    private Context mContext;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }

    public void taskCommit(IRequest request) {
        Object param = request.getParam();
        // A param of any other type is only logged, and no callback is invoked.
        if (param instanceof TaskCommitModel.RequestValue) {
            TaskCommitModel.RequestValue value = (TaskCommitModel.RequestValue) param;
            // Stays null when the HTTP call is unsuccessful or throws, which is then reported
            // through onFailure.
            TaskCommitModel.TaskCommitResponse taskCommitResponse = null;

            Map<String, String> mapParams = new HashMap<>();
            mapParams.put(ParamsKey.USER_ACCOUNT, value.userAccount);
            mapParams.put(ParamsKey.BUSINESS_ID,value.businessId);
            // auditResult is sent as its decimal string, so 1 becomes "1".
            mapParams.put(ParamsKey.AUDIT_RESULT,String.valueOf(value.auditResult));

            Map<String, String> commonParams = HttpCommonParam.getCommonParamsV2(mContext);
            // putAll runs after the task fields, so a common parameter with the same key replaces
            // the task value.
            mapParams.putAll(commonParams);
            /*******请求参数*********/
            LogUtil.i(TAG, "taskCommit() ParamUtil.getCommonParams()==", commonParams);
            /*签名的key*/
            String sin = HiCloudKey.encyptMapMD5(mapParams);

            // The signature is computed over the final map, so any parameter added after signing
            // would not be covered by it.
            try {
                // execute blocks the calling thread until the response arrives, so taskCommit
                // cannot run on Android's main thread.
                HiResponse res = HttpManager.getHttpApi().postForm()
                        .url(VERIFY_TASK_COMMIT_URL)
                        .contentType("application/json")
                        .params(mapParams)
                        .header("X-Sign-For", sin)
                        .signature(JsonSignature.createJsonSignature())
                        .execute();
                // An unsuccessful status leaves the response null, which leads to onFailure.
                if (res.isSuccessful()) {
                    String strJson = res.getBody().string();
                    LogUtil.i(TAG, "taskCommit()", strJson);
                    taskCommitResponse = JsonUtil.parse(strJson, TaskCommitModel.TaskCommitResponse.class);
                }
            } catch (Exception e) {
                // Any exception, from the network or from parsing, is caught here and ends in the
                // same failure code below.
                LogUtil.i(TAG, "taskCommit() Exception");
                e.printStackTrace();
            }

            // A parsed response still goes to onSuccess, so the caller must check resultCode
            // rather than rely on onSuccess alone.
            if (taskCommitResponse == null) {
                // This fixed code is used for every error path, so callers cannot tell a network
                // error from a parse error.
                onFailure(request, -949501, "taskCommit() request failed");
            } else {
                onSuccess(request, taskCommitResponse);
            }

        } else {
            LogUtil.e(TAG, "taskCommit() param instanceof TaskCommitModel.RequestValue,please check!");
        }
    }

    /**
     * Returns null when the lookup throws, so callers must handle a null id.
     */
    private String getDeviceId() {
        String deviceId = null;
        try {
            deviceId = UnifiedTvConfigTool.getDeviceId(this.getContext());
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "Exception during getDeviceId()");
            e.printStackTrace();
        }
        return deviceId;
    }


}
