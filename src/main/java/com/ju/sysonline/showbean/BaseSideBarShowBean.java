/*
 * Serializable view of a side-bar entry that stores nothing itself. Every accessor reads or writes
 * a field of the wrapped DataSideBar. Changes made through one bean are therefore seen by any
 * other holder of the same DataSideBar. The no-argument constructor goes through the one-argument
 * one, so both start with a DataSideBar. All accessors dereference coreData, so they require it to
 * be non-null.
 */
package com.ju.sysonline.showbean;

import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataSideBar;

import java.io.Serializable;

public class BaseSideBarShowBean implements Serializable {
    /**
     * Backing object for all accessors; the JSON mapper assigns it directly and may set it to null
     * for a non-object value.
     */
    protected DataSideBar coreData;

    public DataSideBar getCoreData() {
        return coreData;
    }

    public BaseSideBarShowBean() {
        // Delegates with null so the fallback below supplies an empty DataSideBar.
        this(null);
    }

    public BaseSideBarShowBean(DataSideBar coreData) {
        // A null argument is replaced by a fresh DataSideBar, so a newly built bean can be used
        // through its accessors at once.
        this.coreData = (coreData == null ? new DataSideBar() : coreData);
    }

    public String getFocusBgUrl() {
        // The three background URLs are plain string fields of coreData, passed through with no
        // checks.
        return coreData.focusBgUrl;
    }

    public void setFocusBgUrl(String focusBgUrl) {
        coreData.focusBgUrl = focusBgUrl;
    }

    public String getSelectBgUrl() {
        return coreData.selectBgUrl;
    }

    public void setSelectBgUrl(String selectBgUrl) {
        coreData.selectBgUrl = selectBgUrl;
    }

    public String getUnFocusBgUrl() {
        return coreData.unFocusBgUrl;
    }

    public void setUnFocusBgUrl(String unFocusBgUrl) {
        coreData.unFocusBgUrl = unFocusBgUrl;
    }

    public String getMd5() {
        return coreData.md5;
    }

    public void setMd5(String md5) {
        coreData.md5 = md5;
    }

    /**
     * The id is stored as a long in coreData and passed in and out without narrowing.
     */
    public long getSideBarId() {
        return coreData.sideBarId;
    }

    public void setSideBarId(long sideBarId) {
        coreData.sideBarId = sideBarId;
    }

    public String getSideBarName() {
        return coreData.sideBarName;
    }

    public void setSideBarName(String sideBarName) {
        coreData.sideBarName = sideBarName;
    }

    public int getSideBarType() {
        return coreData.sideBarType;
    }

    public void setSideBarType(int sideBarType) {
        coreData.sideBarType = sideBarType;
    }

    public int getDefaultValue() {
        return coreData.defaultValue;
    }

    public void setDefaultValue(int defaultValue) {
        coreData.defaultValue = defaultValue;
    }

    public String getAbTestId() {
        return coreData.abTestId;
    }

    public void setAbTestId(String abTestId) {
        coreData.abTestId = abTestId;
    }

    public int getIndex() {
        // Returns whatever index was stored in coreData; nothing here limits its range.
        return coreData.index;
    }

    public void setIndex(int index) {
        coreData.index = index;
    }

    public DataEduType getEduType() {
        return coreData.eduType;
    }

    public void setEduType(DataEduType eduType) {
        coreData.eduType = eduType;
    }

    public String getMetaInfo() {
        return coreData.metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        coreData.metaInfo = metaInfo;
    }

    public int getChanStyle() {
        return coreData.chanStyle;
    }

    public void setChanStyle(int chanStyle) {
        coreData.chanStyle = chanStyle;
    }

    public boolean isFirstRequest() {
        // firstRequest is kept as a boolean, while isHide and auditFlag below are ints passed
        // through unchanged.
        return coreData.firstRequest;
    }

    public void setFirstRequest(boolean firstRequest) {
        coreData.firstRequest = firstRequest;
    }

    public int getIsHide() {
        // The stored int is returned as is; no values are mapped to a meaning here.
        return coreData.isHide;
    }

    public void setIsHide(int isHide) {
        coreData.isHide = isHide;
    }

    public String getChanSign() {
        return coreData.chanSign;
    }

    public void setChanSign(String chanSign) {
        coreData.chanSign = chanSign;
    }

    public int getAuditFlag() {
        return coreData.auditFlag;
    }

    public void setAuditFlag(int auditFlag) {
        coreData.auditFlag = auditFlag;
    }

    public String getMarker() {
        // marker is a plain string field of coreData that is written directly, with no validation.
        return coreData.marker;
    }

    public void setMarker(String marker) {
        coreData.marker = marker;
    }
}
