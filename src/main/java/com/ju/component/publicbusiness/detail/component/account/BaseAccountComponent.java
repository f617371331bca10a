package com.ju.component.publicbusiness.detail.component.account;

import android.app.Activity;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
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
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.router.JuUriRequest;

/**
 * Registers itself as IDetailAccountService between onInit and onRelease. It opens the login
 * window with request code 6 for favorites and code 7 for resolution or Dolby; onActivityResult
 * tells the two apart by that code.
 */
public class BaseAccountComponent extends DetailBaseComponent implements IDetailAccountService {
    public static final String TAG = "BaseAccountComponent";

    /**
     * Records which login flow is pending and snapshots the current video info, so the result
     * handler can restart playback after login. If the status info is null nothing is recorded,
     * but doPayOrLogin still runs.
     */
    protected void updateLoginStatus(boolean isLogingForFavorite, boolean isLogingForSwitchStream, String mLoginForResolution) {
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo != null) {
            playStatusInfo.isLogingForFavorite = isLogingForFavorite;
            playStatusInfo.isLogingForSwitchStream = isLogingForSwitchStream;
            playStatusInfo.mLoginForResolution = mLoginForResolution;
            playStatusInfo.videoInfo = getPlayerVideoInfo();
        }
        if (mPlayingContext != null) {
            mPlayingContext.doPayOrLogin();
        }
    }

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        // Registered after super.onInit so other components can look the service up once this one
        // is initialised.
        registerComponentService(IDetailAccountService.class, this);
    }

    @Override
    public void onRelease() {
        // Unregistered before super.onRelease, the reverse of the order in onInit.
        unregisterComponentService(IDetailAccountService.class);
        super.onRelease();
    }

    @Override
    public boolean onActivityStart() {
        PlayStatusManager playStatusManager = getPlayStatusManager();
        // A null status manager counts as no login in progress.
        boolean isLogin = playStatusManager != null && playStatusManager.isLogging();
        LogUtil.d(TAG, " onActivityStart  isLogin:", isLogin);
        AIPlayerVideoView videoView = getVideoView();
        // Returns false without calling super when there is no video view.
        if (videoView == null) {
            return false;
        }
        StatusManager.Status playStatus = videoView.getStatus();
        // Playback resumes only while a login is pending and the player is paused or idle; other
        // states are left alone.
        if (isLogin && (playStatus == StatusManager.Status.PAUSE || playStatus == StatusManager.Status.IDLE)) {
            videoView.play();
        }
        return super.onActivityStart();
    }

    @Override
    public boolean onActivityResume() {
        // The favorite state is fetched again each time the screen resumes, so a change made while
        // another activity was in front is picked up.
        DetailFavoriteStateManager favoriteManager = getFavoriteManager();
        if (favoriteManager != null) {
            String videoIdOfNpvr = getProgramId();
            int categoryId = getCategoryId();
            favoriteManager.requestFavoriteState(videoIdOfNpvr,
                    VideoDetailUtils.getVODContentTypeByCategoryID(categoryId));
        }
        return super.onActivityResume();
    }

    @Override
    public void startFavorite() {
        // mPlayingContext and its data manager must be non-null here; updateLoginStatus
        // null-checks mPlayingContext, but this line does not.
        DetailFavoriteStateManager favoriteManager = mPlayingContext.getVideoDetailDataManager().getFavoriteManager();
        if(favoriteManager == null) {
            return;
        }
        boolean isLogin = DetailLoginUtils.isHiLoginStatus();
        boolean isFavorite = favoriteManager.getFavoriteStatus();
        LogUtil.d(TAG, "startFavorite isLogin:", isLogin, "isFavorite:", isFavorite);
        // Only adding a favorite requires login; removing one while logged out goes ahead
        // directly.
        if (!isLogin && !isFavorite) {
            startLoginForFavorite();
            return;
        }
        // The toast names the state after the toggle and shows for 2000 ms. It is shown before
        // updateFavoriteState is called, whatever that call's outcome.
        int msgId = isFavorite ? R.string.pub_imp_uncollected : R.string.pub_imp_collected;
        JuToast.showToast(ResourceUtils.getContext(), msgId, 2000);
        favoriteManager.updateFavoriteState(!isFavorite);
    }

    private void startLoginForFavorite(){
        // A user who is already logged in never sees the login window from this path.
        if (DetailLoginUtils.isHiLoginStatus()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // State must be recorded before the window starts, because the result arrives later in
        // onActivityResult.
        updateLoginStatus(true, false, "");

        JuUriRequest req = new JuUriRequest(activity, "AccountUI", "/login_window");
        req.putExtra("entranceTip",mPlayingContext.getVideoDetailDataManager().getLoginPrompt());
        req.putExtra("isDependRights", true);
        LogUtil.i(TAG, "startLoginForFavorite isDependRights:", true);
        req.putExtra("productCode", "1");
        // Request code 6 routes the result to favorite handling.
        req.activityRequestCode(6);
        req.start();
    }

    @Override
    public void startLoginForResolution(String resolution) {
        if (DetailLoginUtils.isHiLoginStatus()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The requested resolution is stored so it can be applied once login succeeds.
        updateLoginStatus(false, true, resolution);

        JuUriRequest req = new JuUriRequest(activity, "AccountUI", "/login_window");
        req.putExtra("entranceSubTitle", ResourceUtils.getString(R.string.pub_imp_free_video_login_prompt));
        req.putExtra("entranceTip", "  ");
        req.putExtra("recInfo", getRecInfo());
        req.putExtra("productCode", "1");
        req.putExtra("isDependRights", true);
        LogUtil.i(TAG, "startLoginForResolution isDependRights:", true);
        req.activityRequestCode(7);
        req.start();
    }

    @Override
    public void startLoginForDolby() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateLoginStatus(false, true, "");
        JuUriRequest req = new JuUriRequest(activity, "AccountUI", "/login_window");
        req.putExtra("entranceSubTitle", ResourceUtils.getString(R.string.pub_imp_free_video_login_prompt));
        req.putExtra("entranceTip", "  ");
        req.putExtra("recInfo", getRecInfo());
        req.putExtra("productCode", "1");
        req.putExtra("isDependRights", true);
        LogUtil.i(TAG, "startLoginForDolby isDependRights:", true);
        // Shares request code 7 with the resolution login.
        req.activityRequestCode(7);
        req.start();
    }
}
