package com.ju.lb.resource;

public final class R {

    public static final class id {
        private id() {}

        public static final int agreement = 2131362045;
        public static final int area_c = 2131362106;
        public static final int btn_delete = 2131362258;
        public static final int btn_eight = 2131362263;
        public static final int btn_face_unlock = 2131362264;
        public static final int btn_five = 2131362266;
        public static final int btn_forget_pwd = 2131362267;
        public static final int btn_four = 2131362268;
        public static final int btn_nine = 2131362290;
        public static final int btn_one = 2131362292;
        public static final int btn_send_code = 2131362310;
        public static final int btn_seven = 2131362312;
        public static final int btn_six = 2131362314;
        public static final int btn_three = 2131362317;
        public static final int btn_two = 2131362318;
        public static final int btn_zero = 2131362323;
        public static final int button1 = 2131362327;
        public static final int button2 = 2131362328;
        public static final int button3 = 2131362329;
        public static final int button_acc = 2131362338;

        public static final int button_accdcc = 2131362339;

        public static final int button_cur = 2131362342;

        public static final int button_customer = 2131362343;

        public static final int button_dcc = 2131362344;

        public static final int button_home = 2131362346;

        public static final int button_odd = 2131362349;

        public static final int button_sec1 = 2131362354;

        public static final int button_sec2 = 2131362355;

        public static final int button_system = 2131362356;

        public static final int centerMode = 2131362433;

        public static final int center_crop = 2131362434;

        public static final int center_inside = 2131362438;

        public static final int circle = 2131362469;

        public static final int circularLoading = 2131362472;

        public static final int circularLoadingV2 = 2131362473;

        public static final int circularProgress = 2131362474;

        public static final int clear_all = 2131362488;

        public static final int common_widget_center_progress_text = 2131362519;

        public static final int common_widget_layout_content = 2131362520;

        public static final int common_widget_loading_video_view = 2131362521;

        public static final int common_widget_loading_view_progressbar = 2131362522;

        public static final int common_widget_video_main_title = 2131362523;

        public static final int container = 2131362541;

        public static final int contentTv = 2131362553;

        public static final int count_down_img = 2131362582;

        public static final int count_down_tv = 2131362584;

        public static final int count_down_tv_01 = 2131362585;

        public static final int count_down_tv_02 = 2131362586;

        public static final int count_down_tv_03 = 2131362587;

        public static final int custom_group = 2131362631;

        public static final int delete_button = 2131362677;

        public static final int delete_layout = 2131362679;

        public static final int detail = 2131362686;

        public static final int exposure_layout = 2131362851;

        public static final int extend_layout = 2131362852;

        public static final int filter_item = 2131362875;

        public static final int filter_item_text = 2131362876;

        public static final int fitXY = 2131362897;

        public static final int floating_subtitle_view = 2131362927;

        public static final int floating_test_view = 2131362928;

        public static final int floating_title_view = 2131362929;

        public static final int floating_window_view = 2131362930;

        public static final int function_list = 2131362959;

        public static final int hi_sing_main_page_song_index = 2131363055;

        public static final int horizontal = 2131363103;

        public static final int id_composite_title_layout_view = 2131363140;

        public static final int input_all_view = 2131363224;

        public static final int input_t9_view = 2131363229;

        public static final int integration_value_1 = 2131363238;

        public static final int iv_phone_search = 2131363353;

        public static final int ju_acceptance_text_view = 2131363397;

        public static final int ju_filter_layout = 2131363400;

        public static final int ju_indicator_focus_point_view = 2131363413;

        public static final int ju_indicator_text_View = 2131363414;

        public static final int ju_toolbar_custom_title_view = 2131363417;

        public static final int ju_toolbar_divider_view = 2131363418;

        public static final int ju_toolbar_menu_view = 2131363419;

        public static final int ju_toolbar_subtitle_view = 2131363420;

        public static final int ju_toolbar_title_view = 2131363421;

        public static final int keyboard_change_layout = 2131363425;

