package com.ju.frame;

public final class R {
    private R() {}

    public static final class anim {
        public static final int go_deeper_exiting = 2130772004;

        public static final int go_shallower_entering = 2130772005;

        public static final int shake_interpolator = 2130772028;

        public static final int shake_x = 2130772029;

        public static final int shake_y = 2130772030;

        private anim() {}
    }

    public static final class array {
        public static final int sweep_gradient_colors = 2130903112;

        private array() {}
    }

    public static final class attr {
        public static final int arcBottom = 2130968713;

        public static final int arcLeft = 2130968715;

        public static final int arcRight = 2130968717;

        public static final int arcTop = 2130968718;

        public static final int baseCardViewStyle = 2130968767;

        public static final int browsePaddingBottom = 2130968802;

        public static final int browsePaddingEnd = 2130968803;

        public static final int browsePaddingStart = 2130968804;

        public static final int browsePaddingTop = 2130968805;

        public static final int browseRowsFadingEdgeLength = 2130968806;

        public static final int browseRowsMarginStart = 2130968807;

        public static final int browseRowsMarginTop = 2130968808;

        public static final int browseTitleIconStyle = 2130968809;

        public static final int browseTitleTextStyle = 2130968810;

        public static final int browseTitleViewStyle = 2130968811;

        public static final int columnWidth = 2130968899;

        public static final int defaultBrandColor = 2130969038;

        public static final int defaultBrandColorDark = 2130969039;

        public static final int defaultSearchBrightColor = 2130969042;

        public static final int defaultSearchColor = 2130969043;

        public static final int defaultSearchIcon = 2130969044;

        public static final int detailsActionButtonStyle = 2130969049;

        public static final int detailsDescriptionBodyStyle = 2130969050;

        public static final int detailsDescriptionSubtitleStyle = 2130969051;

        public static final int detailsDescriptionTitleStyle = 2130969052;

        public static final int duration = 2130969100;

        public static final int errorMessageStyle = 2130969113;

        public static final int focusOutEnd = 2130969176;

        public static final int focusOutFront = 2130969177;

        public static final int focusOutSideEnd = 2130969178;

        public static final int focusOutSideStart = 2130969179;

        public static final int fromNumeric = 2130969208;

        public static final int headerStyle = 2130969269;

        public static final int headersVerticalGridStyle = 2130969270;

        public static final int horizontalMargin = 2130969275;

        public static final int imageCardViewBadgeStyle = 2130969290;

        public static final int imageCardViewContentStyle = 2130969291;

        public static final int imageCardViewImageStyle = 2130969292;

        public static final int imageCardViewInfoAreaStyle = 2130969293;

        public static final int imageCardViewStyle = 2130969294;

        public static final int imageCardViewTitleStyle = 2130969295;

        public static final int itemsVerticalGridStyle = 2130969316;

        public static final int message = 2130969535;

        public static final int numberOfColumns = 2130969590;

        public static final int numberOfRows = 2130969591;

        public static final int overlayDimActiveLevel = 2130969605;

        public static final int overlayDimDimmedLevel = 2130969606;

        public static final int overlayDimMaskColor = 2130969607;

        public static final int playbackControlButtonLabelStyle = 2130969630;

        public static final int playbackControlsActionIcons = 2130969631;

        public static final int playbackControlsButtonStyle = 2130969632;

        public static final int playbackControlsIconHighlightColor = 2130969633;

        public static final int playbackControlsTimeStyle = 2130969634;

        public static final int playbackProgressPrimaryColor = 2130969635;

        public static final int rowHeaderDockStyle = 2130969706;

        public static final int rowHeight = 2130969707;

        public static final int rowHoverCardDescriptionStyle = 2130969708;

        public static final int rowHoverCardTitleStyle = 2130969709;

        public static final int rowsVerticalGridStyle = 2130969710;

        public static final int searchOrbViewStyle = 2130969722;

        public static final int shadowImageRes = 2130969754;

        public static final int startAngle = 2130969799;

        public static final int startDelay = 2130969801;

        public static final int sweepAngle = 2130969836;

        public static final int upImageRes = 2130969947;

        public static final int verticalMargin = 2130969948;

        private attr() {}
    }

    public static final class color {
        public static final int all_button_color = 2131099683;

        public static final int color_000000 = 2131099721;

        public static final int color_00000000 = 2131099722;

        public static final int color_005F74 = 2131099729;

        public static final int color_00945d = 2131099730;

        public static final int color_00995F = 2131099732;

        public static final int color_009DA0 = 2131099733;

        public static final int color_00A9A7 = 2131099734;

        public static final int color_00BCB9 = 2131099735;

        public static final int color_00CAAD = 2131099736;

        public static final int color_00CAEA = 2131099737;

        public static final int color_00E4FF = 2131099738;

        public static final int color_00FFFFFF = 2131099739;

        public static final int color_00c1ff = 2131099740;

        public static final int color_00e4ff = 2131099741;

        public static final int color_00f1f1f1 = 2131099742;

        public static final int color_00fff0 = 2131099743;

        public static final int color_014269 = 2131099745;

        public static final int color_017587 = 2131099746;

        public static final int color_01ABB3 = 2131099747;

        public static final int color_01AE9C = 2131099748;

        public static final int color_01B8A6 = 2131099749;

        public static final int color_029c95 = 2131099750;

        public static final int color_047E8D = 2131099753;

        public static final int color_05273E = 2131099755;

        public static final int color_05858B = 2131099757;

        public static final int color_06A3E0 = 2131099758;

        public static final int color_081e2c = 2131099760;

        public static final int color_10_000000 = 2131099770;

        public static final int color_10_f1f1f1 = 2131099771;

        public static final int color_14d4d2 = 2131099778;

        public static final int color_16394f = 2131099782;

        public static final int color_181F60 = 2131099784;

        public static final int color_1888E8 = 2131099785;

        public static final int color_18B7AA = 2131099786;

        public static final int color_19FFFFFF = 2131099788;

        public static final int color_1AF1F1F1 = 2131099792;

        public static final int color_1B1B1B = 2131099793;

        public static final int color_1E9AE9 = 2131099797;

        public static final int color_1affffff = 2131099802;

        public static final int color_1bffffff = 2131099803;

        public static final int color_2000000 = 2131099808;

        public static final int color_201F20 = 2131099809;

        public static final int color_20_000000 = 2131099811;

        public static final int color_20_f1f1f1 = 2131099812;

        public static final int color_211F21 = 2131099814;

        public static final int color_22d3ff = 2131099818;

        public static final int color_26000000 = 2131099823;

        public static final int color_26161515 = 2131099824;

        public static final int color_262626 = 2131099825;

        public static final int color_26E176 = 2131099827;

        public static final int color_26F1F1F1 = 2131099828;

        public static final int color_26FFFFFF = 2131099829;

        public static final int color_26f1f1f1 = 2131099830;

        public static final int color_27A4EE = 2131099835;

        public static final int color_282828 = 2131099836;

        public static final int color_292d3c = 2131099838;

        public static final int color_2B2B2B = 2131099840;

        public static final int color_2ab329 = 2131099846;

        public static final int color_2c1a3850 = 2131099847;

        public static final int color_2e000000 = 2131099848;

        public static final int color_2fb336 = 2131099850;

        public static final int color_30240F = 2131099851;

        public static final int color_303F9F = 2131099853;

        public static final int color_30FFFFFF = 2131099854;

        public static final int color_30f1f1f1 = 2131099856;

        public static final int color_30ffffff = 2131099858;

        public static final int color_33000000 = 2131099865;

        public static final int color_33161515 = 2131099866;

        public static final int color_33292929 = 2131099868;

        public static final int color_33B5E5 = 2131099872;

        public static final int color_33F1F1F1 = 2131099873;

        public static final int color_33FFFFFF = 2131099874;

        public static final int color_34B05C = 2131099879;

        public static final int color_34F1F1F1 = 2131099881;

        public static final int color_352A17 = 2131099882;

        public static final int color_36b446 = 2131099884;

        public static final int color_36ffffff = 2131099885;

        public static final int color_372A14 = 2131099886;

        public static final int color_37b845 = 2131099888;

        public static final int color_39A4FF = 2131099892;

        public static final int color_3AFFFA = 2131099893;

        public static final int color_3F51B5 = 2131099895;

        public static final int color_3b000000 = 2131099896;

        public static final int color_3df6e2 = 2131099901;

        public static final int color_3eFFFFFF = 2131099903;

        public static final int color_3effffff = 2131099904;

        public static final int color_40FFFFFF = 2131099907;

        public static final int color_40e8de91 = 2131099910;

        public static final int color_42FFFFFF = 2131099912;

        public static final int color_432805 = 2131099913;

        public static final int color_44290C = 2131099914;

        public static final int color_454E56 = 2131099916;

        public static final int color_473922 = 2131099919;

        public static final int color_4787e4 = 2131099920;

        public static final int color_47FFFFFF = 2131099921;

        public static final int color_492a09 = 2131099923;

        public static final int color_49391E = 2131099924;

        public static final int color_4C000000 = 2131099926;

        public static final int color_4CF1F1F1 = 2131099927;

        public static final int color_4CFFFFFF = 2131099928;

        public static final int color_4D161515 = 2131099929;

        public static final int color_4D3C17 = 2131099930;

        public static final int color_4DFFFFFF = 2131099931;

        public static final int color_4b371f = 2131099933;

        public static final int color_4bdfd7 = 2131099935;

        public static final int color_4c0cbfc3 = 2131099936;

        public static final int color_4c46afcd = 2131099937;

        public static final int color_4e361a = 2131099944;

        public static final int color_4f2700 = 2131099945;

        public static final int color_50000000 = 2131099946;

        public static final int color_50FED7 = 2131099947;

        public static final int color_51FCD8 = 2131099949;

        public static final int color_523912 = 2131099952;

        public static final int color_53d4c1 = 2131099953;

        public static final int color_555555 = 2131099954;

        public static final int color_565656 = 2131099955;

        public static final int color_57ffffff = 2131099957;

        public static final int color_59000000 = 2131099958;

        public static final int color_59ffffff = 2131099960;

        public static final int color_5EFFFFFF = 2131099961;

        public static final int color_5d3713 = 2131099964;

        public static final int color_5effffff = 2131099966;

        public static final int color_606060 = 2131099967;

        public static final int color_614308 = 2131099969;

        public static final int color_6250dc = 2131099970;

        public static final int color_65000000 = 2131099973;

        public static final int color_652E07 = 2131099974;

        public static final int color_66000000 = 2131099975;

        public static final int color_66222222 = 2131099976;

        public static final int color_66431c = 2131099982;

        public static final int color_66EEEEEE = 2131099983;

        public static final int color_66F1F1F1 = 2131099984;

        public static final int color_66FDFF = 2131099985;

        public static final int color_66ffffff = 2131099988;

        public static final int color_68490C = 2131099990;

        public static final int color_68E2E4 = 2131099991;

        public static final int color_697AB0 = 2131099992;

        public static final int color_6B000000 = 2131099993;

        public static final int color_6B8499 = 2131099994;

        public static final int color_6E6E7C = 2131099995;

        public static final int color_6dffffff = 2131099997;

        public static final int color_70FF4081 = 2131099999;

        public static final int color_720000 = 2131100001;

        public static final int color_73000000 = 2131100002;

        public static final int color_730501 = 2131100003;

        public static final int color_73FFFFFF = 2131100004;

        public static final int color_73ffffff = 2131100005;

        public static final int color_7646afcd = 2131100007;

        public static final int color_77ffffff = 2131100009;

        public static final int color_78A524 = 2131100010;

        public static final int color_7C4B1D = 2131100011;

        public static final int color_7F000000 = 2131100012;

        public static final int color_7FF1F1F1 = 2131100013;

        public static final int color_7FFFFFFF = 2131100014;

        public static final int color_7f00A9A7 = 2131100017;

        public static final int color_7ff1f1f1 = 2131100018;

        public static final int color_80000000 = 2131100019;

        public static final int color_8000A9A7 = 2131100020;

        public static final int color_80065A64 = 2131100021;

        public static final int color_804E6C7F = 2131100025;

        public static final int color_80EEEEEE = 2131100026;

        public static final int color_80F1F1F1 = 2131100027;

        public static final int color_80FFFFFF = 2131100028;

        public static final int color_81000000 = 2131100034;

        public static final int color_81FFFFFF = 2131100035;

        public static final int color_81cca06e = 2131100036;

        public static final int color_81d9a762 = 2131100037;

        public static final int color_83000000 = 2131100039;

        public static final int color_84ffffff = 2131100041;

        public static final int color_85000000 = 2131100042;

        public static final int color_852215 = 2131100043;

        public static final int color_88000000 = 2131100047;

        public static final int color_888888 = 2131100048;

        public static final int color_88ffffff = 2131100049;

        public static final int color_89ffffff = 2131100050;

        public static final int color_8affffff = 2131100054;

        public static final int color_8ce7d19e = 2131100055;

        public static final int color_90000000 = 2131100057;

        public static final int color_91000000 = 2131100060;

        public static final int color_91ffffff = 2131100062;

        public static final int color_99000000 = 2131100067;

        public static final int color_99f1f1f1 = 2131100081;

        public static final int color_9AF1F1F1 = 2131100085;

        public static final int color_9C7D4C = 2131100087;

        public static final int color_9E9E9E = 2131100089;

        public static final int color_9F4020 = 2131100090;

        public static final int color_AO7D48 = 2131100093;

        public static final int color_B0FFFFFF = 2131100094;

        public static final int color_B2EEEEEE = 2131100095;

        public static final int color_B2ffffff = 2131100096;

        public static final int color_B3000000 = 2131100097;

        public static final int color_B3EEEEEE = 2131100098;

        public static final int color_B3FEFFFF = 2131100099;

        public static final int color_B3FFFFFF = 2131100100;

        public static final int color_B4B4B4 = 2131100101;

        public static final int color_BF151616 = 2131100105;

        public static final int color_C0000000 = 2131100107;

        public static final int color_CC141414 = 2131100109;

        public static final int color_CC161515 = 2131100110;

        public static final int color_CC1C1C1C = 2131100111;

        public static final int color_CCCCCC = 2131100112;

        public static final int color_CCF1F1F1 = 2131100113;

        public static final int color_CCFFFFFF = 2131100115;

        public static final int color_CD49391E = 2131100116;

        public static final int color_CDCDCD = 2131100117;

        public static final int color_CDE6D19B = 2131100118;

        public static final int color_D44D63 = 2131100124;

        public static final int color_D4FFFFFF = 2131100125;

        public static final int color_D8D8D8 = 2131100127;

        public static final int color_D9000000 = 2131100128;

        public static final int color_D9065A64 = 2131100129;

        public static final int color_DA000000 = 2131100130;

        public static final int color_DAFFFFFF = 2131100131;

        public static final int color_DBBD87 = 2131100132;

        public static final int color_DBBF89 = 2131100133;

        public static final int color_DDFFFFFF = 2131100134;

        public static final int color_DEA23A = 2131100136;

        public static final int color_DEFFFFFF = 2131100138;

        public static final int color_E1AE47 = 2131100141;

        public static final int color_E5EEEEEE = 2131100143;

        public static final int color_E6000000 = 2131100144;

        public static final int color_E6843E = 2131100145;

        public static final int color_E6DE9B = 2131100147;

        public static final int color_E6F1F1F1 = 2131100149;

        public static final int color_E6FFFFFF = 2131100150;

        public static final int color_E7D19B = 2131100151;

        public static final int color_E8D19E = 2131100152;

        public static final int color_E93421 = 2131100153;

        public static final int color_E9811A = 2131100154;

        public static final int color_EB4242 = 2131100155;

        public static final int color_EBDB60 = 2131100156;

        public static final int color_EE1034 = 2131100157;

        public static final int color_EE6310 = 2131100158;

        public static final int color_EEEEEE = 2131100159;

        public static final int color_F1485D = 2131100162;

        public static final int color_F1D69E = 2131100163;

        public static final int color_F1E97D = 2131100164;

        public static final int color_F1F1F1 = 2131100165;

        public static final int color_F2000000 = 2131100166;

        public static final int color_F400586E = 2131100167;

        public static final int color_F400D7D8 = 2131100168;

        public static final int color_F41A1122 = 2131100169;

        public static final int color_F61E1E1E = 2131100170;

        public static final int color_F79b0A = 2131100172;

        public static final int color_F8E81C = 2131100173;

        public static final int color_F97333 = 2131100174;

        public static final int color_FAE4B8 = 2131100177;

        public static final int color_FC00586E = 2131100178;

        public static final int color_FC00D7D8 = 2131100179;

