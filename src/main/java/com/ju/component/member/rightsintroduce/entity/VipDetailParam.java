/*
 * Plain data holder that adds customer, license, product, region and resource fields to BaseParam;
 * VipDetailParam$$JsonObjectMapper maps each field under its own name.
 */
package com.ju.component.member.rightsintroduce.entity;

import com.ju.syscommon.entity.BaseParam;

public class VipDetailParam extends BaseParam {

    public long customerId;

    public int license;

    public String productCode;

    public String regionCode;

    public long resourceId;

    public int resourceType;
}
