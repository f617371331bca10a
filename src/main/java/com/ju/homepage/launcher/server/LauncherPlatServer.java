/*
 * Runs the launcher's startup shade (splash) and the platform work tied to its removal. The shade
 * is built either on a dedicated top-priority HandlerThread and shown in a full-screen Dialog, or
 * built on a worker pool and added to the activity's decor view on the main thread. StartupHandler
 * callbacks ask for removal, and follow-up work then starts: launcher-ready flag, plugin preload
 * and ordered-message server. mShadeState moves ADDING, ADDED, REMOVING, REMOVED and is shared
 * across threads; mIsRemoveBeforeAdded keeps a removal request that arrives before the shade
 * exists. The lifecycle hooks register a one-shot time receiver, set a system property after
 * resume, and run a memory-based kill check before shutdown.
 */
package com.ju.homepage.launcher.server;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ju.base.utils.AndroidFixLeakUtil;
import com.ju.component.hisenseablility.api.IHisenseSignalApi;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.LauncherAdapter;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.RemoveMaskDebugHelper;
import com.ju.homepage.launcher.StartupHandler;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.StaticSceneUtil;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.launcher.helper.AndroidUtils;
import com.ju.homepage.launcher.helper.LauncherPreloadHelper;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.launcher.server.ordermessage.OrderedMessageServer;
import com.ju.homepage.launcher.views.LauncherSplashView;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HomePageInitThreadUtil;
import com.ju.homepage.util.StartUpJankUtil;
import com.ju.homepage.util.StartUpRecordUtil;
import com.ju.homepage.util.UnifiedAndroidUtil;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lb.LBContext;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.JuProcessHelper;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.event.stick.HomePageStateEvent;
import com.ju.middleware.api.service.plugin.IPreloadPluginService;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.lang.ref.SoftReference;
import java.security.SecureRandom;

/**
 * Holds all shade bookkeeping in instance fields, so one instance serves one activity's startup
 * from its constructor through onDestory.
 */
public class LauncherPlatServer extends LauncherBaseServer {
    private static final String TAG = LauncherPlatServer.class.getSimpleName();
    /**
     * Delay in milliseconds before mPropertiesRunnable runs after each onResume.
     */
    private static final int DELAY_SET_PROPERTIES = 3000;

    /**
     * 5000 ms, used both to postpone hiding the shade when delayed removal is set and to postpone
     * the ordered-message and animation-property step after removal.
     */
    private static final int CHILD_MODE_REMOVE_MASK_DELAY = 5000;
    /**
     * What codes for mThreadHandler: WHAT_SHOW_DAILOG builds and shows the dialog,
     * WHAT_HIDE_DIALOG dismisses it and stops the thread.
     */
    public static final int WHAT_HIDE_DIALOG = 100;
    public static final int WHAT_SHOW_DAILOG = 200;

    /**
     * The values are ordered, and removeStartUpImage relies on that order: anything above ADDED
     * means removal is already under way or finished.
     */
    public interface ShadeState {
        int ADDING = 0;
        int ADDED = 1;
        int REMOVING = 2;
        int REMOVED = 3;
    }
    /**
     * Volatile because the splash thread writes it in onShadeAdded while the main thread reads it;
     * the int default of 0 means every instance starts in ADDING.
     */
    private volatile int mShadeState;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final StartupHandler mStartupHandler;

    /**
     * Becomes true after a failed get or set of the startup property, after which the runnable
     * only logs.
     */
    private boolean mResetProperties = false;
    private boolean mIsRemoveMasked = false;
    private boolean mIsLastStageInitStarted = false;

    /**
     * Set by onStart and cleared by onStop, so the time receiver resumes image loading only while
     * the activity is started.
     */
    private boolean isOnStart = false;

    /**
     * When set, the shade stays up CHILD_MODE_REMOVE_MASK_DELAY ms after the splash view reports
     * it is ready to go.
     */
    private boolean mIsDelayRemoveMask = false;
    /**
     * Keeps notifyWhenShadeRemoved from registering its draw listener more than once.
     */
    private boolean isShadeRemoved = false;
    private LauncherSplashView mStartupImage;
    /**
     * Returning false cancels every pending draw, so the decor view stays blank while this
     * listener is attached; disableDraw attaches it and enableDraw detaches the same instance.
     */
    private final ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = () -> {
        return false;
    };
    /**
     * Records a removal requested while the shade was still ADDING, so onShadeAdded can carry it
     * out.
     */
    private boolean mIsRemoveBeforeAdded = false;
    private IParamHandler.ICallback<StaticSceneResp> mStaticParamHandler;
    /**
     * A single shared instance, so removeIfNeed can cancel a delayed post of it with
     * removeCallbacks.
     */
    private final Runnable mRemoveStartUpImageRunnable = new Runnable() {
        @Override
        public void run() {
            doRemoveStartUpImage();
        }
    };



