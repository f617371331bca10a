/*
 * Holds the string values that PayEntryParamInfo$$JsonObjectMapper reads from and writes to JSON,
 * with one public field per JSON key; a field left null is omitted when serialized.
 */
package com.ju.component.publicbusiness.detail.component.pay;

/**
 * 支付入口打点参数
 */
public class PayEntryParamInfo {

    public String backgroundurl;

    public String common_params;

    public String curpageid;

    public String curpageproductcode;

    public String curpagetype;

    public String eventcode;

    public String extra;

    public String objectid;

    public String objecttype;

    public String packageName;

    public String parentid;

    public String parenttype;

    public String previous_recinfo;

    public String recinfo;

    public String sourceid;

    public String sourcetype;

    public String userpkg;

    public String videoid;
}
