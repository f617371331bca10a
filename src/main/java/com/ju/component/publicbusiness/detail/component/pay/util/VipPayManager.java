/*
 * Loads VIP package pay data for a detail response or a tile card and launches the matching VIP
 * purchase page. The detail response and context come from an IPayDataListener, while the user's
 * package list comes from the RightsManage singleton. refreshVipPayData and getVipDataInfoFromTile
 * both store their result in one shared field, which the later jump methods read. callVipPay takes
 * a JSON-described jump when the pay data carries valid goto parameters and opens the package
 * selection page otherwise, while callVipHalfPay opens the floating page; the package selection
 * page and the floating page get their IDs through buildVipPayParam. A refresh is needed before
 * jumping, since the jumps read only cached data.
 */
package com.ju.component.publicbusiness.detail.component.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.pay.IPayDataListener;
import com.ju.component.publicbusiness.detail.utils.RightsManage;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.PackageVipInfo;

import java.util.List;

/**
 * VIP支付管理类，负责处理VIP支付相关的所有逻辑
 * <p>
 * 主要功能：
 * 1. 刷新VIP支付数据
 * 2. 跳转到VIP支付界面
 * 3. 处理TILE卡片的VIP信息
 */
public class VipPayManager {

    private static final String TAG = "VipPayManager";

    private IPayDataListener mPayDataListener;
    /**
     * Written by both refreshVipPayData and getVipDataInfoFromTile, so whichever ran last decides
     * what the jump methods use.
     */
    private VipPayDataInfo mVipDataInfo;
    private ProductVipIdItem mProductVipItem;

    /**
     * 设置数据监听器
     */
    public void setPayDataListener(IPayDataListener payDataListener) {
        mPayDataListener = payDataListener;
    }

    /**
     * 获取VIP支付数据信息
     */
    public VipPayDataInfo getPayDataInfo() {
        return mVipDataInfo;
    }

    /**
     * 获取产品VIP项
     */
    public ProductVipIdItem getProductVipItem() {
        // Lazily resolved from the response; only a null value triggers another lookup.
        if (mProductVipItem == null) {
            mProductVipItem = PayUtils.getProductVipIdItem(getResp());
        }
        return mProductVipItem;
    }

    /**
     * 清除所有数据
     */
    public void clearData() {
        // The listener stays set; only the cached results are dropped.
        mVipDataInfo = null;
        mProductVipItem = null;
    }

    /**
     * 刷新VIP支付数据
     */
    public void refreshVipPayData() {
        VodContentDetailResp resp = getResp();
        if (resp == null) {
            return;
        }

        ProductVipIdItem productVipIdItem = getProductVipItem();
        String vipItemResId = PayUtils.getVipZoneID(resp);
        String packageVipId = PayUtils.getPackageVipId(resp);
        String resourceType = PayUtils.getVipResourceType(resp);
        // Every lookup below needs this package list from the shared rights holder.
        List<UserProfileResp.PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();

        // 检查套餐列表是否可用
        if (packageVipList == null || packageVipList.size() == 0) {
            LogUtil.i(TAG, "updateVipData failed,null packageVipList");
            mVipDataInfo = null;
            return;
        }

        // 确定使用的资源ID和类型
        boolean hasProductVipItem = productVipIdItem != null && productVipIdItem.getResourceId() > 0;
        // A product item with a positive resource ID replaces both the zone ID and the resource
        // type taken from the response.
        if (hasProductVipItem) {
            vipItemResId = String.valueOf(productVipIdItem.getResourceId());
            resourceType = String.valueOf(productVipIdItem.getResourceType());
        }

        boolean isFeeMedia = resp.is_fee == 1;
        LogUtil.i(TAG, "refreshVipPayData  vipId:", vipItemResId, "resourceType:", resourceType,
                "isFeeMedia:", isFeeMedia, "hasResourceId:", hasProductVipItem);

        // 根据是否收费媒体采用不同的数据获取方式
        if (!isFeeMedia && PayUtils.isInvalidVipId(vipItemResId)) {
            // 免费媒体，使用套餐ID获取数据
            mVipDataInfo = PayUtils.getNoFeeVipPayData(
                    String.valueOf(resp.vender_id),
                    resp.second_vender,
                    packageVipId,
                    packageVipList);
        } else {
            // 收费媒体，使用资源ID获取数据
            mVipDataInfo = PayUtils.getFeeVipPayData(vipItemResId, resourceType, "114", packageVipList);
        }

        LogUtil.d(TAG, "refreshVipPayData  mVipDataInfo != null is :", mVipDataInfo != null);
    }

