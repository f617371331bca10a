/*
 * Turns a requested main and sub title visibility, plus the title texts, into one ShowStyle, which
 * pairs an unfocused display code with a focused one. It then answers which text to draw in each
 * focus state. Callers first run an updateShowType overload, which downgrades the flag of a blank
 * title and hands off to setShowType. setShowType picks a style through a decision tree, and
 * showStyleMainTitle5 may replace that style when either flag is VISIBLE_UNFOCUSED. The text
 * getters and has-queries read only the stored showStyle, so they reflect the last update, or
 * STYLE_END before any update.
 */
package com.ju.view.card.title;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

public class TitleShowStyle {

    private static final String TAG = "TitleShowStyle";
    // 全部隐藏
    private static final int GONE = 0;
    // 当前只显示副标题
    private static final int SHOW_SUB = 2;
    // 当前显示主标题
    private static final int SHOW_MAIN = 1;
    // 当前显示主副标题
    public static final int SHOW_ALL = 4;
    // 当前只显示单标题
    public static final int SHOW_SINGLE = 3;
    // showStyle 用于记录当前的显示模式
    private ShowStyle showStyle = ShowStyle.STYLE_END;
    /**
     * Written only by the list overload of updateShowType and stays false until that runs; the
     * plain-text overload neither reads nor resets it.
     */
    private boolean isSubTitleListLegal = false;
    //控制聚焦状态的最大行数
    private int mFocusedMaxRows = -1;

    /**
     * Starts at -1 and is only stored and returned here; no logic in this class reads it.
     */
    public int getFocusedMaxRows() {
        return mFocusedMaxRows;
    }

    public void setFocusedMaxRows(int focusedMaxRows) {
        this.mFocusedMaxRows = focusedMaxRows;
    }

    /**
     * A null or whitespace-only main or sub text forces that flag to VISIBLE_NONE. For example,
     * main "  " with VISIBLE cannot reach the main-title branches of setShowType. The single text
     * is passed on unchanged.
     */
    public void updateShowType(int mainVisibility, int subVisibility, String main, String sub, String single) {
        if (main == null || ("").equals(main.trim())) {
            mainVisibility = JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE;
        }

        if (sub == null || ("").equals(sub.trim())) {
            subVisibility = JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE;
        }
        setShowType(mainVisibility, subVisibility, main, sub, single);
    }

    public boolean isSubTitleListLegal() {
        return isSubTitleListLegal;
    }

    /**
     * The two results are ANDed, so the order of the arrays does not matter; both arrays must hold
     * real text.
     */
    private void setSubTitleLegal(String[] subTitleList, String[] subTitleLeftList) {
        boolean legal1 = isSubTitleListValid(subTitleList);
        boolean legal2 = isSubTitleListValid(subTitleLeftList);
        isSubTitleListLegal = legal1 && legal2;
    }

