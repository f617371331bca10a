/*
 * Plain data for one result tab: its search type, key, selection state, log info and display
 * values.
 */
package com.ju.component.search.result.entity;

import com.ju.component.search.result.base.SearchObjectType;
import com.ju.syscommon.entity.LogInfo;

public class BaseResultTabItemData {
    public SearchObjectType searchTabObjectType;
    public String searchKey;
    public boolean isSelection;
    public int appType;
    public String categoryId;
    public String title;
    public boolean firstTab;
    public String specialKey;
    public int specialType;

    public boolean isAllType(){
        // Compares references; a tab whose type is null is not an ALL tab.
        return SearchObjectType.ALL==searchTabObjectType;
    }

    public LogInfo logInfo;
    public int num;
    public String contentType;
    public String role;
    public int castType;
}
