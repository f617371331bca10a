/*
 * Request parameters for a sid, stamped with the current time in seconds through the BaseParam
 * constructor and checked by isValid.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * Description:生成虚拟订单文件接口
 */
public class SidOrderParam extends BaseParam {

    public String sid;

    SidOrderParam() {

    }

    public SidOrderParam(String sid) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sid = sid;
    }

    @Override
    public boolean isValid() {
        // A null or empty sid fails at once with the message "sid", and the base checks are not
        // run.
        if (TextUtils.isEmpty(sid)) {
            setInvalidMsg("sid");
            return false;
        }

        return super.isValid();
    }
}
