/*
 * Request parameters for a fixed countdown scene. The productCode constructor stamps the base with
 * the current time in seconds, the no-argument one passes no time, and isValid adds no check of
 * its own.
 */
package com.ju.sysonline.scene.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class EduShortVideoCountDownParam extends BaseGetParam {
    public String sceneCode = "COLLECTION_FLOATING_COUNT_DOWN";// 场景名称
    public String productCode; // 产品code

    public EduShortVideoCountDownParam() {
        super();
    }

    public EduShortVideoCountDownParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
