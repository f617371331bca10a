/*
 * Request parameters for VIP statistics, made of a scene code and two identifiers on top of
 * BaseGetParam.
 */
package com.ju.sysonline.detail.liveedu.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class VipStatisticInfoRequestParam extends BaseGetParam {

    public String sceneCode;
    public String thirdId;
    public String id;

    /**
     * Package-private; it is reachable by the JSON mapper in the same package.
     */
    VipStatisticInfoRequestParam() {
    }

    public VipStatisticInfoRequestParam(String sceneCode, String id, String thirdId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sceneCode = sceneCode;
        this.id = id;
        this.thirdId = thirdId;
    }

    /**
     * Only sceneCode is required; id and thirdId may be null or empty before the base checks run.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }

}
