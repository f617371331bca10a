package com.ju.view.resource;

/**
 * This file is an excerpt of the R class. It holds the dimen and drawable resource
 * identifier constants, each with its own private constructor.
 */
public final class R {
  public static final class dimen {

    public static final int dimen_938=0x7f070f89;

    public static final int dimen_939=0x7f070f8a;

    public static final int dimen_94=0x7f070f8b;

    public static final int dimen_940=0x7f070f8c;

    public static final int dimen_941=0x7f070f8d;

    public static final int dimen_942=0x7f070f8e;

    public static final int dimen_943=0x7f070f8f;

    public static final int dimen_944=0x7f070f90;

    public static final int dimen_945=0x7f070f91;

    public static final int dimen_946=0x7f070f92;

    public static final int dimen_947=0x7f070f93;

    public static final int dimen_948=0x7f070f94;

    public static final int dimen_949=0x7f070f95;

    public static final int dimen_95=0x7f070f96;

    public static final int dimen_950=0x7f070f97;

    public static final int dimen_951=0x7f070f98;

    public static final int dimen_952=0x7f070f99;

    public static final int dimen_953=0x7f070f9a;

    public static final int dimen_954=0x7f070f9b;

    public static final int dimen_955=0x7f070f9c;

    public static final int dimen_956=0x7f070f9d;

    public static final int dimen_957=0x7f070f9e;

    public static final int dimen_958=0x7f070f9f;

    public static final int dimen_959=0x7f070fa0;

    public static final int dimen_96=0x7f070fa1;

    public static final int dimen_960=0x7f070fa2;

    public static final int dimen_961=0x7f070fa3;

    public static final int dimen_962=0x7f070fa4;

    public static final int dimen_963=0x7f070fa5;

    public static final int dimen_964=0x7f070fa6;

    public static final int dimen_965=0x7f070fa7;

    public static final int dimen_966=0x7f070fa8;

    public static final int dimen_967=0x7f070fa9;

    public static final int dimen_968=0x7f070faa;

    public static final int dimen_969=0x7f070fab;

    public static final int dimen_97=0x7f070fac;

    public static final int dimen_970=0x7f070fad;

    public static final int dimen_971=0x7f070fae;

    public static final int dimen_972=0x7f070faf;

    public static final int dimen_973=0x7f070fb0;

    public static final int dimen_974=0x7f070fb1;

    public static final int dimen_975=0x7f070fb2;

    public static final int dimen_976=0x7f070fb3;

    public static final int dimen_977=0x7f070fb4;

    public static final int dimen_978=0x7f070fb5;

    public static final int dimen_979=0x7f070fb6;

    public static final int dimen_98=0x7f070fb7;

    public static final int dimen_980=0x7f070fb8;

    public static final int dimen_981=0x7f070fb9;

    public static final int dimen_982=0x7f070fba;

    public static final int dimen_983=0x7f070fbb;

    public static final int dimen_984=0x7f070fbc;

    public static final int dimen_985=0x7f070fbd;

    public static final int dimen_986=0x7f070fbe;

    public static final int dimen_987=0x7f070fbf;

    public static final int dimen_988=0x7f070fc0;

    public static final int dimen_989=0x7f070fc1;

    public static final int dimen_99=0x7f070fc2;

    public static final int dimen_990=0x7f070fc3;

    public static final int dimen_991=0x7f070fc4;

    public static final int dimen_992=0x7f070fc5;

    public static final int dimen_993=0x7f070fc6;

    public static final int dimen_994=0x7f070fc7;

    public static final int dimen_995=0x7f070fc8;

    public static final int dimen_996=0x7f070fc9;

    public static final int dimen_997=0x7f070fca;

    public static final int dimen_998=0x7f070fcb;

    public static final int dimen_999=0x7f070fcc;

    public static final int dimen_n_0=0x7f070fcd;

    public static final int dimen_n_1=0x7f070fce;

    public static final int dimen_n_10=0x7f070fcf;

    public static final int dimen_n_100=0x7f070fd0;

