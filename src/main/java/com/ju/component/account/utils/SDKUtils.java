/*
 * Static helpers for the account component. They cover byte-to-hex and MD5/RC4 byte work, mapping
 * an IMSI segment to a subscriber type, and device and app identity lookups kept in static fields.
 * They also build JSON for account, signing and QR requests, and manage the protocol document
 * files on disk. Several getters fill static caches that later calls reuse instead of querying
 * again: version code and name together, the router MAC, the serial number and the account JSON
 * for each flag. Protocol refreshes run from updateLocalProtocolReply through
 * updateLocalProtocolNormal and updateLocalProtocolDef into updateVersion. updateVersion queues a
 * background task that removes the old files through deleteProDoc and then writes the new version,
 * sha and URL into CacheManager.
 */
package com.ju.component.account.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.component.account.apk.entity.ProtocolReply;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.apk.utils.MiGuAESUtil;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.account.entity.ThirdMobilePhone;
import com.ju.component.account.log.ALog;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.utils.HttpCommonParam;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK的工具类
 */
public class SDKUtils {
    private static final String TAG = "SDKUtils";

    /**
     * Size of the RC4 state table; rc4_init also stretches the key to this length, and both RC4
     * loops use it as their modulus.
     */
    private static final int S_BOX_LEN = 256;

    /**
     * Subscriber type codes returned by getSubscriberType; TYPE_PHONE and TYPE_MBPHONE carry the
     * same value, so both device segments map to one type.
     */
    private static final String TYPE_TV = "9";
    private static final String TYPE_TVBOX = "10";
    private static final String TYPE_PHONE = "7";
    private static final String TYPE_PAD = "6";
    private static final String TYPE_FRIDGE = "8";
    private static final String TYPE_MBPHONE = "7";
    private static final String TYPE_ISP = "11";
    private static final String DEFAULT_TYPE = "99";

    /**
     * Three-character segments matched against IMSI characters 3 to 5, without regard to case, so
     * "00B" matches DEVICETYPE_MBPHONE as well.
     */
    private static final String DEVICETYPE_TVBOX = "010";
    private static final String DEVICETYPE_TV = "003";
    private static final String DEVICETYPE_PHONE = "007";
    private static final String DEVICETYPE_PAD = "006";
    private static final String DEVICETYPE_FRIDGE = "008";
    private static final String DEVICETYPE_MBPHONE = "00b";
    private static final String DEVICETYPE_ISP = "f00";

    /**
     * Process-wide caches; a null or empty value means the next getter call queries the platform
     * again.
     */
    private static String sAppversionCode;
    private static String sAppversionName;
    private static String sDeviceId;
    private static String sSerialTVNo;
    private static String sDeviceMac;
    private static String sCallbackParam;
    /**
     * Account JSON per flag, filled by getAccountParam; an entry once stored is never replaced.
     */
    private static HashMap<String, String> sExtraParamMap = new HashMap<>();
    /**
     * Starts empty so that getRouterMacAddress runs its first lookup; once it holds a hash, no
     * further Wi-Fi query is made.
     */
    private static String sRouterMacAddress = "";
    /**
     * Returned by getRouterMacAddress when there is no context or no hash could be computed.
     */
    private static final String DEFAULT_MAC = "0";

    /**
     * 将二进制转换成对应的16进制字符
     *
     * @param b
     * @return
     */
    public static String byte2HEX(byte b) {
        char[] hex = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // The byte is widened to int with sign extension, so the mask after the shift is required:
        // for (byte)0xAB, which is -85, the high nibble is 0xA and the low nibble 0xB, giving
        // "AB".
        char[] result = new char[]{hex[(b >>> 4) & 0x0f], hex[b & 0x0f]};
        String resultString = new String(result);
        return resultString;
    }

    /**
     * 将二进制数组形式变成16进制显示的字符
     *
     * @param bs
     * @return
     */
    public static String byte2string(byte[] bs) {
        // Builds two uppercase hex characters per byte, so a 16-byte MD5 digest becomes 32
        // characters and an empty array gives "".
        String temp = "";
        for (int i = 0; i < bs.length; i++) {
            temp += byte2HEX(bs[i]);
        }
        return temp;
    }

