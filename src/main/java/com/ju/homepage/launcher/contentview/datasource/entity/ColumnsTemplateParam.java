/*
 * Pairs the nav channel data and edu type used as the request value for a column template.
 * SideBarInfo keeps these by id.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.sysonline.homepage.entity.DataEduType;

/**
 * 获取栏目模板的请求json值
 */
public class ColumnsTemplateParam {
    public NavChannelData navChannelData;
    public DataEduType dataEduType;

    public ColumnsTemplateParam(NavChannelData navChannelData, DataEduType dataEduType) {
        this.navChannelData = navChannelData;
        this.dataEduType = dataEduType;
    }
}
