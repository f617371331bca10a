/*
 * Holds the video definition codes, the automatic-definition default and NONE_URL, all as strings.
 */
package com.ju.middleware.data.vod;

public class DefinitionConfig {
    // video definition default value.
    public static final String VIDEO_AUTO_DEFINITION = "99";

    public static final String SD = "11";
    public static final String HD = "21";
    public static final String FHD = "31";
    public static final String _4K = "51";
    public static final String BD = "41";
    public static final String ZREAL = "81";
    public static final String STREAM_8K = "61";

    /**
     * These are Strings, so compare them with equals, not ==.
     */
    public static final String NONE_URL = "-1";


}
