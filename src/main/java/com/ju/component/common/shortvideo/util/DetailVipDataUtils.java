/*
 * Looks up the user's package VIP entries held by RightsManager and turns the first entry matching
 * the given identifiers into a VipPayDataInfo that feeds detail-page pay buttons, popups and
 * posters. Each public lookup scans the list in order, skips null entries and applies its own
 * match rule (resource id plus type, second vender, vender id plus vip code, or product code). On
 * a match it copies the shared fields, then calls updateDesc and, in most lookups, updateVipPoster
 * to fill the rest. Every lookup catches any exception and returns null, just as it does when the
 * list is null or nothing matches. Smaller helpers choose the trial-end tip text, find the raw
 * entry for a tile and derive a tile's vender id text.
 */
package com.ju.component.common.shortvideo.util;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysbos.entity.scene.UserProfileResp.PackageVipList;

import java.util.List;

public class DetailVipDataUtils {
    private static final String TAG = "DetailVipDataUtils";

    /**
     * 获取付费VIP付费按钮的VIP码和文本描述
     *
     * @param resourceId
     * @return
     */
    public static VipPayDataInfo getFeeVipButtonInfo(String resourceId, String resourceTypeStr, String productCode) {
        LogUtil.i(TAG, "getVipButtonText ");
        try {
            // The list is read from RightsManager on every call, so results always follow what it
            // currently holds; nothing is cached in this class.
            List<PackageVipList> packageVipList = RightsManager.getInstance().getPackageVipList();
            if (packageVipList == null) {
                return null;
            }
            int packageCount = packageVipList.size();
            for (int i = 0; i < packageCount; i++) {
                PackageVipList packageVip = packageVipList.get(i);
                if (packageVip == null) {
                    continue;
                }
                // An empty or null productCode turns this filter off; otherwise only entries with
                // exactly that product code are considered.
                if (!TextUtils.isEmpty(productCode) && !productCode.equals(packageVip.productCode)) {
                    continue;
                }
                // resourceType is an int, so resourceTypeStr must be its plain decimal text: type
                // 2 matches "2" but not "02", and a null resourceTypeStr never matches.
                String resourceIdStr = String.valueOf(packageVip.resourceId);
                String entranceGotoParams = packageVip.entranceGotoParams; // 跳转参数
                int resourceType = packageVip.resourceType;
                // The first entry whose resource id text and type both match wins, and later
                // matches are ignored; an empty resourceId matches nothing, so the method falls
                // through to null.
                if (!TextUtils.isEmpty(resourceId) && resourceId.equals(resourceIdStr)
                        && String.valueOf(resourceType).equals(resourceTypeStr)) {
                    VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                    // The same block of field copies is repeated in each lookup below; a new
                    // VipPayDataInfo field has to be added to each copy.
                    vipDataInfo.mVipCode = packageVip.vipCode;
                    vipDataInfo.mEntranceGotoParams = entranceGotoParams; //跳转参数
                    vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg; // 详情页开通付费VIP按钮(背景图)
                    vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType; // 跳转类型
                    vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;// 详情页顶部弹层
                    vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle; // 详情页广告页开通冠名文案
                    vipDataInfo.mUserStatus = packageVip.userstatus;
                    // This lookup takes detailsVipTitle as the button text, while the vender-id
                    // branch of getNoFeeVipButtonInfo uses detailsNofeeTitle.
                    vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
                    vipDataInfo.mResourceId = packageVip.resourceId;
                    updateDesc(vipDataInfo, packageVip);
                    updateVipPoster(vipDataInfo, packageVip);
                    LogUtil.i(TAG, i, vipDataInfo);
                    return vipDataInfo;
                }
            }
        } catch (Exception e) {
            // Any runtime failure during the scan is only logged and ends as a null result, the
            // same as no match.
            LogUtil.e(TAG, "getFeeVipButtonInfo ", e.getMessage());
        }
        return null;

    }

