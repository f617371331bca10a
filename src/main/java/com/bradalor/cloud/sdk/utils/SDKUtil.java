/*
 * Static helpers for the SDK: debug logging gated by log level, character checks, locale mapping,
 * hex output, MD5 and RC4 over byte arrays, and flattening a JSON object into a string map. The
 * signature helpers pass a response and a public key to SignatureChecker. They treat one fixed
 * error document as failure. No state is shared between methods, but rc4_crypt writes its output
 * into the array it receives.
 */
package com.bradalor.cloud.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: sdk工具类<br>
 */
public class SDKUtil {

    /**
     *
     * 如果要看到DEBUG日志需要执行：<br>
     * ANDROID_LOG_TAGS="tag:d" <br>
     * setprop log.tag.hicloud d
     */
    public static void LogD(String tag, String msg){
        // The message is only written when the tag is enabled for debug. Concatenating with the
        // empty string turns a null msg into the text null.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, ""+msg);
        }
    }

    public static String toUTF_8(String value){
        if(TextUtils.isEmpty(value)){
            return "";
        }
        String newString = "";
        try{
            // getBytes uses the platform default charset, and the bytes are then read back as
            // UTF-8. The output equals the input only when the default charset encodes it the same
            // way. On failure the empty string is returned.
            byte[] bytes = value.getBytes();
            newString = new String(bytes,"UTF-8");
        }catch(Exception e){
            e.printStackTrace();
        }

        return newString;
    }

    /**
     * 在任何语言转成UTF-8后长度都不会改变的字符集合，为标准bcode<br>
     */
    public static boolean isRegularBcode(String bcode){
        if(TextUtils.isEmpty(bcode)){
            return false;
        }

        String regex = bcode;
        try {
            // URL-encoding leaves letters and digits unchanged, turns a space into a plus sign,
            // and makes escaped characters longer, so equal lengths mean nothing was escaped. For
            // example, a b becomes a+b, so the result is true; a/b becomes a%2Fb, so the result is
            // false.
            regex = URLEncoder.encode(regex,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
        if(regex.length() == bcode.length()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 获取手机的session语言<br>
     * @return 映射为后台的languageCode.<br>
     */
    public static String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String result = "0";
        // Chinese is matched on language plus country, other languages on language alone. Any
        // locale not listed, such as de_DE, keeps the default 0, which is the same code as zh_CN.
        String fullName = language +"_"+ locale.getCountry();

        final String SPANISH = "es";
        if (fullName.equals(Locale.SIMPLIFIED_CHINESE.toString())) {
            result = "0";//简体中文
        } else if (fullName.equals(Locale.TRADITIONAL_CHINESE.toString())) {
            result = "8";//繁体中文
        } else if (language.equalsIgnoreCase(Locale.ENGLISH.toString())) {
            result = "1";//英文
        } else if (language.equalsIgnoreCase(Locale.FRENCH.toString())) {
            result = "2";//法文
        }  else if (language.equalsIgnoreCase(SPANISH)) {
            result = "6";//西文
        }

        return result;
    }

    /**
     * 把一个字节转成16进制形式<br>
     *
     * 4位二进制可以表示一位16进制：b3b2b1b0=h<br>
     * 8位二进制可以表示两位16进制b7b6b5b4b3b2b1b0==h<sub>high</sub>h<sub>low</sub>
     * @param b 待转换的字节
     * @return 16进制
     */
    public static String byte2HEX(byte b){
        //16进制字符集
        final char[] Digit = {'0','1','2','3','4','5','6','7','8','9',
                'A','B','C','D','E','F'};

        char[] ob = new char[2];
        //8位二进制可以表示两位16进制
        int b1 = ( b >>> 4 ) & 0xf;//高4位表示一位16进制
        int b2 = b & 0xf;//低4位表示一位16进制

        ob[0] = Digit[b1];
        ob[1] = Digit[b2];
        String ret = new String(ob);
        return ret;
    }

    /**
     * 把字节型数组16进制输出
     * @param b 待输出的字节组
     * @return 十六进制形式
     */
    public static String byte2string(byte[] b){
        // Each byte gives two upper-case digits, so {0x01, 0xFF} gives 01FF and an empty array
        // gives the empty string.
        String hs = "";

        for(int i=0; i < b.length; i++){
            hs = hs + byte2HEX(b[i]) ;//每个字节对应一个16进制字符
        }

        return hs;
    }

    /**
     * MD5加密
     * @param key 待加密的字符串
     * @return MD5摘要字节
     */
    public static byte[] md5Encode(String key){
        // Null or empty input gives null; otherwise the default-charset bytes produce a 16-byte
        // digest.
        if(TextUtils.isEmpty(key)){
            return null;
        }

        byte[] bytes = key.getBytes();
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(bytes);
            byte[] md = mdInst.digest();
            return md;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * RC4加解密
     * @param key 密钥的字节数组
     * @param src 需要加解密字符的字节数组
     * @return 加解密之后的字节数组
     */
    public static byte[] rc4_crypt(byte[]key,byte[] src)
    {

        char[] sbox = new char[256];
        // The key must be non-empty, since rc4_init indexes it modulo its length.
        rc4_init(sbox, key, key.length);

        //! Start crypt ( encode / decode )
        char x = 0;
        char y = 0;
        char k = 0;
        // Each step advances x, adds sbox[x] into y, and XORs the data byte with sbox[sbox[x] +
        // sbox[y]]. Because it is an XOR, the same call with the same key both encrypts and
        // decrypts. It overwrites src and returns that same array.
        for (int i = 0; i < src.length; i++)
        {
            x = (char) ((x + 1) % 256);
            y = (char) ((sbox[x] + y) % 256);
            k = (char) ((sbox[x] + sbox[y]) % 256);
            src[i] = (byte)(0xFF & ( src[i] ^ sbox[k] ));
        }

        return src;
    }

    public static void rc4_init(char[] sbox,byte[] key, int len)
    {
        final int SBOX_LEN = 256;

        char[] temp = new char[SBOX_LEN];

        for (int i = 0; i < SBOX_LEN; i++) {
            sbox[i] = (char) i;
            // Casting a negative key byte to char sign-extends it, and the modulo below reduces it
            // again: byte -1 becomes 65535, and 65535 % 256 is 255.
            temp[i] = (char)key[i % len];
        }

        char k = 0;
        // Mixes the key into the identity permutation by swapping each entry with the one chosen
        // by the running sum k. Only swaps are made, so sbox stays a permutation of 0 to 255.
        for (int i = 0; i < SBOX_LEN; i++) {
            k = (char) ((k + sbox[i] + temp[i]) % SBOX_LEN);
            char tmp = sbox[i];
            sbox[i] = sbox[k];
            sbox[k] = tmp;
        }

    }

    /**
     * 把一个json字符串转为map形式
     * @param json 待转的json字符串
     * @return 转成后的map形式
     */
    public static Map<String,String> getMapFromJson(String json){
        Map<String,String> map = new HashMap<String,String>();
        try {   //使用json对象传递参数
            // Each value becomes its string form, so nested objects and arrays stay as JSON text.
            // Input that does not parse as a JSON object gives an empty map.
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator= jsonObject.keys();
            while(iterator.hasNext()){
                String key = iterator.next();
                Object obj = jsonObject.get(key);
                if(obj != null){
                    String value = String.valueOf(obj);
                    map.put(key, value);
                }else{
                    map.put(key, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    //验签
    public static boolean verifySignature(String result){

        //resultCode:1,errorCode:900001,errorDesc:signatureError,error_code:900001,error_name:signatureError
        //resultcode 和 error_code是两个错误处理。
        String err = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>1</resultCode><errorCode>900001</errorCode><errorDesc>signatureError</errorDesc><error_code>900001</error_code><error_name>signatureError</error_name></response>";

        // Returns false only when the checker returns exactly the fixed error document; any other
        // returned string counts as passing.
        if (err.equals(SignatureChecker.verifyXml(result,HiCloudKey.getPublicKey())))
            return false;

        return true;

    }

    public static boolean verifySignatureJson_signatureServer(String result){
        String err = "{\"response\":{\"resultCode\":1,\"errorCode\":\"900001\",\"errorDesc\":\"signatureError\",\"resultcode\":1,\"errorcode\":\"900001\",\"errordesc\":\"signatureError\"}}";
        // Follows the same rule as verifySignature, but compares the result of verifyJsonServer
        // against a JSON error document.
        if (err.equals(SignatureChecker.verifyJsonServer(result,HiCloudKey.getPublicKey())))
            return false;

        return true;

    }
    //验签
    public static boolean  verifySignatureJson_signature(String result){
        String err = "{\"response\":{\"resultCode\":1,\"errorCode\":\"900001\",\"errorDesc\":\"signatureError\",\"resultcode\":1,\"errorcode\":\"900001\",\"errordesc\":\"signatureError\"}}";
        if (err.equals(SignatureChecker.verifyJson(result,HiCloudKey.getPublicKey())))
            return false;

        return true;

    }

    public static boolean verifySignatureJson_signature_edu(String result){

        String err = "{\"response\":{\"resultCode\":1,\"errorCode\":\"900001\",\"errorDesc\":\"signatureError\",\"resultcode\":1,\"errorcode\":\"900001\",\"errordesc\":\"signatureError\"}}";
        // Uses the separate edu public key with verifyJsonEdu, and compares against the same JSON
        // error document.
        if (err.equals(SignatureChecker.verifyJsonEdu(result,HiCloudKey.getPublicKey_edu())))
            return false;

        return true;
    }


}
