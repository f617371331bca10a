package com.ju.middleware.ui.playbottomview.interfaces;

import com.ju.middleware.ui.playbottomview.view.BasePlayListView;

/**
 * 在线视频详情 里面底部有的item支持 hi live 定格的接口
 * <p/>
 * 不支持的话 就直接隐藏
 */
public interface BottomHiLiveListener {

    /**
     * Check before calling getSeriesView; items that don't support this are hidden.
     */
    boolean hasSeriesList();

    BasePlayListView getSeriesView();

}
