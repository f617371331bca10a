package com.ju.view;

/*
 * Styleable section of the R class: index constants and int arrays of attribute ids.
 */
public final class R {

    public static final class styleable {
        public static final int[] CompositeCardView = {
            2130969579
        };
        public static final int CompositeCardView_noTerseScale = 0;
        public static final int[] InputButton = {
                2130968963
            };

        public static final int InputButton_cornerRadius = 0;
        public static final int[] InputImageButton = {
                2130968963
            };

        public static final int InputImageButton_cornerRadius = 0;
        public static final int[] JuActionBar = {
                2130969407
            };

        public static final int JuActionBar_layout_gravity = 0;
        public static final int[] JuBaseTheme = {
                2130968839, 2130968840, 2130968932, 2130968933, 2130969027, 2130969028, 2130969029,
                2130969152, 2130969153, 2130969211, 2130969452, 2130969624, 2130969625, 2130969626, 2130969627,
                2130969629, 2130969745, 2130969746, 2130969766, 2130969813, 2130969816, 2130969817, 2130969823,
                2130969824, 2130969825, 2130969826, 2130969841, 2130969842, 2130969844, 2130969882
            };

        public static final int JuBaseTheme_cardSelectorMusicBg = 0;
        public static final int JuBaseTheme_cardSelectorNormalBg = 1;
        public static final int JuBaseTheme_compositeCardShade = 2;
        public static final int JuBaseTheme_compositeCardTitleBg = 3;
        public static final int JuBaseTheme_customDialogBg = 4;
        public static final int JuBaseTheme_customDialogBgStrokeEnd = 5;
        public static final int JuBaseTheme_customDialogBgStrokeStart = 6;
        public static final int JuBaseTheme_floatingWindowColorEnd = 7;
        public static final int JuBaseTheme_floatingWindowColorStart = 8;
        public static final int JuBaseTheme_fullScreenDetailPageColor = 9;
        public static final int JuBaseTheme_loadingLottie = 10;
        public static final int JuBaseTheme_playBeanCommon = 11;
        public static final int JuBaseTheme_playBeanDynamicOne = 12;
        public static final int JuBaseTheme_playBeanDynamicTwo = 13;
        public static final int JuBaseTheme_playBeanStatic = 14;
        public static final int JuBaseTheme_playSeekbarFocusDrawable = 15;
        public static final int JuBaseTheme_secondaryProgressColorEnd = 16;
        public static final int JuBaseTheme_secondaryProgressColorStart = 17;
        public static final int JuBaseTheme_sidebarBg = 18;
        public static final int JuBaseTheme_styleCheckboxChecked = 19;
        public static final int JuBaseTheme_styleFocusEnd = 20;
        public static final int JuBaseTheme_styleFocusStart = 21;
        public static final int JuBaseTheme_stylePlayAnime = 22;
        public static final int JuBaseTheme_styleSelected = 23;
        public static final int JuBaseTheme_styleSelectedEnd = 24;
        public static final int JuBaseTheme_styleSelectedStart = 25;
        public static final int JuBaseTheme_switchTraceOnColorEnd = 26;
        public static final int JuBaseTheme_switchTraceOnColorStart = 27;
        public static final int JuBaseTheme_tabNormalColor = 28;
        public static final int JuBaseTheme_themeNum = 29;
        public static final int[] JuBorder = {
                2130968774, 2130968775, 2130968776, 2130968780
            };
        public static final int JuBorder_border = 0;
        public static final int JuBorder_borderColor = 1;
        public static final int JuBorder_borderGap = 2;
        public static final int JuBorder_borderWidth = 3;
        public static final int[] JuButton = {
                2130969961
            };
        public static final int[] JuCorner = {
                2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968
            };
        public static final int JuCorner_corner = 0;
        public static final int JuCorner_cornerRadius = 1;
        public static final int JuCorner_cornerRadiusBottomLeft = 2;
        public static final int JuCorner_cornerRadiusBottomRight = 3;
        public static final int JuCorner_cornerRadiusTopLeft = 4;
        public static final int JuCorner_cornerRadiusTopRight = 5;
        public static final int[] JuCornerCardView = {
                16843071, 16843072, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
                2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329
            };
        public static final int JuCornerCardView_android_minHeight = 1;
        public static final int JuCornerCardView_android_minWidth = 0;
        public static final int JuCornerCardView_juCardElevation = 2;
        public static final int JuCornerCardView_juCardMaxElevation = 3;
        public static final int JuCornerCardView_juCardPreventCornerOverlap = 4;
        public static final int JuCornerCardView_juCardUseCompatPadding = 5;
        public static final int JuCornerCardView_juContentPadding = 6;
        public static final int JuCornerCardView_juContentPaddingBottom = 7;
        public static final int JuCornerCardView_juContentPaddingLeft = 8;
        public static final int JuCornerCardView_juContentPaddingRight = 9;
        public static final int JuCornerCardView_juContentPaddingTop = 10;
        public static final int JuCornerCardView_juCornerBackgroundColor = 11;
        public static final int JuCornerCardView_juCornerRadius = 12;
        public static final int[] JuFilter = {
                2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
                2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146
            };
        public static final int[] JuFlashLight = {
                2130969148, 2130969149
            };
        public static final int[] JuFocusView = {
                2130968582, 2130968599, 2130968601, 2130968612, 2130968951, 2130969961
            };
        public static final int JuFocusView_JuBorderStyle = 0;
        public static final int JuFocusView_JuCornerStyle = 1;
        public static final int JuFocusView_JuShadowStyle = 3;
        public static final int[] JuNaviBar = {
                2130969545
            };
        public static final int JuNaviBar_mode = 0;

