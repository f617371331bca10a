/*
 * Request for one tab of input-search results: adds the tab page and the category, app type, role
 * and series filters to the base search fields.
 */
package com.ju.syssearch.entity;

import android.text.TextUtils;

public class InputTabSearchParam extends BaseInputSearchParam {
    public int page;     //Tab页页码
    public String categorySelected;   //分类
    public String appTypeSelected;   //应用类型
    public String roleSelected;   //人物类型
    public String seriesSelectedId;   //系列
    /**
     * tabIndex lives only in Java; toString reports it, but the JSON mapper for this class has no
     * branch for it.
     */
    public int tabIndex;
    /**
     * Same order as the first-page request: an empty keyWord fails first with "keyWord", then an
     * empty searchPlatform, and only then BaseParam's check runs.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(keyWord)) {
            setInvalidMsg("keyWord");
            return false;
        }
        if (TextUtils.isEmpty(searchPlatform)) {
            setInvalidMsg("searchPlatform");
            return false;
        }
        return super.isValid();
    }

    /**
     * Prints tabIndex inside quotes even though it is an int, for example tabIndex='2'.
     */
    @Override
    public String toString() {
        return "InputTabSearchParam{" +
                "index=" + index +
                ", sequence=" + sequence +
                ", keyWord='" + keyWord + '\'' +
                ", sceneCode='" + sceneCode + '\'' +
                ", searchPlatform='" + searchPlatform + '\'' +
                ", searchVersion=" + searchVersion +
                ", searchEntrance=" + searchEntrance +
                ", modelId=" + modelId +
                ", pageSize=" + pageSize +
                ", page=" + page +
                ", appTypeSelected='" + appTypeSelected + '\'' +
                ", categorySelected='" + categorySelected + '\'' +
                ", roleSelected='" + roleSelected + '\'' +
                ", tabIndex='" + tabIndex + '\'' +
                ", seriesSelectedId='" + seriesSelectedId + '\'' +
                '}';
    }
}
