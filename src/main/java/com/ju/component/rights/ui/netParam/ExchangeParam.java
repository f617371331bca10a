/*
 * Holds request fields on top of BaseParam; number defaults to "1", zoneId to "", and isValid is
 * inherited unchanged.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.entity.BaseParam;

public class ExchangeParam extends BaseParam {
    public String licenseId;
    public String number = "1";
    public String productID;
    public String productSaleDetailsID;
    public String productcode;
    public String requestUUID;
    public String zoneId = "";

}
