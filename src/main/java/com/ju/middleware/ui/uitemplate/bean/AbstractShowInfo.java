/*
 * Base holder for one data item's display data: the parsed DataShowInfo, the column it belongs to,
 * corner info, the corner GIF, the show type and a small-view flag. Focused and unfocused card
 * title text and their symbol positions live in a per-instance CardTitleHelper, so those setters
 * and getters only forward to it. init must run with non-null data before getDataShowInfo,
 * getSubTitle or canShowBean can report anything about the item. The instance checks canShowBean
 * and isFeedsAlbum and the static canShowTitle turn this state into show or hide decisions.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.cardview.opt.DynamicCoverCardViewStrategy;
import com.ju.middleware.utils.CardTitleHelper;
import com.ju.sysonline.homepage.entity.DataShowInfo;

/**
 * Desc 数据展示基类，该类承担一个数据项中的全部包含在角标里的信息，其派生类包含角标拥有的, 并且在本文档 类中未定义的信息
 *
 */

public class AbstractShowInfo {

    private static final String TAG = AbstractShowInfo.class.getSimpleName();

    private DataShowInfo dataShowInfo;
    private ColumnShowBean columnShowBean;
    //是否是小窗口（半屏）
    private boolean mIsSmallView;

    /**
     * One helper per instance holds both title variants; it is created with the object and is
     * final, so it is never replaced.
     */
    private final CardTitleHelper mTitleHelper = new CardTitleHelper();

    //角标信息
    private CornerInfo mCornerInfo;
    //gif 图标
    private String frontPicGif;
    //展示条目类型
    protected int mShowType;

    /**
     * Changed only through syncUnFocusedTitleStatus; it is not derived from the title helper, so
     * it stays false until synced.
     */
    private boolean hasUnFocusedTitle = false;

    public String getFrontPicGif() {
        return frontPicGif;
    }

    /**
     * 展示与模块结合型对象 初始化，如VideoEduViewInfo，AudioEduViewInfo等
     *
     * @param dataShowInfo 解析后用于展示的数据项信息
     * @return void 无返回值
     */
    public void init(DataShowInfo dataShowInfo) {
        // dataShowInfo must not be null, because the following line reads its GIF.
        this.dataShowInfo = dataShowInfo;
        // 角标GiF
        this.setFrontPicGif(dataShowInfo.getFrontPicGif());
    }


    public void setFrontPicGif(String frontPicGif) {
        this.frontPicGif = frontPicGif;
    }


    /**
     * 绑定模块信息
     *
     * @param columnShowBean 模块信息
     * @return void
     */
    public void initColumn(ColumnShowBean columnShowBean) {
        // A null column is ignored, so any column bound earlier stays.
        if (columnShowBean == null) {
            return;
        }
        this.columnShowBean = columnShowBean;
    }


    public String getUnFocusedCardTitle() {
        return mTitleHelper.getUnFocusedCardTitle();
    }

    public int getUnFocusedTitleSymbolStart() {
        return mTitleHelper.getUnFocusedSymbolStart();
    }

    /**
     * 拼接 前缀未聚焦标题  未聚焦时 前缀 + 数据项title 展示
     *
     * @param mainTitle
     * @param prefix
     * @param symbolStart
     * @param symbolEnd
     */
    public void setUnFocusedCardTitle(String mainTitle, String prefix, int symbolStart, int symbolEnd) {
        // Stores the combined unfocused title in the helper; getUnFocusedCardTitle and
        // getUnFocusedTitleSymbolStart read it back.
        mTitleHelper.setUnFocusedCardTitle(mainTitle, prefix, symbolStart, symbolEnd);
    }

    /**
     * 是否拼接未聚焦标题  未聚焦时 前缀 + 数据项title 展示
     *
     * @param mainTitle
     * @param prefix
     * @param symbolStart
     * @param symbolEnd
     * @param isJigsaw
     */
    public void setUnFocusedCardTitle(String mainTitle, String prefix, int symbolStart, int symbolEnd, boolean isJigsaw) {
        // With isJigsaw false the call does nothing and the helper keeps its previous unfocused
        // title.
        if (isJigsaw) {
            setUnFocusedCardTitle(mainTitle, prefix, symbolStart, symbolEnd);
        }
    }

