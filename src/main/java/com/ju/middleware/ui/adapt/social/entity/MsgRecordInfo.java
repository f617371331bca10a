package com.ju.middleware.ui.adapt.social.entity;

import java.io.Serializable;

/**
 * wxpushsrc is a primitive, so it is 0 when the JSON lacks it and it is always written. license
 * and showDetail hold "0"/"1" as strings.
 */
public class MsgRecordInfo implements Serializable {

    /**频道、栏目id*/
    public String categoryId;

    /**
     * contentType非跳转、text、视频、图文时为必选字段
     */
    public String contentType;

    /**点击后跳转的外部h5地址.*/
    public String detailUrl;

    /**授权标志位 1 表示有授权*/
    public String license;

    /**回传参数内容(根据站内信参数自由添加)*/
    public Passback passback;

    /**站内信、个人中心主播主动赠送 海报地址/即时推送图标URL*/
    public String posterUrl;

    /**
     * 商品code*/
    public String productCode;

    /**
     * 站内信节目id/系统消息内容id
     */
    public String programId;

    /**目标平台标识（与thirdappkey对应，用于系统消息推送）*/
    public String provider;

    /**是否显示停留页面  0 不显示 1 显示*/
    public String showDetail;

    /**系统消息、即时推送标题*/
    public String title;

    /**推送来源渠道值.*/
    public int wxpushsrc;
}
