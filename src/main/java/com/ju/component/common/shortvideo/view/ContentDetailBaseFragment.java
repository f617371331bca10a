/*
 * Abstract base fragment for a content detail screen that owns a presenter and turns the fragment
 * lifecycle, hide and show changes and two system broadcasts into presenter calls that start,
 * stop, pause or release playback. Subclasses supply the layout, views, presenter and video-view
 * handling. onAttach creates the presenter, and onCreateView wraps the subclass layout in a common
 * root frame and registers the receivers. Arguments reach the presenter once through initData,
 * from onActivityCreated or lazily from onViewStart. The private mViewState field (initializing,
 * stopped, started, paused), together with mIsHidden, decides when the onView* hooks run, so
 * repeated framework callbacks reach the presenter once. The show* methods switch the root between
 * the content, an error frame, a network-failure view with retry, and the hosting activity's
 * loading indicator.
 */
package com.ju.component.common.shortvideo.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.business.AppSwitchMonitor;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.listener.IContentDetailView;
import com.ju.device.ability.DeviceAbility;
import com.ju.lb.comm.LBTools;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.ui.network.NetworkFailedView;
import com.ju.router.JuUriRequest;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.uilib.widget.ToastHelper;

public abstract class ContentDetailBaseFragment<T extends ContentDetailContract.IBaseDetailPresenter> extends Fragment implements IBasePresenterView<T>, AppSwitchMonitor.AppSwitchListener {
    private static final String ANDROID_TV_SETTINGS = "com.android.tv.settings";
    private static final String TAG = "ContentDetailBaseFragment";
    private static final String VIDEO_CAST_TYPE = "videoCastType";
    /**
     * Mirrors the last onHiddenChanged value; while true, lifecycle callbacks still update
     * mViewState but skip the onView* hooks and the cast receiver registration.
     */
    public boolean mIsHidden;
    /**
     * Read from the arguments in onCreateView and forced to "1" when missing or empty; added to
     * the account and rights routes in gotoIntentForResult.
     */
    public String mProductCode;
    /**
     * Defaults to "0" only when an arguments bundle exists but lacks the key; stays null when
     * there are no arguments.
     */
    public String mShowTs;
    /**
     * Child fragment removed from the child fragment manager when this fragment is hidden and
     * re-added through addSportVideoView when shown; see handleSportFragment.
     */
    protected Fragment mSportFragment;
    private SiloChangeReceiver mSiloChangeReceiver;
    private VideoPlayReceiver mVideoPlayReceiver;
    private View mContentDetailView;
    private FrameLayout mLayoutError;
    private NetworkFailedView mNetworkFailed;
    private View mToastView;
    /**
     * Child fragment handled like mSportFragment on hide and show, and additionally removed
     * synchronously and dropped by onViewStop(true).
     */
    protected Fragment mFitFragment;
    protected T mPresenter;
    /**
     * Only read by isUiQuiting to notice that the enclosing fragment is being removed; cleared in
     * onDestroyView.
     */
    protected Fragment mParentFragment;
    protected FrameLayout mRootView;
    /**
     * True once initData has run; onViewStop(true) clears it after releasing the player, so the
     * next onViewStart passes the arguments to the presenter again.
     */
    protected boolean mDataInited;
    /**
     * Values for mViewState; onStart, onResume, onStop and onSiloChangeToOther compare against
     * them so each transition runs its hook once.
     */
    private static final int INITIALIZING = 0;
    private static final int STOPPED = 1;
    private static final int STARTED = 2;
    private static final int PAUSED = 3;
    private int mViewState = INITIALIZING;
    private static final String VIDEO_BROADCAST_ACTION ="com.ju.smallscreen.out.juui";

    private static final String VOD_SILO_NAME ="OnDemand";

    /**
     * True between showErrorDialog and a successful hideErrorDialog; exposed through
     * isShowErrTip().
     */
    private boolean isShowErrTip = false;

