/*
 * Plain holder of seven public string fields, with a toString that prints each one; nothing here
 * fills or checks them.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

/**
 * @ClassName: PackageHeaderInfo
 * @Description: 专属权益
 */

public class PackageHeaderInfo implements Serializable {

    @Override
    public String toString() {
        return "PackageHeaderInfo{" +
                "resourceId='" + resourceId + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", vipCode='" + vipCode + '\'' +
                ", productCode='" + productCode + '\'' +
                ", defaultTitle='" + defaultTitle + '\'' +
                ", vipTitle='" + vipTitle + '\'' +
                ", vipDesc='" + vipDesc + '\'' +
                '}';
    }

    public String resourceId;
    /**
     * A String here, though VipCardInfo stores its resourceType as an int.
     */
    public String resourceType;
    public String vipCode;
    public String productCode;
    public String vipTitle;
    public String vipDesc;
    public String defaultTitle;//垫片卡
}
