/*
 * Base fragment for a content-detail page that drives a presenter through the fragment lifecycle
 * and swaps the page between its content, offline, blank and network-error views. The presenter is
 * built in onAttach, and its data is set up once through initData, guarded by mDataInited.
 * mViewState (INITIALIZING, STARTED, PAUSED, STOPPED) makes sure onViewStart and onViewStop run
 * only on a real transition and only while the fragment is not hidden. Silo-change broadcasts and
 * AppSwitchMonitor callbacks stop and release the player when the user leaves, and clear
 * mDataInited so the next start loads the data again. EventBus delivers VideoPlayEvent tips
 * between onStart and onStop.
 */
package com.ju.vod.main.detail.extension.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lb.comm.LBTools;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.ui.network.NetworkFailedView;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.homepage.entity.HallMediaChosenBean;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.uilib.widget.ToastHelper;
import com.ju.vod.common.detail.AppSwitchMonitor;
import com.ju.vod.common.utils.UiUtil;
import com.ju.vod.component.broadcast.BroadCastVideoTipDialog;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.VideoPlayEvent;
import com.ju.vod.main.detail.extension.view.FilmOfflineView;
import com.ju.vod.main.detail.vod.LoginPageManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout, presenter, views, key handling and video-view re-attachment.
 * initPresenter must not return null, because onAttach calls the presenter straight away.
 */
public abstract class ContentDetailBaseFragment<T extends ContentDetailContract.IBaseDetailPresenter> extends Fragment implements IBasePresenterView<T>, AppSwitchMonitor.AppSwitchListener {
    private static final String TAG = "ContentDetailBaseFragment";
    /**
     * Action of the silo-change broadcast that SiloChangeReceiver listens for.
     */
    private static final String SILO_CHANGED_INTENT = "com.fenmevik.tv.systemui.SILO_CHANGED";
    /**
     * Used as this app's own silo name in place of the package name when the device-type check in
     * SiloChangeReceiver does not match.
     */
    private static final String VOD_SILO_NAME = "OnDemand";
    private static final String NULl = "null";
    protected T mPresenter;
    /**
     * Set once presenter.init has run; onViewStop(true) clears it so the next onViewStart loads
     * the data again.
     */
    protected boolean mDataInited;
    private TextView mTvFilmOffline;
    private FilmOfflineView mFilmOfflineView;
    private NetworkFailedView mNetworkFailed;
    /**
     * True while a NetworkFailedView overlay is attached to mRootView.
     */
    private boolean isShowErrTip = false;
    /**
     * Frame that holds the offline views, the subclass content view and any overlays added later
     * (error view, tip view).
     */
    protected FrameLayout mRootView;
    private View mContentDetailView;
    private View mToastView;
    private static final String SILO_SETTINGS = "com.android.tv.settings";
    /**
     * Taken with elapsedRealtime in onCreate and handed to the presenter in initData.
     */
    protected long mCreateTime;
    protected BroadCastVideoTipDialog mBroadCastTipView;
    private static final String SILO_ASSISTANT_MENU = "com.zalmevik.horizontalassistantmenu";
    /**
     * Checked by isUiQuiting to see whether the enclosing fragment is being removed; cleared in
     * onDestroyView.
     */
    protected Fragment mParentFragment;
    /**
     * Child fragment removed when the page is hidden or the player is released, and re-added
     * through addFitnessVideoView.
     */
    protected Fragment mFitFragment;
    protected Fragment mSportFragment;
    /**
     * 当前页面是否隐藏，默认为false
     */
    public boolean mIsHidden = false;
    private SiloChangeReceiver mSiloChangeReceiver;

