/*
 * Holds one mutable set of playback capability flags and tuning numbers, and chooses which player
 * implementation a play should use. A PlayAbility starts from reset(), which takes
 * device-dependent values from Adapter, Tools and StreamSpeedTools and fixed literals for
 * everything else. Values then arrive by two routes. set() copies another instance and applies
 * string overrides from Tools.getPlayAbility() through the fixCurAbility, fixCurAbility2 and
 * fixCurAbility3 chain. parseJson() overlays keys from a JSONObject. The getPlayerType variants
 * and getListenPlayerType combine the stored types with Adapter.supportIjk(), the license kind and
 * the current media scene, while the remaining methods are getters and log dumps over the same
 * fields.
 */
package com.ju.video.play.model;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.HiMediaPlayerAdapter;
import com.ju.video.play.adpter.Adapter;
import com.ju.video.sdk.SDKManager;
import com.ju.video.util.Device;
import com.ju.video.util.StreamSpeedTools;
import com.ju.video.util.Tools;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Most fields are public as well as exposed through getters, so callers can write them directly.
 * Only set(), parseJson() and the override chain apply the normalizations and fallbacks described
 * below; direct writes bypass them.
 */
public class PlayAbility {
    private static final String TAG = "PlayAbility";
    /**
     * Static, so every instance sees one value. getPlayerTypeForPlay() compares it with a fixed
     * package name to choose between the live and on-demand branches of getPlayerType(boolean).
     */
    private static String packageName;
    public static int FITNESS_DETECT_ASYNC = 1;
    /**
     * These values match how getPlayerType(String) reads kgIjk: -1 (UNSET) defers to playerType,
     * and any other value is returned as is. KUGOU_IJK_MODE_SYS has no initializer, so it holds
     * Java's default 0. None of the three is final.
     */
    public static int KUGOU_IJK_MODE_IJK = 1;
    public static int KUGOU_IJK_MODE_SYS;
    public static int KUGOU_IJK_MODE_UNSET = -1;
    /**
     * reset() stores 2 when Adapter.supportMultiPlayer() is true and 1 otherwise. set() raises any
     * copied value below 1 to 1, so after either call the value is at least 1. parseJson() stores
     * the JSON value without that check.
     */
    public int multiPlayer = 1;
    /**
     * The hardware flags def_8k, def_4k, H265, def_4k_H264 and dolby are probed from Adapter in
     * reset() and copied by set(). The override map and JSON can replace them, but they use the
     * keys "4k" and "4k_H264" (and "8k", which only JSON reads) instead of the field names.
     */
    public boolean def_8k;
    public boolean def_4k;
    public boolean H265;
    public boolean def_4k_H264;
    public boolean dolby;
    /**
     * -1 here and after reset(). set(), the "audioChannelType" override and the JSON key of the
     * same name can change it.
     */
    public int audioChannelType = -1;
    public boolean positionCheckStart = false;
    public boolean positionCheckEnd = true;
    public boolean HDR = false;
    public boolean HDR_10 = false;
    public boolean seekStart = false;
    public boolean https = false;
    public int releaseInterval;
    public boolean vodHproxy = true;
    public boolean reportLaunchStatistics = true;
    /**
     * 45 * 1000 = 45000, the same value reset() writes. The override map reads the key
     * "adWaitTime", while JSON reads the lower-case "adwaittime".
     */
    public int adWaitTime = 45 * 1000;
    /**
     * Has no initializer. reset() fills it from Tools.getDefaultQiyiLogLevel(), and parseJson()
     * routes it through fixQiyiLogLevel(), which forces 5 on some devices.
     */
    public int qiyiLogLevel;
    public boolean qiyiCloseProxy = false;
    /**
     * In JSON, "supportSpeed2" is checked before "supportSpeed". The override map uses only the
     * plain name.
     */
    public boolean supportSpeed = false;
    /**
     * 200 here and after reset(). The "maxSpeed" override or JSON key replaces it as given, with
     * no range check.
     */
    public int maxSpeed = 200;
    public boolean qiyiNoWait = true;
    /**
     * Neither skeletonOn nor wasuLiveIjk has a case in the override map, so among the loaders only
     * set() and parseJson() change them. For wasuLiveIjk, JSON prefers the key "wasuLiveIjk2".
     */
    public boolean skeletonOn = false;
    public boolean wasuLiveIjk = true;
    /**
     * Each route normalizes this differently. set() turns a null or empty value into "m4a". The
     * override key keeps "m4a" and maps any other text to "mp3". parseJson() stores whatever
     * string the JSON holds.
     */
    public String qtFormat = "m4a";
    public boolean mgIjk = false; //是否mg 走ijk
    public int detectType = 1; //数据检测类型
    /**
     * The override keys "detectAsync" and "detectType" are parsed with Integer.valueOf, so a
     * non-numeric value such as "yes" throws NumberFormatException. set() catches the exception,
     * but any map entries not yet visited are then never applied.
     */
    public int detectAsync = 0; //数据检测， 异步多数据源 （0,同步 1.异步）
    public int kgMvPlayer = 1; //酷狗播放器类型0:系统播放器1IJK播放器
    public int kgAccPlayer = 3; //酷狗伴奏器类型
    /**
     * For KTV licenses, -1 makes getPlayerType(String) fall back to playerType. Any other value, 0
     * or 1 included, is returned unchanged, even on a device where Adapter.supportIjk() is false.
     */
    public int kgIjk = 1;  //酷狗全局播放器类型：0:系统播放器 1:IJK播放器 -1 未设置，使用playerType
    public boolean hi_res = false;
    public int ktvPlayMv = 0;
    /**
     * Starts at KTV_ACC_PRELOAD_ACC (1); reset() writes the literal 1, the same value. An instance
     * initializer may refer to a static constant declared further down.
     */
    public int ktvPreload = KTV_ACC_PRELOAD_ACC;
    public int hiktv = 0;
    public int kgPreviewOffset = 0; //酷狗预览器对齐偏移
    /**
     * None of the loaders clamps kgPreviewVoiceVol or kgPreviewAccVol, so values outside 0 to 100
     * pass through unchanged.
     */
    public int kgPreviewVoiceVol = 50; //酷狗预览人声音量0-100
    public int kgPreviewAccVol = 50; //酷狗预览伴奏音量0-100
    public int voiceMusicAlignMs = 0; //人伴对齐偏移，单位毫秒

    public static final int KTV_ACC_PRELOAD_NO = 0; //不预加载伴奏和mv
    public static final int KTV_ACC_PRELOAD_ACC = 1; //只预加载伴奏
    public static final int KTV_ACC_PRELOAD_ACC_MV = 2; //可预加载伴奏和mv
    /**
     * Holds Java's default 0 until reset() sets 1. Afterwards only set() and the "mediacodec-type"
     * override change it among the methods here; parseJson() does not read it.
     */
    public int mediaCodecType;
    public int listenIjk = 1; //听单播放器类型
    public String youkuFrameEnjoy = "";
    /**
     * getPlayerType(boolean) returns this value for live play without checking
     * Adapter.supportIjk(), unlike playerType.
     */
    public int juTvPlayerType = 1;// 直播 0：exo，1：ijk
    /**
     * getPlayerType(boolean) returns this on-demand type only when Adapter.supportIjk() is true
     * and the media scene is neither 34 nor 35. Otherwise it returns 0 or aiIjk. In JSON,
     * "playerType2" is preferred over "playerType".
     */
    public int playerType = 0; // 点播默认0是系统播放器， 1：ijk,
    /**
     * reset(), set() and the override key all leave this at exactly "H264" or "H265". parseJson()
     * stores the JSON text unchecked, and when the key is absent it resets the field to "H265".
     */
    public String skFormat = "H265";
    public int avSyncDiff = 0; //播放音画同步灵敏度
    public int httpMultiple = 0; //0:不使用多线程，1：使用多线程
    /**
     * The override map has no case for youkuLogLevel, so only set() and parseJson() change it.
     */
    public int youkuLogLevel = 1; ///优酷sdk的日志级别，0V 1D 2I 3W 4E 5F 6S 7Q
    public int renderingframes = 3; ///端内可检测帧顿卡的次数
    /**
     * Both mediaCodec fields are -1 here and after reset(). set() and the override keys
     * "mediacodec-all-videos" and "mediacodec-all-audio" change them; parseJson() does not read
     * them.
     */
    public int mediaCodecVideo = -1;
    public int mediaCodecAudio =-1;
    public boolean proxyInfoSwitch = true;
    /**
     * Handled as an opaque string: set(), the override key and JSON all copy it without checking
     * its format.
     */
    public String proxyCodeList = "999,1:93"; //播单情况转码码流的附带参数
    public boolean hunanLiveProxy = true; //是否开启湖南转码

    public int maxAdDuration = 280; //允许广告的最大时长

    /**
     * Each of the seven minimum-rate fields is taken from StreamSpeedTools.getSupportStreamSpeed()
     * when the object is built, again in reset() and in refreshStreamSpeedAbility(). parseJson()
     * instead uses fixStreamSpeed(), and the override map passes a fixed second argument of 150 or
     * 200 to Tools.parseInt.
     */
    public int speed4K = StreamSpeedTools.getSupportStreamSpeed(); //支持4k的最低码流
    public int speed8K = StreamSpeedTools.getSupportStreamSpeed(); //支持8k的最低码流
    public int speedDolbyVersion = StreamSpeedTools.getSupportStreamSpeed(); //支持杜比的最低码流
    public int speedHDR = StreamSpeedTools.getSupportStreamSpeed(); //支持HDR的最低码流
    public int speedImax = StreamSpeedTools.getSupportStreamSpeed(); //支持Imax的最低码流
    public int speedFrameColor = StreamSpeedTools.getSupportStreamSpeed(); //支持杜比彩虹的最低码流
    public int speedEdr = StreamSpeedTools.getSupportStreamSpeed(); //支持Edr的最低码流
    public boolean preScaler = true; //开启后打开硬件缩放加速能力

    public boolean biliPreload = true;  //B站预加载

    public boolean hubeiLiveProxy = true; //是否开启湖北联通转码
    public boolean cqLiveProxy = true;  //是否开启重庆联通转码
    /**
     * 8 * 1000000 = 8,000,000; reset() restores the same value.
     */
    public int cqLiveBandwidth = 8 * 1000000; //重庆直播带宽

