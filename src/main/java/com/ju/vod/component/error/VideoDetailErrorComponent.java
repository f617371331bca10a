/*
 * A detail-page component that handles playback errors and owns the error view. onCreateView
 * registers it as the IErrorService and caches the player manager, and onDestroy unregisters it.
 * On a play error it marks the play status, lets the account-tip service claim account errors,
 * stops the player and builds the title and text. It then either shows the error view on the
 * detail page or shows a toast and finishes the UI. Preparing a new video hides a visible error
 * view, and screen switches restyle that view and the bottom cover.
 */
package com.ju.vod.component.error;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.play.model.ErrorInfo;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.playtip.account.IPlayerAccountTipService;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IErrorService;
import com.ju.vod.service.IHistoryService;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

public class VideoDetailErrorComponent extends VideoDetailBaseComponent implements IErrorService {

    public static final String TAG = "VideoDetailErrorComponent";
    /**
     * Cached from the detail context when the view is created. isNotExecuteStartPlay fetches it
     * again through getPlayerManager while it is still null.
     */
    private PlayerManager mPlayerManager;

    @Override
    public void onCreateView(ComponentManager componentManager) {
        super.onCreateView(componentManager);

        DetailServiceManager manager = getServiceManager();
        if (manager != null) {
            // Registered under IErrorService so other components can reach showPlayErrorTip and
            // hideErrorView through the service manager.
            manager.registerService(IErrorService.class, this);
        }

        if (componentManager != null) {
            IVideoDetailContext videoDetailContext = componentManager.getVideoDetailContext();
            if (videoDetailContext != null) {
                mPlayerManager = videoDetailContext.getPlayerManager();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DetailServiceManager manager = getServiceManager();
        if (manager != null) {
            manager.unregisterService(IErrorService.class);
        }
    }

    @Override
    public void onVideoPreparing(BasePlayInfo basePlayInfo) {
        super.onVideoPreparing(basePlayInfo);
        // Before playback has started once, a preparing video leaves any shown error view alone.
        if (isNotExecuteStartPlay()) {
            return;
        }
        if (isErrorShow()) {
            hideErrorView();
        }
    }

    private boolean isErrorShow() {
        IViewManager viewManager = mManager.getViewManager();
        return viewManager != null && viewManager.isViewShown(this, IDetailErrorView.class);
    }

    /**
     * Returns true only when a player manager exists and reports no started play. With no manager
     * it returns false, so callers carry on.
     */
    private boolean isNotExecuteStartPlay() {
        if (mPlayerManager == null) {
            mPlayerManager = getPlayerManager();
        }
        if (mPlayerManager != null && !mPlayerManager.isHasStartPlay()) {
            LogUtil.i(TAG, "onVideoPreparing isHasStartPlay = false");
            return true;
        }
        return false;
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus current) {
        LogUtil.i(TAG, "onSwitchScreenStatus ", current);

        IViewManager viewManager = mManager.getViewManager();
        // There is nothing to restyle unless the error view is already shown.
        if (viewManager == null || !viewManager.isViewShown(this, IDetailErrorView.class)) {
            return;
        }

        IDetailErrorView errorView = viewManager.getView(this, IDetailErrorView.class);
        if (errorView == null) {
            return;
        }
        // 切换播放器背景
        errorView.setScreenStatus(current);
        showCover(current, viewManager);
    }

    private void showCover(StatusManager.ScreenStatus current, IViewManager viewManager) {
        // The cover is made visible with the default play background. hideErrorView and
        // onViewDismissed both hide it and clear its image.
        ImageView playerCover = viewManager.getPlayerBottomCover();
        if (playerCover != null) {
            playerCover.setVisibility(View.VISIBLE);
            playerCover.setImageResource(VodUtils.getVideoPlayDefaultBg(getContext()));
        }
    }

    @Override
    public void onPlayError(ErrorInfo errorInfo) {
        LogUtil.i(TAG, "onPlayError errorInfo = ", errorInfo);
        if (isNotExecuteStartPlay()) {
            return;
        }

        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo != null) {
            // The flag is set before the account check, so the status records the error even when
            // the account service takes it over.
            playStatusInfo.isPlayError = true;
        }

        DetailServiceManager manager = getServiceManager();
        if (manager != null) {
            IPlayerAccountTipService accountTipService = manager.getService(IPlayerAccountTipService.class);
            if (accountTipService != null) { // 账号错误由账号提示服务处理
                boolean isAccountError = accountTipService.handleAccountError(errorInfo);
                // Account errors return before the player is stopped, which leaves the player and
                // the tip to that service.
                if (isAccountError) {
                    return;
                }
            }
        }

        Context context = mManager.getContext();
        LogUtil.i(TAG, "onPlayError errorType = ", errorInfo.type);
        PlayerManager playerManager = getPlayerManager();
        if (playerManager != null) {
            // The player is stopped and its video view state set to 0 before any tip or toast
            // appears.
            playerManager.stopPlayer(true);
            playerManager.setVideoViewState(0);
        }

        // Calling equals on the literal also handles a null errorInfo.what.
        boolean isNativePlayerError = "NATIVE_PLAYER_BLOCKED".equals(errorInfo.what);
        String errorTitle = context.getString(R.string.vod_imp_play_error_title);
        // 根据错误类型配置不同的错误提示文案
        String errorText = PlayerExtensionUtils.configurationPlayErrorText(context, errorInfo, isNativePlayerError);
        // A non-empty errorTip carried by the error replaces the text that was configured for the
        // error type.
        if (!TextUtils.isEmpty(errorInfo.errorTip)){
            errorText = errorInfo.errorTip;
        }
        handlePlayError(errorInfo, errorTitle, errorText, isNativePlayerError);

    }

    private void handlePlayError(ErrorInfo errorInfo, String errorTitle, String errorText, boolean isNativePlayerError) {
        if (needShowDetail()) { // 详情页展示错误信息
            handlePlayErrorWhileNeedShowDetail(errorInfo, errorTitle, errorText, isNativePlayerError);
        } else { // 非详情页 Toast 展示错误文案
            // Off the detail page, the only feedback is a 2000 ms toast, after which the UI is
            // finished.
            showToast(errorText, 2000);
            finishUI();
        }
    }

    private void handlePlayErrorWhileNeedShowDetail(ErrorInfo errorInfo, String errorTitle, String errorText, boolean isNativePlayerError) {
        // 记录最新播放记录
        DetailServiceManager manager = getServiceManager();
        if (manager != null) {
            IHistoryService historyService = manager.getService(IHistoryService.class);
            // The history entry is recorded with the error flag before the tip is shown.
            boolean isPlayError = true;
            if (historyService != null) {
                historyService.recordPlayHistory(isPlayError);
            }
        }

        showPlayErrorTip(errorTitle, errorText);
        IVideoDetailContext detailContext = mManager.getVideoDetailContext();
        boolean isLongPress = detailContext != null && detailContext.getScreenStatus() == StatusManager.ScreenStatus.FULL_SCREEN;
        // A native-player block on a medium screen shows a toast with no screen change. A
        // full-screen error shows a toast and switches to the medium screen.
        boolean needShowToast = isNativePlayerError || isLongPress;
        if (needShowToast) {
            // Type -16 suppresses only the toast. The full-screen switch below still happens.
            if(errorInfo.type != -16) {
                showToast(errorText, 2000);
            }
            if (isLongPress) {
                if (needShowDetail()) {
                    detailContext.changeToMediumScreen();
                } else {
                    finishUI();
                }
            }
        }
    }

    @Override
    public void showPlayErrorTip(String errorTitle, String errorText) {
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        // The account-restriction flag comes from the play status info and is false when that info
        // is missing.
        boolean isAccountError = playStatusInfo != null && playStatusInfo.isAccountRestrictError;

        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            // 查找并展示错误视图
            IDetailErrorView errorView = viewManager.getView(this, IDetailErrorView.class);
            // showView is called only when getView returns a view, so a missing view leaves
            // everything hidden.
            boolean isViewShow = errorView != null && viewManager.showView(this,
                    IDetailErrorView.class, errorView);

            if (isViewShow) {
                // 设置是否为账号限制错误
                errorView.setAccountRestrictError(isAccountError);

                // 设置具体的错误提示信息
                errorView.setErrorInfo(errorTitle, errorText);

                // 切换播放器背景
                IVideoDetailContext detailContext = mManager.getVideoDetailContext();
                if (detailContext != null) {
                    StatusManager.ScreenStatus screenStatus = detailContext.getScreenStatus();
                    errorView.setScreenStatus(screenStatus);
                    showCover(screenStatus, viewManager);
                }
            }
        }

        boolean isUIFinish = !needShowDetail();
        if (isUIFinish) {
            // Off the detail page, a 3500 ms toast appears unless this is an account error or the
            // text is empty.
            if (!isAccountError && !TextUtils.isEmpty(errorText)) {
                showToast(errorText, 3500); // 非详情页错误播放时使用Toast
            }
        }
    }

    @Override
    public void hideErrorView() {
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            // Dismissing the error view alone would leave the cover visible, so the cover's image
            // is also cleared.
            viewManager.dismissView(this, IDetailErrorView.class);
            ImageView playerCover = viewManager.getPlayerBottomCover();
            if (playerCover != null) {
                playerCover.setVisibility(View.GONE);
                playerCover.setImageDrawable(null);
            }
        }
    }

    @Override
    public void onViewDismissed(Class viewType, IPlayerComponentView playerView, boolean isAnim) {
        // The viewType argument is not checked, so the bottom cover is cleared for every dismissal
        // reported to this component.
        super.onViewDismissed(viewType, playerView, isAnim);

        // 总页面容器添加的view隐藏了
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            // 隐藏并清空播放器底部封面
            ImageView playerCover = viewManager.getPlayerBottomCover();
            if (playerCover != null) {
                playerCover.setVisibility(View.GONE);
                playerCover.setImageDrawable(null);
            }
        }
    }

}
