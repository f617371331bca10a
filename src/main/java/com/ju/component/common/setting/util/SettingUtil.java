/*
 * Reads and writes the player's user settings (clarity, skipping intro/outro, display ratio,
 * auto-play) and turns stored positions into labels from string-array resources. Clarity, skip and
 * ratio are saved through UserDataManage.setSettingData as a type-2 SettingParam. Their
 * SettingInfo differs only in programId ("2" clarity, "4" skip, "1" ratio) and in the passback
 * value. Clarity is read back the same way with a type-1 param and mapped from its stored code to
 * a list index through META_VALUE_LIST, while skip, ratio and auto-play are read from
 * PlayBottomUtils or LBContext. setAutoPlay and changePlayCrop write instead to host
 * SharedPreferences from the platform service.
 */
package com.ju.component.common.setting.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.lb.LBContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.sysmember.entity.SettingInfo;

public class SettingUtil {
    private static final String TAG = SettingUtil.class.getSimpleName();

    /**
     * Stored clarity codes. A code's index in this array is the clarity position shown in the UI,
     * e.g. position 3 is saved as "31" and read back as 3.
     */
    private static final int[] META_VALUE_LIST = {99, 11, 21, 31, 41, 51};
    /**
     * Static cache of the last passback read. When a read returns null, the previous value is
     * parsed again, so the state is shared across all callers.
     */
    private static String mCursorResolutionPolicy ="";

