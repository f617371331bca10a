/*
 * Wraps one header exposure map for the exposure framework and derives an identity key from four
 * of its fields.
 */
package com.ju.homepage.launcher.header;

import com.ju.view.exposure.IExposureInfo;

import java.util.HashMap;

public class HeaderExposureData extends IExposureInfo<HashMap<String, String>> {
    private final static String SPLITER = ",";
    private StringBuffer mKey;

    public HeaderExposureData(HashMap<String, String> data) {
        super(data);
    }

    @Override
    public String getKey() {
        // Built once and cached, so later map changes don't alter the key; for example a, b, c and
        // 2 give ",a,b,c,2", and a missing field appends "null".
        if (mKey == null) {
            final HashMap<String, String> data = getData();
            mKey = new StringBuffer("");
            mKey.append(SPLITER).append(data.get("curpageid"))
                    .append(SPLITER).append(data.get("objecttype"))
                    .append(SPLITER).append(data.get("objectid"))
                    .append(SPLITER).append(data.get(Constants.KEY_HEADERTYPE));
        }
        return mKey.toString();
    }
}
