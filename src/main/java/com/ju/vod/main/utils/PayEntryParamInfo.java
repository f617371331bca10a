/*
 * Holder of sixteen public String fields, all null until set; its JSON mapper reads and writes
 * each one under a key equal to the field name.
 */
package com.ju.vod.main.utils;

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
    public String userpkg;
    public String videoid;
}