        public static final int layoutKeyJump = 2131363462;

        public static final int layout_pwd = 2131363499;

        public static final int left_center_vertical_Mode = 2131363624;

        public static final int linearLoading = 2131363839;

        public static final int linearProgress = 2131363840;

        public static final int mode_fitness_mini_screen = 2131364058;

        public static final int mode_full_screen = 2131364059;

        public static final int mode_medium_screen = 2131364060;

        public static final int mode_mini_screen = 2131364061;

        public static final int mode_pip_mini_screen = 2131364062;

        public static final int mode_short_video_screen = 2131364063;

        public static final int normal = 2131364182;

        public static final int normalCircularProgress = 2131364183;

        public static final int ovate = 2131364207;

        public static final int pushCard = 2131364439;

        public static final int pushContentLayout = 2131364440;

        public static final int pushCountdown = 2131364441;

        public static final int pushJumpTip = 2131364442;

        public static final int pushKeyTipIcon = 2131364443;

        public static final int pushKeyTipStart = 2131364444;

        public static final int pushPoster = 2131364445;

        public static final int pushRootLayout = 2131364446;

        public static final int pushTitle = 2131364447;

        public static final int pushUpdateDesc = 2131364448;

        public static final int radioButton = 2131364485;

        public static final int rect = 2131364546;

        public static final int recyclerview = 2131364555;

        public static final int seek1 = 2131364800;

        public static final int seek_value1 = 2131364816;

        public static final int selectedManually = 2131364831;

        public static final int selectedWhenClick = 2131364832;

        public static final int selectedWhenFocus = 2131364833;

        public static final int selectedWhenLongClick = 2131364834;

        public static final int serial = 2131364843;

        public static final int sidebar_item_bg_container = 2131364904;

        public static final int sidebar_item_icon = 2131364905;

        public static final int sidebar_item_image = 2131364906;

        public static final int sidebar_item_label = 2131364908;

        public static final int sidebar_item_small_image = 2131364909;

        public static final int sub_title = 2131365169;

        public static final int sub_title_view = 2131365171;

        public static final int testTipContent = 2131365440;

        public static final int text_toast = 2131365504;

        public static final int title = 2131365582;

        public static final int title_layout = 2131365590;

        public static final int toast_count_down = 2131365601;

        public static final int toast_icon = 2131365602;

        public static final int toast_icon_text = 2131365603;

        public static final int toast_layout = 2131365604;

        public static final int toast_logo = 2131365605;

        public static final int toast_text = 2131365606;

        public static final int tooltip_arrow = 2131365609;

        public static final int tv_allkey = 2131365665;

        public static final int tv_clear = 2131365695;

        public static final int tv_content = 2131365700;

        public static final int tv_del = 2131365717;

        public static final int tv_del_tips = 2131365718;

        public static final int tv_key = 2131365787;

        public static final int tv_key_t9 = 2131365788;

        public static final int tv_key_t9_0 = 2131365789;

        public static final int tv_key_t9_1 = 2131365790;

        public static final int tv_key_t9_2 = 2131365791;

        public static final int tv_key_t9_3 = 2131365792;

        public static final int tv_key_t9_4 = 2131365793;

        public static final int tv_phone_code = 2131365854;

        public static final int tv_phone_search_tips = 2131365855;

        public static final int tv_phonesearch = 2131365856;

        public static final int tv_please = 2131365865;

        public static final int tv_pwd_four = 2131365871;

        public static final int tv_pwd_one = 2131365872;

        public static final int tv_pwd_three = 2131365873;

        public static final int tv_pwd_two = 2131365874;

        public static final int tv_t9 = 2131365919;

        public static final int tv_title = 2131365932;

        public static final int use_all = 2131366013;

        public static final int use_t9 = 2131366015;

        public static final int vertical = 2131366069;

        public static final int vertical_line = 2131366072;

        public static final int view_data_tag = 2131366152;

        public static final int view_edu_type_tag = 2131366157;

