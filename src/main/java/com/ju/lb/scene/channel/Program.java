/*
 * Represents one program entry, either a scheduled broadcast parsed from JSON or a wrapper around
 * a VodVideoProgram for a channel. create(String) parses a JSON string and hands it to create2,
 * which checks resultCode and turns each object in programList into a Program through the private
 * create(JSONObject). The accessors pick their source by isVodVideo: VOD entries read from
 * vodVideoProgram, broadcast entries from their own fields. equals and hashCode also compare a
 * different set of fields for each kind, so the two must be changed together.
 */
package com.ju.lb.scene.channel;

import android.text.TextUtils;

import com.ju.lb.comm.LBTools;
import com.ju.lb.model.VodVideoProgram;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回看节目的数据结构封装类
 */
public class Program implements Serializable {

    public int scheduleid;
    public int programID;
    public int thirdprogramid;
    public long contentid;
    public String thirdprogramurl;
    public String confirmaddr;
    public int confirmflag;
    /**
     * starttime and endtime are compared with LBTools.getMyCurrentTimeMillis() and passed to new
     * Date(long), so they are treated as milliseconds.
     */
    public long starttime;
    public long endtime;
    public String programname;
    /**
     * getJumpUrl null-checks both links; it uses the url of thirdRedirect when that url is
     * non-empty and otherwise falls back to the url of startupUrl.
     */
    public Link startupUrl;
    public int templatetype;
    public int templateshow;
    public String templatetips;
    public String templatetitle;
    public String templateintro;
    public String templatepictureurl;
    public Link thirdRedirect;

    /**
     * Only the two-argument constructor sets this to true; it decides which fields the accessors,
     * equals and hashCode read.
     */
    public boolean isVodVideo = false;
    public VodVideoProgram vodVideoProgram;
    public int channelid;

    public Program() {
    }

    /**
     * VOD entries leave every schedule field at its default, so starttime and endtime stay 0 and
     * isPlaying is false for any positive current time.
     */
    public Program(int channelId, VodVideoProgram program) {
        this.channelid = channelId;
        this.isVodVideo = true;
        this.vodVideoProgram = program;
    }

    /**
     * 节目是否正在播出。
     *
     * @return true, 正在播出
     * false, 未在播出。
     */
    public boolean isPlaying() {
        // Both bounds are inclusive: with starttime 1000 and endtime 2000, a current time of 2000
        // still counts as playing.
        long curTime = LBTools.getMyCurrentTimeMillis();
        if (curTime >= starttime
                && curTime <= endtime) {
            return true;
        }

        return false;
    }

    public String getVodVideoMediaId() {
        // Both a missing wrapper and a null mediaID give "", so callers never get null.
        String ret = vodVideoProgram == null ? "" : vodVideoProgram.mediaID;
        return ret != null ? ret : "";
    }

    public String getProgramName() {
        String ret = "";

        // A null name on either path comes back as "".
        if (isVodVideo) {
            ret = vodVideoProgram == null || vodVideoProgram.name == null ? "" : vodVideoProgram.name;
        } else {
            ret = programname;
        }

        return ret == null ? "" : ret;
    }

    public String getJumpUrl() {
        String ret = "";
        if (isVodVideo) {
            // This branch passes vodVideoProgram.startupUrl through unchanged, so the result is
            // not normalised to "" here.
            ret = vodVideoProgram == null ? "" : vodVideoProgram.startupUrl;

        } else {
            // Order of choice: a non-empty thirdRedirect url, then a non-empty startupUrl url,
            // otherwise "".
            if (thirdRedirect == null || TextUtils.isEmpty(thirdRedirect.url)) {
                // 没有第三方跳转url，就使用startupUrl.
                if (startupUrl != null && !TextUtils.isEmpty(startupUrl.url)) {
                    ret = startupUrl.url;
                }

            } else {
                if (!TextUtils.isEmpty(thirdRedirect.url)) {
                    ret = thirdRedirect.url;
                }
            }
        }

        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // VOD equality needs the same kind and channel, and a vodVideoProgram that is equal by its
        // own equals or null on both sides; the schedule fields are ignored.
        if (this.isVodVideo) {
            Program program = (Program) obj;
            return this.isVodVideo == program.isVodVideo
                    && this.channelid == program.channelid
                    && ((this.vodVideoProgram == null && program.vodVideoProgram == null)
                    || (this.vodVideoProgram != null && this.vodVideoProgram.equals(program.vodVideoProgram)));

        } else {
            // Broadcast equality compares kind, channel, scheduleid, programID, thirdprogramid and
            // name (TextUtils.equals is null-safe); times and urls are not compared.
            Program program = (Program) obj;
            return this.isVodVideo == program.isVodVideo
                    && this.channelid == program.channelid
                    && this.scheduleid == program.scheduleid
                    && this.programID == program.programID
                    && this.thirdprogramid == program.thirdprogramid
                    && TextUtils.equals(this.programname, program.programname);
        }
    }

