/*
 * Ties the PlayerMenuDisplayEntity response to the PlayerMenuDisplayParam request through
 * AbsGetRequestBean; getUrl is the only override.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.PlayerMenuDisplayEntity;
import com.ju.sysonline.scene.entity.request.PlayerMenuDisplayParam;

/**
 * 播放器内菜单显示和隐藏的状态下监听的接口
 */
public class PlayerMenuDisplayBean extends AbsGetRequestBean<PlayerMenuDisplayEntity, PlayerMenuDisplayParam> {
    @Override
    protected String getUrl(PlayerMenuDisplayParam param) {
        // The paramApi staticSecondParams path is constant and shared with other beans in this
        // package.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }
}
