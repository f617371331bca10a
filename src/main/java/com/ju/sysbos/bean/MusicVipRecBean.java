/*
 * Supplies the endpoint for the music VIP receive request, sent as a form POST; the parameter is
 * not used here.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.scene.MusicVipRecParam;
import com.ju.sysbos.entity.scene.MusicVipRecResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class MusicVipRecBean extends AbsPostFormRequestBean<MusicVipRecResp, MusicVipRecParam> {

    @Override
    protected String getUrl(MusicVipRecParam param) {
        return "https://api-bos.example/viporderservice/after/resource/receive";
    }
}
