/*
 * Names six sound effects in three parallel groups: int codes 10 to 15, lowercase English keys,
 * and display labels, listed in the same order in each group.
 */
package com.ju.middleware.data.im.config;

public interface IMEffectType {

    int TYPE_STUDIO = 10;
    int TYPE_KTV = 11;
    int TYPE_BAR = 12;
    int TYPE_THEATRE = 13;
    int TYPE_CONCERT = 14;
    int TYPE_VALLEY = 15;

    String TYPE_IM_STUDIO = "studio";
    String TYPE_IM_KTV = "ktv";
    String TYPE_IM_BAR = "bar";
    String TYPE_IM_THEATRE = "theatre";
    String TYPE_IM_CONCERT = "concert";
    String TYPE_IM_VALLEY = "valley";

    String STUDIO = "录音棚";
    String KTV = "ktv";
    String BAR = "酒吧";
    String THEATRE = "剧场";
    String CONCERT = "演唱会";
    String VALLEY = "山谷";
}
