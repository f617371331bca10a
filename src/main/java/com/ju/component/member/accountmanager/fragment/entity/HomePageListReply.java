/*
 * Reply body carrying a list of VIP activities on top of the BaseJsonReply fields; toString prints
 * only that list.
 */
package com.ju.component.member.accountmanager.fragment.entity;

import com.ju.component.member.entity.BaseJsonReply;

import java.util.List;

public class HomePageListReply extends BaseJsonReply {
    private static final long serialVersionUID = 153849604451299788L;

    public List<VipActivityInfo> activityList;//活动信息

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("HomePageListReply{");
        sb.append("activityList=").append(activityList);
        sb.append('}');
        return sb.toString();
    }
}
