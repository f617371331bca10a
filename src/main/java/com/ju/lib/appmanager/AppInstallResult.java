/*
 * Turns a package installer's text output into a serializable result holding a success flag, a
 * result constant, an error code and the message. getAppInstallResult treats any text containing
 * "Success" as success. Otherwise it scans ERROR_MAP for a key found in the text, falls back to
 * the "space" keyword, and then to 0. The constructors and setters let callers build or adjust a
 * result directly.
 */
package com.ju.lib.appmanager;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class AppInstallResult implements Serializable {
    // 安装结果为：失败
    public static final int RESULT_FAILED = 0;
    // 安装结果为：成功
    public static final int RESULT_SUCCESSFUL = 1;

    // 错误码，未知原因
    public static final int ERROR_CODE_UNKNOWN = 0;
    // 错误码，错误信息中带有"space"关键字时赋值这个错误码
    public static final int ERROR_INSUFFICIENT_STORAGE = -4;
    public static final int INSTALL_FAILED_ALREADY_EXISTS = -1;
    public static final int INSTALL_FAILED_UPDATE_INCOMPATIBLE = -7;
    public static final int INSTALL_FAILED_VERSION_DOWNGRADE = -25;
    public static final int INSTALL_FAILED_CONFLICTING_PROVIDER = -13;
    public static final int INSTALL_FAILED_DEXOPT = -11;
    public static final int INSTALL_FAILED_CONTAINER_ERROR = -18;
    public static final int INSTALL_FAILED_INSTALL_LOCATION = -19;
    public static final int INSTALL_FAILED_MEDIA_UNAVAILABLE = -20;
    public static final int INSTALL_FAILED_INVALID_INSTALL_LOCATION = -20;
    public static final int INSTALL_FAILED_UID_CHANGED = -24;
    public static final int INSTALL_PARSE_FAILED_NO_CERTIFICATES = -103;
    public static final int INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES = -104;
    public static final int INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING = -105;
    public static final int INSTALL_FAILED_INTERNAL_ERROR = -110;
    public static final int INSTALL_FAILED_DUPLICATE_PERMISSION = -112;

    private static final String ERR_KEY_SPACE = "space";

    /**
     * Keys are matched as substrings, so "INSUFFICIENT_STORAGE" also matches text such as
     * INSTALL_FAILED_INSUFFICIENT_STORAGE; no mapped code is 0, which lets 0 signal that nothing
     * matched.
     */
    private static final HashMap<String, Integer> ERROR_MAP = new HashMap<>();
    static {
        ERROR_MAP.put("INSUFFICIENT_STORAGE", ERROR_INSUFFICIENT_STORAGE);
        ERROR_MAP.put("INSTALL_FAILED_UPDATE_INCOMPATIBLE", INSTALL_FAILED_UPDATE_INCOMPATIBLE);
        ERROR_MAP.put("INSTALL_FAILED_VERSION_DOWNGRADE", INSTALL_FAILED_VERSION_DOWNGRADE);
        ERROR_MAP.put("INSTALL_PARSE_FAILED_NO_CERTIFICATES", INSTALL_PARSE_FAILED_NO_CERTIFICATES);
        ERROR_MAP.put("INSTALL_FAILED_DEXOPT", INSTALL_FAILED_DEXOPT);
        ERROR_MAP.put("INSTALL_FAILED_ALREADY_EXISTS", INSTALL_FAILED_ALREADY_EXISTS);
        ERROR_MAP.put("INSTALL_FAILED_CONFLICTING_PROVIDER", INSTALL_FAILED_CONFLICTING_PROVIDER);
        ERROR_MAP.put("INSTALL_FAILED_CONTAINER_ERROR", INSTALL_FAILED_CONTAINER_ERROR);
        ERROR_MAP.put("INSTALL_FAILED_INSTALL_LOCATION", INSTALL_FAILED_INSTALL_LOCATION);
        ERROR_MAP.put("INSTALL_FAILED_INVALID_INSTALL_LOCATION", INSTALL_FAILED_INVALID_INSTALL_LOCATION);
        ERROR_MAP.put("INSTALL_FAILED_MEDIA_UNAVAILABLE", INSTALL_FAILED_MEDIA_UNAVAILABLE);
        ERROR_MAP.put("INSTALL_FAILED_UID_CHANGED", INSTALL_FAILED_UID_CHANGED);
        ERROR_MAP.put("INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES", INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES);
        ERROR_MAP.put("INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING", INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING);
        ERROR_MAP.put("INSTALL_FAILED_INTERNAL_ERROR", INSTALL_FAILED_INTERNAL_ERROR);
        ERROR_MAP.put("INSTALL_FAILED_DUPLICATE_PERMISSION", INSTALL_FAILED_DUPLICATE_PERMISSION);
    }
    /*当安装失败时，result=0，code为对应的错误码，message为原始安装信息，
    * installSuccess为false*/
    private int result;
    /**
     * Stays 0 (ERROR_CODE_UNKNOWN) on success, on empty input, and when neither a key nor the
     * keyword matches.
     */
    private int code;
    private String message;
    private boolean installSuccess;

    public AppInstallResult(){ }

    public AppInstallResult(int result, int code, String message) {
        this.result = result;
        this.code = code;
        this.message = message;
    }

    public boolean isInstallSuccess() {
        return installSuccess;
    }

    public void setInstallSuccess(boolean installSuccess) {
        this.installSuccess = installSuccess;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Matching is case-sensitive. For example, "Failure [INSTALL_FAILED_VERSION_DOWNGRADE]" yields
     * RESULT_FAILED with code -25 and the original text as the message.
     */
    public static AppInstallResult getAppInstallResult(String msg) {
        LogUtil.i("AppManager", "getAppInstallResult: "+msg);
        AppInstallResult appInstallResult = new AppInstallResult();
        // On success the message is replaced by "SUCCESS" and the method returns early, leaving
        // code at 0.
        if (!TextUtils.isEmpty(msg) && msg.contains("Success")) {
            appInstallResult.setResult(RESULT_SUCCESSFUL);
            appInstallResult.setMessage("SUCCESS");
            appInstallResult.setInstallSuccess(true);
            return appInstallResult;
        } else {
            appInstallResult.setInstallSuccess(false);
        }

        appInstallResult.setResult(RESULT_FAILED);
        appInstallResult.setMessage(msg);
        // Null or empty text returns a failure with code 0, and this check also keeps contains()
        // below from being called on null.
        if (TextUtils.isEmpty(msg)) {
            return appInstallResult;
        }

        int ret = getErrorCodeFromMap(msg);
        if (ret == 0) {
            LogUtil.i("AppManager", "it's other fail case !");
            // Consulted only when no map key matched; for example, "Failure [not enough space]"
            // gets ERROR_INSUFFICIENT_STORAGE (-4).
            if (msg.contains(ERR_KEY_SPACE)) {
                ret = ERROR_INSUFFICIENT_STORAGE;
            }
        }
        appInstallResult.setCode(ret);

        return appInstallResult;
    }

    private static int getErrorCodeFromMap(String msg) {
        Integer code = null;
        // HashMap iteration order is unspecified, so when the text holds two keys, which one wins
        // is not fixed by insertion order.
        Iterator<String> iterator = ERROR_MAP.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (msg.contains(key)) {
                code = ERROR_MAP.get(key);
                break;
            }
        }
        // No match yields 0, the same value as ERROR_CODE_UNKNOWN.
        return (code == null) ? 0 : code;
    }

    @Override
    public String toString() {
        return "AppInstallResult{" +
                "result=" + result +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", installSuccess=" + installSuccess +
                '}';
    }
}
