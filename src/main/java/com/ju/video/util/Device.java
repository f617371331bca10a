/*
 * Answers questions about the TV's chip platform and model by reading Android system properties,
 * caching some of them in static fields. Most is* checks read ro.product.device, either directly
 * or through the cached getDevice, and look for vendor and chip substrings. The others compare a
 * 24-character feature code, either by its fixed head and tail or by exact value. init must run
 * before getDeviceMessage or getDeviceVersion can return anything: it registers a TV-service
 * listener that fills both fields once the service reports it is available. The build-date helpers
 * turn the later of two build timestamps into a short letter-plus-MMdd tag that ends the version
 * string.
 */
package com.ju.video.util;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.ju.device.ability.Configurations;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.DeviceInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Device {

    private final static String TAG = "Device2";
    /**
     * isTvInSplitState treats any non-empty value of this property as split-screen mode; the
     * content of the value is never inspected.
     */
    private final static String MULTI_WINDOW_PROP = "sys.vt.multi_window";

    /**
     * Lazily cached property values, where null means not read yet. An empty string read from an
     * absent property is non-null, so it is cached and never re-read.
     */
    private static String sFeatureCode;
    private static String sModelName;
    /**
     * Null until the service-available callback registered by init runs; the getters return the
     * fields as they are and do no reading of their own.
     */
    private static String sDeviceMessage;
    private static String sDeviceVersion;
    private static String sDeviceId;
    private static String sProductName;
    /**
     * Set only through setOtaVersion; nothing in this class reads a property for it.
     */
    private static String sOtaVersion;
    private static String sSupportSpeed;
    private static String sLinkTv;

    /**
     * Substrings looked for in ro.product.device. Checks match letter-bearing values against the
     * lowercased device string; digit-only values give the same result either way.
     */
    private static final String PLATFORM_551 = "551";
    private static final String PLATFORM_MSD648 = "msd6a648";
    private static final String PLATFORM_HI3751 = "hi3751";
    private static final String PLATFORM_MTK9603 = "mt9603";
    private static final String PLATFORM_668_9632 = "mtk9632";
    private static final String PLATFORM_828 = "828";
    private static final String PLATFORM_938 = "938";
    private static final String PLATFORM_T963D4 = "t963d4";
    private static final String PLATFORM_MT9638 = "9638";
    private static final String PLATFORM_T950S = "t950s";


    private static final String PLATFORM_668 = "msd6a668";
    private static final String PLATFORM_RT2851 = "2851";
    private static final String PLATFORM_72671 = "72671";
    private static final String PLATFORM_72673 = "72673";
    private static final String PLATFORM_72691 = "72691";
    private static final String PLATFORM_72685 = "72685";
    private static final String PLATFORM_811 = "811";
    private static final String PLATFORM_810 = "810";
    private static final String PLATFORM_620 = "620";

    /**
     * Candidate values for the last nine characters of a 24-character feature code, accepted only
     * when its first six characters equal TAG_PREFIX.
     */
    private final static String TAG_9652 = "000000712";
    private final static String TAG_9669 = "000000718";
    private final static String TAG_9639 = "000000721";

    private final static String TAG_PREFIX = "861003";

    /**
     * Vendor prefixes, each paired with a platform number in the device checks; they are always
     * compared against the lowercased device string.
     */
    private static final String DEVICE_MSD="msd";
    private static final String DEVICE_NOVA="nova";
    private static final String DEVICE_RTD="rtd";
    private static final String DEVICE_HI="hi";
    /**
     * Cache behind getDevice. Unlike the other caches it is tested with isEmpty, so an empty value
     * is read again on the next call.
     */
    private static String device ;

    /**
     * Call once with a usable Context; until then the message and version getters return null.
     */
    public static final void init(Context context) {
        initSomeDeviceInfo(context);
    }

    public static final String getFeatureCode() {
        if (sFeatureCode != null) {
            return sFeatureCode;
        }
        // The "" default means an absent property caches an empty code, which every feature-code
        // check below rejects through its isEmpty test.
        sFeatureCode = SystemProperties.get("ro.product.hitdeviceprefix", "");
        return sFeatureCode;
    }

    public static final String getModelName() {
        if (sModelName != null) {
            return sModelName;
        }
        // Cached on the first read like sFeatureCode, so a property that changes later is not
        // seen.
        sModelName = SystemProperties.get("ro.product.hisense.model", "");
        return sModelName;
    }

    public static final String getDeviceMessage() {
        return sDeviceMessage;
    }

    public static final String getDeviceVersion() {
        return sDeviceVersion;
    }

    public static final String getDeviceId(Context context) {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        // A null context returns the placeholder "N" without caching it, so a later call that has
        // a context still fetches and caches the real id.
        if (context == null) {
            return "N";
        }
        sDeviceId = DeviceInfoUtils.getDeviceId(context);
        return sDeviceId;
    }

    public static final boolean isK681() {
        if (sProductName != null) {
            return sProductName.contains("K681");
        }
        // Only the series property read is cached; the substring test runs on every call.
        sProductName = SystemProperties.get("ro.product.series", "");
        return sProductName.contains("K681");
    }

    public static final boolean isMSD648() {
        String device = SystemProperties.get("ro.product.device", "");
        // Reads the property afresh on each call; there is no caching here.
        return device.toLowerCase().contains(PLATFORM_MSD648);
    }

    public static final boolean isMT9603() {
        String device = SystemProperties.get("ro.product.device", "");
        return device.toLowerCase().contains(PLATFORM_MTK9603);
    }

    public static final boolean isMSD668() {
        String device = SystemProperties.get("ro.product.device", "");
        device = device.toLowerCase();
        // Either of two substrings counts as this platform.
        return device.contains(PLATFORM_668)
                || device.contains(PLATFORM_668_9632);
    }

    public static final boolean isHISI620() {
        String device = SystemProperties.get("ro.product.device", "");
        device = device.toLowerCase();
        // Matches "hi3751" anywhere in the lowercased device, with no separate vendor check.
        return device.contains(PLATFORM_HI3751);
    }

    public static boolean isDoubleScreenNova() {
        if (sLinkTv == null) {
            sLinkTv = SystemProperties.get("ro.product.linktv", "");
        }

        // True only when ro.product.linktv starts with "1.2"; an absent property gives "" and
        // short-circuits to false.
        return !TextUtils.isEmpty(sLinkTv) && sLinkTv.startsWith("1.2");
    }

    public static boolean is100L9() {
        // Uses Configurations.getFeatureCode, not the cached property behind getFeatureCode, and
        // requires an exact match with one fixed code.
        return TextUtils.equals("86100300000100700000060f", Configurations.getFeatureCode());
    }

    public static boolean isToshibaDoubleNova() {
        String doubleNova = SystemProperties.get("ro.his.multi_panel", "");
        String toshiba = SystemProperties.get("ro.product.brand", "");

        LogUtil.i(TAG, "isToshibaDoubleNova doubleTv = ", doubleNova, "-----brandTv = ", toshiba);

        // Both properties must match exactly and case-sensitively: multi_panel must be "6" and the
        // brand must be the fixed literal.
        return !TextUtils.isEmpty(doubleNova) && "6".equals(doubleNova)
                && !TextUtils.isEmpty(toshiba) && "Toshiba".equals(toshiba);
    }

    public static boolean isU9G_Pro() {
        String u9G_Pro = SystemProperties.get("ro.his.liftingpanel", "");
        LogUtil.i(TAG, "isU9G_Pro  === ", u9G_Pro);
        // Only the exact value "1" counts; any other value, or an absent property, gives false.
        return !TextUtils.isEmpty(u9G_Pro) && "1".equals(u9G_Pro);
    }
    /**
     * MSD838 平台。
     */
    public static final boolean isMSD838() {
        String featureCode = getFeatureCode();
        // Only codes of exactly 24 characters are examined. Characters 0 to 10 and 15 to 23 must
        // match, while characters 11 to 14 may be anything, so two codes that differ only in those
        // four positions give the same answer.
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String prefix = featureCode.substring(0, 11);
            String suffix = featureCode.substring(15, 24);
            if ("86100300900".equals(prefix) && "00000060f".equals(suffix))
                return true;
        }
        return false;
    }
    public static final boolean isMSD828() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " device is" ,device);
        if (TextUtils.isEmpty(device))
            return false;

        // The vendor prefix is tested on the lowercased string and the number on the raw one; for
        // digits that gives the same result.
        return device.toLowerCase().contains(DEVICE_MSD) && device.contains(PLATFORM_828);
    }

    public static final boolean isMSD938() {
        // Uses the cached getDevice value rather than a fresh property read, unlike isMSD828.
        String device = getDevice();
        LogUtil.i(TAG, " device is", device);

        if (TextUtils.isEmpty(device))
            return false;

        return device.toLowerCase().contains(DEVICE_MSD) && device.contains(PLATFORM_938);
    }

    public static final boolean isHisiPlatform() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " device is", device);
        if (TextUtils.isEmpty(device))
            return false;
        // Because && binds tighter than ||, this reads as four "hi"-plus-number pairs or "hi3751"
        // alone. For example, a device containing "hi" and "810" matches the third pair.
        return device.toLowerCase().contains(DEVICE_HI) && device.contains(PLATFORM_551)
                || device.toLowerCase().contains(DEVICE_HI) && device.contains(PLATFORM_811)
                || device.toLowerCase().contains(DEVICE_HI) && device.contains(PLATFORM_810)
                || device.toLowerCase().contains(DEVICE_HI) && device.contains(PLATFORM_620)
                || device.toLowerCase().contains(PLATFORM_HI3751);
    }

    public static final boolean isHIS551() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " device is", device);
        if (TextUtils.isEmpty(device))
            return false;
        return device.toLowerCase().contains(DEVICE_HI) && device.contains(PLATFORM_551);

    }

    public static final boolean isMSD848() {
        String featureCode = getFeatureCode();
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String prefix = featureCode.substring(0, 11);
            String suffix = featureCode.substring(15, 24);
            // Same layout as isMSD838, with a different head and tail.
            if ("86100300000".equals(prefix) && "000000613".equals(suffix))
                return true;
        }
        return false;
    }

    public static boolean isYoukuMediaServerDiedDevice() {
        // Requires an exact match with one of three fixed codes; Configurations.getFeatureCode may
        // be called up to three times per check.
        return TextUtils.equals("86100300900000100000060a", Configurations.getFeatureCode())
                || TextUtils.equals("861003009000001000000084", Configurations.getFeatureCode())
                || TextUtils.equals("86100300900000800000060a", Configurations.getFeatureCode());
    }

    public static boolean isK220() {
        // Exact match against three fixed codes that differ only in two digits near the middle.
        return TextUtils.equals("861003009000022000000606", Configurations.getFeatureCode())
                || TextUtils.equals("861003009000021000000606", Configurations.getFeatureCode())
                || TextUtils.equals("861003009000025000000606", Configurations.getFeatureCode());
    }

    /**
     * MTK9652 平台。
     */
    public final static boolean isMTK9652() {
        String featureCode = getFeatureCode();
        // The header is characters 0 to 5 and the tail is characters 15 to 23, so characters 6 to
        // 14 are ignored. Any 24-character code that starts with TAG_PREFIX and ends with TAG_9652
        // matches, whatever lies between.
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String header = featureCode.substring(0, 6);
            String tail = featureCode.substring(15, 24);
            if (TAG_PREFIX.equals(header) && TAG_9652.equals(tail))
                return true;
        }
        return false;
    }

    /**
     * 9652 ,9669,9639
     * @return
     */
    public final static boolean isMTK9652Or9639Or9669() {
        String featureCode = getFeatureCode();
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String header = featureCode.substring(0, 6);
            String tail = featureCode.substring(15, 24);
            // Same layout as isMTK9652, but any of the three tails is accepted.
            if (TAG_PREFIX.equals(header) && (TAG_9652.equals(tail)
                    || TAG_9669.equals(tail) || TAG_9639.equals(tail)))
                return true;
        }
        return false;
    }

    /**
     * Failures to get or register with the TV system manager are logged and leave sDeviceMessage
     * and sDeviceVersion null. A NoClassDefFoundError, raised when the TV classes cannot be
     * loaded, is logged separately from any other Throwable.
     */
    private static final void initSomeDeviceInfo(Context context) {
        SystemManager systemManager;
        try {
            systemManager = TvManager.getInstance().getSystemManager(
                    context.getApplicationContext());
            // Both device fields are assigned only inside this listener's onServiceAvailable, not
            // during init itself.
            systemManager.addManagerStateListener(new IManagerStateListener() {

                @Override
                public void onServiceUnavailable() {
                    LogUtil.e(TAG, "SystemManager - onServiceUnavailable");
                }

                @Override
                public void onServiceAvailable() {
                    String productName = systemManager.getProductName();
                    String plmNumber = systemManager.getPLMNumber();
                    String swVersion = systemManager.getSoftwareVersion();

                    String buildDateStr = getBuildDateShowStr();
                    LogUtil.i(TAG, "SystemManager - onServiceAvailable - productName:", productName,
                            " - plmNumber:", plmNumber + " - swVersion:" + swVersion);

                    // Built from the product name, then swVersion from index 1 up to its first
                    // dot, then the last three characters of plmNumber. For example, "P",
                    // "V0123.45" and "AB9876" give "P0123876".
                    sDeviceMessage = productName + swVersion.substring(1, swVersion.indexOf("."))
                            + plmNumber.substring(plmNumber.length() - 3);
                    // The full software version, a dot and the build tag; for example, "V0123.45"
                    // and "L0315" give "V0123.45.L0315".
                    sDeviceVersion = new StringBuilder(swVersion).append(".").append(buildDateStr)
                            .toString();
                    LogUtil.i(TAG, "SystemManager sDeviceVersion:", sDeviceVersion, " swVersion:",
                            swVersion, " buildDateStr:", buildDateStr);
                }
            });
        } catch (NoClassDefFoundError e) {
            LogUtil.e(TAG, "NoClassDefFoundError", e);
        } catch (Throwable e) {
            LogUtil.e(TAG, "Throwable", e);
        }

    }

    /**
     * Encodes the build year as one letter and appends month and day. Years up to 2010 give 'A',
     * and later years count from 2010 modulo 26, so 2021 gives 'L' (11 past 'A') and a 15 March
     * build gives "L0315"; 2036 wraps back to 'A'.
     */
    public static String getBuildDateShowStr() {
        Date date = getBuildDate();
        if (date == null)
            return "";

        // Calendar.getInstance and SimpleDateFormat use the default time zone, so the letter and
        // MMdd reflect local time, not UTC.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);

        char c = 'A';
        if (year > 2010) {
            c = (char) (((year - 2010) % 26) + 'A');
        }

        return c + new SimpleDateFormat("MMdd").format(date);
    }

    private static Date getBuildDate() {
        long sysBuildUTC = getLong("ro.build.date.utc");
        long dataBuildUTC = getLong("ro.data.build.date.utc");
        // Both properties hold seconds since the epoch, and the later one wins. A property that
        // fails to parse contributes -1 and so loses the comparison to one that parses.
        long buildTime = sysBuildUTC > dataBuildUTC ? sysBuildUTC : dataBuildUTC;

        // Seconds are multiplied by 1000 because Date takes milliseconds.
        Date date = new Date(buildTime * 1000);
        LogUtil.i(TAG, "sysBuildUTC:", sysBuildUTC, " - dataBuildUTC:", dataBuildUTC,
                " - buildTime:", buildTime, " - date:", date);

        return date;
    }

    private static long getLong(String key) {
        long result = -1;
        try {
            result = Long.parseLong(SystemProperties.get(key));
        } catch (NumberFormatException e) {
            // missing or malformed property: keep -1
        }
        return result;
    }

    public static String getOtaVersion() {
        // Null until setOtaVersion is called.
        return sOtaVersion;
    }

    public static void setOtaVersion(String ver) {
        sOtaVersion = ver;
    }

    public static final boolean getSupportSpeed() {
        // Because an absent property yields the default "0", which is non-empty, the value is read
        // only once; only "1" reports support.
        if (TextUtils.isEmpty(sSupportSpeed))
            sSupportSpeed = SystemProperties.get("sys.his.mm.mc_speed_support","0");
        return "1".equals(sSupportSpeed);
    }


    public static boolean isTvInSplitState() {
        String multiWindow = "";
        try {
            multiWindow = SystemProperties.get(MULTI_WINDOW_PROP, "");
        } catch (Throwable e) {
            LogUtil.e(TAG, "isTvInSplitState fail exception is ", e.getMessage());

        }
        LogUtil.i(TAG, "isTvInSplitState multiWindowMode:", multiWindow);
        // A failed read keeps the empty default, so the method returns false rather than throwing.
        return !TextUtils.isEmpty(multiWindow);
    }

    public static final boolean isNova72685() {
        String device = getDevice();
        LogUtil.i(TAG, " device is", device);
         
        if (TextUtils.isEmpty(device))
            return false;
        
        // Requires "nova" in the lowercased device and the platform number in the raw string.
        return device.toLowerCase().contains(DEVICE_NOVA) && device.contains(PLATFORM_72685);
    }  

    public static final boolean isNova72691() {
        String device = getDevice();
        LogUtil.i(TAG, " device is", device);
        
        if (TextUtils.isEmpty(device))
            return false;
        
        return device.toLowerCase().contains(DEVICE_NOVA) && device.contains(PLATFORM_72691);
    }
    
    public static String getDevice(){
    	// An empty value is re-read, so a device with no ro.product.device property queries it on
    	// every call.
    	if(TextUtils.isEmpty(device)){
        	device = SystemProperties.get("ro.product.device", "");
    	}
    	return device;
    }
    
    public static final boolean isNova72671() {
        String device = getDevice();
        LogUtil.i(TAG, " device is", device);       
        
        if (TextUtils.isEmpty(device))
            return false;
        
        return device.toLowerCase().contains(DEVICE_NOVA) && device.contains(PLATFORM_72671);
    } 
    
    public static final boolean isNova72673() {
        String device = getDevice();
        LogUtil.i(TAG, " device is", device);
   
        if (TextUtils.isEmpty(device))
            return false;

        return device.toLowerCase().contains(DEVICE_NOVA) && device.contains(PLATFORM_72673);
    } 
    
    public static final boolean isHisi810or811() {
        String featureCode = getFeatureCode();
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
            String header = featureCode.substring(0, 6);
            String tail = featureCode.substring(15, 24);
            // Either of two fixed tails is accepted after the TAG_PREFIX header; characters 6 to
            // 14 are ignored, as in isMTK9652.
            if (TAG_PREFIX.equals(header) && ("000000615".equals(tail)||"000000089".equals(tail)))
                return true;
        }
        return false;
    }
    
    public static final boolean isT963D4() {
        String device = getDevice();
        LogUtil.i(TAG, " device is", device);
   
        if (TextUtils.isEmpty(device))
            return false;

		// A plain lowercase substring test, with no vendor prefix required.
		if(device.toLowerCase().contains(PLATFORM_T963D4)){
			return true;
		}
		return false;
    }


    public static final boolean isHIS811() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " device is", device);
        if (TextUtils.isEmpty(device))
            return false;
        return device.toLowerCase().contains(DEVICE_HI) && device.contains(PLATFORM_811);

    }

    public static final boolean isRtd2851() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " device is", device);
        if (TextUtils.isEmpty(device))
            return false;
        return device.toLowerCase().contains(DEVICE_RTD) && device.contains(PLATFORM_RT2851);

    }

    public static final boolean isT9638() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " device is", device);
        if (TextUtils.isEmpty(device))
            return false;
        // Requires "mtk" in the lowercased device and "9638" in the raw string.
        return device.toLowerCase().contains("mtk") && device.contains(PLATFORM_MT9638);
    }

    public static final boolean isT963() {
        String device = SystemProperties.get("ro.product.device", "");
        String series = SystemProperties.get("ro.product.series", "");
        LogUtil.i(TAG, " device is", device," series = ",series);
        // Returns false here only when both properties are empty; otherwise an exact lowercase
        // match on either the device or the series suffices.
        if (TextUtils.isEmpty(device)&&TextUtils.isEmpty(series))
            return false;
        return TextUtils.equals(device.toLowerCase(),"amlogict963")||TextUtils.equals(series.toLowerCase(),"t963");
    }

     public static final boolean isMT9653() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " device is", device);
        if (TextUtils.isEmpty(device))
            return false;
         // An exact match rather than a substring test, so a device string with extra characters
         // around "mt9653" gives false.
         if(TextUtils.equals(device.toLowerCase(),"mt9653")){
             return true;
         }
        return false;
    }

    public static final boolean isMT9655() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " device is", device);
        if (TextUtils.isEmpty(device))
            return false;
        // An exact match, like isMT9653.
        if(TextUtils.equals(device.toLowerCase(),"mt9655")){
            return true;
        }
        return false;
    }


    public static boolean isHi3751v351() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " device is", device);
        if (TextUtils.isEmpty(device))
            return false;
        // Requires "hi" in the lowercased device and "3751v351" in the raw string.
        return device.toLowerCase().contains(DEVICE_HI) && device.contains("3751v351");
    }

    public static boolean isMSD348(){
    String device = SystemProperties.get("ro.product.device", "");
    LogUtil.i(TAG, " device is", device);
    if (TextUtils.isEmpty(device))
        return false;
    // The vendor prefix is tested after lowercasing, but "6A348" is matched case-sensitively
    // against the raw device string.
    return device.toLowerCase().contains("msd") && device.contains("6A348");

     }
    public static final boolean isT950S() {
        String device = getDevice();
        LogUtil.i(TAG, " device is", device);

        if (TextUtils.isEmpty(device))
            return false;

        // A plain lowercase substring test, using the cached getDevice value.
        if(device.toLowerCase().contains(PLATFORM_T950S)){
            return true;
        }
        return false;
    }
}