    /**
     * One-shot receiver: on the first time change it resumes image requests and re-posts the
     * header time if started, then unregisters itself; onDestory unregisters again, and the catch
     * absorbs the exception from unregistering twice.
     */
    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            LogUtil.i(TAG, "onReceive TIME_SET");
            if(mContext != null && isOnStart){
                LogUtil.i(TAG, "resumeRequests");
                GlideUtils.resumeRequests(mContext);
                HeaderManager.getInstance().mTimeInfo.postData(true);
            }
            try{
                if(mContext != null){
                    mContext.unregisterReceiver(mTimeReceiver);
                }
            }catch (Exception e){
                LogUtil.e(TAG, e);
            }
        }
    };
    private HandlerThread mHandlerThread;
    private RemoveMaskDebugHelper mRemoveMaskDebugHelper;
    private Dialog mStartUpDialog;


    public LauncherPlatServer(@NonNull FragmentActivity context, @NonNull ILauncherServer rootServer) {
        super(context, rootServer);
        LogUtil.i(TAG, "LauncherPlatServer new instance");
        // The guards below make mask removal and the platform-init notification each happen at
        // most once, however often the handler calls back.
        mStartupHandler = new StartupHandler(new StartupHandler.ICallback() {
            @Override
            public void onRemoveMask() {
                LogUtil.i(TAG, "onRemoveMask mIsRemoveMasked=", mIsRemoveMasked);
                if (mIsRemoveMasked) {
                    return;
                }

                mIsRemoveMasked = true;
                LogUtil.i(TAG, "removeShade:", mStartupImage != null);
                removeStartUpImage();

                // The data-report delay is closed only when the host is the launcher activity.
                if (context instanceof LauncherActivity) {
                    ReportManager.closeDataReportDelay();
                }
            }

            @Override
            public void onStartupEnd() {

            }

            @Override
            public void onLastStageInitStart() {
                LogUtil.i(TAG, "onLastStageInitStart mIsLastStageInitStarted=", mIsLastStageInitStarted);
                if (mIsLastStageInitStarted) {
                    return;
                }
                mIsLastStageInitStarted = true;
                rootServer.onceCallPlatFormInitFinished();
            }
        });
        // Order matters: the cached power-on picture is read first, later updates are subscribed,
        // and then the shade is shown.
        readPowerOnPic();
        registerListenerPowerOnPic();
        showSplashView();
    }

    /**
     * Subscribes to scene parameter changes; on each success it saves the power-on picture config
     * through LauncherPreloadHelper, but only when all nested fields are present. The callback is
     * kept in a field so onDestory can unregister the same object.
     */
    private void registerListenerPowerOnPic() {
        IStaticSceneParamService service = HomePageApiImp.getPlatService(IStaticSceneParamService.class);
        if (service != null) {
            mStaticParamHandler = new IParamHandler.ICallback<StaticSceneResp>() {
                @Override
                public void onSuccess(StaticSceneResp result) {
                    LogUtil.i(TAG, "registerDataChanged", result);
                    StaticSceneResp.PageParamsFV paramsFV = service.getParamFVByScene("");
                    if (paramsFV != null && paramsFV.STATIC_PLAY_AUTH_CONFIG_FV != null && paramsFV.STATIC_PLAY_AUTH_CONFIG_FV.powerOnPic != null) {
                        StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic powerOnPicListener = paramsFV.STATIC_PLAY_AUTH_CONFIG_FV.powerOnPic;
                        LauncherPreloadHelper.instance().saveSplashLogoSp(mContext, powerOnPicListener);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    LogUtil.i(TAG, "registerDataChanged error ", msg);
                }
            };
            service.registerDataChanged(mStaticParamHandler);
        }
    }

    /**
     * 启动界面
     */
    public void showSplashView() {
        // Only the exact string "true" picks the main-thread path; null or any other value falls
        // to the HandlerThread path.
        if ("true".equals(LauncherAdapter.mInitBackgroundTest)) {
            addStartupViewInMainThread();
        } else {
            addStartupViewInHandlerThread();
        }
    }

    /**
     * Creates the splash thread and its handler, then queues the show message, so the dialog is
     * built, shown and later dismissed on this same looper.
     */
    private void addStartupViewInHandlerThread() {
        mHandlerThread = new HandlerThread("SplashInit");
        mHandlerThread.setPriority(Thread.MAX_PRIORITY);
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Dismissal runs here because the dialog's window belongs to this thread; the view
                // and dialog are dropped and the thread is quit, so later hide messages find a
                // null dialog and do nothing.
                if (msg.what == WHAT_HIDE_DIALOG) {
                    LogUtil.i(TAG, "getStartUpView dismiss", Looper.getMainLooper() == Looper.myLooper());
                    try {
                        if (mStartUpDialog != null) {
                            mStartupImage.setBackground(null);
                            mStartUpDialog.dismiss();
                            mStartupImage = null;
                            mStartUpDialog = null;
                            mHandlerThread.quitSafely();
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, e);
                    }
                } else if (msg.what == WHAT_SHOW_DAILOG) {
                    LogUtil.i(TAG, "getStartUpView start show ", Looper.getMainLooper() == Looper.myLooper());
                    try {
                        // The splash view receives this thread's handler, so its own posted work
                        // also runs on the splash looper.
                        mStartupImage = getStartUpView(mThreadHandler);
                        if (mStartupImage != null) {
                            // A dialog is created only when a view was built, so a non-null
                            // mStartUpDialog always comes with a non-null mStartupImage.
                            mStartUpDialog = new Dialog(mContext, R.style.homepage_full_screen_dialog_style_h);
                            Window window = mStartUpDialog.getWindow();
                            if (null != window) {
                                window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                                window.getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
                                // Hardware acceleration is cleared on this window before the
                                // content is set and shown.
                                window.clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                                mStartUpDialog.setContentView(mStartupImage);
                                mStartUpDialog.show();
                            }
                        }
                    } catch (Exception ex) {
                        LogUtil.e(TAG, ex);
                    }finally {
                        // Reached even when building or showing fails, so the state still becomes
                        // ADDED and a removal queued meanwhile is carried out.
                        onShadeAdded();
                    }
                    // Without a dialog nothing is ever hidden on this thread, so it exits now.
                    if (mStartUpDialog == null) {
                        mHandlerThread.quitSafely();
                    }
                    LogUtil.i(TAG, "getStartUpView end show ");
                }

                AndroidFixLeakUtil.clearRunQueuesBeforeAndroidM();
            }
        };
        // Queues the first message to start the show step on the new thread.
        mThreadHandler.sendEmptyMessage(WHAT_SHOW_DAILOG);
    }

    /**
     * Main-thread path: drawing is blocked first, the view is inflated off the main thread, and
     * only the add goes back to the main looper.
     */
    private void addStartupViewInMainThread() {
        // 遮罩添加前暂停绘制，超时后自动恢复
        disableDraw();
        // 在工作线程中创建遮罩视图，再回到主线程添加
        HomePageInitThreadUtil.get().execute(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                // The view gets a main-looper handler here, unlike the dialog path, because it
                // lives in the activity's own window.
                mStartupImage = getStartUpView(new Handler(Looper.getMainLooper()));
                DebugUtil.printStartUpMessage(TAG, "initStartUpView duration="
                        + (SystemClock.elapsedRealtime() - start));
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drawing is re-enabled before the view is added, so the first frame
                        // already contains the shade. onShadeAdded is reached whether or not a
                        // view was built.
                        enableDraw();
                        DebugUtil.printStartUpMessage(TAG, "enableDraw shade addView");
                        if (null != mStartupImage) {
                            LogUtil.i(TAG, "initStartUpWindow addView");
                            ((FrameLayout) mContext.getWindow().getDecorView())
                                    .addView(mStartupImage);
                        }
                        onShadeAdded();
                    }
                });
                AndroidFixLeakUtil.clearRunQueuesBeforeAndroidM();
            }
        });
    }

    /**
     * The lock pairs with the ADDING check in removeStartUpImage, so a request either sees ADDED
     * or leaves its flag for this method to read. Example: onRemoveMask fires while ADDING, the
     * flag is set and the call returns; once the shade is up, this method calls removeStartUpImage
     * again and the state is now ADDED. The call is made outside the lock.
     */
    private void onShadeAdded() {
        boolean removePending;
        synchronized (this) {
            mShadeState = ShadeState.ADDED;
            removePending = mIsRemoveBeforeAdded;
        }
        if (removePending) {
            removeStartUpImage();
        }
    }

    /**
     * The 10000 ms fallback re-enables drawing even if the shade is never added, so the window
     * cannot stay blank indefinitely.
     */
    private void disableDraw() {
        Window window = mContext.getWindow();
        if (window != null && window.getDecorView() != null &&
                window.getDecorView().getViewTreeObserver() != null) {
            ViewTreeObserver viewTreeObserver = window.getDecorView().getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(mOnPreDrawListener);
        }

        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enableDraw();
            }
        }, 10000);
    }

    /**
     * Returns quietly when the window or its observer is missing; otherwise it detaches the
     * blocking listener.
     */
    private void enableDraw() {
        Window window = mContext.getWindow();
        if (window == null || window.getDecorView() == null ||
                window.getDecorView().getViewTreeObserver() == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = window.getDecorView().getViewTreeObserver();
        viewTreeObserver.removeOnPreDrawListener(mOnPreDrawListener);
    }

    private Handler mThreadHandler;

    /**
     * Returns null unless the debug helper reports InitEnd, or when the view constructor throws;
     * both callers treat null as "no shade" and still move to ADDED. The helper is created once
     * and reused.
     */
    private LauncherSplashView getStartUpView(Handler handler) {
        LogUtil.i(TAG, "getStartUpView");
        if (mRemoveMaskDebugHelper == null) {
            mRemoveMaskDebugHelper = new RemoveMaskDebugHelper();
        }
        RemoveMaskDebugHelper.Model model = mRemoveMaskDebugHelper.getConfigureValue();
        if (model != RemoveMaskDebugHelper.Model.InitEnd) {
            return null;
        }
        try {
            return new LauncherSplashView(mContext, handler);
        } catch (Exception e) {
            LogUtil.e(TAG, "getStartUpView,e" , e);
            return null;
        }
    }


    /**
     * Must be called before the splash view reports ready for the 5000 ms postponement to apply.
     */
    public void setDelayRemoveMask() {
        mIsDelayRemoveMask = true;
    }

    /**
     * States REMOVING and REMOVED return at once, ADDING defers to onShadeAdded, and ADDED
     * proceeds.
     */
    public void removeStartUpImage() {
        DebugUtil.begin("removeStartImage");

        if(mShadeState > ShadeState.ADDED) {
            return ;
        }

        synchronized (this) {
            if (mShadeState == ShadeState.ADDING) {
                mIsRemoveBeforeAdded = true;
                return ;
            }
        }
        // Cleared here so a later deferred request is not replayed after this removal.
        mIsRemoveBeforeAdded = false;
        LogUtil.i(TAG, "removeStartUpImage readyDismiss begin ", mShadeState);

        // With a view, the state goes to REMOVING and the actual hide waits for the view's ready
        // callback; without one, the follow-up work runs now and the state jumps to REMOVED.
        if (mStartupImage != null) {
            mShadeState = ShadeState.REMOVING;
            mStartupImage.tryDismiss(new LauncherSplashView.IDismissListener() {
                @Override
                public void readyDismiss() {
                    LogUtil.i(TAG, "removeStartUpImage readyDismiss ", mShadeState);
                    // Ignores a repeated ready callback once removal has completed.
                    if (mShadeState == ShadeState.REMOVED) {
                        return;
                    }
                    if (mIsDelayRemoveMask) {
                        mMainHandler.postDelayed(mRemoveStartUpImageRunnable, CHILD_MODE_REMOVE_MASK_DELAY);
                    } else {
                        mRemoveStartUpImageRunnable.run();
                    }

                    // Follow-up work and the REMOVED state do not wait for the delayed hide; only
                    // the visual removal is postponed.
                    doStaffAfterRemoveShade();
                    mShadeState = ShadeState.REMOVED;
                }
            });
        } else {
            doStaffAfterRemoveShade();
            mShadeState = ShadeState.REMOVED;
        }

        DebugUtil.end();
    }

    /**
     * Cancels a pending delayed hide and, if a view is still held, hides it immediately.
     */
    public void removeIfNeed() {
        mMainHandler.removeCallbacks(mRemoveStartUpImageRunnable);
        if (mStartupImage != null) {
            mRemoveStartUpImageRunnable.run();
        }
    }

    /**
     * Runs once per removal: draw-time notification, launcher-ready flag, optional plugin preload,
     * then a 5000 ms delayed step for ordered messages and the animation property.
     */
    public void doStaffAfterRemoveShade() {
        notifyWhenShadeRemoved(mContext);
        ready2StartLB();
        preloadPlugin();

        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ordered-message server is created and bound only when both the root server
                // and the host have these concrete types.
                if ((mRootServer instanceof LauncherManager) && (mContext instanceof LauncherActivity)) {
                    OrderedMessageServer orderedMessageServer = new OrderedMessageServer(mContext,
                            mRootServer);
                    ((LauncherManager) mRootServer).bindServer(orderedMessageServer);
                    ((LauncherActivity) mContext).setPushedOrderedMsgServer(orderedMessageServer);
                }

                // 根据是否支持PendingPage,设置系统动画属性
                if (DeviceConfigUtils.isMTK9653()) {
                    // The property gets the inverse of pending-page support: no support writes
                    // "true", support writes "false".
                    boolean isSupportPendingPage = AnimationController.instance().isSupportPendingPage();
                    AndroidUtil.setProp("persist.vt.start_app.animation_off",
                            String.valueOf(!isSupportPendingPage));
                    LogUtil.i(TAG, "persist.vt.start_app.animation_off = ", String.valueOf(!isSupportPendingPage));
                }
            }
        }, CHILD_MODE_REMOVE_MASK_DELAY);
    }


    /**
     * Attaches a one-time draw listener to the decor view; the first frame drawn after removal
     * records the shade as gone and removes the listener. The isShadeRemoved guard stops a second
     * attachment.
     */
    private void notifyWhenShadeRemoved(Activity activity) {
        if (isShadeRemoved) {
            return;
        }
        // A soft reference, so the posted work does not keep the activity reachable on its own.
        SoftReference<Activity> softReference = new SoftReference<>(activity);
        isShadeRemoved = true;
        mRemoveShadeOnDrawListener = new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                LogUtil.i(TAG, "mRemoveShadeOnDrawListener onDraw " + SystemClock.elapsedRealtime());
                // Front of queue, so the record runs before other main-thread work already
                // waiting.
                mMainHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        DebugUtil.begin("StartRecord.testBegin");
                        try {
                            long currentTime = SystemClock.elapsedRealtime();
                            DebugUtil.printStartUpMessage(TAG, "shadeRemoved done");
                            LogUtil.i(TAG, "mRemoveShadeOnDrawListener run " + currentTime);
                            HomePageStateEvent.setState(HomePageApiImp.getsEnvHolder().getComponentContext(), 15);
                            // If the activity has been collected, the listener is left attached
                            // and nothing is recorded.
                            Activity activity = softReference.get();
                            if (activity == null) {
                                return;
                            }
                            activity.getWindow().getDecorView().getViewTreeObserver().
                                    removeOnDrawListener(mRemoveShadeOnDrawListener);
                            TimeConsumingAnalysisHelperV2.Startup.check(TAG, "from shade removed to over");
                            LogUtil.i(TAG, "homepage remove startup window");
                            // Exactly one of the jank test or the normal startup record runs,
                            // chosen by the test switch.
                            if (StartUpJankUtil.testSwitchTab()) {
                                StartUpJankUtil.testAfterShadeRemoved(softReference, currentTime);
                            } else {
                                StartUpRecordUtil.recordStartUpIfNeeded(softReference, currentTime);
                            }
                        } finally {
                            DebugUtil.end();
                        }
                    }
                });
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().
                addOnDrawListener(mRemoveShadeOnDrawListener);
        // Jank-test registration happens together with listener attachment, once per instance.
        StartUpJankUtil.registerJunkTestIfNeeded(mContext);
    }

    private ViewTreeObserver.OnDrawListener mRemoveShadeOnDrawListener;

    /**
     * Computed once at class load. The property (default true) gives 0, so preload is on; when it
     * is false, nextInt(100) % 2 is 0 for the 50 even values of 0..99, so about half the runs
     * still preload.
     */
    public static final int SW_PRELOAD_PLUGIN = SystemProperties.
            getBoolean("persist.hp.preloadplugin", true) ? 0 :
            new SecureRandom().nextInt(100) % 2;

    /**
     * The service lookup and start are posted to the main looper, so they run after the current
     * removal step finishes.
     */
    private void preloadPlugin() {
        if (SW_PRELOAD_PLUGIN == 0) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IPreloadPluginService service = HostComponentContextHolder.get()
                            .getService(IPreloadPluginService.class);
                    if (service != null) {
                        service.start();
                    }
                }
            });
        }
    }



    /**
     * When mThreadHandler exists the shade is a dialog, so the hide goes to the splash thread.
     * Otherwise the view is detached from the decor view on the calling thread, and the field is
     * nulled in every case so removeIfNeed sees nothing left.
     */
    private void doRemoveStartUpImage() {
        if (mThreadHandler != null) {
            LogUtil.i(TAG, "removeStartUpImage readyDismiss dialog", mShadeState);
            mThreadHandler.sendEmptyMessage(WHAT_HIDE_DIALOG);
        } else {
            LogUtil.i(TAG, "removeStartUpImage", mShadeState);
            DebugUtil.printStartUpMessage(TAG, "doRemoveStartUpImage");

            if (null != mStartupImage) {
                mStartupImage.setBackground(null);
                FrameLayout decorView = ((FrameLayout) mContext.getWindow().getDecorView());
                decorView.removeView(mStartupImage);
                decorView.invalidate();
            }
            mStartupImage = null;
        }
    }

    /**
     * The delay comes from a system property defaulting to "0", which posts the ready flag without
     * delay.
     */
    private void ready2StartLB() {
        int delayStart = Integer.parseInt(AndroidUtils.getProp("start.test.lbautoplay.delay", "0"));
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "setGlobalLauncherReady");
                LBContext.setGlobalLauncherReady(true);
            }
        }, delayStart);
    }

    /**
     * Memory is printed after 300 * 1000 ms, five minutes; the time receiver registered here
     * unregisters itself after its first event.
     */
    @Override
    public void onCreate(LauncherData data) {
        super.onCreate(data);
        mMainHandler.postDelayed(()->UnifiedAndroidUtil.printMemory(),300 * 1000);

        if (mContext != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            mContext.registerReceiver(mTimeReceiver, intentFilter);
        }
    }


    @Override
    public void onStart(){
        super.onStart();
        isOnStart = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isOnStart = false;
    }


    /**
     * Runs in the constructor before the shade view is built, so a cached picture is read first.
     */
    private void readPowerOnPic() {
        LauncherPreloadHelper.instance().readPowerOnPicWhenDisablePreload(mContext);
    }

    /**
     * If the property already reads "1" nothing happens; otherwise it is set on a worker thread. A
     * failure of either get or set flips mResetProperties, and every later run only logs.
     */
    private final Runnable mPropertiesRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mResetProperties) {
                try {
                    String s = SystemProperties.get("sys.home.start");
                    if (!TextUtils.isEmpty(s) && s.equals("1")) {
                        return;
                    }
                    HomePageInitThreadUtil.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                DebugUtil.begin("setSystemProperties");
                                SystemProperties.set("sys.home.start", "1");
                            } catch (Exception e) {
                                mResetProperties = true;
                                LogUtil.i(TAG, "SystemProperties  sys.home.start  set Fail");
                            } finally {
                                DebugUtil.end();
                            }
                        }
                    });
                } catch (Exception e) {
                    mResetProperties = true;
                    LogUtil.i(TAG, "SystemProperties  sys.home.start  get Fail");
                }
            } else {
                LogUtil.i(TAG, "alreadly  set (sys.home.start) twice");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, so resumes within 3000 ms of each other queue several runs; all
        // but the first find the property already set, unless setting failed.
        mMainHandler.postDelayed(mPropertiesRunnable, DELAY_SET_PROPERTIES);
        changeTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The signal component is told it is no longer showing, if it is available.
        IHisenseSignalApi api = HomePageApiImp.getHisenseSignalApi();
        if (api != null) {
            api.setInShow(false);
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Removes every pending main-thread post, including delayed hides, the draw fallback and
        // the post-removal step.
        mMainHandler.removeCallbacksAndMessages(null);
        if (mHandlerThread != null) {
            // quitSafely still delivers messages already due, so this hide message is handled
            // before the splash thread exits; mThreadHandler exists whenever mHandlerThread does.
            mThreadHandler.sendEmptyMessage(WHAT_HIDE_DIALOG);
            mHandlerThread.quitSafely();
        }
        // Unregisters the same callback object registered in the constructor.
        IStaticSceneParamService service = HomePageApiImp.getPlatService(IStaticSceneParamService.class);
        if (service != null) {
            service.unregisterDataChanged(mStaticParamHandler);
        }
        try{
            if(mContext != null){
                mContext.unregisterReceiver(mTimeReceiver);
            }
        }catch (Exception e){
            LogUtil.e(TAG, e);
        }
    }

    @Override
    public void onceCallFirstFrameOk(MainPageUIData uiData) {
        super.onceCallFirstFrameOk(uiData);
        // Forwards the first-frame event to StartupHandler, which drives the callbacks set up in
        // the constructor.
        mStartupHandler.onReadyUpdateTab();

        boolean isSmartPinkEnable = StaticSceneUtil.isSmartPinkColorEnable();
        LogUtil.i(TAG, "onceCallFirstFrameOk = ", isSmartPinkEnable);
        AnimationController.instance().setSupportPinkColor(isSmartPinkEnable);
    }

    @Override
    public void onBroadCastStrOn(Intent broadcastIntent) {
        super.onBroadCastStrOn(broadcastIntent);
    }

    @Override
    public void onceCallFirstFrameFocusOk(MainPageUIData uiData) {
        super.onceCallFirstFrameFocusOk(uiData);
        // Forwards first-focus to the startup handler, then broadcasts the home page started event
        // to one fixed package and records the state.
        mStartupHandler.onFirstFrameDisplay();

        // 首页起来后发送广播
        Intent intent = new Intent("com.fenmevik.vod.tv.homepage_started");
        intent.setPackage("com.zalmevik.tv.globalui");
        mContext.sendBroadcast(intent);

        HomePageStateEvent.setState(HomePageApiImp.getsEnvHolder().getComponentContext(),
                10);
    }


    @Override
    public void onPrepareShutDown() {
        super.onPrepareShutDown();
        // Runs the memory check so a process over its threshold is killed before shutdown
        // proceeds.
        checkToShutdown();
    }

    /**
     * A non-zero system property asks for a title-less window; any exception from the request is
     * logged instead of thrown.
     */
    private void changeTitle() {
        LogUtil.i(TAG, "onResume , changeTitle");
        try {
            int hide = SystemProperties.getInt("ju.sys.title.hide", 0);
            LogUtil.i(TAG, "hide = " + hide);
            if (hide != 0) {
                mContext.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    private void checkToShutdown() {
        try {
            // The MB threshold times 1024 is in kilobytes, despite its name, matching total PSS,
            // which is reported in kB. Example: a middle device gives 600 * 1024 = 614400 kB, so
            // PSS of 614400 kB or more kills all processes.
            int thresholdMb = getMemoryThreshold() * 1024;
            android.os.Debug.MemoryInfo sDebugHeapInfo = new android.os.Debug.MemoryInfo();
            Debug.getMemoryInfo(sDebugHeapInfo);
            int heapPrivate = sDebugHeapInfo.getTotalPss();
            LogUtil.i(TAG, "checkToShutdown: 当前进程内存 -->", heapPrivate, "kB");
            if (heapPrivate >= thresholdMb) {
                LogUtil.i(TAG, "内存过高，杀进程！");
                JuProcessHelper.killAllProcess(mContext.getApplication());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "checkToShutdown error = " + e);
        }
    }

    /**
     * The high-memory check comes first, so a device with 2.6 GB or more gets 800 even if it is
     * also low-performance; otherwise 400 for low-performance and 600 for the rest.
     */
    private int getMemoryThreshold() {
        if (isHighMemoryDevice()) {
            LogUtil.d(TAG, "getMemoryThreshold: High");
            return 800;
        } else if (DeviceConfigUtils.isLowPerformanceDevice()) {
            LogUtil.d(TAG, "getMemoryThreshold: Low");
            return 400;
        } else {
            LogUtil.d(TAG, "getMemoryThreshold: Middle");
            return 600;
        }
    }

    private boolean isHighMemoryDevice() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Total device memory, not available memory, is converted to GiB. Example: 3221225472
        // bytes divided by 1073741824 gives 3.0, which is at least 2.6, so the device counts as
        // high memory.
        long availMem = memoryInfo.totalMem;
        double memoryGb = ((double) availMem) / (1024 * 1024 * 1024);
        LogUtil.d(TAG, "isHighMemory: ", memoryGb);
        if (memoryGb >= 2.6) {
            return true;
        }
        return false;
    }

}
