package com.ju.component.search.unified.phonesearch;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A search pushed from the phone after scanning the QR code: the text to search and its type.
 */
@JsonObject
public class PhoneSearchInfo implements Serializable {

    @JsonField(name = {"searchText"})
    public String searchText;

    @JsonField(name = {"searchType"})
    public int searchType = -1;

    public String getSearchText() {
        return searchText;
    }

    public int getSearchType() {
        return searchType;
    }

    @Override
    public String toString() {
        return "PhoneSearchInfo{searchText='" + searchText + "', searchType=" + searchType + "}";
    }
}
