/*
 * Builds a play-info bean from a JSON object, keeping ids, the urls object and two small codes
 * derived from the drm and dyRanges strings. Everything is parsed once in the constructor. Getters
 * return the stored values and a few setters overwrite them. The vid and VIP flag are never read
 * from JSON, so they are set only through their setters. The start position comes from the
 * inherited mPosition.
 */
package com.ju.middleware.ui.player.video.qiyi;

import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QiyiPlayInfo extends BasePlayInfo {

    private static final String      TAG               = "QiyiPlayInfo";
    private static final long        serialVersionUID  = -2225840182183785089L;
    private static final String      BITSTREAM_KEY     = "bitstream_setting";
    private Map<String, Object>      mExtra;
    private String                   mChannelId;

    private String                   mAlbumId;
    private JSONObject               qiyiUrls          = null;
    private String                   mTvId;
    private String                   mVid;
    private boolean                  mIsVip;
    /**
     * Keeps this default of 1 only if parsing throws before the drm branch runs; otherwise the
     * constructor always overwrites it with 1 to 4.
     */
    private int                      mDrmType          = 1;
    /**
     * Stays 3 when dyRanges is absent or parsing throws before it; otherwise becomes 0, 1, 2 or 4.
     */
    private int                      mHdrType          = 3;
    private String                   mDrmString        = "1";

    public QiyiPlayInfo(JSONObject json) {
        try {
            if (json.has("vrsAlbumId")) {
                mAlbumId = json.getString("vrsAlbumId");
            }
            if (json.has("vrsTvId")) {
                mTvId = json.getString("vrsTvId");
            }
            if (json.has("channelId")) {
                mChannelId = json.getString("channelId");
            }
            if (json.has("urls")) {
                qiyiUrls = json.getJSONObject("urls");
            }
            // The raw drm text is kept before any classifying, so it is stored even if a later
            // read throws; when the key is absent it stays "1".
            mDrmString = json.optString("drm", mDrmString);
            if (json.has("drm")) {
                String drmValue = json.getString("drm");
                Log.i(TAG, " drm is:" + drmValue);
                if (drmValue != null) {
                    // The checks are substring tests in this order, so "1,2" and "12" both give 1,
                    // "2" gives 2, any text with neither digit gives 3, and a missing key gives 4.
                    if (drmValue.contains("1")) {
                        Log.i(TAG, " drm type contain normal video");
                        mDrmType = 1;
                    } else if (drmValue.contains("2")) {
                        Log.i(TAG, " this is drm video only");
                        mDrmType = 2;
                    } else {
                        Log.e(TAG, " the value is not defined for drm");
                        mDrmType = 3;
                    }
                }
            } else {
                Log.i(TAG, "play param not contain drm");
                mDrmType = 4;
            }
            // When the key is absent the HDR code keeps its default of 3.
            if (json.has("dyRanges")) {
                String hdrValue = json.getString("dyRanges");
                Log.i(TAG, " dyRanges is:" + hdrValue);
                if (hdrValue != null) {
                    // The combined string must appear in exactly this order to give 4.
                    // "dolby_vision,hdr_10" fails that test but contains hdr_10, so it gives 2.
                    // Plain dolby_vision gives 1, and anything else gives 0.
                    if (hdrValue.contains("hdr_10,dolby_vision")) {
                        Log.i(TAG, " hdr type contain hdr_10,dolby_vision");
                        mHdrType = 4;
                    } else if (hdrValue.contains("hdr_10")) {
                        Log.i(TAG, " this is hdr_10 video only");
                        mHdrType = 2;
                    } else if (hdrValue.contains("dolby_vision")) {
                        Log.i(TAG, " this is dolby_vision video only");
                        mHdrType = 1;
                    } else {
                        Log.e(TAG, " this is sdr ");
                        mHdrType = 0;
                    }
                }

            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "constructor qiyi exception", e);
        }
    }

    public void setDrmType(int value) {
        mDrmType = value;
    }

    public int getDrmType() {
        return mDrmType;
    }

    public int getHdrType() {
        return mHdrType;
    }

    public String getDrmString() {
        return mDrmString;
    }

    public String getAlbumId() {
        return mAlbumId;
    }

    public void setAlbumId(String albumId) {
        this.mAlbumId = albumId;
    }

    /**
     * Returns the urls object as parsed, or null when the JSON had no urls key.
     */
    public JSONObject getUrlJson() {
        Log.i(TAG, " qiyiinfo setUrls" + qiyiUrls);
        return qiyiUrls;
    }

    public String getTvId() {
        return mTvId;
    }

    public void setTvId(String tvId) {
        this.mTvId = tvId;
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }

    /**
     * Always 0; this bean does not parse a live type.
     */
    public int getLiveType() {
        return 0;
    }

    public void setVip(boolean isVip) {
        this.mIsVip = isVip;
    }

    public boolean isVip() {
        return this.mIsVip;
    }

    /**
     * Reads the position field inherited from BasePlayInfo, which this class never sets itself.
     */
    public int getStartPosition() {
        return mPosition;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

}
