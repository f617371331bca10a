/*
 * Holds ten string request fields on top of BaseParam, all null by default, and passes isValid
 * only when giftId is non-empty.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class GiftGetParam extends BaseParam {
    public String giftId;
    public String giftType;
    public String giftUniqueId;
    public String mgTvVersion;
    public String qua;
    public String resourceId;
    public String resourceType;
    public String sid;
    public String tvid;
    public String youkuUUID;

    public GiftGetParam() {
    }

    /**
     * Passes SystemTimeBean.Helper.currentTimeSeconds() to BaseParam and sets only giftId, which
     * isValid requires.
     */
    public GiftGetParam(String giftId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.giftId = giftId;
    }

    @Override
    public boolean isValid() {
        // A null or "" giftId fails before BaseParam's checks run.
        if (TextUtils.isEmpty(this.giftId)) {
            setInvalidMsg("giftId");
            return false;
        }
        return super.isValid();
    }

}
