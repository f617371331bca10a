package com.ju.component.member.netParam;


/**
 * Parameters of the activity detail request for a rights activity.
 */
public class ClickHomePageParam extends NetBaseParam {

    public String activityCode;
    public String activityInsCode;
    public String activityType;
    public String vipLevel;

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityInsCode(String activityInsCode) {
        this.activityInsCode = activityInsCode;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        return "ClickHomePageParam{activityCode=" + activityCode + ", activityInsCode=" + activityInsCode + ", activityType=" + activityType + ", vipLevel=" + vipLevel  + "}";
    }
}
