/*
 * Carries what the history card view needs to be drawn: poster URL, poster radio, measured size,
 * the history entries, a subtitle, a top-left corner marker and a default background resource. The
 * draw manager reads the history list and poster URL from it on each view update, and calls clear
 * when it releases its resources.
 */
package com.ju.template.member.card.bean;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.uilib.optutils.OptCardViewCornerInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;

import java.util.List;

public class OptHistoryCardViewInfo extends BaseResourceData implements ICardViewInfo {

    private String posterUrl;
    private int posterRadio;
    private int width;
    private int height;

    private List<DataHistoryInfo> historyInfos;

    private OptSubTitleInfo subTitleInfo;

    private OptCardViewCornerInfo leftTopsCornerInfo;

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }


    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    public OptSubTitleInfo getSubTitleInfo() {
        return subTitleInfo;
    }

    public void setSubTitleInfo(OptSubTitleInfo subTitleInfo) {
        this.subTitleInfo = subTitleInfo;
    }


    /**
     * Drops only the poster URL. Size, history list, subtitle and corner info stay set, so a later
     * update reuses them unless they are set again.
     */
    public void clear() {
        this.posterUrl = null;
    }

    @Override
    public int getPosterRadio() {
        return this.posterRadio;
    }

    @Override
    public void setPosterRadio(int posterRadio) {
        this.posterRadio = posterRadio;
    }


    public OptCardViewCornerInfo getLeftTopsCornerInfo() {
        return leftTopsCornerInfo;
    }

    public void setLeftTopsCornerInfo(OptCardViewCornerInfo leftTopsCornerInfo) {
        this.leftTopsCornerInfo = leftTopsCornerInfo;
    }


    public List<DataHistoryInfo> getHistoryInfos() {
        return historyInfos;
    }

    public void setHistoryInfos(List<DataHistoryInfo> historyInfos) {
        this.historyInfos = historyInfos;
    }

    /**
     * Built by setDefaultBg from a resource id, and stays null until that setter is called.
     */
    private ResourceIdBean defaultBg;
    public void setDefaultBg(Resources resources, int id) {
        defaultBg = new ResourceIdBean(resources, id);
    }
    /**
     * Turns the stored resource reference into a bitmap through the inherited getDrawableBitmap.
     * Call setDefaultBg first, or a null reference is passed on.
     */
    public Bitmap getDefaultBgBitmap() {
        return getDrawableBitmap(defaultBg);
    }

}
