/*
 * Mutable, non-serializable holder for the single-purchase pricing and VIP data of one title,
 * gathered from fee details, package info and VIP pay data. Callers write the public fields
 * directly and call reset between uses.
 */
package com.ju.vod.main.detail.focus.business.detail.entity;

import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;

public class SinglePayParamBean {
        //优惠价情况下或者优惠价未生效 单点的费用
        public String productPrice;
        public String priceDesc;
        public int mediaHourDesc;
        public boolean isSingleFee;
        public boolean isPointFee;
        public int isSupportVip;
        public String posterUrl;    //海报
        public String title;
        //多屏接口需要
        public String vendorId;
        public String id;//影片ID
        public String resourceId;//分集id
        public String secondVendor;
        //ImgroUtils.queryLastNumProduct
        public String msg;
        public SingleDetailRelatedPackageInfo singleDetailRealtedPackageInfo;//包月
        //ImgroUtils.loadVipData
        //vip有效期, 连续包月, 原价，差价
        public VipPayDataInfo detailVipDataInfo;
        //芒果专用
        public FeeDetailBean feeDetailBean;
        /**
         * 通用 - vip信息
         */
        //单独影片详情---vip数据
        public FeeDetailBean.PriceInfoBean vipPriceInfo;
        public String packageVipId;
        public String packageTitle;
        public String vipId;
        //点播多包月，大图编辑支持不同包月包购买自己独占的计费点产品
        //取港澳台剧集传过来的videoid作为m_videoId传给播放器
        public String lastEpisodeId;
        //向外部接口跳转Vip详情时需要的参数
        public String packageVipGotoParam;
        public String vVideoPicUrl;


        /**
         * Clears only the price and fee state: productPrice becomes "0", priceDesc empty,
         * isSupportVip -1 rather than the int default 0, and the fee, VIP price and package
         * objects null. Identity fields such as id, title, vendorId and posterUrl keep their
         * values.
         */
        public void reset(){
            vipPriceInfo = null;
            productPrice = "0";
            priceDesc = "";
            mediaHourDesc = 0;
            feeDetailBean = null;
            msg = null;
            isSupportVip = -1;
            singleDetailRealtedPackageInfo = null;
        }


}
