/*
 * Classifies the running TV device from Android system properties, a 24-character feature code,
 * the first line of /proc/meminfo and CheckTVType, and also reads the Wi-Fi MAC address and sends
 * silo-switch broadcasts. Most property reads are cached lazily in static fields the first time
 * any method needs them, so no call order is required. getFeatureCode() feeds both the exact-match
 * and the prefix/suffix predicates and the code-to-module map behind getModuleName().
 * isLowMemoryConfiguration() chains series checks, those predicates and the total RAM into one
 * cached answer. The caches are plain statics and are never cleared once set.
 */
package com.ju.device.ability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Device model checks based on system properties and feature codes.
 */
@Deprecated
public class Configurations {
    private static final String TAG = "Configurations";
    /**
     * Total RAM in kilobytes: getTotalMemory() returns bytes, and this value is that result
     * divided by 1024. It is public and writable, and it is recomputed only while it is zero or
     * negative.
     */
    public static long sTotalMemSize;

    /**
     * These four fields each cache one property the first time it is read: the product series, the
     * TV series, the build product and the product name. A field is filled only while it is null,
     * so later changes to the property are not seen.
     */
    private static String sProductName;
    private static String vProductName;
    private static String xProductName;
    private static String nProductName;
    /**
     * Caches the vod source property read by isVISION(). An empty value there is one of the
     * conditions for VISION.
     */
    private static String sVodSource;
    /**
     * Caches getModuleName(), including its "Vidaa4" and "Vidaa5" fallbacks.
     */
    private static String sTvName;
    /**
     * Marks that mIslowMemoryDevice holds a computed answer. Without it, a false result could not
     * be told apart from "not computed yet".
     */
    private static boolean mHasLoadDeviceType;
    private static boolean mIslowMemoryDevice;
    //============ feature code =====
    private static class FEATURECODE {
        /**
         * Each constant is a 24-character code that is compared exactly against getFeatureCode().
         * The static block below maps them to module names.
         */
        public static final String A7900 = "861003009000004000000709";
        public static final String A7900K4 = "861003009000005000000709";
        public static final String XT69G3D = "861003009000004000000060";
        public static final String MTK5325 = "861003009000006000000050";
        public static final String E5325 = "861003009000006000000150";
        public static final String MASTAR6I982B = "861003009000003000000033";
        public static final String XT770 = "86100300900000a000000051";
        public static final String XT710 = "861003009000007000000332";
        public static final String XT710_Android = "861003009000007000000132";
        public static final String PX2000 = "86100900900000b000000036";
        public static final String PX2000TV = "86100300900000b000000036";
        public static final String M3796 = "861002001000716000000080";
        public static final String MST6A801 = "86100300900000b000000035";
        public static final String MST6A801HK = "86100300900000b000000037";
        public static final String PX1900 = "861003009000001000000501";
        public static final String PX1900ES = "861003009000002000000501";
        public static final String PX520PLUS = "861003009000003000000501";
        public static final String HI3716 = "861009009001717000000180";
        public static final String DB906HC = "861009009001718000000180";
        public static final String K660 = "86100300900000b000000038";
        public static final String XT880 = "86100300900000b000000039";
        public static final String K610 = "86100300900000d000000053";
        public static final String K360 = "86100300900000d000000052";
        public static final String XT780 = "86100300900000b00000003b";
        public static final String XT900 = "86100300900000b00000003a";
        public static final String K600D = "861003009000011000000056";
        public static final String K280 = "861003009000012000000057";
        public static final String XT880B = "86100300900001300000003d";
        public static final String PX280TV = "86100300900000b00000003e";
        public static final String PX3000TV = "861003009000016000000157";
        public static final String PX3001TV = "861003009000017000000157";
        public static final String XT910 = "861003009000019000000058";
        public static final String PX2600TV = "86100300900001b000000062";
        public static final String K680 = "861003009000011000000059";
        public static final String PX2700TV = "86100300900001d000000257";
        public static final String K390 = "861003009000021000000601";
        public static final String K681 = "861003009000022000000602";
        public static final String L288 = "861003009000023000000701";
        public static final String K380UH = "861003009000025000000602";
        public static final String K380UN = "861003009000026000000602";
        public static final String K300UH = "861003009000027000000602";
        public static final String K220W = "861003009000022000000606";
        public static final String K220LH = "861003009000026000000606";
        public static final String L6 = "86100300900000900000060b";
        public static final String K370 = "861003009000027000000703";
        public static final String XT910VIDAA = "861003009000001000000709";
        public static final String L7 = "86100300900001300000060b";
        public static final String K3500S = "86100300900000100000070a";
        public static final String PX530 = "86100300900001e000000257";
        public static final String PX530PLUS = "86100300900001f000000257";
        public static final String K320UN = "861003009000021000000602";
        public static final String K320UHK = "861003009000004000000710";
        public static final String K700VIDAA = "861003009000001000000710";
        public static final String K690U = "861003009000002000000710";
        public static final String K300SX = "861003009000007000000710";
        public static final String K300GD = "861003009000008000000710";
        public static final String K220 = "861003009000021000000606";
        public static final String K3500 = "861003009000025000000606";
        public static final String SX220 = "861003009000024000000606";
        public static final String K720U = "861003009000003000000710";
        public static final String L289 = "861003009000024000000701";
        public static final String EC680US = "861003009000001000000084";
        public static final String K7900UA = "86100300900000500000060b";
        public static final String L5 = "86100300900000400000060f";
        public static final String XT800 = "861003009000029000000705";
        public static final String MTK5653EU = "86100300900001b000000158";
        public static final String N3000U = "861003009000001000000083";
        public static final String L288OTA = "861003009000022000000701";
        public static final String K320UH = "861003009000020000000602";
        public static final String SX380U = "861003009000024000000602";
        public static final String CVTEPADDA = "861003009000026000000603";
        public static final String CVTVBOE = "861003009000025000000603";
        public static final String MT5327= "861003009000030000000706";
        public static final String XT810= "861003009000023000000602";
        public static final String K370HK= "861003009000029000000703";
        public static final String K371= "861003009000028000000703";
    }