    public boolean quicklyPlay = true;  //快速出画面

    public boolean autoSwitchPlayer = true; //点播Ijk切系统

    /**
     * The three start-up delays have no initializer. reset() calls
     * Tools.getDefaultFirstFrameDelayMs() with no arguments for firstFrameDelayMs, with (0, 300)
     * for the sys variant and with (1, 300) for the ijk variant. parseJson() repeats the 0 or 1
     * lookup for the sys and ijk variants when their keys are absent.
     */
    public int firstFrameDelayMs; // 点播起播出画面加速
    public int sysFirstFrameDelayMs; // 点播起播出画面加速
    public int ijkFirstFrameDelayMs; // 点播起播出画面加速
    /**
     * 3 * 60 * 1000 = 180000. The two validity periods below follow the same pattern: 6 * 60 *
     * 1000 = 360000, and 12 * 60 * 60 * 1000 = 43,200,000, well within int range.
     */
    public int preloadRefreshDuration = 3 * 60 * 1000; //预刷新时间（毫秒）
    /**
     * 预刷新周期（毫秒）
     */
    public int cqPeriodOfValidity = 6 * 60 * 1000;
    /**
     * 预刷新周期(毫秒)-vip
     */
    public int cqPeriodOfVipValidity = 12 * 60 * 60 * 1000;

    /**
     * 100 here and after reset(). The override key and JSON replace it without bounds.
     */
    public int cqResetPlayerMaxChannel = 100;// 重新创建之前的最大频道数

    public boolean changeExoToIjkPlayer = true; //异地切换播放器

    /**
     * getPlayerType(boolean) uses this instead of playerType when Adapter.supportIjk() is true and
     * the media scene is 34 or 35.
     */
    public int aiIjk = 1;

    /**
     * When the JSON 4k flag ends up false, parseJson() clears frameZqyh, EDR and frameColor,
     * unless a later key in the same JSON sets them again.
     */
    public boolean frameZqyh = true; //是否支持提高帧率设置，默认打开

    public boolean EDR = true; //是否支持edr

    public boolean migu4K = false; //是否支持咪咕4K


    public static final int KUGOU_PLUGIN_TYPE_KUGOU = 0;
    public static final int KUGOU_PLUGIN_TYPE_KUHIKTV = 1;
    public static final int KUGOU_PLUGIN_TYPE_KUGOU_FORCE = 2;
    public static final int KUGOU_PLUGIN_TYPE_KUHIKTV_FORCE = 3;

    /**
     * -1 by default. Both parseJson() and the override map pass a fixed -1 rather than the current
     * value, so a JSON without this key resets it.
     */
    public int resumeType = -1;
    /**
     * The override map passes a fixed 60 to Tools.parseInt. parseJson() keeps the current value
     * when the key is absent.
     */
    public int frameRate = 60; // 帧率

    public boolean episodePreload = true; //免广取参预加载开关
    public boolean adAdvanceRequest = false; //免广提前请求开关

    /**
     * 腾讯竖屏转码分辨率
     */
    private int tencentVerticalShortVideoResolution;
    /**
     * 优酷竖屏转码分辨率
     */
    private int youkuVerticalShortVideoResolution;
    /**
     * aiqiyi竖屏转码分辨率
     */
    private int aiqiyiVerticalShortVideoResolution;
    /**
     * jhk竖屏转码分辨率
     */
    private int jhkVerticalShortVideoResolution;

    /**
     * Field initializers run before this body, and reset() then writes its own defaults over them.
     */
    public PlayAbility() {
        reset(null);
    }

    /**
     * Behaves like the no-argument constructor, except that the given reference is forwarded to
     * reset().
     */
    public PlayAbility(WeakReference<Context> reference) {
        reset(reference);
    }

    /**
     * Restores the defaults. Device-dependent entries are re-queried from Adapter, Tools and
     * StreamSpeedTools at call time, and the rest are literals. Both constructors call it, and
     * calling it later discards every earlier set(), parseJson() or override result. The static
     * packageName is not touched.
     */
    public void reset(WeakReference<Context> reference) {
        def_8k = Adapter.support8K();
        multiPlayer = Adapter.supportMultiPlayer()? 2 : 1;
        def_4k = Adapter.support4k();
        H265 = Adapter.supportH265();
        def_4k_H264 = Adapter.support4K264();
        dolby = Adapter.isHighEndDevice();
        // All four vertical resolution caps start from the same Adapter.getVerticalDefaultValue()
        // result. set(), the override map and JSON can then change each one separately.
        youkuVerticalShortVideoResolution = Adapter.getVerticalDefaultValue();
        tencentVerticalShortVideoResolution= Adapter.getVerticalDefaultValue();
        jhkVerticalShortVideoResolution= Adapter.getVerticalDefaultValue();
        aiqiyiVerticalShortVideoResolution= Adapter.getVerticalDefaultValue();
        audioChannelType = -1;
        positionCheckStart = false;
        positionCheckEnd = true;
        // HDR and HDR_10 use the same Adapter.isHighEndDevice() result as dolby, so on a device
        // where it is false all three start false.
        HDR = Adapter.isHighEndDevice();
        HDR_10 = Adapter.isHighEndDevice();
        seekStart = false;
        https = Adapter.supportHttps();
        releaseInterval = Adapter.getPlayContinuouslyInterval();
        vodHproxy = true;
        reportLaunchStatistics = true;
        adWaitTime = 45 * 1000;
        qiyiLogLevel = Tools.getDefaultQiyiLogLevel();
        qiyiCloseProxy = false;
        supportSpeed = false;
        maxSpeed = 200;
        qiyiNoWait = true;
        skeletonOn = false;
        wasuLiveIjk = true;
        qtFormat = "m4a";
        youkuFrameEnjoy = "";
        juTvPlayerType = 1;
        playerType = 0;
        skFormat = "H265";
        avSyncDiff = 0;
        httpMultiple = 0;
        renderingframes = 3;
        // mediaCodecType becomes 1 here, although its declaration leaves it at 0.
        mediaCodecType = 1;
        mediaCodecVideo = -1;
        mediaCodecAudio = -1;
        proxyInfoSwitch = true;
        proxyCodeList = "999,1:93";

        hunanLiveProxy = true;
        hubeiLiveProxy = true;
        cqLiveProxy = true;
        cqLiveBandwidth = 8 * 1000000;
        quicklyPlay = true;
        autoSwitchPlayer = true;
        mgIjk = false;
        kgIjk = 1;
        hi_res = false;
        ktvPlayMv = 0;
        ktvPreload = 1;
        hiktv = 0;
        detectType = 1;
        detectAsync = 0;
        kgMvPlayer = 1;
        kgAccPlayer = 3;
        kgPreviewOffset = 0; //酷狗预览器对齐偏移
        kgPreviewVoiceVol = 50; //酷狗预览人声音量0-100
        kgPreviewAccVol = 50; //酷狗预览伴奏音量0-100
        voiceMusicAlignMs = 0; //人伴对齐偏移，单位毫秒
        firstFrameDelayMs = Tools.getDefaultFirstFrameDelayMs();
        // The first argument selects the variant: 0 for sys and 1 for ijk, with 300 as the second
        // argument. fixFirstFrameDelayMs() makes the same calls but passes the current value
        // instead of 300.
        sysFirstFrameDelayMs = Tools.getDefaultFirstFrameDelayMs(0,300);
        ijkFirstFrameDelayMs = Tools.getDefaultFirstFrameDelayMs(1,300);
        preloadRefreshDuration = 3*60*1000;
        cqPeriodOfValidity = 6 * 60 * 1000;
        cqPeriodOfVipValidity = 12 * 60 * 60 * 1000;
        cqResetPlayerMaxChannel = 100;
        listenIjk = 1;
        youkuLogLevel = 1;
        aiIjk = 1;
        changeExoToIjkPlayer = true; //异地切换播放器
        // frameColor is the only frame flag probed from the device; frameZqyh and EDR are literal
        // true.
        frameColor = Adapter.supportFrameColor();
        frameZqyh = true;
        EDR = true;
        // Each call to StreamSpeedTools is separate, so every speed field holds whatever that call
        // returns at this moment.
        speed4K = StreamSpeedTools.getSupportStreamSpeed();
        speed8K = StreamSpeedTools.getSupportStreamSpeed();
        speedDolbyVersion = StreamSpeedTools.getSupportStreamSpeed();
        speedHDR = StreamSpeedTools.getSupportStreamSpeed();
        speedImax = StreamSpeedTools.getSupportStreamSpeed();
        speedFrameColor = StreamSpeedTools.getSupportStreamSpeed();
        speedEdr = StreamSpeedTools.getSupportStreamSpeed();
        preScaler = true;
        migu4K = false;
        biliPreload = true;
        // 180 here, the same fixed fallback that parseJson() and the override map use for this
        // field.
        maxAdDuration = 180;
        adAdvanceRequest = false;
        frameRate = 60;
        resumeType = -1;
        episodePreload = true;
    }