    public static boolean isEmpty(String str) {
        // Besides null and "", the literal text "null" also counts as empty, which covers values
        // that were turned into strings from null.
        if (str == null || str.equals("") || str.equals("null")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 根据imsi号查询用户类型
     *
     * @param imsi
     * @return
     */
    public static String getSubscriberType(String imsi) {
        String subcriberType = DEFAULT_TYPE;
        ;
        // The length must be greater than 6, so an IMSI of seven or more characters is needed;
        // anything shorter, null, or with an unknown segment yields DEFAULT_TYPE. For example,
        // "123010456" has the segment "010" and gives TYPE_TVBOX.
        if (imsi != null && imsi.length() > 6) {
            String DeviceFlag = imsi.substring(3, 6);
            if (DEVICETYPE_TVBOX.equalsIgnoreCase(DeviceFlag)) {
                subcriberType = TYPE_TVBOX;
            } else if (DEVICETYPE_PHONE.equalsIgnoreCase(DeviceFlag)) {
                subcriberType = TYPE_PHONE;
            } else if (DEVICETYPE_PAD.equalsIgnoreCase(DeviceFlag)) {
                subcriberType = TYPE_PAD;
            } else if (DEVICETYPE_TV.equalsIgnoreCase(DeviceFlag)) {
                subcriberType = TYPE_TV;
            } else if (DEVICETYPE_FRIDGE.equalsIgnoreCase(DeviceFlag)) {
                subcriberType = TYPE_FRIDGE;
            } else if (DEVICETYPE_MBPHONE.equalsIgnoreCase(DeviceFlag)) {
                subcriberType = TYPE_MBPHONE;
            } else if (DEVICETYPE_ISP.equalsIgnoreCase(DeviceFlag)) {
                subcriberType = TYPE_ISP;
            }

        }

        return subcriberType;
    }

    /**
     * 对String计算MD5摘要
     *
     * @param source
     * @return
     */
    public static byte[] md5Encode(String source) {
        // Returns null for null or empty input, and also when MD5 is unavailable; callers must
        // handle a null digest.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // Uses the platform default charset, so the digest of non-ASCII text depends on that
        // charset.
        byte[] sourceByte = source.getBytes();
        MessageDigest messageDigest;
        byte[] md5Digest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(sourceByte);
            md5Digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d(TAG, "e = ", e);
        }
        return md5Digest;
    }

    /**
     * 采用rc4算法加密密码
     *
     * @param pass 密钥字节数组
     * @param kb   被加密的字节数组
     * @return 加密后的字节数组
     */
    public static byte[] rc4_crypt(byte[] pass, byte[] kb) {
        char[] sBox = new char[S_BOX_LEN];
        // pass must not be empty: rc4_init takes i modulo its length, and a length of zero throws
        // ArithmeticException.
        rc4_init(sBox, pass, pass.length);

        int k;

        int i = 0;
        int j = 0;
        // 生成密钥流时不交换sBox中的数据
        for (k = 0; k < kb.length; k++) {
            // Pre-increment then modulo keeps i in 1..255, then wrapping to 0, as in the RC4
            // output loop.
            i = ++i % sBox.length;
            j = (j + sBox[i]) % sBox.length;

            int t = (sBox[i] + sBox[j]) % sBox.length;

            // Works in place on kb and returns the same array. The keystream depends only on pass,
            // so running the method twice with the same key restores the original bytes.
            kb[k] = (byte) (kb[k] ^ sBox[t]);
        }

        return kb;
    }

    /**
     * Sets the table to 0..255, then swaps entries under the key schedule; it must run before any
     * keystream byte is drawn.
     */
    private static void rc4_init(char[] sBox, byte[] pass, int keyLen) {
        char[] key = new char[S_BOX_LEN];

        for (int i = 0; i < S_BOX_LEN; i++) {
            sBox[i] = (char) i;
            // Repeats the key cyclically up to 256 entries; a 3-byte key fills positions
            // 0,1,2,0,1,2 and so on. Bytes above 0x7F become large char values, because the byte
            // is sign-extended before the cast.
            key[i] = (char) pass[i % keyLen];
        }

        for (int j = 0, i = 0; i < S_BOX_LEN; i++) {

            // Modulo 256 keeps j a valid index however large the key char is.
            j = (j + sBox[i] + key[i]) % S_BOX_LEN;

            // 交换sBox[i]与sBox[j]
            char t = sBox[j];
            sBox[j] = sBox[i];
            sBox[i] = t;
        }

    }

    /**
     * 检查字符串经URL编码后长度是否不变，滤除含有需编码的特殊符号的
     *
     * @param source
     * @return 不包含有特殊符号则返回true
     */
    public static boolean isRegularBcode(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        try {
            // URLEncoder leaves letters, digits and ".-*_" unchanged and turns a space into "+",
            // which keeps the length. So "a b" passes, while "a&b" becomes "a%26b" (5 characters
            // against 3) and fails.
            String encode = URLEncoder.encode(source, "UTF-8");
            if (encode.length() == source.length()) {
                return true;
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.d(TAG, "e = ", e);
        }
        return false;
    }

    /**
     * Returns the MD5 hash of the connected access point's BSSID rather than the raw address, and
     * DEFAULT_MAC when it cannot be found.
     */
    public static String getRouterMacAddress(Context context) {
        ALog.i("getRouterMacAddress");
        if (context == null) {
            return DEFAULT_MAC;
        }
        try {
            // The lookup runs only while nothing is cached; after a success, later calls return
            // the stored hash even if the network changes.
            if (TextUtils.isEmpty(sRouterMacAddress)) {
                PackageManager pm = context.getApplicationContext().getPackageManager();
                // Both fine and coarse location permissions must be granted to this package before
                // scan results are read; otherwise the cache stays empty.
                if (pm != null
                        && PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName())
                        && PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName())) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    if (null == wifiManager) {
                    } else {
                        WifiInfo connInfo = wifiManager.getConnectionInfo();
                        List<ScanResult> results = wifiManager.getScanResults();
                        if (connInfo == null || TextUtils.isEmpty(connInfo.getBSSID()) || results == null
                                || results.size() <= 0) {
                        } else {
                            for (ScanResult result : results) {
                                // The BSSID is hashed only if it also appears in the current scan
                                // results; an empty scan list leaves the cache empty, so a later
                                // call tries again.
                                if (connInfo.getBSSID().equals(result.BSSID)) {
                                    sRouterMacAddress = Md5.md5(connInfo.getBSSID());
                                    break;
                                }
                            }
                        }
                    }

                } else {
                    ALog.i("getRouterMacAddress== no PERMISSION!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        ALog.i("getRouterMacAddress==", sRouterMacAddress);
        // Any failure inside the try block, including a thrown exception, ends here with an empty
        // cache, and DEFAULT_MAC is returned.
        if (TextUtils.isEmpty(sRouterMacAddress)) {
            return DEFAULT_MAC;
        }
        return sRouterMacAddress;
    }

    /**
     * True only when the package manager knows pkgName; a missing package is logged and reported
     * as false.
     */
    public static boolean isAppExist(Context context, String pkgName) {
        ApplicationInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ALog.i(e, "appExist error : ");
        }
        return null != packageInfo;
    }

    /**
     * False when there is no context or no active network; otherwise reports whether that active
     * network is connected.
     */
    public static boolean isNetConnect(Context context) {
        if (context != null) {
            ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = null;
        if (context == null) {
            return "";
        }
        PackageManager manager = context.getPackageManager();
        // Version code and name are read and cached together, so this call also fills the cache
        // that getAppVersionName uses, and the reverse holds too. If the package lookup fails,
        // null is returned.
        if (TextUtils.isEmpty(sAppversionCode)) {
            try {
                info = manager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                ALog.i(e.getMessage());
            }
            if (info != null) {
                sAppversionCode = String.valueOf(info.versionCode);
                sAppversionName = info.versionName;
            }
        }
        return sAppversionCode;
    }

    /**
     * Reads the version of the fixed package named below, not of the calling app, and returns ""
     * when it is not installed or there is no context.
     */
    public static String getApkVersionCode(Context context) {
        if (context != null) {
            PackageManager manager = context.getPackageManager();

            PackageInfo pkgInfo = null;
            try {
                pkgInfo = manager.getPackageInfo("com.zalmevik.hitv.hicloud.account", 0);
            } catch (PackageManager.NameNotFoundException e) {
                ALog.i(e.getMessage());
            }

            if (pkgInfo != null) {
                return String.valueOf(pkgInfo.versionCode);
            }
        }
        return "";
    }

    /**
     * Returns "" without a context; otherwise the cached name, loaded together with the code when
     * missing.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = null;
        if (context == null) {
            return "";
        }
        PackageManager manager = context.getPackageManager();
        if (TextUtils.isEmpty(sAppversionName)) {
            try {
                info = manager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                ALog.i(e.getMessage());
            }
            if (info != null) {
                sAppversionCode = String.valueOf(info.versionCode);
                sAppversionName = info.versionName;
            }
        }

        return sAppversionName;
    }

    /**
     * 获取设备ID
     *
     * @param mContext
     * @return
     */
    public static String getDeviceId(Context mContext) {
        // Queries DeviceConfig on every call and overwrites the cache. If the query throws, the
        // previous value, possibly null, is returned.
        if (mContext != null) {
            try {
                sDeviceId = DeviceConfig.getDeviceId(mContext);
            } catch (Exception e) {
                LogUtil.d(TAG, "e = ", e);
            }
        }
        return sDeviceId;
    }

    public static String getSerialTVNo(Context context) {
        // Fetched once; an empty or null result leaves the cache empty, so the next call with a
        // context asks again.
        if (TextUtils.isEmpty(sSerialTVNo) && context != null) {
            sSerialTVNo = DeviceConfig.getSerialTVNo(context);
        }
        return sSerialTVNo;
    }

    /**
     * 获取设备的物理mac
     *
     * @param mContext
     * @return
     */
    public static String getMacAddress(Context mContext) {
        // Like getDeviceId, refreshes on every call and falls back to the last stored value if
        // DeviceConfig throws.
        if (mContext != null) {
            try {
                sDeviceMac = DeviceConfig.getMacAddress(mContext);
            } catch (Exception e) {
                LogUtil.d(TAG, "e = ", e);
            }
        }
        return sDeviceMac;
    }

    /**
     * 网关账号相应json数据
     *
     * @param flag
     * @param mContext
     * @return
     */
    public static String getAccountParam(String flag, Context mContext) {
        LogUtil.i(TAG, "getAccountParam");
        String json = null;
        // Recreates the map if it has been cleared to null, so the lookup below cannot fail.
        if (sExtraParamMap == null) {
            sExtraParamMap = new HashMap<String, String>();
        }
        // The cached JSON is reused, so the deviceId captured on the first call for a flag stays
        // in that JSON even if getDeviceId later returns something else.
        json = sExtraParamMap.get(flag);
        if (TextUtils.isEmpty(json)) {
            JSONObject param = new JSONObject();
            try {
                // For "2012" this produces deviceId plus checkSameCustomer "0" and flag
                // "validate_kugou_token"; for "10007", deviceId plus checkFlag "query"; for any
                // other flag, "{}".
                if ("2012".equals(flag)) {
                    param.put("deviceId", getDeviceId(mContext));
                    param.put("checkSameCustomer", "0");
                    param.put("flag", "validate_kugou_token");
                } else if ("10007".equals(flag)) {
                    param.put("deviceId", getDeviceId(mContext));
                    param.put("checkFlag", "query");
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "e = ", e);
            }
            json = param.toString();
            // toString never yields an empty string here, so every flag is cached, including "{}"
            // for unknown flags.
            if (!TextUtils.isEmpty(json)) {
                sExtraParamMap.put(flag, param.toString());
            }
        }
        return json;
    }

    /**
     * 返回第三方绑定手机号
     *
     * @param info
     * @return
     */
    public static String getThirdMobile(ThirdBindInfoReply info) {
        // Returns "" unless the reply carries a context JSON whose mobile field is present and
        // decrypts without an exception.
        String mobile = "";
        if (info != null && info.specificInfo != null) {
            String context = info.specificInfo.context;
            if (!TextUtils.isEmpty(context)) {
                try {
                    // The context string is parsed as ThirdMobilePhone, and its mobile field holds
                    // ciphertext for MiGuAESUtil.decrypt256.
                    ThirdMobilePhone data = JsonUtil.parse(context, ThirdMobilePhone.class);
                    if (data != null && !TextUtils.isEmpty(data.mobile)) {
                        mobile = MiGuAESUtil.decrypt256(data.mobile);
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, "e = ", e);
                }
            }
        }
        return mobile;
    }

    /**
     * 手机绑定网关账号的json数据
     *
     * @return
     */
    public static String getRebindAccountParam(Context mContext) {
        // Builds fresh JSON each time, with no caching, holding deviceId and checkFlag "rebind".
        JSONObject param = new JSONObject();
        try {
            param.put("deviceId", getDeviceId(mContext));
            param.put("checkFlag", "rebind");
        } catch (JSONException e) {
            LogUtil.d(TAG, "e = ", e);
        }
        return param.toString();
    }

    /**
     * 发送是否回到主页的广播
     *
     * @param context
     * @param flag
     */
    public static void sendToHomeFlagBroadcast(Context context, boolean flag) {
        // The broadcast is sent only with a context and carries the flag under "isToHome".
        if (context != null) {
            Intent intent = new Intent("com.zalmevik.safty.action.home");
            intent.putExtra("isToHome", flag);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 忽略空值后,获取Json形式的参数
     *
     * @param parameters
     * @return
     */
    public static Map<String, String> getSignParameters(Map<String, String> parameters) {

        // The result has exactly one entry, "Json"; for example {a:"1", b:""} becomes
        // {"Json":"{\"a\":\"1\"}"}. A null map gives {"Json":"{}"}.
        Map<String, String> sortedParams = new HashMap<>();
        JSONObject param = new JSONObject();
        if (parameters != null) {
            List<String> keys = new ArrayList<String>(parameters.keySet());
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = parameters.get(key);
                // Empty or null values are left out, so blank parameters never reach the JSON.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        param.put(key, value);
                    } catch (JSONException e) {
                        ALog.i(e, "jsonException--");
                    }
                }
            }
        }
        sortedParams.put("Json", param.toString());
        return sortedParams;
    }

    /**
     * [功能：删除文件] [功能详细描述]
     *
     * @param filePath
     */
    public static void deleteFile(String filePath) {
        // Takes a full path, unlike renameFile, which resolves names under AccountUtils.sFilePath.
        LogUtil.d(TAG, "deleteFile");
        File file = new File(filePath);
        if (file.exists()) {
            boolean result = file.delete();
            LogUtil.d(TAG, "deleteFile filepath is ", filePath, " result is ", result);
        }
    }

    /**
     * [功能：重命名文件] [功能详细描述]
     *
     * @param oldName
     * @param newName
     */
    public static void renameFile(String oldName, String newName) {
        LogUtil.d(TAG, "renameFile");
        // Both names are resolved inside AccountUtils.sFilePath; nothing happens if the old file
        // is missing.
        File oldFile = new File(AccountUtils.sFilePath + File.separator + oldName);

        if (oldFile.exists()) {
            File newFile = new File(AccountUtils.sFilePath + File.separator + newName);
            boolean result = oldFile.renameTo(newFile);
            LogUtil.i(TAG, "rename oldFile is ", oldFile.getName(), " newFile is ", newFile.getName(), " result is ",
                    result);
        }
    }

    /**
     * [功能：将文件内容读取并返回字符串] [功能详细描述]
     *
     * @param filepath
     * @return
     */
    public static String getStringFromFile(String filepath) {
        // Returns "" when the file is absent or when reading fails before any line is read.
        File filename = new File(filepath);
        if (!filename.exists()) {
            LogUtil.i("getString error not exists:", filename.getAbsolutePath());
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        BufferedReader br = null;
        InputStreamReader isr = null;
        try {
            // 每次读取一行内容，并进行拼接
            isr = new InputStreamReader(new FileInputStream(filename), "GBK");
            // Decodes the file as GBK, so files written in another encoding may not read back
            // correctly.
            br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                // A newline is added after every line, including the last, so a one-line file
                // without a trailing newline comes back with one.
                sb.append("\n");
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "e = ", e);
        } finally {
            // Closes the reader and then the underlying stream reader; errors during close are
            // only logged.
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
            } catch (Throwable e) {
                LogUtil.d(TAG, "e = ", e);
            }
        }
        return sb.toString();
    }

    /**
     * 更新本地协议
     *
     * @param tempPPName
     * @param ppName
     * @param ppVersionKey
     * @param ppVersionValue
     * @param ppShaKey
     * @param ppShaValue
     * @param ppUrlKey
     * @param ppUrlValue
     */
    public static void updateVersion(final String tempPPName, final String ppName, final String ppVersionKey,
                                     final String ppVersionValue, final String ppShaKey, final String ppShaValue,
                                     final String ppUrlKey, final String ppUrlValue) {
        // 删除本地协议文档，并缓存version、sha、url
        AThreadPoolUtil.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // Runs on the pool thread, so callers return before the files are removed and the
                // cache is written. Within the task the old files are removed first, then version,
                // sha and URL are stored.
                SDKUtils.deleteProDoc(tempPPName, ppName);
                CacheManager.put(ppVersionKey, ppVersionValue);
                CacheManager.put(ppShaKey, ppShaValue);
                CacheManager.put(ppUrlKey, ppUrlValue);
            }
        });
    }

    /**
     * 删除协议文档.
     */
    public static void deleteProDoc(String tempPPN, String tempPPName) {
        // Each file first gets a new name with a millisecond timestamp. The rename target and the
        // delete path are built from the same string, so the delete hits the renamed file.
        String deleteTempPPName = tempPPN + System.currentTimeMillis();
        String deleteTempPPFileName = AccountUtils.sFilePath + File.separator + deleteTempPPName;
        String deletePPName = tempPPName + System.currentTimeMillis();
        String deletePPFileName = AccountUtils.sFilePath + File.separator + deletePPName;
        // The rename happens before the delete. If the rename fails because the file is absent,
        // deleteFile finds nothing and does nothing.
        renameFile(tempPPN, deleteTempPPName);
        renameFile(tempPPName, deletePPName);
        deleteFile(deleteTempPPFileName);
        deleteFile(deletePPFileName);
    }

    /**
     * 更新本地缓存的协议版本号 及协议sha值
     *
     * @param reply
     */
    public static void updateLocalProtocolReply(ProtocolReply reply) {
        // Updates the normal protocols without conditions, then the default ones only when their
        // sha has changed.
        updateLocalProtocolNormal(reply);
        //默认协议
        updateLocalProtocolDef(reply);
    }

    /**
     * 正常协议地址
     *
     */
    public static void updateLocalProtocolNormal(ProtocolReply reply) {
        if (reply == null) {
            LogUtil.i(TAG, "updateLocalProtocolReply, reply is null.");
            return;
        }
        // Queues two separate background tasks, one for the privacy-policy files and one for the
        // terms files; their order of execution is up to the pool.
        updateVersion("tempp",
                "pp_new.txt", "pp_new_version", reply.ppVer,
                "pp_new_sha", reply.ppSha, "ppUrl", reply.ppUrl);
        updateVersion("temtos",
                "tos_new.txt", "tos_new_version", reply.tosVer,
                "tos_new_sha", reply.tosSha, "tosUrl", reply.tosUrl);
    }

    /**
     * 默认协议地址
     *
     */
    public static void updateLocalProtocolDef(ProtocolReply reply) {
        if (reply == null) {
            LogUtil.i(TAG, "updateLocalProtocolReply, reply is null.");
            return;
        }
        // A refresh happens when no sha is cached yet, or when the reply carries a non-empty sha
        // that differs from the cache. A cached "x" with a reply "y" refreshes; a reply "" leaves
        // the cache as it is.
        String defPpSha = (String) CacheManager.get("def_pp_new_sha", "");
        if (TextUtils.isEmpty(defPpSha) || (!TextUtils.isEmpty(reply.defaultPPSha)
                && !TextUtils.equals(defPpSha, reply.defaultPPSha))) {
            // The version key and value are passed as "", so CacheManager also receives an empty
            // key here.
            updateVersion("def_tempp",
                    "def_pp_new.txt", "", "", "def_pp_new_sha",
                    reply.defaultPPSha, "def_ppUrl", reply.defaultPPUrl);
        } else {
            LogUtil.d(TAG, "pp sha not change.");
        }
        // The same rule as above, checked on its own for the terms document against its own cached
        // sha.
        String defTosSha = (String) CacheManager.get("def_tos_new_sha", "");
        if (TextUtils.isEmpty(defTosSha) || (!TextUtils.isEmpty(reply.defaultTosSha)
                && !TextUtils.equals(defTosSha, reply.defaultTosSha))) {
            updateVersion("def_temtos",
                    "def_tos_new.txt", "", "", "def_tos_new_sha",
                    reply.defaultTosSha, "def_tosUrl", reply.defaultTosUrl);
        } else {
            LogUtil.d(TAG, "tos sha not change.");
        }
    }

    /**
     * 文件是否存在
     *
     * @param path
     * @return
     */
    public static boolean fileExists(String path) {
        // True for any existing path, whether a file or a directory.
        File file = new File(path);
        return file.exists();
    }

    /**
     * 处理http请求参数
     *
     * @param context
     * @param params
     * @param requestUrl
     * @return
     */
    public static String getQrJsonParams(Context context, Map<String, String> params, String requestUrl) {
        // Returns null for a null params map. Otherwise it builds one JSON string with selected
        // keys at the top level, the rest nested under "params", and common device parameters
        // merged in last.
        ALog.d("getQrJsonParams api is ", requestUrl);
        if (params != null) {
            JSONObject jsonParam = new JSONObject();
            try {
                // Each key copied to the top level is removed from the caller's map, so the map is
                // changed by this call and those keys do not appear again under "params".
                if (params.containsKey("type")) {
                    jsonParam.put("type", params.get("type"));
                    params.remove("type");
                }
                if (params.containsKey("sessionId")) {
                    jsonParam.put("sessionId", params.get("sessionId"));
                    params.remove("sessionId");
                }
                if (params.containsKey("expiredSeconds")) {
                    jsonParam.put("expiredSeconds", params.get("expiredSeconds"));
                    params.remove("expiredSeconds");
                }
                // subType stays at the top level except for the short-URL endpoint, where it
                // remains in the map and goes into "params".
                if (!"/qrConvert/s/genShortUrl".equals(requestUrl)) {
                    if (params.containsKey("subType")) {
                        jsonParam.put("subType", params.get("subType"));
                        params.remove("subType");
                    }
                }

            } catch (Exception e) {
                ALog.i(e, "getQrJsonParams error : ");
            }
            // A copy of the key set is taken after the removals, so only the keys not yet handled
            // are nested.
            List<String> keys = new ArrayList<String>(params.keySet());
            int size = keys.size();
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < size; i++) {
                String key = keys.get(i);
                String value = params.get(key);
                try {
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    ALog.i(e, "getQrJsonParams error : ");
                }
            }
            try {
                jsonParam.put("params", jsonObject);
            } catch (Exception e) {
                ALog.i(e, "getQrJsonParams error : ");
            }

            Map<String, String> commonParams = null;
            if (context != null) {
                // Common parameters are written last at the top level, so a common key with the
                // same name as type, sessionId, expiredSeconds, subType or "params" replaces the
                // value set earlier.
                commonParams = HttpCommonParam.getCommonParamsV2(context);
                List<String> commonKeys = new ArrayList<String>(commonParams.keySet());
                int commonSize = commonKeys.size();
                for (int i = 0; i < commonSize; i++) {
                    String key = commonKeys.get(i);
                    String value = commonParams.get(key);
                    try {
                        jsonParam.put(key, value);
                    } catch (JSONException e) {
                        ALog.i(e, "getQrJsonParams error : ");
                    }
                }
            }
            return jsonParam.toString();
        }
        return null;
    }
}
