/*
 * Holds one user's profile, follow counts and verification data for a search result item. Fields
 * are filled through plain setters and read back unchanged. Only getUserSymbolIcon and
 * getUserSymbolText combine fields, deriving which badge icon and text to show from provider and
 * isBigV.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

import android.text.TextUtils;

import com.ju.component.common.imp.R;

public class UserBean extends BaseBean {
    private long customerId; // 用户ID
    private String nickName;
    private String profileUuid; // 用户头像的资源id
    private String profileUrl; // 用户头像资源
    private int followStat; // 关注状态： 0.未关注; 1.已关注; 2.互相关注
    private int followingCount; // 关注记录数
    private int followerCount; // 被关注数

    private int isBigV; // 是否是大V：0、否；1、是
    private String bigVTagIcon; // 大V标志图标
    private String bigVTagText; // 大V标志文本
    private String provider;    // 数据来源

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProfileUuid() {
        return profileUuid;
    }

    public void setProfileUuid(String profileUuid) {
        this.profileUuid = profileUuid;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public int getFollowStat() {
        return followStat;
    }

    public void setFollowStat(int followStat) {
        this.followStat = followStat;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getIsBigV() {
        return isBigV;
    }

    public void setIsBigV(int isBigV) {
        this.isBigV = isBigV;
    }

    public String getBigVTagIcon() {
        return bigVTagIcon;
    }

    public void setBigVTagIcon(String bigVTagIcon) {
        this.bigVTagIcon = bigVTagIcon;
    }

    public String getBigVTagText() {
        return bigVTagText;
    }

    public void setBigVTagText(String bigVTagText) {
        this.bigVTagText = bigVTagText;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Returns a drawable resource id, or 0 for no badge. The provider check runs first, so
     * provider "1" with isBigV 1 gives the provider drawable, not icon_big_v. TextUtils.equals
     * treats a null provider as not equal, so that case falls through to the isBigV check.
     */
    public int getUserSymbolIcon() {
        if(TextUtils.equals(provider,"1")){
            return R.drawable.icon_weibo;
        }else if(isBigV==1){
            return R.drawable.icon_big_v;
        }else {
            return 0;
        }
    }

    /**
     * Badge text is given only for provider "1". Every other provider, null included, gets an
     * empty string, even when isBigV is 1 and bigVTagText is set. For provider "1" the result is
     * still null if bigVTagText was never set.
     */
    public String getUserSymbolText() {
        if(TextUtils.equals(provider,"1")){
            return bigVTagText;
        }else {
            return "";
        }
    }

    /**
     * Lists every field declared in this class; fields inherited from BaseBean are not included.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "customerId:" + customerId +
                ", nickName:" + nickName +
                ", profileUuid:" + profileUuid +
                ", profileUrl:" + profileUrl +
                ", followStat:" + followStat +
                ", followingCount:'" + followingCount + '\'' +
                ", followerCount:" + followerCount + '\'' +
                ", isBigV:" + isBigV + '\'' +
                ", bigVTagIcon:" + bigVTagIcon + '\'' +
                ", bigVTagText:" + bigVTagText + '\'' +
                ", provider:" + provider +
                '}';
    }
}
