/*
 * Static helpers for the player layer. They check media, license, definition, ratio and other
 * codes against fixed whitelists, and map between vendor ids, license names and SDK names using
 * tables that addPluginInfo can extend at runtime. They also compute video display sizes, turn a
 * media's union play params into its vendor id, type, urls and license, and defer audio-focus
 * requests through a main-thread polling handler while the speech property is set. The rest wraps
 * reflection, system properties, time and size formatting, storage diagnostics and report
 * dispatch. Shared state is limited to the static tables, the cached screen size, the single login
 * callback and the poll counter used by the audio-focus methods.
 */
package com.ju.video.util;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.View;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.Configurations;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.encryption.RC4Utils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.loginfo.playquality.PlayDurationLogInfo;
import com.ju.loginfo.playquality.VideoStartPlayLogInfo;
import com.ju.video.common.IOPCallback;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IQiyiExt;
import com.ju.video.ext.ITencentExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.play.PlayerProxy;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.BaseErrorInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.KeyInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.play.model.bean.PlayWaysBean;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.plugin.PluginInfoList;
import com.ju.video.sdk.SDKManager;
import com.ju.video.vendor.hisense.IHisenseExt;
import com.ju.video.vendor.hisense.ad.models.ADEvent;
import com.ju.video.vendor.hisense.ad.models.ADList;
import com.ju.video.vendor.hisense.ad.models.Video;
import com.ju.video.version.UnifiedSdkVersionManager;
import com.qihoo360.common.helper.SystemInfoHelper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class Tools {

    /**
     *  java单位制：1GB = 1024MB, 1MB = 1024KB, 1KB = 1024B
     */
    private static final long KB_CELL = 1024;
    /**
     * MB_CELL is 1024*1024 = 1,048,576 and GB_CELL is 1,073,741,824 bytes; byte2GMK compares sizes
     * against these thresholds to pick a unit.
     */
    private static final long MB_CELL = KB_CELL * KB_CELL;
    private static final long GB_CELL = MB_CELL * KB_CELL;

    /**
     * Full volume: isValidVolume accepts 0 up to this value, and getVolumeWhenGainAudioFocus and
     * getPrepareDefaultVolume return it when focus is not lost.
     */
    private static final float defaultVolume = 1.0f;

    private static final String TAG = "Tools2";

    /**
     * Holds a single login listener set by addSdkLoginCallback; a later call replaces the earlier
     * one, and onLoginResult forwards only to whichever is current.
     */
    private static IOPCallback mLoginCallback = null;

    /**
     * Whitelist checked by isValidLicense and isValidMedia; addPluginInfo appends plugin licenses
     * at runtime, so membership can grow after class load.
     */
    private static final ArrayList<String> LICENSES = new ArrayList<String>();
    public static boolean supportPreloadAd = false;

    static {
        LICENSES.add("URL");
        LICENSES.add("AD");
        LICENSES.add("PATCH");
        LICENSES.add("OVP");
        LICENSES.add("LIVE");
        LICENSES.add("IFENG");
        LICENSES.add("JHX_URL");
        LICENSES.add("JHX_AUDIO");
        LICENSES.add("JHX_PICBOOK");
        LICENSES.add("KID_URL");
        LICENSES.add("KURAN");
        LICENSES.add("KUGOU");
        LICENSES.add("KUHIKTV");
        LICENSES.add("IQIYI");
        LICENSES.add("HUASHU");
        LICENSES.add("YOUKU");
        LICENSES.add("TENCENT");
        LICENSES.add("TENCENT_CAROUSEL");
        LICENSES.add("SOHU");
        LICENSES.add("SKGARDEN");
        LICENSES.add("WANGSU");
        LICENSES.add("TLKG");
        LICENSES.add("GGXK");
        LICENSES.add("CIBN");
        LICENSES.add("PPTV");
        LICENSES.add("MANGO");
        LICENSES.add("HEALTH");
        LICENSES.add("READBOY");
        LICENSES.add("WASU_LIVE");
        LICENSES.add("FENGXING");
        LICENSES.add("TVB");
        LICENSES.add("QINGTING");
        LICENSES.add("FITNESS_URL");
        LICENSES.add("FITNESS_ACTION");
        LICENSES.add("FITNESS_LITE");
        LICENSES.add("HUANXI");
        LICENSES.add("HUNAN_LIVE");
        LICENSES.add("M1905");
        LICENSES.add("JIANGXI_LIVE");
        LICENSES.add("CQ_LIVE");
        LICENSES.add("XIGUA");
        LICENSES.add("HUBEI_LIVE");
        LICENSES.add("XYATY");
        LICENSES.add("GANSU_LIVE");
        LICENSES.add("YST");
        LICENSES.add("BST_LIVE");
        LICENSES.add("TVSOURCE");
        LICENSES.add("BILI");
        LICENSES.add("MIGU");
    }

    /**
     * Maps each license to the SDK name that getSdkName returns; several licenses share one SDK
     * name (both FITNESS_URL and FITNESS_ACTION map to FITNESS_URL), and a license absent here
     * maps to itself.
     */
    private static final Map<String, String> LICENSE_SDK_MAP = new HashMap<String, String>();
    static {
        LICENSE_SDK_MAP.put("URL", "HISENSE");
        LICENSE_SDK_MAP.put("AD", "HISENSE");
        LICENSE_SDK_MAP.put("PATCH", "HISENSE");
        LICENSE_SDK_MAP.put("OVP", "HISENSE");
        LICENSE_SDK_MAP.put("LIVE", "HISENSE");
        LICENSE_SDK_MAP.put("IFENG", "HISENSE");
        LICENSE_SDK_MAP.put("JHX_URL", "HISENSE");
        LICENSE_SDK_MAP.put("JHX_AUDIO", "HISENSE");
        LICENSE_SDK_MAP.put("JHX_PICBOOK", "HISENSE");
        LICENSE_SDK_MAP.put("KID_URL", "HISENSE");
        LICENSE_SDK_MAP.put("FITNESS_LITE", "HISENSE");
        LICENSE_SDK_MAP.put("FITNESS_URL", "FITNESS_URL");
        LICENSE_SDK_MAP.put("FITNESS_ACTION", "FITNESS_URL");
        LICENSE_SDK_MAP.put("IQIYI", "IQIYI");
        LICENSE_SDK_MAP.put("HUASHU", "HUASHU");
        LICENSE_SDK_MAP.put("YOUKU", "YOUKU");
        LICENSE_SDK_MAP.put("TENCENT", "TENCENT");
        LICENSE_SDK_MAP.put("TENCENT_CAROUSEL", "TENCENT");
        LICENSE_SDK_MAP.put("SOHU", "SOHU");
        LICENSE_SDK_MAP.put("SKGARDEN", "SKGARDEN");
        LICENSE_SDK_MAP.put("WANGSU", "WANGSU");
        LICENSE_SDK_MAP.put("TLKG", "TLKG");
        LICENSE_SDK_MAP.put("GGXK", "GGXK");
        LICENSE_SDK_MAP.put("CIBN", "CIBN");
        LICENSE_SDK_MAP.put("PPTV", "PPTV");
        LICENSE_SDK_MAP.put("KURAN", "KURAN");
        LICENSE_SDK_MAP.put("KUGOU", "KUGOU");
        LICENSE_SDK_MAP.put("KUHIKTV", "KUHIKTV");
        LICENSE_SDK_MAP.put("MANGO", "MANGO");
        LICENSE_SDK_MAP.put("HEALTH", "HEALTH");
        LICENSE_SDK_MAP.put("READBOY", "HEALTH");
        LICENSE_SDK_MAP.put("FENGXING", "FENGXING");
        LICENSE_SDK_MAP.put("BYTEDANCE", "BYTEDANCE");
        LICENSE_SDK_MAP.put("MAGIC", "MAGIC");
        LICENSE_SDK_MAP.put("TVB", "TVB");
        LICENSE_SDK_MAP.put("QINGTING", "QINGTING");
        LICENSE_SDK_MAP.put("HUANXI", "HUANXI");
        LICENSE_SDK_MAP.put("WASU_LIVE", "WASU_LIVE");
        LICENSE_SDK_MAP.put("HUNAN_LIVE", "HUNAN_LIVE");
        LICENSE_SDK_MAP.put("M1905", "M1905");
        LICENSE_SDK_MAP.put("JIANGXI_LIVE", "JIANGXI_LIVE");
        LICENSE_SDK_MAP.put("CQ_LIVE", "CQ_LIVE");
        LICENSE_SDK_MAP.put("XIGUA", "XIGUA");
        LICENSE_SDK_MAP.put("HUBEI_LIVE", "HUBEI_LIVE");
        LICENSE_SDK_MAP.put("XYATY", "XYATY");
        LICENSE_SDK_MAP.put("GANSU_LIVE", "GANSU_LIVE");
        LICENSE_SDK_MAP.put("YST", "YST");
        LICENSE_SDK_MAP.put("BST_LIVE", "BST_LIVE");
        LICENSE_SDK_MAP.put("TVSOURCE", "TVSOURCE");
        LICENSE_SDK_MAP.put("BILI", "BILI");
        LICENSE_SDK_MAP.put("MIGU", "MIGU");
    }

    /**
     * Despite the name, the key is the vendor id and the value is the license: getVendorStr and
     * getSourceName look up by id, and getVendorId scans the values to go back. A few keys are
     * license strings themselves (AD, PATCH, LIVE), so those resolve to themselves.
     */
    private static final Map<String, String> VENDOR_NAME_ID_MAP = new HashMap<String, String>();
    static {
        VENDOR_NAME_ID_MAP.put("1001", "SOHU");
        VENDOR_NAME_ID_MAP.put("1002", "IQIYI");
        VENDOR_NAME_ID_MAP.put("1007", "YOUKU");
        VENDOR_NAME_ID_MAP.put("1008", "VOOLE");
        VENDOR_NAME_ID_MAP.put("1011", "TENCENT");
        VENDOR_NAME_ID_MAP.put("1015", "HUASHU");
        VENDOR_NAME_ID_MAP.put("1016", "IFENG");
        VENDOR_NAME_ID_MAP.put("1017", "SKGARDEN");
        VENDOR_NAME_ID_MAP.put("1018", "WANGSU");
        VENDOR_NAME_ID_MAP.put("1020", "CIBN");
        VENDOR_NAME_ID_MAP.put("60008", "HEALTH");
        VENDOR_NAME_ID_MAP.put("50011", "READBOY");
        VENDOR_NAME_ID_MAP.put("2000", "TLKG");
        VENDOR_NAME_ID_MAP.put("1032", "URL");
        VENDOR_NAME_ID_MAP.put("AD", "AD");
        VENDOR_NAME_ID_MAP.put("PATCH", "PATCH");
        VENDOR_NAME_ID_MAP.put("1030", "OVP");
        VENDOR_NAME_ID_MAP.put("LIVE", "LIVE");
        VENDOR_NAME_ID_MAP.put("1033", "JHX_URL");
        VENDOR_NAME_ID_MAP.put("999998", "FITNESS_LITE");
        VENDOR_NAME_ID_MAP.put("1006", "PPTV");
        VENDOR_NAME_ID_MAP.put("999999", "FITNESS_URL");
        VENDOR_NAME_ID_MAP.put("999997", "FITNESS_ACTION");
        VENDOR_NAME_ID_MAP.put("2001", "JHX_AUDIO");
        VENDOR_NAME_ID_MAP.put("2002", "JHX_PICBOOK");
        VENDOR_NAME_ID_MAP.put("1034", "KID_URL");
        VENDOR_NAME_ID_MAP.put("1025", "KURAN");
        VENDOR_NAME_ID_MAP.put("50020", "KUGOU");
        VENDOR_NAME_ID_MAP.put("50021", "KUHIKTV");
        VENDOR_NAME_ID_MAP.put("1042", "HUNAN_LIVE");
        VENDOR_NAME_ID_MAP.put("10013", "JIANGXI_LIVE");
        VENDOR_NAME_ID_MAP.put("1013", "MANGO");
        VENDOR_NAME_ID_MAP.put("1026", "FENGXING");
        VENDOR_NAME_ID_MAP.put("1027", "TVB");
        VENDOR_NAME_ID_MAP.put("50001", "QINGTING");
        VENDOR_NAME_ID_MAP.put("1040", "WASU_LIVE");
        VENDOR_NAME_ID_MAP.put("1028", "HUANXI");
        VENDOR_NAME_ID_MAP.put("1046", "M1905");
        VENDOR_NAME_ID_MAP.put("10008", "CQ_LIVE");
        VENDOR_NAME_ID_MAP.put("1045", "XIGUA");
        VENDOR_NAME_ID_MAP.put("10011", "HUBEI_LIVE");
        VENDOR_NAME_ID_MAP.put("1047", "XYATY");
        VENDOR_NAME_ID_MAP.put("10014", "GANSU_LIVE");
        VENDOR_NAME_ID_MAP.put("10161", "YST");
        VENDOR_NAME_ID_MAP.put("10022", "BST_LIVE");
        VENDOR_NAME_ID_MAP.put("10162", "TVSOURCE");
        VENDOR_NAME_ID_MAP.put("1010", "BILI");
        VENDOR_NAME_ID_MAP.put("1023", "MIGU");
    }

    /**
     * First-frame delay in milliseconds keyed by feature code, read by the no-argument
     * getDefaultFirstFrameDelayMs.
     */
    private static final Map<String, Integer> FIRST_FRAME_DELAY_MAP = new HashMap<String, Integer>();
    /**
     * Keyed by device name, each value is a pair "first_second" of delays in milliseconds; the
     * two-argument getDefaultFirstFrameDelayMs picks the second number when deviceDecode is 1 and
     * the first otherwise.
     */
    private static final Map<String, String> FIRST_FRAME_DELAY_ALL_MAP = new HashMap<String, String>();
    static {
        FIRST_FRAME_DELAY_MAP.put("861003000001010000000712", 400);
        FIRST_FRAME_DELAY_MAP.put("86100300900000700000060c", 0);

        FIRST_FRAME_DELAY_ALL_MAP.put("mt9255", "0_0");
        FIRST_FRAME_DELAY_ALL_MAP.put("hi3751v551", "0_0");
        FIRST_FRAME_DELAY_ALL_MAP.put("msd6a648", "50_50");
        FIRST_FRAME_DELAY_ALL_MAP.put("msd6a668", "100_50");
        FIRST_FRAME_DELAY_ALL_MAP.put("nova72671", "350_250");
        FIRST_FRAME_DELAY_ALL_MAP.put("mt9653", "300_200");
        FIRST_FRAME_DELAY_ALL_MAP.put("msd6a848", "300_400");
        FIRST_FRAME_DELAY_ALL_MAP.put("hi3751v351", "50_0");
        FIRST_FRAME_DELAY_ALL_MAP.put("hi3751v620", "50_0");
        FIRST_FRAME_DELAY_ALL_MAP.put("msd6a938", "50_300");
        FIRST_FRAME_DELAY_ALL_MAP.put("nova72673", "350_250");
        FIRST_FRAME_DELAY_ALL_MAP.put("rtd2851d", "150_200");
        FIRST_FRAME_DELAY_ALL_MAP.put("nova72691", "550_500");
        FIRST_FRAME_DELAY_ALL_MAP.put("amlogict963", "0_0");
        FIRST_FRAME_DELAY_ALL_MAP.put("msd6a826", "100_50");
        FIRST_FRAME_DELAY_ALL_MAP.put("msd6a828", "100_50");
        FIRST_FRAME_DELAY_ALL_MAP.put("mtk9638", "100_50");
        FIRST_FRAME_DELAY_ALL_MAP.put("mtk9638d", "100_50");
        FIRST_FRAME_DELAY_ALL_MAP.put("msd6a838", "300_350");
        FIRST_FRAME_DELAY_ALL_MAP.put("hi3751v811", "200_150");
        FIRST_FRAME_DELAY_ALL_MAP.put("mtk9652", "350_350");
        // This key is upper case, unlike the others, which is why the lookup retries with the
        // upper-cased device name.
        FIRST_FRAME_DELAY_ALL_MAP.put("MSD938", "150_1100");
        FIRST_FRAME_DELAY_ALL_MAP.put("nova72685", "700_750");
        FIRST_FRAME_DELAY_ALL_MAP.put("t963d4", "250_150");
        FIRST_FRAME_DELAY_ALL_MAP.put("galilei", "0_0");
        FIRST_FRAME_DELAY_ALL_MAP.put("mt9655", "200_200");
        FIRST_FRAME_DELAY_ALL_MAP.put("mt9603", "200_150");
        FIRST_FRAME_DELAY_ALL_MAP.put("msd6a348", "150_400");
    }

    /**
     * Read once when the class loads, so changing the property later does not change this value
     * within the same process.
     */
    public static final boolean debugMode = SystemProperties.getBoolean("log.UnifiedSdk.DEBUG", false);

    /**
     * Defaults behind getDefaultRatio, getDefaultSpeed and getDefaultDefinition; ratio 6 is
     * RATIO_FIT per getRatioString, and the setters only accept whitelisted values.
     */
    private static int defaultRatio = 6;
    private static int defaultSpeed = 100;
    private static String defaultDefinition = "21";
    /**
     * Counts audio-focus polls: checkAudioFocus resets it to 0, handleMessage increments it, and
     * requestAudioFocus reads a positive value as a sign that focus is being requested after a
     * deferral.
     */
    private static int sCount = 0;

    /**
     * Bound to the main looper, so every poll runs on the main thread; checkAudioFocus posts the
     * first message and abandonAudioFocus removes all pending ones.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "handle msg  ", msg.what, " cnt=", sCount);
            if (msg.what == MSG_CHECK_AUDIO_FOCUS) {
                // The payload is a two-element array of context then listener, built the same way
                // in checkAudioFocus and in the re-post below.
                Object[] objArray = (Object[]) msg.obj;
                Context context = (Context) objArray[0];
                PlayerProxy.OnUniAudioFocusChangeListener listener = (PlayerProxy.OnUniAudioFocusChangeListener) objArray[1];
                // A value of "0" means speech no longer holds focus. sCount is incremented before
                // the request, so a granted request reports the gain through the listener.
                if (TextUtils.equals("0", SystemProperties.get(PROPERTY_AUDIO_FOCUS_SPEECH, "0"))) {
                    LogUtil.i(TAG, "prop changed, request audio focus");
                    sCount++;
                    requestAudioFocus(context, listener);
                }  else {
                    // sCount is already above 600 on this branch, so a granted request also fires
                    // the listener even though speech still holds focus.
                    if (sCount > 600) { // 每秒检查一次，约10分钟
                        LogUtil.i(TAG, "check reach max count,request audio focus");
                        requestAudioFocus(context, listener);
                    } else {
                        sCount++;
                        LogUtil.i(TAG, "check again sCount=", sCount);
                        // Re-posts another poll one second later with the same context and
                        // listener, keeping the chain alive until one of the branches above
                        // requests focus.
                        Message msgCheck = new Message();
                        msgCheck.what = MSG_CHECK_AUDIO_FOCUS;
                        msgCheck.obj = new Object[]{context, listener};
                        sHandler.sendMessageDelayed(msgCheck, 1 * 1000);
                    }
                }
            }
        }
    };

    /**
     * Convenience overload that uses the view's current width and height; a view that is not laid
     * out yet reports 0 and gets an empty Point back.
     */
    public static Point calculateDisplaySize(int ratio, View parentView, Point videoSize) {
        return calculateDisplaySize(ratio, new Point(parentView.getWidth(), parentView.getHeight()), videoSize);
    }
    
    /**
     * Sizes the video surface inside the parent for a ratio code (1 fill, 2 original, 3 for 4:3, 4
     * for 16:9, 5 for 16:10, 6 fit, as named by getRatioString). Returns a (0,0) Point when either
     * size is non-positive or the ratio code is not handled.
     */
    public static Point calculateDisplaySize(int ratio, Point parentSize, Point videoSize) {
        Point ret = new Point();
        int videoWidth = videoSize.x;
        int videoHeight = videoSize.y;
        if (videoWidth <= 0 || videoHeight <= 0) {
            LogUtil.w(TAG, "video size is unknown: ", videoWidth, "x", videoHeight);
            return ret;
        }
        
        int parentWidth = parentSize.x;
        int parentHeight = parentSize.y;
        if (parentWidth <= 0 || parentHeight <= 0) {
            LogUtil.w(TAG, "video view size is unknown: ", parentWidth, "x", parentHeight);
            return ret;
        }
        
        LogUtil.v(TAG, "change video view size: ratio=", ratio, " videoSize=", videoWidth, "x", videoHeight, "  parentSize=", parentWidth, "x", parentHeight);

        int realWidth = 0, realHeight = 0;
        int ratioW = -1, ratioH = -1;
        // Cases 3 to 5 start from the full parent and set a target aspect that the trim step below
        // enforces; cases 1, 2 and 6 leave ratioW and ratioH at -1 and skip that step.
        switch (ratio) {
        case 2:
            realWidth = videoWidth; //原始宽度
            realHeight = videoHeight; //原始高度
            break;
        case 3:
            realWidth = parentWidth; 
            realHeight = parentHeight;
            ratioW = 4;
            ratioH = 3;
            break;
        case 4:
            realWidth = parentWidth; 
            realHeight = parentHeight;
            ratioW = 16;
            ratioH = 9;
            break;
        case 5:
            realWidth = parentWidth; 
            realHeight = parentHeight;
            ratioW = 16;
            ratioH = 10;
            break;
        case 6:
            // Fit keeps the video's own aspect: a video wider than the parent spans the width,
            // otherwise it spans the height. Example parent 1920x1080 and video 1280x720: the
            // ratios are equal, so height is 1080 and width 1080*1280/720 = 1920.
            double parentRatio = 1d * parentWidth / parentHeight;
            double videoRatio = 1d * videoWidth / videoHeight;
            if (parentRatio < videoRatio){
                // 视频的宽高比大
                realWidth = parentWidth; //适应宽度
                realHeight = parentWidth * videoHeight / videoWidth;
            }else{
                // view宽高比大
                realHeight = parentHeight; //适应高度
                realWidth = parentHeight * videoWidth / videoHeight;
            }
            break;
        case 1:
            realWidth = parentWidth; 
            realHeight = parentHeight;
            break;
        default:
            return ret;
        }
        // Shrinks whichever side overshoots the target aspect. Example ratio 3 in a 1920x1080
        // parent: 1.78 > 1.33, so width becomes 1080*4/3 = 1440, giving 1440x1080.
        if (ratioW > 0 && ratioH > 0) {
            double curRet = 1d * realWidth / realHeight;
            double destRet = 1d * ratioW / ratioH;
            if (curRet > destRet) {
                //宽较大
                realWidth = realHeight * ratioW / ratioH;
            } else {
                //高较大
                realHeight = realWidth * ratioH / ratioW;
            }
        }
        return new Point(realWidth, realHeight);
    }

    /**
     * Exact, case-sensitive match against LICENSES, including plugin licenses added at runtime;
     * null is not in the list and yields false.
     */
    public static boolean isValidLicense(String license) {
        return LICENSES.contains(license);
    }

    /**
     * A media is valid only when its type is 0, 1 or 2 and its license is whitelisted.
     */
    public static boolean isValidMedia(MediaInfo media) {
        if (null == media) {
            return false;
        }
        return isValidMediaType(media.type) && isValidLicense(media.license);
    }

    /**
     * Statistics also need programId and episodeId to be non-empty.
     */
    public static boolean isValidMediaForStatistics(MediaInfo media) {
        return isValidMedia(media) && !TextUtils.isEmpty(media.programId) && !TextUtils.isEmpty(media.episodeId);
    }

    /**
     * Definition codes accepted by isValidDefinition, isValidStream and setDefaultDefinition. The
     * list order is not numeric; findBestDefinition compares the codes as integers.
     */
    private static final ArrayList<String> DEFINITIONS = new ArrayList<String>();
    static {
        DEFINITIONS.add("11");
        DEFINITIONS.add("21");
        DEFINITIONS.add("31");
        DEFINITIONS.add("41");
        DEFINITIONS.add("51");

        DEFINITIONS.add("61");
        DEFINITIONS.add("101");
        DEFINITIONS.add("81");
        DEFINITIONS.add("91");
        DEFINITIONS.add("71");

        DEFINITIONS.add("111");
        DEFINITIONS.add("121");
    }

    /**
     * Ratio codes 1 to 6, the same codes calculateDisplaySize handles.
     */
    private static final ArrayList<Integer> RATIOS = new ArrayList<Integer>();
    static {
        RATIOS.add(1);
        RATIOS.add(2);
        RATIOS.add(3);
        RATIOS.add(4);
        RATIOS.add(5);
        RATIOS.add(6);
    }

    /**
     * Ad types 0 to 6; getADTypeString also names 7 and 8, which isValidADType rejects.
     */
    private static final ArrayList<Integer> AD_TYPES = new ArrayList<Integer>();
    static {
        AD_TYPES.add(0);
        AD_TYPES.add(1);
        AD_TYPES.add(2);
        AD_TYPES.add(3);
        AD_TYPES.add(4);
        AD_TYPES.add(5);
        AD_TYPES.add(6);
    }

    /**
     * A null stream or a definition outside DEFINITIONS is invalid.
     */
    public static boolean isValidStream(Stream stream) {
        return (null != stream) && DEFINITIONS.contains(stream.definition);
    }
    
    public static boolean isValidDefinition(String definition) {
        return DEFINITIONS.contains(definition);
    }
    
    public static boolean isValidRatio(int ratio) {
        return RATIOS.contains(ratio);
    }

    /**
     * Lowers stream.definition in place to the cap for the vertical level: 1 caps at 21, 2 at 31,
     * 3 at 41 and 4 at 51. Example: vertical 2 turns "41" into "31" and leaves "21" unchanged.
     * Level 0 and unknown levels only log.
     */
    public static void checkVerticalDefinition(int vertical,
            Stream stream) {
        if (stream != null && !TextUtils.isEmpty(stream.definition)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric definition, and this
            // method does not catch it.
            int streamDef = Integer.parseInt(stream.definition);
            LogUtil.i(TAG, "checkVerticalDefinition definition ", streamDef);
            switch (vertical) {
            case 0:
                LogUtil.w(TAG, "checkVerticalDefinition: vertical none, should play error");
                break;
            case 1:
                if (streamDef > 21) {
                    LogUtil.w(TAG, "checkVerticalDefinition download to 480");
                    stream.definition = "21";
                }
                break;
            case 2:
                if (streamDef > 31) {
                    LogUtil.w(TAG, "checkVerticalDefinition download to 720");
                    stream.definition = "31";
                }
                break;
            case 3:
                if (streamDef > 41) {
                    LogUtil.w(TAG, "checkVerticalDefinition download to 1080");
                    stream.definition = "41";
                }
                break;
            case 4:
                if (streamDef > 51) {
                    LogUtil.w(TAG, "checkVerticalDefinition download to 4K");
                    stream.definition = "51";
                }
                break;
            default:
                LogUtil.w(TAG, "checkVerticalDefinition: invalid height ", vertical);
                break;
            }
        }
    }
    
    /**
     * Applies the same caps as the Stream overload but returns the result instead of mutating
     * anything; an empty input yields "51" with no cap applied. Example: vertical 1 with "101"
     * returns "21".
     */
    public static String checkVerticalDefinition(int vertical, String priDefinition) {
    	if (TextUtils.isEmpty(priDefinition)) {
    		return "51";
    	}
        String streamDef = priDefinition;
    	int definition = Integer.parseInt(streamDef);
    	LogUtil.i(TAG, "checkVerticalDefinition definition ", definition);
    	switch (vertical) {
    		case 0:
	    		LogUtil.w(TAG, "checkVerticalDefinition: vertical none, should play error");
		    	break;
    		case 1:
	    		if(definition > 21){
	    			LogUtil.w(TAG, "checkVerticalDefinition download to 480");
	    			streamDef = "21";
	    		}
	    		break;
    		case 2:
	    		if(definition > 31){
	    			LogUtil.w(TAG, "checkVerticalDefinition download to 720");
	    			streamDef = "31";
	    		}
	    		break;
    		case 3:
	    		if(definition > 41){
	    			LogUtil.w(TAG, "checkVerticalDefinition download to 1080");
	    			streamDef = "41";
	    		}
	    		break;
    		case 4:
	    		if(definition > 51){
	    			LogUtil.w(TAG, "checkVerticalDefinition download to 4K");
	    			streamDef = "51";
	    		}
	    		break;
	    	default:
	    		LogUtil.w(TAG, "checkVerticalDefinition: invalid height ", vertical);
	    		break;
    	}
        return streamDef;
    }
    
    /**
     * MediaInfo variant that caps media.definition in place with the same thresholds; a null media
     * or empty definition does nothing.
     */
    public static void checkVerticalDefinition(int vertical, MediaInfo media) {
    	if (media == null || TextUtils.isEmpty(media.definition)) {
    		return;
    	}
    	int definition = Integer.parseInt(media.definition);
    	LogUtil.i(TAG, "checkVerticalDefinition definition ", definition);
    	switch (vertical) {
    		case 0:
	    		LogUtil.w(TAG, "checkVerticalDefinition: vertical none, should play error");
		    	break;
    		case 1:
	    		if(definition > 21){
	    			LogUtil.w(TAG, "checkVerticalDefinition download to 480");
	    			media.definition = "21";
	    		}
	    		break;
    		case 2:
	    		if(definition > 31){
	    			LogUtil.w(TAG, "checkVerticalDefinition download to 720");
	    			media.definition = "31";
	    		}
	    		break;
    		case 3:
	    		if(definition > 41){
	    			LogUtil.w(TAG, "checkVerticalDefinition download to 1080");
	    			media.definition = "41";
	    		}
	    		break;
    		case 4:
	    		if(definition > 51){
	    			LogUtil.w(TAG, "checkVerticalDefinition download to 4K");
	    			media.definition = "51";
	    		}
	    		break;
	    	default:
	    		LogUtil.w(TAG, "checkVerticalDefinition: invalid height ", vertical);
	    		break;
    	}
    }

    /**
     * Accepts stream levels 0 to 3 only.
     */
    public static boolean isValidStreamLevel(int streamLevel) {
        return (streamLevel == 0
            || streamLevel == 1
            || streamLevel == 2
            || streamLevel == 3);
    }

    public static boolean isValidADType(int adType) {
        return AD_TYPES.contains(adType);
    }

    /**
     * Accepts only media types 1 and 2, which getADMediaTypeString names video and image.
     */
    public static boolean isValidADMediaType(int mediaType) {
        return (1 == mediaType
            || 2 == mediaType);
    }

    /**
     * Accepts 0.0 to 1.0 inclusive; the upper bound comes from getDefaultVolume.
     */
    public static boolean isValidVolume(float volume) {
        return volume >= 0 && volume <= getDefaultVolume();
    }

    public static float getDefaultVolume() {
        return defaultVolume;
    }

    /**
     * Single-entry whitelist checked by isValidKTVLicense; isKtvLicense uses its own, separate
     * pair of licenses.
     */
    private static final ArrayList<String> KTV_LICENSES = new ArrayList<String>();
    static {
        KTV_LICENSES.add("TLKG");
    }

    public static boolean isValidKTVLicense(String vendor) {
        return KTV_LICENSES.contains(vendor);
    }

    /**
     * Mic volume, like music volume below, is accepted from 0 to 100 inclusive.
     */
    public static boolean isValidKTVMicVolume(int volume) {
        return volume >= 0 && volume <= 100;
    }
    
    public static boolean isValidKTVMusicVolume(int volume) {
        return volume >= 0 && volume <= 100;
    }

    /**
     * Pitch shifts from -5 to +5 inclusive.
     */
    public static boolean isValidKTVPitch(int pitch) {
        return pitch >= -5 && pitch <= 5;
    }

    /**
     * KTV effect codes 10 to 15.
     */
    private static final ArrayList<Integer> KTV_EFFECTS = new ArrayList<Integer>();
    static {
        KTV_EFFECTS.add(10);
        KTV_EFFECTS.add(11);
        KTV_EFFECTS.add(12);
        KTV_EFFECTS.add(13);
        KTV_EFFECTS.add(14);
        KTV_EFFECTS.add(15);
    }

    public static boolean isValidKTVEffect(int effect) {
        return KTV_EFFECTS.contains(effect);
    }

    /**
     * Speeds in percent of normal: only 80, 100, 125, 150 and 200 pass, so 0 and values in between
     * are rejected.
     */
    public static boolean isValidSpeed(int speed) {
        return (80 == speed)
                || (100 == speed) 
                || (125 == speed)
                || (150 == speed)
                || (200 == speed);
    }

    public static String getDefaultDefinition() {
        return defaultDefinition;
    }

    public static int getDefaultRatio() {
        return defaultRatio;
    }

    public static int getDefaultSpeed() {
        return defaultSpeed;
    }

    /**
     * Starts at 0.0 from getVolumeWhenLoseAudioFocus when the speech focus property is "1", and at
     * the full default volume otherwise.
     */
    public static float getPrepareDefaultVolume() {
        float volume = getDefaultVolume();
        String propFocus = SystemProperties.get(PROPERTY_AUDIO_FOCUS_SPEECH, "0");
        LogUtil.i(TAG, "getPrepareDefaultVolume propFocus=", propFocus);
        if (TextUtils.equals("1", propFocus)){
            volume = getVolumeWhenLoseAudioFocus();
        }
        LogUtil.i(TAG, "getPrepareDefaultVolume ", volume);
        return volume;
    }

    /**
     * An invalid definition is ignored silently, and the previous default stays in place.
     */
    public static void setDefaultDefinition(String definition) {
        if (isValidDefinition(definition)) {
            defaultDefinition = definition;
        }
    }
    
    public static void setDefaultRatio(int ratio) {
        if (isValidRatio(ratio)) {
            defaultRatio = ratio;
        }
    }

    /**
     * Reads the drm extra only for media whose license equals the literal tested here; any other
     * media passes an empty string and gets 100.
     */
    public static final int getQiyiDrmType(MediaInfo media) {
        String drmVersion = "";
        if (media != null && "IQIYI".equals(media.license)) {
            drmVersion = media.getExtra("QiyiDrm");
        }
        return getQiyiDrmType(drmVersion);
    }

    /**
     * Maps a drm version string to a type code: empty or containing "1" gives 100, containing "2"
     * but no "1" gives 101, anything else gives 100. Because "1" is tested first, "12" yields 100.
     */
    public static final int getQiyiDrmType(String drmVersion) {
        if (TextUtils.isEmpty(drmVersion)) {
            return 100;
        }
        if (drmVersion.contains("1")) {
            return 100;
        }
        if (drmVersion.contains("2")) {
            return 101;
        }
        return 100;
    }

    /**
     * "-1" marks a missing url, and null is rejected as well; an empty string passes.
     */
    public static boolean isValidUrl(String url) {
        return url != null && !url.equals("-1");
    }

    /**
     * Removes entries whose key is not a known definition or whose url is null or "-1". The keys
     * are copied to a list first, so removing from the map does not disturb the loop.
     */
    public static void trimUrls(Map<String, String> urls) {
        if (urls != null && urls.size() != 0) {
            List<String> definitions = new ArrayList<String>(urls.keySet());
            String definition = null;
            for (int i = 0; i < definitions.size(); i++) {
                definition = definitions.get(i);
                if (!isValidDefinition(definition)) {
                    urls.remove(definition);
                } else if (!isValidUrl(urls.get(definition))) {
                    urls.remove(definition);
                }
            }
        }
    }

    /**
     * Uses the player's position when it reports one as valid, otherwise the target's; both
     * arguments must be non-null.
     */
    public static int getBestPosition(final PlayerInfo target, final TargetInfo origin) {
        return target.hasValidPosition() ? target.position : origin.position;
    }

    /**
     * stream must be non-null because its definition is read directly.
     */
    public static String findBestDefinition(Stream stream, Collection<String> definitions) {
        return findBestDefinition(stream.definition, definitions);
    }

    /**
     * Picks the available definition closest to the request. An invalid request falls back to the
     * default, a null or empty set yields null, and an exact match wins. Otherwise numeric
     * distance decides: a request of "41" against {"21","51"} gives distances 20 and 10, so "51".
     */
    public static String findBestDefinition(String definition, Collection<String> definitions) {
        LogUtil.v(TAG, "findBestDefinition: ", definition, " ", definitions);
        if (!isValidDefinition(definition)) {
            definition = getDefaultDefinition();
        }
        if (definitions == null || definitions.size() == 0) {
            return null;
        }
        if (definitions.contains(definition)) {
            return definition;
        }
        // The lexicographically smallest code is the result if the loop below cannot improve on
        // it, for example when parsing the first element throws.
        List<String> urls = new ArrayList<String>(definitions);
        Collections.sort(urls);
        String ret = urls.get(0);
        try {
            int diff = Integer.MAX_VALUE;
            Iterator<String> iterator = definitions.iterator();
            String tempVal = "";
            while (iterator.hasNext()) {
                tempVal = iterator.next();
                // Strict less-than keeps the earlier entry on a tie, so with {"31","51"} and a
                // request of "41" the winner depends on the collection's iteration order.
                if (Math.abs(Integer.valueOf(tempVal) - Integer.valueOf(definition)) < diff) {
                    diff = Math.abs(Integer.valueOf(tempVal) - Integer.valueOf(definition));
                    ret = tempVal;
                }
                LogUtil.d(TAG, " diff=", diff, " best=", ret);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "findBestDefinition exception ", e);
        }
        return ret;
    }

    /**
     * A seek is needed only when position and bookmark differ by more than 8000 ms; a gap of
     * exactly 8000 does not trigger one.
     */
    public static final boolean needSeek(int position, int bookmark) {
        return Math.abs(position - bookmark) > 8000;
    }
    
    /**
     * True when the target state is prepared, playing or paused (4, 5, 6) and either the current
     * state is one of those or an ad is preparing, playing or paused (11 to 13).
     */
    public static final boolean needAutoStart(final int target, final int origin, final int ad) {
        LogUtil.i(TAG, "needAutoStart:  target=", getPlayerStateString(target), " current=", getPlayerStateString(origin), " ad=", getADStateString(ad));
        return isPlaybackState(target) && (isPlaybackState(origin) || isADPlaybackState(ad));
    }
    
    /**
     * All three arguments must be non-null because each state field is read directly.
     */
    public static final boolean needAutoStart(final TargetInfo target, final PlayerInfo current, final ADInfo ad) {
        return needAutoStart(target.state, current.state, ad.state);
    }

    /**
     * Callbacks are cleared before stop and release, so events raised during teardown do not reach
     * the old listeners; a null player is a no-op.
     */
    public static final void releasePlayer(IPlayerWrapper player) {
        LogUtil.i(TAG, "release player called : ", player);
        if (player == null) {
            return;
        }
        player.setCallback(null);
        player.streamSetCallback(null);
        player.adSetCallback(null);
        player.htSetCallback(null);
        player.stop();
        player.release();
    }

    /**
     * Turns an info code into a log label; unknown codes fall back to a string that embeds the raw
     * number.
     */
    public static final String getMessageString(int what) {
        switch (what) {
            case 1:
                return "INFO_REDUCE_CLARITY";
            case 2:
                return "INFO_ERROR_RETRY";
            case 3:
                return "INFO_PREVIEW_LIMIT";
            case 4:
                return "INFO_PLUGIN_PROCESSING";
            case 5:
                return "INFO_PLUGIN_PROCESS_END";
            case 6:
                return "INFO_SPECIAL_STREAM_DOLBY";
            case 7:
                return "INFO_SPECIAL_STREAM_HDR";
            default:
                return "INFO what:" + what;
        }
    }

    /**
     * Error codes -10 to 0 have labels; any other code becomes "ERR_UNKNOWN:" followed by the
     * number.
     */
    public static final String getPlayerErrorString(int errorCode) {
        switch (errorCode) {
            case -10:
                return "ERR_IO";
            case -9:
                return "ERR_NET";
            case -8:
                return "ERR_BUY";
            case -7:
                return "ERR_LOGIN";
            case -6:
                return "ERR_AUTH";
            case -5:
                return "ERR_INIT";
            case -4:
                return "ERR_NATIVE";
            case -3:
                return "ERR_ARGS";
            case -2:
                return "ERR_OP";
            case -1:
                return "ERR_NO_SUPPORT";
            case 0:
                return "ERR_NO";
            default:
                return "ERR_UNKNOWN:" + errorCode;
        }
    }

    /**
     * Joins the speeds with underscores, so {80, 100} gives "80_100"; deleteCharAt(0) removes the
     * leading underscore the loop adds before the first value.
     */
    public static final String getSpeedString(int[] speedList) {
        if (speedList == null || speedList.length == 0) {
            return "UNKNOWN";
        }
        StringBuilder builder = new StringBuilder(32);
        for (int speed : speedList) {
            builder.append("_");
            builder.append(speed);
        }
        builder.deleteCharAt(0);
        return builder.toString();
    }

    /**
     * A non-positive speed becomes "SPEED_UNKNOWN"; otherwise, for example, 125 gives "SPEED_125".
     */
    public static final String getSpeedString(int speed) {
        return (speed <= 0) ? "SPEED_UNKNOWN" : "SPEED_" + speed; 
    }

    /**
     * SystemClock.sleep keeps sleeping through interrupts; the catch only prints.
     */
    public static final void sleep(int time){
        try {
            SystemClock.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats null and empty as equal, so (null, {}) is true, and otherwise needs equal sizes and
     * equal values per map1 key. A null value in map1 matches either a null value or a missing key
     * in map2, since get returns null for both.
     */
    public static final boolean equalsMap(Map map1, Map map2) {
        if (map1 == null) {
            return map2 == null || map2.isEmpty();
        }
        if (map2 == null) {
            return map1.isEmpty();
        }
        if (map1.size() != map2.size()) {
            return false;
        }
        for (Object key : map1.keySet()) {
            Object value1 = map1.get(key);
            Object value2 = map2.get(key);
            if (value1 == null) {
                if (value2 != null) {
                    return false;
                }
            } else if (!value1.equals(value2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides whether two media carry the same union play params, for three licenses only. Any
     * other license, a null input or any parse failure returns false. Each license compares its
     * own id fields inside video_play_param.
     */
    public static final boolean equalsUnionParams(MediaInfo sourceMedia, MediaInfo targetMedia) {
        if (sourceMedia == null || targetMedia == null) {
            return false;
        }

        try {
            PlayWaysBean sourcePlayWay = parseJsonParam(sourceMedia.unionPlayParams);
            PlayWaysBean targetPlayWay = parseJsonParam(targetMedia.unionPlayParams);
            JSONObject sourceObject = new JSONObject(sourcePlayWay.video_play_param);
            JSONObject targetObject = new JSONObject(targetPlayWay.video_play_param);

            // For the first license a field is compared only when the source has it; if the target
            // lacks it, getString throws JSONException, which the catch turns into false.
            if (TextUtils.equals("IQIYI", sourceMedia.license)) {
                if (sourceObject.has("vrsTvId") && !TextUtils.equals(sourceObject.getString("vrsTvId"), targetObject.getString("vrsTvId")))
                    return false;
                if (sourceObject.has("vrsAlbumId") && !TextUtils.equals(sourceObject.getString("vrsAlbumId"), targetObject.getString("vrsAlbumId")))
                    return false;
                if (sourceObject.has("drm") && !TextUtils.equals(sourceObject.getString("drm"), targetObject.getString("drm")))
                    return false;
                if (sourceObject.has("channelId") && !TextUtils.equals(sourceObject.getString("channelId"), targetObject.getString("channelId")))
                    return false;
            } else if (TextUtils.equals("YOUKU", sourceMedia.license)) {
               // optString returns "" for a missing key, so two params that both lack a key
               // compare as equal here.
               if (!TextUtils.equals(sourceObject.optString("videoid"), targetObject.optString("videoid")))
                   return false;
               if (!TextUtils.equals(sourceObject.optString("language"), targetObject.optString("language")))
                   return false;
            } else if (TextUtils.equals("TENCENT", sourceMedia.license)) {
                // getString needs both keys in both objects; a missing one throws and the catch
                // yields false.
                if (!TextUtils.equals(sourceObject.getString("cid"), targetObject.getString("cid")))
                    return false;
                if (!TextUtils.equals(sourceObject.getString("vid"), targetObject.getString("vid")))
                    return false;
            } else {
                LogUtil.i(TAG, "only bat support preload");
                return false;
            }

        } catch (Exception ex) {
            LogUtil.i(TAG, "equalsUnionParams parse error:", ex.getMessage());
            return false;
        }

        return true;
    }

    /**
     * An unknown license maps to itself, so a license without an entry still gets an SDK name.
     */
    public static final String getSdkName(String vendor) {
        String sdkName = LICENSE_SDK_MAP.get(vendor);
        return sdkName != null ? sdkName : vendor;
    }

    /**
     * Reverse lookup by scanning values in HashMap order; returns "" when no id maps to the
     * license. For example, "PATCH" returns "PATCH", the key of that entry.
     */
    public static final String getVendorId(String vendorName) {
        for (Map.Entry<String, String> entry : VENDOR_NAME_ID_MAP.entrySet()) {
            if (entry.getValue().equals(vendorName)) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Direct lookup from id to license; returns null for an unknown id.
     */
    public static String getVendorStr(String vendor) {
        return VENDOR_NAME_ID_MAP.get(vendor);
    }

    /**
     * Falls back to defaultVal for null or non-numeric input, since parseInt throws
     * NumberFormatException for both.
     */
    public static final int parseInt(String value, int defaultVal) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    public static final long parseLong(String value, long defaultVal) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    /**
     * The empty check comes first and also covers null, so neither reaches parseDouble.
     */
    public static final double parseDouble(String value, double defaultVal) {
        if (TextUtils.isEmpty(value)) {
            return defaultVal;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case and false for null or any
     * other string.
     */
    public static final boolean parseBoolean(String value, boolean defaultVal) {
        try {
            return Boolean.parseBoolean(value);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    public static final String parseString(String value, String defaultVal) {
        return TextUtils.isEmpty(value) ? defaultVal : value;
    }

    /**
     * Null-safe close; an IOException is only printed.
     */
    public static final void close(Closeable c) {
        if (null != c) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks the calling thread until another thread calls unlock on the same object. A notify
     * sent before this thread reaches wait is not remembered, so unlock releases only threads
     * already waiting. An interrupt ends the wait and returns normally.
     */
    public static final void lock(Object object) {
        synchronized (object) {
            try {
                object.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wakes every thread blocked in lock on this object.
     */
    public static final void unlock(Object object) {
        synchronized (object) {
            object.notifyAll();
        }
    }

    /**
     * True when the caller runs on the thread of the handler's looper.
     */
    public static final boolean isSameThread(Handler handler) {
        return handler.getLooper().getThread() == Thread.currentThread();
    }

    public static final boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static String getDeviceId(Context context) {
        return Device.getDeviceId(context);
    }

    /**
     * Both version getters initialise the stat Tools with the context before reading from it, so
     * neither needs an earlier setup call.
     */
    public static String getAppVersionName(Context context) {
        com.ju.video.stat.Tools.init(context);
        return com.ju.video.stat.Tools.getAppVersion();
    }

    public static String getAppVersionCode(Context context){
        com.ju.video.stat.Tools.init(context);
        return com.ju.video.stat.Tools.getAppVersionCode();
    }

    /**
     * Property written by setTunnelModeProperty; when the platform refuses the write, the error is
     * only logged.
     */
    private static final String PROPERTY_TUNNEL_MODE = "sys.his.mm.rotate";
    public static void setTunnelModeProperty(String value) {
        try {
            SystemProperties.set(PROPERTY_TUNNEL_MODE, value);
        } catch (Exception e) {
            LogUtil.e(TAG, " setTunnelModeProperty error:", e.getMessage());
        }
    }

    /**
     * True when customId is non-empty, not "0", and neither of the two ids that
     * isCustomerAnonymous recognises; vipInfo is only logged.
     */
    public static boolean isHisenseRealLogin(String customId, String vipInfo) {
        boolean needReport = !TextUtils.isEmpty(customId) && !TextUtils.equals(customId, "0")
            && !TextUtils.equals(customId, "5989126")
            && !TextUtils.equals(customId, "1515786421");
        LogUtil.i(TAG, "-- isHisenseRealLogin ", needReport, ", customId = ", customId
                , ", subId = ", vipInfo);
        return needReport;
    }

    public static boolean isCustomerAnonymous(String customerId) {
        // Only these two fixed ids count as anonymous; null or any other id is not.
        return TextUtils.equals(customerId, "5989126")
                || TextUtils.equals(customerId, "1515786421");
    }

    /**
     * Filled by getScreenSize on its first call and never refreshed afterwards.
     */
    private static int[] screenSize = null;
    /**
     * Tests the w x h box against 80% of the screen along whichever side is proportionally larger
     * relative to 1920x1080; a screen side reported as 0 is treated as 1920 or 1080. Example
     * 1600x900 on a 1920x1080 screen: the ratios tie, so height is tested, and 900 > 864 gives
     * true.
     */
    public static final boolean isLargeScreen(Context context, int w, int h) {
        int[] size = getScreenSize(context);
        int width = size[0] == 0 ? 1920 : size[0];
        int height = size[1] == 0 ? 1080 : size[1];
        boolean ret = false;
        if ((w / 1920f) > (h / 1080f)) {
            ret = (w > 0.8 * width);
        } else {
            ret = (h > 0.8 * height);
        }
        LogUtil.i(TAG, "isLargeScreen: result=", ret, " w=", w, " h=", h);
        return ret;
    }

    /**
     * Synchronized, so concurrent first calls compute the size once. Later calls return the same
     * array instance, so callers must not modify it.
     */
    public synchronized static int[] getScreenSize(Context context) {
        if (screenSize != null) {
            LogUtil.i(TAG, "-- getScreenSize: w = ", screenSize[0], ", h = ", screenSize[1]);
            return screenSize;
        }
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeight(context);
        float density = ScreenUtil.getScreenDensity(context);
        LogUtil.i(TAG, "-- getScreenSize: w = ", width, ", h = ", height, ", d = ", density);
        screenSize = new int[]{width, height};
        return screenSize;
    }

    // 基于源图width/height, 限制图片size
    // aspect = 宽/高
    public static int[] getImageSpec(float aspect, int width, int height) {
        int[] size = {width, height};
        if (aspect <= 0) {
            LogUtil.e(TAG, "aspec is <= 0, return use origin");
            return size;
        }
        // Shrinks one side to reach the requested aspect: when aspect is at least the source's,
        // height becomes width/aspect, otherwise width becomes height*aspect. Example 1920x1080
        // with aspect 2.0: 2.0 >= 1.78, so height becomes 960.
        float srcAspect = (float) width / height;
        if (aspect >= srcAspect) {
            //高度限制
            size[1] = (int)(width / aspect);
        } else {
            //宽度限制
            size[0] = (int)(height * aspect);
        }
        LogUtil.i(TAG, "-- getImageSpec: size[0]=", size[0], " size[1]=", size[1]);
        return size;
    }

    // 绝对时间: HH:mm:ss
    public static String formatDigitTimeAbs() {
        // Formats the full date and time, then keeps the part after the space, giving HH:mm:ss in
        // the default time zone.
        long curTime = SystemTime.currentTimeMillis();
        Date d1 = new Date(curTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateItemStr = (formatter.format(d1)).split(" ")[1];
        LogUtil.i(TAG, "-- formatDigitTimeAbs: digitTime = ", dateItemStr);
        return dateItemStr;
    }

    // 绝对时间: HH:mm:ss.SSS
    public static String formatDigitTimeAbsSS() {
        // Same split as formatDigitTimeAbs, but the kept part carries milliseconds.
        long curTime = SystemTime.currentTimeMillis();
        Date d1 = new Date(curTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String dateItemStr = (formatter.format(d1)).split(" ")[1];
        LogUtil.i(TAG, "-- formatDigitTimeAbs: digitTime = ", dateItemStr);
        return dateItemStr;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone to epoch milliseconds; any failure,
     * including null input, returns def widened to long.
     */
    public static long getDateMs(String date, int def) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return formatter.parse(date).getTime();
        } catch (Throwable e) {
            LogUtil.e(TAG, "parse exception:", e.getMessage());
        }

        return def;
    }

    // 相对时间: HH:mm:ss
    public static String formatDigitTimeRel(long positionMs) {
        // Splits whole seconds into hours, minutes and seconds, zero-padding values 0 to 9 and
        // printing "00" for negatives. Examples: 3725000 ms is 3725 s, giving "01:02:05"; 36000000
        // ms gives "10:00:00"; -5000 ms gives "00:00:00".
        int duration = (int)(positionMs / 1000);
        String ret = "";
        if ((duration / 3600) >= 0 && (duration / 3600) <= 9) {
            ret = "0" + String.valueOf(duration / 3600) + ":";
        } else if ((duration / 3600) < 0) {
            ret = "00:";
        } else {
            ret = String.valueOf(duration / 3600) + ":";
        }
        if (((duration % 3600) / 60) >= 0 && ((duration % 3600) / 60) <= 9) {
            ret += "0" + String.valueOf(((duration % 3600) / 60)) + ":";
        } else if (((duration % 3600) / 60) < 0) {
            ret += "00:";
        } else {
            ret += String.valueOf(((duration % 3600) / 60)) + ":";
        }
        if ((((duration % 3600) % 60) >= 0) && (((duration % 3600) % 60) <= 9)) {
            ret += "0" + String.valueOf(((duration % 3600) % 60));
        } else if (((duration % 3600) % 60) < 0) {
            ret += "00";
        } else {
            ret += String.valueOf(((duration % 3600) % 60));
        }
        LogUtil.i(TAG, "-- getDigitTimeString: ret is ", ret);
        return ret;
    }

    /**
     * adEvent.ad and adEvent.mediaInfo must be non-null. The event counts only with ad detail, a
     * license other than "EMPTY" and a positive recordType.
     */
    public static boolean isValidAdEvent(ADEvent adEvent) {
        return (adEvent != null
                && adEvent.ad.hasDetail()
                && !TextUtils.equals(adEvent.mediaInfo.license, "EMPTY")
                && adEvent.recordType > 0);
    }

    /**
     * Returns true only when focus is granted immediately. When the speech property is "1" it
     * cancels earlier polls, posts one poll a second out and returns false; the handler later
     * requests focus and reports the gain through the listener. On devices isMagicPro reports, it
     * returns false without any request.
     */
    public static boolean checkAudioFocus(final Context context, final PlayerProxy.OnUniAudioFocusChangeListener listener) {
        if (isMagicPro()) {
            LogUtil.i(TAG, "魔方屏不监听音频焦点");
            return false;
        }
        // Reset so that a request on the immediate path does not fire the listener; only requests
        // reached through polling see a positive count.
        sCount = 0;
        boolean ret = false;
        String propFocus = SystemProperties.get(PROPERTY_AUDIO_FOCUS_SPEECH, "0");
        LogUtil.i(TAG, "checkAudioFocus propFocus=", propFocus);
        if (TextUtils.equals("1", propFocus)){
            LogUtil.i(TAG, " speech gained the audio focus, set default volume ");
            // 语音占有焦点时，每秒轮询一次，待其释放后再请求
            sHandler.removeCallbacksAndMessages(null);
                Message msg = new Message();
                msg.what = MSG_CHECK_AUDIO_FOCUS;
                msg.obj = new Object[]{context, listener};
                sHandler.sendMessageDelayed(msg, 1 * 1000);
        } else {
            ret = requestAudioFocus(context, listener);
        }
        return ret;
    }

    /**
     * When Configurations.isSocialTV() is true no request is made and the result is false.
     */
    private static boolean requestAudioFocus(final Context context, final PlayerProxy.OnUniAudioFocusChangeListener listener) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        boolean ret = false;
        if (null != audioManager && !Configurations.isSocialTV()) {
            ret = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            // A positive sCount means checkAudioFocus already returned false to its caller, so the
            // gain is delivered through the listener instead.
            if (ret && (sCount > 0)) {
                LogUtil.i(TAG, " gain focus and count>0 callback ");
                if (listener != null) {
                    // 请求成功 回调焦点变化
                    listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN, true);
                }
            }
            LogUtil.i(TAG, "-- checkAudioFocus: result = ", ret);
        }
        return ret;
    }

    /**
     * Pending polls are removed before the device check, so a deferred request cannot fire after
     * this call even on devices that skip focus handling. A null listener skips the abandon call.
     */
    public static void abandonAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        LogUtil.i(TAG, "abandonAudioFocus, remove msg");
        sHandler.removeCallbacksAndMessages(null);
        if (isMagicPro()) {
            LogUtil.i(TAG, "魔方屏不监听音频焦点");
            return;
        }
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager && listener != null) {
            int ret = audioManager.abandonAudioFocus(listener);
            LogUtil.i(TAG, "-- abandonAudioFocus: result = ", ret);
        }
    }

    /**
     * Product-type property shared by isMagicPro ("4"), isRangeHood ("7") and isX7h ("10").
     */
    private static final String PROP_KEY_PRODUCT_TYPE = "ro.his.product_type";
    private static final int PRODUCT_ID_JUTV = 42;

    /**
     * Any exception while reading the property gives false.
     */
    public static boolean isMagicPro() {
        try{
            String productType = DeviceConfig.getProp(PROP_KEY_PRODUCT_TYPE);
            LogUtil.i(TAG, "magicPro productType=", productType);
            if (TextUtils.equals("4", productType)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isRangeHood() {
        try{
            String productType = DeviceConfig.getProp(PROP_KEY_PRODUCT_TYPE);
            LogUtil.i(TAG, "magicPro productType=", productType);
            if (TextUtils.equals("7", productType)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Full volume on gaining focus, the counterpart of getVolumeWhenLoseAudioFocus.
     */
    public static float getVolumeWhenGainAudioFocus() {
        return getDefaultVolume();
    }

    /**
     * Main content is anything not tagged "EMPTY", "AD" or "PATCH"; null counts as main content.
     */
    public static boolean isPositMedia(String license) {
        return !TextUtils.equals("EMPTY", license) && !TextUtils.equals("AD", license) && !TextUtils.equals("PATCH", license);
    }

    /**
     * Always returns a media with license "PATCH"; urls, definition and extras are filled only
     * when both the list and its first video have detail. The definition is chosen from the first
     * video's urls, and PatchUrls joins every video's url at that definition.
     */
    public static final MediaInfo createADMedia(final ADList<Video> videos, String definition) {
        LogUtil.i(TAG, "startOrigin: definition= ", definition, ", adList= ", videos);
        MediaInfo adMedia = new MediaInfo();
        adMedia.license = "PATCH";
        if (videos == null) {
            LogUtil.e(TAG, "ad list is null, do nothing.");
            return adMedia;
        }
        if (!videos.hasDetail()) {
            LogUtil.e(TAG, "ad list is not have detail info, do nothing.");
            return adMedia;
        }

        Video ad = videos.get(0);
        if (!ad.hasDetail()) {
            LogUtil.e(TAG, "video ad is not have detail info, do nothing.");
            return adMedia;
        }

        adMedia.putUrls(ad.urls);
        adMedia.definition = Tools.findBestDefinition(definition, ad.urls.keySet());
        adMedia.putExtra("PatchUrls", Tools.combineUrls(videos, adMedia.definition));
        adMedia.putExtra("PolicyId", ad.policyId);

        return adMedia;
    }

    /**
     * Joins each video's url for the definition with ";", skipping empty ones and dropping the
     * trailing separator. Example urls "a", "" and "b" give "a;b"; a null or empty list gives "".
     */
    public static String combineUrls(ADList<Video> adList, String definition) {
        StringBuilder builder = new StringBuilder();
        if (adList != null && !adList.isEmpty()) {
            String url = null;
            for (Video ad : adList) {
                url = ad.getUrl(definition);
                if (!TextUtils.isEmpty(url)) {
                    builder.append(url).append(";");
                }
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        String ret = builder.toString();
        LogUtil.i(TAG, "-- combineUrls: ", ret);
        return ret;
    }

    /**
     * Uses the build license from SDKManager, or a fixed fallback literal when it is empty.
     */
    public static String getLicense() {
        String license = SDKManager.getBuildLicense();
        if (!TextUtils.isEmpty(license)) {
            return license;
        }
        return "wasu";
    }

    /**
     * Uses the app API version from SDKManager, or a fixed fallback when it is empty.
     */
    public static String getDefaultApiVersion() {
        String version = SDKManager.getAppApiVersion();
        if (!TextUtils.isEmpty(version)) {
            return version;
        }
        return "01.102.100";
    }

    /*** 反射 ***/

    public static final <T> T newInstance(Constructor<T> constructor, Object... initArgs) {
        // Returns null on access, instantiation or target exceptions; an IllegalArgumentException
        // from mismatched arguments is not caught and propagates.
        try {
            return constructor.newInstance(initArgs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the bounds of the object's own type parameter first, and uses the superclass's actual
     * type arguments only when that returns null.
     */
    public static final Class getActualTypeClasses(Object object, int index){
        Class classes = getActualTypeClasses1(object, index);
        return classes == null ? getActualTypeClasses2(object, index) : classes;
    }

    private static final Class getActualTypeClasses1(Object object, int index){
        // Once index is in range this path returns non-null: the raw type of the first
        // parameterized bound, or Object.class when no bound is parameterized.
        TypeVariable[] variables = object.getClass().getTypeParameters();
        if(variables == null) {
            LogUtil.w(TAG, "variables is null when getTypeParameters.");
            return null;
        }
        if (variables.length <= index){
            LogUtil.w(TAG, "variables index out of bounds when getTypeParameters.");
            return null;
        }
        TypeVariable var = variables[index];
        Type[] types = var.getBounds();
        if (types == null) {
            LogUtil.w(TAG, "bounds is null when getTypeParameters.");
            return null;
        }
        for (Type type : types) {
            if (type instanceof ParameterizedType) {
                LogUtil.w(TAG,"type : ", ((ParameterizedType) type).getRawType());
                return (Class) ((ParameterizedType) type).getRawType();
            }
        }
        LogUtil.w(TAG, "no actual type when getTypeParameters, use Object.class.");
        return Object.class;
    }

    private static final Class getActualTypeClasses2(Object object, int index){
        // The cast throws ClassCastException when the superclass is not generic, and the Class
        // cast below fails when the argument is itself parameterized; callers need a subclass of a
        // generic base with plain class arguments.
        ParameterizedType type = (ParameterizedType) object.getClass().getGenericSuperclass();
        if(type == null) {
            LogUtil.w(TAG, "type is null when getGenericSuperclass.");
            return null;
        }
        Type[] types = type.getActualTypeArguments();
        if(types == null || types.length <= index){
            LogUtil.w(TAG, "types is null or index out of bounds when getGenericSuperclass.");
            return null;
        }
        return (Class) types[index];
    }

    /**
     * Loads the class with initialize set to true, so its static initializers run; any failure
     * returns null.
     */
    public static final <T> Constructor<T> getConstructor(String clazzName, ClassLoader loader, Class... parameterTypes) {
        try {
            return getConstructor((Class<T>)Class.forName(clazzName, true, loader), parameterTypes);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves the name through Class.forName with the caller's loader; any failure returns null.
     */
    public static final <T> Constructor<T> getConstructor(String clazzName, Class... parameterTypes) {
        try {
            return getConstructor((Class<T>)Class.forName(clazzName), parameterTypes);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds declared constructors, including non-public ones, but does not make them accessible.
     */
    public static final <T> Constructor<T> getConstructor(Class<T> clazz, Class... parameterTypes) {
        try {
            return clazz.getDeclaredConstructor(parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Searches only methods declared by that exact class, not inherited ones, and marks the result
     * accessible.
     */
    public static final Method getMethod(String clazz, String methodName, Class<?>... parameterTypes) {
        try {
            Method m = Class.forName(clazz).getDeclaredMethod(methodName, parameterTypes);
            m.setAccessible(true);
            return m;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the class cannot be loaded.
     */
    public static final Field getField(String clazz, String fieldName){
        try {
            return getField(Class.forName(clazz), fieldName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks up the superclass chain until a class declares a field with that name, and returns
     * null once the chain ends. Each class that lacks the field logs an error through _getField.
     * The field found is made accessible.
     */
    public static final Field getField(Class clazz, String fieldName) {
        try {
            Field f = null;
            for (f = _getField(clazz, fieldName);
                 f == null;
                 f = _getField(clazz, fieldName)) {
                clazz = clazz.getSuperclass();
                if (clazz == null) {
                    return null;
                }
            }
            f.setAccessible(true);
            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final Field _getField(Class clazz, String fieldName) {
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            LogUtil.e(TAG, "can not find a field with name ", fieldName, " in class ", clazz);
        }
        return null;
    }

    /**
     * Reads the value from object, which is ignored for static fields; null when the field is
     * missing or unreadable.
     */
    public static final Object getFieldObject(String clazz, String fieldName, Object object){
        Field field = getField(clazz, fieldName);
        if(field != null){
            try {
                return  field.get(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static final Object getFieldObject(Class clazz, String fieldName, Object object){
        Field field = getField(clazz, fieldName);
        if(field != null){
            try {
                return  field.get(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Both checks are plain substring tests, so ".m3u8" anywhere in the url, including a query
     * string, counts.
     */
    public static boolean isM3u8Url(String url) {
        return !TextUtils.isEmpty(url) && url.contains(".m3u8");
    }

    /**
     * A url counts as proxied when it contains the loopback address anywhere.
     */
    public static boolean isProxyUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("127.0.0.1");
    }

    public static final String JHK_PARAM_DEBUGIN = "DEBUGIN";
    public static final String JHK_PARAM_DEBUGOUT = "DEBUGOUT";

    /**
     * 判断是否开启调试模式
     */
    public static final boolean isDebugMode() {
        // These debug flags read system properties on every call, unlike debugMode, which is fixed
        // at class load.
        boolean debug = "DEBUG".equals(SystemProperties.get("log.tag.JHK", ""));
        LogUtil.i(TAG, "JHK, isDebugMode=============>", debug);
        return debug;
    }

    /**
     * 判断是否开启优酷调试模式
     */
    public static final boolean isYoukuDebugMode() {
        boolean debug = "DEBUG".equals(SystemProperties.get("log.tag.JHK.youku", ""));
        LogUtil.i(TAG, "JHK, isYoukuDebugMode=============>", debug);
        return debug;
    }

    public static final String getDebugLayoutMode() {
        String mode = SystemProperties.get("log.tag.JHK.layout", "");
        LogUtil.i(TAG, "isDebugLayoutMode=============>", mode);
        return mode;
    }
    
    public static final boolean isSitMode() {
        // The default "RT" means an unset property is not SIT; the match is case-sensitive.
        boolean debug = "SIT".equals(SystemProperties.get("log.tag.httpdns", "RT"));
        LogUtil.i(TAG, "isSitMode=============>", debug);
        return debug;
    }

    public static final boolean isWasuLiveSitEnv() {
        String env = SystemProperties.get("wasu.live.env", "rt");
        LogUtil.i(TAG, "wasu env : ", env);
        // Case-insensitive, unlike isSitMode, so "SIT" and "sit" both match.
        return "sit".equalsIgnoreCase(env);
    }

    public static boolean debugP2P() {
        // Only the exact value "1" enables it; unset defaults to "0".
        return "1".equals(SystemProperties.get("log.tag.debugp2p", "0"));
    }

    private static final String CAMERA_OFF = "-1";
    private static final String HIJIAN_PKG = "com.zalmevik.tv.videochat.social";
    private static final String VOD_PKG = "com.fenmevik.tv.vod";
    /**
     * The camera counts as in use when the flag is not "-1" and the owner package matches; a null
     * or empty flag counts as in use here, unlike in cameraIsUsingByVideochat.
     */
    public static boolean cameraIsUsing() {
        String usedFlag = DeviceConfig.getProp("sys.camera.aml_used");
        String usedPkg = DeviceConfig.getProp("sys.camera.aml_used_pkg");
        LogUtil.i(TAG, "cameraIsUsing:[usedFlag:", usedFlag, ",usedPkg:", usedPkg, "]");
        return !CAMERA_OFF.equals(usedFlag) && HIJIAN_PKG.equals(usedPkg);
    }

    /**
     * Same test as cameraIsUsing, against a different owner package.
     */
    public static boolean cameraIsUsingByVod() {
        String usedFlag = DeviceConfig.getProp("sys.camera.aml_used");
        String usedPkg = DeviceConfig.getProp("sys.camera.aml_used_pkg");
        LogUtil.i(TAG, "cameraIsUsing:[usedFlag:", usedFlag, ",usedPkg:", usedPkg, "]");
        return !CAMERA_OFF.equals(usedFlag) && VOD_PKG.equals(usedPkg);
    }

    /**
     * 获取系统参数
     */
    public static String getPropParam(String key) {
        // Keys are prefixed with "log.tag.JHK.", and a missing property becomes "".
        String value = DeviceConfig.getProp("log.tag.JHK." + key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Returns false when the platform refuses the write.
     */
    public static boolean setPropParam(String key, String value) {
        try {
            SystemProperties.set(key, value);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, " setTunnelModeProperty error:", e.getMessage());
        }
        return false;
    }

    /**
     * Unlike the other setters, this one has no try, so a refused write throws to the caller.
     */
    public static void strToDcReboot() {
        SystemProperties.set("sys.skip_str", "true");
    }


    /**
     * Maps a vendor id to a license: explicit ids first, then VENDOR_NAME_ID_MAP, which also holds
     * plugin vendors, then getSourceName2. For example, "1030" reaches the map branch and returns
     * "OVP"; an unknown, empty or null id ends at "URL".
     */
    public static String getSourceName(String vendorId) {
        String source = "";
        if ("1002".equals(vendorId)) {
            source = "IQIYI";
        } else if ("1015".equals(vendorId)) {
            source = "HUASHU";
        } else if ("1011".equals(vendorId)) {
            source = "TENCENT";
        } else if ("1001".equals(vendorId)) {
            source = "SOHU";
        } else if ("1007".equals(vendorId)) {
            source = "YOUKU";
        } else if ("1016".equals(vendorId)) {
            source = "IFENG";
        } else if ("1017".equals(vendorId)) {
            source = "SKGARDEN";
        } else if ("1018".equals(vendorId)) {
            source = "WANGSU";
        } else if ("1013".equals(vendorId)) {
            source = "MANGO";
        } else if ("60008".equals(vendorId)) {
            source = "HEALTH";
        } else if ("1025".equals(vendorId)) {
            source = "KURAN";
        } else if ("50020".equals(vendorId)) {
            source = "KUGOU";
        } else if ("50021".equals(vendorId)) {
            source = "KUHIKTV";
        } else if ("1026".equals(vendorId)) {
            source = "FENGXING";
        } else if ("999999".equals(vendorId)) {
            source = "FITNESS_URL";
        } else if ("999997".equals(vendorId)) {
            source = "FITNESS_ACTION";
        } else if ("999998".equals(vendorId)) {
            source = "FITNESS_LITE";
        }  else if ("1028".equals(vendorId)) {
            source = "HUANXI";
        } else if ("1027".equals(vendorId)) {
            source = "TVB";
        } else if ("1042".equals(vendorId)) {
            source = "HUNAN_LIVE";
        } else if ("1046".equals(vendorId)) {
            source = "M1905";
        } else if ("10013".equals(vendorId)) {
            source = "JIANGXI_LIVE";
        } else if ("10008".equals(vendorId)) {
            source = "CQ_LIVE";
        } else if ("10011".equals(vendorId)) {
            source = "HUBEI_LIVE";
        } else if ("10014".equals(vendorId)) {
            source = "GANSU_LIVE";
        } else if ("10161".equals(vendorId)) {
            source = "YST";
        } else if ("10162".equals(vendorId)) {
            source = "TVSOURCE";
        } else if (VENDOR_NAME_ID_MAP.containsKey(vendorId)) {
            source = VENDOR_NAME_ID_MAP.get(vendorId);
        }  else if ("10022".equals(vendorId)) {
            source = "BST_LIVE";
        } else {
            source = getSourceName2(vendorId);
        }
        LogUtil.i(TAG, "getSourceName()-- ", vendorId, " -> ", source);
        return source;
    }

    /**
     * Last fallback: three more ids, otherwise "URL".
     */
    public static String getSourceName2(String vendorId) {
        String source = "";
        if ("1010".equals(vendorId)) {
            source = "BILI";
        } else if ("1047".equals(vendorId)) {
            source = "XYATY";
        } else if ("1023".equals(vendorId)) {
            source = "MIGU";
        } else {
            LogUtil.i(TAG, "getSourceName() not defined yet use url license");
            source = "URL";
        }
        return source;
    }

    /**
     * Normalises a media from its unionPlayParams: vendor id (uniVendorId preferred over the vod
     * id), type, the live-push override, then a license derived from the resulting firstVendorId.
     * mediaInfo must be non-null, and empty params leave it untouched.
     */
    public static void parseMediaLicense(MediaInfo mediaInfo) {
        String jsonStr = mediaInfo.unionPlayParams;
        if (TextUtils.isEmpty(jsonStr)) {
            LogUtil.i(TAG, " invalid jsonStr ", jsonStr);
            return;
        }
        try {
            LogUtil.d(TAG, ">>>>> jsonStr:", jsonStr);
            PlayWaysBean bean = parseJsonParam(jsonStr);
            int vodVendorId = bean.getId();
            int uniVendorId = bean.getUniVendorId();
            LogUtil.i(TAG, ">>>>> playWaysBean:", bean);
            // The vod id is used only when no uni id is present; a mismatch with the current
            // firstVendorId is logged and overwritten.
            if (vodVendorId != 0 && uniVendorId == 0) {
                final String vendorId = String.valueOf(vodVendorId);
                if (!TextUtils.equals(mediaInfo.firstVendorId, vendorId)) {
                    LogUtil.e(TAG, " vendorId not equal, vodVendorId=", vendorId, " firstVendorId=", mediaInfo.firstVendorId);
                    mediaInfo.firstVendorId = vendorId;
                }
            } else if (uniVendorId != 0) {
                if(!TextUtils.equals(mediaInfo.firstVendorId, String.valueOf(uniVendorId))) {
                    LogUtil.e(TAG, " vendorId not equal, uniVendorId=", uniVendorId, " firstVendorId=", mediaInfo.firstVendorId);
                    mediaInfo.firstVendorId = String.valueOf(uniVendorId);
                }
            }

            int mediaType =  bean.getPlayMode();
            // -1 from getPlayMode means no mode, which keeps the existing type.
            if (mediaType != -1) {
                mediaInfo.type = mediaType;
            }
            // Live push forces OVP with vendor id "1030". The license step below maps "1030" back
            // to "OVP" through VENDOR_NAME_ID_MAP, so the override survives it.
            if (bean.isLiveStreamPush()) {
                mediaInfo.license = "OVP";
                mediaInfo.firstVendorId = "1030";
                mediaInfo.putUrls(bean.getLiveStreamUrl());
                LogUtil.i(TAG, "unionPlayParams is live stream mode ,set url vendor:", mediaInfo);
            }
        } catch (Throwable throwable) {
            LogUtil.i(TAG, "playWaysBean parser exception:", throwable.getMessage());
        }

        // Runs even when parsing failed, so the license is always re-derived from firstVendorId;
        // because getSourceName falls back to "URL", an unknown id switches the license to "URL".
        final String source = Tools.getSourceName(mediaInfo.firstVendorId);
        if (!TextUtils.isEmpty(source)) {
            mediaInfo.license = source;
        }
        LogUtil.i(TAG, " after parseMediaLicense, vendorId=", mediaInfo.firstVendorId, "license=",source);
    }

    /**
     * Parses a JSON array of play ways. The first element becomes the result and collects every
     * element's url, keyed by quality (default "21"), decrypting those with is_crypt 1. The result
     * is never null: on failure it is a default or partly filled bean with isParamEmpty set to
     * true.
     */
    public static PlayWaysBean parseJsonParam(String jsonStr) {
        PlayWaysBean wayBean = new PlayWaysBean();
        try {
            List<PlayWaysBean> list = JsonUtil.parseList(jsonStr, PlayWaysBean.class);
            if (list == null || list.size() == 0) {
                LogUtil.i(TAG, " no param  list parsed");
            } else {
                wayBean = list.get(0);
                LogUtil.i(TAG, " >>>>>>>list:", list.size());
                for (PlayWaysBean bean : list) {
                    String video_quality = bean.getVideo_quality();
                    if (TextUtils.isEmpty(video_quality)) {
                        video_quality = "21";
                    }
                    String video_play_url = bean.getVideo_play_url();
                    int is_crypt = bean.is_crypt;
                    if (!TextUtils.isEmpty(video_play_url)) {
                        if (is_crypt == 1) {
                            video_play_url = getRC4Result(video_play_url);
                        }
                    }
                    // Entries with an empty url are stored too, and a later element with the same
                    // quality overwrites an earlier one.
                    wayBean.putUrl(video_quality, video_play_url);
                    LogUtil.d(TAG, "is_crypt:", is_crypt, " video_quality :", video_quality
                            , " video_play_url:", video_play_url);
                }
                // isParamEmpty reflects only the first element's play param, which
                // equalsUnionParams reads as video_play_param.
                wayBean.isParamEmpty = TextUtils.isEmpty(wayBean.getVideo_play_param());
            }
        } catch (Throwable throwable) {
            // The inner try keeps a failure while logging from escaping, so the bean is still
            // returned.
            try {
                throwable.printStackTrace();
                wayBean.isParamEmpty = true;
                LogUtil.e(TAG, throwable.getMessage());
            } catch (Throwable ex) {
                LogUtil.i(TAG, " parseJsonParam>> :", wayBean);
                return wayBean;
            }
        }
        LogUtil.i(TAG, " parseJsonParam>> :", wayBean);
        return wayBean;
    }

    /**
     * Decodes with RC4Utils using the key from getRC4Key; the decoded text is logged at debug
     * level.
     */
    public static String getRC4Result(String srcStr) {
        String rc4Key = getRC4Key();
        String decodeStr = RC4Utils.decode(srcStr, rc4Key);
        LogUtil.d(TAG, "getRC4Result:", decodeStr);
        return decodeStr;
    }

    /**
     * The system property takes precedence over the built-in key; only the fact that a key was
     * loaded is logged, not its value.
     */
    private static String getRC4Key() {
        String RC4Key = SystemProperties.get("JHK.RC4Key", "");
        if (TextUtils.isEmpty(RC4Key)) {
            LogUtil.i(TAG, " empty prop:JHK.RC4Key");
            RC4Key = "RC4_KEY_PLACEHOLDER";
        }
        LogUtil.i(TAG, "getRC4Key: key loaded");
        return RC4Key;
    }

    /**
     * Parses "key:value;key:value" from the property into a map with trimmed parts, so "a: 1; b:2"
     * gives {a=1, b=2}. An entry without ':' throws inside the loop, and the catch then returns
     * the entries added so far.
     */
    public static final Map<String, String> getPlayAbility() {
        Map<String, String> map = new HashMap<String, String>();
        try {
            String paraStr = SystemProperties.get("log.tag.JHK.Ability").trim();
            if (TextUtils.isEmpty(paraStr)) {
                return map;
            }
            String[] abilityStrs = paraStr.split(";");
            for (int i = 0; i < abilityStrs.length; i++) {
                String[] strings = abilityStrs[i].split(":");
                map.put(strings[0].trim(), strings[1].trim());
            }
            LogUtil.i(TAG, "getPlayAbility>>> paraStr:", paraStr, ">>>>>> map:", map);
            return map;
        } catch (Exception e){
            LogUtil.i(TAG, "getPlayAbility Ability error ");
        }
        return map;
    }

    /**
     * -1 when the camera count cannot be queried.
     */
    public static int getCameraNumbers() {
        int numbers = -1;
        try {
            numbers = Camera.getNumberOfCameras();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        LogUtil.i(TAG, " getCameraNumbers:", numbers);
        return numbers;
    }

    /**
     * Registers each valid plugin: its license becomes valid and maps to itself as SDK name, and
     * its vendor id maps to it, so getSourceName and getVendorId resolve it. Registering the same
     * plugin twice adds a duplicate LICENSES entry, which does not change any contains result.
     */
    public static void addPluginInfo(final PluginInfoList pluginInfoList) {
        if (pluginInfoList == null || pluginInfoList.getPlugin_list() == null) {
            return;
        }
        List<PluginInfoList.PluginInfo> list = pluginInfoList.getPlugin_list();
        for (PluginInfoList.PluginInfo pluginInfo :list) {
            if (pluginInfo.isValid()) {
                LogUtil.i(TAG, "addPluginInfo ", pluginInfo);
                LICENSES.add(pluginInfo.getLicense());
                LICENSE_SDK_MAP.put(pluginInfo.getLicense(), pluginInfo.getLicense());
                VENDOR_NAME_ID_MAP.put(pluginInfo.getVendor(), pluginInfo.getLicense());
            }
        }
    }

    // 视频通话时，判断摄像头是否被占用
    public static boolean cameraIsUsingByVideochat() {
        // Both properties default to "", so an unset flag counts as free.
        String amlUsed = SystemProperties.get("sys.camera.aml_used", "");
        String amlUsedPackage = SystemProperties.get("sys.camera.aml_used_pkg", "");
        LogUtil.i(TAG, "cameraIsUsingByVideochat amlUsed = ",amlUsed, ", amlUsedPackage = ", amlUsedPackage);
        return !TextUtils.isEmpty(amlUsed) && !"-1".equals(amlUsed) && "com.zalmevik.tv.videochat.social".equals(amlUsedPackage);
    }


    /**
     * Gathers user ids, SDK versions and media fields into a KeyInfo. userInfo index 0 is the
     * subscribe id and index 1 the customer id. Each ext is cast to its interface, so createExt
     * for that license must return that type or null. When playerInfo is non-null, its media must
     * be non-null too.
     */
    public static KeyInfo playerInfoToKeyInfo(PlayerInfo playerInfo) {
        KeyInfo keyInfo = new KeyInfo();
        String [] userInfo = SDKManager.getUserInfo();
        keyInfo.customerId = userInfo[1];
        keyInfo.subscribeId = userInfo[0];
        IExt ext = FactoryManager.createExt("IQIYI");
        keyInfo.qiyiVersion = ext == null ? "" : ((IQiyiExt)ext).getQiyiVersion();
        ext = FactoryManager.createExt("TENCENT");
        keyInfo.tencentVersion = ext == null ? "" : ((ITencentExt)ext).getTencentVersion();
        ext = FactoryManager.createExt("YOUKU");
        keyInfo.youkuVersion = ext == null ? "" : ((IYoukuExt)ext).getYoukuVersion();
        ext = FactoryManager.createExt("URL");
        keyInfo.hproxyVersion = ext == null ? "" : ((IHisenseExt)ext).getHproxyVersion();
        keyInfo.apiVersion = SDKManager.getAppApiVersion();

        if (playerInfo != null) {
            MediaInfo media = playerInfo.media;
            keyInfo.license = media.license;
            // The vendor id is derived from the license by reverse lookup, not copied from the
            // media; it is "" when the license is unknown.
            keyInfo.vendorId = getVendorId(media.license);
            keyInfo.channelId = media.channelId;
            keyInfo.programId = media.programId;
            keyInfo.episodeId = media.episodeId;
            keyInfo.isBuy = media.isBuy;
            keyInfo.isDrm = media.isDrm;
            keyInfo.isVip = media.isVip;
            keyInfo.packageName = media.packageName;
            keyInfo.position = media.position;
            keyInfo.productCode = media.productCode;
            keyInfo.sence = media.scene;
            keyInfo.title = media.title;
            keyInfo.type = media.type;
            keyInfo.videoId = media.videoId;
            keyInfo.pluginVersion = UnifiedSdkVersionManager.getInstance().getPluginInfoVersion();

            // Each of these four fields passes "0" as the fallback value to KeyInfo.fixStrVal.
            keyInfo.mediaType = KeyInfo.fixStrVal(media.mediaType,"0");
            keyInfo.mediaId = KeyInfo.fixStrVal(media.mediaId,"0");
            keyInfo.thirdMediaId = KeyInfo.fixStrVal(media.thirdMediaId,"0");
            keyInfo.secondVendorId = KeyInfo.fixStrVal(media.secondVendorId,"0");
            keyInfo.playSequenceId = media.playSequenceId;
            keyInfo.isLocal = "" + media.isLocal;
            keyInfo.playerType = "" + media.playerType;
            // Entries are copied into the KeyInfo's own maps, so later additions to the media's
            // maps are not reflected.
            if (media.extras != null){
                keyInfo.extras.putAll(media.extras);
            }
            if (media.urls != null) {
                keyInfo.urls.putAll(media.urls);
            }
        }
        return keyInfo;
    }

    /**
     * A null source yields an empty BaseErrorInfo. Extras are cleared before copying, so the
     * target holds exactly the source's entries.
     */
    public static BaseErrorInfo ErrorInfoToBaseErrorInfo(ErrorInfo source) {
        if (source == null) {
            return new BaseErrorInfo();
        }
        BaseErrorInfo target = new BaseErrorInfo(source.license, source.type);
        target.what = source.what;
        target.extra = source.extra;
        target.message = source.message;
        target.errorTip = source.errorTip;
        target.handle = source.handle;
        target.handSpTime = source.handSpTime;
        target.extras.clear();
        target.extras.putAll(source.extras);
        return target;
    }

    public static void addSdkLoginCallback(IOPCallback loginCallback) {
        LogUtil.i(TAG, " addSdkLoginCallback:", loginCallback);
        Tools.mLoginCallback = loginCallback;
    }

    /**
     * Forwards only when a callback is registered and loginSource is non-empty; reason holds
     * "code" plus loginSource mapped to state, or to "null" when state is empty.
     */
    public static void onLoginResult(String loginSource, boolean isSuccess, String errorCode, String state) {
        LogUtil.i(TAG, " onLoginResult null listener:", loginSource, " isSuccess:", isSuccess, " msg:", state);
        if (mLoginCallback != null && !TextUtils.isEmpty(loginSource)) {
            HashMap<String, String> reason = new HashMap<String, String>();
            String msg = TextUtils.isEmpty(state) ? "null" : state;
            reason.put("code", errorCode);
            reason.put(loginSource, msg);
            mLoginCallback.onFinished(loginSource, isSuccess, reason);
        }
    }

    /**
     * Checks the feature-code table first, then forces 0 when Device.isNova72673() is true, and
     * otherwise uses 400 ms; an unknown feature code on other devices gives 400.
     */
    public static int getDefaultFirstFrameDelayMs() {
        String platform = getFeatureCode();
        Integer firstFrameDelay = null;
        if (null != platform && FIRST_FRAME_DELAY_MAP.containsKey(platform)) {
            firstFrameDelay = FIRST_FRAME_DELAY_MAP.get(platform);
        }
        if (Device.isNova72673()) {
            firstFrameDelay = 0;
        }
        return firstFrameDelay != null ? firstFrameDelay : 400;
    }
    
    /**
     * Looks up the device name lower-cased, then upper-cased. For example, "msd6a668" returns 50
     * when deviceDecode is 1 and 100 otherwise. A name not in the table, a malformed value or an
     * exception returns decodeNumber.
     */
    public static int getDefaultFirstFrameDelayMs(int deviceDecode, int decodeNumber) {
        try {
            String deviceName = SystemProperties.get("ro.product.device", "").toLowerCase();
            if (!FIRST_FRAME_DELAY_ALL_MAP.containsKey(deviceName)) {
                deviceName = deviceName.toUpperCase();
            }
            if (!TextUtils.isEmpty(deviceName) && FIRST_FRAME_DELAY_ALL_MAP.containsKey(deviceName)) {
                String value = FIRST_FRAME_DELAY_ALL_MAP.get(deviceName);
                if (TextUtils.isEmpty(value)) {
                    return decodeNumber;
                }
                String[] values = value.split("_");
                if (values.length == 2) {
                    return parseInt(deviceDecode == 1 ? values[1] : values[0], decodeNumber);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getDefaultFirstFrameDelayMs failed, exception is ", e.getMessage());
        }
        return decodeNumber;
    }

    /**
     * Log level 5 when any of the three device checks passes, 3 otherwise.
     */
    public static int getDefaultQiyiLogLevel() {
        if (Device.isNova72671()) {
            return 5;
        } else if (Device.isNova72673()) {
            return 5;
        } else if (Device.isHIS551()) {
            return 5;
        }
        return 3;
    }

    /**
     * Live when the license (derived from the vendor id if empty) is OVP, or one of two specific
     * licenses with type 1. Otherwise a live license or URL media with subType 3, 4 or 5 counts as
     * live.
     */
    public static boolean isLiveMedia(MediaInfo mediaInfo) {
        if (mediaInfo == null){
            return false;
        }

        String license = mediaInfo.license;
        if (TextUtils.isEmpty(license)){
            license = Tools.getSourceName(mediaInfo.firstVendorId);
        }
        LogUtil.i(TAG, "isLiveMedia license=", license);

        if (TextUtils.equals(license, "OVP")){
            LogUtil.i(TAG, "this is ovp, also live media return ");
            return true;
        }

        if (TextUtils.equals(license, "XYATY") && mediaInfo.type == 1){
            LogUtil.i(TAG, "this is LICENSE_XYATY, also live media return ");
            return true;
        }

        if (TextUtils.equals(license, "MIGU") && mediaInfo.type == 1){
            LogUtil.i(TAG, "this is LICENSE_MIGU, also live media return ");
            return true;
        }

        return (mediaInfo.subType == 5 || mediaInfo.subType == 3 || mediaInfo.subType == 4) && (isLiveLicense(license) || TextUtils.equals(license, "URL"));
    }

    /**
     * Exactly seven regional live licenses; null or empty gives false.
     */
    public static boolean isLiveLicense(String license) {
        if (TextUtils.isEmpty(license)) {
            return false;
        }
        return TextUtils.equals(license, "WASU_LIVE")
                || TextUtils.equals(license, "HUNAN_LIVE")
                || TextUtils.equals(license, "HUBEI_LIVE")
                || TextUtils.equals(license, "CQ_LIVE")
                || TextUtils.equals(license, "JIANGXI_LIVE")
                || TextUtils.equals(license, "GANSU_LIVE")
                || TextUtils.equals(license, "BST_LIVE");
    }

    /**
     * Two KTV licenses, separate from the KTV_LICENSES whitelist used by isValidKTVLicense.
     */
    public static boolean isKtvLicense(String license){
        if (TextUtils.isEmpty(license)) {
            return false;
        }
        return TextUtils.equals(license, "KUGOU")
                || TextUtils.equals(license, "KUHIKTV");
    }

    /**
     * True when productCode equals "42", PRODUCT_ID_JUTV as text; null media or code gives false.
     */
    public static boolean juTv(MediaInfo mediaInfo) {
        LogUtil.i(TAG, "juTv (mediaInfo==null):",(mediaInfo==null));

        if (mediaInfo != null) {
            final String productCode = mediaInfo.productCode;
            LogUtil.i(TAG, "juTv productCode:",productCode);

            if (String.valueOf(PRODUCT_ID_JUTV).equals(productCode)) {
                return true;
            }
        }
        return false;
    }

    // K700机顶盒不支持酷狗KTV
    public static boolean hasKugouKtv() {
        // Kugou KTV is unavailable only when Configurations.isK700() is true.
        if (Configurations.isK700()){
            LogUtil.i(TAG, " isK700  not need support kugou KTV");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Free bytes on the data partition, also logged in readable units.
     */
    public static long getDataStorgeSize() {
        long available = Environment.getDataDirectory().getFreeSpace();
        String path = Environment.getDataDirectory().getAbsolutePath();
        LogUtil.i(TAG, "getDataDirectorySize ", byte2GMK(available), "path ", path);
        return available;
    }

    /**
     * Same as getDataStorgeSize for the external storage directory.
     */
    public static long getExternalStorageSize() {
        long available = Environment.getExternalStorageDirectory().getFreeSpace();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        LogUtil.i(TAG, "getExternalStorageSize ", byte2GMK(available), "path ", path);
        return available;
    }

    /**
     * The comparisons are strict, so 1024 prints "1024byte" while 1536 prints "1.50KB"; two
     * decimals are formatted in the default locale.
     */
    public static String byte2GMK(long size) {
        if (size > GB_CELL) {
            return String.format("%.2f", size / 1024.0 / 1024 / 1024) + "GB";
        }
        if (size > MB_CELL) {
            return String.format("%.2f", size / 1024.0 / 1024) + "MB";
        }
        if (size > KB_CELL) {
            return String.format("%.2f", size / 1024.0) + "KB";
        }
        return size + "byte";
    }

    /**
     * Returns 0 when the system helper throws.
     */
    public static long getAvailableSpace() {
        long available = 0;
        try {
            available = SystemInfoHelper.getSystemDataSpaceInfo().getAvailable();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        LogUtil.i(TAG, "getAvailableSpace: ", available, " :", byte2GMK(available));
        return available;
    }

    public static String getPersistTvName() {
        return SystemProperties.get("persist.sys.product.name", "TV");
    }

    private static final String PROPERTY_MSTAR_MFCODEC = "vendor.mstar.vdec.disable_mfcodec";
    /**
     * Writes "1" while casting and "0" otherwise; a refused write is only logged.
     */
    public static void setMtkCastProp(boolean isCasting) {
        String prop = isCasting ? "1" : "0";
        try {
            LogUtil.i(TAG, " setMtkCastProp  value:", prop);
            SystemProperties.set(PROPERTY_MSTAR_MFCODEC, prop);
        } catch (Exception e) {
            LogUtil.e(TAG, " setTunnelModeProperty error:", e.getMessage());
        }
    }

    /**
     * Product-type value that isX7h compares against the shared property.
     */
    private static final String PROP_PRODUCT_VALUE_OF_X7H = "10";
    public static boolean isX7h() {
        String productType = DeviceConfig.getProp(PROP_KEY_PRODUCT_TYPE);
        LogUtil.d(TAG, "productType:", productType);
        return TextUtils.equals(productType,PROP_PRODUCT_VALUE_OF_X7H);
    }


    private static final String PROP_MUSIC_SUPPORT = "ro.his.music_support";
    /**
     * The flag the audio-focus code polls: "1" means speech holds focus, and an unset property
     * reads as "0". MSG_CHECK_AUDIO_FOCUS is the poll message code the handler matches.
     */
    private static final String PROPERTY_AUDIO_FOCUS_SPEECH = "log.tag.audiofocus.speech";
    private static final int MSG_CHECK_AUDIO_FOCUS = 1;
    public static boolean isMusicSupport() {
        String musicSupport = DeviceConfig.getProp(PROP_MUSIC_SUPPORT);
        LogUtil.i(TAG, "musicSupport:", musicSupport);
        return TextUtils.equals("1", musicSupport);
    }

    /**
     * Audio focus matters when either the music-support property or the X7h product check passes.
     */
    public static boolean vodCareAudioFocus() {
        return isMusicSupport() || isX7h();
    }

    /**
     * The same speech-focus test that checkAudioFocus and getPrepareDefaultVolume use, without
     * side effects.
     */
    public static boolean isAiSpeechHasFocus() {
         return TextUtils.equals("1", SystemProperties.get(PROPERTY_AUDIO_FOCUS_SPEECH, "0"));
    }

    /**
     * Logs the bytes this process has written, only when log.tag.JHK.emmc is set. Reads
     * write_bytes from /proc/<pid>/io; if that file is missing it logs the megabyte figure from
     * getEemmcWrByExcute instead.
     */
    public static void printEmmcWR(String extra) {
        String emmcValue = Tools.getPropParam("emmc");
        if(TextUtils.isEmpty(emmcValue)){
            return;
        }
        try {
            int pid = android.os.Process.myPid();
            String fileName = "/proc/" + pid + "/io";
            File file = new File(fileName);
            if(!file.exists()){
                int eemmc = Tools.getEemmcWrByExcute();
                LogUtil.e(TAG,"->printEmmc:pid:",pid," time:",Tools.formatDigitTimeAbsSS(),"writeSize MB:", eemmc, " ", extra);
                return;
            }

            long writeValue = 0L;
            InputStreamReader isr = null;
            BufferedReader br = null;
            String line = null;
            try {
                isr = new InputStreamReader(new FileInputStream(file), "utf-8");
                br = new BufferedReader(isr);
                while ((line = br.readLine()) != null) {
                    String[] values = line.split(":");
                    if ("write_bytes".equalsIgnoreCase(values[0].trim()))
                        writeValue = Long.parseLong(values[1].trim());
                }
            } catch (Throwable tr) {
                LogUtil.e(TAG,tr,"printEmmcWR() Throwable 1");
            } finally {
                try {
                    if (br != null)
                        br.close();
                } catch (IOException e) {
                    LogUtil.e(TAG,e,"printEmmcWR() Throwable 2");
                }

                try {
                    if (isr != null)
                        isr.close();
                } catch (IOException e) {
                    LogUtil.e(TAG,e,"printEmmcWR() Throwable 3");
                }
            }
            LogUtil.e(TAG,"->printEmmc:pid:",pid," time:",Tools.formatDigitTimeAbsSS(),
                    " writeSize:", writeValue, " GMK:", Tools.byte2GMK(writeValue), " ", extra);
        } catch (Throwable tr) {
            LogUtil.e(TAG,tr,"printEmmcWR() Throwable 4");
        }
    }

    /**
     * Runs busybox iostat in megabytes for mmcblk0, takes the first line mentioning mmcblk,
     * collapses runs of spaces and reads the sixth field. Returns 0 when no such line exists or
     * anything fails; streams are closed and the process destroyed in finally.
     */
    public static int getEemmcWrByExcute() {
        int wrMb = 0;
        Process ps = null;
        BufferedReader br = null;
        try {
            ps = Runtime.getRuntime().exec("busybox iostat -m mmcblk0 ");
            br = new BufferedReader(new InputStreamReader(ps.getInputStream()));
            String line;
            while ((line = br.readLine()) != null){
                if(line.contains("mmcblk")){
                    line = line.replaceAll(" +"," ");
                    String[] values = line.split(" ");
                    if(values.length > 5){
                        wrMb = Integer.valueOf(values[5]);
                        break;
                    }
                }
            }
            int exitValue = ps.waitFor();
            LogUtil.d(TAG,"getEemmcWrByExcute--:  code ", exitValue);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt(); // 设置中断状态
            LogUtil.e(TAG,"getEemmcWrByExcute ", ex.getMessage());
        } catch (Throwable tr) {
            LogUtil.e(TAG,tr,"getEemmcWrByExcute() Throwable");
        } finally {
            close(br);
            if (ps != null) {
                close(ps.getOutputStream());
                close(ps.getErrorStream());
                ps.destroy();
            }
        }
        LogUtil.i(TAG, "getEemmcWrByExcute000 wrMb:",wrMb);
        return wrMb;
    }

    /**
     * -1 for empty or unparsable input, which cannot be told apart from a literal "-1".
     */
    public static int getIntFromString(String value) {
        int wrMb = -1;
        if (!TextUtils.isEmpty(value)) {
            try {
                wrMb = Integer.parseInt(value);
            }catch (Exception ex) {
                LogUtil.i(TAG,"parseInt error:", ex.getMessage());
            }
        }
        return wrMb;
    }


    /**
     * Long variant with the same -1 fallback.
     */
    public static long getLongFromString(String value) {
        long wrMb = -1;
        if (!TextUtils.isEmpty(value)) {
            try {
                wrMb = Long.parseLong(value);
            }catch (Exception ex) {
                LogUtil.i(TAG,"parseInt error:", ex.getMessage());
            }
        }
        return wrMb;
    }


    /**
     * Returns the digit at a 1-based position counted from the right. Examples: (1234, 1) gives 4,
     * (1234, 4) gives 1 and position 5 gives -1; for a negative number the sign character yields
     * -1 from Character.getNumericValue.
     */
    public static int getNumberFromRight(int numSrc, int posation) {
        try {
            String numStr = String.valueOf(numSrc);
            int length = numStr.length();
            if (length < posation || posation <= 0) {
                return -1;
            }
            return Character.getNumericValue(numStr.charAt( length - posation));
        } catch (Exception e) {
            LogUtil.e(TAG,"getNumberFromRight fail:",e.getMessage());
        }
        return -1;
    }

    /**
     * Returns the full stack trace cut to its first 1024 characters, or the message if building
     * the trace throws.
     */
    public static String getTraceString(Throwable tr) {
        if(tr == null){
            return "null Trace info ";
        }
        String elasticData = tr.getMessage();
        try {
            elasticData = android.util.Log.getStackTraceString(tr);
            if(!TextUtils.isEmpty(elasticData)&&elasticData.length()>1024){
                elasticData = elasticData.substring(0,1024);
            }
        }catch (Throwable t) {
            LogUtil.e(TAG,t,"getTraceString() Throwable");
        }
        return elasticData;
    }

    /**
     * Two decimals in the default locale.
     */
    public static String formatFloatToxx(float value) {
       return String.format("%.2f",value);
    }

    /**
     * Keeps the last len characters behind a "..." prefix, so ("abcdef", 3) gives "...def" and the
     * result can be up to len+3 characters long.
     */
    public static String subString(String string, int len) {
        if (TextUtils.isEmpty(string)){
            return "";
        }
        if (string.length() <= len){
            return string;
        } else {
            return "..."+string.substring(string.length()-len);
        }
    }

    /**
     * Returns "unknown" when the stat Tools reports nothing.
     */
    public static String getdeviceVersion() {
        String deviceVersion = com.ju.video.stat.Tools.getDeviceVersion();
        if (TextUtils.isEmpty(deviceVersion)) {
            deviceVersion = "unknown";
        }
        return deviceVersion;
    }

    /**
     * Returns "unknown" when BaseDevice reports no message.
     */
    public static String getdeviceMsg() {
        String deviceMessage = BaseDevice.getDeviceMessage();
        if (TextUtils.isEmpty(deviceMessage)) {
            deviceMessage = "unknown";
        }
        return deviceMessage;
    }

    public static int getNetworkType(){
        return com.ju.video.stat.Tools.getNetworkType();
    }

    public static final String getFeatureCode() {
        return BaseDevice.getFeatureCode();
    }

    /**
     * Skips a null map; otherwise the values pass through LogReportTools.MapValueToLowerCase,
     * checkReportState runs before the event is built, and any exception is logged rather than
     * thrown.
     */
    public static void report299001V2(Map<String,String> commAttribute) {
        LogUtil.d(TAG,"report299001V2 map",commAttribute);
        if (commAttribute == null) {
            return;
        }
        HashMap<String,String> map = LogReportTools.MapValueToLowerCase(commAttribute);
        try{
            LogReportTools.checkReportState();
            VideoStartPlayLogInfo videoStartPlayLogInfo = new VideoStartPlayLogInfo.Builder().extraObjMethod(map).build();
            LogReporter.getInstance().report(videoStartPlayLogInfo);
            LogUtil.d(TAG,"report299001V2 videoStartPlayLogInfo",videoStartPlayLogInfo);
        } catch (Exception exception) {
            LogUtil.e(TAG,"report299001V2 exception:", exception.getMessage());
        }
    }

    /**
     * Same flow as report299001V2, but builds the play-duration event.
     */
    public static void report299005V2(Map<String,String> commAttribute) {
        LogUtil.d(TAG,"report299005V2 map",commAttribute);
        if (commAttribute == null) {
            return;
        }
        HashMap<String,String> map = LogReportTools.MapValueToLowerCase(commAttribute);
        try {
            LogReportTools.checkReportState();
            PlayDurationLogInfo playDurationLogInfo = new PlayDurationLogInfo.Builder().extraObjMethod(map).build();
            LogReporter.getInstance().report(playDurationLogInfo);
            LogUtil.d(TAG,"report299005V2 playDurationLogInfo",playDurationLogInfo);
        } catch (Exception exception) {
            LogUtil.e(TAG,"report299005V2 exception:", exception.getMessage());
        }
    }

    public static void reportLocalPlayEventV1(Map<String,String> commAttribute) {
        com.ju.video.stat.Tools.reportLocalPlayEvent(commAttribute);
        LogUtil.d(TAG,"reportLocalPlayEventV1");
    }

    /**
     * Maps ability 1, 2 and 3 to 854, 1280 and 1920; any other value, including 0 or a negative,
     * gives 3840.
     */
    public static int ability2Height(final int ability) {
        switch (ability) {
            case 1:
                return 854;
            case 2:
                return 1280;
            case 3:
                return 1920;
            default:
                return 3840;
        }
    }

    public static final String getADMediaTypeString(int mediaType) {
        switch (mediaType) {
            case 1:
                return "AD_MEDIA_TYPE_VIDEO";
            case 2:
                return "AD_MEDIA_TYPE_IMAGE";
            default:
                return "AD_MEDIA_TYPE_INVALID";
        }
    }

    /**
     * Ad report events use codes 27 to 34, with no label for 32.
     */
    public static String getADReportTypeString(int reportType) {
        switch (reportType) {
            case 27:
                return "EVENT_SHOW";
            case 28:
                return "EVENT_CLICK";
            case 29:
                return "EVENT_PLAY";
            case 30:
                return "EVENT_SKIP";
            case 31:
                return "EVENT_END";
            case 33:
                return "EVENT_PRELOAD_HEADER_SKIP";
            case 34:
                return "EVENT_PRELOAD_HEADER_PLAY";
            default:
                return "EVENT_UNKNOW";
        }
    }

    /**
     * Ad states 11 to 17; isADPlaybackState treats 11 to 13 as playback and isADPlayingState only
     * 12.
     */
    public static final String getADStateString(int state) {
        switch (state) {
            case 11:
                return "AD_STATE_PREPARING";
            case 12:
                return "AD_STATE_PLAYING";
            case 13:
                return "AD_STATE_PAUSED";
            case 14:
                return "AD_STATE_COMPLETE";
            case 15:
                return "AD_STATE_ERROR";
            case 16:
                return "AD_STATE_WILL_PLAY";
            case 17:
                return "AD_STATE_SCALE_FLOAT_READY";
            default:
                return "AD_STATE_UNKNOWN";
        }
    }

    /**
     * Labels ad types 0 to 8, wider than the 0 to 6 that isValidADType accepts.
     */
    public static final String getADTypeString(int adType) {
        switch (adType) {
            case 0:
                return "AD_TYPE_HEADER";
            case 1:
                return "AD_TYPE_MIDDLE";
            case 2:
                return "AD_TYPE_TAIL";
            case 3:
                return "AD_TYPE_PAUSE";
            case 4:
                return "AD_TYPE_CORNER";
            case 5:
                return "AD_TYPE_CLOCK";
            case 6:
                return "AD_TYPE_SCENE";
            case 7:
                return "AD_TYPE_MIDDLE_NONE_DOWNCOUNT";
            case 8:
                return "AD_TYPE_CLIP_TAIL";
            default:
                return "AD_TYPE_INVALID";
        }
    }

    /**
     * Codes 1 and 2 are the states that isADShowbackState accepts.
     */
    public static final String getADViewStateStr(int state) {
        switch (state) {
            case 0:
                return "STATE_IDLE";
            case 1:
                return "STATE_VISIBLE";
            case 2:
                return "STATE_HIDE";
            case 3:
                return "STATE_GONE";
            default:
                return "STATE_UNKNOW";
        }
    }

    public static String getBufferReasonString(int reason) {
        switch (reason) {
            case -1:
                return "BUFFER_REASON_INVALID";
            case 1:
                return "BUFFER_REASON_FORCE";
            case 2:
                return "BUFFER_REASON_NATIVE_MSG";
            case 3:
                return "BUFFER_REASON_POS_CHECK";
            case 4:
                return "BUFFER_REASON_USER";
            default:
                return "UNKNOW";
        }
    }

    /**
     * Record states 21 to 24; isRecordFinished treats 21, labelled idle, as finished, and
     * isRecordWork covers 22 and 23.
     */
    public static final String getKTVRecordStateString(int state) {
        switch (state) {
            case 21:
                return "RECORD_STATE_IDLE";
            case 22:
                return "RECORD_STATE_WORKING";
            case 23:
                return "RECORD_STATE_PAUSED";
            case 24:
                return "RECORD_STATE_ERROR";
            default:
                return "UNKNOWN_RECORD_STATE";
        }
    }

    /**
     * Player states -1 to 7, with 17 sharing the ad label; isPlaybackState covers 4 to 6 and
     * isPreparingState covers 2 and 3.
     */
    public static final String getPlayerStateString(int state) {
        switch (state) {
            case 17:
                return "AD_STATE_SCALE_FLOAT_READY";
            case -1:
                return "STATE_ERROR";
            case 0:
                return "STATE_TEMP";
            case 1:
                return "STATE_IDLE";
            case 2:
                return "STATE_PRE_PREPARING";
            case 3:
                return "STATE_PREPARING";
            case 4:
                return "STATE_PREPARED";
            case 5:
                return "STATE_PLAYING";
            case 6:
                return "STATE_PAUSED";
            case 7:
                return "STATE_COMPLETE";
            default:
                return "UNKNOWN_PLAYER_STATE";
        }
    }

    public static final String getRatioString(int ratio) {
        switch (ratio) {
            case 1:
                return "RATIO_FILL";
            case 2:
                return "RATIO_ORIG";
            case 3:
                return "RATIO_4_3";
            case 4:
                return "RATIO_16_9";
            case 5:
                return "RATIO_16_10";
            case 6:
                return "RATIO_FIT";
            default:
                return "UNKNOWN_RATIO";
        }
    }

    /**
     * Error type codes -3 to 0 and -14 to -11.
     */
    public static String getSDK2ErrorTypeString(int errorType) {
        switch (errorType) {
            case -3:
                return "SDK_ERR_TYPE_STATE";
            case -2:
                return "SDK_ERR_TYPE_SUPPORT";
            case -1:
                return "SDK_ERR_TYPE_TARGET_CHANGED";
            case 0:
                return "SDK_ERR_TYPE_NO";
            case -14:
                return "SDK_ERR_TYPE_DESTROY";
            case -13:
                return "SDK_ERR_TYPE_LOGOUT";
            case -12:
                return "SDK_ERR_TYPE_LOGIN";
            case -11:
                return "SDK_ERR_TYPE_INIT";
            default:
                return "UNKNOWN_SDK_ERR_TYPE";
        }
    }

    /**
     * This numbering differs from getSDKStateString: for example 5 is LOGINING here but INITED
     * there.
     */
    public static String getSDK2StateString(int state) {
        switch (state) {
            case 1:
                return "SDK_STATE_DESTROYING";
            case 2:
                return "SDK_STATE_IDLE";
            case 3:
                return "SDK_STATE_INITING";
            case 4:
                return "SDK_STATE_INITED";
            case 5:
                return "SDK_STATE_LOGINING";
            case 6:
                return "SDK_STATE_READY";
            case 7:
                return "SDK_STATE_LOGOUTING";
            case 8:
                return "SDK_STATE_RESET_IDLE";
            case 9:
                return "SDK_STATE_RESET_INITED";
            case 10:
                return "SDK_STATE_RESET_REMOVE";
            default:
                return "UNKNOWN_SDK_STATE";
        }
    }

    public static final String getSDKStateString(int state) {
        switch (state) {
            case -1:
                return "SDK_STATE_ERR";
            case 1:
                return "SDK_STATE_DESTROYING";
            case 2:
                return "SDK_STATE_IDLE";
            case 3:
                return "SDK_STATE_INITING";
            case 4:
                return "SDK_STATE_INITED_WITHOUT_LOGIN";
            case 5:
                return "SDK_STATE_INITED";
            case 6:
                return "SDK_STATE_RESET_IDLE";
            case 7:
                return "SDK_STATE_RESET_INITED";
            case 8:
                return "SDK_STATE_RESET_REMOVE";
            default:
                return "UNKNOWN_SDK_STATE";
        }
    }

    /**
     * Muted volume, used when focus is lost and by getPrepareDefaultVolume while speech holds
     * focus.
     */
    public static float getVolumeWhenLoseAudioFocus() {
        return 0.0f;
    }

    public static boolean isADNotPlaybackState(int state) {
        return state != 11 && state != 12 && state != 13;
    }

    public static boolean isADNotShowbackState(int state) {
        return state != 1 && state != 2;
    }

    public static boolean isADPlaybackState(int state) {
        return state == 11 || state == 12 || state == 13;
    }

    public static boolean isADPlayingState(int state) {
        return state == 12;
    }

    public static boolean isADShowbackState(int state) {
        return state == 1 || state == 2;
    }

    public static boolean isErrorState(int state) {
        return state == -1;
    }

    /**
     * Near the end when past 80% of the duration or within 5000 ms of it. For example, 90000 of
     * 100000 gives 0.9 > 0.8, so true. Non-positive inputs give false.
     */
    public static boolean isNearToEnd(int position, int duration) {
        return position > 0 && duration > 0 && (position * 1.0f / duration > 0.8 || duration - position <= 5000);
    }

    /**
     * Idle, error, complete, and 8, a code that getPlayerStateString does not label.
     */
    public static boolean isNotPlaybackState(int state) {
        return state == 1 || state == -1 || state == 7 || state == 8;
    }

    public static boolean isPlaybackState(int state) {
        return state == 4 || state == 5 || state == 6;
    }

    public static boolean isPreparingState(int state) {
        return state == 2 || state == 3;
    }

    public static boolean isRecordError(int state) {
        return state == 24;
    }

    public static boolean isRecordFinished(int state) {
        return state == 21;
    }

    public static boolean isRecordPaused(int state) {
        return state == 23;
    }

    public static boolean isRecordWork(int state) {
        return state == 23 || state == 22;
    }

    public static boolean isRecordWorking(int state) {
        return state == 22;
    }

    /**
     * Types 0, 1 and 2, the set isValidMedia requires.
     */
    public static boolean isValidMediaType(int type) {
        return type == 0 || type == 1 || type == 2;
    }

    public static boolean isVideoAD(int mediaType) {
        return mediaType == 1;
    }

    /**
     * Returns a constant true.
     */
    public static boolean isVm7xBranch() {
        return true;
    }

}
