/*
 * Keeps one in-memory SdkConfig of region, city and ISP values, mirrors it to the startup
 * SharedPreferences from LBDataManager, and tells registered callbacks when a server reply changes
 * the city. Every public getter first calls init, which loads the stored values. addConfigs
 * compares the incoming values with the current ones before merging them in. Two key sets coexist,
 * plain keys and "_check" keys; when a non-empty city_code_check is present, the region and city
 * getters return the check values instead of the plain ones.
 */
package com.ju.lb.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.lb.interfaces.ILBCommonListener;
import com.ju.lb.model.SdkConfig;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;

/**
 * sdk config manager.<br>
 */
public class LBSdkConfigManager {

    private static final String TAG = "LBSdkConfigManager";

    /** sdk配置 */
    private static final SdkConfig sSdkConfig = new SdkConfig();
    /** 是否已从SharedPreferences恢复地区信息 */
    private static boolean sInited = false;


    /**
     * retrieveAreaInfo returns false while LBDataManager has no SharedPreferences, so this retries
     * on each call and loads the stored values on the first call made after they become available.
     */
    private static void init() {
        if (!sInited) {
            sInited = retrieveAreaInfo();
        }
    }

    /**
     * 添加sdkconfig相关的清单，一般来自服务器端回复的数据，比如地区，城市等信息.
     * @param configs 数据清单。
     * @param businessID 业务ID。
     * @return 城市代码是否发生了变化
     */
    public static boolean addConfigs(Map<String, Object> configs, int businessID) {
        LogUtil.i(TAG, "addConfigs-configs:", configs);

        // Loading happens before the empty check, so even an empty call restores the state that
        // later comparisons rely on.
        init();

        if (configs == null || configs.size() == 0) {
            return false;
        }

        // Must run before sSdkConfig.put, because the comparison reads getCityCode; after the
        // merge that getter would already return the incoming code. Example: with stored city_code
        // "A" and a reply with city_code "B" and no check key, this returns true.
        boolean cityOrIspCodeChanged = checkCityOrIspCodeChanged(configs);
        LogUtil.i(TAG, "addConfigs-cityOrIspCodeChanged:", cityOrIspCodeChanged);

        sSdkConfig.put(configs);

        if (cityOrIspCodeChanged) {
            // Runs after the merge so that, when the reply has no usable city_code_check, stale
            // check values are blanked and the getters fall back to the plain codes just stored.
            resetSdkConfigs(configs);
        }

        // notify
        if (cityOrIspCodeChanged) {
            if (LBDataManager.getJuTvCallback() != null) {
                LBDataManager.getJuTvCallback().cityCodeChanged();
            }
            // 通知已注册的通用回调
            for (ILBCommonListener cl : LBDataManager.getLBCommonListeners()) {
                cl.cityCodeChanged();
            }
        }

        return cityOrIspCodeChanged;
    }

    /**
     * 获取地区码。
     * @return 地区码。
     */
    public static String getRegionCode() {
        init();
        // Region follows the city check: if a non-empty city_code_check exists, region_code_check
        // is returned even when it is empty.
        return hasAreaInfoCheck() ? sSdkConfig.get(String.class, "region_code_check") : sSdkConfig.get(
                String.class, "region_code");
    }

    /**
     * 获取地区名称。
     * @return 地区名称。
     */
    public static String getRegionName() {
        init();
        return sSdkConfig.get(String.class, "region_name");
    }

    /**
     * 获取城市码。
     * @return 城市码。
     */
    public static String getCityCode() {
        init();
        // Same rule as getRegionCode: with city_code_check "X" stored, this returns "X" whatever
        // city_code holds.
        return hasAreaInfoCheck() ? sSdkConfig.get(String.class, "city_code_check") : sSdkConfig.get(
                String.class, "city_code");
    }

    /**
     * 获取城市名称。
     * @return 城市名称。
     */
    public static String getCityName() {
        init();
        return sSdkConfig.get(String.class, "city_name");
    }

    /**
     * 获取运营商码。
     * @return 运营商码。
     */
    public static String getIspCode() {
        init();

        final SdkConfig sc = sSdkConfig;
        // Unlike region and city, the ISP fallback depends only on isp_code_check, so an empty ISP
        // check code yields isp_code even when city check values exist.
        String ispCode = sc.get(String.class, "isp_code_check");
        if (TextUtils.isEmpty(ispCode)) {
            ispCode = sc.get(String.class, "isp_code");
        }
        return ispCode;
    }

