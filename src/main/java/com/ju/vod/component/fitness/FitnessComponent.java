/*
 * Shows a fitness data view over the full-screen player, but only when a device is bound, the
 * fitness API allows the button, fitness mode is off and the user switch is on. The component
 * registers itself as IFitnessService when its view is created and unregisters on destroy. The
 * playback and view-manager callbacks all go through showView or hideView. Showing happens in two
 * stages: the view manager must first accept the IFitnessView placeholder, and only then is the
 * real data view wrapped in an exposure-reporting container and added to the player's frame
 * container. beforeVideoPlay must run before a show can succeed, because it builds that container.
 */
package com.ju.vod.component.fitness;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.fitness.api.IFitnessApi;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureView;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.reproter.DetailVideoExposureReporter;
import com.ju.vod.main.detail.vod.view.VodExposureFrameLayoutLayout;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.main.utils.VodSpUtil;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IFitnessService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.IPlayerComponentView;

/**
 * 运动数据的功能Component
 */
public class FitnessComponent extends VideoDetailBaseComponent implements IFitnessService {

    public static final String TAG = "FitnessComponent";
    //机器是否绑定
    private static final String DEVICE_BIND_FLAG = "DEVICE_BIND_FLAG";
    /**
     * True only while showRealView has the data view attached. It is static, so every instance
     * shares it: a second show is refused while any instance holds the view, and a hide from any
     * instance clears it.
     */
    private static boolean mIsShow = false;
    /**
     * Null until beforeVideoPlay runs, and showRealView aborts while it is null.
     */
    private VodExposureFrameLayoutLayout mReportContainer;