    @Override
    public void onAttach(Context context) {
        // The presenter is created here, before onCreateView and onActivityCreated, so initViews
        // and initData can already use it.
        super.onAttach(context);
        mPresenter = initPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView|fragmentIndex = ", getFragmentIndex());
        // getArgumentsBundle returns getArguments(); with no arguments both fields keep their
        // previous values.
        Bundle bundle = getArgumentsBundle();
        if (bundle != null) {
            mShowTs = bundle.getString("showTs", "0");
            mProductCode = bundle.getString("productCode", "1");
        }

        // Covers both a missing bundle and an empty string stored under the key.
        if (TextUtils.isEmpty(mProductCode)) {
            mProductCode = "1";
        }

        // The common root holds the error frame; the subclass content and, later, the
        // network-failure view are added on top of it.
        mRootView = (FrameLayout) inflater.inflate(R.layout.common_imp_vod_old_fragment_content_detail_base, null);
        mLayoutError = (FrameLayout) mRootView.findViewById(R.id.error_frame_layout);

        // If the subclass layout fails to inflate, the host UI is closed through finishUi and null
        // is returned, so no receiver or monitor registration happens.
        try {
            mContentDetailView = inflater.inflate(getLayoutResource(), null);
        } catch (Exception e) {
            LogUtil.e(TAG, "onCreateView inflate error! e=", e.getMessage());
            finishUi();
            return null;
        }

        mRootView.addView(mContentDetailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews(mContentDetailView);

        // Detaches the root from any parent before returning it, since the framework adds the
        // returned view to its own container.
        ViewGroup mParent = (ViewGroup) mRootView.getParent();
        if (null != mParent) {
            mParent.removeView(mRootView);
        }
        registerSiloReceiver();

        // A failure of the app-switch monitor is only logged, so the view is still returned; when
        // registration succeeds this fragment receives onLeave and the other listener callbacks.
        try {
            AppSwitchMonitor.getInstance().init(JuApplication.sContext);
            AppSwitchMonitor.getInstance().register(this);
        } catch (Exception e) {
            LogUtil.e(TAG, "onCreateView e=", e.getMessage());
        }
        LogUtil.i(TAG, "onCreateView end. mShowTs=", mShowTs, ", mProductCode=", mProductCode);

        return mRootView;
    }

    /**
     * Layout for the subclass content, inflated inside the common root frame.
     */
    public abstract int getLayoutResource();

    /**
     * Called with the freshly inflated content view, before it is returned to the framework.
     */
    public abstract void initViews(View contentView);

    /**
     * Called by the retry button of the network-failure view, after that view has been removed.
     */
    public abstract void refreshDataButtonClick();

    /**
     * Called from onAttach; the result becomes mPresenter.
     */
    public abstract T initPresenter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Guarded by mDataInited so that onViewStart does not call initData a second time.
        if (!mDataInited) {
            initData();
            mDataInited = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i(TAG, "onStart fragmentIndex = ", getFragmentIndex(), ", mViewState = ", mViewState, ", isHidden = ", mIsHidden);
        // Moves to STARTED only from another state; while hidden the state still changes, but
        // onViewStart waits for onHiddenChanged(false).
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
        // The cast receiver is registered on each visible resume; registerVideoPlayReceiver drops
        // the previous instance first.
        if (!mIsHidden) {
            registerVideoPlayReceiver();
        }
        // Usually a no-op after onStart; it runs onViewStart and onViewResume when the state was
        // left elsewhere, for example PAUSED set by onPause during a pause and resume without a
        // stop.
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
        // Only a visible fragment is paused; a hidden one was already stopped by
        // onViewHiddenChange.
        if (!mIsHidden) {
            onViewPause();
            boolean isUiQuiting = isUiQuiting();
            LogUtil.i(TAG, "onViewPause isUiQuiting = " + isUiQuiting);

            if (null != mPresenter) {
                // The player is paused right away only when the activity is finishing or the
                // parent fragment is being removed.
                if (isUiQuiting) {
                    mPresenter.pausePlayer();
                }
                // The state becomes PAUSED only while the presenter does not report a paused
                // status, so onResume can tell whether to run the start hooks again.
                if (mViewState != PAUSED && !mPresenter.isPauseStatus()) {
                    mViewState = PAUSED;
                }
            }
            // On this device type a quitting UI skips the plain pause: it sets STOPPED, so the
            // later onStop does nothing, and releases the player at once through onViewStop(true).
            if (isUiQuiting && DeviceAbility.INFO.isDeviceType("U9A")) {
                if (mViewState != STOPPED) {
                    mViewState = STOPPED;
                }
                onViewStop(true);
            }
            LogUtil.d(TAG, "onViewPause isUiQuiting = " + isUiQuiting);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop fragmentIndex = ", getFragmentIndex(), ", mViewState = ", mViewState, ", isHidden = ", mIsHidden);
        // Stops without releasing the player (onViewStop(false)), so a later start can reuse the
        // loaded data; runs once because onPause or onSiloChangeToOther may already have set
        // STOPPED.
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
        // Back to INITIALIZING so that the next onStart or onResume after a new view runs
        // onViewStart again.
        mViewState = INITIALIZING;
        unregisterSiloReceiver();
        // Monitor failures are logged and ignored so the UI cleanup below still runs.
        try{
            AppSwitchMonitor.getInstance().unRegisterAll(JuApplication.sContext, this);
            AppSwitchMonitor.getInstance().clearListeners();
        } catch (Exception e) {
            LogUtil.e(TAG, "onDestroyView e=", e.getMessage());
        }
        dismissProgressDialog();  // 对话框资源清理
        hideLoading();            // 加载状态清理
        hideErrorDialog();        // 错误对话框清理
        hideTostView();           // Toast视图清理
        mParentFragment = null;   // 清理父Fragment引用
        // The cast receiver registered in onResume is removed here; nothing else in this class
        // removes it except the next registration.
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
        // Request code 2 reports both success and cancel to the presenter; code 8 reports only
        // success. Any other code is ignored. Code 2 is also the code gotoIntentForResult uses for
        // the account route.
        if (requestCode == 2) {
            LogUtil.i(TAG, "onLoginResult resultCode = " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.onLoginSuccess(data);
            } else {
                mPresenter.onLoginCancel();
            }
        } else if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.onLoginSuccess(data);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "onHiddenChanged");
        // Stored first so that the lifecycle callbacks and hooks below see the new visibility.
        mIsHidden = hidden;
        if (!mIsHidden) {
            // When shown, the video view is put back before onViewStart so playback starts with
            // its view in place.
            reAddVideoViewToContainer();
            LogUtil.i(TAG, "onHiddenChanged fragmentIndex = ", getFragmentIndex(), ", mViewState = ", mViewState, ", isHidden = ", mIsHidden);
            if (!mIsHidden) {
                onViewStart();
            }
        }
        // When hidden, this stops the player before removeVideoViewFromContainer takes the video
        // view away.
        onViewHiddenChange(mIsHidden);
        if (hidden) {
            removeVideoViewFromContainer();
        }

        if (mFitFragment != null) {
            LogUtil.i(TAG, "onViewHiddenChange  mFitFragment");
            // Returning here when the activity is gone or finishing also skips
            // handleSportFragment.
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                LogUtil.e(TAG, "onViewHiddenChange error  getActivity : ", getActivity());
                return;
            }
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragTransaction = childFragmentManager.beginTransaction();
            if (hidden) {
                fragTransaction.remove(mFitFragment);
                // commitAllowingStateLoss lets the removal go through even if the host state has
                // already been saved.
                fragTransaction.commitAllowingStateLoss();
                mFitFragment.onDestroyView();
            } else {

                addFitnessVideoView();
            }
        }

        handleSportFragment(hidden);



    }

