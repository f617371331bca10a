/*
 * Holds the body of a praise action: the action's time and type, the target feed and item, sharing
 * channel and location, platform and product details, and free-form attribute strings. All fields
 * are public strings except the long status, and the JSON mapper in this package reads and writes
 * them.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class ContentPraiseRequestEntity extends BaseParam {

    /**
     * 动作时间
     */
    public String actionTime;
    /**
     * 动作类型
     */
    public String actionType;

    /**
     * 标识位ID
     */
    public String barId;

    /**
     * 标签位类型
     */
    public String barType;


    /**
     * 业务唯一标识
     */
    public String businessId;

    /**
     * 城市
     */
    public String city;

    /**
     * 国家
     */
    public String country;

    /**
     * Like every string field here, it is left out of the JSON when null.
     */
    public String devSerial;

    /**
     * 事件编码
     */
    public String featureCode;

    /**
     * 文章id
     */
    public String feedId;

    /**
     * 文章所有者usercode
     */
    public String feedOwner;

    /**
     * 文章主要信息
     */
    public String feedText;

    /**
     * 文章类型
     */
    public String feedType;

    /**
     * 用户IP
     */
    public String ip;

    /**
     * 内容属性
     */
    public String itemAttrs;

    /**
     * 产生行为的对象id
     */
    public String itemId;

    /**
     * itemId相关的标题
     */
    public String itemTitle;

    /**
     * 产生行为的对象type
     */
    public String itemType;

    /**
     * 分享渠道
     */
    public String itemVendor;

    public String packageName;

    /**
     * 平台类别
     */
    public String platType;

    /**
     * 平台版本
     */
    public String platVersion;

    /**
     * 产品编码
     */
    public String productCode;

    /**
     * 省份
     */
    public String province;

    /**
     * 场景编号
     */
    public String sceneId;

    /**
     * 自定义分享id
     */
    public String shareCustomId;

    /**
     * 状态
     */
    public long status;

    /**
     * 模板编号
     */
    public String templateId;

    /**
     * 自定义属性，json格式
     */
    public String userAttrs;


    /**
     * The only constructor; it passes the current time in seconds to BaseParam, so each instance
     * is stamped when created, including those the JSON mapper builds while parsing.
     */
    public ContentPraiseRequestEntity() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }
}
