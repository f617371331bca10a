/*
 * Holds seven string fields on top of BaseParam; the one-argument constructor passes the current
 * time in seconds to BaseParam and sets giftUniqueId, while the empty one is used when parsing.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class GiftPollingParam extends BaseParam {
    public String giftUniqueId;
    public String resourceId;
    public String resourceType;
    public String giftType;
    public String mgTvVersion;
    public String youkuUUID;
    public String giftStatusFlag;
    public GiftPollingParam() {

    }
    public GiftPollingParam(String mGiftUniqueId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        giftUniqueId = mGiftUniqueId;
    }
    @Override
    public boolean isValid() {
        // A null or empty giftUniqueId fails at once and records that field name, before
        // BaseParam's own checks run.
        if (TextUtils.isEmpty(giftUniqueId)) {
            setInvalidMsg("giftUniqueId");
            return false;
        }
        return super.isValid();
    }
}
