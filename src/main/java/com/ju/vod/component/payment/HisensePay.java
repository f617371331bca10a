/*
 * Builds SinglePayParamInfo objects from the detail page's pay component and opens cashier pages
 * through PaymentPageMiddlewareManager. There are three entry points: pre-purchase, full single
 * pay and half-screen single pay. The last two share getSinglePayParam, which fills the content
 * fields, the coupon flag and, through setFeePayParam, the fee fields from PriceData. The
 * component given to the constructor is the only state kept, and every value is read from it at
 * call time. The member id comes from a fallback chain that treats an empty value or "-1" as
 * missing.
 */
package com.ju.vod.component.payment;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysbos.entity.price.VipGoodsType;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.component.payment.manager.PriceData;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamInfo;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;
import com.ju.vod.main.utils.ContentDetailUtils;

final class HisensePay {
    private static final String TAG = "HisensePay";

    /**
     * Source of every value put into the pay parameters; it is set once in the constructor.
     */
    private VideoDetailPayComponent mPayComponent;

    /**
     * Marker treated the same as an empty string at each step of the vipId fallback chain.
     */
    private static final String INVALID_VIP_ID = "-1";

    HisensePay(VideoDetailPayComponent component) {
        mPayComponent = component;
    }

    void startPrePurchaseVideoPay(String pageRecTrace, VodContentDetailResp.VideoSourceItem videoSourceItem) {
        // With no component or no source item, the method logs an error and opens no page.
        if (null == mPayComponent || videoSourceItem == null) {
            LogUtil.e(TAG, "startPrePurchaseVideoPay|data is null:", mPayComponent, videoSourceItem);
            return;
        }
        // All three entry points build the same LogInfo: the online id is used as both page id and
        // object id, with page type and object type "1001".
        LogInfo logInfo = new LogInfo();
        String tempOnlineId = mPayComponent.getRespId();
        logInfo.setCurpageid(tempOnlineId);
        logInfo.setCurpagetype("1001");
        logInfo.setSrcPackageName(mPayComponent.getIntentFromWhere());
        logInfo.setObjecttype("1001");
        logInfo.setObjectid(tempOnlineId);

        SinglePayParamInfo payParamInfo = new SinglePayParamInfo();

        VodContentDetailResp detailResp = mPayComponent.getResp();
        // This check comes after LogInfo is built; a missing detail response returns without
        // opening the cashier.
        if (detailResp == null) {
            LogUtil.e(TAG, "startPrePurchaseVideoPay|detailResp is null");
            return;
        }

        // Only is_presale == 1 counts as presale; any other value gives false.
        boolean isPresaleVod = detailResp.is_presale == 1;
        payParamInfo.resourceId = detailResp.id;
        payParamInfo.goodsTitle = detailResp.title;
        payParamInfo.videoPicUrl = detailResp.image_rec_url;
        payParamInfo.vipName = ContentDetailUtils.getPackageVipTitle(detailResp);
        payParamInfo.vVideoPicUrl = detailResp.image_icon_url;
        payParamInfo.onLineTime = detailResp.subscribeTime;
        payParamInfo.venderId = mPayComponent.getVendorId();
        payParamInfo.isPresale = isPresaleVod;
        payParamInfo.goodsType = VipGoodsType.VOD.getType();
        payParamInfo.isCouponUse = false;
        payParamInfo.payEntryParams = pageRecTrace;
        payParamInfo.typeCode = mPayComponent.getTypeCode();
        payParamInfo.logInfo = logInfo;

        //预购 isMultiVideoPay 传true
        payParamInfo.isPrePurchase = true;
        // The pre-purchase page uses pageType 9 and takes its product id from the source item's
        // prePurchaseId; the video list is that item's single video_id.
        payParamInfo.pageType = 9;
        payParamInfo.venderProductId = videoSourceItem.prePurchaseId;
        payParamInfo.isMultiVideoPay = true;
        payParamInfo.videoIdList = videoSourceItem.video_id;
        payParamInfo.resourceType = "17";
        //补全 vipId
        payParamInfo.vipId = getVipId();
        payParamInfo.buyType = mPayComponent.getBuyType();
        PaymentPageMiddlewareManager.jumpToPrePurchaseCashier(mPayComponent.getContext(), payParamInfo);
    }

