/*
 * Declares a service that drives seek interaction. It accepts preview info, shows and hides the
 * seek view, and starts seeks from a time, a touch delta, key-up or voice. It also resets the bar
 * and exposes the bottom seek bar and its click-range test. The shown code has no implementation
 * of it.
 */
package com.ju.vod.component.seekbar;

import android.view.MotionEvent;

import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;

public interface ISeekBarService {

    void setSeekPreviewInfo(SeekPreviewInfo genPreviewInfo);

    void showView(boolean isCanKeySeekPreview);

    void hideView();

    void updateBubbleText();

    boolean isViewShow();

    void removeKeySeekSpeedRunnable();

    void setStarSeekInfo(StarInfoPosition vodMediaInfo, int duration);

    void checkSeekView(long position, int duration, int breakId);

    void hideView(boolean keyPlayerSeekBar);

    void initJustSeeLayout();

    void startSeek(int seekTime);

    void onTouchToSeekView(float deltaProgress);

    void handleTouchSeekKeyUp();

    boolean onVoiceSeekTo(int seekTime);

    void resetSeekBar();

    VideoBottomSeekBar getBottomSeekBarView();

    boolean isShowSeekPreviewing();

    boolean isBottomSeekBarSingleClickRange(MotionEvent event);
}
