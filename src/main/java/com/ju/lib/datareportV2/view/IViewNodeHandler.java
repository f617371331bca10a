package com.ju.lib.datareportV2.view;

import android.app.Activity;
import android.view.View;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

/**
 * 页面节点处理：为日志补充页面信息，并跟踪页面
 */
public interface IViewNodeHandler {
    /**
     * @return 已处理（补充了页面信息）时为true
     */
    boolean addViewNodeTask(AbsLogInfo absLogInfo);

    /**
     * @return view所在的页面节点，没有时为null
     */
    IViewNode getPageNodeByView(View view);

    void onActivityWindowFocusChanged(boolean hasFocus, Activity activity);
}
