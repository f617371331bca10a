/*
 * Static helpers that pick VIP and payment data for a video detail page. One group reads a
 * VodContentDetailResp: it takes the first package-VIP or VIP-zone entry, or joins the ids of
 * matching entries, and prefers package-VIP values with VIP-zone values as the fallback. A second
 * group scans a list of UserProfileResp.PackageVipList entries, either passed in or read from the
 * RightsManage singleton. It finds the first entry that matches on ids, vendors, product code or
 * resource type and turns it into a VipPayDataInfo through convertVipPayData. The rest are small
 * checks: invalid VIP ids, buyType classes, MD5 signing of a URL with a stored secret, and lookups
 * through platform services. No state is held between calls.
 */
package com.ju.component.publicbusiness.detail.component.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.ju.common.basp.MD5;
import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.utils.RightsManage;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.util.ArrayList;
import java.util.List;

public class PayUtils {
    private static final String TAG = "PayUtils";

    /**
     * Returns only the first package-VIP entry and ignores later ones; a null response, a null
     * list or an empty list all give null.
     */
    public static VodContentDetailResp.PackageVipId getPackageVip(VodContentDetailResp vodContentDetailResp) {
        if (vodContentDetailResp == null) {
            return null;
        }

        final List<VodContentDetailResp.PackageVipId> packageVipList = vodContentDetailResp.package_vip_id;
        if (packageVipList != null && packageVipList.size() > 0) {
            return packageVipList.get(0);
        }

        return null;
    }

    /**
     * Prefers the package-VIP resource type and falls back to the VIP-zone one when that text is
     * empty, which happens when no package VIP exists. When neither entry is present, the fallback
     * turns the default 0 into "0".
     */
    public static String getVipResourceType(VodContentDetailResp vodContentDetailResp) {
        String result = getPackageVipResourceType(vodContentDetailResp);
        if (TextUtils.isEmpty(result)) {
            result = String.valueOf(getVipZoneResourceType(vodContentDetailResp));
        }
        return result;
    }

    /**
     * String.valueOf turns the first entry's resource type into text; the empty string marks a
     * missing package VIP, and getVipResourceType takes that as its cue to fall back.
     */
    public static String getPackageVipResourceType(VodContentDetailResp vodContentDetailResp) {
        final VodContentDetailResp.PackageVipId packageVip = getPackageVip(vodContentDetailResp);
        return packageVip != null ? String.valueOf(packageVip.resourceType) : "";
    }

    /**
     * Gives the first package-VIP id as text, or "" when there is no entry.
     */
    public static String getPackageVipId(VodContentDetailResp vodContentDetailResp) {
        final VodContentDetailResp.PackageVipId packageVip = getPackageVip(vodContentDetailResp);
        return packageVip != null ? String.valueOf(packageVip.id) : "";
    }

    /**
     * The title is returned as stored, so it can be null even when the entry exists; only a
     * missing entry gives "".
     */
    public static String getPackageVipTitle(VodContentDetailResp vodContentDetailResp) {
        final VodContentDetailResp.PackageVipId packageVip = getPackageVip(vodContentDetailResp);
        return packageVip != null ? packageVip.title : "";
    }

    /**
     * The VIP-zone id wins when it is valid. When it is empty or "-1" and pay data is given, the
     * pay data's resource id is used instead; for example, an empty zone id with mResourceId 205
     * gives "205". Without pay data, the invalid id is returned unchanged.
     */
    public static String getVipId(VipPayDataInfo vipPayDataInfo, VodContentDetailResp vodContentDetailResp) {
        String vipId = getVipZoneID(vodContentDetailResp);
        if (isInvalidVipId(vipId) && vipPayDataInfo != null) {
            vipId = String.valueOf(vipPayDataInfo.mResourceId);
        }
        return vipId;
    }

    /**
     * Gives 0 when the response or its zone list is missing or empty.
     */
    public static int getVipZoneResourceType(VodContentDetailResp vodContentDetailResp) {
        VodContentDetailResp.Vipzone vipzone = getVipZone(vodContentDetailResp);
        return vipzone != null ? vipzone.resourceType : 0;
    }

    /**
     * Gives "" when there is no zone; the zone id itself is returned as stored.
     */
    public static String getVipZoneID(VodContentDetailResp vodContentDetailResp) {
        VodContentDetailResp.Vipzone vipzone = getVipZone(vodContentDetailResp);
        return vipzone != null ? vipzone.id : "";
    }

