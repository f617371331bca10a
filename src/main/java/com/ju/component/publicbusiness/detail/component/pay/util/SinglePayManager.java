/*
 * Builds and launches the single-purchase payment flow for the detail response supplied through an
 * IPayDataListener, which also supplies the context, type code, source and price data.
 * refreshSinglePayData reads the response and picks a pay-data lookup, then derives the related
 * package from the result. It caches both in fields, next to a lazily resolved product VIP item.
 * callSinglePay and callSingleHalfPay share one path: it fills an Intent's extras from the
 * response and price data and hands them to a router request, and it opens a market view intent if
 * no activity is found. The listener must be set first, since every private getter returns null
 * without it.
 */
package com.ju.component.publicbusiness.detail.component.pay.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.pay.IPayDataListener;
import com.ju.component.publicbusiness.detail.component.pay.bean.PayPriceData;
import com.ju.component.publicbusiness.detail.component.pay.bean.SinglePayRelatedPackage;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.price.VipGoodsType;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

/**
 * 单点支付管理类，负责处理单点支付逻辑
 * <p>
 * 主要功能：
 * 1. 刷新单点支付数据
 * 2. 跳转到单点支付界面（全屏和半屏）
 * 3. 管理关联套餐信息
 */
public class SinglePayManager {

    private static final String TAG = "SinglePayManager";

    /**
     * The only source of context and detail data; while it is unset, refresh returns at once and
     * jumps stop at the context check.
     */
    private IPayDataListener mPayDataListener;
    private VipPayDataInfo mPayDataInfo;
    /**
     * Resolved once from the response and reused until clearData; a null result is looked up again
     * on the next call, because only null triggers the lookup.
     */
    private ProductVipIdItem mProductVipItem;
    /**
     * Set only by refreshRelatedPackage when both IDs are non-empty, and reset to null only by
     * clearData.
     */
    private SinglePayRelatedPackage mRelatedPackage;

    /**
     * 设置数据监听器
     */
    public void setPayDataListener(IPayDataListener payDataListener) {
        mPayDataListener = payDataListener;
    }

    /**
     * 获取支付数据信息
     */
    public VipPayDataInfo getPayDataInfo() {
        return mPayDataInfo;
    }

    /**
     * 获取产品VIP项
     */
    public ProductVipIdItem getProductVipItem() {
        if (mProductVipItem == null) {
            mProductVipItem = PayUtils.getProductVipIdItem(getResp());
        }
        return mProductVipItem;
    }

    /**
     * 获取关联套餐信息
     */
    public SinglePayRelatedPackage getRelatedPackage() {
        return mRelatedPackage;
    }

    /**
     * 清除所有数据
     */
    public void clearData() {
        // Needed before moving to other content, since the cached product item and related package
        // would otherwise still describe the previous response.
        mPayDataInfo = null;
        mProductVipItem = null;
        mRelatedPackage = null;
    }

    /**
     * 刷新单点支付数据
     */
    public void refreshSinglePayData() {
        VodContentDetailResp resp = getResp();
        if (resp == null) {
            return;
        }

        // 判断是否为单点支付类型
        boolean isSinglePay = PayUtils.isSinglePayMedia(resp.buyType);
        // Media that are not single-pay leave every cached field as it was.
        if (!isSinglePay) {
            return;
        }

        ProductVipIdItem productVipIdItem = getProductVipItem();
        String packageVipIdBean = PayUtils.getPackageVipId(resp);
        String packageVipTitleBean = PayUtils.getPackageVipTitle(resp);
        String vipItemResId = PayUtils.getVipZoneID(resp);
        String resourceType = String.valueOf(PayUtils.getVipZoneResourceType(resp));

        String packageVipId = null;
        String packageVipName = null;
        // The package ID and name are taken only as a pair: if either is empty, both stay null, so
        // the fallback lookup below receives a null package ID.
        if (!TextUtils.isEmpty(packageVipIdBean) && !TextUtils.isEmpty(packageVipTitleBean)) {
            packageVipId = packageVipIdBean;
            packageVipName = packageVipTitleBean;
        }

        String vipId = !TextUtils.isEmpty(vipItemResId) ? vipItemResId : null;

        // 优先使用ProductVipItem进行查询
        if (productVipIdItem != null && productVipIdItem.getResourceId() > 0) {
            // A resource ID of zero or below counts as absent, so the query falls back to the
            // package ID, which may be null.
            mPayDataInfo = PayUtils.getSinglePayData(
                    String.valueOf(productVipIdItem.getResourceId()),
                    String.valueOf(productVipIdItem.getResourceType()),
                    productVipIdItem.getProductCode());
        } else {
            // 否则使用packageVipId查询
            mPayDataInfo = PayUtils.getSinglePayData(packageVipId);
        }

        // 刷新关联套餐信息
        refreshRelatedPackage(vipId, packageVipId, packageVipName, packageVipTitleBean,
                String.valueOf(resp.vender_id));
    }

