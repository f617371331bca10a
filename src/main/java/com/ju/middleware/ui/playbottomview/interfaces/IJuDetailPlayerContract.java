/*
 * Groups the player-side callback interfaces of the online video detail page. Small listeners
 * cover video size changes, trap-ad and quit-dialog checks, and short QR-code requests.
 * OnPlayerToolDataListener and OnPlayerDataListener let the player ask the page for side-bar data,
 * preview and ad state, loop and favourite state, the next item and title, and payment needs.
 * OnDataCallBackListener receives player events such as price, position, first frame, completion,
 * errors and history. It also receives speed, language, live-room and stream updates.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.Stream;

import java.util.List;

/**
 * 在线视频 播放器相关的 callback
 */
public class IJuDetailPlayerContract {

    /**
     * video size 改变时的回调
     */
    public interface IVideoSizeCallBackListener {

        /**
         * Gets the new width and height as two separate int values.
         */
        void onVideoSizeChanged(int videoWidth, int videoHeight);

    }

    /**
     * 陷阱广告 回调
     */
    public interface OnPlayerBroadCastListener {

        /**
         * 是不是该显示 广告
         */
        public boolean needShowBroadCastView(BasePlayInfo playInfo);

        /**
         * Sits beside needShowBroadCastView and asks separately whether a quit dialog should be
         * shown.
         */
        public boolean needShowQuitDialog();

    }


    public interface OnShortQrCodeListener {
        /**
         * Takes no arguments and returns nothing, so it only signals that a high-flow short QR
         * code may be fetched.
         */
        public void canGetHighFlowShortQrCode();
    }


    public interface OnPlayerToolDataListener {

        /**
         * 获取全面播放推荐界面的数据
         */
        public ResponseSideBar getShortCategoryPlayInfo();

        /**
         * 全部播放列表中选择视频的回调
         */
        public void onItemSelect(int position);

        /**
         * 获取全屏右上角提示
         */
        public List<String> getFullScreenRightTopHint();


        /**
         * Returns the same bundle type that getTabData in the bottom tab contract takes as its
         * last argument.
         */
        ScreenFullBottomDataInfo getScreenFullBottomDataInfo();

    }

    public interface OnPlayerDataListener {

        /**
         * 是否显示广告
         *
         * @return true 显示 广告 false 不显示
         */
        public boolean isPreviewComplete();

        /**
         * play 结束后  广告播放完毕时 回调接口
         */
        public void isPreviewEnd(boolean isPreviewEnd);

        /**
         * 短视频详情界面  全面播放状态下 调用  小全屏  点击后不要关闭当前视频列表即可
         */
        public boolean needTwoBackWhenFullScreenPlay();

        /**
         * 是否支持小窗口播放
         */
        public boolean supportSmallScreen();

        /**
         * 2s 广告播放完毕，播放器构建开播信息，第一帧回调
         */
        public void onFirstFrame(BasePlayInfo curPlayInfo);

        /**
         * Matches isESportsType on BottomGetDataListener in signature, so a class implementing
         * both satisfies them with one method; isShortDetail and getContentDetailType match in the
         * same way.
         */
        public boolean isESportsType();

        public boolean isSupportShowCollect();

        /**
         * 收藏状态
         */
        public boolean getFavoriteStatus();

        /**
         * 循环状态
         */
        public boolean getLoopStatus(BasePlayInfo playInfo);

        /**
         * getLoopStatus takes the play info while setLoopStatus takes only a boolean, so a read
         * can depend on the item but a write cannot name one.
         */
        public void loopPlay();

        public String getTypeCode();

        public void setLoopStatus(boolean isLoop);

        /**
         * 是否短视频详情
         */
        public boolean isShortDetail();

        /**
         * 订阅推荐的数据
         */
        public List<ColumnShowBean> getBroadCastList();

        /**
         * 广告开始时回调
         */
        public void onAdStart();

        public boolean currentVideoPlayError();

        public boolean isDetailMovieType();

        public boolean isHisenseJustSeeHim();

        public String getContentDetailType();

        /**
         * Hands out the ScreenFullBottomCallListener, whose methods report the danmaku location
         * and the mic and cinema window and voice states.
         */
        public ScreenFullBottomCallListener getBottomCallListener();

        /**
         * Next-item queries: this method and getNextContentSourceItem take the current play info,
         * while getNextPlayTitle takes none.
         */
        public boolean isLastBroadCastVideo(BasePlayInfo playInfo);

        public ContentSourceItem getNextContentSourceItem(BasePlayInfo playInfo);

        public String getNextPlayTitle();

        /**
         * 界面是否正在退出
         */
        public boolean isUiQuiting();

        public boolean currentVideoNeedPayForPlay();

        /**
         * 功能描述: 用来接收首播剧集的logo展示事件
         */
        public void showScreeningDialog(int id);

        public boolean isSeries();

        /**
         * 是否展示 陷阱广告
         */
        public boolean needShowBroadCastView(BasePlayInfo playInfo);

    }

    public interface OnDataCallBackListener {

        public void onPriceBack(int price);

        /**
         * Passes playback progress both as a percent and as a position.
         */
        public void onPositionChange(int percent, int position);

        public void onFirstFrameStart();

        public void onPreviewComplete();

        /**
         * Delivers the finished play info together with an isAdLock flag.
         */
        public void onVideoCompletion(BasePlayInfo playInfo, boolean isAdLock);

        public void onVideoScreenSizeChanged(boolean isFullScreen);

        public void onVideoPauseStatusChanged();

        /**
         * 全屏 锁屏情况  需关闭其他开着的 底部菜单栏
         */
        public void changeToFullScreenPlay();

        // 检测那种播放异常。。
        public void handlePlayError(ErrorInfo errorInfo, String errorUrl, String playType, boolean isFullScreen);

        // 记录播放历史
        public void recordPlayHistory(boolean flag);

        /**
         * Receives the support flag together with an int array of available speed values.
         */
        void updateSupportSpeed(boolean supportVariableSpeedPlay, int[] speedList);

        public void loadJustSeeHimData();

        public void updateCollectStatus(boolean isFavorite);

        /**
         * Gets the content id followed by the stop time, timestamp and percent as separate ints.
         */
        void updatePlayingHistory(String cpContentId, int playbackStoppedTime, int timestamp, int percent);

        void setClickPip(boolean clickPip);

        void updateLanguage(LanguageInfo languageInfo);

        void updateLiveRoom(LiveRoomInfo liveRoomInfo);

        void updateSpeed(int speed);

        /**
         * Gives the full stream list, while updateSwitchedStream gives the single stream now in
         * use.
         */
        void updateStreamInfo(List<Stream> streamInfo);

        void updateSwitchedStream(Stream currentStream);

    }

}
