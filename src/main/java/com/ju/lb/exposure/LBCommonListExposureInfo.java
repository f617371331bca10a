/*
 * Exposure record that wraps one LBData item and takes its key from that item.
 */
package com.ju.lb.exposure;

import com.ju.lb.model.LBData;
import com.ju.view.exposure.IExposureInfo;

public class LBCommonListExposureInfo extends IExposureInfo<LBData<?>> {

    public LBCommonListExposureInfo(LBData<?> data) {
        super(data);
    }

    @Override
    public String getKey() {
        LBData<?> data = getData();
        if (data == null) {
            // With no data the key falls back to "-1", so getKey does not fail on a missing item.
            return "-1";
        }
        return data.getKey();
    }
}