    /**
     * 刷新关联套餐信息
     */
    private void refreshRelatedPackage(String vipId, String packageVipId,
                                       String packageVipName, String packageVipTitleBean,
                                       String vendorId) {
        // 尝试从支付数据中获取套餐信息
        VipPayDataInfo payDataInfo = mPayDataInfo;
        // When pay data exists, its resource ID and VIP code replace the passed-in IDs, and the
        // replaced values also feed the fallback below.
        if (payDataInfo != null) {
            vipId = String.valueOf(payDataInfo.mResourceId);
            packageVipId = String.valueOf(payDataInfo.mVipCode);
            String gotoParams = payDataInfo.mEntranceGotoParams;
            // The button title replaces the package name only when it is non-empty; vipName still
            // takes the raw package title from the response.
            if (!TextUtils.isEmpty(payDataInfo.mDetailsVipButtonTitle)) {
                packageVipName = payDataInfo.mDetailsVipButtonTitle;
            }

            if (!TextUtils.isEmpty(packageVipId) && !TextUtils.isEmpty(vipId)) {
                mRelatedPackage = new SinglePayRelatedPackage();
                mRelatedPackage.vendorId = String.valueOf(vendorId);
                mRelatedPackage.packageVipId = packageVipId;
                mRelatedPackage.packageVipName = packageVipName;
                mRelatedPackage.vipId = vipId;
                mRelatedPackage.vipName = packageVipTitleBean;
                mRelatedPackage.gotoParam = gotoParams;
            }
        }

        // 如果没有从支付数据获取到，尝试使用基础数据
        if (mRelatedPackage == null && !TextUtils.isEmpty(packageVipId) && !TextUtils.isEmpty(vipId)) {
            mRelatedPackage = new SinglePayRelatedPackage();
            mRelatedPackage.vendorId = String.valueOf(vendorId);
            mRelatedPackage.packageVipId = packageVipId;
            mRelatedPackage.packageVipName = packageVipName;
            mRelatedPackage.vipId = vipId;
            mRelatedPackage.vipName = packageVipName;
            mRelatedPackage.gotoParam = null;
        }
    }

    /**
     * 跳转到单点支付全屏界面
     *
     * @param payEntryParams 支付入口参数
     */
    public void callSinglePay(String payEntryParams) {
        jumpSinglePay(payEntryParams, false);
    }

    /**
     * 跳转到单点支付半屏界面
     *
     * @param payEntryParams 支付入口参数
     */
    public void callSingleHalfPay(String payEntryParams) {
        jumpSinglePay(payEntryParams, true);
    }

    /**
     * 跳转到单点支付页面
     *
     * @param payEntryParams 支付入口参数
     * @param isHalfScreen   是否为半屏样式
     */
    private void jumpSinglePay(String payEntryParams, boolean isHalfScreen) {
        // Without a context the jump is dropped silently.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Null here means a missing context or response, so nothing is launched.
        Intent intent = buildSinglePayIntent(payEntryParams, isHalfScreen);
        if (intent == null) {
            return;
        }

        try {
            // Both screens go through the same router module with different paths; the action set
            // on the built intent plays no part, because only its extras are copied.
            String path = isHalfScreen ? "/vipHalfSingle" : "/vipSingle";
            new JuUriRequest(context, "RightsUI", path)
                    .putExtras(intent.getExtras())
                    .activityRequestCode(3)
                    .start();
        } catch (ActivityNotFoundException e) {
            // The fallback reuses the same request code 3 as the router launch.
            handleJumpError(context, 3);
        }
    }

