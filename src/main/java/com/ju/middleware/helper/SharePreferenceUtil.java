/*
 * Runs a one-time migration of settings from older SharedPreferences files into newer ones,
 * guarded by the sp_has_upgrade flag in the startup file ju_startup_sp. checkUpgrade drives the
 * whole path: it collects copied values on one editor for the startup file, calls helpers that
 * either add to that editor or write files of their own, and commits once the flag is set.
 * Kid-mode and share_data values go to the "ju" file through a separate editor, and account data
 * goes to files in device-protected storage. The startup preferences object is cached in a static
 * field taken from the host application.
 */
package com.ju.middleware.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;

import java.util.Map;
import java.util.Set;

public class SharePreferenceUtil {
    private static final String TAG = "SharePreferenceUtil";
    /**
     * Filled lazily on the first getStartUpSp call and never reset afterwards.
     */
    private static SharedPreferences sStartupPreferences ;
    public static final String StartUpSpName = "ju_startup_sp";

    /**
     * Requires HostComponentContextHolder to already hold an application; the same instance is
     * returned on every later call.
     */
    public static SharedPreferences getStartUpSp(){
        if(sStartupPreferences == null){
            sStartupPreferences = HostComponentContextHolder.get().getApplication().getSharedPreferences(StartUpSpName, Context.MODE_PRIVATE);
        }
        return sStartupPreferences;
    }

    public static void checkUpgrade() {
        LogUtil.i(TAG," start checkUpgrade ");
        SharedPreferences sp = getStartUpSp();
        if(sp == null) return;
        // Once the flag is committed as true the migration never runs again. An exception escaping
        // syncAccountCacheInfo, which has no catch, leaves the flag unset, so the next call
        // repeats the whole migration; anything the helpers already committed stays.
        if(!sp.getBoolean("sp_has_upgrade", false)){
            Context context = HostComponentContextHolder.get().getApplication();

            SharedPreferences.Editor editor = sp.edit();
            {
                // Copies the source "list" entry under a new key; when the source entry is
                // missing, an empty string is still written to the target.
                SharedPreferences tempSp = context.getSharedPreferences("PlayBeanSupporttype_code",Context.MODE_PRIVATE);
                editor.putString("PlayBeanSupport_type_code_list",tempSp.getString("list", ""));
            }
            {
                SharedPreferences tempSp = context.getSharedPreferences("PlayBeanSupporttemplate_id",Context.MODE_PRIVATE);
                editor.putString("PlayBeanSupport_template_id_list",tempSp.getString("list", ""));
            }

            // 账户信息缓存
            syncAccountCacheInfo(context, editor);

            //应用管理
            migrateAppSpData(context, editor);

            //儿童模式配置信息存储
            migrateKidSpData(context);

            {
                // The obsolete key is removed from md_data and committed immediately, independent
                // of the final commit on the startup editor.
                SharedPreferences shareData = context.getSharedPreferences("md_data",Context.MODE_PRIVATE);
                if (shareData.contains("jump_microphone_doubleclick")) {
                    shareData.edit().remove("jump_microphone_doubleclick").commit();
                }
            }
            //模式类型
            {
                SharedPreferences shareData = context.getSharedPreferences("share_data",Context.MODE_PRIVATE);
                // Copied unconditionally; an absent source value is stored as 0.
                int mode = shareData.getInt("KEY_MODE_TYPE", 0);
                editor.putInt("KEY_MODE_TYPE",mode);
            }

            // Only the LB sync is guarded here; if it fails, the failure is logged and the
            // migration is still marked as done.
            try{
                syncLBCacheInfo(context, editor);
            }catch (Exception e){
                LogUtil.w(TAG,"checkUpgrade: ",e);
            }

            // The flag goes out in the same commit as the values collected after migrateAppSpData;
            // values put before that helper were already written by its commit.
            editor.putBoolean("sp_has_upgrade", true);

            editor.commit();
            LogUtil.i(TAG," end checkUpgrade ");
        }
    }

