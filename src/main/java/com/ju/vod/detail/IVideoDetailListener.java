/*
 * Callback contract that a video detail screen implements so other code can drive its UI. Callers
 * use it to show and dismiss progress dialogs, loading, error and offline views, switch between
 * full-screen and medium layouts, change tabs to a given episode, refresh series and tidbits
 * lists, and react to playback stages and index changes. It also exposes the Activity context and
 * accepts a video frame container to attach. The interface fixes no call order; every behaviour is
 * left to the implementer.
 */
package com.ju.vod.detail;

import android.content.Context;
import android.content.DialogInterface;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.vod.player.VodDetailVideoFrameContainer;

public interface IVideoDetailListener {
    void removeAllComponentsView();

    void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    void dismissProgressDialog();

    void resetChangeResolutionData(boolean isStarted);

    void hideLoading();

    void onVideoPreparing(BasePlayInfo basePlayInfo);

    void beforeVideoPlay(BasePlayInfo basePlayInfo);

    void changeToFullScreen();

    void refreshSeriesVideoView();

    void refreshTidbitsVideoView();

    void changeToFullScreenRight();

    void showBlackTheme();

    /**
     * @return the current Activity context
     */
    Context getActivityContext();

    void onPlayingIndexUpdate(int curPlayIndex);

    /**
     * The flag is only forwarded; its effect on list notifications is decided by the implementer.
     */
    void loadSerialDataSuccess(boolean enableNotifyItemRangeChanged);

    void loadSerialDataFailure(boolean enableNotifyItemRangeChanged);

    void changeToClipTab(int videoEpisode);

    void setMediumSize();

    void setJumpFromBroadcast();

    void scrollToTop();

    void changeToSeriesTab(int videoEpisode);

    void changeToTidbitsTab(int videoEpisode);

    void resetToFullScreen();

    void showNetErrorView();

    void showLoading();

    void updateSeriesListLimitFree();

    void setFitnessModel(boolean cancelFitnessSubscribe);

    void finishUI();

    void addVideoFrameLayoutContainer(VodDetailVideoFrameContainer vodDetailVideoFrameContainer);

    void showOpenScreenBg(boolean isVertical);

    void showErrorTipForOffline();

    void updateRecordFocusView();

    void updateMorePageData(int selectPosition);

    void showPoster(boolean isPortraitShort);

}
