/*
 * Declares the callbacks a short-video player part uses to drive its host screen: handing over the
 * video view, switching the layout between full-screen and reduced size, hiding the list, showing
 * play-error and pay prompts, and reporting the selected item with its position. It also carries
 * the data, player and login-or-pay listeners, and lets the caller ask the host whether playback
 * is currently full-screen.
 */
package com.ju.vod.main.detail.widget.shortvideo.ui;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;

public interface IPlayerControlContract {

    /**
     * Every member is abstract, so the implementer owns all layout and list state these calls
     * change.
     */
    interface PlayerCallBack {

        /**
         * 设置视频view
         */
        void setVideoView(PlayerVideoView videoView);

        /**
         * 设置视频View的布局，视频全屏
         */
        void setVideoLayoutFullScreen();

        /**
         * 设置视频View的布局，视频缩小
         */
        void setVideoLayoutShortScreen();

        /**
         * 隐藏短视频列表
         */
        void hideList();

        /**
         * 短视频播放流程中发生错误，显示提示信息
         */
        void showPlayErrorTip(String message, String buttonTxt);

        /**
         * The interface gives no contract beyond the name, so its effect rests entirely on the
         * implementer.
         */
        void sendCancelShowListMessage();

        /**
         * 选中短视频的回调
         *
         * @param showBean 短视频对应的TileShowBean， 包含播放信息
         */
        void onItemSelectedChanged(TileShowBean showBean, int position);

        /**
         * 设置回调监听
         */
        void setPlayerListener(IJuDetailPlayerContract.OnDataCallBackListener dataCallBackListener,
                               IJuDetailPlayerContract.OnPlayerDataListener playerDataListener,
                               IJuDetailLoginOrPayContract.OnStartLoginOrPayListener loginOrPayListener);

        /**
         * 显示视频需要付费的提示页面
         */
        void showVideoNeedPayTip();

        /**
         * 获取短视频详情页是否是全屏播放
         */
        boolean isFullScreen();
    }
}
