/*
 * Holds one audit record that LoganSquare maps from JSON, and that can move between Android
 * components as a Parcelable or through Java serialization. Status supplies the string codes that
 * verify_status starts with, plus a separate set of integer codes. writeToParcel writes every
 * field, and the Parcel constructor, which CREATOR calls, reads them back in the same sequence, so
 * those two lists must stay aligned.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class DataAuditInfo implements  Serializable,Parcelable {


    /**
     * The two groups are not interchangeable: reject is "0" as a string but 2 as an integer, so
     * parsing a string code does not yield the matching V2 value.
     */
    public static class Status {
        public final static String REJECT = "0";
        public final static String PASS = "1";
        public final static String NON_STATUS = "-1";


        public final static int PASS_V2 = 1;
        public final static int REJECT_V2 = 2;
    }

    /**
     * 审核状态
     */
    @JsonField(name = "auditStatus")
    private int auditStatus;
    /**
     * 上线状态
     */
    @JsonField(name = "online")
    private int online;
    @JsonField(name = "id")
    private long id;
    /**
     * 业务Id
     */
    @JsonField(name = "businessId")
    private String businessId;
    /**
     * 资源类型
     */
    @JsonField(name = "resourceType")
    private int resourceType;
    /**
     * 资源id
     */
    @JsonField(name = "resourceId")
    private long resourceId;
    /**
     * 名称
     */
    @JsonField(name = "name")
    private String name;
    /**
     * 修改时间
     */
    @JsonField(name = "modifyTime")
    private long modifyTime;
    /**
     * 操作类型
     */
    @JsonField(name = "actionType")
    private int actionType;
    /**
     * 运营主题类型
     */
    @JsonField(name = "topicType")
    private int topicType;
    @JsonField(name = "editor")
    private String editor;
    /**
     * 证书
     */
    @JsonField(name = "license")
    private String license;
    /**
     * 审核状态
     */
    @JsonField(name = "verify_status")
    private String verify_status = Status.NON_STATUS;

    /**
     * A record built here keeps verify_status at Status.NON_STATUS ("-1") and every numeric field
     * at zero until something sets them.
     */
    public DataAuditInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: int, int, long, String, int,
     * long, String, long, int, int, then three Strings. A read with the wrong type or position
     * shifts every later value, so a new field must go in at the same place here and in
     * writeToParcel. The parcel value replaces the "-1" default of verify_status, including a null
     * if one was written.
     */
    protected DataAuditInfo(Parcel in) {
        auditStatus = in.readInt();
        online = in.readInt();
        id = in.readLong();
        businessId = in.readString();
        resourceType = in.readInt();
        resourceId = in.readLong();
        name = in.readString();
        modifyTime = in.readLong();
        actionType = in.readInt();
        topicType = in.readInt();
        editor = in.readString();
        license = in.readString();
        verify_status = in.readString();
    }

    public String getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(String verify_status) {
        this.verify_status = verify_status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public long getResourceId() {
        return resourceId;
    }



    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * An unset record returns 0, which matches neither PASS_V2 (1) nor REJECT_V2 (2).
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public String toString() {
        // Dumps all thirteen fields, including online, which has no accessor here; string fields
        // appear in single quotes, and a null prints as null.
        return "DataAuditInfo{" +
                "auditStatus=" + auditStatus +
                ", online=" + online +
                ", id=" + id +
                ", businessId='" + businessId + '\'' +
                ", resourceType=" + resourceType +
                ", resourceId=" + resourceId +
                ", name='" + name + '\'' +
                ", modifyTime=" + modifyTime +
                ", actionType=" + actionType +
                ", topicType=" + topicType +
                ", editor='" + editor + '\'' +
                ", license='" + license + '\'' +
                ", verify_status='" + verify_status + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format that the Parcel constructor reads.
        dest.writeInt(auditStatus);
        dest.writeInt(online);
        dest.writeLong(id);
        dest.writeString(businessId);
        dest.writeInt(resourceType);
        dest.writeLong(resourceId);
        dest.writeString(name);
        dest.writeLong(modifyTime);
        dest.writeInt(actionType);
        dest.writeInt(topicType);
        dest.writeString(editor);
        dest.writeString(license);
        dest.writeString(verify_status);
    }

    /**
     * Android finds this static field to rebuild records from a parcel; newArray only allocates an
     * array of nulls for the framework to fill.
     */
    public static final Creator<DataAuditInfo> CREATOR = new Creator<DataAuditInfo>() {
        @Override
        public DataAuditInfo createFromParcel(Parcel in) {
            return new DataAuditInfo(in);
        }

        @Override
        public DataAuditInfo[] newArray(int size) {
            return new DataAuditInfo[size];
        }
    };


}
