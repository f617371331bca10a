/*
 * Holds a point value and a background URL as public fields for a points display tile. Every
 * IShowInfo getter returns null, so callers read the fields directly.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * 文件名：PointViewInfo
 * 功能需求：积分展示
 */

public class PointViewInfo extends AbstractShowInfo implements IShowInfo{

    public int pointValue;

    public String backUrl;

    public PointViewInfo() {
    }

    public PointViewInfo(int pointValue, String backUrl) {
        this.pointValue = pointValue;
        this.backUrl = backUrl;
    }

    /**
     * Prints only pointValue; backUrl does not appear.
     */
    @Override
    public String toString() {
        return "PointViewInfo{" +
                "pointValue=" + pointValue +
                '}';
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
    public String getTitle() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }
}