    /**
     * A null or empty array is invalid, and otherwise one non-blank element is enough: {null, " ",
     * "a"} is valid, while {null, " "} is not.
     */
    private boolean isSubTitleListValid(String[] subTitleList) {
        if (subTitleList == null || subTitleList.length == 0) {
            return false;
        }
        for (String subTitle : subTitleList) {
            if (subTitle != null && !subTitle.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Differs from the plain overload in one way: a blank sub text keeps its requested flag when
     * both lists hold text, so list-driven sub titles can still get a sub-title style.
     */
    public void updateShowType(int mainVisibility, int subVisibility, String main,
                               String sub, String[] subTitleLeftList, String[] subTitleRightList, String single) {
        setSubTitleLegal(subTitleLeftList, subTitleRightList);
        if (!isSubTitleListLegal && (sub == null || ("").equals(sub.trim()))) {
            subVisibility = JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE;
        }
        if (main == null || ("").equals(main.trim())) {
            mainVisibility = JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE;
        }
        setShowType(mainVisibility, subVisibility, main, sub, single);
    }

    /**
     * A non-empty single title always wins with STYLE_03. Otherwise the main flag picks a branch
     * and the sub flag refines it. For example, main VISIBLE (1) and sub VISIBLE_FOCUS (3) go to
     * STYLE_14, which is unfocused 1 (main only) and focused 4 (two lines).
     */
    private void setShowType(int mainTitleVisible, int subTitleVisible, String main, String sub, String single) {
        // True for sub flags 1, 2 and 3; all three branches below use it.
        boolean isFocusedSubScroll = JuDataTile.JuTitleVisibleFlag.focusedVisible(subTitleVisible);
        // TextUtils.isEmpty checks only for null or "", so a whitespace-only single title still
        // selects STYLE_03.
        if (!TextUtils.isEmpty(single)) {
            setShowStyle(ShowStyle.STYLE_03);
        } else if (JuDataTile.JuTitleVisibleFlag.allVisible(mainTitleVisible)) {
            if (subTitleVisible == JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL) {
                setShowStyle(ShowStyle.STYLE_44);
            } else if (isFocusedSubScroll) {
                setShowStyle(ShowStyle.STYLE_14);
            } else {
                setShowStyle(ShowStyle.STYLE_11);
            }
        } else if (mainTitleVisible == JuDataTile.JuTitleVisibleFlag.VISIBLE_FOCUS) {
            if (JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL == subTitleVisible) {
                setShowStyle(ShowStyle.STYLE_24);
            } else if (isFocusedSubScroll) {
                setShowStyle(ShowStyle.STYLE_04);
            } else {
                setShowStyle(ShowStyle.STYLE_01);
            }
        } else {
            if (isFocusedSubScroll) {
                if (JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL == subTitleVisible) {
                    setShowStyle(ShowStyle.STYLE_22);
                } else {
                    setShowStyle(ShowStyle.STYLE_02);
                }
            } else {
                // Main is not shown and sub gives no focused display, so there is no title in
                // either state.
                setShowStyle(ShowStyle.STYLE_END);
            }
        }

        // Skipped when a single title is present, so STYLE_03 is never overridden.
        if (TextUtils.isEmpty(single)) {
            showStyleMainTitle5(mainTitleVisible, subTitleVisible);
        }
        LogUtil.d(TAG, "updateTitleShowStyle mainTitleVisible="
                , mainTitleVisible
                , "subTitleVisible="
                , subTitleVisible
                , "mainTitle="
                , main
                , "subTitle="
                , sub
                , "singleTitle="
                , single
                , "titleShowType="
                , getShowStyle().toString());
    }

    /**
     * Changes the style only when one flag is VISIBLE_UNFOCUSED (5); otherwise the tree's result
     * stands. For example, main 5 with sub 1 gives STYLE_12 (1,2), which shows the main text
     * unfocused and the sub text focused. Main 5 with sub 4 or 5 gives STYLE_END.
     */
    private void showStyleMainTitle5(int mainTitleVisible, int subTitleVisible) {
        if (mainTitleVisible == JuDataTile.JuTitleVisibleFlag.VISIBLE_UNFOCUSED) {
            //不支持主副标题同时为非焦点显示
            if (subTitleVisible == JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE
                    || subTitleVisible == JuDataTile.JuTitleVisibleFlag.VISIBLE_UNFOCUSED) {
                setShowStyle(ShowStyle.STYLE_END);
            } else if (subTitleVisible == JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL) {
                setShowStyle(ShowStyle.STYLE_42);
            } else {
                setShowStyle(ShowStyle.STYLE_12);
            }
        } else if (subTitleVisible == JuDataTile.JuTitleVisibleFlag.VISIBLE_UNFOCUSED) {
            // When sub is 5, main FOCUS gives STYLE_21 (sub unfocused, main focused), main NONE
            // gives no title, and any other main gives STYLE_41.
            if (mainTitleVisible == JuDataTile.JuTitleVisibleFlag.VISIBLE_FOCUS) {
                setShowStyle(ShowStyle.STYLE_21);
            } else if (mainTitleVisible == JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE) {
                setShowStyle(ShowStyle.STYLE_END);
            } else {
                setShowStyle(ShowStyle.STYLE_41);
            }
        }
    }

    /**
     * Maps the focused code to a text. Codes 4 and 1 give the main title, where 4 is the two-line
     * case whose second line comes from getFocusedSubTitleText. Code 3 gives the single title, 2
     * gives the sub title, and GONE gives "".
     */
    String getFocusedMainTitleText(String mainTitle, String singleTitle, String subTitle) {
        switch (getShowStyle().focusedFlag) {
            case JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE:
            case JuDataTile.JuTitleVisibleFlag.VISIBLE:
                return mainTitle;
            case JuDataTile.JuTitleVisibleFlag.VISIBLE_FOCUS:
                return singleTitle;
            case JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL:
                return subTitle;
            default:
                return "";
        }
    }

    /**
     * Returns a second line only for code VISIBLE_NONE, the two-line code; every other style draws
     * one line when focused.
     */
    String getFocusedSubTitleText(String subTitle) {
        switch (getShowStyle().focusedFlag) {
            case JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE:
                return subTitle;
            default:
                return "";
        }
    }

    /**
     * Same mapping as the focused variant, but applied to unfocusedFlag; note that the parameters
     * here come in the order main, sub, single.
     */
    String getUnFocusedMainTitleText(String mainTitle, String subTitle, String singleTitle) {
        switch (getShowStyle().unfocusedFlag) {
            case JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE:
            case JuDataTile.JuTitleVisibleFlag.VISIBLE:
                return mainTitle;
            case JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL:
                return subTitle;
            case JuDataTile.JuTitleVisibleFlag.VISIBLE_FOCUS:
                return singleTitle;
            default:
                return "";
        }
    }

    /**
     * A sub line appears unfocused only for the two-line code VISIBLE_NONE.
     */
    String getUnFocusedSubTitleText(String subTitle) {
        switch (getShowStyle().unfocusedFlag) {
            case JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE:
                return subTitle;
            default:
                return "";
        }
    }

    /**
     *是否有非focus title
     * @return true:有 false:无
     */
    public boolean hasUnFocusedTitle() {
        // False for STYLE_01 to STYLE_04 and STYLE_END, whose unfocused code is GONE.
        return getShowStyle().unfocusedFlag != JuDataTile.JuTitleVisibleFlag.GONE;
    }

    boolean hasFocusedTitle() {
        return getShowStyle().focusedFlag != JuDataTile.JuTitleVisibleFlag.GONE;
    }

    /**
     * unFocus显示样式是否不同：两者不相等，且其中之一为双标题或无标题
     * @param unFocusedFlag unFocus状态的新样式
     * @return true 不同
     */
    public boolean differentUnFocusedTitle(int unFocusedFlag) {
        // True only when the codes differ and at least one of them is VISIBLE_NONE (two lines) or
        // GONE (none), meaning the line count changes. Current 1 with new 2 gives false; current 1
        // with new 4 gives true.
        return unFocusedFlag != getShowStyle().unfocusedFlag &&
                (unFocusedFlag == JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE
                        || unFocusedFlag == JuDataTile.JuTitleVisibleFlag.GONE
                        || getShowStyle().unfocusedFlag == JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE
                        || getShowStyle().unfocusedFlag == JuDataTile.JuTitleVisibleFlag.GONE);
    }

    /**
     * 非焦点时为双标题，焦点时为单标题
     * @return true 是
     */
    boolean focusedSmallUnFocused() {
        // The unfocused code must be 4 and the focused code strictly between 0 and 4, so STYLE_41
        // and STYLE_42 qualify but STYLE_44 does not.
        return showStyle.unfocusedFlag == JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE
                && showStyle.focusedFlag < JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE
                && showStyle.focusedFlag > JuDataTile.JuTitleVisibleFlag.GONE;
    }

    /**
     * 是否有title
     *
     * @return true 有标题
     */
    boolean hasTitle() {
        // Compares against STYLE_END only, so STYLE_01 is a title even though hasUnFocusedTitle is
        // false for it.
        return getShowStyle() != ShowStyle.STYLE_END;
    }

    /**
     * Sets the style directly, without the flag checks and decision tree of updateShowType.
     */
    public void setShowStyle(ShowStyle showStyle) {
        this.showStyle = showStyle;
    }

    public ShowStyle getShowStyle() {
        return showStyle;
    }

    @Override
    public String toString() {
        return " unFocusedFlag=" + showStyle.unfocusedFlag +
                " focusedFlag=" + showStyle.focusedFlag;
    }

    /**
     * Takes a single display code, not a TitleShowStyle; only VISIBLE_NONE (4) is the two-line
     * code.
     */
    static boolean hasDoubleTitle(int showStyle) {
        return showStyle ==  JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE;
    }

    static boolean hasUnFocusedTitle(int showStyle) {
        return showStyle != JuDataTile.JuTitleVisibleFlag.GONE;
    }

    /**
     * 由非焦点显示类型和焦点显示类型组成的标题样式
     */
    public enum ShowStyle {
        /**
         * Each constant is built from an unfocused code and then a focused code, and its name's
         * digits repeat them: STYLE_14 is unfocused 1 and focused 4.
         */
        STYLE_01(JuDataTile.JuTitleVisibleFlag.GONE, JuDataTile.JuTitleVisibleFlag.VISIBLE),

        STYLE_02(JuDataTile.JuTitleVisibleFlag.GONE, JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL),

        STYLE_03(JuDataTile.JuTitleVisibleFlag.GONE, JuDataTile.JuTitleVisibleFlag.VISIBLE_FOCUS),

        STYLE_04(JuDataTile.JuTitleVisibleFlag.GONE, JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE),

        STYLE_11(JuDataTile.JuTitleVisibleFlag.VISIBLE, JuDataTile.JuTitleVisibleFlag.VISIBLE),

        STYLE_12(JuDataTile.JuTitleVisibleFlag.VISIBLE, JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL),

        STYLE_13(JuDataTile.JuTitleVisibleFlag.VISIBLE, JuDataTile.JuTitleVisibleFlag.VISIBLE_FOCUS),

        STYLE_14(JuDataTile.JuTitleVisibleFlag.VISIBLE, JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE),

        STYLE_21(JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL, JuDataTile.JuTitleVisibleFlag.VISIBLE),

        STYLE_22(JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL, JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL),

        STYLE_24(JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL, JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE),

        STYLE_23(JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL, JuDataTile.JuTitleVisibleFlag.VISIBLE_FOCUS),

        STYLE_33(JuDataTile.JuTitleVisibleFlag.VISIBLE_FOCUS,
                JuDataTile.JuTitleVisibleFlag.VISIBLE_FOCUS),

        STYLE_41(JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE,
                JuDataTile.JuTitleVisibleFlag.VISIBLE),

        STYLE_42(JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE,
                JuDataTile.JuTitleVisibleFlag.VISIBLE_ALL),

        STYLE_44(JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE,
                JuDataTile.JuTitleVisibleFlag.VISIBLE_NONE),

        STYLE_END(JuDataTile.JuTitleVisibleFlag.GONE, JuDataTile.JuTitleVisibleFlag.GONE);
        /**
         * 非焦点显示类型
         */
        public int unfocusedFlag;

        /**
         * 焦点显示类型
         */
        public int focusedFlag;

        /**
         * The constants are shared singletons, so any write to these public fields changes the
         * style for every TitleShowStyle using that constant.
         */
        ShowStyle(int unfocusedFlag, int focusedFlag) {
            this.unfocusedFlag = unfocusedFlag;
            this.focusedFlag = focusedFlag;
        }

        @Override
        public String toString() {
            return "unfocusedFlag=" + unfocusedFlag + ",focusedFlag=" + focusedFlag;
        }

    }

}
