/*
 * Request parameter that holds one string, type, and fails validation when that string is null or
 * empty.
 */
package com.ju.sysmember.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class PolicyViewParam extends BaseParam {
    public String type;

    PolicyViewParam() {
        super();
        // The package-level constructor used when parsing starts type at "1"; a "type" key in the
        // JSON replaces it.
        type = "1";
    }

    public PolicyViewParam(String type) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.type = type;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(type)) {
            setInvalidMsg("type");
            return false;
        }
        return super.isValid();
    }
}
