/*
 * Starts another app from a JSON launch description through StartAppUtil. It first pulls the
 * target package name out of the nested "startupUrl" array, so the last flag passed to
 * StartAppUtil.startApp is true only when the target is some other package.
 */
package com.ju.video.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lib.utils.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JumpUtil {
    private static final String TAG = "JumpUtil_SDK";

    /**
     * 启动第三方APP
     */
    public static void startAppFromHiSDK(Context context, String json) {
        LogUtil.i(TAG, "startAppFromHiSDK() json = ", json);
        if (TextUtils.isEmpty(json) || null == context) {
            return;
        }
        String packageName = getPackageName(json);
        LogUtil.i(TAG, "packageName: ", packageName);
        // An empty package name is treated like the app's own package and passes false.
        if (TextUtils.isEmpty(packageName) || TextUtils.equals(packageName, context.getPackageName())) {
            StartAppUtil.startApp(context, json, false);
        } else {
            StartAppUtil.startApp(context, json, true);
        }
    }

    /**
     * 获取跳转的包名
     * {
     * "choice":"1",
     * "platform":"android",
     * "startupUrl":"[{\"key\":\"className\",\"value\":\"com.example.app.MainActivity\"},{\"key\":\"packageName\",\"value\":\"com.example.app\"}]",  // 跳转参数
     * "versionName":"",                                              // 版本名称
     * "versionCode":"",                                              // 版本号
     * "fileMd5":""                                                   //文件MD5值
     * }
     */
    private static String getPackageName(String json) {
        String packageName = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            // startupUrl holds a JSON array encoded as a string, so it is parsed a second time.
            // For the documented example, the loop returns "com.example.app" from the second
            // entry.
            String startupUrl = jsonObject.optString("startupUrl");
            if (!TextUtils.isEmpty(startupUrl)) {
                JSONArray jsonArray = new JSONArray(startupUrl);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    String key = jobj.optString("key");
                    // The first entry whose key is "packageName" wins; an entry without a key
                    // yields "" from optString and is skipped.
                    if (key.equals("packageName")) {
                        packageName = jobj.optString("value");
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            // Any parse failure keeps whatever was found before it, "" if nothing, so callers get
            // an empty name instead of an exception.
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return packageName;
    }


}
