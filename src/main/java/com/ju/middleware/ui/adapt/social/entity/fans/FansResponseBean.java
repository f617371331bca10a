/*
 * Holds one fans or follow list response: a result code, three counts, a single userInfo and a
 * list of users. Each entry is a UserInfo, which also implements IUserInfo so it can report its
 * id, name, icon and follow state and accept a new follow state. The JSON mappers fill and write
 * these public fields directly.
 */
package com.ju.middleware.ui.adapt.social.entity.fans;

import android.text.TextUtils;

import com.ju.middleware.data.extra.hising.IUserInfo;
import com.ju.middleware.ui.R;

import java.io.Serializable;
import java.util.ArrayList;

public class FansResponseBean implements Serializable {

    /**
     * Starts at -1, so a response with no resultCode key can be told apart from an explicit 0.
     */
    public int resultCode = -1;

    public int totalCount;

    public int mutualFollowCount;

    public int followCount;

    public UserInfo userInfo;

    public ArrayList<UserInfo> users;


    /**
     * True when users is null, as after a users value that is not an array, or when it has no
     * entries; a list holding only null entries counts as non-empty.
     */
    public boolean isEmtpy() {
        return users == null || users.size() == 0;
    }

    @Override
    public String toString() {
        return "FansResponseBean{" +
                "resultCode=" + resultCode +
                ", totalCount=" + totalCount +
                ", mutualFollowCount=" + mutualFollowCount +
                ", followCount=" + followCount +
                ", userInfo=" + userInfo +
                ", users=" + users +
                '}';
    }

    public static class UserInfo implements IUserInfo {

        /**
         * userId() renders this as decimal text, so 1024 gives "1024"; an id that was never parsed
         * stays 0 and gives "0".
         */
        public long customerId;

        @Override
        public String userId() {
            return String.valueOf(customerId);
        }

        public String nickName;

        @Override
        public String userName() {
            return nickName;
        }

        public String profileUuid;

        public String profileUrl;

        @Override
        public String userIcon() {
            return profileUrl;
        }

        /**
         * followFlag :  搜索接口 关注状态 0：未关注 1：已关注 2：相互关注
         */
        public int followFlag;

        @Override
        public int followStatus() {
            return followFlag;
        }

        /**
         * Overwrites followFlag, so followStatus() and the next serialize both report the new
         * value.
         */
        @Override
        public void updateFollowStatus(int status) {
            this.followFlag = status;
        }

        public int isBigV;

        public boolean isContact;

        public String loginName;

        public boolean isPhone;

        public int followingCount;

        public int followersCount;

        public int contactCount;

        public int contactReqNum;

        /**
         * provider : 0：普通用户 1：微博用户
         */
        public String provider;

        /**
         * Returns a drawable resource id, or 0 when neither case applies. provider "1" is checked
         * before isBigV, so a user with both gets the weibo icon. TextUtils.equals accepts null,
         * so a null provider falls through to the isBigV check.
         */
        public int getUserSymbolIcon() {
            if (TextUtils.equals(provider, "1")) {
                return R.drawable.icon_weibo;
            } else if (isBigV == 1) {
                return R.drawable.icon_big_v;
            }
            return 0;
        }

        /**
         * provider is not part of this text.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "customerId=" + customerId +
                    ", nickName='" + nickName + '\'' +
                    ", profileUuid='" + profileUuid + '\'' +
                    ", profileUrl='" + profileUrl + '\'' +
                    ", followFlag=" + followFlag +
                    ", isBigV=" + isBigV +
                    ", isContact=" + isContact +
                    ", loginName='" + loginName + '\'' +
                    ", isPhone=" + isPhone +
                    ", followingCount=" + followingCount +
                    ", followersCount=" + followersCount +
                    ", contactCount=" + contactCount +
                    ", contactReqNum=" + contactReqNum +
                    '}';
        }
    }
}
