/*
 * Supplies device identity and hardware facts from generic Android sources: system properties,
 * /proc/meminfo, sysfs network address files, NetworkInterface, telephony and the app's meta-data.
 * Most values are computed once and kept in static fields, so all instances share them.
 * getDeviceId prefers an id from DeviceConfig when a third-party channel is configured, otherwise
 * builds one from PREFIX and a device code taken from the telephony id or a MAC address, and
 * persists it in SharedPreferences. getSerialTVNo and getThirdTVDeviceId derive from that id;
 * several other queries return fixed values.
 */
package com.ju.device.ability.imp.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.device.ability.api.IDeviceInfoService;
import com.ju.device.ability.config.AppConfig;
import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

public class DeviceInfoOther implements IDeviceInfoService {

    private static final String TAG = "DeviceInfoOther";

    private static final String SP_FILE_NAME = "DeviceInfoOther";
    private static final String SP_KEY_DEVICEID = "DeviceId";
    private static final String SP_KEY_DEVICEID_HISDK = "DeviceIdHiSDK";

    /**
     * Bytes of RAM; 0 means not yet read or the read failed, and getTotalMemory tries again in
     * that case.
     */
    private static long sTotalMemory = 0;

    /**
     * Written at the start of every generated device id; ids stored earlier under OLD_PREFIX are
     * migrated to it. Both are 24 characters, so migration keeps the id length.
     */
    private static final String PREFIX = "86100300900000500000fffe";
    private static final String OLD_PREFIX = "86200300fffefff00000fffe";

    private static String sWifiMacAddress = null;
    private static String sMacAddress = null;
    private static String sDeviceId = null;
    private static String sDeviceIdHiSDK = null;
    private static String sProductName;
    private static String sProductSeries;

    /**
     * Cached result of isLowMemoryConfigurations, null until first asked; once set, even a false
     * caused by a failed memory read is kept.
     */
    private static Boolean mIslowMemoryDevice = null;

    @Override
    public boolean supportVoice() {
        // isFuncSuport is true only for 1, so passing 0 makes this return false.
        return isFuncSuport(0);
    }

    /**
     * 当前设备硬件性能是否配置较低
     */
    @Override
    public boolean isLowMemoryConfiguration() {
        if (mIslowMemoryDevice != null) {
            LogUtil.i(TAG, "isLowMemoryConfiguration  1 result = ", mIslowMemoryDevice);
            return mIslowMemoryDevice;
        }
        mIslowMemoryDevice = isLowMemoryConfigurations();
        LogUtil.i(TAG, "isLowMemoryConfiguration  2 result = ", mIslowMemoryDevice);
        return mIslowMemoryDevice;
    }

    /**
     * 当前设备是否不需要清除数据
     *
     * @return false
     */
    @Override
    public boolean needDeletedDataConfiguration() {
        return false;
    }

    /**
     * otherTV是否支持播放态中，图片缓冲显示过渡动画
     *
     * @return false
     */
    @Override
    public boolean supportPlayLoadingAnimator() {
        return false;
    }

    @Override
    public String getFeatureCode() {
        return PREFIX;
    }

    @Override
    public String getODM() {
        return "";
    }

    @Override
    public String getDeviceId(Context context) {
        // The HiSDK lookup runs only while neither id is cached in memory.
        if (TextUtils.isEmpty(sDeviceIdHiSDK) && TextUtils.isEmpty(sDeviceId)) {
            SharedPreferences sp = AppConfig.getConfig().getHostContext(context).getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
            sDeviceIdHiSDK = sp.getString(SP_KEY_DEVICEID_HISDK, "");
            // A DeviceConfig id is fetched and persisted only when the app declares a
            // THIRD_PARTY_CHANNEL meta-data value; otherwise the locally built id below is used.
            if (TextUtils.isEmpty(sDeviceIdHiSDK) && !TextUtils.isEmpty(getChannelId(context))) {
                sDeviceIdHiSDK = DeviceConfig.getDeviceId(context);
                sp.edit().putString(SP_KEY_DEVICEID_HISDK, sDeviceIdHiSDK).commit();
            }
        }
        if (!TextUtils.isEmpty(sDeviceIdHiSDK)) {
            LogUtil.i(TAG, "getDeviceId sDeviceIdHiSDK =", sDeviceIdHiSDK);
            return sDeviceIdHiSDK;
        }
        if (TextUtils.isEmpty(sDeviceId)) {
            Context app = AppConfig.getConfig().getHostContext(context);
            SharedPreferences sp = app.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
            sDeviceId = sp.getString(SP_KEY_DEVICEID, "");
            if (!TextUtils.isEmpty(sDeviceId)) {
                // Migration keeps the suffix: OLD_PREFIX + "1234abcd" becomes PREFIX + "1234abcd"
                // and is written back, so the rewrite happens once.
                if (sDeviceId.startsWith(OLD_PREFIX)) {
                    sDeviceId = PREFIX + sDeviceId.substring(OLD_PREFIX.length());
                    sp.edit().putString(SP_KEY_DEVICEID, sDeviceId).commit();
                }
            } else {
                String deviceCode = getThirdDeviceCode(app);
                // PREFIX's third character is '1', so the length is 8: the 32-character device
                // code keeps its last 8 characters, giving a 32-character id that is then
                // lowercased and persisted.
                sDeviceId = PREFIX + formatDeviceCode(deviceCode, "2".equals(String.valueOf(PREFIX.charAt(2))) ? 32 : 8);
                sDeviceId = sDeviceId.toLowerCase();
                sp.edit().putString(SP_KEY_DEVICEID, sDeviceId).commit();
            }
            LogUtil.i(TAG, "getDeviceId =", sDeviceId);
        }
        return sDeviceId;
    }

