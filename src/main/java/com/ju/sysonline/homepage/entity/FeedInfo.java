/*
 * Holds one feed entry and moves it in three ways: JSON through its companion mapper, an Android
 * Parcel through writeToParcel and the Parcel constructor, and Java serialization. The no-argument
 * constructor calls reset, so most text fields start as empty strings rather than null.
 * data_source decides how the entry is shown: the value "1" adds a source suffix to the time text
 * and adds praiseNumFromVLog into the praise count.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * description: bean of feeds,
 */
public class FeedInfo implements Serializable, Parcelable {
    public String feedId; //动态id
    public String customerId; //用户id
    public String customerPicUrl;
    public String customerTypeCode;
    public String image; //图片url
    public String nickName; //评论人姓名
    public String feedTime; //时间
    public String feedDesc; //评论内容
    public int praiseFlag;
    public long praiseNum; //点赞数量
    public SingShareData item_attrs; //分享
    public String data_source;// 数据来源， 0 关注圈，1 微博
    /**
     * -1 is the default until a value is set; getPraiseCount clamps it to 0, so an unset count
     * adds nothing.
     */
    public long praiseNumFromVLog = -1;//新的微博点赞数
    public boolean needPraiseAnim = false;

    public String feedDate;

    public String feedYear; //动态日期

    public FeedInfo() {
        // Field initializers have already run when reset is called, so reset only overwrites. It
        // leaves customerPicUrl, data_source, feedDate, feedYear and item_attrs at null.
        reset();
    }

    /**
     * For example, feedTime "10:30" with data_source "1" gives "10:30 来自微博"; any other
     * data_source, null included, returns feedTime unchanged.
     */
    public String getFeedTimeBySource() {
        return sourceVLog()?feedTime + " 来自微博":feedTime;
    }

    public boolean sourceVLog() {
        // TextUtils.equals treats two nulls as equal and one null as unequal, so a null
        // data_source counts as not "1" without a separate null check.
        return TextUtils.equals(data_source,"1");
    }
    public long getPraiseCount() {
        // Worked example: praiseNum 5 with praiseNumFromVLog -1 gives 5, and with 12 gives 17.
        // When data_source is not "1", praiseNumFromVLog is ignored and the result is praiseNum
        // alone.
        return sourceVLog()?(praiseNum+ Math.max(0, praiseNumFromVLog)):praiseNum;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getCustomerTypeCode() {
        return customerTypeCode;
    }

    public void setCustomerTypeCode(String customerTypeCode) {
        this.customerTypeCode = customerTypeCode;
    }


    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFeedTime() {
        return feedTime;
    }

    public void setFeedTime(String feedTime) {
        this.feedTime = feedTime;
    }

    public String getFeedDesc() {
        return feedDesc;
    }

    public void setFeedDesc(String feedDesc) {
        this.feedDesc = feedDesc;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public boolean isNeedPraiseAnim() {
        return needPraiseAnim;
    }

    public void setNeedPraiseAnim(boolean needPraiseAnim) {
        this.needPraiseAnim = needPraiseAnim;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public SingShareData getItem_attrs() {
        return item_attrs;
    }

    public void setItem_attrs(SingShareData item_attrs) {
        this.item_attrs = item_attrs;
    }

    public String getData_source() {
        return data_source;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    /**
     * Clears the display and praise fields to empty or zero and always returns true. The source,
     * share data, picture URL, date fields and praiseNumFromVLog keep their current values.
     */
    public boolean reset() {
        this.feedId = "";          // 动态ID
        this.customerTypeCode = "";
        this.customerId = "";      // 用户ID
        this.image = "";
        this.nickName = "";
        this.feedTime = "";        // 动态时间
        this.feedDesc = "";        // 动态描述
        this.praiseFlag = 0;       // 点赞状态
        this.praiseNum = 0;        // 点赞数
        this.needPraiseAnim = false;
        return true;
    }

    /**
     * 0 tells Parcelable callers that no file descriptors are written.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values in a fixed order, which the Parcel constructor reads back in the same
     * order; adding, removing or reordering a value on one side only shifts every later read.
     * item_attrs goes through SingShareData's own Parcelable code, and the boolean is stored as a
     * byte of 1 or 0.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.feedId);
        dest.writeString(this.customerTypeCode);
        dest.writeString(this.customerId);
        dest.writeString(this.image);
        dest.writeString(this.nickName);
        dest.writeString(this.feedTime);
        dest.writeString(this.feedDesc);
        dest.writeInt(this.praiseFlag);
        dest.writeLong(this.praiseNum);
        dest.writeParcelable(this.item_attrs, flags);
        dest.writeString(this.data_source);
        dest.writeLong(this.praiseNumFromVLog);
        dest.writeString(this.customerPicUrl);
        dest.writeByte(this.needPraiseAnim?(byte) 1:(byte) 0);
        dest.writeString(this.feedDate);
        dest.writeString(this.feedYear);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. It does not call reset, so
     * every field, praiseNumFromVLog included, comes from the parcel.
     */
    protected FeedInfo(Parcel in) {
        this.feedId = in.readString();
        this.customerTypeCode = in.readString();
        this.customerId = in.readString();
        this.image = in.readString();
        this.nickName = in.readString();
        this.feedTime = in.readString();
        this.feedDesc = in.readString();
        this.praiseFlag = in.readInt();
        this.praiseNum = in.readLong();
        // SingShareData's class loader is passed so the nested parcelable can be rebuilt even when
        // the default loader cannot see that class.
        this.item_attrs = in.readParcelable(SingShareData.class.getClassLoader());
        this.data_source = in.readString();
        this.praiseNumFromVLog = in.readLong();
        this.customerPicUrl = in.readString();
        this.needPraiseAnim = in.readByte() != 0;
        this.feedDate = in.readString();
        this.feedYear = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; newArray only allocates,
     * leaving each slot null.
     */
    public static final Creator<FeedInfo> CREATOR = new Creator<FeedInfo>() {
        @Override public FeedInfo createFromParcel(Parcel source) {
            return new FeedInfo(source);
        }

        @Override public FeedInfo[] newArray(int size) {
            return new FeedInfo[size];
        }
    };
}
