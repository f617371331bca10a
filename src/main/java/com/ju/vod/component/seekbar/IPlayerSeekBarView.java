/*
 * Declares the operations a video player's seek-bar overlay offers to its callers. These cover
 * wiring listeners and callbacks, switching the progress-bar style, pushing play and seek
 * positions, showing or hiding the seek preview and indicator, filling header and bottom function
 * areas, running the hide animation and passing seek ad data. It extends IPlayerComponentView, so
 * an implementation also serves as a component view. PlayerSeekBarView implements it by forwarding
 * most calls to an inner bottom view or header view.
 */
package com.ju.vod.component.seekbar;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdSeekBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.videobottom.bean.PlayerRecFunction;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoHeaderView;
import com.ju.vod.view.IPlayerComponentView;

import java.util.ArrayList;

/**
 * 视频管理
 */

public interface IPlayerSeekBarView extends IPlayerComponentView {

    /**
     * 设置视频右侧接口回调
     */
    void setVodVideoViewListener(VodVideoViewListener vodVideoViewListener);

    /**
     * PlayerSeekBarView hands this callback straight to its bottom view; it does nothing if that
     * view is absent.
     */
    void setBottomCallBack(VideoBottomCallback videoBottomCallBack);

    /**
     * Forwarded unchanged to the bottom view in PlayerSeekBarView.
     */
    void setVodBottomListener(VodBottomListener vodBottomListener);

    /**
     * 设置Seekbar样式
     */
    void setSeekbarStyle(Drawable progressDrawable, Drawable thumbDrawable);

    /**
     * 重置为默认seekbar样式
     */
    void setDefaultSeekBarStyle();

    /**
     * 点击seek bar 的单击范围
     */
    boolean isBottomSeekBarSingleClickRange(MotionEvent event);

    /**
     * 更新气泡文本
     */
    void updateBubbleText();

    /**
     * 设置seek到的时间
     */
    void setNeedSeekToTime(int stepTime);

    /**
     * 设置是否双击seek或者快进快退seek
     */
    void setkeySeekStatus(boolean isKeySeek);

    /**
     * 设置seek数据源类型
     */
    void setProgressType(int type);

    /**
     * 更新首个定位断点
     */
    void updateFirstFramePos(int variableTime, int seekTime);

    /**
     * 更新seek条位置
     */
    void updatePlayPosition(BasePlayInfo videoInfo, int progress, int step);

    /**
     * 更新Seek显示
     */
    void updateSeekPreview(boolean isNeedRequestSeekBitmap);


    /**
     * 获取当前进度
     *
     * @return 当前进度
     */
    int getCurrentProgress();

    /**
     * 进度显示
     */
    void updateTouchSeekPosition(int progress, float speed, boolean isSeekLong);

    /**
     * 进度显示
     */
    void updateSeekPosition(long progress, int speed, int duration, int seekState, boolean isThreePlaySeekInvalid);

    /**
     * 设置进度动作
     *
     * @param seekTargetTime 快进快退的具体时间，单位为毫秒
     */
    void setSeekData(int seekTargetTime);

    /**
     * 获取进度条
     */
    VideoBottomSeekBar getSeekBarView();

    /**
     * 重置seek err 消息
     */
    void resetSeekStatus();

    /**
     * 进度条请求状态重置
     */
    void resetSeekBarData();

    /**
     * 获取进度条拖动到的时间点(单位：毫秒)
     */
    int getSeekTargetTime();

    /**
     * 设置推荐功能
     */
    void setRecFunctionData(ArrayList<PlayerRecFunction> list);

    /**
     * 设置顶部功能
     */
    void setTopFunctionData(VideoHeaderView.VideoHeaderViewListener listener, boolean isShowImax);

    /**
     * 设置底部功能
     */

    void setBottomFunctionData(String langAddr, int curLang);

    /**
     * 跟新播放图标
     */
    void updatePlayerIcon(boolean isPlaying);

    /**
     * 隐藏Seek指示框
     */
    void hideIndicator();

    /**
     * 隐藏预览框
     */
    void hideSeekPreview();

    /**
     * PlayerSeekBarView first hides the preview and indicator, then slides the bottom and header
     * views out; the listener is attached only to the bottom view's animation.
     */
    void startHideAnimation(Animation.AnimationListener listener);

    /**
     * Cancels animations started by startHideAnimation on both the bottom and header views.
     */
    void clearHideAnimation();

    /**
     * PlayerSeekBarView returns false when it has no bottom view.
     */
    boolean isShowSeekPreviewing();

    /**
     * Both arguments are passed through to the bottom view as given.
     */
    void setStarSeekInfo(StarInfoPosition position, int mStarSeekId);

    void initJustSeeLayout();

    void onSeekPreviewInfo(SeekPreviewInfo genPreviewInfo);

    /**
     * This and the two definition methods act on the header view, not the bottom bar.
     */
    void showClockView();

    void showDefinitionView();

    void hideDefinitionView();

    /**
     * PlayerSeekBarView forces this to false on one device type, whatever value is passed.
     */
    void setSpeedSeekEnable(boolean enable);

    /**
     * Sets the bottom view's seek count back to zero.
     */
    void resetSeekNum();

    /**
     * PlayerSeekBarView sends this to the seek preview directly rather than to the bottom view.
     */
    void updateSeekAdData(AdContentInfo adContentInfo, AdSeekBean adSeekBean);

}
