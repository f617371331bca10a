/*
 * Request parameter carrying a QR code string, which isValid requires to be non-empty before the
 * BaseParam checks run.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class YoukuBindParam extends BaseParam{
    public String qrcode;

    public YoukuBindParam() {
    }

    /**
     * Only this constructor stamps the base with the current time; the mapper uses the no-argument
     * one.
     */
    public YoukuBindParam(String qrcode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.qrcode = qrcode;
    }

    @Override
    public boolean isValid() {
        if(TextUtils.isEmpty(qrcode)){
            setInvalidMsg("qrcode");
            return false;
        }
        return super.isValid();
    }
}
