/*
 * Holds one work record as public fields that the JSON mapper reads and writes by their @JsonField
 * names, and that Android can move between components through Parcelable. The Parcel constructor
 * and writeToParcel form a pair that must handle the same fields, with the same types, in the same
 * order, since a Parcel is read strictly in sequence. The nested data, logInfo and
 * invitedWorksInfo objects are carried as parcelables, and invitedWorksInfo is of this same class,
 * so both JSON and Parcel handling recurse through it. clone gives a shallow copy.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;

/**
 * 作品信息
 */
@JsonObject
public class DataWorksInfo implements Serializable, Cloneable, Parcelable {
    /**
     * 个人作品
     */
    public static final String PERSONAL_TYPE = "14001";

    /**
     * 合唱作品
     */
    public static final String CHOIR_TYPE = "14009";

    /**
     * 歌曲信息
     */
    @JsonField
    public DataSongInfo data;
    /**
     * 主人用户Id
     */
    @JsonField
    public String ownerId;
    /**
     * 主人头像
     */
    @JsonField
    public String ownerIcon;
    /**
     * 主人姓名
     */
    @JsonField
    public String ownerName;
    /**
     * 作品id
     */
    @JsonField
    public String worksId;
    /**
     * 作品名称
     */
    @JsonField
    public String worksName;
    /**
     * 作品服务地址
     */
    @JsonField
    public String worksUrl;
    /**
     * 作品录制时间戳
     */
    @JsonField
    public long recordStamp;
    /**
     * 作品播放次数
     */
    @JsonField
    public int playCount;

    /**
     * 作品分数
     */
    @JsonField
    public String score;

    /**
     * 作品等级
     */
    @JsonField
    public String grade;
    /**
     * 录音ID
     */
    @JsonField
    public String recordId;

    /**
     * 作品审核状态
     */
    @JsonField
    public int auditStatus;
    /**
     * 作品邀请状态
     */
    @JsonField
    public int inviteStatus;
    /**
     * 合唱方式
     */
    @JsonField
    public int joinType;
    /**
     * 分享次数
     */
    @JsonField
    public int shareCount;
    /**
     * 合唱人数
     */
    @JsonField
    public Integer joinCount;
    /**
     * 合唱用户id
     */
    @JsonField
    public String cpUserId;
    /**
     * 邀请者名字
     */
    @JsonField
    public String inviterName;
    /**
     * 邀请者头像
     */
    @JsonField
    public String inviterIcon;
    /**
     * 作品mode
     */
    @JsonField
    public String worksMode;
    /**
     * 权限字段
     */
    @JsonField
    public int permission;

    /**
     * 作品类型
     */
    @JsonField
    public int worksType = 1;

    /**
     * 业务代码
     */
    @JsonField
    public String businessCode;

    /**
     * 作品子类型
     */
    @JsonField
    public int subWorkType;
    /**
     * 唱词调用类型
     */
    @JsonField
    public String lyricsType;

    /**
     * 内容 type
     */
    @JsonField
    public String contentType = CHOIR_TYPE;

    /**
     * 资源ID
     */
    @JsonField
    public String resourceId;

    /**
     * 作品总时长
     */
    @JsonField
    public long duration;

    /**
     * 录制日志信息
     */
    @JsonField
    public LogInfo logInfo;

    /**
     * 用户ID
     */
    @JsonField
    public String userId;

    /**
     * 合唱作品id
     */
    @JsonField
    public String cpWorksId;

    /**
     * 合唱作品时间戳
     */
    @JsonField
    public long cpRecordStamp;

    /**
     * 合唱作品审核状态
     */
    @JsonField
    public int cpAuditStatus = -1;

    @JsonField
    public String cpUserIcon;

    @JsonField
    public String cpUserName;

    @JsonField
    public String invitedWorksId;

    /**
     * Nested work of the same class; JSON skips it when null, and the Parcel carries it through
     * writeParcelable and readParcelable.
     */
    @JsonField
    public DataWorksInfo invitedWorksInfo;

    @JsonField
    public int venderId;

    @JsonField
    public String provider;

    @JsonField
    public int online;

    /**
     * Used by the JSON mapper's parse, and keeps the field defaults worksType 1, contentType
     * CHOIR_TYPE and cpAuditStatus -1.
     */
    public DataWorksInfo() {
    }

