/*
 * Converts a BaseWorksInfoShowBean to and from JSON with LoganSquare's Jackson-based mappers, and
 * reads and writes only the "coreData" key, whose value goes to the DataWorksInfo mapper. parse
 * loops over the object's keys and passes each to parseField, then skips any value that was left
 * unread. serialize leaves out the key when coreData is null.
 */
package com.ju.sysonline.showbean;

import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataSongInfo;
import com.ju.sysonline.homepage.entity.DataWorksInfo;

import java.io.Serializable;

/**
 * Wraps one DataWorksInfo record, and each accessor reads or writes a field of that record
 * directly, so the bean holds no data of its own. The constructors replace null with an empty
 * record. setInvitedWorksInfo links the other bean's record rather than the bean itself. clone
 * gives the copy the result of DataWorksInfo.clone instead of the shared reference, and toString
 * prints a fixed set of fields.
 */
public class BaseWorksInfoShowBean implements Serializable, Cloneable {

    /**
     * Shared by reference with whoever supplied it. The JSON mapper also assigns it directly and
     * can leave it null.
     */
    protected DataWorksInfo coreData;

    public DataWorksInfo getCoreData() {
        return coreData;
    }

    /**
     * A null argument becomes a new DataWorksInfo, so the accessors can dereference coreData
     * without a check. A non-null argument is stored as the same object.
     */
    public BaseWorksInfoShowBean(DataWorksInfo coreData) {
        this.coreData = coreData!=null?coreData:new DataWorksInfo();
    }

    /**
     * Used by the JSON mapper to get an instance before it reads any keys.
     */
    public BaseWorksInfoShowBean() {
        this(null);
    }


    public String getInvitedWorksId() {
        return coreData.invitedWorksId;
    }

    public void setInvitedWorksId(String invitedWorksId) {
        coreData.invitedWorksId = invitedWorksId;
    }

    public void setInvitedWorksInfo(BaseWorksInfoShowBean invitedWorksInfo) {
        // Stores the other bean's underlying record, not the bean, and a null bean clears the
        // link. Later setter calls on that bean change the same record that this link points to.
        coreData.invitedWorksInfo = invitedWorksInfo == null ? null : invitedWorksInfo.coreData;
    }

    /**
     * 子类型
     */
    public int getSubWorkType() {
        return coreData.subWorkType;
    }

    public void setSubWorkType(int subWorkType) {
        coreData.subWorkType = subWorkType;
    }

    public String getWorksId() {
        return coreData.worksId;
    }

    public long getWorksDuration() {
        // Reads the duration field, whose name does not match this getter.
        return coreData.duration;
    }

    public void setWorksId(String worksId) {
        coreData.worksId = worksId;
    }

    public String getWorksName() {
        return coreData.worksName;
    }

    public void setWorksName(String worksName) {
        coreData.worksName = worksName;
    }

    public String getScore() {
        return coreData.score;
    }

    public void setScore(String score) {
        coreData.score = score;
    }

    public String getGrade() {
        return coreData.grade;
    }

    public void setGrade(String grade) {
        coreData.grade = grade;
    }

    public String getWorksUrl() {
        return coreData.worksUrl;
    }

    public void setOnline(int online) {
        coreData.online = online;
    }

    public int getOnline() {
        return coreData.online;
    }

    public void setWorksUrl(String worksUrl) {
        coreData.worksUrl = worksUrl;
    }

    public int getCpAuditStatus() {
        return coreData.cpAuditStatus;
    }

    public void setCpAuditStatus(int cpAuditStatus) {
        coreData.cpAuditStatus = cpAuditStatus;
    }

    /**
     * Returns the nested DataSongInfo itself, so changes to it alter coreData.
     */
    public DataSongInfo getData() {
        return coreData.data;
    }

    public void setData(DataSongInfo data) {
        coreData.data = data;
    }

    public long getRecordStamp() {
        return coreData.recordStamp;
    }

    public void setRecordStamp(long recordStamp) {
        coreData.recordStamp = recordStamp;
    }

    public int getPlayCount() {
        return coreData.playCount;
    }

    public void setPlayCount(int playCount) {
        coreData.playCount = playCount;
    }

    public String getPoster(){
        // Returns "" instead of null when there is no song data. Otherwise the value comes from
        // DataSongInfo.getPoster.
        return (coreData.data != null) ? coreData.data.getPoster() : "";
    }

    public String getOwnerId() {
        return coreData.ownerId;
    }

    public void setOwnerId(String ownerId) {
        coreData.ownerId = ownerId;
    }

    public String getOwnerIcon() {
        return coreData.ownerIcon;
    }

    public void setOwnerIcon(String ownerIcon) {
        coreData.ownerIcon = ownerIcon;
    }

    public String getOwnerName() {
        return coreData.ownerName;
    }

    public void setOwnerName(String ownerName) {
        coreData.ownerName = ownerName;
    }

    public int getAuditStatus() {
        return coreData.auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        coreData.auditStatus = auditStatus;
    }

    public int getInviteStatus() {
        return coreData.inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        coreData.inviteStatus = inviteStatus;
    }

    public int getJoinType() {
        return coreData.joinType;
    }

