/*
 * Collects static helpers for the HTTP DNS code: logging, hex encoding, password-keyed AES
 * encryption, Gson conversion, URL host extraction and an IPv4 pattern check. encrypt and decrypt
 * are a pair: encrypt turns text into lowercase hex through byte2string, and decrypt reverses it
 * with hex2Byte, so both must get the same password.
 */
package com.ju.component.common.vip.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HttpSDKUtil {
    /**
     * Logs only when the HttpHandler tag is enabled for DEBUG; the two-argument form below logs
     * every time, prefixing the message with the tag and an arrow.
     */
    public static void LogD(String msg) {
        if (Log.isLoggable("HttpHandler", Log.DEBUG)) {
            Log.d("HttpHandler", msg);
        }
    }
    public static void LogD(String str, String msg) {
        Log.d("HttpHandler", str + "-->" + msg);
    }


    /*
    * 转换为utf-8类型
    * */
    public static String toUTF_8(String in) {
        // Null or empty input gives an empty string; any other text is round-tripped through UTF-8
        // bytes.
        String out = "";

        if (TextUtils.isEmpty(in)) {
            return out;
        }
        try {
            byte[] b = in.getBytes("UTF-8");
            out = new String(b, "UTF-8");
        } catch (Exception e) {
            Log.e("HttpSDKUtil", "UnsupportedEncoding!!");
            e.printStackTrace();
        }

        return out;
    }

    /*
    * 将byte型转换为16进制的字符串类型
    * */
    public static String byte2HEX(byte b){
        int high=0;
        int low=0;
        //将两部分数据分离出来并把它们当作索引放到数组里取出16进制的彼此表示
        high=(b&0xff)>>>4;
        low=b&0xf;

        char []tmp={HEX[high],HEX[low]};
        return  new String(tmp);
    }

    /**
     * 将byte[]型转换为16进制的字符串类型
     * */
    public static String byte2string(byte[] data) {
        String result = "";
        for (int k = 0; k < data.length; ++k) {
            result += byte2HEX(data[k]);
        }
        return result;
    }
   /*
    * 十六进制字符表
    * */
    private static final char []HEX=
            {'0','1','2','3','4','5','6','7',
                    '8','9','a','b','c','d','e','f'};
    public static String encrypt(String pwd,String content) {
        final String iv = "IV_PLACEHOLDER16";
        final String key = "KEY_SALT_PLACEHOLDER";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The AES key is the 16-byte MD5 of the password plus a fixed salt, so the same
            // password always yields the same key; the IV is fixed as well.
            md.update((pwd+key).getBytes("UTF-8"));
            byte[] keys = md.digest();//result
            SecretKeySpec secretKeySpec = new SecretKeySpec(keys, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
            return byte2string(encrypted);
        } catch (Exception e) {
            // Any failure, including null content, is printed and ends in a null return.
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String pwd, String content) {
        final String iv = "IV_PLACEHOLDER16";
        final String key = "KEY_SALT_PLACEHOLDER";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update((pwd + key).getBytes("UTF-8"));
            byte[] keys = md.digest();//result
            SecretKeySpec secretKeySpec = new SecretKeySpec(keys, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            // content must be lowercase hex as encrypt writes it; a failure in doFinal is logged
            // and gives null.
            byte[] decryptedData = cipher.doFinal(hex2Byte(content));
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HttpSDKUtil", "decryptException=" + e);
        }
        return null;
    }
    //用于解密
    public static  byte[] hex2Byte(String strhex){
        char []chars=strhex.toCharArray();
        // Reads pairs of characters, so an odd trailing character is ignored. Example: "a7" gives
        // 10 * 16 + 7 = 167, stored as byte -89.
        int l=strhex.length()/2;
        byte []b=new byte[l];
        for(int i=0;i<l;i++)
        {
            int pos=i*2;
            b[i]=(byte)("0123456789abcdef".indexOf(chars[pos])*16+"0123456789abcdef".indexOf(chars[pos+1]) & 0xFF);
        }
        return b;
    }
    /*
     * java对象转为json字符串
     * */
    public static String object2String(Object obj){
        Gson gson=new Gson();
        return gson.toJson(obj);
    }
    public static String delHttpPro(String url){
        String domainUrl=url;
        try {
            // Only http: and https: text is reduced to its host; other text, or a malformed URL,
            // comes back unchanged.
            if (url.startsWith("http:")||url.startsWith("https:")){
                URL localUrl= new URL(url);
                domainUrl= localUrl.getHost();
            }
        }catch (MalformedURLException mfe){
            mfe.printStackTrace();
        }
        return domainUrl;
    }
    public static <T> T string2Object(String string, Class<T> clazz) {
        // A String target returns the input as is, without Gson; a null class or a parse failure
        // gives null.
        if (String.class.equals(clazz))
            return (T) string;
        if (clazz == null)
            return null;
        T t = null;
        Gson gson=new Gson();
        try {
            t = gson.fromJson(string, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /*
     * 校验是否为ip地址
     * */
    public static boolean checkIP(String host) {
        // Matches four dot-separated parts, each 0–255 without leading zeros or a single '*'; a
        // part such as 010, or IPv6 text, fails.
        String ip = "^((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])\\.){3}(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])$";
        Pattern pattern = Pattern.compile(ip);
        Matcher matcher = pattern.matcher(host);
        return matcher.matches();
    }
}
