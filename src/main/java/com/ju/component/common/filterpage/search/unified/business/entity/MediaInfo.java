/*
 * Holds one record's data as plain mutable fields, each with a getter and setter, with no
 * validation or derived values. Text and nested values stay null and numeric fields stay 0 until
 * set. The JSON mapper relies on the public no-argument constructor and on the setters and getters
 * to fill and read every property. toString builds a readable text dump of most of the fields.
 */
package com.ju.component.common.filterpage.search.unified.business.entity;

import com.ju.sysonline.homepage.entity.DataAppInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java serialization computes one
 * from the class shape, and adding or removing a field changes it.
 */
public class MediaInfo implements Serializable {

    /**
     * 媒资id
     */
    private String mediaId;


    /**
     * 媒资名称
     */
    private String mediaName;


    /**
     * 媒资主标题
     */
    private String mediaTitle;

    /**
     * 媒资副标题
     */
    private String mediaSubTitle;

    /**
     * 媒资海报
     */
    private String poster;

    /**
     * 媒资海报
     */
    private String appPoster;

    /**
     * 口号
     */
    private String slogan;

    /**
     * 是否为新
     */
    private int isNew;


    /**
     * 是否收费
     */
    private int isFee;

    /**
     * 三方媒资Id
     */
    private String thirdMediaId;

    /**
     * Stored as an int, like the other flag and type fields here. An unset value and a real 0 sent
     * in JSON both read as 0 and cannot be told apart.
     */
    private int appType;

    private String mark;


    private String jumpParams;


    private String packageName;

    private String versionCode;

    private String objChildType;

    private String rate;

    private String total;

    private String current;

    private int isClip;

    private int isBuy;

    /**
     * 是否为点播付费剧
     */
    private int isPointFee;

    private String venderId;


    /**
     * 三方媒资信息
     */
    private ThirdLoadInfo thirdDownloadUrl;

    /**
     * Kept as text, unlike the int flags around it, so a JSON number arrives here as its text,
     * such as "1", and is omitted from serialized output when null.
     */
    private String isLive;


    private String programName;

    private String startTime;

    private String endTime;

    private String finalDownloadCount;

    private String size;

    /**
     * Null when the JSON had no array under this key or held a non-array value there; after
     * parsing, individual elements may be null.
     */
    private List<String> categoryName;

    private String marketPrice;

    private String price;

    private String paymentType;

    private String doubanRate;

    /**
     * A long where the other numbers are int, so the mapper reads and writes it with the long
     * accessors and large values survive.
     */
    private long timeLength;

    private int categoryId;

    private int isThirdApp;

    private String adPosId;

    private int isTopic;

    private String playParams;

    private int contentType;


    private String srcId;


    /**
     * A float filled by narrowing the parsed double. An unset value is 0.0f, which serialization
     * writes as 0.0.
     */
    private float separatePrice;

    private String parentMediaId;

    /**
     * 垂直海报图
     */
    private String verticalPoster;

    /**
     * 更新文案
     */
    private String updateMark;

    /**
     * 朗读语言
     */
    private String readLanguage;

    private int isFitness;

    private int isZreal;

    /**
     * Nested object handled by the DataAppInfo mapper; it is null when the key is absent or the
     * JSON value is not an object.
     */
    private DataAppInfo appInfo;

    private String typecode;

