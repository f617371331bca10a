/*
 * Routes an external launch request to an installed app, to an app-store page, or to ThirdJump
 * with a super-app parameter, acting as the activity's proxy. onCreate only registers a
 * RunningStateHandler callback. When application init ends, processJump runs the lock checks and
 * reads the target extras. On some devices it first switches the input source through
 * LauncherWindowManager, whose listener then resumes the flow. gotoTargetIfCan guards the jump
 * with hasEntered. Most paths end by finishing the activity, and onDestroy removes the handler
 * messages, the window-manager listener and the running-state callback.
 */
package com.ju.juui.exported.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalmevik.hotel.LauncherWindowManager;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.child.api.IChildApi;
import com.ju.component.child.api.IWatchDurationApi;
import com.ju.component.edu.api.IEduApi;
import com.ju.component.edu.api.IEduWatchDurationApi;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.api.IHomePageApi;
import com.ju.juui.app.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.mdadapter.jump.utils.Tools;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.api.service.specialtv.ISpecialTvService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.monitor.LooperThreadGuard;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.exported.RunningStateHandler;
import com.ju.middleware.exported.activity.AbsActivityProxy;
import com.ju.middleware.helper.LaunchIntent;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.sysonline.homepage.entity.DataAppInfo;

import java.util.concurrent.ExecutorService;

public class ThirdPartnerActivityProxy extends AbsActivityProxy {
    private static final String TAG = ThirdPartnerActivityProxy.class.getSimpleName();
    /**
     * Created in onCreate and read by isHomePageActivityCreated; onDestroy reports an error
     * instead of unregistering when it is still null.
     */
    private RunningStateHandler mRunningStateHandler;

    /**
     * Reset to false in processJump and set once in gotoTargetIfCan, so a second call to
     * gotoTargetIfCan (for example a repeated source-available callback) does nothing.
     */
    private boolean hasEntered;
    private LauncherWindowManager mLauncherWindowManager;

    /**
     * Value of the superAppParam extra; gotoTarget uses it only when packageNameTarget is empty.
     */
    private String superParame;
    /**
     * Package to launch or to show in the store; an empty value sends gotoTarget to the
     * superAppParam branch.
     */
    private String packageNameTarget;
    private static final String KEY_VIDEO_JUMP_PARAM = "video_jump_param";

    public static final String JUMP_SECOND_LEVEL_PAGE = "jump_to_second_level_page";

