/*
 * Collects the string keys used for fields in exposure and click reports, grouped as component
 * attributes, custom attributes, debug attributes and two home-page groups.
 */
package com.ju.lib.adhelper.adJuReport2;

/**
 * 曝光或者曝光中的上报字段key
 */
public class AdExposureKey {

//<editor-fold desc="组件属性">

    public static final String KEY_TYPE = "mtype";
    /**
     * The values are the literal field names in the report JSON; AdExposureReporter writes many of
     * the same strings inline rather than through these constants.
     */
    public static final String KEY_SHOWTS = "showts";
    public static final String KEY_PAGETYPE = "curpagetype";
    public static final String KEY_CURPAGEID = "curpageid";
    public static final String KEY_PARENTTYPE = "parenttype";
    public static final String KEY_PARENTID = "parentid";
    public static final String KEY_OBJECTTYPE = "objecttype";
    public static final String KEY_OBJECTID = "objectid";
    public static final String KEY_SUBOBJECTID = "subobjectid";
    public static final String KEY_THIRDOBJECTID = "thirdobjectid";
    public static final String KEY_ORIGINAL = "original";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_RECINFO = "recinfo";
    public static final String KEY_CHNNALID = "channelid";
    public static final String KEY_CHNNAL_REQUEST_ID = "channelrequestid";
    public static final String KEY_NAVID = "navid";
    public static final String KEY_ROW_INDEX = "rowindex";
    public static final String KEY_POSINDEX = "posindex";
    public static final String KEY_ALGID = "algid";
    public static final String KEY_BACKGROUND_URL = "backgroundurl";
    public static final String KEY_PRODUCTCODE = "productcode";
    public static final String KEY_COLUMNID = "columnid";
    public static final String KEY_ELEMENT_ID = "elementid";
    /**
     * The value is the all-lowercase "elementtype", while the log field is named elementType;
     * AdExposureReporter writes this same lowercase key.
     */
    public static final String KEY_ELEMENT_TYPE = "elementtype";
    public static final String KEY_COMMON_PARAMS = "common_params";

    /*video log*/
    public static final String VIDEO_ID = "videoid";

    public static final String SOURCE_TYPE = "sourcetype";
    public static final String SOURCE_ID = "sourceid";

//</editor-fold>

//<editor-fold desc="自定义属性">

    public static final String LOG_EXTEND_MSG = "extendviewmsg";

//</editor-fold>

//<editor-fold desc="Debug属性">

    public static final String KEY_DEBUG_TITLE = "title";
    /**
     * The debug group pairs this key with the title key above it.
     */
    public static final String KEY_DEBUG_ID = "templateId";

//</editor-fold>

//<editor-fold desc="首页高频属性">

    public static final String KEY_FEED_TYPE = "feed_curpagetype";
    /**
     * The feed keys put feed_ in front of the page type and page id names, so they stay distinct
     * from curpagetype and curpageid in one map.
     */
    public static final String KEY_FEED_ID = "feed_curpageid";
    public static final String KEY_FEED_FORM = "feed_form";

//</editor-fold>

//<editor-fold desc="首页高频属性">

    public static final String KEY_SCREENTYPE = "screentype";
    /**
     * The first- and second-level keys each pair a type with an id, in the same pattern as the
     * page and parent keys.
     */
    public static final String KEY_FIRSTLEVEL_TYPE = "firstlevel_type";
    public static final String KEY_FIRSTLEVEL_ID = "firstlevel_id";
    public static final String KEY_SECONDLEVEL_TYPE = "secondlevel_type";
    public static final String KEY_SECONDLEVEL_ID = "secondlevel_id";

//</editor-fold>

}
