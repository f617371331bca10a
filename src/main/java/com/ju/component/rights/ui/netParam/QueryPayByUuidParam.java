/*
 * Request body that looks up a payment by uuid and reports itself invalid when the uuid is
 * missing.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class QueryPayByUuidParam extends BaseParam {
    public String uuid;

    QueryPayByUuidParam() {

    }

    public QueryPayByUuidParam(String uuid) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.uuid = uuid;
    }

    @Override
    public boolean isValid() {
        // Both null and "" fail here and name uuid as the bad field; otherwise the superclass
        // decides.
        if (TextUtils.isEmpty(uuid)) {
            setInvalidMsg("uuid");
            return false;
        }

        return super.isValid();
    }
}