    /**
     * Shared by both VIP-zone getters, so they only ever read the first zone.
     */
    private static VodContentDetailResp.Vipzone getVipZone(VodContentDetailResp vodContentDetailResp) {
        if (vodContentDetailResp != null) {
            final ArrayList<VodContentDetailResp.Vipzone> vipzones = vodContentDetailResp.vipzones;
            if (vipzones != null && vipzones.size() > 0) {
                return vipzones.get(0);
            }
        }

        return null;
    }

    /**
     * Walks the product entries in order and returns the first non-null one with product code
     * "114" and a positive resource id. Entries that fail either test are skipped, and null comes
     * back when none pass.
     */
    public static ProductVipIdItem getProductVipIdItem(VodContentDetailResp vodContentDetailResp) {
        if (vodContentDetailResp == null) {
            return null;
        }

        final List<ProductVipIdItem> productVipIdItems = vodContentDetailResp.productPackageVipId;
        if (productVipIdItems != null && productVipIdItems.size() != 0) {
            for (ProductVipIdItem productVipIdItem : productVipIdItems) {
                if (productVipIdItem != null && TextUtils.equals("114", productVipIdItem.getProductCode()) && productVipIdItem.getResourceId() > 0) {
                    return productVipIdItem;
                }
            }
        }

        return null;
    }

    /**
     * Package-VIP ids take priority. The VIP-zone ids are used when the package result is null or
     * empty, which also covers a product list whose entries all fail the filter, because that
     * builds an empty string.
     */
    public static String getVipIdListStr(VodContentDetailResp vodContentDetailResp) {
        String vipIds = getPackageVipIds(vodContentDetailResp);
        if (TextUtils.isEmpty(vipIds)) {
            vipIds = getVipZoneIds(vodContentDetailResp);
        }
        return vipIds;
    }

    /**
     * Uses the same filter as getProductVipIdItem but collects every passing entry instead of
     * stopping at the first.
     */
    private static String getPackageVipIds(VodContentDetailResp vodContentDetailResp) {
        if (vodContentDetailResp == null) {
            return null;
        }
        final List<ProductVipIdItem> productVipIdItems = vodContentDetailResp.productPackageVipId;
        if (productVipIdItems != null && productVipIdItems.size() != 0) {
            final int listSize = productVipIdItems.size();
            final StringBuilder resultStrBuilder = new StringBuilder();
            for (int i = 0; i < listSize; i++) {
                ProductVipIdItem productVipIdItem = productVipIdItems.get(i);
                if (productVipIdItem != null && TextUtils.equals("114", productVipIdItem.getProductCode()) && productVipIdItem.getResourceId() > 0) {
                    // The comma is written before each id after the first, so matching ids 7 and 9
                    // give "7,9" with no trailing comma.
                    if (resultStrBuilder.length() > 0) {
                        resultStrBuilder.append(",");
                    }
                    resultStrBuilder.append(productVipIdItem.resourceId);
                }
            }

            // Gives "" when the list has entries but none pass; gives null only when the response
            // or the list is missing or empty.
            return resultStrBuilder.toString();
        }
        return null;
    }

    /**
     * Joins the id of each non-null zone with commas, keeping list order; a missing or empty zone
     * list gives null.
     */
    private static String getVipZoneIds(VodContentDetailResp vodContentDetailResp) {
        if (vodContentDetailResp == null) {
            return null;
        }
        final ArrayList<VodContentDetailResp.Vipzone> systemVipZones = vodContentDetailResp.vipzones;
        if (systemVipZones != null && systemVipZones.size() != 0) {
            final StringBuilder resultStrBuilder = new StringBuilder();
            for (int i = 0; i < systemVipZones.size(); i++) {
                VodContentDetailResp.Vipzone vipzone = systemVipZones.get(i);
                if (vipzone != null) {
                    resultStrBuilder.append(vipzone.id);
                    // A comma follows each written id except the one at the last list position;
                    // for zones with ids A and B this gives "A,B".
                    if (i != systemVipZones.size() - 1) {
                        resultStrBuilder.append(",");
                    }
                }
            }

            return resultStrBuilder.toString();
        }
        return null;
    }

