/*
 * Plain holder of a tab id and side bar id, nav channel data, edu type, and two footer callbacks,
 * one for search and one for back-to-top.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataEduType;

public class CustomBottomParam {
    public long tabId;
    public long sideBarId;
    public NavChannelData navChannelData;
    public DataEduType dataEduType;
    public TileShowBean.IFooterCallback callbackSearch;
    public TileShowBean.IFooterCallback callbackToTop;
}
