/*
 * Holds a flat record of user login, level and experience values, membership, activity, category,
 * product and coupon details, with plain getters and setters and no logic linking one field to
 * another. The JSON mapper fills it through those setters and the public isCategory field,
 * starting from the no-arg constructor. As a Parcelable it can be passed between Android
 * components. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, an order that differs from the declaration order. It is also Serializable for standard
 * Java serialization.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Every field is a primitive, String or String array, so default Java serialization covers all of
 * them without custom code. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding or removing fields changes it.
 */
public class DataUserInfo implements Serializable,Parcelable {

    private int loginStatus; // 登录状态
    /**
     * No JSON key maps to isOffline, so after parsing it stays false. Only setOffline, a Parcel
     * read or Java deserialization change it.
     */
    private boolean isOffline=false;// 是否离线

    private String iconUrl;//图标地址
    private String iconUrlMD5;//图标md5
    private String userDisplayName;//会员名
    private String currentLevel;//当前等级名称
    private String nextLevel;//下一等级名称
    private int expValue;//拥有积分
    private int upgradeExp;//晋升所需积分
    private String experience;//积分信息
    /**
     * Uses the C-style array declarator, so the type is String[]. It may be null, empty or hold
     * null entries, and the Parcel path carries all three.
     */
    private String vips[];//权限信息
    private int background;//背景颜色代码
    private String memberName;//会员名称
    private String memberDesc;//会员描述
    private String medalIconUrl;//会员徽章地址
    private String medalIconMD5;//徽章MD5
    private String invalidDate;//有效期
    private String tileBackground;//背景图片地址
    /**
     * Has no getter or setter, so within this class it only gets a value from a Parcel or Java
     * deserialization. toString prints it and writeToParcel carries it.
     */
    private String tileBackgroundMD5;//背景图片地址MD5
    private String ticketDesc;//优惠券内容
    private int activityType;//活动卡类型
    private String activityName;//活动卡名称
    private String activityCode;//活动卡编码
    private String activityInsCode;//活动实例卡编码
    private String startVipLevel;//会员等级编码
    private String startVipLevelName;//会员等级名称
    private int bornToday;
    private String productSaleDetailsID;//销售单ID
    private String productID;//销售产品ID
    private String startAppUrl;//产品小程序页面路径
    private String productName;//产品名称
    /**
     * isCategory and online are public and also have accessors. The mapper writes isCategory
     * directly and online through setonline.
     */
    public boolean isCategory;
    public boolean online;//是否上线
    private String categoryId;//分类ID
    private String categoryName;//分类名称
    private String price;//价格
    private String categoryPic;//分类图片
    private String categoryPicMd5;//分类图片MD5
    private String categoryDesc;//分类描述
    private int openFlag;//是否开启
    private int showType;//是否显示按钮
    private String vipLevel;//会员等级
    private int drawedFlag;//领取状态
    private String rightsLevelUrl;//会员权益图片详情URL
    private String bgUrl;//背景图片
    private int stockStateCode;//库存状态
    private String currentStock;//当前库存量
    private String benifitPicUrl;//活动产品权益图片
    private String productHighLightedFeature;//产品亮点特性文本
    private String levelLimitation;//等级限制ID
    private String levelLimitationName;//等级限制名称
    private String points;//活动产品积分明细
    private String posterPicUrl;//海报图片详情URL
    private String title;//标题
    private String contact;//联系方式
    private String taskId;//任务ID
    private int couponType;//优惠券类型
    /**
     * Starts at -1 rather than 0, so an object built with the no-arg constructor and never given a
     * pointValue reports -1. The Parcel constructor overwrites it because field initializers run
     * before the constructor body.
     */
    private int pointValue = -1;
    private int settingType;//设置类型
    private int expDod;//当前等级经验值
    private String thirdPlatformUserId;//第三方用户id

    /**
     * Leaves every field at its declared default: null strings and array, 0 ints, false booleans
     * and -1 for pointValue.
     */
    public DataUserInfo() {
    }