        public static final int view_template_data_tag = 2131366176;

        public static final int view_template_nav_data_tag = 2131366177;

        public static final int viewstub_phone_search = 2131366187;

        public static final int wrap_content = 2131366375;
    }

    public static final class integer {
        private integer() {}

        public static final int angle_bottom_2_top = 2131427330;

        public static final int angle_left_2_right = 2131427331;

        public static final int angle_left_bottom_2_right_top = 2131427332;

        public static final int angle_left_top_2_right_bottom = 2131427333;

        public static final int angle_right_2_left_ = 2131427334;

        public static final int angle_right_bottom_2_left_top = 2131427335;

        public static final int angle_right_top_2_left_bottom = 2131427336;

        public static final int angle_top_2_bottom_ = 2131427337;
    }

    public static final class layout {
        private layout() {}

        public static final int allkeyboard_layout = 2131558520;
        public static final int common_widget_loading_dialog = 2131558667;
        public static final int common_widget_loading_video_progress_bar = 2131558668;
        public static final int common_widget_password_input_layout = 2131558669;

        public static final int count_down_text_toast = 2131558670;

        public static final int count_down_toast = 2131558671;

        public static final int dialog_booked_push = 2131558673;

        public static final int dialog_common_style1 = 2131558674;

        public static final int ju_floating_dialog_content_layout = 2131558710;

        public static final int ju_floating_dialog_title_layout = 2131558711;

        public static final int ju_tool_tips_layout = 2131558717;

        public static final int jukeyboard_layout = 2131558718;

        public static final int jukeyboard_phone_search = 2131558719;

        public static final int jukeyboard_recyler_item_search_all = 2131558720;

        public static final int jukeyboard_recyler_item_search_t9 = 2131558721;

        public static final int jukeyboard_recyler_item_search_t9_almost = 2131558722;

        public static final int jukeyboard_recyler_item_search_t9_first = 2131558723;

        public static final int jukeyboard_recyler_item_search_t9_last = 2131558724;

        public static final int jukeyboard_toast_del = 2131558725;

        public static final int keyboard_layout = 2131558726;

        public static final int layout_filter_item = 2131558733;

        public static final int logo_text_count_down_toast_small_vip = 2131558826;

        public static final int logo_text_count_down_toast_vip = 2131558827;

        public static final int logo_text_icon_text_count_down_toast_small_vip = 2131558828;

        public static final int logo_text_icon_text_count_down_toast_vip = 2131558829;

        public static final int logo_text_toast_small_vip = 2131558830;

        public static final int logo_text_toast_vip = 2131558831;

        public static final int recy_anim_editor = 2131559207;
        public static final int seekbar_indicator_layout = 2131559370;
        public static final int uicompat_layout_unified_toast = 2131559405;
        public static final int uicompat_layout_unified_toast_small_vip = 2131559406;
        public static final int uicompat_layout_unified_toast_vip = 2131559407;
    }

    public static final class string {
        private string() {}

        public static final int card_play_bean_common_light_string = 2131820844;
        public static final int card_play_bean_common_string = 2131820845;
        public static final int card_play_bean_dynamic_one_light_string = 2131820846;
        public static final int card_play_bean_dynamic_one_string = 2131820847;
        public static final int card_play_bean_dynamic_two_light_string = 2131820848;
        public static final int card_play_bean_dynamic_two_string = 2131820849;
        public static final int common_widget_face_unlock = 2131821155;
        public static final int common_widget_pwd_forget = 2131821156;
        public static final int common_widget_pwd_send_code = 2131821157;
        public static final int composite_card_shade_color_light_string = 2131821159;
        public static final int composite_card_shade_color_string = 2131821160;
        public static final int download_speed = 2131821166;
        public static final int loading_default_lottie_string = 2131821385;
        public static final int loading_default_svga_string = 2131821386;
        public static final int loading_light_lottie_string = 2131821387;
        public static final int loading_light_svga_string = 2131821388;
        public static final int not_clip_string = 2131822243;
        public static final int theme_name = 2131822847;
    }

