/*
 * Holds one player error record: a license string, a numeric type, what/extra codes kept as
 * strings, a message and a free-form extras map, plus the handling hints below. Constructors
 * normalise the codes and default the message from the type through
 * BaseTools.getPlayerErrorString. set() copies another record in place, and reset() returns to the
 * empty state with type 0. isNeedReboot and isNeedClear read the handle text.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import java.util.HashMap;

public class BaseErrorInfo {
    public String license;

    /**
     * Type 0 marks the empty error; the type also picks the default message and the text shown by
     * toString.
     */
    public int type;

    /**
     * Int codes are turned into strings by the constructors, and a null or empty code becomes "0".
     */
    public String what;

    public String extra;

    public String message;

    /**
     * Never reassigned, so set() refills this same map rather than sharing the source's map.
     */
    public HashMap<String, String> extras = new HashMap<>();

    // 错误文本
    public String errorTip;

    // 错误对应的操作，包含 clear 或 reboot
    public String handle;

    // 处理用时
    public String handSpTime;

    public BaseErrorInfo(String license, int type, String what, String extra) {
        this(license, type, what, extra, BaseTools.getPlayerErrorString(type));
    }

    public BaseErrorInfo(String license, int type, int what, int extra) {
        this(license, type, String.valueOf(what), String.valueOf(extra), BaseTools.getPlayerErrorString(type));
    }

    public BaseErrorInfo(String license, int type, int what, int extra, String message) {
        this(license, type, String.valueOf(what), String.valueOf(extra), message);
    }

    /**
     * Every constructor except the copy constructor ends here; for example, what "" with extra "5"
     * is stored as "0" and "5".
     */
    public BaseErrorInfo(String license, int type, String what, String extra, String message) {
        this.license = license;
        this.type = type;
        this.what = TextUtils.isEmpty(what) ? "0" : what;
        this.extra = TextUtils.isEmpty(extra) ? "0" : extra;
        this.message = message;
    }

    public BaseErrorInfo(String license, int type) {
        this(license, type, "0", "0", BaseTools.getPlayerErrorString(type));
    }

    /**
     * The extras initializer runs before this body, so set() has a map to fill; a null argument
     * gives the reset state.
     */
    public BaseErrorInfo(BaseErrorInfo errorInfo) {
        set(errorInfo);
    }

    /**
     * Leaves errorTip, handle and handSpTime null and sets the type-0 message, while reset() sets
     * those fields and the message to "".
     */
    public BaseErrorInfo() {
        this("EMPTY", 0, 0, 0, BaseTools.getPlayerErrorString(0));
    }

    public void reset() {
        license = "EMPTY";
        type = 0;
        what = "0";
        extra = "0";
        message = "";
        extras.clear();
        errorTip = "";
        handle = "";
        handSpTime = "";
    }

    public void set(BaseErrorInfo errorInfo) {
        // Without this check, clearing our own extras before putAll would empty the map.
        if (errorInfo == this) {
            return;
        }

        if (errorInfo == null) {
            reset();
            return;
        }

        this.license = errorInfo.license;
        this.type = errorInfo.type;
        this.what = errorInfo.what;
        this.extra = errorInfo.extra;
        this.message = errorInfo.message;
        this.errorTip = errorInfo.errorTip;
        this.handle = errorInfo.handle;
        this.handSpTime = errorInfo.handSpTime;
        this.extras.clear();
        this.extras.putAll(errorInfo.extras);
    }

    /**
     * Substring match, so a handle such as "clear,reboot" makes both this and isNeedClear true.
     */
    public boolean isNeedReboot() {
        if (handle != null) {
            return handle.contains("reboot");
        }
        return false;
    }

    public boolean isNeedClear() {
        if (handle != null) {
            return handle.contains("clear");
        }
        return false;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    @Override
    public String toString() {
        // Prints the type as its error string, not as the number.
        return "ErrorInfo{" +
                "license='" + license + '\'' +
                ", type=" + BaseTools.getPlayerErrorString(type) +
                ", what='" + what + '\'' +
                ", extra='" + extra + '\'' +
                ", message='" + message + '\'' +
                ", errorTip='" + errorTip + '\'' +
                ", handle='" + handle + '\'' +
                ", handSpTime='" + handSpTime + '\'' +
                ", extras=" + extras +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BaseErrorInfo errInfo = (BaseErrorInfo) o;

        // 两个空错误（type 为 0）视为相等
        if (type == errInfo.type && type == 0) {
            return true;
        }

        if (type != errInfo.type) {
            return false;
        }
        // errorTip, handle and handSpTime are not compared.
        if (!TextUtils.equals(license, errInfo.license)) {
            return false;
        }
        if (!TextUtils.equals(what, errInfo.what)) {
            return false;
        }
        if (!TextUtils.equals(extra, errInfo.extra)) {
            return false;
        }
        if (!TextUtils.equals(message, errInfo.message)) {
            return false;
        }
        if (!BaseTools.equalsMap(extras, errInfo.extras)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes license, type, what, extra, message and extras with the multiply-by-31 scheme.
        int result = license != null ? license.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + (what != null ? what.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        return result;
    }
}