    /**
     * Rebuilds an object by reading each value in the exact sequence writeToParcel wrote it.
     * Parcel data carries no field names, so a read of the wrong type or position shifts every
     * later value. Any field added to writeToParcel needs a matching read at the same position
     * here.
     */
    protected DataUserInfo(Parcel in) {
        loginStatus = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        isOffline = in.readByte() != 0;
        iconUrl = in.readString();
        iconUrlMD5 = in.readString();
        userDisplayName = in.readString();
        currentLevel = in.readString();
        nextLevel = in.readString();
        expValue = in.readInt();
        upgradeExp = in.readInt();
        // expDod, currentLevelExp, nextLevelExp and pointValue are read right after upgradeExp,
        // though declared elsewhere in the class, because that is where writeToParcel puts them.
        expDod = in.readInt();
        currentLevelExp = in.readInt();
        nextLevelExp = in.readInt();
        pointValue = in.readInt();
        experience = in.readString();
        // createStringArray returns null when writeStringArray was given null, so a null vips
        // comes back as null, not as an empty array.
        vips = in.createStringArray();
        background = in.readInt();
        memberName = in.readString();
        memberDesc = in.readString();
        medalIconUrl = in.readString();
        medalIconMD5 = in.readString();
        invalidDate = in.readString();
        tileBackground = in.readString();
        tileBackgroundMD5 = in.readString();
        ticketDesc = in.readString();
        activityType = in.readInt();
        activityName = in.readString();
        activityCode = in.readString();
        activityInsCode = in.readString();
        startVipLevel = in.readString();
        startVipLevelName = in.readString();
        bornToday = in.readInt();
        isCategory = in.readByte() != 0;
        online = in.readByte() != 0;
        productSaleDetailsID = in.readString();
        productID = in.readString();
        startAppUrl = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        categoryPic = in.readString();
        categoryPicMd5 = in.readString();
        categoryDesc = in.readString();
        price = in.readString();
        openFlag = in.readInt();
        showType = in.readInt();
        vipLevel = in.readString();
        drawedFlag = in.readInt();
        rightsLevelUrl = in.readString();
        benifitPicUrl = in.readString();
        bgUrl = in.readString();
        posterPicUrl = in.readString();
        stockStateCode = in.readInt();
        currentStock = in.readString();
        productHighLightedFeature = in.readString();
        levelLimitation = in.readString();
        levelLimitationName = in.readString();
        points = in.readString();
        title = in.readString();
        productName = in.readString();
        taskId = in.readString();
        couponType = in.readInt();
        contact = in.readString();
        settingType = in.readInt();
        // Read last, matching its place as the final write in writeToParcel.
        thirdPlatformUserId = in.readString();
    }

    public String getThirdPlatformUserId() {
        return thirdPlatformUserId;
    }

