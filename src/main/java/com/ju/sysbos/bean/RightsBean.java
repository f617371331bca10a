/*
 * Requests user rights with a GET to a fixed endpoint and offers a helper that compares two rights
 * snapshots.
 */
package com.ju.sysbos.bean;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sysbos.entity.right.RightsParam;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.entity.ResourceRightsInfo;

public class RightsBean extends AbsGetRequestBean<ResourceRightsInfo, RightsParam> {

    private static final String TAG = "RightsBean";

    /**
     * Returns true when the new snapshot gains something: old null, sizes differ, a new resourceId
     * absent from old, or a matching id with a later endTime; new null gives false.
     */
    public boolean isVipDiff(ResourceRightsInfo oldRightsInfo, ResourceRightsInfo rightsInfo) {
        if (oldRightsInfo == null) {
            return true;
        }
        if (rightsInfo == null) {
            return false;
        }

        if (oldRightsInfo.resourceInfo != null && rightsInfo.resourceInfo != null
        &&  oldRightsInfo.resourceInfo.size() > 0
        &&  rightsInfo.resourceInfo.size() > 0) {
            if (oldRightsInfo.resourceInfo.size() != rightsInfo.resourceInfo.size())
                return true;
            for (ResourceRightsInfo.ResourceInfo  beanMember: rightsInfo.resourceInfo) {
                boolean isequal = false;
                for (ResourceRightsInfo.ResourceInfo preBeanMember: oldRightsInfo.resourceInfo) {
                    if (TextUtils.equals(beanMember.resourceId, preBeanMember.resourceId)) {
                        // An id matching several old entries returns true if any of them ends
                        // earlier; old endTime 100 against new 200 returns true.
                        if (beanMember.endTime > preBeanMember.endTime){
                            LogUtil.i(TAG, "beanMember.getEndTime() > preBeanMember.getEndTime()==", preBeanMember.toString(),"--", beanMember.toString());
                            return true;
                        }
                        isequal = true;
                    }
                }
                if (!isequal) {
                    LogUtil.i(TAG, "current vip id is not in pre");
                    return true;
                }
            }
            return false;

        }

        // Old empty and new non-empty counts as a change; new empty after old non-empty does not,
        // falling through to false.
        if ((oldRightsInfo.resourceInfo == null || oldRightsInfo.resourceInfo.size() <= 0)
        && (rightsInfo.resourceInfo != null && rightsInfo.resourceInfo.size() > 0)){
            return true;

        }

        return false;
    }

    @Override
    protected String getUrl(RightsParam rightsParam) {
        return "https://api-bos.example/interest/new/user/rights";
    }
}
