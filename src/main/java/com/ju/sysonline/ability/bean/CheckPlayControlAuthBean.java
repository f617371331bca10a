/*
 * Supplies the fixed endpoint address for a request typed by PlayControlAuthParam and answered as
 * PlayControlAuthRsp; getUrl ignores its argument, so every call returns the same address.
 */
package com.ju.sysonline.ability.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.ability.entity.PlayControlAuthParam;
import com.ju.sysonline.ability.entity.PlayControlAuthRsp;

/**
 * 投屏控制权限配置查询
 */
public class CheckPlayControlAuthBean
        extends AbsGetRequestBean<PlayControlAuthRsp, PlayControlAuthParam> {

    @Override
    protected String getUrl(PlayControlAuthParam playControlAuthParam) {
        return "http://playcontrol-auth.tvportal.example/acc/acc/check_play_control";
    }
}