    // ==================== TILE卡片相关方法 ====================

    /**
     * 从TILE卡片获取VIP数据信息
     *
     * @param kidsTile TILE卡片数据
     * @return VIP支付数据信息
     */
    public VipPayDataInfo getVipDataInfoFromTile(TileShowBean kidsTile) {
        VipPayDataInfo vipPayDataInfo = null;

        // A null tile, or a tile without VOD info, yields null, and that null still overwrites the
        // cached data below.
        if (kidsTile != null && kidsTile.getVodInfo() != null) {
            DataVodInfo vodInfo = kidsTile.getVodInfo();
            // Only the first package entry supplies both the package ID and its resource type.
            String packageVipId = getPackageVipId(vodInfo.getPackageVipId());
            String resourceType = getPackageResType(vodInfo.getPackageVipId());
            String vipId = getVipId(vodInfo.getVipId());

            // 单点和微短剧走单点流程
            if (PayUtils.isSingleFromTile(kidsTile) || PayUtils.isMiniShortVideoFromTile(kidsTile)) {
                // This single-pay lookup takes only the package ID; the package list is not read
                // on this path.
                vipPayDataInfo = PayUtils.getSinglePayData(packageVipId);
            } else {
                String venderId = String.valueOf(vodInfo.getVenderId());
                String secondVender = String.valueOf(vodInfo.secondVender);
                List<UserProfileResp.PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();

                // Without a package list the result stays null.
                if (packageVipList != null && packageVipList.size() > 0) {
                    boolean isFeeMedia = vodInfo.getIs_fee() == 1;
                    LogUtil.i(TAG, "getVipDataInfoFromTile  vipId:", vipId, "resourceType:", resourceType,
                            "isFee:", isFeeMedia);

                    // Unlike refreshVipPayData, the choice here rests on is_fee alone, not on
                    // whether the vip ID is valid.
                    if (isFeeMedia) {
                        vipPayDataInfo = PayUtils.getFeeVipPayData(vipId, resourceType, "114", packageVipList);
                    } else {
                        vipPayDataInfo = PayUtils.getNoFeeVipPayData(venderId, secondVender, packageVipId, packageVipList);
                    }
                }
            }
        }

        LogUtil.i(TAG, "getVipDataInfoFromTile vipPayDataInfo!=null is ", vipPayDataInfo != null);
        // Stored even when null, so later jumps act on this tile's data.
        mVipDataInfo = vipPayDataInfo;
        return vipPayDataInfo;
    }

    /**
     * 获取套餐ID
     */
    private String getPackageVipId(List<PackageVipInfo> packageVips) {
        // Returns null when the list is null or empty or its first entry is null; later entries
        // are ignored.
        if (packageVips != null && packageVips.size() > 0 && packageVips.get(0) != null) {
            return packageVips.get(0).id;
        }
        return null;
    }

    /**
     * 获取套餐资源类型
     */
    private String getPackageResType(List<PackageVipInfo> packageVips) {
        if (packageVips != null && packageVips.size() > 0 && packageVips.get(0) != null) {
            return packageVips.get(0).resourceType;
        }
        return null;
    }

    /**
     * 获取VIP ID（取第一个）
     */
    private String getVipId(int[] ids) {
        // A zero first ID counts as absent: {0, 7} gives null, not "7".
        if (ids != null && ids.length > 0 && ids[0] != 0) {
            return String.valueOf(ids[0]);
        }
        return null;
    }

    // ==================== 支付跳转方法 ====================