    /**
     * 使用默认的能力集合, 同时修正默认能力.
     */
    public void set(PlayAbility ability) {
        // ability must not be null, because this first read dereferences it. The copy goes field
        // by field with three normalizations. Here multiPlayer values such as 0 or -3 become 1,
        // while 2 stays 2. After the copy, fixAbility() applies the override map, so any key
        // present in that map wins over the copied value.
        this.multiPlayer = ability.multiPlayer < 1 ? 1 : ability.multiPlayer;
        this.def_8k = ability.def_8k;
        this.def_4k = ability.def_4k;
        this.H265 = ability.H265;
        this.def_4k_H264 = ability.def_4k_H264;
        this.dolby = ability.dolby;

        this.audioChannelType = ability.audioChannelType;
        this.positionCheckStart = ability.positionCheckStart;
        this.positionCheckEnd = ability.positionCheckEnd;
        this.HDR = ability.HDR;
        this.HDR_10 = ability.HDR_10;
        this.seekStart = ability.seekStart;
        this.https = ability.https;
        this.releaseInterval = ability.releaseInterval;
        this.vodHproxy = ability.vodHproxy;
        this.reportLaunchStatistics = ability.reportLaunchStatistics;
        this.adWaitTime = ability.adWaitTime;
        this.qiyiLogLevel = ability.qiyiLogLevel;
        this.qiyiCloseProxy = ability.qiyiCloseProxy;
        this.supportSpeed = ability.supportSpeed;
        this.maxSpeed = ability.maxSpeed;
        this.qiyiNoWait = ability.qiyiNoWait;
        this.skeletonOn = ability.skeletonOn;
        this.qtFormat = TextUtils.isEmpty(ability.qtFormat) ? "m4a" : ability.qtFormat;
        this.wasuLiveIjk = ability.wasuLiveIjk;
        this.youkuFrameEnjoy = ability.youkuFrameEnjoy;
        this.playerType = ability.playerType;
        this.juTvPlayerType = ability.juTvPlayerType;
        // Exactly "H264" is kept, and anything else becomes "H265". For example, "h264" and null
        // both become "H265", because String.equals is case-sensitive and returns false for a null
        // argument.
        this.skFormat = "H264".equals(ability.skFormat) ? "H264" : "H265";
        this.avSyncDiff = ability.avSyncDiff;
        this.httpMultiple = ability.httpMultiple;
        this.renderingframes = ability.renderingframes;
        this.mediaCodecAudio = ability.mediaCodecAudio;
        this.mediaCodecVideo = ability.mediaCodecVideo;
        this.mediaCodecType = ability.mediaCodecType;
        this.proxyInfoSwitch = ability.proxyInfoSwitch;
        this.proxyCodeList = ability.proxyCodeList;
        this.hunanLiveProxy = ability.hunanLiveProxy;
        this.hubeiLiveProxy = ability.hubeiLiveProxy;
        this.cqLiveProxy = ability.cqLiveProxy;
        this.cqLiveBandwidth = ability.cqLiveBandwidth;
        this.quicklyPlay = ability.quicklyPlay;
        this.autoSwitchPlayer = ability.autoSwitchPlayer;
        this.mgIjk = ability.mgIjk;
        this.detectType = ability.detectType;
        this.detectAsync = ability.detectAsync;
        this.kgIjk = ability.kgIjk;
        this.hi_res = ability.hi_res;
        this.kgPreviewAccVol = ability.kgPreviewAccVol;
        this.voiceMusicAlignMs = ability.voiceMusicAlignMs;
        this.kgPreviewVoiceVol = ability.kgPreviewVoiceVol;
        this.kgPreviewOffset = ability.kgPreviewOffset;
        this.listenIjk = ability.listenIjk;
        this.ktvPlayMv = ability.ktvPlayMv;
        this.ktvPreload = ability.ktvPreload;
        this.hiktv = ability.hiktv;
        this.kgMvPlayer = ability.kgMvPlayer;
        this.kgAccPlayer = ability.kgAccPlayer;
        this.firstFrameDelayMs = ability.firstFrameDelayMs;
        this.ijkFirstFrameDelayMs = ability.ijkFirstFrameDelayMs;
        this.sysFirstFrameDelayMs = ability.sysFirstFrameDelayMs;
        this.preloadRefreshDuration = ability.preloadRefreshDuration;

        this.cqPeriodOfValidity = ability.cqPeriodOfValidity;
        this.cqPeriodOfVipValidity = ability.cqPeriodOfVipValidity;
        this.cqResetPlayerMaxChannel = ability.cqResetPlayerMaxChannel;
        this.aiIjk = ability.aiIjk;
        this.youkuLogLevel = ability.youkuLogLevel;
        this.changeExoToIjkPlayer = ability.changeExoToIjkPlayer;

        this.frameColor = ability.frameColor;
        this.frameZqyh = ability.frameZqyh;
        this.EDR = ability.EDR;
        this.speedDolbyVersion=ability.speedDolbyVersion;
        this.speedFrameColor=ability.speedFrameColor;

        this.speedImax=ability.speedImax;
        this.speed4K=ability.speed4K;
        this.speed8K=ability.speed8K;
        this.speedHDR=ability.speedHDR;
        this.speedEdr=ability.speedEdr;

        this.preScaler = ability.preScaler;
        this.biliPreload = ability.biliPreload;
        this.migu4K = ability.migu4K;
        this.maxAdDuration = ability.maxAdDuration;
        this.adAdvanceRequest = ability.adAdvanceRequest;
        this.frameRate = ability.frameRate;
        this.resumeType = ability.resumeType;
        this.episodePreload = ability.episodePreload;

        // The source's private resolution fields can be read here because Java access control
        // works per class, not per instance.
        this.youkuVerticalShortVideoResolution = ability.youkuVerticalShortVideoResolution;
        this.tencentVerticalShortVideoResolution = ability.tencentVerticalShortVideoResolution;
        this.jhkVerticalShortVideoResolution  = ability.jhkVerticalShortVideoResolution;
        this.aiqiyiVerticalShortVideoResolution  = ability.aiqiyiVerticalShortVideoResolution;

        // Any Throwable from the override step is logged with its message only and then swallowed.
        // Fields copied above, and overrides applied before the failure, stay in place.
        try {
            fixAbility();
        }catch (Throwable e){
            LogUtil.i(TAG," set exception ",e.getMessage());
        }

    }

