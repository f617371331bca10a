/*
 * Holds string names for fields such as copy text, poster URL, element id and content parameters.
 * Case matters: PARENT_ELEID is camelCase "parentEleId", while the others are lower-case.
 */
package com.ju.middleware.helper.logreport;

public class Constants {
    public static final String COPY_WRITING = "copywriting";
    public static final String POSTER_URL = "posterurl";
    public static final String ELEMENT_ID = "elementid";
    public static final String PARENT_ELEID = "parentEleId";
    public static final String ELEMENT_TYPE = "elementtype";
    public static final String CONTENT_PARAMS = "content_params";
    public static final String EXTENDVIEW_MSG = "extendviewmsg";

    public Constants() {
    }
}