    /**
     * 调用VIP支付
     * <p>
     * 根据支付数据中的跳转参数决定跳转方式：
     * 1. 如果json中存在有效的跳转数据，跳转至json对应地址
     * 2. 如果json数据无效，跳转至VIP支付界面
     *
     * @param payEntryParams 支付入口参数
     */
    public void callVipPay(String payEntryParams) {
        // Starts empty, so without pay data the JSON check fails and the package page opens.
        String jumpSuperApp = "";
        VipPayDataInfo payDataInfo = getPayDataInfo();
        if (payDataInfo != null) {
            jumpSuperApp = ParseSuperAppParamUtil.getSuperAppParam(payDataInfo.mEntranceGotoParams);
        }

        if (JsonUtil1.isGoodJson(jumpSuperApp)) {
            jumpVipPayFormJson(payEntryParams, jumpSuperApp);
        } else {
            jumpVipPay(payEntryParams);
        }
    }

    /**
     * 跳转至VIP支付界面
     *
     * @param payEntryParams 支付入口参数
     */
    private void jumpVipPay(String payEntryParams) {
        LogUtil.d(TAG, "jumpVipPay payEntryParams:", payEntryParams);

        VipPayDataInfo payDataInfo = getPayDataInfo();
        ProductVipIdItem productVipIdItem = getProductVipItem();
        VodContentDetailResp resp = getResp();

        // 构建VIP支付参数
        VipPayParam vipParams = buildVipPayParam(resp, payDataInfo, productVipIdItem);

        Intent intent = new Intent("com.ju.vod.ui.PackageSelectionActivity");
        Bundle bundle = new Bundle();

        // vipId is left out when empty, while the other strings are put even when null.
        if (!TextUtils.isEmpty(vipParams.vipId)) {
            bundle.putString("vipId", vipParams.vipId);
        }
        bundle.putString("package_vip_id", vipParams.packageVipId);
        bundle.putString("vipName", vipParams.title);
        bundle.putString("resource", vipParams.resourceType);
        bundle.putString("resourcePackageName", getIntentFromWhere());
        // Without a response, parentId is sent as an empty string.
        bundle.putString("parentId", resp != null ? resp.id : "");
        bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
        bundle.putString("payEntryParams", payEntryParams);

        // mediaVipList is added only for multi-VIP media whose list string is non-empty.
        boolean isMultiVip = resp != null && resp.isMultiVip;

        // 产品代码
        bundle.putString("productCode", "114");
        if (isMultiVip) {
            String mediaVipList = PayUtils.getVipIdListStr(resp);
            if (!TextUtils.isEmpty(mediaVipList)) {
                bundle.putString("mediaVipList", mediaVipList);
            }
        }

        intent.putExtras(bundle);

        // PackageFromInfo lands in the intent's extras, so it reaches the router together with the
        // bundle.
        PackageFromInfo info = PayUtils.createPackage(getContext());
        if (info != null) {
            intent.putExtra("PackageFromInfo", info);
        }

        // The jump is skipped when the context is not an Activity or the Activity is finishing.
        // The intent built above is not started; only its extras reach the router.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Request code 1 is also used by the JSON and half-screen jumps.
        new JuUriRequest(getContext(), "RightsUI", "/vipPackage")
                .putExtras(intent.getExtras())
                .activityRequestCode(1)
                .start();
    }

    /**
     * 根据json跳转至VIP支付
     *
     * @param payEntryParams 支付入口参数
     * @param jsonParams     JSON跳转参数
     */
    private void jumpVipPayFormJson(String payEntryParams, String jsonParams) {
        LogUtil.d(TAG, "jumpVipPayFormJson payEntryParams:", payEntryParams, "jsonJumpParams:", jsonParams);

        Bundle bundle = new Bundle();
        bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
        bundle.putString("payEntryParams", payEntryParams);

        // 产品代码
        bundle.putString("productCode", "114");

        VodContentDetailResp resp = getResp();
        boolean isMultiVip = resp != null && resp.isMultiVip;

        if (isMultiVip) {
            String mediaVipList = PayUtils.getVipIdListStr(resp);
            if (!TextUtils.isEmpty(mediaVipList)) {
                bundle.putString("mediaVipList", mediaVipList);
            }
        }

        Activity activity = getActivity();
        // A live Activity is preferred; otherwise the plain context is passed, which is null when
        // no listener is set.
        if (activity != null && !activity.isFinishing()) {
            ThirdJump.getInstance().jumpTo(activity, jsonParams, null, 1, bundle);
        } else {
            Context context = getContext();
            ThirdJump.getInstance().jumpTo(context, jsonParams, null, 1, bundle);
        }
    }

