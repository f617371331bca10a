/*
 * Input for the system-parameter request. It carries a versionCode on top of BaseGetParam and
 * counts as valid only when versionCode is non-empty and the base checks also pass.
 */
package com.ju.sysonline.misc.systemparam.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class SystemParamParam extends BaseGetParam {

    private static final String TAG = "VoiceShortcutInfoParam";

    public String versionCode;

    /**
     * Stamps the base with the current time in seconds, taken from SystemTimeBean.
     */
    public SystemParamParam(String versionCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.versionCode = versionCode;
    }

    /**
     * The JSON mapper's parse builds the object through this constructor and fills the fields
     * afterwards.
     */
    public SystemParamParam() {
        super();
    }

    @Override
    public boolean isValid() {
        // Both null and an empty string fail here. versionCode is recorded as the invalid field,
        // and the base checks are not run.
        if (TextUtils.isEmpty(versionCode)) {
            setInvalidMsg("versionCode");
            return false;
        }
        return super.isValid();
    }

}
