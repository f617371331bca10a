/*
 * Request parameters for a single purchase, created with a sid and the current time in seconds.
 * The other fields are public and stay null or 0 until they are set.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * Description:单项购买接口
 */
public class SingleChargeParam extends BaseParam {
    public String sid;
    public String resourceId;
    public String productCode;
    public String regionCode;
    public int episodeTotal;
    public int episodeFrom;
    public int episodeTo;
    public String resourceType;

    SingleChargeParam() {

    }

    public SingleChargeParam(String sid) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sid = sid;
    }
}
