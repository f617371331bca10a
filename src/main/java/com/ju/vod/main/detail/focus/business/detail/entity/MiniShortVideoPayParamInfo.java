/*
 * Serializable data bean carrying the pay parameters of a mini short video: product and pricing
 * codes, the business package id and its episode range, total episode count, vendor and source,
 * and the focused episode. It has no logic besides toString, so callers fill the public fields
 * directly and read them back after it is passed on.
 */
package com.ju.vod.main.detail.focus.business.detail.entity;

import java.io.Serializable;

/**
 * Description:迷你短视频支付传值Bean
 */

public class MiniShortVideoPayParamInfo implements Serializable {
    /**
     * productCode
     */
    public String productCode;
    /**
     * 票种  0:免费;1:包月;10:单点;11:剧集(ROOT模式下整体出收费)
     */
    public String resourceType;
    /**
     * 收费类型 0:免费;1:包月;2:时长;3:按次4:时延
     */
    public int chargeType;
    /**
     * 短视频业务包id
     */
    public String mediaId;
    /**
     * 短视频业务KEY分集（开始）
     */
    public int episodeFrom;
    /**
     * 短视频业务KEY分集（结束）
     */
    public int episodeTo;
    /**
     * 短视频总集数
     */
    public int episodeTotal;
    /**
     * 短视频业务KEY 名字
     */
    public String mediaTitle;
    /**
     * 短视频类型code
     */
    public String typeCode;
    //支付入口参数
    public String payEntryParams;
    /**
     * 厂商id
     */
    public String venderId;
    /**
     * 来源类型，0是自主，1是甘露
     */
    public String sourceType;

    /**
     * 大于0表示用户选择的分集是付费集
     */
    public int focusIndex;

    /**
     * Prints all thirteen fields for logging; chargeType, episodeFrom, episodeTo and focusIndex
     * are ints yet wrapped in quotes, while mediaTitle and typeCode are strings shown without
     * them.
     */
    @Override
    public String toString() {
        return "MiniShortVideoPayParamInfo{" +
                "productCode='" + productCode + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", chargeType='" + chargeType + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", episodeFrom='" + episodeFrom + '\'' +
                ", episodeTo='" + episodeTo + '\'' +
                ", episodeTotal=" + episodeTotal +
                ", mediaTitle=" + mediaTitle +
                ", typeCode=" + typeCode +
                ", payEntryParams='" + payEntryParams + '\'' +
                ", venderId='" + venderId + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", focusIndex='" + focusIndex + '\'' +
                '}';
    }
}
