/*
 * Holds the string keys for exposure log fields as public constants; the class has no state or
 * behaviour of its own.
 */
package com.ju.middleware.ui.logreport;

public class ExposureKey {
    public ExposureKey() {
    }

    /**
     * The constant values, not their names, are the key text: changing a value changes the key
     * under which a field is written wherever that constant is used.
     */
    public static final String KEY_PAGETYPE = "curpagetype";

    public static final String KEY_ALGID = "algid";
    public static final String KEY_CHNNALID = "channelid";
    public static final String KEY_CHNNAL_REQUEST_ID = "channelrequestid";
    public static final String KEY_COLUMNID = "columnid";
    public static final String KEY_CURPAGEID = "curpageid";
    public static final String KEY_NAVID = "navid";
    public static final String KEY_TYPE = "mtype";
    /**
     * The three feed keys share a feed_ prefix; KEY_FEED_TYPE and KEY_FEED_ID hold prefixed forms
     * of the KEY_PAGETYPE and KEY_CURPAGEID values.
     */
    public static final String KEY_FEED_FORM = "feed_form";
    public static final String KEY_FEED_TYPE = "feed_curpagetype";
    public static final String KEY_FEED_ID = "feed_curpageid";
    public static final String KEY_ORIGINAL = "original";
    public static final String KEY_RECINFO = "recinfo";
    public static final String KEY_COMMON_PARAMS = "common_params";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_PRODUCTCODE = "productcode";
    public static final String KEY_SHOWTS = "showts";
    public static final String KEY_SCREENTYPE = "screentype";
    public static final String KEY_BACKGROUND_URL = "backgroundurl";
    /**
     * The two KEY_DEBUG_ constants hold plain title and templateId keys with no debug marker in
     * the value.
     */
    public static final String KEY_DEBUG_TITLE = "title";
    public static final String KEY_DEBUG_ID = "templateId";
    /**
     * Object, parent, sub-object and third-object keys come in type or id form, followed by the
     * row and position index keys.
     */
    public static final String KEY_OBJECTTYPE = "objecttype";
    public static final String KEY_OBJECTID = "objectid";
    public static final String KEY_PARENTTYPE = "parenttype";
    public static final String KEY_PARENTID = "parentid";
    public static final String KEY_SUBOBJECTID = "subobjectid";
    public static final String KEY_THIRDOBJECTID = "thirdobjectid";
    public static final String KEY_ROW_INDEX = "rowindex";
    public static final String KEY_POSINDEX = "posindex";
    /**
     * These four constants have no KEY_ prefix but are keys like the rest; sourcetype and userPkg
     * are the only ones not ending in id.
     */
    public static final String VIDEO_ID = "videoid";
    public static final String SOURCE_ID = "sourceid";
    public static final String SOURCE_TYPE = "sourcetype";
    public static final String USER_PKG = "userPkg";
    /**
     * The level keys put an underscore between the level and the field, unlike most other keys,
     * which are single lower-case words.
     */
    public static final String KEY_FIRSTLEVEL_TYPE = "firstlevel_type";
    public static final String KEY_FIRSTLEVEL_ID = "firstlevel_id";
    public static final String KEY_SECONDLEVEL_TYPE = "secondlevel_type";
    public static final String KEY_SECONDLEVEL_ID = "secondlevel_id";


}
