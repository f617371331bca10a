/*
 * Static helpers for the ad library. They read device properties to tell certain TV models apart,
 * read a running total of received network bytes, and decode image bytes into a Bitmap scaled to
 * the screen. They also parse play-URL lists and pick one URL by definition key, flatten maps into
 * sorted strings, and check whether an ad record qualifies as a float live ad. Property values and
 * screen sizes are cached in static fields on first use, so later calls reuse them. Bitmap
 * decoding runs in order: a bounds-only pass, a sample-size calculation, then the real decode.
 */
package com.ju.lib.adhelper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.models.UrlInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
    private static final String TAG = "Utils";
    /**
     * Screen size cache; zero means not yet read, so a zero result from ScreenUtil is fetched
     * again on the next call.
     */
    private static int sScreenWidth = 0;
    private static int sScreenHeight = 0;
    /**
     * Cached value of ro.product.linktv; null means not yet read, while an empty string means the
     * property was read and is absent.
     */
    private static String sLinkTv ;
    /**
     * Cached ro.product.hitdeviceprefix used by isK681; null until the first call.
     */
    private static String mFeatureCode = null;



    /**
     * Returns a running total of received bytes, not a rate, so two readings must be compared to
     * get a speed. On the device matched by isK681 it parses the kernel interface stats file;
     * elsewhere it uses TrafficStats. Gives 0 when the file is absent or is a directory, or when
     * any read or parse step throws.
     */
    public static long getTotalBytes(Context context) {
        if (isK681()) {
            // On this device the received byte count is read from the per-interface stats file
            File file = new File("/proc/net/xt_qtaguid/iface_stat_all");
            if (!file.exists() || file.isDirectory()) {
                Log.i(TAG, "file not exist or is directory");
                return 0L;
            } else {
                FileInputStream inputStream = null;
                BufferedReader reader = null;
                String line = null;
                long speed = 0L;
                try {
                    inputStream = new FileInputStream(file);
                    reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Lines are joined without separators, so the whole file becomes one string
                    // that is searched by interface name.
                    StringBuffer buffer = new StringBuffer();
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    String strContent = buffer.toString();
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ethInfo = connectivityManager
                            .getActiveNetworkInfo();
                    if (strContent != null) {
                        String bytesPattern = "eth0";
                        int start = strContent.indexOf(bytesPattern);
                        // Takes the text from the first eth0 entry onward; if the active network
                        // type is 1 (Wi-Fi), the wlan0 entry is used instead.
                        String strLine = strContent.substring(start);
                        Log.i(TAG, "ethInfo.getType()==" + ethInfo.getType());
                        if (ethInfo.getType() == 1) {
                            strLine = strContent.substring(strContent
                                    .indexOf("wlan0"));
                        }
                        // The text is split on single spaces and field index 6 is parsed as the
                        // byte count. Because everything from the interface name onward is
                        // included, index 0 is the interface name itself.
                        String[] args2 = strLine.split(" ");

                        Log.i(TAG, "file not exist or is directory speed="
                                + args2[6]);
                        speed = Long.parseLong(args2[6]);

                    }
                } catch (Exception e) {
                    Log.e(TAG, "read file error when calc download speed: ");
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        LogUtil.w(TAG, "getTotalBytes: ", e);
                    }
                }
                return speed;
            }
        } else {
            return TrafficStats.getTotalRxBytes();
        }
    }

    /**
     * Formats a byte count as MB when it exceeds 1 MB, otherwise as KB, each rounded up to two
     * decimals. Example: 1572864 bytes gives 1.5MB. 1048576 bytes gives exactly 1.0, which is not
     * greater than 1, so the result is 1024.0KB.
     */
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }

    /**
     * True only when the linktv property is non-empty and starts with 1.0; the property is read
     * once and then cached.
     */
    public static boolean isSocialNova() {
        if (sLinkTv == null) {
            sLinkTv = SystemProperties.get("ro.product.linktv", "");
        }
        return !TextUtils.isEmpty(sLinkTv) && sLinkTv.startsWith("1.0");
    }

    /**
     * Matches a 24-character device prefix by its first 12 and last 9 characters. Characters 12 to
     * 14 are not compared, so any value there matches. A value of any other length returns false.
     */
    public static boolean isK681() {
        if (mFeatureCode == null) {
            mFeatureCode = SystemProperties.get("ro.product.hitdeviceprefix", "");
        }
        if (!TextUtils.isEmpty(mFeatureCode) && mFeatureCode.length() == 24) {
            String part1 = mFeatureCode.substring(0, 12);
            String part2 = mFeatureCode.substring(15, 24);
            return "861003009000".equals(part1) && "000000602".equals(part2);
        }
        return false;
    }

    /**
     * Unlike isK681, this reads the property through getProp on every call, up to three times, and
     * requires an exact match against one of three full values.
     */
    public static boolean isSpecialTV() {
        boolean is = false;
        if ("86100300900000100000060a".equals(getProp("ro.product.hitdeviceprefix")) ||
                "86100300900000200000060b".equals(getProp("ro.product.hitdeviceprefix")) ||
                "86100300900000100000060f".equals(getProp("ro.product.hitdeviceprefix"))) {
            is = true;
        }
        Log.d(TAG, "CEXX-isSpecialTV-isSpecialTV : " + is);
        return is;
    }
   /**
    * Reads a system property by reflection through the one-argument get; any exception yields an
    * empty string instead of null.
    */
   private static final String getProp(String property) {
        String prop = null;
        try {
            Method get = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class);
            prop = (String) get.invoke(null, property);
        } catch (Exception e) {
            prop = "";
            e.printStackTrace();
        }
        return prop;
    }
    /**
     * Decodes image bytes into a Bitmap sampled down so its pixel count roughly fits one screen.
     * Returns null for a null context or null data, or when decoding fails.
     */
    public static Bitmap createBitmapFromStream(Context context, byte[] data) {
        if (context == null || data == null) {
            return null;
        }
        Bitmap bitmap = null;
        SoftReference softReference = null;
        ByteArrayInputStream inputStream = null;
        ByteArrayInputStream inputStreamBoundsOut = null;
        try {
            BitmapFactory.Options optionsBounds = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight, so the sample size can be chosen
            // before any pixels are allocated.
            optionsBounds.inJustDecodeBounds = true;
            inputStreamBoundsOut = new ByteArrayInputStream(data);
            BitmapFactory.decodeStream(inputStreamBoundsOut, null, optionsBounds);
            // Passing -1 disables the minimum-side limit, so only the screen's pixel count bounds
            // the sample size.
            int scale = Utils.computeSampleSize(optionsBounds, -1, Utils.getScreenWidth(context) * Utils.getScreenHeight(context));
            LogUtil.d(Utils.TAG, "sampleSize = ", scale);
            optionsBounds.inSampleSize = scale;
            optionsBounds.inJustDecodeBounds = false;
            // A fresh stream is used because the bounds pass has already read from the first one.
            inputStream = new ByteArrayInputStream(data);
            softReference = new SoftReference(BitmapFactory.decodeStream(inputStream, null, optionsBounds));
            bitmap = (Bitmap) softReference.get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only one of the two streams is closed; closing a ByteArrayInputStream has no effect,
            // so neither holds a resource that must be released.
            ByteArrayInputStream toClose = inputStream != null ? inputStream : inputStreamBoundsOut;
            if (toClose != null) {
                try {
                    toClose.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Rounds the initial estimate up to a power of two when it is 8 or less, otherwise up to a
     * multiple of 8. Examples: 3 becomes 4, 5 becomes 8, 9 becomes 16 and 17 becomes 24.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            int roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            return roundedSize;
        } else {
            return ((initialSize + 7) / 8) * 8;
        }
    }

    /**
     * Estimates a sample factor from two bounds, and -1 disables either limit. lowerBound is the
     * smallest factor that brings width times height under maxNumOfPixels. upperBound is the
     * largest factor that keeps both sides at least minSideLength. Example: a 3840x2160 image
     * against a 1920x1080 screen gives sqrt(4) = 2, and with minSideLength -1 the result is 2.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int lowerBound;
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        LogUtil.d(TAG, "origin, w= ", Double.valueOf(w), " h=", Double.valueOf(h), ", minSideLength = ", Integer.valueOf(minSideLength), " maxNumOfPixels = ", Integer.valueOf(maxNumOfPixels));
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            lowerBound = (int) Math.ceil(Math.sqrt((w * h) / ((double) maxNumOfPixels)));
        }
        int upperBound;
        if (minSideLength == -1) {
            // With no side limit, 128 is used only as a ceiling for the comparison below.
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(w / ((double) minSideLength)), Math.floor(h / ((double) minSideLength)));
        }
        // When the two limits conflict, the pixel limit wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        if (minSideLength == -1) {
            return lowerBound;
        }
        return upperBound;
    }

    /**
     * Cached after the first positive result.
     */
    private static int getScreenWidth(Context context) {
        if (sScreenWidth > 0) {
            return sScreenWidth;
        }
        sScreenWidth = ScreenUtil.getScreenWidth(context);
        return sScreenWidth;
    }

    private static int getScreenHeight(Context context) {
        if (sScreenHeight > 0) {
            return sScreenHeight;
        }
        sScreenHeight = ScreenUtil.getScreenHeight(context);
        return sScreenHeight;
    }

    /**
     * Reads the stream to its end in 1 KB chunks and returns all bytes. Any exception, including a
     * read failure, is printed and returns null rather than being thrown, so callers must check
     * for null. The input stream is not closed here and stays with the caller.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int n = input.read(buffer, 0, 1024);
                if (n != -1) {
                    output.write(buffer, 0, n);
                } else {
                    output.flush();
                    output.close();
                    return output.toByteArray();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Boot animation counts as finished when either property says so. A missing
     * sys.bootanimation.exit defaults to 1, so a device without that property reports true.
     */
    public static boolean isBootAnimCompleted() {
        String sysBootAnim = SystemProperties.get("sys.bootanimation.exit", "1");
        String svcBootAnim = SystemProperties.get("init.svc.bootanim", "running");
        if ("1".equals(sysBootAnim) || "stopped".equals(svcBootAnim)) {
            return true;
        }
        return false;
    }

    /**
     * Parses an all-digit string to a long and returns -1 otherwise. Null, an empty string, and
     * digits too large for a long all throw inside the try and give -1. A minus sign is not a
     * digit, so negative numbers also give -1.
     */
    public static long string2long(String str) {
        try {
            if (TextUtils.isDigitsOnly(str)) {
                return Long.valueOf(str).longValue();
            }
        } catch (Throwable t) {
            LogUtil.e(TAG, "string2long error:", t.getMessage());
        }
        return -1;
    }

    /**
     * Parses a JSON array of URL entries into a map from definition to URL. Entries that lack a
     * definition or URL, or whose definition Tools rejects, are logged and skipped. Returns null
     * for empty input or malformed JSON, and an empty map when no entry qualifies.
     */
    public static HashMap<String, String> getAdM3u8Url(String urlList) {
        if (TextUtils.isEmpty(urlList)) {
            return null;
        }
        HashMap<String, String> urls = new HashMap();
        try {
            JSONArray array = new JSONArray(urlList);
            // The array is walked from the end, so when two entries share a definition, the one
            // nearer the start is put last and wins.
            for (int i = array.length() - 1; i >= 0; i--) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    UrlInfo info = new UrlInfo();
                    info.definition = object.optString("definition");
                    info.length = object.optInt("length");
                    info.resolution = object.optString("resolution");
                    info.kbps = object.optString("kbps");
                    info.url = object.optString("url");
                    if (TextUtils.isEmpty(info.definition) || TextUtils.isEmpty(info.url) || !Tools.isValidDefinition(info.definition)) {
                        LogUtil.e(TAG, "invalid url info: ", info);
                    } else {
                        urls.put(info.definition, info.url);
                    }
                }
            }
            return urls;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), "getAdM3u8Url");
            return null;
        }
    }
    /**
     * Picks one URL by trying definition keys 41, 31, 21 and 11 in that order. Returns an empty
     * string when parsing fails, when the map is empty, or when none of these keys is present.
     */
    public static String getM3u8PayUrl(String playUrlList) {
        HashMap<String, String> allUrl = getAdM3u8Url(playUrlList);
        if (allUrl == null || allUrl.isEmpty()) {
            return "";
        }

        if (allUrl.containsKey("41")) {
            return allUrl.get("41");
        }

        if (allUrl.containsKey("31")) {
            return allUrl.get("31");
        }

        if (allUrl.containsKey("21")) {
            return allUrl.get("21");
        }

        if (allUrl.containsKey("11")) {
            return allUrl.get("11");
        }

        LogUtil.w(TAG, "setVideoInfo() invalid patch data");
        return "";
    }
    /**
     * Joins entries as key=value pairs separated by commas and sorted by key ignoring case, so
     * {b=2, A=1} gives A=1,b=2. An empty or null-checked map gives an empty string. Keys that
     * differ only in case compare as equal, so the TreeMap keeps one entry for them.
     */
    public static String mapToStr(Map<String, String> map) {
        if (NullUtils.isMapEmpty(map)) {
            return "";
        }
        Map<String, String> sortMap = new TreeMap<>(new Comparator<String>() {
            @Override public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
        sortMap.putAll(map);
        StringBuilder result = new StringBuilder();
        Set<String> set = sortMap.keySet();
        for (String key : set) {
            result.append(key).append("=").append(sortMap.get(key)).append(",");
        }
        // Removes the comma appended after the last pair.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }
    /**
     * Accepts an ad as a float live ad only when every check passes, in this order. The adCode
     * must start with ad_float_, interact must be non-empty, and adType must be 14, 17 or 4. The
     * dspType must be 4, or empty with adType 17. Finally, interact must parse as JSON holding a
     * non-empty url. The first failing check logs and returns false.
     */
    public static boolean isFloatAdLive(AdContentInfo adContentInfo) {
        if (adContentInfo == null) {
            LogUtil.e(TAG, "isFloatAdLive() adContentInfo is null");
            return false;
        }
        if (TextUtils.isEmpty(adContentInfo.getAdCode()) || !adContentInfo.getAdCode().startsWith("ad_float_")) {
            LogUtil.e(TAG, "isFloatAdLive() adCode is empty or not float ad");
            return false;
        }
        if (TextUtils.isEmpty(adContentInfo.getInteract())) {
            LogUtil.e(TAG, "isFloatAdLive() interact is empty");
            return false;
        }
        if (adContentInfo.getAdType() != 14 && adContentInfo.getAdType() != 17 && adContentInfo.getAdType() != 4) {
            LogUtil.e(TAG, "isFloatAdLive() adType is not video");
            return false;
        }
        // An empty dspType is accepted only when adType is 17.
        if (!TextUtils.isEmpty(adContentInfo.getDspType())) {
            if (!TextUtils.equals(adContentInfo.getDspType(), "4")) {
                LogUtil.e(TAG, "isFloatAdLive() dspType is not float ad live");
                return false;
            }
        } else if (adContentInfo.getAdType() != 17) {
            LogUtil.e(TAG, "isFloatAdLive() dspType is empty");
            return false;
        }
        String mDexLiveType = null;
        try {
            // A parse failure leaves the value null, which then fails the emptiness check below.
            mDexLiveType = new JSONObject(adContentInfo.getInteract()).optString("url", (String) null);
        } catch (Exception e) {
            LogUtil.e(TAG, "Failed to parse JSON", e);
        }
        if (!TextUtils.isEmpty(mDexLiveType)) {
            return true;
        }
        LogUtil.i(TAG, "url is empty or does not exist!");
        return false;
    }

    /**
     * ftps 配置信息
     */
    public static String getAdFtpsConfig() {
        // Read through getProp, so the result is an empty string when the property is unset or
        // cannot be read.
        String model = getProp("log.tag.ad.debug.ftps");
        LogUtil.i(TAG, "getAdFtpsConfig() model = ", model);
        return model;
    }

}