    public String getFocusedTitle() {
        return mTitleHelper.getFocusedTitle();
    }

    public int getFocusedTitleSymbolStart() {
        if (mTitleHelper == null) {
            return 0;
        }
        // ViewHolderUtils reads this position only when a replacement main title is given.
        return mTitleHelper.getFocusedSymbolStart();
    }

    public void setFocusedTitle(String focusedTitle, String data, int symbolStart, int symbolEnd) {
        mTitleHelper.setFocusedTitle(focusedTitle, data, symbolStart, symbolEnd);
    }

    /**
     * 获取DataShowInfo
     *
     * @return DataShowInfo 输出展示数据信息
     */
    public DataShowInfo getDataShowInfo() {
        return dataShowInfo;
    }

    public boolean isSmallView() {
        return mIsSmallView;
    }

    public void setIsSmallView(boolean mIsSmallView) {
        this.mIsSmallView = mIsSmallView;
    }

    public int getShowType() {
        return mShowType;
    }

    public void setShowType(int showType) {
        this.mShowType = showType;
    }

    public String getSubTitle() {
        // Returns "" before init has been called.
        return dataShowInfo != null ? dataShowInfo.getSubTitle() : "";
    }


    /**
     * 获取卡片角标相关配置信息
     *
     * @return CornerInfo 卡片角标相关配置对象
     */
    public CornerInfo getCornerInfo() {
        return mCornerInfo;
    }


    /**
     * 设置卡片角标相关配置信息
     *
     * @param cornerInfo 需要设置的卡片角标相关配置信息
     * @return void
     */
    public void setCornerInfo(CornerInfo cornerInfo) {
        mCornerInfo = cornerInfo;
    }

    public ColumnShowBean getColumnShowBean() {
        return columnShowBean;
    }

    /**
     * 是否展示该bean
     *
     * @return true 展示， 反之不可展示
     */
    public boolean canShowBean() {
        // True only when data is present, the show type is not 73 and showPlayBean is exactly 1;
        // any other showPlayBean value gives false.
        if (dataShowInfo == null) {
            return false;
        }

        //展示类型 73 不展示
        if (getShowType() == 73) {
            return false;
        }

        if (dataShowInfo.showPlayBean == 1) {
            return true;
        }

        return false;
    }

    /**
     * 判断数据项是否需要标题
     *
     * @param showInfo     ：数据项展示信息
     * @param templateData ：当前数据项所属的column
     * @return : true 可以显示， false 不显示
     */

    public static boolean canShowTitle(AbstractShowInfo showInfo, TemplateData templateData) {

        boolean canShowTitle = true;

        // Anything that is not a VideoEduViewInfo, null included, may show its title.
        if (!(showInfo instanceof VideoEduViewInfo)) {
            return true;
        }

        VideoEduViewInfo videoEduViewInfo = (VideoEduViewInfo) showInfo;

        /*
         * 动图数据项依赖数据中的 needJigsaw
         */
        if (DynamicCoverCardViewStrategy.isDynamicVideo(videoEduViewInfo, templateData)) {
            // Only dynamic videos depend on needJigsaw; other video items keep the default true.
            canShowTitle = videoEduViewInfo.needJigsaw();
        }
        return canShowTitle;
    }

    /**
     * 刷新未聚焦标题状态
     *
     * @param result boolean 数据
     * @return void
     */
    public void syncUnFocusedTitleStatus(boolean result) {
        // The value is stored as given; nothing here checks it against the title helper.
        hasUnFocusedTitle = result;
    }

    /**
     * 获取，是否包含未聚焦标题
     *
     * @return boolean 返回值
     */
    public boolean hasUnFocusedTitle() {
        return hasUnFocusedTitle;
    }

    /**
     * 是否是 feeds 专辑（feedsType 为 1 或 11）
     */
    public boolean isFeedsAlbum() {
        if (columnShowBean == null) {
            return false;
        }
        int feedsType = columnShowBean.getFeedsType();

        // Only feeds types 1 and 11 count; an unbound column gives false.
        return feedsType == 1 || feedsType == 11;
    }
}