    public static final int dimen_n_101=0x7f070fd1;

    public static final int dimen_n_102=0x7f070fd2;

    public static final int dimen_n_103=0x7f070fd3;

    public static final int dimen_n_104=0x7f070fd4;

    public static final int dimen_n_105=0x7f070fd5;

    public static final int dimen_n_106=0x7f070fd6;

    public static final int dimen_n_107=0x7f070fd7;

    public static final int dimen_n_108=0x7f070fd8;

    public static final int dimen_n_109=0x7f070fd9;

    public static final int dimen_n_11=0x7f070fda;

    public static final int dimen_n_110=0x7f070fdb;

    public static final int dimen_n_111=0x7f070fdc;

    public static final int dimen_n_112=0x7f070fdd;

    public static final int dimen_n_113=0x7f070fde;

    public static final int dimen_n_114=0x7f070fdf;

    public static final int dimen_n_115=0x7f070fe0;

    public static final int dimen_n_116=0x7f070fe1;

    public static final int dimen_n_117=0x7f070fe2;

    public static final int dimen_n_118=0x7f070fe3;

    public static final int dimen_n_119=0x7f070fe4;

    public static final int dimen_n_12=0x7f070fe5;

    public static final int dimen_n_120=0x7f070fe6;

    public static final int dimen_n_13=0x7f070fe8;

    public static final int dimen_n_135=0x7f070fea;

    public static final int dimen_n_14=0x7f070fed;

    public static final int dimen_n_140=0x7f070fee;

    public static final int dimen_n_15=0x7f070fef;

    public static final int dimen_n_16=0x7f070ff2;

    public static final int dimen_n_17=0x7f070ff5;

    public static final int dimen_n_18=0x7f070ff6;

    public static final int dimen_n_185=0x7f070ff7;

    public static final int dimen_n_19=0x7f070ff8;

    public static final int dimen_n_2=0x7f070ffa;

    public static final int dimen_n_20=0x7f070ffb;

    public static final int dimen_n_21=0x7f070ffc;

    public static final int dimen_n_22=0x7f070ffd;

    public static final int dimen_n_220=0x7f070ffe;

    public static final int dimen_n_223=0x7f070fff;

    public static final int dimen_n_23=0x7f071000;

    public static final int dimen_n_24=0x7f071001;

    public static final int dimen_n_241=0x7f071002;

    public static final int dimen_n_25=0x7f071003;

    public static final int dimen_n_26=0x7f071004;

    public static final int dimen_n_27=0x7f071005;

    public static final int dimen_n_28=0x7f071006;

    public static final int dimen_n_29=0x7f071007;

    public static final int dimen_n_3=0x7f071008;

    public static final int dimen_n_30=0x7f071009;

    public static final int dimen_n_31=0x7f07100a;

    public static final int dimen_n_32=0x7f07100b;

    public static final int dimen_n_33=0x7f07100c;

    public static final int dimen_n_34=0x7f07100d;

    public static final int dimen_n_35=0x7f07100e;

    public static final int dimen_n_36=0x7f07100f;

    public static final int dimen_n_37=0x7f071010;

    public static final int dimen_n_38=0x7f071011;

    public static final int dimen_n_39=0x7f071012;

    public static final int dimen_n_4=0x7f071013;

    public static final int dimen_n_40=0x7f071014;

    public static final int dimen_n_402=0x7f071015;

    public static final int dimen_n_41=0x7f071016;

    public static final int dimen_n_42=0x7f071017;

    public static final int dimen_n_43=0x7f071018;

    public static final int dimen_n_44=0x7f071019;

    public static final int dimen_n_45=0x7f07101a;

    public static final int dimen_n_46=0x7f07101b;

    public static final int dimen_n_47=0x7f07101c;

    public static final int dimen_n_48=0x7f07101d;

    public static final int dimen_n_49=0x7f07101e;

    public static final int dimen_n_5=0x7f07101f;

    public static final int dimen_n_50=0x7f071020;

    public static final int dimen_n_51=0x7f071021;

    public static final int dimen_n_52=0x7f071022;

