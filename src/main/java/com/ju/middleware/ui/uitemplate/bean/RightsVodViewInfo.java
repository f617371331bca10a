/*
 * Display data for a free-to-watch on-demand tile. The constructor keeps only the TileShowBean.
 * Title, voice title and poster stay null until init copies them from a DataShowInfo, with the
 * poster taken from the focus picture. An optional serializable extra can be attached through
 * setExtra, and toString lists every field.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.io.Serializable;

/**
 * 文件名：RightsVodViewInfo
 * 功能需求：点播免费看展示
 */

public class RightsVodViewInfo extends AbstractShowInfo implements IShowInfo {

    private String mTitle;

    private String mVoiceTitle;

    private String mPosterUrl;

    /** 特殊角标底图地址 */
    private String mSpecialPosterUrl;

    private TileShowBean mTileShowBean;

    /**
     * Arbitrary caller data held with the tile; getExtra returns null until setExtra is called.
     */
    private Serializable mExtra;

    /**
     * Runs the parent init first, then reads info directly, so a null info throws a
     * NullPointerException.
     */
    @Override
    public void init(DataShowInfo info) {
        super.init(info);
        mTitle = info.getTitle();
        mVoiceTitle = info.getVoiceTitle();
        mPosterUrl = info.getFocusPic();
    }

    public RightsVodViewInfo(TileShowBean pTileShowBean) {
        mTileShowBean = pTileShowBean;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getVoiceTitle() {
        return mVoiceTitle;
    }

    @Override
    public String getPosterUrl() {
        return mPosterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return mSpecialPosterUrl;
    }

    public TileShowBean getTileShowBean() {
        return mTileShowBean;
    }

    public Serializable getExtra() {
        return mExtra;
    }

    public void setExtra(Serializable pExtra) {
        mExtra = pExtra;
    }

    @Override
    public String toString() {
        return "RightsVodViewInfo{" +
                "mTitle='" + mTitle + '\'' +
                ", mVoiceTitle='" + mVoiceTitle + '\'' +
                ", mPosterUrl='" + mPosterUrl + '\'' +
                ", mSpecialPosterUrl='" + mSpecialPosterUrl + '\'' +
                ", mTileShowBean=" + mTileShowBean +
                "', extra=" + mExtra +
                '}';
    }
}
