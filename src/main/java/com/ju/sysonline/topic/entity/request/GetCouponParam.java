/*
 * Carries the request parameters for fetching coupons, each a string with a preset default, plus a
 * time value passed to BaseGetParam. Validation adds no checks of its own.
 */
package com.ju.sysonline.topic.entity.request;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 *@desc：获取优惠券参数
 */
public class GetCouponParam extends BaseGetParam{
    /**
     * 版本号
     */
    public String version = "1.0";
    /**
     * 返回格式
     */
    public String format = "1";
    /**
     * 来源类型
     */
    public String sourceType = "1";
    /**
     * 设备类型
     */
    public String deviceType = "1";
    /**
     * 应用类型
     */
    public String appType = "1";
    /**
     * 运营商码
     */
    public String operatorCode = "Hisense";
    /**
     * 地域组
     */
    public String areaGroup = "0";
    /**
     * 软件类型
     */
    public String softwareType = "1";
    /**
     * 产品分类码
     */
    public String productCode = "3";

    /**
     * Keeps every field at its default value; the JSON mapper starts from this and overwrites only
     * the fields present in the input.
     */
    public GetCouponParam() {
    }

    /**
     * Unlike the other request classes here, the time comes from the caller rather than the
     * current clock, and each argument replaces its default, even when it is null.
     */
    public GetCouponParam(String version, long time, String format, String sourceType, String deviceType, String appType,
                          String operatorCode, String areaGroup, String softwareType, String productCode) {
        super(time);
        this.version = version;
        this.format = format;
        this.sourceType = sourceType;
        this.deviceType = deviceType;
        this.appType = appType;
        this.operatorCode = operatorCode;
        this.areaGroup = areaGroup;
        this.softwareType = softwareType;
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {

        return super.isValid();
    }
}
