/*
 * Wraps one AdCardExposureLog for the exposure framework and uses the log's key as the item's
 * identity, or "-1" when built with null data.
 */
package com.ju.lib.adhelper.adJuReport2;

import com.ju.view.exposure.IExposureInfo;

public class AdCardExposureInfo extends IExposureInfo<AdCardExposureLog> {
    private String mKey;

    public AdCardExposureInfo(AdCardExposureLog data) {
        super(data);
        mKey = (data != null) ? data.getKey() : "-1";
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        if (getData() != null) {
            // Prints this wrapper's identity hash and the value of getTestTimes() ahead of the
            // log's own text.
            return "hashCode = " + this.hashCode() + ", " + getTestTimes() + ", " + getData().toString();
        }
        return super.toString();
    }
}
