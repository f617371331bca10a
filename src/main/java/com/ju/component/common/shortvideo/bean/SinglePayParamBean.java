/*
 * Holds the mutable state of a single-title payment screen as public fields, which callers read
 * and write directly. reset clears only the price-related fields, so a bean can be reused for the
 * same title without losing its identity.
 */
package com.ju.component.common.shortvideo.bean;

import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysbos.entity.price.FeeDetailBean;

public class SinglePayParamBean {
    public VipPayDataInfo detailVipDataInfo;
    public String priceDesc;
    public String msg;
    public int isSupportVip;
    public FeeDetailBean feeDetailBean;
    public int mediaHourDesc;
    public String resourceId;
    public SingleDetailRelatedPackageInfo singleDetailRealtedPackageInfo;
    public String productPrice;
    public String vendorId;
    public String title;
    public String vipId;
    //最后一集id
    public String lastEpisodeId;
    public String packageVipId;
    public String id;
    public String secondVendor;
    public String posterUrl;
    public FeeDetailBean.PriceInfoBean vipPriceInfo;
    public String packageVipGotoParam;
    //套餐包的标题
    public String packageTitle;
    public boolean isPointFee;
    public boolean isSingleFee;
    //单片横画面图片
    public String vVideoPicUrl;
    /**
     * 重置数据
     */
    public void reset(){
        // Fields such as resourceId, vendorId, title, vipId and the image URLs are kept; only the
        // pricing and package fields below are cleared.
        vipPriceInfo = null;
        // productPrice becomes the string "0", not null, and priceDesc becomes an empty string.
        productPrice = "0";
        priceDesc = "";
        mediaHourDesc = 0;
        feeDetailBean = null;
        msg = null;
        // Set to -1, not the int default of 0, so a reset bean does not hold the same value as a
        // new one.
        isSupportVip = -1;
        singleDetailRealtedPackageInfo = null;
    }
}