    /**
     * 根据时光机渠道号获取支付数据
     *
     * @param vendorId    时光机渠道号
     * @param packageVipList 套餐VIP-去付费列表
     */
    public static VipPayDataInfo getNoFeeVipPayData(final String vendorId, final String secVendor, final String packageVipId, final List<UserProfileResp.PackageVipList> packageVipList) {
        // An empty or missing list ends the lookup with null before any matching.
        if (packageVipList == null || packageVipList.size() == 0) {
            LogUtil.d(TAG, "getNoFeeVipPayData failed, null packageVipList");
            return null;
        }

        LogUtil.d(TAG, "getNoFeeVipPayData vendorId:", vendorId, "secVendor:", secVendor, "packageVipId:", packageVipId);
        // Any exception while reading entries is logged and turned into a null result, so callers
        // only need to handle null.
        try {
            final int listSize = packageVipList.size();
            VipPayDataInfo vipPayDataInfo = null;
            for (int i = 0; i < listSize; i++) {
                final UserProfileResp.PackageVipList packageVip = packageVipList.get(i);
                // Only entries with product code "114" take part; all others are passed over.
                if (packageVip != null && TextUtils.equals("114", packageVip.productCode)) {
                    final String vipCode = String.valueOf(packageVip.vipCode);
                    final String venderId = String.valueOf(packageVip.venderId);
                    final String secondVender = String.valueOf(packageVip.secondVender);
                    // When the entry has a second vendor other than "0" and the caller's secVendor
                    // is not "0", the match depends on the second vendor alone plus a non-empty
                    // vipCode. Otherwise the entry must match both the zone id and the vendor id.
                    // For example, secondVender "12" with secVendor "12" matches whatever vendorId
                    // is, while secVendor "0" sends the same entry to the vendor and zone checks.
                    if (!TextUtils.isEmpty(secondVender) && !"0".equals(secondVender) && !"0".equals(secVendor)) {
                        if (!secondVender.equals(secVendor)) {
                            continue;
                        }
                        if (TextUtils.isEmpty(vipCode)) {
                            continue;
                        }
                    } else {
                        //去付费VIP所属专区id
                        final boolean isMatchVipId = isMatchPackageVipId(vipCode, packageVipId);
                        //去付费VIP渠道号和当前时光机渠道匹配
                        final boolean isMatchVendor = isMatchVenderId(vendorId, venderId);
                        if (!isMatchVendor || !isMatchVipId) {
                            continue;
                        }
                    }

                    // The first entry that survives the checks wins; false makes convertVipPayData
                    // take the button title from detailsNofeeTitle.
                    vipPayDataInfo = convertVipPayData(packageVip, false);
                    break;
                }
            }

            return vipPayDataInfo;
        } catch (Exception e) {
            LogUtil.e(TAG, "getNoFeeVipPayData:", e.getMessage());
            return null;
        }
    }

    //去付费VIP渠道号和当前时光机渠道匹配
    private static boolean isMatchVenderId(String vendorId, String venderId) {
        // An empty caller vendor never matches, even against an empty entry vendor.
        return !TextUtils.isEmpty(vendorId) && vendorId.equals(venderId);
    }

    //去付费VIP所属专区id
    private static boolean isMatchPackageVipId(String vipCode, String packageVipId) {
        // An empty vipCode never matches, so on this path entries without a code are skipped.
        return !TextUtils.isEmpty(vipCode) && vipCode.equals(packageVipId);
    }

    /**
     * 获取购买VIP支付数据
     *
     * @param vipId                VIP专区ID
     * @param vipResourceType      VIP类型
     * @param packageVipList 套餐VIP专区列表
     * @return VipPayDataInfo
     */
    public static VipPayDataInfo getFeeVipPayData(final String vipId, final String vipResourceType, final String productCode, final List<UserProfileResp.PackageVipList> packageVipList) {
        // Both an id and a list are required; if either is missing, the method returns null before
        // any scan.
        if (TextUtils.isEmpty(vipId)) {
            LogUtil.d(TAG, "getFeeVipPayData failed, null vipId");
            return null;
        }

        if (packageVipList == null || packageVipList.size() == 0) {
            LogUtil.d(TAG, "getFeeVipPayData failed, null packageVipList");
            return null;
        }

        LogUtil.d(TAG, "getFeeVipPayData vipId:", vipId, "vipResType:", vipResourceType, "productCode:", productCode);
        final int listSize = packageVipList.size();
        VipPayDataInfo vipPayData = null;
        for (int i = 0; i < listSize; i++) {
            final UserProfileResp.PackageVipList packageVip = packageVipList.get(i);
            if (packageVip != null) {
                // An empty productCode accepts every entry; otherwise it must equal the entry's
                // product code.
                if (!(TextUtils.isEmpty(productCode) || productCode.equals(packageVip.productCode))) {
                    continue;
                }
                // The VIP id is compared with the entry's resource id as text, so "205" matches a
                // resource id of 205.
                if (!vipId.equals(String.valueOf(packageVip.resourceId))) {
                    continue;
                }
                // An empty vipResourceType is also a wildcard, so a call with only vipId set
                // returns the first entry whose resource id matches.
                if (!TextUtils.isEmpty(vipResourceType) && !vipResourceType.equals(String.valueOf(packageVip.resourceType))) {
                    continue;
                }

                // true selects detailsVipTitle as the button title, unlike the no-fee and
                // single-pay lookups.
                vipPayData = convertVipPayData(packageVip, true);
                break;
            }
        }

        return vipPayData;
    }