    public static final int dimen_n_53=0x7f071023;

    public static final int dimen_n_54=0x7f071024;

    public static final int dimen_n_55=0x7f071025;

    public static final int dimen_n_56=0x7f071026;

    public static final int dimen_n_57=0x7f071027;

    public static final int dimen_n_58=0x7f071028;

    public static final int dimen_n_59=0x7f071029;

    public static final int dimen_n_6=0x7f07102a;

    public static final int dimen_n_60=0x7f07102b;

    public static final int dimen_n_61=0x7f07102c;

    public static final int dimen_n_62=0x7f07102d;

    public static final int dimen_n_63=0x7f07102e;

    public static final int dimen_n_64=0x7f07102f;

    public static final int dimen_n_65=0x7f071030;

    public static final int dimen_n_66=0x7f071031;

    public static final int dimen_n_67=0x7f071032;

    public static final int dimen_n_68=0x7f071033;

    public static final int dimen_n_69=0x7f071034;

    public static final int dimen_n_7=0x7f071035;

    public static final int dimen_n_70=0x7f071036;

    public static final int dimen_n_71=0x7f071037;

    public static final int dimen_n_72=0x7f071038;

    public static final int dimen_n_73=0x7f071039;

    public static final int dimen_n_74=0x7f07103a;

    public static final int dimen_n_75=0x7f07103b;

    public static final int dimen_n_76=0x7f07103c;

    public static final int dimen_n_77=0x7f07103d;

    public static final int dimen_n_78=0x7f07103e;

    public static final int dimen_n_79=0x7f07103f;

    public static final int dimen_n_8=0x7f071040;

    public static final int dimen_n_80=0x7f071041;

    public static final int dimen_n_81=0x7f071042;

    public static final int dimen_n_82=0x7f071043;

    public static final int dimen_n_83=0x7f071044;

    public static final int dimen_n_84=0x7f071045;

    public static final int dimen_n_85=0x7f071046;

    public static final int dimen_n_86=0x7f071047;

    public static final int dimen_n_87=0x7f071048;

    public static final int dimen_n_88=0x7f071049;

    public static final int dimen_n_89=0x7f07104a;

    public static final int dimen_n_9=0x7f07104b;

    public static final int dimen_n_90=0x7f07104c;

    public static final int dimen_n_91=0x7f07104d;

    public static final int dimen_n_92=0x7f07104e;

    public static final int dimen_n_93=0x7f07104f;

    public static final int dimen_n_94=0x7f071050;

    public static final int dimen_n_95=0x7f071051;

    public static final int dimen_n_96=0x7f071052;

    public static final int dimen_n_97=0x7f071053;

    public static final int dimen_n_98=0x7f071054;

    public static final int dimen_n_99=0x7f071055;

    public static final int ju_common_margin_action_bar=0x7f071067;

    public static final int ju_common_margin_column=0x7f071068;

    public static final int ju_common_margin_column_title=0x7f071069;

    public static final int ju_common_margin_content_bottom=0x7f07106a;

    public static final int ju_common_margin_detailpage_function_card=0x7f07106b;

    public static final int ju_common_margin_detailpage_slideover=0x7f07106c;

    public static final int ju_common_margin_detailpage_vip_ad=0x7f07106d;

    public static final int ju_common_margin_episode_info_label=0x7f07106e;

    public static final int ju_common_margin_first_template=0x7f07106f;

    public static final int ju_common_margin_label=0x7f071070;

    public static final int ju_common_margin_level2_content=0x7f071071;

    public static final int ju_common_margin_level2_left_arrow=0x7f071072;

    public static final int ju_common_margin_level2_sidebar1=0x7f071073;

    public static final int ju_common_margin_level2_sidebar2=0x7f071074;

    public static final int ju_common_margin_level2_sidebar3=0x7f071075;

    public static final int ju_common_margin_list=0x7f071076;

    public static final int ju_common_margin_player_content_title=0x7f071077;

    public static final int ju_common_margin_player_option=0x7f071078;

