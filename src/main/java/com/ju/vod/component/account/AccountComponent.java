/*
 * Handles login, favorites and purchase-versus-preview checks for the video detail screen, and
 * other components reach it through the service registry under IAccountService. Login windows are
 * opened through router requests with request code 6 for a favorite and 7 for a popup login.
 * onActivityResult routes those results, and also request code 2, back into favorite toggling,
 * replay of the recorded play info, or cancel handling. The component shares state with the player
 * through DetailPlayStatusInfo login flags, its own switch-stream and play flags, and
 * mLoginRecordPlayInfo, which is set before login and replayed after it succeeds. When playback
 * stays in preview or fails authorization although the detail is bought, it reports the mismatch,
 * logs out the third-party account and rebinds it in mLogoutListener.
 */
package com.ju.vod.component.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.loginfo.juui_exception.RightsStabilityRateLogInfo;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.router.JuUriRequest;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.play.model.ErrorInfo;
import com.ju.vod.VodApiImp;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.payment.manager.PriceData;
import com.ju.vod.component.userdata.CollectManager;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.vod.LoginPageManager;
import com.ju.vod.main.manage.VodBuildConfig;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IAccountService;
import com.ju.vod.service.IErrorService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.view.IViewManager;

import java.util.Map;

public class AccountComponent extends VideoDetailBaseComponent implements IAccountService {

    public static final String TAG = "AccountComponent";
    private Context mContext;
    private IViewManager mViewManager;
    private VodDetailVideoFrameContainer mPlayerView;
    private VideoDetailDataManager mDetailManager;
    private Activity mActivity;
    private IVideoDetailContext mPlayingContext;
    private BasePlayInfo mLoginRecordPlayInfo;
    private CollectManager mCollectManager;
    private boolean mIsLogingForSwitchStream;
    private boolean mIsLogingForPlay;
    private String mCurVendorId;//用于播放错误后判断vendorId
    private String mCurSourceName;//用于播放错误后判断license
    /**
     * Stays true until the first onStart finishes, so the favorite reload there runs only on the
     * second and later starts.
     */
    private boolean isFirstEnter = true;