    /**
     * Object.clone makes a shallow copy: data, logInfo and invitedWorksInfo stay shared with the
     * original, so changing a nested object shows in both; since the class implements Cloneable,
     * no exception is thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The field initialisers run first and are then overwritten, so every default is replaced by
     * the parcelled value; any field added here must be added at the same position in
     * writeToParcel.
     */
    protected DataWorksInfo(Parcel in) {
        // A null written by writeParcelable comes back as null; the class loader given must be
        // able to load DataSongInfo.
        data = in.readParcelable(DataSongInfo.class.getClassLoader());
        ownerId = in.readString();
        ownerIcon = in.readString();
        ownerName = in.readString();
        worksId = in.readString();
        worksName = in.readString();
        worksUrl = in.readString();
        recordStamp = in.readLong();
        playCount = in.readInt();
        score = in.readString();
        grade = in.readString();
        recordId = in.readString();
        auditStatus = in.readInt();
        // cpAuditStatus is read straight after auditStatus, matching the order in writeToParcel
        // rather than the order in which the fields are declared.
        cpAuditStatus = in.readInt();
        inviteStatus = in.readInt();
        joinType = in.readInt();
        shareCount = in.readInt();
        // readValue pairs with writeValue, so a null joinCount comes back as null rather than 0.
        joinCount = (Integer) in.readValue(Integer.class.getClassLoader());
        cpUserId = in.readString();
        inviterName = in.readString();
        inviterIcon = in.readString();
        worksMode = in.readString();
        permission = in.readInt();
        worksType = in.readInt();
        businessCode = in.readString();
        subWorkType = in.readInt();
        lyricsType = in.readString();
        contentType = in.readString();
        resourceId = in.readString();
        duration = in.readLong();
        logInfo = in.readParcelable(LogInfo.class.getClassLoader());
        userId = in.readString();
        cpWorksId = in.readString();
        cpRecordStamp = in.readLong();
        cpUserIcon = in.readString();
        cpUserName = in.readString();
        invitedWorksId = in.readString();
        // Recurses into the same constructor through CREATOR for a non-null nested work.
        invitedWorksInfo = in.readParcelable(DataWorksInfo.class.getClassLoader());
        venderId = in.readInt();
        provider = in.readString();
        online = in.readInt();
    }

    /**
     * Android finds this public static CREATOR to rebuild objects from a Parcel; createFromParcel
     * passes to the protected constructor, and newArray gives an array of nulls of the requested
     * size.
     */
    public static final Creator<DataWorksInfo> CREATOR = new Creator<DataWorksInfo>() {
        @Override
        public DataWorksInfo createFromParcel(Parcel in) {
            return new DataWorksInfo(in);
        }

        @Override
        public DataWorksInfo[] newArray(int size) {
            return new DataWorksInfo[size];
        }
    };

    @Override
    public String toString() {
        // Prints only some fields; numeric ones such as playCount are wrapped in single quotes, so
        // 5 shows as playCount='5', and data is printed through its own toString.
        return "DataWorksInfo{" +
                "data=" + data +
                ", ownerId='" + ownerId + '\'' +
                ", userId='" + userId + '\'' +
                ", worksId='" + worksId + '\'' +
                ", cpUserId='" + cpUserId + '\'' +
                ", worksMode='" + worksMode + '\'' +
                ", lyricsType='" + lyricsType + '\'' +
                ", worksType=" + worksType +
                ", subWorkType=" + subWorkType +
                ", joinType=" + joinType +
                ", worksName='" + worksName + '\'' +
                ", playCount='" + playCount + '\'' +
                ", score='" + score + '\'' +
                ", grade='" + grade + '\'' +
                ", worksUrl='" + worksUrl + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", inviteStatus='" + inviteStatus + '\'' +
                ", recordStamp='" + recordStamp + '\'' +
                ", businessCode='" + businessCode + '\'' +
                ", venderId='" + venderId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in exactly the order the Parcel constructor reads them; flags are passed
        // on to the nested parcelables.
        dest.writeParcelable(data, flags);
        dest.writeString(ownerId);
        dest.writeString(ownerIcon);
        dest.writeString(ownerName);
        dest.writeString(worksId);
        dest.writeString(worksName);
        dest.writeString(worksUrl);
        dest.writeLong(recordStamp);
        dest.writeInt(playCount);
        dest.writeString(score);
        dest.writeString(grade);
        dest.writeString(recordId);
        dest.writeInt(auditStatus);
        dest.writeInt(cpAuditStatus);
        dest.writeInt(inviteStatus);
        dest.writeInt(joinType);
        dest.writeInt(shareCount);
        // writeValue is used so that a null joinCount can be written; writeInt takes only a
        // primitive int.
        dest.writeValue(joinCount);
        dest.writeString(cpUserId);
        dest.writeString(inviterName);
        dest.writeString(inviterIcon);
        dest.writeString(worksMode);
        dest.writeInt(permission);
        dest.writeInt(worksType);
        dest.writeString(businessCode);
        dest.writeInt(subWorkType);
        dest.writeString(lyricsType);
        dest.writeString(contentType);
        dest.writeString(resourceId);
        dest.writeLong(duration);
        dest.writeParcelable(logInfo, flags);
        dest.writeString(userId);
        dest.writeString(cpWorksId);
        dest.writeLong(cpRecordStamp);
        dest.writeString(cpUserIcon);
        dest.writeString(cpUserName);
        dest.writeString(invitedWorksId);
        dest.writeParcelable(invitedWorksInfo, flags);
        dest.writeInt(venderId);
        dest.writeString(provider);
        dest.writeInt(online);
    }
}
