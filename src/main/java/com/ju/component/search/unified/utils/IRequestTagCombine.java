/*
 * Immutable pair of a history API and a long time value, fixed at construction and read back
 * through two getters, so both travel as one object.
 */
package com.ju.component.search.unified.utils;

import com.ju.component.search.history.HistoryContentItem;
import com.ju.component.search.history.IHistoryApi;

public class IRequestTagCombine {
    private IHistoryApi<HistoryContentItem>  mHistoryApi;
    private long mTime;

    public IRequestTagCombine(IHistoryApi<HistoryContentItem> api, long time) {
        this.mHistoryApi = api;
        this.mTime = time;
    }

    public IHistoryApi<HistoryContentItem> getHistoryApi() {
        return mHistoryApi;
    }

    public long getTime() {
        return mTime;
    }
}
