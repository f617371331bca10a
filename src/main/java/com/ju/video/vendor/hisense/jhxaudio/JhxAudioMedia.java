/*
 * Looks up the playable audio address for one media item. It queries MediaQueryUtils with the
 * item's id and scene code, both taken from the inherited extras map.
 */
package com.ju.video.vendor.hisense.jhxaudio;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.MediaQueryUtils;
import com.ju.video.vendor.hisense.url.AbsMedia;

import java.util.ArrayList;
import java.util.HashMap;

public class JhxAudioMedia extends AbsMedia {
    private final static String TAG = "JhxAudioMedia";

    public JhxAudioMedia(MediaInfo mediaInfo) {
        super(mediaInfo);
    }

    String getAudioUrl() {
        LogUtil.d(TAG, "getAudioUrl  ");
        HashMap<String, String> param = new HashMap<>();
        ArrayList<String> list = new ArrayList<>();
        list.add(extras.get("JhxAudioId"));
        // The id is wrapped in a one-element list and sent as that list's string form, so an id of
        // 42 is sent as the text [42].
        param.put("ids", String.valueOf(list));
        param.put("sceneCode", extras.get("JhxAudioSceneCode"));
        // Only the mediaurl entry of the query result is used, and the rest is discarded.
        String url = MediaQueryUtils.getAudioMedia(param).get("mediaurl");
        LogUtil.d(TAG, "getAudioUrl  ", url);
        return url;
    }
}
