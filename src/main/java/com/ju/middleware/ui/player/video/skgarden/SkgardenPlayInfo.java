/*
 * Builds a play-info bean from a JSON object: three optional string ids plus a map of playable
 * streams. The map is keyed by a resolution code that getResolutionCode derives from each entry's
 * desc. The stream map is the inherited mStreams and is replaced only when the JSON has a urls
 * array. Getters and setters expose the ids afterwards.
 */
package com.ju.middleware.ui.player.video.skgarden;

import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkgardenPlayInfo extends BasePlayInfo {

    private static final String TAG = "SkgardenPlayInfo";
    private String mContentId;

    private String mSeriesCode;

    private String mProgramCode;

    /**
     * Each id is copied only when its key exists, so missing ids stay null. A JSONException is
     * logged and stops parsing, keeping whatever was set before it.
     */
    public SkgardenPlayInfo(JSONObject json) {
        try {
            if (json.has("contentId")) {
                mContentId = json.getString("contentId");
            }
            if (json.has("seriesCode")) {
                mSeriesCode = json.getString("seriesCode");
            }
            if (json.has("programCode")) {
                mProgramCode = json.getString("programCode");
            }
            if (json.has("urls")) {
                // A fresh map replaces any inherited streams, so an empty urls array leaves an
                // empty map rather than null.
                mStreams = new HashMap<>();
                JSONArray urlsArray = json.getJSONArray("urls");
                for(int i = 0; i < urlsArray.length(); i++){
                    JSONObject urlObject = urlsArray.optJSONObject(i);
                    String definitionName = getResolutionCode(urlObject.optString("desc"));
                    String url = urlObject.optString("playUrl");
                    VodStream stream = new VodStream(null, url);
                    // Entries sharing a resolution code overwrite each other, so the last one in
                    // the array wins. For example, two "1080P" entries leave only the second
                    // playUrl.
                    mStreams.put(definitionName, stream);
                }
            }
        } catch (JSONException e) {
            Log.i(TAG, "Exception = " + e.getMessage());
            LogUtil.e(TAG, "skgarden info exception", e);
        }
    }

    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String contentId) {
        this.mContentId = contentId;
    }

    public String getSeriesCode() {
        return mSeriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.mSeriesCode = seriesCode;
    }

    public String getProgramCode() {
        return mProgramCode;
    }

    public void setProgramCode(String seriesCode) {
        this.mProgramCode = seriesCode;
    }

    /**
     * Only "4K" gives "51"; "1080P", every other desc and a missing desc all give "41".
     */
    private String getResolutionCode(String desc){
        if(desc.equals("4K")){
            return "51";
        }else if(desc.equals("1080P")){
            return "41";
        }
        return "41";
    }

}
