/*
 * Plain holder for the guide-page response: two ints and two strings, all public so the JSON
 * mapper can set them.
 */
package com.ju.sysonline.ability.entity;

import java.io.Serializable;

/**
 * 引导页面能力
 */

public class JuTvGuideAbility implements Serializable {

    public int resultCode; //结果码
    public int supportType; // 是否支持展示该页面
    public String areaCode; //地区码
    public String jumpParam; //跳转参数
}
