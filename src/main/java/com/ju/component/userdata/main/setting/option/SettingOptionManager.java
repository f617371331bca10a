/*
 * Maps a setting id to the option object that serves it. "3" goes to the auto-play option, "10" to
 * "14" to the shared privacy option, and "15" to the ad option. Any other id is logged and served
 * by the local option.
 */
package com.ju.component.userdata.main.setting.option;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

public class SettingOptionManager {
    private static final String TAG = "ud" + "-SettingOptionFactory";

    public static AbsSettingOption getInstance(Context context, String id) {
        AbsSettingOption result;
        // A null id throws NullPointerException from this string switch.
        switch (id) {
            // 自动播放
            case "3":
                result = LbAutoPlayOption.getInstance(context);
                break;
            // 隐私设置
            case "10":
            case "11":
            case "12":
            case "13":
            case "14":
                result = PrivacyRecommendationsOption.getInstance(context);
                break;
            // 广告习惯
            case "15":
                result = AdSettingOption.getInstance(context);
                break;
            default:
                // 本地配置
                LogUtil.d(TAG, "getInstance, id:", id);
                result = LocalOption.getInstance(context);
                break;
        }
        return result;
    }
}
