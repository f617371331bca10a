package com.ju.sysonline.scene.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：请求简洁模式提醒频率
 */
public class ModeUpdateFreqFVParam extends BaseGetParam {
    public static final String JUUI_TERSE_REMIND_FREQUENCY = "JUUI_TERSE_REMIND_FREQUENCY";

    public String sceneCodeFV;// 场景版本名称

    public ModeUpdateFreqFVParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        sceneCodeFV = JUUI_TERSE_REMIND_FREQUENCY;
    }
}
