/*
 * Fetches a media id and play URL from a remote endpoint. The caller's parameters are merged with
 * the shared static ones from setQueryParam. get signs the map into a header, appends it as a
 * sorted, encoded query string and returns the body. That JSON is reduced to an "id"/"mediaurl"
 * map. A failed request, empty body, bad JSON or nonzero resultCode yields null rather than an
 * exception.
 */
package com.ju.video.util;

import android.net.Uri;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaQueryUtils {

    private static final String TAG = "MediaQueryUtils";
    private static final String URL = "http://detail-launcher.example/detailApi/concatUrl?";
    /**
     * Shared by all calls and only ever added to; merged in last, so its entries replace
     * same-named keys in each caller's map.
     */
    private static HashMap<String, String> sQueryParam = new HashMap<>();

    public static HashMap<String, String> getAudioMedia(HashMap<String, String> map){
        return parseMediaParams(map);
    }

    private static HashMap<String, String> parseMediaParams(HashMap<String, String> param){//整合
        if (param == null){
            param = new HashMap<>();
        }

        // This writes into the caller's own map, so the caller sees the shared parameters
        // afterward.
        param.putAll(sQueryParam);

        String json = get(URL, param);
        LogUtil.i(TAG,"media params: ", json);
        if (TextUtils.isEmpty(json)){
            return null;
        }

        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // A missing resultCode defaults to -1 and so counts as failure.
        int code = object.optInt("resultCode", -1);
        if (code != 0){
            return null;
        }

        HashMap<String, String> map = new HashMap<>();
        JSONArray array = object.optJSONArray("playUrls");
        if (array == null){
            // Success without playUrls gives an empty map, unlike the null returned on failure.
            return map;
        }

        // Walks backward and reuses the same two keys, so the last write wins: with three entries,
        // the values of the one at index 0 are returned.
        for (int i = array.length() - 1; i >= 0; i--){
            object = array.optJSONObject(i);
            if (object == null){
                continue;
            }
            String id = object.optString("id");
            String mediaurl = object.optString("url");
            map.put("id", id);
            map.put("mediaurl", mediaurl);
            LogUtil.i(TAG, "id  ", id, "mediaurl", mediaurl);
        }

        return map;
    }

    public static void setQueryParam(HashMap<String, String> param){
        sQueryParam.putAll(param);
    }

    private static final String get(String url, HashMap<String, String> sign){
        try {
            // The signature covers the whole map, including entries with empty values that
            // getQueryParams later leaves out of the URL.
            final String SIGN_FOR = HiCloudKey.encyptMapMD5(sign);
            LogUtil.i(TAG, "get: url=", url, " sign=", sign);
            url += getQueryParams(sign);
            LogUtil.i(TAG, "param", url);

            HiResponse response = HttpManager.getHttpApi().get()
                    .url(url)
                    .tag(TAG)
                    .header("X-Sign-For", SIGN_FOR)
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if(response.isSuccessful()){
                String entity = response.getBody().string();
                return entity;
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return null;
    }


    private static String getQueryParams(HashMap<String, String> params){
        String value;
        StringBuilder sb = new StringBuilder();
        // Sorting the keys fixes the order, so {b=2, a=1} becomes a=1&b=2; null or empty values
        // are omitted.
        List<String> keyLists = new ArrayList(params.keySet());
        Collections.sort(keyLists);
        for (int i = 0; i < keyLists.size(); i ++) {
            String key = keyLists.get(i);
            value = params.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }

            sb.append((sb.length() == 0 ? "" : "&") + Uri.encode(key) + "=" + Uri.encode(value));
        }
        return sb.toString();
    }
}
