/*
 * Request body for consuming a card: seven optional strings plus the BaseParam fields. Only cardId
 * is set by the public constructor, and only cardId is required by isValid.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * <p>
 * 兑换码——会员卡消费时上传的参数
 */
public class CardConsumeParam extends BaseParam {
    /**
     * 兑换码id
     */
    public String cardId;

    /**
     * MG平台版本号 芒果车：201103 评估板：171503 芒果套餐盒子：171500 芒果家庭：201101 芒果电影爽影包
     * 201109 体育版本芒果体育TV：201107 体育版本芒果体育BOX：201108 云智屏：171205 芒果LIVE视频会员：171109
     */
    public String mgTvVersion;

    /**
     * 活动传值，无则传空
     */
    public String musicVersionType;

    /**
     * 商品码
     */
    public String productCode;

    /**
     * 取设备开机次数及优酷性能测试参数,需要按接口说明组包
     */
    public String qua;

    /**
     * 盖推mac地址，华数使用tvtode，芒果使用getDeviceID^IMEI^MEID^MAC,不超过64个字符
     */
    public String tvid;

    /**
     * 优酷uuid 暂不传值
     */
    public String youkuUUID;


    /**
     * Passes no time to BaseParam, unlike the other constructor; the JSON mapper builds instances
     * through this one.
     */
    public CardConsumeParam() {
    }

    public CardConsumeParam(String cardId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.cardId = cardId;
    }

    @Override
    public boolean isValid() {
        // Checked before the base rules, so a missing cardId is reported by name even when base
        // fields are also invalid.
        if (TextUtils.isEmpty(cardId)) {
            setInvalidMsg("cardId");
            return false;
        }
        return super.isValid();
    }
}