        public static final int color_FC1A1122 = 2131100180;

        public static final int color_FC6000 = 2131100181;

        public static final int color_FD6900 = 2131100182;

        public static final int color_FDD5AA = 2131100183;

        public static final int color_FE2189 = 2131100184;

        public static final int color_FE5F30 = 2131100185;

        public static final int color_FF073742 = 2131100188;

        public static final int color_FF080808 = 2131100189;

        public static final int color_FF111111 = 2131100190;

        public static final int color_FF222D32 = 2131100194;

        public static final int color_FF263238 = 2131100195;

        public static final int color_FF2BA257 = 2131100197;

        public static final int color_FF2c2c3d = 2131100199;

        public static final int color_FF37474F = 2131100200;

        public static final int color_FF4081 = 2131100201;

        public static final int color_FF444444 = 2131100203;

        public static final int color_FF455A64 = 2131100204;

        public static final int color_FF492A09 = 2131100205;

        public static final int color_FF4F60 = 2131100207;

        public static final int color_FF5500 = 2131100209;

        public static final int color_FF66FDFF = 2131100211;

        public static final int color_FF785408 = 2131100213;

        public static final int color_FF888888 = 2131100215;

        public static final int color_FF8F7FFF = 2131100216;

        public static final int color_FFB782 = 2131100219;

        public static final int color_FFCC78 = 2131100221;

        public static final int color_FFCCCCCC = 2131100222;

        public static final int color_FFD57408 = 2131100226;

        public static final int color_FFEABE66 = 2131100235;

        public static final int color_FFEEEEEE = 2131100236;

        public static final int color_FFF1F1F1 = 2131100237;

        public static final int color_FFF300 = 2131100238;

        public static final int color_FFF38F = 2131100239;

        public static final int color_FFFC00 = 2131100240;

        public static final int color_FFFFAA3F = 2131100242;

        public static final int color_FFFFB96A = 2131100243;

        public static final int color_FFFFD6A8 = 2131100244;

        public static final int color_FFFFFF = 2131100245;

        public static final int color_FFFFFFFF = 2131100246;

        public static final int color_FFeb6100 = 2131100247;

        public static final int color_a82066 = 2131100251;

        public static final int color_aa000000 = 2131100252;

        public static final int color_ab12cf = 2131100253;

        public static final int color_abFFFFFF = 2131100254;

        public static final int color_b0000000 = 2131100256;

        public static final int color_b0ffffff = 2131100259;

        public static final int color_b2ffffff = 2131100261;

        public static final int color_b7b7b7 = 2131100277;

        public static final int color_black_40 = 2131100284;

        public static final int color_c0000000 = 2131100292;

        public static final int color_c1ffffff = 2131100293;

        public static final int color_c48c2a = 2131100295;

        public static final int color_c5a213 = 2131100296;

        public static final int color_cc49391e = 2131100303;

        public static final int color_cf3e4b = 2131100312;

        public static final int color_d4000000 = 2131100314;

        public static final int color_d8ffffff = 2131100316;

        public static final int color_d9a762 = 2131100318;

        public static final int color_df9103 = 2131100326;

        public static final int color_e2ffffff = 2131100327;

        public static final int color_e4d1a4 = 2131100328;

        public static final int color_e5000000 = 2131100329;

        public static final int color_e5262626 = 2131100330;

        public static final int color_e5ffffff = 2131100331;

        public static final int color_e67f33 = 2131100335;

        public static final int color_e6d19d = 2131100336;

        public static final int color_e84242 = 2131100341;

        public static final int color_ec8c2c = 2131100344;

        public static final int color_ee000000 = 2131100345;

        public static final int color_ee5656 = 2131100346;

        public static final int color_eeab60 = 2131100347;

        public static final int color_exception_dialog = 2131100348;

        public static final int color_f12c2c = 2131100349;

        public static final int color_f1d08b = 2131100350;

        public static final int color_f1d8a9 = 2131100351;

        public static final int color_f1f1f1 = 2131100352;

        public static final int color_f3d99e = 2131100354;

        public static final int color_fa3838 = 2131100358;

        public static final int color_fad7aa = 2131100359;

        public static final int color_ff000000 = 2131100362;

        public static final int color_ff00a9a7 = 2131100365;

        public static final int color_ff05273E = 2131100370;

        public static final int color_ff05273e = 2131100371;

        public static final int color_ff081e2c = 2131100374;

        public static final int color_ff0E6C74 = 2131100376;

        public static final int color_ff12b0b7 = 2131100381;

        public static final int color_ff1888e8 = 2131100390;

        public static final int color_ff1dda8d = 2131100401;

        public static final int color_ff292d3c = 2131100421;

        public static final int color_ff2c2c2c = 2131100426;

        public static final int color_ff2c2c3d = 2131100427;

        public static final int color_ff30230d = 2131100435;

        public static final int color_ff33b5e5 = 2131100440;

        public static final int color_ff39a4ff = 2131100448;

        public static final int color_ff402e21 = 2131100455;

        public static final int color_ff40c4ff = 2131100456;

        public static final int color_ff4343 = 2131100463;

        public static final int color_ff453124 = 2131100465;

        public static final int color_ff5d51 = 2131100480;

        public static final int color_ff5dcc5e = 2131100481;

        public static final int color_ff9afcff = 2131100497;

        public static final int color_ff9e9e9e = 2131100499;

        public static final int color_ffaaaaaa = 2131100508;

        public static final int color_ffab3810 = 2131100509;

        public static final int color_ffb969 = 2131100515;

        public static final int color_ffc88a = 2131100530;

        public static final int color_ffd7a9 = 2131100542;

        public static final int color_ffe17b = 2131100548;

        public static final int color_ffe8de91 = 2131100554;

        public static final int color_ffe991 = 2131100555;

        public static final int color_ffef67 = 2131100563;

        public static final int color_fff0e80e = 2131100564;

        public static final int color_fff0f0f0 = 2131100565;

        public static final int color_fff1f1f1 = 2131100568;

        public static final int color_fff38f = 2131100569;

        public static final int color_fffaa7 = 2131100574;

        public static final int color_fffab030 = 2131100575;

        public static final int color_fffdd5aa = 2131100578;

        public static final int color_ffff1d1d = 2131100579;

        public static final int color_ffffc36d = 2131100591;

        public static final int color_fffffc00 = 2131100609;

        public static final int color_green_bg_end = 2131100625;

        public static final int color_green_bg_middle = 2131100626;

        public static final int color_green_bg_start = 2131100627;

        public static final int color_shape_super_b3 = 2131100635;

        public static final int color_transparent = 2131100637;

        public static final int e6ffffff = 2131100725;

        public static final int edu_O91E2C = 2131100726;

        public static final int edu_a730000 = 2131100727;

        public static final int edu_a7B3706 = 2131100728;

        public static final int edu_ffad2b = 2131100731;

        public static final int focus_font_super = 2131100741;

        public static final int focus_shape_super = 2131100742;

        public static final int key_tab_font_color = 2131100791;

        public static final int keyboard_button_color = 2131100792;

        public static final int launcher_green_bg_end = 2131100794;

        public static final int launcher_green_bg_middle = 2131100795;

        public static final int launcher_green_bg_start = 2131100796;

        public static final int launcher_green_hole_bg_color = 2131100797;

        public static final int normal_shape_super = 2131100907;

        public static final int search_span = 2131101021;

        public static final int transparent = 2131101138;

        private color() {}
    }

    public static final class dimen {
        public static final int dimen_0 = 2131167305;

        public static final int dimen_1 = 2131167306;

        public static final int dimen_10 = 2131167307;

        public static final int dimen_100 = 2131167308;

        public static final int dimen_1000 = 2131167309;

        public static final int dimen_1001 = 2131167310;

        public static final int dimen_1002 = 2131167311;

        public static final int dimen_1003 = 2131167312;

        public static final int dimen_1004 = 2131167313;

        public static final int dimen_1005 = 2131167314;

        public static final int dimen_1006 = 2131167315;

        public static final int dimen_1007 = 2131167316;

        public static final int dimen_1008 = 2131167317;

        public static final int dimen_1009 = 2131167318;

        public static final int dimen_101 = 2131167319;

        public static final int dimen_1010 = 2131167320;

        public static final int dimen_1011 = 2131167321;

        public static final int dimen_1012 = 2131167322;

        public static final int dimen_1013 = 2131167323;

        public static final int dimen_1014 = 2131167324;

        public static final int dimen_1015 = 2131167325;

        public static final int dimen_1016 = 2131167326;

        public static final int dimen_1017 = 2131167327;

        public static final int dimen_1018 = 2131167328;

        public static final int dimen_1019 = 2131167329;

        public static final int dimen_102 = 2131167330;

        public static final int dimen_1020 = 2131167331;

        public static final int dimen_1021 = 2131167332;

        public static final int dimen_1022 = 2131167333;

        public static final int dimen_1023 = 2131167334;

        public static final int dimen_1024 = 2131167335;

        public static final int dimen_1025 = 2131167336;

        public static final int dimen_1026 = 2131167337;

        public static final int dimen_1027 = 2131167338;

        public static final int dimen_1028 = 2131167339;

        public static final int dimen_1029 = 2131167340;

        public static final int dimen_103 = 2131167341;

        public static final int dimen_1030 = 2131167342;

        public static final int dimen_1031 = 2131167343;

        public static final int dimen_1032 = 2131167344;

        public static final int dimen_1033 = 2131167345;

        public static final int dimen_1034 = 2131167346;

        public static final int dimen_1035 = 2131167347;

        public static final int dimen_1036 = 2131167348;

        public static final int dimen_1037 = 2131167349;

        public static final int dimen_1038 = 2131167350;

        public static final int dimen_1039 = 2131167351;

        public static final int dimen_104 = 2131167352;

        public static final int dimen_1040 = 2131167353;

        public static final int dimen_1041 = 2131167354;

        public static final int dimen_1042 = 2131167355;

        public static final int dimen_1043 = 2131167356;

        public static final int dimen_1044 = 2131167357;

        public static final int dimen_1045 = 2131167358;

        public static final int dimen_1046 = 2131167359;

        public static final int dimen_1047 = 2131167360;

        public static final int dimen_1048 = 2131167361;

        public static final int dimen_1049 = 2131167362;

        public static final int dimen_105 = 2131167363;

        public static final int dimen_1050 = 2131167364;

        public static final int dimen_1051 = 2131167365;

        public static final int dimen_1052 = 2131167366;

        public static final int dimen_1053 = 2131167367;

        public static final int dimen_1054 = 2131167368;

        public static final int dimen_1055 = 2131167369;

        public static final int dimen_1056 = 2131167370;

        public static final int dimen_1057 = 2131167371;

        public static final int dimen_1058 = 2131167372;

        public static final int dimen_1059 = 2131167373;

        public static final int dimen_106 = 2131167374;

        public static final int dimen_1060 = 2131167375;

        public static final int dimen_1061 = 2131167376;

        public static final int dimen_1062 = 2131167377;

        public static final int dimen_1063 = 2131167378;

        public static final int dimen_1064 = 2131167379;

        public static final int dimen_1065 = 2131167380;

        public static final int dimen_1066 = 2131167381;

        public static final int dimen_1067 = 2131167382;

        public static final int dimen_1068 = 2131167383;

        public static final int dimen_1069 = 2131167384;

        public static final int dimen_107 = 2131167385;

        public static final int dimen_1070 = 2131167386;

        public static final int dimen_1071 = 2131167387;

        public static final int dimen_1072 = 2131167388;

        public static final int dimen_1073 = 2131167389;

        public static final int dimen_1074 = 2131167390;

        public static final int dimen_1075 = 2131167391;

        public static final int dimen_1076 = 2131167392;

        public static final int dimen_1077 = 2131167393;

        public static final int dimen_1078 = 2131167394;

        public static final int dimen_1079 = 2131167395;

        public static final int dimen_108 = 2131167396;

        public static final int dimen_1080 = 2131167397;

        public static final int dimen_1081 = 2131167398;

        public static final int dimen_1082 = 2131167399;

        public static final int dimen_1083 = 2131167400;

        public static final int dimen_1084 = 2131167401;

        public static final int dimen_1085 = 2131167402;

        public static final int dimen_1086 = 2131167403;

        public static final int dimen_1087 = 2131167404;

        public static final int dimen_1088 = 2131167405;

        public static final int dimen_1089 = 2131167406;

        public static final int dimen_109 = 2131167407;

        public static final int dimen_1090 = 2131167408;

        public static final int dimen_1091 = 2131167409;

        public static final int dimen_1092 = 2131167410;

        public static final int dimen_1093 = 2131167411;

        public static final int dimen_1094 = 2131167412;

        public static final int dimen_1095 = 2131167413;

        public static final int dimen_1096 = 2131167414;

        public static final int dimen_1097 = 2131167415;

        public static final int dimen_1098 = 2131167416;

        public static final int dimen_1099 = 2131167417;

        public static final int dimen_11 = 2131167418;

        public static final int dimen_110 = 2131167419;

        public static final int dimen_1100 = 2131167420;

        public static final int dimen_1101 = 2131167421;

        public static final int dimen_1102 = 2131167422;

        public static final int dimen_1103 = 2131167423;

        public static final int dimen_1104 = 2131167424;

        public static final int dimen_1105 = 2131167425;

        public static final int dimen_1106 = 2131167426;

        public static final int dimen_1107 = 2131167427;

        public static final int dimen_1108 = 2131167428;

        public static final int dimen_1109 = 2131167429;

        public static final int dimen_111 = 2131167430;

        public static final int dimen_1110 = 2131167431;

        public static final int dimen_1111 = 2131167432;

        public static final int dimen_1112 = 2131167433;

        public static final int dimen_1113 = 2131167434;

        public static final int dimen_1114 = 2131167435;

        public static final int dimen_1115 = 2131167436;

        public static final int dimen_1116 = 2131167437;

        public static final int dimen_1117 = 2131167438;

        public static final int dimen_1118 = 2131167439;

        public static final int dimen_1119 = 2131167440;

        public static final int dimen_112 = 2131167441;

        public static final int dimen_1120 = 2131167442;

        public static final int dimen_1121 = 2131167443;

        public static final int dimen_1122 = 2131167444;

        public static final int dimen_1123 = 2131167445;

        public static final int dimen_1124 = 2131167446;

        public static final int dimen_1125 = 2131167447;

        public static final int dimen_1126 = 2131167448;

        public static final int dimen_1127 = 2131167449;

        public static final int dimen_1128 = 2131167450;

        public static final int dimen_1129 = 2131167451;

        public static final int dimen_113 = 2131167452;

        public static final int dimen_1130 = 2131167453;

        public static final int dimen_1131 = 2131167454;

        public static final int dimen_1132 = 2131167455;

        public static final int dimen_1133 = 2131167456;

        public static final int dimen_1134 = 2131167457;

        public static final int dimen_1135 = 2131167458;

        public static final int dimen_1136 = 2131167459;

        public static final int dimen_1137 = 2131167460;

        public static final int dimen_1138 = 2131167461;

        public static final int dimen_1139 = 2131167462;

        public static final int dimen_114 = 2131167463;

        public static final int dimen_1140 = 2131167464;

        public static final int dimen_1141 = 2131167465;

        public static final int dimen_1142 = 2131167466;

        public static final int dimen_1143 = 2131167467;

        public static final int dimen_1144 = 2131167468;

        public static final int dimen_1145 = 2131167469;

        public static final int dimen_1146 = 2131167470;

        public static final int dimen_1147 = 2131167471;

        public static final int dimen_1148 = 2131167472;

        public static final int dimen_1149 = 2131167473;

        public static final int dimen_115 = 2131167474;

        public static final int dimen_1150 = 2131167475;

        public static final int dimen_1151 = 2131167476;

        public static final int dimen_1152 = 2131167477;

        public static final int dimen_1153 = 2131167478;

        public static final int dimen_1154 = 2131167479;

        public static final int dimen_1155 = 2131167480;

        public static final int dimen_1156 = 2131167481;

        public static final int dimen_1157 = 2131167482;

        public static final int dimen_1158 = 2131167483;

        public static final int dimen_1159 = 2131167484;

        public static final int dimen_116 = 2131167485;

        public static final int dimen_1160 = 2131167486;

        public static final int dimen_1161 = 2131167487;

        public static final int dimen_1162 = 2131167488;

        public static final int dimen_1163 = 2131167489;

        public static final int dimen_1164 = 2131167490;

        public static final int dimen_1165 = 2131167491;

        public static final int dimen_1166 = 2131167492;

        public static final int dimen_1167 = 2131167493;

        public static final int dimen_1168 = 2131167494;

