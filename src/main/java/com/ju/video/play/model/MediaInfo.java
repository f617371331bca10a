/*
 * Holds everything needed to start one playback: identity, catalogue and licensing fields,
 * playback parameters, per-definition URLs, and free-form extras. reset() fills defaults and set()
 * copies another instance, checking each value as it goes. Several getters read keys from the
 * playParams JSON string, which is parsed once and cached. The comparison methods decide whether
 * two instances describe the same media: equals/hashCode for general identity, equalsPreloadMedia
 * for preload reuse, and isPreloadMedia for the stricter checks that allow an already-loaded
 * stream to be reused. There is no locking, except that putUrls is synchronized.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.CommonTools;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放的视频信息
 *
 */
public class MediaInfo {
    /**
     * Log tag used by the equals and preload comparison methods.
     */
    private static final String TAG = "MediaInfo";

    public String appkey;
    public String packageName;// 包名
    public String productCode;// App版本code
    // ===播放相关信息===
    public int scene; // 场景,用于eventMonitor
    public int from; // 来源,用于eventMonitor
    public LanguageInfo language; // 语音语言
    public LiveRoomInfo liveRoomInfo; // 直播信息
    public int playerType; // 播放器类型
    public int type; // 播放类型
    public int subType;// 播放子类型
    public boolean isAudio;// 是否是音频
    public boolean isVip; // 是否是Vip视频
    public boolean isSingle;// 是否单片视频
    public boolean isBuy;// 是否购买
    /**
     * Kept as a string: reset sets "0", while set copies the source value unchanged, so it may be
     * null after a copy.
     */
    public String isDrm;// 	是否DRM影片 0-非DRM， 1- DRM
    /**
     * 服务端播放 license，如 "IQIYI"、"YOUKU"、"TENCENT"、"EMPTY"
     */
    public String license;
    public boolean isIMax;//是否是Imax
    // ===详情页信息===
    public String title; // 标题
    public String channelId; // 频道ID
    public String programId; // 节目ID
    public String episodeId; // 分集ID


    // ===URL播放相关信息===
    // === 播放URL解析相关信息 ===
    public String mediaId;// 媒资ID
    public String thirdMediaId; // 第三方媒资ID
    public String mediaType;// 媒资类型
    public int duration; // 视频总时长
    public int position; //播放进度
    public int headerTime;//片头时间
    public int tailTime;//片尾时间
    public String buyedVipId; // 服务平台计费ID,适配EPG
    public String buyedFirstVendorId; // 服务平台ID,适配了PP视频
    public String buyedSecondVendorId; // 二级服务平台ID，适配PP视频
    public String vipId; //服务平台ID，乐视专用
    public String firstVendorId; // 服务平台ID,适配了PP视频
    public String secondVendorId; // 二级服务平台ID，适配PP视频
    public String playSequenceId; //播放序列号ID，服务平台用于打点信息，屏幕分享用
    public String videoId;
    public String typeCode;

    // === 播放参数 ===
    // 画面比例
    public int ratio;
    // 播放倍速
    public int speed;
    // 音量比例
    public float volume;
    // 视频质量
    public String definition;
    // 视频流(IJK播放器使用)
    public Stream stream;
    // === 扩展播放参数 === 用于向播放器后台传递其他参数
    // 播放参数
    public String playParams;
    /**
     * Cached parse of playParams; null means not parsed yet. reset and set clear it, so the
     * getters re-parse from the current playParams on their next call.
     */
    private JSONObject playParams2;
    // 是否禁用广告
    public boolean disableAD;
    // URLs, Key: String:definition Value: String:URL
    public HashMap<String, String> urls = new HashMap<String, String>();
    // 扩展参数
    public ConcurrentHashMap<String, String> extras;
    // 拼接播放参数，用于播放鉴权
    public String unionPlayParams = "";
    //是否支持前贴前缩放FC
    public boolean isSupportAdFrontScale;
    //是否支持打开详情页广告，QSP版本，详情页是否支持打开广告 true/false
    public boolean isSupportDetailOpenAd;
    //是否为本页第一个播放的视频 true/false
    public boolean isFirstInPage;

    //播放视频是否为本地视频缓存
    public int isLocal = -1; //1:是，0否
    /**
     * Copied by set and printed by toString; no comparison method reads it.
     */
    public boolean supportNewSpeed = false;

