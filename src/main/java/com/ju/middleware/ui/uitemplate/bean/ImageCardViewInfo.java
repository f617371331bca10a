/*
 * Holds the title, poster, package name and voice title of an image card for IShowInfo. It also
 * carries three code strings, set afterwards, that isMyApp tests. getSpecialPosterUrl always
 * returns null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * 图片卡片模板化数据信息
 */
public class ImageCardViewInfo implements IShowInfo {

    /**
     * Neither constructor sets it, so it stays 0 unless assigned directly.
     */
    public long versionCode;

    /**
     * 主标题的名称
     */
    public String title;

    /**
     * 海报位数据
     */
    public String posterUrl;

    /**
     * 游戏的包名
     */
    public String packageName;


    //语音显示标题
    private String voiceTitle;

    /**
     * Leaves typeCode, subTypeCode and productCode null, so isMyApp returns false until all three
     * are set.
     */
    public ImageCardViewInfo(String title,
                             String posterUrl,
                             String packageName,
                             String voiceTitle) {
        this.title = title;
        this.posterUrl = posterUrl;
        this.packageName = packageName;
        this.voiceTitle = voiceTitle;
    }

    public ImageCardViewInfo() {

    }
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return voiceTitle;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    private String typeCode;
    private String subTypeCode;
    private String productCode;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getSubTypeCode() {
        return subTypeCode;
    }

    public void setSubTypeCode(String subTypeCode) {
        this.subTypeCode = subTypeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public boolean isMyApp () {
        // All three strings must match exactly. For example, productCode 4, typeCode 4004 and
        // subTypeCode 10 give true. A null or any other value in any one of them gives false,
        // because calling equals on a literal simply returns false for null.
        return "4".equals(getProductCode()) && "4004".equals(getTypeCode()) && "10".equals(getSubTypeCode());
    }

    @Override
    public String toString() {
        return "ImageCardViewInfo{" +
                "typeCode='" + typeCode + '\'' +
                ", subTypeCode='" + subTypeCode + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }

    //第三方UI模板
    private boolean isThird;
    private int isRoundStyle;
}