    /**
     * 跳转至VIP半屏会员支付页面
     *
     * @param payEntryParams 支付入口参数
     */
    public void callVipHalfPay(String payEntryParams) {
        LogUtil.d(TAG, "callVipHalfPay payEntryParams:", payEntryParams);

        VipPayDataInfo payDataInfo = getPayDataInfo();
        ProductVipIdItem productVipIdItem = getProductVipItem();
        VodContentDetailResp resp = getResp();

        VipPayParam vipParams = buildVipPayParam(resp, payDataInfo, productVipIdItem);

        // Unlike jumpVipPay, this request starts without any Activity or finishing check, and it
        // sends no vipName, parentId or source package.
        JuUriRequest request = new JuUriRequest(getContext(), "RightsUI", "/packageFloatVip");
        request.putExtra("resourceId", vipParams.vipId);
        request.putExtra("resourceType", vipParams.resourceType);
        request.putExtra("productCode", "114");  // 产品代码
        request.putExtra("vipCode", vipParams.packageVipId);

        // 传递策略ID和策略用户状态
        if (payDataInfo != null) {
            // The strategy fields exist only in pay data, so they are not sent when nothing was
            // loaded.
            request.putExtra("strategyId", payDataInfo.strategyId);
            request.putExtra("strategyUserstatus", payDataInfo.strategyUserstatus);
        }

        request.putExtra("payEntryParams", payEntryParams);

        boolean isMultiVip = resp != null && resp.isMultiVip;
        if (isMultiVip) {
            String mediaVipList = PayUtils.getVipIdListStr(resp);
            if (!TextUtils.isEmpty(mediaVipList)) {
                request.putExtra("mediaVipList", mediaVipList);
            }
        }

        request.activityRequestCode(1);
        request.start();
    }

    // ==================== 私有辅助方法 ====================

    /**
     * 构建VIP支付参数
     */
    private VipPayParam buildVipPayParam(VodContentDetailResp resp, VipPayDataInfo payDataInfo,
                                         ProductVipIdItem productVipIdItem) {
        // Example: an item with resource ID 12 and type 3, plus pay data with VIP code 34, gives
        // vipId "12", resourceType "3", packageVipId "34" and a null title; if "12" fails the
        // validity check, all four fields, title included, are taken from the response instead.
        VipPayParam param = new VipPayParam();

        if (productVipIdItem != null) {
            param.vipId = String.valueOf(productVipIdItem.getResourceId());
            param.resourceType = String.valueOf(productVipIdItem.getResourceType());

            if (payDataInfo != null) {
                // packageVipId comes from pay data only when a product item is also present.
                param.packageVipId = String.valueOf(payDataInfo.mVipCode);
            }
        }

        // 如果vipId无效，从详情数据获取
        if (PayUtils.isInvalidVipId(param.vipId)) {
            param.vipId = PayUtils.getVipId(payDataInfo, resp);
            param.resourceType = PayUtils.getVipResourceType(resp);
            param.packageVipId = PayUtils.getPackageVipId(resp);
            param.title = PayUtils.getPackageVipTitle(resp);
        }

        return param;
    }

    /**
     * VIP支付参数内部类
     */
    private static class VipPayParam {
        /**
         * Any of the four fields may stay null, and callers put them into extras as they are.
         */
        public String vipId;
        public String packageVipId;
        public String resourceType;
        public String title;
    }

    // ==================== 数据获取方法（通过IPayDataListener） ====================

    public Context getContext() {
        return mPayDataListener != null ? mPayDataListener.getContext() : null;
    }

    public Activity getActivity() {
        // Null for a context that is not an Activity, which makes jumpVipPay skip its launch.
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    private VodContentDetailResp getResp() {
        return mPayDataListener != null ? mPayDataListener.getResp() : null;
    }

    private String getIntentFromWhere() {
        return mPayDataListener != null ? mPayDataListener.getIntentFromWhere() : null;
    }
}