    /**
     * 视图状态
     */
    private static final int INITIALIZING = 0;
    private static final int STOPPED = 1;
    private static final int STARTED = 2;
    private static final int PAUSED = 3;
    /**
     * Written by the lifecycle callbacks and by onSiloChangeToOther, and reset to INITIALIZING in
     * onDestroyView.
     */
    private int mViewState = INITIALIZING;
    private VideoPlayReceiver mVideoPlayReceiver;
    private static final String VIDEO_BROADCAST_ACTION = "com.ju.smallscreen.out.juui";
    private static final String VIDEO_CAST_TYPE = "videoCastType";
    private static final String VIDEO_CAST_SOCIAL = "om.hisense.tv.videochat.social";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created before any view exists, so the presenter can check for a preload with the
        // fragment arguments.
        mPresenter = initPresenter();
        if (mPresenter.supportPreloadVideo()) {
            mPresenter.checkPreloadVideo(getArguments());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Timestamp taken before super.onCreate and passed to the presenter later as the page
        // creation time.
        mCreateTime = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView|fragmentIndex = ", getFragmentIndex());
        // Inflated with a null parent, so the root view carries no parent layout params until the
        // fragment container attaches it.
        mRootView = (FrameLayout) inflater.inflate(R.layout.vod_imp_fragment_old_content_detail_base, null);
        mTvFilmOffline = mRootView.findViewById(R.id.detail_film_offline_tv);
        mFilmOfflineView = mRootView.findViewById(R.id.film_offline_view);
        mContentDetailView = inflater.inflate(getLayoutResource(), null);
        // Added after the offline views in the base layout, so the content is drawn above them.
        mRootView.addView(mContentDetailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews(mContentDetailView);
        // A freshly inflated view has no parent, so this only matters if the view was attached
        // somewhere else.
        ViewGroup parent = ((ViewGroup) mRootView.getParent());
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Both registrations are undone in onDestroyView, which ties them to the view's lifetime.
        registerSiloReceiver();
        AppSwitchMonitor.getInstance().register(this);
        LogUtil.i(TAG, "onCreateView end");
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads data once per fragment; onViewStart loads it again if a release has cleared
        // mDataInited.
        if (!mDataInited) {
            initData();
            mDataInited = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so tip events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this);
        LogUtil.i(TAG, "onStart fragmentIndex = ", getFragmentIndex(), ", mViewState = ", mViewState, ", isHidden = ", mIsHidden);
        // onStart sets STARTED, so the onResume that follows skips its own start block. After a
        // pause without a stop, the state is PAUSED, so onResume runs onViewStart and then
        // onViewResume.
        if (mViewState != STARTED) {
            mViewState = STARTED;
            if (!mIsHidden) {
                onViewStart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume fragmentIndex = ", getFragmentIndex(), ", mViewState = ", mViewState, ", isHidden = ", mIsHidden);
        // While the broadcast tip dialog is showing, resume does nothing: no receiver is
        // registered and the state is not changed.
        if (mBroadCastTipView != null && mBroadCastTipView.isShowing()) {
            return;
        }
        // registerVideoPlayReceiver removes any earlier instance first, so repeated resumes leave
        // only one receiver registered.
        if (!mIsHidden) {
            registerVideoPlayReceiver();
        }
        if (mViewState != STARTED) {
            mViewState = STARTED;
            if (!mIsHidden) {
                onViewStart();
                onViewResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause fragmentIndex = ", getFragmentIndex(), ", isHidden = ", mIsHidden,
                ", mViewState = ", mViewState, ", hashcode: ", hashCode());
        // A hidden fragment has already stopped its presenter through onViewHiddenChange, so pause
        // handling is skipped.
        if (!mIsHidden) {
            onViewPause();
            boolean uiQuiting = isUiQuiting();
            LogUtil.i(TAG, "onViewPause isUiQuiting = " + uiQuiting);
            //只暂停，不关闭
            if (mPresenter != null) {
                // The player is paused only when the page is quitting, meaning the parent fragment
                // is being removed or the activity is finishing.
                if (uiQuiting) {
                    mPresenter.pausePlayer();
                }
                // PAUSED is recorded only when the presenter is not already paused; this is what
                // lets the next onResume run the start transition.
                if (mViewState != PAUSED && !mPresenter.isPauseStatus()) {
                    mViewState = PAUSED;
                }
            }
            if (uiQuiting) {
                boolean deviceType = DeviceAbility.INFO.isDeviceType("U9A");
                boolean supportPendingPageFinish = AnimationController.instance().supportPendingPageFinish;
                // On one device type, or when the page-finish animation is pending, the player is
                // stopped and released here. Setting STOPPED first makes the later onStop skip a
                // second onViewStop.
                if (deviceType || supportPendingPageFinish) {
                    if (mViewState != STOPPED) {
                        mViewState = STOPPED;
                    }
                    onViewStop(true);
                }
            } else {
                LogUtil.d(TAG, "onViewPause isUiQuiting = " + uiQuiting);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        LogUtil.i(TAG, "onStop fragmentIndex = ", getFragmentIndex(), ", mViewState = ", mViewState, ", isHidden = ", mIsHidden);
        // onStop stops the player without releasing it; release happens only on the quitting path
        // in onPause or on a silo change.
        if (mViewState != STOPPED) {
            mViewState = STOPPED;
            if (!mIsHidden) {
                onViewStop(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the state lets the next onCreateView/onStart cycle start the view again.
        mViewState = INITIALIZING;
        unregisterSiloReceiver();
        AppSwitchMonitor.getInstance().unregister(this);
        dismissProgressDialog();
        // The loading indicator belongs to the activity, so it is hidden only when the activity
        // itself is finishing.
        if (getActivity() != null && getActivity().isFinishing()) {
            hideLoading();
        }
        hideErrorDialog();
        hideTostView();
        mParentFragment = null;
        unregisterVideoPlayReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastHelper.cancelToast();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the login path. Any result other than RESULT_OK, including a cancel,
        // goes to onLoginCancel.
        if (requestCode == 2) {
            LogUtil.i(TAG, "onLoginResult resultCode = " + resultCode);
            onLoginStatusChanged(resultCode);
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.onLoginSuccess(data);
            } else {
                mPresenter.onLoginCancel();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "onHiddenChanged");
        // Updated first, because onViewStart, onViewHiddenChange and isViewStartedAndShowing all
        // read mIsHidden.
        mIsHidden = hidden;
        if (!mIsHidden) {
            // The video view is re-attached before onViewStart, so the presenter starts with the
            // view already in its container.
            reAddVideoViewToContainer();
            LogUtil.i(TAG, "onHiddenChanged fragmentIndex = ", getFragmentIndex(), ", mViewState = ", mViewState, ", isHidden = ", mIsHidden);
            if (!mIsHidden) {
                onViewStart();
            }
        }
        // When showing, onViewStart has already set the presenter's detail-view flag, so this call
        // does not run handleViewStart a second time.
        onViewHiddenChange(mIsHidden);
        if (hidden) {
            // Runs after onViewHiddenChange has stopped the player, so the video view is detached
            // only once playback is stopped.
            removeVideoViewFromContainer();
        }
        // On hide, the fitness child is removed and its onDestroyView is called directly. On show,
        // the subclass hook is expected to re-add it.
        if (mFitFragment != null) {
            LogUtil.i(TAG, "onViewHiddenChange  mFitFragment");
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            if (hidden) {
                transaction.remove(mFitFragment);
                transaction.commitAllowingStateLoss();
                mFitFragment.onDestroyView();
            } else {
                addFitnessVideoView();
            }
        }
        handleSportFragment(hidden);
    }

    @Override
    public void onLeave() {
        LogUtil.i(TAG, "****** AppSwitchMonitor method exe:onLeave");
        // Leaving the app is handled like switching to another silo, which stops and releases the
        // player.
        onSiloChangeToOther();
    }

    @Override
    public void onSTROff() {
        LogUtil.i(TAG, "****** AppSwitchMonitor method exe:onSTROff");
    }

    @Override
    public void toLauncherNeedStopPlayer() {
        LogUtil.i(TAG, "****** AppSwitchMonitor method exe:toLauncherNeedStopPlayer");
    }

    @Override
    public void onAction(String s) {
        LogUtil.i(TAG, "****** onAction Param_Print");
    }

    public abstract int getLayoutResource();

    public abstract T initPresenter();

    public abstract void initViews(View root);

    public void setParentFragment(Fragment parentFragment) {
        mParentFragment = parentFragment;
    }

    public int getViewState() {
        return mViewState;
    }

    /**
     * Returns true only on one device type, and only when the new silo is the settings or
     * assistant-menu package; in that case the player is kept.
     */
    private boolean needNotReleasePlayer(String siloType) {
        if (DeviceAbility.INFO.isDeviceType("Vidaa6")) {
            if (SILO_SETTINGS.equals(siloType) || SILO_ASSISTANT_MENU.equals(siloType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing without a context. It unregisters any earlier receiver first, so at most one
     * instance is registered.
     */
    private void registerVideoPlayReceiver() {
        if (getContext() != null) {
            LogUtil.i(TAG, "=registerVideoPlayReceiver=");
            unregisterVideoPlayReceiver();
            mVideoPlayReceiver = new VideoPlayReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(VIDEO_BROADCAST_ACTION);
            getContext().registerReceiver(mVideoPlayReceiver, intentFilter);
        }
    }

    private void unregisterVideoPlayReceiver() {
        if (getContext() != null && mVideoPlayReceiver != null) {
            LogUtil.i(TAG, "=unregisterVideoPlayReceiver=");
            getContext().unregisterReceiver(mVideoPlayReceiver);
            mVideoPlayReceiver = null;
        }
    }


    /**
     * 登录结果回调
     *
     * @param resultCode
     */
    protected void onLoginStatusChanged(int resultCode) {
        // Hook called before the presenter receives the login result; the base version only logs.
        LogUtil.i(TAG, "onLoginStatusChanged(), resultCode: ", resultCode);
    }

    /**
     * Same hide/show handling as the fitness child, applied to the sport child fragment.
     */
    private void handleSportFragment(boolean hidden) {
        if (mSportFragment != null) {
            LogUtil.i(TAG, "onViewHiddenChange  mFitFragment");
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            if (hidden) {
                transaction.remove(mSportFragment);
                transaction.commitAllowingStateLoss();
                mSportFragment.onDestroyView();
            } else {
                addSportVideoView();
            }
        }
    }

    public void addSportVideoView() {

    }

    public void setPresenter(T presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Skipped when there is no presenter. Callers still set mDataInited to true afterwards.
     */
    private void initData() {
        if (mPresenter != null) {
            Log.i(TAG, "initData");
            mPresenter.init(getArguments());
            mPresenter.setCreateTime(mCreateTime);
        }
    }

    /**
     * Decides whether onPause pauses the player and, on some devices, releases it early.
     */
    public boolean isUiQuiting() {
        boolean parentFragmentRemoving = isParentFragmentRemoving();
        boolean activityFinishing = isParentActivityFinishing();
        LogUtil.i(TAG, "isUiQuiting isParentFragmentRemoving = ", parentFragmentRemoving, ", isActivityFinishing = ", activityFinishing);
        return parentFragmentRemoving || activityFinishing;
    }

    /**
     * True only between a start transition and the next pause or stop, and only while the page is
     * not hidden.
     */
    public boolean isViewStartedAndShowing() {
        return mViewState == STARTED && !mIsHidden;
    }

    public void onViewResume() {

    }

    public void onViewPause() {
        if (getPresenter() != null) {
            // Sent on every pause while the fragment is visible, before the quitting check in
            // onPause.
            getPresenter().setVideoViewState(3);
        }
    }

    /**
     * Loads data if a release cleared it, then starts the presenter only when its detail-view flag
     * is false, so repeated calls do nothing. The flag is set before the tip-dialog check, so a
     * start skipped while the dialog shows is not retried until the flag is cleared again.
     */
    public void onViewStart() {
        if (mPresenter != null) {
            LogUtil.i(TAG, "onViewStart(), mDataInited = ", mDataInited, ", mPresenter.detailViewStarted() : ", mPresenter.detailViewStarted());
            if (!mDataInited) {
                initData();
                mDataInited = true;
            }
            if (!mPresenter.detailViewStarted()) {
                mPresenter.setDetailViewState(true);
                if (mBroadCastTipView != null && mBroadCastTipView.isShowing()) {
                    return;
                }
                mPresenter.handleViewStart();
            }
        }
    }

    public void onViewStop() {
        onViewStop(false);
    }

    /**
     * @param release 是否释放播放器
     */
    public void onViewStop(boolean release) {
        // Always stops the player. handleViewStop runs only if data was loaded and the view was
        // started. With release, the player is freed, mDataInited is cleared so the next start
        // re-runs initData, and the fitness and sport children are removed.
        if (mPresenter != null) {
            mPresenter.stopPlayer(false);
            if (mDataInited && mPresenter.detailViewStarted()) {
                mPresenter.setDetailViewState(false);
                mPresenter.handleViewStop();
            }
            if (release) {
                LogUtil.i(TAG, "siloType=======>release player");
                mPresenter.releasePlayer();
                mDataInited = false;//需要重新加载数据
                if (mFitFragment != null && !mFitFragment.isRemoving()) {
                    LogUtil.i(TAG, "onViewStop  mFitFragment");
                    mFitFragment.onDestroyView();
                    FragmentManager childFragmentManager = this.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.remove(mFitFragment);
                    transaction.commitAllowingStateLoss();
                    mFitFragment = null;
                }

                removeSportFragment();
            }
        }
    }

    /**
     * Turns off the presenter's sport picture-in-picture mode first. The field is then set to null
     * so later hide/show handling skips the removed child.
     */
    public void removeSportFragment() {
        if (mPresenter != null) {
            mPresenter.setSportPIPMode(false);
        }
        if (mSportFragment != null && !mSportFragment.isRemoving()) {
            LogUtil.i(TAG, "onViewStop  mFitFragment");
            mSportFragment.onDestroyView();
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.remove(mSportFragment);
            transaction.commitAllowingStateLoss();
            mSportFragment = null;
        }
    }

    protected void addFitnessVideoView() {


    }

    /**
     * Hiding stops the player and the view only when data has been loaded. Showing starts the
     * presenter whenever its flag is false, without checking mDataInited.
     */
    public void onViewHiddenChange(boolean isHidden) {
        if (mPresenter != null) {
            LogUtil.i(TAG, "isHidden is ", isHidden, " mDataInited is ",
                    mDataInited, "  detailviewstarted is ", mPresenter.detailViewStarted());
        }
        if (isHidden) {
            if (mDataInited && mPresenter != null) {
                mPresenter.stopPlayer(false);
                if (mPresenter.detailViewStarted()) {
                    mPresenter.setDetailViewState(false);
                    mPresenter.handleViewStop();
                }
            }
        } else {
            if (mPresenter != null && !mPresenter.detailViewStarted()) {
                mPresenter.setDetailViewState(true);
                mPresenter.handleViewStart();
            }
        }
    }

    public T getPresenter() {
        return this.mPresenter;
    }

    protected boolean isParentFragmentRemoving() {
        return mParentFragment != null && mParentFragment.isRemoving();
    }

    protected boolean isParentActivityFinishing() {
        return getActivity() != null && getActivity().isFinishing();
    }

    /**
     * Returns the "fragmentIndex" argument, or 0 when it or the whole arguments bundle is missing.
     */
    protected int getFragmentIndex() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getInt("fragmentIndex", 0);
        }
        return 0;
    }

    private void registerSiloReceiver() {
        if (getContext() != null) {
            unregisterSiloReceiver();
            LogUtil.i(TAG, "registerSiloReceiver");
            mSiloChangeReceiver = new SiloChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SILO_CHANGED_INTENT);
            getContext().registerReceiver(mSiloChangeReceiver, intentFilter);
        }
    }

    private void unregisterSiloReceiver() {
        if (getContext() != null && mSiloChangeReceiver != null) {
            LogUtil.i(TAG, "unregisterSiloReceiver");
            getContext().unregisterReceiver(mSiloChangeReceiver);
            mSiloChangeReceiver = null;
        }
    }

    /**
     * The state guard makes repeated leave events release the player only once. A hidden fragment
     * is just marked STOPPED without releasing anything. The next onStart moves it back to
     * STARTED, and onViewStart reloads the data.
     */
    protected void onSiloChangeToOther() {
        LogUtil.i(TAG, "onSiloChangeToOther fragmentIndex = ", getFragmentIndex(), ", mViewState = ", mViewState, ", isHidden = ", mIsHidden);
        if (mBroadCastTipView != null) {
            mBroadCastTipView.stopCountDown();
        } else {
            LogUtil.i(TAG, "mBroadCastTipView == null");
        }
        if (mViewState != STOPPED) {
            mViewState = STOPPED;
            if (!mIsHidden) {
                onViewStop(true);
            }
        }
    }

    /**
     * Ignored unless the host activity implements IContentDetailView, and ignored on one device
     * type. The own silo is the package name, or VOD_SILO_NAME on other devices. Example: current
     * = own and previous = other calls onSiloChangeToVod; current = other and previous = own calls
     * onSiloChangeToOther, unless needNotReleasePlayer says to keep the player.
     */
    private class SiloChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!(getActivity() instanceof IContentDetailView)) {
                return;
            }
            if (intent == null) {
                return;
            }
            if (SILO_CHANGED_INTENT.equals(intent.getAction())) {
                LogUtil.i(TAG, "siloChange");
                if (DeviceAbility.INFO.isDeviceType("PX530")) {
                    return;
                }
                try {
                    String packageName = getContext().getPackageName();
                    String Current_Silo = intent.getStringExtra("fenmevik_current_silo");
                    String Previous_Silo = intent.getStringExtra("fenmevik_previous_silo");
                    LogUtil.i(TAG, "Current siloType=", Current_Silo, "--preSiloType=", Previous_Silo);

                    if (!DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
                        packageName = VOD_SILO_NAME;
                    }
                    // Runs for every silo change, before the null and social-silo checks below.
                    hideBottomView(Current_Silo);

                    // Both extras must be present, and a switch into the social video-chat silo
                    // never triggers a stop.
                    if (Current_Silo != null && Previous_Silo != null && !VIDEO_CAST_SOCIAL.equals(Current_Silo)) {
                        if (packageName.equals(Current_Silo) && !packageName.equals(Previous_Silo)) {//回到点播
                            onSiloChangeToVod();
                        } else if (!packageName.equals(Current_Silo) && packageName.equals(Previous_Silo)) {//离开点播
                            if (needNotReleasePlayer(Current_Silo)) {
                                return;
                            }
                            onSiloChangeToOther();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while handling the broadcast, such as a missing context, is only
                    // logged.
                    LogUtil.e(TAG, "recevie siloChange exception", e);
                }
            }
        }
    }

    /**
     * 隐藏详情内容及下线提示
     */
    public void showLoadingProgress() {
        // Returns early while the network error overlay is present, so the overlay stays visible.
        LogUtil.i(TAG, "showLoadingProgress");
        if (mNetworkFailed != null) {
            LogUtil.i(TAG, "mNetworkFailedView is show");
            return;
        }
        if (mTvFilmOffline != null) {
            mTvFilmOffline.setVisibility(View.GONE);
        }
        if (mFilmOfflineView != null) {
            mFilmOfflineView.setVisibility(View.GONE);
        }
        if (mContentDetailView != null) {
            mContentDetailView.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        // Loading is shown by the activity; if it does not implement IContentDetailView, nothing
        // happens.
        if (getActivity() instanceof IContentDetailView) {
            ((IContentDetailView) getActivity()).hideLoading();
        }

    }

    public void showLoading() {
        if (getActivity() instanceof IContentDetailView) {
            ((IContentDetailView) getActivity()).showLoading();
        }
    }


    /**
     * Replaces any existing overlay with a new NetworkFailedView on top of mRootView. Its retry
     * button removes the overlay, asks the subclass to refresh and shows loading. Nothing happens
     * while the activity is finishing.
     */
    private void showErrorDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogUtil.i(TAG, "showErrorDialog");
        if (mNetworkFailed != null) {
            mRootView.removeView(mNetworkFailed);
            mNetworkFailed = null;
        }
        mNetworkFailed = new NetworkFailedView(getContext());
        mRootView.addView(mNetworkFailed, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        isShowErrTip = true;
        mNetworkFailed.setBottomMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_126));
        mNetworkFailed.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorDialog();
                refreshDataButtonClick();
                showLoading();
            }
        });
        mNetworkFailed.requestFocus();
        mPresenter.setNetworkError();
    }

    /**
     * isShowErrTip is cleared only when an overlay was actually removed.
     */
    private void hideErrorDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mNetworkFailed != null) {
            LogUtil.i(TAG, "hideErrorDialog");
            mRootView.removeView(mNetworkFailed);
            mNetworkFailed = null;
            isShowErrTip = false;
        }
    }

    public boolean isShowErrTip() {
        return isShowErrTip;
    }

    public void showNormalView() {
        LogUtil.i(TAG, "showNormalView");

        // These fields are used without null checks, so this is only valid after onCreateView.
        mTvFilmOffline.setVisibility(View.GONE);
        mFilmOfflineView.setVisibility(View.GONE);
        hideErrorDialog();
        LogUtil.i(TAG, "showNormalView hideLoading");
        hideLoading();
        mContentDetailView.setVisibility(View.VISIBLE);
    }

    public void showNetworkErrorTip() {
        LogUtil.i(TAG, "showNetworkErrorTip");
        if (mTvFilmOffline != null) {
            mTvFilmOffline.setVisibility(View.GONE);
        }
        if (mFilmOfflineView != null) {
            mFilmOfflineView.setVisibility(View.GONE);
        }
        hideLoading();
        if (mContentDetailView != null) {
            mContentDetailView.setVisibility(View.GONE);
        }
        // Loading is hidden before the error overlay is added.
        showErrorDialog();
    }

    public void showBlankView() {
        LogUtil.i(TAG, "showBlankView");

        if (mTvFilmOffline != null) {
            mTvFilmOffline.setVisibility(View.GONE);
        }
        if (mFilmOfflineView != null) {
            mFilmOfflineView.setVisibility(View.GONE);
        }
        hideErrorDialog();
        if (mContentDetailView != null) {
            mContentDetailView.setVisibility(View.GONE);
        }
    }

    public void showBlankView(boolean hideLoading) {
        showBlankView();
        // The flag adds hideLoading on top of the plain blank view.
        if (hideLoading) {
            LogUtil.i(TAG, "showBlankView hideLoading");
            hideLoading();
        }
    }

    public void showErrorTipForOffline() {
        LogUtil.i(TAG, "showErrorTipForOffline--");
        mFilmOfflineView.setVisibility(View.VISIBLE);
        //显示无资源推荐
        TileShowBean tile = JumpUtil.getInstance().parseDataTile(getArguments());
        if (tile != null) {
            mFilmOfflineView.initRecommendData("" + tile.getId(), tile.getProductCode());
        }
        hideErrorDialog();
        mContentDetailView.setVisibility(View.GONE);
        // The content view loses its children here, and showNormalView only changes visibility, so
        // it would bring back an empty container.
        if (mContentDetailView instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) mContentDetailView);
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
        }
        hideLoading();
    }

    public void showErrorTip(String errorTip) {
        LogUtil.i(TAG, "showErrorTip--", errorTip);
        mTvFilmOffline.setText(errorTip);
        mTvFilmOffline.setVisibility(View.VISIBLE);
        hideErrorDialog();
        mContentDetailView.setVisibility(View.GONE);
        hideLoading();
    }

    public void showToastView(VideoPlayEvent event) {
        if (event == null) {
            return;
        }
        String mTip = event.mTip;
        boolean isVipTip = event.isVipTip;

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogUtil.i(TAG, "showToastView");

        // A tip outside full screen becomes a small view inside the page; a full-screen tip
        // becomes a custom toast.
        if (!event.isFullScreen) {
            addVipTipView(mTip);
        } else {
            UiUtil.showCustomToast(mTip);
        }
    }

    /**
     * Any earlier tip view is removed before the new one is placed at a fixed size and margins
     * taken from dimen resources.
     */
    private void addVipTipView(String contentTip) {
        if (mToastView != null || TextUtils.isEmpty(contentTip) || NULl.equals(contentTip)) {
            mRootView.removeView(mToastView);
            mToastView = null;
        }
        mToastView = UiUtil.getSmallToastView(getActivity(), contentTip);
        if (mToastView != null) {

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.dimen_860),
                    getResources().getDimensionPixelSize(R.dimen.dimen_130));
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_84);
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_501);
            mRootView.addView(mToastView, layoutParams);
        }
    }

    public void hideTostView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogUtil.i(TAG, "hideTostView");
        ToastHelper.cancelToast();
        if (mToastView != null) {
            mRootView.removeView(mToastView);
            mToastView = null;
        }
    }

    /**
     * Delivered on the main thread. A tip is shown only when isShowTipView is set and the text is
     * not empty; otherwise any tip is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToastTipView(VideoPlayEvent event) {
        if (event == null) {
            return;
        }
        if (event.isShowTipView && !TextUtils.isEmpty(event.mTip)) {
            showToastView(event);
        } else {
            hideTostView();
        }
    }

    public abstract void reAddVideoViewToContainer();

    public abstract void removeVideoViewFromContainer();

    public abstract boolean onKeyEvent(KeyEvent keyEvent);

    public abstract void refreshDataButtonClick();

    public void showProgressDialog(String msg, boolean isCancelable, DialogInterface.OnCancelListener onCancelListener) {
        // The cancel listener is used only for the cancelable dialog.
        if (isCancelable) {
            ProgressDialogUtil.showCancelableDialog(getActivity(), msg, onCancelListener);
        } else {
            ProgressDialogUtil.showNoncancelableDialog(getActivity(), msg);
        }
    }

    public void dismissProgressDialog() {
        ProgressDialogUtil.dismissDialog(getActivity());
    }

    public Bundle getArgumentsBundle() {
        return getArguments();
    }

    /**
     * 跳转并传递数据
     *
     * @param intent
     */
    public void gotoIntent(Intent intent) {
        if (getActivity() != null) {
            startActivity(intent);
        }
    }

    /**
     * 跳转并传递数据
     * 添加了bitmap跳转
     *
     * @param intent
     * @param isNeedHandleBitmap 是否需要额外传递当前界面的缩略图
     */
    public void gotoIntent(Intent intent, boolean isNeedHandleBitmap) {
        // When asked, and the device is not in a low-memory configuration, a thumbnail of the
        // window is attached as the "bitmap" extra. It is 1/8 of the window size, so 1920x1080
        // gives 240x135. It is skipped when either side rounds to 0, and the drawing cache is
        // released afterwards.
        if (getActivity() != null) {
            if (isNeedHandleBitmap && !DeviceAbility.INFO.isLowMemoryConfiguration() && getActivity() != null) {
                View view = getActivity().getWindow().getDecorView().getRootView();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap bmp = view.getDrawingCache();
                int[] windowSize = LBTools.getWindowSize(getContext());
                int width = windowSize[0] / 8;//宽度高度使用屏幕的1/8
                int height = windowSize[1] / 8;
                if (width > 0 && height > 0) {
                    Bundle bundle = new Bundle();
                    Bitmap excerpt = ThumbnailUtils.extractThumbnail(bmp, width, height);
                    bundle.putParcelable("bitmap", excerpt);
                    intent.putExtras(bundle);
                }
                view.destroyDrawingCache();
            }
            gotoIntent(intent);
        }
    }

    /**
     * 跳转到其他页面
     *
     * @param url       跳转链接
     * @param introFrom 跳转来源位置
     * @param bundle    跳转参数
     */
    public void jumpToOther(String url, int introFrom, Bundle bundle) {
        // Uses the activity while it is alive, and falls back to the context otherwise.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ThirdJump.getInstance().jumpTo(getActivity(), url, null, introFrom, bundle);
        } else {
            ThirdJump.getInstance().jumpTo(getContext(), url, null, introFrom, bundle);
        }
    }

    public void gotoIntentForResult(Intent intent, int requestCode) {
        if (getActivity() != null) {
            LogUtil.d(TAG, "gotoIntentForResult ", requestCode, "--getActivity()--", getActivity(), "activity isFinishing:", getActivity().isFinishing());
            // Code 2 opens the login page, passing the "priceId" extra when present. Code 1 routes
            // to the VIP package page with request code 1, but only while the activity is not
            // finishing. Any other code starts the intent from the activity.
            if (requestCode == 2) {
                Bundle b = intent.getExtras();
                String priceID = b != null ? b.getString("priceId") : null;
                LoginPageManager.showHisenseLogin(getActivity(), priceID, null, b, null);
            } else if (requestCode == 1) {
                if (!getActivity().isFinishing()) {
                    Bundle b = intent.getExtras();
                    new JuUriRequest(getContext(), "RightsUI", "/vipPackage").
                            putExtras(b).
                            activityRequestCode(1).
                            start();
                }
            } else {
                getActivity().startActivityForResult(intent, requestCode);
            }
        }
    }

    public void startAddNewCinemaActivity(HallMediaChosenBean bean) {
        Bundle data = new Bundle();
        // The bean is passed serialized under "mediaInfo" to the routed add-cinema page.
        data.putSerializable("mediaInfo", bean);
        new JuUriRequest(getContext(), "SocialContact", "/SocialContact/AddNewCinema").putExtras(data).start();
    }

    public void showToast(String msg, int toastLength) {
        JuToast.showToast(getContext(), msg, toastLength);
    }

    public void showToast(int stringId, int toastLength) {
        // The string id is resolved only while the activity is alive and a context exists.
        if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
            showToast(getContext().getString(stringId), toastLength);
        }
    }

    public void finishUi() {
        Activity activity = getActivity();
        LogUtil.i(TAG, "finishUi activity = " + activity);
        // A host implementing IContentDetailView closes only the current fragment; any other host
        // activity is finished.
        if (activity != null && activity instanceof IContentDetailView) {
            ((IContentDetailView) activity).finishCurrentFragment();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /**
     * android的drawable转bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned when present. Otherwise the drawable is drawn
        // into a new ARGB_8888 bitmap of its intrinsic size, or 1x1 when that size is not
        // positive. setBounds changes the drawable's bounds as a side effect.
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bDrawable = (BitmapDrawable) drawable;
            Bitmap bmp = bDrawable.getBitmap();
            if (bmp != null) return bmp;
        }
        // 取 drawable 的长宽
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 将图像缩放到指定尺寸
     *
     * @param imgSrc
     * @param newWidth
     * @param newHeight
     * @return
     */
    private Bitmap imageScale(Bitmap imgSrc, int newWidth, int newHeight) {
        // 图片原始尺寸
        int srcWidth = imgSrc.getWidth();
        int srcHeight = imgSrc.getHeight();
        Matrix matrix = new Matrix();
        // The scale factors are target over source, so 400x200 to 200x50 gives 0.5 and 0.25, with
        // filtering turned on.
        matrix.postScale((float) newWidth / srcWidth, (float) newHeight / srcHeight);
        Bitmap bitmapWhiteBG = Bitmap.createBitmap(imgSrc, 0, 0, srcWidth, srcHeight, matrix, true);
        return bitmapWhiteBG;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    private void onSiloChangeToVod() {

    }

    private void hideBottomView(String siloType) {
        // Only a switch to the settings silo hides the player's bottom view.
        if (SILO_SETTINGS.equals(siloType)) {
            if (mPresenter != null) {
                mPresenter.hidePlayerBottomView();
            }
        }
    }

    /**
     * Registered in onResume while the page is visible and unregistered in onDestroyView. Only
     * videoCastType 1 triggers videoCastData; any other value, including a missing extra (which
     * reads as 0), is ignored.
     */
    private class VideoPlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (VIDEO_BROADCAST_ACTION.equals(intent.getAction())) {
                int type = intent.getIntExtra(VIDEO_CAST_TYPE, 0);
                LogUtil.i(TAG, "videoPlay======>", type);
                if (type == 1) {
                    mPresenter.videoCastData();
                }
            }
        }
    }
}
