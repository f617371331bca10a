package com.ju.sysonline.category.entity;

/**
 * Extends SearchResult with two extra fields, both read and written by
 * SearchV2Result$$JsonObjectMapper.
 */
public class SearchV2Result extends SearchResult {

    public String metaInfo;

    //条件筛选
    public FiltersV2Data filtersData;

}
