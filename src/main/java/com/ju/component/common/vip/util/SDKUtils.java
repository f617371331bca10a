/*
 * Mostly stateless helpers: a locale-to-code mapping, hex encoding of bytes, MD5 digests, a
 * serial-number-to-subscriber-type lookup, an RC4-style cipher, string checks for codes and IPv4
 * addresses, random ids and app-installed checks. byte2string builds on byte2HEX, and rc4_crypt
 * runs rc4_init first to fill its 256-entry state box. sRouterMacAddress is a static cache that
 * getRouterMacAddress fills and reuses on later calls.
 */
package com.ju.component.common.vip.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.lib.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class SDKUtils {
    /**
     * this pattern is used to verify ip address of ipv4 and ipv6
     */
    public static final Pattern VERIFY_AS_IP_ADDRESS = Pattern.compile(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * Size of the RC4 state box. Every index into the box is reduced modulo this value, so it
     * stays within 0..255.
     */
    private static final int    S_BOX_LEN               =   256;

    private final static String DEVICETYPE_MBPHONE      =   "00b";        // Phone
    private final static String DEVICETYPE_PHONE        =   "007";        // Phone
    private final static String DEVICETYPE_PAD          =   "006";        // PAD
    private final static String DEVICETYPE_TV           =   "003";        // TV
    private final static String DEVICETYPE_FRIDGE       =   "008";
    private final static String DEVICETYPE_TVBOX        =   "010";
    private final static String DEVICETYPE_ISP          =   "f00";
    private final static String TYPE_PHONE              =   "7";
    private final static String TYPE_MBPHONE            =   "7";
    private final static String TYPE_PAD                =   "6";
    private final static String TYPE_TV                 =   "9";
    private final static String TYPE_FRIDGE             =   "8";
    private final static String TYPE_TVBOX              =   "10";
    private final static String TYPE_ISP                =   "11";
    private final static String DEFAULT_TYPE            =   "99";
    private final static String DEFAULT_MAC             =   "0";
    private static String sRouterMacAddress = "";
    private static long curMaxId = 0;//当前ID

    /**
     * 根据系统语言返回语言编码，默认简体中文 "0"
     *
     * @return String
     */
    public static String getLocaleLanguage() {
        String localeLanguage = "0";

        Locale locale = Locale.getDefault();
        // Builds a string like "zh_CN" to compare with Locale.SIMPLIFIED_CHINESE ("zh_CN") and
        // TRADITIONAL_CHINESE ("zh_TW"). Other Chinese regions such as "zh_HK" match neither, and
        // since language "zh" matches none of the later checks, they keep "0".
        String country = locale.getLanguage() + "_" + locale.getCountry();
        String language = locale.getLanguage();
        if (country.equals(Locale.SIMPLIFIED_CHINESE.toString())) {
            // 简体中文保持默认值
        } else if (country.equals(Locale.TRADITIONAL_CHINESE.toString())) {
            localeLanguage = "8";
        } else if (language.equalsIgnoreCase(Locale.ENGLISH.toString())) {
            // English, French and Spanish are checked on the language part alone, so en_US and
            // en_GB both give "1".
            localeLanguage = "1";
        } else if (language.equalsIgnoreCase(Locale.FRENCH.toString())) {
            localeLanguage = "2";
        } else if (language.equalsIgnoreCase("es")) {
            localeLanguage = "6";
        }
        return localeLanguage;
    }

    /**
     * Splits the byte into its high and low nibbles and maps each to an uppercase hex digit.
     * Masking with 0xff first removes sign extension, so (byte)-1 gives "FF" and 10 gives "0A".
     */
    public static String byte2HEX(byte b) {
        String s = null;
        char[] ob = new char[2];
        char[] DigitTens = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'};
        int temp = b;
        temp &= 0xff;
        temp = temp >>> 4;
        temp &= 0x0f;
        ob[0] = DigitTens[temp];
        temp = b;
        temp &= 0x0f;
        ob[1] = DigitTens[temp];
        s = new String(ob);
        return s;
    }

    /**
     * Appends two hex characters per byte, so a 16-byte MD5 digest yields a 32-character uppercase
     * string. A null array throws.
     */
    public static String byte2string(byte[] p) {
        String s = "";
        for (int i = 0; i < p.length; i++) {
            s += byte2HEX(p[i]);
        }

        return s;
    }

    /**
     * Also treats the literal text "null" as empty, which covers values made by concatenating a
     * null reference into a string.
     */
    public static boolean isEmpty(String s) {
        return (null == s) || (s.equals("")) || s.equals("null");
    }

    /**
     * Writes msg at info level under the fixed tag HttpHandler.
     */
    public static void LogD(String msg) {
        Log.i("HttpHandler", msg);
    }

    /**
     * Reads the three characters at positions 3 to 5 of the serial number and maps them, ignoring
     * case, through the DEVICETYPE_ constants to a TYPE_ code, so "abc006xyz" gives "6". A null
     * serial, one of six characters or fewer, or an unknown segment returns "99". Both phone
     * segments give "7".
     */
    public static String getSubscriberType(String sn) {
        String subscriberType = DEFAULT_TYPE;
        if (sn != null && sn.length() > 6) {
            String deviceType = sn.substring(3, 6);

            if (DEVICETYPE_PAD.equalsIgnoreCase(deviceType)) {
                subscriberType = TYPE_PAD;
            } else if (DEVICETYPE_PHONE.equalsIgnoreCase(deviceType)
                    || DEVICETYPE_MBPHONE.equalsIgnoreCase(deviceType)) {
                subscriberType = TYPE_PHONE;
            } else if (DEVICETYPE_FRIDGE.equalsIgnoreCase(deviceType)) {
                subscriberType = TYPE_FRIDGE;
            } else if (DEVICETYPE_TV.equalsIgnoreCase(deviceType)) {
                subscriberType = TYPE_TV;
            } else if (DEVICETYPE_TVBOX.equalsIgnoreCase(deviceType)) {
                subscriberType = TYPE_TVBOX;
            } else if (DEVICETYPE_ISP.equalsIgnoreCase(deviceType)) {
                subscriberType = TYPE_ISP;
            }
        }
        return subscriberType;
    }


    /**
     * Hashes the UTF-8 bytes into a 16-byte digest. Null or empty input, or a failed algorithm or
     * charset lookup, returns null, so callers must check the result before passing it to
     * byte2string.
     */
    public static byte[] md5Encode(String msg) {
        if (TextUtils.isEmpty(msg)){
            return null;
        }
        try {
            byte[] data = msg.getBytes("UTF-8");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            byte[] digest = md5.digest();
            return digest;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /** RC4 变体：生成密钥流时不交换 S 盒元素 */
    public static byte[] rc4_crypt(byte[] pwd,byte[] buf) {
        // Works in place and is its own inverse: applying the same key twice restores buf, and the
        // returned array is buf itself. pwd must be non-empty, because rc4_init takes key indexes
        // modulo its length.
        char s[] = new char[S_BOX_LEN];
        rc4_init(s,pwd,pwd.length);

        int i=0,j=0,t=0;
        int k;
        for(k=0;k<buf.length;k++) {
            i = (i + 1) % S_BOX_LEN;
            j = (j + s[i]) % S_BOX_LEN;

            t = (s[i] + s[j]) % S_BOX_LEN;
            // Only the low 8 bits survive the byte cast, so sign extension of negative buf bytes
            // does not change the result.
            buf[k] = (byte)((char)(buf[k]) ^ s[t]);
        }
        return buf;
    }

    /**
     * Key schedule: fills s with 0..255, repeats the key cyclically into k, then swaps each s[i]
     * with s[j], where j accumulates s[i] and k[i]. Casting a negative key byte to char gives a
     * value congruent to the unsigned byte modulo 256, so -1 becomes 65535, which acts as 255.
     */
    private static void rc4_init(char s[], byte[] key, int len){
        int i = 0,  j = 0;
        char[] k = new char[S_BOX_LEN];
        char tmp;

        for (i = 0; i < S_BOX_LEN; i++) {
            s[i] = (char)i;
            k[i] =  (char)key[i % len];
        }

        for (i = 0; i < S_BOX_LEN; i++) {
            j = (j + s[i] + k[i]) % S_BOX_LEN;
            tmp = s[i];
            s[i] = s[j];
            s[j] = tmp;
        }
    }

    /** 普通B码(数字加字母)验证 */
    public static boolean isRegularBcode(String Bcode) {
        boolean flag = false;
        if (TextUtils.isEmpty(Bcode)) {
            return flag;
        }
        try {
            // URL encoding keeps ASCII letters, digits and . - * _ as single characters and
            // expands other characters into longer %XX sequences. So "ab12" keeps its length and
            // passes, while "ab#1" becomes "ab%231" and fails.
            if (URLEncoder.encode(Bcode, "UTF-8").length() == Bcode.length()) {
                flag = true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取随机 uuid
     * @return
     */
    public static String getRandomUUID(){
        String uuid = UUID.randomUUID().toString();
        // Removing the four hyphens from the 36-character UUID text leaves 32 hex characters.
        String uuidNoSerialNumber = uuid.replace("-", "");
        return uuidNoSerialNumber;
    }

    public static boolean isIPv4Address(String input) {
        Pattern pattern = Pattern.compile("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");
        return pattern.matcher(input).matches();
    }

    /**
     * Returns the cached value, computing it only while the cache is empty. Both fine and coarse
     * location permissions are required. The connected BSSID, passed through Md5.md5, is stored
     * only if it also appears in the current scan results. Any other outcome leaves the cache
     * empty, so the next call tries again, and "0" is returned in the meantime.
     */
    public static String getRouterMacAddress(Context aContext) {
        LogUtil.i("getRouterMacAddress");
        if (TextUtils.isEmpty(sRouterMacAddress)) {
            try {
                PackageManager pck = aContext.getApplicationContext().getPackageManager();
                if (pck != null && pck.checkPermission("android.permission.ACCESS_FINE_LOCATION", aContext.getPackageName()) == PackageManager.PERMISSION_GRANTED
                        && pck.checkPermission("android.permission.ACCESS_COARSE_LOCATION", aContext.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    WifiManager mWifiManager = (WifiManager) aContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (mWifiManager != null) {
                        WifiInfo wifiinfo = mWifiManager.getConnectionInfo();

                        List<ScanResult> mScanResultList = mWifiManager.getScanResults();
                        if (wifiinfo != null && !TextUtils.isEmpty(wifiinfo.getBSSID())
                                && (mScanResultList != null && mScanResultList.size() > 0)) {
                            LogUtil.i("getRouterMacAddress--real==" + wifiinfo.getBSSID());
                            for (ScanResult scanResult : mScanResultList) {
                                LogUtil.i("getRouterMacAddress--scanResult==", scanResult.BSSID);
                                if (wifiinfo.getBSSID().equals(scanResult.BSSID)) {
                                    sRouterMacAddress = Md5.md5(wifiinfo.getBSSID());
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    LogUtil.i("getRouterMacAddress== no PERMISSION!");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogUtil.i("getRouterMacAddress==", sRouterMacAddress);
        return TextUtils.isEmpty(sRouterMacAddress) ? DEFAULT_MAC : sRouterMacAddress;
    }

    /**
     * Returns false when the package manager reports the name as unknown, and true when it returns
     * application info.
     */
    public static boolean isAppExist(Context context,String packageName) {
        ApplicationInfo app = null;
        try {
            app = context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i("appExist error : ", e, new Object[0]);
        }
        return app != null ;
    }

}