        public static final int dimen_1169 = 2131167495;

        public static final int dimen_117 = 2131167496;

        public static final int dimen_1170 = 2131167497;

        public static final int dimen_1171 = 2131167498;

        public static final int dimen_1172 = 2131167499;

        public static final int dimen_1173 = 2131167500;

        public static final int dimen_1174 = 2131167501;

        public static final int dimen_1175 = 2131167502;

        public static final int dimen_1176 = 2131167503;

        public static final int dimen_1177 = 2131167504;

        public static final int dimen_1178 = 2131167505;

        public static final int dimen_1179 = 2131167506;

        public static final int dimen_118 = 2131167507;

        public static final int dimen_1180 = 2131167508;

        public static final int dimen_1181 = 2131167509;

        public static final int dimen_1182 = 2131167510;

        public static final int dimen_1183 = 2131167511;

        public static final int dimen_1184 = 2131167512;

        public static final int dimen_1185 = 2131167513;

        public static final int dimen_1186 = 2131167514;

        public static final int dimen_1187 = 2131167515;

        public static final int dimen_1188 = 2131167516;

        public static final int dimen_1189 = 2131167517;

        public static final int dimen_119 = 2131167518;

        public static final int dimen_1190 = 2131167519;

        public static final int dimen_1191 = 2131167520;

        public static final int dimen_1192 = 2131167521;

        public static final int dimen_1193 = 2131167522;

        public static final int dimen_1194 = 2131167523;

        public static final int dimen_1195 = 2131167524;

        public static final int dimen_1196 = 2131167525;

        public static final int dimen_1197 = 2131167526;

        public static final int dimen_1198 = 2131167527;

        public static final int dimen_1199 = 2131167528;

        public static final int dimen_12 = 2131167529;

        public static final int dimen_120 = 2131167530;

        public static final int dimen_1200 = 2131167531;

        public static final int dimen_1201 = 2131167532;

        public static final int dimen_1202 = 2131167533;

        public static final int dimen_1203 = 2131167534;

        public static final int dimen_1204 = 2131167535;

        public static final int dimen_1205 = 2131167536;

        public static final int dimen_1206 = 2131167537;

        public static final int dimen_1207 = 2131167538;

        public static final int dimen_1208 = 2131167539;

        public static final int dimen_1209 = 2131167540;

        public static final int dimen_121 = 2131167541;

        public static final int dimen_1210 = 2131167542;

        public static final int dimen_1211 = 2131167543;

        public static final int dimen_1212 = 2131167544;

        public static final int dimen_1213 = 2131167545;

        public static final int dimen_1214 = 2131167546;

        public static final int dimen_1215 = 2131167547;

        public static final int dimen_1216 = 2131167548;

        public static final int dimen_1217 = 2131167549;

        public static final int dimen_1218 = 2131167550;

        public static final int dimen_1219 = 2131167551;

        public static final int dimen_122 = 2131167552;

        public static final int dimen_1220 = 2131167553;

        public static final int dimen_1221 = 2131167554;

        public static final int dimen_1222 = 2131167555;

        public static final int dimen_1223 = 2131167556;

        public static final int dimen_1224 = 2131167557;

        public static final int dimen_1225 = 2131167558;

        public static final int dimen_1226 = 2131167559;

        public static final int dimen_1227 = 2131167560;

        public static final int dimen_1228 = 2131167561;

        public static final int dimen_1229 = 2131167562;

        public static final int dimen_123 = 2131167563;

        public static final int dimen_1230 = 2131167564;

        public static final int dimen_1231 = 2131167565;

        public static final int dimen_1232 = 2131167566;

        public static final int dimen_1233 = 2131167567;

        public static final int dimen_1234 = 2131167568;

        public static final int dimen_1235 = 2131167569;

        public static final int dimen_1236 = 2131167570;

        public static final int dimen_1237 = 2131167571;

        public static final int dimen_1238 = 2131167572;

        public static final int dimen_1239 = 2131167573;

        public static final int dimen_124 = 2131167574;

        public static final int dimen_1240 = 2131167575;

        public static final int dimen_1241 = 2131167576;

        public static final int dimen_1242 = 2131167577;

        public static final int dimen_1243 = 2131167578;

        public static final int dimen_1244 = 2131167579;

        public static final int dimen_1245 = 2131167580;

        public static final int dimen_1246 = 2131167581;

        public static final int dimen_1247 = 2131167582;

        public static final int dimen_1248 = 2131167583;

        public static final int dimen_1249 = 2131167584;

        public static final int dimen_125 = 2131167585;

        public static final int dimen_1250 = 2131167586;

        public static final int dimen_1251 = 2131167587;

        public static final int dimen_1252 = 2131167588;

        public static final int dimen_1253 = 2131167589;

        public static final int dimen_1254 = 2131167590;

        public static final int dimen_1255 = 2131167591;

        public static final int dimen_1256 = 2131167592;

        public static final int dimen_1257 = 2131167593;

        public static final int dimen_1258 = 2131167594;

        public static final int dimen_1259 = 2131167595;

        public static final int dimen_126 = 2131167596;

        public static final int dimen_1260 = 2131167597;

        public static final int dimen_1261 = 2131167598;

        public static final int dimen_1262 = 2131167599;

        public static final int dimen_1263 = 2131167600;

        public static final int dimen_1264 = 2131167601;

        public static final int dimen_1265 = 2131167602;

        public static final int dimen_1266 = 2131167603;

        public static final int dimen_1267 = 2131167604;

        public static final int dimen_1268 = 2131167605;

        public static final int dimen_1269 = 2131167606;

        public static final int dimen_127 = 2131167607;

        public static final int dimen_1270 = 2131167608;

        public static final int dimen_1271 = 2131167609;

        public static final int dimen_1272 = 2131167610;

        public static final int dimen_1273 = 2131167611;

        public static final int dimen_1274 = 2131167612;

        public static final int dimen_1275 = 2131167613;

        public static final int dimen_1276 = 2131167614;

        public static final int dimen_1277 = 2131167615;

        public static final int dimen_1278 = 2131167616;

        public static final int dimen_1279 = 2131167617;

        public static final int dimen_128 = 2131167618;

        public static final int dimen_1280 = 2131167619;

        public static final int dimen_1281 = 2131167620;

        public static final int dimen_1282 = 2131167621;

        public static final int dimen_1283 = 2131167622;

        public static final int dimen_1284 = 2131167623;

        public static final int dimen_1285 = 2131167624;

        public static final int dimen_1286 = 2131167625;

        public static final int dimen_1287 = 2131167626;

        public static final int dimen_1288 = 2131167627;

        public static final int dimen_1289 = 2131167628;

        public static final int dimen_129 = 2131167629;

        public static final int dimen_1290 = 2131167630;

        public static final int dimen_1291 = 2131167631;

        public static final int dimen_1292 = 2131167632;

        public static final int dimen_1293 = 2131167633;

        public static final int dimen_1294 = 2131167634;

        public static final int dimen_1295 = 2131167635;

        public static final int dimen_1296 = 2131167636;

        public static final int dimen_1297 = 2131167637;

        public static final int dimen_1298 = 2131167638;

        public static final int dimen_1299 = 2131167639;

        public static final int dimen_13 = 2131167640;

        public static final int dimen_130 = 2131167641;

        public static final int dimen_1300 = 2131167642;

        public static final int dimen_1301 = 2131167643;

        public static final int dimen_1302 = 2131167644;

        public static final int dimen_1303 = 2131167645;

        public static final int dimen_1304 = 2131167646;

        public static final int dimen_1305 = 2131167647;

        public static final int dimen_1306 = 2131167648;

        public static final int dimen_1307 = 2131167649;

        public static final int dimen_1308 = 2131167650;

        public static final int dimen_1309 = 2131167651;

        public static final int dimen_131 = 2131167652;

        public static final int dimen_1310 = 2131167653;

        public static final int dimen_1311 = 2131167654;

        public static final int dimen_1312 = 2131167655;

        public static final int dimen_1313 = 2131167656;

        public static final int dimen_1314 = 2131167657;

        public static final int dimen_1315 = 2131167658;

        public static final int dimen_1316 = 2131167659;

        public static final int dimen_1317 = 2131167660;

        public static final int dimen_1318 = 2131167661;

        public static final int dimen_1319 = 2131167662;

        public static final int dimen_132 = 2131167663;

        public static final int dimen_1320 = 2131167664;

        public static final int dimen_1321 = 2131167665;

        public static final int dimen_1322 = 2131167666;

        public static final int dimen_1323 = 2131167667;

        public static final int dimen_1324 = 2131167668;

        public static final int dimen_1325 = 2131167669;

        public static final int dimen_1326 = 2131167670;

        public static final int dimen_1327 = 2131167671;

        public static final int dimen_1328 = 2131167672;

        public static final int dimen_1329 = 2131167673;

        public static final int dimen_133 = 2131167674;

        public static final int dimen_1330 = 2131167675;

        public static final int dimen_1331 = 2131167676;

        public static final int dimen_1332 = 2131167677;

        public static final int dimen_1333 = 2131167678;

        public static final int dimen_1334 = 2131167679;

        public static final int dimen_1335 = 2131167680;

        public static final int dimen_1336 = 2131167681;

        public static final int dimen_1337 = 2131167682;

        public static final int dimen_1338 = 2131167683;

        public static final int dimen_1339 = 2131167684;

        public static final int dimen_134 = 2131167685;

        public static final int dimen_1340 = 2131167686;

        public static final int dimen_1341 = 2131167687;

        public static final int dimen_1342 = 2131167688;

        public static final int dimen_1343 = 2131167689;

        public static final int dimen_1344 = 2131167690;

        public static final int dimen_1345 = 2131167691;

        public static final int dimen_1346 = 2131167692;

        public static final int dimen_1347 = 2131167693;

        public static final int dimen_1348 = 2131167694;

        public static final int dimen_1349 = 2131167695;

        public static final int dimen_135 = 2131167696;

        public static final int dimen_1350 = 2131167697;

        public static final int dimen_1351 = 2131167698;

        public static final int dimen_1352 = 2131167699;

        public static final int dimen_1353 = 2131167700;

        public static final int dimen_1354 = 2131167701;

        public static final int dimen_1355 = 2131167702;

        public static final int dimen_1356 = 2131167703;

        public static final int dimen_1357 = 2131167704;

        public static final int dimen_1358 = 2131167705;

        public static final int dimen_1359 = 2131167706;

        public static final int dimen_136 = 2131167707;

        public static final int dimen_1360 = 2131167708;

        public static final int dimen_1361 = 2131167709;

        public static final int dimen_1362 = 2131167710;

        public static final int dimen_1363 = 2131167711;

        public static final int dimen_1364 = 2131167712;

        public static final int dimen_1365 = 2131167713;

        public static final int dimen_1366 = 2131167714;

        public static final int dimen_1367 = 2131167715;

        public static final int dimen_1368 = 2131167716;

        public static final int dimen_1369 = 2131167717;

        public static final int dimen_137 = 2131167718;

        public static final int dimen_1370 = 2131167719;

        public static final int dimen_1371 = 2131167720;

        public static final int dimen_1372 = 2131167721;

        public static final int dimen_1373 = 2131167722;

        public static final int dimen_1374 = 2131167723;

        public static final int dimen_1375 = 2131167724;

        public static final int dimen_1376 = 2131167725;

        public static final int dimen_1377 = 2131167726;

        public static final int dimen_1378 = 2131167727;

        public static final int dimen_1379 = 2131167728;

        public static final int dimen_138 = 2131167729;

        public static final int dimen_1380 = 2131167730;

        public static final int dimen_1381 = 2131167731;

        public static final int dimen_1382 = 2131167732;

        public static final int dimen_1383 = 2131167733;

        public static final int dimen_1384 = 2131167734;

        public static final int dimen_1385 = 2131167735;

        public static final int dimen_1386 = 2131167736;

        public static final int dimen_1387 = 2131167737;

        public static final int dimen_1388 = 2131167738;

        public static final int dimen_1389 = 2131167739;

        public static final int dimen_139 = 2131167740;

        public static final int dimen_1390 = 2131167741;

        public static final int dimen_1391 = 2131167742;

        public static final int dimen_1392 = 2131167743;

        public static final int dimen_1393 = 2131167744;

        public static final int dimen_1394 = 2131167745;

        public static final int dimen_1395 = 2131167746;

        public static final int dimen_1396 = 2131167747;

        public static final int dimen_1397 = 2131167748;

        public static final int dimen_1398 = 2131167749;

        public static final int dimen_1399 = 2131167750;

        public static final int dimen_14 = 2131167751;

        public static final int dimen_140 = 2131167752;

        public static final int dimen_1400 = 2131167753;

        public static final int dimen_1401 = 2131167754;

        public static final int dimen_1402 = 2131167755;

        public static final int dimen_1403 = 2131167756;

        public static final int dimen_1404 = 2131167757;

        public static final int dimen_1405 = 2131167758;

        public static final int dimen_1406 = 2131167759;

        public static final int dimen_1407 = 2131167760;

        public static final int dimen_1408 = 2131167761;

        public static final int dimen_1409 = 2131167762;

        public static final int dimen_141 = 2131167763;

        public static final int dimen_1410 = 2131167764;

        public static final int dimen_1411 = 2131167765;

        public static final int dimen_1412 = 2131167766;

        public static final int dimen_1413 = 2131167767;

        public static final int dimen_1414 = 2131167768;

        public static final int dimen_1415 = 2131167769;

        public static final int dimen_1416 = 2131167770;

        public static final int dimen_1417 = 2131167771;

        public static final int dimen_1418 = 2131167772;

        public static final int dimen_1419 = 2131167773;

        public static final int dimen_142 = 2131167774;

        public static final int dimen_1420 = 2131167775;

        public static final int dimen_1421 = 2131167776;

        public static final int dimen_1422 = 2131167777;

        public static final int dimen_1423 = 2131167778;

        public static final int dimen_1424 = 2131167779;

        public static final int dimen_1425 = 2131167780;

        public static final int dimen_1426 = 2131167781;

        public static final int dimen_1427 = 2131167782;

        public static final int dimen_1428 = 2131167783;

        public static final int dimen_1429 = 2131167784;

        public static final int dimen_143 = 2131167785;

        public static final int dimen_1430 = 2131167786;

        public static final int dimen_1431 = 2131167787;

        public static final int dimen_1432 = 2131167788;

        public static final int dimen_1433 = 2131167789;

        public static final int dimen_1434 = 2131167790;

        public static final int dimen_1435 = 2131167791;

        public static final int dimen_1436 = 2131167792;

        public static final int dimen_1437 = 2131167793;

        public static final int dimen_1438 = 2131167794;

        public static final int dimen_1439 = 2131167795;

        public static final int dimen_144 = 2131167796;

        public static final int dimen_1440 = 2131167797;

        public static final int dimen_1441 = 2131167798;

        public static final int dimen_1442 = 2131167799;

        public static final int dimen_1443 = 2131167800;

        public static final int dimen_1444 = 2131167801;

        public static final int dimen_1445 = 2131167802;

        public static final int dimen_1446 = 2131167803;

        public static final int dimen_1447 = 2131167804;

        public static final int dimen_1448 = 2131167805;

        public static final int dimen_1449 = 2131167806;

        public static final int dimen_145 = 2131167807;

        public static final int dimen_1450 = 2131167808;

        public static final int dimen_1451 = 2131167809;

        public static final int dimen_1452 = 2131167810;

        public static final int dimen_1453 = 2131167811;

        public static final int dimen_1454 = 2131167812;

        public static final int dimen_1455 = 2131167813;

        public static final int dimen_1456 = 2131167814;

        public static final int dimen_1457 = 2131167815;

        public static final int dimen_1458 = 2131167816;

        public static final int dimen_1459 = 2131167817;

        public static final int dimen_146 = 2131167818;

        public static final int dimen_1460 = 2131167819;

        public static final int dimen_1461 = 2131167820;

        public static final int dimen_1462 = 2131167821;

        public static final int dimen_1463 = 2131167822;

        public static final int dimen_1464 = 2131167823;

        public static final int dimen_1465 = 2131167824;

        public static final int dimen_1466 = 2131167825;

        public static final int dimen_1467 = 2131167826;

        public static final int dimen_1468 = 2131167827;

        public static final int dimen_1469 = 2131167828;

        public static final int dimen_147 = 2131167829;

        public static final int dimen_1470 = 2131167830;

        public static final int dimen_1471 = 2131167831;

        public static final int dimen_1472 = 2131167832;

        public static final int dimen_1473 = 2131167833;

        public static final int dimen_1474 = 2131167834;

