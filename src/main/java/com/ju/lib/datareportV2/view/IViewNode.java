package com.ju.lib.datareportV2.view;

import android.view.View;

import java.util.Map;

/**
 * 页面节点描述：日志携带的界面元素信息
 */
public interface IViewNode {
    int getEventTypeAction();

    View getView();

    String getViewId();

    Map<String, String> getExtendViewMap();
}