    /**
     * 是否开启了运动数据功能
     */
    private static boolean sIsFitnessOpen = true;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        DetailServiceManager detailServiceManager = getServiceManager();
        if (detailServiceManager != null) {
            // Lets other code reach this component through the IFitnessService interface; the
            // matching unregister is in onDestroy.
            detailServiceManager.registerService(IFitnessService.class, this);
        }
    }

    @Override
    public void onDestroy() {
        // mIsShow is shared, so only the instance whose container is still attached hides here.
        if (mIsShow && mReportContainer != null && mReportContainer.getParent() != null) {
            hideRealView();
        }
        super.onDestroy();
        DetailServiceManager detailServiceManager = getServiceManager();
        if (detailServiceManager != null) {
            detailServiceManager.unregisterService(IFitnessService.class);
        }
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo basePlayInfo) {
        // The container is built on the first call and then reused, so later plays get the same
        // instance.
        mReportContainer = getReportContainer();
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        if (isFullScreen()) {
            // In windowed mode nothing is shown here; the view appears later when
            // onSwitchScreenStatus reports FULL_SCREEN.
            showView();
        }
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        if (isFullScreen()) {
            showView();
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus status) {
        PlayerVideoView videoView = getVideoView();
        // 正片首帧已出或广告正在播放
        boolean isPlaying = videoView != null && (videoView.isFirstFrameStarted() || videoView.isAdPlaying());
        // Leaving full screen, or entering it before the first frame or an ad has started, hides
        // through both the manager and the direct detach.
        if (status == StatusManager.ScreenStatus.FULL_SCREEN && isPlaying) {
            showView();
        } else {
            hideView();
        }
    }

    @Override
    public void onViewDismissed(Class viewClass, IPlayerComponentView view, boolean isViewConsumed) {
        // Only dismissals of this component's own view type that were not consumed are handled.
        // Only the real view is detached here, since the manager has already dismissed its
        // placeholder.
        if (IFitnessView.class.equals(viewClass) && !isViewConsumed) {
            LogUtil.i(TAG, "onViewDismissed");
            hideRealView();
        }
    }

    @Override
    public void onViewCanBeShown(Class viewClass) {
        LogUtil.i(TAG, "onViewCanBeShown");
        if (IFitnessView.class.equals(viewClass)) {
            // showView checks all conditions again, so being allowed back does not by itself show
            // anything.
            showView();
        }
    }

    private void showView() {
        LogUtil.i(TAG, "showView");
        // If the feature cannot show, or the manager refuses the placeholder, hideView runs so the
        // manager's state and the attached view stay in step.
        if (canViewShow()) {
            boolean isViewShown = false;
            if (mViewManager != null) {
                IFitnessView fitnessView = mViewManager.getView(this, IFitnessView.class);
                if (fitnessView != null) {
                    isViewShown = mViewManager.showView(this, IFitnessView.class, fitnessView);
                }
            }
            if (isViewShown) {
                LogUtil.i(TAG, "showView show success");
                showRealView();
            } else {
                LogUtil.i(TAG, "showView show failed");
                hideView();
            }
        } else {
            LogUtil.i(TAG, "showView can not show");
            hideView();
        }
    }

    private boolean isViewShown() {
        return mViewManager != null && mViewManager.isViewShown(this, IFitnessView.class);
    }

    private void hideView() {
        LogUtil.i(TAG, "hideView");
        if (mViewManager != null) {
            mViewManager.dismissView(this, IFitnessView.class);
        }
        // Runs even when mViewManager is null, so the data view is still detached.
        hideRealView();
    }

    private void showRealView() {
        LogUtil.i(TAG, "showRealView");
        // The static shown flag blocks a second attach while a view is already attached by any
        // instance.
        if (mViewManager != null && !mIsShow) {
            VodDetailVideoFrameContainer playerView = mViewManager.getPlayerView();
            if (playerView == null) {
                LogUtil.e(TAG, "showRealView playerView is null");
                return;
            }

            ViewGroup frameContainer = playerView.getVideoFrameContainer();
            if (frameContainer == null) {
                LogUtil.e(TAG, "showRealView frameContainer is null");
                return;
            }

            View fitnessDataView = getFitnessDataView();
            if (fitnessDataView == null) {
                LogUtil.e(TAG, "showRealView fitnessDataView is null");
                return;
            }

            if (mReportContainer == null) {
                LogUtil.e(TAG, "showRealView reportContainer is null");
                return;
            }

            ViewParent parent = fitnessDataView.getParent();
            ViewParent containerParent = mReportContainer.getParent();
            // If the data view is already inside the container and the container is already inside
            // this frame container, there is nothing left to do.
            if (parent != null && parent == mReportContainer
                    && containerParent == frameContainer) {
                LogUtil.w(TAG, "showRealView fitnessDataView is already add");
                return;
            }

            // This check and the IExposureView check only log; the view is attached either way.
            if (fitnessDataView.getVisibility() != View.VISIBLE) {
                LogUtil.w(TAG, "showRealView fitnessDataView is not visible");
            }

            if (!(fitnessDataView instanceof IExposureView)) {
                LogUtil.e(TAG, "showRealView fitnessDataView is not IExposureView");
            }
            // The report tag is set before attaching, so it is already on the view when tracing
            // starts at the end of this method.
            setReportData(fitnessDataView);
            // Both views are first removed from any earlier parent, because Android's addView
            // throws IllegalStateException for a child that already has a parent.
            ViewUtils.removeFromParent(fitnessDataView);
            ViewUtils.removeFromParent(mReportContainer);
            // Set before the adds, so a show interrupted after this point is still cleaned up by
            // hideRealView.
            mIsShow = true;
            mReportContainer.addView(fitnessDataView);
            frameContainer.addView(mReportContainer);
            ExposureManager.startTrace(getActivity(), mReportContainer);
        } else {
            LogUtil.e(TAG, "showRealView mViewManager is null or isShowing");
        }
    }

    private void hideRealView() {
        ExposureManager.stopTrace(getActivity(), mReportContainer);
        LogUtil.i(TAG, "hideRealView--mIsShow", mIsShow);
        if (mIsShow) {
            mIsShow = false;
            // The data view is fetched again from the fitness API rather than kept in a field.
            // Detaching it therefore relies on the API returning the same view object; the
            // container itself is removed in the next step in any case.
            ViewUtils.removeFromParent(getFitnessDataView());
            ViewUtils.removeFromParent(mReportContainer);
        }
    }

    private boolean canViewShow() {
        // Every condition must hold: a bound device, the API allowing the button, fitness mode
        // off, and the user switch on.
        return isShowFitnessDataButton() && sIsFitnessOpen;
    }

    @Override
    public boolean isFitnessDataOpen() {
        return sIsFitnessOpen;
    }

    @Override
    public void openFitnessData(boolean isOpen) {
        boolean isOpenOld = sIsFitnessOpen;
        // Asking for the state that is already set only shows an "already open" or "already
        // closed" toast and changes nothing.
        if (isOpenOld == isOpen) {
            if (isOpenOld) {
                JuToast.showToast(getContext(), getContext().getString(R.string.vod_imp_already_fitness_data_open), 2000);
            } else {
                JuToast.showToast(getContext(), getContext().getString(R.string.vod_imp_already_fitness_data_close), 2000);
            }
        } else {
            sIsFitnessOpen = isOpen;
            if (isOpen) {
                // Turning the feature on shows it at once only in full screen, while turning it
                // off hides it whatever the screen mode.
                if (isFullScreen()) {
                    showView();
                }
                JuToast.showToast(getContext(), getContext().getString(R.string.vod_imp_fitness_data_open), 2000);
            } else {
                hideView();
                JuToast.showToast(getContext(), getContext().getString(R.string.vod_imp_fitness_data_close), 2000);
            }
        }
    }

    private View getFitnessDataView() {
        // The bind flag is read from platform shared preferences and defaults to false. When it is
        // false this returns null, so showRealView aborts.
        boolean bindDevice = VodSpUtil.getBooleanFromPlatSP(DEVICE_BIND_FLAG, false);
        LogUtil.i(TAG, "getFitnessDataView , bindDevice= ", bindDevice);
        View view = null;
        if (bindDevice) {
            IFitnessApi fitnessApi = getFitnessApi();
            if (fitnessApi != null) {
                view = fitnessApi.getFitnessDataView();
            } else {
                LogUtil.e(TAG, "getFitnessDataView fitnessApi is null");
            }
        }
        return view;
    }

    @Override
    public boolean isShowFitnessDataButton() {
        boolean isShow = false;
        boolean bindDevice = VodSpUtil.getBooleanFromPlatSP(DEVICE_BIND_FLAG, false);
        LogUtil.i(TAG, "isShowFitnessDataButton, bindDevice=", bindDevice);
        if (bindDevice) {
            IFitnessApi fitnessApi = getFitnessApi();
            if (fitnessApi != null) {
                boolean showFitnessDataButton = fitnessApi.isShowFitnessDataButton();
                boolean fitnessModel = isFitnessModel();
                LogUtil.i(TAG, "isShowFitnessDataButton ", showFitnessDataButton, " fitnessModel ", fitnessModel);
                // For example, with a bound device, the API returning true and isFitnessModel
                // true, the result is false.
                isShow = showFitnessDataButton && !fitnessModel;
            } else {
                LogUtil.e(TAG, "isShowFitnessDataButton fitnessApi is null");
            }
        }
        return isShow;
    }

    private IFitnessApi getFitnessApi() {
        // Returns null when no component is registered as "Fitness" or its implementation is not
        // an IFitnessApi; callers treat null as "not available".
        BaseComponent fitness = ComponentRepository.getComponent("Fitness");
        IFitnessApi fitnessApi = null;
        if (fitness != null) {
            Object object = fitness.getImp();
            if (object instanceof IFitnessApi) {
                fitnessApi = (IFitnessApi) object;
            } else {
                LogUtil.e(TAG, "getFitnessApi object is not instanceof IFitnessApi");
            }
        } else {
            LogUtil.e(TAG, "getFitnessApi fitness is null");
        }
        return fitnessApi;
    }

    private void setReportData(View fitnessDataView) {
        if (fitnessDataView != null) {
            // A new report is built on each show, so it carries the media id and create time of
            // the video playing at that moment.
            String videoMediaId = getVideoMediaId();
            String createTime = getCreateTime();
            CardExposureLog report = new CardExposureLog("", "", "", "1001",
                    videoMediaId,
                    createTime, "", "", "", "", "", "",
                    "1", "98143", "", "", "", "", "", "运动数据", "");
            report.elementid = "device_exercise_data_bubble_ele";
            report.elementtype = "OTHER";
            report.backgroundurl = "-1";
            // Stored under the IdHelp view-data key, replacing any report set on this view
            // earlier.
            fitnessDataView.setTag(IdHelp.getViewDataTag(), report);
        }
    }

    private VodExposureFrameLayoutLayout getReportContainer() {
        if (mReportContainer == null) {
            // Built once with the activity: it fills its parent, has top and left padding from
            // dimen_40, and gets an exposure reporter with fixed settings.
            mReportContainer = new VodExposureFrameLayoutLayout(getActivity());
            mReportContainer.setPadding(ResourceUtils.getDimen(R.dimen.dimen_40), ResourceUtils.getDimen(R.dimen.dimen_40), 0, 0);
            mReportContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            DetailVideoExposureReporter reporter = new DetailVideoExposureReporter(20, 120000, 208004);
            mReportContainer.setReporter(reporter);
        }
        return mReportContainer;
    }
}
