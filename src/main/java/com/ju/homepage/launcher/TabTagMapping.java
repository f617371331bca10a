/*
 * Maps short tab keys such as "vod" to launcher tab tag strings, and maps the tags back to the
 * keys. The static block fills mMapping and mMapping1 as mirror images, so a new tab has to be
 * added to both or the two directions will disagree. mMappingExternal holds a separate tag that
 * only "vod" has.
 */
package com.ju.homepage.launcher;

import java.util.HashMap;

public class TabTagMapping {
    public static HashMap<String, String> mMapping = new HashMap<>();
    public static HashMap<String, String> mMappingExternal = new HashMap<>();
    private static HashMap<String, String> mMapping1 = new HashMap<>();

    static {
        mMapping.put("vod", "launcher_tab_vod");
        mMapping.put("edu", "launcher_tab_edu");
        mMapping.put("shop", "launcher_tab_shop");
        mMapping.put("game", "launcher_tab_game");
        mMapping.put("app", "launcher_tab_app");
        mMapping.put("channel", "launcher_tab_channel");
        mMapping.put("mine", "launcher_tab_mine");
        mMapping.put("sports", "launcher_tab_sports");
        mMapping.put("hc", "launcher_tab_hc");
        mMapping.put("educ", "launcher_tab_educ");
        mMapping.put("terse", "launcher_tab_terse");
        mMapping.put("friend", "launcher_tab_friend");
        mMapping.put("fitness", "launcher_tab_fitness");
        mMapping.put("music", "launcher_tab_music");

        // Only "vod" gets an alternative tag; the other tabs have none in this map.
        mMappingExternal.put("vod", "launcher_tab_video");
        // Reverse of mMapping, entry for entry.
        mMapping1.put("launcher_tab_vod", "vod");
        mMapping1.put("launcher_tab_edu", "edu");
        mMapping1.put("launcher_tab_shop", "shop");
        mMapping1.put("launcher_tab_game", "game");
        mMapping1.put("launcher_tab_app", "app");
        mMapping1.put("launcher_tab_channel", "channel");
        mMapping1.put("launcher_tab_mine", "mine");
        mMapping1.put("launcher_tab_sports", "sports");
        mMapping1.put("launcher_tab_hc", "hc");
        mMapping1.put("launcher_tab_educ", "educ");
        mMapping1.put("launcher_tab_terse", "terse");
        mMapping1.put("launcher_tab_friend", "friend");//好友切页
        mMapping1.put("launcher_tab_fitness", "fitness");//健身切页
        mMapping1.put("launcher_tab_music", "music");//音乐切页
    }

    static String getJumpType(String tag) {
        // Returns null for any tag missing from the reverse map; for example "launcher_tab_music"
        // gives "music", but "launcher_tab_video" gives null.
        return mMapping1.get(tag);
    }
}
