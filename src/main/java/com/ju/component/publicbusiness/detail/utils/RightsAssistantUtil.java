/*
 * Decides whether the user holds a current purchase for a program, a VIP package, a vendor or a
 * second vendor. It does this by scanning the resource records that RightsManage returns for a
 * product code and comparing each record's endTime with SystemTime.currentTimeSeconds(). The
 * is...BuyedStatus methods pick a single lookup by priority and pass the product code "114". The
 * lookup methods return a boolean, or the matching ResourceInfo or null. Beyond the lazily created
 * singleton no state is kept, so every call reads the rights list afresh.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.ResourceRightsInfo.ResourceInfo;
import com.ju.video.util.SystemTime;

import java.util.List;
import java.util.ListIterator;

public class RightsAssistantUtil {

    public static final String PARAM_DEFAULT_ONE = "1";
    /**
     * The status checks treat a vendor id equal to "0" or "-1" as absent, the same as an empty
     * one.
     */
    public static final String PARAM_DEFAULT_ZERO = "0";
    public static final String PARAM_DEFAULT_N_ONE = "-1";

    private static final String TAG = "RightsAssistantUtil";

    private RightsAssistantUtil() {
    }

    public static RightsAssistantUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder's INSTANCE is created on the first getInstance() call, and the JVM's class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final RightsAssistantUtil INSTANCE = new RightsAssistantUtil();
    }

    /**
     * Only the first applicable branch runs, in this order: program list, vipId, secondVenderId,
     * venderId. For example, isProgramList false, vipId "", secondVenderId "0" and venderId "v1"
     * ends in havaTradeVenderId("v1", "114"). A false result from an earlier branch does not fall
     * through to later ones, and with no usable id the answer is false.
     */
    public boolean isDetailBuyedStatus(String productCode, boolean isProgramList, String programId, String vipId,
                                       String venderId, String secondVenderId) {
        boolean isBuyedResource = false;
        if (isProgramList) {
            isBuyedResource = RightsAssistantUtil.getInstance().isResourceBought(programId, "");
        } else if (!TextUtils.isEmpty(vipId)) {
            if (RightsAssistantUtil.getInstance().getTradeOfVipPackage(vipId, "114")
                    != null) {
                isBuyedResource = true;
            }
        } else if (!TextUtils.isEmpty(secondVenderId) && !PARAM_DEFAULT_ZERO.equals(secondVenderId)
                && !PARAM_DEFAULT_N_ONE.equals(secondVenderId)) {
            isBuyedResource = RightsAssistantUtil.getInstance().havaTradeSecondVenderId(secondVenderId, "114");

        } else if (!TextUtils.isEmpty(venderId) && !PARAM_DEFAULT_ZERO.equals(venderId)
                && !PARAM_DEFAULT_N_ONE.equals(venderId)) {
            isBuyedResource = RightsAssistantUtil.getInstance().havaTradeVenderId(venderId, "114");
        }
        LogUtil.d(TAG, "isBuyedResource: ", isBuyedResource);
        return isBuyedResource;
    }

    /**
     * isProgramList is a string here, and only "1" with a non-empty vipId takes the VIP branch.
     * "1" with an empty vipId falls through to the vendor checks.
     */
    public boolean isVipDetailBuyedStatus(String isProgramList, String vipId,
                                          String venderId, String secondVenderId) {
        boolean isBuyedResource = false;
        if ("1".equals(isProgramList) && !TextUtils.isEmpty(vipId)) {
            isBuyedResource = RightsAssistantUtil.getInstance().isResourceBought("", vipId);
        } else if (!TextUtils.isEmpty(secondVenderId) && !PARAM_DEFAULT_ZERO.equals(secondVenderId)
                && !PARAM_DEFAULT_N_ONE.equals(secondVenderId)) {
            isBuyedResource = RightsAssistantUtil.getInstance().havaTradeSecondVenderId(secondVenderId, "114");

        } else if (!TextUtils.isEmpty(venderId) && !PARAM_DEFAULT_ZERO.equals(venderId)
                && !PARAM_DEFAULT_N_ONE.equals(venderId)) {
            isBuyedResource = RightsAssistantUtil.getInstance().havaTradeVenderId(venderId, "114");
        }
        LogUtil.d(TAG, "isBuyedResource: ", isBuyedResource);
        return isBuyedResource;
    }

    /**
     * Vendor-only version of the checks above, with the same priority (second vendor first) and no
     * logging.
     */
    public boolean isVipDetailBuyedStatus(String venderId, String secondVenderId) {
        boolean isBuyedResource = false;
        if (!TextUtils.isEmpty(secondVenderId) && !PARAM_DEFAULT_ZERO.equals(secondVenderId)
                && !PARAM_DEFAULT_N_ONE.equals(secondVenderId)) {
            isBuyedResource = RightsAssistantUtil.getInstance().havaTradeSecondVenderId(secondVenderId, "114");

        } else if (!TextUtils.isEmpty(venderId) && !PARAM_DEFAULT_ZERO.equals(venderId)
                && !PARAM_DEFAULT_N_ONE.equals(venderId)) {
            isBuyedResource = RightsAssistantUtil.getInstance().havaTradeVenderId(venderId, "114");
        }
        return isBuyedResource;
    }

    /**
     * Takes the first record that matches either vipId with resourceType 1, 2 or 4, or programId
     * with resourceType 0 or 5. The scan stops there, so later records with the same id are never
     * looked at. An empty id never matches, so ("", "") is always false.
     */
    public boolean isResourceBought(String programId, String vipId) {
        final long nowTime = SystemTime.currentTimeSeconds();
        List<ResourceInfo> productResource = RightsManage.getInstance().getResourceInfo("114");
        ResourceInfo resourceInfo = null;
        if (productResource != null) {
            ListIterator<ResourceInfo> it = productResource.listIterator();
            while (it.hasNext()) {
                ResourceInfo t = it.next();
                if ((!TextUtils.isEmpty(vipId) && vipId.equals(t.resourceId)
                        && (1 == t.resourceType || 2 == t.resourceType || 4 == t.resourceType))
                        || (!TextUtils.isEmpty(programId) && programId.equals(t.resourceId)
                        && (0 == t.resourceType || 5 == t.resourceType))) {
                    resourceInfo = t;
                    break;
                }
            }
        }
        boolean superBoolean = false;
        if (resourceInfo != null) {
            // The boundary is inclusive: when now equals endTime the resource still counts as
            // bought, while the vendor checks need now < endTime.
            if (nowTime <= resourceInfo.endTime) {
                superBoolean = true;
            }
        }
        LogUtil.i(TAG, "isResourceBought(): ", superBoolean, " programId: " + programId, "vipId: " + vipId);
        return superBoolean;
    }

    /**
     * Returns the first VIP record of type 1, 2 or 4 for vipId under productId, or null when the
     * id is empty, the list is null, nothing matches or the match has expired.
     */
    public ResourceInfo getTradeOfVipPackage(String vipId, String productId) {
        LogUtil.i(TAG, "getTradeOfVipPackage(), vipId = " + vipId);
        if (TextUtils.isEmpty(vipId)) {
            return null;
        }
        ResourceInfo info = null;
        List<ResourceInfo> productResources = RightsManage.getInstance().getResourceInfo(productId);
        if (productResources != null) {
            ListIterator<ResourceInfo> it = productResources.listIterator();
            while (it.hasNext()) {
                ResourceInfo t = it.next();
                if (!TextUtils.isEmpty(vipId) && vipId.equals(t.resourceId)
                        && (1 == t.resourceType || 2 == t.resourceType || 4 == t.resourceType)) {
                    info = t;
                    break;
                }
            }
        }
        if (info != null) {
            long currentTime = SystemTime.currentTimeSeconds();
            // Only a strictly later current time drops the record, so one ending exactly now is
            // still returned.
            if (currentTime > info.endTime) {
                info = null;
            }
        }
        return info;
    }

    /**
     * Unlike the package lookups, this scan continues past expired matches. Any non-null record
     * with this venderId, resourceType 1 and endTime after now gives true.
     */
    public boolean havaTradeVenderId(String venderId, String productId) {
        LogUtil.i(TAG, "havaTradeVenderId(), venderId = " + venderId);
        if (!TextUtils.isEmpty(venderId)) {
            long nowTime = SystemTime.currentTimeSeconds();
            List<ResourceInfo> productResource = RightsManage.getInstance().getResourceInfo(productId);
            if (productResource != null) {
                ListIterator<ResourceInfo> it = productResource.listIterator();
                while (it.hasNext()) {
                    ResourceInfo t = it.next();
                    if (t != null && !TextUtils.isEmpty(t.venderId) && t.venderId.equals(venderId)
                            && 1 == t.resourceType) {
                        if (nowTime < t.endTime) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same scan as havaTradeVenderId, but the records are keyed on secondVender instead of
     * venderId.
     */
    public boolean havaTradeSecondVenderId(String secondVenderId, String productId) {
        LogUtil.d(TAG, "havaTradeSecondVenderId(), secondVenderId = " + secondVenderId);
        if (!TextUtils.isEmpty(secondVenderId)) {
            long nowTime = SystemTime.currentTimeSeconds();
            List<ResourceInfo> productResource = RightsManage.getInstance().getResourceInfo(productId);
            if (productResource != null) {
                ListIterator<ResourceInfo> it = productResource.listIterator();
                while (it.hasNext()) {
                    ResourceInfo t = it.next();
                    if (t != null && !TextUtils.isEmpty(t.secondVender) && t.secondVender.equals(secondVenderId)
                            && 1 == t.resourceType) {
                        if (nowTime < t.endTime) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Program counterpart of getTradeOfVipPackage: it takes the first record of type 0 or 5 for
     * programId and returns null if it has expired. An empty programId returns null without
     * reading the rights list.
     */
    public ResourceInfo getTradeOfSingleProgram(String programId, String productId) {
        LogUtil.i(TAG, "getTradeOfSingleProgram(), programId = " + programId);
        if (!TextUtils.isEmpty(programId)) {
            long nowTime = SystemTime.currentTimeSeconds();
            ResourceInfo info = null;
            List<ResourceInfo> productResource = RightsManage.getInstance().getResourceInfo(productId);
            if (productResource != null) {
                ListIterator<ResourceInfo> it = productResource.listIterator();
                while (it.hasNext()) {
                    ResourceInfo t = it.next();
                    if (!TextUtils.isEmpty(programId) && programId.equals(t.resourceId)
                            && (0 == t.resourceType || 5 == t.resourceType)) {
                        info = t;
                        break;
                    }
                }
            }
            if (info != null) {
                if (nowTime > info.endTime) {
                    info = null;
                }
            }
            return info;
        }
        return null;
    }

}
