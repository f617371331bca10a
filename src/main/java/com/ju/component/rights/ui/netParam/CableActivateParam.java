/*
 * Request body holding one activeType string on top of BaseParam.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * <p>
 * 有线电视——激活时传参
 */
public class CableActivateParam extends BaseParam {

    /**
     * 有线乐视会员权益类型 1：认证用户权益 2：会员特权权益
     */
    public String activeType;

    /**
     * Used by the JSON mapper; unlike the public constructor, it passes no time to BaseParam.
     */
    CableActivateParam() {}

    public CableActivateParam(String activeType) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.activeType = activeType;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so both fail here, while a blank " " passes.
        if (TextUtils.isEmpty(activeType)) {
            setInvalidMsg("activeType");
            return false;
        }
        return super.isValid();
    }
}
