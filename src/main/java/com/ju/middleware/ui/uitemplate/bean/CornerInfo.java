/*
 * Holds up to four corner marks (left-top, right-top, left-bottom, right-bottom) for one tile and
 * builds them from a TileShowBean. parser picks a corner type by the runtime class of the
 * IShowInfo, attaches a new instance to it, then calls setCorner to fill the four positions from
 * the show info's mark list and let a separately passed mark override the left-bottom slot. The
 * static getTextSizeID and getTextColorID map a mark's style string to dimension and color
 * resource ids for drawing its text.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.content.Context;

import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;

/**
 * 角标实体类
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class CornerInfo {

    /**
     * 左上角标
     */
    private DataMarkCorner leftTopMarkCorner = null;

    /**
     * 右下角标
     */
    private DataMarkCorner rightBottomMarkCorner = null;

    /**
     * 右上角标
     */
    private DataMarkCorner rightTopMarkCorner = null;

    /**
     * 左下角标
     */
    private DataMarkCorner leftBottomMarkCorner = null;

    // Starts with all four corners null until setCorner or a setter fills them.
    public CornerInfo() {
        super();
    }

    // Only "scoreStyle" gets R.dimen.dimen_24; "topStyle", any other style and a null mark all get
    // R.dimen.dimen_22.
    public static int getTextSizeID(DataMarkCorner dataMarkCorner) {
        if (dataMarkCorner != null) {
            if ("scoreStyle".equals(dataMarkCorner.style)) {
                return R.dimen.dimen_24;
            } else if ("topStyle".equals(dataMarkCorner.style)) {
                return R.dimen.dimen_22;
            }
        }
        return R.dimen.dimen_22;
    }

    // Maps "scoreStyle", "topStyle" and "shortHighlights" to their own colors; any other style, or
    // a null mark, falls back to R.color.color_ccffffff.
    public static int getTextColorID(DataMarkCorner dataMarkCorner) {
        if (dataMarkCorner != null) {
            if ("scoreStyle".equals(dataMarkCorner.style)) {
                return R.color.color_3ce2ff;
            } else if ("topStyle".equals(dataMarkCorner.style)) {
                return R.color.color_FFD3A8;
            } else if ("shortHighlights".equals(dataMarkCorner.style)) {
                return R.color.color_white;
            }
        }
        return R.color.color_ccffffff;
    }

    public DataMarkCorner getRightBottomMarkCorner() {
        return rightBottomMarkCorner;
    }

    // Private, like setRightTopMarkCorner, so only setCorner fills the right-side corners;
    // left-top is package-visible and left-bottom public.
    private void setRightBottomMarkCorner(DataMarkCorner rightBottomMarkCorner) {
        this.rightBottomMarkCorner = rightBottomMarkCorner;
    }

    public DataMarkCorner getLeftTopMarkCorner() {
        return leftTopMarkCorner;
    }

    void setLeftTopMarkCorner(DataMarkCorner leftTopMarkCorner) {
        this.leftTopMarkCorner = leftTopMarkCorner;
    }

    public DataMarkCorner getRightTopMarkCorner() {
        return rightTopMarkCorner;
    }

    private void setRightTopMarkCorner(DataMarkCorner rightTopMarkCorner) {
        this.rightTopMarkCorner = rightTopMarkCorner;
    }

    public DataMarkCorner getLeftBottomMarkCorner() {
        return leftBottomMarkCorner;
    }

    public void setLeftBottomMarkCorner(DataMarkCorner leftBottomMarkCorner) {
        this.leftBottomMarkCorner = leftBottomMarkCorner;
    }

    // Tries the VOD check first, then fitness; when neither matches, a plain CornerInfo is made
    // only if a mark was passed and the type code is not "1010", so otherwise the info gets no
    // corner object. showBean must be non-null because its codes are read first.
    private static void setVideoEduCornerInfo(Context context, VideoEduViewInfo info, DataShowInfo dataShowInfo, TileShowBean showBean, DataMarkCorner dataMarkCorner) {
        if (VideoEduViewInfo.VodCornerInfo.isVodMedia(showBean.getProductCode(), showBean.getTypeCode())) {
            CornerInfo vodCornerInfo = new CornerInfo();
            info.setCornerInfo(vodCornerInfo);
            setCorner(vodCornerInfo, dataShowInfo, dataMarkCorner);
        } else if (VideoEduViewInfo.FitCornerInfo.isFitnessMedia(showBean.getProductCode(), showBean.getTypeCode())) {
            VideoEduViewInfo.FitCornerInfo fitCornerInfo = new VideoEduViewInfo.FitCornerInfo();
            info.setCornerInfo(fitCornerInfo);
            setCorner(fitCornerInfo, dataShowInfo, dataMarkCorner);
            // The AI badge is added only when marks are enabled, the info's fitness flag is
            // non-zero and supportAI accepts the product and type codes; it sits beside the four
            // normal corners in FitCornerInfo.
            if (dataShowInfo != null && dataShowInfo.showMark() && info.getIsShowFitness() != 0 && VideoEduViewInfo.FitCornerInfo.supportAI(showBean.getProductCode(), showBean.getTypeCode())) {
                fitCornerInfo.setAiMarkCorner(new ResourceIdBean(MdUiResourceManager.getResources(context), R.drawable.mdex_ui_corner_fitness_ai));
            }
        } else {
            if (dataMarkCorner != null && !"1010".equals(showBean.getTypeCode())) {
                CornerInfo tleEduCornerInfo = new CornerInfo();
                info.setCornerInfo(tleEduCornerInfo);
                setCorner(tleEduCornerInfo, dataShowInfo, dataMarkCorner);
            }
        }
    }

    // tileShowBean must be non-null since getShowInfo is called before any type check. The first
    // matching instanceof wins, and an IShowInfo matching none of these classes is left without
    // corner info.
    public static void parser(Context context, TileShowBean tileShowBean, IShowInfo showInfo, DataMarkCorner dataMarkCorner) {
        DataShowInfo dataShowInfo = tileShowBean.getShowInfo();
        if (showInfo instanceof VideoEduViewInfo) {
            setVideoEduCornerInfo(context, (VideoEduViewInfo)showInfo, dataShowInfo, tileShowBean, dataMarkCorner);
        } else if (showInfo instanceof KidCardViewInfo) {
            if (KidCardViewInfo.KidCornerInfo.isKidMedia(tileShowBean.getProductCode())) {
                KidCardViewInfo.KidCornerInfo kidCornerInfo = new KidCardViewInfo.KidCornerInfo();
                ((KidCardViewInfo)showInfo).setCornerInfo(kidCornerInfo);
                setCorner(kidCornerInfo, dataShowInfo, dataMarkCorner);
            }
        } else if (showInfo instanceof MusicViewInfo) {
            if (MusicViewInfo.MusicCornerInfo.isMusicMedia(tileShowBean.getProductCode())) {
                MusicViewInfo.MusicCornerInfo musicCornerInfo = new MusicViewInfo.MusicCornerInfo();
                ((MusicViewInfo)showInfo).setCornerInfo(musicCornerInfo);
                setCorner(musicCornerInfo, dataShowInfo, dataMarkCorner);
            }
        } else if (showInfo instanceof CarouselListInfo && dataMarkCorner != null) {
            if (CarouselListInfo.CarouselCornerInfo.isCarouselMedia(tileShowBean.getTypeCode(), tileShowBean.getProductCode())) {
                CarouselListInfo.CarouselCornerInfo carouselCornerInfo = new CarouselListInfo.CarouselCornerInfo();
                ((CarouselListInfo)showInfo).setCornerInfo(carouselCornerInfo);
                setCorner(carouselCornerInfo, dataShowInfo, dataMarkCorner);
            }
        } else if (showInfo instanceof GameAppCardViewInfo) {
            CornerInfo gameCornerInfo = new CornerInfo();
            ((GameAppCardViewInfo)showInfo).setCornerInfo(gameCornerInfo);
            setCorner(gameCornerInfo, dataShowInfo, dataMarkCorner);
        } else if (showInfo instanceof TileShowBeanShowInfo) {
            CornerInfo eduCornerInfo = new CornerInfo();
            ((TileShowBeanShowInfo)showInfo).setCornerInfo(eduCornerInfo);
            // Passes null for the extra mark, so this type gets only the corners from the show
            // info's mark list.
            setCorner(eduCornerInfo, dataShowInfo, null);
        }
    }

    // Position codes 1 to 4 select left-top, right-top, left-bottom and right-bottom from
    // markCorner; with showMark false or no show info, the list is skipped and only the extra mark
    // can be set.
    private static void setCorner(CornerInfo cornerInfo, DataShowInfo dataShowInfo, DataMarkCorner dataMarkCorner) {
        if (dataShowInfo != null && dataShowInfo.showMark()) {
            // 角标位置：1-左上，2-右上，3-左下，4-右下
            cornerInfo.setLeftTopMarkCorner(Parser.getDataMark(dataShowInfo.markCorner, 1));
            cornerInfo.setLeftBottomMarkCorner(Parser.getDataMark(dataShowInfo.markCorner, 3));
            cornerInfo.setRightBottomMarkCorner(Parser.getDataMark(dataShowInfo.markCorner, 4));
            cornerInfo.setRightTopMarkCorner(Parser.getDataMark(dataShowInfo.markCorner, 2));
        }

        // Runs after the list so it always wins left-bottom: if markCorner has a position-3 entry
        // and dataMarkCorner is also given, the list entry is overwritten.
        if (dataMarkCorner != null) {
            cornerInfo.setLeftBottomMarkCorner(dataMarkCorner);
        }
    }
}