    /**
     * Starts from reset() so the ratio, speed, volume and definition defaults come from Tools
     * rather than from Java zero values.
     */
    public MediaInfo() {
        reset();
    }

    /**
     * Field initializers have already created urls, and extras is still null, when set runs. A
     * null argument gives the same state as the no-arg constructor.
     */
    public MediaInfo(MediaInfo info) {
        set(info);
    }

    /**
     * 重置
     */
    public void reset() {
        // ===播放相关信息===
        // appkey
        this.appkey = "";
        // 包名
        this.packageName = "";
        // 产品API编号
        this.productCode = "";
        // 场景（用于事件收集）
        this.scene = -1;
        //设置事件来源
        this.from = -1;
        //语音语言
        this.language = null;
        //直播
        this.liveRoomInfo = null;
        // 播放器框架类型
        this.playerType = 0;
        // 播放类型
        this.type = 0;
        // 播放子类型
        this.subType = -1;
        // 是否音频
        this.isAudio = false;
        // 是否是Vip视频
        this.isVip = false;
        // 是否是单片视频
        this.isSingle = false;
        // 是否购买
        this.isBuy = false;
        // 是否DRM影片 0-非DRM， 1- DRM
        this.isDrm = "0";
        // Not part of equals or hashCode, but isPreloadMedia refuses reuse when it differs.
        this.isIMax = false;
        // license
        this.license = "EMPTY";
        //标题
        this.title = "";
        //频道ID
        this.channelId = "";
        // 节目Id
        this.programId = "";
        //分集ID
        this.episodeId = "";


        // ===URL播放相关信息===
        //播放参数
        this.playParams = "";
        // Dropping the cache keeps getMediaId and the other getters from returning values parsed
        // from an older playParams.
        this.playParams2 = null;
        //是否禁用广告
        this.disableAD = false;
        // 媒资Id，服务平台下发
        this.mediaId = "";
        //第三方id
        this.thirdMediaId = "";
        //媒资类型
        this.mediaType = "-1"; // 类型必须是String类型，服务平台使用的String
        //时长
        this.duration = -1;
        //上次播放位置
        this.position = -1;
        // Header and tail times use -1 for unknown, like duration and position.
        this.headerTime = -1;
        this.tailTime = -1;
        //视频比例
        this.ratio = Tools.getDefaultRatio();
        //播放速度
        this.speed = Tools.getDefaultSpeed();
        //音量
        this.volume = Tools.getDefaultVolume();
        //视频清晰度
        this.definition = Tools.getDefaultDefinition();
        //视频流参数
        this.stream = null;
        //EPG端的充值ID
        this.buyedVipId = "";
        // reset uses empty strings here, while set copies these vendor IDs without a null check.
        this.buyedFirstVendorId = "";
        this.buyedSecondVendorId = "";
        //乐视服务平台
        this.vipId = "";
        this.firstVendorId = ""; // 服务平台ID,适配了PP视频
        this.secondVendorId = ""; // 二级服务平台ID，适配PP视频
        // 各平台扩展播放参数
        this.unionPlayParams = "";
        this.playSequenceId = "";
        this.videoId = "";
        this.typeCode = "";
        //多码率视频地址集
        this.urls.clear();
        // The extras map, once created, is emptied and kept rather than replaced, so other code
        // that holds it sees the same instance.
        this.clearExtras();
        this.isSupportAdFrontScale = false;
        this.isSupportDetailOpenAd = false;
        this.isFirstInPage = false;

        // Back to the not-set value.
        this.isLocal = -1; //重置
        this.supportNewSpeed = false; //默认不支持
    }

    /**
     * Treats both null and "" as missing. set uses this only for license, so an empty license
     * becomes "EMPTY", the same value reset uses.
     */
    private String checkEmptyStringVal(String src, String Default) {
        if (TextUtils.isEmpty(src)) {
            return Default;
        } else {
            return src;
        }
    }

    /**
     * Unlike checkEmptyStringVal, only null is replaced, so an empty source string is copied as
     * "".
     */
    private String checkNullStringVal(String src, String Default) {
        if (null == src) {
            return Default;
        } else {
            return src;
        }
    }

