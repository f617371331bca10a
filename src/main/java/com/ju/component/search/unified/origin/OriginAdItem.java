/*
 * Ad entry whose view type is fixed at 5, which BaseHolder excludes from focus scaling. It carries
 * the AdContentInfo whose ad type selects the ad view.
 */
package com.ju.component.search.unified.origin;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

public class OriginAdItem extends BaseOriginItem {

    private AdContentInfo mAdContentInfo;

    public AdContentInfo getAdContentInfo() {
        return mAdContentInfo;
    }

    public OriginAdItem() {
        mViewType = 5;
    }


    public void setAdContentInfo(AdContentInfo adContentInfo) {
        mAdContentInfo = adContentInfo;
    }
}