        public static final int dimen_1475 = 2131167835;

        public static final int dimen_1476 = 2131167836;

        public static final int dimen_1477 = 2131167837;

        public static final int dimen_1478 = 2131167838;

        public static final int dimen_1479 = 2131167839;

        public static final int dimen_148 = 2131167840;

        public static final int dimen_1480 = 2131167841;

        public static final int dimen_1481 = 2131167842;

        public static final int dimen_1482 = 2131167843;

        public static final int dimen_1483 = 2131167844;

        public static final int dimen_1484 = 2131167845;

        public static final int dimen_1485 = 2131167846;

        public static final int dimen_1486 = 2131167847;

        public static final int dimen_1487 = 2131167848;

        public static final int dimen_1488 = 2131167849;

        public static final int dimen_1489 = 2131167850;

        public static final int dimen_149 = 2131167851;

        public static final int dimen_1490 = 2131167852;

        public static final int dimen_1491 = 2131167853;

        public static final int dimen_1492 = 2131167854;

        public static final int dimen_1493 = 2131167855;

        public static final int dimen_1494 = 2131167856;

        public static final int dimen_1495 = 2131167857;

        public static final int dimen_1496 = 2131167858;

        public static final int dimen_1497 = 2131167859;

        public static final int dimen_1498 = 2131167860;

        public static final int dimen_1499 = 2131167861;

        public static final int dimen_15 = 2131167862;

        public static final int dimen_150 = 2131167863;

        public static final int dimen_1500 = 2131167864;

        public static final int dimen_1501 = 2131167865;

        public static final int dimen_1502 = 2131167866;

        public static final int dimen_1503 = 2131167867;

        public static final int dimen_1504 = 2131167868;

        public static final int dimen_1505 = 2131167869;

        public static final int dimen_1506 = 2131167870;

        public static final int dimen_1507 = 2131167871;

        public static final int dimen_1508 = 2131167872;

        public static final int dimen_1509 = 2131167873;

        public static final int dimen_151 = 2131167874;

        public static final int dimen_1510 = 2131167875;

        public static final int dimen_1511 = 2131167876;

        public static final int dimen_1512 = 2131167877;

        public static final int dimen_1513 = 2131167878;

        public static final int dimen_1514 = 2131167879;

        public static final int dimen_1515 = 2131167880;

        public static final int dimen_1516 = 2131167881;

        public static final int dimen_1517 = 2131167882;

        public static final int dimen_1518 = 2131167883;

        public static final int dimen_1519 = 2131167884;

        public static final int dimen_152 = 2131167885;

        public static final int dimen_1520 = 2131167886;

        public static final int dimen_1521 = 2131167887;

        public static final int dimen_1522 = 2131167888;

        public static final int dimen_1523 = 2131167889;

        public static final int dimen_1524 = 2131167890;

        public static final int dimen_1525 = 2131167891;

        public static final int dimen_1526 = 2131167892;

        public static final int dimen_1527 = 2131167893;

        public static final int dimen_1528 = 2131167894;

        public static final int dimen_1529 = 2131167895;

        public static final int dimen_153 = 2131167896;

        public static final int dimen_1530 = 2131167897;

        public static final int dimen_1531 = 2131167898;

        public static final int dimen_1532 = 2131167899;

        public static final int dimen_1533 = 2131167900;

        public static final int dimen_1534 = 2131167901;

        public static final int dimen_1535 = 2131167902;

        public static final int dimen_1536 = 2131167903;

        public static final int dimen_1537 = 2131167904;

        public static final int dimen_1538 = 2131167905;

        public static final int dimen_1539 = 2131167906;

        public static final int dimen_154 = 2131167907;

        public static final int dimen_1540 = 2131167908;

        public static final int dimen_1541 = 2131167909;

        public static final int dimen_1542 = 2131167910;

        public static final int dimen_1543 = 2131167911;

        public static final int dimen_1544 = 2131167912;

        public static final int dimen_1545 = 2131167913;

        public static final int dimen_1546 = 2131167914;

        public static final int dimen_1547 = 2131167915;

        public static final int dimen_1548 = 2131167916;

        public static final int dimen_1549 = 2131167917;

        public static final int dimen_155 = 2131167918;

        public static final int dimen_1550 = 2131167919;

        public static final int dimen_1551 = 2131167920;

        public static final int dimen_1552 = 2131167921;

        public static final int dimen_1553 = 2131167922;

        public static final int dimen_1554 = 2131167923;

        public static final int dimen_1555 = 2131167924;

        public static final int dimen_1556 = 2131167925;

        public static final int dimen_1557 = 2131167926;

        public static final int dimen_1558 = 2131167927;

        public static final int dimen_1559 = 2131167928;

        public static final int dimen_156 = 2131167929;

        public static final int dimen_1560 = 2131167930;

        public static final int dimen_1561 = 2131167931;

        public static final int dimen_1562 = 2131167932;

        public static final int dimen_1563 = 2131167933;

        public static final int dimen_1564 = 2131167934;

        public static final int dimen_1565 = 2131167935;

        public static final int dimen_1566 = 2131167936;

        public static final int dimen_1567 = 2131167937;

        public static final int dimen_1568 = 2131167938;

        public static final int dimen_1569 = 2131167939;

        public static final int dimen_157 = 2131167940;

        public static final int dimen_1570 = 2131167941;

        public static final int dimen_1571 = 2131167942;

        public static final int dimen_1572 = 2131167943;

        public static final int dimen_1573 = 2131167944;

        public static final int dimen_1574 = 2131167945;

        public static final int dimen_1575 = 2131167946;

        public static final int dimen_1576 = 2131167947;

        public static final int dimen_1577 = 2131167948;

        public static final int dimen_1578 = 2131167949;

        public static final int dimen_1579 = 2131167950;

        public static final int dimen_158 = 2131167951;

        public static final int dimen_1580 = 2131167952;

        public static final int dimen_1581 = 2131167953;

        public static final int dimen_1582 = 2131167954;

        public static final int dimen_1583 = 2131167955;

        public static final int dimen_1584 = 2131167956;

        public static final int dimen_1585 = 2131167957;

        public static final int dimen_1586 = 2131167958;

        public static final int dimen_1587 = 2131167959;

        public static final int dimen_1588 = 2131167960;

        public static final int dimen_1589 = 2131167961;

        public static final int dimen_159 = 2131167962;

        public static final int dimen_1590 = 2131167963;

        public static final int dimen_1591 = 2131167964;

        public static final int dimen_1592 = 2131167965;

        public static final int dimen_1593 = 2131167966;

        public static final int dimen_1594 = 2131167967;

        public static final int dimen_1595 = 2131167968;

        public static final int dimen_1596 = 2131167969;

        public static final int dimen_1597 = 2131167970;

        public static final int dimen_1598 = 2131167971;

        public static final int dimen_1599 = 2131167972;

        public static final int dimen_16 = 2131167973;

        public static final int dimen_160 = 2131167974;

        public static final int dimen_1600 = 2131167975;

        public static final int dimen_1601 = 2131167976;

        public static final int dimen_1602 = 2131167977;

        public static final int dimen_1603 = 2131167978;

        public static final int dimen_1604 = 2131167979;

        public static final int dimen_1605 = 2131167980;

        public static final int dimen_1606 = 2131167981;

        public static final int dimen_1607 = 2131167982;

        public static final int dimen_1608 = 2131167983;

        public static final int dimen_1609 = 2131167984;

        public static final int dimen_161 = 2131167985;

        public static final int dimen_1610 = 2131167986;

        public static final int dimen_1611 = 2131167987;

        public static final int dimen_1612 = 2131167988;

        public static final int dimen_1613 = 2131167989;

        public static final int dimen_1614 = 2131167990;

        public static final int dimen_1615 = 2131167991;

        public static final int dimen_1616 = 2131167992;

        public static final int dimen_1617 = 2131167993;

        public static final int dimen_1618 = 2131167994;

        public static final int dimen_1619 = 2131167995;

        public static final int dimen_162 = 2131167996;

        public static final int dimen_1620 = 2131167997;

        public static final int dimen_1621 = 2131167998;

        public static final int dimen_1622 = 2131167999;

        public static final int dimen_1623 = 2131168000;

        public static final int dimen_1624 = 2131168001;

        public static final int dimen_1625 = 2131168002;

        public static final int dimen_1626 = 2131168003;

        public static final int dimen_1627 = 2131168004;

        public static final int dimen_1628 = 2131168005;

        public static final int dimen_1629 = 2131168006;

        public static final int dimen_163 = 2131168007;

        public static final int dimen_1630 = 2131168008;

        public static final int dimen_1631 = 2131168009;

        public static final int dimen_1632 = 2131168010;

        public static final int dimen_1633 = 2131168011;

        public static final int dimen_1634 = 2131168012;

        public static final int dimen_1635 = 2131168013;

        public static final int dimen_1636 = 2131168014;

        public static final int dimen_1637 = 2131168015;

        public static final int dimen_1638 = 2131168016;

        public static final int dimen_1639 = 2131168017;

        public static final int dimen_164 = 2131168018;

        public static final int dimen_1640 = 2131168019;

        public static final int dimen_1641 = 2131168020;

        public static final int dimen_1642 = 2131168021;

        public static final int dimen_1643 = 2131168022;

        public static final int dimen_1644 = 2131168023;

        public static final int dimen_1645 = 2131168024;

        public static final int dimen_1646 = 2131168025;

        public static final int dimen_1647 = 2131168026;

        public static final int dimen_1648 = 2131168027;

        public static final int dimen_1649 = 2131168028;

        public static final int dimen_165 = 2131168029;

        public static final int dimen_1650 = 2131168030;

        public static final int dimen_1651 = 2131168031;

        public static final int dimen_1652 = 2131168032;

        public static final int dimen_1653 = 2131168033;

        public static final int dimen_1654 = 2131168034;

        public static final int dimen_1655 = 2131168035;

        public static final int dimen_1656 = 2131168036;

        public static final int dimen_1657 = 2131168037;

        public static final int dimen_1658 = 2131168038;

        public static final int dimen_1659 = 2131168039;

        public static final int dimen_166 = 2131168040;

        public static final int dimen_1660 = 2131168041;

        public static final int dimen_1661 = 2131168042;

        public static final int dimen_1662 = 2131168043;

        public static final int dimen_1663 = 2131168044;

        public static final int dimen_1664 = 2131168045;

        public static final int dimen_1665 = 2131168046;

        public static final int dimen_1666 = 2131168047;

        public static final int dimen_1667 = 2131168048;

        public static final int dimen_1668 = 2131168049;

        public static final int dimen_1669 = 2131168050;

        public static final int dimen_167 = 2131168051;

        public static final int dimen_1670 = 2131168052;

        public static final int dimen_1671 = 2131168053;

        public static final int dimen_1672 = 2131168054;

        public static final int dimen_1673 = 2131168055;

        public static final int dimen_1674 = 2131168056;

        public static final int dimen_1675 = 2131168057;

        public static final int dimen_1676 = 2131168058;

        public static final int dimen_1677 = 2131168059;

        public static final int dimen_1678 = 2131168060;

        public static final int dimen_1679 = 2131168061;

        public static final int dimen_168 = 2131168062;

        public static final int dimen_1680 = 2131168063;

        public static final int dimen_1681 = 2131168064;

        public static final int dimen_1682 = 2131168065;

        public static final int dimen_1683 = 2131168066;

        public static final int dimen_1684 = 2131168067;

        public static final int dimen_1685 = 2131168068;

        public static final int dimen_1686 = 2131168069;

        public static final int dimen_1687 = 2131168070;

        public static final int dimen_1688 = 2131168071;

        public static final int dimen_1689 = 2131168072;

        public static final int dimen_169 = 2131168073;

        public static final int dimen_1690 = 2131168074;

        public static final int dimen_1691 = 2131168075;

        public static final int dimen_1692 = 2131168076;

        public static final int dimen_1693 = 2131168077;

        public static final int dimen_1694 = 2131168078;

        public static final int dimen_1695 = 2131168079;

        public static final int dimen_1696 = 2131168080;

        public static final int dimen_1697 = 2131168081;

        public static final int dimen_1698 = 2131168082;

        public static final int dimen_1699 = 2131168083;

        public static final int dimen_17 = 2131168084;

        public static final int dimen_170 = 2131168085;

        public static final int dimen_1700 = 2131168086;

        public static final int dimen_1701 = 2131168087;

        public static final int dimen_1702 = 2131168088;

        public static final int dimen_1703 = 2131168089;

        public static final int dimen_1704 = 2131168090;

        public static final int dimen_1705 = 2131168091;

        public static final int dimen_1706 = 2131168092;

        public static final int dimen_1707 = 2131168093;

        public static final int dimen_1708 = 2131168094;

        public static final int dimen_1709 = 2131168095;

        public static final int dimen_171 = 2131168096;

        public static final int dimen_1710 = 2131168097;

        public static final int dimen_1711 = 2131168098;

        public static final int dimen_1712 = 2131168099;

        public static final int dimen_1713 = 2131168100;

        public static final int dimen_1714 = 2131168101;

        public static final int dimen_1715 = 2131168102;

        public static final int dimen_1716 = 2131168103;

        public static final int dimen_1717 = 2131168104;

        public static final int dimen_1718 = 2131168105;

        public static final int dimen_1719 = 2131168106;

        public static final int dimen_172 = 2131168107;

        public static final int dimen_1720 = 2131168108;

        public static final int dimen_1721 = 2131168109;

        public static final int dimen_1722 = 2131168110;

        public static final int dimen_1723 = 2131168111;

        public static final int dimen_1724 = 2131168112;

        public static final int dimen_1725 = 2131168113;

        public static final int dimen_1726 = 2131168114;

        public static final int dimen_1727 = 2131168115;

        public static final int dimen_1728 = 2131168116;

        public static final int dimen_1729 = 2131168117;

        public static final int dimen_173 = 2131168118;

        public static final int dimen_1730 = 2131168119;

        public static final int dimen_1731 = 2131168120;

        public static final int dimen_1732 = 2131168121;

        public static final int dimen_1733 = 2131168122;

        public static final int dimen_1734 = 2131168123;

        public static final int dimen_1735 = 2131168124;

        public static final int dimen_1736 = 2131168125;

        public static final int dimen_1737 = 2131168126;

        public static final int dimen_1738 = 2131168127;

        public static final int dimen_1739 = 2131168128;

        public static final int dimen_174 = 2131168129;

        public static final int dimen_1740 = 2131168130;

        public static final int dimen_1741 = 2131168131;

        public static final int dimen_1742 = 2131168132;

        public static final int dimen_1743 = 2131168133;

        public static final int dimen_1744 = 2131168134;

        public static final int dimen_1745 = 2131168135;

        public static final int dimen_1746 = 2131168136;

        public static final int dimen_1747 = 2131168137;

        public static final int dimen_1748 = 2131168138;

        public static final int dimen_1749 = 2131168139;

        public static final int dimen_175 = 2131168140;

        public static final int dimen_1750 = 2131168141;

        public static final int dimen_1751 = 2131168142;

        public static final int dimen_1752 = 2131168143;

        public static final int dimen_1753 = 2131168144;

        public static final int dimen_1754 = 2131168145;

        public static final int dimen_1755 = 2131168146;

        public static final int dimen_1756 = 2131168147;

        public static final int dimen_1757 = 2131168148;

        public static final int dimen_1758 = 2131168149;

        public static final int dimen_1759 = 2131168150;

        public static final int dimen_176 = 2131168151;

        public static final int dimen_1760 = 2131168152;

        public static final int dimen_1761 = 2131168153;

        public static final int dimen_1762 = 2131168154;

        public static final int dimen_1763 = 2131168155;

        public static final int dimen_1764 = 2131168156;

        public static final int dimen_1765 = 2131168157;

        public static final int dimen_1766 = 2131168158;

        public static final int dimen_1767 = 2131168159;

        public static final int dimen_1768 = 2131168160;

        public static final int dimen_1769 = 2131168161;

        public static final int dimen_177 = 2131168162;

        public static final int dimen_1770 = 2131168163;

        public static final int dimen_1771 = 2131168164;

        public static final int dimen_1772 = 2131168165;

        public static final int dimen_1773 = 2131168166;

        public static final int dimen_1774 = 2131168167;

        public static final int dimen_1775 = 2131168168;

        public static final int dimen_1776 = 2131168169;

        public static final int dimen_1777 = 2131168170;

        public static final int dimen_1778 = 2131168171;

        public static final int dimen_1779 = 2131168172;

        public static final int dimen_178 = 2131168173;

        public static final int dimen_1780 = 2131168174;