    // 打开单点支付界面
    void startHisensePayPage(String pageRecTrace) {
        if (null == mPayComponent) {
            return;
        }
        LogInfo logInfo = new LogInfo();
        String tempOnlineId = mPayComponent.getRespId();
        logInfo.setCurpageid(tempOnlineId);
        logInfo.setCurpagetype("1001");
        logInfo.setSrcPackageName(mPayComponent.getIntentFromWhere());
        logInfo.setObjecttype("1001");
        logInfo.setObjectid(tempOnlineId);
        // getSinglePayParam returns null only when the component is null, and that case already
        // returned above.
        PaymentPageMiddlewareManager.singleOrderToBuyByHisense(mPayComponent.getContext(), getSinglePayParam(logInfo, mPayComponent.getPriceData(), pageRecTrace));
    }

    /**
     * 获取单点支付界面所需要的参数
     */
    private SinglePayParamInfo getSinglePayParam(LogInfo logInfo, PriceData priceData, String pageRecTrace) {
        if (null == mPayComponent) {
            return null;
        }
        SinglePayParamInfo payParamInfo = new SinglePayParamInfo();

        VodContentDetailResp detailResp = mPayComponent.getResp();
        // When detailResp is null, the content fields stay unset and isPresale stays false.
        boolean isPresaleVod = false;
        if (null != detailResp) {
            isPresaleVod = (detailResp.is_presale == 1 ? true : false);
            payParamInfo.resourceId = detailResp.id;//影片放送id
            payParamInfo.goodsTitle = detailResp.title;//单片影片名称
            payParamInfo.videoPicUrl = detailResp.image_rec_url;//竖版海报
            payParamInfo.vipName = ContentDetailUtils.getPackageVipTitle(detailResp);//会员包名称
            payParamInfo.vVideoPicUrl = detailResp.image_icon_url;//横版海报
            payParamInfo.onLineTime = detailResp.subscribeTime;//上线时间
            payParamInfo.venderId = mPayComponent.getVendorId();//	合作商ID
            payParamInfo.isPresale = isPresaleVod;//是否预售影片--
        }
        payParamInfo.msg = mPayComponent.getPriceMessage();
        payParamInfo.goodsType = VipGoodsType.VOD.getType();
        SingleDetailRelatedPackageInfo detailRelatedPackageInfo = mPayComponent.getPackageInfo();
        // vipId is null when there is no related package info; this path does not fall back to
        // getVipId.
        payParamInfo.vipId = detailRelatedPackageInfo != null ? detailRelatedPackageInfo.getVipId() : null;
        payParamInfo.resourceType = String.valueOf(0);
        payParamInfo.isCouponUse = false;//是否使用优惠券
        payParamInfo.payEntryParams = pageRecTrace;
        payParamInfo.typeCode = mPayComponent.getTypeCode();

        //这里展示优惠券应该是可以领取优惠券 但是没有使用
        if (!isPresaleVod && isSingle() && isNullOrEmpty(payParamInfo.msg)) {
            // isCouponUse is recomputed only for non-presale single content whose price message is
            // empty or the literal "null"; otherwise it keeps false, and a null detailResp also
            // gives false.
            payParamInfo.isCouponUse = null != detailResp && RightsManage.getInstance().hasCouponCount(mPayComponent.getVendorId(), detailResp.id);
        }

        payParamInfo.logInfo = logInfo;//hilog参数添加
        payParamInfo.buyType = mPayComponent.getBuyType();
        // The fee fields are filled last, and a null priceData leaves them unset.
        setFeePayParam(priceData, payParamInfo);
        return payParamInfo;
    }


    /**
     * 获取费用点播支付参数设置
     */
    private void setFeePayParam(PriceData priceData, SinglePayParamInfo payParamInfo) {
        if (priceData == null || payParamInfo == null) {
            return;
        }
        // getFee is called once, so price and watchTime use the same value.
        int fee = priceData.getFee();
        payParamInfo.priceId = priceData.priceId;
        payParamInfo.discountId = priceData.discountId;
        payParamInfo.price = fee;
        payParamInfo.goodPrePrice = priceData.originPrice;
        payParamInfo.priceDesc = priceData.priceDesc;
        // String concatenation, so a fee of 500 with priceDesc "D" gives "500/D", and a null
        // priceDesc gives "500/null".
        String price = fee + "/" + priceData.priceDesc;
        payParamInfo.watchTime = price;
    }

