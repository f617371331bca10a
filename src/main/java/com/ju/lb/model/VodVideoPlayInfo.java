/*
 * Holds one playable variant of a video (fee, name, play URL and parameter string, quality label
 * and numeric id) and builds it from JSON. The constructor and reset() set every string to empty
 * and both numbers to zero, so instances from the constructor or create() start with no null
 * strings. set() copies another instance field by field, or resets when given null. equals() and
 * hashCode() use the same six fields, so the two stay consistent.
 */
package com.ju.lb.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONObject;

public class VodVideoPlayInfo implements Serializable{
    public int fee;
    public String name;
    public String videoPlayParam;
    public String videoPlayUrl;
    public String videoQuality;
    public long id;

    public VodVideoPlayInfo(){
        reset();
    }

    public void reset(){
        fee = 0;
        name = "";
        videoPlayParam = "";
        videoPlayUrl = "";
        videoQuality = "";
        id = 0;
    }

    /**
     * Copies references from playInfo; a null argument clears this instance instead of keeping its
     * old values.
     */
    public void set(final VodVideoPlayInfo playInfo){
        if(playInfo == null){
            reset();
            return;
        }
        fee = playInfo.fee;
        name = playInfo.name;
        videoPlayParam = playInfo.videoPlayParam;
        videoPlayUrl = playInfo.videoPlayUrl;
        videoQuality = playInfo.videoQuality;
        id = playInfo.id;
    }

    /**
     * A JSON object with no fee key is read by create() as 0, so it counts as free.
     */
    public boolean isFree(){
        return fee == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VodVideoPlayInfo that = (VodVideoPlayInfo) o;

        if (fee != that.fee) return false;
        // TextUtils.equals treats two nulls as equal, but a null and an empty string as different.
        if (!TextUtils.equals(name,that.name)) return false;
        if (!TextUtils.equals(videoPlayParam, that.videoPlayParam)) return false;
        if (!TextUtils.equals(videoPlayUrl, that.videoPlayUrl)) return false;
        if (!TextUtils.equals(videoQuality, that.videoQuality)) return false;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // fee and id are boxed into the array, so the hash covers the same six fields that
        // equals() compares.
        return Arrays.hashCode(new Object[]{fee, name, videoPlayParam, videoPlayUrl, videoQuality, id});
    }

    private interface Const{
        String ID = "id";
        String NAME = "name";
        String FEE = "fee";
        String VIDEO_PLAY_URL = "video_play_url";
        String VIDEO_PLAY_PARAM = "video_play_param";
        String VIDEO_QUALITY = "video_quality";
    }

    /**
     * Returns null for a null object; each missing key falls back to 0 or an empty string, so a
     * partial object still yields an instance.
     */
    public static VodVideoPlayInfo create(final JSONObject object){
        if(object == null){
            return null;
        }
        VodVideoPlayInfo info = new VodVideoPlayInfo();
        info.id = object.optLong(Const.ID,0);
        info.name = object.optString(Const.NAME, "");
        info.fee = object.optInt(Const.FEE, 0);
        info.videoPlayUrl = object.optString(Const.VIDEO_PLAY_URL, "");
        info.videoPlayParam = object.optString(Const.VIDEO_PLAY_PARAM, "");
        info.videoQuality = object.optString(Const.VIDEO_QUALITY, "");
        return info;
    }

    @Override
    public String toString() {
        return "VodVideoPlayInfo{" +
                "fee=" + fee +
                ", name=" + name +
                ", videoPlayParam=" + videoPlayParam +
                ", videoPlayUrl=" + videoPlayUrl +
                ", videoQuality=" + videoQuality +
                ", id=" + id +
                '}';
    }
}
