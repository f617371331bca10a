/*
 * Holds the hot-search result list on top of the fields inherited from SearchBaseResponse. The
 * JSON mapper fills it through setSearchResultList and reads it through getSearchResultList.
 */
package com.ju.component.common.filterpage.search.unified.business.response;

import com.ju.component.common.filterpage.search.unified.business.base.SearchBaseResponse;
import com.ju.component.common.filterpage.search.unified.business.entity.MediaInfo;

import java.util.ArrayList;

public class HotSearchResponse extends SearchBaseResponse {

    /**
     * Stays null when the JSON has no searchResultList field or gives a non-array value for it.
     */
    private ArrayList<MediaInfo> searchResultList;

    public ArrayList<MediaInfo> getSearchResultList() {
        return searchResultList;
    }

    public void setSearchResultList(ArrayList<MediaInfo> searchResultList) {
        this.searchResultList = searchResultList;
    }

    @Override
    public String toString() {
        return "HotSearchResponse{" +
                "searchResultList=" + searchResultList +
                "} " + super.toString();
    }
}
