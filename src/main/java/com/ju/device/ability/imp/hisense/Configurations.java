/*
 * Answers device capability questions for a TV build from Android system properties, /proc/meminfo
 * and the wlan0 interface, and sends silo switch broadcasts that carry an app intent. Most checks
 * read one property through a lazy getter that keeps the string in a static field for the life of
 * the process, then match it exactly, by prefix or by substring; a 24-character feature code is
 * matched whole or by its first 12 and last 9 characters. Derived answers such as low memory,
 * VISION and the TV name chain through other checks, and several of them cache a Boolean or String
 * after the first call. No method clears a cached value once it is set.
 */
package com.ju.device.ability.imp.hisense;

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

/**
 * Holds only static helpers and static caches, so every caller in the process sees the same cached
 * answers.
 */
class Configurations {
    private static final String TAG = "Configurations";

    /**
     * Known 24-character feature code values, used as keys of the module map and in some direct
     * comparisons; several different codes share one module name there.
     */
    private static class FEATURECODE{
        public final static String PX1900 = "861003009000001000000501";
        public final static String PX1900ES = "861003009000002000000501";
        public final static String PX520PLUS = "861003009000003000000501";
        public final static String PX280TV = "86100300900000b00000003e";

        public final static String PX2000TV = "86100300900000b000000036";
        public final static String PX3000TV = "861003009000016000000157";
        public final static String PX3001TV = "861003009000017000000157";
        public final static String PX2600TV = "86100300900001b000000062";
        public final static String PX2700TV = "86100300900001d000000257";
        public final static String M3796 = "861002001000716000000080";
        public final static String PX530 = "86100300900001e000000257";
        public final static String PX530PLUS = "86100300900001f000000257";

        public final static String XT710_Android = "861003009000007000000132";
        public final static String XT710 = "861003009000007000000332";

        public final static String K280 = "861003009000012000000057";
        public final static String K600D = "861003009000011000000056";
        public final static String K610 = "86100300900000d000000053";
        public final static String XT880 = "86100300900000b000000039";
        public final static String XT880B = "86100300900001300000003d";
        public final static String PX2000 = "86100900900000b000000036";
        public final static String K660 = "86100300900000b000000038";
        public final static String L6 = "86100300900000900000060b";
        public final static String K360 = "86100300900000d000000052";
        public final static String E5325 = "861003009000006000000150";
        public final static String HI3716 = "861009009001717000000180";
        public final static String DB906HC = "861009009001718000000180";
        public final static String XT800 = "861003009000029000000705";
        public final static String L5 = "86100300900000400000060f";


        public final static String N3000U = "861003009000001000000083";
        public final static String EC680US = "861003009000001000000084";
        public final static String K680 = "861003009000011000000059";
        public final static String L288 = "861003009000023000000701";
        public final static String L288OTA = "861003009000022000000701";
        public final static String L289 = "861003009000024000000701";
        public final static String MASTAR6I982B = "861003009000003000000033";
        public final static String A7900 = "861003009000004000000709";
        public final static String A7900K4 = "861003009000005000000709";
        public final static String XT900 = "86100300900000b00000003a";
        public final static String XT910 = "861003009000019000000058";
        public final static String XT910VIDAA = "861003009000001000000709";
        public final static String K370 = "861003009000027000000703";
        public final static String K371 = "861003009000028000000703";
        public final static String K370HK = "861003009000029000000703";
        public final static String CVTEPADDA = "861003009000026000000603";
        public final static String CVTVBOE = "861003009000025000000603";
        public final static String XT69G3D = "861003009000004000000060";
        public final static String XT810 = "861003009000023000000602";
        public final static String SX380U = "861003009000024000000602";
        public final static String K681 = "861003009000022000000602";
        public final static String K300UH = "861003009000027000000602";
        public final static String K300SX = "861003009000007000000710";
        public final static String K300GD = "861003009000008000000710";
        public final static String K320UN = "861003009000021000000602";
        public final static String K320UHK = "861003009000004000000710";
        public final static String K380UH = "861003009000025000000602";
        public final static String K380UN = "861003009000026000000602";
        public final static String K320UH = "861003009000020000000602";
        public final static String K3500 = "861003009000025000000606";
        public final static String K3500S = "86100300900000100000070a";
        public final static String K220LH = "861003009000026000000606";
        public final static String K220W = "861003009000022000000606";
        public final static String K220 = "861003009000021000000606";
        public final static String SX220 = "861003009000024000000606";
        public final static String XT770 = "86100300900000a000000051";
        public final static String K720U = "861003009000003000000710";
        public final static String K690U = "861003009000002000000710";
        public final static String K700VIDAA=  "861003009000001000000710";
        public final static String K390 = "861003009000021000000601";
        public final static String K7900UA = "86100300900000500000060b";
        public final static String MTK5325 = "861003009000006000000050";
        public final static String MTK5653EU = "86100300900001b000000158";
        public final static String XT780 = "86100300900000b00000003b";
        public final static String MST6A801 = "86100300900000b000000035";
        public final static String MT5327 = "861003009000030000000706";
        public final static String MST6A801HK = "86100300900000b000000037";
        public final static String L7 = "86100300900001300000060b";
    }
    /**
     * Total memory in bytes; 0 means not read yet or the last read failed, and getTotalMemory
     * retries in that case.
     */
    private static long sTotalMemory;
    /**
     * Null until getTvName runs; after that it holds a module name from the map, "Vidaa4" or
     * "Vidaa5".
     */
    private static String sTvName;
    /**
     * Each string field from here down caches one system property and stays null only until its
     * getter's first call, because the getters pass a non-null default.
     */
    private static String sProductSeries;
    private static String sBuildProduct;
    private static String sVodSource ;
    private static String sProductName;
    private static String sTvSerise;
    private static String sProductLinktv;
    private static String sFeatureCode;
    private static String sTouchSupport;
    private static String sPointRemoteControllerSupport;
    private static String sRotationSupport;
    private static String sProdutcHisenseModel;
    private static String sProdutcDevice;
    private static String sViddaOriginVer;
    private static String sMultiPanel;
    private static String sProducBrand;
    private static String sLiftingpanel;

