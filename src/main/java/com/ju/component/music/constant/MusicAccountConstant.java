/*
 * Holds the string keys that name account details such as photo URL, nickname, VIP time and user
 * id, for both the jhk and kg accounts.
 */
package com.ju.component.music.constant;

/**
 * kg: 酷狗
 */
public class MusicAccountConstant {

    //最大化的Id
    public static final String JHK_USER_PHOTO_URL = "jhk_user_photo_url";
    public static final String JHK_USER_NICK_NAME = "jhk_user_nick_name";

    //最小化的头像和用户姓名
    public static final String KU_GOU_HEADER_URL = "kgHeaderUrl";
    public static final String KU_GOU_USER_NICK_NAME = "ku_gou_user_nick_name";

    public static final String KU_GOU_VIP_TIME = "ku_gou_vip_time";

    /**
     * The value is the bare string userId, with no account prefix, unlike the other keys here.
     */
    public static final String KU_GOU_USER_ID = "userId";

    // 记录切换账号页面是从哪个界面跳转来的
    public static final String SWITCH_ACCOUNT_PAGE_PARENT_TYPE = "switch_account_parent_type";


}