    /**
     * Copies field by field. Strings are guarded against null, numeric playback parameters are
     * validated against Tools, and urls and extras are rebuilt entry by entry.
     */
    public void set(MediaInfo info) {
        // Needed for self-assignment: urls.clear() below would also empty info.urls and leave
        // nothing to copy back.
        if (info == this) {
            return;
        }
        // A null source resets this instance instead of throwing.
        if (info == null) {
            reset();
            return;
        }

        // appkey
        this.appkey = checkNullStringVal(info.appkey, "");
        // 包名
        this.packageName = checkNullStringVal(info.packageName, "");
        // 产品API编号
        this.productCode = checkNullStringVal(info.productCode, "");
        // 场景（用于事件收集）
        this.scene = info.scene;
        //设置事件来源
        this.from = info.from;
        //语音语言
        this.language = info.language;
        // 直播
        this.liveRoomInfo = info.liveRoomInfo;
        // 播放器框架类型
        this.playerType = info.playerType;
        // 播放类型
        this.type = info.type;
        // Copied with no validation, unlike ratio, speed, volume and definition further down.
        this.subType = info.subType;
        // 是否音频
        this.isAudio = info.isAudio;
        // 是否是Vip视频
        this.isVip = info.isVip;
        // 是否是单片视频
        this.isSingle = info.isSingle;
        // 是否购买
        this.isBuy = info.isBuy;
        // 是否DRM影片 0-非DRM， 1- DRM
        this.isDrm = info.isDrm;
        // Booleans and ints copy directly because they cannot be null.
        this.isIMax = info.isIMax;
        // license
        this.license = checkEmptyStringVal(info.license, "EMPTY");
        //标题
        this.title = checkNullStringVal(info.title, "");
        //频道ID
        this.channelId = checkNullStringVal(info.channelId, "");
        //节目Id
        this.programId = checkNullStringVal(info.programId, "");
        //分集ID
        this.episodeId = checkNullStringVal(info.episodeId, "");

        // ===URL播放相关信息===
        // 播放参数
        this.playParams = checkNullStringVal(info.playParams, "");
        // The cache is never copied. The next getter call parses the copied playParams again.
        this.playParams2 = null;
        //是否禁用广告
        this.disableAD = info.disableAD;
        //媒资Id
        this.mediaId = checkNullStringVal(info.mediaId, "");
        //第三方媒资Id
        this.thirdMediaId = checkNullStringVal(info.thirdMediaId, "");
        //媒资类型
        this.mediaType = checkNullStringVal(info.mediaType, ""); // 类型必须是String类型，服务平台使用的String
        //时长
        this.duration = info.duration;
        //上次播放位置
        this.position = info.position;
        // Header and tail times are copied unchecked, so the source's -1 for unknown carries over.
        this.headerTime = info.headerTime;
        this.tailTime = info.tailTime;
        //EPG端的充值ID
        this.buyedFirstVendorId = info.buyedFirstVendorId;
        this.buyedSecondVendorId = info.buyedSecondVendorId;
        this.buyedVipId = info.buyedVipId;
        // Copied as-is, so these may become null even though reset never leaves them null.
        this.firstVendorId = info.firstVendorId; // 服务平台ID,适配了PP视频
        this.secondVendorId = info.secondVendorId; // 二级服务平台ID，适配PP视频
        // 序列id
        this.playSequenceId = info.playSequenceId;
        //乐视服务平台
        this.vipId = info.vipId;
        // Copied as-is. Whether it is empty later decides which comparison isPreloadMedia uses.
        this.unionPlayParams = info.unionPlayParams;
        // 视频id
        this.videoId = info.videoId;
        // 影片类别
        this.typeCode = info.typeCode;
        this.isSupportAdFrontScale = info.isSupportAdFrontScale;
        this.isSupportDetailOpenAd = info.isSupportDetailOpenAd;
        this.isFirstInPage = info.isFirstInPage;

        // Copied unchecked, so -1 for not set carries over.
        this.isLocal = info.isLocal;//设置视频是否是本地缓存
        this.supportNewSpeed = info.supportNewSpeed;

        //画面比例
        if (Tools.isValidRatio(info.ratio)) {
            this.ratio = info.ratio;
        } else {
            this.ratio = Tools.getDefaultRatio();
        }
        //播放速度
        if (Tools.isValidSpeed(info.speed)) {
            this.speed = info.speed;
        } else {
            this.speed = Tools.getDefaultSpeed();
        }
        //音量
        if (Tools.isValidVolume(info.volume)) {
            this.volume = info.volume;
        } else {
            this.volume = Tools.getDefaultVolume();
        }
        //视频清晰度
        if (Tools.isValidDefinition(info.definition)) {
            this.definition = info.definition;
        } else {
            this.definition = Tools.getDefaultDefinition();
        }
        // 视频流参数
        if (info.stream != null) {
            this.stream = new Stream(info.stream);
        } else {
            this.stream = new Stream(this.definition);
        }
        //多码率视频地址集
        this.urls.clear();
        this.putUrls(info.urls);

        // The same clear-then-copy step for extras. A null source map leaves extras empty, or
        // still null if it was never created.
        this.clearExtras();
        this.putExtras(info.extras);
    }