    /**
     * 构建单点支付Intent
     */
    private Intent buildSinglePayIntent(String payEntryParams, boolean isHalfScreen) {
        // The context and response checks are repeated, so this method also returns null on its
        // own when either is missing.
        Context context = getContext();
        if (context == null) {
            return null;
        }

        VodContentDetailResp resp = getResp();
        if (resp == null) {
            return null;
        }

        Intent intent = new Intent();

        // 基础配置
        intent.setAction(isHalfScreen ?
                "com.ju.component.rights.ui.singleunion.SingleHalfUnionActivity" :
                "com.zalmevik.hitv.payment.superApp.singlepay");
        // pageType follows the same flag as the action: 5 for the half screen, 1 for the full
        // screen.
        intent.putExtra("pageType", isHalfScreen ? 5 : 1);
        // Only an is_presale value of exactly 1 sets prePay to true.
        intent.putExtra("prePay", resp.is_presale == 1);
        intent.putExtra("onLineTime", resp.subscribeTime);
        intent.putExtra("goodsName", resp.title);

        // 价格信息
        PayPriceData priceData = getPayPriceData();
        // Without price data, none of the fee-related extras are put.
        if (priceData != null) {
            int fee = priceData.getFee();
            intent.putExtra("fee", String.valueOf(fee));
            // Fee 300 with originPrice 500 gives fee "300" and goodPrePrice "500"; when the two
            // prices are equal, goodPrePrice is left out.
            if (priceData.originPrice != fee) {
                intent.putExtra("goodPrePrice", String.valueOf(priceData.originPrice));
            }
            intent.putExtra("discountId", priceData.discountId);
            intent.putExtra("priceId", priceData.priceId);
            intent.putExtra("productAvailDays", priceData.priceDesc);
            // Joins the fee and priceDesc with a slash, so fee 300 gives "300/" followed by
            // priceDesc; a null priceDesc shows up as the text null.
            String watchTime = fee + "/" + priceData.priceDesc;
            intent.putExtra("watchTime", watchTime);
            intent.putExtra("msg", priceData.priceMessage);
        }

        // 版本相关配置
        String packageName = context.getPackageName();
        // When the flag is set, a fixed package name replaces this app's, and its key comes from a
        // separate helper; otherwise both the name and the key come from this app's own package.
        if (PayUtils.isVersionMd5Key()) {
            intent.putExtra("packageName", "com.zalmevik.vod");
            intent.putExtra("paymentMD5Key", PayUtils.getPaymentMD5KeyVISION("com.zalmevik.vod"));
        } else {
            intent.putExtra("packageName", packageName);
            intent.putExtra("paymentMD5Key", PayUtils.getPaymentMD5Key(packageName));
        }

        // 产品与场景
        intent.putExtra("scene", "INDUSTRY|TV");
        intent.putExtra("productCode", "114");
        intent.putExtra("productType", VipGoodsType.VOD.getType());

        // 其他参数
        intent.putExtra("alipayUserAmount", "");
        intent.putExtra("sourceType", "1001");
        intent.putExtra("sourceId", resp.id);
        // A null or empty source is sent as "-1".
        intent.putExtra("srcPackageName", formatStr(getIntentFromWhere()));
        intent.putExtra("videoPicUrl", resp.image_rec_url);
        intent.putExtra("vVideoPicUrl", resp.image_icon_url);
        intent.putExtra("vipName", PayUtils.getPackageVipTitle(resp));
        intent.putExtra("goodsServiceTitle", PayUtils.getGoodsServiceTitle());
        // resourceType is always "0" on this path, whatever the response holds.
        intent.putExtra("resourceType", String.valueOf(0));
        intent.putExtra("typeCode", getTypeCode());
        // resourceId repeats the response ID already sent as sourceId.
        intent.putExtra("resourceId", resp.id);
        intent.putExtra("venderId", String.valueOf(resp.vender_id));
        intent.putExtra("checkPermission", "jhk_app");
        intent.putExtra("coupon_use", false);
        intent.putExtra("payEntryParams", payEntryParams);

        return intent;
    }

    /**
     * 处理跳转错误
     */
    private void handleJumpError(Context context, int requestCode) {
        // The view intent opens the market link for the payment package, with checkPermission
        // as an extra.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market deep link targets the payment package and sets the auto-download query
        // parameter.
        String str = "himarket://details?id=" + "com.zalmevik.hitv.payment" + "&isAutoDownload=1";
        intent.setData(Uri.parse(str));
        intent.putExtra("checkPermission", "jhk_app");

        try {
            // An Activity gets the result back under the given request code; any other context
            // cannot start an activity for a result and needs FLAG_ACTIVITY_NEW_TASK to launch
            // outside an activity task.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            // When the market link also fails, the user gets a toast and the failure is logged.
            LogUtil.e(TAG, "handleJumpError activity", ex);
            JuToast.showToast(context, "请到安装聚好用，以完成支付", 3500);
        }
    }

    /**
     * 格式化字符串
     */
    private String formatStr(String str) {
        // For example, null or "" gives "-1" and "app" gives "app".
        return TextUtils.isEmpty(str) ? "-1" : str;
    }

    // ==================== 数据获取方法（通过IPayDataListener） ====================

    private Context getContext() {
        // This getter and each one below hand the call to the listener and yield null when none is
        // set.
        return mPayDataListener != null ? mPayDataListener.getContext() : null;
    }

    private String getTypeCode() {
        return mPayDataListener != null ? mPayDataListener.getTypeCode() : null;
    }

    private String getIntentFromWhere() {
        return mPayDataListener != null ? mPayDataListener.getIntentFromWhere() : null;
    }

    private VodContentDetailResp getResp() {
        return mPayDataListener != null ? mPayDataListener.getResp() : null;
    }

    private PayPriceData getPayPriceData() {
        return mPayDataListener != null ? mPayDataListener.getPayPriceData() : null;
    }
}
