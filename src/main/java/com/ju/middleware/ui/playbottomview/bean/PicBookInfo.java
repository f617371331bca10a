/*
 * Holds one picture book's description as read from JSON by its LoganSquare mapper: flags, counts,
 * language and age data, detail entries and a free-period window. Every field has a plain getter
 * and setter with no checks. Because the class is Serializable, the whole bean, lists included,
 * can be passed as one object.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description : 绘本信息
 */
public class PicBookInfo implements Serializable {

    /**
     * Integer flag; the mapper reads it with getValueAsInt, so a null or non-numeric JSON value
     * becomes 0.
     */
    private int isFee;
    private String language;//绘本教学语言
    private String ageRange;//绘本适合年龄
    /**
     * Null when the JSON held no array under languageList, and empty when it held []; the same
     * holds for ageList, details and auth_vipids.
     */
    private List<String> languageList;
    private List<String> ageList;
    private int total;//绘本总页数
    private int suppertTest;//是否支持文本模式
    private String playParam;
    private int venderId;
    /**
     * Filled by the shared BookDetail mapper, one entry per JSON array element.
     */
    private List<BookDetail> details;
    private String pagePic;//封面图
    private String readLanguage;//教学语言
    private String text;//文本
    private int isLimitFree;
    /**
     * Stored as a long and written back under the same key, so its value round-trips through the
     * mapper unchanged.
     */
    private long limitFreeStartTime;
    private long limitFreeEndTime;
    /**
     * Unlike auth_vipids, this is a single string read with getValueAsString; the two are filled
     * from different JSON keys and neither is derived from the other.
     */
    private String vipIds;
    /**
     * May hold null entries, one for each JSON null in the array, and those entries are dropped
     * when the bean is serialized.
     */
    private List<Long> auth_vipids;

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSuppertTest() {
        return suppertTest;
    }

    public void setSuppertTest(int suppertTest) {
        this.suppertTest = suppertTest;
    }

    public String getPlayParam() {
        return playParam;
    }

    public void setPlayParam(String playParam) {
        this.playParam = playParam;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public List<BookDetail> getDetails() {
        return details;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * this bean.
     */
    public void setDetails(List<BookDetail> details) {
        this.details = details;
    }

    public String getPagePic() {
        return pagePic;
    }

    public void setPagePic(String pagePic) {
        this.pagePic = pagePic;
    }

    public List<String> getLanguageList() {
        return languageList;
    }

    public void setLanguageList(List<String> languageList) {
        this.languageList = languageList;
    }

    public List<String> getAgeList() {
        return ageList;
    }

    public void setAgeList(List<String> ageList) {
        this.ageList = ageList;
    }

    public String getReadLanguage() {
        return readLanguage;
    }

    public void setReadLanguage(String readLanguage) {
        this.readLanguage = readLanguage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public long getLimitFreeStartTime() {
        return limitFreeStartTime;
    }

    public void setLimitFreeStartTime(long limitFreeStartTime) {
        this.limitFreeStartTime = limitFreeStartTime;
    }

    public long getLimitFreeEndTime() {
        return limitFreeEndTime;
    }

    public void setLimitFreeEndTime(long limitFreeEndTime) {
        this.limitFreeEndTime = limitFreeEndTime;
    }

    public String getVipIds() {
        return vipIds;
    }

    public void setVipIds(String vipIds) {
        this.vipIds = vipIds;
    }

    public List<Long> getAuth_vipids() {
        return auth_vipids;
    }

    public void setAuth_vipids(List<Long> auth_vipids) {
        this.auth_vipids = auth_vipids;
    }

    /**
     * Builds a debug string from every field except text; lists print through their own toString,
     * and a null auth_vipids prints as null.
     */
    @Override
    public String toString() {
        return "PicBookInfo{" +
                "isFee=" + isFee +
                ", language='" + language + '\'' +
                ", ageRange='" + ageRange + '\'' +
                ", languageList=" + languageList +
                ", ageList=" + ageList +
                ", total=" + total +
                ", suppertTest=" + suppertTest +
                ", playParam='" + playParam + '\'' +
                ", venderId=" + venderId +
                ", details=" + details +
                ", pagePic='" + pagePic + '\'' +
                ", readLanguage='" + readLanguage + '\'' +
                ", isLimitFree ='" + isLimitFree + '\'' +
                ", limitFreeStartTime ='" + limitFreeStartTime + '\'' +
                ", limitFreeEndTime ='" + limitFreeEndTime + '\'' +
                ", vipIds ='" + vipIds + '\'' +
                ", auth_vipids ='" + (auth_vipids == null ? "null" : auth_vipids.toString()) + '\'' +
                '}';
    }
}