    /**
     * Hook called from onResume after onViewStart when the state returns to STARTED; empty here.
     */
    public void onViewResume() {

    }

    /**
     * Hook called when this fragment is shown again while mFitFragment is set; empty here.
     */
    protected void addFitnessVideoView() {
    }

    /**
     * Hook called by handleSportFragment when shown while mSportFragment is set; empty here.
     */
    public void addSportVideoView(){
    }
    @Override
    public void onLeave() {
        LogUtil.i(TAG, "****** AppSwitchMonitor method exe:onLeave");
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
    public void onAction(String actionStr) {
        LogUtil.i(TAG, "****** onAction Param_Print");
    }

    /**
     * Called by the area-change receiver when the new foreground area is the TV settings package,
     * before the extras are null-checked.
     */
    protected abstract void hideAllBySetting();

    private void hideAllOverlays(boolean isSetting){
        if(isSetting){
            hideAllBySetting();
        }
    }


    /**
     * Without a parent set, isUiQuiting only detects a finishing activity.
     */
    public void setParentFragment(Fragment parent) {
        mParentFragment = parent;
    }


    /**
     * Returns one of INITIALIZING, STOPPED, STARTED or PAUSED.
     */
    public int getViewState() {
        return mViewState;
    }

    /**
     * True only on one device type when the new area is the settings package or the named menu
     * package; the receiver then leaves the player untouched.
     */
    private boolean needNotReleasePlayer(String siloType) {
        return DeviceAbility.INFO.isDeviceType("Vidaa6") &&
                (ANDROID_TV_SETTINGS.equals(siloType) || "com.zalmevik.horizontalassistantmenu".equals(siloType));
    }

    private void registerVideoPlayReceiver() {
        // Skipped when detached; the earlier instance is unregistered first so repeated onResume
        // calls never leave two receivers.
        if(getContext() != null) {
            LogUtil.i(TAG,"=registerVideoPlayReceiver=");
            unregisterVideoPlayReceiver();
            mVideoPlayReceiver = new VideoPlayReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(VIDEO_BROADCAST_ACTION);
            getContext().registerReceiver(mVideoPlayReceiver, filter);

        }
    }

    private void unregisterVideoPlayReceiver() {
        // Clearing the field makes a second call a no-op.
        if(getContext() != null && mVideoPlayReceiver != null) {
            LogUtil.i(TAG,"=unregisterVideoPlayReceiver=");
            getContext().unregisterReceiver(mVideoPlayReceiver);
            mVideoPlayReceiver = null;

        }
    }

    /**
     * Called from onHiddenChanged after the player has been stopped for hiding.
     */
    public abstract void removeVideoViewFromContainer();

    /**
     * Called from onHiddenChanged before onViewStart when the fragment is shown.
     */
    public abstract void reAddVideoViewToContainer();

    /**
     * Only a broadcast with videoCastType 1 triggers videoCastData; a missing extra reads as 0 and
     * is ignored.
     */
    private class VideoPlayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(VIDEO_BROADCAST_ACTION.equals(intent.getAction())) {
                int broadCastType = intent.getIntExtra(VIDEO_CAST_TYPE,0);
                LogUtil.i(TAG, "videoPlay======>",broadCastType);
                if(broadCastType == 1) {
                    mPresenter.videoCastData();
                }
            }
        }
    }

    /**
     * Same pattern as the fit fragment in onHiddenChanged: remove on hide with a
     * state-loss-tolerant commit, or let the subclass re-add it on show; nothing happens when the
     * activity is gone.
     */
    private void handleSportFragment(boolean hidden){
        if (mSportFragment != null) {
            LogUtil.i(TAG, "onViewHiddenChange  mFitFragment");
            if(getActivity()==null||getActivity().isFinishing()||getActivity().isDestroyed()){
                LogUtil.e(TAG,"handleSportFragment error  getActivity : ",getActivity());
                return;
            }
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragTransaction = childFragmentManager.beginTransaction();
            if(hidden){
                fragTransaction.remove(mSportFragment);
                fragTransaction.commitAllowingStateLoss();
                mSportFragment.onDestroyView();
            }else{
                addSportVideoView();
            }

        }
    }

    /**
     * Replaces the presenter created by initPresenter in onAttach.
     */
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    private void initData() {
        // With no presenter nothing happens, though callers still set mDataInited.
        if (mPresenter != null) {
            Log.i(TAG, "initData");
            mPresenter.init(getArguments());
        }
    }

    /**
     * True when the parent fragment is being removed or the activity is finishing; onPause uses it
     * to pause, or on one device type release, the player.
     */
    public boolean isUiQuiting() {
        boolean isParentForagmentRemoving = isParentFragmentRemoving();
        boolean isActivityFinishing = isParentActivityFinishing();
        LogUtil.i(TAG, "isUiQuiting isParentFragmentRemoving = ", isParentForagmentRemoving, ", isActivityFinishing = ", isActivityFinishing);
        return isParentForagmentRemoving || isActivityFinishing;
    }

    /**
     * True only in STARTED while not hidden; PAUSED does not count.
     */
    public boolean isViewStartedAndShowing() {
        return mViewState == STARTED && !mIsHidden;
    }

    public void onViewPause() {
        // Called from onPause only while visible, before the quitting checks.
        if(getPresenter()!=null){
            getPresenter().setVideoViewState(3);
        }
    }

    public void onViewStop() {
        // Stops the player without releasing it.
        onViewStop(false);
    }

    public void onViewStop(boolean immidiateOff) {
        // With a presenter, the player is first stopped without release, and handleViewStop runs
        // only if data was loaded and the detail view is marked started.
        if (null != mPresenter) {
            mPresenter.stopPlayer(false);
            if (mDataInited && mPresenter.detailViewStarted()) {
                mPresenter.setDetailViewState(false);
                mPresenter.handleViewStop();
            }
            // A full release clears mDataInited and resets the presenter data, so the next
            // onViewStart reloads; onPause on the quitting device path and onSiloChangeToOther
            // pass true, onStop passes false.
            if (immidiateOff) {
                LogUtil.i(TAG, "siloType=======>release player");
                mPresenter.releasePlayer();
                mDataInited = false;
                mPresenter.resetData();

                if (mFitFragment != null&&!mFitFragment.isRemoving()) {
                    LogUtil.i(TAG, "onViewStop  mFitFragment");
                    mFitFragment.onDestroyView();
                    // The fit fragment's view teardown has already run here; the reference is kept
                    // when the activity is gone.
                    if(getActivity()==null||getActivity().isFinishing()||getActivity().isDestroyed()){
                        LogUtil.e(TAG,"onViewStop error  getActivity : ",getActivity());
                        return;
                    }
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    FragmentTransaction fragTransaction = childFragmentManager.beginTransaction();
                    fragTransaction.remove(mFitFragment);
                    // commitNow removes the fragment synchronously, before the reference is
                    // dropped.
                    fragTransaction.commitNow();
                    mFitFragment = null;
                }


            }
        }
    }

    public void onViewStart() {

        // Loads data lazily if a full stop cleared mDataInited, then calls handleViewStart only
        // when the presenter does not already report the detail view as started, so starts from
        // onStart, onResume and onHiddenChanged reach it once.
        if (mPresenter != null) {
            LogUtil.i(TAG,"onViewStart(), mDataInited = ",mDataInited ,", mPresenter.detailViewStarted() : ",mPresenter.detailViewStarted() );
            if (!mDataInited) {
                initData();
                mDataInited = true;
            }
            if (!mPresenter.detailViewStarted()) {
                mPresenter.setDetailViewState(true);
                mPresenter.handleViewStart();
            }
        }
    }

    public void onViewHiddenChange(boolean isHidden) {

        if (mPresenter != null){
            LogUtil.i(TAG,"isHidden is ",isHidden," mDataInited is ",mDataInited,"  detailviewstarted is ",mPresenter.detailViewStarted());
        }

        // On hide, the player is stopped only if data was loaded, and handleViewStop runs only if
        // the view was marked started.
        if (isHidden) {
            if (mDataInited) {
                if (mPresenter != null) {
                    mPresenter.stopPlayer(false);
                    if (mPresenter.detailViewStarted()) {
                        mPresenter.setDetailViewState(false);
                        mPresenter.handleViewStop();
                    }
                }
            }
        } else {
            // On show, onHiddenChanged has just run onViewStart, so this usually finds the view
            // started and does nothing.
            if (mPresenter != null && !mPresenter.detailViewStarted()) {
                mPresenter.setDetailViewState(true);
                mPresenter.handleViewStart();
            }
        }
    }

    public T getPresenter() {
        return mPresenter;
    }

    protected boolean isParentFragmentRemoving() {
        // Always false until setParentFragment has been called.
        return mParentFragment != null && mParentFragment.isRemoving();
    }

    protected boolean isParentActivityFinishing() {
        return getActivity() != null && getActivity().isFinishing();
    }

    /**
     * Returns 0 when there are no arguments or no such key; in this class the value is only
     * logged.
     */
    protected int getFragmentIndex() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getInt("fragmentIndex", 0);
        }
        return 0;
    }

    private void registerSiloReceiver() {
        // Registered per view in onCreateView and removed in onDestroyView; an earlier instance is
        // dropped first.
        if (getContext() != null) {
            unregisterSiloReceiver();
            LogUtil.i(TAG, "registerSiloReceiver");
            mSiloChangeReceiver = new SiloChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.fenmevik.tv.systemui.SILO_CHANGED");
            getContext().registerReceiver(mSiloChangeReceiver, filter);
        }
    }

    private void unregisterSiloReceiver() {
        if (getContext() != null && mSiloChangeReceiver != null) {
            LogUtil.i(TAG, "unregisterSiloReceiver");
            getContext().unregisterReceiver(mSiloChangeReceiver);
            mSiloChangeReceiver = null;
        }
    }

    private class SiloChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored unless the host activity implements IContentDetailView, and ignored entirely
            // on one device type.
            if (!(getActivity() instanceof IContentDetailView)) {
                return;
            }
            if (null != intent && "com.fenmevik.tv.systemui.SILO_CHANGED".equals(intent.getAction())) {
                LogUtil.i(TAG, "SiloChangeReceiver");
                if(DeviceAbility.INFO.isDeviceType("PX530")){
                    return;
                }
                try {
                    String vodSiloStr =getContext().getPackageName();
                    String siloType = intent.getStringExtra("fenmevik_current_silo");
                    String preSiloType = intent.getStringExtra("fenmevik_previous_silo");
                    LogUtil.i(TAG, "SiloChangeReceiver siloType=", siloType
                            ,"--preSiloType=",preSiloType);
                    // The own area name is the app package name, or VOD_SILO_NAME on devices that
                    // do not match this type.
                    if(!DeviceAbility.INFO.isDeviceType("AfterVidaa4")){
                        vodSiloStr = VOD_SILO_NAME;
                    }

                    // The settings check runs before the null checks, so overlays are hidden even
                    // when the previous area is missing.
                    hideAllOverlays(ANDROID_TV_SETTINGS.equals(siloType));
                    // Without both area extras, or when the new area is the named chat package, no
                    // playback change is made.
                    if (siloType == null || preSiloType == null || "com.zalmevik.tv.videochat.social".equals(siloType)) {
                        return;
                    }

                    // Entering the own area from another calls onSiloChangeToVod. Leaving it calls
                    // onSiloChangeToOther unless needNotReleasePlayer applies: for example, with
                    // the previous area being the own name and the current one the settings
                    // package on the matching device, the player is kept.
                    if (vodSiloStr.equals(siloType) && !vodSiloStr.equals(preSiloType) ) {
                            onSiloChangeToVod();
                    } else if (!vodSiloStr.equals(siloType) && vodSiloStr.equals(preSiloType)) {
                        // 切换 Silo 时，判断是否需要保留播放器
                        if (needNotReleasePlayer(siloType)) {
                            return;
                        }
                        onSiloChangeToOther();
                    }
                }catch (Exception e) {
                    LogUtil.e(TAG, "receive siloChange exception",e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Empty: returning to the own area makes no presenter call here.
     */
    private void onSiloChangeToVod() {

    }

    protected void onSiloChangeToOther() {
        LogUtil.i(TAG, "onSiloChangeToOther fragmentIndex = ", getFragmentIndex(), ", mViewState = ", mViewState, ", isHidden = ", mIsHidden);
        // Setting STOPPED first means the following onStop does nothing; when hidden only the
        // state changes and the player is not released.
        if (mViewState != STOPPED) {
            mViewState = STOPPED;
            if (!mIsHidden) {
                onViewStop(true);
            }
        }
    }

    public void showLoadingProgress() {
        LogUtil.i(TAG, "showLoadingProgress");
        // While the network-failure view is present loading is not shown, so the retry view stays
        // in place.
        if (null != mNetworkFailed) {
            LogUtil.i(TAG, "mNetworkFailedView is show");
            return;
        }


        // The host activity owns the loading indicator; the error frame and content are hidden
        // beneath it.
        if (getActivity() instanceof IContentDetailView) {
            ((IContentDetailView) getActivity()).showLoading();
        }
        if (mLayoutError != null) {
            mLayoutError.setVisibility(View.GONE);
        }
        if (mContentDetailView != null) {
            mContentDetailView.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        // Only a host implementing IContentDetailView has a loading indicator to hide.
        if (getActivity() != null && getActivity() instanceof IContentDetailView) {
            ((IContentDetailView) getActivity()).hideLoading();
        }
    }

    private void showErrorDialog() {
        // Does nothing when the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            LogUtil.i(TAG, "showErrorDialog");

            // An existing failure view is replaced, so at most one is attached to the root.
            if (null != mNetworkFailed) {
                mRootView.removeView(mNetworkFailed);
                mNetworkFailed = null;
            }
            mNetworkFailed = new NetworkFailedView(getContext());
            mRootView.addView(mNetworkFailed, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            isShowErrTip = true;
            mNetworkFailed.setBottomMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_126));
            mNetworkFailed.setLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The view is removed before the refresh so that a new failure can show a
                    // fresh one.
                    hideErrorDialog();
                    refreshDataButtonClick();
                }
            });

            // Focus goes to the failure view so the retry button can be reached by key input.
            mNetworkFailed.requestFocus();
            mPresenter.setNetworkError();
        }
    }

    private void hideErrorDialog() {
        // When the activity is gone or finishing the view and isShowErrTip are left unchanged.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (null != mNetworkFailed) {
                LogUtil.i(TAG, "hideErrorDialog");
                mRootView.removeView(mNetworkFailed);
                mNetworkFailed = null;
                isShowErrTip = false;
            }
        }
    }

    public boolean isShowErrTip() {
        return isShowErrTip;
    }

    /**
     * Uses mLayoutError, mContentDetailView and mPresenter directly, so it needs a successful
     * onCreateView and a presenter; reports the display code to the presenter.
     */
    public void showNormalView(int code) {
        LogUtil.i(TAG, "showNormalView");
        mLayoutError.setVisibility(View.GONE);
        hideErrorDialog();
        hideLoading();
        mContentDetailView.setVisibility(View.VISIBLE);
        mPresenter.reportDisplayed(true, code);
    }

    public void showNetworkErrorTip() {
        LogUtil.i(TAG, "showNetworkErrorTip");
        // Hides the error frame and content and shows the retryable network-failure view instead.
        if (mLayoutError != null) {
            mLayoutError.setVisibility(View.GONE);
        }
        hideLoading();
        if (mContentDetailView != null) {
            mContentDetailView.setVisibility(View.GONE);
        }
        showErrorDialog();
    }


    public void showBlankView() {
        LogUtil.i(TAG, "showBlankView");
        // Hides every state view, leaving the root empty.
        if (mLayoutError != null) {
            mLayoutError.setVisibility(View.GONE);
        }
        hideErrorDialog();
        if (mContentDetailView != null) {
            mContentDetailView.setVisibility(View.GONE);
        }

        hideLoading();
    }

    public void showErrorTip() {
        LogUtil.i(TAG, "showErrorTip--");

        // Like showNormalView, this uses the views without null checks and needs a successful
        // onCreateView.
        mLayoutError.setVisibility(View.VISIBLE);
        hideErrorDialog();
        mContentDetailView.setVisibility(View.GONE);

        hideLoading();
    }

    public void hideTostView() {
        // Cancels any toast and removes mToastView from the root, skipped when the activity is
        // gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            LogUtil.i(TAG, "hideTostView");
            ToastHelper.cancelToast();
            if (null != mToastView) {
                mRootView.removeView(mToastView);
                mToastView = null;
            }
        }
    }

    /**
     * 显示加载对话框，可选择是否可取消
     */
    public void showProgressDialog(String message, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener listener) {
        // Only the cancelable variant receives the cancel listener.
        if (canceledOnTouchOutside) {
            ProgressDialogUtil.showCancelableDialog(getActivity(), message, listener);
        } else {
            ProgressDialogUtil.showNoncancelableDialog(getActivity(), message);
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissProgressDialog() {
        ProgressDialogUtil.dismissDialog(getActivity());
    }

    public Bundle getArgumentsBundle() {
        return this.getArguments();
    }

    /**
     * Ignored when the fragment is detached.
     */
    public void gotoIntent(Intent intent) {
        if (getActivity() != null) {
            startActivity(intent);
        }
    }

    public void gotoIntent(Intent intent, boolean hasTransition) {
        if (getActivity() != null) {
            // When requested and the device is not low-memory, a screenshot of the window scaled
            // to one eighth of each side is attached under "bitmap": a 1920x1080 window gives a
            // 240x135 thumbnail.
            if (hasTransition && !DeviceAbility.INFO.isLowMemoryConfiguration() && getActivity() != null) {
                View view = getActivity().getWindow().getDecorView().getRootView();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap bitmap = view.getDrawingCache();
                int[] widthAndHeight = LBTools.getWindowSize(getContext());
                int minWidth = widthAndHeight[0] / 8;
                int minHeight = widthAndHeight[1] / 8;
                // A window narrower or shorter than 8 pixels gives 0 and no thumbnail is attached.
                if (minWidth > 0 && minHeight > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bitmap", ThumbnailUtils.extractThumbnail(bitmap,
                            minWidth, minHeight));
                    intent.putExtras(bundle);
                }
                view.destroyDrawingCache();
            }
            // The intent is started whether or not a thumbnail was attached.
            gotoIntent(intent);
        }
    }

    public void jumpToOther(String productCode, int type, Bundle data) {
        // Falls back to the fragment context when no live activity is available.
        if(getActivity() != null && !getActivity().isFinishing()) {
            ThirdJump.getInstance().jumpTo(getActivity(), productCode, null, type, data);
        } else {
            ThirdJump.getInstance().jumpTo(getContext(), productCode, null, type, data);
        }
    }

    public void gotoIntentForResult(Intent intent, int requestCode) {
        if (getActivity() != null) {
            LogUtil.d(TAG, "gotoIntentForResult ", requestCode, "--getActivity()--", getActivity(), "activity isFinishing:", getActivity().isFinishing());
            // Code 2 reports the price id from the extras (null if absent) and routes to the
            // account entrance with history and licence flags added to the intent's extras.
            if (requestCode == 2) {
                String priceId = null;
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    priceId = extras.getString("priceId");
                }
                MiddlewareFenmevikCloudSourcePlugin.reportLoginAccount(priceId, "hisense");
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putBoolean("isShowHistory",true);
                extras.putString("vod_licenceId",LicenseHelper.LICENSE_CODE);
                JuUriRequest juUriRequest = new JuUriRequest(getContext(), "AccountUI", "/lrentrance");
                juUriRequest.putExtra("productCode", mProductCode);
                juUriRequest.putExtras(extras).activityRequestCode(2).start();
            }else if(requestCode == 1){
                if(!getActivity().isFinishing()){
                    Bundle extras = intent.getExtras();
                    JuUriRequest juUriRequest = new JuUriRequest(getContext(), "RightsUI", "/vipPackage");
                    juUriRequest.putExtra("productCode", mProductCode);
                    juUriRequest.putExtras(extras).activityRequestCode(1).start();
                }
            }else {
                // Any other code starts the intent unchanged on the host activity.
                getActivity().startActivityForResult(intent, requestCode);
            }

        }
    }

    /**
     * 显示Toast
     */
    public void showToast(String msg, int duration) {
        ToastHelper.makeText(getContext(), msg, duration).show();
    }

    /**
     * 显示Toast
     */
    public void showToast(int resId, int duration) {
        // Skipped when the activity is gone or finishing or the context is missing.
        if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
            showToast(getContext().getString(resId), duration);
        }
    }

    public void finishUi() {
        // Lets an IContentDetailView host close just this fragment, otherwise finishes the
        // activity; does nothing when detached.
        Activity activity = getActivity();
        LogUtil.i(TAG, "finishUi activity = " + activity);
        if (activity != null && activity instanceof IContentDetailView) {
            ((IContentDetailView) activity).finishCurrentFragment();
        } else if (activity != null) {
            activity.finish();
        }
    }
    /**
     * Subclasses decide whether they consume the key event.
     */
    public abstract boolean onKeyEvent(KeyEvent keyEvent);
}