    @Override
    public int hashCode() {
        // For VOD entries vodVideoProgram is left out, so every VOD entry on a channel gets the
        // same hash (channel 5 gives 31*1+5 = 36). Objects that are equal still always get equal
        // hashes.
        int result = isVodVideo ? 1 : 0;
        result = 31 * result + channelid;
        if (!isVodVideo) {
            result = 31 * result + scheduleid;
            result = 31 * result + programID;
            result = 31 * result + thirdprogramid;
            result = 31 * result + (programname == null ? 0 : programname.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        return "Program{" +
                "isVodVideo=" + isVodVideo +
                ", vodVideoProgram=" + vodVideoProgram +

                ", channelid=" + channelid +
                ", programname='" + programname + '\'' +
                ", starttime=" + new Date(starttime) +
                ", endtime=" + new Date(endtime) +
                '}';
    }

    /**
     * Missing keys fall back to the optX defaults, which are 0 for numbers and "" for strings;
     * isVodVideo stays false.
     */
    private final static Program create(JSONObject data) {
        Program program = new Program();

        program.channelid = data.optInt(Const.CHANNEL_ID);
        program.scheduleid = data.optInt(Const.SCHEDULE_ID);
        program.programID = data.optInt(Const.PROGRAM_ID);
        program.thirdprogramid = data.optInt(Const.VENDOR_PROGRAM_ID);
        program.thirdprogramurl = data.optString(Const.VENDOR_PROGRAM_URL);
        program.programname = data.optString(Const.PROGRAM_NAME);
        program.starttime = data.optLong(Const.START_TIME);
        program.endtime = data.optLong(Const.END_TIME);
        program.contentid = data.optLong(Const.CONTENT_ID);
        program.templatetype = data.optInt(Const.TEMPLATE_TYPE);
        program.templateshow = data.optInt(Const.TEMPLATE_SHOW);
        program.templatetips = data.optString(Const.TEMPLATE_TIPS);
        program.templatetitle = data.optString(Const.TEMPLATE_TITLE);
        program.templateintro = data.optString(Const.TEMPLATE_INTRO);
        program.confirmaddr = data.optString(Const.CONFIRM_ADDR);
        program.confirmflag = data.optInt(Const.CONFIRM_FLAG);
        program.templatepictureurl = data.optString(Const.TEMPLATE_PICTURE_URL);

        // optJSONObject yields null when the key is absent or its value is not an object, and
        // Link.create then receives that null.
        program.thirdRedirect = Link.create(data.optJSONObject(Const.SWITCH_URL_THIRD));

        JSONObject switchObj = data.optJSONObject(Const.SWITCH_URL);
        program.startupUrl = Link.create(switchObj);

        return program;
    }

    /**
     * Any exception, whether from malformed JSON or from create2, is logged and turned into null.
     */
    public static final ArrayList<Program> create(String jsonData) {
        try {
            JSONObject data = new JSONObject(jsonData);
            return create2(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when resultCode is absent (read as -1) or non-zero, or when any object entry
     * fails to parse. Returns an empty list when programList is absent.
     */
    public static final ArrayList<Program> create2(JSONObject data) {
        ArrayList<Program> list = null;

        try {
            // A missing resultCode reads as -1, so {"programList":[...]} with no code gives null.
            int resultCode = data.optInt(Const.RESULT_CODE, -1);
            // 返回数据有问题
            if (resultCode != 0) {
                return null;
            }

            list = new ArrayList<Program>();
            // {"resultCode":0} with no programList gives an empty list, not null.
            JSONArray array = data.optJSONArray(Const.PROGRAM_LIST);
            if (array == null) {
                return list;
            }

            // Example: [{...}, 5, {...}] yields two Programs, because the number is not an object
            // and is skipped.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // A non-object entry is skipped.
                if (obj == null) {
                    continue;
                }
                list.add(create(obj));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The partly filled list is dropped, so callers get either every object entry or null.
            list = null;
        }

        return list;
    }


    /**
     * JSON key names read by create and create2.
     */
    private interface Const {
        static final String RESULT_CODE = "resultCode";
        static final String PROGRAM_LIST = "programList";

        static final String CHANNEL_ID = "channelid";
        static final String PROGRAM_ID = "programID";   // 节目ID
        static final String PROGRAM_NAME = "programname";   // 节目名称
        static final String START_TIME = "starttime";   // 开始时间
        static final String END_TIME = "endtime";       // 结束时间
        static final String VENDOR_PROGRAM_ID = "thirdprogramid";
        static final String VENDOR_PROGRAM_URL = "thirdprogramurl";
        static final String CONFIRM_ADDR = "confirmaddr";
        static final String CONFIRM_FLAG = "confirmflag";
        static final String SWITCH_URL = "startupurl";
        static final String TEMPLATE_TYPE = "templatetype";
        static final String TEMPLATE_SHOW = "templateshow";
        static final String TEMPLATE_TIPS = "templatetips";
        static final String TEMPLATE_TITLE = "templatetitle";
        static final String TEMPLATE_INTRO = "templateintro";
        static final String TEMPLATE_PICTURE_URL = "templatepictureurl";
        static final String SWITCH_URL_THIRD = "thirdRedirect";         // 启动图第三方跳转链接
        static final String CONTENT_ID = "contentid";
        static final String SCHEDULE_ID = "scheduleid";
    }
}
