/*
 * Looks up the VIP package entry that fits a detail page's content and turns it into a
 * VipPayDataInfo for the VIP or pay button. It also supplies the tip texts and the cross-license
 * check used around that button. Each of the four lookup methods reads the package list from
 * RightsManage and scans it in order. It returns a new VipPayDataInfo built from the first entry
 * that passes its own match rule, or null when the list is null, nothing matches or an exception
 * is thrown. Each copies the same button fields and then calls updateDesc for the promotion and
 * floating QR-code fields; canShowLoginOrFeeResolution builds on isCrossLicense.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.sysbos.entity.scene.UserProfileResp;

import java.util.List;

/**
 * @description:Vip 数据处理工具类
 */
public class DetailVipDataUtils {
    private static final String TAG = "DetailVipDataUtils";

    /**
     * 获取详情Vip 高可配内容
     *
     * @param resourceId  单片资源Id
     * @param contentType
     * @param productCode
     * @return
     */
    public static VipPayDataInfo getFeeVipButtonInfo(String resourceId, String contentType, String productCode) {
        LogUtil.i(TAG, "getVipButtonText ");
        try {
            // The list is read again on every call, so the result follows whatever RightsManage
            // holds at that moment; nothing is cached in this class.
            List<UserProfileResp.PackageVipList> packageVipListItems = RightsManage.getInstance().getPackageVipList();
            if (packageVipListItems != null) {
                int size = packageVipListItems.size();
                for (int i = 0; i < size; i++) {
                    UserProfileResp.PackageVipList packageVip = packageVipListItems.get(i);
                    // A null or empty productCode accepts every entry, so then only resource id
                    // and content type decide the match; a non-empty productCode must equal the
                    // entry's productCode exactly.
                    if (packageVip != null && (TextUtils.isEmpty(productCode) || productCode.equals(packageVip.productCode))) {
                        // The entry's resourceId and its int resourceType are turned into text
                        // before being compared with the caller's strings; for example,
                        // resourceType 3 matches contentType "3" but not "03".
                        String userProVipId = String.valueOf(packageVip.resourceId);
                        String pgcVipJson = packageVip.entranceGotoParams;
                        int userContentType = packageVip.resourceType;
                        // An empty resourceId never matches. The first entry that matches wins,
                        // and later entries are never examined.
                        if (!TextUtils.isEmpty(resourceId) && resourceId.equals(userProVipId)
                                && String.valueOf(userContentType).equals(contentType)) {
                            // A fresh info object is built for each successful lookup and filled
                            // only from this one entry.
                            VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                            vipDataInfo.mVipCode = packageVip.vipCode;
                            vipDataInfo.mEntranceGotoParams = pgcVipJson;
                            vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                            vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;
                            vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                            vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                            vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;
                            vipDataInfo.mUserStatus = packageVip.userstatus;

                            // 收费按钮
                            vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
                            vipDataInfo.mResourceId = packageVip.resourceId;
                            // updateDesc adds the promotion text, trailer tooltip and floating
                            // QR-code fields, which are not copied above.
                            updateDesc(vipDataInfo, packageVip);
                            LogUtil.i(TAG, i, vipDataInfo);
                            return vipDataInfo;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan is logged and the method falls through to return null,
            // the same result as no match.
            LogUtil.e(TAG, "getFeeVipButtonInfo ", e.getMessage());
        }

        return null;
    }

    /**
     * Copies the promotion text, trailer tooltip and floating QR-code settings from the package
     * entry onto the button info. If either argument is null it only logs and leaves the info
     * unchanged.
     */
    private static void updateDesc(VipPayDataInfo vipDataInfo, UserProfileResp.PackageVipList packageVip) {
        if (vipDataInfo == null || packageVip == null) {
            LogUtil.i(TAG, "updateVipPoster vipDataInfo == null || packageVip == null");
            return;
        }
        vipDataInfo.promotionShortDesc = packageVip.promotionShortDesc;
        vipDataInfo.detailTrailerTooltip = packageVip.detailTrailerTooltip;
        vipDataInfo.floatQRCodeBgUrl = packageVip.floatQRCodeBgUrl;
        vipDataInfo.floatQRCodeTrailerNum = packageVip.floatQRCodeTrailerNum;
        vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
        vipDataInfo.floatQRCodeAdNum = packageVip.floatQRCodeAdNum;
    }

    /**
     * 获取详情免费Vip 高可配内容
     *
     * @param vendorId
     * @param secondVendor
     * @param packageVipId
     * @return
     */
    public static VipPayDataInfo getNoFeeVipButtonInfo(String vendorId, String secondVendor, String packageVipId) {
        LogUtil.i(TAG, "getNoFeeVipButtonText",
                "-vendorId, ", vendorId,
                "--secondVendor , ", secondVendor,
                "--packageVipId , ", packageVipId);
        try {
            // Same fresh read of the package list as in getFeeVipButtonInfo; a null list returns
            // null.
            List<UserProfileResp.PackageVipList> packageVipListItems = RightsManage.getInstance().getPackageVipList();
            if (packageVipListItems != null) {
                int size = packageVipListItems.size();
                for (int i = 0; i < size; i++) {
                    UserProfileResp.PackageVipList packageVip = packageVipListItems.get(i);
                    if (packageVip == null) {
                        continue;
                    }
                    String productCode = packageVip.productCode;
                    //免费套餐返回字段
                    if (TextUtils.equals(productCode, "1")) {
                        // venderId, vipCode and secondVender are turned into text so they can be
                        // compared with the caller's string arguments.
                        String packVenderId = String.valueOf(packageVip.venderId);
                        String packageVipCode = String.valueOf(packageVip.vipCode);
                        String packageSecondVendor = String.valueOf(packageVip.secondVender);
                        // Chooses between two match rules. If the entry has no second vendor
                        // (empty or "0"), or the caller passes "0", both vendorId and packageVipId
                        // must match; otherwise only the second vendor must match. For example,
                        // entry secondVender 5 with caller "5" matches on that alone, and with
                        // caller "6" the entry is skipped.
                        if (TextUtils.isEmpty(packageSecondVendor) || "0".equals(packageSecondVendor) || "0".equals(secondVendor)) {
                            // Both the vendor and the vip code must be non-empty and equal, so an
                            // empty vendorId from the caller rejects every entry on this branch.
                            if (!TextUtils.isEmpty(vendorId) && vendorId.equals(packVenderId)
                                    && !TextUtils.isEmpty(packageVipCode) && packageVipCode.equals(packageVipId)) {
                                VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                                vipDataInfo.mVipCode = packageVip.vipCode;
                                vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams;
                                vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                                vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;
                                vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                                vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                                vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;

                                vipDataInfo.mUserStatus = packageVip.userstatus;

                                // 免费按钮
                                vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsNofeeTitle;
                                vipDataInfo.mResourceId = packageVip.resourceId;
                                updateDesc(vipDataInfo, packageVip);
                                LogUtil.i(TAG, i, vipDataInfo);
                                return vipDataInfo;
                            }
                        } else {
                            // On this branch vendorId and packageVipId are not checked, and the
                            // button title comes from detailsVipTitle rather than the
                            // detailsNofeeTitle used on the first branch.
                            if (packageSecondVendor.equals(secondVendor)) {
                                if (!TextUtils.isEmpty(packageVipCode)) {
                                    VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                                    vipDataInfo.mVipCode = packageVip.vipCode;
                                    vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams;
                                    vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                                    vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;
                                    vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                                    vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                                    vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;

                                    vipDataInfo.mUserStatus = packageVip.userstatus;

                                    vipDataInfo.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
                                    vipDataInfo.mResourceId = packageVip.resourceId;
                                    updateDesc(vipDataInfo, packageVip);
                                    LogUtil.i(TAG, i, vipDataInfo);
                                    return vipDataInfo;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and end in the same null result as no match.
            LogUtil.e(TAG, "getNoFeeVipButtonInfo ", e.getMessage());
        }
        return null;
    }

    /**
     * 根据资源Id获取单片资源包月包Id数据
     *
     * @param relatedPackageVipId
     * @return
     */
    public static VipPayDataInfo getSingleVipDataInfoByResourceId(String relatedPackageVipId, String contentType, String productCode) {
        try {
            List<UserProfileResp.PackageVipList> packageVipListItems = RightsManage.getInstance().getPackageVipList();
            if (packageVipListItems != null) {
                int size = packageVipListItems.size();
                for (int i = 0; i < size; i++) {
                    UserProfileResp.PackageVipList packageVip = packageVipListItems.get(i);
                    if (packageVip != null) {
                        String userProVipId = String.valueOf(packageVip.resourceId);
                        String userProductCode = packageVip.productCode;
                        int userContentType = packageVip.resourceType;
                        LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo ", i, "userProVipId--", userProVipId, "--relatedPackageVipId--", relatedPackageVipId);
                        // Unlike getFeeVipButtonInfo, the entry's productCode must be non-empty
                        // and equal the caller's, so an empty productCode matches nothing.
                        // Resource id and content type are compared as text, as there.
                        if (!TextUtils.isEmpty(relatedPackageVipId) && !TextUtils.isEmpty(userProVipId) && relatedPackageVipId.equals(userProVipId)
                                && String.valueOf(userContentType).equals(contentType) && !TextUtils.isEmpty(userProductCode) && userProductCode.equals(productCode)) {
                            // The button title falls back in order: detailsVipTitle, then
                            // detailsNofeeTitle, then title, and stays "" when all three are
                            // empty. For example, an empty detailsVipTitle with a non-empty
                            // detailsNofeeTitle takes the latter.
                            String vipTitle = "";
                            if (!TextUtils.isEmpty(packageVip.detailsVipTitle)) {
                                vipTitle = packageVip.detailsVipTitle;
                            } else if (!TextUtils.isEmpty(packageVip.detailsNofeeTitle)) {
                                vipTitle = packageVip.detailsNofeeTitle;
                            } else if (!TextUtils.isEmpty(packageVip.title)) {
                                vipTitle = packageVip.title;
                            }
                            VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                            vipDataInfo.mVipCode = packageVip.vipCode;
                            vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams;
                            vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                            vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;
                            vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                            vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                            vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;

                            vipDataInfo.mUserStatus = packageVip.userstatus;
                            // The title chosen by the fallback above replaces the single source
                            // field used by the other lookups.
                            vipDataInfo.mDetailsVipButtonTitle = vipTitle;
                            vipDataInfo.mResourceId = packageVip.resourceId;
                            updateDesc(vipDataInfo, packageVip);
                            LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo i = ", i, " --vipDataInfo--", vipDataInfo);
                            return vipDataInfo;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception leaves the method returning null.
            LogUtil.e(TAG, "getNoFeeVipButtonInfo ", e.getMessage());
        }

        return null;
    }

    /**
     * Finds the first entry whose vipCode, as text, equals relatedPackageVipId and whose
     * productCode is "1". The entry's resourceId only has to be non-empty text. An empty id, no
     * match or an exception gives null.
     */
    public static VipPayDataInfo getSingleDetailVipDataInfo(String relatedPackageVipId) {
        try {
            List<UserProfileResp.PackageVipList> packageVipListItems = RightsManage.getInstance().getPackageVipList();
            if (packageVipListItems != null) {
                int size = packageVipListItems.size();
                for (int i = 0; i < size; i++) {
                    UserProfileResp.PackageVipList packageVip = packageVipListItems.get(i);
                    if (packageVip != null) {
                        String userProVipId = String.valueOf(packageVip.resourceId);
                        String userPackageVipId = String.valueOf(packageVip.vipCode);
                        String userProductCode = packageVip.productCode;
                        LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo ", i, "userProVipId--", userProVipId, "  userPackageVipId = ", userPackageVipId, "--relatedPackageVipId--", relatedPackageVipId);
                        if (!TextUtils.isEmpty(relatedPackageVipId) && relatedPackageVipId.equals(userPackageVipId) && !TextUtils.isEmpty(userProVipId) && "1".equals(userProductCode)) {
                            // Same title fallback as getSingleVipDataInfoByResourceId: vip title,
                            // then no-fee title, then plain title, else "".
                            String vipTitle = "";
                            if (!TextUtils.isEmpty(packageVip.detailsVipTitle)) {
                                vipTitle = packageVip.detailsVipTitle;
                            } else if (!TextUtils.isEmpty(packageVip.detailsNofeeTitle)) {
                                vipTitle = packageVip.detailsNofeeTitle;
                            } else if (!TextUtils.isEmpty(packageVip.title)) {
                                vipTitle = packageVip.title;
                            }
                            VipPayDataInfo vipDataInfo = new VipPayDataInfo();
                            vipDataInfo.mVipCode = packageVip.vipCode;
                            vipDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams;
                            vipDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
                            vipDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;
                            vipDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
                            vipDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
                            vipDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;

                            vipDataInfo.mUserStatus = packageVip.userstatus;
                            vipDataInfo.mDetailsVipButtonTitle = vipTitle;
                            vipDataInfo.mResourceId = packageVip.resourceId;
                            updateDesc(vipDataInfo, packageVip);
                            LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo i = ", i, " --vipDataInfo--", vipDataInfo);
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


    /**
     * 获取详情页面AdTips
     *
     * @param context
     * @param vipDataInfo
     * @return
     */
    public static String getAdTips(Context context, VipPayDataInfo vipDataInfo) {
        // The default ad tip resource is read only when a context is passed; with a null context
        // the default is "". The context itself is not used to read the resource.
        String adTipsResult = context == null ? "" : ResourceUtils.getString(R.string.pub_imp_default_ad_tip);
        // An empty, null or literal "null" title counts as missing and keeps the default.
        if (vipDataInfo != null && !TextUtils.isEmpty(vipDataInfo.mDetailsVideoAdTitle) && !"null".equals(vipDataInfo.mDetailsVideoAdTitle)) {
            adTipsResult = vipDataInfo.mDetailsVideoAdTitle;
        }
        return adTipsResult;
    }


    /**
     * 获取预览Tips 提示
     *
     * @return
     */
    public static String getTryTipTitle(VipPayDataInfo vipDataInfo) {
        // Unlike getAdTips, there is no context check: the default vip tip resource is always read
        // first and is replaced only by a non-empty tooltip that is not the literal "null".
        String result = ResourceUtils.getString(R.string.pub_imp_default_vip_tip);
        if (vipDataInfo != null && !TextUtils.isEmpty(vipDataInfo.detailTrailerTooltip) && !"null".equals(vipDataInfo.detailTrailerTooltip)) {
            result = vipDataInfo.detailTrailerTooltip;
        }
        return result;
    }


    /**
     * 第三方分销能力之间是否互通
     *
     * @return
     */
    public static boolean isCrossLicense(String venderId) {
        // Each current LICENSE_CODE has its own fixed set of vendor ids that count as crossing.
        // For example, with LICENSE_CODE "1015", venderId "1007" gives true and "1002" gives
        // false. Any other license code, or a null venderId, gives false.
        LogUtil.d(TAG, "isCrossLicense venderId:", venderId, "LicenseHelper.LICENSE_CODE:", LicenseHelper.LICENSE_CODE);
        //按当前分销能力判断与哪些厂商互通
        if ("1007".equals(LicenseHelper.LICENSE_CODE)) {
            return "1002".equals(venderId) || "1011".equals(venderId);
        } else if ("1011".equals(LicenseHelper.LICENSE_CODE)) {
            return "1002".equals(venderId) || "1015".equals(venderId) || "1007".equals(venderId) || "1001".equals(venderId);
        } else if ("1015".equals(LicenseHelper.LICENSE_CODE)) {
            return "1011".equals(venderId) || "1007".equals(venderId);
        } else {
            return false;
        }
    }


    /**
     * Returns true at once when the vendor is not cross-licensed. For a cross-licensed vendor it
     * returns true only in two cases: the user is a super VIP, logged in through that vendor, and
     * the program is bought or has a voucher; or the vendor is "1002" and the stream at
     * realResolution needs login. Otherwise it returns false.
     */
    public static boolean canShowLoginOrFeeResolution(String venderId, BasePlayInfo playInfo, boolean programHasVoucher, String realResolution) {
        boolean isCrossLicense = isCrossLicense(venderId);
        LogUtil.i(TAG, "isCanShowCrossResolution isCrossLicense----", isCrossLicense);
        if (isCrossLicense) {
            //超级VIP、第三方登录且已购买或有观影券时可显示
            if (RightsManage.getInstance().isSuperVip() && DetailLoginUtils.isThirdLoginByVenderId(venderId) && (PlayerExtensionUtils.isBuied(playInfo) || programHasVoucher)) {
                return true;
            } else {
                //如果节目需要登陆，则需要提示第三方登陆
                if (playInfo != null && TextUtils.equals("1002", venderId) && playInfo.isStreamNeedLogin(realResolution)) {
                    return true;
                } else {
                    //否则不显示提示
                    LogUtil.i(TAG, "isCanShowCrossResolution false");
                    return false;
                }
            }
        } else {
            //没有分销能力互通时直接显示
            return true;
        }
    }
}
