/*
 * Turns entries of the user's package list, read from RightsManage, into VipPayDataInfo objects
 * for detail-page pay and no-fee buttons, and adds helpers for sticky-header items, source-code
 * checks and tip text. Each lookup walks the list from index 0 and returns the first entry that
 * meets its own match rule, or null when none does. A match is copied field by field; nearDateDesc
 * is cleaned by dealNearDateDesc and updateDesc fills the tooltip, QR-code and strategy fields.
 * Most paths also call updateVipPoster. Most public lookups that read the list themselves catch
 * any exception, log it and return null.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysbos.entity.scene.UserProfileResp.PackageVipList;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.ItemType;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.bean.DetailStickyHeaderInfo;
import com.ju.vod.main.detail.manage.RightsManage;

import java.util.List;

public class DetailVipDataUtils {
    private static final String TAG = "DetailVipDataUtils";

    /***
     * 从用户权益的套餐列表中获取付费按钮信息
     * @param vendorId 套餐资源id
     * @param secondVendor 资源类型
     * @param vipCode 产品编码，为空时不按产品编码过滤
     * @return
     */
    public static VipPayDataInfo getFeeVipButtonInfo(String vendorId, String secondVendor, String vipCode) {
        LogUtil.i(TAG, "getFeeVipButtonInfo vipId:", vendorId, "vipResourceType:", secondVendor
                , "productCode:", vipCode);
        try {
            // The list is read from the RightsManage singleton on each call. Any exception from
            // reading or matching is caught below, so callers get null instead of an exception.
            List<PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();
            return getFeeVipButtonInfo(vendorId, secondVendor, vipCode, packageVipList);
        } catch (Exception e) {
            LogUtil.e(TAG, "getFeeVipButtonInfo ", e.getMessage());
        }
        return null;
    }

    public static VipPayDataInfo getFeeVipButtonInfo(String vendorId, String secondVendor, String vipCode, List<PackageVipList> packageVipList) {
        LogUtil.i(TAG, "getFeeVipButtonInfo vipId:", vendorId, "vipResourceType:", secondVendor
                , "productCode:", vipCode);
        // A null list gives null and null entries are skipped. Only the first matching entry is
        // used, so when several entries share a resourceId, list order decides which one is
        // returned.
        if (packageVipList != null) {
            int size = packageVipList.size();
            for (int i = 0; i < size; i++) {
                PackageVipList packageVip = packageVipList.get(i);
                if (packageVip != null) {
                    // TextUtils.isEmpty is also true for null, so a null or empty vipCode lets
                    // entries with any productCode through. Otherwise productCode must equal
                    // vipCode exactly.
                    if (TextUtils.isEmpty(vipCode)||vipCode.equals(packageVip.productCode)) {
                        // resourceId is turned into text so that it can be compared with the
                        // vendorId string. For example, resourceId 123 becomes "123".
                        String userProVipId = String.valueOf(packageVip.resourceId);
                        String entranceGotoParams = packageVip.entranceGotoParams;
                        int resourceType = packageVip.resourceType;
                        // All three parts must hold: vendorId is non-empty, it equals the resource
                        // id text, and the resourceType text equals secondVendor. For example,
                        // resourceType 2 matches secondVendor "2" but not "02" or null.
                        if (!TextUtils.isEmpty(vendorId) && vendorId.equals(userProVipId) && String.valueOf(resourceType).equals(secondVendor)) {
                            VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                            vipDataInfo.mVipCode = packageVip.vipCode;
                            vipDataInfo.mEntranceGotoParams = entranceGotoParams;
                            vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                            vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;

                            vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                            vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                            vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;
                            vipDataInfo.mUserStatus = packageVip.userstatus;
                            // The button title comes from detailsVipTitle on this path. The
                            // fallback branch of getNoFeeVipButtonInfo uses detailsNofeeTitle
                            // instead.
                            vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
                            vipDataInfo.mResourceId = packageVip.resourceId;
                            vipDataInfo.dv742Button = packageVip.dv742Button;
                            vipDataInfo.logo = packageVip.logo;
                            // Null or empty text becomes "", and every '$' and '#' is removed.
                            vipDataInfo.nearDateDesc = dealNearDateDesc(packageVip.nearDateDesc);
                            vipDataInfo.playBannerImg = packageVip.playBannerImg;
                            //获取刘海desc
                            updateDesc(vipDataInfo, packageVip);
                            //获取海报
                            updateVipPoster(vipDataInfo, packageVip);
                            // Logs the list index of the matched entry next to the built object.
                            LogUtil.i(TAG, i, vipDataInfo);
                            return vipDataInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /***
     * 获取付费按钮信息，只按资源id匹配，不比较资源类型
     * @param vendorId 套餐资源id
     * @param secondVendor 资源类型，仅用于日志
     * @param vipCode 产品编码，为空时不按产品编码过滤
     * @param packageVipList 套餐列表
     * @return
     */
    public static VipPayDataInfo getFeeVipButtonInfoFromTile(String vendorId, String secondVendor, String vipCode, List<PackageVipList> packageVipList) {
        LogUtil.i(TAG, "getFeeVipButtonInfo vipId:", vendorId, "vipResourceType:", secondVendor
                , "productCode:", vipCode);
        if (packageVipList != null) {
            int size = packageVipList.size();
            for (int i = 0; i < size; i++) {
                PackageVipList packageVip = packageVipList.get(i);
                if (packageVip != null) {
                    if (TextUtils.isEmpty(vipCode)||vipCode.equals(packageVip.productCode)) {
                        String userProVipId = String.valueOf(packageVip.resourceId);
                        String entranceGotoParams = packageVip.entranceGotoParams;
                        // Only resourceId is compared. secondVendor plays no part in the match, so
                        // vendorId "123" matches an entry with resourceId 123 whatever its
                        // resourceType is.
                        if (!TextUtils.isEmpty(vendorId) && vendorId.equals(userProVipId)) {
                            VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                            vipDataInfo.mVipCode = packageVip.vipCode;
                            vipDataInfo.mEntranceGotoParams = entranceGotoParams;
                            vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                            vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;

                            vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                            vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                            vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;
                            vipDataInfo.mUserStatus = packageVip.userstatus;
                            // The title is taken from detailsVipTitle, the same as in the
                            // type-checked variant above.
                            vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
                            vipDataInfo.mResourceId = packageVip.resourceId;
                            vipDataInfo.dv742Button = packageVip.dv742Button;
                            vipDataInfo.logo = packageVip.logo;
                            vipDataInfo.nearDateDesc = dealNearDateDesc(packageVip.nearDateDesc);
                            vipDataInfo.playBannerImg = packageVip.playBannerImg;
                            //获取刘海desc
                            updateDesc(vipDataInfo, packageVip);
                            //获取海报
                            updateVipPoster(vipDataInfo, packageVip);
                            LogUtil.i(TAG, i, vipDataInfo);
                            return vipDataInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /***
     * 更新当前VipDataInfo相关刘海参数名
     *
     * @param packageVipInfo
     */
    private static void updateDesc(VipPayDataInfo vipDataInfo, UserProfileResp.PackageVipList packageVipInfo) {
        // If either argument is null, vipDataInfo is left unchanged and nothing is thrown.
        if (vipDataInfo == null || packageVipInfo == null) {
            LogUtil.i(TAG, "updateVipPoster vipDataInfo == null || packageVip == null");
            return;
        }
        // Copies the tooltip, QR-code background and count, offline status, strategy ids and
        // statuses, take-look switch and the V8 bottom images from the entry.
        vipDataInfo.promotionShortDesc = packageVipInfo.promotionShortDesc;
        vipDataInfo.detailTrailerTooltip = packageVipInfo.detailTrailerTooltip;
        vipDataInfo.floatQRCodeBgUrl = packageVipInfo.floatQRCodeBgUrl;
        vipDataInfo.floatQRCodeTrailerNum = packageVipInfo.floatQRCodeTrailerNum;
        vipDataInfo.showDetailFloatPVIP = packageVipInfo.showDetailFloatPVIP;
        vipDataInfo.floatQRCodeAdNum = packageVipInfo.floatQRCodeAdNum;
        vipDataInfo.vipOfflineStatus = packageVipInfo.vipOfflineStatus;

        vipDataInfo.strategySetUserstatus = packageVipInfo.strategySetUserstatus;

        vipDataInfo.strategySetId = packageVipInfo.strategySetId;
        vipDataInfo.strategyId = packageVipInfo.strategyId;
        vipDataInfo.strategyUserstatus = packageVipInfo.strategyUserstatus;
        vipDataInfo.takeLookSwitch = packageVipInfo.takeLookSwitch;

        vipDataInfo.detailBottomImageV8 = packageVipInfo.detailBottomImageV8;
        vipDataInfo.detailBottomFocusImageV8 = packageVipInfo.detailBottomFocusImageV8;
    }


    /***
     * 获取非付费按钮信息：有二级厂商时按二级厂商匹配，否则按厂商id和vipCode匹配
     * @param vendorId
     * @param secondVendor
     * @param vipCode
     * @param productCode
     * @return
     */
    public static VipPayDataInfo getNoFeeVipButtonInfo(String vendorId, String secondVendor, String vipCode, String productCode) {
        LogUtil.i(TAG, "getNoFeeVipButtonText", "-vendorId, ", vendorId, "--secondVendor , ", secondVendor
                , "--packageVipId , ", vipCode);

        try {
            // Exceptions from reading the list or matching are caught at the end and give null.
            List<PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();
            if (packageVipList != null) {
                int size = packageVipList.size();
                for (int i = 0; i < size; i++) {
                    PackageVipList packageVip = packageVipList.get(i);
                    if (packageVip != null) {
                        // productCode must match the entry exactly. TextUtils.equals treats two
                        // nulls as equal, so a null productCode matches only entries whose
                        // productCode is also null.
                        if(!TextUtils.equals(productCode, packageVip.productCode))
                            continue;
                        // venderId, vipCode and secondVender are compared as text built with
                        // String.valueOf.
                        String userProVipId = String.valueOf(packageVip.venderId);
                        String userPackageVipId = String.valueOf(packageVip.vipCode);
                        String userPackageSecondVendor = String.valueOf(packageVip.secondVender);
                        // The match rule is chosen per entry. If the entry has a secondVender that
                        // is non-empty and not "0", and the caller's secondVendor is not "0", only
                        // secondVender is compared. Otherwise venderId and vipCode are compared.
                        // For example, an entry with secondVender 5 matches secondVendor "5" on
                        // the first rule. With secondVendor "0" it needs a matching venderId and
                        // vipCode. If the first rule applies but secondVender differs, the second
                        // rule is not tried for that entry.
                        if(!TextUtils.isEmpty(userPackageSecondVendor)&&!"0".equals(userPackageSecondVendor)&&!"0".equals(secondVendor)) {
                            // Besides an equal secondVender, the entry's vipCode text must be
                            // non-empty.
                            if (userPackageSecondVendor.equals(secondVendor)&&!TextUtils.isEmpty(userPackageVipId)) {
                                VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                                vipDataInfo.mVipCode = packageVip.vipCode;
                                vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams;
                                vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                                vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;
                                vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                                vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                                vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;
                                vipDataInfo.mUserStatus = packageVip.userstatus;
                                // On this path the title comes from detailsVipTitle.
                                vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
                                vipDataInfo.mResourceId = packageVip.resourceId;
                                vipDataInfo.dv742Button = packageVip.dv742Button;
                                vipDataInfo.logo = packageVip.logo;
                                vipDataInfo.nearDateDesc = dealNearDateDesc(packageVip.nearDateDesc);
                                vipDataInfo.playBannerImg = packageVip.playBannerImg;

                                //获取刘海desc
                                updateDesc(vipDataInfo, packageVip);
                                //获取海报
                                updateVipPoster(vipDataInfo, packageVip);
                                LogUtil.i(TAG, i, vipDataInfo);
                                return vipDataInfo;
                            }

                        }else if( !TextUtils.isEmpty(vendorId)  && vendorId.equals(userProVipId)){
                            // The caller's vipCode must equal the entry's vipCode text.
                            if(!TextUtils.isEmpty(userPackageVipId) && userPackageVipId.equals(vipCode)) {
                                VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                                vipDataInfo.mVipCode = packageVip.vipCode;
                                vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams;
                                vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                                vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;
                                vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                                vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                                vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;
                                vipDataInfo.mUserStatus = packageVip.userstatus;
                                // On this fallback path the button title comes from
                                // detailsNofeeTitle and not from detailsVipTitle.
                                vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsNofeeTitle;
                                vipDataInfo.mResourceId = packageVip.resourceId;
                                vipDataInfo.dv742Button = packageVip.dv742Button;
                                vipDataInfo.logo = packageVip.logo;
                                vipDataInfo.nearDateDesc = dealNearDateDesc(packageVip.nearDateDesc);
                                vipDataInfo.playBannerImg = packageVip.playBannerImg;

                                //获取刘海desc
                                updateDesc(vipDataInfo, packageVip);
                                //获取海报
                                updateVipPoster(vipDataInfo, packageVip);
                                LogUtil.i(TAG, i, vipDataInfo);
                                return vipDataInfo;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getNoFeeVipButtonInfo ", e.getMessage());
        }
        return null;

    }


    /***
     *  按资源id、资源类型和产品编码获取套餐信息
     * @param userProVipId
     * @param resourceType
     * @param productCode
     * @return
     */
    public static VipPayDataInfo getSingleVipDataInfoByResourceId(String userProVipId, String resourceType, String productCode) {

        try {
            // Exceptions are caught below and give null.
            List<PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();
            if (packageVipList != null) {
                int size = packageVipList.size();
                for (int i = 0; i < size; i++) {
                    PackageVipList packageVip = packageVipList.get(i);
                    if (packageVip != null) {
                        String relatedPackageVipId = String.valueOf(packageVip.resourceId);
                        String packageVipProductCode = packageVip.productCode;
                        int type = packageVip.resourceType;
                        LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo ", i, "userProVipId--", relatedPackageVipId
                                , "--relatedPackageVipId--", userProVipId);
                        // An entry matches only if the resource id text equals userProVipId, the
                        // resourceType text equals resourceType, and productCode is non-empty and
                        // equal. For example, ("123", "2", "P1") matches resourceId 123,
                        // resourceType 2, productCode "P1".
                        if (!TextUtils.isEmpty(userProVipId) && !TextUtils.isEmpty(relatedPackageVipId)
                                && (userProVipId.equals(relatedPackageVipId)) && String.valueOf(type).equals(resourceType) && !TextUtils.isEmpty(packageVipProductCode) && packageVipProductCode.equals(productCode)) {
                            // The title falls back from detailsVipTitle to detailsNofeeTitle to
                            // title, and ends as "" if all are empty. For example, an empty
                            // detailsVipTitle with detailsNofeeTitle "X" gives "X".
                            String text = "";
                            if (!TextUtils.isEmpty(packageVip.detailsVipTitle)) {
                                text = packageVip.detailsVipTitle;
                            } else if (!TextUtils.isEmpty(packageVip.detailsNofeeTitle)) {
                                text = packageVip.detailsNofeeTitle;
                            } else if (!TextUtils.isEmpty(packageVip.title)) {
                                text = packageVip.title;
                            }
                            // This builder sets neither dv742Button nor logo, and it does not call
                            // updateVipPoster. Those fields keep whatever VipPayDataInfo gives
                            // them by default.
                            VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                            vipDataInfo.mVipCode = packageVip.vipCode;
                            vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams;
                            vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                            vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;

                            vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                            vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                            vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;
                            vipDataInfo.mUserStatus = packageVip.userstatus;
                            vipDataInfo.mDetailsVipButtonTitle = text;
                            vipDataInfo.mResourceId = packageVip.resourceId;
                            vipDataInfo.nearDateDesc = dealNearDateDesc(packageVip.nearDateDesc);
                            vipDataInfo.playBannerImg = packageVip.playBannerImg;
                            //获取刘海desc
                            updateDesc(vipDataInfo, packageVip);
                            LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo i = ", i, " --vipDataInfo--", vipDataInfo);
                            return vipDataInfo;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getNoFeeVipButtonInfo ", e.getMessage());
        }
        return null;
    }

    /***
     * 按vipCode和产品编码获取套餐信息
     * @param userProVipId 套餐vipCode
     * @param productCode
     * @return
     */
    public static VipPayDataInfo getSingleDetailVipDataInfo(String userProVipId, String productCode) {
        try {
            // Exceptions from reading the list or matching are caught below and give null.
            List<PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();
            if (packageVipList != null) {
                int size = packageVipList.size();
                for (int i = 0; i < size; i++) {
                    PackageVipList packageVip = packageVipList.get(i);
                    if (packageVip != null) {
                        String relatedPackageVipId = String.valueOf(packageVip.resourceId);
                        String vipCode = String.valueOf(packageVip.vipCode);
                        String packageVipProductCode = packageVip.productCode;
                        LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo ", i, "userProVipId--", relatedPackageVipId
                                , "  userPackageVipId = ", vipCode
                                , "--relatedPackageVipId--", userProVipId);
                        // The match is on the entry's vipCode text equal to userProVipId, plus a
                        // non-empty, equal productCode. The resource id only has to produce
                        // non-empty text.
                        if (!TextUtils.isEmpty(userProVipId) && userProVipId.equals(vipCode)
                                && !TextUtils.isEmpty(relatedPackageVipId)
                                && !TextUtils.isEmpty(packageVipProductCode) && packageVipProductCode.equals(productCode)) {
                            // The same title fallback is used: detailsVipTitle, then
                            // detailsNofeeTitle, then title, then "".
                            String text = "";
                            if (!TextUtils.isEmpty(packageVip.detailsVipTitle)) {
                                text = packageVip.detailsVipTitle;
                            } else if (!TextUtils.isEmpty(packageVip.detailsNofeeTitle)) {
                                text = packageVip.detailsNofeeTitle;
                            } else if (!TextUtils.isEmpty(packageVip.title)) {
                                text = packageVip.title;
                            }
                            // Unlike the resource-id variant, this one also fills the poster
                            // images through updateVipPoster. It still leaves dv742Button and logo
                            // unset.
                            VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                            vipDataInfo.mVipCode = packageVip.vipCode;
                            vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams;
                            vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                            vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;

                            vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                            vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                            vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;
                            vipDataInfo.mUserStatus = packageVip.userstatus;
                            vipDataInfo.mDetailsVipButtonTitle = text;
                            vipDataInfo.mResourceId = packageVip.resourceId;
                            vipDataInfo.nearDateDesc = dealNearDateDesc(packageVip.nearDateDesc);
                            vipDataInfo.playBannerImg = packageVip.playBannerImg;
                            //获取刘海desc
                            updateDesc(vipDataInfo, packageVip);
                            LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo i = ", i, " --vipDataInfo--", vipDataInfo);
                            //获取海报
                            updateVipPoster(vipDataInfo, packageVip);
                            return vipDataInfo;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getSingleDetailVipDataInfo ", e.getMessage());
        }
        return null;
    }

    /***
     * 去除nearDateDesc中的特殊符号
     *
     * @param nearDateDesc
     * @return
     */
    private static String dealNearDateDesc(String nearDateDesc) {
        // For example, "$3# days" becomes "3 days". Null and empty text both give "".
        if (TextUtils.isEmpty(nearDateDesc)) {
            return "";
        }
        // replace swaps every occurrence, not just the first one.
        return nearDateDesc.replace("$", "").replace("#", "");
    }


    /***
     * 获取对应的套餐
     *
     * @param resourceId
     * @param resourceType
     * @param productCode
     * @return
     */
    public static PackageVipList getUserProfilePackageVip(String resourceId, String resourceType, String productCode) {
        // No try/catch wraps this lookup, so any exception it raises goes to the caller. It
        // returns the raw package entry and not a VipPayDataInfo.
        List<PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();
        for (PackageVipList packageVip : packageVipList) {
            if (packageVip == null)
                continue;
            String packageVieResourceId = String.valueOf(packageVip.resourceId);
            String packageVipResourceType = String.valueOf(packageVip.resourceType);
            // All three values are compared as text with TextUtils.equals, so a null argument
            // matches only a null productCode; resourceId and resourceType are already text.
            if (TextUtils.equals(resourceId, packageVieResourceId)
                    && TextUtils.equals(resourceType, packageVipResourceType)
                    && TextUtils.equals(productCode, packageVip.productCode)) {
                return packageVip;
            }
        }
        return null;
    }

    /**
     * 是否为历史记录
     *
     * @param sourceCode 模块编码
     * @param tab        拓展字段
     * @return true  历史记录
     */
    public static boolean isHistory(String sourceCode, String tab) {
        // Any sourceCode other than exactly "8003" gives false, whatever tab holds.
        if (!"8003".equals(sourceCode))
            return false;

        // tab must appear in one of the two code sets. A null tab is in neither set, so it gives
        // false.
        return isHistorySubTypeCode1(tab) || isHistorySubTypeCode2(tab);
    }

    /**
     * Membership is tested with equals on each literal, so only exact text matches count.
     */
    private static boolean isHistorySubTypeCode1(String subTypeCode) {
        return "80031".equals(subTypeCode) ||
                "80031".equals(subTypeCode) ||
                "80032".equals(subTypeCode) ||
                "8003135".equals(subTypeCode) ||
                "31002002".equals(subTypeCode) ||
                "8003110".equals(subTypeCode) ||
                "8003152".equals(subTypeCode);
    }

    private static boolean isHistorySubTypeCode2(String subTypeCode) {
        return "53008003".equals(subTypeCode) ||
                "53008023".equals(subTypeCode) ||
                "53008025".equals(subTypeCode) ||
                "80033".equals(subTypeCode) ||
                "80034".equals(subTypeCode) ||
                "8003134".equals(subTypeCode) ||
                "8003109".equals(subTypeCode) ||
                "8003151".equals(subTypeCode);
    }

    /**
     * 是否为搜索
     *
     * @param sourceCode 模块编码
     * @param tab        拓展字段
     * @return true  搜索
     */
    public static boolean isSearch(String sourceCode, String tab) {
        // Uses the same sourceCode gate as isHistory, then accepts only the six tab values "80041"
        // through "80046".
        if (!"8003".equals(sourceCode))
            return false;
        return "80041".equals(tab) ||
                "80042".equals(tab) ||
                "80043".equals(tab) ||
                "80044".equals(tab) ||
                "80045".equals(tab) ||
                "80046".equals(tab);
    }


    /**
     * 处理item，按栏目场景放入左侧或右侧列表
     *
     * @param leftlist
     * @param rightlist
     * @param columnShowBean
     * @param tileShowBean
     * @param item
     */
    private static void handleItem(VipPayDataInfo vo, List<DetailStickyHeaderInfo.DetailStickyHeaderItemInfo> leftlist, List<DetailStickyHeaderInfo.DetailStickyHeaderItemInfo> rightlist,
                                   ColumnShowBean columnShowBean, TileShowBean tileShowBean, DetailStickyHeaderInfo.DetailStickyHeaderItemInfo item) {
        // tileShowBean and columnShowBean are dereferenced without a null check, so both must be
        // non-null. A tile of type "1010" becomes an ACTIVITY item. It takes its data from vo only
        // when the tile's vipInfo matches vo.
        if ("1010".equals(tileShowBean.getTypeCode())) {
            item.setItemType(ItemType.ACTIVITY);
            if (replaceStickHeaderData(tileShowBean, vo)) {
                if (vo != null) {
                    item.setGotoParam(vo.mEntranceGotoParams);
                    // The top title is replaced only when it is non-empty and is not the literal
                    // text "null". Otherwise the item keeps its current title.
                    if (!TextUtils.isEmpty(vo.mDetailsVipTopTitle) && !"null".equals(vo.mDetailsVipTopTitle)) {
                        item.setTitle(vo.mDetailsVipTopTitle);
                    }
                    item.setUserPkg(vo.mUserStatus);
                    item.setEntranceGotoType(vo.mEntranceGotoType);
                    item.setDetailVip(true);
                }
            }
        } else if ("8001".equals(tileShowBean.getTypeCode())) {
            item.setItemType(ItemType.ACTIVITY);
        }
        // The column scene code decides the target list. A right-top item is forced to the AD
        // type, which overrides any ACTIVITY set above. Scene codes other than these two add the
        // item to neither list.
        if ("detailTopRight".equals(columnShowBean.getColSceneCode())) {
            item.setShowBackground(false);
            item.setItemType(ItemType.AD);
            item.setAdCode(GlobalConstant.getDetailRightTopAdCode());
            rightlist.add(item);
        } else if ("detailTopLeft".equals(columnShowBean.getColSceneCode())) {
            item.setShowBackground(true);
            leftlist.add(item);
        }

    }

    /***
     * tile的vipInfo是否与当前套餐信息对应
     * @param tileShowBean
     * @param vipDataInfo
     * @return
     */
    public static boolean replaceStickHeaderData(TileShowBean tileShowBean, VipPayDataInfo vipDataInfo) {
        // Returns false if the tile, its vipInfo or vipDataInfo is null.
        if (tileShowBean != null && tileShowBean.getVipInfo() != null && vipDataInfo != null) {
            String resourceId = String.valueOf(vipDataInfo.mResourceId);
            String vipCodeInfo = String.valueOf(vipDataInfo.mVipCode);
            // The first match is the tile's vipId text equal to the resource id text. For example,
            // vipId 123 and mResourceId 123 give true.
            if (!TextUtils.isEmpty(resourceId) && TextUtils.equals(String.valueOf(tileShowBean.getVipInfo().getVipId()), resourceId)) {
                return true;
            }
            //按套餐vipCode匹配
            if (!TextUtils.isEmpty(tileShowBean.getVipInfo().getPackageVipId()) && TextUtils.equals(String.valueOf(tileShowBean.getVipInfo().getPackageVipId()), vipCodeInfo)) {
                return true;
            }
        }
        return false;
    }

    /***
     * 刷新对应海报信息
     *
     * @param vipDataInfo
     * @param packageVip
     */
    private static void updateVipPoster(VipPayDataInfo vipDataInfo, PackageVipList packageVip) {
        // Either argument being null leaves vipDataInfo unchanged.
        if (vipDataInfo == null || packageVip == null) {
            LogUtil.i(TAG, "updateVipPoster vipDataInfo == null || packageVip == null");
            return;
        }
        // Only the three V7 image fields are copied here. The V8 images are set in updateDesc.
        vipDataInfo.mDetailMidImageV7 = packageVip.detailMidImageV7;
        vipDataInfo.mDetailBottomImageV7 = packageVip.detailBottomImageV7;
        vipDataInfo.detailBottomFocusImageV7 = packageVip.detailBottomFocusImageV7;
    }

    /***
     * 返回对应的广告提示语
     *
     * @param vipDataInfo
     * @return
     */
    public static String getAdTips(Context context, VipPayDataInfo vipDataInfo) {
        // The default is the short-screen ad tip resource, or "" when context is null.
        String tips = "";
        if(context == null){
            tips = "";
        }else {
            tips = context.getResources().getString(R.string.vod_imp_short_screen_ad_tip);
        }
        // A non-empty mDetailsVideoAdTitle that is not the literal "null" replaces the default.
        // This works even when context is null.
        if (vipDataInfo != null&&!TextUtils.isEmpty(vipDataInfo.mDetailsVideoAdTitle)&&!"null".equals(vipDataInfo.mDetailsVideoAdTitle))
            tips = vipDataInfo.mDetailsVideoAdTitle;
        return tips;
    }

    /***
     * 功能描述：返回试看的提示语
     *
     * @param context
     * @param vipDataInfo
     * @return
     */
    public static String getTryTipTitle(Context context, VipPayDataInfo vipDataInfo) {
        // The default is the full-screen VIP tip resource, or "" when context is null.
        String tips = "";
        if(context == null){
            tips = "";
        }else {
            tips = context.getResources().getString(R.string.vod_imp_full_screen_vip_tip);
        }
        // A non-empty detailTrailerTooltip that is not the literal "null" replaces the default.
        if (vipDataInfo != null&&!TextUtils.isEmpty(vipDataInfo.detailTrailerTooltip)&&!"null".equals(vipDataInfo.detailTrailerTooltip))
            tips = vipDataInfo.detailTrailerTooltip;
        return tips;
    }
}
