/*
 * Request parameters carrying one area string; validation is entirely the base class's.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.ju.syscommon.entity.BaseParam;

public class DynamicParam extends BaseParam {
    public String area;

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