    /**
     * Maps a feature code to the short module name returned by getModuleName() and isEc680us(). It
     * is filled once in the static block and only read afterwards.
     */
    private static HashMap<String ,String> sFeatureCodeModuleMap = new HashMap<>();
    /**
     * Caches the feature-code property. An unset property caches "", which matches no map key and
     * no predicate.
     */
    private static String sFeatureCode;

    static {
        // Several codes resolve to one name: K660, XT880 and XT880B all give "XT880", and XT910,
        // MT5327, the A7900 pair, K7900UA, L5, L6, L7 and XT910VIDAA all give "5328".
        sFeatureCodeModuleMap.put(FEATURECODE.XT69G3D, "XT69G");
        sFeatureCodeModuleMap.put(FEATURECODE.MASTAR6I982B, "MASTAR");
        sFeatureCodeModuleMap.put(FEATURECODE.MTK5325, "MTK5325");
        sFeatureCodeModuleMap.put(FEATURECODE.XT770, "XT770");
        sFeatureCodeModuleMap.put(FEATURECODE.E5325, "E5325");
        sFeatureCodeModuleMap.put(FEATURECODE.XT710, "XT710");
        sFeatureCodeModuleMap.put(FEATURECODE.XT710_Android, "XT710");
        sFeatureCodeModuleMap.put(FEATURECODE.MST6A801, "MST6A81");
        sFeatureCodeModuleMap.put(FEATURECODE.HI3716, "HI3716");

        sFeatureCodeModuleMap.put(FEATURECODE.PX2000, "PX2000");
        sFeatureCodeModuleMap.put(FEATURECODE.PX2000TV, "PX2000");
        sFeatureCodeModuleMap.put(FEATURECODE.MST6A801HK, "MST6A801");
        sFeatureCodeModuleMap.put(FEATURECODE.K660, "XT880");
        sFeatureCodeModuleMap.put(FEATURECODE.XT880, "XT880");
        sFeatureCodeModuleMap.put(FEATURECODE.K610, "K610");
        sFeatureCodeModuleMap.put(FEATURECODE.K360, "K360");
        sFeatureCodeModuleMap.put(FEATURECODE.XT900, "XT780");

        sFeatureCodeModuleMap.put(FEATURECODE.K600D, "K600D");
        sFeatureCodeModuleMap.put(FEATURECODE.K280, "K280");
        sFeatureCodeModuleMap.put(FEATURECODE.XT880B, "XT880");
        sFeatureCodeModuleMap.put(FEATURECODE.PX280TV, "PX280");
        sFeatureCodeModuleMap.put(FEATURECODE.PX3000TV, "PX3000");

        sFeatureCodeModuleMap.put(FEATURECODE.XT910, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.PX2600TV, "PX2600");
        sFeatureCodeModuleMap.put(FEATURECODE.K680, "K680");

        sFeatureCodeModuleMap.put(FEATURECODE.PX2700TV, "PX2700");

        sFeatureCodeModuleMap.put(FEATURECODE.K390, "K390");
        sFeatureCodeModuleMap.put(FEATURECODE.K681, "K681");
        sFeatureCodeModuleMap.put(FEATURECODE.L288, "L288");
        sFeatureCodeModuleMap.put(FEATURECODE.CVTVBOE, "CVTV");
        sFeatureCodeModuleMap.put(FEATURECODE.K370, "K370");
        sFeatureCodeModuleMap.put(FEATURECODE.XT800, "XT800");
        sFeatureCodeModuleMap.put(FEATURECODE.MT5327, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.MTK5653EU, "MTK5653");
        sFeatureCodeModuleMap.put(FEATURECODE.CVTEPADDA, "CVTE");
        sFeatureCodeModuleMap.put(FEATURECODE.L289, "L289");
        sFeatureCodeModuleMap.put(FEATURECODE.PX3001TV, "PX3001");
        sFeatureCodeModuleMap.put(FEATURECODE.DB906HC, "DB906");
        sFeatureCodeModuleMap.put(FEATURECODE.K371, "K371");

        sFeatureCodeModuleMap.put(FEATURECODE.K220, "K220");
        sFeatureCodeModuleMap.put(FEATURECODE.L288OTA, "L288");
        sFeatureCodeModuleMap.put(FEATURECODE.XT810, "XT810");
        sFeatureCodeModuleMap.put(FEATURECODE.PX1900, "PX1900");
        sFeatureCodeModuleMap.put(FEATURECODE.SX380U, "380U");
        sFeatureCodeModuleMap.put(FEATURECODE.K320UH, "K320");
        sFeatureCodeModuleMap.put(FEATURECODE.K320UN, "K320");
        sFeatureCodeModuleMap.put(FEATURECODE.K380UH, "K380");
        sFeatureCodeModuleMap.put(FEATURECODE.K380UN, "K380UN");
        sFeatureCodeModuleMap.put(FEATURECODE.XT910VIDAA, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.K700VIDAA, "K700");
        sFeatureCodeModuleMap.put(FEATURECODE.K690U, "K690");
        sFeatureCodeModuleMap.put(FEATURECODE.K720U, "K720");
        sFeatureCodeModuleMap.put(FEATURECODE.K300UH, "K300");
        sFeatureCodeModuleMap.put(FEATURECODE.K220W, "K220");
        sFeatureCodeModuleMap.put(FEATURECODE.K370HK, "K370");
        sFeatureCodeModuleMap.put(FEATURECODE.SX220, "220");
        sFeatureCodeModuleMap.put(FEATURECODE.K3500S, "K3500");
        sFeatureCodeModuleMap.put(FEATURECODE.PX1900ES, "PX1900");
        sFeatureCodeModuleMap.put(FEATURECODE.K3500, "K3500");
        sFeatureCodeModuleMap.put(FEATURECODE.K320UHK, "K320");
        sFeatureCodeModuleMap.put(FEATURECODE.PX530, "PX530");
        sFeatureCodeModuleMap.put(FEATURECODE.K220LH, "K220");
        sFeatureCodeModuleMap.put(FEATURECODE.PX520PLUS, "PX520");
        sFeatureCodeModuleMap.put(FEATURECODE.M3796, "M3796");
        sFeatureCodeModuleMap.put(FEATURECODE.PX530PLUS, "PX530");
        sFeatureCodeModuleMap.put(FEATURECODE.K300SX, "K300");
        sFeatureCodeModuleMap.put(FEATURECODE.K300GD, "K300");
        sFeatureCodeModuleMap.put(FEATURECODE.A7900, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.A7900K4, "5328");

        sFeatureCodeModuleMap.put(FEATURECODE.XT780, "XT780");
        sFeatureCodeModuleMap.put(FEATURECODE.K7900UA, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.L6, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.L7, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.L5, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.N3000U, "N3000");
        sFeatureCodeModuleMap.put(FEATURECODE.EC680US, "EC680US");

    }

