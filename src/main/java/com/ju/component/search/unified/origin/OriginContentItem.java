/*
 * One hot-search entry row, with view type 4, carrying a product code and ad info. The constructor
 * strips "<start>" and "</start>" markers from the title.
 */
package com.ju.component.search.unified.origin;

import android.text.TextUtils;

import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.component.search.history.BaseOriginItem;
import com.ju.syscommon.entity.LogInfo;

public class OriginContentItem extends BaseOriginItem {

    public String mProductCodeTag;

    public SearchAdCodeInfo adCodeInfo;

    public OriginContentItem(String productCode, String title, LogInfo logInfo, SearchAdCodeInfo adCodeInfo) {
        this.mProductCodeTag = productCode;
        // A null or empty title is kept as it is, so replace is never called on null.
        if(TextUtils.isEmpty(title)){
            this.mTitle = title;
        }else {
            this.mTitle = title.replace("<start>", "").replace("</start>", "");
        }
        this.mViewType = 4;
        this.logInfo = logInfo;
        this.adCodeInfo = adCodeInfo;
    }
}
