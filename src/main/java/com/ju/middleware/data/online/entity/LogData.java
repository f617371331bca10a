/*
 * Holds one log record's attributes as plain mutable properties that the JSON mapper reads and
 * writes through getters and setters. Most string properties start at "-1", srcFilterDetail at "",
 * the rest at null, and numbers at 0. A record built or parsed without a value keeps those
 * defaults. A few lowercase fields sit beside camelCase fields with similar names but are
 * independent storage. toString gives a readable dump of most properties, and Serializable lets
 * the record pass through Java serialization.
 */
package com.ju.middleware.data.online.entity;

import com.ju.sysonline.homepage.entity.DataEduType;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses an id computed from the class
 * structure. Adding or removing fields changes that id, and records serialized earlier can no
 * longer be read back.
 */
public class LogData implements Serializable {

    private String srcEventCode;
    private String channelId;
    private String channelName;

    /**
     * Kept only in memory and in toString; the JSON mapper neither reads nor writes it.
     */
    private boolean isFromRecommend;

    private String eventCode;
    private String srcProductCode;
    private String srcSubjectId;
    /**
     * These "-1" defaults mean a property nobody supplied reads back and serializes as "-1" rather
     * than null. A JSON null still overwrites them with null.
     */
    private String original="-1";

    private String srcAlgId="-1";
    private String srcRowId="-1";
    private String srcColumnId="-1";
    private String srcGroupId="-1";
    private String srcObjectId="-1";
    private String srcObjectType="-1";
    private String srcPositionId="-1";
    private String srcPosition="-1";
    /**
     * Starts empty rather than "-1", so by default it is serialized as an empty string.
     */
    private String srcFilterDetail="";
    private String appId="-1";
    private String packageName="-1";
    private String algId="-1";
    private String srcTagId = "-1";
    private String srcCategoryId = "-1";
    /**
     * This int srcOriginal and the String srcoriginal below are separate fields, because Java
     * names are case-sensitive.
     */
    private int srcOriginal;
    private String srcPackageName;
    /**
     * A long, unlike the other numeric ids, which are int.
     */
    private long srcAppId;
    private int tagId;
    private int rowId;
    private int columnId;
    /**
     * When this is non-null, Java serialization of a LogData requires its runtime class to be
     * Serializable; otherwise writing fails with NotSerializableException.
     */
    private DataEduType dataedutype;
    /**
     * These lowercase fields are separate from srcAlgId, srcGroupId, srcPosition and srcRowId. The
     * JSON mapper sends the srcalgid, srcgroupid, srcposition and srcrowid keys to the camelCase
     * properties, so those four fields change only through their own setters.
     * srcchannelcategoryid, srcmediaid and srcoriginal are read and written by the mapper.
     */
    private String srcalgid;
    private String srcchannelcategoryid;
    private String srcmediaid;
    private String srcgroupid;
    private String srcoriginal;
    private String srcposition;
    private String srcrowid;

    /**
     * Exposed as getBusinessID and setBusinessID without the prefix, while the JSON key keeps it.
     */
    private String mBusinessID;

    public static final int PAGE_TYPE_COLUMN_ALBUM=0x1;
    /**
     * Starts at 0 until set, and is always written to JSON as currentPageType.
     */
    private int currentPageType;

    @Override
    public String toString() {
        // Leaves out srcPositionId, mBusinessID, currentPageType and the seven lowercase fields,
        // so two records can print alike while differing in those.
        return "LogData{" +
                "srcEventCode='" + srcEventCode + '\'' +
                ", original='" + original + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", isFromRecommend=" + isFromRecommend +
                ", eventCode='" + eventCode + '\'' +
                ", srcProductCode='" + srcProductCode + '\'' +
                ", srcSubjectId='" + srcSubjectId + '\'' +
                ", srcAlgId='" + srcAlgId + '\'' +
                ", srcRowId='" + srcRowId + '\'' +
                ", srcColumnId='" + srcColumnId + '\'' +
                ", srcGroupId='" + srcGroupId + '\'' +
                ", srcObjectId='" + srcObjectId + '\'' +
                ", srcObjectType='" + srcObjectType + '\'' +
                ", srcPosition='" + srcPosition + '\'' +
                ", srcFilterDetail='" + srcFilterDetail + '\'' +
                ", appId='" + appId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", algId='" + algId + '\'' +
                ", srcTagId='" + srcTagId + '\'' +
                ", srcCategoryId='" + srcCategoryId + '\'' +
                ", srcOriginal=" + srcOriginal +
                ", srcPackageName='" + srcPackageName + '\'' +
                ", srcAppId=" + srcAppId +
                ", tagId=" + tagId +
                ", rowId=" + rowId +
                ", columnId=" + columnId +
                ", dataedutype=" + dataedutype +
                '}';
    }

    public int getSrcOriginal() {
        return srcOriginal;
    }

    /**
     * The parameter is named srcoriginal and hides the String field of that name inside this
     * method. The assignment still targets the int srcOriginal.
     */
    public void setSrcOriginal(int srcoriginal) {
        this.srcOriginal = srcoriginal;
    }

