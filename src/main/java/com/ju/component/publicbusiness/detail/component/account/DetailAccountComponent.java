package com.ju.component.publicbusiness.detail.component.account;

import android.content.Intent;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailFavoriteStateManager;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.utils.DetailLoginUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

/**
 * Handles login window results: code 7 for a stream-switch login, code 6 for a favorite login.
 */
public class DetailAccountComponent extends BaseAccountComponent {

    public static final String TAG = "DetailAccountComponent";

    @Override
    public boolean onActivityResume() {
        PlayStatusManager playStatusManager = getPlayStatusManager();
        // With no status manager, returns false and skips the favorite refresh in super.
        if (playStatusManager == null) {
            return false;
        }
        // While a login is pending and the user is now logged in, the favorite re-request in super
        // is skipped and true is returned.
        if (playStatusManager.isLogging() && DetailLoginUtils.isHiLoginStatus()) {
            return true;
        }
        return super.onActivityResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            onEventAccount();
        } else if (requestCode == 6) {
            onEventFavorite();
        }
    }

    private void onEventAccount() {
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo == null){
            return;
        }
        boolean isLogin = DetailLoginUtils.isHiLoginStatus();
        // Acts only when the pending flow is a stream switch with a non-empty resolution. A Dolby
        // login, which records an empty resolution, and a favorite login fall through untouched.
        if (playStatusInfo.isLogingForSwitchStream && !TextUtils.isEmpty(playStatusInfo.mLoginForResolution)) {
            if (isLogin) {
                BasePlayInfo playerVideoInfo = getPlayerVideoInfo();
                if (playerVideoInfo == null) {
                    return;
                }
                // Replays the video with a fresh purchase flag and the requested resolution. The
                // snapshot is then cleared so it is not replayed twice.
                playerVideoInfo.setIsBuyed(isBuyedResource());
                playerVideoInfo.setResolution(playStatusInfo.mLoginForResolution);
                AIPlayerVideoView videoView = getVideoView();
                if (videoView != null) {
                    videoView.loginAvoidAD(playerVideoInfo.getResolution());
                }
                mPlayerContainer.playVideo(playerVideoInfo, false, true, 0);
                playStatusInfo.videoInfo = null;
            } else {
                // Runs when login did not succeed.
                fixPlayerStates();
            }
        }
    }

    private void onEventFavorite() {
        DetailFavoriteStateManager favoriteManager = getFavoriteManager();
        if (favoriteManager == null){
            return;
        }
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        boolean isLogin = DetailLoginUtils.isHiLoginStatus();
        // Requires a login and a pending favorite flow; anything else goes to the else branch.
        if (isLogin && playStatusInfo != null && playStatusInfo.isLogingForFavorite) {
            boolean isFavorite = favoriteManager.getFavoriteStatus();
            // The toast always says collected. The state is only written when the item is not
            // already a favorite.
            JuToast.showToast(
                    ResourceUtils.getContext(),
                    ResourceUtils.getString(R.string.pub_imp_collected),
                    2000);
            if (!isFavorite) {
                LogUtil.i(TAG, "onEventFavorite add");
                favoriteManager.updateFavoriteState(true);
            }
            // This is the snapshot taken by updateLoginStatus before the login window opened.
            BasePlayInfo videoInfo = playStatusInfo.videoInfo;
            if (videoInfo != null) {
                videoInfo.setIsBuyed(isBuyedResource());
                videoInfo.setResolution(playStatusInfo.mLoginForResolution);
                mPlayerContainer.playVideo(videoInfo, false, true, 0);
                playStatusInfo.videoInfo = null;
            }
        } else {
            // Not logged in, or no favorite flow pending: the player state is restored and the
            // favorite state re-queried.
            fixPlayerStates();
            String videoIdOfNpvr = getProgramId();
            int categoryId = getCategoryId();
            favoriteManager.requestFavoriteState(videoIdOfNpvr,
                    VideoDetailUtils.getVODContentTypeByCategoryID(categoryId));
        }
    }
}