    /**
     * 获取单点支付数据
     */
    public static VipPayDataInfo getSinglePayData(final String resourceId, final String type, final String productCode) {
        // Reads the list held by RightsManage, so the result depends on what that singleton holds
        // at call time.
        final List<UserProfileResp.PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();

        if (packageVipList == null || packageVipList.size() == 0) {
            LogUtil.d(TAG, "getSinglePayData failed, null packageVipList");
            return null;
        }

        LogUtil.d(TAG, "getSinglePayData resId:", resourceId, "resType:", type, "productCode:", productCode);
        final int listSize = packageVipList.size();
        for (int i = 0; i < listSize; i++) {
            final UserProfileResp.PackageVipList packageVip = packageVipList.get(i);
            if (packageVip != null) {
                final String resourceIdStr = String.valueOf(packageVip.resourceId);
                final String productCodePkg = packageVip.productCode;
                final String typePkg = String.valueOf(packageVip.resourceType);

                // All three must match. An empty resourceId never matches, productCode must equal
                // a non-empty entry code, and a null type never equals the entry's type text.
                final boolean isIdEqual = !TextUtils.isEmpty(resourceId)
                        && !TextUtils.isEmpty(resourceIdStr) && resourceId.equals(resourceIdStr);
                final boolean isProductCodeEqual = !TextUtils.isEmpty(productCodePkg) && productCodePkg.equals(productCode);
                final boolean isTypeEqual = typePkg.equals(type);
                if (isIdEqual && isProductCodeEqual && isTypeEqual) {
                    final VipPayDataInfo pkgVipPayData = convertVipPayData(packageVip, false);
                    if (pkgVipPayData != null) {
                        // The button title set by convertVipPayData is replaced by the first
                        // non-empty value among detailsVipTitle, detailsNofeeTitle and title; if
                        // all three are empty, the converted value stays.
                        if (!TextUtils.isEmpty(packageVip.detailsVipTitle)) {
                            pkgVipPayData.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
                        } else if (!TextUtils.isEmpty(packageVip.detailsNofeeTitle)) {
                            pkgVipPayData.mDetailsVipButtonTitle = packageVip.detailsNofeeTitle;
                        } else if (!TextUtils.isEmpty(packageVip.title)) {
                            pkgVipPayData.mDetailsVipButtonTitle = packageVip.title;
                        }
                        return pkgVipPayData;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获取单点支付数据
     */
    public static VipPayDataInfo getSinglePayData(final String relatedPackVipId) {
        // Reads the same RightsManage list as the other overload, but matches on vipCode instead
        // of resource id, type and product code.
        final List<UserProfileResp.PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();

        if (packageVipList == null || packageVipList.size() == 0) {
            LogUtil.d(TAG, "getSinglePayData failed, null packageVipList");
            return null;
        }

        LogUtil.d(TAG, "getSinglePayData relatedPackVipId:", relatedPackVipId);
        final int listSize = packageVipList.size();
        for (int i = 0; i < listSize; i++) {
            final UserProfileResp.PackageVipList packageVip = packageVipList.get(i);
            if (packageVip != null) {
                final String resourceIdStr = String.valueOf(packageVip.resourceId);
                //套餐VIP
                if (TextUtils.isEmpty(resourceIdStr) || !"114".equals(packageVip.productCode)) {
                    continue;
                }

                final String vipCode = String.valueOf(packageVip.vipCode);
                // The caller's id is compared with the entry's vipCode as text, not with its
                // resource id; an empty relatedPackVipId matches nothing.
                final boolean isVipCodeEqual = (!TextUtils.isEmpty(relatedPackVipId) && relatedPackVipId.equals(vipCode));
                if (isVipCodeEqual) {
                    final VipPayDataInfo pkgVipPayData = convertVipPayData(packageVip, false);
                    if (pkgVipPayData != null) {
                        // Uses the same title priority as the other overload: detail VIP title,
                        // then no-fee title, then plain title.
                        if (!TextUtils.isEmpty(packageVip.detailsVipTitle)) {
                            pkgVipPayData.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
                        } else if (!TextUtils.isEmpty(packageVip.detailsNofeeTitle)) {
                            pkgVipPayData.mDetailsVipButtonTitle = packageVip.detailsNofeeTitle;
                        } else if (!TextUtils.isEmpty(packageVip.title)) {
                            pkgVipPayData.mDetailsVipButtonTitle = packageVip.title;
                        }
                        return pkgVipPayData;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Treats an empty id and "0" alike as no vendor.
     */
    private static boolean noVendorId(String vendorId) {
        return TextUtils.isEmpty(vendorId) || TextUtils.equals("0", vendorId);
    }

    /**
     * Copies display and strategy fields one by one into a new VipPayDataInfo; isVipItem only
     * decides which title becomes the button title. Null input gives null, and every caller checks
     * for that or passes it back.
     */
    private static VipPayDataInfo convertVipPayData(UserProfileResp.PackageVipList packageVip, boolean isVipItem) {
        if (packageVip == null) {
            LogUtil.i(TAG, "getVipPayDataInfo null packageVip");
            return null;
        }

        final VipPayDataInfo vipPayDataInfo = new VipPayDataInfo();
        vipPayDataInfo.mVipCode = packageVip.vipCode;
        vipPayDataInfo.mEntranceGotoParams = packageVip.entranceGotoParams;
        vipPayDataInfo.showDetailFloatPVIP = packageVip.showDetailFloatPVIP;
        vipPayDataInfo.mDetailsVipButtonImg = packageVip.detailsVipButtonImg;
        vipPayDataInfo.mEntranceGotoType = packageVip.entranceGotoType;
        vipPayDataInfo.mDetailsVipTopTitle = packageVip.detailsVipTopTitle;
        vipPayDataInfo.mDetailsVideoAdTitle = packageVip.detailsVideoAdTitle;
        vipPayDataInfo.mUserStatus = packageVip.userstatus;
        if (isVipItem) {
            vipPayDataInfo.mDetailsVipButtonTitle = packageVip.detailsVipTitle;
        } else {
            vipPayDataInfo.mDetailsVipButtonTitle = packageVip.detailsNofeeTitle;
        }
        vipPayDataInfo.mResourceId = packageVip.resourceId;
        vipPayDataInfo.dv742Button = packageVip.dv742Button;
        vipPayDataInfo.logo = packageVip.logo;
        // The near-date text is cleaned through dealNearDateDesc rather than copied raw, so it is
        // never null.
        vipPayDataInfo.nearDateDesc = dealNearDateDesc(packageVip.nearDateDesc);
        vipPayDataInfo.playBannerImg = packageVip.playBannerImg;
        vipPayDataInfo.promotionShortDesc = packageVip.promotionShortDesc;
        vipPayDataInfo.detailTrailerTooltip = packageVip.detailTrailerTooltip;
        //通用二维码浮层背景
        vipPayDataInfo.floatQRCodeBgUrl = packageVip.floatQRCodeBgUrl;
        //通用二维码浮层，预告片版本
        vipPayDataInfo.floatQRCodeTrailerNum = packageVip.floatQRCodeTrailerNum;
        //通用二维码浮层，广告版本
        vipPayDataInfo.floatQRCodeAdNum = packageVip.floatQRCodeAdNum;
        vipPayDataInfo.vipOfflineStatus = packageVip.vipOfflineStatus;
        vipPayDataInfo.strategySetUserstatus = packageVip.strategySetUserstatus;
        vipPayDataInfo.strategySetId = packageVip.strategySetId;
        //套餐vip下关联的dsp 策略组id
        vipPayDataInfo.strategyId = packageVip.strategyId;
        //套餐vip下关联的dsp 策略组开关
        vipPayDataInfo.strategyUserstatus = packageVip.strategyUserstatus;
        //7课卡在线试看按钮
        vipPayDataInfo.takeLookSwitch = packageVip.takeLookSwitch;
        //底部照片 V8
        vipPayDataInfo.detailBottomImageV8 = packageVip.detailBottomImageV8;
        vipPayDataInfo.detailBottomFocusImageV8 = packageVip.detailBottomFocusImageV8;
        vipPayDataInfo.mDetailMidImageV7 = packageVip.detailMidImageV7;
        vipPayDataInfo.mDetailBottomImageV7 = packageVip.detailBottomImageV7;
        vipPayDataInfo.detailBottomFocusImageV7 = packageVip.detailBottomFocusImageV7;
        return vipPayDataInfo;
    }

    /**
     * Removes every "$" and "#" character, so "a$b#c" becomes "abc"; null or empty input gives "".
     */
    private static String dealNearDateDesc(String nearDateDesc) {
        if (TextUtils.isEmpty(nearDateDesc)) {
            return "";
        }

        return nearDateDesc.replace("$", "").replace("#", "");
    }

    /**
     * Empty and "-1" both count as no id; getVipId relies on this to decide when to fall back to
     * the pay data.
     */
    public static boolean isInvalidVipId(String vipId) {
        return TextUtils.isEmpty(vipId) || TextUtils.equals("-1", vipId);
    }

    /**
     * Only an MVPBaseActivity can supply the tile data that PackageFromInfo is built from; any
     * other context, including null, gives null.
     */
    public static PackageFromInfo createPackage(Context context) {
        if (!(context instanceof MVPBaseActivity)) {
            return null;
        }

        final MVPBaseActivity baseActivity = (MVPBaseActivity) context;
        return new PackageFromInfo(context, baseActivity.getTileShowBean());
    }

    /**
     * A missing version service counts as false.
     */
    public static boolean isVersionMd5Key() {
        final IApiVersionService apiVersionService = PublicBusinessApiImp.getPlatService(IApiVersionService.class);
        return apiVersionService != null && apiVersionService.isVersionMd5Key();
    }

    /**
     * Signs a URL by hashing the URL text followed by the secret stored under the VISION key id;
     * the two signing helpers differ only in that key id.
     */
    public static String getPaymentMD5KeyVISION(String url) {
        return MD5.md5(url + EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_MD5_KEY_VOD_VISION));
    }

    /**
     * Same signing scheme as the VISION variant, with the secret stored under the plain VOD key
     * id.
     */
    public static String getPaymentMD5Key(String url) {
        return MD5.md5(url + EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_MD5_KEY_VOD));
    }

    /**
     * Reads the first pay-tip line from the "vodLaunPromptInfo" scene parameters. A missing
     * service or missing parameters give "", but when the page exists, its field is passed through
     * even if unset.
     */
    public static String getGoodsServiceTitle() {
        final ICommonSceneParamService commonSceneParamService = PublicBusinessApiImp.getPlatService(ICommonSceneParamService.class);
        if (commonSceneParamService == null) {
            return "";
        }

        final KidsParamsResponse.PageParams pageParams = commonSceneParamService.getParamByScene("vodLaunPromptInfo");
        return pageParams != null ? pageParams.payTipsFirstLine : "";
    }

    /**
     * Returns false when the tile or its VOD info is missing; otherwise the tile's buyType decides
     * through isSinglePayMedia.
     */
    public static boolean isSingleFromTile(TileShowBean tileShowBean) {
        boolean isSingle = false;
        if (tileShowBean != null) {
            final DataVodInfo dataVodInfo = tileShowBean.getVodInfo();
            if (dataVodInfo != null) {
                final int buyType = dataVodInfo.buyType;
                LogUtil.i(TAG, "isSingleFromTile buyType:", buyType);
                isSingle = isSinglePayMedia(buyType);
            }
        }

        return isSingle;
    }

    public static boolean isMiniShortVideoFromTile(TileShowBean tileShowBean) {
        boolean isMiniShortVideo = false;
        if (tileShowBean != null) {
            final DataVodInfo dataVodInfo = tileShowBean.getVodInfo();
            if (dataVodInfo != null) {
                // Only buyType 8 counts; a missing tile or missing VOD info gives false.
                isMiniShortVideo = dataVodInfo.buyType == 8;
            }
        }

        return isMiniShortVideo;
    }

    /**
     * Accepts 4 and 6, both of which isSinglePayMedia also accepts, so this is the narrower test.
     */
    public static boolean isSingleAndVipPayMedia(int buyType) {
        return buyType == 4 || buyType == 6;
    }

    /**
     * 是否单点媒资相关
     */
    public static boolean isSinglePayMedia(int buyType) {
        // Accepts buyType 3 through 6 inclusive; any other value, such as the 8 checked by
        // isMiniShortVideoFromTile, gives false.
        return buyType == 3 || buyType == 4 || buyType == 5 || buyType == 6;
    }

}
