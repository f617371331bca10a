/*
 * Holds the data for a point draw card: the user's point balance, a background URL, a title and
 * the draw entries that are still valid. The four-argument constructor filters the given entries
 * by expiry against the current system time. The setters store values as given, so only
 * constructor input is filtered. Poster and voice getters return null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataPointToDrawInfo;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能需求：积分抽奖
 */

public class PointDrawDataInfo implements IShowInfo {

    /**背景图地址*/
    private String backUrl;

    /**描述*/
    private String title;

    /***用户拥有积分 */
    private long pointValue;

    /***将要刮的彩票优惠劵 */
    private List<DataPointToDrawInfo> pointToDraw;

    public PointDrawDataInfo() {
    }

    /**
     * A null or empty list leaves pointToDraw null. A non-empty list in which every entry has
     * expired gives an empty list instead.
     */
    public PointDrawDataInfo(long pointValue, List<DataPointToDrawInfo> pointDrawInfoList, String backUrl, String title) {
        this.pointValue = pointValue;
        if (pointDrawInfoList != null && pointDrawInfoList.size() > 0) {
            this.pointToDraw = new ArrayList<>();
            for (DataPointToDrawInfo dataPointToDrawInfo : pointDrawInfoList) {
                long expiredAt = dataPointToDrawInfo.getExpiredAt();
                // The comparison is strict: with the current time at 1000 s, an entry expiring at
                // 1000 is dropped and one expiring at 1001 is kept. Each element is dereferenced,
                // so a null entry throws.
                if (SystemTime.currentTimeSeconds() < expiredAt) {// 还没过期才加入
                    pointToDraw.add(dataPointToDrawInfo);
                }
            }
        }
        this.backUrl = backUrl;
        this.title = title;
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
        return title;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    public long getPointValue() {
        return pointValue;
    }

    public void setPointValue(long pointValue) {
        this.pointValue = pointValue;
    }

    public List<DataPointToDrawInfo> getPointToDraw() {
        return pointToDraw;
    }

    /**
     * Stores the list with no expiry filtering.
     */
    public void setPointToDraw(List<DataPointToDrawInfo> pointToDraw) {
        this.pointToDraw = pointToDraw;
    }

    @Override
    public String toString() {
        return "PointDrawDataInfo{" +
                "pointValue=" + pointValue +
                ", pointToDraw=" + pointToDraw +
                ", title=" + title +
                ", backUrl=" + backUrl +
                '}';
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
