/*
 * Single callback for a series item click, passing its position and a down-mode flag.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

public interface SeriesViewItemListener {
    //系列片点击事件
    void onSeriesItemClick(int position, boolean isDownMode);
}
