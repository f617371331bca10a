/*
 * Builds the price list for a single/union purchase page on top of SingleUnionBasePresenter.
 * buildData hands the goods prices to the base buildCommonData and returns the filled list. The
 * other overrides supply subtitle text by union type and validity period, an optional coupon entry
 * with its log info, an unchanged price description, and a resource name kept only at position 0.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.rights.ui.contract.ISingleUnionContract;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 单片、联合购买页的presenter
 */

public class SingleUnionPresenter extends SingleUnionBasePresenter {


    private static final String TAG = "SingleUnionPresenter";

    public SingleUnionPresenter(Context context, ISingleUnionContract.ISingleUnionView unionView,boolean isHighLow) {
        super(context, unionView,isHighLow);
    }

    @Override
    protected List<SingleUnionPriceInfo> buildData(List<V2PackageResponse.GoodsPrice> goodsPriceList) {
        ArrayList<SingleUnionPriceInfo> list = new ArrayList<>();
        buildCommonData(goodsPriceList,list);
        return list;
    }

    @Override
    protected String getUnionPriceSubTitle(V2PackageResponse.GoodsPrice priceInfo,String availtimes,int unionType) {
        String subTitle = "";
        // An empty validity period gives an empty subtitle for every union type.
        if (TextUtils.isEmpty(availtimes)){
            return subTitle;
        }
        // For unionType 1, a subtitle is produced only when priceInfo.priceInfo exists. Media
        // union type 1 prefixes the description, or a default coupon text, to an exchange-validity
        // phrase; media union type 2 clears the subtitle.
        if (unionType == 1) {
            if (priceInfo != null && priceInfo.priceInfo != null) {
                subTitle = "本片有效期：购买后" + availtimes + "内不限次观看";
                if (priceInfo.unionMediaInfo != null) {
                    int type = priceInfo.unionMediaInfo.unionType;
                    if (type == 1) {
                        String text = priceInfo.unionMediaInfo.unionTypeDesc;
                        if (TextUtils.isEmpty(text)) {
                            text = "送单点券免费看";
                        }
                        subTitle = text + "，本片兑换后"+availtimes+"内可观看";
                    } else if (type == 2) {
                        subTitle = "";
                    }
                }
            }
        }else {
            subTitle = "有效期：购买后"+availtimes+"内不限次观看";
        }

        return subTitle;
    }

    @Override
    protected SingleUnionPriceInfo getCouponInfo() {
        // Returns null when coupons can't be used, so no coupon entry is built.
        boolean canUseCoupon = PaymentTools.canUserCoupon(mVenderId,mCouponMsg,
                mMediaId,mBuyType,getContext());
        LogUtil.i(TAG,"canUserCoupon is ",canUseCoupon);
        if (canUseCoupon){
            SingleUnionPriceInfo info = new SingleUnionPriceInfo();
            SingleUnionPriceInfo.MktSettingInfo settingInfo = new SingleUnionPriceInfo.MktSettingInfo();
            settingInfo.couponCount = PaymentTools.getCouponCount(mVenderId,mMediaId,getContext());
            settingInfo.couponDesc = mPriceDesc;
            // A blank coupon name falls back to a fixed default label.
            settingInfo.couponName = !TextUtils.isEmpty(mCouponName) ? mCouponName : "单点券";
            settingInfo.mktUrlType = -999;
            info.mktSettingInfo = settingInfo;
            // Scene type 2 and URL type -999 mark this entry apart from price entries built from
            // goods prices.
            info.goodsSceneType = 2;
            buildCouponLogInfo(info);
            return info;
        }
        return null;
    }

    /**
     * 优惠券的日志
     */
    private void buildCouponLogInfo(SingleUnionPriceInfo info) {
        // A null entry is left alone and no log info is created.
        if (info == null){
            return;
        }
        LogInfo logInfo = new LogInfo();
        logInfo.eventcode = "202000";
        logInfo.common_params = buildPriceCommonParams();
        logInfo.setCurpagetype(mCurpageType);
        // The media id serves as both current page id and object id of the coupon log.
        logInfo.setCurpageid(mMediaId);
        logInfo.setObjecttype("98155");
        logInfo.setObjectid(mMediaId);
        logInfo.elementid = "ddsytdbyxw_ele";
        logInfo.elementType = "SECOND_PAGE";
        info.productCode = mLogProductCode;
        info.logInfo = logInfo;
        info.showts = mShowTs;
    }

    @Override
    protected String getPriceDesc(String priceInfoDesc) {
        return priceInfoDesc;
    }

    @Override
    protected String getResourceName(String resourceName,int pos) {
        // Only the entry at position 0 keeps its resource name; every other position gets an empty
        // string.
        if (pos == 0){
            return resourceName;
        }
        return "";
    }
}