    /**
     * 获取运营商名称。
     * @return 运营商名称。
     */
    public static String getIspName() {
        init();
        return sSdkConfig.get(String.class, "isp_name");
    }

    /**
     * 检测城市码是否一致，并保存清单中的地区信息。
     * @param configs 包含城市码或者运营商码的清单
     * @return true：与本地存在的城市码不一致 <br>
     *         false：一致
     */
    private static boolean checkCityOrIspCodeChanged(Map<String, Object> configs) {
        if (configs == null) {
            return false;
        }

        // Absent keys and non-String values are treated as empty strings.
        Object objRgnCc = configs.get("region_code_check");
        Object objCityCc = configs.get("city_code_check");
        Object objIspCc = configs.get("isp_code_check");
        String regionCodeCheck = objRgnCc instanceof String ? (String) objRgnCc : "";
        String cityCodeCheck = objCityCc instanceof String ? (String) objCityCc : "";
        String ispCodeCheck = objIspCc instanceof String ? (String) objIspCc : "";
        LogUtil.i(TAG, "checkCityOrIspCodeChanged-", "regionCodeCheck", regionCodeCheck, ", cityCodeCheck:",
                cityCodeCheck, ", ispCodeCheck:", ispCodeCheck);

        // A non-empty city_code_check selects the check path, which persists only the three check
        // codes. Otherwise check2 persists and compares the plain values. Both compare against the
        // current effective city code.
        if (!TextUtils.isEmpty(cityCodeCheck)) {
            saveAreaInfoCheck(regionCodeCheck, cityCodeCheck, ispCodeCheck);
            return !cityCodeCheck.equals(getCityCode());
        } else {
            return check2(configs);
        }
    }

    /**
     * Persists the six plain area values from the reply and reports whether the plain city code
     * differs from the current effective city code. Missing keys are stored as empty strings, so a
     * reply without city_code over a stored "A" counts as a change.
     */
    private static boolean check2(Map<String, Object> configs) {
        Object objRegionCode = configs.get("region_code");
        Object objRegionName = configs.get("region_name");
        Object objCityCode = configs.get("city_code");
        Object objCityName = configs.get("city_name");
        Object objIspCode = configs.get("isp_code");
        Object objIspName = configs.get("isp_name");

        String regionCode = objRegionCode instanceof String ? (String) objRegionCode : "";
        String regionName = objRegionName instanceof String ? (String) objRegionName : "";
        String cityCode = objCityCode instanceof String ? (String) objCityCode : "";
        String cityName = objCityName instanceof String ? (String) objCityName : "";
        String ispCode = objIspCode instanceof String ? (String) objIspCode : "";
        String ispName = objIspName instanceof String ? (String) objIspName : "";
        LogUtil.i(TAG, "checkCityOrIspCodeChanged-", "regionCode", regionCode, "regionName", regionName,
                ", cityCode:", cityCode, ", cityName:", cityName, ", ispCode:", ispCode, ", ispName:", ispName);

        // 保存地区信息
        saveAreaInfo(regionCode, regionName, cityCode, cityName, ispCode, ispName);

        return !TextUtils.equals(cityCode, getCityCode());
    }

    private static void saveAreaInfoCheck(String regionCodeCheck, String cityCodeCheck, String ispCodeCheck) {
        LogUtil.i(TAG, "saveAreaInfoCheck-regionCodeCheck:", regionCodeCheck, ", cityCodeCheck:", cityCodeCheck,
                ", ispCodeCheck:", ispCodeCheck);

        // Writes go only to SharedPreferences; addConfigs updates the in-memory copy separately,
        // and nothing is persisted when no preferences are available.
        SharedPreferences sp = LBDataManager.getStartUpSp();
        if (sp == null) {
            LogUtil.w(TAG, "saveAreaInfoCheck: sp null");
            return;
        }

        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            LogUtil.e(TAG, "saveAreaInfoCheck-editor is null.");
            return;
        }

