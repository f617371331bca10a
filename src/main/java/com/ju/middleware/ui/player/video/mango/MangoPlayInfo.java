/*
 * Builds a play-info bean from a JSON object by copying three optional string keys, plId, partId
 * and clipId, into its own fields. The getters return these fields and the setters can overwrite
 * them later; all other state comes from BasePlayInfo.
 */
package com.ju.middleware.ui.player.video.mango;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MangoPlayInfo extends BasePlayInfo {

    private static final String      TAG               = "MangoPlayInfo";
    private static final long        serialVersionUID  = -2225840182183785089L;

    private String mPlId;
    private String mPartId;
    private String mClipId;

    /**
     * Each key is read only when present, so an absent key leaves its field null. If any read
     * throws a JSONException, the error is logged and the remaining keys are skipped, while fields
     * already read keep their values.
     */
    public MangoPlayInfo(JSONObject json) {
        try {
            if(json.has("plId")){
                mPlId = json.getString("plId");
            }
            if(json.has("partId")){
                mPartId = json.getString("partId");
            }
            if(json.has("clipId")){
                mClipId = json.getString("clipId");
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "constructor qiyi exception", e);
        }
    }

    public String getmPlId() {
        return mPlId;
    }

    public void setmPlId(String mPlId) {
        this.mPlId = mPlId;
    }

    public String getmPartId() {
        return mPartId;
    }

    public void setmPartId(String mPartId) {
        this.mPartId = mPartId;
    }

    public String getmClipId() {
        return mClipId;
    }

    public void setmClipId(String mClipId) {
        this.mClipId = mClipId;
    }

}
