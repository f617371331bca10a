/*
 * Model and platform identifiers, kept as plain strings, that callers pass to isDeviceType to ask
 * whether the running TV is of that kind. The implementation switches on the string value, so two
 * constants with equal text are the same query. A string that no case lists answers false rather
 * than failing.
 */
package com.ju.device.ability.api;

/**
 * 设备型号定义
 */
public interface DeviceType {

    /**
     * Each deprecated social constant holds the same text as one current constant: Social_1.1
     * matches TYPE_1_CARD_SOCIAL, Social_1.2 matches TYPE_2_SCREEN_SOCIAL and Social_1.0 matches
     * TYPE_2_CARD_SOCIAL. Old and new names therefore give identical answers.
     */
    @Deprecated String TYPE_SINGAL_CARD_SOCIAL = "Social_1.1"; //单卡社交电视
    @Deprecated String TYPE_MULTI_SCREEN_SOCIAL = "Social_1.2"; //双屏社交电视
    @Deprecated String TYPE_MULTI_CARD_SOCIAL = "Social_1.0"; //双卡社交电视

    // social电视
    String TYPE_2_SCREEN_SOCIAL = "Social_1.2";
    String TYPE_2_CARD_SOCIAL = "Social_1.0";
    String TYPE_1_CARD_SOCIAL = "Social_1.1";
    /**
     * Matches when any one of the three social variants matches.
     */
    String TYPE_SOCIAL = "Social_any";

    //vidda基础
    String TYPE_VIDAA1 = "Vidaa1";
    String TYPE_VIDAA2 = "Vidaa2";
    String TYPE_VIDAA3 = "Vidaa3";
    String TYPE_VIDAA3_OTA = "Vidaa3OTA";
    String TYPE_VIDAA4 = "Vidaa4";
    String TYPE_VIDAA4_BEFOREOTA = "Vidaa4BeforeOTA";
    String TYPE_VIDAA5 = "Vidaa5";
    String TYPE_VIDAA6 = "Vidaa6";
    String TYPE_VIDAA35 = "Vidaa35";
    String TYPE_AFTER_VIDAA4 = "AfterVidaa4";

    String TYPE_SPECIAL = "Special";//特殊电视
    String TYPE_ROTATE = "RotateTV";

    String TYPE_848 = "848";
    String TYPE_VISION = "VISION";
    String TYPE_U9A = "U9A";
    String TYPE_U9E = "U9E";
    String TYPE_V1A = "V1A";
    String TYPE_V3A = "V3A";
    String TYPE_V7F = "V7F";
    String TYPE_E35A = "E35A";

    String TYPE_PX530 = "PX530";
    String TYPE_N3000 = "N3000";
    String TYPE_VIDAABOX = "VidaaBox";

    String TYPE_K700 = "K700";
    String TYPE_K220 = "K220";

    String TYPE_668MTK9632 = "668MTK9632";

    String TYPE_NOVA72685 = "Nova72685";
    String TYPE_K280 = "K280";
    String TYPE_K681 = "K681";
    String TYPE_U9G_PRO = "U9GPro";//U9G PRO
    String TYPE_6900B = "6900B";
    String TYPE_MSD6A838 = "MSD6A838";
    String TYPE_EC680US = "Ec680us";
    String TYPE_MTK5507 = "MTK5507";
    String TYPE_XT810 = "XT810";
    String TYPE_XT910_VISION = "XT910Vision";
    String TYPE_EC550UA = "EC550UA";
    String TYPE_100L9 = "100L9";
    String TYPE_MSTAR = "Mstar";

    String TYPE_A65 = "A65";
    String TYPE_HI3751V351 = "Hi3751v351";
    String TYPE_HIS551 = "HIS551";
    String TYPE_7900UA = "7900UA";
    String TYPE_K3500 = "K3500";

    String TYPE_TOSHIBA_DOUBLE_NOVA = "ToshibaDoubleNova";
}