    /**
     * Computes isLowMemoryConfigurations() once and then returns the stored value, logging on each
     * call whether it came from the cache or was just computed.
     */
    public static boolean isLowMemoryConfiguration() {
        if (mHasLoadDeviceType) {
            LogUtil.i(TAG,"isLowMemoryConfiguration  1 result = ",mIslowMemoryDevice);
            return mIslowMemoryDevice;
        }
        mIslowMemoryDevice = isLowMemoryConfigurations();
        mHasLoadDeviceType = true;
        LogUtil.i(TAG,"isLowMemoryConfiguration  2 result = ",mIslowMemoryDevice);
        return mIslowMemoryDevice;
    }

    /**
     * Returns true at the first matching rule, in this order: the series names, a build product
     * containing "PX8", U9E, VISION unless U9A or E35A, K700, N3000 and HIS551. Only if none match
     * does it fall back to the RAM size. This method is not cached itself, but the properties and
     * predicates it reads are.
     */
    public static boolean isLowMemoryConfigurations() {
        if (sProductName == null) {
            sProductName = SystemProperties.get("ro.product.series", "");
        }
        if (sProductName.contains("K370") || sProductName.contains("K680")
                || sProductName.contains("K600") || sProductName.contains("MTK5507")) {
            return true;
        }

        if (xProductName == null) {
            xProductName = SystemProperties.get("ro.build.product", "");
        }
        if (xProductName.contains("PX8")) {
            return true;
        }
        if(isU9E()){
            return true;
        }

        // isVISION() is true for U9A and E35A, so those two are excluded here and reach the later
        // checks and the RAM test instead.
        if (isVISION() && (!isU9A()) && (!isE35A())) {
            return true;
        }
        if(isK700()){
            return true;
        }
        if(isN3000()){
            return true;
        }
        if(isHIS551()){
            return true;
        }
        if(isHIS551()){
            return true;
        }
        // If getTotalMemory() fails it returns 0, so sTotalMemSize stays 0 and the read is retried
        // on the next call.
        if (sTotalMemSize <= 0) {
            sTotalMemSize = getTotalMemory() / 1024;
        }
        // Thresholds are in kilobytes: 1.6 GiB is 1677721.6 and 1.2 GiB is 1258291.2. For example,
        // MemTotal 1500000 kB gives 1536000000 bytes, and dividing by 1024 gives back 1500000.
        // That is low-memory on API 21 and above but not below it. A size of 0, meaning unknown,
        // is never treated as low memory.
        if (Build.VERSION.SDK_INT >= 21) {
            return sTotalMemSize > 0 && sTotalMemSize < 1024 * 1024 * 1.6;
        } else {
            return sTotalMemSize > 0 && sTotalMemSize < 1024 * 1024 * 1.2;
        }
    }

