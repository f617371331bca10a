/*
 * BaseParam subclass with seven string fields; number starts at "1", zoneId at "" and the rest at
 * null.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.entity.BaseParam;

public class ExchangeProductParam extends BaseParam{
    public String licenseId;
    public String number = "1";
    public String productID;
    public String productSaleDetailsID;
    public String productcode;
    public String requestUUID;
    public String zoneId = "";
}
