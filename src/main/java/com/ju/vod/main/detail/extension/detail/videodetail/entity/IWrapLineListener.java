/*
 * Callback contract for a wrap-line control: it asks for a wrap, reports control and series-panel
 * visibility, and handles up and down keys.
 */
package com.ju.vod.main.detail.extension.detail.videodetail.entity;

import android.view.View;

public interface IWrapLineListener {

    /**
     * 换行
     */
    void onWrapLine();

    /**
     * 是否显示换行控件
     *
     * @return
     */
    boolean showFirstTitle();

    boolean onUpKeyEvent(View view, int keyCode, int repeatCount);

    boolean onDownKeyEvent(View view);

    /**
     * 剧集集选面板显示状态
     *
     * @return
     */
    boolean isSeriesViewShow();
}
