package com.ju.component.edu.api;

import com.ju.component.edu.entity.FetchEduWidgetEntity;

/**
 * 学教 拉取Widget Grouping回调
 */
public interface IEduWidgetDataCallBack {
    /**
     * 拉取Widget Grouping数据回调
     */
    void onFetchDataSuccess(FetchEduWidgetEntity fetchEduWidgetEntity, String data);
}
