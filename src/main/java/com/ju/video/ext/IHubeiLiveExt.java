package com.ju.video.ext;

/**
 * @ingroup video
 *
 * @brief  湖北直播相关的扩展
 */
public interface IHubeiLiveExt extends IExt {

    /**
     * 更新账号
     * @param ticket 令牌
     * @param isLogin 是否登录
     */
    void updateAccount(String ticket, boolean isLogin);

}
