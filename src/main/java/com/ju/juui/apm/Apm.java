/*
 * Sets up APM monitoring through MatrixWrapper in stages. fwInit resets Apm's persisted config to
 * defaults and can route intercepted key events to KeyEventUtils. In the main process
 * initInMainProc either runs realInit at once or defers it, and in both cases subscribes to
 * HomePageEndEvent, which triggers the startup-complete report. Child processes run realInit
 * directly. The shared main-looper handler delivers that event and carries the delayed report, and
 * it is set to null once startup completion has been reported.
 */
package com.ju.juui.apm;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.ju.api.component.IComponentContext;
import com.ju.juui.apm.ability.AbilityConfigBean;
import com.ju.juui.apm.aop.KeyEventUtils;
import com.ju.juui.apm.report.ApmReporter;
import com.ju.juui.matrix.MatrixWrapper;
import com.ju.juui.matrix.MatrixWrapperConfig;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.stick.HomePageEndEvent;
import com.ju.middleware.app.init.IBuildParam;
import com.ju.middleware.app.init.IInitBean;
import com.tencent.matrix.AppActiveMatrixDelegate;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;
import com.tencent.matrix.util.PersistConfig;
import com.tencent.matrix.util.ProperUtils;
import com.tencent.matrix.util.TraceUtil;

public class Apm {
    private static final String TAG = "W-APM.Apm";
    /**
     * Cleared after the first startup-complete report, so it serves a single startup.
     */
    private static Handler sCallHandler = new Handler(Looper.getMainLooper());

    /**
     * 同步
     */
    public static boolean fwInit(boolean apkStatus) {
        LogUtil.i(TAG, "fwInit: " + apkStatus);
        AppMethodBeatProxy.setApkStatus(apkStatus);
        // 开始时Apm自己的配置初始化成默认
        PersistConfig.useDefaultConfigMode();
        // Key forwarding is enabled only when the system property reads exactly 1; with the
        // default 0 no listener is set on AOPInterceptor.
        if (1 == ProperUtils.getInt("persist.ju.ocr.key", 0)) {
            AOPInterceptor.setEventListener(new AOPInterceptor.EventListener() {
                @Override
                public boolean dispatchKeyEvent(Activity activity, KeyEvent keyEvent) {
                    KeyEventUtils.getInstance().dispatchKeyEvent(activity, keyEvent);
                    return false;
                }
            });
        }
        // There is no failure path, so the result is always true.
        return true;
    }

    /**
     * 主进程暂且可看作<b>异步</b>
     */
    public static void initInMainProc(Application app, IComponentContext hostComponentContext, IBuildParam buildParam) {
        // 如果不延迟初始化需要在监听homePage结束时间之前初始化
        if (!PersistConfig.getInstance().initDelayed()) {
            realInit(app, buildParam);
        }
        // Registration happens in both modes; the subscriber later decides whether realInit still
        // has to run.
        registerCallback(app, hostComponentContext, buildParam);
    }

    /**
     * Builds the config and initialises MatrixWrapper inside a trace section, logging the elapsed
     * milliseconds. In the main process it runs either before registration or from the subscriber,
     * depending on initDelayed.
     */
    private static void realInit(Application app, IBuildParam buildParam) {
        TraceUtil.begin("apm-realInit");
        LogUtil.i(TAG, "realInit");
        long ms = SystemClock.elapsedRealtime();
        {
            MatrixWrapperConfig config = create(app, buildParam);
            MatrixWrapper.getsInstance().init(app, config);
        }
        LogUtil.i(TAG, "realInit done, cost: ", (SystemClock.elapsedRealtime() - ms));
        TraceUtil.end();
    }

    private static void registerCallback(Application app, IComponentContext hostComponentContext, IBuildParam buildParam) {
        // If the context or service is missing, no subscriber is registered, so startup completion
        // is never reported and, in delayed mode, realInit never runs.
        if (hostComponentContext == null) {
            LogUtil.e(TAG, "error, hostComponentContext = null !");
            return;
        }
        IEventDistributionService service = hostComponentContext.getService(IEventDistributionService.class);
        if (service == null) {
            LogUtil.e(TAG, "error, IEventDistributionService = null !");
            return;
        }
        service.register(new ISubscriber<HomePageEndEvent>() {
            @Override
            public void onEvent(final HomePageEndEvent event) {
                LogUtil.i(TAG, "call manualCallStartupComplete --> " + event);
                // A null event is ignored, and the subscriber stays registered to wait for a later
                // one.
                if (event == null) {
                    return;
                }
                // Unregistering first makes the handler one-shot, so a repeated event cannot run
                // realInit or report startup twice.
                service.unregister(this);
                {
                    // 强制开启开关
                    PersistConfig.getInstance().setSwitch(true);
                }
                // 不延迟初始化时已在注册监听前初始化
                if (!PersistConfig.getInstance().initDelayed()) {
                    callStartUpCompleteAsync(event, false);
                } else {
                    // 延迟初始化的realInit需要在回调homepage中
                    realInit(app, buildParam);
                    // 异步回调初始化成功
                    callStartUpCompleteAsync(event, true);
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return sCallHandler;
            }
        });
        LogUtil.i(TAG, "registerCallback done ...");
    }

    /**
     * With postToFrontQueue true (the delayed path) it refreshes the visible scene from the event
     * and posts onStartupComplete with the event's application, first-screen and total costs to
     * the front of the main queue. With false it calls the no-argument onStartupComplete on the
     * current thread. Both paths then clear sCallHandler.
     */
    private static void callStartUpCompleteAsync(final HomePageEndEvent event, boolean postToFrontQueue) {
        if (postToFrontQueue) {
            // 延迟初始化时先刷新可见场景，再在主线程队列头部回调启动完成
            AppActiveMatrixDelegate.INSTANCE.manualRefreshVisibleScene(event.getScene());

            final Handler handler = sCallHandler;
            // Checks for null because the handler may already have been cleared by an earlier
            // report.
            if (handler != null) {
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        MatrixWrapper.getsInstance().onStartupComplete(
                                event.getApplicationCost(),
                                event.getFirstScreenCost(),
                                event.getAllCost());
                        sCallHandler = null;
                    }
                });
            }
        } else {
            MatrixWrapper.getsInstance().onStartupComplete();
            sCallHandler = null;
        }
    }

    /**
     * 子进程初始化
     */
    public static void initInChildProc(Application app, IBuildParam buildParam) {
        realInit(app, buildParam);
    }

    /**
     * Any exception, such as a null buildParam or ext map, is printed, and the empty or partly
     * filled config is still returned. If PluginInfoVersion is absent, String.valueOf turns the
     * null into the text "null", which is then passed on as the version.
     */
    private static MatrixWrapperConfig create(Application application, IBuildParam buildParam) {
        MatrixWrapperConfig matrixWrapperConfig = new MatrixWrapperConfig();
        try {
            Application app = application;
            ApmReporter reporter = ApmReporter.getInstance();
            String version = String.valueOf(buildParam.getExtParam().get(IInitBean.ExtParamType.PluginInfoVersion));
            reporter.init(app, version);

            matrixWrapperConfig
                    .setReporter(reporter)
                    .setConfigBean(new AbilityConfigBean(app))
                    .setPluginInfoVersion(version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return matrixWrapperConfig;
    }
}