        public static final int dimen_1781 = 2131168175;

        public static final int dimen_1782 = 2131168176;

        public static final int dimen_1783 = 2131168177;

        public static final int dimen_1784 = 2131168178;

        public static final int dimen_1785 = 2131168179;

        public static final int dimen_1786 = 2131168180;

        public static final int dimen_1787 = 2131168181;

        public static final int dimen_1788 = 2131168182;

        public static final int dimen_1789 = 2131168183;

        public static final int dimen_179 = 2131168184;

        public static final int dimen_1790 = 2131168185;

        public static final int dimen_1791 = 2131168186;

        public static final int dimen_1792 = 2131168187;

        public static final int dimen_1793 = 2131168188;

        public static final int dimen_1794 = 2131168189;

        public static final int dimen_1795 = 2131168190;

        public static final int dimen_1796 = 2131168191;

        public static final int dimen_1797 = 2131168192;

        public static final int dimen_1798 = 2131168193;

        public static final int dimen_1799 = 2131168194;

        public static final int dimen_18 = 2131168195;

        public static final int dimen_180 = 2131168196;

        public static final int dimen_1800 = 2131168197;

        public static final int dimen_1801 = 2131168198;

        public static final int dimen_1802 = 2131168199;

        public static final int dimen_1803 = 2131168200;

        public static final int dimen_1804 = 2131168201;

        public static final int dimen_1805 = 2131168202;

        public static final int dimen_1806 = 2131168203;

        public static final int dimen_1807 = 2131168204;

        public static final int dimen_1808 = 2131168205;

        public static final int dimen_1809 = 2131168206;

        public static final int dimen_181 = 2131168207;

        public static final int dimen_1810 = 2131168208;

        public static final int dimen_1811 = 2131168209;

        public static final int dimen_1812 = 2131168210;

        public static final int dimen_1813 = 2131168211;

        public static final int dimen_1814 = 2131168212;

        public static final int dimen_1815 = 2131168213;

        public static final int dimen_1816 = 2131168214;

        public static final int dimen_1817 = 2131168215;

        public static final int dimen_1818 = 2131168216;

        public static final int dimen_1819 = 2131168217;

        public static final int dimen_182 = 2131168218;

        public static final int dimen_1820 = 2131168219;

        public static final int dimen_1821 = 2131168220;

        public static final int dimen_1822 = 2131168221;

        public static final int dimen_1823 = 2131168222;

        public static final int dimen_1824 = 2131168223;

        public static final int dimen_1825 = 2131168224;

        public static final int dimen_1826 = 2131168225;

        public static final int dimen_1827 = 2131168226;

        public static final int dimen_1828 = 2131168227;

        public static final int dimen_1829 = 2131168228;

        public static final int dimen_183 = 2131168229;

        public static final int dimen_1830 = 2131168230;

        public static final int dimen_1831 = 2131168231;

        public static final int dimen_1832 = 2131168232;

        public static final int dimen_1833 = 2131168233;

        public static final int dimen_1834 = 2131168234;

        public static final int dimen_1835 = 2131168235;

        public static final int dimen_1836 = 2131168236;

        public static final int dimen_1837 = 2131168237;

        public static final int dimen_1838 = 2131168238;

        public static final int dimen_1839 = 2131168239;

        public static final int dimen_184 = 2131168240;

        public static final int dimen_1840 = 2131168241;

        public static final int dimen_1841 = 2131168242;

        public static final int dimen_1842 = 2131168243;

        public static final int dimen_1843 = 2131168244;

        public static final int dimen_1844 = 2131168245;

        public static final int dimen_1845 = 2131168246;

        public static final int dimen_1846 = 2131168247;

        public static final int dimen_1847 = 2131168248;

        public static final int dimen_1848 = 2131168249;

        public static final int dimen_1849 = 2131168250;

        public static final int dimen_185 = 2131168251;

        public static final int dimen_1850 = 2131168252;

        public static final int dimen_1851 = 2131168253;

        public static final int dimen_1852 = 2131168254;

        public static final int dimen_1853 = 2131168255;

        public static final int dimen_1854 = 2131168256;

        public static final int dimen_1855 = 2131168257;

        public static final int dimen_1856 = 2131168258;

        public static final int dimen_1857 = 2131168259;

        public static final int dimen_1858 = 2131168260;

        public static final int dimen_1859 = 2131168261;

        public static final int dimen_186 = 2131168262;

        public static final int dimen_1860 = 2131168263;

        public static final int dimen_1861 = 2131168264;

        public static final int dimen_1862 = 2131168265;

        public static final int dimen_1863 = 2131168266;

        public static final int dimen_1864 = 2131168267;

        public static final int dimen_1865 = 2131168268;

        public static final int dimen_1866 = 2131168269;

        public static final int dimen_1867 = 2131168270;

        public static final int dimen_1868 = 2131168271;

        public static final int dimen_1869 = 2131168272;

        public static final int dimen_187 = 2131168273;

        public static final int dimen_1870 = 2131168274;

        public static final int dimen_1871 = 2131168275;

        public static final int dimen_1872 = 2131168276;

        public static final int dimen_1873 = 2131168277;

        public static final int dimen_1874 = 2131168278;

        public static final int dimen_1875 = 2131168279;

        public static final int dimen_1876 = 2131168280;

        public static final int dimen_1877 = 2131168281;

        public static final int dimen_1878 = 2131168282;

        public static final int dimen_1879 = 2131168283;

        public static final int dimen_188 = 2131168284;

        public static final int dimen_1880 = 2131168285;

        public static final int dimen_1881 = 2131168286;

        public static final int dimen_1882 = 2131168287;

        public static final int dimen_1883 = 2131168288;

        public static final int dimen_1884 = 2131168289;

        public static final int dimen_1885 = 2131168290;

        public static final int dimen_1886 = 2131168291;

        public static final int dimen_1887 = 2131168292;

        public static final int dimen_1888 = 2131168293;

        public static final int dimen_1889 = 2131168294;

        public static final int dimen_189 = 2131168295;

        public static final int dimen_1890 = 2131168296;

        public static final int dimen_1891 = 2131168297;

        public static final int dimen_1892 = 2131168298;

        public static final int dimen_1893 = 2131168299;

        public static final int dimen_1894 = 2131168300;

        public static final int dimen_1895 = 2131168301;

        public static final int dimen_1896 = 2131168302;

        public static final int dimen_1897 = 2131168303;

        public static final int dimen_1898 = 2131168304;

        public static final int dimen_1899 = 2131168305;

        public static final int dimen_19 = 2131168306;

        public static final int dimen_190 = 2131168307;

        public static final int dimen_1900 = 2131168308;

        public static final int dimen_1901 = 2131168309;

        public static final int dimen_1902 = 2131168310;

        public static final int dimen_1903 = 2131168311;

        public static final int dimen_1904 = 2131168312;

        public static final int dimen_1905 = 2131168313;

        public static final int dimen_1906 = 2131168314;

        public static final int dimen_1907 = 2131168315;

        public static final int dimen_1908 = 2131168316;

        public static final int dimen_1909 = 2131168317;

        public static final int dimen_191 = 2131168318;

        public static final int dimen_1910 = 2131168319;

        public static final int dimen_1911 = 2131168320;

        public static final int dimen_1912 = 2131168321;

        public static final int dimen_1913 = 2131168322;

        public static final int dimen_1914 = 2131168323;

        public static final int dimen_1915 = 2131168324;

        public static final int dimen_1916 = 2131168325;

        public static final int dimen_1917 = 2131168326;

        public static final int dimen_1918 = 2131168327;

        public static final int dimen_1919 = 2131168328;

        public static final int dimen_192 = 2131168329;

        public static final int dimen_1920 = 2131168330;

        public static final int dimen_1923 = 2131168331;

        public static final int dimen_193 = 2131168332;

        public static final int dimen_194 = 2131168333;

        public static final int dimen_195 = 2131168334;

        public static final int dimen_196 = 2131168335;

        public static final int dimen_197 = 2131168336;

        public static final int dimen_198 = 2131168337;

        public static final int dimen_199 = 2131168338;

        public static final int dimen_2 = 2131168339;

        public static final int dimen_20 = 2131168340;

        public static final int dimen_200 = 2131168341;

        public static final int dimen_2000 = 2131168342;

        public static final int dimen_201 = 2131168343;

        public static final int dimen_202 = 2131168344;

        public static final int dimen_203 = 2131168345;

        public static final int dimen_204 = 2131168346;

        public static final int dimen_205 = 2131168347;

        public static final int dimen_206 = 2131168348;

        public static final int dimen_207 = 2131168349;

        public static final int dimen_208 = 2131168350;

        public static final int dimen_209 = 2131168351;

        public static final int dimen_21 = 2131168352;

        public static final int dimen_210 = 2131168353;

        public static final int dimen_211 = 2131168354;

        public static final int dimen_212 = 2131168355;

        public static final int dimen_213 = 2131168356;

        public static final int dimen_214 = 2131168357;

        public static final int dimen_215 = 2131168358;

        public static final int dimen_216 = 2131168359;

        public static final int dimen_217 = 2131168360;

        public static final int dimen_218 = 2131168361;

        public static final int dimen_219 = 2131168362;

        public static final int dimen_22 = 2131168363;

        public static final int dimen_220 = 2131168364;

        public static final int dimen_221 = 2131168365;

        public static final int dimen_222 = 2131168366;

        public static final int dimen_223 = 2131168367;

        public static final int dimen_224 = 2131168368;

        public static final int dimen_225 = 2131168369;

        public static final int dimen_226 = 2131168370;

        public static final int dimen_227 = 2131168371;

        public static final int dimen_228 = 2131168372;

        public static final int dimen_229 = 2131168373;

        public static final int dimen_23 = 2131168374;

        public static final int dimen_230 = 2131168375;

        public static final int dimen_231 = 2131168376;

        public static final int dimen_232 = 2131168377;

        public static final int dimen_233 = 2131168378;

        public static final int dimen_234 = 2131168379;

        public static final int dimen_235 = 2131168380;

        public static final int dimen_236 = 2131168381;

        public static final int dimen_237 = 2131168382;

        public static final int dimen_238 = 2131168383;

        public static final int dimen_239 = 2131168384;

        public static final int dimen_24 = 2131168385;

        public static final int dimen_240 = 2131168386;

        public static final int dimen_241 = 2131168387;

        public static final int dimen_242 = 2131168388;

        public static final int dimen_243 = 2131168389;

        public static final int dimen_244 = 2131168390;

        public static final int dimen_245 = 2131168391;

        public static final int dimen_246 = 2131168392;

        public static final int dimen_247 = 2131168393;

        public static final int dimen_248 = 2131168394;

        public static final int dimen_249 = 2131168395;

        public static final int dimen_25 = 2131168396;

        public static final int dimen_250 = 2131168397;

        public static final int dimen_251 = 2131168398;

        public static final int dimen_252 = 2131168399;

        public static final int dimen_253 = 2131168400;

        public static final int dimen_254 = 2131168401;

        public static final int dimen_255 = 2131168402;

        public static final int dimen_256 = 2131168403;

        public static final int dimen_257 = 2131168404;

        public static final int dimen_258 = 2131168405;

        public static final int dimen_259 = 2131168406;

        public static final int dimen_26 = 2131168407;

        public static final int dimen_260 = 2131168408;

        public static final int dimen_261 = 2131168409;

        public static final int dimen_262 = 2131168410;

        public static final int dimen_263 = 2131168411;

        public static final int dimen_264 = 2131168412;

        public static final int dimen_265 = 2131168413;

        public static final int dimen_266 = 2131168414;

        public static final int dimen_267 = 2131168415;

        public static final int dimen_268 = 2131168416;

        public static final int dimen_269 = 2131168417;

        public static final int dimen_27 = 2131168418;

        public static final int dimen_270 = 2131168419;

        public static final int dimen_271 = 2131168420;

        public static final int dimen_272 = 2131168421;

        public static final int dimen_273 = 2131168422;

        public static final int dimen_274 = 2131168423;

        public static final int dimen_275 = 2131168424;

        public static final int dimen_276 = 2131168425;

        public static final int dimen_277 = 2131168426;

        public static final int dimen_278 = 2131168427;

        public static final int dimen_279 = 2131168428;

        public static final int dimen_28 = 2131168429;

        public static final int dimen_280 = 2131168430;

        public static final int dimen_281 = 2131168431;

        public static final int dimen_282 = 2131168432;

        public static final int dimen_283 = 2131168433;

        public static final int dimen_284 = 2131168434;

        public static final int dimen_285 = 2131168435;

        public static final int dimen_286 = 2131168436;

        public static final int dimen_287 = 2131168437;

        public static final int dimen_288 = 2131168438;

        public static final int dimen_289 = 2131168439;

        public static final int dimen_29 = 2131168440;

        public static final int dimen_290 = 2131168441;

        public static final int dimen_291 = 2131168442;

        public static final int dimen_292 = 2131168443;

        public static final int dimen_293 = 2131168444;

        public static final int dimen_294 = 2131168445;

        public static final int dimen_295 = 2131168446;

        public static final int dimen_296 = 2131168447;

        public static final int dimen_297 = 2131168448;

        public static final int dimen_298 = 2131168449;

        public static final int dimen_299 = 2131168450;

        public static final int dimen_3 = 2131168451;

        public static final int dimen_30 = 2131168452;

        public static final int dimen_300 = 2131168453;

        public static final int dimen_301 = 2131168454;

        public static final int dimen_302 = 2131168455;

        public static final int dimen_303 = 2131168456;

        public static final int dimen_304 = 2131168457;

        public static final int dimen_305 = 2131168458;

        public static final int dimen_306 = 2131168459;

        public static final int dimen_307 = 2131168460;

        public static final int dimen_308 = 2131168461;

        public static final int dimen_309 = 2131168462;

        public static final int dimen_31 = 2131168463;

        public static final int dimen_310 = 2131168464;

        public static final int dimen_311 = 2131168465;

        public static final int dimen_312 = 2131168466;

        public static final int dimen_313 = 2131168467;

        public static final int dimen_314 = 2131168468;

        public static final int dimen_315 = 2131168469;

        public static final int dimen_316 = 2131168470;

        public static final int dimen_317 = 2131168471;

        public static final int dimen_318 = 2131168472;

        public static final int dimen_319 = 2131168473;

        public static final int dimen_32 = 2131168474;

        public static final int dimen_320 = 2131168475;

        public static final int dimen_321 = 2131168476;

        public static final int dimen_322 = 2131168477;

        public static final int dimen_323 = 2131168478;

        public static final int dimen_324 = 2131168479;

        public static final int dimen_325 = 2131168480;

        public static final int dimen_326 = 2131168481;

        public static final int dimen_327 = 2131168482;

        public static final int dimen_328 = 2131168483;

        public static final int dimen_329 = 2131168484;

        public static final int dimen_33 = 2131168485;

        public static final int dimen_330 = 2131168486;

        public static final int dimen_331 = 2131168487;

        public static final int dimen_332 = 2131168488;

        public static final int dimen_333 = 2131168489;

        public static final int dimen_334 = 2131168490;

        public static final int dimen_335 = 2131168491;

        public static final int dimen_336 = 2131168492;

        public static final int dimen_337 = 2131168493;

        public static final int dimen_338 = 2131168494;

        public static final int dimen_339 = 2131168495;

        public static final int dimen_34 = 2131168496;

        public static final int dimen_340 = 2131168497;

        public static final int dimen_341 = 2131168498;

        public static final int dimen_342 = 2131168499;

        public static final int dimen_343 = 2131168500;

        public static final int dimen_344 = 2131168501;

        public static final int dimen_345 = 2131168502;

        public static final int dimen_346 = 2131168503;

        public static final int dimen_347 = 2131168504;

        public static final int dimen_348 = 2131168505;

        public static final int dimen_349 = 2131168506;

        public static final int dimen_35 = 2131168507;

        public static final int dimen_350 = 2131168508;

        public static final int dimen_351 = 2131168509;

        public static final int dimen_352 = 2131168510;

        public static final int dimen_353 = 2131168511;

        public static final int dimen_354 = 2131168512;

        public static final int dimen_355 = 2131168513;

        public static final int dimen_356 = 2131168514;

        public static final int dimen_357 = 2131168515;

        public static final int dimen_358 = 2131168516;

        public static final int dimen_359 = 2131168517;

        public static final int dimen_36 = 2131168518;

        public static final int dimen_360 = 2131168519;

        public static final int dimen_361 = 2131168520;

        public static final int dimen_362 = 2131168521;

        public static final int dimen_363 = 2131168522;

        public static final int dimen_364 = 2131168523;