    private static final String LAUNCHER_BOOLEAN_SHOW_SPLASH = "show_splash";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything else waits for this callback: no routing happens in onCreate itself.
        mRunningStateHandler = new RunningStateHandler(false);
        mRunningStateHandler.registerRunningStateCallback(mCallback);
    }

    /**
     * onApplicationInitEnd drives the whole jump, while onWaitApplicationInitEnd only paints the
     * unified background so the window is not blank while init is still running.
     */
    private RunningStateHandler.ICallback mCallback = new RunningStateHandler.ICallback() {
        @Override
        public void onApplicationInitEnd(boolean isSuccess) {
            processJump(isSuccess);
        }

        @Override
        public void onWaitApplicationInitEnd() {

            IDrawableService drawableService = getHostComponent().getService(IDrawableService.class);
            if (drawableService != null) {
                getActivity().getWindow().setBackgroundDrawable(drawableService.getUnifiedBgDrawable(getActivity()));
            }
        }
    };

    private static final String KEY_HISENSE_CHANNEL = "f00e";

    /**
     * Delay before creating LauncherWindowManager when needDelay is true; a loading toast covers
     * the wait.
     */
    private static final long DELAY_MILLIS_HDSW = 500;
    private static final String PACKAGE_NAME_HDSW = "com.lutongnet.nldmxHXChild";


    private static final long DELAY_MILLIS_FINISH = 200;
    /**
     * Bound to the main looper so the delayed runnables touch the activity on the UI thread;
     * onDestroy clears every pending message from it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Static and single-threaded, so one worker is shared by every instance and source-available
     * jumps run one at a time, off the main thread.
     */
    private static ExecutorService sThreadPool = ThreadManager.newFixedThreadPool(1, new JuThreadFactory("ThirdPartnerActivityProxy"));

    private long mCreateTime;
    /**
     * With isSuccess false the activity just finishes; otherwise the home page component gets its
     * second init before the child and edu locks are checked, and either lock finishes the
     * activity without any jump.
     */
    private void processJump(boolean isSuccess) {
        LogUtil.d(TAG, "processJump");
        if (!isSuccess) {
            LogUtil.w(TAG, "processJump finish in background");
            getActivity().finish();
            return;
        }

        // init HomePage API
        BaseComponent homePageC = ComponentRepository.getComponent("HomePage");
        // A missing component or implementation just skips the second init.
        if(homePageC != null && homePageC.getImp() != null){
            IHomePageApi api = (IHomePageApi) homePageC.getImp();
            api.secondInit();
        }


        if (isKidsLocked()) {
            getActivity().finish();
            return;
        }

        if (isEduLocked()) {
            LogUtil.i(TAG, "isEduLocked true,getActivity().finish()");
            getActivity().finish();
            return;
        }

        mCreateTime = SystemClock.elapsedRealtime();
        // Reset here because gotoTargetIfCan sets it once the jump starts.
        hasEntered = false;

        superParame = getActivity().getIntent().getStringExtra("superAppParam");
        packageNameTarget = getActivity().getIntent().getStringExtra("packageName");

        String pkg = getActivity().getIntent().getStringExtra("launchPackageName");
        LogUtil.i(TAG, "superAppParam====" + superParame, ", packageNameTarget=", packageNameTarget, ", launchPackageName=", pkg);
        // launchPackageName wins over packageName only when installed; for example, packageName A
        // plus an uninstalled launchPackageName B keeps A as the target.
        if (!TextUtils.isEmpty(pkg)) {
            if (com.ju.lib.utils.system.Package.isInstalled(getActivity(), pkg)) {
                packageNameTarget = pkg;
            }
        }
        LogUtil.i(TAG, "packageNameTarget====", packageNameTarget);

        // Clearing the target sends gotoTarget to the superAppParam branch, which finishes at once
        // if that extra is empty too.
        if (TextUtils.equals("com.ju.music",packageNameTarget)) {
            LogUtil.i(TAG, "packageNameTarget is com.ju.music");
            packageNameTarget = "";
        }

        // 是平台小窗模式和需要切换信号源的设备则跳转之前切换信号源
        if (isSupportSwitchSource()) {
            switchSourceAndJump();
        } else {
            gotoTargetIfCan();
        }
    }

    /**
     * Either path creates LauncherWindowManager with listener; the jump then continues from
     * onSourceServiceAvailable, not from here.
     */
    private void switchSourceAndJump() {
        // 需要延时，加载提示 loading ui
        if (needDelay()) {
            // The 500 ms wait applies only to the source package and mode checked in needDelay.
            LogUtil.i(TAG, "delay goto target: ", DELAY_MILLIS_HDSW);
            View cover = HostComponentContextHolder.get().getService(IResourceService.class)
                    .getPlatformResourceManager(IResourceService.PlatResourceType.PLATFORM)
                    .inflate(getActivity(), R.layout.layout_full_screen_loading, null);

            // A Toast with a custom view is the loading cover; LENGTH_SHORT keeps it visible
            // across the delay.
            Toast toast = new Toast(getActivity());
            toast.setView(cover);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

            // If the activity is destroyed first, onDestroy removes this runnable, so the manager
            // is never created.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A constructor failure finishes the activity, because no listener
                        // callback would ever arrive to continue the jump.
                        mLauncherWindowManager = new LauncherWindowManager(getActivity().getApplicationContext(), listener);
                    } catch (Exception e) {
                        LogUtil.i(TAG, "LauncherWindowManager====init fail" + e.getMessage());
                        getActivity().finish();
                    }
                }
            }, DELAY_MILLIS_HDSW);
        } else {
            try {
                mLauncherWindowManager = new LauncherWindowManager(getActivity().getApplicationContext(), listener);
            } catch (Exception e) {
                LogUtil.i(TAG, "LauncherWindowManager====init fail" + e.getMessage());
                getActivity().finish();
            }
        }

    }

    /**
     * Locked only when a Child component exists, exposes a watch-duration API and reports a rest
     * time span above zero; any missing piece means not locked.
     */
    private boolean isKidsLocked() {
        BaseComponent kids = ComponentRepository.getComponent("Child");
        IChildApi childApi = null;
        if (kids != null) {
            childApi = (IChildApi)kids.getImp();
        }

        IWatchDurationApi watchDurationApi = null;
        if (childApi != null) {
            watchDurationApi = childApi.getWatchDurationApi();
        }

        if (watchDurationApi != null && watchDurationApi.getRestTimeSpan() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Same null chain as isKidsLocked, but the edu API decides the result itself through
     * isEduLocked.
     */
    private boolean isEduLocked() {
        BaseComponent edu = ComponentRepository.getComponent("Edu");
        IEduApi eduApi = null;
        if (edu != null) {
            eduApi = (IEduApi)edu.getImp();
        }

        IEduWatchDurationApi watchDurationApi = null;
        if (eduApi != null) {
            watchDurationApi = eduApi.getEduWatchDurationApi();
        }

        if (watchDurationApi != null) {
            return watchDurationApi.isEduLocked();
        }

        return false;
    }

    /**
     * True only when the thirdPackageName extra, trimmed, equals PACKAGE_NAME_HDSW and the mode
     * service reports mode type 1.
     */
    private boolean needDelay() {
        String srcPkg = getActivity().getIntent().getStringExtra("thirdPackageName");
        if (srcPkg != null && PACKAGE_NAME_HDSW.equals(srcPkg.trim())) {
            IModeService modeService = HostComponentContextHolder.get().getService(IModeService.class);

            if (1 == modeService.getModeType()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only onSourceServiceAvailable has a body; the other callbacks are left empty.
     */
    LauncherWindowManager.onSignalChangedListener listener = new LauncherWindowManager.onSignalChangedListener() {

        @Override
        public void onSourceServiceAvailable(boolean available) {
            if (available) {
                int currentInputSource = mLauncherWindowManager.getCurrentInputSource();

                LogUtil.i(TAG, "CurrentSignal====" + currentInputSource);
                boolean setCurrentInputSource;
                // Input source 2562 is set only when it is not already current; a failure is just
                // logged and the jump still goes ahead.
                if ( currentInputSource != 2562) {
                    try {
                        setCurrentInputSource = mLauncherWindowManager.setCurrentInputSource(2562);
                        LogUtil.i(TAG, "setCurrentSignal to 2562====" + setCurrentInputSource);
                    }catch (Exception e){
                        LogUtil.e(TAG, e);
                    }
                }

                // gotoTargetIfCan runs on the shared single worker thread rather than on the
                // callback's thread.
                sThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        gotoTargetIfCan();
                    }
                });


            } else {
                // Without the source service there is no jump, so the activity only finishes.
                LogUtil.i(TAG, "onSourceServiceAvailable false");
                getActivity().finish();
            }
        }

        @Override
        public void onSignalChanged(boolean arg0) {

        }

        @Override
        public void onInputSourceSignalDetected(int arg0, boolean arg1) {

        }

        @Override
        public void onCurrentInputSourceChanged(int arg0) {

        }

        @Override
        public void onSourceStatusChanged(int inputSource, int status) {
        }
    };

    private boolean isHisenseChannel() {
        // The returned channel is compared with KEY_HISENSE_CHANNEL; a null channel gives false.
        String thirdChannel = HostComponentContextHolder.get().getService(IAppInfoService.class).getAppInfo().thirdPartyChannel ;
        LogUtil.i(TAG, "thirdChannel", thirdChannel);
        if (TextUtils.equals(thirdChannel, KEY_HISENSE_CHANNEL)) {
            return true;
        }
        return false;
    }

    private boolean isArtTV(){
        ISpecialTvService spTvService = HostComponentContextHolder.get().getService(ISpecialTvService.class);
        // A missing special-TV service counts as not an art TV.
        return  spTvService != null ? spTvService.isArtTV() : false;
    }

    /**
     * The empty body swallows Back, so the user cannot leave before the jump finishes.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     *  是否已进入过首页
     */
    private boolean isHomePageActivityCreated() {
        boolean isCreate = mRunningStateHandler.isHomePageCreate();
        LogUtil.i(TAG, "isHomePageActivityCreated = ", isCreate);
        return isCreate;
    }

    private void gotoTargetIfCan() {

        // Guards against running the jump twice.
        if (hasEntered) {
            return;
        }
        hasEntered = true;

        // Opens the launcher first only when the home page was never created and neither the
        // channel check nor the art-TV check holds; gotoTarget runs in both cases.
        if (!isHomePageActivityCreated() && !isHisenseChannel()  && !isArtTV()) {
            gotoLauncher();
        }

        LogUtil.i(TAG, "isInitSuccess is true, so gotoTarget");
        gotoTarget();

    }

    /**
     * show_splash false starts the main page without its splash; any failure is logged and
     * gotoTarget still follows.
     */
    private void gotoLauncher() {
        Intent homeIntent;
        try {
            homeIntent = LaunchIntent.getInstance().getMainPageIntent();
            homeIntent.putExtra(LAUNCHER_BOOLEAN_SHOW_SPLASH, false);
            getActivity().startActivity(homeIntent);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * Three outcomes: an installed target is started directly, an uninstalled target opens the
     * store page, and an empty target falls back to ThirdJump with superAppParam or just finishes.
     */
    private void gotoTarget() {

        if (!TextUtils.isEmpty(packageNameTarget)) {

            boolean isTargetExist = com.ju.lib.utils.system.Package.isInstalled(
                    getActivity(),
                    packageNameTarget);

            // A null launch intent for an installed package ends in the catch below, so nothing is
            // started but the activity still finishes.
            if (isTargetExist) {

                try {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(
                            packageNameTarget);

                    //竖屏下应用跳转，先切出界面，然后拉起应用
                    if (isPortrait()) {
                        DeviceAbility.CONTROL.siloSwitchingStart(
                                getActivity(), intent
                        );
                    } else {
                        getActivity().startActivity(intent);
                    }

                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }


            } else {

                // Store fallback: a TileShowBean wrapping only the package name goes to the app
                // detail page under the serializable-parameter key.
                if(!TextUtils.isEmpty(packageNameTarget)){
                    TileShowBean tsb = new TileShowBean();
                    DataAppInfo ai = new DataAppInfo();
                    ai.setPackageName(packageNameTarget);
                    tsb.setAppInfo(ai);

                    JumpBuilder builder = new JumpBuilder(getActivity(), "com.ju.store.ui.AppDetailActivity");

                    if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra(KEY_VIDEO_JUMP_PARAM))) {
                        // play 传递了参数 就表示后续要进行 第三方播放跳转，直接跳loading
                        builder.setAction("com.ju.store.ui.AppLoadingActivity");
                        // Every incoming extra is copied so the loading page receives the video
                        // jump parameter and the rest of the request.
                        builder.putExtras(getActivity().getIntent().getExtras());
                    }
                    if(isPortrait()){
                        builder.putExtra("vertical", true);
                    }
                    builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tsb)
                            .toJump();
                }
            }

            // Runs after both the direct launch and the store fallback.
            getActivity().finish();
        } else {

            if (TextUtils.isEmpty(superParame)) {

                LogUtil.i(TAG, "packageNameTarget is null && superParame is null");
                getActivity().finish();
                return;

            } else {

                String srcPkg = getActivity().getIntent().getStringExtra("resourcePackageName");
                String thirdSrc = getActivity().getIntent().getStringExtra("thirdPackageName");

                // juui语音控制，需要新增包名配置
                srcPkg = !TextUtils.isEmpty(srcPkg) ? srcPkg.trim() : srcPkg;
                thirdSrc = !TextUtils.isEmpty(thirdSrc) ? thirdSrc.trim() : thirdSrc;
                LogUtil.i(TAG, "resourcePackageName" + "------" + srcPkg + "   " + "srcpackage" + "----:" + thirdSrc);

                // Requests that come from the unified search package on behalf of either speech
                // package are credited to that speech package as the source.
                if ("com.ju.unifiedsearch".equals(srcPkg) && "com.keylab.speech.core.vidaa".equals(thirdSrc)) {
                    srcPkg = "com.keylab.speech.core.vidaa";
                }
                if ("com.ju.unifiedsearch".equals(srcPkg) && "com.keylab.speech.view.vidaa".equals(thirdSrc)) {
                    srcPkg = "com.keylab.speech.view.vidaa";
                }


                // Falls back to the raw, untrimmed thirdPackageName only when resourcePackageName
                // was empty and no remap applied.
                if (TextUtils.isEmpty(srcPkg)) {
                    srcPkg = getActivity().getIntent().getStringExtra("thirdPackageName");
                }

                String sessionId = getActivity().getIntent().getStringExtra("speechSessionId");

                LogUtil.i(TAG, "juuivoice thirdPackageName: ", srcPkg, ", speechSessionId: ", sessionId);

                // juui小屏接入投屏功能
                Bundle b = getActivity().getIntent().getExtras();
                // Flags the small-screen casting source only when the extras bundle exists.
                if ("com.ju.smallscreen.laser".equals(thirdSrc) && b != null) {
                    b.putBoolean("isSmallScreen", true);
                }

                if (b != null) {
                    // Adds an elapsed-realtime timestamp and the speech session id (possibly null)
                    // to the bundle passed to ThirdJump.
                    b.putString("timeticks", String.valueOf(SystemClock.elapsedRealtime()));
                    b.putString("vsessionid", sessionId);
                }
                ThirdJump.getInstance().jumpTo(getActivity(), superParame, srcPkg, b);

                // Sources that isFromWidgetPro accepts get a 200 ms grace period before finish;
                // all other sources finish at once.
                if(Tools.isFromWidgetPro(srcPkg)){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    }, DELAY_MILLIS_FINISH);
                }else {
                    getActivity().finish();
                }

            }

        }



    }


    @Override
    public void onDestroy() {
        // Drops the delayed manager creation and the delayed finish, so neither runs against a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        if (mLauncherWindowManager != null) {
            try {
                if (listener != null) {
                    mLauncherWindowManager.removeStatusListener(listener);
                }
                // Listener removal and disconnect share one try, so a failure in removal skips the
                // disconnect and is only logged.
                mLauncherWindowManager.removeManagerConnection();
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        }
        // Nulling listener means a later source callback cannot be registered again from this
        // instance.
        listener = null;

        // A null handler means onDestroy came without onCreate; this is reported through
        // LooperThreadGuard instead of throwing.
        if (null == mRunningStateHandler) {
            LooperThreadGuard.reportExceptionInWhite(new LooperThreadGuard.JuGuardException(
                    "ThirdPartnerActivityProxy.onDestroy NullPointerException, mRunningStateHandler is null!",
                    LooperThreadGuard.JuGuardException.SubType.ACTIVITY_DESTORY_BEFORE_CREATE
            ));
        } else {
            mRunningStateHandler.unregisterRunningStateCallback();
        }
    }

    private boolean isPortrait() {
        IEventDistributionService eventService;
        eventService = getHostComponent().getService(IEventDistributionService.class);

        // Uses the last sticky rotation event; with none posted yet, the screen counts as
        // landscape.
        ScreenRotationEvent stickEvent = eventService.getStickEvent(ScreenRotationEvent.class);

        if (stickEvent != null) {
            return stickEvent.isPortrait();
        }

        return false;
    }

    /**
     * Returns true only for the third device type, and only when the device matches neither of the
     * first two.
     */
    private boolean isSupportSwitchSource() {
        // 仅Vidaa6设备切换信号源，Social_1.0与VidaaBox不切换
        if(!DeviceAbility.INFO.isDeviceType("Social_1.0")
                && !DeviceAbility.INFO.isDeviceType("VidaaBox")){
            return DeviceAbility.INFO.isDeviceType("Vidaa6");
        }
        return false;
    }

}