    /**
     * Tri-state caches: null means the check has not run yet; after the first call the stored
     * value is returned without asking again.
     */
    private static Boolean sIsVidda5;
    private static Boolean sIsVidda6;
    private static Boolean sIsVidda4;
    private static Boolean sIsVision;
    private static Boolean mIslowMemoryDevice;


    /**
     * Maps a feature code to a module name; lookups of codes not listed return null, which
     * getTvName turns into "Vidaa5".
     */
    private static HashMap<String, String> sFeatureCodeModuleMap;
    static {
        // Filled once when the class loads, before any getter can read it, so lookups never see a
        // partly built map.
        sFeatureCodeModuleMap = new HashMap<>();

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
        // "5328" is the shared module name for several codes here and below, including XT910,
        // MT5327, XT910VIDAA and the A7900, L5, L6 and L7 entries.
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
        sFeatureCodeModuleMap.put(FEATURECODE.K320UN, "K320");
        sFeatureCodeModuleMap.put(FEATURECODE.K320UH, "K320");
        sFeatureCodeModuleMap.put(FEATURECODE.K380UH, "K380");
        sFeatureCodeModuleMap.put(FEATURECODE.K380UN, "K380UN");
        sFeatureCodeModuleMap.put(FEATURECODE.XT910VIDAA, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.K700VIDAA, "K700");
        sFeatureCodeModuleMap.put(FEATURECODE.K720U, "K720");
        sFeatureCodeModuleMap.put(FEATURECODE.K690U, "K690");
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
        sFeatureCodeModuleMap.put(FEATURECODE.K300GD, "K300");
        sFeatureCodeModuleMap.put(FEATURECODE.K300SX, "K300");

        sFeatureCodeModuleMap.put(FEATURECODE.XT780, "XT780");
        sFeatureCodeModuleMap.put(FEATURECODE.A7900, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.A7900K4, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.K7900UA, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.L6, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.L7, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.L5, "5328");
        sFeatureCodeModuleMap.put(FEATURECODE.N3000U, "N3000");
        sFeatureCodeModuleMap.put(FEATURECODE.EC680US,"EC680US");
    }

    /*
     * Whether the device counts as a low memory configuration; the result is cached.
     * */
    public static boolean isLowMemoryConfiguration() {
        // A non-null value means the full check already ran once; later calls reuse it even if
        // memory or properties would now read differently.
        if(mIslowMemoryDevice !=null){
            LogUtil.i(TAG, "isLowMemoryConfiguration  1 result = ", mIslowMemoryDevice);
            return mIslowMemoryDevice;
        }
        // Autoboxes the primitive result, so the cache becomes non-null and this branch runs at
        // most once unless two threads reach it together.
        mIslowMemoryDevice = isLowMemoryConfigurations();

        LogUtil.i(TAG, "isLowMemoryConfiguration  2 result = ", mIslowMemoryDevice);
        return mIslowMemoryDevice;
    }

    private static boolean isLowMemoryConfigurations() {
        // Checks run in order and the first match returns true; the memory size is read only when
        // no series, product or model rule matched.
        String productSeries = getProductSeries();
        if (productSeries.contains("K370")
                || productSeries.contains("K680")
                || productSeries.contains("K600")
                || productSeries.contains("MTK5507")) {
                return true;
        }

        // Same PX8 product test as isPX530.
        if (getBuildProduct().contains("PX8")) {
                return true;
        }

        // isU9E reads the feature code itself rather than through the cached getter.
        if(isU9E()){
            return true;
        }

        // U9A and E35A are themselves VISION in isVISION, so this excludes them from the low
        // memory rule while keeping every other VISION device.
        if (isVISION() && !isU9A() && !isE35A() ) {
            return true;
        }

        if (isK700()) {
            return true;
        }

        if (isN3000()) {
            return true;
        }

        // True only for a Vidaa6 device running API 24 or 25.
        if (isHIS551()) {
            return true;
        }

        if(isHIS551()){
            return true;
        }

        long totalMemory;
        // total memory in KB, compared against 1.6 GB / 1.2 GB
         totalMemory = getTotalMemory() / 1024;
         // Example: MemTotal of 1500000 kB gives 1500000 here, below 1024*1024*1.6 = 1677721.6 on
         // Lollipop and later, so the device is low memory; 2048000 kB is not.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              // A failed /proc/meminfo read leaves totalMemory at 0, and the "> 0" guard makes
              // that case fall through to false instead of counting as low memory.
              if(totalMemory > 0 && totalMemory < 1024 * 1024 * 1.6) {
                   return true;
              }
         } else {
              if(totalMemory > 0 && totalMemory < 1024 * 1024 * 1.2) {
                  return true;
              }
         }

