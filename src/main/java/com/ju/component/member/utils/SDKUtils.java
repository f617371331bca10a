/*
 * Static helpers that share no state beyond constants. They map the default locale and an IMSI
 * substring to numeric code strings, hash text with MD5, render bytes as uppercase hex, XOR data
 * with a keystream built by rc4_crypt and rc4_init, and convert between string maps and JSON text.
 * Output from md5Encode can be passed to byte2string to get a 32-character hex string. rc4_crypt
 * always fills its S-box through rc4_init before it produces any keystream byte.
 */
package com.ju.component.member.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtils {

    private static final String TAG = "SDKUtils";

    private static final int S_BOX_LEN = 256;

    /**
     * Chinese variants are matched on the full language_COUNTRY pair and all other languages on
     * the language alone. For example, zh_TW gives "8", en_GB gives "1", and any unlisted locale
     * falls back to "0".
     */
    public static String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String ult = lang + "_" + locale.getCountry();
        String result = "0";
        if (ult.equals(Locale.SIMPLIFIED_CHINESE.toString())) {
            result = "0";
        } else if (ult.equals(Locale.TRADITIONAL_CHINESE.toString())) {
            result = "8";
        } else if (lang.equalsIgnoreCase(Locale.ENGLISH.toString()))
            result = "1";
        else if (lang.equalsIgnoreCase(Locale.FRENCH.toString()))
            result = "2";
        else if (lang.equalsIgnoreCase("es"))
            result = "6";
        return result;
    }

    public static String byte2HEX(byte b) {
        char Digit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // The mask matters for negative bytes: (byte)0xAB is -85, and (-85 >>> 4) & 0x0F is 0xA,
        // so the result is "AB".
        char[] out = {Digit[(b >>> 4) & 0x0F], Digit[b & 0x0F]};
        String s = new String(out);

        return s;
    }

    public static String byte2string(byte[] b) {
        String ret = "";

        for (int i = 0; i < b.length; i++) {
            ret += byte2HEX(b[i]);
        }
        return ret;
    }

    public static boolean isEmpty(String str) {
        // The literal text "null" also counts as empty.
        if (str == null || str.equals("") || str.equals("null")) return true;
        return false;
    }

    public static void LogD(String msg) {
        Log.i("HttpHandler", msg);
    }

    /***
     * 根据IMSI获取SIM卡类型
     *003移动, 007复用103，006联通，008电信，010广电，00b内蒙移动, f00域名，其余预留
     * 1-SDK正式版本支持的SIM卡类型,2-SDK预留（内蒙移动）,4-SDK预留,5-SDK预留,6-SDK正式版本支持的SIM卡类型,
     * 7-SDK正式版本支持的SIM卡类型,8-SDK预留,9-SDK正式版本支持的SIM卡类型,
     * 10-001:SDK正式版本支持的SIM卡类型广电mvno-002:SDK预留内蒙广电mvno,其他-SDK预留
     *
     * @param imsi
     * @return
     */
    public static String getSubscriberType(String imsi) {
        String simType = "99"; //未知
        // At least seven characters are required, although only positions 3 to 5 are read. For
        // example, "abc006x" yields "6", while short or unmatched input keeps "99". The matching
        // ignores case.
        if (imsi != null && imsi.length() > 6) {
            String extractStr = imsi.substring(3, 6);
            if ("006".equalsIgnoreCase(extractStr)) {
                simType = "6"; //联通
            } else if ("007".equalsIgnoreCase(extractStr) || "00b".equalsIgnoreCase(extractStr)) {
                simType = "7"; // 移动
            } else if ("008".equalsIgnoreCase(extractStr)) {
                simType = "8"; //电信
            } else if ("003".equalsIgnoreCase(extractStr)) {
                simType = "9"; // 移动
            } else if ("010".equalsIgnoreCase(extractStr)) {
                simType = "10"; //广电
            } else if ("f00".equalsIgnoreCase(extractStr)) {
                simType = "11"; //域名
            }
        }
        return simType;
    }

    /**
     * MD5 数据选择处理
     *
     * @param text
     * @return
     */
    public static byte[] md5Encode(String text) {
        // Null or empty text yields null, and so does missing MD5 or UTF-8 support below, so
        // callers must check for null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            byte[] data = text.getBytes("UTF-8");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d(TAG, e, "e = ");
        } catch (UnsupportedEncodingException e) {
            LogUtil.d(TAG, e, "e = ");
        }
        return null;
    }

    /**
     * RC4 数据选择处理
     *
     * @param key
     * @param data
     * @return
     */
    public static byte[] rc4_crypt(byte[] key, byte[] data) {

        char[] sbox = new char[S_BOX_LEN];
        // The key must be non-empty, because rc4_init indexes it with index % len.
        rc4_init(sbox, key, key.length);
        int i = 0, j = 0;
        byte k = 0;
        char temp = 0;
        // ret is the same array as data, so the input is overwritten in place. Running the method
        // again with the same key restores the original bytes, because XOR undoes itself.
        byte ret[] = data;

        for (int d = 0; d < data.length; d++) {
            // Each step advances i, adds sbox[i] into j, and picks the key byte at (sbox[i] +
            // sbox[j]) % 256. The S-box is only read in this loop, never changed.
            i = (i + 1) % S_BOX_LEN;
            temp = sbox[i];
            j = (j + temp) % S_BOX_LEN;
            k = (byte) sbox[(temp + sbox[j]) % S_BOX_LEN];
            data[d] = (byte) (data[d] ^ k);
        }

        return ret;
    }

    /***
     * 初始化RC4的S盒
     *
     * @param s_box
     * @param key
     * @param len
     */
    private static void rc4_init(char[] s_box, byte[] key, int len) {

        char[] p_key = new char[S_BOX_LEN];

        int count_p = 0;
        int index = 0;

        for (index = 0; index < S_BOX_LEN; index++) {
            s_box[index] = (char) index;
            // The key repeats across the 256 slots, so a 5-byte key puts key[0] at slots 0, 5, 10
            // and so on. Negative bytes sign-extend into high char bits, but those bits are a
            // multiple of 256 and drop out in the modulo below.
            p_key[index] = (char) key[index % len];
        }

        for (index = 0; index < S_BOX_LEN; index++) {
            // Swapping each slot with slot count_p keeps the S-box a permutation of 0 to 255.
            count_p = (count_p + s_box[index] + p_key[index]) % S_BOX_LEN;
            char temp = s_box[index];
            s_box[index] = s_box[count_p];
            s_box[count_p] = temp;
        }
    }

    /**
     * 获取请求数据, 对请求数据安装字母排序, 并转换为Json格式
     *
     * @param maps
     * @return
     */
    public static Map<String, String> getSignParametersNotEncode(Map<String, String> maps) {

        // The result always has the single entry "Json", which is "{}" for a null map.
        Map<String, String> parameterNotEncode = new HashMap<String, String>();

        JSONObject json = new JSONObject();

        if (maps != null) {
            List<String> keys = new ArrayList<String>(maps.keySet());
            // Keys are added in ascending order, and null or empty values are skipped, so {b=2,
            // a=1, c=} becomes {"a":"1","b":"2"}.
            Collections.sort(keys); // 对keys里面的内容进行从小到大的排序。
            StringBuilder parameters = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = maps.get(key);
                if (!TextUtils.isEmpty(value)) {
                    try {
                        json.put(key, value);
                    } catch (JSONException e) {
                        LogUtil.d(TAG, e, "e = ");
                    }
                    parameters.append((parameters.length() > 0) ? "&" : "");
                    parameters.append(key).append("=").append(value);
                }
                Log.i(TAG, "key=" + key);
            }
        }
        parameterNotEncode.put("Json", json.toString());

        return parameterNotEncode;
    }

    /**
     * 获取请求数据, 返回一个Map对象
     *
     * @param retValue
     * @return
     */
    public static Map<String, String> getMap(String retValue) {

        // Only the top level is flattened, and each value goes through toString, so
        // {"a":1,"b":{"c":2}} gives a=1 and b={"c":2}. Malformed text is logged and yields an
        // empty map.
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(retValue);
            Iterator<?> it = json.keys(); // 使用迭代器来遍历JsonObject里的每一对键值;
            while (it.hasNext()) {
                String key = it.next().toString(); // 获得key
                String value = json.get(key).toString(); // 获得value
                map.put(key, value);
            }
        } catch (JSONException e) {
            LogUtil.d(TAG, e, "e = ");
        }
        return map;
    }

    /**
     * 对数据进行256解密
     *
     * @param in
     * @return
     */
    public static String decrypt256(String in) {
        // All the work is done by HiCloudKey.decryptBase64, called with its flag set to true.
        String out = HiCloudKey.decryptBase64(in, true);
        return out;
    }
}
