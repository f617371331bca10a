/*
 * Serializable bean for an entry exposure response: an error list, a goto type with its params,
 * two description strings and a user status. Its JSON mapper reads and writes each one through a
 * getter and setter pair.
 */
package com.ju.component.common.membership.payment;

import com.ju.middleware.recommend.bean.ErrorList;

import java.io.Serializable;
import java.util.List;

public class EntryExposureInfo implements Serializable {
    /**
     * Null when the JSON error value is missing or not an array, otherwise one entry per array
     * element.
     */
    private List<ErrorList> error;
    private String entryExposureGotoParams;
    /**
     * Stays 0 until set, and the mapper writes it even when it is 0.
     */
    private int entryExposureGotoType;
    private String entryExposureDesc;
    private String vipScriptsDesc;
    private String userStatus;

    public String getEntryExposureGotoParams() {
        return entryExposureGotoParams;
    }

    public void setEntryExposureGotoParams(String entryExposureGotoParams) {
        this.entryExposureGotoParams = entryExposureGotoParams;
    }

    public int getEntryExposureGotoType() {
        return entryExposureGotoType;
    }

    public void setEntryExposureGotoType(int entryExposureGotoType) {
        this.entryExposureGotoType = entryExposureGotoType;
    }

    public String getEntryExposureDesc() {
        return entryExposureDesc;
    }

    public void setEntryExposureDesc(String entryExposureDesc) {
        this.entryExposureDesc = entryExposureDesc;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public List<ErrorList> getError() {
        return error;
    }

    /**
     * Stores the given reference as is. Passing null clears the errors.
     */
    public void setError(List<ErrorList> error) {
        this.error = error;
    }

    public String getVipScriptsDesc() {
        return vipScriptsDesc;
    }

    public void setVipScriptsDesc(String vipScriptsDesc) {
        this.vipScriptsDesc = vipScriptsDesc;
    }

    @Override
    public String toString() {
        return "EntryExposureInfo{" +
                "error=" + error +
                ", entryExposureGotoParams='" + entryExposureGotoParams + '\'' +
                ", entryExposureGotoType=" + entryExposureGotoType +
                ", entryExposureDesc='" + entryExposureDesc + '\'' +
                ", vipScriptsDesc='" + vipScriptsDesc + '\'' +
                '}';
    }

    /**
     * Backs the JSON key userstatus, which is spelled in lower case there.
     */
    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