    public void setThirdPlatformUserId(String thirdPlatformUserId) {
        this.thirdPlatformUserId = thirdPlatformUserId;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<DataUserInfo> CREATOR = new Creator<DataUserInfo>() {
        @Override
        public DataUserInfo createFromParcel(Parcel in) {
            return new DataUserInfo(in);
        }

        @Override
        public DataUserInfo[] newArray(int size) {
            return new DataUserInfo[size];
        }
    };

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrlMD5() {
        return iconUrlMD5;
    }

    public void setIconUrlMD5(String iconUrlMD5) {
        this.iconUrlMD5 = iconUrlMD5;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public int getExpValue() {
        return expValue;
    }

    public void setExpValue(int expValue) {
        this.expValue = expValue;
    }

    public int getUpgradeExp() {
        return upgradeExp;
    }

    public void setUpgradeExp(int upgradeExp) {
        this.upgradeExp = upgradeExp;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String[] getVips() {
        return vips;
    }

    /**
     * Stores the caller's array itself, not a copy, and getVips returns that same reference, so
     * later changes to its elements show in this object.
     */
    public void setVips(String[] vips) {
        this.vips = vips;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberDesc() {
        return memberDesc;
    }

    public void setMemberDesc(String memberDesc) {
        this.memberDesc = memberDesc;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityInsCode() {
        return activityInsCode;
    }

    public void setActivityInsCode(String activityInsCode) {
        this.activityInsCode = activityInsCode;
    }

    public String getStartVipLevel() {
        return startVipLevel;
    }

    public void setStartVipLevel(String startVipLevel) {
        this.startVipLevel = startVipLevel;
    }

    public String getProductSaleDetailsID() {
        return productSaleDetailsID;
    }

    public void setProductSaleDetailsID(String productSaleDetailsID) {
        this.productSaleDetailsID = productSaleDetailsID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getStartAppUrl() {
        return startAppUrl;
    }

    public void setStartAppUrl(String startAppUrl) {
        this.startAppUrl = startAppUrl;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getDrawedFlag() {
        return drawedFlag;
    }

    public void setDrawedFlag(int drawedFlag) {
        this.drawedFlag = drawedFlag;
    }

    public String getRightsLevelUrl() {
        return rightsLevelUrl;
    }

    public void setRightsLevelUrl(String rightsLevelUrl) {
        this.rightsLevelUrl = rightsLevelUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public int getStockStateCode() {
        return stockStateCode;
    }

    public void setStockStateCode(int stockStateCode) {
        this.stockStateCode = stockStateCode;
    }

    public String getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }

    public String getProductHighLightedFeature() {
        return productHighLightedFeature;
    }

    public void setProductHighLightedFeature(String productHighLightedFeature) {
        this.productHighLightedFeature = productHighLightedFeature;
    }

    public String getLevelLimitation() {
        return levelLimitation;
    }

    public void setLevelLimitation(String levelLimitation) {
        this.levelLimitation = levelLimitation;
    }

    public String getLevelLimitationName() {
        return levelLimitationName;
    }

    public void setLevelLimitationName(String levelLimitationName) {
        this.levelLimitationName = levelLimitationName;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMedalIconUrl() {
        return medalIconUrl;
    }

    public void setMedalIconUrl(String medalIconUrl) {
        this.medalIconUrl = medalIconUrl;
    }

    public String getMedalIconMD5() {
        return medalIconMD5;
    }

    public void setMedalIconMD5(String medalIconMD5) {
        this.medalIconMD5 = medalIconMD5;
    }

    public String getTileBackground() {
        return tileBackground;
    }

    public void setTileBackground(String tileBackground) {
        this.tileBackground = tileBackground;
    }

    public String getTicketDesc() {
        return ticketDesc;
    }

    public void setTicketDesc(String ticketDesc) {
        this.ticketDesc = ticketDesc;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isCategory() {
        return isCategory;
    }

    /**
     * Writes the same public field that the mapper assigns directly, so either route gives the
     * same state.
     */
    public void setCategory(boolean category) {
        isCategory = category;
    }

    /**
     * The lower-case accessor names are the ones the mapper calls for the online key.
     */
    public boolean isonline() {
        return online;
    }

    public void setonline(boolean online) {
        this.online = online;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryPic() {
        return categoryPic;
    }

    public void setCategoryPic(String categoryPic) {
        this.categoryPic = categoryPic;
    }

    public String getCategoryPicMd5() {
        return categoryPicMd5;
    }

    public void setCategoryPicMd5(String categoryPicMd5) {
        this.categoryPicMd5 = categoryPicMd5;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getStartVipLevelName() {
        return startVipLevelName;
    }

    public void setStartVipLevelName(String startVipLevelName) {
        this.startVipLevelName = startVipLevelName;
    }

    public String getBenifitPicUrl() {
        return benifitPicUrl;
    }

    public void setBenifitPicUrl(String benifitPicUrl) {
        this.benifitPicUrl = benifitPicUrl;
    }

    public String getPosterPicUrl() {
        return posterPicUrl;
    }

    public void setPosterPicUrl(String posterPicUrl) {
        this.posterPicUrl = posterPicUrl;
    }

    public int getBornToday() {
        return bornToday;
    }

    public void setBornToday(int bornToday) {
        this.bornToday = bornToday;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getSettingType() {
        return settingType;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    /**
     * Builds a debug string with string values in single quotes, a null string printed as 'null',
     * and vips through Arrays.toString, which gives null or [a, b]. expDod, currentLevelExp,
     * nextLevelExp, pointValue, price and thirdPlatformUserId are not included.
     */
    @Override
    public String toString() {
        return "DataUserInfo{" +
                "loginStatus=" + loginStatus +
                ", isOffline=" + isOffline +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconUrlMD5='" + iconUrlMD5 + '\'' +
                ", userDisplayName='" + userDisplayName + '\'' +
                ", currentLevel='" + currentLevel + '\'' +
                ", nextLevel='" + nextLevel + '\'' +
                ", expValue=" + expValue +
                ", upgradeExp=" + upgradeExp +
                ", experience='" + experience + '\'' +
                ", vips=" + Arrays.toString(vips) +
                ", background=" + background +
                ", memberName='" + memberName + '\'' +
                ", memberDesc='" + memberDesc + '\'' +
                ", medalIconUrl='" + medalIconUrl + '\'' +
                ", medalIconMD5='" + medalIconMD5 + '\'' +
                ", invalidDate='" + invalidDate + '\'' +
                ", tileBackground='" + tileBackground + '\'' +
                ", tileBackgroundMD5='" + tileBackgroundMD5 + '\'' +
                ", ticketDesc='" + ticketDesc + '\'' +
                ", activityType=" + activityType +
                ", activityName='" + activityName + '\'' +
                ", activityCode='" + activityCode + '\'' +
                ", activityInsCode='" + activityInsCode + '\'' +
                ", startVipLevel='" + startVipLevel + '\'' +
                ", startVipLevelName='" + startVipLevelName + '\'' +
                ", bornToday=" + bornToday +
                ", isCategory=" + isCategory +
                ", online=" + online +
                ", productSaleDetailsID='" + productSaleDetailsID + '\'' +
                ", productID='" + productID + '\'' +
                ", startAppUrl='" + startAppUrl + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryPic='" + categoryPic + '\'' +
                ", categoryPicMd5='" + categoryPicMd5 + '\'' +
                ", categoryDesc='" + categoryDesc + '\'' +
                ", openFlag=" + openFlag +
                ", showType=" + showType +
                ", vipLevel='" + vipLevel + '\'' +
                ", drawedFlag=" + drawedFlag +
                ", rightsLevelUrl='" + rightsLevelUrl + '\'' +
                ", benifitPicUrl='" + benifitPicUrl + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", posterPicUrl='" + posterPicUrl + '\'' +
                ", stockStateCode=" + stockStateCode +
                ", currentStock='" + currentStock + '\'' +
                ", productHighLightedFeature='" + productHighLightedFeature + '\'' +
                ", levelLimitation='" + levelLimitation + '\'' +
                ", levelLimitationName='" + levelLimitationName + '\'' +
                ", points='" + points + '\'' +
                ", title='" + title + '\'' +
                ", productName='" + productName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", couponType=" + couponType +
                ", contact='" + contact + '\'' +
                ", settingType=" + settingType +
                '}';
    }


    public int getExpDod() {
        return expDod;
    }

    public void setExpDod(int expDod) {
        this.expDod = expDod;
    }


    /**
     * These two instance fields are declared below the methods but behave like the rest. They
     * default to 0, are set from the currentLevelExp and nextLevelExp JSON keys, and travel in the
     * Parcel right after expDod.
     */
    private int currentLevelExp;//当前等级下限经验值
    private int nextLevelExp;//下一级别开始经验值
    public int getCurrentLevelExp() {
        return currentLevelExp;
    }

    public void setCurrentLevelExp(int currentLevelExp) {
        this.currentLevelExp = currentLevelExp;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public int getPointValue() {
        return pointValue;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns 0 because the object holds only primitives and strings, with no file descriptors
     * that Parcel would need to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens every field into dest in a fixed order that the Parcel constructor mirrors read for
     * read. Example: loginStatus goes first as an int, then isOffline as one byte, then iconUrl as
     * a string, and the constructor reads int, byte, string in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loginStatus);
        dest.writeByte((byte) (isOffline ? 1 : 0));
        dest.writeString(iconUrl);
        dest.writeString(iconUrlMD5);
        dest.writeString(userDisplayName);
        dest.writeString(currentLevel);
        dest.writeString(nextLevel);
        dest.writeInt(expValue);
        dest.writeInt(upgradeExp);
        dest.writeInt(expDod);
        dest.writeInt(currentLevelExp);
        dest.writeInt(nextLevelExp);
        dest.writeInt(pointValue);
        dest.writeString(experience);
        // writeStringArray writes the length followed by each entry, and writes a length of -1 for
        // a null array, which the reader turns back into null.
        dest.writeStringArray(vips);
        dest.writeInt(background);
        dest.writeString(memberName);
        dest.writeString(memberDesc);
        dest.writeString(medalIconUrl);
        dest.writeString(medalIconMD5);
        dest.writeString(invalidDate);
        dest.writeString(tileBackground);
        dest.writeString(tileBackgroundMD5);
        dest.writeString(ticketDesc);
        dest.writeInt(activityType);
        dest.writeString(activityName);
        dest.writeString(activityCode);
        dest.writeString(activityInsCode);
        dest.writeString(startVipLevel);
        dest.writeString(startVipLevelName);
        dest.writeInt(bornToday);
        // isCategory and online take one byte each and are read back as bytes at the same
        // position.
        dest.writeByte((byte) (isCategory ? 1 : 0));
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(productSaleDetailsID);
        dest.writeString(productID);
        dest.writeString(startAppUrl);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryPic);
        dest.writeString(categoryPicMd5);
        dest.writeString(categoryDesc);
        dest.writeString(price);
        dest.writeInt(openFlag);
        dest.writeInt(showType);
        dest.writeString(vipLevel);
        dest.writeInt(drawedFlag);
        dest.writeString(rightsLevelUrl);
        dest.writeString(benifitPicUrl);
        dest.writeString(bgUrl);
        dest.writeString(posterPicUrl);
        dest.writeInt(stockStateCode);
        dest.writeString(currentStock);
        dest.writeString(productHighLightedFeature);
        dest.writeString(levelLimitation);
        dest.writeString(levelLimitationName);
        dest.writeString(points);
        dest.writeString(title);
        dest.writeString(productName);
        dest.writeString(taskId);
        dest.writeInt(couponType);
        dest.writeString(contact);
        dest.writeInt(settingType);
        // Final write; a field added after it must also be read after thirdPlatformUserId in the
        // Parcel constructor.
        dest.writeString(thirdPlatformUserId);
    }
}
