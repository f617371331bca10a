/*
 * Holds an areaCode and ispCode pair as strings. It has a no-arg constructor that the JSON mapper
 * uses, and its toString quotes both values and prints 'null' for an unset one.
 */
package com.ju.component.rights.entity;

import java.io.Serializable;

/**
 * 省份ispCode信息
 */
public class AreaPackage implements Serializable {
    // 地区，省份，例如：31,31
    public String areaCode;
    // ISP 运营商代码例如 0：未知,1：移动,2：联通,3：电信
    public String ispCode;

    public AreaPackage() {
    }

    public AreaPackage(String areaCode, String ispCode) {
        this.areaCode = areaCode;
        this.ispCode = ispCode;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AreaPackage{");
        sb.append("areaCode='").append(areaCode).append('\'');
        sb.append(", ispCode='").append(ispCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