    /**
     * 获取会员ID
     */
    private String getVipId() {
        // The fallback order is: the product vip id item, then the vipzone id from the detail
        // response, then mResourceId of the pay data, then the id from the tile. Each step runs
        // only while the value is still empty or "-1".
        String vipId = "";
        ProductVipIdItem productVipIdItem = mPayComponent.getProductVipIdItem();
        VipPayDataInfo payDataInfo = mPayComponent.getVipDataInfo();
        if (productVipIdItem != null) {
            // String.valueOf turns a resource id of -1 into "-1", which the check below then
            // treats as missing.
            vipId = String.valueOf(productVipIdItem.getResourceId());
        }
        VodContentDetailResp detailResp = mPayComponent.getResp();
        // 先从price 中返回的 product id集合取，取不到再从详情等数据中取
        if (TextUtils.isEmpty(vipId) || INVALID_VIP_ID.equals(vipId)) {
            vipId = getVipId(payDataInfo, detailResp);
        }
        return vipId;
    }

    private String getVipId(VipPayDataInfo payDataInfo, VodContentDetailResp detailResp) {
        // The vipzone id from the detail response is tried first; the pay data is used only when
        // it is non-null and the id is still missing.
        String vipId = ContentDetailUtils.getVipzoneID(detailResp);
        if ((TextUtils.isEmpty(vipId) || INVALID_VIP_ID.equals(vipId)) && payDataInfo != null) {
            vipId = String.valueOf(payDataInfo.mResourceId);
        }
        if (TextUtils.isEmpty(vipId) || INVALID_VIP_ID.equals(vipId)) {
            if (null != mPayComponent) {
                // Last resort; the value from the tile is returned as it is, even if empty.
                vipId = mPayComponent.getVipIdFromTile();
            }
        }
        return vipId;
    }

    /**
     * 是否是单点资源类型
     */
    private boolean isSingle() {
        if (null == mPayComponent) {
            return false;
        }
        // True for single content that is not a point detail, or for member-and-single content
        // that is not a point member detail.
        return (mPayComponent.isSingleDetail() && !mPayComponent.isPointDetail()) || (mPayComponent.isVipAndSingleDetail() && !mPayComponent.isPointVipDetail());
    }

    void startSingleHalfPay(String pageRecTrace, VodContentDetailResp.VideoSourceItem videoSourceItem, String videoIdList) {
        if (null == mPayComponent || videoSourceItem == null) {
            return;
        }
        LogInfo logInfo = new LogInfo();
        String tempOnlineId = mPayComponent.getRespId();
        logInfo.setCurpageid(tempOnlineId);
        logInfo.setCurpagetype("1001");
        logInfo.setSrcPackageName(mPayComponent.getIntentFromWhere());
        logInfo.setObjecttype("1001");
        logInfo.setObjectid(tempOnlineId);
        SinglePayParamInfo payDataInfo = getSinglePayParam(logInfo, mPayComponent.getPriceData(), pageRecTrace);
        if (payDataInfo == null) {
            return;
        }
        // The multi-pay check is tried first. When neither branch matches, pageType stays at its
        // default and resourceType stays "0" from getSinglePayParam.
        if (ContentDetailUtils.isMultiPayVideo(videoSourceItem)) {
            payDataInfo.pageType = 8;
            payDataInfo.resourceType = "17";
            payDataInfo.isMultiVideoPay = true;
        } else if (ContentDetailUtils.isSinglePayMedia(mPayComponent.getBuyType())) {
            payDataInfo.pageType = 5;
            payDataInfo.resourceType = "0";
        }
        // venderProductId, videoIdList and isHalfPay are set in every branch, after the page type
        // is chosen.
        payDataInfo.venderProductId = videoSourceItem.prePurchaseId;
        payDataInfo.videoIdList = videoIdList;
        payDataInfo.isHalfPay = true;
        PaymentPageMiddlewareManager.singleOrderToBuyByHisense(mPayComponent.getContext(), payDataInfo);
    }

    private boolean isNullOrEmpty(String str) {
        // The literal string "null" is treated as empty, in the same way as a null or "" value.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

}
