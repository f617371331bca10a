package com.ju.middleware.data.extra.hising;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户信息描述接口
 */

public interface IUserInfo extends Serializable {

    /**
     * 未关注
     */
    int STRANGER = 0;
    /**
     * 已关注
     */
    int FOLLOWED = 1;
    /**
     * 已互粉
     */
    int MUTUAL_FOLLOWED = 2;

    /**
     * 功能：返回用户id
     *
     * @return 用户id
     */
    String userId();

    /**
     * 功能：获取用户在俱乐部的头像， 可以使用空值
     *
     * @return 头像
     */
    String userIcon();

    /**
     * 功能：获取用户在俱乐部的昵称
     *
     * @return 昵称
     */
    String userName();

    /**
     * 功能：更新用户关注状态
     *
     * @param status 关注状态 {@link IUserInfo#STRANGER 未关注} {@link IUserInfo#FOLLOWED 已关注} {@link IUserInfo#MUTUAL_FOLLOWED 已互粉}
     */
    void updateFollowStatus(@FollowMode int status);

    /**
     * 功能：获取与用户关注状态
     *
     * @return 关注状态 {@link IUserInfo#STRANGER 未关注} {@link IUserInfo#FOLLOWED 已关注} {@link IUserInfo#MUTUAL_FOLLOWED 已互粉}
     */
    int followStatus();

    /**
     * 关注状态取值
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FollowMode {

    }

}
