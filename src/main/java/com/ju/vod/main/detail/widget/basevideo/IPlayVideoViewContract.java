/*
 * Defines both sides of a video player widget. The view side can start intents for a result, jump
 * elsewhere, show play-error or pay tips, open login and tell whether the UI is quitting. The
 * presenter side controls the player lifecycle and exposes its video info and player view.
 */
package com.ju.vod.main.detail.widget.basevideo;

import android.content.Intent;
import android.os.Bundle;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface IPlayVideoViewContract {
    interface IPlayBaseVideoView extends IBasePresenterView {
        void gotoIntentForResult(Intent intent, int requestCode);

        void jumpToOther(String link, int type, Bundle bundle);

        void showPlayErrorTip(String state, String errorMsg);

        void showVideoNeedPayTip();

        boolean isUiQuiting();

        void startLoginUi();
    }

    interface IPlayBaseVideoViewPresenter extends IBasePresenter {
        /**
         * In BaseVideoViewPresenter, passing true leaves the tracked play state unchanged, while
         * false marks it stopped.
         */
        void stopPlayer(boolean isSavePlayPosition);

        void pausePlayer();

        void startPlayer();

        void resumePlayer();

        void releasePlayer();

        BasePlayInfo getVideoInfo();

        PlayerVideoView getVideoView();
    }
}
