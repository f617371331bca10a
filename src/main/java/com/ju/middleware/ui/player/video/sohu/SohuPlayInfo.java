/*
 * Builds a play-info bean from a JSON object. It copies optional integer ids and flags and two
 * resource strings. It also turns a comma-separated definition list into a stream map that it
 * hands to the base class through setStreams. The other fields are only stored here and exposed
 * through getters and setters.
 */
package com.ju.middleware.ui.player.video.sohu;

import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SohuPlayInfo extends BasePlayInfo {

    private static final String TAG = "SohuPlayInfo";
    /**
     * Definition codes as they appear in the definition list; each matched code is turned into a
     * text label rather than a URL.
     */
    private static final String SOHU_FHD = "21";
    private static final String SOHU_BD   = "31";
    private static final String SOHU_HD   = "1";
    private static final String SOHU_SD   = "2";

    // 频道id
    private int                       mCid;

    // 集合ID
    private int                       mSid;

    private int                       mVid;

    private int                       mCateCode;

    /**
     * The ottFee, ottEarly and video_ft values stay 0 when their keys are absent, as do the other
     * int fields.
     */
    private int                       ottFee;

    private int                       ottEarly;

    private int                       videoFt;

    // 文件名
    private String                    resourceName;

    // 文件ID
    private String                    resourceId;

    private String                    mPosition;

    private int                       mDefinition;

    /**
     * getInt throws a JSONException when a present value cannot be read as an int. That skips
     * every later key, including definition, and the error is logged.
     */
    public SohuPlayInfo(JSONObject json) {
        try {
            if (json.has("sid")) {
                mSid = json.getInt("sid");
            }

            if (json.has("cid")) {
                mCid = json.getInt("cid");
            }

            if (json.has("vid")) {
                mVid = json.getInt("vid");
            }

            if (json.has("catecode")) {
                mCateCode = json.getInt("catecode");
            }

            if (json.has("ottFee")) {
                ottFee = json.getInt("ottFee");
            }

            if (json.has("ottEarly")) {
                ottEarly = json.getInt("ottEarly");
            }

            if (json.has("video_ft")) {
                videoFt = json.getInt("video_ft");
            }

            if (json.has("resourceId")) {
                resourceId = json.getString("resourceId");
            }

            if (json.has("resourceName")) {
                resourceName = json.getString("resourceName");
            }

            if (json.has("definition")) {
                String stream = json.getString("definition");
                // The list is split only on commas with no trimming, so " 21" matches no code and
                // is dropped. For example, "1,21" gives ["1", "21"].
                String[] streams=stream.split(",");
                // Every recognised code is stored under the same key "41", so only the last
                // recognised code survives. "31,2" ends with SD, and "2,31" ends with BD. Unknown
                // codes such as "5" add nothing, which can leave the map empty.
                HashMap<String, VodStream> strems = new HashMap<String, VodStream>();
                for(int i = 0; i < streams.length; i++) {
                    if( streams[i].equals(SohuPlayInfo.SOHU_BD)) {
                        strems.put("41", new VodStream(null, "BD"));
                    } else if (streams[i].equals(SohuPlayInfo.SOHU_FHD)) {
                        strems.put("41", new VodStream(null, "FHD"));
                    } else if (streams[i].equals(SohuPlayInfo.SOHU_HD)) {
                        strems.put("41", new VodStream(null, "HD"));
                    }else if (streams[i].equals(SohuPlayInfo.SOHU_SD)) {
                        strems.put("41", new VodStream(null, "SD"));
                    }
                }
                Log.i(TAG, "sohu urls " + strems);
                // Streams are set only when the definition key exists; without it the inherited
                // streams are left unchanged.
                setStreams(strems);
            }

            Log.i(TAG,
                " sohu json: sid=" + mSid + " cid=" + mCid + " vid=" + mVid + " cate_code=" + mCateCode);
        } catch (JSONException e) {
            LogUtil.e(TAG, "sohu json exception", e);
        }
    }

    public int getCid() {
        return mCid;
    }

    public void setCid(int cid) {
        this.mCid = cid;
    }

    public int getSid() {
        return mSid;
    }

    public void setSid(int sid) {
        this.mSid = sid;
    }

    public int getVid() {
        return mVid;
    }

    public void setVid(int vid) {
        this.mVid = vid;
    }

    public int getCateCode() {
        return mCateCode;
    }

    public void setCateCode(int cateCode) {
        this.mCateCode = cateCode;
    }

    public int getOttEarly() {
        return ottEarly;
    }

    public void setOttEarly(int ottEarly) {
        this.ottEarly = ottEarly;
    }

    public int getOttFee() {
        return ottFee;
    }

    public void setOttFee(int ottFee) {
        this.ottFee = ottFee;
    }

    public int getVideoFt() {
        return videoFt;
    }

    public void setVideoFt(int videoFt) {
        this.videoFt = videoFt;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

}
