/*
 * Routes bottom menu item clicks to the full-screen page. This covers video, series, clip and
 * picture-in-picture items, direct playback of a chosen source item, button-event reporting and
 * menu dismissal. It also hands back music data and the clip list view.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import android.view.View;

import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;

import java.util.List;

/**
 * 菜单栏的 相关 item 的操作方法
 * 目前就是 窄屏切大屏， 全屏点击各个item 点击后  回调给全屏界面 处理的接口
 */
public interface BottomItemClickListener {

    void onVideoItemClick(int index);

    boolean hasClipVideos();

    /**
     * Takes an isPIP flag that says whether the series click came in picture-in-picture mode;
     * playSelectVideo takes only the item and its position.
     */
    void onTVSeriesItemClick(ContentSourceItem contentSourceItem, int position, boolean isPIP);

    /**
     *  直接播放 选中的数据
     */
    void playSelectVideo(ContentSourceItem item, int position);

    List<ColumnShowBean> getMusicData();

    void reportTencentDetailLog(String methodName);

    void setHasRecommendTab(boolean hasRecommendTab);

    /**
     *  上报用户点击事件
     */
    void reportBtnEvent(String contentTypeCode, String contentCode, boolean useGuide);

    /**
     * 获取片段列表的view
     */
    View getClipListView();

    boolean getXDRState(); // 是否打开XDR

    /**
     * 画中画模式下 item 点击事件
     */
    void pipModeOnItemClick(View view, ItemBean itemBean, TileShowBean clickBean);

    /**
     * Shares its signature with dismissMenu on IPlayerMenuListener, so a class implementing both
     * satisfies them with one method.
     */
    void dismissMenu();

    /**
     * 陪练模式下 播放列表中播放其他视频
     */
    void fitnessVideoModelLoadOtherVideo(TileShowBean bean);

}
