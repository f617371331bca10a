package com.ju.sysonline.scene.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：请求播放授权配置（隐私政策、用户协议、开机图）
 */
public class PlayAuthConfigParam extends BaseGetParam {
    public static final String STATIC_PLAY_AUTH_CONFIG_FV = "STATIC_PLAY_AUTH_CONFIG_FV";

    public String sceneCodeFV;// 场景版本名称

    public PlayAuthConfigParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        sceneCodeFV = STATIC_PLAY_AUTH_CONFIG_FV;
    }
}