        public static final int dimen_365 = 2131168524;

        public static final int dimen_366 = 2131168525;

        public static final int dimen_367 = 2131168526;

        public static final int dimen_368 = 2131168527;

        public static final int dimen_369 = 2131168528;

        public static final int dimen_37 = 2131168529;

        public static final int dimen_370 = 2131168530;

        public static final int dimen_371 = 2131168531;

        public static final int dimen_372 = 2131168532;

        public static final int dimen_373 = 2131168533;

        public static final int dimen_374 = 2131168534;

        public static final int dimen_375 = 2131168535;

        public static final int dimen_376 = 2131168536;

        public static final int dimen_377 = 2131168537;

        public static final int dimen_378 = 2131168538;

        public static final int dimen_379 = 2131168539;

        public static final int dimen_38 = 2131168540;

        public static final int dimen_380 = 2131168541;

        public static final int dimen_381 = 2131168542;

        public static final int dimen_382 = 2131168543;

        public static final int dimen_383 = 2131168544;

        public static final int dimen_384 = 2131168545;

        public static final int dimen_385 = 2131168546;

        public static final int dimen_386 = 2131168547;

        public static final int dimen_387 = 2131168548;

        public static final int dimen_388 = 2131168549;

        public static final int dimen_389 = 2131168550;

        public static final int dimen_39 = 2131168551;

        public static final int dimen_390 = 2131168552;

        public static final int dimen_391 = 2131168553;

        public static final int dimen_392 = 2131168554;

        public static final int dimen_393 = 2131168555;

        public static final int dimen_394 = 2131168556;

        public static final int dimen_395 = 2131168557;

        public static final int dimen_396 = 2131168558;

        public static final int dimen_397 = 2131168559;

        public static final int dimen_398 = 2131168560;

        public static final int dimen_399 = 2131168561;

        public static final int dimen_4 = 2131168562;

        public static final int dimen_40 = 2131168563;

        public static final int dimen_400 = 2131168564;

        public static final int dimen_401 = 2131168565;

        public static final int dimen_402 = 2131168566;

        public static final int dimen_403 = 2131168567;

        public static final int dimen_404 = 2131168568;

        public static final int dimen_405 = 2131168569;

        public static final int dimen_406 = 2131168570;

        public static final int dimen_407 = 2131168571;

        public static final int dimen_408 = 2131168572;

        public static final int dimen_409 = 2131168573;

        public static final int dimen_41 = 2131168574;

        public static final int dimen_410 = 2131168575;

        public static final int dimen_411 = 2131168576;

        public static final int dimen_412 = 2131168577;

        public static final int dimen_413 = 2131168578;

        public static final int dimen_414 = 2131168579;

        public static final int dimen_415 = 2131168580;

        public static final int dimen_416 = 2131168581;

        public static final int dimen_417 = 2131168582;

        public static final int dimen_418 = 2131168583;

        public static final int dimen_419 = 2131168584;

        public static final int dimen_42 = 2131168585;

        public static final int dimen_420 = 2131168586;

        public static final int dimen_421 = 2131168587;

        public static final int dimen_422 = 2131168588;

        public static final int dimen_423 = 2131168589;

        public static final int dimen_424 = 2131168590;

        public static final int dimen_425 = 2131168591;

        public static final int dimen_426 = 2131168592;

        public static final int dimen_427 = 2131168593;

        public static final int dimen_428 = 2131168594;

        public static final int dimen_429 = 2131168595;

        public static final int dimen_43 = 2131168596;

        public static final int dimen_430 = 2131168597;

        public static final int dimen_431 = 2131168598;

        public static final int dimen_432 = 2131168599;

        public static final int dimen_433 = 2131168600;

        public static final int dimen_434 = 2131168601;

        public static final int dimen_435 = 2131168602;

        public static final int dimen_436 = 2131168603;

        public static final int dimen_437 = 2131168604;

        public static final int dimen_438 = 2131168605;

        public static final int dimen_439 = 2131168606;

        public static final int dimen_44 = 2131168607;

        public static final int dimen_440 = 2131168608;

        public static final int dimen_441 = 2131168609;

        public static final int dimen_442 = 2131168610;

        public static final int dimen_443 = 2131168611;

        public static final int dimen_444 = 2131168612;

        public static final int dimen_445 = 2131168613;

        public static final int dimen_446 = 2131168614;

        public static final int dimen_447 = 2131168615;

        public static final int dimen_448 = 2131168616;

        public static final int dimen_449 = 2131168617;

        public static final int dimen_45 = 2131168618;

        public static final int dimen_450 = 2131168619;

        public static final int dimen_451 = 2131168620;

        public static final int dimen_452 = 2131168621;

        public static final int dimen_453 = 2131168622;

        public static final int dimen_454 = 2131168623;

        public static final int dimen_455 = 2131168624;

        public static final int dimen_456 = 2131168625;

        public static final int dimen_457 = 2131168626;

        public static final int dimen_458 = 2131168627;

        public static final int dimen_459 = 2131168628;

        public static final int dimen_46 = 2131168629;

        public static final int dimen_460 = 2131168630;

        public static final int dimen_461 = 2131168631;

        public static final int dimen_462 = 2131168632;

        public static final int dimen_463 = 2131168633;

        public static final int dimen_464 = 2131168634;

        public static final int dimen_465 = 2131168635;

        public static final int dimen_466 = 2131168636;

        public static final int dimen_467 = 2131168637;

        public static final int dimen_468 = 2131168638;

        public static final int dimen_469 = 2131168639;

        public static final int dimen_47 = 2131168640;

        public static final int dimen_470 = 2131168641;

        public static final int dimen_471 = 2131168642;

        public static final int dimen_472 = 2131168643;

        public static final int dimen_473 = 2131168644;

        public static final int dimen_474 = 2131168645;

        public static final int dimen_475 = 2131168646;

        public static final int dimen_476 = 2131168647;

        public static final int dimen_477 = 2131168648;

        public static final int dimen_478 = 2131168649;

        public static final int dimen_479 = 2131168650;

        public static final int dimen_48 = 2131168651;

        public static final int dimen_480 = 2131168652;

        public static final int dimen_481 = 2131168653;

        public static final int dimen_482 = 2131168654;

        public static final int dimen_483 = 2131168655;

        public static final int dimen_484 = 2131168656;

        public static final int dimen_485 = 2131168657;

        public static final int dimen_486 = 2131168658;

        public static final int dimen_487 = 2131168659;

        public static final int dimen_488 = 2131168660;

        public static final int dimen_489 = 2131168661;

        public static final int dimen_49 = 2131168662;

        public static final int dimen_490 = 2131168663;

        public static final int dimen_491 = 2131168664;

        public static final int dimen_492 = 2131168665;

        public static final int dimen_493 = 2131168666;

        public static final int dimen_494 = 2131168667;

        public static final int dimen_495 = 2131168668;

        public static final int dimen_496 = 2131168669;

        public static final int dimen_497 = 2131168670;

        public static final int dimen_498 = 2131168671;

        public static final int dimen_499 = 2131168672;

        public static final int dimen_4_5 = 2131168673;

        public static final int dimen_5 = 2131168674;

        public static final int dimen_50 = 2131168675;

        public static final int dimen_500 = 2131168676;

        public static final int dimen_501 = 2131168677;

        public static final int dimen_502 = 2131168678;

        public static final int dimen_503 = 2131168679;

        public static final int dimen_504 = 2131168680;

        public static final int dimen_505 = 2131168681;

        public static final int dimen_506 = 2131168682;

        public static final int dimen_507 = 2131168683;

        public static final int dimen_508 = 2131168684;

        public static final int dimen_509 = 2131168685;

        public static final int dimen_51 = 2131168686;

        public static final int dimen_510 = 2131168687;

        public static final int dimen_511 = 2131168688;

        public static final int dimen_512 = 2131168689;

        public static final int dimen_513 = 2131168690;

        public static final int dimen_514 = 2131168691;

        public static final int dimen_515 = 2131168692;

        public static final int dimen_516 = 2131168693;

        public static final int dimen_517 = 2131168694;

        public static final int dimen_518 = 2131168695;

        public static final int dimen_519 = 2131168696;

        public static final int dimen_52 = 2131168697;

        public static final int dimen_520 = 2131168698;

        public static final int dimen_521 = 2131168699;

        public static final int dimen_522 = 2131168700;

        public static final int dimen_523 = 2131168701;

        public static final int dimen_524 = 2131168702;

        public static final int dimen_525 = 2131168703;

        public static final int dimen_526 = 2131168704;

        public static final int dimen_527 = 2131168705;

        public static final int dimen_528 = 2131168706;

        public static final int dimen_529 = 2131168707;

        public static final int dimen_53 = 2131168708;

        public static final int dimen_530 = 2131168709;

        public static final int dimen_531 = 2131168710;

        public static final int dimen_532 = 2131168711;

        public static final int dimen_533 = 2131168712;

        public static final int dimen_534 = 2131168713;

        public static final int dimen_535 = 2131168714;

        public static final int dimen_536 = 2131168715;

        public static final int dimen_537 = 2131168716;

        public static final int dimen_538 = 2131168717;

        public static final int dimen_539 = 2131168718;

        public static final int dimen_54 = 2131168719;

        public static final int dimen_540 = 2131168720;

        public static final int dimen_541 = 2131168721;

        public static final int dimen_542 = 2131168722;

        public static final int dimen_543 = 2131168723;

        public static final int dimen_544 = 2131168724;

        public static final int dimen_545 = 2131168725;

        public static final int dimen_546 = 2131168726;

        public static final int dimen_547 = 2131168727;

        public static final int dimen_548 = 2131168728;

        public static final int dimen_549 = 2131168729;

        public static final int dimen_55 = 2131168730;

        public static final int dimen_550 = 2131168731;

        public static final int dimen_551 = 2131168732;

        public static final int dimen_552 = 2131168733;

        public static final int dimen_553 = 2131168734;

        public static final int dimen_554 = 2131168735;

        public static final int dimen_555 = 2131168736;

        public static final int dimen_556 = 2131168737;

        public static final int dimen_557 = 2131168738;

        public static final int dimen_558 = 2131168739;

        public static final int dimen_559 = 2131168740;

        public static final int dimen_56 = 2131168741;

        public static final int dimen_560 = 2131168742;

        public static final int dimen_561 = 2131168743;

        public static final int dimen_562 = 2131168744;

        public static final int dimen_563 = 2131168745;

        public static final int dimen_564 = 2131168746;

        public static final int dimen_565 = 2131168747;

        public static final int dimen_566 = 2131168748;

        public static final int dimen_567 = 2131168749;

        public static final int dimen_568 = 2131168750;

        public static final int dimen_569 = 2131168751;

        public static final int dimen_57 = 2131168752;

        public static final int dimen_570 = 2131168753;

        public static final int dimen_571 = 2131168754;

        public static final int dimen_572 = 2131168755;

        public static final int dimen_573 = 2131168756;

        public static final int dimen_574 = 2131168757;

        public static final int dimen_575 = 2131168758;

        public static final int dimen_576 = 2131168759;

        public static final int dimen_577 = 2131168760;

        public static final int dimen_578 = 2131168761;

        public static final int dimen_579 = 2131168762;

        public static final int dimen_58 = 2131168763;

        public static final int dimen_580 = 2131168764;

        public static final int dimen_581 = 2131168765;

        public static final int dimen_582 = 2131168766;

        public static final int dimen_583 = 2131168767;

        public static final int dimen_584 = 2131168768;

        public static final int dimen_585 = 2131168769;

        public static final int dimen_586 = 2131168770;

        public static final int dimen_587 = 2131168771;

        public static final int dimen_588 = 2131168772;

        public static final int dimen_589 = 2131168773;

        public static final int dimen_59 = 2131168774;

        public static final int dimen_590 = 2131168775;

        public static final int dimen_591 = 2131168776;

        public static final int dimen_592 = 2131168777;

        public static final int dimen_593 = 2131168778;

        public static final int dimen_594 = 2131168779;

        public static final int dimen_595 = 2131168780;

        public static final int dimen_596 = 2131168781;

        public static final int dimen_597 = 2131168782;

        public static final int dimen_598 = 2131168783;

        public static final int dimen_599 = 2131168784;

        public static final int dimen_6 = 2131168785;

        public static final int dimen_60 = 2131168786;

        public static final int dimen_600 = 2131168787;

        public static final int dimen_601 = 2131168788;

        public static final int dimen_602 = 2131168789;

        public static final int dimen_603 = 2131168790;

        public static final int dimen_604 = 2131168791;

        public static final int dimen_605 = 2131168792;

        public static final int dimen_606 = 2131168793;

        public static final int dimen_607 = 2131168794;

        public static final int dimen_608 = 2131168795;

        public static final int dimen_609 = 2131168796;

        public static final int dimen_61 = 2131168797;

        public static final int dimen_610 = 2131168798;

        public static final int dimen_611 = 2131168799;

        public static final int dimen_612 = 2131168800;

        public static final int dimen_613 = 2131168801;

        public static final int dimen_614 = 2131168802;

        public static final int dimen_615 = 2131168803;

        public static final int dimen_616 = 2131168804;

        public static final int dimen_617 = 2131168805;

        public static final int dimen_618 = 2131168806;

        public static final int dimen_619 = 2131168807;

        public static final int dimen_62 = 2131168808;

        public static final int dimen_620 = 2131168809;

        public static final int dimen_621 = 2131168810;

        public static final int dimen_622 = 2131168811;

        public static final int dimen_623 = 2131168812;

        public static final int dimen_624 = 2131168813;

        public static final int dimen_625 = 2131168814;

        public static final int dimen_626 = 2131168815;

        public static final int dimen_627 = 2131168816;

        public static final int dimen_628 = 2131168817;

        public static final int dimen_629 = 2131168818;

        public static final int dimen_63 = 2131168819;

        public static final int dimen_630 = 2131168820;

        public static final int dimen_631 = 2131168821;

        public static final int dimen_632 = 2131168822;

        public static final int dimen_633 = 2131168823;

        public static final int dimen_634 = 2131168824;

        public static final int dimen_635 = 2131168825;

        public static final int dimen_636 = 2131168826;

        public static final int dimen_637 = 2131168827;

        public static final int dimen_638 = 2131168828;

        public static final int dimen_639 = 2131168829;

        public static final int dimen_64 = 2131168830;

        public static final int dimen_640 = 2131168831;

        public static final int dimen_641 = 2131168832;

        public static final int dimen_642 = 2131168833;

        public static final int dimen_643 = 2131168834;

        public static final int dimen_644 = 2131168835;

        public static final int dimen_645 = 2131168836;

        public static final int dimen_646 = 2131168837;

        public static final int dimen_647 = 2131168838;

        public static final int dimen_648 = 2131168839;

        public static final int dimen_649 = 2131168840;

        public static final int dimen_65 = 2131168841;

        public static final int dimen_650 = 2131168842;

        public static final int dimen_651 = 2131168843;

        public static final int dimen_652 = 2131168844;

        public static final int dimen_653 = 2131168845;

        public static final int dimen_654 = 2131168846;

        public static final int dimen_655 = 2131168847;

        public static final int dimen_656 = 2131168848;

        public static final int dimen_657 = 2131168849;

        public static final int dimen_658 = 2131168850;

        public static final int dimen_659 = 2131168851;

        public static final int dimen_66 = 2131168852;

        public static final int dimen_660 = 2131168853;

        public static final int dimen_661 = 2131168854;

        public static final int dimen_662 = 2131168855;

        public static final int dimen_663 = 2131168856;

        public static final int dimen_664 = 2131168857;

        public static final int dimen_665 = 2131168858;

        public static final int dimen_666 = 2131168859;

        public static final int dimen_667 = 2131168860;

        public static final int dimen_668 = 2131168861;

        public static final int dimen_669 = 2131168862;

        public static final int dimen_67 = 2131168863;

        public static final int dimen_670 = 2131168864;

        public static final int dimen_671 = 2131168865;

        public static final int dimen_672 = 2131168866;

        public static final int dimen_673 = 2131168867;

        public static final int dimen_674 = 2131168868;

        public static final int dimen_675 = 2131168869;

        public static final int dimen_676 = 2131168870;

        public static final int dimen_677 = 2131168871;

        public static final int dimen_678 = 2131168872;

        public static final int dimen_679 = 2131168873;

        public static final int dimen_68 = 2131168874;

        public static final int dimen_680 = 2131168875;

        public static final int dimen_681 = 2131168876;

        public static final int dimen_682 = 2131168877;

        public static final int dimen_683 = 2131168878;

        public static final int dimen_684 = 2131168879;

        public static final int dimen_685 = 2131168880;

