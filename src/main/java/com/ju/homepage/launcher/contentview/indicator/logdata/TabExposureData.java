/*
 * Exposure record for one navigation tab, with a key built once and cached.
 */
package com.ju.homepage.launcher.contentview.indicator.logdata;

import com.ju.homepage.launcher.contentview.indicator.JuTabBean;
import com.ju.view.exposure.IExposureInfo;

public class TabExposureData extends IExposureInfo<JuTabBean>{

    private StringBuffer mKey;
    private static final String SPLITER = ",";

    public TabExposureData(JuTabBean data) {
        super(data);
    }

    @Override
    public String getKey() {
        // Produces ",title,tabId" with a leading comma and an empty tab id when there is no
        // indicator info; null data returns "" without caching.
        if (mKey == null) {
            JuTabBean juTabBean = getData();
            if (juTabBean == null) {
                return "";
            }
            mKey = new StringBuffer("");
            mKey.append(SPLITER).append(juTabBean.getTitle()).append(SPLITER).append(juTabBean.getIndicatorInfo()!= null ? juTabBean.getIndicatorInfo().mTabId:"");
        }
        return mKey.toString();
    }

}
