/*
 * Holds the optional fields of one report event and copies the ones that are set into a parameter
 * map. Every public String field starts as null except eventcode, which the constructor sets.
 * Callers assign the fields they need and then call appendReportPostParam, which uses reflection,
 * so each field's name becomes its parameter key.
 */
package com.ju.middleware.logreport;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Map;

public class ReportInfo implements Serializable {

    private static final long serialVersionUID = -7321239982938219094L;

    public String eventcode;

    public String showduration = null;

    public String posindex = null;

    public String rowindex = null;

    public String navid = null;

    public String objectid = null;

    public String objecttype = null;

    public String channelid = null;

    public String columnid = null;

    public String headertype = null;

    public String sourcetype = null;

    public String sourceid = null;

    public String step = null;

    public String buycontent = null;

    public String channelrequestid = null;

    public String columnlist = null;

    public String srcruntype = null;

    public String extra = null;

    public String extracode = null;

    public String vwords = null;

    public String vtype = null;

    public String packagename = null;

    public String srcdowntype = null;

    public String eventresult = null;

    public String vsearchseq = null;

    public String vsearchindex = null;

    public String vplaytype = null;

    public String curpagetype = null;

    public String curpageid = null;

    public String curpageproductcode = null;

    public String original = null;

    public String algid = null;

    public String mediaid = null;

    public String videoid = null;

    public String vendorid = null;

    public String mediatype = null;

    public String mediatypecode = null;

    public String mediapaytype = null;

    public String videoquality = null;

    public String wxpushsrc = null;

    public String actiontype = null;

    public String paymentid = null;

    public String endtype = null;

    public String duration = null;

    public String isall = null;


    public String parenttype = null;
    public String parentid = null;

    public String vsessionId = null;

    public String timeTicks = null;

    public String srcpackagename = null;

    public String pageindex = null;

    public String goal = null;

    public String ip = null;
    public String datatype = null;
    public String recstatus = null;
    public String micstatus = null;
    public String MVstatus = null;

    public String qqgroupid = null;
    public String qqmsgid = null;
    public String qqpushtype = null;
    public String qqpushnum = null;



    public String searchkey = null;
    public String sid = null;

    public String userpkg = null;
    public String nickname = null;
    public String customermobile = null;

    public String longitude = null;

    public String latitude = null;

    public String isdrm = null;

    public String version = null;

    public String LogsTamp = null;

    public String app_key = null;

    public String trackrecords = null;

    public String browserecords = null;

    public String eventflag = null;

    public String playmode = null;

    public String mvid = null;

    public String exerciseindex = null;

    public String isexercise = null;

    public String collectionsource = null;

    public String categoryid = null;

    public String isvertical = null;

    public String recinfo = null;

    public String smallduration = null;

    public String isbuy = null;
    public String issingle = null;

    public String secondvender = null;
    public String ispositive = null;
    public String isvideofee = null;

    public String mediatitle = null;

    public String scenecode = null;

    public String thirdobjectid = null;
    

    /**
     * eventcode is the only field set at construction; every other field must be assigned
     * afterward.
     */
    public ReportInfo(String eventcode){
        this.eventcode = eventcode;
    }

    /**
     * Copies each non-null String field into the map under the field's exact name, so renaming a
     * field such as LogsTamp or vsessionId changes the key that is sent. Existing keys in the map
     * are overwritten. Fields left null, including eventcode if null was passed, are left out.
     * getDeclaredFields returns fields in no set order, so the copy order is not fixed.
     */
    public void appendReportPostParam(Map<String, String> paramMap) {
        Field[] fields = ReportInfo.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            try {
                // The type check drops serialVersionUID, the only non-String field. No static
                // check is needed because no static String field is declared here.
                if (field.getType().equals(String.class)) {
                    String value = (String) field.get(this);
                    if (null != value) {
                        paramMap.put(field.getName(), value);
                    }
                }
            } catch (Exception e) {
                // A failure on one field is logged, and the loop goes on with the next field.
                LogUtil.e("ReportInfo", "", e);
            }
        }
    }

}
