/*
 * Carries the current media slot that AbilityManager.getAiAbilityJson serializes with Gson:
 * product code, media id, sport flag and title. toString gives a readable form for logs.
 */
package com.ju.middleware.helper.ability;

public class AiAbilityBean {

    /*
     *  课程 id
     */
    private String productCode;
    /*
     *  视频 id
     */
    private String mediaId;
    /*
     * 是否是运动
     */
    private boolean isSport;
    /**
     * 片名
     */
    private String title;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isSport() {
        return isSport;
    }

    /**
     * Gson serializes fields directly by default, so the JSON key follows the field name isSport,
     * not this setter.
     */
    public void setSport(boolean isSport) {
        this.isSport = isSport;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AiAbilityBean{" +
                "productCode='" + productCode + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", isSport=" + isSport + ", title='" + title + '\'' +
                '}';
    }
}
