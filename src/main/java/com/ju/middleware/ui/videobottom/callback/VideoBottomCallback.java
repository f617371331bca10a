/*
 * Callbacks that the video bottom bar uses to drive the player: resume on touch, seek by
 * percentage or time, scroll state of the seek preview, the center image, and the end-of-play
 * report.
 */
package com.ju.middleware.ui.videobottom.callback;

import android.graphics.drawable.Drawable;

public interface VideoBottomCallback {

    /**触摸屏幕视频恢复播放*/
    void onTouchToPlay();

    /**
     * percentage is a position along the whole video, chosen by touch.
     */
    void onTouchToSeek(int percentage);

    void showOverlay();

    void onSeekPreviewScrollState(int state);

    /**
     * 点击缩略图,跳转视频特定时间播放
     */
    void clickSeekPreview(int progress);

    void setCenterImage(Drawable drawable);

    /**
     *全屏下Seekbar预览信息点击事件，跳转到对应时间继续播放播放
     * @param seekTime 跳转的时间，单位：毫秒
     */
    void onSeekBarTextClick(final int seekTime);

    void reportPlayEnd();
}
