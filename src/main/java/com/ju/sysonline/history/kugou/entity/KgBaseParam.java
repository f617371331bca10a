/*
 * Adds two public strings to BaseParam; the long constructor just forwards its time to BaseParam.
 */
package com.ju.sysonline.history.kugou.entity;

import com.ju.syscommon.entity.BaseParam;

public class KgBaseParam extends BaseParam {
    public String kugouToken;
    public String kugouUserId;
    public KgBaseParam() {
    }

    public KgBaseParam(long time) {
        super(time);
    }
}
