/*
 * Wraps coupon data with a title, numeric id and round-style flag as an IShowInfo whose only
 * interface value is the title; voice title and poster URLs are null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataCouponInfo;

public class CouponInfo implements IShowInfo {

    private DataCouponInfo mDataCouponInfo;

    private String title;
    private long id;
    private int isRoundStyle;
    /**
     * Leaves id and isRoundStyle at 0; use the four-argument constructor or the setters to fill
     * them.
     */
    public CouponInfo(DataCouponInfo dataCouponInfo,String title) {
        this.title = title;
        mDataCouponInfo = dataCouponInfo;
    }

    /**
     * Sets all four values; isRoundStyle is an int flag rather than a boolean.
     */
    public CouponInfo(DataCouponInfo dataCouponInfo,String title,long id,int isRoundStyle) {
        mDataCouponInfo = dataCouponInfo;
        this.title = title;
        this.id = id;
        this.isRoundStyle = isRoundStyle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DataCouponInfo getDataCouponInfo() {
        return mDataCouponInfo;
    }

    public void setDataCouponInfo(DataCouponInfo mDataCouponInfo) {
        this.mDataCouponInfo = mDataCouponInfo;
    }

    /**
     * Includes only the coupon data, not the title, id or round-style flag.
     */
    @Override
    public String toString() {
        return "CouponInfo{" +
                "mDataCouponInfo=" + mDataCouponInfo +
                '}';
    }

    public int getIsRoundStyle() {
        return isRoundStyle;
    }

    public void setIsRoundStyle(int isRoundStyle) {
        this.isRoundStyle = isRoundStyle;
    }
}
