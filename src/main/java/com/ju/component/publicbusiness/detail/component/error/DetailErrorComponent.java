/*
 * Shows and hides the detail page's playback error banner through the view manager's
 * IDetailPlayerErrorView. onStart registers this component as the IDetailErrorService so other
 * components can reach it, and onRelease removes that registration. A play error goes first to the
 * account tip service, and the generic banner appears only if that service is absent or does not
 * handle it. The banner is dismissed before each play and on the first frame, and while it is
 * shown its screen status follows screen switches.
 */
package com.ju.component.publicbusiness.detail.component.error;

import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.component.restricttip.IPlayerAccountTipService;
import com.ju.component.publicbusiness.detail.service.IDetailErrorService;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.play.model.ErrorInfo;

public class DetailErrorComponent extends DetailBaseComponent implements IDetailErrorService {
    public static final String TAG = "DetailErrorComponent";

    @Override
    public void onStart() {
        super.onStart();
        registerComponentService(IDetailErrorService.class, this);
        LogUtil.d(TAG, "registerService");
    }

    @Override
    public void onRelease() {
        super.onRelease();
        unregisterComponentService(IDetailErrorService.class);
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo basePlayInfo, boolean openPlayer, boolean isSwitch, long seekTime) {
        super.beforeVideoPlay(basePlayInfo, openPlayer, isSwitch, seekTime);
        // Clears any banner left from an earlier failure so a new play starts without a stale
        // error.
        hideErrorTips();
    }

    @Override
    public void showErrorTip(String title, String errorTip) {
        LogUtil.e(TAG, "showErrorTip  title = ", title, " text = ", errorTip);
        DetailPlayStatusInfo info = getPlayStatusInfo();
        // With no play status info, the banner is treated as a non-account error.
        boolean isAccountError = info != null ? info.isAccountRestrictError : false;
        if (null != mManager) {
            IViewManager viewManager = mManager.getViewManager();
            if (null != viewManager) {
                IDetailPlayerErrorView view = viewManager.getView(this, IDetailPlayerErrorView.class);
                if (view != null) {
                    // The view gets title, text, account flag and current screen status before
                    // showView, so it is fully configured when it appears.
                    view.setErrorInfo(title, errorTip);
                    view.setAccountRestrictError(isAccountError);
                    view.setScreenStatus(mScreenStatus);
                    viewManager.showView(this, IDetailPlayerErrorView.class, view);
                }
            }
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus status, boolean isActiveByUser) {
        LogUtil.i(TAG, "onSwitchScreenStatus ", status);
        super.onSwitchScreenStatus(status, isActiveByUser);
        IViewManager viewManager = mManager.getViewManager();
        // Only a banner that is shown is updated here; a hidden one picks up the current screen
        // status in showErrorTip.
        if (viewManager != null && viewManager.isViewShown(this, IDetailPlayerErrorView.class)) {
            IDetailPlayerErrorView detailPlayerErrorView = viewManager.getView(this, IDetailPlayerErrorView.class);
            if (detailPlayerErrorView != null) {
                detailPlayerErrorView.setScreenStatus(status);
            }
        }
    }


    @Override
    public void hideErrorTips() {
        if (null != mManager) {
            IViewManager viewManager = mManager.getViewManager();
            if (null != viewManager) {
                viewManager.dismissView(this, IDetailPlayerErrorView.class);
            }
        }
    }

    @Override
    public boolean isErrorTipsShow() {
        IViewManager viewManager = mManager.getViewManager();
        if (null != viewManager) {
            return viewManager.isViewShown(this, IDetailPlayerErrorView.class);
        }
        return false;
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        // A rendered first frame means playback succeeded, so any error banner is removed.
        hideErrorTips();
    }

    @Override
    public void onPlayError(ErrorInfo errorInfo) {
        LogUtil.e(TAG, "onPlayError  ", errorInfo);
        super.onPlayError(errorInfo);
        if (errorInfo != null) {
            IPlayerAccountTipService accountTipService = getComponentService(IPlayerAccountTipService.class);
            // A true result means the account tip service took over this error, so the generic
            // banner is skipped.
            if (accountTipService != null && accountTipService.handleAccountError(errorInfo)) {
                return;
            }

            String title = "非常抱歉，视频播放失败";
            String errorText = errorInfo.errorTip;
            // A null or empty errorTip falls back to a default text built from the context and the
            // error info.
            if (TextUtils.isEmpty(errorText)) {
                errorText = PlayerExtensionUtils.getDefaultPlayErrorText(mManager.getContext(), errorInfo);
            }
            showErrorTip(title, errorText);
        } else {
            // With no error info at all, a fixed title and a fixed generic retry message are
            // shown.
            showErrorTip("非常抱歉，视频播放失败", "一个小意外发生了，请稍后重试。");
        }

    }
}
