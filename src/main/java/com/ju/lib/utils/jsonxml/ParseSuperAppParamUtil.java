package com.ju.lib.utils.jsonxml;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从跳转参数中取出 superAppParam。
 * 跳转参数是 JSON 对象, 其 startupUrl 是 {key, value} 对象的 JSON 数组, superAppParam 就是 key 为
 * "superAppParam" 的那一项的 value。
 */
public class ParseSuperAppParamUtil {

    private static final String TAG = "ParseSuperAppParamUtil";
    private static final String KEY_STARTUP_URL = "startupUrl";
    private static final String KEY_SUPER_APP_PARAM = "superAppParam";

    private ParseSuperAppParamUtil() {
    }

    /**
     * @return superAppParam; 参数为空、不是合法 JSON 或没有这一项时返回 null
     */
    public static String getSuperAppParam(String gotoParams) {
        if (TextUtils.isEmpty(gotoParams)) {
            LogUtil.d(TAG, "getSuperAppParam() param is empty");
            return null;
        }
        try {
            JSONObject object = new JSONObject(gotoParams);
            String startupUrl = object.optString(KEY_STARTUP_URL);
            if (TextUtils.isEmpty(startupUrl)) {
                return null;
            }
            JSONArray array = new JSONArray(startupUrl);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && KEY_SUPER_APP_PARAM.equals(item.optString("key"))) {
                    return item.optString("value");
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "getSuperAppParam() parse fail ", e);
        }
        return null;
    }
}