    public static boolean isAndroid7(){
        // Android 7 means API level 24 (N) or 25 (N_MR1) exactly; later levels return false.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;

    }

    public static boolean isHIS551(){
        // True only when CheckTVType reports Vidaa6 and the OS is Android 7.
        return isVidaa6() && isAndroid7();
    }

    public static boolean isVidaa3(){
        return CheckTVType.isVidda3();
    }

    public static boolean isVidaa35(){
        return CheckTVType.isVidda35();
    }

    public static boolean isV1A() {
        String featureCode = getFeatureCode();
        // Matches exactly one of the five listed codes. The emptiness and length checks cannot
        // change the outcome of the exact comparisons.
        boolean result = !TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24
                && ("86100300000100200000060d".equals(featureCode)
                || "86100300000100100000060d".equals(featureCode)
                || "86100300000100500000060c".equals(featureCode)
                || "86100300000100400000060c".equals(featureCode)
                || "861003000001009000000083".equals(featureCode));
        return result;
    }

    public static boolean isV3A() {
        String featureCode = getFeatureCode();
        boolean result = !TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24
                && ("861003000001019000000613".equals(featureCode));
        return result;
    }

    public static boolean is848() {
        String featureCode = getFeatureCode();
        boolean result = !TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24
                && ("861003000001001000000613".equals(featureCode));
        return result;
    }

    public static boolean isU9A() {
        String featureCode = getFeatureCode();
        boolean result = !TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24
                && ("86100300900001100000060b".equals(featureCode));
        return result;
    }

    public static boolean isA65() {
        String featureCode = getFeatureCode();
        boolean result = !TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24
                && ("861003009000004000000083".equals(featureCode));
        return result;
    }

    public static boolean isEC550UA() {
        String featureCode = getFeatureCode();
        boolean result = !TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24
                && ("86100300900000800000060a".equals(featureCode));
        return result;
    }

    public static boolean isE35A() {
        String featureCode = getFeatureCode();
        boolean result = !TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24
                && ("861003009000001000000605".equals(featureCode));
        return result;
    }