    public static final class style {
        private style() {}

        public static final int ActivityAnim = 2131886088;

        public static final int Base_Animation_Dialog = 2131886103;

        public static final int Base_Floating_Dialog_Theme = 2131886107;

        public static final int Base_NaviBarView = 2131886108;

        public static final int Base_NaviBarView_Detail = 2131886109;

        public static final int Base_NaviBarView_Serial = 2131886110;

        public static final int JuBaseTheme = 2131886267;

        public static final int JuBaseTheme_Light = 2131886270;

        public static final int JuBorder = 2131886277;

        public static final int JuBorderDefault = 2131886279;

        public static final int JuBorder_Empty = 2131886278;

        public static final int JuButton = 2131886280;

        public static final int JuButtonDefault = 2131886294;

        public static final int JuButton_Collection = 2131886281;

        public static final int JuButton_Collection_Left = 2131886282;

        public static final int JuButton_Collection_Right = 2131886283;

        public static final int JuButton_LeftDrawable = 2131886284;

        public static final int JuButton_LeftDrawable_Full = 2131886285;

        public static final int JuButton_Light = 2131886286;

        public static final int JuButton_NoBorder = 2131886287;

        public static final int JuButton_NoCorner = 2131886288;

        public static final int JuButton_RightDrawable = 2131886289;

        public static final int JuButton_TopDrawable = 2131886290;

        public static final int JuButton_Vip = 2131886291;

        public static final int JuButton_Vip_SingleBuy = 2131886292;

        public static final int JuButton_Vip_TopDrawable = 2131886293;

        public static final int JuCorner = 2131886295;

        public static final int JuCornerDefault = 2131886297;

        public static final int JuCorner_Empty = 2131886296;

        public static final int JuFocus = 2131886298;

        public static final int JuFocusDefault = 2131886300;

        public static final int JuFocus_Empty = 2131886299;

        public static final int JuList = 2131886301;

        public static final int JuListDefault = 2131886306;

        public static final int JuList_Horizontal = 2131886302;

        public static final int JuList_Horizontal_NoArrow = 2131886303;

        public static final int JuList_Vertical = 2131886304;

        public static final int JuList_Vertical_NoArrow = 2131886305;

        public static final int JuLoadingDialog = 2131886308;

        public static final int JuLoading_CircularProgressBar = 2131886307;

        public static final int JuShadow = 2131886318;

        public static final int JuShadowDefault = 2131886320;

        public static final int JuShadow_Empty = 2131886319;

        public static final int JuTheme = 2131886321;

        public static final int JuTip = 2131886322;

        public static final int JuTipDefault = 2131886323;

        public static final int JuToolbar_Detail = 2131886324;

        public static final int JuToolbar_SubTitleCommonTextAppearance = 2131886325;

        public static final int JuToolbar_SubTitleTextAppearance = 2131886326;

        public static final int JuToolbar_TitleTextAppearance = 2131886327;

        public static final int KidsPageButton = 2131886328;

        public static final int Player_Tip_dialog = 2131886365;

        public static final int SocialPageButton = 2131886391;

        public static final int Widget_Floating_Dialog_Theme = 2131886579;

        public static final int Widget_JuSeekBar = 2131886581;

        public static final int Widget_Ju_JuCornerCardView = 2131886580;

        public static final int booked_push_dialog = 2131886587;

        public static final int dialog_exception = 2131886595;

        public static final int dialog_translucent = 2131886596;

        public static final int exit_reco_dialog = 2131886598;

        public static final int ju_common_dialog_1 = 2131886604;

        public static final int keyboard_txt = 2131886605;

        public static final int lower_clarity_dialog = 2131886607;

        public static final int style_dialog_booked_push_anim = 2131886629;

        public static final int text_menu_focus = 2131886638;

        public static final int text_menu_unfocus = 2131886639;
    }
}
