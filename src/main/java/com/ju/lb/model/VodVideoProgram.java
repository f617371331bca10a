/*
 * Describes one program in a schedule: ids, name, timing values (offset, duration, start stamp,
 * sort order), a startup URL, a flag field and an optional VodVideoPlayInfo, built from JSON by
 * create(). create() uses only the first element of the JSON "param" array, storing both the
 * parsed play info and that element's raw JSON text. set() copies the nested play info into this
 * instance's own object rather than taking the source's reference. equals() covers every field
 * except calibrationOffset, while hashCode() also leaves out param.
 */
package com.ju.lb.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class VodVideoProgram implements Serializable{
    public String videoID;
    public String mediaID;
    public String categoryID;
    public String name;
    public VodVideoPlayInfo param;
    public int offset;
    /**
     * Within this class only set() and reset() write this field; create() leaves it at 0, and
     * equals() and hashCode() ignore it.
     */
    public int calibrationOffset;
    public int duration;
    public long startStamp;
    public int sort;
    public String startupUrl;

    /**
     * Holds the raw JSON text of the first param element, or stays empty when create() found none.
     */
    public String paramsStr;//记录着param的json信息

    public int isDts;

    //是否电影
    public boolean isMovie(){
        // True only for the two category IDs listed; any other value, including the empty default,
        // gives false.
        return "1004".equals(categoryID) || "1008".equals(categoryID);
    }

    public VodVideoProgram(){
        reset();
    }

    /**
     * Does not call reset() first: a null program resets this instance, and any other program has
     * every field copied from it.
     */
    public VodVideoProgram(final VodVideoProgram program){
        set(program);
    }

    public void set(final VodVideoProgram program){
        if(program == null){
            reset();
            return;
        }
        // Copying an instance onto itself would change nothing, so it returns early.
        if(this == program){
            return;
        }

        videoID = program.videoID;
        mediaID = program.mediaID;
        categoryID = program.categoryID;
        name = program.name;
        offset = program.offset;
        calibrationOffset = program.calibrationOffset;
        duration = program.duration;
        startStamp = program.startStamp;
        sort = program.sort;
        startupUrl = program.startupUrl;

        paramsStr = program.paramsStr;

        isDts = program.isDts;

        // Copies into this instance's existing param object when there is one, or into a new one,
        // instead of taking the source's reference.
        if(program.param == null){
            param = null;
        } else {
            if(param == null){
                param = new VodVideoPlayInfo();
            }
            param.set(program.param);
        }

    }

    public void reset(){
        videoID = "";
        mediaID = "";
        categoryID = "";
        name = "";
        offset = 0;
        calibrationOffset = 0;
        duration = 0;
        startStamp = 0;
        sort = 0;
        paramsStr = "";
        // After reset, param is null, unlike the strings, which become empty.
        param = null;
        startupUrl = "";

        isDts = 0;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final VodVideoProgram program = (VodVideoProgram) o;

        if (!TextUtils.equals(videoID,program.videoID)) return false;
        if (!TextUtils.equals(mediaID,program.mediaID)) return false;
        if (!TextUtils.equals(categoryID,program.categoryID)) return false;
        if (!TextUtils.equals(name, program.name)) return false;
        if (!TextUtils.equals(startupUrl, program.startupUrl)) return false;
        if (!TextUtils.equals(paramsStr, program.paramsStr)) return false;
        if (offset != program.offset) return false;
        if (duration != program.duration) return false;
        if (startStamp != program.startStamp) return false;
        if (sort != program.sort) return false;
        if (isDts != program.isDts) return false;
        // Two null params match; a non-null param delegates to VodVideoPlayInfo.equals, which
        // returns false when the other side is null.
        if ((param == null && program.param != null)
                || (param != null && !param.equals(program.param))){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // param is not hashed; equal programs still hash equally because every field used here is
        // also compared in equals().
        int result = videoID != null ? videoID.hashCode() : 0;
        result = 31 * result + (mediaID != null ? mediaID.hashCode() : 0);
        result = 31 * result + (categoryID != null ? categoryID.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (startupUrl != null ? startupUrl.hashCode() : 0);
        result = 31 * result + (paramsStr != null ? paramsStr.hashCode() : 0);
        result = 31 * result + offset;
        result = 31 * result + duration;
        result = 31 * result + (int) (startStamp ^ (startStamp >>> 32));
        result = 31 * result + sort;
        result = 31 * result + isDts;
        return result;
    }

    private interface Const{
        String VIDEO_ID = "videoID";
        String MEDIA_ID = "mediaID";
        String CATEGORY_ID = "categoryID";
        String NAME = "name";
        String PARAM = "param";
        String OFFSET = "offset";
        String DURATION = "duration";
        String START_STAMP = "startStamp";
        String SORT = "sort";
        String STARTUPURL = "startupUrl";

        String ISDTS = "isDts";

    }

    public static VodVideoProgram create(final JSONObject object){
        if(object == null){
            return null;
        }

        try{
            VodVideoProgram program = new VodVideoProgram();
            program.videoID = object.optString(Const.VIDEO_ID, "");
            program.mediaID = object.optString(Const.MEDIA_ID, "");
            program.categoryID = object.optString(Const.CATEGORY_ID, "");
            program.name = object.optString(Const.NAME, "");
            program.offset = object.optInt(Const.OFFSET, 0);
            program.duration = object.optInt(Const.DURATION, 0);
            program.startStamp = object.optLong(Const.START_STAMP, 0);
            program.sort = object.optInt(Const.SORT, 0);
            program.startupUrl = object.optString(Const.STARTUPURL, "");

            program.isDts = object.optInt(Const.ISDTS, 0);

            // Only index 0 is used; an absent or empty array leaves param null and paramsStr empty
            // from the constructor's reset().
            JSONArray json = object.optJSONArray(Const.PARAM);
            if(json != null && json.length()>0){
                // optJSONObject gives null when the first element is not an object; then
                // VodVideoPlayInfo.create returns null, param stays null and paramsStr becomes
                // empty.
                JSONObject paramObject = json.optJSONObject(0);
                VodVideoPlayInfo param = VodVideoPlayInfo.create(paramObject);
                if(param != null){
                    program.param = param;
                }
                program.paramsStr = paramObject!=null ? paramObject.toString() : "";
            }
            return program;
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String toString() {
        return "VodVideoProgram{" +
                "videoID=" + videoID +
                ", mediaID=" + mediaID +
                ", categoryID=" + categoryID +
                ", name=" + name +
                ", param=" + param +
                ", offset=" + offset +
                ", duration=" + duration +
                ", startStamp=" + startStamp +
                ", sort=" + sort +
                ", isDts=" + isDts +
                '}';
    }
}
