/*
 * Holds the input for JuFilter: independent rows in filterData and cascading row roots in
 * cascadeFilterData, with each inner list holding the items of one row.
 */
package com.ju.view.filter.data;

import java.util.List;

public class JuFilterData {


    /**
     * title
     */
    private String title;

    private List<List<JuFilterItemData>> filterData;


    /**
     * 这种类型是级联关系
     */
    private List<List<JuFilterItemData>> cascadeFilterData;

    public List<List<JuFilterItemData>> getFilterData() {
        return filterData;
    }

    public void setFilterData(List<List<JuFilterItemData>> filterData) {
        this.filterData = filterData;
    }

    public boolean isEmpty() {
        // Only filterData is checked, so data that has cascade rows alone counts as empty.
        return filterData == null || filterData.size() == 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getTitle() {
        return title;
    }


    public List<List<JuFilterItemData>> getCascadeFilterData() {
        return cascadeFilterData;
    }

    public void setCascadeFilterData(List<List<JuFilterItemData>> cascadeFilterData) {
        this.cascadeFilterData = cascadeFilterData;
    }
}
