/*
 * Callback contract between a short-video menu view and its host. The view reports button clicks
 * and focus changes through it. It pulls data on the playing content, author, music and favorites
 * from it, and hands it exposure-logging work. EduShortVideoMenuView calls focusToLeft when left
 * would leave its first visible button, and treats true as handled; with false, the menu shakes
 * the button instead.
 */
package com.ju.component.common.shortvideo.view;

import android.view.View;

import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.sysonline.homepage.entity.DataVideoAuthor;
import com.ju.view.exposure.IExposureExternalContainer;

/**
 * Description: 菜单 监听器
 */
public interface OnShortVideoMenuListener {
    /**
     * 全屏点击
     */
    void onClickFullScreen(View v);

    /**
     * 高清点击
     */
    void onClickHD(View v);

    /**
     * 点赞点击
     */
    void onClickLike(View v);

    void onHdReport_200002();

    /**
     * 进入全视频
     */
    void onClickWatchFullVideo(View v);

    /**
     * 进入合辑视频
     */
    void onClickWatchCollection(View v);

    /**
     * 收藏点击
     */
    void onClickCollect(View v);

    /**
     * 全视频按钮焦点变化
     */
    void onFocusWatchFullVideo(boolean hasFocus);

    /**
     * 点赞动画
     */
    boolean showLikeAnimation();

    /**
     * 获取收藏manager
     */
    FavoriteManager getFavoriteManager();

    /**
     * 获取音乐MV信息
     */
    DataMusicInfo.MvInfo getMusicMvInfo();

    /**
     * 获取关联播放数据
     */
    DataRelatedMediaInfo getRelatedMediaInfo();

    /**
     * 获取播放中的视频信息
     */
    TileShowBean getPlayingContentSourceItem();

    /**
     * 获取视频作者信息
     */
    DataVideoAuthor getVideoAuthor();

    /**
     * 聚焦左移
     */
    boolean focusToLeft();

    void onClickKSing(View v);

    boolean focusToUp();

    void onFocusListenMusic(boolean hasFocus);

    void onClickListenMusic(View v);

    /**
     * 更新按钮曝光日志相关信息
     */
    void onUpdateBtnExposureLogInfo(boolean visible, IExposureExternalContainer exposureExternalContainer,
                                    JuExposureButton juExposureButton, boolean onlyUpdate,
                                    String pageCode, String eleName, String eleTypeButton, String eleId,
                                    String videoId, String programId);

    /**
     * EduShortVideoMenuView calls this 50 ms after a visibility change, once per container.
     * visible is true only when the changed view became VISIBLE.
     */
    void onExposureTrace(IExposureExternalContainer exposureExternalContainer, boolean visible);
}
