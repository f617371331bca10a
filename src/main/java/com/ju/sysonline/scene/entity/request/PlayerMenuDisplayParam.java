package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：请求播放菜单显隐规则
 */
public class PlayerMenuDisplayParam extends BaseGetParam {
    public static final String PLAYER_MENU_DISPLAY = "PLAYER_MENU_DISPLAY";

    public String sceneCode = PLAYER_MENU_DISPLAY;// 场景名称
    public String productCode; // 产品code

    public PlayerMenuDisplayParam() {
        super();
    }

    public PlayerMenuDisplayParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