    /**
     * 获取媒资ID
     */
    public String getMediaId() {
        // This reads ref_video_source_id from the playParams JSON, not the mediaId field. For
        // playParams {"ref_video_source_id":"a1"} it returns "a1"; when the key is absent or
        // playParams is empty or malformed it returns "".
        if (this.playParams2 == null) {
            this.playParams2 = parsePlayParams(this.playParams);
        }
        return this.playParams2.optString("ref_video_source_id", "");
    }

    /**
     * 获取epg id
     */
    public String getEpgId() {
        // Same lazy parse as getMediaId. The key ref_video_epg_id defaults to "".
        if (this.playParams2 == null) {
            this.playParams2 = parsePlayParams(this.playParams);
        }
        return this.playParams2.optString("ref_video_epg_id", "");
    }

    /**
     * 获取直播节目开始时间
     */
    public long getLivePlayStartUTC() {
        // optLong yields 0 when the key is missing or cannot be converted to a number.
        if (this.playParams2 == null) {
            this.playParams2 = parsePlayParams(this.playParams);
        }
        return this.playParams2.optLong("REF_VIDEO_LIVE_START_UTC", 0L);
    }

    /**
     * 获取直播节目结束时间
     */
    public long getLivePlayEndUTC() {
        // Same lazy parse. 0 means no end time was supplied.
        if (this.playParams2 == null) {
            this.playParams2 = parsePlayParams(this.playParams);
        }
        return this.playParams2.optLong("REF_VIDEO_LIVE_END_UTC", 0L);
    }

    /**
     * 获取DRM解密方式
     */
    public int getDrmProvider() {
        // 0 is returned when REF_VIDEO_DRM_PROVIDER is absent or not numeric.
        if (this.playParams2 == null) {
            this.playParams2 = parsePlayParams(this.playParams);
        }
        return this.playParams2.optInt("REF_VIDEO_DRM_PROVIDER", 0);
    }

    /**
     * 获取DRM AAA SIGNATURE
     */
    public String getDrmAAAAuth() {
        // Empty string when REF_VIDEO_DRM_AAA_AUTH is absent.
        if (this.playParams2 == null) {
            this.playParams2 = parsePlayParams(this.playParams);
        }
        return this.playParams2.optString("REF_VIDEO_DRM_AAA_AUTH", "");
    }

    /**
     * 添加视频地址
     */
    public boolean putUrl(String definition, String url) {
        // Both the definition and the URL must pass Tools validation. On rejection the map is left
        // unchanged and false is returned.
        if (!Tools.isValidDefinition(definition) || !Tools.isValidUrl(url))
            return false;

        this.urls.put(definition, url);
        return true;
    }