    public void setJoinType(int joinType) {
        coreData.joinType = joinType;
    }

    public int getShareCount() {
        return coreData.shareCount;
    }

    public void setShareCount(int shareCount) {
        coreData.shareCount = shareCount;
    }

    public Integer getJoinCount() {
        // This is an Integer rather than an int, so it can be null. Unboxing a null result into an
        // int would throw a NullPointerException.
        return coreData.joinCount;
    }

    public void setJoinCount(Integer joinCount) {
        coreData.joinCount = joinCount;
    }

    public String getCpUserId() {
        return coreData.cpUserId;
    }

    public void setCpUserId(String cpUserId) {
        coreData.cpUserId = cpUserId;
    }

    public String getInviterName() {
        return coreData.inviterName;
    }

    public void setInviterName(String inviterName) {
        coreData.inviterName = inviterName;
    }

    public String getInviterIcon() {
        return coreData.inviterIcon;
    }

    public void setInviterIcon(String inviterIcon) {
        coreData.inviterIcon = inviterIcon;
    }

    public String getResourceId() {
        return coreData.resourceId;
    }

    public void setResourceId(String resourceId) {
        coreData.resourceId = resourceId;
    }

    public String getWorksMode() {
        return coreData.worksMode;
    }

    public void setWorksMode(String worksMode) {
        coreData.worksMode = worksMode;
    }

    public int getPermission() {
        return coreData.permission;
    }

    public void setPermission(int permission) {
        coreData.permission = permission;
    }

    public int getWorksType() {
        return coreData.worksType;
    }

    public void setWorksType(int worksType) {
        coreData.worksType = worksType;
    }

    public String getLyricsType() {
        return coreData.lyricsType;
    }

    public void setLyricsType(String lyricsType) {
        coreData.lyricsType = lyricsType;
    }

    public String getContentType() {
        return coreData.contentType;
    }

    public void setContentType(String contentType) {
        coreData.contentType = contentType;
    }

    public LogInfo getLogInfo() {
        return coreData.logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        coreData.logInfo = logInfo;
    }

    @Override
    public String toString() {
        // Reads coreData directly, so it assumes coreData is not null. The data entry uses
        // DataSongInfo's own toString, and fields such as ownerName and online are left out.
        return "BaseWorksInfoShowBean{" +
                "data=" + coreData.data +
                ", ownerId='" + coreData.ownerId + '\'' +
                ", userId='" + coreData.userId + '\'' +
                ", worksId='" + coreData.worksId + '\'' +
                ", cpUserId='" + coreData.cpUserId + '\'' +
                ", worksMode='" + coreData.worksMode + '\'' +
                ", lyricsType='" + coreData.lyricsType + '\'' +
                ", worksType=" + coreData.worksType + '\'' +
                ", subWorkType=" + coreData.subWorkType + '\'' +
                ", joinType=" + coreData.joinType +
                ", worksName='" + coreData.worksName + '\'' +
                ", playCount='" + coreData.playCount + '\'' +
                ", score='" + coreData.score + '\'' +
                ", grade='" + coreData.grade + '\'' +
                ", worksUrl='" + coreData.worksUrl + '\'' +
                ", resourceId='" + coreData.resourceId + '\'' +
                ", inviteStatus='" + coreData.inviteStatus + '\'' +
                ", recordStamp='" + coreData.recordStamp + '\'' +
                ", businessCode='" + coreData.businessCode + '\'' +
                '}';
    }

    public String getRecordId() {
        return coreData.recordId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the fields one by one, so at this point the copy's coreData is the
        // same object as this bean's.
        BaseWorksInfoShowBean infoShowBean = (BaseWorksInfoShowBean) super.clone();
        // This tests the copy, which still holds this bean's reference. When that reference is not
        // null, the copy receives the result of DataWorksInfo.clone, and any
        // CloneNotSupportedException from that call propagates.
        if ((infoShowBean.getCoreData() != null)){
            infoShowBean.coreData = (DataWorksInfo) coreData.clone();
        }
        return infoShowBean;
    }
    public void setRecordId(String recordId) {
        coreData.recordId = recordId;
    }

    public String getUserId() {
        return coreData.userId;
    }

    public void setUserId(String userId) {
        coreData.userId = userId;
    }

    public String getCpWorksId() {
        return coreData.cpWorksId;
    }

    public void setCpWorksId(String cpWorksId) {
        coreData.cpWorksId = cpWorksId;
    }

    public long getCpRecordStamp() {
        return coreData.cpRecordStamp;
    }

    public void setCpRecordStamp(long cpRecordStamp) {
        coreData.cpRecordStamp = cpRecordStamp;
    }

    public String getCpUserIcon() {
        return coreData.cpUserIcon;
    }

    public void setCpUserIcon(String cpUserIcon) {
        coreData.cpUserIcon = cpUserIcon;
    }

    public String getCpUserName() {
        return coreData.cpUserName;
    }

    public void setCpUserName(String cpUserName) {
        coreData.cpUserName = cpUserName;
    }

    public String getBusinessCode() {
        return coreData.businessCode;
    }

    public void setBusinessCode(String businessCode) {
        coreData.businessCode = businessCode;
    }

}
