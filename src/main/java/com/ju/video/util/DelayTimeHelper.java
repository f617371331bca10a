/*
 * Keeps per-template playback delays in a static map keyed by template name. At start-up,
 * initDelayTime fills the map from a JSON array saved in shared preferences. handleDelayTimeConfig
 * takes a server response, stores its array and rebuilds the map. getDelayTime finds the
 * template's entry, picks the field for the player license, and falls back to the "d_1" entry when
 * the template is absent or its field is -2. A -2 means unset and becomes -1 before it is
 * returned. In debug mode a system property per template and license can override the lookup.
 */
package com.ju.video.util;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DelayTimeHelper {
    private static final String TAG = "DelayTimeHelper";
    // 延时配置
    private static final String SP_DELAY_TIME_CONFIG = "sp_delay_time_config";
    //延时配置Json
    private static final String SP_DELAY_TIME_JSON = "sp_delay_time_json";
    // 模板延时时间
    private static final ConcurrentHashMap<String, TemplateDelayTimeBean> mTemplateDelayTimeMap =
            new ConcurrentHashMap<>();
    private static DelayTimeHelper mInstance;

    /**
     * Names parseTemplateJson accepts; entries with any other name are dropped. "d_1" is the
     * default entry that getDelayTime falls back on.
     */
    private static List<String> paramList = new ArrayList<>();

    static {
        paramList.add("d_1");
        paramList.add("108_1");
        paramList.add("108_2");
        paramList.add("169_1");
        paramList.add("193_1");
        paramList.add("193_2");
        paramList.add("177_1");
        paramList.add("-1_1");
        paramList.add("39_1");
    }

    private DelayTimeHelper() {
    }

    /**
     * Lazily creates one instance under the class lock. The map and name list are static, so their
     * state is shared anyway.
     */
    public static synchronized DelayTimeHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DelayTimeHelper();
        }
        return mInstance;
    }

    /**
     * 初始化延时时间
     */
    public void initDelayTime() {
        readDelayTimeFromSp();
    }

    /**
     * 从SP读取默认的延时时间
     */
    private void readDelayTimeFromSp() {
        // Without a context nothing is read, so the map keeps whatever it already holds (empty at
        // start-up).
        Context context = com.ju.video.stat.Tools.getsContext();
        if (context == null) {
            return;
        }
        try {
            String json = SharedPreferencesUtils.getString(context, SP_DELAY_TIME_CONFIG,
                    SP_DELAY_TIME_JSON, "");
            LogUtil.i(TAG, "readDelayTimeFromSp json is ", json);
            // handleDelayTimeConfig writes an empty string to clear the config. After that, a
            // restart leaves the map empty and non-debug lookups return -1.
            if (TextUtils.isEmpty(json)) {
                // 没有默认的延迟配置
                return;
            }
            // parseTemplateJson does not clear the map, so entries read here are added to any
            // already present.
            parseTemplateJson(json);
        } catch (Exception e) {
            LogUtil.e(TAG, "readDelayTimeFromSp fail exception is", e.getMessage());
        }
    }

    private void saveDelayTimeToSp(String json) {
        Context context = com.ju.video.stat.Tools.getsContext();
        if (context == null) {
            return;
        }
        // An empty value is not written, so the previously stored array stays.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            SharedPreferencesUtils.putString(com.ju.video.stat.Tools.getsContext(), SP_DELAY_TIME_CONFIG,
                    SP_DELAY_TIME_JSON, json);
        } catch (Exception e) {
            LogUtil.e(TAG, "saveDelayTimeToSp fail exception is", e.getMessage());
        }
    }

    /**
     * 处理延时配置
     *
     * @param json
     */
    public void handleDelayTimeConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Without a "pageParamsFV" key nothing happens: the stored config and the map are both
            // left unchanged.
            if (jsonObject.has("pageParamsFV")) {
                String pageParamFV = jsonObject.optString("pageParamsFV");
                // An empty value is treated as a deliberate reset, clearing both the stored JSON
                // and the in-memory map.
                if (TextUtils.isEmpty(pageParamFV)) {
                    LogUtil.e("handleHttpResult error pageParamFV is empty");
                    SharedPreferencesUtils.putString(com.ju.video.stat.Tools.getsContext(), SP_DELAY_TIME_CONFIG,
                            SP_DELAY_TIME_JSON, "");
                    mTemplateDelayTimeMap.clear();
                    return;
                }
                // "pageParamsFV" holds a JSON object encoded as a string and is parsed a second
                // time. If it is not valid JSON, the exception is logged and nothing changes.
                JSONObject pageParamObj = new JSONObject(pageParamFV);
                String staticPlayDelayTimeConfig = pageParamObj.optString("STATIC_PLAY_DELAY_TIME_CONFIG_FV");
                // checkJsonArray fails for empty, unparsable or zero-length arrays, and any of
                // these clears the config just like an empty pageParamsFV.
                if(!checkJsonArray(staticPlayDelayTimeConfig)){
                    LogUtil.e("handleHttpResult error staticPlayDelayTimeConfig is empty");
                    SharedPreferencesUtils.putString(com.ju.video.stat.Tools.getsContext(), SP_DELAY_TIME_CONFIG,
                            SP_DELAY_TIME_JSON, "");
                    mTemplateDelayTimeMap.clear();
                    return;
                }
                //保存延时配置
                saveDelayTimeToSp(staticPlayDelayTimeConfig);
                //解析延时配置
                mTemplateDelayTimeMap.clear();
                // The stored value is this same raw array, so readDelayTimeFromSp rebuilds the
                // same entries on the next start.
                parseTemplateJson(staticPlayDelayTimeConfig);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "handleHttpResult failed exception is " , e.getMessage());
        }
    }

    /**
     * Holds one delay per player group. Each field starts at -2, meaning "not configured", which
     * lets getDelayTime fall back to the "d_1" entry. getDelayTimeByLicense maps IQIYI to a, YOUKU
     * to y, TENCENT to t, URL and IFENG to z, and any other license to d.
     */
    class TemplateDelayTimeBean {
        public String name;
        public int t = -2;
        public int a = -2;
        public int y = -2;
        public int z = -2;
        public int d = -2;

        public int getT() {
            return t;
        }

        public void setT(int t) {
            this.t = t;
        }

        public int getA() {
            return a;
        }

        public void setA(int a) {
            this.a = a;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getZ() {
            return z;
        }

        public void setZ(int z) {
            this.z = z;
        }

        public int getD() {
            return d;
        }

        public void setD(int d) {
            this.d = d;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "TemplateDelayTimeBean{" +
                    "name=" + name +
                    ", tencentDelay=" + t +
                    ", qiyiDelay=" + a +
                    ", youkuDelay=" + y +
                    ", urlDelay=" + z +
                    ", otherDelay=" + d +
                    '}';
        }
    }

    /**
     * 解析模板json
     *
     * @param json
     */
    private void parseTemplateJson(String json) {
        LogUtil.d(TAG, "parseSingleTemplateJson json is ", json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Entries are added or replaced by name. The map is not cleared here;
            // handleDelayTimeConfig clears it before parsing a new config.
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object object = jsonArray.get(i);
                    if (object != null) {
                        // Each element is turned into a string and parsed again. A non-object
                        // element throws, which stops the loop, but entries already put stay in
                        // the map.
                        JSONObject obj = new JSONObject(object.toString());
                        TemplateDelayTimeBean templateBean = new TemplateDelayTimeBean();
                        String name = obj.optString("name");
                        // A missing name gives an empty string from optString, so such entries are
                        // skipped with the unknown ones.
                        if (!TextUtils.isEmpty(name) && paramList.contains(name)) {
                            templateBean.setName(name);
                            // A missing key keeps the -2 "unset" marker, so that license falls
                            // back to "d_1".
                            templateBean.setA(obj.optInt("a", -2));
                            templateBean.setT(obj.optInt("t", -2));
                            templateBean.setY(obj.optInt("y", -2));
                            templateBean.setZ(obj.optInt("z", -2));
                            templateBean.setD(obj.optInt("d", -2));
                            LogUtil.d(TAG, templateBean.toString());
                            mTemplateDelayTimeMap.put(name, templateBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "parseSingleTemplateJson parse json fail, exception is ", e.getMessage());
        }
    }

    public int getDelayTime(String license, String templateId) {
        if (Tools.isDebugMode()) {
            int delayTimeDebugMode = getDelayTimeDebugMode(license, templateId);
            // The property defaults to "-2", which falls through to the normal lookup. For
            // example, setting "log.tag.Delay.108_1_IQIYI" to "500" makes getDelayTime("IQIYI",
            // "108_1") return 500.
            if (delayTimeDebugMode >= -1) {
                LogUtil.i(TAG, "DeBug getDelayTime license:",license, "paramName:",templateId, "delayTime:", delayTimeDebugMode);
                return delayTimeDebugMode;
            }
        }
        int delayTime = -1;
        // An empty license or template gives -1 without touching the map.
        if (TextUtils.isEmpty(license) || TextUtils.isEmpty(templateId)) {
            LogUtil.i(TAG, "getDelayTime license:",license, "paramName:",templateId, "delayTime:", delayTime);
            return -1;
        }
        TemplateDelayTimeBean templateDelayTimeBean = mTemplateDelayTimeMap.get(templateId);
        TemplateDelayTimeBean defaultTemplateDelayTimeBean = mTemplateDelayTimeMap.get("d_1");
        // Example: if "108_1" has a=-2 and "d_1" has a=300, IQIYI on "108_1" first gets -2 and
        // then 300 from the default. If "d_1" is missing, getDelayTimeByLicense receives null and
        // returns -1.
        if (templateDelayTimeBean != null) {
            delayTime = getDelayTimeByLicense(templateDelayTimeBean, license);
            if (delayTime == -2) {
                delayTime = getDelayTimeByLicense(defaultTemplateDelayTimeBean, license);
            }
        } else if (defaultTemplateDelayTimeBean != null) {
            delayTime = getDelayTimeByLicense(defaultTemplateDelayTimeBean, license);
        } else {
            delayTime = -1;
        }
        // The default entry can also hold -2 for this license, so this path never returns -2.
        if (delayTime == -2) {
            delayTime = -1;
        }
        LogUtil.i(TAG, "getDelayTime license:",license, "paramName:",templateId, "delayTime:", delayTime);
        return delayTime;
    }

    private int getDelayTimeDebugMode(String license, String paramName) {
        int delayTime = -2;
        if (TextUtils.isEmpty(license) || TextUtils.isEmpty(paramName)) {
            return delayTime;
        }
        // The property name joins template and license, giving for example
        // "log.tag.Delay.d_1_YOUKU".
        String confValue = SystemProperties.get("log.tag.Delay." + paramName + "_" + license, "-2");
        delayTime = Tools.parseInt(confValue, delayTime);
        return delayTime;
    }

    private int getDelayTimeByLicense(TemplateDelayTimeBean templateDelayTimeBean, String license) {
        if (templateDelayTimeBean == null || TextUtils.isEmpty(license)) {
            return -1;
        }
        int delayTime = -1;
        // Matching is case-sensitive, so "iqiyi" takes the default branch and reads d. URL falls
        // through to IFENG so both read z.
        switch (license){
            case "IQIYI":
                // 爱奇艺播放器
                delayTime = templateDelayTimeBean.a;
                break;
            case "YOUKU":
                // 优酷播放器
                delayTime = templateDelayTimeBean.y;
                break;
            case "TENCENT":
                // 企鹅播放器
                delayTime = templateDelayTimeBean.t;
                break;
            case "URL":
                // URL播放器
            case "IFENG":
                // 凤凰卫视播放器
                delayTime = templateDelayTimeBean.z;
                break;
            default:
                delayTime = templateDelayTimeBean.d;
        }
        return delayTime;
    }

    private String getBulidVenderId(){
        String vendorId = "1015";
        // The default "1015" is replaced only when Tools.getLicense returns exactly the lowercase
        // "tencent" or "youku", unlike the uppercase names matched in getDelayTimeByLicense.
        switch (Tools.getLicense()){
            case "tencent":
                vendorId = "1011";
                break;
            case "youku":
                vendorId = "1007";
                break;
        }
        return vendorId;
    }

    /**
     * Returns true only for a parsable array with at least one element. Parse errors are logged
     * and give false.
     */
    private  boolean checkJsonArray(String jsonArrayStr){
        if(TextUtils.isEmpty(jsonArrayStr)){
            return  false;
        }
        try{
            JSONArray jsonArray = new JSONArray(jsonArrayStr);
            if(jsonArray.length() > 0){
                return  true;
            }else{
                return  false;
            }
        }catch(Exception ex){
            LogUtil.e(TAG, "checkJsonArray data is invalid");
        }
        return  false;
    }

}
