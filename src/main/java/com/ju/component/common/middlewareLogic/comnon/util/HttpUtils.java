/*
 * Networking helpers: URL constants grouped in nested classes, a signed form POST, an
 * RSA-encrypted MD5 digest of a text, a UTF-8 round trip and a connectivity check.
 * httpApiPostString signs the same parameter map it sends. It puts the MD5 map signature in the
 * X-Sign-For header and adds the library's JSON signature, the same scheme the VIP code GET in
 * DetailVipCodeAsyncModule uses.
 */
package com.ju.component.common.middlewareLogic.comnon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;

import java.security.Key;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Cipher;

public class HttpUtils {
    private static final String TAG = "HttpUtils";

    /**
     * 融合云插入素材平台部分 配置地址
     */
    public static class Misc {
        /* ******************************其他*************************** */
        public static final String RECOMMEND_RESOURCES = "http://home-launcher.tvcloud.example/api/recommendResources";
        public static final String POLLING_SSO_SYSTEM_URL = "http://api.external.tvcloud.example/ssoservice/get";
        public static final String LAUNCHER_WORD = "http://api-unisearch.tvcloud.example/searchApi/mamSearch/launcherWord";
        public static final String VOICE_SHORTCUT_INFO = "http://home-launcher.tvcloud.example/onlineApi/audioWords";
        public static final String EXPERINCE_VIP = "http://edu-launcher.tvcloud.example/payment/api/get/experience/member";
        public static final String RECEIVE_CUSTOMER_INFO_URL = "http://cam-launcher.tvcloud.example/cam/user/get_customer_info";
        public static final String TRAILER_LIST_URL = "http://v2-vod-launcher.tvcloud.example/nav_launcher/api/film/time_base";
        public static final String TRAILER_LIST_RELATED_URL = "http://v2-vod-launcher.tvcloud.example/nav_launcher/api/film/realated_brief";
        /* ******************************活动*************************** */
        public static final String COMMIT_URL = "http://edu-launcher.tvcloud.example/usercenter/api/select_tag";
        public static final  String RECEIVE_COUPON_URL_NEW = "http://shop-launcher.tvcloud.example/shoporder/coupon/getcoupon";

        /* ******************************VIP裁剪*************************** */
        public static final String TAILOR_URL = "http://edu-launcher.tvcloud.example/figure/api/launcher/vip_customize";
    }
    /**
     * 融合云插入素材平台部分 配置地址
     */
    public static class Album {

        public static final String COLUMN_ALBUM_URL = "http://layout-launcher.tvcloud.example/api/v1.7.0/layoutApi/columnPage";
        //专题
        public static final String TOPIC_DETAIL = "http://topic-launcher.tvcloud.example/api/topicDetail";
    }


    /**
     * post请求platform
     *
     * @param url
     * @param postParams
     * @return
     */
    public static HiResponse httpApiPostString(String url, Map<String, String> postParams) throws HttpException {
        // The signature covers exactly the map passed to params, so both must come from the same
        // final parameters.
        PostFormBuilder postBuilder = HttpManager.getHttpApi().postForm().url(url).params(postParams);

        // Compute signature of parameters
        String signature = HiCloudKey.encyptMapMD5(postParams);

        // Build post builder
        postBuilder.addHeader("X-Sign-For", signature).signature(JsonSignature.createJsonSignature());

        // execute request
        LogUtil.i(TAG, "DEVX-httpApiPostString--signParameters : ");
        // Runs the request synchronously and returns the raw response. An HttpException from the
        // call is passed to the caller.
        return postBuilder.execute();
    }


    /**
     * 此方法描述的是：UTF-8的方法
     */
    public static String toUTF_8(String s) {
        // Encodes to UTF-8 bytes and decodes them back. Null or empty input returns an empty
        // string, and an encoding error also returns the empty string.
        String str = "";
        if (TextUtils.isEmpty(s))
            return "";
        try {
            byte bs[] = s.getBytes("UTF-8");
            str = new String(bs, "UTF-8");
        } catch (Exception e) {
            Log.e("SDKUtil", "UnsupportedEncoding!!");
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Hashes the UTF-8 text with MD5, encrypts the 16-byte digest with RSA and PKCS#1 padding
     * under the given key, and returns Base64 without line breaks. Any crypto failure, such as a
     * key of the wrong type, is thrown to the caller. The output is as long as the key's modulus;
     * for example, a 2048-bit key gives 256 bytes, which Base64 turns into 344 characters.
     */
    public static String encypt(String plainText, Key publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        MessageDigest digestUtil = MessageDigest.getInstance("MD5");
        digestUtil.reset();
        // encrypt the MD5 digest of the text
        byte[] hash = digestUtil.digest(plainText.getBytes("UTF-8"));
        return Base64.encodeToString(cipher.doFinal(hash), Base64.NO_WRAP);
    }


    /**
     * A null connectivity service gives false. Otherwise the result is true only when an active
     * network exists and is connected.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }



}
