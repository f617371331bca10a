/*
 * Holds the recommendation info on top of the BaseResponse fields. toString renders the whole
 * object through JsonUtil.
 */
package com.ju.component.search.unified.user;

import android.util.Log;

import com.ju.component.search.unified.base.BaseResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

/**
 * @description 推荐关注用户的返回封装
 */
public class FriendRecommendSearchResp extends BaseResponse implements Serializable {

    private static final String TAG = "SocialFriendSearchResp";

    private FriendRecommendInfoEntity recommendationInfo;

    public FriendRecommendInfoEntity getRecommendationInfo() {
        return recommendationInfo;
    }

    public void setRecommendationInfo(FriendRecommendInfoEntity recommendationInfo) {
        this.recommendationInfo = recommendationInfo;
    }

    @Override
    public String toString() {
        // Any Throwable from serialization is logged, and an empty string is returned instead of
        // being thrown.
        try {
            return JsonUtil.serialize(this);
        } catch (Throwable throwable) {
            LogUtil.i(TAG, "SocialFriendSearchResp.toString error\n ", Log.getStackTraceString(throwable));
            return "";
        }
    }
}
