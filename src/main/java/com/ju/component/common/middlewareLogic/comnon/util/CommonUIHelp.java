/*
 * UI-side helpers: a lazily loaded icon typeface, the license code, extracting one launch
 * parameter from a nested JSON startup string, and reformatting a date string as year/month/day.
 * The typeface is cached in a static field; the other methods keep no state.
 */
package com.ju.component.common.middlewareLogic.comnon.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.ju.middleware.helper.license.LicenseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUIHelp {
    private static final String TAG = CommonUIHelp.class.getSimpleName();
    /**
     * Shared by all callers once it has been loaded.
     */
    private static Typeface iconfont;
    public static Typeface getIconfont(Context context) {
        // After the first load the cached typeface is returned and the context argument is not
        // used.
        if (iconfont != null) {
            return iconfont;
        }
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/icomoon.ttf");
        return iconfont;
    }
    /**
     * Returns the LicenseHelper constant unchanged.
     */
    public static String getLicenceId() {
        return LicenseHelper.LICENSE_CODE;
    }

    /**
     * epglauncher 通过这个接口获得用参，key=superAppParam
     * @param startupUrl
     * @return
     */
    public static String getSuperAppParam(String startupUrl) {
        // The input is a JSON object whose "startupUrl" field is itself a string holding a JSON
        // array of key/value objects. For example,
        // {"startupUrl":"[{\"key\":\"a\",\"value\":\"1\"},{\"key\":\"superAppParam\",\"value\":\"x\"}]"}
        // gives x. Empty input, any parse failure or no matching key gives null.
        if (!TextUtils.isEmpty(startupUrl)) {
            try {
                JSONObject parentJson = new JSONObject(startupUrl);
                String startupUrl2 = parentJson.optString("startupUrl");
                if (!TextUtils.isEmpty(startupUrl2)) {
                    JSONArray jsonArray = null;
                    try {
                        // A startupUrl that is not a JSON array is printed and leads to null.
                        jsonArray = new JSONArray(startupUrl2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = null;
                                try {
                                    // An entry that is not a JSON object is skipped, so later
                                    // entries can still match.
                                    jsonObject = jsonArray.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (jsonObject != null) {
                                    String key = jsonObject.optString("key");
                                    if ("superAppParam".equals(key)) {
                                        // The first entry with this key wins.
                                        return jsonObject.optString("value");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "getSuperAppParam,json is null ");
        }
        return null;
    }

    /**
     * 把时间格式转为yyyy/MM/dd
     * @param time
     * @param inPutFormat
     * @return
     */
    public static String convertTimeToYMD(String time, String inPutFormat) {
        // An invalid inPutFormat throws here and is not caught, while a parse failure below
        // returns null. Both formats use the device's default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inPutFormat, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        String convertedTime = null;
        try {
            Date inputTime = inputFormat.parse(time);
            convertedTime = outputFormat.format(inputTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedTime;
    }
}
