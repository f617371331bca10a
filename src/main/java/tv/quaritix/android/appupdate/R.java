package tv.quaritix.android.appupdate;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int upg_baba = 2131101139;
        public static final int upg_blog_app_dark = 2131101140;
        public static final int upg_blog_app_light = 2131101141;
        public static final int upg_blog_update_red = 2131101142;
        public static final int upg_blue = 2131101143;
        public static final int upg_category_background = 2131101144;
        public static final int upg_change_userface = 2131101145;
        public static final int upg_dark = 2131101146;
        public static final int upg_date = 2131101147;
        public static final int upg_dialog_background = 2131101148;
        public static final int upg_dialog_title = 2131101149;
        public static final int upg_episode_unviewed = 2131101150;
        public static final int upg_episode_viewed = 2131101151;
        public static final int upg_gray = 2131101152;
        public static final int upg_light = 2131101153;
        public static final int upg_navigationbar_focus_text = 2131101154;
        public static final int upg_orange = 2131101155;
        public static final int upg_text_dark = 2131101156;
        public static final int upg_text_error = 2131101157;
        public static final int upg_text_light = 2131101158;
        public static final int upg_text_price = 2131101159;
        public static final int upg_text_search = 2131101160;
        public static final int upg_transparent_background = 2131101161;
        public static final int upg_white = 2131101162;
        public static final int upg_yellow = 2131101163;
    }
    public static final class dimen {
        private dimen() {}

        public static final int update_dimen_10 = 2131169713;
        public static final int update_dimen_100 = 2131169714;
        public static final int update_dimen_1230 = 2131169715;
        public static final int update_dimen_14 = 2131169716;
        public static final int update_dimen_15 = 2131169717;
        public static final int update_dimen_170 = 2131169718;
        public static final int update_dimen_18 = 2131169719;
        public static final int update_dimen_190 = 2131169720;
        public static final int update_dimen_22 = 2131169721;
        public static final int update_dimen_24 = 2131169722;
        public static final int update_dimen_36 = 2131169723;
        public static final int update_dimen_380 = 2131169724;
        public static final int update_dimen_40 = 2131169725;
        public static final int update_dimen_42 = 2131169726;
        public static final int update_dimen_440 = 2131169727;
        public static final int update_dimen_48 = 2131169728;
        public static final int update_dimen_50 = 2131169729;
        public static final int update_dimen_57 = 2131169730;
        public static final int update_dimen_60 = 2131169731;
        public static final int update_dimen_70 = 2131169732;
        public static final int update_dimen_8 = 2131169733;
        public static final int update_dimen_80 = 2131169734;
        public static final int update_dimen_84 = 2131169735;
        public static final int update_dimen_920 = 2131169736;
    }
    public static final class drawable {
        private drawable() {}

        public static final int selector_infoucs = 2131233053;
        public static final int selector_infoucs_desc_jhk = 2131233054;
        public static final int selector_infoucs_desc_jhw = 2131233055;
        public static final int selector_infoucs_desc_jhx = 2131233056;
        public static final int selector_infoucs_desc_jhy = 2131233057;
        public static final int selector_infoucs_desc_jxg = 2131233058;
        public static final int selector_nofoucs = 2131233059;
        public static final int update_jhk_btn_selector = 2131233121;
        public static final int update_jhk_textview_outer_selector = 2131233122;
        public static final int update_jhw_btn_selector = 2131233123;
        public static final int update_jhw_textview_outer_selector = 2131233124;
        public static final int update_jhx_btn_selector = 2131233125;
        public static final int update_jhx_textview_outer_selector = 2131233126;
        public static final int update_jhy_btn_selector = 2131233127;
        public static final int update_jhy_textview_outer_selector = 2131233128;
        public static final int update_jxg_btn_selector = 2131233129;
        public static final int update_jxg_textview_outer_selector = 2131233130;
        public static final int upg_bg_dialog = 2131233131;
        public static final int upg_btn_default_normal = 2131233132;
        public static final int upg_btn_jhk_focused = 2131233133;
        public static final int upg_btn_jhw_focused = 2131233134;
        public static final int upg_btn_jhx_focused = 2131233135;
        public static final int upg_btn_jhy_focused = 2131233136;
        public static final int upg_btn_jxg_focused = 2131233137;
        public static final int upg_def_icon = 2131233138;
        public static final int upg_ic_update = 2131233139;
        public static final int upg_loading_jhk = 2131233140;
        public static final int upg_loading_jhw = 2131233141;
        public static final int upg_loading_jhx = 2131233142;
        public static final int upg_loading_jhy = 2131233143;
        public static final int upg_loading_jxg = 2131233144;
        public static final int upg_progress_bg_normal = 2131233145;
        public static final int upg_progress_focus_jhk = 2131233146;
        public static final int upg_progress_focus_jhw = 2131233147;
        public static final int upg_progress_focus_jhx = 2131233148;
        public static final int upg_progress_focus_jhy = 2131233149;
        public static final int upg_progress_focus_jxg = 2131233150;
        public static final int upg_succeed_jhk = 2131233151;
        public static final int upg_succeed_jhw = 2131233152;
        public static final int upg_succeed_jhx = 2131233153;
        public static final int upg_succeed_jhy = 2131233154;
        public static final int upg_succeed_jxg = 2131233155;
        public static final int upg_textview_detault_normal = 2131233156;
        public static final int upg_textview_focus_jhk = 2131233157;
        public static final int upg_textview_focus_jhw = 2131233158;
        public static final int upg_textview_focus_jhx = 2131233159;
        public static final int upg_textview_focus_jhy = 2131233160;
        public static final int upg_textview_focus_jxg = 2131233161;
        public static final int upg_tip_jhk = 2131233162;
        public static final int upg_tip_jhw = 2131233163;
        public static final int upg_tip_jhx = 2131233164;
        public static final int upg_tip_jhy = 2131233165;
        public static final int upg_tip_jxg = 2131233166;
        public static final int upg_toast_frame = 2131233167;
    }
    public static final class id {
        private id() {}

        public static final int appicon = 2131362099;
        public static final int appname = 2131362100;
        public static final int container = 2131362541;
        public static final int continue_ts = 2131362571;
        public static final int errordesc = 2131362813;
        public static final int exit_ts = 2131362836;
        public static final int forceintro = 2131362937;
        public static final int localversion = 2131363900;
        public static final int newversion = 2131364167;
        public static final int notice = 2131364189;
        public static final int progress_img = 2131364412;
        public static final int rate = 2131364501;
        public static final int scroll_bar = 2131364740;
        public static final int show_tip_img = 2131364899;
        public static final int textView1 = 2131365450;
        public static final int upg_dialog_bg = 2131366010;
    }
    public static final class layout {
        private layout() {}

        public static final int appupg_checkspace_dialog_one = 2131558521;
        public static final int appupg_common_fragment = 2131558522;
        public static final int appupg_def_dialog_one = 2131558523;
        public static final int appupg_downloading_dialog_one = 2131558524;
        public static final int appupg_loading_one = 2131558525;
        public static final int appupg_notice_dialog_one = 2131558526;
        public static final int appupg_singlebtn_dialog_one = 2131558527;
    }
    public static final class string {
        private string() {}

        public static final int app_depend = 2131820826;
        public static final int app_is_up_to_date = 2131820827;
        public static final int app_notexits = 2131820830;
        public static final int app_prompt = 2131820831;
        public static final int app_versionlow = 2131820834;
        public static final int install_right_now = 2131821240;
        public static final int upg_agdown = 2131822861;
        public static final int upg_app_name = 2131822862;
        public static final int upg_cancel = 2131822863;
        public static final int upg_checksizeerror = 2131822864;
        public static final int upg_checksumerror = 2131822865;
        public static final int upg_close = 2131822866;
        public static final int upg_confirm = 2131822867;
        public static final int upg_continue = 2131822868;
        public static final int upg_desc = 2131822869;
        public static final int upg_download_complete = 2131822870;
        public static final int upg_download_diff = 2131822871;
        public static final int upg_download_diff_check_fail_and_complete = 2131822872;
        public static final int upg_download_diff_download_fail_and_complete = 2131822873;
        public static final int upg_download_diff_patch_fail_and_complete = 2131822874;
        public static final int upg_downloading = 2131822875;
        public static final int upg_forceintro = 2131822876;
        public static final int upg_localversion = 2131822877;
        public static final int upg_neterror = 2131822878;
        public static final int upg_neterror_download = 2131822879;
        public static final int upg_newversion = 2131822880;
        public static final int upg_noneedupdate = 2131822881;
        public static final int upg_not = 2131822882;
        public static final int upg_now = 2131822883;
        public static final int upg_outofspace_download = 2131822884;
        public static final int upg_outofspace_retry = 2131822885;
        public static final int upg_prompt = 2131822886;
        public static final int upg_readyinstall = 2131822887;
        public static final int upg_retry = 2131822888;
        public static final int upg_testrate = 2131822889;
        public static final int upg_tip = 2131822890;
        public static final int upg_updateintro = 2131822891;
        public static final int upg_waiting = 2131822892;
        public static final int upg_waiting_checkversion = 2131822893;
    }
    public static final class style {
        private style() {}

        public static final int Transparent = 2131886498;
        public static final int upg_mydialog = 2131886641;
    }
    public static final class xml {
        private xml() {}

        public static final int file_path = 2132082688;
    }
}
