package com.ju.sysonline.ability.entity;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：能力开放-版权验证
 */
public class PlayControlAuthParam extends BaseGetParam {

    /**
     * 设备码
     */
    public String deviceCode;

    /**
     *  mac转md5后并小写
     */
    public String encryptedMac;


    /** 前端传mac地址 */
    public String mac;

    /**
     * 需要返回netId的类型
     */
    public String needNetId;

    /**
     * 随机串
     */
    public String randStr;

    public String version = "7.8";

    /**
     * Checks none of the fields declared here; validity is whatever the base class decides.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
