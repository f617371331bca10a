package com.ju.component.search.old.base;

import java.util.Map;

/**
 * Parameters of a search request, kept as string key/value pairs and sent as a map.
 */
public interface ISearchRequestParam {

    void addParamter(String key, String value);

    String getParamter(String key);

    Map<String, String> toUrlParamMap();
}
