/*
 * Event naming which kind of tab refresh to run. The constants below list the known type strings.
 */
package com.ju.homepage.entity;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class TabRefreshEvent implements ISubscriber.IEvent {
    public static final String REFRESH_DATA = "refresh_data";
    // 刷新测边栏
    public static final String REFRESH_CHILD = "refresh_tab_child";
    // 刷新 edu tab
    public static final String REFRESH_EDU = "refresh_tab_edu";
    // 刷新视频详情历史数据
    public static final String REFRESH_DATA_VIDEO_HISTORY= "refresh_data_video_history";
    //刷新从其他页面进入到原栏目
    public static final String REFRESH_DATA_FROM_OTHER_TAB= "refresh_data_from_other_tab";


    /**
     * Any string is accepted, including null, and type stays public and mutable after
     * construction.
     */
    public TabRefreshEvent(String type) {
        this.type = type;
    }

    public String type;
}