    public static boolean is7900UA() {
        String featureCode = getFeatureCode();
        // The code is split into its first 12 characters and the 9 characters from index 15, and
        // characters 12 to 14 are ignored. A7900, A7900K4 and XT910VIDAA in FEATURECODE all end in
        // 000000709 and all match.
        if (!TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24) {
            String pre = featureCode.substring(0, 12);
            String end = featureCode.substring(15, 24);
            if ("861003009000".equals(pre) && "000000709".equals(end)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isPX530() {
        // Uses the same "PX8" build-product test as isLowMemoryConfigurations() and shares the
        // xProductName cache with it.
        if (xProductName == null) {
            xProductName = SystemProperties.get("ro.build.product", "");
        }
        if (xProductName.contains("PX8")) {
            return true;
        }
        return false;
    }

    //support voice
    public static boolean supportVoice() {
        // A series containing "RK3228H_D" enables voice before any exclusion is checked. Otherwise
        // voice is off for VISION devices that are not U9A, for the listed series including any
        // containing "6900", and for K3500 and EC550UA.
        if (sProductName == null) {
            sProductName = SystemProperties.get("ro.product.series", "");
        }
        if(sProductName.contains("RK3228H_D")){
            return true;
        }

        return !(isVISION() && (!isU9A())) && !sProductName.contains("K370") && !sProductName.contains("K680")
                && !sProductName.contains("K600") && !sProductName.contains("MTK5507")
                && !sProductName.contains("6900") && !isK3500() && !isEC550UA();
    }


    /**
     * Whether stored data should be deleted, for the K370, K680 and K600 series.
     */
    public static boolean needDeletedDataConfiguration() {
        // This is the same series test as isVidda2(), so both methods always agree.
        if (sProductName == null) {
            sProductName = SystemProperties.get("ro.product.series", "");
        }
        return sProductName.contains("K370") || sProductName.contains("K680")
                || sProductName.contains("K600");
    }

    private static boolean sIsVidda5Inited;
    private static boolean sIsVidda5;

    /**
     * CheckTVType is asked once. The Inited flag lets a false answer be cached as well as a true
     * one.
     */
    public static boolean isVidaa5() {
        if (sIsVidda5Inited) {
            return sIsVidda5;
        }
        sIsVidda5 = CheckTVType.isVidda5();
        sIsVidda5Inited = true;
        return sIsVidda5;
    }

    private static boolean sIsVidda6Inited;
    private static boolean sIsVidda6;

    public static boolean isVidaa6() {
        if (sIsVidda6Inited) {
            return sIsVidda6;
        }
        sIsVidda6 = CheckTVType.isVidda6();
        sIsVidda6Inited = true;
        return sIsVidda6;
    }

    public static boolean isVidda2() {
        if (sProductName == null) {
            sProductName = SystemProperties.get("ro.product.series", "");
        }
        return sProductName.contains("K370") || sProductName.contains("K680")
                || sProductName.contains("K600");
    }

    public static boolean isVidda1() {
        return CheckTVType.isVidda1();
    }

    /**
     * Resolves to true only when the feature code maps to "EC680US" in sFeatureCodeModuleMap.
     */
    public static boolean isEc680us() {
        String featureCode = getFeatureCode();
        // This lookup uses a local and leaves the sTvName cache of getModuleName untouched.
        String tvName = sFeatureCodeModuleMap.get(featureCode);
        return !TextUtils.isEmpty(tvName) && ("EC680US".equals(tvName));
    }

    /**
     * The Vidda4 check comes before the map lookup, so a Vidda4 device reports "Vidaa4" even if
     * its code is in the map. A code missing from the map, including an empty one, falls back to
     * "Vidaa5". For example, the XT910 code gives "5328".
     */
    public static String getModuleName() {
        if (sTvName != null) {
            return sTvName;
        }
        if (isVidda4()) {
            sTvName = "Vidaa4";
            return sTvName;
        }
        String featureCode = getFeatureCode();
        sTvName = sFeatureCodeModuleMap.get(featureCode);
        if (TextUtils.isEmpty(sTvName)) {
            sTvName = "Vidaa5";
        }
        return sTvName;
    }

    public static String getFeatureCode() {
        if (sFeatureCode == null) {
            sFeatureCode = SystemProperties.get("ro.product.hitdeviceprefix", "");
        }
        return sFeatureCode;
    }

    private static boolean sIsVidda4Inited;
    private static boolean sIsVidda4;

    public static boolean isVidda4() {
        if (sIsVidda4Inited) {
            return sIsVidda4;
        }
        sIsVidda4 = CheckTVType.isVidda4();
        sIsVidda4Inited = true;
        return sIsVidda4;
    }

    public static boolean afterVidda4() {
        return CheckTVType.afterVidda4();

    }

    private static boolean sIsVisionInited;
    private static boolean sIsVision;

    /**
     * sIsVision starts false and is only ever set to true, so either condition below is enough.
     * The result is cached even when it stays false.
     */
    public static boolean isVISION() {
        if (sIsVisionInited) {
            return sIsVision;
        }
        if (isU9A() || isE35A()) {
            sIsVision = true;
        }
        if (sVodSource == null) {
            sVodSource = SystemProperties.get("com.fenmevik.vod_source", "");
        }
        // A device counts as VISION here only when it is none of Vidda4, Vidda2, the PX8 build
        // product, Vidaa5 or Vidaa6, and also has no vod source property.
        if (!isVidda4() && !isVidda2() && !isPX530() && TextUtils.isEmpty(sVodSource) && !isVidaa5() && !isVidaa6()) {
            sIsVision = true;
        }
        sIsVisionInited = true;
        return sIsVision;
    }

    public static boolean isQiyiPayToHisense() {
      // True when any of isVidda2(), afterVidda4() or isVISION() holds.
      return isVidda2() || afterVidda4() ||isVISION();
    }


    public static boolean isSpecialTV() {
        // Same split as is7900UA(). A suffix of 000000501 matches PX1900, PX1900ES and PX520PLUS.
        String featureCode = getFeatureCode();
        if (!TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24) {
            String pre = featureCode.substring(0, 12);
            String end = featureCode.substring(15, 24);
            if ("861003009000".equals(pre) && "000000501".equals(end)) {
                return true;
            }
        }
        return false;
    }

    public static boolean is6900B() {
        // Shares the nProductName cache with suportShortScreen(). This is a substring test, so any
        // product name containing "6900B" matches.
        if (nProductName == null) {
            nProductName = SystemProperties.get("ro.product.name", "");
        }
        return nProductName.contains("6900B");
    }

    public static boolean isK3500() {
        String featureCode = getFeatureCode();
        // A suffix of 00000070a matches K3500S in FEATURECODE. The K3500 constant ends in
        // 000000606 and does not match.
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String pre = featureCode.substring(0, 12);
            String end = featureCode.substring(15, 24);
            if ("861003009000".equals(pre) && "00000070a".equals(end)) {
                return true;
            }
        }
        return false;
    }


    public static boolean is668MTK9632() {
        // The model is read only for the log line; the result depends on the device chip equalling
        // "MTK9632" exactly, with case counted.
        String deviceModel = SystemProperties.get("ro.product.hisense.model", "");
        String deviceChip = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, "DeviceModel:", deviceModel, " chip:", deviceChip);
        if ("MTK9632".equals(deviceChip)) {
            return true;
        }
        return false;
    }

    public static boolean isHi3751v351() {
        // Read fresh on every call with no caching; the comparison is exact and counts case.
        String deviceChip = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, "DeviceModel:", " chip:", deviceChip);
        if ("Hi3751v351".equals(deviceChip)) {
            return true;
        }
        return false;
    }