        public static final int[] JuTextView = {
                2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791,
                2130968792, 2130968793, 2130968854, 2130968855, 2130968856, 2130968857, 2130968885, 2130969071,
                2130969210, 2130969317, 2130969330, 2130969421, 2130969422, 2130969423, 2130969424, 2130969426,
                2130969427, 2130969428, 2130969429, 2130969430, 2130969571, 2130969572, 2130969573, 2130969683,
                2130969684, 2130969685, 2130969686, 2130969688, 2130969689, 2130969714, 2130969829, 2130969833,
                2130969893, 2130969914, 2130969915, 2130969916, 2130969917, 2130969919, 2130969920, 2130969958,
                2130969961
            };
        public static final int JuTextView_bottomDrawable = 0;
        public static final int JuTextView_bottomDrawableHeight = 1;
        public static final int JuTextView_bottomDrawablePadding = 2;
        public static final int JuTextView_bottomDrawableWidth = 3;
        public static final int JuTextView_bottomLineEndColor = 4;
        public static final int JuTextView_bottomLineHeight = 5;
        public static final int JuTextView_bottomLineStartColor = 6;
        public static final int JuTextView_bottomSubTitle = 7;
        public static final int JuTextView_bottomSubtitlePadding = 8;
        public static final int JuTextView_centerDrawable = 9;
        public static final int JuTextView_centerDrawableHeight = 10;
        public static final int JuTextView_centerDrawablePadding = 11;
        public static final int JuTextView_centerDrawableWidth = 12;
        public static final int JuTextView_collectDirection = 13;
        public static final int JuTextView_drawBottomLine = 14;
        public static final int JuTextView_fullBackground = 15;
        public static final int JuTextView_juBackground = 16;
        public static final int JuTextView_juGravity = 17;
        public static final int JuTextView_leftDrawable = 18;
        public static final int JuTextView_leftDrawableHeight = 19;
        public static final int JuTextView_leftDrawablePadding = 20;
        public static final int JuTextView_leftDrawableWidth = 21;
        public static final int JuTextView_needMarquee = 27;
        public static final int[] JuRecyclerView = {
                2130969756
            };

        public static final int JuRecyclerView_shakePolicy = 0;
        public static final int[] JuListView = {
                2130968725, 2130968728, 2130968878, 2130969070, 2130969311, 2130969338, 2130969756
            };