    /**
     * 更新描述数据
     */
    private static void updateDesc(VipPayDataInfo vipDataInfo, PackageVipList packageVip) {
        if (vipDataInfo == null || packageVip == null) {
            LogUtil.i(TAG, "updateVipPoster vipDataInfo == null || packageVip == null");
            return;
        }
        vipDataInfo.promotionShortDesc = packageVip.promotionShortDesc; // 促销气泡文案
        vipDataInfo.detailTrailerTooltip = packageVip.detailTrailerTooltip; // 试看结束角标文字内容
        vipDataInfo.floatQRCodeBgUrl = packageVip.floatQRCodeBgUrl; // 悬浮二维码背景图，多个尺寸
        vipDataInfo.floatQRCodeTrailerNum = packageVip.floatQRCodeTrailerNum; // 试看悬浮（次数）[试看悬浮展示频率]
        vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP; // 详情页(广告)悬浮二维码【包月产品或电影产品】
        vipDataInfo.floatQRCodeAdNum = packageVip.floatQRCodeAdNum; // 广告悬浮（次数）[广告悬浮展示频率]
    }

    /**
     * 获取免费VIP付费按钮的VIP码和文本描述
     *
     * @param vendorId
     * @param secondVendor
     * @param packageVipId
     * @return
     */
    public static VipPayDataInfo getNoFeeVipButtonInfo(String vendorId, String secondVendor, String packageVipId) {
        LogUtil.i(TAG, "getNoFeeVipButtonText", "-vendorId, ", vendorId, "--secondVendor , ", secondVendor, "--packageVipId , ",
                packageVipId);
        try {
            List<PackageVipList> packageVipList = RightsManager.getInstance().getPackageVipList();
            if (packageVipList == null) {
                return null;
            }
            int packageCount = packageVipList.size();
            for (int i = 0; i < packageCount; i++) {
                PackageVipList packageVip = packageVipList.get(i);
                if (packageVip == null) {
                    continue;
                }
                // 只处理包月
                if (!"1".equals(packageVip.productCode)) {
                    continue;
                }
                // String.valueOf turns a null object field into the text "null", not an empty
                // string, so the isEmpty checks below do not reject it.
                String venderIdStr = String.valueOf(packageVip.venderId);
                String vipCodeStr = String.valueOf(packageVip.vipCode);
                String secondVenderStr = String.valueOf(packageVip.secondVender);
                // The second-vender branch is taken when the entry's second vender is neither
                // empty nor "0" and the caller's secondVendor is not "0"; then only the second
                // vender must match. Example: entry secondVender 5 with caller "5" matches
                // whatever vendorId and packageVipId are. A different or null caller value skips
                // the entry without trying the vender id rule.
                if (!TextUtils.isEmpty(secondVenderStr) && !"0".equals(secondVenderStr) && !"0".equals(secondVendor)) {
                    if (secondVenderStr.equals(secondVendor) && !TextUtils.isEmpty(vipCodeStr)) {
                        VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                        vipDataInfo.mVipCode = packageVip.vipCode;
                        vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams; //跳转参数
                        vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg; // 详情页开通付费VIP按钮(背景图)
                        vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType; // 跳转类型
                        vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;// 详情页顶部弹层
                        vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle; // 详情页广告页开通冠名文案
                        vipDataInfo.mUserStatus = packageVip.userstatus;
                        vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
                        vipDataInfo.mResourceId = packageVip.resourceId;
                        updateDesc(vipDataInfo, packageVip);
                        updateVipPoster(vipDataInfo, packageVip);
                        LogUtil.i(TAG, i, vipDataInfo);
                        return vipDataInfo;
                    }
                } else {
                    // venderId，vipCode
                    if (!TextUtils.isEmpty(vendorId) && vendorId.equals(venderIdStr) && (!TextUtils.isEmpty(vipCodeStr) && vipCodeStr.equals(packageVipId))) {
                        VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                        vipDataInfo.mVipCode = packageVip.vipCode;
                        vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams; //跳转参数
                        vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg; // 详情页开通付费VIP按钮(背景图)
                        vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType; // 跳转类型
                        vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;// 详情页顶部弹层
                        vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle; // 详情页广告页开通冠名文案
                        vipDataInfo.mUserStatus = packageVip.userstatus;
                        // In this branch the button is titled with detailsNofeeTitle instead of
                        // detailsVipTitle.
                        vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsNofeeTitle;
                        vipDataInfo.mResourceId = packageVip.resourceId;
                        updateDesc(vipDataInfo, packageVip);
                        updateVipPoster(vipDataInfo, packageVip);
                        LogUtil.i(TAG, i, vipDataInfo);
                        return vipDataInfo;
                    }
                }

            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getNoFeeVipButtonInfo ", e.getMessage());
        }
        return null;
    }


    /**
     * resourceId 匹配的时候需要判断resourceType是否相同
     *
     * @param relatedPackageVipId 节目相关联的包月VIP
     * @return
     */
    public static VipPayDataInfo getSingleVipDataInfoByResourceId(String relatedPackageVipId, String resourceTypeStr, String productCode) {
        try {

            List<PackageVipList> packageVipList = RightsManager.getInstance().getPackageVipList();
            if (packageVipList == null) {
                return null;
            }
            int packageCount = packageVipList.size();
            for (int i = 0; i < packageCount; i++) {
                PackageVipList packageVip = packageVipList.get(i);
                if (packageVip == null) {
                    continue;
                }
                String userProVipId = String.valueOf(packageVip.resourceId);
                String pkgProductCode = packageVip.productCode;
                int resourceType = packageVip.resourceType;
                LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo ", i, "userProVipId--", userProVipId, "--" +
                        "relatedPackageVipId--", relatedPackageVipId);
                // An empty relatedPackageVipId makes every entry skip, so the scan ends and the
                // method returns null.
                if (TextUtils.isEmpty(relatedPackageVipId) || TextUtils.isEmpty(userProVipId)) {
                    continue;
                }
                if (relatedPackageVipId.equals(userProVipId)  && String.valueOf(resourceType).equals(resourceTypeStr)
                         && !TextUtils.isEmpty(pkgProductCode) && pkgProductCode.equals(productCode)) {
                    // The title falls back in order from detailsVipTitle to detailsNofeeTitle to
                    // title, and stays an empty string when all three are empty; example: empty
                    // detailsVipTitle and detailsNofeeTitle "X" give "X".
                    String detailsVipTitle = "";
                    // 1.有包月取包月
                    if (!TextUtils.isEmpty(packageVip.detailsVipTitle)) {
                        detailsVipTitle = packageVip.detailsVipTitle;
                    }

                    // 2.没有包月取免费包月
                    else if (!TextUtils.isEmpty(packageVip.detailsNofeeTitle)) {
                        detailsVipTitle = packageVip.detailsNofeeTitle;
                    }

                    // 3.再没有取标题
                    else if (!TextUtils.isEmpty(packageVip.title)) {
                        detailsVipTitle = packageVip.title;
                    }
                    VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                    vipDataInfo.mVipCode = packageVip.vipCode;
                    vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams; //跳转参数
                    vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg; // 详情页开通付费VIP按钮(背景图)
                    vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType; // 跳转类型
                    vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;// 详情页顶部弹层
                    vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle; // 详情页广告页开通冠名文案
                    vipDataInfo.mUserStatus = packageVip.userstatus;
                    vipDataInfo.mDetailsVipButtonTitle = detailsVipTitle;
                    vipDataInfo.mResourceId = packageVip.resourceId;
                    // Only updateDesc runs here, so the two V7 poster images are not copied from
                    // this entry.
                    updateDesc(vipDataInfo, packageVip);
                    LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo i = ", i, " --vipDataInfo--", vipDataInfo);
                    return vipDataInfo;

                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, "getNoFeeVipButtonInfo ", e.getMessage());
        }
        return null;
    }

    /**
     * @param relatedPackageVipId 节目相关联的包月VIP
     * @return
     */
    public static VipPayDataInfo getSingleDetailVipDataInfo(String relatedPackageVipId) {
        try {
            List<PackageVipList> packageVipList = RightsManager.getInstance().getPackageVipList();
            if (packageVipList == null) {
                return null;
            }
            int packageCount = packageVipList.size();
            String userProVipId = null;
            for (int i = 0; i < packageCount; i++) {
                PackageVipList packageVip = packageVipList.get(i);
                if (packageVip == null) {
                    continue;
                }
                // The resource id text here only has to be non-empty; the match itself is decided
                // by the vipCode text.
                userProVipId = String.valueOf(packageVip.resourceId);
                String vipCodeStr = String.valueOf(packageVip.vipCode);
                String productCode = packageVip.productCode;
                LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo ", i, "userProVipId--", userProVipId, "  " +
                        "userPackageVipId = ", vipCodeStr, "--relatedPackageVipId--", relatedPackageVipId);
                // An entry is used only if the related id is non-empty and equals the vipCode
                // text, the resource id text is non-empty and productCode is "1"; the first such
                // entry returns.
                if (TextUtils.isEmpty(relatedPackageVipId) || !relatedPackageVipId.equals(vipCodeStr) || TextUtils.isEmpty(userProVipId) || !"1".equals(productCode)) {
                    continue;
                }

                String detailsVipTitle = "";
                // 1.有包月取包月
                if (!TextUtils.isEmpty(packageVip.detailsVipTitle)) {
                    detailsVipTitle = packageVip.detailsVipTitle;
                }

                // 2.没有包月取免费包月
                else if (!TextUtils.isEmpty(packageVip.detailsNofeeTitle)) {
                    detailsVipTitle = packageVip.detailsNofeeTitle;
                }

                // 3.再没有取标题
                else if (!TextUtils.isEmpty(packageVip.title)) {
                    detailsVipTitle = packageVip.title;
                }
                VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                vipDataInfo.mVipCode = packageVip.vipCode;
                vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams; //跳转参数
                vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg; // 详情页开通付费VIP按钮(背景图)
                vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType; // 跳转类型
                vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;// 详情页顶部弹层
                vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle; // 详情页广告页开通冠名文案
                vipDataInfo.mUserStatus = packageVip.userstatus;
                vipDataInfo.mDetailsVipButtonTitle = detailsVipTitle;
                vipDataInfo.mResourceId = packageVip.resourceId;
                updateDesc(vipDataInfo, packageVip);
                LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo i = ", i, " --vipDataInfo--", vipDataInfo);
                updateVipPoster(vipDataInfo, packageVip);
                return vipDataInfo;
            }

        } catch (Exception e) {
            LogUtil.e(TAG, "getSingleDetailVipDataInfo ", e.getMessage());
        }
        return null;
    }