        editor.putString(SpKeyRegionCodeCheck, regionCodeCheck);
        editor.putString(SpKeyCityCodeCheck, cityCodeCheck);
        editor.putString(SpKeyIspCodeCheck, ispCodeCheck);
        editor.apply();
    }

    /**
     * 保存地域相关信息。
     */
    private static void saveAreaInfo(String regionCode, String regionName, String cityCode, String cityName,
            String ispCode, String ispName) {
        // Silent no-op without preferences or editor; addConfigs still merges the values in
        // memory.
        SharedPreferences sp = LBDataManager.getStartUpSp();
        if (sp == null) {
            return;
        }

        // 存储地区信息到SharedPreferences
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            return;
        }

        editor.putString(SpKeyRegionCode, regionCode);
        editor.putString(SpKeyRegionName, regionName);
        editor.putString(SpKeyCityCode, cityCode);
        editor.putString(SpKeyCityName, cityName);
        editor.putString(SpKeyIspCode, ispCode);
        editor.putString(SpKeyIspName, ispName);
        editor.apply();
    }

    /**
     * 从SharedPreferences恢复地区信息。
     * @return true，解析成功；<br>
     *         false
     */
    private static boolean retrieveAreaInfo() {
        LogUtil.i(TAG, "retrieveAreaInfo");

        SharedPreferences sp = LBDataManager.getStartUpSp();
        if (sp == null) {
            LogUtil.e(TAG, "retrieveAreaInfo-sp is null.");
            return false;
        }

        SdkConfig sc = sSdkConfig;
        // Every key is overwritten, with "" where nothing was stored. Through init this succeeds
        // at most once per process.
        sc.put("region_code", sp.getString(SpKeyRegionCode, ""));
        sc.put("region_name", sp.getString(SpKeyRegionName, ""));
        sc.put("city_code", sp.getString(SpKeyCityCode, ""));
        sc.put("city_name", sp.getString(SpKeyCityName, ""));
        sc.put("isp_code", sp.getString(SpKeyIspCode, ""));
        sc.put("isp_name", sp.getString(SpKeyIspName, ""));
        sc.put("region_code_check", sp.getString(SpKeyRegionCodeCheck, ""));
        sc.put("city_code_check", sp.getString(SpKeyCityCodeCheck, ""));
        sc.put("isp_code_check", sp.getString(SpKeyIspCodeCheck, ""));

        LogUtil.i(TAG, "retrieveAreaInfo-end.");
        return true;
    }

    /**
     * 获取是否存在 check地址信息。
     * @return true，存在<br>
     *         false，不存在
     */
    public static boolean hasAreaInfoCheck() {
        init();
        // True only for a non-empty String; a missing key or any non-String value counts as no
        // check info.
        Object objCityCc = sSdkConfig.get("city_code_check");
        boolean hasCheck = (objCityCc instanceof String && !TextUtils.isEmpty((String) objCityCc));
        LogUtil.i(TAG, "hasAreaInfoCheck-hasCheck:", hasCheck);
        return hasCheck;
    }

    /**
     * 更新SdkConfig.如果没有返回check地址信息，那么重置当前Check相关的地址信息，以普通地址信息为准。
     */
    private static void resetSdkConfigs(Map<String, Object> configs) {
        // Check values are kept when the reply has a non-empty String city_code_check or any
        // non-String value there. They are cleared when the key is absent or an empty string.
        Object objCityCc = configs.get("city_code_check");
        if (objCityCc != null) {
            if (!(objCityCc instanceof String) || !TextUtils.isEmpty((String) objCityCc)) {
                return;
            }
        }

        SdkConfig sc = sSdkConfig;
        sc.put("region_code_check", "");
        sc.put("city_code_check", "");
        sc.put("isp_code_check", "");
    }

    /**
     * These strings are the persisted preference keys; renaming one makes values stored under the
     * old name unreadable.
     */
    private static final String SpKeyRegionCode = "lib_lb_sp_key_sdkconfig_regioncode";
    private static final String SpKeyRegionName = "lib_lb_sp_key_sdkconfig_regionname";
    private static final String SpKeyCityCode = "lib_lb_sp_key_sdkconfig_citycode";
    private static final String SpKeyCityName = "lib_lb_sp_key_sdkconfig_cityName";
    private static final String SpKeyIspCode = "lib_lb_sp_key_sdkconfig_ispcode";
    private static final String SpKeyIspName = "lib_lb_sp_key_sdkconfig_ispname";

    private static final String SpKeyRegionCodeCheck = "lib_lb_sp_key_sdkconfig_regioncode_check";
    private static final String SpKeyCityCodeCheck = "lib_lb_sp_key_sdkconfig_citycode_check";
    private static final String SpKeyIspCodeCheck = "lib_lb_sp_key_sdkconfig_ispcode_check";
}
