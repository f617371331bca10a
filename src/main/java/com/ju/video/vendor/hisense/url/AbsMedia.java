/*
 * Wraps a MediaInfo with the streams a backend reports as playable and picks which stream to play.
 * setVideoInfo parses a JSON reply into the current URL, type, optional current stream and stream
 * list, and setStreamList replaces that list directly. Both refill the static mediaIdUrls, which
 * every AbsMedia instance shares, so the most recent write wins. The getters read this state and
 * fall back to the base media's getDefinitions() when nothing was parsed.
 */
package com.ju.video.vendor.hisense.url;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbsMedia extends MediaInfo {
    private static final String TAG = "AbsMedia";
    /**
     * Static, so one list serves all instances; every writer clears it before refilling.
     */
    private static ArrayList<String> mediaIdUrls = new ArrayList<>(); //通过后台返回的能播放的清晰度列表

    private ArrayList<Stream> streamList = new ArrayList<Stream>();

    private int currentMediaType = 0;
    private String currentMediaId = "";
    private String currentMediaUrl = "";
    private String currentMediaRealCdnUrl = "";

    private Stream currentStream;

    public AbsMedia(MediaInfo mediaInfo) {
        super();
        set(mediaInfo);
    }

    public boolean isVod() {
        return type == 0;
    }

    public int getPlayerType() {
        int playerType = Tools.parseInt(getExtra("HisensePlayerType"), 0);
        return playerType;
    }

    /**
     * Resolves the stream to play, in priority order: a parsed current_definition wins outright,
     * then an equals() match in streamList, then the first entry with the same definition, and
     * last the definition Tools.findBestDefinition picks from getDefinitions(). Returns null for a
     * null request, an invalid definition, or no best definition. Example: request hd with
     * streamList [fhd, hd] and no current stream returns the hd entry.
     */
    public Stream getCurrentStream(Stream stream) {
        if ((stream == null) || !Tools.isValidDefinition(stream.definition)) {
            return null;
        }

        if (currentStream != null) {
            return new Stream(currentStream);
        }

        for (Stream tmp : streamList) {
            if (stream.equals(tmp)) {
                return tmp;
            }
        }

        for (Stream tmp : streamList) {
            if (stream.definition.equals(tmp.definition)) {
                return tmp;
            }
        }

        String bestDefinition = Tools.findBestDefinition(stream.definition, getDefinitions());
        if (bestDefinition == null) {
            return null;
        }

        return new Stream(bestDefinition);
    }

    public String getCurrentMediaUrl() {
        return currentMediaUrl;
    }

    public String getCurrentMediaRealCdnUrl() {
        return currentMediaRealCdnUrl;
    }

    /**
     * Returns a new list, so callers can change it without touching streamList: the parsed streams
     * if any, else one Stream per base definition.
     */
    public ArrayList<Stream> getStreamList() {
        ArrayList<Stream> retList = null;
        if (streamList.size() > 0) {
            retList = new ArrayList<Stream>(streamList);
        } else {
            retList = new ArrayList<Stream>();
            for (String definition : getDefinitions()) {
                retList.add(new Stream(definition));
            }
        }
        return retList;
    }

    /**
     * When non-empty, the shared static list itself is returned, and the next setVideoInfo or
     * setStreamList clears and refills that same object.
     */
    public List<String> getMediaIdDefinitions(){
        LogUtil.i(TAG, "getMediaIdDefinitions ", mediaIdUrls, " getDefinitions=", getDefinitions());
        if (mediaIdUrls != null && mediaIdUrls.size() > 0) {
            return mediaIdUrls;
        } else {
            ArrayList<String> retList = new ArrayList<>();
            for (String definition : getDefinitions()) {
                retList.add(definition);
            }
            return retList;
        }
    }

    /**
     * Keeps the given list object as streamList, and rebuilds mediaIdUrls from each stream's
     * definition in list order.
     */
    public void setStreamList(ArrayList<Stream> streams) {
        streamList = (streams != null) ? streams : new ArrayList<Stream>();

        mediaIdUrls.clear();
        if (streams != null && streams.size() > 0) {
            for (Stream value: streams) {
                mediaIdUrls.add(value.definition);
            }
        }

        LogUtil.i(TAG, "after setStreamList mediaIdUrls=", mediaIdUrls);
    }

    /**
     * Resets streamList, mediaIdUrls and currentStream first, so nothing from an earlier reply
     * survives. Returns false only when parsing throws. A non-proxy current_media_player_url
     * returns true right after the scalar fields, leaving the lists empty and currentStream null.
     */
    public boolean setVideoInfo(String string) {
        streamList.clear();
        mediaIdUrls.clear();
        currentStream = null;

        try {
            JSONObject jsonObject = new JSONObject(string);
            JSONArray jsonArray = jsonObject.optJSONArray("media_definition_list");
            // play_type keeps its previous value when absent. The CDN URL is overwritten only when
            // its key exists, so an older one can persist.
            currentMediaType = jsonObject.optInt("play_type", currentMediaType);
            currentMediaId = jsonObject.optString("meida_id", "");
            currentMediaUrl = jsonObject.optString("current_media_player_url", "");
            if (jsonObject.has("current_media_real_cdn_url")) {
                currentMediaRealCdnUrl = jsonObject.optString("current_media_real_cdn_url", "");
            }

            if (!Tools.isProxyUrl(currentMediaUrl)) {
                return true;
            }

            JSONObject jsonObject2 = jsonObject.optJSONObject("current_definition");
            if (jsonObject2 != null) {
                currentStream = parseStream(jsonObject2);
            }

            if (jsonArray == null) {
                return true;
            }
            int size = jsonArray.length();
            // Walks the array backwards, so [sd, hd, fhd] is stored as [fhd, hd, sd]. Non-object
            // entries and those failing Tools.isValidStream are skipped.
            for (int i = size - 1; i >= 0; i--) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                if (jsonObject1 != null) {
                    Stream stream = parseStream(jsonObject1);
                    if (Tools.isValidStream(stream)) {
                        streamList.add(stream);
                        if (stream != null){
                            mediaIdUrls.add(stream.definition);
                        }
                    }
                }
            }
            LogUtil.i(TAG, "after setVideoInfo mediaIdUrls=", mediaIdUrls);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns null when code or codec is empty. The Dolby flag needs DOLBY in audio_codec, HDR
     * becomes 2 only when video_hdr contains HDR10, and the codec flag needs exactly H265.
     * Example: {code:hd, codec:H265, video_hdr:HDR10} gives Stream(hd, false, true, 2).
     */
    private final static Stream parseStream(JSONObject jsonObject1) {
        String code = jsonObject1.optString("code", "");
        String codec = jsonObject1.optString("codec", "");

        if ((TextUtils.isEmpty(code)) || (TextUtils.isEmpty(codec))) {
            return null;
        }
        String video_hdr = jsonObject1.optString("video_hdr", "");
        String audioCodec = jsonObject1.optString("audio_codec", "");

        boolean isDolby = !TextUtils.isEmpty(audioCodec) && audioCodec.contains("DOLBY");
        int  HDR = 0;
        if (!TextUtils.isEmpty(video_hdr) && video_hdr.contains("HDR10")) {
            HDR = 2;
        }
        return new Stream(code, isDolby, "H265".equals(codec), HDR);
    }

    /**
     * Empties the shared list, so getMediaIdDefinitions falls back to getDefinitions() until the
     * next refill.
     */
    public void clearMediaIdUrls() {
        if (mediaIdUrls != null) {
            mediaIdUrls.clear();
        }
    }
}
