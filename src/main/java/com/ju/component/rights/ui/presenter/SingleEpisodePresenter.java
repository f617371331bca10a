/*
 * Turns the package list from the V2 package response into price entries for the single-episode
 * purchase view, using the helpers it inherits. For each non-null package it corrects the discount
 * data, fills discount, price, title and QR fields in a fixed order, and puts the package whose
 * vendor product id matches the preselected one at the front.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.rights.ui.contract.ISingleUnionContract;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleEpisodePresenter extends SingleUnionBasePresenter {
    private static final String TAG = "SingleEpisodePresenter";

    public SingleEpisodePresenter(Context context, ISingleUnionContract.ISingleUnionView singleUnionView, boolean isEntityGoods) {
        super(context, singleUnionView, isEntityGoods);
    }

    @Override
    protected List<SingleUnionPriceInfo> buildData(List<V2PackageResponse.GoodsPrice> packageList) {
        List<SingleUnionPriceInfo> priceInfoList = new ArrayList<>();
        int size = packageList.size();
        for (int i = 0; i < size; i++) {
            V2PackageResponse.GoodsPrice price = packageList.get(i);
            if (price == null) {
                continue;
            }
            // Must come before buildDiscountInfo, which reads the corrected discount data.
            reBuildDiscountInfo(price,price.goodsSceneType); //先修正下单折扣信息
            SingleUnionPriceInfo info = new SingleUnionPriceInfo();
            info.goodsSceneType = price.goodsSceneType;
            buildDiscountInfo(info, price,0);
            buildPackagePriceInfo(info, price);
            // The sid takes the form "<current millis>_<priceId>", using the priceId already
            // filled in by the build calls above.
            info.priceSid = System.currentTimeMillis() + "_" + info.priceId;

            String priceName = price.priceInfo != null ? price.priceInfo.goodsPayName:"";
            buildQrParamsInfo(price,info.priceSid,true,priceName);
            buildPriceLogInfo(info);

            if(!TextUtils.isEmpty(mVenderProductId) && price.priceInfo != null
                    && mVenderProductId.equals(price.priceInfo.venderProductId)){
                // Each match is inserted at index 0, so if several packages match, the last one
                // ends up first.
                priceInfoList.add(0,info);//插入到列表头
            } else {
                priceInfoList.add(info);
            }
        }
        return priceInfoList;
    }


    /**
     * 构建套餐价格信息
     */
    private void buildPackagePriceInfo(SingleUnionPriceInfo info, V2PackageResponse.GoodsPrice priceInfo) {
        if (info == null || priceInfo == null || priceInfo.priceInfo == null){
            return;
        }

        // singleDiscount is set by buildDiscountInfo, which runs earlier in buildData; the
        // pre-discount price is shown only when a discount exists.
        if (!TextUtils.isEmpty(info.singleDiscount)){//折前价
            info.qrPurchasePrice = UnifiedForMatUtil.formatMoney(null, priceInfo.priceInfo.price, "元");
        } else {
            info.qrPurchasePrice = "";
        }

        //价格标题
        info.title = priceInfo.priceInfo.resourceName;
        // Without priceDesc the subtitle is left unset rather than cleared.
        if (!TextUtils.isEmpty(priceInfo.priceInfo.priceDesc)){//有效期
            info.goodsSubTitle = "有效期：购买后" + priceInfo.priceInfo.priceDesc + "内不限次观看";
        }

        buildPublicPriceInfo(info, priceInfo.priceInfo,priceInfo.finalPrice,priceInfo.userstatus); //公共价信息构建
    }
}
