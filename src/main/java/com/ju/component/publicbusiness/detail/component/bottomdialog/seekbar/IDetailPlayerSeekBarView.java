package com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar;

import android.view.MotionEvent;
import android.view.animation.Animation;

import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;

/**
 * @desc: 视频播放时，底部播放时间条
 */
public interface IDetailPlayerSeekBarView extends IPlayerComponentView {

    /**
     * 设置进度条类型
     *
     * @param type 类型
     */
    void setProgressType(int type);

    /**
     * 刷新播放时间条位置
     *
     * @param pos      播放位置
     * @param duration 内核播放时长
     */
    void updateFirstFramePos(int pos, int duration);

    /**
     * 刷新播放时间条位置
     *
     * @param playingInfo     播放信息
     * @param currentPosition 当前播放位置
     * @param duration        当前播放时长
     */
    void updatePlayPosition(BasePlayInfo playingInfo, int currentPosition, int duration);

    /**
     * 刷新进度条
     *
     * @param deltaForward    快进偏移量
     * @param currentPosition 当前播放位置
     * @param duration        当前播放时长
     * @param lastPos         lastPos
     * @param playAfterSeek   seek后是否播放
     */
    void updateSeekPosition(long deltaForward, int currentPosition, int duration, int lastPos, boolean playAfterSeek);

    /**
     * 刷新进度条
     *
     * @param duration duration
     * @param distance 快进时间
     * @param forward  true:快进,false:快退
     */
    void updateTouchSeekPosition(int duration, float distance, boolean forward);

    /**
     * 设置当前播放位置
     *
     * @param currentTime 播放时间
     */
    void setSeekData(int currentTime);

    /**
     * 重置快进状态
     */
    void resetSeekStatus();

    /**
     * 重置进度条位置
     */
    void resetSeekBarData();

    /**
     * 获取跳转目标位置
     *
     * @return int
     */
    int getSeekTargetTime();

    /**
     * 设置播放图标状态
     *
     * @param isPlaying playing
     */
    void updatePlayerIcon(boolean isPlaying);

    /**
     * 隐藏指示箭头
     */
    void hideIndicator();

    /**
     * 隐藏预览图
     */
    void hideSeekPreview();

    /**
     * 开启视频底部进度条隐藏动画
     *
     * @param animationListener 隐藏动画监听
     */
    void startHideAnimation(Animation.AnimationListener animationListener);

    /**
     * 清除动画
     */
    void clearHideAnimation();

    /**
     * 取消动画
     */
    void cancelHideAnimation();

    /**
     * 是否正在显示预览
     *
     * @return boolean
     */
    boolean isShowSeekPreviewing();

    /**
     * 设置明星点数据
     *
     * @param starInfoPosition 串联点数据对象
     * @param seekId           seekId
     */
    void setStarSeekInfo(StarInfoPosition starInfoPosition, int seekId);

    /**
     * 初始化必看点
     */
    void initJustSeeLayout();

    /**
     * 预览Seek数据
     *
     * @param infoBean seek数据信息
     */
    void onSeekPreviewInfo(SeekPreviewInfo infoBean);

    /**
     * 设置是否可以快速调节
     *
     * @param isSeekEnable 是否可快速调节
     */
    void setSpeedSeekEnable(boolean isSeekEnable);

    /**
     * 重置seek数值,当前已调节的数值
     */
    void resetSeekNum();

    /**
     * 气泡文案差异化处理
     */
    void updateBubbleText();

    /**
     * 设置底部监听器
     *
     * @param listener listener
     */
    void setVodVideoViewListener(VodVideoViewListener listener);

    /**
     * 设置数据
     *
     * @param detailPlayingContext 数据
     */
    void setDetailPlayingContext(IDetailPlayingContext detailPlayingContext);

    /**
     * 获取底部进度条
     *
     * @return VideoBottomSeekBar
     */
    VideoBottomSeekBar getSeekBarView();

    /**
     * 判断当前点击事件是否处于底部进度条单击范围
     *
     * @param motionEvent event
     * @return true 在进度条上
     */
    boolean isBottomSeekBarSingleClickRange(MotionEvent motionEvent);

    /**
     * 进度条点击按钮点击事件监听
     *
     * @param listener 监听器
     */
    void setVideoBottomViewCallback(VideoBottomCallback listener);

    /**
     * 底部监听器
     *
     * @param listener listener
     */
    void setVodBottomListener(VodBottomListener listener);
}
