/*
 * Runs the work that follows the first home-page display: performance-test setup, play
 * authorization, boot start of the speech services and, on devices that support it, a delayed
 * start of the widget pro service. While the app is in the foreground, play authorization and
 * speech start both wait for a HomePageStateEvent reporting the cover removed, with a timer as
 * fallback; in the background they run at once. Each pairs a subscriber with a delayed task, and
 * whichever fires first wins. Play auth cancels the other explicitly, while speech relies on the
 * mHasStartAISpeech flag, so its services are started at most once per instance.
 */
package com.ju.juui.init.config;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;

import com.ju.juui.auth.PlayAuthManager;
import com.ju.juui.auth.utils.AppTool;
import com.ju.juui.init.config.after.PerformTestUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.stick.HomePageStateEvent;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.config.AfterHomeDisplayConfig;
import com.ju.middleware.config.MiddlewareConfig;
import com.ju.middleware.exported.service.connector.Connector;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyAfterHomeDisplayConfig extends AfterHomeDisplayConfig
{

    private static final String TAG = "MyAfterHomeDisplayConfig";
    private IInitBean.IInitParam mInitParam;
    private String mApiVersion;

    /**
     * Delay before the widget pro start that doAfterHomeDisplay schedules; the 15 s value below is
     * used for each later panel-on broadcast.
     */
    private static final long DELAY_SECONDS_INVOKE_WIDGETPRO_PROCESS = 30;
    private static final long DELAY_SECONDS_STR_INVOKE_WIDGETPRO_PROCESS = 15;

    // 启动语音服务的最大延迟，单位毫秒
    private  long MAX_DELAY_START_API_SPEECH = 5 * 1000;

    /**
     * Bound to the main looper and returned as the callback handler of both subscribers; it also
     * runs the play-auth and speech fallback timers.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once in _startBootAISpeech and never reset, so later triggers from the event or the
     * timer return early.
     */
    private boolean mHasStartAISpeech;

    private ISubscriber<HomePageStateEvent> mSubscriber = new ISubscriber<HomePageStateEvent>()
    {
        @Override
        public void onEvent(HomePageStateEvent event)
        {
            if (HomePageStateEvent.isCoverRemoved(PlatComponentContextHolder.get()))
            {
                _startBootAISpeech();
            }
        }

        @Override
        public Handler getCallbackHandler()
        {
            return mHandler;
        }
    };

    private ISubscriber mSubscriberByPlayAuth = new ISubscriber<HomePageStateEvent>()
    {
        @Override
        public void onEvent(HomePageStateEvent homePageStateEvent)
        {
            LogUtil.i(TAG, "playAuthISubscriber onEvent, homePageStateEvent:",
                    homePageStateEvent == null ? "null" : homePageStateEvent.getState());

            if (HomePageStateEvent.isCoverRemoved(HostComponentContextHolder.get()))
            {
                // Cancels the 10 s fallback so the timer does not start play auth a second time.
                mHandler.removeCallbacks(mPlayAuthInitRunnable);
                LogUtil.i(TAG, "removeCallbacks  omPlayAuthInitRunnable");
                initPlayAuthOnForeground();
            }
        }

        @Override
        public Handler getCallbackHandler()
        {
            return mHandler;
        }
    };

    /**
     * 首页事件未及时送达时，超时后初始化播放鉴权
     */
    private Runnable mPlayAuthInitRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "mPlayAuthInitRunnable run()");
            initPlayAuthOnForeground();
        }
    };


    public MyAfterHomeDisplayConfig(String apiVersion, IInitBean.IInitParam initParam)
    {
        mInitParam = initParam;
        mApiVersion = apiVersion;
    }


    @Override
    public void doAfterHomeDisplay() {
        PerformTestUtils.initPerformTest(HostComponentContextHolder.get().getApplication());
        doPlayAuth();
        preInitSDK();
        startBootAISpeech();

        if (WidgetProHelper.isSupportWidgetPro()) {
            delayStartWidgetproProcess(DELAY_SECONDS_INVOKE_WIDGETPRO_PROCESS);
            // The panel-on receiver stays registered with the application context, and each
            // ACTION_PANEL_ON broadcast schedules one more widget pro start 15 s later, so several
            // broadcasts give several starts.
            ThreadManager.getPool().submit(new Runnable() {
                @Override
                public void run() {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.intent.action.ACTION_PANEL_ON");
                    PlatComponentContextHolder.get().getApplication().registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            String action = intent.getAction();
                            if ("android.intent.action.ACTION_PANEL_ON".equals(action)) {
                                delayStartWidgetproProcess(DELAY_SECONDS_STR_INVOKE_WIDGETPRO_PROCESS);
                            }
                        }
                    }, intentFilter);
                }
            });
        }
    }

    private void delayStartWidgetproProcess(long delaySeconds) {
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "startWidgetproProcess");
                Intent intent = new Intent("com.ju.widget.intent.action.WIDGET_SERVICE.com.hisense.widget.pro");
                intent.setPackage("com.zalmevik.widget.pro");
                Connector.startService(HostComponentContextHolder.get().getApplication(), intent);
            }
        }, delaySeconds, TimeUnit.SECONDS);

    }

    /**
     * 语音应用按需启动
     */
    private void startBootAISpeech() {
        // Waits only when delayed speech start is configured and the app is in the foreground;
        // every other case starts the speech services at once.
        if (MiddlewareConfig.isDelayStartSpeech()) {
            if (AppTool.isAppInForeground(HostComponentContextHolder.get().getHostApplication())) {
                // Registered before the cover check so that an event arriving later can still
                // trigger the start; if the cover is already removed, _startBootAISpeech
                // unregisters it right away.
                PlatComponentContextHolder.get().getService(IEventDistributionService.class).register(mSubscriber);
                if (HomePageStateEvent.isCoverRemoved(PlatComponentContextHolder.get())) {
                    _startBootAISpeech();
                } else {
                    // Fallback after MAX_DELAY_START_API_SPEECH. It is not removed when the event
                    // arrives first, but the flag then makes it a no-op.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            _startBootAISpeech();
                        }
                    }, MAX_DELAY_START_API_SPEECH);
                }
            } else {
                _startBootAISpeech();
            }
        } else {
            _startBootAISpeech();
        }
    }

    private void _startBootAISpeech() {
        if (mHasStartAISpeech) {
            return;
        }

        // The flag is set before the work is submitted, so a second trigger arriving in the
        // meantime already returns early.
        mHasStartAISpeech = true;
        PlatComponentContextHolder.get().getService(IEventDistributionService.class).unregister(mSubscriber);
        ThreadManager.getSyncExecutePool().submit(new Runnable() {
            @Override
            public void run() {
                // Each of the four services is started only if the package manager resolves it,
                // and the property is set after all four attempts whatever their outcome.
                Application application = HostComponentContextHolder.get().getHostApplication();
                startServiceSafety(new ComponentName("com.aispeech.dui.dds.tvassistant", "com.aispeech.dui.dds.tvassistant.dds.DDSService"), application);
                startServiceSafety(new ComponentName("com.iflytek.xiri", "tv.yuyin.XiriService"), application);
                startServiceSafety(new ComponentName("com.keylab.speech.core.vidaa", "com.zalmevik.keylab.speech.core.CoreService"), application);
                startServiceSafety(new ComponentName("com.keylab.speech.view.vidaa", "com.keylab.speech.view.vidaa.ViewService"), application);
                SystemProperties.set("sys.boot_speechapk", "1");

                LogUtil.i(TAG, "lmx startBootAISpeech done");
            }
        });
    }

    /**
     * Queries the package manager with the explicit component first, so uninstalled services are
     * skipped silently. An exception from startService is logged and swallowed, so one failing
     * service does not stop the others.
     */
    private void startServiceSafety(ComponentName name, Context app) {
        Intent intent = new Intent();
        intent.setComponent(name);
        List<ResolveInfo> list = app.getPackageManager().queryIntentServices(intent, 0);
        if (list != null && list.isEmpty() == false) {
            try {
                LogUtil.d(TAG, "starting service:" + name);
                app.startService(intent);
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        }
    }


    /**
     * Reached from either the event subscriber or the timeout runnable; unregistering here stops
     * the subscriber from firing again after the timeout path has run.
     */
    private void initPlayAuthOnForeground()
    {
        LogUtil.i(TAG, "initPlayAuthOnForeground()");
        IEventDistributionService eventDistributionService = HostComponentContextHolder.get().getService(IEventDistributionService.class);
        if (eventDistributionService != null)
        {
            eventDistributionService.unregister(mSubscriberByPlayAuth);
        }
        PlayAuthManager.init(HostComponentContextHolder.get(), (String) mInitParam.getExtParam(IInitBean.ExtParamType.PluginInfoVersion), mApiVersion);
    }


    private void preInitSDK()
    {

    }


    /**
     * In the background, play auth starts at once. In the foreground, the 10 s fallback is posted
     * before registering, so it still runs when the event distribution service is null and no
     * event can arrive.
     */
    private void doPlayAuth() {
        final Application mainApplication = HostComponentContextHolder.get().getApplication();
        boolean isInForeground = AppTool.isAppInForeground(mainApplication);
        LogUtil.d(TAG, "isAppInForeground is:", isInForeground);
        if (!isInForeground) {
            PlayAuthManager.init(HostComponentContextHolder.get(), (String) mInitParam.getExtParam(IInitBean.ExtParamType.PluginInfoVersion), mApiVersion);
        } else {
            int timeOut = 10000;
            mHandler.postDelayed(mPlayAuthInitRunnable, timeOut);
            IEventDistributionService eventDistributionService = HostComponentContextHolder.get().getService(IEventDistributionService.class);
            if (eventDistributionService != null)
            {
                LogUtil.i(TAG, "PlayAuthManager register HomePageStateEvent");
                eventDistributionService.register(mSubscriberByPlayAuth);
            }
        }
    }

}
