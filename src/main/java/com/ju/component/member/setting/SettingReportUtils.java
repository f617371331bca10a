/*
 * Turns setting ids and music sound-quality choices into the values used in report events. A sound
 * choice other than "3" counts as a jump to the VIP page whenever MusicUtils reports no music
 * rights. That case switches the object type to "83014", the element type to "VIP" and, for id
 * "7", the object id to the music VIP id. The other ids map to localized setting names.
 */
package com.ju.component.member.setting;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.setting.widget.MusicUtils;
import com.ju.component.member.ui.juui7.R;

public class SettingReportUtils {

    private static final String TAG = "juui7-SettingUtils";

    public static final String ELEMENT_ID_MUSIC_QUALITY = "sq_choice_ele";

    /**
     * For example, sound "2" without rights gives "83014", while sound "3" gives "9900" whether or
     * not the user has rights.
     */
    public static String getMusicQualityObjectType(String sound) {
        if (isMusicSoundQualityJumpVipPage(sound)) {
            return "83014";
        } else {
            return "9900";
        }
    }

    /**
     * Rights are checked again on every call, so the result can change as soon as the rights
     * change.
     */
    public static boolean isMusicSoundQualityJumpVipPage(String sound) {
        return !TextUtils.equals("3", sound) && !MusicUtils.haveMusicRights();
    }

    public static String getMusicQualityElementType(String sound) {
        if (isMusicSoundQualityJumpVipPage(sound)) {
            return "VIP";
        } else {
            return "BUTTON";
        }
    }

    /**
     * Ids "1" to "7" are handled here and all others are passed to getObjectId2. A null id makes
     * the string switch throw NullPointerException. The context is used only to read string
     * resources.
     */
    public static String getObjectId(Context context, String id, String sound) {
        switch (id) {
            case "1":
                return context.getString(R.string.member_setting_play_ratio);
            case "2":
                return context.getString(R.string.member_setting_play_resolution);
            case "3":
                return context.getString(R.string.member_setting_play_autoplay);
            case "4":
                return context.getString(R.string.member_setting_play_skip_tail);
            case "5":
                return context.getString(R.string.member_setting_music_first_play_mv);
            case "6":
                return context.getString(R.string.member_setting_music_background_play);
            case "7":
                if (isMusicSoundQualityJumpVipPage(sound)) {
                    return String.valueOf(MusicUtils.getMusicVipId());
                } else {
                    return context.getString(R.string.member_setting_music_default_sound_quality);
                }
            default:
                return getObjectId2(context, id, sound);
        }
    }

    /**
     * Covers ids "8" and "10" to "15". Any other id, "9" included, gives an empty string.
     */
    private static String getObjectId2(Context context, String id, String sound) {
        switch (id) {
            case "8":
                return context.getString(R.string.member_setting_music_sound_effect);
            case "10":
                return context.getString(R.string.member_setting_privacy_receive_call);
            case "11":
                return context.getString(R.string.member_setting_privacy_see_me);
            case "12":
                return context.getString(R.string.member_setting_privacy_show_my_share);
            case "13":
                return context.getString(R.string.member_setting_privacy_show_my_avatars);
            case "14":
                return context.getString(R.string.member_setting_privacy_show_recommendation);
            case "15":
                return context.getString(R.string.member_setting_ad_show_personal_content);
            default:
                return "";
        }
    }

}