    /**
     * 是否在播历史页
     *
     * @return
     */
    private static boolean isHistory(String firstLevel, String parameter) {
        return "8003".equals(firstLevel)
                && (DetailVipDataUtils.isHistorySubTypeCode1(parameter)
                || DetailVipDataUtils.isHistorySubTypeCode2(parameter));
    }

    /**
     * 是否在播历史页
     */
    private static boolean isHistorySubTypeCode1(String parameter) {
        return "80031".equals(parameter)
                || "80031".equals(parameter)
                || "80032".equals(parameter)
                || "8003135".equals(parameter)
                || "31002002".equals(parameter)
                || "8003110".equals(parameter)
                || "8003152".equals(parameter);
    }

    /**
     * 是否在播历史页
     */
    private static boolean isHistorySubTypeCode2(String parameter) {
        return "53008003".equals(parameter)
                || "53008023".equals(parameter)
                || "53008025".equals(parameter)
                || "80033".equals(parameter)
                || "80034".equals(parameter)
                || "8003134".equals(parameter)
                || "8003109".equals(parameter)
                || "8003151".equals(parameter);

    }

    /**
     * 是否搜索页
     * 一级栏目编码为[8003]
     */
    private static boolean isSearch(String firstLevel, String parameter) {
        return "8003".equals(firstLevel)
                && ("80041".equals(parameter)
                || "80042".equals(parameter)
                || "80043".equals(parameter)
                || "80044".equals(parameter)
                || "80045".equals(parameter)
                || "80046".equals(parameter));
    }

