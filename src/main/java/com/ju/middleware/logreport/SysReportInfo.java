/*
 * Holds the optional fields of one system report event and writes the set ones into a parameter
 * map, either under their own names or with a "src" prefix. Values have any "<start>" and "<end>"
 * markers removed before they go into the map. Both append methods read fields by reflection, so
 * field names are the keys that get sent.
 */
package com.ju.middleware.logreport;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class SysReportInfo implements Serializable {

    private static final String TAG = "SysReportInfo";
    public static final long serialVersionUID = -7321239982938219094L;

    public String appid = null;
    public String addressid = null;
    public String activityid = null;
    public String H5URL = null;
    public String algid = null;
    public String actiontype = null;
    public String srcruntype = null;
    public String asoppackage = null;
    public String bylogin = null;

    public String buypos = null;
    public String channelid = null;
    public String channelname = null;
    public String categoryid = null;



    public String channelindex = null;
    public String columnid = null;
    public String detailid = null;
    public String duration = null;
    public String endtype = null;
    public String eventresult = null;
    public String entertype = null;
    public String extra = null;
    public String H5type = null;
    public String groupid = null;
    public String gpid = null;
    public String gpaction = null;
    public String goodsid = null;
    public String giftpackageid = null;
    public String goodsidlist = null;
    public String logintype = null;
    public String mediaid = null;

    public String moneytype = null;
    public String mediatype = null;
    public String mediapaytype = null;
    public String mediaplaytype = null;
    public String navid = null;
    public String navname = null;
    public String navtype = null;
    public String navindex = null;
    public String noticeid = null;
    public String opertype = null;
    public String original = null;
    public String orderid = null;
    public String packagename = null;
    public String paytype = null;
    public String pictid = null;
    public String paymentid = null;
    public String positionid = null;
    public String productid = null;
    public String productsaledetailsid = null;
    public String rowid = null;
    public String srcdowntype = null;
    public String shortvideoid = null;
    public String shortvideolist = null;
    public String subtopicid = null;
    public String topicid = null;
    public String subtopictype = null;
    public String tagid = null;
    public String tabid = null;
    public String vwords = null;
    public String vtype = null;
    public String videoid = null;
    public String vendorid = null;
    public String videoquality = null;
    public String vplaytype = null;
    public String vsearchseq = null;
    public String vsearchindex = null;
    public String srcactivityid = null;
    public String srcgroupid = null;
    public String srcrowid = null;
    public String srcorderid = null;
    public String srcproductid = null;
    public String srcproductsaledetailsid = null;
    public String srccolumnid = null;
    public String showtype = null;

    public String packtype = null;
    public String wxpushsrc = null;
    public String destproductcode = null;
    public String taskid = null;

    public String topictype = null;

    public String srcdetailid = null;

    public String isall = null;

    public String vipid = null;

    public String vippackageid = null;

    /**
     * Declared last and set only by the constructor; unlike the other fields, it has no null
     * initializer.
     */
    public String eventcode;

    public SysReportInfo(String eventcode){

        this.eventcode = eventcode;
    }

    /**
     * Copies each non-null instance String field under its own name after stripping the markers.
     * For example, a columnid of "<start>12<end>" is put as "columnid" = "12". A failure on one
     * field is logged, and that field is skipped.
     */
    public void appendReportPostParam(Map<String, String> paramMap) {
        Field[] fields = SysReportInfo.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            try {
                // The static check keeps the static String TAG from being reported as a key.
                if (field.getType().equals(String.class) && !Modifier.isStatic(field.getModifiers())) {
                    String value = (String) field.get(this);
                    if (null != value) {
                        if (value.contains("<start>")) {
                            // replaceAll takes a regex, but "<start>" and "<end>" contain no
                            // special characters, so each is removed literally wherever it
                            // appears.
                            value = value.replaceAll("<start>", "");
                        }
                        if (value.contains("<end>")) {
                            value = value.replaceAll("<end>", "");
                        }
                        paramMap.put(field.getName(), value);
                    }
                }
            }
            catch (Exception e) {
                LogUtil.e(TAG, "", e);
            }
        }
    }



    /**
     * Does the same copy with every key prefixed by "src", so columnid becomes "srccolumnid" and
     * srccolumnid becomes "srcsrccolumnid". If both methods write into one map, a prefixed key can
     * overwrite a field of the same name, such as srccolumnid, depending on call order.
     */
    public void appendSrcReportPostParam(Map<String, String> paramMap) {
        Field[] fields = SysReportInfo.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            try {
                if (field.getType().equals(String.class) && !Modifier.isStatic(field.getModifiers())) {
                    String value = (String) field.get(this);
                    if (null != value) {
                        if (value.contains("<start>")) {
                            value = value.replaceAll("<start>", "");
                        }
                        if (value.contains("<end>")) {
                            value = value.replaceAll("<end>", "");
                        }
                        paramMap.put("src" + field.getName(), value);
                    }
                }
            } catch (Exception e) {
                // Unlike in appendReportPostParam, a failure here is printed to the standard error
                // stream instead of logged through LogUtil, and the loop continues.
                e.printStackTrace();
            }
        }
    }
}
