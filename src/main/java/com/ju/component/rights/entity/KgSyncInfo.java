/*
 * Carries a third-party user id, a vendor name and two validity end times held as longs. toString
 * prints the strings quoted and the times as plain numbers.
 */
package com.ju.component.rights.entity;

public class KgSyncInfo {
    // 第三方用户id
    public String thirdUserId;
    // ju会员新有效期
    public long localRenewEndTime;
    // KEP返回的第三方服务会员有效期
    public long thirdRenewEndTime;
    // 第三方渠道名称
    public String venderId;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("KgSyncInfo{");
        sb.append("thirdUserId='").append(thirdUserId).append('\'');
        sb.append(", localRenewEndTime=").append(localRenewEndTime);
        sb.append(", thirdRenewEndTime=").append(thirdRenewEndTime);
        sb.append(", venderId='").append(venderId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
