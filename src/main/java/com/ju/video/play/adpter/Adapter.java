/*
 * Answers per-device capability questions for playback: HDR, codecs, 4K/8K, HTTPS, maximum and
 * default resolution, player choice and replay interval. Most checks read one device code from a
 * system property, cache it, and test it against fixed lists of exact codes or regular expressions
 * through match. Others combine that with chip and system-version checks from Device,
 * DeviceAbility and CheckTVType. Only the device code, the interval flag and the position-buffer
 * flag are cached; every other method runs its list again on each call.
 */
package com.ju.video.play.adpter;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Device;

import java.util.regex.Pattern;

public class Adapter {

    private static final String TAG = "Adapter";

    // 支持HDR
    private static final String[] MODEL_HDR = {
            "75MU9600", "HZ75U9A"
    };
    // 支持HDR
    private static final String[] FEATURECODE_HDR = {
            "861003009000001000000089",
            "86100300900000400000060a",
            "86100300900000300000060b"
    };

    // support 8K
    private static final String[] FEATURECODE_8K = {
            "861003000001002000002703",
            "861003000001003000000162",
            "861003000001004000002703",
            "861003000001004000002703",
    };
    // disable https
    private static final String[] FEATURE_CODES_NONE_HTTPS = {
            "861003009000\\d{3}000000056",
            "861003009000\\d{3}000000703",
            "86100300900000300000060b",
            "86100300900000400000060a"
    };
    // video max height 1080
    private static final String[] FEATURE_CODES_MAX_HEIGHT_1080 = {
            "861003009000\\d{3}000000709",
            "861003009000\\d{3}00000070a",
            "861003009000004000000716",
            "861003000001005000000716",
            "861003000001003000000716",
            "861003000001002000000716",
            "861003000001006000000716",
            "861003000001001000000716",
            "861003000001007000000716",
            "861003009000002000000716",
            "861003009000003000000716",
            "861003009000008000000716",
            "861003009000001000000716",
            "861003000001004000000716",
            "861003009000006000000716",
            "861003009000007000000716",
    };

    // need sleep some times
    private static final String[] FEATURE_CODES_PLAY_INTERVAL = {
            "861003009000\\d{3}000000606",
            "861003009000\\d{3}000000057",
            "861003009000\\d{3}000000701",
    };
    // disable 4k
    private static final String[] FEATURE_CODES_NONE_4K = {
            "861003009000\\d{3}000000056",
            "861003009000\\d{3}000000059",
            "861003009000\\d{3}000000703",
            "861003009000021000000606",
            "861003009000001000000605",
            "861003009000011000000083",
            "861003009000001000000611",
            "861003009000022000000602",
    };

    /**
     * Devices in this collection do not support the position buffer.
     */
    private static final String[] FEATURE_CODES_POSITION_NO_CHANGE = {
            "861003009000\\d{3}000000056",
            "861003009000\\d{3}000000059",
            "861003009000\\d{3}000000703",
            "861003009000\\d{3}000002601",
            "861003009000\\d{3}000000065",
    };

    // 4k 不支持264
    private static final String[] FEATURE_CODES_4K_NONE_264 = {
            "86100300900000200000060c",
            "86100300900000500000060c",
            "861003009000021000000606",
            "861003009000001000000605",
            "861003009000011000000083",
            "861003009000001000000611",
            "861003009000022000000602",
            "86100300900000800000060c",
            "86100300900000700000060c",
            "86100300900000400000060c",
    };

    /*
     * 边框颜色修改型号
     */
    private static final String[] FEATURE_CODES_FRAME_COLOR = {
            "861003009000081000000503"
    };

    // 集团包名
    public static final String PACKAGE_NAME_JU_TV = "com.jhk.tv.jutv";
    /**
     * Stays null until the first getFeatureCode call and then holds the property value, even when
     * that value is the empty default.
     */
    private static String FEATURE_CODE = null;

    private static final String[] FEATURE_CODES_JU_TV_IJK = {
            "861003009000001000000084",
            "86100300900000800000060a",
    };