    /**
     * Copies APP_ACCELERATE_PKGNAMES into the startup editor and commits that editor at once. This
     * also writes every value put on it earlier: the PlayBean lists and KEY_CURRENT_SHOW.
     * Exceptions are logged and swallowed.
     */
    private static void migrateAppSpData(Context context, SharedPreferences.Editor editor) {
        try {
            SharedPreferences pkgNamesSp = context.getSharedPreferences("com.fenmevik.tv.vod_preferences", Context.MODE_PRIVATE);
            if (pkgNamesSp != null) {
                String pkgStrs = pkgNamesSp.getString("APP_ACCELERATE_PKGNAMES", "");
                editor.putString("APP_ACCELERATE_PKGNAMES", pkgStrs).commit();
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "migrateAppSpData|e", ex);
        }
    }

    /**
     * Writes kid-mode settings into the "ju" file through its own editor, not the startup editor.
     * An exception skips every later step, including this method's commit.
     */
    private static void migrateKidSpData(Context hostContext) {
        try {
            LogUtil.i(TAG, "migrateKidSpData|hostContext=", hostContext);
            SharedPreferences shareDataSP = hostContext.getSharedPreferences("ju", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shareDataSP.edit();

            //儿童模式
            {
                SharedPreferences kidDurationSP = hostContext.getSharedPreferences("plugin_kid_duration_control_file", Context.MODE_PRIVATE);
                if(kidDurationSP != null) {
                    // The keys are kept as they are, and only String values are copied; entries of
                    // any other type, such as booleans or ints, are dropped.
                    Map<String, ?> allDataMap = kidDurationSP.getAll();
                    if (allDataMap != null) {
                        Set<? extends Map.Entry<String, ?>> entrys = allDataMap.entrySet();
                        for(Map.Entry<String, ?> entry : entrys) {
                            Object value = entry.getValue();
                            if (value instanceof String) {
                                editor.putString(entry.getKey(), (String)value);
                            }
                        }
                        LogUtil.d(TAG, "migrateKidSpData|kidDurationSP, ", entrys);
                    }else {
                        LogUtil.i(TAG, "migrateKidSpData|kidDurationSP allDataMap is null");
                    }
                }else {
                    LogUtil.i(TAG, "migrateKidSpData|kidDurationSP is null");
                }

                SharedPreferences kidsCfgSP = hostContext.getSharedPreferences("kids_cfg", Context.MODE_PRIVATE);
                if (kidsCfgSP != null) {
                    String kidLockToggle = kidsCfgSP.getString("kid_lock_toggle", "");
                    // Empty or missing values are skipped, so an existing target entry is not
                    // overwritten with an empty string.
                    if (!TextUtils.isEmpty(kidLockToggle)) editor.putString("kid_lock_toggle", kidLockToggle);

                    String kidDistance = kidsCfgSP.getString("distance", "");
                    if (!TextUtils.isEmpty(kidDistance)) editor.putString("kid_distance", kidDistance);

                    // The boolean values are always written; eye_shield defaults to true when
                    // absent, and the other two default to false.
                    boolean isEnableEyeShield = kidsCfgSP.getBoolean("eye_shield", true);
                    editor.putBoolean("middleware_eye_shield", isEnableEyeShield);

                    boolean isKidFaceUnlock = kidsCfgSP.getBoolean("face_unlock", false);
                    editor.putBoolean("kid_face_unlock", isKidFaceUnlock);

                    boolean isKidAutoEnterToggle = kidsCfgSP.getBoolean("auto_enter_toggle", false);
                    editor.putBoolean("kid_auto_enter_toggle", isKidAutoEnterToggle);

                    LogUtil.d(TAG, "migrateKidSpData|kidsCfgSP, ", kidLockToggle, kidDistance, isKidFaceUnlock, isKidAutoEnterToggle);
                }else {
                    LogUtil.i(TAG, "migrateKidSpData|kidsCfgSP is null");
                }

                SharedPreferences pluginJuSP = hostContext.getSharedPreferences("plugin_ju", Context.MODE_PRIVATE);
                if (pluginJuSP != null) {
                    // Defaults to true when absent.
                    boolean isKidGuideToggle = pluginJuSP.getBoolean("kid_guide_toggle", true);
                    editor.putBoolean("kid_guide_toggle", isKidGuideToggle);
                    LogUtil.i(TAG, "migrateKidSpData|pluginJuSP, ", isKidGuideToggle);
                }else {
                    LogUtil.i(TAG, "migrateKidSpData|pluginJuSP is null");
                }
            }

            // The "ju" editor is passed on, so share_data values land in the same file. The helper
            // commits on success, so the commit that follows has nothing new to write unless the
            // helper threw before its own commit.
            migrateShareDataSp(hostContext, editor);
            editor.commit();
        } catch (Exception ex) {
            LogUtil.e(TAG, "migrateKidSpData|e, ", ex);
        }
    }

    /**
     * Copies password flags and the kids password from share_data under new middleware_ keys into
     * the given editor, then commits it. Failures are logged and swallowed.
     */
    private static void migrateShareDataSp(Context hostContext, SharedPreferences.Editor editor) {
        try {
            LogUtil.i(TAG, "migrateKidSpData|hostContext=", hostContext);
            SharedPreferences shareDataSP = hostContext.getSharedPreferences("share_data", Context.MODE_PRIVATE);
            if (shareDataSP != null) {
                // Missing flags are written explicitly as false rather than left absent.
                boolean isPasswordVerified1 = shareDataSP.getBoolean("KEY_PASSWORD_VERIFIED_1", false);
                editor.putBoolean("middleware_key_password_verified_1", isPasswordVerified1);

                boolean isPasswordVerified5 = shareDataSP.getBoolean("KEY_PASSWORD_VERIFIED_5", false);
                editor.putBoolean("middleware_key_password_verified_5", isPasswordVerified5);

                String kidsPwd = shareDataSP.getString("KEY_KIDS_PWD", "");
                // The password is copied only when it is non-empty, so an existing target value
                // survives.
                if (!TextUtils.isEmpty(kidsPwd)) editor.putString("middleware_key_kids_pwd", kidsPwd);

                // 只记录密码是否存在，不输出密码本身
                LogUtil.d(TAG, "migrateKidSpData|shareDataSP, ", isPasswordVerified1, isPasswordVerified5, !TextUtils.isEmpty(kidsPwd));
            }else {
                LogUtil.i(TAG, "migrateKidSpData|shareDataSP is null");
            }

            editor.commit();
        } catch (Exception ex) {
            LogUtil.e(TAG, "migrateKidSpData|e, ", ex);
        }
    }

    /**
     * Copies user info and the three rights strings from componentAccount to the "default" file,
     * both opened through getHostSafeSp. Separately, it adds a positive KEY_CURRENT_SHOW from
     * account_host to the startup editor.
     */
    private static void syncAccountCacheInfo(Context hostContext, SharedPreferences.Editor editor) {
        String USER_INFO = "";
        String vodRight = null;
        String eduRight = null;
        String educRight = null;

        // On API 24 and above, this also moves the componentAccount file into device-protected
        // storage before reading it.
        SharedPreferences hostSP = getHostSafeSp(hostContext, "componentAccount");
        if (hostSP != null) {
            USER_INFO = hostSP.getString("USER_INFO", "");
            vodRight = hostSP.getString("vodRight", "");
            eduRight = hostSP.getString("eduRight", "");
            educRight = hostSP.getString("educRight", "");
        }

        // The copy happens only when USER_INFO is non-empty; the rights strings are copied as
        // read, even when empty.
        if (!TextUtils.isEmpty(USER_INFO)) {
            hostSP = getHostSafeSp(hostContext, "default");
            hostSP.edit()
                    .putString("USER_INFO", USER_INFO)
                    .putString("vodRight", vodRight)
                    .putString("eduRight", eduRight)
                    .putString("educRight", educRight)
                    .commit();
        }

        if (editor != null) {
            SharedPreferences accountHostSp = hostContext.getSharedPreferences("account_host", Context.MODE_PRIVATE);
            long localCurrentShow = accountHostSp.getLong("KEY_CURRENT_SHOW", 0);
            // A value of 0, the default for a missing entry, or any negative value is not carried
            // over.
            if (localCurrentShow > 0) {
                editor.putLong("KEY_CURRENT_SHOW", localCurrentShow);
            }
        }
    }

    /**
     * Copies LB location and carousel settings under unchanged key names into the startup editor
     * without committing; the caller's commit writes them. A null context or editor makes it do
     * nothing.
     */
    private static void syncLBCacheInfo(Context context, SharedPreferences.Editor editor) {
        if (context != null && editor != null) {
            SharedPreferences localLBSdkConfigSp = context.getSharedPreferences("plugin_lib_lb_sp_name_sdkconfig", Context.MODE_PRIVATE);
            if(localLBSdkConfigSp != null) {
                String checkRegionCode = localLBSdkConfigSp.getString("lib_lb_sp_key_sdkconfig_regioncode_check", "");
                String checkCityCode = localLBSdkConfigSp.getString("lib_lb_sp_key_sdkconfig_citycode_check", "");
                String checkIspCode = localLBSdkConfigSp.getString("lib_lb_sp_key_sdkconfig_ispcode_check", "");

                String regionCode = localLBSdkConfigSp.getString("lib_lb_sp_key_sdkconfig_regioncode", "");
                String regionName = localLBSdkConfigSp.getString("lib_lb_sp_key_sdkconfig_regionname", "");
                String cityCode = localLBSdkConfigSp.getString("lib_lb_sp_key_sdkconfig_citycode", "");
                String cityName = localLBSdkConfigSp.getString("lib_lb_sp_key_sdkconfig_cityName", "");
                String ispCode = localLBSdkConfigSp.getString("lib_lb_sp_key_sdkconfig_ispcode", "");
                String ispName = localLBSdkConfigSp.getString("lib_lb_sp_key_sdkconfig_ispname", "");

                // All nine values are written even when empty, so missing source entries overwrite
                // the target with empty strings.
                editor.putString("lib_lb_sp_key_sdkconfig_regioncode_check", checkRegionCode)
                        .putString("lib_lb_sp_key_sdkconfig_citycode_check", checkCityCode)
                        .putString("lib_lb_sp_key_sdkconfig_ispcode_check", checkIspCode)

                        .putString("lib_lb_sp_key_sdkconfig_regioncode", regionCode)
                        .putString("lib_lb_sp_key_sdkconfig_regionname", regionName)
                        .putString("lib_lb_sp_key_sdkconfig_citycode", cityCode)
                        .putString("lib_lb_sp_key_sdkconfig_cityName", cityName)
                        .putString("lib_lb_sp_key_sdkconfig_ispcode", ispCode)
                        .putString("lib_lb_sp_key_sdkconfig_ispname", ispName);
            }

            localLBSdkConfigSp = context.getSharedPreferences("plugin_lib_lb_sp_name_carousel_common", Context.MODE_PRIVATE);
            if(localLBSdkConfigSp != null) {
                // Defaults when absent: auto play is true, both boot-enter switches are false, the
                // ratio is -1 and the definition is an empty string.
                editor.putBoolean("lib_lb_sp_key_auto_play", localLBSdkConfigSp.getBoolean("lib_lb_sp_key_auto_play", true));
                editor.putBoolean("lib_lb_sp_key_boot_enter_carousel", localLBSdkConfigSp.getBoolean("lib_lb_sp_key_boot_enter_carousel", false));
                editor.putBoolean("lib_lb_sp_key_boot_enter_global_switch", localLBSdkConfigSp.getBoolean("lib_lb_sp_key_boot_enter_global_switch", false));
                editor.putInt("lib_lb_sp_key_user_choose_ratio", localLBSdkConfigSp.getInt("lib_lb_sp_key_user_choose_ratio", -1));
                editor.putString("lib_lb_sp_key_user_choose_definition", localLBSdkConfigSp.getString("lib_lb_sp_key_user_choose_definition", ""));
            }
        }
    }

    /**
     * On API 24 and above, the named file is moved from credential storage into device-protected
     * storage and read from there. Later calls then read the moved copy, which is available before
     * the user unlocks the device.
     */
    private static SharedPreferences getHostSafeSp(Context hostContext, String name) {
        if (Build.VERSION.SDK_INT >= 24) {
            Context context = hostContext.createDeviceProtectedStorageContext();
            context.moveSharedPreferencesFrom(hostContext, name);
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        } else {
            // Below API 24 there is no device-protected storage, so the file is read from the
            // ordinary context.
            return hostContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}
