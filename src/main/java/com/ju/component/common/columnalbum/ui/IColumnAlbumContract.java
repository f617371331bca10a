/*
 * MVP contract for the column album page, pairing the view callbacks with the presenter requests.
 */
package com.ju.component.common.columnalbum.ui;

import android.os.Bundle;

import com.ju.component.common.columnalbum.ui.widget.IBaseWidgetPresenter;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

/**
 * 栏目页所属view的接口和presenter接口
 */
public interface IColumnAlbumContract {
    /**
     * Implemented by ColumnAlbumWidget and called by the presenter to report load results and page
     * styling. A load ends with either onGetColumnAlbumSuccess, carrying the list items, or
     * onGetColumnAlbumFail, carrying the error code and message.
     */
    interface IColumnAlbumView extends IBasePresenterView<IColumnAlbumPresenter> {
        void onGetColumnAlbumSuccess(List<Object> list);

        void onGetColumnAlbumFail(int errorCode, String errorMsg);

        /**
         * 设置表格列表的header title
         *
         * @param title 标题
         */
        void setVerticalGridViewDisplayTitle(String title);

        /**
         * 设置页面背景图
         *
         * @param url             背景图url
         * @param star            开始颜色值
         * @param end             结束颜色值
         * @param compositorMode  渐变类型
         */
        void setBackground(String url, String star, String end, String compositorMode);

        /**
         * 是否将背景图展示出来
         *
         * @param isBackgroundEnabled 背景图片是否可以展示
         * @param firstEnterBackgroundAnimate 第一次进入页面时是否有显示动画
         */
        void setBackgroundEnabled(boolean isBackgroundEnabled, boolean firstEnterBackgroundAnimate);

        /**
         * 加载显示大背景
         */
        void showBackground(String url, String type);

        /**
         * 设置第一次加载时是否显示动画
         */
        void setFirstEnterAnimate(boolean isFirstEnterPageShowAnim);

        /**
         * 设置列表的顶部边距
         */
        void setVerticalGridViewTopMargin(int top);

        /**
         * 设置入口信息
         */
        void setAddNavToHomeEntity(TopicInfo topicInfo);
    }

    /**
     * The widget drives it through two calls. getColumnAlbum starts a load for a tile, and the
     * isRefresh flag tells it whether this is a refresh. loadNextPage continues paging from the
     * previous load. Results come back only through the view callbacks above.
     */
    interface IColumnAlbumPresenter extends IBaseWidgetPresenter<IColumnAlbumView> {
        void getColumnAlbum(TileShowBean tileShowBean, Bundle extras, boolean isRefresh);

        void loadNextPage();
    }
}
