package com.ju.view.resource;

/**
 * Excerpt of the generated resource-constant class. This part holds the nested
 * styleable holder: the integer indices into each styleable attribute array and
 * the arrays themselves.
 */
public final class R {

    public static final class styleable {
        public static final int[] CompositeCardView = {
                0x7f0403eb
        };
        public static final int[] JuActionBar = {
                0x7f04033f
        };
        public static final int[] JuBaseTheme = {
                0x7f040107, 0x7f040108, 0x7f040164, 0x7f040165,
                0x7f0401c3, 0x7f0401c4, 0x7f0401c5, 0x7f040240,
                0x7f040241, 0x7f04027b, 0x7f04036c, 0x7f040418,
                0x7f040419, 0x7f04041a, 0x7f04041b, 0x7f04041d,
                0x7f040491, 0x7f040492, 0x7f0404a6, 0x7f0404d5,
                0x7f0404d8, 0x7f0404d9, 0x7f0404df, 0x7f0404e0,
                0x7f0404e1, 0x7f0404e2, 0x7f0404f1, 0x7f0404f2,
                0x7f0404f4, 0x7f04051a
        };
        public static final int JuListView_arrowEnd = 0;
        public static final int JuListView_arrowStart = 1;
        public static final int JuListView_clipPaddingOffset = 2;
        public static final int JuListView_drawBackgroundInPadding = 3;
        public static final int JuListView_itemSelectedPolicy = 4;
        public static final int JuListView_layoutDirection = 5;
        public static final int JuListView_shakePolicy = 6;
        public static final int[] JuListView = {
                0x7f040095, 0x7f040098, 0x7f04012e, 0x7f0401ee,
                0x7f0402df, 0x7f0402fa, 0x7f04049c
        };
        public static final int[] JuNaviBar = {
                0x7f0403c9
        };
        public static final int[] JuRecyclerView = {
                0x7f04049c
        };
        public static final int[] JuShadow = {
                0x7f040497, 0x7f040498, 0x7f040499
        };
        public static final int JuTextView_leftDrawablePadding = 20;
        public static final int JuTextView_leftDrawableWidth = 21;
        public static final int JuTextView_leftSubTitle = 22;
        public static final int JuTextView_leftSubtitlePadding = 23;
        public static final int JuTextView_leftTopDrawable = 24;
        public static final int JuTextView_leftTopDrawableHeight = 25;
        public static final int JuTextView_leftTopDrawableWidth = 26;
        public static final int JuTextView_needMarquee = 27;
        public static final int JuTextView_needShadow = 28;
        public static final int JuTextView_needSingleLine = 29;
        public static final int JuTextView_rightDrawable = 30;
        public static final int JuTextView_rightDrawableHeight = 31;
        public static final int JuTextView_rightDrawablePadding = 32;
        public static final int JuTextView_rightDrawableWidth = 33;
        public static final int JuTextView_rightSubTitle = 34;
        public static final int JuTextView_rightSubtitlePadding = 35;
        public static final int JuTextView_scaleWhenFocusSize = 36;
        public static final int JuTextView_subTitleTextSize = 37;
        public static final int JuTextView_subtitleTextColor = 38;
        public static final int JuTextView_titleCenterMode = 39;
        public static final int JuTextView_topDrawable = 40;
        public static final int JuTextView_topDrawableHeight = 41;
        public static final int JuTextView_topDrawablePadding = 42;
        public static final int JuTextView_topDrawableWidth = 43;
        public static final int JuTextView_topSubTitle = 44;
        public static final int JuTextView_topSubtitlePadding = 45;
        public static final int JuTextView_vipStyle = 46;
        public static final int JuTextView_voiceWords = 47;
        public static final int[] JuTextView = {
                0x7f0400d1, 0x7f0400d2, 0x7f0400d3, 0x7f0400d4,
                0x7f0400d5, 0x7f0400d6, 0x7f0400d7, 0x7f0400d8,
                0x7f0400d9, 0x7f040116, 0x7f040117, 0x7f040118,
                0x7f040119, 0x7f040135, 0x7f0401ef, 0x7f04027a,
                0x7f0402e5, 0x7f0402f2, 0x7f04034d, 0x7f04034e,
                0x7f04034f, 0x7f040350, 0x7f040352, 0x7f040353,
                0x7f040354, 0x7f040355, 0x7f040356, 0x7f0403e3,
                0x7f0403e4, 0x7f0403e5, 0x7f040453, 0x7f040454,
                0x7f040455, 0x7f040456, 0x7f040458, 0x7f040459,
                0x7f040472, 0x7f0404e5, 0x7f0404e9, 0x7f040525,
                0x7f04053a, 0x7f04053b, 0x7f04053c, 0x7f04053d,
                0x7f04053f, 0x7f040540, 0x7f040566, 0x7f040569
        };
        public static final int[] JuTheme = {
                0x7f040006, 0x7f040007, 0x7f040017, 0x7f04001c,
                0x7f040022, 0x7f040027, 0x7f0400c6, 0x7f0400c7,
                0x7f0400cc, 0x7f040182, 0x7f040183, 0x7f040184,
                0x7f040185, 0x7f040186, 0x7f040187, 0x7f040188
        };
        public static final int JuTheme_JuBorderStyle = 0;
        public static final int JuTheme_JuButtonViewStyle = 1;
        public static final int JuTheme_JuCornerStyle = 2;
        public static final int JuTheme_JuFocusViewStyle = 3;
        public static final int JuTheme_JuListViewStyle = 4;
        public static final int JuTheme_JuTipViewStyle = 5;
        public static final int JuTheme_border = 6;
        public static final int JuTheme_borderColor = 7;
        public static final int JuTheme_borderWidth = 8;
        public static final int JuTheme_corner = 9;
        public static final int JuTheme_cornerRadius = 10;
        public static final int JuTheme_cornerRadiusBottomLeft = 11;
        public static final int JuTheme_cornerRadiusBottomRight = 12;
        public static final int JuTheme_cornerRadiusTopLeft = 13;
        public static final int JuTheme_cornerRadiusTopRight = 14;
        public static final int JuTheme_cornerShape = 15;
        public static final int[] JuTipView = {
                0x01010095, 0x01010098, 0x0101011f, 0x0101013f
        };
        public static final int JuTipView_android_maxWidth = 2;
        public static final int JuTipView_android_minWidth = 3;
        public static final int JuTipView_android_textColor = 1;
        public static final int JuTipView_android_textSize = 0;
        public static final int JuToggle_isKidMode = 0;
        public static final int[] JuToggle = {
                0x7f0402da
        };
        public static final int[] JuToolBar = {
                0x7f0403e6, 0x7f0404e7, 0x7f040524, 0x7f04052d,
                0x7f040530
        };
        public static final int JuToolBar_needWrapLine = 0;
        public static final int JuToolBar_subtitle = 1;
        public static final int JuToolBar_title = 2;
        public static final int JuToolBar_titleMaxWidth = 3;
        public static final int JuToolBar_titleTextSize = 4;
        public static final int JuVerticalGridView_shakePolicy = 0;
        public static final int[] JuVerticalGridView = {
                0x7f04049c
        };
        public static final int JuWindowLayout_windowSubTitle = 0;
        public static final int JuWindowLayout_windowTitle = 1;
        public static final int[] JuWindowLayout = {
                0x7f04057b, 0x7f04057c
        };
        public static final int JuWindowRelativeLayout_backgroundPaddingBottom = 0;
        public static final int JuWindowRelativeLayout_backgroundPaddingLeft = 1;
        public static final int JuWindowRelativeLayout_backgroundPaddingRight = 2;
        public static final int JuWindowRelativeLayout_backgroundPaddingTop = 3;
        public static final int JuWindowRelativeLayout_relativeWindowSubTitle = 4;
        public static final int JuWindowRelativeLayout_relativeWindowTitle = 5;
        public static final int[] JuWindowRelativeLayout = {
                0x7f0400b2, 0x7f0400b3, 0x7f0400b4, 0x7f0400b5,
                0x7f04044f, 0x7f040450
        };
        public static final int[] InputButton = {
                0x7f040183
        };
        public static final int[] InputImageButton = {
                0x7f040183
        };
        public static final int JuWindowRadioButtonBg_radioButtonDrawableSelector = 0;
        public static final int[] JuWindowRadioButtonBg = {
                0x7f04043f
        };
        public static final int[] JuFlashLight = {
                0x7f04023c, 0x7f04023d
        };
        public static final int[] JuFocusView = {
                0x7f040006, 0x7f040017, 0x7f040019, 0x7f040024,
                0x7f040177, 0x7f040569
        };
        public static final int[] JuFilter = {
                0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230,
                0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234,
                0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238,
                0x7f040239, 0x7f04023a
        };
        public static final int[] JuCorner = {
                0x7f040182, 0x7f040183, 0x7f040184, 0x7f040185,
                0x7f040186, 0x7f040187, 0x7f040188
        };
        public static final int[] JuButton = {
                0x7f040569
        };
        public static final int[] JuBorder = {
                0x7f0400c6, 0x7f0400c7, 0x7f0400c8, 0x7f0400cc
        };
        public static final int[] JuCornerCardView = {
                0x0101013f, 0x01010140, 0x7f0402e6, 0x7f0402e7,
                0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402eb,
                0x7f0402ec, 0x7f0402ed, 0x7f0402ee, 0x7f0402ef,
                0x7f0402f1
        };
        public static final int[] LeanbackTheme = {
                0x7f0400bf, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4,
                0x7f0400e5, 0x7f0400e6, 0x7f0400e7, 0x7f0400e8,
                0x7f0400e9, 0x7f0400ea, 0x7f0400eb, 0x7f0401ce,
                0x7f0401cf, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4,
                0x7f0401d9, 0x7f0401da, 0x7f0401db, 0x7f0401dc,
                0x7f040219, 0x7f0402b5, 0x7f0402b6, 0x7f0402ca,
                0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce,
                0x7f0402cf, 0x7f0402e4, 0x7f040405, 0x7f040406,
                0x7f040407, 0x7f04041e, 0x7f04041f, 0x7f040420,
                0x7f040421, 0x7f040422, 0x7f040423, 0x7f04046a,
                0x7f04046c, 0x7f04046d, 0x7f04046e, 0x7f04047a
        };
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
        public static final int[] LoadingView = {
                0x7f0403bf
        };
        public static final int MainUpView_shadowImageRes = 0;
        public static final int MainUpView_upImageRes = 1;
        public static final int[] MainUpView = {
                0x7f04049a, 0x7f04055b
        };
        public static final int PathTextView_arcBottom = 0;
        public static final int PathTextView_arcLeft = 1;
        public static final int PathTextView_arcRight = 2;
        public static final int PathTextView_arcTop = 3;
        public static final int PathTextView_startAngle = 4;
        public static final int PathTextView_sweepAngle = 5;
        public static final int[] PathTextView = {
                0x7f040089, 0x7f04008b, 0x7f04008d, 0x7f04008e,
                0x7f0404c7, 0x7f0404ec
        };
        public static final int TextAppearance_android_shadowColor = 6;
        public static final int TextAppearance_android_shadowDx = 7;
        public static final int TextAppearance_android_shadowDy = 8;
        public static final int TextAppearance_android_shadowRadius = 9;
        public static final int TextAppearance_android_typeface = 1;
        public static final int TextAppearance_android_textColor = 3;
        public static final int TextAppearance_android_textColorHint = 4;
        public static final int TextAppearance_android_textColorLink = 5;
        public static final int TextAppearance_android_textFontWeight = 11;
        public static final int TextAppearance_android_textSize = 0;
        public static final int TextAppearance_android_textStyle = 2;
        public static final int TextAppearance_android_fontFamily = 10;
        public static final int TextAppearance_fontFamily = 12;
        public static final int TextAppearance_textAllCaps = 14;
        public static final int TextAppearance_fontVariationSettings = 13;
        public static final int TextAppearance_textLocale = 15;
        public static final int[] TextAppearance = {
                0x01010095, 0x01010096, 0x01010097, 0x01010098,
                0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
                0x01010163, 0x01010164, 0x010103ac, 0x01010585,
                0x7f040269, 0x7f040272, 0x7f0404f9, 0x7f04050b
        };
        public static final int TextStyle_android_hyphenationFrequency = 12;
        public static final int TextStyle_android_maxLines = 5;
        public static final int TextStyle_android_shadowDy = 9;
        public static final int TextStyle_android_ellipsize = 4;
        public static final int TextStyle_android_singleLine = 6;
        public static final int TextStyle_android_shadowColor = 7;
        public static final int TextStyle_android_shadowDx = 8;
        public static final int TextStyle_android_shadowRadius = 10;
        public static final int TextStyle_android_textStyle = 2;
        public static final int TextStyle_android_textSize = 1;
        public static final int TextStyle_android_textColor = 3;
        public static final int TextStyle_android_textAppearance = 0;
        public static final int TextStyle_android_breakStrategy = 11;
        public static final int[] TextStyle = {
                0x01010034, 0x01010095, 0x01010097, 0x01010098,
                0x010100ab, 0x01010153, 0x0101015d, 0x01010161,
                0x01010162, 0x01010163, 0x01010164, 0x010104dd,
                0x010104de
        };
        public static final int TickerTextView_duration = 0;
        public static final int TickerTextView_fromNumeric = 1;
        public static final int TickerTextView_startDelay = 2;
        public static final int[] TickerTextView = {
                0x7f04020c, 0x7f040278, 0x7f0404c9
        };
        public static final int UnifiedLoadingView_loadingStyle = 0;
        public static final int UnifiedLoadingView_sizeMode = 1;
        public static final int[] UnifiedLoadingView = {
                0x7f04036d, 0x7f0404a8
        };
        public static final int View_android_focusable = 1;
        public static final int View_android_theme = 0;
        public static final int View_edge_shake_enable = 2;
        public static final int View_edge_shake_inner_view = 3;
        public static final int View_theme = 6;
        public static final int View_paddingEnd = 4;
        public static final int View_paddingStart = 5;
        public static final int[] View = {
                0x01010000, 0x010100da, 0x7f04020d, 0x7f04020e,
                0x7f040409, 0x7f04040a, 0x7f040519
        };
        public static final int[] lbBaseGridView = {
                0x010100af, 0x7f040258, 0x7f040259, 0x7f04025a,
                0x7f04025b, 0x7f0402bb, 0x7f04055c
        };
        public static final int lbBaseGridView_android_gravity = 0;
        public static final int lbBaseGridView_focusOutFront = 2;
        public static final int lbBaseGridView_horizontalMargin = 5;
        public static final int lbBaseGridView_focusOutEnd = 1;
        public static final int lbBaseGridView_focusOutSideStart = 4;
        public static final int lbBaseGridView_focusOutSideEnd = 3;
        public static final int lbBaseGridView_verticalMargin = 6;
        public static final int[] lbHorizontalGridView = {
                0x7f0403f7, 0x7f04046b
        };
        public static final int lbVerticalGridView_columnWidth = 0;
        public static final int lbVerticalGridView_numberOfColumns = 1;
        public static final int lbHorizontalGridView_numberOfRows = 0;
        public static final int lbHorizontalGridView_rowHeight = 1;
        public static final int[] lbVerticalGridView = {
                0x7f040143, 0x7f0403f6
        };

        private styleable() {}
    }
}
