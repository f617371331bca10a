package com.ju.vod.component.playtip.account;

import com.ju.video.play.model.ErrorInfo;

/**
 * 详情页账号限制服务
 */
public interface IPlayerAccountTipService {
    /**
     * 处理错误信息
     * @return  是否已处理
     */
    boolean handleAccountError(ErrorInfo errorInfo);

    /**
     * 是否受账号限制
     */
    boolean isAccountRestrict();
}
