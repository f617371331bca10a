/*
 * Decides whether a logged-in user without a qualifying package right should see the VIP account
 * dialog. chargeIsShowChangeAccountDialog checks login through MemberApiImp. isVip then scans the
 * common rights' resource list with isPackageType. Only when the user is logged in and no entry
 * qualifies does chargeNeedShowAccountChangeDialog ask the account action API to show the dialog.
 */
package com.ju.component.member.utils;

import com.ju.component.member.MemberApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.ResourceRightsInfo;

import java.util.List;

public class AccountInfoHelpUtil {
    public static final String TAG="AccountInfoHelpUtil";

    /**
     * Synchronized on the class, so concurrent callers run the login and rights check one at a
     * time. Logged-out users and VIP users only produce a log line.
     */
    public static synchronized void chargeIsShowChangeAccountDialog() {
        LogUtil.i(TAG, "chargeIsShowChangeAccountDialog--");
        if (MemberApiImp.isHiLogin()) {
            if (!isVip()) {
                LogUtil.i(TAG,"current user is not vip");
                chargeNeedShowAccountChangeDialog();
            } else {
                LogUtil.i(TAG,"current user is vip");
            }
        } else {
            LogUtil.i(TAG, "user is not login--");
        }
    }

    /**
     * Returns false when any link of the rights chain is null or the list is empty. Otherwise
     * returns true at the first entry that isPackageType accepts.
     */
    private static boolean isVip() {
        if (MemberApiImp.getsRightsApi() != null && MemberApiImp.getsRightsApi().getCommonRights() != null && MemberApiImp.getsRightsApi().getCommonRights().getResourceInfos() != null
                && MemberApiImp.getsRightsApi().getCommonRights().getResourceInfos().resourceInfo != null && MemberApiImp.getsRightsApi().getCommonRights().getResourceInfos().resourceInfo.size() > 0) {
            List<ResourceRightsInfo.ResourceInfo> resourceInfoList = MemberApiImp.getsRightsApi().getCommonRights().getResourceInfos().resourceInfo;
            int size = resourceInfoList.size();
            for (int i = 0; i < size; i++) {
                if (isPackageType(resourceInfoList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isPackageType(ResourceRightsInfo.ResourceInfo resourceInfo) {
        if (resourceInfo != null) {
            // product code "2" counts only with resource type 3, other products with type 1 or 4
            if ("2".equals(resourceInfo.productCode)) {
                if (resourceInfo.resourceType == 3 ) {
                    return true;
                }
            } else if (resourceInfo.resourceType == 1 ||
                    resourceInfo.resourceType == 4) {
                return true;
            }
        }
        return false;
    }

    private static void chargeNeedShowAccountChangeDialog() {
        // If no account action API is available, the dialog is skipped without any log.
        if (MemberApiImp.getAccountActionApi() != null) {
            MemberApiImp.getAccountActionApi().showVipAccountDialog();
        }
    }
}