    public String getSrcPackageName() {
        return srcPackageName;
    }

    public void setSrcPackageName(String srcPackageName) {
        this.srcPackageName = srcPackageName;
    }

    public long getSrcAppId() {
        return srcAppId;
    }

    public void setSrcAppId(long srcAppId) {
        this.srcAppId = srcAppId;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getSrcFilterDetail() {
        return srcFilterDetail;
    }

    public void setSrcFilterDetail(String srcFilterDetail) {
        this.srcFilterDetail = srcFilterDetail;
    }

    public String getSrcPosition() {
        return srcPosition;
    }

    public void setSrcPosition(String srcPosition) {
        this.srcPosition = srcPosition;
    }

    public String getSrcObjectType() {
        return srcObjectType;
    }

    public void setSrcObjectType(String srcObjectType) {
        this.srcObjectType = srcObjectType;
    }


    public String getSrcCategoryId() {
        return srcCategoryId;
    }

    public void setSrcCategoryId(String srcCategoryId) {
        this.srcCategoryId = srcCategoryId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSrcTagId() {
        return srcTagId;
    }

    public void setSrcTagId(String srcTagId) {
        this.srcTagId = srcTagId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getAlgId() {
        return algId;
    }

    public void setAlgId(String algId) {
        this.algId = algId;
    }

    public String getSrcAlgId() {
        return srcAlgId;
    }

    public void setSrcAlgId(String srcAlgId) {
        this.srcAlgId = srcAlgId;
    }

    public String getSrcRowId() {
        return srcRowId;
    }

    public void setSrcRowId(String srcRowId) {
        this.srcRowId = srcRowId;
    }

    public String getSrcColumnId() {
        return srcColumnId;
    }

    public void setSrcColumnId(String srcColumnId) {
        this.srcColumnId = srcColumnId;
    }

    public String getSrcGroupId() {
        return srcGroupId;
    }

    public void setSrcGroupId(String srcGroupId) {
        this.srcGroupId = srcGroupId;
    }

    public String getSrcObjectId() {
        return srcObjectId;
    }

    public void setSrcObjectId(String srcObjectId) {
        this.srcObjectId = srcObjectId;
    }

    public String getSrcProductCode() {
        return srcProductCode;
    }

    public void setSrcProductCode(String srcProductCode) {
        this.srcProductCode = srcProductCode;
    }

    public String getSrcSubjectId() {
        return srcSubjectId;
    }

    public void setSrcSubjectId(String srcSubjectId) {
        this.srcSubjectId = srcSubjectId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getSrcEventCode() {
        return srcEventCode;
    }

    public void setSrcEventCode(String srcEventCode) {
        this.srcEventCode = srcEventCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean isFromRecommend() {
        return isFromRecommend;
    }

    public void setFromRecommend(boolean fromRecommend) {
        isFromRecommend = fromRecommend;
    }

    /**
     * Only these accessors reach the lowercase srcgroupid field; getSrcGroupId and setSrcGroupId
     * belong to a different property. The same holds for the srcrowid, srcalgid and srcposition
     * pairs below.
     */
    public String getSrcgroupid() {
        return srcgroupid;
    }

    public void setSrcgroupid(String srcgroupid) {
        this.srcgroupid = srcgroupid;
    }

    public String getSrcrowid() {
        return srcrowid;
    }

    public void setSrcrowid(String srcrowid) {
        this.srcrowid = srcrowid;
    }

    public String getSrcmediaid() {
        return srcmediaid;
    }

    public void setSrcmediaid(String srcmediaid) {
        this.srcmediaid = srcmediaid;
    }

    public String getSrcalgid() {
        return srcalgid;
    }

    public void setSrcalgid(String srcalgid) {
        this.srcalgid = srcalgid;
    }

    public String getSrcposition() {
        return srcposition;
    }

    public void setSrcposition(String srcposition) {
        this.srcposition = srcposition;
    }

    /**
     * This String property is separate from the int srcOriginal, and the JSON mapper reads and
     * writes it under the key srcoriginal.
     */
    public String getSrcoriginal() {
        return srcoriginal;
    }

    public void setSrcoriginal(String srcoriginal) {
        this.srcoriginal = srcoriginal;
    }

    public String getBusinessID() {
        return mBusinessID;
    }

    public void setBusinessID(String businessID) {
        mBusinessID = businessID;
    }

    public String getSrcchannelcategoryid() {
        return srcchannelcategoryid;
    }

    public void setSrcchannelcategoryid(String srcchannelcategoryid) {
        this.srcchannelcategoryid = srcchannelcategoryid;
    }

    public String getSrcPositionId() {
        return srcPositionId;
    }

    public void setSrcPositionId(String srcPositionId) {
        this.srcPositionId = srcPositionId;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this record and
     * in its later serialization.
     */
    public DataEduType getDataedutype() {
        return dataedutype;
    }

    public void setDataedutype(DataEduType dataedutype) {
        this.dataedutype = dataedutype;
    }

    public int getCurrentPageType() {
        return currentPageType;
    }

    public void setCurrentPageType(int currentPageType) {
        this.currentPageType = currentPageType;
    }
}
