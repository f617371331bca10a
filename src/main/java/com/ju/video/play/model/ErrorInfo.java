/*
 * Mutable value object for one player error: license, numeric type, what and extra codes, message,
 * the tip, handle and delay filled from configuration, and free-form string extras. Every
 * constructor except the copy constructor funnels into the five-argument one, and when no message
 * is passed it is derived from the type via Tools. set copies another instance in place, reset
 * returns it to an empty state, and isNeedReboot and isNeedClear read the handle text.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import com.ju.video.util.Tools;

import java.util.HashMap;

public class ErrorInfo {

    public String license;
    public int type;
    public String what;
    public String extra;
    public String message;
    public String errorTip;
    public String handle;
    public String handSpTime;     //单位为秒
    /**
     * set clears this map and refills it, so two instances never share the same map object.
     */
    public HashMap<String, String> extras = new HashMap<>();

    public String thirdMediaId;

    /**
     * Field initializers run first, so extras exists before set copies into it. A null argument
     * leaves the object in the reset state.
     */
    public ErrorInfo(ErrorInfo error) {
        set(error);
    }

    public ErrorInfo(String license, int type, int what, int extra) {
        this(license, type, String.valueOf(what), String.valueOf(extra), Tools.getPlayerErrorString(type));
    }

    public ErrorInfo(String license, int type, int what, int extra, String message) {
        this(license, type, String.valueOf(what), String.valueOf(extra), message);
    }

    public ErrorInfo(String license, int type, String what, String extra) {
        this(license, type, what, extra, Tools.getPlayerErrorString(type));
    }

    @SuppressWarnings("unused")
    ErrorInfo() {
        this("EMPTY", 0, 0, 0, Tools.getPlayerErrorString(0));
    }

    public ErrorInfo(String license, int type) {
        this(license, type, "0", "0", Tools.getPlayerErrorString(type));
    }

    public ErrorInfo(String license, int type, String what, String extra, String message) {
        this.license = license;
        this.type = type;
        // Null or empty codes are stored as "0", so what and extra are never empty after this
        // constructor.
        this.what = TextUtils.isEmpty(what) ? "0" : what;
        this.extra = TextUtils.isEmpty(extra) ? "0" : extra;
        this.message = message;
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

    public void set(ErrorInfo error) {
        // Copying from itself would clear extras before putAll reads it, leaving the map empty.
        if (error == this) {
            return;
        }
        if (error == null) {
            reset();
            return;
        }
        license = error.license;
        type = error.type;
        what = error.what;
        extra = error.extra;
        message = error.message;

        errorTip = error.errorTip;
        handle = error.handle;
        handSpTime = error.handSpTime;

        this.extras.clear();
        this.extras.putAll(error.extras);

    }

    public boolean isNeedReboot() {
        // This is a substring test, so any handle text containing "reboot" counts.
        return handle != null && handle.contains("reboot");
    }

    public boolean isNeedClear() {
        return handle != null && handle.contains("clear");
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "license='" + license + '\'' +
                ", type=" + Tools.getPlayerErrorString(type) +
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
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ErrorInfo that = (ErrorInfo) o;
        // Two errors of type 0 are equal whatever their other fields hold. errorTip, handle and
        // handSpTime are never compared.
        if ((this.type == that.type) && (0 == type)) {
            return true;
        }
        if (this.type != that.type) {
            return false;
        }
        if (!TextUtils.equals(license, that.license)) {
            return false;
        }
        if (!TextUtils.equals(what, that.what)) {
            return false;
        }
        if (!TextUtils.equals(extra, that.extra)) {
            return false;
        }
        if (!TextUtils.equals(message, that.message)) {
            return false;
        }
        return Tools.equalsMap(extras, that.extras);
    }

    @Override
    public int hashCode() {
        int result = license != null ? license.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + (what != null ? what.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        return result;
    }
}