    @Override
    public void onCreateView(ComponentManager componentManager) {
        super.onCreateView(componentManager);
        // mPlayingContext is captured here and dereferenced in onStart without a null check, so
        // onCreateView must run before onStart whenever mManager is set.
        if (mManager != null) {
            mPlayingContext = mManager.getVideoDetailContext();
        }

        DetailServiceManager detailService = getServiceManager();
        if (detailService != null) {
            // Registration lets other components look this instance up by IAccountService;
            // onDestroy removes it again.
            detailService.registerService(IAccountService.class, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            mContext = mManager.getContext();
            mDetailManager = mPlayingContext.getVideoDetailDataManager();
            mViewManager = mManager.getViewManager();
        }
        if (mViewManager != null) {
            mPlayerView = mViewManager.getPlayerView();
        }

        // On a restart the favorite info is reloaded from the current detail response, passing
        // false for both flags, provided the detail manager, collect manager and response all
        // exist.
        if (!isFirstEnter) {
            if (null !=mDetailManager && null!= mDetailManager.getCollectManager()) {
                if(null!=mDetailManager.getDetailResp()){
                    mDetailManager.getCollectManager().loadMediaInfo(mDetailManager.getDetailResp(),false,false);
                }
            }
        }
        isFirstEnter = false;
    }


    /**
     * Returns an empty string instead of null when no detail manager exists, so the login bundle
     * always carries a vendorId string.
     */
    private String getVenderId() {
        if (mDetailManager != null) {
            return mDetailManager.getVenderId();
        }
        return "";
    }

    /**
     * Marks the status info as a float login and opens the login window with request code 6; a
     * successful result comes back through onActivityResult to handleCollectEvent(true), which
     * finishes the favorite.
     */
    public void startCollectLogin() {
        DetailPlayStatusInfo mPlayStatusInfo = getPlayStatusInfo();
        if (mPlayStatusInfo != null) {
            mPlayStatusInfo.isLogingForFloat = true;
        }

        JuUriRequest uriRequest = new JuUriRequest(mContext, "AccountUI", "/login_window");
        uriRequest.putExtra("entranceTip", getDetailLoginPrompt());
        uriRequest.putExtra("isDependThirdAccount", true);
        uriRequest.putExtra("recInfo", getPreviousRecInfo());
        uriRequest.putExtra("productCode", "1");
        uriRequest.putExtra("isDependRights", true);
        LogUtil.i(TAG, "AccountComponent startCollectLogin isDependRights:", true);
        // Request code 6 is what onActivityResult matches to resume the favorite after login.
        uriRequest.activityRequestCode(6);
        uriRequest.start();
    }

    /**
     * Takes the prompt from the "vodLaunPromptInfo" scene parameters when their scene code
     * matches, otherwise the string resource. It returns an empty string when the build config or
     * its component context is missing, and can return null when no prompt is found and mContext
     * is null.
     */
    private String getDetailLoginPrompt() {
        String detailLoginPrompt = null;
        if (VodBuildConfig.getInstance() == null || VodBuildConfig.getInstance().getComponentContext() == null) {
            return "";
        }
        ICommonSceneParamService sceneParamService = VodBuildConfig.getInstance().getComponentContext().getService(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams pageParams = sceneParamService.getParamByScene("vodLaunPromptInfo");
        // The scene code is compared again so that params returned for a different scene are not
        // used as the prompt.
        if (pageParams != null && "vodLaunPromptInfo".equals(pageParams.sceneCode)) {
            detailLoginPrompt = pageParams.detailLoginPrompt;
            LogUtil.i(TAG, "getDetailLoginPrompt: detailLoginPrompt=", detailLoginPrompt);
        }
        if (TextUtils.isEmpty(detailLoginPrompt) && mContext != null) {
            detailLoginPrompt = mContext.getResources().getString(R.string.vod_imp_detail_login_prompt);
        }
        return detailLoginPrompt;
    }

    @Override
    public void startCollect(String code, String View, LogElementBean elementBean) {

        if (mDetailManager != null && mDetailManager.getCollectManager() != null) {
            // With isRequest false the current favorite state is flipped rather than forced on.
            handleCollectEvent(false);
        } else {
            LogUtil.i(TAG, "startCollect: mDetailManager= null || getCollectManager == null");
        }

        if (mDetailManager != null && !TextUtils.isEmpty(code)) {
            VodLogReportUtils.reportButton_203000V2(Product.VOD, View, code, "1001", mDetailManager.getProgramId(),
                    getPreviousRecInfo(), getBackgroundUrl(), elementBean);
        }


    }

    @Override
    public void startLoginUi(boolean isLogingForSwitchStream, boolean isLogingForPlay) {
        LogUtil.i(TAG, "startLoginUi loginForSwitchStream = ", isLogingForSwitchStream, ", loginForPlay = ", isLogingForPlay);
        mIsLogingForSwitchStream = isLogingForSwitchStream;
        mIsLogingForPlay = isLogingForPlay;

        DetailPlayStatusInfo mPlayStatusInfo = getPlayStatusInfo();
        if (mPlayStatusInfo != null) {
            mPlayStatusInfo.isLogingForSwitchStream = mIsLogingForSwitchStream;
            mPlayStatusInfo.isLogingForPlay = mIsLogingForPlay;
            mPlayStatusInfo.isLogin = true;
        }

        startLogin();

    }

    @Override
    public void startLoginWindowUi(boolean isLogingForSwitchStream, boolean isLogingForPlay) {
        LogUtil.i(TAG, "startLoginWindowUi loginForSwitchStream = ", isLogingForSwitchStream, ", loginForPlay = ", isLogingForPlay);
        mIsLogingForSwitchStream = isLogingForSwitchStream;
        mIsLogingForPlay = isLogingForPlay;

        DetailPlayStatusInfo mPlayStatusInfo = getPlayStatusInfo();
        if (mPlayStatusInfo != null) {
            mPlayStatusInfo.isLogingForSwitchStream = mIsLogingForSwitchStream;
            mPlayStatusInfo.isLogingForPlay = mIsLogingForPlay;
            mPlayStatusInfo.isLogin = true;
        }
        usePopupLogin(mPlayStatusInfo);

    }

    /**
     * Marks the login as a float login and starts the popup login window with request code 7.
     */
    public void usePopupLogin(DetailPlayStatusInfo mPlayStatusInfo) {
        if (mPlayStatusInfo != null) {
            mPlayStatusInfo.isLogingForFloat = true;
        }
        JuUriRequest uriRequest = new JuUriRequest(getContext(), "AccountUI",
                "/login_window");
        uriRequest.putExtra("entranceSubTitle", getContext().getResources().getString(R.string.vod_imp_log_in_now));
        String loginPrompt = getDetailLoginPrompt();
        // Falls back to the resource string when the prompt is empty, which also covers the empty
        // string returned when the build config is unavailable.
        if (!TextUtils.isEmpty(loginPrompt)) {
            uriRequest.putExtra("entranceTip", loginPrompt);
        } else {
            uriRequest.putExtra("entranceTip", getContext().getResources().getString(R.string.vod_imp_detail_login_prompt));
        }

        uriRequest.putExtra("isDependThirdAccount", true);
        uriRequest.putExtra("recInfo", getPreviousRecInfo());
        uriRequest.putExtra("productCode", "1");
        uriRequest.putExtra("isDependRights", true);
        LogUtil.i(TAG, "AccountComponent usePopupLogin startCollectLogin isDependRights:", true);

        // For request code 7, success replays the recorded play info, and any other result clears
        // it and resets the login flags.
        uriRequest.activityRequestCode(7);
        uriRequest.start();
    }

    @Override
    public void startLogin() {

        LogUtil.i(TAG, "startLoginUi");

        Bundle bundle = new Bundle();
        bundle.putString("vendorId", getVenderId());
        PriceData priceData = getPriceData();
        String priceId = "";
        if (priceData != null) {
            priceId = priceData.priceId;
        }
        bundle.putString("priceId", priceId);
        bundle.putString("recInfo", getPreviousRecInfo());

        LoginPageManager.showHisenseLogin(getActivity(), priceId, null, bundle, null);

    }


    @Override
    public void setLoginRecordPlayInfo(BasePlayInfo playInfo) {
        mLoginRecordPlayInfo = playInfo;
    }

    @Override
    public BasePlayInfo getLoginRecordPlayInfo() {
        return mLoginRecordPlayInfo;
    }

    /**
     * 处理登陆和未登陆状态的收藏事件
     */
    private void handleCollectEvent(boolean isRequest) {
        // When logged out and not favorited, login is started and nothing is saved yet. Otherwise
        // the state is flipped, but isRequest true (back from a code 6 login) forces mIsCollected
        // to false, so the item is always marked a favorite. Example: logged out and not favorited
        // leads to login; on return mIsCollected becomes false, the "collected" toast shows and
        // setFavorite(1) is saved. Logged out but already favorited goes to the else branch and
        // unfavorites without any login.
        if (mDetailManager != null && mDetailManager.getCollectManager() != null) {
            CollectManager collectManager = mDetailManager.getCollectManager();
            DataMediaInfo mMediaInfo = collectManager.getMediaInfo();

            boolean mIsCollected = (mMediaInfo != null && mMediaInfo.isFavorite());

            if (!VodLoginUtils.isHiLoginStatus() && !mIsCollected) {
                startCollectLogin();
            } else {
                //登錄或已經收藏狀態
                if (isRequest) {
                    mIsCollected = false;
                }

                if (mMediaInfo != null) {
                    if (mIsCollected) {
                        JuToast.showToast(ResourceUtils.getContext(), R.string.vod_imp_unite_uncollected, 2000);
                    } else {
                        JuToast.showToast(ResourceUtils.getContext(), R.string.vod_imp_unite_collected, 2000);
                    }

                    // Saves 0 when the item was a favorite and 1 when it was not, matching the
                    // toast just shown.
                    mMediaInfo.setFavorite(mIsCollected ? 0 : 1);
                    collectManager.saveMediaInfo(mMediaInfo);
                }
                // Only after a login return for a bought resource is the player re-prepared as
                // bought.
                boolean isBuyResource = isBuyedResource();
                if (isRequest && isBuyResource) {
                    readyToPlay(isBuyResource);
                }
            }
        }
    }

    /**
     * Marks the video as bought on both the status info and the player view, clears needPayForPlay
     * when bought, prepares the player with the status info's video and then lets the series
     * manager fix the player state.
     */
    private void readyToPlay(boolean isBuyResource) {
        PlayerManager mPlayerManager = getPlayerManager();
        DetailPlayStatusInfo mPlayStatusInfo = getPlayStatusInfo();
        if (mPlayerManager != null) {
            PlayerVideoView mPlayerVideoView = mPlayerManager.getVideoView();
            mPlayStatusInfo.videoInfo.setIsBuyed(isBuyResource);
            LogUtil.d(TAG, "onRightChange isBuyResource:", isBuyResource);
            if (mPlayerVideoView != null) {
                mPlayerVideoView.setIsBuy(isBuyResource);
            }
            if (isBuyResource) {
                mPlayStatusInfo.needPayForPlay = false;
            }
            mPlayerManager.preparePlayer(mPlayStatusInfo.videoInfo);
            VideoSeriesManager mSeriesManager = getVideoSeriesManager();
            if (mSeriesManager != null) {
                mSeriesManager.fixPlayerState(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerVideoView mCurrentView = getVideoView();
        if (mLoginRecordPlayInfo != null && mCurrentView != null) {
            mCurrentView.loginAvoidAD(mLoginRecordPlayInfo.getResolution());

        }
    }

    @Override
    public void onDestroy() {
        // Login flags are cleared before the service is unregistered so no later lookup sees a
        // pending login.
        resetLoginStatus();
        DetailServiceManager detailService = getServiceManager();
        if (detailService != null) {
            detailService.unregisterService(IAccountService.class);
        }
        super.onDestroy();
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i(TAG, "onActivityResult requestCode = ", requestCode, "--resultCode-", resultCode);
        if (requestCode ==6 && resultCode == Activity.RESULT_OK) {
            handleCollectEvent(true);

        } else if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                PlayerVideoView mCurrentView = getVideoView();
                if (mLoginRecordPlayInfo != null && mCurrentView != null) {
                    mCurrentView.loginAvoidAD(mLoginRecordPlayInfo.getResolution());
                }
                refreshResolutionResult();
            } else {
                mLoginRecordPlayInfo = null;
                resetLoginStatus();
            }

        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                refreshResolutionResult();
            } else {
                mLoginRecordPlayInfo = null;
                updateCancelStatus();
                resetLoginStatus();
            }

        }
    }

    /**
     * Clears the login, switch-stream and float flags on the shared status info; it does nothing
     * when no status info exists.
     */
    private void resetLoginStatus() {
        DetailPlayStatusInfo mPlayStatusInfo = getPlayStatusInfo();
        if (mPlayStatusInfo != null) {
            mPlayStatusInfo.isLogin = false;
            mPlayStatusInfo.isLogingForSwitchStream = false;
            mPlayStatusInfo.isLogingForFloat = false;
        }
    }

    /**
     * True only for a non-null view whose status is none of UNKOWN, IDLE, END or ERROR.
     */
    protected boolean isNormalStatus(PlayerVideoView mPlayerView) {
        return mPlayerView != null && mPlayerView.getStatus() != StatusManager.Status.UNKOWN && mPlayerView.getStatus() != StatusManager.Status.IDLE &&
                mPlayerView.getStatus() != StatusManager.Status.END && mPlayerView.getStatus() != StatusManager.Status.ERROR;
    }

    private void refreshResolutionResult() {
        DetailPlayStatusInfo mPlayStatusInfo = getPlayStatusInfo();
        // While a payment is in progress the replay is skipped.
        if (mPlayStatusInfo != null && mPlayStatusInfo.isPaying) {
            LogUtil.i(TAG, "refreshResolutionResult isPaying ");
            return;
        }
        LogUtil.i(TAG, "refreshResolutionResult mIsLogingForSwitchStream ", mIsLogingForSwitchStream, "--mIsLogingForPlay", mIsLogingForPlay);
        // Both flags are cleared before replaying so a later login result does not replay the same
        // info again; when neither was set, nothing is replayed.
        if (mIsLogingForSwitchStream || mIsLogingForPlay) {
            mIsLogingForSwitchStream = false;
            mIsLogingForPlay = false;
            rePlay(mLoginRecordPlayInfo);
        }

    }

    /**
     * Sets the type code before the video info on the current view, then has the series manager
     * fix the player state; a null play info or view does nothing.
     */
    public void rePlay(BasePlayInfo playInfo) {
        LogUtil.i(TAG, "preparePlayer videoInfo ", playInfo, "--getVideoView()--", getVideoView());
        PlayerVideoView mCurrentView = getVideoView();
        if (playInfo != null && mCurrentView != null) {
            mCurrentView.setTypeCode(playInfo.getTypeCode());
            mCurrentView.setVideoInfo(playInfo);
            VideoSeriesManager mSeriesManager = getVideoSeriesManager();
            if (mSeriesManager != null) {
                mSeriesManager.fixPlayerState(true);
            }
        }
    }

    public void updateCancelStatus() {
        // isPreviewEnd stays false when there is no status info, and isPaying is cleared whenever
        // status info exists.
        boolean isPreviewEnd = false;
        DetailPlayStatusInfo mPlayStatusInfo = getPlayStatusInfo();
        if (mPlayStatusInfo != null) {
            isPreviewEnd = mPlayStatusInfo.isPreviewEnd;
            mPlayStatusInfo.isPaying = false;
        }
        LogUtil.i(TAG, "updateCancelStatus isPreviewEnd>>", isPreviewEnd);
        // While online and not at preview end, a video that still needs payment leaves full
        // screen, and any other video is prepared again. When offline and not at preview end,
        // nothing happens.
        if (!isPreviewEnd && NetworkUtil.isNetConnected()) {
            if (mPlayStatusInfo != null && mPlayStatusInfo.needPayForPlay) {
                quitFullScreen();
            } else {
                PlayerManager mPlayerManager = getPlayerManager();
                if (mPlayerManager != null && mPlayStatusInfo != null) {
                    mPlayerManager.preparePlayer(mPlayStatusInfo.videoInfo);
                }
            }

            VideoSeriesManager mSeriesManager = getVideoSeriesManager();
            if (mSeriesManager != null) {
                mSeriesManager.fixPlayerState(true);
            }
        } else if (isPreviewEnd) {
            // At preview end the network state is not checked.
            handlePreviewEnd();
        }

    }

    /**
     * Leaves full screen and shows the preview-complete tip through IErrorService when that
     * service is registered.
     */
    private void handlePreviewEnd() {
        quitFullScreen();
        DetailServiceManager detailService = getServiceManager();
        if (detailService != null) {
            IErrorService errorService = detailService.getService(IErrorService.class);
            if (errorService != null) {
                errorService.showPlayErrorTip(ResourceUtils.getString(R.string.vod_imp_preview_complete_tip_title),
                        ResourceUtils.getString(R.string.vod_imp_preview_complete_tip_text));
            }
        }

    }

    /**
     * Prefers the status info's videoInfo from the context's player manager and falls back to the
     * player view's video info; it returns null when neither exists. The local mContext shadows
     * the Context field.
     */
    private BasePlayInfo getVideoInfo() {
        IVideoDetailContext mContext = mManager.getVideoDetailContext();
        if (mContext != null) {
            PlayerManager mPlayerManager = mContext.getPlayerManager();
            if (mPlayerManager != null) {
                DetailPlayStatusInfo mPlayStatusInfo = mPlayerManager.getPlayStatusInfo();
                if (mPlayStatusInfo != null) {
                    return mPlayStatusInfo.videoInfo;
                }
            }
        }

        PlayerVideoView mPlayerVideoView = getVideoView();
        if (mPlayerVideoView != null) {
            return mPlayerVideoView.getVideoInfo();
        }
        return null;
    }

    @Override
    public void onPlayError(ErrorInfo error) {
        PlayerVideoView mCurrentView = getVideoView();
        if (mCurrentView == null) {
            return;
        }
        // The bought-but-auth-error report is made for every error before the two vendor-specific
        // checks.
        checkBuyedButAuthErr(error);//合作已购买后播放鉴权错误上报
        // Only the two vendor authorization errors lead to the bought-but-preview check.
        if (VideoUtil.youkuAuthError(error)) {
            checkBuyedButPreview(mCurrentView);
        } else if (VideoUtil.miguAuthError(error)) {
            checkBuyedButPreview(mCurrentView);
        }

    }

    @Override
    public void onPreviewStateChanged() {
        super.onPreviewStateChanged();
        // Any preview state change rechecks whether a bought detail is being played as preview.
        PlayerVideoView mCurrentView = getVideoView();
        if (mCurrentView == null) {
            return;
        }
        checkBuyedButPreview(mCurrentView);//判断是否已购买但是鉴权为预览
    }

    private void checkBuyedButAuthErr(ErrorInfo error) {
        // Reports only when the error is an authorization error and the detail is marked bought.
        if (PlayRelateUtils.isAuthError(error) && isDetailBuyed()) {
            PlayRelateUtils.reportBuyedButAuthErr(getContext(), getVideoView(), error);
        }
    }

    private void checkBuyedButPreview(PlayerVideoView mPlayerVideoView) {
        // Acts only when the view is in preview, the detail is bought and video info exists.
        if (mPlayerVideoView != null && mPlayerVideoView.isPreview()) {
            BasePlayInfo mVideoInfo = mPlayerVideoView.getVideoInfo();
            if (isDetailBuyed()) {
                LogUtil.i(TAG, "SeriesFee", mVideoInfo == null ? "0" : mVideoInfo.getSeriesFee());
                if (mVideoInfo != null) {
                    mCurVendorId = mVideoInfo.getVendorId();
                    // The check passes when the series fee is "1" or the vendor id is "1023". The
                    // vendor id and source name stored here are what mLogoutListener later puts
                    // into its exception message.
                    if ("1".equals(mVideoInfo.getSeriesFee()) || "1023".equals(mCurVendorId)) {
                        mCurSourceName = VideoUtil.getSourceName(mCurVendorId);
                        LogUtil.i(TAG, "buyed but preview and logout sdk vendorid==", mCurVendorId, ">>license==", mCurSourceName);
                        PlayRelateUtils.reportBuyedButPreview(getContext(), mPlayerVideoView, getProductCode());
                        // The logout result arrives asynchronously in mLogoutListener, which
                        // rebinds the third-party account and reports the outcome.
                        AccountManager.getInstance().logout(getContext(), mCurSourceName, mLogoutListener);
                    }
                }
            }
        }
    }

    /**
     * Runs on every logout result, success or not. It rebinds the third-party SDK and builds the
     * extras from the current video's log info plus buytype, then sends the same exception message
     * to both reporters. Example: result 0 and msg "ok" give "BuyedButPreview_logout sdk
     * code==0-msg-ok-vendorid-" followed by mCurVendorId, ">>license==" and mCurSourceName.
     */
    private ISignListener mLogoutListener = new ISignListener() {
        @Override
        public void onSignResult(int result, String msg, Map<String, String> extendInfoMap) {
            LogUtil.i(TAG, "logout adk>>" + result + "-msg-" + msg);

            IThirdAccountService mThirdAccountService = VodApiImp.getsThirdAccountService();
            if (mThirdAccountService != null) {
                mThirdAccountService.bindThirdSdk();
            }

            Map<String, String> extraMap = PlayRelateUtils.getVideoLogInfo(getVideoInfo()).toMap();
            // buytype is an empty string when no video info is found.
            extraMap.put("buytype", getVideoInfo() != null ? (getVideoInfo().getBuyType() + "") : "");
            // extendInfoMap is added last, so its keys override the video log keys and buytype.
            extraMap.putAll(extendInfoMap);

            String exceptionMsg = "BuyedButPreview_logout sdk code==" + result + "-msg-" + msg + "-vendorid-" + mCurVendorId + ">>license==" + mCurSourceName;

            LogReporter.getInstance().report(new RightsStabilityRateLogInfo.Builder()
                    .productcode(getProductCode())
                    .component("vod")
                    .operationname("supperApp")
                    .exceptionmessage(exceptionMsg)
                    .extramessage(VodLogReportUtils.getExtraMessage(extraMap))
                    .apkkey(LogCoreUtils.getAppKey())
                    .distributeid(LogCoreUtils.getDistributeId())
                    .packagename(LogCoreUtils.getsPackageName())
                    .build());
            // The same message and extras go to the system exception report under product code
            // "vod" and the fixed codes shown.
            SystemReportManager.getInstance(getContext()).reportExceptionLogInfo(getProductCode(), "vod", "067", "003", "supperApp", exceptionMsg, extraMap);
        }
    };


}