        public static final int dimen_686 = 2131168881;

        public static final int dimen_687 = 2131168882;

        public static final int dimen_688 = 2131168883;

        public static final int dimen_689 = 2131168884;

        public static final int dimen_69 = 2131168885;

        public static final int dimen_690 = 2131168886;

        public static final int dimen_691 = 2131168887;

        public static final int dimen_692 = 2131168888;

        public static final int dimen_693 = 2131168889;

        public static final int dimen_694 = 2131168890;

        public static final int dimen_695 = 2131168891;

        public static final int dimen_696 = 2131168892;

        public static final int dimen_697 = 2131168893;

        public static final int dimen_698 = 2131168894;

        public static final int dimen_699 = 2131168895;

        public static final int dimen_7 = 2131168896;

        public static final int dimen_70 = 2131168897;

        public static final int dimen_700 = 2131168898;

        public static final int dimen_701 = 2131168899;

        public static final int dimen_702 = 2131168900;

        public static final int dimen_703 = 2131168901;

        public static final int dimen_704 = 2131168902;

        public static final int dimen_705 = 2131168903;

        public static final int dimen_706 = 2131168904;

        public static final int dimen_707 = 2131168905;

        public static final int dimen_708 = 2131168906;

        public static final int dimen_709 = 2131168907;

        public static final int dimen_71 = 2131168908;

        public static final int dimen_710 = 2131168909;

        public static final int dimen_711 = 2131168910;

        public static final int dimen_712 = 2131168911;

        public static final int dimen_713 = 2131168912;

        public static final int dimen_714 = 2131168913;

        public static final int dimen_715 = 2131168914;

        public static final int dimen_716 = 2131168915;

        public static final int dimen_717 = 2131168916;

        public static final int dimen_718 = 2131168917;

        public static final int dimen_719 = 2131168918;

        public static final int dimen_72 = 2131168919;

        public static final int dimen_720 = 2131168920;

        public static final int dimen_721 = 2131168921;

        public static final int dimen_722 = 2131168922;

        public static final int dimen_723 = 2131168923;

        public static final int dimen_724 = 2131168924;

        public static final int dimen_725 = 2131168925;

        public static final int dimen_726 = 2131168926;

        public static final int dimen_727 = 2131168927;

        public static final int dimen_728 = 2131168928;

        public static final int dimen_729 = 2131168929;

        public static final int dimen_73 = 2131168930;

        public static final int dimen_730 = 2131168931;

        public static final int dimen_731 = 2131168932;

        public static final int dimen_732 = 2131168933;

        public static final int dimen_733 = 2131168934;

        public static final int dimen_734 = 2131168935;

        public static final int dimen_735 = 2131168936;

        public static final int dimen_736 = 2131168937;

        public static final int dimen_737 = 2131168938;

        public static final int dimen_738 = 2131168939;

        public static final int dimen_739 = 2131168940;

        public static final int dimen_74 = 2131168941;

        public static final int dimen_740 = 2131168942;

        public static final int dimen_741 = 2131168943;

        public static final int dimen_742 = 2131168944;

        public static final int dimen_743 = 2131168945;

        public static final int dimen_744 = 2131168946;

        public static final int dimen_745 = 2131168947;

        public static final int dimen_746 = 2131168948;

        public static final int dimen_747 = 2131168949;

        public static final int dimen_748 = 2131168950;

        public static final int dimen_749 = 2131168951;

        public static final int dimen_75 = 2131168952;

        public static final int dimen_750 = 2131168953;

        public static final int dimen_751 = 2131168954;

        public static final int dimen_752 = 2131168955;

        public static final int dimen_753 = 2131168956;

        public static final int dimen_754 = 2131168957;

        public static final int dimen_755 = 2131168958;

        public static final int dimen_756 = 2131168959;

        public static final int dimen_757 = 2131168960;

        public static final int dimen_758 = 2131168961;

        public static final int dimen_759 = 2131168962;

        public static final int dimen_76 = 2131168963;

        public static final int dimen_760 = 2131168964;

        public static final int dimen_761 = 2131168965;

        public static final int dimen_762 = 2131168966;

        public static final int dimen_763 = 2131168967;

        public static final int dimen_764 = 2131168968;

        public static final int dimen_765 = 2131168969;

        public static final int dimen_766 = 2131168970;

        public static final int dimen_767 = 2131168971;

        public static final int dimen_768 = 2131168972;

        public static final int dimen_769 = 2131168973;

        public static final int dimen_77 = 2131168974;

        public static final int dimen_770 = 2131168975;

        public static final int dimen_771 = 2131168976;

        public static final int dimen_772 = 2131168977;

        public static final int dimen_773 = 2131168978;

        public static final int dimen_774 = 2131168979;

        public static final int dimen_775 = 2131168980;

        public static final int dimen_776 = 2131168981;

        public static final int dimen_777 = 2131168982;

        public static final int dimen_778 = 2131168983;

        public static final int dimen_779 = 2131168984;

        public static final int dimen_78 = 2131168985;

        public static final int dimen_780 = 2131168986;

        public static final int dimen_781 = 2131168987;

        public static final int dimen_782 = 2131168988;

        public static final int dimen_783 = 2131168989;

        public static final int dimen_784 = 2131168990;

        public static final int dimen_785 = 2131168991;

        public static final int dimen_786 = 2131168992;

        public static final int dimen_787 = 2131168993;

        public static final int dimen_788 = 2131168994;

        public static final int dimen_789 = 2131168995;

        public static final int dimen_79 = 2131168996;

        public static final int dimen_790 = 2131168997;

        public static final int dimen_791 = 2131168998;

        public static final int dimen_792 = 2131168999;

        public static final int dimen_793 = 2131169000;

        public static final int dimen_794 = 2131169001;

        public static final int dimen_795 = 2131169002;

        public static final int dimen_796 = 2131169003;

        public static final int dimen_797 = 2131169004;

        public static final int dimen_798 = 2131169005;

        public static final int dimen_799 = 2131169006;

        public static final int dimen_8 = 2131169007;

        public static final int dimen_80 = 2131169008;

        public static final int dimen_800 = 2131169009;

        public static final int dimen_801 = 2131169010;

        public static final int dimen_802 = 2131169011;

        public static final int dimen_803 = 2131169012;

        public static final int dimen_804 = 2131169013;

        public static final int dimen_805 = 2131169014;

        public static final int dimen_806 = 2131169015;

        public static final int dimen_807 = 2131169016;

        public static final int dimen_808 = 2131169017;

        public static final int dimen_809 = 2131169018;

        public static final int dimen_81 = 2131169019;

        public static final int dimen_810 = 2131169020;

        public static final int dimen_811 = 2131169021;

        public static final int dimen_812 = 2131169022;

        public static final int dimen_813 = 2131169023;

        public static final int dimen_814 = 2131169024;

        public static final int dimen_815 = 2131169025;

        public static final int dimen_816 = 2131169026;

        public static final int dimen_817 = 2131169027;

        public static final int dimen_818 = 2131169028;

        public static final int dimen_819 = 2131169029;

        public static final int dimen_82 = 2131169030;

        public static final int dimen_820 = 2131169031;

        public static final int dimen_821 = 2131169032;

        public static final int dimen_822 = 2131169033;

        public static final int dimen_823 = 2131169034;

        public static final int dimen_824 = 2131169035;

        public static final int dimen_825 = 2131169036;

        public static final int dimen_826 = 2131169037;

        public static final int dimen_827 = 2131169038;

        public static final int dimen_828 = 2131169039;

        public static final int dimen_829 = 2131169040;

        public static final int dimen_83 = 2131169041;

        public static final int dimen_830 = 2131169042;

        public static final int dimen_831 = 2131169043;

        public static final int dimen_832 = 2131169044;

        public static final int dimen_833 = 2131169045;

        public static final int dimen_834 = 2131169046;

        public static final int dimen_835 = 2131169047;

        public static final int dimen_836 = 2131169048;

        public static final int dimen_837 = 2131169049;

        public static final int dimen_838 = 2131169050;

        public static final int dimen_839 = 2131169051;

        public static final int dimen_84 = 2131169052;

        public static final int dimen_840 = 2131169053;

        public static final int dimen_841 = 2131169054;

        public static final int dimen_842 = 2131169055;

        public static final int dimen_843 = 2131169056;

        public static final int dimen_844 = 2131169057;

        public static final int dimen_845 = 2131169058;

        public static final int dimen_846 = 2131169059;

        public static final int dimen_847 = 2131169060;

        public static final int dimen_848 = 2131169061;

        public static final int dimen_849 = 2131169062;

        public static final int dimen_85 = 2131169063;

        public static final int dimen_850 = 2131169064;

        public static final int dimen_851 = 2131169065;

        public static final int dimen_852 = 2131169066;

        public static final int dimen_853 = 2131169067;

        public static final int dimen_854 = 2131169068;

        public static final int dimen_855 = 2131169069;

        public static final int dimen_856 = 2131169070;

        public static final int dimen_857 = 2131169071;

        public static final int dimen_858 = 2131169072;

        public static final int dimen_859 = 2131169073;

        public static final int dimen_86 = 2131169074;

        public static final int dimen_860 = 2131169075;

        public static final int dimen_861 = 2131169076;

        public static final int dimen_862 = 2131169077;

        public static final int dimen_863 = 2131169078;

        public static final int dimen_864 = 2131169079;

        public static final int dimen_865 = 2131169080;

        public static final int dimen_866 = 2131169081;

        public static final int dimen_867 = 2131169082;

        public static final int dimen_868 = 2131169083;

        public static final int dimen_869 = 2131169084;

        public static final int dimen_87 = 2131169085;

        public static final int dimen_870 = 2131169086;

        public static final int dimen_871 = 2131169087;

        public static final int dimen_872 = 2131169088;

        public static final int dimen_873 = 2131169089;

        public static final int dimen_874 = 2131169090;

        public static final int dimen_875 = 2131169091;

        public static final int dimen_876 = 2131169092;

        public static final int dimen_877 = 2131169093;

        public static final int dimen_878 = 2131169094;

        public static final int dimen_879 = 2131169095;

        public static final int dimen_88 = 2131169096;

        public static final int dimen_880 = 2131169097;

        public static final int dimen_881 = 2131169098;

        public static final int dimen_882 = 2131169099;

        public static final int dimen_883 = 2131169100;

        public static final int dimen_884 = 2131169101;

        public static final int dimen_885 = 2131169102;

        public static final int dimen_886 = 2131169103;

        public static final int dimen_887 = 2131169104;

        public static final int dimen_888 = 2131169105;

        public static final int dimen_889 = 2131169106;

        public static final int dimen_89 = 2131169107;

        public static final int dimen_890 = 2131169108;

        public static final int dimen_891 = 2131169109;

        public static final int dimen_892 = 2131169110;

        public static final int dimen_893 = 2131169111;

        public static final int dimen_894 = 2131169112;

        public static final int dimen_895 = 2131169113;

        public static final int dimen_896 = 2131169114;

        public static final int dimen_897 = 2131169115;

        public static final int dimen_898 = 2131169116;

        public static final int dimen_899 = 2131169117;

        public static final int dimen_9 = 2131169118;

        public static final int dimen_90 = 2131169119;

        public static final int dimen_900 = 2131169120;

        public static final int dimen_901 = 2131169121;

        public static final int dimen_902 = 2131169122;

        public static final int dimen_903 = 2131169123;

        public static final int dimen_904 = 2131169124;

        public static final int dimen_905 = 2131169125;

        public static final int dimen_906 = 2131169126;

        public static final int dimen_907 = 2131169127;

        public static final int dimen_908 = 2131169128;

        public static final int dimen_909 = 2131169129;

        public static final int dimen_91 = 2131169130;

        public static final int dimen_910 = 2131169131;

        public static final int dimen_911 = 2131169132;

        public static final int dimen_912 = 2131169133;

        public static final int dimen_913 = 2131169134;

        public static final int dimen_914 = 2131169135;

        public static final int dimen_915 = 2131169136;

        public static final int dimen_916 = 2131169137;

        public static final int dimen_917 = 2131169138;

        public static final int dimen_918 = 2131169139;

        public static final int dimen_919 = 2131169140;

        public static final int dimen_92 = 2131169141;

        public static final int dimen_920 = 2131169142;

        public static final int dimen_921 = 2131169143;

        public static final int dimen_922 = 2131169144;

        public static final int dimen_923 = 2131169145;

        public static final int dimen_924 = 2131169146;

        public static final int dimen_925 = 2131169147;

        public static final int dimen_926 = 2131169148;

        public static final int dimen_927 = 2131169149;

        public static final int dimen_928 = 2131169150;

        public static final int dimen_929 = 2131169151;

        public static final int dimen_93 = 2131169152;

        public static final int dimen_930 = 2131169153;

        public static final int dimen_931 = 2131169154;

        public static final int dimen_932 = 2131169155;

        public static final int dimen_933 = 2131169156;

        public static final int dimen_934 = 2131169157;

        public static final int dimen_935 = 2131169158;

        public static final int dimen_936 = 2131169159;

        public static final int dimen_937 = 2131169160;

        public static final int dimen_938 = 2131169161;

        public static final int dimen_939 = 2131169162;

        public static final int dimen_94 = 2131169163;

        public static final int dimen_940 = 2131169164;

        public static final int dimen_941 = 2131169165;

        public static final int dimen_942 = 2131169166;

        public static final int dimen_943 = 2131169167;

        public static final int dimen_944 = 2131169168;

        public static final int dimen_945 = 2131169169;

        public static final int dimen_946 = 2131169170;

        public static final int dimen_947 = 2131169171;

        public static final int dimen_948 = 2131169172;

        public static final int dimen_949 = 2131169173;

        public static final int dimen_95 = 2131169174;

        public static final int dimen_950 = 2131169175;

        public static final int dimen_951 = 2131169176;

        public static final int dimen_952 = 2131169177;

        public static final int dimen_953 = 2131169178;

        public static final int dimen_954 = 2131169179;

        public static final int dimen_955 = 2131169180;

        public static final int dimen_956 = 2131169181;

        public static final int dimen_957 = 2131169182;

        public static final int dimen_958 = 2131169183;

        public static final int dimen_959 = 2131169184;

        public static final int dimen_96 = 2131169185;

        public static final int dimen_960 = 2131169186;

        public static final int dimen_961 = 2131169187;

        public static final int dimen_962 = 2131169188;

        public static final int dimen_963 = 2131169189;

        public static final int dimen_964 = 2131169190;

        public static final int dimen_965 = 2131169191;

        public static final int dimen_966 = 2131169192;

        public static final int dimen_967 = 2131169193;

        public static final int dimen_968 = 2131169194;

        public static final int dimen_969 = 2131169195;

        public static final int dimen_97 = 2131169196;

        public static final int dimen_970 = 2131169197;

        public static final int dimen_971 = 2131169198;

        public static final int dimen_972 = 2131169199;

        public static final int dimen_973 = 2131169200;

        public static final int dimen_974 = 2131169201;

        public static final int dimen_975 = 2131169202;

        public static final int dimen_976 = 2131169203;

        public static final int dimen_977 = 2131169204;

        public static final int dimen_978 = 2131169205;

        public static final int dimen_979 = 2131169206;

        public static final int dimen_98 = 2131169207;

        public static final int dimen_980 = 2131169208;

        public static final int dimen_981 = 2131169209;

        public static final int dimen_982 = 2131169210;

        public static final int dimen_983 = 2131169211;

        public static final int dimen_984 = 2131169212;

        public static final int dimen_985 = 2131169213;

        public static final int dimen_986 = 2131169214;

        public static final int dimen_987 = 2131169215;

        public static final int dimen_988 = 2131169216;

        public static final int dimen_989 = 2131169217;

        public static final int dimen_99 = 2131169218;

        public static final int dimen_990 = 2131169219;

        public static final int dimen_991 = 2131169220;

        public static final int dimen_992 = 2131169221;

        public static final int dimen_993 = 2131169222;

        public static final int dimen_994 = 2131169223;

        public static final int dimen_995 = 2131169224;

        public static final int dimen_996 = 2131169225;

        public static final int dimen_997 = 2131169226;

        public static final int dimen_998 = 2131169227;

        public static final int dimen_999 = 2131169228;

        public static final int dimen_n_0 = 2131169229;

        public static final int dimen_n_1 = 2131169230;

        public static final int dimen_n_10 = 2131169231;

        public static final int dimen_n_100 = 2131169232;

        public static final int dimen_n_101 = 2131169233;

        public static final int dimen_n_102 = 2131169234;

        public static final int dimen_n_103 = 2131169235;