        public static final int[] JuShadow = {
                2130969751, 2130969752, 2130969753
            };

        public static final int JuShadow_shadow = 0;
        public static final int JuShadow_shadowColorEnd = 1;
        public static final int JuShadow_shadowColorStart = 2;
        public static final int[] JuTheme = {
                2130968582, 2130968583, 2130968599, 2130968604, 2130968610, 2130968615, 2130968774,
                2130968775, 2130968780, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967,
                2130968968
            };

        public static final int[] JuTipView = {
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.maxWidth,
                android.R.attr.minWidth
            };

        public static final int[] JuToggle = {
                2130969306
            };

        public static final int[] JuToolBar = {
                2130969574, 2130969831, 2130969892, 2130969901, 2130969904
            };

        public static final int[] JuVerticalGridView = {
                2130969756
            };

        public static final int[] JuWindowLayout = {
                2130969979, 2130969980
            };

        public static final int[] JuWindowRadioButtonBg = {
                2130969663
            };

        public static final int[] JuWindowRelativeLayout = {
                2130968754, 2130968755, 2130968756, 2130968757, 2130969679, 2130969680
            };

        public static final int[] LeanbackTheme = {
                2130968767, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806,
                2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130969038, 2130969039, 2130969042,
                2130969043, 2130969044, 2130969049, 2130969050, 2130969051, 2130969052, 2130969113, 2130969269,
                2130969270, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969316,
                2130969605, 2130969606, 2130969607, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634,
                2130969635, 2130969706, 2130969708, 2130969709, 2130969710, 2130969722
            };

        public static final int[] LoadingView = {
            2130969535
        };

        public static final int[] MainUpView = {
                2130969754, 2130969947
            };

        public static final int[] PathTextView = {
                2130968713, 2130968715, 2130968717, 2130968718, 2130969799, 2130969836
            };

        public static final int[] TextAppearance = {
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969193, 2130969202, 2130969849, 2130969867
            };

        public static final int TextAppearance_android_textFontWeight = 11;
        public static final int TextAppearance_android_textSize = 0;
        public static final int TextAppearance_android_textStyle = 2;
        public static final int TextAppearance_android_typeface = 1;
        public static final int TextAppearance_fontFamily = 12;
        public static final int TextAppearance_fontVariationSettings = 13;
        public static final int TextAppearance_textAllCaps = 14;
        public static final int TextAppearance_textLocale = 15;
        public static final int[] TextStyle = {
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.ellipsize,
            android.R.attr.maxLines,
            android.R.attr.singleLine,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.breakStrategy,
            android.R.attr.hyphenationFrequency
        };
        public static final int TextStyle_android_breakStrategy = 11;
        public static final int TextStyle_android_ellipsize = 4;
        public static final int TextStyle_android_hyphenationFrequency = 12;
        public static final int TextStyle_android_maxLines = 5;
        public static final int TextStyle_android_shadowColor = 7;
        public static final int TextStyle_android_shadowDx = 8;
        public static final int TextStyle_android_shadowDy = 9;
        public static final int TextStyle_android_shadowRadius = 10;
        public static final int TextStyle_android_singleLine = 6;
        public static final int TextStyle_android_textAppearance = 0;
        public static final int TextStyle_android_textColor = 3;
        public static final int TextStyle_android_textSize = 1;
        public static final int TextStyle_android_textStyle = 2;
        public static final int[] TickerTextView = {
            2130969100, 2130969208, 2130969801
        };
        public static final int TickerTextView_duration = 0;
        public static final int TickerTextView_fromNumeric = 1;
        public static final int TickerTextView_startDelay = 2;
        public static final int[] UnifiedLoadingView = {
            2130969453, 2130969768
        };
        public static final int UnifiedLoadingView_loadingStyle = 0;
        public static final int UnifiedLoadingView_sizeMode = 1;
        public static final int[] View = {
            16842752, 16842970, 2130969101, 2130969102, 2130969609, 2130969610, 2130969881
        };
        public static final int View_android_focusable = 1;
        public static final int View_android_theme = 0;
        public static final int View_edge_shake_enable = 2;
        public static final int View_edge_shake_inner_view = 3;
        public static final int View_paddingEnd = 4;
        public static final int View_paddingStart = 5;
        public static final int View_theme = 6;
        public static final int[] lbBaseGridView = {
            android.R.attr.gravity,
                2130969176,
                2130969177,
                2130969178,
                2130969179,
                2130969275,
                2130969948
        };
        public static final int lbBaseGridView_android_gravity = 0;
        public static final int lbBaseGridView_focusOutEnd = 1;
        public static final int lbBaseGridView_focusOutFront = 2;
        public static final int lbBaseGridView_focusOutSideEnd = 3;
        public static final int lbBaseGridView_focusOutSideStart = 4;
        public static final int lbBaseGridView_horizontalMargin = 5;
        public static final int lbBaseGridView_verticalMargin = 6;
        public static final int[] lbHorizontalGridView = {
            2130969591, 2130969707
        };
        public static final int lbHorizontalGridView_numberOfRows = 0;
        public static final int lbHorizontalGridView_rowHeight = 1;
        public static final int[] lbVerticalGridView = {
            2130968899, 2130969590
        };
        public static final int lbVerticalGridView_columnWidth = 0;
        public static final int lbVerticalGridView_numberOfColumns = 1;