        return false;
    }

    public static boolean isHIS551() {
        // Both conditions must hold; a Vidaa6 device on any other API level is not matched.
        if (isVidaa6() && isAndroid7()) {
            return true;
        }
        return false;
    }

    public static boolean isVidaa3(){
        // Delegates to the shared TV type helper with no caching here, unlike isVidaa5, isVidaa6
        // and isVidda4.
        return CheckTVType.isVidda3();
    }


    public static boolean isVidaa35(){
        return CheckTVType.isVidda35();
    }

    public static boolean isV1A(){
        String featureCode = getFeatureCode();
        // The length check rejects an empty or unset feature code before the exact comparisons;
        // any code that is not exactly one of the five listed values returns false.
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            if ("86100300000100200000060d".equals(featureCode) || "86100300000100100000060d".equals(featureCode)
                    || "86100300000100500000060c".equals(featureCode)|| "86100300000100400000060c".equals(featureCode)
                    || "861003000001009000000083".equals(featureCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isV3A(){
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            if ("861003000001019000000613".equals(featureCode)) {
                return true;
            }
        }

        return false;
    }

    public static boolean is848(){
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            if ("861003000001001000000613".equals(featureCode)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isU9A () {
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            if ("86100300900001100000060b".equals(featureCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isA65 () {
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            if ("861003009000004000000083".equals(featureCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEC550UA () {
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            if ("86100300900000800000060a".equals(featureCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isE35A (){
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            if ("861003009000001000000605".equals(featureCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean is7900UA () {
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            // Characters 12 to 14 are skipped; for example the A7900 code splits into prefix
            // "861003009000", ignored "004" and suffix "000000709", so it matches, and so do
            // A7900K4 and XT910VIDAA.
            String preFeatureCode = featureCode.substring(0, 12);
            String subFeatureCode = featureCode.substring(15, 24);
            if ("861003009000".equals(preFeatureCode) && "000000709".equals(subFeatureCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPX530(){
        // Matches any ro.build.product value containing "PX8", not only one exact product.
        if(getBuildProduct().contains("PX8")) {
            return true;
        }
        return false;
    }

    public static boolean isVidaaBox(){
        String productName = getProductName();
        // Exact, case-sensitive match on ro.product.name; the getter returns "" when unset, so
        // equals cannot hit a null.
        return productName.equals("VIDAA_BOX") || productName.equals("SMART_BOX");
    }



    public static boolean isK1G () {
        // Substring match on ro.product.series, so any series value that contains this text
        // counts.
        if (getProductSeries().contains("RK3228H_D")) {
            return true;
        }
        return false;
    }

    public static boolean supportVoice() {
        // K1G wins over the exclusion list below, so a K1G device supports voice even if its
        // series would also match one of the excluded names.
        if (isK1G()) {
            return true;
        }
        String productSeries = getProductSeries();
        // VISION devices other than U9A, the listed series substrings, K3500 and EC550UA lose
        // voice support; every other device supports it.
        if (((isVISION() && !isU9A()) || productSeries.contains("K370")
                || productSeries.contains("K680") || productSeries.contains("K600")
                || productSeries.contains("MTK5507")
                    || productSeries.contains("6900")
                    || isK3500()|| isEC550UA())) {
            return false;
        }
        return true;
    }

    public static boolean needDeletedDataConfiguration() {
        // Same three series substrings as isVidda2.
        String productSeries = getProductSeries();
        if (productSeries.contains("K370")
                || productSeries.contains("K680")
                || productSeries.contains("K600")) {
            return true;
        }
        return false;
    }


    public static boolean isVidaa5() {
        // Computed once from the shared helper and kept in sIsVidda5 for all later calls.
        if(sIsVidda5 != null) {
            return sIsVidda5;
        }
        sIsVidda5 = CheckTVType.isVidda5();
        return sIsVidda5;
    }

    public static boolean isVidaa6(){
        if(sIsVidda6 != null) {
            return sIsVidda6;
        }
        sIsVidda6 = CheckTVType.isVidda6();
        return sIsVidda6;
    }

    public static boolean isVidda2() {
        // Based only on the series property, not on the shared TV type helper used by the other
        // Vidaa checks.
        String productSeries = getProductSeries();
        if (productSeries.contains("K370")
                || productSeries.contains("K680")
                || productSeries.contains("K600")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVidda1(){
        return CheckTVType.isVidda1();
    }

    public static boolean isToshibaDoubleNova(){
        String doubleTv = getMultiPanel();
        String brandTv = getProductBrand();
        LogUtil.i(TAG, "isToshibaDoubleNova doubleTv = ", doubleTv, "-----brandTv = ", brandTv);
        // Both properties must match exactly and case-sensitively: multi panel "6" together with
        // one fixed brand string.
        if(!TextUtils.isEmpty(doubleTv) && "6".equals(doubleTv)){
            if (!TextUtils.isEmpty(brandTv) && "Toshiba".equals(brandTv)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isU9GPro(){
        String liftingPanel = getLiftingPanel();
        LogUtil.i(TAG, "isU9G_Pro  === ", liftingPanel);
        // Only the exact value "1" counts; the empty default or any other value returns false.
        if(!TextUtils.isEmpty(liftingPanel) && "1".equals(liftingPanel)){
            return true;
        }
        return false;
    }

    public static boolean is100L9() {
        String featureCode = getFeatureCode();
        // TextUtils.equals does the null and empty handling, so no length check is needed for this
        // exact-code match.
        if(TextUtils.equals("86100300000100700000060f", featureCode)) {
            return true;
        }
        return false;
    }



    public static boolean isMTK5507()
    {
        String productSeries = getProductSeries();
        // Substring match, so any series containing "MTK5507" qualifies.
        if(productSeries.contains("MTK5507"))
        {
            return true;
        }
        return false;
    }

    public static boolean isEc680us () {
        String featureCode = getFeatureCode();
        // This lookup uses a local and leaves the sTvName cache of getTvName() untouched.
        // A code not in the map yields null here.
        String tvName = sFeatureCodeModuleMap.get(featureCode);
        if(!TextUtils.isEmpty(tvName) && "EC680US".equals(tvName)){
            return true;
        }
        return false;
    }

    /**
     * Cached the same way as isVidaa5; isVISION and getTvName both depend on this answer.
     */
    public static boolean isVidda4(){
        if(sIsVidda4 != null) {
            return sIsVidda4;
        }
        sIsVidda4 = CheckTVType.isVidda4();
        return sIsVidda4;
    }

    /**
     * Not cached here; each call asks the shared helper again.
     */
    public static boolean afterVidda4(){
        return CheckTVType.afterVidda4();
    }


    /**
     * Whether the TV is a VISION model; the result is cached.
     */
    public static boolean isVISION(){
        if(sIsVision != null) {
            return sIsVision;
        }

        // Sets the cache but does not return early, so the second rule below may also run; it can
        // only set true, never undo this.
        if(isU9A() || isE35A()) {
            sIsVision = true;
        }

        // Every platform check in the condition runs on the first call, so isVISION also fills the
        // Vidda4, Vidaa5 and Vidaa6 caches as a side effect.
        String vodSource = getVodSource();
        // An unset com.fenmevik.vod_source reads as "" and counts toward VISION here, together with
        // none of the listed platform checks matching.
        if(!isVidda4() && !isVidda2() && !isPX530() && TextUtils.isEmpty(vodSource) && !isVidaa5() && !isVidaa6() ) {
            sIsVision = true;
        }

        // Reached with null only when neither rule matched, so the cache always ends as a non-null
        // Boolean.
        if(sIsVision == null) {
            sIsVision = false;
        }
        return sIsVision;
    }

    /**
     * 并入VISION vidaa4 vidaa2
     */
    public static boolean isQiyiPayToHisense(){
        // True when any of the three checks holds; isVISION goes first only if the first two
        // return false.
        return isVidda2() || afterVidda4() || isVISION();
    }


    public static boolean isSpecialTV() {
        String featureCode = getFeatureCode();
        // Prefix and suffix match with characters 12 to 14 ignored; PX1900, PX1900ES and PX520PLUS
        // all end in "000000501" and so all match.
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String preFeatureCode = featureCode.substring(0, 12);
            String subFeatureCode = featureCode.substring(15, 24);
            if ("861003009000".equals(preFeatureCode) && "000000501".equals(subFeatureCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是不是6900B
     */
    public static boolean is6900B() {
        String productName = getProductName();
        // Substring match on ro.product.name, so any name containing "6900B" counts.
        if (productName.contains("6900B")) {
            return true;
        }
        return false;
    }

    public static boolean isK3500(){
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String preFeatureCode = featureCode.substring(0, 12);
            String subFeatureCode = featureCode.substring(15, 24);
            // Matches any code with this prefix and suffix, such as the K3500S entry, whatever
            // characters 12 to 14 hold.
            if ("861003009000".equals(preFeatureCode) && "00000070a".equals(subFeatureCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean is668MTK9632() {
        // The model property is read only for the log line; the result depends only on
        // ro.product.device being exactly "MTK9632".
        String productName = getProductHisenseModel();
        String chipProductDevice = getProductDevice();
        LogUtil.i(TAG, "DeviceModel:", productName,  " chip:", chipProductDevice);
        if("MTK9632".equals(chipProductDevice)) {
            return true;
        }
        return false;
    }

    public static boolean isHi3751v351() {
        String chipProductDevice = getProductDevice();
        LogUtil.i(TAG, "DeviceModel:", " chip:", chipProductDevice);
        // Exact, case-sensitive comparison with the device property.
        if("Hi3751v351".equals(chipProductDevice)) {
            return true;
        }
        return false;
    }

    public static boolean isK681() {
        String featureCode = getFeatureCode();
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String preFeatureCode = featureCode.substring(0, 12);
            String subFeatureCode = featureCode.substring(15, 24);
            // Every listed code with prefix "861003009000" and suffix "000000602" matches, for
            // example the XT810, SX380U, K300UH, K320UN and K380UN entries as well as K681.
            if ("861003009000".equals(preFeatureCode) && "000000602".equals(subFeatureCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * K280
     */
    public static boolean isK280() {
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String preFeatureCode = featureCode.substring(0, 12);
            String subFeatureCode = featureCode.substring(15, 24);
            // Of the listed feature codes only the K280 entry has this suffix.
            if ("861003009000".equals(preFeatureCode) && "000000057".equals(subFeatureCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * K700
     */
    public static boolean isK700() {
        // Relies on getTvName, so the map entries K700VIDAA, K300UH, K300GD and K300SX all count,
        // while any Vidaa4 device returns false because its name is "Vidaa4".
        if("K700".equals(getTvName())||"K300".equals(getTvName())){
            return true;
        }
        return false;
    }

    public static boolean isXT810() {
        // Uses the module name from getTvName, so both the map lookup and the Vidaa4 rule decide
        // this.
        if("XT810".equals(getTvName())){
            return true;
        }
        return false;
    }

    public static boolean isK220() {
        // This call only fills the ro.tv.series cache; the result comes from ro.product.series
        // containing "K628".
        getTvSerise();
        String productSeries = getProductSeries();

        if(productSeries.contains("K628")){
            return true;
        }
        return false;
    }

    /**
     * XT910 Vision
     */
    public static boolean isXT910Vision() {
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String preFeatureCode = featureCode.substring(0, 12);
            String subFeatureCode = featureCode.substring(15, 24);
            // Suffix "000000058" belongs to the XT910 entry in the list above.
            if ("861003009000".equals(preFeatureCode) && "000000058".equals(subFeatureCode)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否支持短屏
     */
    public static boolean suportShortScreen() {
        String productName = getProductName();
        // A product name containing "6900" disables short screen before the series is read at all.
        if (!TextUtils.isEmpty(productName) && productName.contains("6900")) {
            return false;
        }

        String lProductSeries = getProductSeries();
        LogUtil.d(TAG,"sProductName:",lProductSeries);
        // The empty check guards only the first substring test; the getter never returns null, so
        // the later tests still run on "".
        if ((!TextUtils.isEmpty(lProductSeries) && lProductSeries.contains("K370"))
                || lProductSeries.contains("K680")
                || lProductSeries.contains("K600")
                || lProductSeries.contains("6900")
                || lProductSeries.contains("K610")
                || lProductSeries.contains("K20JD")
                || lProductSeries.contains("K280")
                || lProductSeries.contains("K360")
                || isK280()
                || isXT910Vision()
        )
        {
            return false;

        }
        return true;
    }

    public static boolean isN3000 () {
        String featureCode = getFeatureCode();

        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            // Three exact codes match, the first being the N3000U constant; any other code with
            // the same suffix does not.
            if ((FEATURECODE.N3000U.equals(featureCode) || "861003009000002000000083".equals(featureCode))
                    || "861003009000003000000083".equals(featureCode)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isDoubleSreenSocialTV(){
        String prductLinktv = getProductLinktv();
        // Prefix match, so "1.2" and longer values such as "1.25" both count as double screen.
        if(!TextUtils.isEmpty(prductLinktv) && prductLinktv.startsWith("1.2")){
            return true;
        }
        return false;
    }



    public static boolean isHdmiCutOff() {
        // Read on every call without caching; only the exact value "1" means HDMI output is cut
        // off.
        String mode = SystemProperties.get("persist.sys.hdmiout.mode", "0");
        if (!TextUtils.isEmpty(mode) && "1".equals(mode)) {
            return true;
        }
        return false;
    }

    public static boolean isVerticalTV() {
        // A rotating TV counts as vertical only while HDMI output is not cut off, so this answer
        // can change at runtime.
        return isRotateTV() && !isHdmiCutOff();
    }

    public static boolean isRotateTV() {
        String sRotateStr = getRotationSupport();
        // The digits-only check keeps values such as "-1" or "yes" away from the number parse; the
        // default "0" parses to 0 and returns false.
        if (!TextUtils.isEmpty(sRotateStr) && TextUtils.isDigitsOnly(sRotateStr)) {
            int level = Integer.valueOf(sRotateStr).intValue();
            if (level > 0) {
                return true;
            }
        }

        return false;
    }

    public static boolean isV7F () {
        String featureCode = getFeatureCode();
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            // Exact match against one 24-character code after the length guard.
            if ("861003000001009000000615".equals(featureCode)) {
                return true;
            }
        }
        return false;
    }

    public static long getTotalMemory()
    {
        // A positive cached value is reused; a 0 left by a failed read makes the next call read
        // the file again.
        if(sTotalMemory > 0) {
            return sTotalMemory;
        }
        long total = 0;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream("/proc/meminfo"), Charset.defaultCharset());
            reader = new BufferedReader(inputStreamReader, 8192);
            // Only the first line is read; the method expects it to hold the total memory line.
            String firstLine = reader.readLine();
            // first line is MemTotal in kB
            if (firstLine != null) {
                LogUtil.i(TAG, "getTotalMemory = ", firstLine);
                // Example: "MemTotal:        2048000 kB" splits on runs of whitespace into
                // "MemTotal:", "2048000" and "kB", giving 2048000 * 1024 = 2097152000 bytes.
                total = Long.valueOf(firstLine.split("\\s+")[1]) * 1024;
            }
        } catch (Exception e) {
            // Any failure, including an unexpected line format, is logged and leaves total at 0.
            LogUtil.e(TAG, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, e);
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, e);
                }
            }
        }
        // Stores 0 too; the positive check at the top then lets a later call try again.
        sTotalMemory = total;
        return total;
    }

    public static boolean isSocialTV() {

        String prductLinktv = getProductLinktv();
        // Prefix "1.0" only; values starting "1.1" or "1.2" are handled by the other social TV
        // checks.
        if(!TextUtils.isEmpty(prductLinktv) && prductLinktv.startsWith("1.0")){
            return true;
        }
        return false;
    }

    public static boolean isSingleSocialTV() {

        // MTK9638 devices are excluded before the link property is read, whatever its value.
        if(isMTK9638()) {
            return false;
        }

        String prductLinktv = getProductLinktv();
        // startsWith also accepts longer values such as "1.15".
        if(!TextUtils.isEmpty(prductLinktv) && prductLinktv.startsWith("1.1")){
            return true;
        }
        return false;
    }


    public static String getWifiMacAddress(Context context) {
        LogUtil.i(TAG, "getWifiMacAddress() Build.VERSION.SDK_INT = ", Build.VERSION.SDK_INT);
        // A null context gets the same fixed placeholder that is returned when the MAC cannot be
        // read.
        if (context == null) {
            return "02:00:00:00:00:00";
        }

        // Starts as the placeholder, so an exception thrown in the sysfs path still returns it.
        String mac = "02:00:00:00:00:00";

        try {
            // 如果是Android6.0以下，直接通过wifimanager获取
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                // Uses the application context so the WifiManager lookup does not depend on the
                // caller's context.
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifi == null) {
                    return "02:00:00:00:00:00";
                }
                WifiInfo info = wifi.getConnectionInfo();
                if (info == null) {
                    return "02:00:00:00:00:00";
                }
                // getMacAddress may return null; the final line turns that into "".
                mac = info.getMacAddress();
            } else {
                // Only API 23 reaches the sysfs branch; API 24 and later read the MAC from the
                // network interface.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // 如果为Android6.0而Android7.0以下，通过/sys/class/net/wlan0/address获取
                    mac = loadFileAsString("/sys/class/net/wlan0/address").toUpperCase()
                            .substring(0, 17);
                } else {
                    // 如果在Android7.0以上，通过NetworkInterface.getNetworkInterfaces()获取
                    mac = getMacFromHardware();
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }

        // null becomes "", while the placeholder and any string read above are returned unchanged.
        return (mac == null) ? "" : mac;
    }

    private static String loadFileAsString(String fileName) throws IOException {
        // Reads the whole file in 1024-char chunks, appending only the chars read each time, and
        // the finally block closes the reader even if a read throws.
        StringBuffer result = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), Charset.defaultCharset()));
        char[] buf = new char[1024];
        int numRead = 0;
        try {
            while ((numRead = reader.read(buf)) != -1) {
                result.append(String.valueOf(buf, 0, numRead));
            }
        } finally {
            reader.close();
        }
        return result.toString();
    }

    public static void siloSwitchingStart(Context context, Intent appIntent) {
        // Horizontal switch to a fixed video package name.
        siloSwitchingStartH(context, appIntent, "com.fenmevik.tv.vod");
    }

    public static void siloSwitchingStartH(Context context, Intent appIntent, String pkgName) {
        // The broadcast carries the target package in "silo_name" and the direction "H"; the app
        // intent travels wrapped in a PendingIntent.
        final Intent intent = new Intent();
        intent.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        intent.putExtra("silo_name", pkgName);
        intent.putExtra("rotateDirection", "H");
        // Request code 0 with FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent from
        // this caller before making a new one, and FLAG_IMMUTABLE stops receivers from changing
        // its intent.
        intent.putExtra("com.fenmevik.tv.common.SiloConstants.PendingIntent",
            PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        context.sendBroadcast(intent);
    }


    public static void siloSwitchingStartV(Context context, Intent appIntent, String pkgName) {
        // Same broadcast as siloSwitchingStartH but with rotation direction "V".
        LogUtil.d(TAG,"siloSwitchingStartV packageName is ",pkgName);
        final Intent intent = new Intent();
        intent.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        intent.putExtra("silo_name", pkgName);
        intent.putExtra("rotateDirection", "V");
        intent.putExtra("com.fenmevik.tv.common.SiloConstants.PendingIntent",
            PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        context.sendBroadcast(intent);
    }

    public static void siloSwitchingLauncherStart(Context context, Intent appIntent) {
               // Unlike siloSwitchingStart, this path sends the raw intent through siloStartH
               // rather than a PendingIntent.
               siloStartH(context, appIntent, "com.fenmevik.tv.vod");
    }
    public static void siloStartH(Context context, Intent pkgIntent, String pkgName) {
        LogUtil.d(TAG,"siloStartH packageName is ",pkgName);
        final Intent intent = new Intent();
        intent.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        intent.putExtra("silo_name", pkgName);
        intent.putExtra("rotateDirection", "H");
        // The app intent goes in as a plain Intent extra under "app_switch_intent", not wrapped in
        // a PendingIntent.
        intent.putExtra("app_switch_intent", pkgIntent);
        context.sendBroadcast(intent);
    }

    public static void siloStartV(Context context, Intent pkgIntent, String pkgName) {
        LogUtil.d(TAG,"siloStartV packageName is ", pkgName);
        // Same as siloStartH except the direction is "V".
        final Intent intent = new Intent();
        intent.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        intent.putExtra("silo_name", pkgName);
        intent.putExtra("rotateDirection", "V");
        intent.putExtra("app_switch_intent", pkgIntent);
        context.sendBroadcast(intent);
    }

    public static String isPortraitFromFile() {
        LogUtil.i(TAG, "start read portrait file");
        // Relative path, so it resolves against the process working directory rather than an app
        // data directory.
        final File file= new File("tvdatabase/MotoStatus.bin");

        if (file.exists()){
            StringBuilder data = new StringBuilder();
            try {
                FileInputStream stream = new FileInputStream(file);
                InputStreamReader streamReader = new InputStreamReader(stream, "UTF-8");
                BufferedReader bufferReader = new BufferedReader(streamReader);

                String line;

                try {
                    while ((line = bufferReader.readLine()) != null){
                        // Each line is prefixed with "/", so a file with lines "a" and "b" yields
                        // "/a/b" and an empty file yields "".
                        data.append("/"+line);
                    }
                } finally {
                    stream.close();
                    streamReader.close();
                    bufferReader.close();
                }
                String result = data.toString();
                LogUtil.i(TAG, "isPortraitFromFile result is ", result);

                return result;
            }catch (Exception e){
                LogUtil.e(TAG, e);
                LogUtil.i(TAG, "end read portrait file");
            }
        }
        return "";

    }

    public static boolean isNova72685() {
        String chipProductDevice = getProductDevice();
        LogUtil.d(TAG, " isNova72685:",chipProductDevice);
        // Case-insensitive match on ro.product.device.
        if("NOVA72685".equalsIgnoreCase(chipProductDevice)) {
            return true;
        }
        return false;
    }

    public static boolean isU9E() {
        // Reads the feature code property through the DeviceConfig helper on every call instead of
        // the cached getFeatureCode value.
        String featureCode = DeviceConfig.getProp("ro.product.hitdeviceprefix");
        if(!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            // The prefix here is 11 characters, so characters 11 to 14 are ignored and only the
            // first 11 and last 9 characters must match.
            String preFeatureCode = featureCode.substring(0, 11);
            String subFeatureCode = featureCode.substring(15, 24);
            if ("86100300000".equals(preFeatureCode) && "000002703".equals(subFeatureCode)) {
                LogUtil.d(TAG, " isU9E: true");
                return true;
            }
        }
        LogUtil.d(TAG, " isU9E: false");
        return false;
    }

    public static boolean isShowSetting() {
        // True when the original version starts with "4", or when the device currently reports
        // Vidda4.
        return Configurations.isVidaa4BeforeOTA () || Configurations.isVidda4();
    }

    public static boolean isVidaa4BeforeOTA () {
        String originVer = getViddaOriginVer();
        // Prefix match, so any original version string starting with "4", such as "4.0", counts.
        if(!TextUtils.isEmpty(originVer) && originVer.startsWith("4")){
            return true;
        }
        return false;
    }


    public static boolean supportTouch(){
        String support = getTouchSupport();
        // Only the exact value "1" means touch support; the empty default returns false.
        return TextUtils.equals(support, "1");
    }

    public static boolean supportPointRemoteController() {
        String lPointRemoteControllerSupport = getPointRemoteControllerSupport();
        // Any value other than empty or "0" counts as supported, including non-numeric text.
        if (TextUtils.isEmpty(lPointRemoteControllerSupport) || TextUtils.equals(lPointRemoteControllerSupport, "0")) {
            return false;
        }

        return true;
    }

    private static String getMacFromHardware() {
        try {
            // Scans every interface and returns on the first one named wlan0, compared
            // case-insensitively.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // An interface with no hardware address gives "", not the placeholder.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X prints each byte as two uppercase hex digits, taking negative bytes
                        // as unsigned, so the bytes 0x0A and 0xFF give "0A:FF:".
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        // Removes the trailing colon, turning "0A:FF:" into "0A:FF".
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, ex);
        }

        LogUtil.i(TAG, "getMacFromHardware() return default");

        // Returned when no wlan0 interface exists or the scan threw.
        return "02:00:00:00:00:00";
    }

    public static boolean isAndroid7() {
        // True only for API 24 and 25.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            return true;
        }
        return false;
    }

    /*
     * Get the type of tv, system prop ro.product.series
     * @return series
     */
    public static String getProductSeries() {
        // Cached on first call with "" as the default, so callers can use contains on the result
        // without a null check.
        if (sProductSeries == null) {
            sProductSeries = SystemProperties.get("ro.product.series", "");
        }
        return sProductSeries;
    }

    /*
     * Get the device product name, system prop ro.build.product
     */
    private static String getBuildProduct() {
        if (sBuildProduct == null) {
            sBuildProduct = SystemProperties.get("ro.build.product", "");
        }
        return sBuildProduct;
    }

    /*
     * Get the system prop com.fenmevik.vod_source
     *
     * @return vodSource
     */
    private static String getVodSource() {
        if (sVodSource == null) {
            sVodSource = SystemProperties.get("com.fenmevik.vod_source", "");
        }
        return sVodSource;
    }

    /*
     * Get TV MODEL, system prop : ro.product.name
     */
    public static String getProductName() {
        if (sProductName == null) {
            sProductName = SystemProperties.get("ro.product.name", "");
        }
        return sProductName;
    }

    /*
     * Get TV series, system prop : ro.tv.series
     */
    private static String getTvSerise(){
        if(sTvSerise == null){
            sTvSerise = SystemProperties.get("ro.tv.series", "");
        }
        return sTvSerise;
    }

    /**
     * Once set, sTvName is never recomputed, so a later change in the Vidda4 answer or the feature
     * code has no effect.
     */
    public static String getTvName() {
        if(sTvName != null) return sTvName;

        // The Vidda4 check wins over the map, so a Vidda4 device is named "Vidaa4" even if its
        // feature code is listed.
        if(isVidda4()) {
            sTvName = "Vidaa4";
            return "Vidaa4";
        }

        String featureCode = getFeatureCode();
        // A code missing from the map gives null, which the check below replaces with "Vidaa5".
        sTvName = sFeatureCodeModuleMap.get(featureCode);
        if(TextUtils.isEmpty(sTvName)) {
            sTvName = "Vidaa5";
        }
        return sTvName;
    }


    private static String getProductLinktv(){
        if(sProductLinktv == null){
            sProductLinktv = SystemProperties.get("ro.product.linktv", "");
        }
        return sProductLinktv;
    }


    private static String getFeatureCode(){
        // Every feature code check uses this except isU9E; an unset property caches "" and fails
        // all length and equality tests.
        if(sFeatureCode == null){
            sFeatureCode = SystemProperties.get("ro.product.hitdeviceprefix", "");
        }
        return sFeatureCode;
    }

    private static String getTouchSupport(){
        if (sTouchSupport == null) {
            sTouchSupport = SystemProperties.get("ro.his.touch_support", "");
        }
        return sTouchSupport;
    }

    private static String getPointRemoteControllerSupport() {
        if (sPointRemoteControllerSupport == null) {
            // Defaults to "0", which supportPointRemoteController treats as unsupported.
            sPointRemoteControllerSupport = SystemProperties.get("ro.vt.point_remote_controller", "0");
        }
        return sPointRemoteControllerSupport;
    }

    private static String getRotationSupport() {
        if (sRotationSupport == null) {
            // Defaults to "0", which isRotateTV parses as level 0 and so as not rotating.
            sRotationSupport = SystemProperties.get("ro.his.rotation_support", "0");
        }
        return sRotationSupport;
    }

    public static String getProductHisenseModel(){
        // Besides external callers, is668MTK9632 reads this value only to log it.
        if(sProdutcHisenseModel == null){
            sProdutcHisenseModel = SystemProperties.get("ro.product.hisense.model", "");
        }
        return sProdutcHisenseModel;
    }

    private static String getProductDevice(){
        // Shared by the chip checks below; they compare exactly, case-insensitively or by
        // substring depending on the check.
        if(sProdutcDevice == null){
            sProdutcDevice = SystemProperties.get("ro.product.device", "");
        }
        return sProdutcDevice;
    }

    public static String getViddaOriginVer() {
        if (sViddaOriginVer == null) {
            sViddaOriginVer = SystemProperties.get("ro.his.vidaa.originalver", "");
        }
        return sViddaOriginVer;
    }

    private static String getMultiPanel() {
        if (sMultiPanel == null) {
            sMultiPanel = SystemProperties.get("ro.his.multi_panel", "");
        }
        return sMultiPanel;
    }
    private static String getProductBrand(){
        if(sProducBrand == null){
            sProducBrand = SystemProperties.get("ro.product.brand", "");
        }
        return sProducBrand;
    }

    private static String getLiftingPanel(){
        if(sLiftingpanel == null){
            sLiftingpanel = SystemProperties.get("ro.his.liftingpanel", "");
        }
        return sLiftingpanel;
    }

    public static boolean isMstar() {
        String chipProductDevice = getProductDevice();
        LogUtil.i(TAG, "DeviceModel:", " chip:", chipProductDevice);
        if(!TextUtils.isEmpty(chipProductDevice)) {
            // Matches "MSD" or "msd" anywhere in the device name, but not mixed case such as
            // "Msd".
            return chipProductDevice.contains("MSD") || chipProductDevice.contains("msd");
        }
        return false;
    }


    public static boolean isMSD6A838() {
        String chipProductDevice = getProductDevice();
        LogUtil.i(TAG, "DeviceModel:", " chip:", chipProductDevice);

        if(!TextUtils.isEmpty(chipProductDevice)) {
            // Whole-string comparison ignoring case, unlike the substring test in isMstar.
            return chipProductDevice.equalsIgnoreCase("MSD6A838");
        }
        return false;
    }

    private static boolean isMTK9638(){
        String productName = getProductSeries();
        LogUtil.i(TAG, "series:",productName);
        // Checked against the series first, then the device; either one matching, ignoring case,
        // is enough.
        if("MTK9638".equalsIgnoreCase(productName)) {
            return true;
        }
        String chipProductDevice = getProductDevice();
        LogUtil.i(TAG, " chip:", chipProductDevice);
        if("MTK9638".equalsIgnoreCase(chipProductDevice)) {
            return true;
        }
        return false;
    }
}