    public static boolean isK681() {
        String featureCode = getFeatureCode();
        // Characters 12 to 14 are ignored, so every 602-ending code with this prefix matches, such
        // as K380UH, K320UN, K300UH and XT810, not only K681.
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String pre = featureCode.substring(0, 12);
            String end = featureCode.substring(15, 24);
            if ("861003009000".equals(pre) && "000000602".equals(end)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isK280() {
        String featureCode = getFeatureCode();
        // A suffix of 000000057 matches K280. PX3000TV ends in 000000157 and does not match.
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String pre = featureCode.substring(0, 12);
            String end = featureCode.substring(15, 24);
            if ("861003009000".equals(pre) && "000000057".equals(end)) {
                return true;
            }
        }
        return false;
    }

    //K700
    public static boolean isK700() {
        // K300UH, K300SX and K300GD map to "K300", so they count as K700 too. getModuleName() is
        // cached, so the second call costs nothing.
        return "K700".equals(getModuleName()) || "K300".equals(getModuleName());
    }

    public static boolean isXT810() {
        return "XT810".equals(getModuleName());
    }


    public static boolean isK220() {
        // Both series caches are filled, but the result depends only on the product series
        // containing "K628".
        if (vProductName == null) {
            vProductName = SystemProperties.get("ro.tv.series", "");
        }
        if (sProductName == null) {
            sProductName = SystemProperties.get("ro.product.series", "");
        }
        return sProductName.contains("K628");
    }

    //XT910_Vision
    public static boolean isXT910Vision() {
        // A suffix of 000000058 matches the XT910 code in FEATURECODE.
        String featureCode = getFeatureCode();
        if (!TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24) {
            String pre = featureCode.substring(0, 12);
            String end = featureCode.substring(15, 24);
            if ("861003009000".equals(pre) && "000000058".equals(end)) {
                return true;
            }
        }
        return false;
    }

    public static boolean suportShortScreen() {
        if (nProductName == null) {
            nProductName = SystemProperties.get("ro.product.name", "");
        }
        // This local hides the static xProductName, so the checks below test the product name and
        // leave the build-product cache alone.
        String xProductName = nProductName;
        if (!TextUtils.isEmpty(xProductName) && xProductName.contains("6900")) {
            return false;
        }
        if (xProductName == null) {
            xProductName = SystemProperties.get("ro.product.series", "");
        }
        LogUtil.d(TAG, "xProductName:", xProductName);
        // Short screen is off for any of the listed substrings, and also for a K280 or XT910
        // Vision feature code even when the name does not show it.
        return !(!TextUtils.isEmpty(xProductName) && xProductName.contains("K370"))
                && !xProductName.contains("K680") && !xProductName.contains("K600")
                && !xProductName.contains("6900") && !xProductName.contains("K610")
                && !xProductName.contains("K20JD") && !xProductName.contains("K280")
                && !xProductName.contains("K360")
                && !isK280()
                &&!isXT910Vision();
    }

    //N3000
    public static boolean isN3000(){
        String featureCode = getFeatureCode();
        // Matches the N3000U constant and the two other listed codes exactly.
        boolean result = !TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24
                && (FEATURECODE.N3000U.equals(featureCode)
                ||"861003009000002000000083".equals(featureCode)
                ||"861003009000003000000083".equals(featureCode)
        );
        return result;
    }

    public static String getModel() {
        return SystemProperties.get("ro.product.model", "");
    }

    public static boolean isDoubleSreenSocialTV() {
        // Read without caching. A linktv value starting with "1.2" means double screen, "1.0"
        // means social TV and "1.1" means single social TV.
        String linkTv = SystemProperties.get("ro.product.linktv", "");
        return !TextUtils.isEmpty(linkTv) && linkTv.startsWith("1.2");
    }

    public static boolean isHdmiCutOff(){
        // Only the exact value "1" counts; a missing property defaults to "0" and gives false.
        String isHdmiCutOffString = SystemProperties.get("persist.sys.hdmiout.mode", "0");
        if(!TextUtils.isEmpty(isHdmiCutOffString) && "1".equals(isHdmiCutOffString)){
            return true ;
        }else{
            return false ;
        }
    }

    public static boolean isVerticalTV(){
        // Vertical requires rotation support and no HDMI cut-off. For example, rotation "1" with
        // hdmiout mode "1" gives false.
        if (isRotateTV() && !isHdmiCutOff()) {
            return true ;
        }
        return false ;
    }

    public static boolean isRotateTV(){
        String haveRotateString = SystemProperties.get("ro.his.rotation_support", "0");
        // The digits-only check runs before Integer.valueOf, so values such as "-1" or "yes" give
        // false instead of throwing. "2" gives true, and "0" gives false.
        if(!TextUtils.isEmpty(haveRotateString) && TextUtils.isDigitsOnly(haveRotateString) &&
                Integer.valueOf(haveRotateString)>0){
            return true;
        }else{
            return false ;
        }
    }


    //V7F
    public static boolean isV7F() {
        String featureCode = getFeatureCode();
        boolean result = !TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24
                && "861003000001009000000615".equals(featureCode);
        return result;
    }

    private static long sTotalMemory;

    public static long getTotalMemory() {
        // Only a positive result is cached, so after a failed read the file is tried again on the
        // next call.
        if (sTotalMemory > 0) {
            return sTotalMemory;
        }

        String memInfoPath = "/proc/meminfo";
        String firstLine;
        long mTotal = 0;
        InputStreamReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new InputStreamReader(new FileInputStream(memInfoPath), Charset.defaultCharset());
            bufferedReader = new BufferedReader(fileReader, 8192);
            // Only the first line is read. The code expects it to have the form "MemTotal:
            // <number> kB".
            firstLine = bufferedReader.readLine();
            if (firstLine != null) {
                LogUtil.i(TAG, "getTotalMemory = ", firstLine);
                // For example, "MemTotal:  2048000 kB" splits on runs of whitespace into
                // ["MemTotal:", "2048000", "kB"], so fields[1] is 2048000 kilobytes, which becomes
                // 2097152000 bytes.
                String fields[] = firstLine.split("\\s+");
                mTotal = Long.valueOf(fields[1]) * 1024; // get totalMemory
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        sTotalMemory = mTotal;
        return mTotal;
    }
    /**
     * judge the device is social TV
     */
    public static boolean isSocialTV() {
        String linkTv = SystemProperties.get("ro.product.linktv", "");
        // Read without caching; any linktv value beginning "1.0" counts as social TV.
        return !TextUtils.isEmpty(linkTv) && linkTv.startsWith("1.0");
    }
    /**
     * judge the device is single Social TV
     */
    public static boolean isSingleSocialTV() {
        // An MTK9638 device is never single social TV, whatever its linktv value.
        if(isMTK9638()){
            return false;
        }
        String linkTv = SystemProperties.get("ro.product.linktv", "");
        return !TextUtils.isEmpty(linkTv) && linkTv.startsWith("1.1");
    }

    /**
     * get wifi mac address
     *
     * @param context
     * @return the mac address, or an empty string if none was found
     */
    public static String getWifiMacAddress(Context context) {
        // The way the address is read depends on the API level: WifiManager below M, the wlan0
        // sysfs file on M, and the network-interface list from N onward.
        int sdk_int = Build.VERSION.SDK_INT;
        LogUtil.i(TAG, "getWifiMacAddress() Build.VERSION.SDK_INT = ", sdk_int);
        // This placeholder is what gets returned for a null context, a missing WifiManager or
        // WifiInfo, or an exception thrown before macAddress is reassigned.
        String macAddress = "02:00:00:00:00:00";
        if (context == null) {
            return macAddress;
        }
        try {
            if (sdk_int < Build.VERSION_CODES.M) {
                Context appCtx = context.getApplicationContext();
                WifiManager wifi = (WifiManager) appCtx.getSystemService(Context.WIFI_SERVICE);
                if (wifi == null) {
                    return macAddress;
                }
                WifiInfo wifiInfo = wifi.getConnectionInfo();
                if (wifiInfo == null) {
                    return macAddress;
                }
                macAddress = wifiInfo.getMacAddress();
            } else if (sdk_int < Build.VERSION_CODES.N) {
                // The sysfs file holds text like "aa:bb:cc:dd:ee:ff" plus a newline. Taking 17
                // characters keeps exactly the six colon-separated pairs, which are then
                // upper-cased.
                macAddress = loadFileAsString("/sys/class/net/wlan0/address").toUpperCase().substring(0, 17);
            } else {
                macAddress = getMacFromHardware();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // WifiInfo.getMacAddress() may return null, and that becomes "" so callers never get null.
        if (macAddress == null) {
            macAddress = "";
        }
        return macAddress;
    }


    private static String loadFileAsString(String filePath) throws IOException {
        // Reads the whole file 1024 characters at a time. The reader is closed in finally even if
        // a read throws, and the IOException then reaches the caller.
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(filePath), Charset.defaultCharset()));
        char[] buf = new char[1024];
        int numRead = 0;
        try {
            while ((numRead = reader.read(buf)) != -1) {
                fileData.append(String.valueOf(buf, 0, numRead));
            }
        } finally {
            reader.close();
        }
        return fileData.toString();
    }

    private static String getMacFromHardware() {
        // Only the interface named wlan0 (case ignored) is used. An interface with no hardware
        // address returns "", while no wlan0 at all, or an exception, returns the placeholder
        // address.
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X writes a negative byte as its unsigned value, so -1 becomes "FF". The
                    // bytes {0x0A, -1} build "0A:FF:", and the trailing colon is removed below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LogUtil.i(TAG, "getMacFromHardware() return default");
        return "02:00:00:00:00:00";
    }


    /**
     * Broadcasts a silo switch for com.fenmevik.tv.vod in direction "H", with the target wrapped in
     * a PendingIntent for the receiver to launch.
     */
    public static void siloSwitchingStart(Context context, Intent intent) {
        // The receiver gets the caller's intent wrapped in an immutable PendingIntent. Request
        // code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent that matches the same
        // intent before the new one is created.
        Intent extra = new Intent();
        extra.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        extra.putExtra("silo_name", "com.fenmevik.tv.vod");
        extra.putExtra("rotateDirection", "H");
        extra.putExtra("com.fenmevik.tv.common.SiloConstants.PendingIntent"
                , PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        context.sendBroadcast(extra);
    }
    /**
     * Same broadcast as siloSwitchingStart() except that the silo name comes from the caller and
     * the direction is "V".
     */
    public static void siloSwitchingStartV(Context context, Intent intent,String packageName) {
        LogUtil.i(TAG,"packageName is ", packageName);
        Intent extra = new Intent();
        extra.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        extra.putExtra("silo_name", packageName);
        extra.putExtra("rotateDirection", "V");
        extra.putExtra("com.fenmevik.tv.common.SiloConstants.PendingIntent"
                , PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        context.sendBroadcast(extra);
    }

    /**
     * Unlike the other two silo broadcasts, this one puts the raw intent under "app_switch_intent"
     * with no PendingIntent wrapped around it.
     */
    public static void siloSwitchingLauncherStart(Context context, Intent intent) {
        Intent extra = new Intent();
        extra.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        extra.putExtra("silo_name", "com.fenmevik.tv.vod");
        extra.putExtra("rotateDirection", "H");
        extra.putExtra("app_switch_intent", intent);
        context.sendBroadcast(extra);
    }

    /**
     * Returns each line of the file prefixed with "/". For example, the lines "L" and "1" give
     * "/L/1". A missing file returns "", and a read error returns "" as well, because result is
     * assigned only after the loop completes.
     */
    public static String isPortraitFromFile() {
        LogUtil.i(TAG ,"start read portrait file");
        StringBuilder leftOrRightMode = new StringBuilder();
        String result="";
        // The path is relative, so it is resolved against the process working directory.
        File file = new File("tvdatabase/MotoStatus.bin");
        if(!file.exists()){
            return  "";
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String mLine;
            try {
                while ((mLine = br.readLine()) != null) {
                    leftOrRightMode.append("/"+mLine);
                }
            } finally {
                fis.close();
                isr.close();
                br.close();
            }
            result=leftOrRightMode.toString();
            LogUtil.i(TAG ,"isPortraitFromFile result is ", result);
            return result;
        }  catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG ,"end read portrait file");
            return result;
        }
    }

    public static boolean isNova72685(){
        // Read through DeviceConfig on every call, with case ignored in the comparison.
        String deviceName = DeviceConfig.getProp("ro.product.device");
        LogUtil.d(TAG, " isNova72685:" , deviceName);
        if("NOVA72685".equalsIgnoreCase(deviceName)){
            return  true;
        }
        return  false;
    }

    public static boolean isU9E() {
        // Unlike the other feature-code checks, this reads the property through DeviceConfig on
        // every call, and its prefix is only 11 characters long. The 9 characters from index 15
        // must equal 000002703.
        String featureCode =  DeviceConfig.getProp("ro.product.hitdeviceprefix");
        if (!TextUtils.isEmpty(featureCode)
                && featureCode.length() == 24) {
            String pre = featureCode.substring(0, 11);
            String end = featureCode.substring(15, 24);
            if ("86100300000".equals(pre) && "000002703".equals(end)) {
                LogUtil.d(TAG, " isU9E: true" );
                return true;
            }
        }
        LogUtil.d(TAG, " isU9E: false" );
        return false;
    }

    public static boolean isShowSetting() {
        // Settings are shown when the original VIDAA version starts with "4" or CheckTVType
        // reports Vidda4.
        return Configurations.isVidaa4BeforeOTA()||Configurations.isVidda4() ;
    }

    public static boolean isVidaa4BeforeOTA() {
        // Any version string beginning with "4" counts, for example "4.0.1"; an empty or missing
        // value gives false.
        String vidaa4VersionName = DeviceConfig.getProp("ro.his.vidaa.originalver");
        return !TextUtils.isEmpty(vidaa4VersionName) && vidaa4VersionName.startsWith("4");
    }

    public static boolean supportTouch(){
        // Only the exact value "1" enables touch; an empty or missing value gives false.
        String supportTouch = JuSystemProperties.getProp("ro.his.touch_support", "");
        if(TextUtils.equals(supportTouch,"1")){
            return true;
        }
        return false;
    }

    /**
     * judge the device is MTK9638
     */
    private static boolean isMTK9638() {
        // Either the product series or the device chip equalling MTK9638 is enough, with case
        // ignored. The series is cached in sProductName, while the chip is read fresh on every
        // call.
        if (sProductName == null) {
            sProductName = SystemProperties.get("ro.product.series", "");
        }
        LogUtil.i(TAG,"series:", sProductName);
        if("MTK9638".equalsIgnoreCase(sProductName)){
            return  true;
        }
        String deviceChip = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " chip:", deviceChip);
        if ("MTK9638".equalsIgnoreCase(deviceChip)) {
            return true;
        }
        return false;
    }

}
