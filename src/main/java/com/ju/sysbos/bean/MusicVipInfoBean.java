/*
 * Points the music VIP info GET request at its fixed endpoint; the parameter object does not
 * affect the URL.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.scene.MusicVipInfoParam;
import com.ju.sysbos.entity.scene.MusicVipInfoResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class MusicVipInfoBean extends AbsGetRequestBean<MusicVipInfoResp, MusicVipInfoParam> {

    @Override
    protected String getUrl(MusicVipInfoParam param) {
        return "https://api-bos.example/userResourceApi/userUnreceivedGift";
    }
}