    public static final int ju_common_margin_player_setting=0x7f071079;

    public static final int ju_common_margin_player_vip_ad=0x7f07107a;

    public static final int ju_common_margin_postercard=0x7f07107b;

    public static final int ju_common_margin_templete=0x7f07107c;

    public static final int ju_common_margin_toast=0x7f07107d;

    public static final int ju_common_margin_topics_from_top=0x7f07107e;

    public static final int ju_common_margin_topics_from_top2=0x7f07107f;

    public static final int ju_common_margin_topics_from_top3=0x7f071080;

    public static final int ju_edit_text_cursor_padding=0x7f071081;

    public static final int ju_edit_text_hint_text_paddingBottom=0x7f071082;

    public static final int ju_edit_text_maxLength=0x7f071083;

    public static final int ju_template_title_text_size=0x7f071084;

    public static final int ju_tip_offset_padding=0x7f071085;

    public static final int ju_tip_text_max_width=0x7f071086;

    public static final int ju_tip_text_min_width=0x7f071087;

    public static final int ju_toolbar_sub_title_common_size=0x7f071088;

    public static final int ju_toolbar_sub_title_size=0x7f071089;

    public static final int ju_toolbar_title_size=0x7f07108a;

    public static final int negative_dimen_15=0x7f07115d;

    public static final int negative_dimen_24=0x7f07115e;

    public static final int text_size_large_1=0x7f07119f;

    public static final int text_size_large_2=0x7f0711a0;

    public static final int text_size_large_3=0x7f0711a1;

    public static final int text_size_normal_1=0x7f0711a2;

    public static final int text_size_normal_2=0x7f0711a3;

    public static final int text_size_normal_3=0x7f0711a4;

    public static final int text_size_normal_4=0x7f0711a5;

    public static final int text_size_small_1=0x7f0711a6;

    public static final int text_size_small_2=0x7f0711a7;

    public static final int text_size_small_3=0x7f0711a8;

    private dimen() {
    }
  }

    public static final class drawable {

    public static final int a_icon_video_loading_bg=0x7f080001;

    public static final int a_icon_video_loading_bg_vip=0x7f080002;

    public static final int a_icon_video_loading_progress=0x7f080003;

    public static final int actor_focus_poster=0x7f0800e3;

    public static final int all_bg_selector=0x7f0800f3;

    public static final int all_button_shape=0x7f0800f4;

    public static final int all_button_shape_new=0x7f0800f5;

    public static final int app_popoup_window_bg=0x7f0800fe;

    public static final int arrow_down=0x7f080100;

    public static final int arrow_left=0x7f080101;

    public static final int arrow_right=0x7f080102;

    public static final int arrow_up=0x7f080103;

    public static final int bg_btn_focused=0x7f080106;

    public static final int bg_page=0x7f08010a;

    public static final int bg_tip_arrow_down=0x7f08010d;

    public static final int bg_tip_arrow_up=0x7f08010e;

    public static final int bg_view=0x7f08010f;

    public static final int bg_view_vip=0x7f080110;

    public static final int btn_bg_focused=0x7f080113;

    public static final int btn_bg_full_focused=0x7f080114;

    public static final int btn_bg_full_normal=0x7f080115;

    public static final int btn_bg_full_selector=0x7f080116;

    public static final int btn_bg_left_light_selector=0x7f080117;

    public static final int btn_bg_left_normal=0x7f080118;

    public static final int btn_bg_left_selector=0x7f080119;

    public static final int btn_bg_light_selector=0x7f08011a;

    public static final int btn_bg_normal=0x7f08011b;

    public static final int btn_bg_right_light_selector=0x7f08011c;

    public static final int btn_bg_right_normal=0x7f08011d;

    public static final int btn_bg_right_selector=0x7f08011e;

    public static final int btn_bg_selected=0x7f08011f;

    public static final int btn_bg_selector=0x7f080120;

    public static final int btn_bg_single_vip_selector=0x7f080121;

    public static final int btn_bg_vip_focused=0x7f080122;

    public static final int btn_bg_vip_selected=0x7f080123;