    /**
     * Linear search that returns 0 for any code not in the list. An unknown code therefore maps to
     * the first position, not to a caller's default.
     */
    private static int getCurrentPosition(int value) {
        for (int i = 0; i < META_VALUE_LIST.length; i++) {
            if (value == META_VALUE_LIST[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Label for the current clarity from common_imp_clarities. Returns "" when context is null or
     * the array has no entry at that position.
     */
    public static String getClarityStatus(Context context) {
        if (context == null) return "";
        int position = getClarityPosition(context);
        String[] strings = context.getResources().getStringArray(R.array.common_imp_clarities);
        if (strings != null && strings.length > position) {
            return strings[position];
        }
        return "";
    }

    /**
     * 获取当前的清晰度值
     */
    public static int getClarityPosition(Context context) {
        // Position 4 is what the caller gets when the stored value cannot be read or parsed.
        return getClarityPosition(context, 4);
    }

    /**
     * 获取当前的清晰度值，读取失败时返回传入的默认位置
     */
    public static int getClarityPosition(Context context, int checkWhichDbTpye) {
        // Starts at the caller's default and is replaced only when the passback parses as an
        // integer. For example "31" gives 3, and a parsable but unlisted "55" gives 0.
        int value = checkWhichDbTpye;

        SettingParam settingParam  = new SettingParam(1);//type  1 获取   2 新增
        SettingInfo info = new SettingInfo();
        info.setProductCode("TVUserSetting");
        info.setContentType("videoPlay");
        info.setProvider("Hisense");
        info.setProgramId("2");
        settingParam.settingInfo = info;

        // The setting is fetched by the call itself and used right away, with no callback
        // involved.
        SettingInfo settingResult = UserDataManage.getInstance().getSettingData(settingParam);
        LogUtil.d(TAG, "getPlayDefinitionByVender  settingResult=", settingResult);
        if (settingResult != null) {
            LogUtil.i(TAG, "getPlayDefinitionByVender passback=" , settingResult.getPassback());
            mCursorResolutionPolicy = settingResult.getPassback();
        }

        try {

            // Integer.valueOf throws NumberFormatException for non-numeric text. The catch below
            // logs it and keeps the default.
            value = getCurrentPosition(Integer.valueOf(mCursorResolutionPolicy));

        } catch (Exception e) {
            LogUtil.e(TAG, "getClarityPosition has exception = " + e.getLocalizedMessage());
        }
        return value;
    }

    /**
     * 保存当前清晰度设置项
     *
     * @param clarity 选择的值
     */
    public static void setClarityPosition(int clarity, Context context) {
        // Out-of-range positions are ignored without saving or logging anything.
        if (clarity >= 0 && clarity < META_VALUE_LIST.length) {
            String definition = String.valueOf(META_VALUE_LIST[clarity]);
            if (TextUtils.equals(definition, "81") || TextUtils.equals(definition, "91")) {
                definition = "51";
            }
            SettingParam settingParam = new SettingParam(2); // 新增 更新操作
            SettingInfo info = new SettingInfo();
            info.setProductCode("TVUserSetting");
            info.setContentType("videoPlay");
            info.setProvider("Hisense");
            info.setProgramId("2");
            info.setPassback(definition);
            settingParam.settingInfo = info;

            // Saved with a null callback, so the caller gets no result for the write.
            UserDataManage.getInstance().setSettingData(settingParam, null);
            LogUtil.i(TAG, "clarity = ", clarity);
        }
    }

    /**
     * 保存跳过片头片尾
     */
    public static void setSkipStatus(int select, Context context) {
        // Skip choice is saved as programId "4" with the raw select value as passback; no range
        // check is made.
        SettingParam settingParam = new SettingParam(2); // 新增 更新操作
        SettingInfo info = new SettingInfo();
        info.setProductCode("TVUserSetting");
        info.setContentType("videoPlay");
        info.setProvider("Hisense");
        info.setProgramId("4");
        info.setPassback(String.valueOf(select));
        settingParam.settingInfo = info;

        UserDataManage.getInstance().setSettingData(settingParam, null);

        LogUtil.i(TAG, "skip = ", select);
    }

    /**
     * 保存播放器显示比例状态
     */
    public static void setRatioStatus(int select, Context context) {
        SettingParam settingParam = new SettingParam(2); // 新增 更新操作
        SettingInfo info = new SettingInfo();
        info.setProductCode("TVUserSetting");
        info.setContentType("videoPlay");
        info.setProvider("Hisense");
        info.setProgramId("1");
        info.setPassback(String.valueOf(select));
        settingParam.settingInfo = info;

        UserDataManage.getInstance().setSettingData(settingParam, null);


        LogUtil.i(TAG, "ratio = ", select);
    }

    /**
     * set whether auto play or not
     *
     * @param select 0 close 1 open
     */
    public static void setAutoPlay(int select, Context context) {
        // Stored as a string under key "auto_play" in host preferences named "auto_play", and
        // commit writes synchronously. The context parameter is unused, and getAutoPlaySelectPos
        // reads LBContext rather than this preference.
        SharedPreferences sharePreferences = getPlatSharedPreferences("auto_play", 0);
        SharedPreferences.Editor target = sharePreferences.edit();
        target.putString("auto_play",String.valueOf(select));
        target.commit();

    }

    /**
     * 获取跳过片头设置值
     */
    public static String getSkipStatus(Context context) {
        if (context == null) return "";
        // Label from common_imp_skips at the position PlayBottomUtils reports, or "" when context
        // is null or the index is past the array.
        int position = getSkipSelectPos(context);
        String[] strings = context.getResources().getStringArray(R.array.common_imp_skips);
        if (strings != null && strings.length > position) {
            return strings[position];
        }
        return "";
    }

    public static int getSkipSelectPos(Context context) {
        return PlayBottomUtils.getSkipStatus();

    }

    /**
     * 获取屏比设置
     */
    public static String getRatioStatus(Context context) {
        if (context == null) return "";
        int position = getRatioSelectPos(context);
        String[] strings = context.getResources().getStringArray(R.array.common_imp_proportions);
        if (strings != null && strings.length > position) {
            return strings[position];
        }
        return "";
    }

    public static int getRatioSelectPos(Context context) {
        // parseInt throws NumberFormatException if the display status is not numeric. It is not
        // caught here, so getRatioStatus passes it on to its caller.
        return Integer.parseInt(PlayBottomUtils.getDisplayStatus());
    }

    public static int getAutoPlaySelectPos(Context context) {
        return LBContext.isAutoPlay() ? 1 : 0;
    }

    /**
     * 跳过片头片尾
     */

    public static void changePlayCrop(int choice) {
        // Despite the method name, the choice is written as a string to key "player_skip" in the
        // host preferences named "player_skip".
        LogUtil.i(TAG, "changePlayCrop() choice = ", choice);
        SettingUtil.putString("player_skip", "player_skip", Integer.toString(choice));
    }


    private static SharedPreferences getPlatSharedPreferences(String name, int mode) {

        // Host-side preferences come from the platform ISharedPreferenceService; mode 0 is the
        // Android private mode.
        return CommonApiImp.getPlatService(ISharedPreferenceService.class).getHostSp(name, mode);
    }


    public static void putString(String profile, String key, String value) {
        // Any exception, including a missing platform service, is caught and logged at info level,
        // so a failed write is invisible to the caller.
        try {
            SharedPreferences sharePreferences = getPlatSharedPreferences(profile, 0);
            SharedPreferences.Editor target = sharePreferences.edit();
            target.putString(key, value).commit();
        } catch (Exception e) {
            LogUtil.i(TAG, "putString failed");
        }
    }

    public static int getSkipStatus() {
        // Same source as getSkipSelectPos, for callers that have no Context.
        return PlayBottomUtils.getSkipStatus();
    }

}
