/*
 * Carries a ready-made query map to the request layer; convertToMap hands back the stored map
 * itself.
 */
package com.ju.sysold.hising.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.Map;

public class HiSingSongListParam extends BaseParam{

    public Map<String, String> params;

    public HiSingSongListParam() {
    }

    /**
     * The base class gets the current time in seconds along with the map.
     */
    public HiSingSongListParam(Map<String, String> params) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.params = params;
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public Map<String, String> convertToMap() {
        return params;
    }
}
