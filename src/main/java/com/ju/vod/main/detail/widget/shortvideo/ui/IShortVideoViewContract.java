/*
 * Pairs a view interface and a presenter interface for the short-video detail page, each extending
 * its base play-video counterpart. The presenter is set up with a media id, the full list of play
 * items and a full-screen flag. It then loads more creator works from a column request, and plays
 * or reacts to selected items. The view gets results back as playing-index updates, a success or
 * failure for each load-more request, and progress changes with the seek-bar width.
 */
package com.ju.vod.main.detail.widget.shortvideo.ui;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.vod.main.detail.bean.CreatorWorkBean;
import com.ju.vod.main.detail.widget.basevideo.IPlayVideoViewContract;

import java.util.List;

public interface IShortVideoViewContract {

    /**
     * Receives what the presenter produces; onLoadMoreWorkDataSuccess and onLoadMoreWorkDataFail
     * are the two outcomes of a loadMoreWorkData call, and setPlayerListener mirrors the same
     * three-listener signature used by the player callback contract.
     */
    interface IShortVideoView extends IPlayVideoViewContract.IPlayBaseVideoView {
        /**
         * 设置视频View的布局
         */
        void setVideoLayoutFullScreen();

        /**
         * 单集正在播放时，设置正在播放的项
         *
         * @param position 正在播放的项
         */
        void onPlayingIndexUpdated(int position);

        /**
         * 加载更多的创作者作品成功
         *
         * @param workBean
         */
        void onLoadMoreWorkDataSuccess(CreatorWorkBean workBean);

        /**
         * 加载更多的创作者作品失败
         *
         * @param errorCode
         * @param errorMessage
         */
        void onLoadMoreWorkDataFail(int errorCode, String errorMessage);

        /**
         * 设置回调监听
         */
        void setPlayerListener(IJuDetailPlayerContract.OnDataCallBackListener dataCallBackListener,
                               IJuDetailPlayerContract.OnPlayerDataListener playerDataListener,
                               IJuDetailLoginOrPayContract.OnStartLoginOrPayListener loginOrPayListener);

        /**
         * 进度变化
         *
         * @param position     当前进度
         * @param seekBarWidth 进度条长度
         */
        void onPositionChange(int position, int seekBarWidth);
    }

    /**
     * Item methods take a TileShowBean together with its int position, the same pair the list
     * adapter's click callback reports, so a click can be passed straight through.
     */
    interface IShortVideoViewPresenter extends IPlayVideoViewContract.IPlayBaseVideoViewPresenter {
        /**
         * 单集页面初始化
         */
        void initPlayerData(String mediaId, List<TileShowBean> programPlayTotalData, boolean isFullScreen);

        /**
         * 加载更多创作者作品
         */
        void loadMoreWorkData(ColumnDataRequestBean requestBean);

        /**
         * menu单集选项被点击的回调
         *
         * @param data
         * @param position
         */
        void onSeriesItemClick(TileShowBean data, int position);

        /**
         * 设置页面mediaId
         *
         * @param mediaId
         */
        void setCurPageId(String mediaId);

        /**
         * 播放选中的视频
         */
        void playSelectVideo(TileShowBean showBean, int position);
    }
}
