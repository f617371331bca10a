/*
 * Control for image ads, pause ads included, on top of IADController. The caller supplies media
 * and a container and asks it to show an ImageADList. It then forwards playback events such as
 * pause, stop, state change, first frame and resume until release.
 */
package com.ju.video.vendor.hisense.ad.interfaces;

import android.view.ViewGroup;

import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.vendor.hisense.ad.models.ImageADList;

/**
 * 图片广告（含暂停广告）的控制回调
 */

public interface IADImageController extends IADController {
    void setMedia(MediaInfo media);

    void setContainer(ViewGroup container);

    boolean adShow(ImageADList adList);

    void preResize(ViewGroup.LayoutParams outParams);


    //当视频暂停的时候通知
    void onPause();

    //当视频停止的时候通知
    void onStop();

    void release();

    //当前状态改变
    void onStateChanged(boolean isPlaying, int state);


    //first frame start
    void onFirstFrameStart(boolean isFirst);

    //广告隐藏
    void adHide();

    void onResume();
}