    public static final int btn_bg_vip_selector=0x7f080124;

    public static final int btn_bg_vip_single_focused=0x7f080125;

    public static final int btn_full_bg_light_focused=0x7f08012c;

    public static final int btn_full_bg_light_selector=0x7f08012d;

    public static final int btn_light_bg_focused=0x7f08012e;

    public static final int btn_normal=0x7f08012f;

    public static final int btn_normal_bg_selector=0x7f080130;

    public static final int btn_normal_vip_selector=0x7f080131;

    public static final int button_selector_bg=0x7f08013f;

    public static final int circle_focus_holder=0x7f080143;

    public static final int color_16394f=0x7f080144;

    public static final int color_DA000000=0x7f080145;

    public static final int common_widget_btn_background_focused=0x7f080269;

    public static final int common_widget_pwd_btn_selector=0x7f08026a;

    public static final int common_widget_pwd_delete=0x7f08026b;

    public static final int common_widget_pwd_delete_selector=0x7f08026c;

    public static final int common_widget_pwd_num_nor=0x7f08026d;

    public static final int common_widget_pwd_num_top=0x7f08026e;

    public static final int common_widget_pwd_num_top_sel=0x7f08026f;

    public static final int common_widget_pwd_phone=0x7f080270;

    public static final int common_widget_pwd_red_bg=0x7f080271;

    public static final int common_widget_pwd_send_btn_selector=0x7f080272;

    public static final int composite_card_view_title_bg=0x7f080273;

    public static final int composite_card_view_title_bg_light=0x7f080274;

    public static final int composite_card_view_title_bg_low_version=0x7f080275;

    public static final int composite_card_view_title_bg_low_version_light=0x7f080276;

    public static final int composite_card_view_title_bg_round=0x7f080277;

    public static final int composite_card_view_title_bg_round_selected=0x7f080278;

    public static final int default_toast_frame=0x7f08027a;

    public static final int dialog_common_bg=0x7f08027b;

    public static final int dialog_radiobutton_focused_checked=0x7f08027d;

    public static final int dialog_radiobutton_focused_unchecked=0x7f08027e;

    public static final int dialog_radiobutton_unfocused_checked=0x7f08027f;

    public static final int dialog_radiobutton_unfocused_unchecked=0x7f080280;

    public static final int dialog_text_bg_selector=0x7f080281;

    public static final int dialog_text_color_selector=0x7f080282;

    public static final int filter_default_background=0x7f080285;

    public static final int floating_window_bg=0x7f080287;

    public static final int floating_window_color_bg=0x7f080288;

    public static final int floating_window_title_bg=0x7f080289;

    public static final int focus_poster=0x7f08028b;

    public static final int focus_poster_no_shadow=0x7f08028f;

    public static final int focus_poster_old=0x7f080291;

    public static final int focus_poster_only_shadow=0x7f080293;

    public static final int ic_flashlight=0x7f0802f9;

    public static final int icon_loading_progress=0x7f08030c;

    public static final int icon_play_bean=0x7f08030d;

    public static final int icon_play_bean_light=0x7f08030e;

    public static final int ju_card_view_title_bg=0x7f080312;

    public static final int ju_card_view_title_light_bg=0x7f080313;

    public static final int ju_edit_text_cursor_drawable=0x7f080314;

    public static final int ju_edit_text_cursor_drawable_without_padding=0x7f080315;

    public static final int ju_edit_text_underline=0x7f080316;

    public static final int ju_floating_dialog_radiobutton_bg_light=0x7f080317;

    public static final int ju_floating_dialog_radiobutton_bg_normal=0x7f080318;

    public static final int ju_floating_window_left_mask=0x7f080319;

    public static final int ju_floating_window_right_mask=0x7f08031a;

    public static final int ju_seekbar_indicator_hover=0x7f08031b;

    public static final int ju_seekbar_indicator_hover_light=0x7f08031c;

    public static final int ju_seekbar_indicator_thumb=0x7f08031d;

    public static final int ju_seekbar_indicator_thumb_light=0x7f08031e;

