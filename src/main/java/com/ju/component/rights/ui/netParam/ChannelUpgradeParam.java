/*
 * Request body for upgrading between channels: seven strings over BaseParam, four of them
 * pre-filled. The public constructor supplies the source channel, target channel, package id and
 * current time, and isValid requires only the source channel.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * <p>
 * 渠道间升级时上传的参数
 */
public class ChannelUpgradeParam extends BaseParam {

    /**
     * 接口版本号
     */
    public String APIVersion = "600";

    /**
     * 目标渠道，为空则传“c_16”
     */
    public String des_channel;

    /**
     * 老终端型号id ，没有传0
     */
    public String model_id = "0";

    /**
     * 业务类型：0-开通
     */
    public String orderType = "0";

    /**
     * 原渠道，为空则传“c_16”
     */
    public String ori_channel;

    /**
     * 原始包id，无则传空
     */
    public String tv_distribute_id;

    /**
     * 终端版本号，[00.00.00.0]格式
     */
    public String version = "00.002.003";

    ChannelUpgradeParam() {}

    public ChannelUpgradeParam(String ori_channel,String des_channel,String tv_distribute_id) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.ori_channel = ori_channel;
        this.des_channel = des_channel;
        this.tv_distribute_id = tv_distribute_id;
    }


    @Override
    public boolean isValid() {
        // des_channel and tv_distribute_id are not checked, so a null or empty value for either
        // passes here and is decided by the base rules alone.
        if (TextUtils.isEmpty(ori_channel)) {
            setInvalidMsg("ori_channel");
            return false;
        }
        return super.isValid();
    }
}