    /**
     * 是否更新正常赠送的列表头部
     *
     * @param dataInfo
     */
    private static boolean replaceStickHeaderData(TileShowBean dataInfo, VipPayDataInfo vipDataInfo) {
        if (dataInfo != null && dataInfo.getVipInfo() != null && vipDataInfo != null) {
            // Both ids are compared as text, so numeric and string fields on either side still
            // line up.
            String resourceIdStr = String.valueOf(vipDataInfo.mResourceId);
            String vipCodeStr = String.valueOf(vipDataInfo.mVipCode);

            // resourceId 相同的时候直接返回
            if (!TextUtils.isEmpty(resourceIdStr) && TextUtils.equals(String.valueOf(dataInfo.getVipInfo().getVipId()), resourceIdStr)) {
                return true;
            } else {
                // packageVipId 相同的时候直接返回
                if (!TextUtils.isEmpty(dataInfo.getVipInfo().getPackageVipId()) && TextUtils.equals(String.valueOf(dataInfo.getVipInfo().getPackageVipId()), vipCodeStr)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 更新海报数据
     *
     * @param vipDataInfo
     * @param packageVip
     */
    private static void updateVipPoster(VipPayDataInfo vipDataInfo, PackageVipList packageVip) {
        if (vipDataInfo == null || packageVip == null) {
            LogUtil.i(TAG, "updateVipPoster vipDataInfo == null || packageVip == null");
            return;
        }
        vipDataInfo.mDetailMidImageV7 = packageVip.detailMidImageV7;
        vipDataInfo.mDetailBottomImageV7 = packageVip.detailBottomImageV7;
    }

    /**
     * 试看结束后文案
     *
     * @param context
     * @param bean
     * @return
     */
    public static String getTryTipTitle(Context context, VipPayDataInfo bean) {
        String title = context == null ? "" : context.getResources().getString(R.string.common_imp_full_screen_vip_tip);
        if (bean != null && !TextUtils.isEmpty(bean.detailTrailerTooltip) && !"null".equals(bean.detailTrailerTooltip)) {
            title = bean.detailTrailerTooltip;
        }
        return title;
    }

    /**
     * 按 vipId 或 venderId 查找节目对应的用户包月信息
     *
     * @param bean
     * @return
     */
    public static PackageVipList getVipUserProfile(TileShowBean bean, String productCode) {
        try {
            // getPlayVenderId may return a play-params id instead of a vender id, which is why the
            // parse below may fail.
            String venderStr = getPlayVenderId(bean);
            String vipId = PlayRelateUtils.getVipId(bean);
            // venderId is only compared when the tile has a numeric vender id.
            int venderId = 0;
            boolean hasVenderId = false;
            if (!TextUtils.isEmpty(venderStr)) {
                // Non-numeric vender text, such as a play-params id, leaves only the vipId match.
                try {
                    venderId = Integer.parseInt(venderStr);
                    hasVenderId = true;
                } catch (NumberFormatException e) {
                    LogUtil.i(TAG, "venderStr not numeric ", venderStr);
                }
            }
            List<PackageVipList> packageVipList = RightsManager.getInstance().getPackageVipList();
            if (packageVipList == null) {
                return null;
            }
            int packageCount = packageVipList.size();
            String userProVipId = null;
            for (int i = 0; i < packageCount; i++) {

                if (packageVipList.get(i) == null) {
                    continue;
                }

                // Same optional product filter as getFeeVipButtonInfo: an empty productCode
                // accepts every entry.
                if (!TextUtils.isEmpty(productCode) && !productCode.equals(packageVipList.get(i).productCode)) {
                    continue;
                }

                PackageVipList packageVip = packageVipList.get(i);
                userProVipId = String.valueOf(packageVip.resourceId);
                int userVenderId = packageVip.venderId;

                // Each entry is tested for a vipId match before a vender id match, and the first
                // entry meeting either returns. Example: entries A (vender 7) then B (resourceId
                // equal to vipId) with tile vender 7 returns A, because A is checked first.
                if (TextUtils.equals(vipId, userProVipId)) {
                    return packageVip;
                } else if (hasVenderId && userVenderId == venderId) {
                    return packageVip;
                } else {
                    LogUtil.i(TAG, "vipId not equal, venderId not equal");
                }
            }
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        // Null means the list was null, no entry matched, or an exception was caught.
        return null;
    }

    /**
     * Prefers the tile's vender id as decimal text when it is positive, otherwise the VOD
     * play-params id as it stands, and returns an empty string when the tile, VOD info or play
     * params are missing; example: vender id 0 with play-params id "abc" gives "abc".
     */
    public static String getPlayVenderId(TileShowBean dataInfo) {
        String vendorId = "";
        if (dataInfo != null && dataInfo.getVenderId() > 0) {
            vendorId = String.valueOf(dataInfo.getVenderId());
        }
        if (TextUtils.isEmpty(vendorId) && dataInfo != null && dataInfo.getVodInfo() != null
                && dataInfo.getVodInfo().getPlayParams() != null) {
            vendorId = dataInfo.getVodInfo().getPlayParams().getId();
        }
        return vendorId;
    }
}