    public static final int ju_seekbar_point_selector=0x7f08031f;

    public static final int ju_seekbar_progress=0x7f080320;

    public static final int ju_sidebar_bg=0x7f080321;

    public static final int ju_sidebar_bg_light=0x7f080322;

    public static final int ju_toggle_bg_kid_on=0x7f080323;

    public static final int ju_toggle_bg_off=0x7f080324;

    public static final int ju_toggle_bg_on=0x7f080325;

    public static final int ju_toggle_bg_on_light=0x7f080326;

    public static final int ju_tooltip_background=0x7f080327;

    public static final int ju_tooltip_down_arrow=0x7f080328;

    public static final int ju_tooltip_up_arrow=0x7f080329;

    public static final int key_tab_all_shape=0x7f08032a;

    public static final int keyboard_bg_line_red=0x7f08032b;

    public static final int keyboard_bg_toast_del=0x7f08032c;

    public static final int keyboard_ic_back=0x7f08032d;

    public static final int keyboard_ic_backspace=0x7f08032e;

    public static final int keyboard_ic_del=0x7f08032f;

    public static final int keyboard_ic_delete=0x7f080330;

    public static final int keyboard_ic_empty=0x7f080331;

    public static final int keyboard_ic_search=0x7f080332;

    public static final int keyboard_selector_bg_round_txt=0x7f080333;

    public static final int keyboard_selector_bg_txt=0x7f080334;

    public static final int launcher_green_hole_bg_color=0x7f08033b;

    public static final int light_dialog_radiobutton_focused_checked=0x7f0803a3;

    public static final int light_dialog_radiobutton_unfocused_checked=0x7f0803a4;

    public static final int list_bg_all_normal=0x7f0803a5;

    public static final int list_bg_all_selector=0x7f0803a6;

    public static final int list_bg_first_normal=0x7f0803a7;

    public static final int list_bg_first_selector=0x7f0803a8;

    public static final int list_bg_focused=0x7f0803a9;

    public static final int list_bg_focused_light=0x7f0803aa;

    public static final int list_bg_last_normal=0x7f0803ab;

    public static final int list_bg_last_selector=0x7f0803ac;

    public static final int list_bg_normal=0x7f0803ad;

    public static final int list_bg_selector=0x7f0803ae;

    public static final int loading_default=0x7f0803b9;

    public static final int loading_default_circle=0x7f0803ba;

    public static final int loading_default_circle_360=0x7f0803bb;

    public static final int loading_default_old=0x7f0803bc;

    public static final int loading_default_round=0x7f0803bd;

    public static final int loading_default_round_new=0x7f0803be;

    public static final int my_btn_default_disabled_setting=0x7f080717;

    public static final int my_btn_default_focused_setting=0x7f080718;

    public static final int my_btn_selector=0x7f080719;

    public static final int my_btn_text_color=0x7f08071a;

    public static final int my_common_btn_bg_new=0x7f08071b;

    public static final int my_common_kids_btn_bg_new=0x7f08071c;

    public static final int new_focus_poster11=0x7f08071e;

    public static final int poster_focus_round_shadow=0x7f080736;

    public static final int rotate_progress_loading=0x7f0808ca;

    public static final int static_loading_lottie=0x7f080929;

    public static final int static_loading_lottie_light=0x7f08092a;

    public static final int t9_bg_selector=0x7f080958;

    public static final int toast_vip_bg=0x7f08095b;

    public static final int tooltip_down=0x7f08095c;

    public static final int tooltip_up=0x7f08095f;

    public static final int vip_toast_bg=0x7f08099a;

    public static final int vod_old_color_ff16394f=0x7f080ac8;

    public static final int vod_old_loadingbarbg=0x7f080ac9;

    public static final int vod_old_progressbarbg=0x7f080aca;

    public static final int vod_old_toast_frame=0x7f080acb;

    public static final int welfare_edg_focus=0x7f080ace;

    public static final int welfare_edg_focus_right_corner=0x7f080acf;

    private drawable() {
    }
  }
}