        // Index constants declared without an initializer elsewhere in this class.
        static {
            JuTextView_leftSubTitle = 22;
            JuTextView_leftSubtitlePadding = 23;
            JuTextView_leftTopDrawable = 24;
            JuTextView_leftTopDrawableHeight = 25;
            JuTextView_leftTopDrawableWidth = 26;
            JuTextView_needShadow = 28;
            JuTextView_needSingleLine = 29;
            JuTextView_rightDrawable = 30;
            JuTextView_rightDrawableHeight = 31;
            JuTextView_rightDrawablePadding = 32;
            JuTextView_rightDrawableWidth = 33;
            JuTextView_rightSubTitle = 34;
            JuTextView_rightSubtitlePadding = 35;
            JuTextView_scaleWhenFocusSize = 36;
            JuTextView_subTitleTextSize = 37;
            JuTextView_subtitleTextColor = 38;
            JuTextView_titleCenterMode = 39;
            JuTextView_topDrawable = 40;
            JuTextView_topDrawableHeight = 41;
            JuTextView_topDrawablePadding = 42;
            JuTextView_topDrawableWidth = 43;
            JuTextView_topSubTitle = 44;
            JuTextView_topSubtitlePadding = 45;
            JuTextView_vipStyle = 46;
            JuTextView_voiceWords = 47;
            JuTipView_android_maxWidth = 2;
            JuTipView_android_minWidth = 3;
            JuTipView_android_textColor = 1;
            JuTipView_android_textSize = 0;
            JuToolBar_needWrapLine = 0;
            JuToolBar_subtitle = 1;
            JuToolBar_title = 2;
            JuToolBar_titleMaxWidth = 3;
            JuToolBar_titleTextSize = 4;
            JuVerticalGridView_shakePolicy = 0;
            JuWindowLayout_windowSubTitle = 0;
            JuWindowLayout_windowTitle = 1;
            JuWindowRelativeLayout_backgroundPaddingBottom = 0;
            JuWindowRelativeLayout_backgroundPaddingLeft = 1;
            JuWindowRelativeLayout_backgroundPaddingRight = 2;
            JuWindowRelativeLayout_backgroundPaddingTop = 3;
            JuWindowRelativeLayout_relativeWindowSubTitle = 4;
            JuWindowRelativeLayout_relativeWindowTitle = 5;
            TextAppearance_android_shadowColor = 6;
            TextAppearance_android_shadowDx = 7;
            TextAppearance_android_shadowDy = 8;
            TextAppearance_android_shadowRadius = 9;
            TextAppearance_android_textColor = 3;
        }

        private styleable() {
        }
    }
}
