/*
 * Wraps a CardExposureLog as exposure info keyed by the log's own key, with "-1" as the key when
 * the log is null.
 */
package com.ju.middleware.ui.logreport;

import com.ju.view.exposure.IExposureInfo;

public class CardExposureInfo extends IExposureInfo<CardExposureLog> {

    private String mKey;

    public CardExposureInfo(CardExposureLog data) {
        super(data);
        if (data != null) {
            mKey = data.getKey();
        } else {
            mKey = "-1";
        }
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        String str = super.toString();
        if (getData() != null) {
            // With data, the text is the hash code, the test count and the data's text; without
            // data, the base toString is used.
            return "hashCode = " + this.hashCode() + ", " +
                    getTestTimes() + ", " + getData().toString();
        }
        return str;
    }
}