    @Override
    public String getHiDeviceId(Context context) {
        return "-1";
    }

    @Override
    public String getThirdTVDeviceId(Context context) {
        return getDeviceId(context);
    }

    @Override
    public String getSerialTVNo(Context context) {
        // Hashes deviceId + "|" + the wired MAC without colons; when the eth0 file cannot be
        // opened the hash covers deviceId + "|" alone.
        String wiredMac = getWiredMacAddress(context);
        String deviceId = getDeviceId(context);
        return Md5.md5(deviceId + "|" + wiredMac);
    }

    @Override
    public boolean isDeviceType(String type) {
        return false;
    }

    @Override
    public String getDeviceName() {
        // Falls back through ro.product.name, ro.build.product.name, ro.product.series and finally
        // Build.MODEL, taking the first non-empty one.
        String name = getProductName();
        if (TextUtils.isEmpty(name)) {
            name = DeviceConfig.getProp("ro.build.product.name");
        }
        if (TextUtils.isEmpty(name)) {
            name = getProductSeries();
        }
        if (TextUtils.isEmpty(name)) {
            name = Build.MODEL;
        }
        return name;
    }

    @Override
    public String getTvName() {
        return getDeviceName();
    }

    @Override
    public long getTotalMemory() {
        if (sTotalMemory > 0) {
            return sTotalMemory;
        }
        long totalMem = 0;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        String line = "";
        try {
            inputReader = new InputStreamReader(new FileInputStream("/proc/meminfo"), Charset.defaultCharset());
            bufReader = new BufferedReader(inputReader, 8 * 1024);
            // Only the first line is read, which on Linux is MemTotal: "MemTotal: 2048000 kB"
            // splits to field 1 = 2048000 KB, times 1024 = 2097152000 bytes.
            if ((line = bufReader.readLine()) != null) {
                LogUtil.i(TAG, "getTotalMemory = ", line);
                totalMem = Long.valueOf(line.split("\\s+")[1]) * 1024;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }
            if(inputReader != null){
                try {
                    inputReader.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        // A failed read stores 0, which the check at the top treats as not cached.
        sTotalMemory = totalMem;
        return sTotalMemory;
    }

    @Override
    public String getMachineVersion(Context context) {
        return "";
    }

    @Override
    public boolean isFuncSuport(int func) {
        return 1 == func;
    }

    @Override
    public String getWifiMacAddress(Context context) {
        if (TextUtils.isEmpty(sWifiMacAddress)) {
            String wl = null;
            try {
                // Below API 23 the WifiManager reports the address; API 23 reads the sysfs wlan0
                // file and keeps the 17 characters of an aa:bb:cc:dd:ee:ff address, dropping
                // anything after; API 24 and later enumerate network interfaces.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    wl = wifiInfo.getMacAddress();
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    wl = loadFileAsString("/sys/class/net/wlan0/address").toUpperCase().substring(0, 17);
                } else {
                    wl = getMacFromHardware();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Stored even when empty, but the isEmpty check above makes an empty value be fetched
            // again on the next call.
            sWifiMacAddress = wl != null ? wl : "";
        }
        return sWifiMacAddress;
    }

    @Override
    public String getMacAddress(Context context) {
        if (TextUtils.isEmpty(sMacAddress)) {
            try {
                // If eth0 cannot be read or is shorter than 17 characters, the exception path
                // falls back to the Wi-Fi address.
                String address = loadFileAsString("/sys/class/net/eth0/address").substring(0, 17);
                if (address == null) {
                    address = getWifiMacAddress(context);
                }
                sMacAddress = address;
            } catch (Exception e) {
                sMacAddress = getWifiMacAddress(context);
            }
        }
        return sMacAddress;
    }

    private boolean isLowMemoryConfigurations() {
        // Converts bytes to KB to match the limits below; 2048000 KB is above 1.6 * 1024 * 1024 =
        // 1677721.6 and is not low. A zero from a failed read never counts as low.
        long res = getTotalMemory() / 1024;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return res > 0 && res < 1.6 * 1024 * 1024; // below 1.6 GB, in KB
        }
        return res > 0 && res < 1.2 * 1024 * 1024; // below 1.2 GB, in KB
    }

    private String getThirdDeviceCode(Context ctx) {
        // Prefers the telephony device id; without one uses the MAC with colons removed, so
        // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", padded below to 20 zeros plus those 12
        // characters. With an empty MAC, 32 zeros are used.
        String deviceCode = getSerialNo(ctx);
        if (deviceCode == null || deviceCode.length() == 0) {
            deviceCode = getMacAddress(ctx);
            if (deviceCode.length() == 0) {
                deviceCode = "00000000000000000000000000000000";
            } else {
                deviceCode = deviceCode.replace(":", "").toLowerCase();
            }
        }
        deviceCode = formatDeviceCode(deviceCode, 32);
        return deviceCode;
    }

    private static String getSerialNo(Context ctx) {
        LogUtil.i(TAG, "getSerialNO() Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        // Only tried up to API 28; later levels and a SecurityException both return null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            TelephonyManager tm = null;
            try {
                tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tm != null) {
                try {
                    return tm.getDeviceId();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole file in 1024-character chunks and closes it even on error; an IOException
     * reaches the caller.
     */
    private static String loadFileAsString(String fileName) throws IOException {
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), Charset.defaultCharset()));
        char[] buf = new char[1024];
        int numRead = 0;
        try {
            while ((numRead = reader.read(buf)) != -1) {
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
            }
        } finally {
            reader.close();
        }
        return fileData.toString();
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only wlan0 is used; with no such interface the loop ends and the fixed default
                // below is returned, while a wlan0 without a hardware address gives "".
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X treats a negative byte as unsigned, so each byte becomes two hex
                    // digits; the trailing colon is removed below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "getMacFromHardware() return default");
        return "02:00:00:00:00:00";
    }

    private static String formatDeviceCode(String oldDeviceCode, int requiredLength) {
        String newDeviceCode = "";
        // Keeps the rightmost requiredLength characters of a longer code and left-pads a shorter
        // one with zeros; a 15-digit telephony id padded to 32 gets 17 leading zeros.
        if (oldDeviceCode.length() >= requiredLength) {
            int begin = oldDeviceCode.length() - requiredLength;
            newDeviceCode = oldDeviceCode.substring(begin);
        } else {
            newDeviceCode = leftPadding(oldDeviceCode, requiredLength);
        }
        LogUtil.i(TAG, "devicecod from formatDeviceCode====" + oldDeviceCode);
        return newDeviceCode;
    }

    private static String leftPadding(String oldDeviceCode, int requiredLength) {
        // Pads to exactly requiredLength; an input already that long or longer gets nothing added.
        int paddingLen = requiredLength - oldDeviceCode.length();
        StringBuffer paddingData = new StringBuffer();
        while (paddingLen > 0) {
            paddingData.append("0");
            paddingLen--;
        }
        paddingData.append(oldDeviceCode);
        return paddingData.toString();
    }

    private String getWiredMacAddress(Context ctx) {
        try {
            // Same eth0 read as getMacAddress, but returns the address lowercased without colons,
            // and "" when the read throws IOException.
            String address = loadFileAsString("/sys/class/net/eth0/address").substring(0, 17);
            if (TextUtils.isEmpty(address)) {
                address = getWifiMacAddress(ctx);
            }
            if (!TextUtils.isEmpty(address)) {
                address = address.replace(":", "").toLowerCase();
            }
            return address;
        } catch (IOException e) {
            return "";
        }
    }

    private static String getProductName() {
        // An unset property caches "", so the property is read only once.
        if (sProductName == null) {
            sProductName = SystemProperties.get("ro.product.name", "");
        }
        return sProductName;
    }

    private static String getProductSeries() {
        if (sProductSeries == null) {
            sProductSeries = SystemProperties.get("ro.product.series", "");
        }
        return sProductSeries;
    }

    private static String getChannelId(Context context) {
        String channelId = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing meta-data bundle throws inside the try and yields ""; a bundle without the
            // key returns null, which callers treat as empty through TextUtils.isEmpty.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            channelId = bundle.getString("THIRD_PARTY_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelId;
    }
}
