/*
 * Keeps the corner badges of one search card and offers static helpers that turn raw
 * DataMarkCorner marks into drawable OptCardViewCornerInfo objects. First, parseCornerInfo pulls
 * the mark for a corner position from a tile's show info. Then getNewCornerInfo picks the text or
 * picture factory by cornerFormat and fills in the content and type. The factories only choose
 * resource IDs for size, colour, padding and radius, and the two text helpers swap in a larger
 * size and a highlight colour for the score style. The right-bottom slot alone stores both the raw
 * mark and its converted info, and one setter assigns both together.
 */
package com.ju.component.search.frameworkimp.bean;

import android.content.res.Resources;

import com.ju.component.search.frameworkimp.R;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.CornerUtils;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.uilib.optutils.OptCardViewCornerInfo;

/**
 * 搜索的card角标
 */
public class SearchCornerInfo {

    private OptCardViewCornerInfo leftTopMarkCorner = null;
    private DataMarkCorner rightBottomMarkCorner = null;
    /**
     * Paired with the raw right-bottom mark above; setRightBottomMarkCorner writes both at once so
     * they stay in step.
     */
    private OptCardViewCornerInfo rightBottomCornerInfo = null;
    private OptCardViewCornerInfo rightTopMarkCorner = null;
    private OptCardViewCornerInfo leftBottomMarkCorner = null;

    public boolean isNewCorner;

    public OptCardViewCornerInfo getLeftTopMarkCorner() {
        return leftTopMarkCorner;
    }

    public void setLeftTopMarkCorner(OptCardViewCornerInfo leftTopMarkCorner) {
        this.leftTopMarkCorner = leftTopMarkCorner;
    }

    public DataMarkCorner getRightBottomMarkCorner() {
        return rightBottomMarkCorner;
    }

    public OptCardViewCornerInfo getRightBottomCornerInfo() {
        return rightBottomCornerInfo;
    }

    public void setRightBottomMarkCorner(DataMarkCorner rightBottomMarkCorner,
                                         OptCardViewCornerInfo rightBottomCornerInfo) {
        this.rightBottomMarkCorner = rightBottomMarkCorner;
        this.rightBottomCornerInfo = rightBottomCornerInfo;
    }

    public OptCardViewCornerInfo getRightTopMarkCorner() {
        return rightTopMarkCorner;
    }

    public void setRightTopMarkCorner(OptCardViewCornerInfo rightTopMarkCorner) {
        this.rightTopMarkCorner = rightTopMarkCorner;
    }

    public OptCardViewCornerInfo getLeftBottomMarkCorner() {
        return leftBottomMarkCorner;
    }

    public void setLeftBottomMarkCorner(OptCardViewCornerInfo leftBottomMarkCorner) {
        this.leftBottomMarkCorner = leftBottomMarkCorner;
    }


    /**
     * Returns null for a null mark and for any cornerFormat other than "txt" or "pic", including a
     * null format, because equals is called on the literal. For "txt" the content becomes the
     * badge text, round style is turned on and the mark's style is copied; for "pic" the content
     * is used as the image URL.
     */
    public static OptCardViewCornerInfo getNewCornerInfo(Resources resources,
                                                         DataMarkCorner corner) {
        OptCardViewCornerInfo resultCorner = null;
        if (corner == null) {
            return null;
        } else if ("txt".equals(corner.cornerFormat)) {
            resultCorner = createTextCornerInfo(resources, corner);
            resultCorner.setText(corner.content);
            resultCorner.setCornerType(4);
            resultCorner.setRoundStyle(true);
            resultCorner.style = corner.style;
        } else if ("pic".equals(corner.cornerFormat)) {
            resultCorner = createPicCornerInfo(resources, corner);
            resultCorner.setImageUrl(corner.content);
            resultCorner.setCornerType(1);
        }
        return resultCorner;
    }
    /**
     * Returns a dimension resource ID, not a pixel size: dimen_26 when the mark's style is
     * "scoreStyle", otherwise dimen_24, which is also the result for a null mark.
     */
    public static int getTextSizeID(DataMarkCorner dataMarkCorner) {
        int textID = R.dimen.dimen_24;
        if (dataMarkCorner != null && "scoreStyle".equals(
                dataMarkCorner.style)) {
            textID = R.dimen.dimen_26;
        }
        return textID;
    }

    /**
     * Follows the same rule as getTextSizeID but returns a colour resource ID: the highlight
     * colour for "scoreStyle", otherwise color_ccffffff, including for a null mark.
     */
    public static int getTextColorID(DataMarkCorner dataMarkCorner) {
        int colorID = R.color.color_ccffffff;
        if (dataMarkCorner != null && "scoreStyle".equals(
                dataMarkCorner.style)) {
            colorID = R.color.search_frameworkimp_color_3ce2ff;
        }
        return colorID;
    }

    /**
     * Every local is a resource ID passed by position to the OptCardViewCornerInfo constructor,
     * with the radius ID passed twice; text size and colour depend on the mark's style through the
     * two helpers above.
     */
    private static OptCardViewCornerInfo createTextCornerInfo(
            Resources resources,
            DataMarkCorner dataMarkCorner) {
        int bkgID = R.color.color_BF151616;
        int bWidth = R.dimen.dimen_72;
        int bHeight = R.dimen.dimen_0;
        int corner = R.dimen.dimen_0;
        int paddingH = R.dimen.dimen_12;
        int paddingV = R.dimen.dimen_12;
        OptCardViewCornerInfo newInfo =
                new OptCardViewCornerInfo(resources, bHeight, bWidth, bkgID, getTextSizeID(
                        dataMarkCorner),
                        getTextColorID(dataMarkCorner), corner, corner, paddingH, paddingV);
        newInfo.setCornerType(4);

        return newInfo;
    }

    private static OptCardViewCornerInfo createPicCornerInfo(
            Resources resources,
            DataMarkCorner dataMarkCorner) {
        int bkgID = R.color.color_88000000;
        int bWidth = R.dimen.dimen_35;
        int bHeight = R.dimen.dimen_24;
        int corner;
        int paddingV;
        // Border is true only for positions 1 or 2 whose style CornerUtils treats as bordered;
        // such badges get radius dimen_0 and all others get dimen_6, so pos 3 with a border style
        // still gets dimen_6.
        boolean border = ((dataMarkCorner.pos == 1 || dataMarkCorner.pos == 2)
                && CornerUtils.isCornerBorder(dataMarkCorner.style));
        paddingV = R.dimen.dimen_0;
        corner = border ? R.dimen.dimen_0 : R.dimen.dimen_6;
        int paddingH = R.dimen.dimen_0;
        int textColorID = R.color.color_FFFFFFFF;
        OptCardViewCornerInfo newInfo =
                new OptCardViewCornerInfo(resources, paddingV, bWidth, bkgID, bHeight, textColorID,
                        corner, corner, paddingH, paddingV);
        newInfo.setCornerType(1);

        return newInfo;
    }

    /**
     * 解析角标信息
     */
    public static DataMarkCorner parseCornerInfo(TileShowBean data, int pos) {
        // A null tile or null show info yields null, as does a tile whose showMark() is false;
        // otherwise Parser picks the mark for the given position.
        if (data == null || data.getShowInfo() == null) {
            return null;
        }
        DataShowInfo showInfo = data.getShowInfo();
        DataMarkCorner markCorner = null;
        if (showInfo.showMark()) {
            markCorner = Parser.getDataMark(showInfo.markCorner, pos);
        }
        return markCorner;
    }

}
