/*
 * Contract for a seek-preview source: readiness, frame count and timing, duration, the preview
 * info it is fed, loading frame images into views, and per-index timestamps.
 */
package com.ju.middleware.ui.videobottom.seekpreview;

import android.widget.ImageView;

import com.ju.video.play.model.bean.SeekPreviewInfo;

public interface SeekDataProvider {

    boolean isReady();

    int getCount();

    int getFrameTime();

    int getDuration();

    void setDuration(int duration);

    void setBaseSeekPreviewInfo(SeekPreviewInfo seekPreviewInfo);

    void loadImage(int position, ImageView target);

    void loadImageFromCache(int position, ImageView target);

    String getTimeStamp(int i);
}
