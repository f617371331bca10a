/*
 * Keeps a process-wide cache of the current report context in mutable public static fields,
 * together with the key names those values are reported under. Any code can overwrite the fields,
 * so a reader sees whatever was written last. Note that index is held as the string "0" while
 * position and tabIndex are ints.
 */
package com.ju.component.search.old.common;

public class ReportGlobalValue {

    /**
     * 上报信息的公共缓存
     */
    public static String sequence = "";
    public static String index = "0";
    public static String searchKey = "";
    public static String objectType = "";
    public static String objectId = "";
    public static String tabName = "";
    public static int position = 1;
    public static int tabIndex = 0;
    public static int srcProductCode = 0;

    public static final String KEY_SRC_PRODUCT_CODE = "srcProductCode";

    /**
     * Report keys with a "src" prefix, one for each cached field except tabName and
     * srcProductCode; srcProductCode has its own key above.
     */
    public static class Items {

        public static final String SRC_SEQUENCE = "srcsequence";
        public static final String SRC_INDEX = "srcindex";
        public static final String SRC_SEARCHKEY = "srcsearchkey";
        public static final String SRC_OBJECT_TYPE = "srcobjecttype";
        public static final String SRC_OBJECT_ID = "srcobjectid";
        public static final String SRC_POSITION = "srcposition";
        public static final String SRC_TAB_INDEX = "srctabindex";
    }
}
