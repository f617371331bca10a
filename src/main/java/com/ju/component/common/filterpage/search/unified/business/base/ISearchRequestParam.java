/*
 * Contract for a set of request parameters: add a key/value pair, read one back, or get them all
 * as a map.
 */
package com.ju.component.common.filterpage.search.unified.business.base;

import java.util.Map;

public interface ISearchRequestParam
{
    void addParamter(String key, String value);

    String getParamter(String key);
    
    Map<String,String> toUrlParamMap();
}
