/*
 * Holds a vendor id, a tile detail from ResponseSportDetailBean, a message string and a boolean
 * PIP flag, each read and written through plain accessors with no checks and no defaults beyond
 * null and false.
 */
package com.ju.vod.main.detail.ui.entity;

import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;

public class SportDetailHeadBean {
    private String mVendorId;
    private ResponseSportDetailBean.TileDetailBean mTileDetail;
    private String mMsg;

    private boolean isPIP;

    public ResponseSportDetailBean.TileDetailBean getTileDetail() {
        return mTileDetail;
    }

    public void setTileDetail(ResponseSportDetailBean.TileDetailBean tiledetail) {
        mTileDetail = tiledetail;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String vendorId) {
        this.mVendorId = vendorId;
    }

    public void setPIP(boolean pip){
        isPIP = pip;
    }

    public boolean isPIP(){
        return  isPIP;
    }

}
