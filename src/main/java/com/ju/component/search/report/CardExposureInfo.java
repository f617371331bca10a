/*
 * Wraps an ExposureData so its key is fixed at construction: the data's key, or "-1" when the data
 * is null.
 */
package com.ju.component.search.report;

import com.ju.view.exposure.IExposureInfo;

public class CardExposureInfo extends IExposureInfo<ExposureData> {

    private String mKey;

    public CardExposureInfo(ExposureData data) {
        super(data);
        mKey = data != null ? data.getKey() : "-1";
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        // Without data, falls back to the parent's text.
        if (getData() != null) {
            return "hashCode = " + hashCode() + ", " + getTestTimes() + ", " + getData().toString();
        } else {
            return super.toString();
        }
    }
}