    /**
     * The mapper creates each instance with this constructor before filling it, so removing it or
     * giving it required arguments stops parsing from compiling.
     */
    public MediaInfo() {
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getAppPoster() {
        return this.appPoster;
    }

    public void setAppPoster(String appPoster) {
        this.appPoster = appPoster;
    }

    /**
     * Returns 0 when the JSON had no timeLength key or its value was null or not numeric.
     */
    public long getTimeLength() {
        return this.timeLength;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public String getDoubanRate() {
        return this.doubanRate;
    }

    public void setDoubanRate(String doubanRate) {
        this.doubanRate = doubanRate;
    }

    public int getIsZreal() {
        return this.isZreal;
    }

    public void setIsZreal(int isZreal) {
        this.isZreal = isZreal;
    }

    public String getMediaName() {
        return this.mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaTitle() {
        return this.mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaSubTitle() {
        return this.mediaSubTitle;
    }

    public void setMediaSubTitle(String mediaSubTitle) {
        this.mediaSubTitle = mediaSubTitle;
    }

    public String getPoster() {
        return this.poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getSlogan() {
        return this.slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getIsNew() {
        return this.isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsFee() {
        return this.isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public String getThirdMediaId() {
        return this.thirdMediaId;
    }

    public void setThirdMediaId(String thirdMediaId) {
        this.thirdMediaId = thirdMediaId;
    }

    public int getAppType() {
        return this.appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getMark() {
        return this.mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getJumpParams() {
        return this.jumpParams;
    }

    public void setJumpParams(String jumpParams) {
        this.jumpParams = jumpParams;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getRate() {
        return this.rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTotal() {
        return this.total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCurrent() {
        return this.current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public int getIsClip() {
        return this.isClip;
    }

    public void setIsClip(int isClip) {
        this.isClip = isClip;
    }

    public int getIsBuy() {
        return this.isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getVenderId() {
        return this.venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    /**
     * Returns null when absent; otherwise it returns the object the ThirdLoadInfo mapper built, by
     * reference, so changes to it affect this record.
     */
    public ThirdLoadInfo getThirdDownloadUrl() {
        return this.thirdDownloadUrl;
    }

    public void setThirdDownloadUrl(ThirdLoadInfo thirdDownloadUrl) {
        this.thirdDownloadUrl = thirdDownloadUrl;
    }

    /**
     * Returns null when the key was missing or JSON null, and text otherwise, so it must be
     * compared as a string rather than as an int flag.
     */
    public String getIsLive() {
        return this.isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getProgramName() {
        return this.programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFinalDownloadCount() {
        return this.finalDownloadCount;
    }

    public void setFinalDownloadCount(String finalDownloadCount) {
        this.finalDownloadCount = finalDownloadCount;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, so callers can change this record's contents through it.
     */
    public List<String> getCategoryName() {
        return this.categoryName;
    }

    /**
     * Stores the given list by reference, not a copy, so later changes made through the caller's
     * reference also show up here.
     */
    public void setCategoryName(List<String> categoryName) {
        this.categoryName = categoryName;
    }

    public String getMarketPrice() {
        return this.marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getObjChildType() {
        return this.objChildType;
    }

    public void setObjChildType(String objChildType) {
        this.objChildType = objChildType;
    }

    public String getAdPosId() {
        return this.adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public int getIsTopic() {
        return this.isTopic;
    }

    public void setIsTopic(int isTopic) {
        this.isTopic = isTopic;
    }

    public String getPlayParams() {
        return this.playParams;
    }

    public void setPlayParams(String playParams) {
        this.playParams = playParams;
    }

    public int getContentType() {
        return this.contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getSrcId() {
        return this.srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public String getParentMediaId() {
        return this.parentMediaId;
    }

    public void setParentMediaId(String parentMediaId) {
        this.parentMediaId = parentMediaId;
    }

    public String getVerticalPoster() {
        return this.verticalPoster;
    }

    public void setVerticalPoster(String verticalPoster) {
        this.verticalPoster = verticalPoster;
    }

    /**
     * Returns the narrowed float, so the exact decimal text the JSON carried cannot be recovered
     * from it.
     */
    public float getSeparatePrice() {
        return this.separatePrice;
    }

    public void setSeparatePrice(float separatePrice) {
        this.separatePrice = separatePrice;
    }

    public String getUpdateMark() {
        return this.updateMark;
    }

    public void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }

    public String getReadLanguage() {
        return this.readLanguage;
    }

    public void setReadLanguage(String readLanguage) {
        this.readLanguage = readLanguage;
    }

    public int getIsPointFee() {
        return this.isPointFee;
    }

    public void setIsPointFee(int isPointFee) {
        this.isPointFee = isPointFee;
    }

    public int getIsFitness() {
        return this.isFitness;
    }

    public void setIsFitness(int isFitness) {
        this.isFitness = isFitness;
    }

    public int getIsThirdApp() {
        return this.isThirdApp;
    }

    public void setIsThirdApp(int isThirdApp) {
        this.isThirdApp = isThirdApp;
    }

    public DataAppInfo getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(DataAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public String getTypecode() {
        return this.typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    /**
     * Produces key:"value" pairs with no separator between them, for example
     * MediaInfo{mediaId:"12"mediaName:"A"...}. Null fields print as null inside the quotes and
     * values are not escaped, so the result is not JSON.
     */
    @Override
    public String toString() {
        StringBuffer builder = new StringBuffer();
        builder.append("MediaInfo{");
        builder.append("mediaId:\"");
        builder.append(mediaId).append("\"");
        builder.append("mediaName:\"");
        builder.append(mediaName).append("\"");
        builder.append("mediaTitle:\"");
        builder.append(mediaTitle).append("\"");
        builder.append("mediaSubTitle:\"");
        builder.append(mediaSubTitle).append("\"");
        builder.append("poster:\"");
        builder.append(poster).append("\"");
        builder.append("appPoster:\"");
        builder.append(appPoster).append("\"");
        builder.append("slogan:\"");
        builder.append(slogan).append("\"");
        builder.append("isNew:\"");
        // Int fields are quoted as well, so an unset flag gives isNew:"0".
        builder.append(isNew).append("\"");
        builder.append("isFee:\"");
        builder.append(isFee).append("\"");
        builder.append("thirdMediaId:\"");
        builder.append(thirdMediaId).append("\"");
        builder.append("appType:\"");
        builder.append(appType).append("\"");
        builder.append("mark:\"");
        builder.append(mark).append("\"");
        builder.append("jumpParams:\"");
        builder.append(jumpParams).append("\"");
        builder.append("packageName:\"");
        builder.append(packageName).append("\"");
        builder.append("versionCode:\"");
        builder.append(versionCode).append("\"");
        builder.append("objChildType:\"");
        builder.append(objChildType).append("\"");
        builder.append("rate:\"");
        builder.append(rate).append("\"");
        builder.append("total:\"");
        builder.append(total).append("\"");
        builder.append("current:\"");
        builder.append(current).append("\"");
        builder.append("isClip:\"");
        builder.append(isClip).append("\"");
        builder.append("isBuy:\"");
        builder.append(isBuy).append("\"");
        builder.append("isPointFee:\"");
        builder.append(isPointFee).append("\"");
        builder.append("venderId:\"");
        builder.append(venderId).append("\"");
        builder.append("thirdDownloadUrl:\"");
        // Appends the nested object's own toString result, or null when unset.
        builder.append(thirdDownloadUrl).append("\"");
        builder.append("isLive:\"");
        builder.append(isLive).append("\"");
        builder.append("programName:\"");
        builder.append(programName).append("\"");
        builder.append("startTime:\"");
        builder.append(startTime).append("\"");
        builder.append("endTime:\"");
        builder.append(endTime).append("\"");
        builder.append("finalDownloadCount:\"");
        builder.append(finalDownloadCount).append("\"");
        builder.append("size:\"");
        builder.append(size).append("\"");
        builder.append("categoryName:\"");
        // With the ArrayList the mapper builds, this prints inside the quotes as [a, b].
        builder.append(categoryName).append("\"");
        builder.append("marketPrice:\"");
        builder.append(marketPrice).append("\"");
        builder.append("price:\"");
        builder.append(price).append("\"");
        builder.append("paymentType:\"");
        builder.append(paymentType).append("\"");
        builder.append("doubanRate:\"");
        builder.append(doubanRate).append("\"");
        builder.append("timeLength:\"");
        builder.append(timeLength).append("\"");
        builder.append("categoryId:\"");
        builder.append(categoryId).append("\"");
        builder.append("adPosId:\"");
        builder.append(adPosId).append("\"");
        builder.append("isTopic:\"");
        builder.append(isTopic).append("\"");
        builder.append("playParams:\"");
        builder.append(playParams).append("\"");
        builder.append("contentType:\"");
        builder.append(contentType).append("\"");
        builder.append("srcId:\"");
        builder.append(srcId).append("\"");
        builder.append("separatePrice:\"");
        // A float prints in Java form, so 12.5f gives 12.5 and an unset value gives 0.0.
        builder.append(separatePrice).append("\"");
        builder.append("parentMediaId:\"");
        builder.append(parentMediaId).append("\"");
        builder.append("verticalPoster:\"");
        builder.append(verticalPoster).append("\"");
        builder.append("readLanguage:\"");
        builder.append(readLanguage).append("\"");
        // Only the fields appended above appear. updateMark, isFitness, isZreal, isThirdApp,
        // appInfo and typecode are not included, so changes to them do not show in this text.
        builder.append("}");
        return builder.toString();
    }


}