    /**
     * Reads the override map afresh on each call, and a null or empty map leaves the object as
     * copied. Entries are applied in the map's iteration order. The order matters when a value
     * throws, because later entries are then skipped, and for "episodePreload", which also writes
     * tencentVerticalShortVideoResolution.
     */
    private void fixAbility(){
        //修改PlayAbility配置
        Map<String, String> properties = Tools.getPlayAbility();
        if (properties == null || properties.size() == 0) {
            return;
        }
        Set<Map.Entry<String, String>> entrySet = properties.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            fixCurAbility(key,value);
        }
        // Logs through toString(), so the debug-only fields appear only when Tools.isDebugMode()
        // is true.
        LogUtil.i("fixed >> PlayAbility:",this);
    }

    /**
     * Applies one override. Some case keys differ from the field names ("4k", "http_multiple",
     * "mediacodec-all-videos", "notifyrenderingframes"), and unmatched keys move on to
     * fixCurAbility2 and then fixCurAbility3. Booleans go through isTrue(), so only the exact text
     * "true" gives true, and any other non-empty text, such as "1" or "TRUE", writes false. Most
     * integers pass the current value as the second argument to Tools.parseInt.
     */
    private void fixCurAbility(String key,String value){
        // A null or empty key or value is skipped, so an override can never blank a field. The
        // next two levels repeat the same guard.
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value)){
            return;
        }
        switch (key) {
            case "playerType":
                this.playerType = Tools.parseInt(value, this.playerType);
                break;
            case "quicklyPlay":
                this.quicklyPlay = isTrue(value);
                break;
            case "vodHproxy":
                this.vodHproxy = isTrue(value);
                break;
            case "hiktv":
                this.hiktv = Tools.parseInt(value, this.hiktv);
                break;
            case "cqLiveProxy":
                this.cqLiveProxy = isTrue(value);
                break;
            case "ktvPreload":
                this.ktvPreload = Tools.parseInt(value, this.ktvPreload);
                break;
            case "cqPeriodOfVipValidity":
                this.cqPeriodOfVipValidity = Tools.parseInt(value, this.cqPeriodOfVipValidity);
                break;
            case "detectAsync":
                this.detectAsync = Integer.valueOf(value);
                break;
            case "hi_res":
                // This is the only boolean here that goes through Tools.parseBoolean with the
                // current value instead of isTrue(), so the spellings it accepts depend on that
                // helper.
                this.hi_res = Tools.parseBoolean(value, this.hi_res);
                break;
            case "positionCheckEnd":
                this.positionCheckEnd = isTrue(value);
                break;
            case "hunanLiveProxy":
                this.hunanLiveProxy = isTrue(value);
                break;
            case "proxyCodeList":
                // Stored verbatim, with no format check.
                this.proxyCodeList = value;
                break;
            case "adWaitTime":
                this.adWaitTime = Tools.parseInt(value, this.adWaitTime);
                break;
            case "H265":
                this.H265 = isTrue(value);
                break;
            case "4k_H264":
                this.def_4k_H264 = isTrue(value);
                break;
            case "juTvPlayerType":
                this.juTvPlayerType = Tools.parseInt(value, this.juTvPlayerType);
                break;
            case "qiyiLogLevel":
                this.qiyiLogLevel = Tools.parseInt(value, this.qiyiLogLevel);
                break;
            case "proxyInfoSwitch":
                this.proxyInfoSwitch = isTrue(value);
                break;
            case "4k":
                this.def_4k = isTrue(value);
                break;
            case "cqLiveBandwidth":
                this.cqLiveBandwidth = Tools.parseInt(value, this.cqLiveBandwidth);
                break;
            case "aiIjk":
                this.aiIjk = Tools.parseInt(value, this.aiIjk);
                break;
            case "http_multiple":
                this.httpMultiple = Tools.parseInt(value, this.httpMultiple);
                break;
            case "seekStart":
                this.seekStart = isTrue(value);
                break;
            case "detectType":
                this.detectType = Integer.valueOf(value);
                break;
            case "mediacodec-all-videos":
                this.mediaCodecVideo = Tools.parseInt(value, this.mediaCodecVideo);
                break;
            case "supportSpeed":
                this.supportSpeed = isTrue(value);
                break;
            case "changeExoToIjkPlayer":
                this.changeExoToIjkPlayer = isTrue(value);
                break;
            case "releaseInterval":
                this.releaseInterval = Tools.parseInt(value, this.releaseInterval);
                break;
            case "kgMvPlayer":
                this.kgMvPlayer = Tools.parseInt(value, this.kgMvPlayer);
                break;
            case "ktvPlayMv":
                this.ktvPlayMv = Tools.parseInt(value, this.ktvPlayMv);
                break;
            case "maxSpeed":
                this.maxSpeed = Tools.parseInt(value, this.maxSpeed);
                break;
            case "mgIjk":
                this.mgIjk = isTrue(value);
                break;
            case "kgIjk":
                this.kgIjk = Tools.parseInt(value, this.kgIjk);
                break;
            case "https":
                this.https = isTrue(value);
                break;
            case "kgPreviewOffset":
                this.kgPreviewOffset = Tools.parseInt(value, this.kgPreviewOffset);
                break;
            case "kgPreviewVoiceVol":
                this.kgPreviewVoiceVol = Tools.parseInt(value, this.kgPreviewVoiceVol);
                break;
            case "mediacodec-all-audio":
                this.mediaCodecAudio = Tools.parseInt(value, this.mediaCodecAudio);
                break;
            case "kgAccPlayer":
                this.kgAccPlayer = Tools.parseInt(value, this.kgAccPlayer);
                break;
            case "dolby":
                this.dolby = isTrue(value);
                break;
            case "kgPreviewAccVol":
                this.kgPreviewAccVol = Tools.parseInt(value, this.kgPreviewAccVol);
                break;
            case "voiceMusicAlignMs":
                this.voiceMusicAlignMs = Tools.parseInt(value, this.voiceMusicAlignMs);
                break;
            case "reportLaunchStatistics":
                this.reportLaunchStatistics = isTrue(value);
                break;
            case "listenIjk":
                this.listenIjk = Tools.parseInt(value, this.listenIjk);
                break;
            case "HDR":
                this.HDR = isTrue(value);
                break;
            case "HDR_10":
                this.HDR_10 = isTrue(value);
                break;
            case "positionCheckStart":
                this.positionCheckStart = isTrue(value);
                break;
            case "autoSwitchPlayer":
                this.autoSwitchPlayer = isTrue(value);
                break;
            case "cqResetPlayerMaxChannel":
                this.cqResetPlayerMaxChannel = Tools.parseInt(value, this.cqResetPlayerMaxChannel);
                break;
            case "qiyiNoWait":
                this.qiyiNoWait = isTrue(value);
                break;
            case "avSyncDiff":
                this.avSyncDiff = Tools.parseInt(value, this.avSyncDiff);
                break;
            case "qiyiCloseProxy":
                this.qiyiCloseProxy = isTrue(value);
                break;
            case "firstFrameDelayMs":
                this.firstFrameDelayMs = Tools.parseInt(value, this.firstFrameDelayMs);
                break;
            case "cqPeriodOfValidity":
                this.cqPeriodOfValidity = Tools.parseInt(value, this.cqPeriodOfValidity);
                break;
            case "mediacodec-type":
                this.mediaCodecType = Tools.parseInt(value, this.mediaCodecType);
                break;
            case "notifyrenderingframes":
                this.renderingframes = Tools.parseInt(value, this.renderingframes);
                break;
            case "audioChannelType":
                this.audioChannelType = Tools.parseInt(value, this.audioChannelType);
                break;
            case "hubeiLiveProxy":
                this.hubeiLiveProxy = isTrue(value);
                break;
            case "skFormat":
                // Same rule as set(): exactly "H264" is kept, and anything else becomes "H265".
                this.skFormat = "H264".equals(value) ? value : "H265";
                break;
            case "qtFormat":
                // For example, "m4a" stays "m4a", while "aac" or "MP3" both become "mp3".
                this.qtFormat = "m4a".equals(value) ? value : "mp3";
                break;
            case "preloadRefreshDuration":
                this.preloadRefreshDuration = Tools.parseInt(value, this.preloadRefreshDuration);
                break;
            default:
                // Keys not handled at this level fall through to the next level of the chain.
                fixCurAbility2(key,value);
                break;
        }
    }

    /**
     * Second level of the override chain. The seven speed keys pass fixed second arguments to
     * Tools.parseInt (150 for speedImax and speedDolbyVersion, 200 for the others) instead of the
     * current value that most first-level integers use.
     */
    private void fixCurAbility2(String key,String value){
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value)){
            return;
        }
        switch (key) {
            case "speed4K":
                this.speed4K = Tools.parseInt(value, 200);
                break;
            case "speed8K":
                this.speed8K = Tools.parseInt(value, 200);
                break;
            case "speedHDR":
                this.speedHDR = Tools.parseInt(value, 200);
                break;
            case "speedImax":
                this.speedImax = Tools.parseInt(value, 150);
                break;
            case "speedEdr":
                this.speedEdr = Tools.parseInt(value, 200);
                break;
            case "speedDolbyVersion":
                this.speedDolbyVersion = Tools.parseInt(value, 150);
                break;
            case "speedFrameColor":
                this.speedFrameColor = Tools.parseInt(value, 200);
                break;
            // frameColor, preScaler, migu4K, frameZqyh and EDR use isTrue(). Unlike parseJson(),
            // this level does not clear frameColor when def_4k is false.
            case "frameColor":
                 this.frameColor = isTrue(value);
                break;
            case "preScaler":
                this.preScaler = isTrue(value);
                break;
            case "migu4K":
                this.migu4K = isTrue(value);
                break;
            case "frameZqyh":
                this.frameZqyh = isTrue(value);
                break;
            case "EDR":
                this.EDR = isTrue(value);
                break;
            default:
                fixCurAbility3(key,value);
                break;
        }
    }



    /**
     * Last level of the chain. resumeType and maxAdDuration pass -1 and 180, the same fallbacks as
     * parseJson(); frameRate passes 60, the value reset() uses.
     */
    private void fixCurAbility3(String key,String value){
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value)){
            return;
        }
        switch (key) {
            case "sysFirstFrameDelayMs":
                this.sysFirstFrameDelayMs = Tools.parseInt(value, this.sysFirstFrameDelayMs);
                break;
            case "ijkFirstFrameDelayMs":
                this.ijkFirstFrameDelayMs = Tools.parseInt(value, this.ijkFirstFrameDelayMs);
                break;
            case "adAdvanceRequest":
                this.adAdvanceRequest = isTrue(value);
                break;
            case "resumeType":
                this.resumeType = Tools.parseInt(value, -1);
                break;
            case "maxAdDuration":
                this.maxAdDuration = Tools.parseInt(value, 180);
                break;
            case "frameRate":
                this.frameRate = Tools.parseInt(value, 60);
                break;
            case "biliPreload":
                this.biliPreload = isTrue(value);
                break;
            case "episodePreload":
                this.episodePreload = isTrue(value);
                // falls through
            case "tencentVerticalShortVideoResolution":
                // Reached for this key and also, by fall-through, for "episodePreload". In the
                // second case the same text, for example "true", is also handed to Tools.parseInt
                // with the current resolution as the second argument.
                this.tencentVerticalShortVideoResolution  =Tools.parseInt(value, this.tencentVerticalShortVideoResolution);
                break;
            case "youkuVerticalShortVideoResolution":
                this.youkuVerticalShortVideoResolution  =Tools.parseInt(value, this.youkuVerticalShortVideoResolution);
                break;
            case "aiqiyiVerticalShortVideoResolution":
                this.aiqiyiVerticalShortVideoResolution  =Tools.parseInt(value, this.aiqiyiVerticalShortVideoResolution);
                break;
            case "jhkVerticalShortVideoResolution":
                this.jhkVerticalShortVideoResolution  =Tools.parseInt(value, this.jhkVerticalShortVideoResolution);
                break;
            // Keys matched at no level, such as "8k", "multiPlayer", "skeletonOn" or
            // "youkuLogLevel", are only logged. Those fields change only through set() or
            // parseJson().
            default:
                LogUtil.i("unknow param do nothing");
                break;
        }

    }


    /**
     * Returns the stored field directly, with no device or license check. fixStreamSpeed() relies
     * on this raw value.
     */
    public int getPlayerType() {
        return playerType;
    }

    /**
     * Treats the play as live only when the static packageName equals one fixed package name.
     * Otherwise, including when packageName is null, the on-demand branch is taken.
     */
    public int getPlayerTypeForPlay(){
        LogUtil.i(TAG,"getPlayerType packageName ",packageName); //0是系统，1是ijk
        return getPlayerType("com.jhk.tv.jutv".equals(packageName));
    }


    /**
     * Decision order: a live play gives juTvPlayerType; otherwise a device without IJK support
     * gives 0; otherwise media scene 34 or 35 gives aiIjk; otherwise playerType. Example: isLive
     * false, supportIjk true, scene 35, aiIjk 1 and playerType 0 give 1. The same inputs with
     * supportIjk false give 0.
     */
    public int getPlayerType(boolean isLive) {
        boolean supportIjk = Adapter.supportIjk();
        int type;
        if (isLive) {
            type = juTvPlayerType;
        } else if (supportIjk) {
            if (HiMediaPlayerAdapter.getInstance().getMediaScene() == 34
                    || HiMediaPlayerAdapter.getInstance().getMediaScene() == 35) {
                type = aiIjk;
            } else type = playerType;
        } else type = 0;
        LogUtil.i(TAG, "getPlayerType isLive ", isLive, " ,supportIjk ", supportIjk, " ,type ", type,",playerType:",playerType,",aiIjk:", aiIjk);
        return type;
    }

    /**
     * When listenIjk is 0, the method returns at once without asking Adapter. Any other value is
     * kept only when Adapter.supportIjk() is true and becomes 0 otherwise. Example: listenIjk 1 on
     * a device without support gives 0, and listenIjk 2 with support gives 2.
     */
    public int getListenPlayerType(){
        int type = this.listenIjk;
        if(type==0){
            LogUtil.i(TAG," listenIjk is 0 use listen type is 0  ");
            return type;
        }
        boolean supportIjk = Adapter.supportIjk();
        if(!supportIjk){
            type = 0;
            LogUtil.i(TAG,"device not support ijk  use listen type is 0 ");
        }
        LogUtil.i(TAG,"getListenPlayerType listenIjk ",listenIjk," ,supportIjk ",supportIjk," ,type ",type);
        return type;
    }

    /**
     * KTV licenses take the kgIjk path, which never consults Adapter.supportIjk(): kgIjk -1
     * returns playerType, and any other value returns kgIjk. Other licenses go through
     * getPlayerType(boolean), with isLive taken from Tools.isLiveLicense(). Example: kgIjk -1 and
     * playerType 1 give 1 for a KTV license even on a device without IJK support. A license that
     * passes both checks takes the KTV path.
     */
    public int getPlayerType(String license) {
        boolean isLive = Tools.isLiveLicense(license);
        boolean isKuGou = Tools.isKtvLicense(license);
        int type;
        LogUtil.i(TAG, "getPlayerType license ", license, " kuGouLicense:", isKuGou);
        if (isKuGou) {
            if(kgIjk==-1){
                type = playerType;
            }else{
                type = kgIjk;
            }
        } else {
            type = getPlayerType(isLive);
        }
        return type;
    }

    /**
     * Plain setter with no validation. parseJson() uses it for the "playerType2" and "playerType"
     * keys.
     */
    public void setPlayerType(int type) {
        this.playerType = type;
    }

    public boolean getDef_8k() {
        return def_8k;
    }

    /**
     * At least 1 after set(), and 1 or 2 after reset(). A value from parseJson() is returned
     * unchecked.
     */
    public int getMultiPlayer() {
        return multiPlayer;
    }

    public boolean getDef_4k() {
        return def_4k;
    }

    public boolean getH265() {
        return H265;
    }

    public boolean getDef_4k_H264() {
        return def_4k_H264;
    }

    public boolean getDolby() {
        return dolby;
    }

    /**
     * -1 unless set(), an override or JSON supplied a value.
     */
    public int getAudioChannelType() {
        return audioChannelType;
    }

    public boolean getPositionCheckStart() {
        return positionCheckStart;
    }

    public boolean getPositionCheckEnd() {
        return positionCheckEnd;
    }

    public boolean getHDR() {
        return HDR;
    }

    public boolean getHDR_10() {
        return HDR_10;
    }

    public boolean getSeekStart() {
        return seekStart;
    }

    public boolean getHttps() {
        return https;
    }

    public int getReleaseInterval() {
        return releaseInterval;
    }

    public boolean getVodHproxy() {
        return vodHproxy;
    }

    public boolean getReportLaunchStatistics() {
        return reportLaunchStatistics;
    }

    public int getAdWaitTime() {
        return adWaitTime;
    }

    public int getQiyiLogLevel() {
        return qiyiLogLevel;
    }

    public boolean getQiyiCloseProxy() {
        return qiyiCloseProxy;
    }

    public boolean getSupportSpeed() {
        return supportSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }


    public boolean getQiyiNoWait() {
        return qiyiNoWait;
    }

    public boolean getSkeletonOn() {
        return skeletonOn;
    }

    /**
     * After set(), this is "m4a" or the copied non-empty string. After the override key it is
     * "m4a" or "mp3". After parseJson() it can be any JSON string.
     */
    public String getQtFormat() {
        return qtFormat;
    }

    public boolean getWasuLiveIjk() {
        return wasuLiveIjk;
    }

    public boolean getMgIjk() {
        return mgIjk;
    }

    public int getDetectType() {
        return detectType;
    }

    public int getDetectAsync() {
        return detectAsync;
    }

    public int getKgMvPlayer() {
        return kgMvPlayer;
    }

    public int getKgAccPlayer() {
        return kgAccPlayer;
    }

    /**
     * -1 makes getPlayerType(String) use playerType for KTV licenses.
     */
    public int getKgIjk() {
        return kgIjk;
    }

    public boolean getHi_res() {
        return hi_res;
    }

    public int getKtvPlayMv() {
        return ktvPlayMv;
    }

    /**
     * Compare against KTV_ACC_PRELOAD_NO, KTV_ACC_PRELOAD_ACC and KTV_ACC_PRELOAD_ACC_MV (0, 1,
     * 2). Values outside that set are stored and returned as given.
     */
    public int getKtvPreload() {
        return ktvPreload;
    }

    public int getHiktv() {
        return hiktv;
    }

    public int getKgPreviewOffset() {
        return kgPreviewOffset;
    }

    public int getKgPreviewVoiceVol() {
        return kgPreviewVoiceVol;
    }

    public int getKgPreviewAccVol() {
        return kgPreviewAccVol;
    }

    public int getVoiceMusicAlignMs() {
        return voiceMusicAlignMs;
    }

    public String getYoukuFrameEnjoy() {
        return youkuFrameEnjoy;
    }

    public int getJuTvPlayerType() {
        return juTvPlayerType;
    }

    /**
     * "H264" or "H265" when written by reset(), set() or the override key. parseJson() can store
     * any other text.
     */
    public String getSkFormat() {
        return skFormat;
    }

    public int getAvSyncDiff() {
        return avSyncDiff;
    }

    public int getHttpMultiple() {
        return httpMultiple;
    }

    public int getRenderingframes() {
        return renderingframes;
    }

    public int getMediaCodecType() {
        return mediaCodecType;
    }

    public int getMediaCodecVideo() {
        return mediaCodecVideo;
    }

    public int getMediaCodecAudio() {
        return mediaCodecAudio;
    }

    public boolean getProxyInfoSwitch() {
        return proxyInfoSwitch;
    }

    public String getProxyCodeList() {
        return proxyCodeList;
    }

    public boolean getHunanLiveProxy() {
        return hunanLiveProxy;
    }

    public boolean getHubeiLiveProxy() {
        return hubeiLiveProxy;
    }

    public boolean getCqLiveProxy() {
        return cqLiveProxy;
    }

    public int getCqLiveBandwidth() {
        return cqLiveBandwidth;
    }

    public boolean getQuicklyPlay() {
        return quicklyPlay;
    }

    public boolean getAutoSwitchPlayer() {
        return autoSwitchPlayer;
    }

    public int getFirstFrameDelayMs() {
        return firstFrameDelayMs;
    }

    public int getSysFirstFrameDelayMs() {
        return sysFirstFrameDelayMs;
    }

    public int getIjkFirstFrameDelayMs() {
        return ijkFirstFrameDelayMs;
    }

    public int getPreloadRefreshDuration() {
        return preloadRefreshDuration;
    }

    public int getCqPeriodOfValidity() {
        return cqPeriodOfValidity;
    }

    public int getCqPeriodOfVipValidity() {
        return cqPeriodOfVipValidity;
    }

    public int getCqResetPlayerMaxChannel() {
        return cqResetPlayerMaxChannel;
    }


    public int getListenIjk() {
        return listenIjk;
    }

    public int getAiIjk(){
        return aiIjk;
    }

    public int getYoukuLogLevel() {
        return youkuLogLevel;
    }

    public boolean getChangeExoToIjkPlayer() {
        return changeExoToIjkPlayer;
    }

    /**
     * Although declared here, it is initialized together with the other fields before any
     * constructor body runs. reset() then replaces false with Adapter.supportFrameColor().
     */
    public boolean frameColor = false;
    public boolean getFrameColor(){
        return frameColor;
    }

    public boolean getFrameZqyh(){
        return frameZqyh;
    }

    /**
     * 是否支持edr
     * @return
     */
    public boolean getEDR(){
        return EDR;
    }

    /**
     * 是否开启咪咕4K播放
     * @return
     */
    public boolean getMigu4K(){
        return migu4K;
    }
    /**
     *  获取允许广告的最大时长
     * @return
     */
    public int getMaxAdDuration(){
        // 180 after reset(), and also after a parseJson() call whose JSON lacks the
        // "maxAdDuration" key.
        return maxAdDuration;
    }

    /**
     * Each speed getter reflects whichever of reset(), set(), parseJson(), the override map or
     * refreshStreamSpeedAbility() ran last.
     */
    public int getSpeed4K() {
        return speed4K;
    }

    public int getSpeed8K() {
        return speed8K;
    }

    public int getSpeedDolbyVersion() {
        return speedDolbyVersion;
    }

    public int getSpeedHDR() {
        return speedHDR;
    }

    public int getSpeedImax() {
        return speedImax;
    }

    public int getSpeedFrameColor() {
        return speedFrameColor;
    }

    public int getSpeedEdr() {
        return speedEdr;
    }

    public boolean getPreScaler() {
        return preScaler;
    }

    public boolean getBiliPreload() {
        return biliPreload;
    }


    /**
     * 允许免广提前请求返回
     * @return
     */
    public boolean getAdAdvanceRequest(){
        return adAdvanceRequest;
    }

    /**
     * 固定30 60帧
     * @return
     */
    public int getFrameRate(){
        // No loader checks the range, so any integer from JSON or the override map is returned
        // here.
        return frameRate;
    }

    /**
     * 返回免广取参预加载开关
     * @return
     */
    public boolean getEpisodePreload(){
        return episodePreload;
    }

    public int getResumeType() {
        // -1 after reset(), and whenever parseJson() finds no "resumeType" key.
        return resumeType;
    }

    /**
     * 获取优酷【竖屏】视频最大分辨率
     */
    public int getYoukuVerticalShortVideoResolution(){
        // Each of the four vertical caps starts from the shared Adapter.getVerticalDefaultValue()
        // and can differ once set(), an override or JSON changes it.
        return youkuVerticalShortVideoResolution;
    }

    /**
     * 获取aiqiyi【竖屏】视频最大分辨率
     */
    public int getAiqiyiVerticalShortVideoResolution(){
        return aiqiyiVerticalShortVideoResolution;
    }

    /**
     * 获取腾讯【竖屏】视频最大分辨率
     */
    public int getTencentVerticalShortVideoResolution(){
        return tencentVerticalShortVideoResolution;
    }

    /**
     * 获取jhk【竖屏】视频最大分辨率
     */
    public int getJhkVerticalShortVideoResolution(){
        return jhkVerticalShortVideoResolution;
    }

    /**
     * Exact, case-sensitive match: null, "True" and "1" all give false.
     */
    private boolean isTrue(String value) {
        return "true".equals(value);
    }


    /**
     * Plain setter. A later set(), or a parseJson() whose JSON has "qiyicloseproxy", replaces the
     * value.
     */
    public void refreshQiyiCloseProxy(boolean value){
        this.qiyiCloseProxy = value;
    }

    /**
     * json must not be null, because the first has() call dereferences it. Each key that is
     * present overwrites its field, and for most absent keys the current value stays. The
     * exceptions are skFormat, maxAdDuration and resumeType, which fall back to fixed values, and
     * the speed, sys/ijk delay and qiyi log fields, which are recomputed from device helpers.
     */
    public void parseJson(JSONObject json) {

        def_8k = parseJsonBoolean(json, "8k", def_8k);
        multiPlayer = parseJsonInt(json, "multiPlayer", multiPlayer);
        def_4k = parseJsonBoolean(json, "4k", def_4k);
        // This clear runs before frameColor, frameZqyh and EDR are read further down. A JSON that
        // has 4k false but sets those keys true therefore still ends with them true; without those
        // keys they stay false.
        if (!def_4k) {
            frameZqyh = false;
            EDR = false;
            frameColor = false;
        }

        H265 = parseJsonBoolean(json, "H265", H265);
        def_4k_H264 = parseJsonBoolean(json, "4k_H264", def_4k_H264);
        dolby = parseJsonBoolean(json, "dolby", dolby);
        audioChannelType = parseJsonInt(json, "audioChannelType", audioChannelType);
        positionCheckStart = parseJsonBoolean(json, "positionCheckStart", positionCheckStart);
        positionCheckEnd = parseJsonBoolean(json, "positionCheckEnd", positionCheckEnd);
        HDR = parseJsonBoolean(json, "HDR", HDR);
        HDR_10 = parseJsonBoolean(json, "HDR_10", HDR_10);
        seekStart = parseJsonBoolean(json, "seekStart", seekStart);
        https = parseJsonBoolean(json, "https", https);
        releaseInterval = parseJsonInt(json, "releaseInterval", releaseInterval);
        // The lower-case JSON keys "vodhproxy", "reportlaunchstatistics", "adwaittime" and, below,
        // "qiyicloseproxy" and "qiyiloglevel" differ from the camel-case names the override map
        // uses for the same fields.
        vodHproxy = parseJsonBoolean(json, "vodhproxy", vodHproxy);
        reportLaunchStatistics = parseJsonBoolean(json, "reportlaunchstatistics", reportLaunchStatistics);
        adWaitTime = parseJsonInt(json, "adwaittime", adWaitTime);
        // Takes "qiyiloglevel" when present; otherwise a device rule or the current value decides.
        qiyiLogLevel =  fixQiyiLogLevel(json);
        qiyiCloseProxy = parseJsonBoolean(json, "qiyicloseproxy", qiyiCloseProxy);
        // The key with the "2" suffix is checked first, and when it is present the plain key is
        // ignored. wasuLiveIjk and playerType follow the same pattern. Example:
        // {"supportSpeed2":false,"supportSpeed":true} leaves supportSpeed false.
        if (json.has("supportSpeed2")) {
            supportSpeed = json.optBoolean("supportSpeed2", supportSpeed);
        } else if (json.has("supportSpeed")) {
            supportSpeed = json.optBoolean("supportSpeed", supportSpeed);
        }

        maxSpeed = parseJsonInt(json, "maxSpeed", maxSpeed);
        qiyiNoWait = parseJsonBoolean(json, "qiyiNoWait", qiyiNoWait);
        skeletonOn = parseJsonBoolean(json, "skeletonOn", skeletonOn);
        qtFormat = parseJsonString(json, "qtFormat", qtFormat);
        if (json.has("wasuLiveIjk2")) {
            wasuLiveIjk = json.optBoolean("wasuLiveIjk2", wasuLiveIjk);
        } else if (json.has("wasuLiveIjk")) {
            wasuLiveIjk = json.optBoolean("wasuLiveIjk", wasuLiveIjk);
        }
        youkuFrameEnjoy = parseJsonString(json, "youkuFrameEnjoy", youkuFrameEnjoy);
        if (json.has("playerType2")) {
            // optInt falls back to 0, not to the current playerType, when the value cannot be read
            // as a number. This step must run before the speed lines below, because
            // fixStreamSpeed() reads getPlayerType().
            setPlayerType(json.optInt("playerType2",0));
        } else if (json.has("playerType")) {
            setPlayerType(json.optInt("playerType",0));
        }
        juTvPlayerType = parseJsonInt(json, "juTvPlayerType", juTvPlayerType);
        avSyncDiff = parseJsonInt(json, "avSyncDiff", avSyncDiff);
        // Unlike most keys here, an absent key resets the field to "H265" rather than keeping the
        // current value.
        skFormat = parseJsonString(json, "skFormat", "H265");
        proxyInfoSwitch = parseJsonBoolean(json, "proxyInfoSwitch", proxyInfoSwitch);
        proxyCodeList = parseJsonString(json, "proxyCodeList", proxyCodeList);
        hunanLiveProxy = parseJsonBoolean(json, "hunanLiveProxy", hunanLiveProxy);
        hubeiLiveProxy = parseJsonBoolean(json, "hubeiLiveProxy", hubeiLiveProxy);
        cqLiveProxy = parseJsonBoolean(json, "cqLiveProxy", cqLiveProxy);
        cqLiveBandwidth = parseJsonInt(json, "cqLiveBandwidth", cqLiveBandwidth);
        quicklyPlay = parseJsonBoolean(json, "quicklyPlay", quicklyPlay);
        mgIjk = parseJsonBoolean(json, "mgIjk", mgIjk);
        detectType = parseJsonInt(json, "detectType", detectType);
        detectAsync = parseJsonInt(json, "detectAsync", detectAsync);
        firstFrameDelayMs = parseJsonInt(json, "firstFrameDelayMs", firstFrameDelayMs);
        // The sys and ijk delays go through fixFirstFrameDelayMs(), which recomputes a device
        // default when the key is absent. firstFrameDelayMs above simply keeps its value in that
        // case.
        sysFirstFrameDelayMs = fixFirstFrameDelayMs(json,"sysFirstFrameDelayMs",sysFirstFrameDelayMs);
        ijkFirstFrameDelayMs = fixFirstFrameDelayMs(json,"ijkFirstFrameDelayMs",ijkFirstFrameDelayMs);
        autoSwitchPlayer = parseJsonBoolean(json, "autoSwitchPlayer", autoSwitchPlayer);
        kgMvPlayer = parseJsonInt(json, "kgMvPlayer", kgMvPlayer);
        kgAccPlayer = parseJsonInt(json, "kgAccPlayer", kgAccPlayer);
        kgIjk = parseJsonInt(json, "kgIjk", kgIjk);
        hi_res = parseJsonBoolean(json, "hi_res", hi_res);
        kgPreviewOffset = parseJsonInt(json, "kgPreviewOffset", kgPreviewOffset);
        kgPreviewVoiceVol = parseJsonInt(json, "kgPreviewVoiceVol", kgPreviewVoiceVol);
        kgPreviewAccVol = parseJsonInt(json, "kgPreviewAccVol", kgPreviewAccVol);
        listenIjk = parseJsonInt(json, "listenIjk", listenIjk);
        ktvPlayMv = parseJsonInt(json, "ktvPlayMv", ktvPlayMv);
        ktvPreload = parseJsonInt(json, "ktvPreload", ktvPreload);
        hiktv = parseJsonInt(json, "hiktv", hiktv);
        preloadRefreshDuration = parseJsonInt(json, "preloadRefreshDuration", preloadRefreshDuration);
        cqPeriodOfValidity = parseJsonInt(json, "cqPeriodOfValidity", cqPeriodOfValidity);
        cqPeriodOfVipValidity = parseJsonInt(json, "cqPeriodOfVipValidity", cqPeriodOfVipValidity);
        cqResetPlayerMaxChannel =  parseJsonInt(json, "cqResetPlayerMaxChannel", cqResetPlayerMaxChannel);
        aiIjk = parseJsonInt(json, "aiIjk", aiIjk);
        youkuLogLevel = parseJsonInt(json, "youkuLogLevel", youkuLogLevel);
        changeExoToIjkPlayer = parseJsonBoolean(json, "changeExoToIjkPlayer", changeExoToIjkPlayer);
        frameColor = parseJsonBoolean(json, "frameColor", frameColor);
        frameZqyh = parseJsonBoolean(json, "frameZqyh", frameZqyh);
        EDR = parseJsonBoolean(json, "EDR", EDR);
        voiceMusicAlignMs = parseJsonInt(json, "voiceMusicAlignMs", voiceMusicAlignMs);
        // Each speed comes from the JSON when present, with 100 if the value cannot be read as a
        // number. Otherwise fixStreamSpeed()'s license and device rules supply it.
        speed4K = fixStreamSpeed(json, "speed4K", 100);
        speed8K = fixStreamSpeed(json, "speed8K", 100);
        speedHDR = fixStreamSpeed(json, "speedHDR", 100);
        speedDolbyVersion = fixStreamSpeed(json, "speedDolbyVersion", 100);
        speedImax = fixStreamSpeed(json, "speedImax", 100);
        speedFrameColor = fixStreamSpeed(json, "speedFrameColor", 100);
        speedEdr = fixStreamSpeed(json, "speedEdr", 100);

        preScaler = parseJsonBoolean(json, "preScaler", preScaler);
        biliPreload = parseJsonBoolean(json, "biliPreload", biliPreload);
        // Falls back to 180 rather than the current value when the key is absent.
        maxAdDuration = parseJsonInt(json, "maxAdDuration", 180);
        adAdvanceRequest = parseJsonBoolean(json, "adAdvanceRequest", adAdvanceRequest);
        frameRate = parseJsonInt(json, "frameRate", frameRate);
        // Falls back to -1 when the key is absent.
        resumeType = parseJsonInt(json, "resumeType", -1);
        migu4K = parseJsonBoolean(json,"migu4K",migu4K);
        episodePreload = parseJsonBoolean(json,"episodePreload",episodePreload);
        tencentVerticalShortVideoResolution = parseJsonInt(json,"tencentVerticalShortVideoResolution",tencentVerticalShortVideoResolution);
        youkuVerticalShortVideoResolution = parseJsonInt(json,"youkuVerticalShortVideoResolution",youkuVerticalShortVideoResolution);
        aiqiyiVerticalShortVideoResolution= parseJsonInt(json,"aiqiyiVerticalShortVideoResolution",aiqiyiVerticalShortVideoResolution);
        jhkVerticalShortVideoResolution= parseJsonInt(json,"jhkVerticalShortVideoResolution",jhkVerticalShortVideoResolution);

    }

    /**
     * has() keeps an absent key at the default, and optBoolean also returns the default when a
     * present value cannot be converted to a boolean.
     */
    private boolean parseJsonBoolean(JSONObject json, String param, boolean defaultValue) {
        if (json.has(param)) {
            return json.optBoolean(param, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Same pattern as the boolean helper. optInt truncates a numeric value, so 3.7 becomes 3, and
     * it returns the default for a value it cannot read as a number.
     */
    private int parseJsonInt(JSONObject json, String param, int defaultValue) {
        if (json.has(param)) {
            return json.optInt(param, defaultValue);
        }
        return defaultValue;
    }

    /**
     * optString turns non-string values into text, so a JSON number 5 comes back as "5".
     */
    private String parseJsonString(JSONObject json, String param, String defaultValue) {
        if (json.has(param)) {
            return json.optString(param, defaultValue);
        }
        return defaultValue;
    }

    /**
     * A key that is present wins, with 100 when unreadable. Otherwise, when
     * SDKManager.getBuildLicense() equals one of the two license names tested below and the raw
     * playerType is 1, checkDefaultSpeed() decides. Any other case takes
     * StreamSpeedTools.getSupportStreamSpeed(). A null json or an empty key returns 100.
     */
    private int fixStreamSpeed(JSONObject json, String key, int defaultValue) {
        if (json != null && !TextUtils.isEmpty(key)) {
            if (json.has(key)) {
                return json.optInt(key, defaultValue);
            }

            String buildLicense = SDKManager.getBuildLicense();
            LogUtil.d(TAG, "fixStreamSpeed buildLicense:", buildLicense, "playerType:", getPlayerType());
            //优酷和腾讯
            if (!TextUtils.isEmpty(buildLicense)
                    && (TextUtils.equals(buildLicense, "youku") || TextUtils.equals(buildLicense, "tencent"))
                    && getPlayerType() == 1) {
                return checkDefaultSpeed();
            }
            return StreamSpeedTools.getSupportStreamSpeed();
        }
        return 100;
    }

    /**
     * Device checks run in order: Device.isT9638() gives 150, then Device.isMT9653() gives 200,
     * and any other device gives 100. A device matching both checks would get 150.
     */
    private int checkDefaultSpeed() {
        //t9638 码流150
        if (Device.isT9638()) {
            LogUtil.d(TAG, "9638  speed  support  150");
            return 150;
        }
        if (Device.isMT9653()) {
            LogUtil.d(TAG, "9653  speed  support  200 ");
            return 200;
        }
        return 100;

    }


    /**
     * A key that is present wins, with the current value as optInt's fallback. Otherwise the key
     * name picks the helper's first argument: 1 for "ijkFirstFrameDelayMs" and 0 for any other
     * key, matching reset(), with the current value passed as the second argument. A null json or
     * an empty key returns the current value unchanged.
     */
    private int fixFirstFrameDelayMs(JSONObject json, String key, int defaultValue) {
        if(json != null && !TextUtils.isEmpty(key)){
            if (json.has(key)) {
                return json.optInt(key, defaultValue);
            }
            if(TextUtils.equals(key,"ijkFirstFrameDelayMs")){
                return Tools.getDefaultFirstFrameDelayMs(1, defaultValue);
            }
            return Tools.getDefaultFirstFrameDelayMs(0,defaultValue);
        }
        return defaultValue;
    }
    /**
     * Precedence: a null json keeps the current level, and a "qiyiloglevel" key wins next. After
     * that, Device.isNova72671(), isNova72673() or isHIS551() force 5, and otherwise the current
     * level stays. On those devices an explicit JSON value still overrides the forced 5.
     */
    private int fixQiyiLogLevel(JSONObject json){
        if (json == null) {
            return getQiyiLogLevel();
        }
        if (json.has("qiyiloglevel")) {
            return json.optInt("qiyiloglevel", getQiyiLogLevel());
        }

        if (Device.isNova72671()) {
            return 5;
        }

        if (Device.isNova72673()) {
            return 5;
        }

        if (Device.isHIS551()) {
            return 5;
        }

        return getQiyiLogLevel();

    }

    /**
     * Re-reads StreamSpeedTools for all seven speed fields, discarding values set by parseJson()
     * or the override map. Calling it after set() or parseJson() therefore replaces those
     * configured speeds.
     */
    public void refreshStreamSpeedAbility() {
        LogUtil.i(TAG, "refreshStreamSpeedAbility");

        speed4K = StreamSpeedTools.getSupportStreamSpeed();
        speed8K = StreamSpeedTools.getSupportStreamSpeed();
        speedDolbyVersion = StreamSpeedTools.getSupportStreamSpeed();
        speedHDR = StreamSpeedTools.getSupportStreamSpeed();
        speedImax = StreamSpeedTools.getSupportStreamSpeed();
        speedFrameColor = StreamSpeedTools.getSupportStreamSpeed();
        speedEdr = StreamSpeedTools.getSupportStreamSpeed();
    }

    @Override
    public String toString() {
        // Lists a fixed subset of fields, and Tools.isDebugMode() adds the player, scaler, speed,
        // delay and preload details. fixAbility() logs its result through this method.
        final StringBuilder sb = new StringBuilder("PlayAbility{");
        sb.append("multiPlayer=").append(multiPlayer);
        sb.append(", def_8k=").append(def_8k);
        sb.append(", def_4k=").append(def_4k);
        sb.append(", H265=").append(H265);
        sb.append(", def_4k_H264=").append(def_4k_H264);
        sb.append(", dolby=").append(dolby);
        sb.append(", audioChannelType=").append(audioChannelType);
        sb.append(", HDR=").append(HDR);
        sb.append(", HDR_10=").append(HDR_10);
        sb.append(", supportSpeed=").append(supportSpeed);
        sb.append(", maxSpeed=").append(maxSpeed);
        sb.append(", youkuFrameEnjoy=").append(youkuFrameEnjoy);

        sb.append(", playerType='").append(playerType).append('\'');
        sb.append(", hi_res='").append(hi_res).append('\'');
        sb.append(", frameZqyh='").append(frameZqyh).append('\'');

        sb.append(", frameRate='").append(frameRate).append('\'');
        if(Tools.isDebugMode()){
            sb.append(", juTvPlayerType='").append(juTvPlayerType).append('\'');
            sb.append(", preScaler='").append(preScaler).append('\'');
            sb.append(", speed4K='").append(speed4K).append('\'');
            sb.append(", speed8K='").append(speed8K).append('\'');
            sb.append(", speedFrameColor='").append(speedFrameColor).append('\'');
            sb.append(", speedEdr='").append(speedEdr).append('\'');
            sb.append(", speedDolbyVersion='").append(speedDolbyVersion).append('\'');
            sb.append(", speedImax='").append(speedImax).append('\'');
            sb.append(", speedHDR='").append(speedHDR).append('\'');
            sb.append(", firstFrameDelayMs='").append(firstFrameDelayMs).append('\'');
            sb.append(", sysFirstFrameDelayMs='").append(sysFirstFrameDelayMs).append('\'');
            sb.append(", ijkFirstFrameDelayMs='").append(ijkFirstFrameDelayMs).append('\'');
            sb.append(", aiIjk='").append(aiIjk).append('\'');
            sb.append(", episodePreload='").append(episodePreload).append('\'');
        }

        sb.append('}');
        return sb.toString();
    }

    /**
     * Reads the fields directly, unlike printAllGetMethods(). The four vertical resolution fields
     * are left out of both dumps, so read them through their getters.
     */
    public void printAllFields() {
        LogUtil.i(TAG, "PlayAbility Fields: {\n" +
                "  def_8k=" + def_8k + "\n" +
                "  multiPlayer=" + multiPlayer + "\n" +
                "  def_4k=" + def_4k + "\n" +
                "  H265=" + H265 + "\n" +
                "  def_4k_H264=" + def_4k_H264 + "\n" +
                "  dolby=" + dolby + "\n" +
                "  audioChannelType=" + audioChannelType + "\n" +
                "  positionCheckStart=" + positionCheckStart + "\n" +
                "  positionCheckEnd=" + positionCheckEnd + "\n" +
                "  HDR=" + HDR + "\n" +
                "  HDR_10=" + HDR_10 + "\n" +
                "  seekStart=" + seekStart + "\n" +
                "  https=" + https + "\n" +
                "  releaseInterval=" + releaseInterval + "\n" +
                "  vodHproxy=" + vodHproxy + "\n" +
                "  reportLaunchStatistics=" + reportLaunchStatistics + "\n" +
                "  adWaitTime=" + adWaitTime + "\n" +
                "  qiyiLogLevel=" + qiyiLogLevel + "\n" +
                "  qiyiCloseProxy=" + qiyiCloseProxy + "\n" +
                "  supportSpeed=" + supportSpeed + "\n" +
                "  maxSpeed=" + maxSpeed + "\n" +
                "  qiyiNoWait=" + qiyiNoWait + "\n" +
                "  skeletonOn=" + skeletonOn + "\n" +
                "  qtFormat='" + qtFormat + "'\n" +
                "  wasuLiveIjk=" + wasuLiveIjk + "\n" +
                "  mgIjk=" + mgIjk + "\n" +
                "  detectType=" + detectType + "\n" +
                "  detectAsync=" + detectAsync + "\n" +
                "  kgMvPlayer=" + kgMvPlayer + "\n" +
                "  kgAccPlayer=" + kgAccPlayer + "\n" +
                "  kgIjk=" + kgIjk + "\n" +
                "  hi_res=" + hi_res + "\n" +
                "  ktvPlayMv=" + ktvPlayMv + "\n" +
                "  ktvPreload=" + ktvPreload + "\n" +
                "  hiktv=" + hiktv + "\n" +
                "  kgPreviewOffset=" + kgPreviewOffset + "\n" +
                "  kgPreviewVoiceVol=" + kgPreviewVoiceVol + "\n" +
                "  kgPreviewAccVol=" + kgPreviewAccVol + "\n" +
                "  voiceMusicAlignMs=" + voiceMusicAlignMs + "\n" +
                "  youkuFrameEnjoy='" + youkuFrameEnjoy + "'\n" +
                "  playerType=" + playerType + "\n" +
                "  juTvPlayerType=" + juTvPlayerType + "\n" +
                "  skFormat='" + skFormat + "'\n" +
                "  avSyncDiff=" + avSyncDiff + "\n" +
                "  httpMultiple=" + httpMultiple + "\n" +
                "  renderingframes=" + renderingframes + "\n" +
                "  mediaCodecType=" + mediaCodecType + "\n" +
                "  mediaCodecVideo=" + mediaCodecVideo + "\n" +
                "  mediaCodecAudio=" + mediaCodecAudio + "\n" +
                "  proxyInfoSwitch=" + proxyInfoSwitch + "\n" +
                "  proxyCodeList='" + proxyCodeList + "'\n" +
                "  hunanLiveProxy=" + hunanLiveProxy + "\n" +
                "  hubeiLiveProxy=" + hubeiLiveProxy + "\n" +
                "  cqLiveProxy=" + cqLiveProxy + "\n" +
                "  cqLiveBandwidth=" + cqLiveBandwidth + "\n" +
                "  quicklyPlay=" + quicklyPlay + "\n" +
                "  autoSwitchPlayer=" + autoSwitchPlayer + "\n" +
                "  firstFrameDelayMs=" + firstFrameDelayMs + "\n" +
                "  sysFirstFrameDelayMs=" + sysFirstFrameDelayMs + "\n" +
                "  ijkFirstFrameDelayMs=" + ijkFirstFrameDelayMs + "\n" +
                "  preloadRefreshDuration=" + preloadRefreshDuration + "\n" +
                "  cqPeriodOfValidity=" + cqPeriodOfValidity + "\n" +
                "  cqPeriodOfVipValidity=" + cqPeriodOfVipValidity + "\n" +
                "  cqResetPlayerMaxChannel=" + cqResetPlayerMaxChannel + "\n" +
                "  listenIjk=" + listenIjk + "\n" +
                "  aiIjk=" + aiIjk + "\n" +
                "  youkuLogLevel=" + youkuLogLevel + "\n" +
                "  changeExoToIjkPlayer=" + changeExoToIjkPlayer + "\n" +
                "  frameColor=" + frameColor + "\n" +
                "  frameZqyh=" + frameZqyh + "\n" +
                "  EDR=" + EDR + "\n" +
                "  migu4K=" + migu4K + "\n" +
                "  speed4K=" + speed4K + "\n" +
                "  maxAdDuration=" + maxAdDuration + "\n" +
                "  speed8K=" + speed8K + "\n" +
                "  speedDolbyVersion=" + speedDolbyVersion + "\n" +
                "  speedHDR=" + speedHDR + "\n" +
                "  speedImax=" + speedImax + "\n" +
                "  speedFrameColor=" + speedFrameColor + "\n" +
                "  speedEdr=" + speedEdr + "\n" +
                "  preScaler=" + preScaler + "\n" +
                "  biliPreload=" + biliPreload + "\n" +
                "  adAdvanceRequest=" + adAdvanceRequest + "\n" +
                "  frameRate=" + frameRate + "\n" +
                "  resumeType=" + resumeType + "\n" +
                "  episodePreload=" + episodePreload + "\n" +
                "}" );
    }
    /**
     * Goes through the getters, so any logic a getter gains shows up here. getPlayerType() here is
     * the no-argument form returning the raw field, not the device-checked choice.
     */
    public void printAllGetMethods() {
        LogUtil.i(TAG, "PlayAbility Getters: {\n" +
                "  getDef_8k()=" + getDef_8k() + "\n" +
                "  getMultiPlayer()=" + getMultiPlayer() + "\n" +
                "  getDef_4k()=" + getDef_4k() + "\n" +
                "  getH265()=" + getH265() + "\n" +
                "  getDef_4k_H264()=" + getDef_4k_H264() + "\n" +
                "  getDolby()=" + getDolby() + "\n" +
                "  getAudioChannelType()=" + getAudioChannelType() + "\n" +
                "  getPositionCheckStart()=" + getPositionCheckStart() + "\n" +
                "  getPositionCheckEnd()=" + getPositionCheckEnd() + "\n" +
                "  getHDR()=" + getHDR() + "\n" +
                "  getHDR_10()=" + getHDR_10() + "\n" +
                "  getSeekStart()=" + getSeekStart() + "\n" +
                "  getHttps()=" + getHttps() + "\n" +
                "  getReleaseInterval()=" + getReleaseInterval() + "\n" +
                "  getVodHproxy()=" + getVodHproxy() + "\n" +
                "  getReportLaunchStatistics()=" + getReportLaunchStatistics() + "\n" +
                "  getAdWaitTime()=" + getAdWaitTime() + "\n" +
                "  getQiyiLogLevel()=" + getQiyiLogLevel() + "\n" +
                "  getQiyiCloseProxy()=" + getQiyiCloseProxy() + "\n" +
                "  getSupportSpeed()=" + getSupportSpeed() + "\n" +
                "  getMaxSpeed()=" + getMaxSpeed() + "\n" +
                "  getQiyiNoWait()=" + getQiyiNoWait() + "\n" +
                "  getSkeletonOn()=" + getSkeletonOn() + "\n" +
                "  getQtFormat()='" + getQtFormat() + "'\n" +
                "  getWasuLiveIjk()=" + getWasuLiveIjk() + "\n" +
                "  getMgIjk()=" + getMgIjk() + "\n" +
                "  getDetectType()=" + getDetectType() + "\n" +
                "  getDetectAsync()=" + getDetectAsync() + "\n" +
                "  getKgMvPlayer()=" + getKgMvPlayer() + "\n" +
                "  getKgAccPlayer()=" + getKgAccPlayer() + "\n" +
                "  getKgIjk()=" + getKgIjk() + "\n" +
                "  getHi_res()=" + getHi_res() + "\n" +
                "  getKtvPlayMv()=" + getKtvPlayMv() + "\n" +
                "  getKtvPreload()=" + getKtvPreload() + "\n" +
                "  getHiktv()=" + getHiktv() + "\n" +
                "  getKgPreviewOffset()=" + getKgPreviewOffset() + "\n" +
                "  getKgPreviewVoiceVol()=" + getKgPreviewVoiceVol() + "\n" +
                "  getKgPreviewAccVol()=" + getKgPreviewAccVol() + "\n" +
                "  getVoiceMusicAlignMs()=" + getVoiceMusicAlignMs() + "\n" +
                "  getYoukuFrameEnjoy()='" + getYoukuFrameEnjoy() + "'\n" +
                "  getPlayerType()=" + getPlayerType() + "\n" +
                "  getJuTvPlayerType()=" + getJuTvPlayerType() + "\n" +
                "  getSkFormat()='" + getSkFormat() + "'\n" +
                "  getAvSyncDiff()=" + getAvSyncDiff() + "\n" +
                "  getHttpMultiple()=" + getHttpMultiple() + "\n" +
                "  getRenderingframes()=" + getRenderingframes() + "\n" +
                "  getMediaCodecType()=" + getMediaCodecType() + "\n" +
                "  getMediaCodecVideo()=" + getMediaCodecVideo() + "\n" +
                "  getMediaCodecAudio()=" + getMediaCodecAudio() + "\n" +
                "  getProxyInfoSwitch()=" + getProxyInfoSwitch() + "\n" +
                "  getProxyCodeList()='" + getProxyCodeList() + "'\n" +
                "  getHunanLiveProxy()=" + getHunanLiveProxy() + "\n" +
                "  getHubeiLiveProxy()=" + getHubeiLiveProxy() + "\n" +
                "  getCqLiveProxy()=" + getCqLiveProxy() + "\n" +
                "  getCqLiveBandwidth()=" + getCqLiveBandwidth() + "\n" +
                "  getQuicklyPlay()=" + getQuicklyPlay() + "\n" +
                "  getAutoSwitchPlayer()=" + getAutoSwitchPlayer() + "\n" +
                "  getFirstFrameDelayMs()=" + getFirstFrameDelayMs() + "\n" +
                "  getSysFirstFrameDelayMs()=" + getSysFirstFrameDelayMs() + "\n" +
                "  getIjkFirstFrameDelayMs()=" + getIjkFirstFrameDelayMs() + "\n" +
                "  getPreloadRefreshDuration()=" + getPreloadRefreshDuration() + "\n" +
                "  getCqPeriodOfValidity()=" + getCqPeriodOfValidity() + "\n" +
                "  getCqPeriodOfVipValidity()=" + getCqPeriodOfVipValidity() + "\n" +
                "  getCqResetPlayerMaxChannel()=" + getCqResetPlayerMaxChannel() + "\n" +
                "  getListenIjk()=" + getListenIjk() + "\n" +
                "  getAiIjk()=" + getAiIjk() + "\n" +
                "  getYoukuLogLevel()=" + getYoukuLogLevel() + "\n" +
                "  getChangeExoToIjkPlayer()=" + getChangeExoToIjkPlayer() + "\n" +
                "  getFrameColor()=" + getFrameColor() + "\n" +
                "  getFrameZqyh()=" + getFrameZqyh() + "\n" +
                "  getEDR()=" + getEDR() + "\n" +
                "  getMigu4K()=" + getMigu4K() + "\n" +
                "  getMaxAdDuration()=" + getMaxAdDuration() + "\n" +
                "  getSpeed4K()=" + getSpeed4K() + "\n" +
                "  getSpeed8K()=" + getSpeed8K() + "\n" +
                "  getSpeedHDR()=" + getSpeedHDR() + "\n" +
                "  getSpeedDolbyVersion()=" + getSpeedDolbyVersion() + "\n" +
                "  getSpeedImax()=" + getSpeedImax() + "\n" +
                "  getSpeedFrameColor()=" + getSpeedFrameColor() + "\n" +
                "  getSpeedEdr()=" + getSpeedEdr() + "\n" +
                "  getPreScaler()=" + getPreScaler() + "\n" +
                "  getBiliPreload()=" + getBiliPreload() + "\n" +
                "  getAdAdvanceRequest()=" + getAdAdvanceRequest() + "\n" +
                "  getFrameRate()=" + getFrameRate() + "\n" +
                "  getResumeType()=" + getResumeType() + "\n" +
                "  getEpisodePreload()=" + getEpisodePreload() + "\n" +
                "}" );
    }

    public void printVertical(){
    }
}
