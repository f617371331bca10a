/*
 * Main-page response built on BaseResponseMainPage. It keeps a ParseBean of TabShowBean entries,
 * built one for one from a MainPageResponse, and three separate flags for cached, offline and
 * repeated data. The constructor passes the raw response to the superclass and then fills
 * parsedData. parsedData is set in every constructor, so the tab accessors use it directly.
 * updateOtherInfo forwards to each non-null tab.
 */
package com.ju.middleware.data.showbean;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.sysonline.homepage.entity.response.MainPageResponse;
import com.ju.sysonline.showbean.BaseResponseMainPage;

import java.io.Serializable;

public class ResponseMainPage extends BaseResponseMainPage implements Serializable, ICache {

    protected ParseBean parsedData;/* 被解析过的数据 */

    /*
     * 是否是缓存数据。
     * 不要与是否是"离线数据"、"重复数据"混淆在一起。
     */
    private boolean isCacheData;

    /*
     * 是否是离线数据。
     * 注意：不要与"缓存数据"、"重复数据"混淆在一起。
     */
    private boolean isOfflineData;

    /*
     * 是否是重复数据。
     * 注意：不要与"缓存数据"、"离线数据"混淆在一起。
     */
    private boolean isRepeatData;

    public ResponseMainPage() {
        this(null);
    }

    public ResponseMainPage(MainPageResponse mainPage) {
        super(mainPage);
        // Created even when mainPage is null, so getTabLists returns null instead of failing.
        parsedData = new ParseBean();

        if (null != mainPage) {
            parsedData.parse(mainPage);
        }
    }

    public boolean isOfflineData() {
        return isOfflineData;
    }

    public void setOfflineData(boolean isOfflineData) {
        this.isOfflineData = isOfflineData;
    }

    public boolean isRepeatData() {
        return isRepeatData;
    }

    public void setRepeatData(boolean isRepeatData) {
        this.isRepeatData = isRepeatData;
    }

    public TabShowBean[] getTabLists() {
        // Returns the stored array itself; null means no tabs were parsed.
        return parsedData.tabLists;
    }

    public void setTabLists(TabShowBean[] tabLists) {
        parsedData.tabLists = tabLists;
    }

    public boolean isCacheData() {
        return isCacheData;
    }

    public void setCacheData(boolean isCacheData) {
        this.isCacheData = isCacheData;
    }

    @Override
    public void updateOtherInfo() {
        // tabLists is null when the response had no tabs, or when tabs were absent or empty.
        if (null == parsedData.tabLists) {
            return;
        }

        for (TabShowBean tabShowBean : parsedData.tabLists) {
            if (null == tabShowBean) {
                continue;
            }

            tabShowBean.updateOtherInfo();
        }
    }

    @Override
    public String toString() {
        return "ResponseMainPage{" +
                ", isCacheData=" + isCacheData +
                ", isRepeatData=" + isRepeatData +
                ", isOfflineData=" + isOfflineData +
                "} " + super.toString();
    }

    public static class ParseBean implements IParser<MainPageResponse>, Serializable {
        TabShowBean[] tabLists;

        @Override
        public void parse(MainPageResponse mRespData) {
            // An empty source array is treated like a missing one, so tabLists stays null instead
            // of getting length 0. Calling parse again with such a response keeps the earlier
            // array.
            if ((null == mRespData) || (null == mRespData.tabLists) || (mRespData.tabLists.length <= 0)) {
                return;
            }

            int length = mRespData.tabLists.length;
            tabLists = new TabShowBean[length];
            for (int i = 0; i < length; ++i) {
                // Elements are wrapped by position, so three source tabs give a three-slot array
                // in the same order.
                tabLists[i] = new TabShowBean(mRespData.tabLists[i]);
            }
        }
    }
}
