package com.ju.sdk.message.mqtt.bean;

import java.io.Serializable;

/**
 * 片单媒资列表
 */
public class HallMediaChosenBean implements Serializable {

    /**
     * jor下一级的id
     */
    public long id;
    /**
     * 第几个jor
     */
    public String categoryId;
    /**
     * videoId
     */
    public String typeCode;
    /**
     * 渠道号
     */
    public String channelType;
    /**
     * 媒资的子类型  2是电视剧，8是动漫
     */
    public String subType;

    /**
     * 角标图片地址
     */
    public String leftTopIconUrl;
    /**
     * 封面
     */
    public String posterUrl;

    /**
     * 0 表示 不是vip 1表示 是vip
     */
    public int isFee;
    /**
     * 0 表示 没买 1 表示买过了
     */
    public int isBuy;

}
