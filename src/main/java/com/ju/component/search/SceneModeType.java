/*
 * Groups scene mode type keys as plain String constants, so callers compare them with equals.
 */
package com.ju.component.search;

public class SceneModeType {

    public static final String TYPE_SEARCH_CINEMA = "hometheatervod";

    public static final String TYPE_SEARCH_FITNESS = "fitness";

    public static final String TYPE_SEARCH_VIDEO_HALL = "projection";

    public static final String TYPE_SEARCH_USER = "match";
}
