/*
 * Exposure entry that wraps a RightsCardExposureLog and copies its key once, at construction, as
 * this entry's identity. A null log gets the key "-1".
 */
package com.ju.component.rights.ui.exposure;

import com.ju.view.exposure.IExposureInfo;

/**
 * 权益卡曝光数据
 */
public class RightsCardExposureInfo extends IExposureInfo<RightsCardExposureLog> {

    private String mKey;

    public RightsCardExposureInfo(RightsCardExposureLog seriesIntroExposureLog) {
        super(seriesIntroExposureLog);
        mKey = seriesIntroExposureLog != null ? seriesIntroExposureLog.getKey() : "-1";
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        // When data is present this prints hashCode, getTestTimes() and the log's text; otherwise
        // it defers to the parent.
        if(getData() != null) {
            StringBuffer info = new StringBuffer();
            info.append("hashCode = ").append(hashCode());
            info.append(", ").append(getTestTimes());
            info.append(", ").append(getData().toString());
            return info.toString();
        }
        return super.toString();
    }
}
