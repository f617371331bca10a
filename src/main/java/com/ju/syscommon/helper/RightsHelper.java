/*
 * Looks up purchase rights for a resource in a static ResourceRightsInfo that callers set.
 * getResourceInfo picks the rights record that applies to a resource within a product code, and
 * the other methods build on it. One formats the record's end time as text. Another classifies the
 * record as missing, valid or expired against SystemTimeBean's current time in seconds, and a
 * third turns that class into a yes or no.
 */
package com.ju.syscommon.helper;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.syscommon.entity.ResourceRightsInfo.ResourceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @描述 资源权限数据辅助类
 */
public class RightsHelper {
    private static final String TAG = "RightsHelper";
    private static ResourceRightsInfo sRightsInfo;

    public static ResourceRightsInfo getsRightsInfo() {
        return sRightsInfo;
    }

    public static void setsRightsInfo(ResourceRightsInfo sRightsInfo) {
        RightsHelper.sRightsInfo = sRightsInfo;
    }

    public static String getRightsEndTimeText(String resourceId, String productCode) {
        return getRightsEndTimeText(resourceId, productCode, sRightsInfo);
    }
    /**
     * Overload that takes the rights data explicitly; it returns null when no record is found or
     * when the record's end time is zero or negative.
     */
    public static String getRightsEndTimeText(String resourceId, String productCode,
                                        ResourceRightsInfo rightsInfo) {
        ResourceInfo resourceInfo = getResourceInfo(rightsInfo, resourceId, productCode);
        String endTimeText = null;
        if (resourceInfo != null && resourceInfo.endTime > 0) {
            // End times are in seconds, hence the scaling to milliseconds; for example, an endTime
            // of 60 becomes 60,000 ms.
            Date date = new Date(resourceInfo.endTime * 1000L);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            endTimeText = formatter.format(date);
        }
        return endTimeText;
    }

    public static ResourceInfo getResourceInfo(ResourceRightsInfo rightsInfo,
                                               String resourceId, String productCode) {
        ResourceInfo productResourceInfo = null;
        ResourceInfo singleResourceInfo = null;
        ResourceInfo resourceInfo = null;

        // Null data, or an empty id or product code, gives null at once.
        if (rightsInfo == null || rightsInfo.resourceInfo == null ||
            TextUtils.isEmpty(productCode) || TextUtils.isEmpty(resourceId)) {
            return resourceInfo;
        }

        // 找到单个资源对应的一组权限数据
        for (ResourceInfo resourceInfoItem : rightsInfo.resourceInfo) {
            // The first non-null record that matches both the product code and the resource id is
            // the single-resource entry.
            if (resourceInfoItem != null &&
                productCode.equals(resourceInfoItem.productCode) &&
                resourceId.equals(resourceInfoItem.resourceId)) {
                singleResourceInfo = resourceInfoItem;
                break;
            }
        }

        // 判断是否存在有效的产品包权限
        for (ResourceInfo resourceInfoItem : rightsInfo.resourceInfo) {
            // The first record of the product code whose hasAllRights is true is the
            // product-package entry, whatever its resource id.
            if (resourceInfoItem != null &&
                productCode.equals(resourceInfoItem.productCode) &&
                resourceInfoItem.hasAllRights()) {
                productResourceInfo = resourceInfoItem;
                break;
            }
        }

        if (productResourceInfo != null) {
            // The package entry counts only while its end time has not yet passed.
            if (productResourceInfo.endTime >= SystemTimeBean.Helper.currentTimeSeconds()) {
                resourceInfo = productResourceInfo;
            }
        }

        // When both entries survive, the later end time wins and a tie goes to the single entry.
        // For example, a package ending at 2000 and a single entry ending at 1800 gives the
        // package. The single entry is used even if it has already expired.
        if (singleResourceInfo != null) {
            if (resourceInfo == null) {
                resourceInfo = singleResourceInfo;
            } else {
                // 取单个资源与产品包中结束时间更长的作为有效权限
                if (resourceInfo.endTime <= singleResourceInfo.endTime) {
                    resourceInfo = singleResourceInfo;
                }
            }
        }
        return resourceInfo;
    }

    /**
     * define resource had bought
     *
     * @param resourceId
     * @param productCode
     * @return true has bought, false has not bought yet or Unknown status
     */
    public static boolean isResourceBought(String resourceId, String productCode) {
        int purchaseStatus = hasResourceRights(resourceId, productCode);

        // Any status above zero returns true, meaning a rights record was found, whether it is
        // still valid or already expired.
        if (purchaseStatus > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 资源的有效购买情况：0 未找到权限，1 权限有效，2 权限已过期
     */
    public static int hasResourceRights(String resourceId, String productCode) {
        int purchaseStatus = 0;
        if (TextUtils.isEmpty(resourceId)) {
            LogUtil.e(TAG, "isResourceBought(), wrong resourceId !!!");
            return purchaseStatus;
        }
        if (TextUtils.isEmpty(productCode)) {
            LogUtil.e(TAG, "isResourceBought(), wrong productCode !!!");
            return purchaseStatus;
        }
        LogUtil.i(TAG, "isResourceBought(), resourceId: ", resourceId,
                ", productCode: ", productCode);
        long currentTime = SystemTimeBean.Helper.currentTimeSeconds();

        // Without cached rights data, the status stays 0.
        if (sRightsInfo != null && sRightsInfo.resourceInfo != null &&
                sRightsInfo.resourceInfo.size() > 0) {
            // foundResource 为返回的权限数据
            ResourceInfo foundResource = getResourceInfo(sRightsInfo, resourceId, productCode);

            if (foundResource != null) {
                LogUtil.i(TAG, "isResourceBought(), found resource!");
                // A record counts as expired only when now is strictly past its end time: with
                // endTime 1000, now 1000 gives 1 and now 1001 gives 2.
                if (currentTime > foundResource.endTime) {
                    purchaseStatus = 2;
                } else {
                    purchaseStatus = 1;
                }
            }
        }
        return purchaseStatus;
    }
}
