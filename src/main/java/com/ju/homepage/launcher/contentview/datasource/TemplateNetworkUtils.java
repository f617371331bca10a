/*
 * Builds the string parameter map for the dynamic template request and reports failures of that
 * request. getTemplateParams turns the typed values from getCommonParams into strings.
 * getCommonParams combines customer fields, each with its own fixed fallback, with device id,
 * package, app version code and name, license, API version and the current time. Version code and
 * name are cached in static fields after a successful lookup and shared by every caller.
 * reportException sends each failure through two reporters, LogReporter and SystemReportManager.
 */
package com.ju.homepage.launcher.contentview.datasource;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.Package;
import com.ju.loginfo.juui_exception.CommonBusinessExceptionLogInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.syscommon.helper.LicenceHelper;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class TemplateNetworkUtils {

    private static final String TAG = "TemplateNetworkUtils";

    private static final String DEFAULT_LICENSE = "1015";
    private static final String TEMPLATE_OPERATION_NAME = "dynamicLayout";
    private static String sAppVersionCode = "";
    private static String sAppVersionName = "";

    /**
     * 获取模板请求的参数
     *
     * @return 返回参数
     */
    public static Map<String, String> getTemplateParams(Context context) {
        // Empty when context is null, which makes the returned map empty too.
        Map<String, Object> commonParams = getCommonParams(context);
        Map<String, String> newCommonParams = new HashMap<>();
        for (Map.Entry<String, Object> entry : commonParams.entrySet()) {
            // String concatenation gives each value's string form; a null value becomes the text
            // "null".
            newCommonParams.put(entry.getKey(), "" + entry.getValue());
        }
        return newCommonParams;
    }

    private static Map<String, Object> getCommonParams(Context context) {
        Map<String, Object> requestMap = new HashMap<>();
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return requestMap;
        }

        Context applicationContext = context.getApplicationContext();
        //获取CustomerInfo
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();

        // Long.valueOf parses the id string, so an id from CustomerInfo that is not a number
        // throws NumberFormatException out of this method.
        requestMap.put("subscriberId", Long.valueOf(getSubscriberId(customerInfo)));
        requestMap.put("customerId", Long.valueOf(getCustomerId(customerInfo)));
        requestMap.put("accessToken", getToken(customerInfo));
        requestMap.put("deviceId", HttpCommonParam.getDeviceId(applicationContext));
        // Integer.valueOf("0") always gives 0.
        requestMap.put("languageId", Integer.valueOf("0"));
        requestMap.put("appPackageName", applicationContext.getPackageName());
        requestMap.put("appVersionCode", getAppVersionCode(applicationContext));
        requestMap.put("appVersionName", getsAppVersionName(applicationContext));
        requestMap.put("license", getLicense(applicationContext));
        requestMap.put("appVersion", MainPageConstants.getApiVersion(applicationContext));
        // Read anew on every call, unlike the cached version fields.
        requestMap.put("timeStamp", SystemTimeBean.Helper.currentTimeSeconds());
        return requestMap;
    }

    /**
     * Returns "0" when customerInfo is null or its subscriber id is null or empty.
     */
    private static String getSubscriberId(CustomerInfo customerInfo) {
        if (customerInfo == null) {
            Log.d(TAG, "customerInfo is null");
            return "0";
        }
        String subscriberId = "0";
        if (!TextUtils.isEmpty(customerInfo.getSubscriberId())) {
            subscriberId = customerInfo.getSubscriberId();
        }
        return subscriberId;
    }

    /**
     * Same pattern as getSubscriberId, with a fixed numeric fallback used when customerInfo or its
     * id is missing.
     */
    private static String getCustomerId(CustomerInfo customerInfo) {
        if (customerInfo == null) {
            Log.d(TAG, "customerInfo is null");
            return "5989126";
        }
        String customerId = "5989126";
        if (!TextUtils.isEmpty(customerInfo.getCustomerId())) {
            customerId = customerInfo.getCustomerId();
        }
        return customerId;
    }

    /**
     * Falls back to an empty token when customerInfo or its token is null or empty.
     */
    private static String getToken(CustomerInfo customerInfo) {
        if (customerInfo == null) {
            return "";
        }
        String token = "";
        if (!TextUtils.isEmpty(customerInfo.getToken())) {
            token = customerInfo.getToken();
        }
        return token;
    }

    /**
     * Looked up once and kept in a static field while non-empty; later calls return the stored
     * string whatever context they pass.
     */
    public static String getAppVersionCode(Context context) {
        if (TextUtils.isEmpty(sAppVersionCode)) {
            sAppVersionCode = "" + Package.getVersionCode(context, context.getPackageName());
        }
        return sAppVersionCode;
    }

    /**
     * A null or empty lookup result is stored as is, so the next call looks up again; null is
     * returned as "".
     */
    public static String getsAppVersionName(Context context) {
        if (TextUtils.isEmpty(sAppVersionName)) {
            sAppVersionName = Package.getVersionName(context, context.getPackageName());
        }

        if (sAppVersionName == null) {
            return "";
        } else {
            return sAppVersionName;
        }
    }

    /**
     * Uses DEFAULT_LICENSE when the base media value is null or empty.
     */
    private static String getLicense(Context context) {
        String license = LicenceHelper.getBaseMedia(context);
        if (TextUtils.isEmpty(license)) {
            return DEFAULT_LICENSE;
        } else {
            return license;
        }
    }

    /**
     * 上报异常异常日志
     *
     * @param context   上下文
     * @param errorCode 异常code
     * @param error     请求异常信息
     * @param msg       response body 部分信息
     */
    public static void reportException(Context context, String errorCode, String error, String msg) {

        // First report: carries the shared public params plus the code, error text and response
        // excerpt under the dynamicLayout operation name.
        CommonBusinessExceptionLogInfo info = new CommonBusinessExceptionLogInfo.Builder()
                .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                .exceptioncode(errorCode)
                .exceptionmessage(error)
                .extramessage(msg)
                .operationname(TEMPLATE_OPERATION_NAME)
                .packagename(context.getPackageName())
                .build();
        LogReporter.getInstance().report(info);

        // Second report: only the error code goes in the extra map and the error text as message;
        // msg is sent only in the first report.
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("exceptioncode", errorCode);
        SystemReportManager.getInstance(context)
                .reportExceptionLogInfo("-1", "-1",
                        "099",
                        "011",
                        TEMPLATE_OPERATION_NAME, error, null, extraMap);
    }

    /**
     * Each constant holds a short text for one failure kind of the template response: non-200
     * status, parse failure, or success with invalid data.
     */
    public enum ExceptionType {
        RESPONSE_EXCEPTION("response no 200"),
        PARSE_EXCEPTION("response parse failed"),
        INVALID_EXCEPTION("response success but data invalid");
        public String message;

        ExceptionType(String msg) {
            this.message = msg;
        }
    }
}
