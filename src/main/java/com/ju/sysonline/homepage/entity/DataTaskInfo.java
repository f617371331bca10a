/*
 * Holds one task entry with its status, reward texts, pictures, grid position and target. It can
 * pass between Android components as a Parcelable or be written with Java serialization. Most
 * fields are private with plain getters and setters, while action, freqencyType, mobileOSType and
 * startupUrlList are public and read or written directly by the JSON mapper. The TASK_ constants
 * carry the same 0, 1 and 2 codes that the Status field comment describes. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because a Parcel stores values
 * without names.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataTaskInfo implements Serializable, Parcelable {
    /**
     * Set explicitly, so serialized forms stay readable after class changes that the JVM would
     * otherwise treat as a new class version.
     */
    private static final long serialVersionUID = 7665672092235910291L;

    //获取
    public static final int TASK_GET = 1;
    //待领取
    public static final int TASK_TODO = 0;
    //已领取
    public static final int TASK_RECEIVED = 2;

    public static final int TASK_SOURCE_HIVIP = 0;
    public static final int TASK_SOURCE_CSS = 1;

    //任务状态 0：待完成 1：已完成待领取 2：已领取
    private int Status;

    /**
     * Public and without accessors; the JSON mapper and the Parcel methods read and write it
     * directly, and it stays null when the JSON omits the key.
     */
    public String action;

    /**
     * Parsed by its own mapper and carried in a Parcel with writeParcelable, so DataStartupUrlList
     * must itself be Parcelable; it is null when absent from the JSON.
     */
    public DataStartupUrlList startupUrlList;
    //是否大图推广
    private int bigPicture;

    //外部来源
    private int externalSource;

    //任务完成次数
    private int finishCount;

    //任务完成日期
    private String finishDate;

    //频率执行类型
    public int freqencyType;

    //频率
    private int frequency;

    /**
     * Kept apart from the public freqencyType; JSON and the Parcel each carry both ints, and
     * neither is derived from the other.
     */
    private int frequencyType;

    //会员等级限制
    private String levelLimitation;

    /**
     * Public string set straight from the "mobileOSType" key; it is null when that key is missing.
     */
    public String mobileOSType;

    //图片
    private String picture;

    //图片md5
    private String pictureMd5;

    //显示所在列
    private int positionColumn;

    //显示所在行
    private int positionRow;

    //弹窗提示图片
    private String promptMsgPic;

    //弹窗提示图片md5
    private String promptMsgPicMd5;

    //领取状态 0：未完成 1:待领取 2：已领取
    private int receiveStatus;

    //领取状态对应名称
    private String receiveStatusDesc;

    //奖励描述
    private String rewardDesc;

    /**
     * Kept as a string, so a numeric JSON value arrives as its text: 5 becomes "5", and callers
     * must parse it if they need a number.
     */
    private String rewardNum;

    //奖励类型名称
    private String rewardTypeDesc;

    //目标地址
    private String targetUrl;

    //任务描述
    private String taskDesc;

    //任务名称
    private String taskName;

    //累计奖励描述
    private String totalRewardDesc;

    //类型
    private int type;

    //任务中心任务ID
    private int vipTaskId;

    //==========Parcelable Begin===========
    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the wire format, and the Parcel constructor reads in exactly this
        // order. Adding, removing or moving a line here needs the same change there, or every
        // later value lands in the wrong field.
        dest.writeInt(this.vipTaskId);
        dest.writeInt(this.type);
        dest.writeString(this.taskName);
        dest.writeString(this.taskDesc);
        dest.writeString(this.levelLimitation);
        dest.writeInt(this.frequency);
        dest.writeInt(this.frequencyType);
        dest.writeString(this.targetUrl);
        dest.writeString(this.rewardDesc);
        dest.writeInt(this.positionRow);
        dest.writeInt(this.positionColumn);
        dest.writeString(this.picture);
        dest.writeString(this.pictureMd5);
        dest.writeInt(this.finishCount);
        dest.writeInt(this.Status);
        dest.writeString(this.finishDate);
        dest.writeString(this.totalRewardDesc);
        dest.writeString(this.rewardTypeDesc);
        dest.writeString(this.rewardNum);
        dest.writeString(this.promptMsgPic);
        dest.writeString(this.promptMsgPicMd5);
        dest.writeInt(this.bigPicture);
        dest.writeInt(this.externalSource);
        dest.writeInt(this.receiveStatus);
        dest.writeString(this.receiveStatusDesc);
        dest.writeString(this.action);
        dest.writeInt(this.freqencyType);
        dest.writeString(this.mobileOSType);
        // Written last; the flags are passed on so the nested object is written in the same
        // context.
        dest.writeParcelable(this.startupUrlList, flags);
    }

    /**
     * Needed by the JSON mapper, which creates an empty instance before filling its fields, and by
     * code that builds a task by hand.
     */
    public DataTaskInfo() {
    }

    /**
     * Rebuilds a task by reading values in the order writeToParcel wrote them: vipTaskId and type
     * are the first two ints, followed by the taskName and taskDesc strings, and so on to the end.
     */
    protected DataTaskInfo(Parcel in) {
        this.vipTaskId = in.readInt();
        this.type = in.readInt();
        this.taskName = in.readString();
        this.taskDesc = in.readString();
        this.levelLimitation = in.readString();
        this.frequency = in.readInt();
        this.frequencyType = in.readInt();
        this.targetUrl = in.readString();
        this.rewardDesc = in.readString();
        this.positionRow = in.readInt();
        this.positionColumn = in.readInt();
        this.picture = in.readString();
        this.pictureMd5 = in.readString();
        this.finishCount = in.readInt();
        this.Status = in.readInt();
        this.finishDate = in.readString();
        this.totalRewardDesc = in.readString();
        this.rewardTypeDesc = in.readString();
        this.rewardNum = in.readString();
        this.promptMsgPic = in.readString();
        this.promptMsgPicMd5 = in.readString();
        this.bigPicture = in.readInt();
        this.externalSource = in.readInt();
        this.receiveStatus = in.readInt();
        this.receiveStatusDesc = in.readString();
        this.action = in.readString();
        this.freqencyType = in.readInt();
        this.mobileOSType = in.readString();
        // The DataStartupUrlList class loader is passed so that the nested object's creator can be
        // found when unmarshalling.
        this.startupUrlList = in.readParcelable(DataStartupUrlList.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR to unmarshal the class.
     */
    public static final Creator<DataTaskInfo> CREATOR = new Creator<DataTaskInfo>() {
        @Override
        public DataTaskInfo createFromParcel(Parcel source) {
            return new DataTaskInfo(source);
        }

        @Override
        public DataTaskInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a typed array is
            // unmarshalled.
            return new DataTaskInfo[size];
        }
    };
    //===========Parcelable end===========//

    public int getVipTaskId() {
        return vipTaskId;
    }

    public void setVipTaskId(int vipTaskId) {
        this.vipTaskId = vipTaskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getLevelLimitation() {
        return levelLimitation;
    }

    public void setLevelLimitation(String levelLimitation) {
        this.levelLimitation = levelLimitation;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(int frequencyType) {
        this.frequencyType = frequencyType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public int getPositionRow() {
        return positionRow;
    }

    public void setPositionRow(int positionRow) {
        this.positionRow = positionRow;
    }

    public int getPositionColumn() {
        return positionColumn;
    }

    public void setPositionColumn(int positionColumn) {
        this.positionColumn = positionColumn;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPictureMd5() {
        return pictureMd5;
    }

    public void setPictureMd5(String pictureMd5) {
        this.pictureMd5 = pictureMd5;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    /**
     * Backed by the capitalised Status field, which matches the "Status" JSON key; the setter
     * needs no this because the parameter differs only in case.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getTotalRewardDesc() {
        return totalRewardDesc;
    }

    public void setTotalRewardDesc(String totalRewardDesc) {
        this.totalRewardDesc = totalRewardDesc;
    }

    public String getRewardTypeDesc() {
        return rewardTypeDesc;
    }

    public void setRewardTypeDesc(String rewardTypeDesc) {
        this.rewardTypeDesc = rewardTypeDesc;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getPromptMsgPic() {
        return promptMsgPic;
    }

    public void setPromptMsgPic(String promptMsgPic) {
        this.promptMsgPic = promptMsgPic;
    }

    public String getPromptMsgPicMd5() {
        return promptMsgPicMd5;
    }

    public void setPromptMsgPicMd5(String promptMsgPicMd5) {
        this.promptMsgPicMd5 = promptMsgPicMd5;
    }

    /**
     * An int rather than a boolean, so any nonzero value from the JSON or a Parcel is kept as it
     * is.
     */
    public int getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(int bigPicture) {
        this.bigPicture = bigPicture;
    }

    public int getExternalSource() {
        return externalSource;
    }

    public void setExternalSource(int externalSource) {
        this.externalSource = externalSource;
    }

    /**
     * Holds the int exactly as received; nothing here checks it against the 0 to 2 range given in
     * the field comment.
     */
    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getReceiveStatusDesc() {
        return receiveStatusDesc;
    }

    public void setReceiveStatusDesc(String receiveStatusDesc) {
        this.receiveStatusDesc = receiveStatusDesc;
    }
}
