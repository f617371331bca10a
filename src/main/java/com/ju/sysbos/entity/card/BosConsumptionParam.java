/*
 * Request parameters for redeeming a card. isValid checks that cardId is present before the
 * BaseParam checks run.
 */
package com.ju.sysbos.entity.card;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

/**
 * Description : 核销卡的参数
 */
public class BosConsumptionParam extends BaseParam {
    // 卡ID
    public String cardId;
    // 设备的唯一id
    public String devid;
    // 芒果版本
    public String mgTvVersion;
    // 用户的openid
    public String open_openid;
    // 产品码
    public String productCode;
    // qua
    public String qua;
    // session id
    public String sid;
    // 电视的id
    public String tvid;
    // 版本
    public String version;
    // 优酷uuid
    public String youkuUUID;

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike. On failure the field name is recorded and
        // BaseParam's checks are skipped, so a missing cardId is what gets reported even when
        // other fields are also bad.
        if (TextUtils.isEmpty(cardId)) {
            setInvalidMsg("cardId");
            return false;
        }
        return super.isValid();
    }
}
