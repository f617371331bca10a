package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：请求重试配置
 */
public class RetryConfigurationParam extends BaseGetParam {
    public String sceneCode;// 场景名称

    public RetryConfigurationParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}
