/*
 * Holds one row of the user search list: its row type, the header title, the keyword for the
 * no-result row, and for user rows the id, nickname, avatar, tag, follower count and follow state.
 * Holders read it on bind, and FriendSearchResultHolder writes the follower count and follow state
 * back into it. getUserSymbolIcon derives the small symbol icon from the provider and isBigV.
 */
package com.ju.component.search.unified.user;

import android.text.TextUtils;

import com.ju.component.search.imp.R;

public class FriendSearchResultViewEntity {
    /**
     * Compared with the adapter's TYPE_ constants to choose the row holder; 0 by default, which
     * gives a user card.
     */
    private int type;
    private String mTitle;
    /**
     * Shown as the header text by FriendSearchTitleHolder.
     */
    private String resultShowTitle;
    private long customerId;
    private String nickName;
    private String profileUrl;//头像地址
    /**
     * Passed unchanged to the detail page jump and to the click report.
     */
    private String original;
    private int followerCount;//关注人数
    private int followStat;//用户跟当前用户的关注状态。0未关注，1已关注，2互相关注
    /**
     * A value of 1 selects the big-V symbol in getUserSymbolIcon; no other value is checked.
     */
    private int isBigV;
    private String bigVTagIcon;
    private String bigVTagText;
    private String provider;//1 微博
    /**
     * Defaults to true and is sent with each follow and cancel request.
     */
    private boolean isRecommendData = true;//是否是推荐数据
    /**
     * Formatted into the no-result message by FriendSearchNoResultHolder.
     */
    private String keyWord;

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getFollowStat() {
        return followStat;
    }

    public void setFollowStat(int followStat) {
        this.followStat = followStat;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Provider "1" wins over isBigV: a provider "1" user with isBigV 1 still gets the provider
     * icon. It returns 0 when neither applies.
     */
    public int getUserSymbolIcon() {
        if (TextUtils.equals(provider, "1")) {
            return R.drawable.icon_weibo;
        } else if (isBigV == 1) {
            return R.drawable.icon_big_v;
        }
        return 0;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getIsBigV() {
        return isBigV;
    }

    public void setIsBigV(int isBigV) {
        this.isBigV = isBigV;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResultShowTitle() {
        return resultShowTitle;
    }

    public void setResultShowTitle(String resultShowTitle) {
        this.resultShowTitle = resultShowTitle;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public boolean isRecommendData() {
        return isRecommendData;
    }

    public void setRecommendData(boolean recommendData) {
        isRecommendData = recommendData;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
