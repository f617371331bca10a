/*
 * Holds the display data for one recommended-user card as public fields filled by the constructor.
 * It turns the provider and isBigV values into a badge icon resource id, and provider and labelUrl
 * into optional badge text. The title and poster values from IShowInfo are all null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.text.TextUtils;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.R;

public class ConcernRecommendCardViewInfo implements IShowInfo {

    public String headIconUrl;
    public String labelUrl;
    public String nickName;
    public int followerCount;
    public int followStat;
    public long customerId;
    public int isBigV;
    public String provider;
    public String labelName;

    public ConcernRecommendCardViewInfo(String headIconUrl, String labelUrl, String nickName,
                                        int followerCount, int followStat, long customerId, int isBigV,
                                        String provider, String labelName) {
        this.headIconUrl = headIconUrl;
        this.labelUrl = labelUrl;
        this.nickName = nickName;
        this.followerCount = followerCount;
        this.followStat = followStat;
        this.customerId = customerId;
        this.isBigV = isBigV;
        this.provider = provider;
        this.labelName = labelName;
    }

    /**
     * 获取用户图标
     *
     * @return 图标资源id
     */
    public int getUserSymbolIcon() {
        // The provider check comes first, so provider "1" with isBigV 1 yields
        // R.drawable.icon_weibo; provider "2" with isBigV 1 yields R.drawable.icon_big_v; anything
        // else yields 0, meaning no icon. A null provider simply fails the equals test.
        if (TextUtils.equals(provider, "1")) {
            return R.drawable.icon_weibo;
        } else if (isBigV == 1) {
            return R.drawable.icon_big_v;
        }
        return 0;
    }

    /**
     * 获取用户标识
     *
     * @return 标识
     */
    public String getUserSymbolText() {
        // Returns labelName only when labelUrl is empty and provider is "1"; for example labelUrl
        // "" with provider "1" gives labelName, which may itself be null, while any non-empty
        // labelUrl gives "".
        if (!TextUtils.isEmpty(labelUrl)) {
            return "";
        }
        if (!TextUtils.equals(provider, "1")) {
            return "";
        }
        return labelName;
    }


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }
}
