/*
 * Describes one playback option for a program: quality name and id, on-demand URL and file
 * details, watermark text, and live-stream settings. mStreamMap is shared state: putUrl adds
 * quality-to-URL pairs, getLiveStreamUrl adds entries parsed from streamPlayParam, getStreamMap
 * and getLiveStreamUrl hand out the map itself, and the JSON mapper replaces it when parsing.
 * getPlayMode is the one getter that changes state, resetting play_mode to -1 when it falls
 * outside 0 to 2.
 */
package com.ju.video.play.model.bean;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayWaysBean {
    public static final String TAG = "PlayWaysBean";
    /**
     * Starts true and has no setter; the JSON mapper reads and writes the field directly.
     */
    public boolean isParamEmpty = true;
    //为aitv后台返回的厂商id统一后所对应的独立id
    public int uniVendorId = 0;
    /**
     * fee and play_mode start at -1 and uniVendorId at 0, and these values remain when parsed JSON
     * lacks their keys.
     */
    public int fee = -1;
    //是否推流直播类型的数据  =2 为推流模式的直播
    public int play_mode = -1;


    /**
     * isLiveStreamPush compares streamPlayType against STREAM.
     */
    public interface LiveStreamType {
        String SDK = "sdk";
        String STREAM = "stream";
        String EMPTY = "";
    }

    //推流的类型
    public String streamPlayType = "";
    //推流播放参数
    public String streamPlayParam = "";
    //存储各个清晰度对应的推流url
    public HashMap<String, String> mStreamMap = new HashMap<>();

    public String getStreamPlayType() {
        return streamPlayType;
    }

    public void setStreamPlayType(String streamPlayType) {
        this.streamPlayType = streamPlayType;
    }

    public String getStreamPlayParam() {
        return streamPlayParam;
    }

    public void setStreamPlayParam(String streamPlayParam) {
        this.streamPlayParam = streamPlayParam;
    }

    /**
     * TextUtils.equals is null-safe, so a null streamPlayType gives false instead of throwing;
     * only the exact lowercase "stream" gives true.
     */
    public boolean isLiveStreamPush() {
        return TextUtils.equals(streamPlayType, LiveStreamType.STREAM);
    }

    /**
     * 1：gat/php 转发的vod
     * 2：直播推流
     * 超出0~2范围时重置为-1
     */
    public int getPlayMode() {
        // Out-of-range values are written back, e.g. play_mode 5 becomes -1 in the field itself,
        // so later reads of the public field, toString and serialization also see -1; 0, 1 and 2
        // pass through unchanged.
        if (this.play_mode < 0 || this.play_mode > 2) {
            this.play_mode = -1;
        }
        return play_mode;
    }

    /**
     * 1：gat/php 转发的vod
     * 2：直播推流
     */
    public void setPlay_mode(int play_mode) {
        // Stores any int without a range check; the reset to -1 happens only when getPlayMode is
        // called.
        this.play_mode = play_mode;
    }

    /**
     * Logs the key set on every call and returns the live map, so a caller's changes to it alter
     * this bean.
     */
    public HashMap<String, String> getStreamMap() {
        LogUtil.i(TAG, "PlayWaysBean-----------", mStreamMap.keySet());
        return mStreamMap;
    }

    /**
     * 1：起播类型：  1=点播；2=直播
     * 如果2：直播：直播类型(0=数字直播 1=派易直播 2=推流直播)
     */
    public int startup_type;

    /**
     * 是否加密。 0:不加密 1:加密
     */
    public int is_crypt;
    /**
     * 清晰度 (只有点播播放有)
     */
    public String video_quality;

    /**
     * startup_type, is_crypt, id, program_id and audio_id have no initializer and stay 0 until
     * set, unlike fee and play_mode.
     */
    public int getStartup_type() {
        return startup_type;
    }

    public void setStartup_type(int startup_type) {
        this.startup_type = startup_type;
    }

    public String getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(String video_quality) {
        this.video_quality = video_quality;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    /**
     * 清晰度的名称(如：标清)
     */
    public String name;
    /**
     * 清晰度id
     */
    public int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Com.ju.video.play_ways的video_play_param
     */
    public String video_play_param;
    /**
     * Com.ju.video.play_ways的video_play_url
     */
    public String video_play_url;

    public String getVideo_play_param() {
        return video_play_param;
    }

    public void setVideo_play_param(String video_play_param) {
        this.video_play_param = video_play_param;
    }

    public String getVideo_play_url() {
        return video_play_url;
    }

    public void setVideo_play_url(String video_play_url) {
        this.video_play_url = video_play_url;
    }

    /**
     * Ignores the pair and logs both values when either string is null or empty; otherwise a later
     * call with the same quality replaces the earlier URL.
     */
    public void putUrl(String video_quality, String video_play_url) {
        if (TextUtils.isEmpty(video_quality) || TextUtils.isEmpty(video_play_url)) {
            LogUtil.i(TAG, "video_quality:", video_quality, " video_play_url:", video_play_url);
            return;
        }
        mStreamMap.put(video_quality, video_play_url);
    }

    public int getUniVendorId() {
        return uniVendorId;
    }

    public void setUniVendorId(int uniVendorId) {
        this.uniVendorId = uniVendorId;
    }


    /************************************* 以下为点播播放清单的数据 ************************************************************************/

    /**
     * 清晰度名称，如果高清	definition
     * String	否
     */
    public String definition;

    /**
     * ，如1280*720	description
     * String	否
     */
    public String description;


    /**
     * 水印内容	text
     * String	否
     */
    public String text;

    /**
     * 水印类型（j：红色 l：亮+黑色影 z：灰色）	text_type
     * String	否
     */
    public String text_type;


    /**
     * 节目bit率	Kbps
     * String	否
     */
    public String kbps;

    /**
     * 节目id	program_id
     * int	否
     */
    public int program_id;

    /**
     * 音轨id	audio_id
     * int	否
     */
    public int audio_id;

    /**
     * Url地址	play_url
     * String	否
     */
    private String play_url;

    /**
     * 文件大小	file_size
     * String	否
     */
    private String file_size;


    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText_type() {
        return text_type;
    }

    public void setText_type(String text_type) {
        this.text_type = text_type;
    }

    public String getKbps() {
        return kbps;
    }

    public void setKbps(String kbps) {
        this.kbps = kbps;
    }

    public int getProgram_id() {
        return program_id;
    }

    public void setProgram_id(int program_id) {
        this.program_id = program_id;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    /**
     * play_url and file_size are private, so the JSON mapper and other callers reach them only
     * through these accessors.
     */
    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public int getIs_crypt() {
        return is_crypt;
    }

    public void setIs_crypt(int is_crypt) {
        this.is_crypt = is_crypt;
    }

/************************************* 以上为点播播放清单的数据 ************************************************************************/

    /*                                            直播流播放时所使用的数据                                             */


    public HashMap<String, String> getLiveStreamUrl() {
        // With no streamPlayParam, null or empty, the map is returned as it stands, which may
        // already hold entries from putUrl or JSON parsing.
        if (TextUtils.isEmpty(streamPlayParam)) {
            LogUtil.e(TAG, "getLiveStreamUrl streamPlayParam is empty:", streamPlayParam);
            return mStreamMap;
        }
        try {
            // Text that is not a JSON object throws here, before any entry is added, so the catch
            // leaves the map unchanged and it is returned as is.
            JSONObject obj = new JSONObject(streamPlayParam);
            // Only the keys 51, 41, 31, 21 and 11 are copied, each only if present. Existing
            // entries are kept and same-named ones overwritten, e.g. a map holding {"11":"a"} with
            // param {"11":"b","31":"c"} ends with 11 mapped to b and 31 to c; optString turns a
            // number value into its text.
            if (obj.has("51")) {
                mStreamMap.put("51", obj.optString("51"));
            }
            if (obj.has("41")) {
                mStreamMap.put("41", obj.optString("41"));
            }
            if (obj.has("31")) {
                mStreamMap.put("31", obj.optString("31"));
            }
            if (obj.has("21")) {
                mStreamMap.put("21", obj.optString("21"));
            }
            if (obj.has("11")) {
                mStreamMap.put("11", obj.optString("11"));
            }
            LogUtil.i(TAG, "parse liveStream mStreamMap: ", mStreamMap);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.i(TAG, " parse liveStream Exception: ", streamPlayParam);
        }

        // Returns the same map object every time, not a copy, so repeated calls re-put the same
        // keys and give the same result.
        return mStreamMap;
    }

    /**
     * Reads every field directly, so play_mode shows its raw value and mStreamMap is printed
     * without the key log made by getStreamMap.
     */
    @Override
    public String toString() {
        return "PlayWaysBean{" +
                "isParamEmpty=" + isParamEmpty +
                ", uniVendorId=" + uniVendorId +
                ", startup_type=" + startup_type +
                ", is_crypt=" + is_crypt +
                ", video_quality='" + video_quality + '\'' +
                ", fee=" + fee +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", play_mode=" + play_mode +
                ", video_play_param='" + video_play_param + '\'' +
                ", video_play_url='" + video_play_url + '\'' +
                ", streamPlayParam='" + streamPlayParam + '\'' +
                ", streamPlayType='" + streamPlayType + '\'' +
                ", mStreamMap=" + mStreamMap +
                ", program_id=" + program_id +
                ", audio_id=" + audio_id +
                ", play_url='" + play_url + '\'' +
                ", file_size='" + file_size + '\'' +
                ", definition='" + definition + '\'' +
                ", description='" + description + '\'' +
                ", text='" + text + '\'' +
                ", text_type='" + text_type + '\'' +
                ", kbps='" + kbps + '\'' +
                '}';
    }
}