    /**
     * 添加视频地址集合
     */
    public synchronized boolean putUrls(Map<String, String> urls) {
        // Returns false for a null or empty map. Otherwise it returns true if at least one entry
        // was accepted, so one valid entry among several invalid ones still gives true.
        if (urls == null || urls.size() == 0)
            return false;

        boolean result = false;
        for (Map.Entry<String, String> e : urls.entrySet()) {
            if (this.putUrl(e.getKey(), e.getValue())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 匹配视频地址
     */
    public String findUrl(Stream stream) {
        // A stream that fails Tools.isValidStream falls back to the default definition instead of
        // failing.
        if (!Tools.isValidStream(stream)) {
            return this.findUrl(Tools.getDefaultDefinition());
        }
        return this.findUrl(stream.definition);
    }

    /**
     * 匹配视频地址
     */
    public String findUrl(String definition) {
        // Exact lookup only. An invalid definition is swapped for the default, and null is
        // returned if no URL is stored under that definition.
        if (!Tools.isValidDefinition(definition)) {
            definition = Tools.getDefaultDefinition();
        }

        return this.urls.get(definition);
    }

    /**
     * 匹配视频地址
     * 若匹配不到则根据规则进行最接近的匹配
     */
    public String findBestUrl(Stream stream) {
        // Same fallback as findUrl(Stream), but this one continues into the closest-match search.
        if (!Tools.isValidStream(stream)) {
            return this.findBestUrl(Tools.getDefaultDefinition());
        }
        return this.findBestUrl(stream.definition);
    }

    /**
     * 匹配视频地址
     * 若匹配不到则根据规则进行最接近的匹配
     */
    public String findBestUrl(String definition) {
        // Tools.findBestDefinition picks from the definitions that actually have URLs. Its result
        // is then looked up, so the outcome depends entirely on what that helper returns for the
        // key set.
        definition = Tools.findBestDefinition(definition, this.urls.keySet());
        return this.urls.get(definition);
    }

    /**
     * 获取所有清晰度
     */
    public List<String> getDefinitions() {
        // A new list, so callers may change it without affecting urls. The order follows HashMap
        // iteration and is not defined.
        return new ArrayList<String>(this.urls.keySet());
    }

    /**
     * 添加扩展参数
     */
    public void putExtras(Map<String, String> extras) {
        // A null map is ignored. Copying is done by CommonTools.filterNullMap into this.extras,
        // and keys already present but absent from the input are kept.
        if (extras == null)
            return;
        if (this.extras == null) {
            this.extras = new ConcurrentHashMap<String, String>(4);
        }
        CommonTools.filterNullMap(extras, this.extras);
    }

    /**
     * 添加扩展参数
     */
    public void putExtra(String key, String extra) {
        // The map is created even when the pair is then rejected for a null key or value.
        if (this.extras == null) {
            this.extras = new ConcurrentHashMap<String, String>(4);
        }
        if (key != null && extra != null) {
            this.extras.put(key, extra);
        }
    }

    /**
     * 获取扩展参数
     */
    public String getExtra(String key) {
        // Gives "" when the map was never created, but null for a missing key once it exists, so
        // callers may need to handle both.
        if (this.extras == null) {
            return "";
        }
        return this.extras.get(key);
    }

    /**
     * 清除扩展参数
     */
    public void clearExtras() {
        if (this.extras != null) {
            this.extras.clear();
        }
    }

    /**
     * 是否Live
     */
    public boolean isLive() {
        // Type 1 is treated as live and type 2 as carousel. isPreloadMedia only allows type 0.
        return (this.type == 1);
    }

    /**
     * 是否Carousel
     */
    public boolean isCarousel() {
        return (this.type == 2);
    }

    /**
     * 是否是轮播的点播视频
     */
    public boolean isCarouselVodVideo() {
        // Reads only subType, so the result does not depend on type.
        return (this.subType == 1);
    }

    /**
     * 比较媒资信息是否相同
     *
     * @param o 所要比较的媒资
     * @return 是否相同
     */
    @Override
    public boolean equals(Object o) {
        // Identity covers player and play type, the audio, VIP, single and purchase flags,
        // license, channel, program and episode IDs, and the three ad and page flags. URLs,
        // position, definition and extras are ignored. Each call is logged.
        if (!(o instanceof MediaInfo)) {
            return false;
        }
        MediaInfo pl = (MediaInfo) o;
        boolean res = false;
        if (playerType == pl.playerType && type == pl.type && subType == pl.subType && isAudio == pl.isAudio &&
                isVip == pl.isVip && isSingle == pl.isSingle && isBuy == pl.isBuy && TextUtils.equals(license, pl.license)
                && TextUtils.equals(channelId, pl.channelId) && TextUtils.equals(programId, pl.programId)
                && TextUtils.equals(episodeId, pl.episodeId)
                && isSupportAdFrontScale == pl.isSupportAdFrontScale
                && isSupportDetailOpenAd == pl.isSupportDetailOpenAd
                && isFirstInPage == pl.isFirstInPage
                ) {
            res = true;
        }
        LogUtil.i(TAG, "equals:", res);
        return res;
    }

    /**
     * 比较媒资信息是否相同
     *
     * @param info 所要比较的媒资
     * @return 是否相同
     */
    public boolean equalsPreloadMedia(MediaInfo info) {
        // Same fields as equals, but the two ad flags only matter when isFirstInPage is true. For
        // example, two instances with isFirstInPage false and different isSupportAdFrontScale
        // still match here, while equals would reject them.
        if (info == null) {
            return false;
        }
        boolean res = false;
        if (playerType == info.playerType && type == info.type && subType == info.subType && isAudio == info.isAudio &&
                isVip == info.isVip && isSingle == info.isSingle && isBuy == info.isBuy && TextUtils.equals(license, info.license)
                && TextUtils.equals(channelId, info.channelId) && TextUtils.equals(programId, info.programId)
                && TextUtils.equals(episodeId, info.episodeId)
                && isFirstInPage == info.isFirstInPage
                && (!isFirstInPage || checkAdParamsEquals(info))) {
            res = true;
        }
        LogUtil.i(TAG, "equalsPreloadMedia:", res);
        return res;
    }

    /**
     * True only when both ad capability flags match.
     */
    private boolean checkAdParamsEquals(MediaInfo mi) {
        if (isSupportAdFrontScale == mi.isSupportAdFrontScale
                && isSupportDetailOpenAd == mi.isSupportDetailOpenAd) {
            return true;
        }
        return false;
    }

    /**
     * 比较两个MediaInfo是否足够相似，可以使用PreloadMedia
     */
    public boolean isPreloadMedia(MediaInfo lastMedia) {
        //如果播放对象为空，不认为是PreloadMedia
        if (lastMedia == null) {
            return false;
        }
        // Because the licenses must be equal here, the license check at 632 applies to both
        // instances even though it only inspects lastMedia.
        if (!TextUtils.equals(lastMedia.license, this.license)) {
            return false;
        }
        // 直播和轮播stream也会变
        if (this.type != 0) {
            return false;
        }
        // 只有BAT license允许使用预加载
        if (!isBATLicense(lastMedia)) {
            return false;
        }
        // The branch depends only on this instance's unionPlayParams. When that is empty, extras
        // are compared with Tools.equalsMap and lastMedia's union string is not consulted.
        if (!TextUtils.isEmpty(unionPlayParams)) {
            if (!Tools.equalsUnionParams(this, lastMedia)) {
                LogUtil.i(TAG, "union not empty, but not equal");
                return false;
            }
        } else if (!Tools.equalsMap(this.extras, lastMedia.extras)) {
            LogUtil.i(TAG, "union empty, but extras not equal");
            return false;
        }

        // IMax也会影响stream
        if (this.isIMax != lastMedia.isIMax) {
            return false;
        }

        // 清晰度匹配
        if (!TextUtils.equals(lastMedia.definition, this.definition)) {
            return false;
        }
        // 位置匹配
        if (lastMedia.position != this.position) {
            return false;
        }

        // 语言匹配
        if (this.language == null) {
            return (lastMedia.language == null ? true : false);
        }
        if (lastMedia.language == null) {
            return (this.language == null ? true : false);
        }
        // Languages are compared by getCode() only, not by object identity.
        if (TextUtils.equals(lastMedia.language.getCode(), this.language.getCode())) {
            return true;
        }
        return false;
    }

    /**
     * Plain string match against three fixed license values. "EMPTY", the reset default, is not
     * among them, so a reset instance never qualifies for preload.
     */
    private boolean isBATLicense(MediaInfo info) {
        if (TextUtils.equals(info.license, "IQIYI")
                || TextUtils.equals(info.license, "YOUKU")
                || TextUtils.equals(info.license, "TENCENT")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A compact dump limited to the identity fields plus urls and extras, for logging comparisons.
     */
    public String tagString() {
        StringBuilder str = new StringBuilder("MediaInfo tagString{");
        str.append("playerType=").append(playerType)
                .append(", type=").append(type)
                .append(", subType=").append(subType)
                .append(", isAudio=").append(isAudio)
                .append(", isVip=").append(isVip)
                .append(", isSingle=").append(isSingle)
                .append(", isBuy=").append(isBuy)
                .append(", license='").append(license).append('\'')
                .append(", isImax='").append(isIMax).append('\'')
                .append(", channelId='").append(channelId).append('\'')
                .append(", programId='").append(programId).append('\'')
                .append(", episodeId='").append(episodeId).append('\'')
                .append(", urls=").append(urls)
                .append(", extras=").append(extras);
        return str.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so instances that are equal produce the same hash. A
        // null string contributes 0.
        int result = 0;
        result = 31 * result + playerType;
        result = 31 * result + type;
        result = 31 * result + subType;
        result = 31 * result + (isAudio ? 1 : 0);
        result = 31 * result + (isVip ? 1 : 0);
        result = 31 * result + (isSingle ? 1 : 0);
        result = 31 * result + (isBuy ? 1 : 0);
        result = 31 * result + (license != null ? license.hashCode() : 0);
        result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
        result = 31 * result + (programId != null ? programId.hashCode() : 0);
        result = 31 * result + (episodeId != null ? episodeId.hashCode() : 0);
        // The three ad and page flags are folded in last, matching the last three conditions in
        // equals.
        result = appendHashCode(result);
        return result;
    }

    /**
     * Public, and works as an accumulator: each flag multiplies the running value by 31 and adds 1
     * or 0. For example, an input of 0 with only isFirstInPage true gives 1.
     */
    public int appendHashCode(int result) {
        result = 31 * result + (isSupportAdFrontScale ? 1 : 0);
        result = 31 * result + (isSupportDetailOpenAd ? 1 : 0);
        result = 31 * result + (isFirstInPage ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields such as appkey, packageName and the vendor and billing IDs are appended only when
        // Tools.isDebugMode() is true; the rest are always printed.
        final StringBuilder sb = new StringBuilder("MediaInfo{");
        sb.append("productCode=").append(productCode)
                .append(", scene=").append(scene)
                .append(", type=").append(type)
                .append(", isIMax=").append(isIMax)
                .append(", isVip=").append(isVip)
                .append(", isSingle=").append(isSingle)
                .append(", isBuy=").append(isBuy)
                .append(", license='").append(license).append('\'')
                .append(", title='").append(title).append('\'')
                .append(", channelId='").append(channelId).append('\'')
                .append(", programId='").append(programId).append('\'')
                .append(", episodeId='").append(episodeId).append('\'')
                .append(", mediaId='").append(mediaId).append('\'')
                .append(", duration=").append(duration)
                .append(", disableAD=").append(disableAD)
                .append(", position=").append(position)
                .append(", ratio=").append(ratio)
                .append(", speed=").append(speed)
                .append(", definition='").append(definition).append('\'')
                .append(", urls=").append(urls)
                .append(", firstVendorId=").append(firstVendorId)
                .append(", playSequenceId=").append(playSequenceId)
                .append(", productCode=").append(productCode)
                .append(", stream='").append(stream).append('\'')
                .append(", extras=").append(extras)
                .append(", language=").append(language)
                .append(", videoId=").append(videoId)
                .append(", typeCode=").append(typeCode)
                .append(", secondVendorId=").append(secondVendorId)
                .append(", supportNewSpeed=").append(supportNewSpeed);
        // The debug-only section.
        if (Tools.isDebugMode()) {
            sb.append(", appkey=").append(appkey)
                    .append(", packageName=").append(packageName)
                    .append(", isDrm=").append(isDrm)
                    .append(", from=").append(from)
                    .append(", playerType=").append(playerType)
                    .append(", subType=").append(subType)
                    .append(", isAudio=").append(isAudio)
                    .append(", thirdMediaId='").append(thirdMediaId).append('\'')
                    .append(", mediaType='").append(mediaType).append('\'')
                    .append(", isLocal=").append(isLocal)
                    .append(", vipId=").append(vipId)
                    .append(", buyedVipId=").append(buyedVipId)
                    .append(", buyedFirstVendorId=").append(buyedFirstVendorId)
                    .append(", buyedSecondVendorId=").append(buyedSecondVendorId)
                    .append(", isSupportAdFrontScale=").append(isSupportAdFrontScale)
                    .append(", isSupportDetailOpenAd=").append(isSupportDetailOpenAd)
                    .append(", isFirstInPage=").append(isFirstInPage);
        }
        // Closes the brace opened by "MediaInfo{".
        sb.append('}');
        return sb.toString();
    }

    /**
     * Validity rules live in Tools.isValidMedia; this only gives them a static entry point on the
     * model.
     */
    public static boolean isValid(MediaInfo mediaInfo) {
        return Tools.isValidMedia(mediaInfo);
    }

    /**
     * Same delegation for the statistics-specific check.
     */
    public static boolean isValidForStatistics(MediaInfo mediaInfo) {
        return Tools.isValidMediaForStatistics(mediaInfo);
    }

    ///解析播放的参数
    private static final JSONObject parsePlayParams(String params) {
        // Never returns null. Empty input gives an empty object, and malformed JSON prints a stack
        // trace and also gives an empty object, so every getter falls back to its default value.
        JSONObject jo = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                jo = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jo == null) {
            jo = new JSONObject();
        }
        return jo;
    }
}
