/*
 * Extends the shared account component so that a login started from the player is completed once
 * the result arrives as a CarouselControlBean event from the platform event distribution service.
 * The subscriber is registered in onInit and onStart and unregistered in onRelease. The service is
 * given the manager's main handler as the callback handler. Each event is acted on only while the
 * playing context is visible. Request code 7 leads to onEventAccount and code 6 leads to
 * onEventFavorite. Both methods read and clear pending-login flags on the shared
 * DetailPlayStatusInfo.
 */
package com.ju.component.publicbusiness.tab.component.account;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.account.BaseAccountComponent;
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
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.CarouselControlBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

public class TabAccountComponent extends BaseAccountComponent{
    public static final String TAG = "NewTVAccountComponent";

    /**
     * Main handler taken from the manager and returned by getCallbackHandler; it stays null when
     * no manager was supplied.
     */
    private Handler mHandler;

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);

        mHandler = mManager == null ? null : mManager.getMainHandler();

        IEventDistributionService eventService = PublicBusinessApiImp.getPlatService(IEventDistributionService.class);
        if (eventService != null) {
            eventService.register(mActivityResultEvent);
        }
    }

    @Override
    public void onRelease() {
        IEventDistributionService eventService = PublicBusinessApiImp.getPlatService(IEventDistributionService.class);
        if (eventService != null) {
            eventService.unregister(mActivityResultEvent);
        }
        super.onRelease();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onRelease runs each time the page is hidden, so the subscriber is registered again here.
        IEventDistributionService eventService = PublicBusinessApiImp.getPlatService(IEventDistributionService.class);
        if (eventService != null) {
            eventService.register(mActivityResultEvent);
        }
    }

    @Override
    public boolean onActivityResume() {
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            // With no play status manager, the resume is reported as not handled and the base
            // behaviour is skipped as well.
            return false;
        }

        // If a login is in progress and the user is now logged in, this returns true without
        // calling the base onActivityResume.
        if (playStatusManager.isLogging()) {
            if (DetailLoginUtils.isHiLoginStatus()) {
                return true;
            }
        }
        return super.onActivityResume();
    }

    private final ISubscriber<CarouselControlBean> mActivityResultEvent = new ISubscriber<CarouselControlBean>() {
        @Override
        public void onEvent(CarouselControlBean controlBean) {
            // Events are dropped while the playing context is missing or hidden, so only the
            // visible page reacts to them.
            if (mPlayingContext == null || !mPlayingContext.isVisible()) {
                return;
            }

            if (controlBean == null) {
                return;
            }
            int payType = controlBean.getPayType();
            boolean payStatus = controlBean.isPayStatus();
            int requestCode = controlBean.getRequestCode();
            // payType and payStatus are only logged; the branch below depends on requestCode
            // alone.
            LogUtil.d(TAG, "onEvent requestCode:", requestCode, "payType:", payType, "payStatus:", payStatus);

            // Any request code other than 7 or 6 is ignored.
            if (requestCode == 7) {
                onEventAccount();
            } else if (requestCode == 6) {
                onEventFavorite();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    private void onEventAccount() {
        DetailPlayStatusInfo playInfo = getPlayStatusInfo();
        if (playInfo == null) {
            return;
        }
        boolean isHiLoggin = DetailLoginUtils.isHiLoginStatus();

        // Acts only when the login was started for a stream switch and a target resolution was
        // saved. The flag is cleared first, so a repeated event does not replay the video a second
        // time.
        if (playInfo.isLogingForSwitchStream && !TextUtils.isEmpty(playInfo.mLoginForResolution)) {
            playInfo.isLogingForSwitchStream = false;

            if (isHiLoggin) {
                // After a successful login, the current video is replayed at the saved resolution
                // with its purchase state refreshed. loginAvoidAD is given that resolution before
                // playback starts.
                BasePlayInfo videoInfo = getPlayerVideoInfo();
                if (videoInfo != null) {
                    videoInfo.setIsBuyed(isBuyedResource());
                    videoInfo.setResolution(playInfo.mLoginForResolution);
                    AIPlayerVideoView videoView = getVideoView();
                    if (videoView != null) {
                        videoView.loginAvoidAD(videoInfo.getResolution());
                    }
                    mPlayerContainer.playVideo(videoInfo, false, true, 0);
                    playInfo.videoInfo = null;
                }
            } else {
                // If the user is still not logged in, the player states are passed to
                // fixPlayerStates and nothing is replayed.
                fixPlayerStates();
            }
        }
    }

    private void onEventFavorite() {
        DetailFavoriteStateManager favoriteManager = getFavoriteManager();
        if (favoriteManager == null) {
            return;
        }

        DetailPlayStatusInfo playInfo = getPlayStatusInfo();
        // The favorite is completed only for a logged-in user whose login was started for a
        // favorite. In every other case, the player states are fixed and the favorite state is
        // requested again using the program id and the content type derived from the category id.
        if (DetailLoginUtils.isHiLoginStatus() && playInfo != null && playInfo.isLogingForFavorite) {
            playInfo.isLogingForFavorite = false;
            boolean isFavorite = favoriteManager.getFavoriteStatus();
            // The collected toast is shown even if the item was already a favorite; in that case
            // only the state update is skipped.
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_collected), 2000);

            if (!isFavorite) {
                LogUtil.i(TAG, "onEventFavorite add");
                favoriteManager.updateFavoriteState(true);
            }

            // A video saved when the login started is replayed with its refreshed purchase state
            // and the saved resolution, then cleared so it is not replayed again.
            BasePlayInfo playInfoBase = playInfo.videoInfo;
            if (playInfoBase != null) {
                playInfoBase.setIsBuyed(isBuyedResource());
                playInfoBase.setResolution(playInfo.mLoginForResolution);
                mPlayerContainer.playVideo(playInfoBase, false, true, 0);
                playInfo.videoInfo = null;
            }

        } else {
            fixPlayerStates();
            favoriteManager.requestFavoriteState(getProgramId(), VideoDetailUtils.getVODContentTypeByCategoryID(getCategoryId()));
        }
    }
}