        public static final int dimen_n_104 = 2131169236;

        public static final int dimen_n_105 = 2131169237;

        public static final int dimen_n_106 = 2131169238;

        public static final int dimen_n_107 = 2131169239;

        public static final int dimen_n_108 = 2131169240;

        public static final int dimen_n_109 = 2131169241;

        public static final int dimen_n_11 = 2131169242;

        public static final int dimen_n_110 = 2131169243;

        public static final int dimen_n_111 = 2131169244;

        public static final int dimen_n_112 = 2131169245;

        public static final int dimen_n_113 = 2131169246;

        public static final int dimen_n_114 = 2131169247;

        public static final int dimen_n_115 = 2131169248;

        public static final int dimen_n_116 = 2131169249;

        public static final int dimen_n_117 = 2131169250;

        public static final int dimen_n_118 = 2131169251;

        public static final int dimen_n_119 = 2131169252;

        public static final int dimen_n_12 = 2131169253;

        public static final int dimen_n_120 = 2131169254;

        public static final int dimen_n_13 = 2131169256;

        public static final int dimen_n_135 = 2131169258;

        public static final int dimen_n_14 = 2131169261;

        public static final int dimen_n_140 = 2131169262;

        public static final int dimen_n_15 = 2131169263;

        public static final int dimen_n_16 = 2131169266;

        public static final int dimen_n_17 = 2131169269;

        public static final int dimen_n_18 = 2131169270;

        public static final int dimen_n_185 = 2131169271;

        public static final int dimen_n_19 = 2131169272;

        public static final int dimen_n_2 = 2131169274;

        public static final int dimen_n_20 = 2131169275;

        public static final int dimen_n_21 = 2131169276;

        public static final int dimen_n_22 = 2131169277;

        public static final int dimen_n_220 = 2131169278;

        public static final int dimen_n_223 = 2131169279;

        public static final int dimen_n_23 = 2131169280;

        public static final int dimen_n_24 = 2131169281;

        public static final int dimen_n_241 = 2131169282;

        public static final int dimen_n_25 = 2131169283;

        public static final int dimen_n_26 = 2131169284;

        public static final int dimen_n_27 = 2131169285;

        public static final int dimen_n_28 = 2131169286;

        public static final int dimen_n_29 = 2131169287;

        public static final int dimen_n_3 = 2131169288;

        public static final int dimen_n_30 = 2131169289;

        public static final int dimen_n_31 = 2131169290;

        public static final int dimen_n_32 = 2131169291;

        public static final int dimen_n_33 = 2131169292;

        public static final int dimen_n_34 = 2131169293;

        public static final int dimen_n_35 = 2131169294;

        public static final int dimen_n_36 = 2131169295;

        public static final int dimen_n_37 = 2131169296;

        public static final int dimen_n_38 = 2131169297;

        public static final int dimen_n_39 = 2131169298;

        public static final int dimen_n_4 = 2131169299;

        public static final int dimen_n_40 = 2131169300;

        public static final int dimen_n_402 = 2131169301;

        public static final int dimen_n_41 = 2131169302;

        public static final int dimen_n_42 = 2131169303;

        public static final int dimen_n_43 = 2131169304;

        public static final int dimen_n_44 = 2131169305;

        public static final int dimen_n_45 = 2131169306;

        public static final int dimen_n_46 = 2131169307;

        public static final int dimen_n_47 = 2131169308;

        public static final int dimen_n_48 = 2131169309;

        public static final int dimen_n_49 = 2131169310;

        public static final int dimen_n_5 = 2131169311;

        public static final int dimen_n_50 = 2131169312;

        public static final int dimen_n_51 = 2131169313;

        public static final int dimen_n_52 = 2131169314;

        public static final int dimen_n_53 = 2131169315;

        public static final int dimen_n_54 = 2131169316;

        public static final int dimen_n_55 = 2131169317;

        public static final int dimen_n_56 = 2131169318;

        public static final int dimen_n_57 = 2131169319;

        public static final int dimen_n_58 = 2131169320;

        public static final int dimen_n_59 = 2131169321;

        public static final int dimen_n_6 = 2131169322;

        public static final int dimen_n_60 = 2131169323;

        public static final int dimen_n_61 = 2131169324;

        public static final int dimen_n_62 = 2131169325;

        public static final int dimen_n_63 = 2131169326;

        public static final int dimen_n_64 = 2131169327;

        public static final int dimen_n_65 = 2131169328;

        public static final int dimen_n_66 = 2131169329;

        public static final int dimen_n_67 = 2131169330;

        public static final int dimen_n_68 = 2131169331;

        public static final int dimen_n_69 = 2131169332;

        public static final int dimen_n_7 = 2131169333;

        public static final int dimen_n_70 = 2131169334;

        public static final int dimen_n_71 = 2131169335;

        public static final int dimen_n_72 = 2131169336;

        public static final int dimen_n_73 = 2131169337;

        public static final int dimen_n_74 = 2131169338;

        public static final int dimen_n_75 = 2131169339;

        public static final int dimen_n_76 = 2131169340;

        public static final int dimen_n_77 = 2131169341;

        public static final int dimen_n_78 = 2131169342;

        public static final int dimen_n_79 = 2131169343;

        public static final int dimen_n_8 = 2131169344;

        public static final int dimen_n_80 = 2131169345;

        public static final int dimen_n_81 = 2131169346;

        public static final int dimen_n_82 = 2131169347;

        public static final int dimen_n_83 = 2131169348;

        public static final int dimen_n_84 = 2131169349;

        public static final int dimen_n_85 = 2131169350;

        public static final int dimen_n_86 = 2131169351;

        public static final int dimen_n_87 = 2131169352;

        public static final int dimen_n_88 = 2131169353;

        public static final int dimen_n_89 = 2131169354;

        public static final int dimen_n_9 = 2131169355;

        public static final int dimen_n_90 = 2131169356;

        public static final int dimen_n_91 = 2131169357;

        public static final int dimen_n_92 = 2131169358;

        public static final int dimen_n_93 = 2131169359;

        public static final int dimen_n_94 = 2131169360;

        public static final int dimen_n_95 = 2131169361;

        public static final int dimen_n_96 = 2131169362;

        public static final int dimen_n_97 = 2131169363;

        public static final int dimen_n_98 = 2131169364;

        public static final int dimen_n_99 = 2131169365;

        public static final int negative_dimen_15 = 2131169629;

        public static final int negative_dimen_24 = 2131169630;

        private dimen() {}
    }

    public static final class drawable {
        public static final int all_bg_selector = 2131230963;

        public static final int all_button_shape = 2131230964;

        public static final int all_button_shape_new = 2131230965;

        public static final int app_popoup_window_bg = 2131230974;

        public static final int bg_btn_focused = 2131230982;

        public static final int btn_normal = 2131231023;

        public static final int color_16394f = 2131231044;

        public static final int color_DA000000 = 2131231045;

        public static final int key_tab_all_shape = 2131231530;

        public static final int launcher_green_hole_bg_color = 2131231547;

        public static final int loading_default = 2131231673;

        public static final int loading_default_round = 2131231677;

        public static final int my_btn_default_disabled_setting = 2131232535;

        public static final int my_btn_default_focused_setting = 2131232536;

        public static final int my_btn_selector = 2131232537;

        public static final int my_btn_text_color = 2131232538;

        public static final int my_common_btn_bg_new = 2131232539;

        public static final int my_common_kids_btn_bg_new = 2131232540;

        public static final int new_focus_poster11 = 2131232542;

        public static final int poster_focus_round_shadow = 2131232566;

        public static final int t9_bg_selector = 2131233112;

        public static final int vod_old_color_ff16394f = 2131233480;

        public static final int vod_old_loadingbarbg = 2131233481;

        public static final int vod_old_progressbarbg = 2131233482;

        public static final int vod_old_toast_frame = 2131233483;

        private drawable() {}
    }

    public static final class id {
        public static final int ad_topic_tag = 2131362012;

        public static final int base_fragment_boolean_flag = 2131362154;

        public static final int card_view_title = 2131362418;

        public static final int carousel_left_tag = 2131362419;

        public static final int clear_all = 2131362488;

        public static final int delete_button = 2131362677;

        public static final int delete_layout = 2131362679;

        public static final int hi_sing_main_page_song_index = 2131363055;

        public static final int input_all_view = 2131363224;

        public static final int input_t9_view = 2131363229;

        public static final int keyboard_change_layout = 2131363425;

        public static final int use_all = 2131366013;

        public static final int use_t9 = 2131366015;

        public static final int view_data_tag = 2131366152;

        public static final int view_edu_type_tag = 2131366157;

        public static final int view_entry = 2131366158;

        public static final int view_id = 2131366162;

        public static final int view_template_data_tag = 2131366176;

        public static final int view_template_nav_data_tag = 2131366177;

        public static final int view_type_code = 2131366182;

        public static final int wrap_content = 2131366375;

        private id() {}
    }

    public static final class layout {
        public static final int keyboard_layout = 2131558726;

        private layout() {}
    }

    public static final class style {
        public static final int ActivityAnim = 2131886088;

        public static final int KidsPageButton = 2131886328;

        public static final int SocialPageButton = 2131886391;

        public static final int dialog_exception = 2131886595;

        public static final int dialog_translucent = 2131886596;

        private style() {}
    }

    public static final class styleable {
        public static final int LeanbackTheme_baseCardViewStyle = 0;

        public static final int LeanbackTheme_browsePaddingBottom = 1;

        public static final int LeanbackTheme_browsePaddingEnd = 2;

        public static final int LeanbackTheme_browsePaddingStart = 3;

        public static final int LeanbackTheme_browsePaddingTop = 4;

        public static final int LeanbackTheme_browseRowsFadingEdgeLength = 5;

        public static final int LeanbackTheme_browseRowsMarginStart = 6;

        public static final int LeanbackTheme_browseRowsMarginTop = 7;

        public static final int LeanbackTheme_browseTitleIconStyle = 8;

        public static final int LeanbackTheme_browseTitleTextStyle = 9;

        public static final int LeanbackTheme_browseTitleViewStyle = 10;

        public static final int LeanbackTheme_defaultBrandColor = 11;

        public static final int LeanbackTheme_defaultBrandColorDark = 12;

        public static final int LeanbackTheme_defaultSearchBrightColor = 13;

        public static final int LeanbackTheme_defaultSearchColor = 14;

        public static final int LeanbackTheme_defaultSearchIcon = 15;

        public static final int LeanbackTheme_detailsActionButtonStyle = 16;

        public static final int LeanbackTheme_detailsDescriptionBodyStyle = 17;

        public static final int LeanbackTheme_detailsDescriptionSubtitleStyle = 18;

        public static final int LeanbackTheme_detailsDescriptionTitleStyle = 19;

        public static final int LeanbackTheme_errorMessageStyle = 20;

        public static final int LeanbackTheme_headerStyle = 21;

        public static final int LeanbackTheme_headersVerticalGridStyle = 22;

        public static final int LeanbackTheme_imageCardViewBadgeStyle = 23;

        public static final int LeanbackTheme_imageCardViewContentStyle = 24;

        public static final int LeanbackTheme_imageCardViewImageStyle = 25;

        public static final int LeanbackTheme_imageCardViewInfoAreaStyle = 26;

        public static final int LeanbackTheme_imageCardViewStyle = 27;

        public static final int LeanbackTheme_imageCardViewTitleStyle = 28;

        public static final int LeanbackTheme_itemsVerticalGridStyle = 29;

        public static final int LeanbackTheme_overlayDimActiveLevel = 30;

        public static final int LeanbackTheme_overlayDimDimmedLevel = 31;

        public static final int LeanbackTheme_overlayDimMaskColor = 32;

        public static final int LeanbackTheme_playbackControlButtonLabelStyle = 33;

        public static final int LeanbackTheme_playbackControlsActionIcons = 34;

        public static final int LeanbackTheme_playbackControlsButtonStyle = 35;

        public static final int LeanbackTheme_playbackControlsIconHighlightColor = 36;

        public static final int LeanbackTheme_playbackControlsTimeStyle = 37;

        public static final int LeanbackTheme_playbackProgressPrimaryColor = 38;

        public static final int LeanbackTheme_rowHeaderDockStyle = 39;

        public static final int LeanbackTheme_rowHoverCardDescriptionStyle = 40;

        public static final int LeanbackTheme_rowHoverCardTitleStyle = 41;

        public static final int LeanbackTheme_rowsVerticalGridStyle = 42;

        public static final int LeanbackTheme_searchOrbViewStyle = 43;

        public static final int LoadingView_message = 0;

        public static final int MainUpView_shadowImageRes = 0;

        public static final int MainUpView_upImageRes = 1;

        public static final int PathTextView_arcBottom = 0;

        public static final int PathTextView_arcLeft = 1;

        public static final int PathTextView_arcRight = 2;

        public static final int PathTextView_arcTop = 3;

        public static final int PathTextView_startAngle = 4;

        public static final int PathTextView_sweepAngle = 5;

        public static final int TickerTextView_duration = 0;

        public static final int TickerTextView_fromNumeric = 1;

        public static final int TickerTextView_startDelay = 2;

        public static final int lbBaseGridView_android_gravity = 0;

        public static final int lbBaseGridView_focusOutEnd = 1;

        public static final int lbBaseGridView_focusOutFront = 2;

        public static final int lbBaseGridView_focusOutSideEnd = 3;

        public static final int lbBaseGridView_focusOutSideStart = 4;

        public static final int lbBaseGridView_horizontalMargin = 5;

        public static final int lbBaseGridView_verticalMargin = 6;

        public static final int lbHorizontalGridView_numberOfRows = 0;

        public static final int lbHorizontalGridView_rowHeight = 1;

        public static final int lbVerticalGridView_columnWidth = 0;

        public static final int lbVerticalGridView_numberOfColumns = 1;

        public static final int[] LeanbackTheme = {R.attr.baseCardViewStyle, R.attr.browsePaddingBottom, R.attr.browsePaddingEnd, R.attr.browsePaddingStart, R.attr.browsePaddingTop, R.attr.browseRowsFadingEdgeLength, R.attr.browseRowsMarginStart, R.attr.browseRowsMarginTop, R.attr.browseTitleIconStyle, R.attr.browseTitleTextStyle, R.attr.browseTitleViewStyle, R.attr.defaultBrandColor, R.attr.defaultBrandColorDark, R.attr.defaultSearchBrightColor, R.attr.defaultSearchColor, R.attr.defaultSearchIcon, R.attr.detailsActionButtonStyle, R.attr.detailsDescriptionBodyStyle, R.attr.detailsDescriptionSubtitleStyle, R.attr.detailsDescriptionTitleStyle, R.attr.errorMessageStyle, R.attr.headerStyle, R.attr.headersVerticalGridStyle, R.attr.imageCardViewBadgeStyle, R.attr.imageCardViewContentStyle, R.attr.imageCardViewImageStyle, R.attr.imageCardViewInfoAreaStyle, R.attr.imageCardViewStyle, R.attr.imageCardViewTitleStyle, R.attr.itemsVerticalGridStyle, R.attr.overlayDimActiveLevel, R.attr.overlayDimDimmedLevel, R.attr.overlayDimMaskColor, R.attr.playbackControlButtonLabelStyle, R.attr.playbackControlsActionIcons, R.attr.playbackControlsButtonStyle, R.attr.playbackControlsIconHighlightColor, R.attr.playbackControlsTimeStyle, R.attr.playbackProgressPrimaryColor, R.attr.rowHeaderDockStyle, R.attr.rowHoverCardDescriptionStyle, R.attr.rowHoverCardTitleStyle, R.attr.rowsVerticalGridStyle, R.attr.searchOrbViewStyle};
        public static final int[] LoadingView = {R.attr.message};
        public static final int[] MainUpView = {R.attr.shadowImageRes, R.attr.upImageRes};
        public static final int[] PathTextView = {R.attr.arcBottom, R.attr.arcLeft, R.attr.arcRight, R.attr.arcTop, R.attr.startAngle, R.attr.sweepAngle};
        public static final int[] TickerTextView = {R.attr.duration, R.attr.fromNumeric, R.attr.startDelay};
        public static final int[] lbBaseGridView = {android.R.attr.gravity, R.attr.focusOutEnd, R.attr.focusOutFront, R.attr.focusOutSideEnd, R.attr.focusOutSideStart, R.attr.horizontalMargin, R.attr.verticalMargin};
        public static final int[] lbHorizontalGridView = {R.attr.numberOfRows, R.attr.rowHeight};
        public static final int[] lbVerticalGridView = {R.attr.columnWidth, R.attr.numberOfColumns};

        private styleable() {}
    }
}
