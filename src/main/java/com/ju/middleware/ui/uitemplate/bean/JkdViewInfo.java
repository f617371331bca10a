/*
 * Holds a title, a list of short media items and a round-style value for a short-video card. The
 * IShowInfo poster, special poster and voice title getters all return null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataShortMedia;

import java.util.List;

/**
 * 短视频模板化数据信息
 */
public class JkdViewInfo implements IShowInfo {

    /**
     * 主标题的名称
     */
    protected String title;

    /**
     * 副标题
     */
    public String subTitle;

    /**
     * 短视频数据
     */
    private List<DataShortMedia> shortMediaInfo;

    //圆角样式类型
    private int isRoundStyle;


    public JkdViewInfo(String title, List<DataShortMedia> shortMediaInfo, int isRoundStyle) {
        this.title = title;
        // Stores the caller's list reference, so later changes to that list show through
        // getShortMediaInfo. subTitle is not set here and stays null.
        this.shortMediaInfo = shortMediaInfo;
        this.isRoundStyle = isRoundStyle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    public List<DataShortMedia> getShortMediaInfo() {
        return shortMediaInfo;
    }

    public void setShortMediaInfo(List<DataShortMedia> shortMediaInfo) {
        this.shortMediaInfo = shortMediaInfo;
    }

    /**
     * Returns the value given to the constructor or to setIsRoundStyle; no range is enforced.
     */
    public int getIsRoundStyle() {
        return isRoundStyle;
    }

    public void setIsRoundStyle(int isRoundStyle) {
        this.isRoundStyle = isRoundStyle;
    }
}