    public static String getFeatureCode() {
        if (FEATURE_CODE != null) {
            return FEATURE_CODE;
        }
        // An unset property yields "", which is non-null and so is cached too, and it matches no
        // code in any list.
        FEATURE_CODE = SystemProperties.get("ro.product.hitdeviceprefix", "");
        return FEATURE_CODE;
    }

    /**
     * Uses matches(), so the whole code must fit the pattern: "861003009000\d{3}000000056" takes
     * any three digits in that spot, and a code with no pattern characters matches only itself. A
     * malformed pattern or a null input throws, and that exception is caught here and reported as
     * false.
     */
    public static final boolean match(String s, String regx) {
        try {
            return Pattern.compile(regx).matcher(s).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static final boolean supportMultiPlayer() {
       // Only the exact value "1" enables this, and an unset property reads as "0".
       return "1".equals(SystemProperties.get("sys.his.mm.multiplayer_support", "0"));
    }

    /**
     * A device qualifies on either test: its upper-cased model name contains a listed model, or
     * its code matches a listed code.
     */
    public static final boolean isHighEndDevice() {
        String model = Device.getModelName();
        String featureCode = getFeatureCode();

        boolean pass = false;
        for(String m : MODEL_HDR) {
            if (model.toUpperCase().contains(m)) {
                pass = true;
                break;
            }
        }

        for (String s : FEATURECODE_HDR) {
            if (match(featureCode, s)) {
                pass = true;
                break;
            }
        }

        return pass;
    }

    /**
     * Vidaa 4以下不支持265
     */
    public static final boolean supportH265() {
        // Holds only when the version is after the 4 release and is not that release itself;
        // support4k ends with the same test.
        return CheckTVType.afterVidda4() && !CheckTVType.isVidda4();
    }

    public static final boolean support8K() {
        String featureCode = getFeatureCode();
        for (String code : FEATURECODE_8K) {
            if (match(featureCode, code)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean supportHttps() {
        String featureCode = getFeatureCode();

        for (String code : FEATURE_CODES_NONE_HTTPS) {
            if (match(featureCode, code)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A matching code caps height at 1080, and any other device gets 2160.
     */
    public static final int maxHeight() {
        String featureCode = getFeatureCode();

        for (String code : FEATURE_CODES_MAX_HEIGHT_1080) {
            if (match(featureCode, code)) {
                return 1080;
            }
        }
        return 2160;
    }

    /**
     * Returns level 1 to 4, which the inline comments link to below 480p, 720P, 1080P and 2k/4k.
     */
    public static final int getVerticalDefaultValue() {
        String featureCode = getFeatureCode();
        //不支持1080P的设备，应该只能支持<480p
        for (String code : FEATURE_CODES_MAX_HEIGHT_1080) {
            // The chip test sits inside the loop, but the loop's first pass already evaluates it,
            // so such a chip always returns 1 whatever its code.
            if (match(featureCode, code) || Device.isHISI620()) {
                LogUtil.d(TAG, "getVerticalDefaultValue only support <480p");
                return 1;
            }
        }

        int h = 4; //> 1080P 默认播放2k/4k分辨率
        if (isVertical1080P()) {
            h = 3; //少数平台默认1080P
        }
        // This check runs after the 1080P one, so a chip that passes both ends at 2, not 3.
        if (isVertical720P()) {
            h = 2; //少数平台默认分辨率最高720P
        }
        LogUtil.i(TAG, "getVerticalDefaultValue height=", h);
        return h;
    }

    private static boolean isVertical1080P() {
        boolean isVidda6 = DeviceAbility.INFO.isDeviceType("Vidaa6");
        // For the chip from Device.isHIS551 the result needs the Vidaa6 type, and for the chip
        // from Device.isMSD938 it must not have that type; every other listed chip qualifies on
        // its own.
        boolean ret = (Device.isHIS551() && isVidda6) || Device.isNova72671() || Device.isNova72673() || Device.isNova72691() || Device.isMTK9652Or9639Or9669() ||
           (Device.isMSD938() && !isVidda6) || Device.isHisi810or811() || Device.isRtd2851() || Device.isMSD648() || Device.isMT9603();

        LogUtil.d(TAG, "isVertical1080P ret=", ret, " isVidda6=", isVidda6);
        return ret;
    }

    private static boolean isVertical720P() {
        boolean ret = Device.isMSD668();
        LogUtil.d(TAG, "isVertical720P ret=", ret);
        return ret;
    }

    public static final int getPlayContinuouslyInterval() {
        // A device whose code is in the interval list gets 800 and all others get 300.
        return needPlayContinuouslyInterval() ? 800 : 300;
    }

    /**
     * Null means not yet computed; after the first call it holds the result for the life of the
     * process.
     */
    private static Boolean needInterval = null;
    private static boolean needPlayContinuouslyInterval() {
        if (needInterval != null) return needInterval;
        String featureCode = getFeatureCode();
        boolean ret = false;
        for (String code : FEATURE_CODES_PLAY_INTERVAL) {
            if (match(featureCode, code)) {
                ret = true;
                break;
            }
        }
        needInterval = ret;
        return ret;
    }

    /**
     * The checks run in order: a code on the blacklist fails, then the T950S chip fails, and only
     * then does the system version decide.
     */
    public static final boolean support4k() {
        String featureCode = getFeatureCode();
        for (String code : FEATURE_CODES_NONE_4K) {
            if (match(featureCode, code)) {
                return false;
            }
        }

        if (Device.isT950S()) {
            return false;
        }

        return CheckTVType.afterVidda4() && !CheckTVType.isVidda4();
    }

    /**
     * Despite its name, this holds the supportPositionBuffer result itself: null before the first
     * call, false when the code matches a listed pattern, and true otherwise.
     */
    private static Boolean sIgnorePositionNoChanged = null;
    public static final boolean supportPositionBuffer() {
        if (sIgnorePositionNoChanged != null) {
            return sIgnorePositionNoChanged;
        }
        String featureCode = getFeatureCode();
        // It is set to true before the loop, so a device with no match caches true and the list is
        // not scanned again.
        sIgnorePositionNoChanged = true;
        for (String ignorePositionNochangedFc : FEATURE_CODES_POSITION_NO_CHANGE) {
            if (match(featureCode, ignorePositionNochangedFc)) {
                sIgnorePositionNoChanged = false;
                break;
            }
        }
        return sIgnorePositionNoChanged;
    }

    /**
     * True unless the code is in the list; this is not cached, so the patterns are compiled again
     * on each call.
     */
    public static final boolean support4K264() {
        String fc = Adapter.getFeatureCode();
        for (String code : Adapter.FEATURE_CODES_4K_NONE_264) {
            if (Adapter.match(fc, code)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean supportFrameColor() {
        String fc = Adapter.getFeatureCode();
        for (String code : Adapter.FEATURE_CODES_FRAME_COLOR) {
            if (Adapter.match(fc, code)) {
                return true;
            }
        }
        return false;
    }

    /*
     *   返回值 ： 1  集团包使用IJK 默认使用  , 0 集团包使用ExoPlayer
     */
    public static final int useIjkDefault(String packageName) {
        // 1 selects IJK and 0 selects ExoPlayer, following the comment above.
        int IJK_DEFAULT = 0; //默认使用ExoPlayer
        if (TextUtils.isEmpty(packageName) || !(PACKAGE_NAME_JU_TV.equals(packageName))) { //如果不是集团版包名，默认使用ExoPlayer
            LogUtil.d(TAG, " package is null or not jutv ");
            return 0;
        }

        // Three chips get IJK before the code list is read, so for them the list never matters.
        if (Device.isMSD838() || Device.isMSD848() || Device.isMTK9652()) {
            return 1;
        }

        String fc = Adapter.getFeatureCode();
        for (String code : Adapter.FEATURE_CODES_JU_TV_IJK) {
            if (Adapter.match(fc, code)) {
                IJK_DEFAULT = 1;
                break;
            }
        }
        return IJK_DEFAULT;
    }

    public static boolean supportIjk() {
        boolean msd848 = Device.isMSD848();
        boolean supportSpeed = Device.getSupportSpeed();

        LogUtil.i(TAG, "msd848:", msd848, " supportSpeed:", supportSpeed);
        // False only on an MSD848 chip that lacks speed support; every other device gets true.
        return !msd848 || supportSpeed;
    }
}
