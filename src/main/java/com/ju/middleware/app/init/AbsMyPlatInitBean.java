/*
 * Drives platform start-up in stages and reports progress as numeric running states through
 * RunningStateEvent. The constructor subscribes to running-state events on the host's event
 * service. init stores the config, schedules a delayed splash-image save for one host package,
 * runs the environment task group, and then hands control to the subclass through
 * onPlatBusinessInit. platBusinessInit runs the common and business task groups, sets state 4 and
 * schedules two delayed finish events. The subscriber acts only on states 5 and 6, doing the
 * after-home-display work and then the deferred network and data loading.
 */
package com.ju.middleware.app.init;

import android.os.Handler;
import android.os.Looper;

import com.ju.api.component.IComponentContext;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.stick.PlatInitFinishedEvent;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.api.service.system.disk.IDiskService;
import com.ju.middleware.api.service.system.image.IH5AssetsService;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.app.init.config.AfterHomeDisplayConfig;
import com.ju.middleware.app.init.taskgroup.TaskGroupBusinessInit;
import com.ju.middleware.app.init.taskgroup.TaskGroupCommonInit;
import com.ju.middleware.app.init.taskgroup.TaskGroupPlatEnvInit;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.config.MiddlewareConfig;
import com.ju.middleware.helper.unifiedtool.SaveSplashImgUtil;
import com.ju.middleware.imp.PlatComponentContext;
import com.ju.middleware.imp.image.H5AssetsService;
import com.ju.middleware.imp.vip.VipStaticDataService;

import java.util.concurrent.TimeUnit;

public abstract class AbsMyPlatInitBean {

    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread. It is also
     * returned as the subscriber's callback handler.
     */
    protected Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    private static final String TAG = "MyPlatInitBean";


    /**
     * Set at the start of init and used only to log how long the synchronous part took.
     */
    private long mStartTime;

    /**
     * Evaluated once from the host application's package name. Field initialisers run before the
     * constructor body, so HostComponentContextHolder must already be populated when this object
     * is built. When true, the state-6 handler skips disk and data initialisation.
     */
    private  final boolean mIsWidgetPro = "com.keylab.speech.view.vidaa".equals(HostComponentContextHolder.get().getApplication().getPackageName());
    /**
     * Throws when the host has no event distribution service, because the state 5 and 6 handling
     * below is reached only through this registration.
     */
    public AbsMyPlatInitBean(){
        IEventDistributionService eventDistributionService = HostComponentContextHolder.get().getService(IEventDistributionService.class);
        if(eventDistributionService == null){
            throw new RuntimeException("IEventDistributionService is null");
        }

        eventDistributionService.register(createRunningStateSubscriber(HostComponentContextHolder.get()));

    }

    /**
     * Runs synchronously on the caller's thread through the environment task group and
     * onPlatBusinessInit; only the splash save is deferred, by 120 seconds, on the schedule pool.
     * mConfig must be assigned before runTaskGroup because every later stage reads it.
     */
    public void init(AbsPlatInitConfig config){
        mStartTime = System.currentTimeMillis();
        mConfig = config;
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                // The save runs only for one specific host package, and empty strings are passed
                // for both arguments.
                if ("com.fenmevik.tv.vod".equals(HostComponentContextHolder.get().getHostApplication().getPackageName())) {
                    SaveSplashImgUtil.saveSplashToBootad("", "");
                }
            }
        }, 120, TimeUnit.SECONDS);
        LogUtil.i(TAG, "init start");
        runTaskGroup();

        // The logged duration covers only the synchronous work; the delayed tasks and finish
        // events happen later.
        LogUtil.i(TAG, "init sync end :", System.currentTimeMillis() - mStartTime);
    }

    private AbsPlatInitConfig mConfig;

    /**
     * State 1 is set before the environment task group runs. The subclass then decides how and
     * when business init continues.
     */
    private void runTaskGroup() {
        RunningStateEvent.setRunningState(HostComponentContextHolder.get(), 1);
        TaskGroupPlatEnvInit platEnvInit = new TaskGroupPlatEnvInit();

        platEnvInit.exec(mConfig);

        onPlatBusinessInit(mConfig);
    }

    /**
     * platBusinessInit is not called from this class, so a subclass must call it to reach states 3
     * and 4 and to post the finish events.
     */
    protected  abstract void onPlatBusinessInit(AbsPlatInitConfig initConfig);

    /**
     * The order is fixed: state 3, common tasks, business tasks, optional major-service
     * registration, state 4, then the finish events. Each task group reads mConfig.
     */
    protected void platBusinessInit(){
        RunningStateEvent.setRunningState(HostComponentContextHolder.get(), 3);

        TaskGroupCommonInit commonTaskGroupInit = new TaskGroupCommonInit();
        commonTaskGroupInit.exec(mConfig);

        TaskGroupBusinessInit businessTaskGroupInit = new TaskGroupBusinessInit();
        businessTaskGroupInit.exec(mConfig);

        // Only when MiddlewareConfig.isCreateServiceInThread() is true are the major services
        // registered here, and this happens before state 4 is announced.
        if (MiddlewareConfig.isCreateServiceInThread()) {
            ensureRegisterMajorService();
        }

        RunningStateEvent.setRunningState(HostComponentContextHolder.get(), 4);

        postPlatInitFinishEvent();
    }

    /**
     * Posts two PlatInitFinishedEvent instances on the main thread: howLongFinished 0 after 30000
     * ms and howLongFinished 1 after 60000 ms. Both delays are measured from this call, not from
     * the start of init.
     */
    protected void postPlatInitFinishEvent(){
        mMainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                PlatInitFinishedEvent mPlatInitFinishedEvent = new PlatInitFinishedEvent();
                mPlatInitFinishedEvent.howLongFinished = 0;
                PlatComponentContextHolder.get().getService(IEventDistributionService.class).postEvent(mPlatInitFinishedEvent);
            }
        }, 30 * 1000);

        mMainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                PlatInitFinishedEvent mPlatInitFinishedEvent = new PlatInitFinishedEvent();
                mPlatInitFinishedEvent.howLongFinished = 1;
                PlatComponentContextHolder.get().getService(IEventDistributionService.class).postEvent(mPlatInitFinishedEvent);

            }
        }, 60 * 1000);
    }

    /**
     * The cast requires the platform context to be a PlatComponentContext; any other
     * implementation throws ClassCastException, while a null holder value is skipped.
     */
    private void ensureRegisterMajorService() {
        LogUtil.i(TAG, "ensureRegisterMajorService");

        PlatComponentContext platComponentContext = (PlatComponentContext) PlatComponentContextHolder.get();

        if (platComponentContext != null) {
            platComponentContext.registerMajorService();
        }


    }


    /**
     * Only states 5 and 6 are acted on; any other state is only logged.
     */
    private ISubscriber<RunningStateEvent> createRunningStateSubscriber(final IComponentContext context)
    {
        return new ISubscriber<RunningStateEvent>()
        {
            @Override
            public void onEvent(RunningStateEvent event)
            {
                LogUtil.i("BasePlatInitBean", "onEvent, event = ", event.getState());
                switch (event.getState())
                {
                    case 5://最后阶段初始化开始
                        LogUtil.i(TAG, "onEvent, event = RunningStateEvent.STATE_LAST_STAGE_INIT_START");

                        // The hook runs before state 6 is set, so whatever reacts to state 6
                        // already sees its effects.
                        doAfterHomePageDisplay();
                        RunningStateEvent.setRunningState(HostComponentContextHolder.get(), 6);
                        break;
                    case 6://最后阶段初始化完成
                        // After unregistering, this subscriber ignores later running-state events,
                        // so the final-stage work below is done once for this registration.
                        HostComponentContextHolder.get().getService(IEventDistributionService.class).unregister(this);

                        // Network requests resume 5 seconds after the final stage completes.
                        mMainThreadHandler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                //恢复网络请求
                                HttpManager.resumeRequest();
                            }
                        },5 * 1000);


                        // Disk data processing starts at once. VIP static data loads 3 s later and
                        // H5 assets 240000 ms (4 minutes) later. The casts require the registered
                        // services to be exactly these concrete classes.
                        if(!mIsWidgetPro) {//widget pro版本不需要拉数据
                            HostComponentContextHolder.get().getService(IDiskService.class).initJuDataProcess();
                            mMainThreadHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //通过VipStaticDataService接口初始化数据
                                    ((VipStaticDataService) HostComponentContextHolder.get().getService(IVipStaticDataService.class)).initData();
                                }
                            }, 3 * 1000);


                            mMainThreadHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((H5AssetsService)HostComponentContextHolder.get().getService(IH5AssetsService.class)).initData();
                                }
                            }, 4 * 60 * 1000);
                        }

                        break;
                }
            }

            // Supplies the main-thread handler as this subscriber's callback handler.
            @Override
            public Handler getCallbackHandler()
            {
                return mMainThreadHandler;
            }
        };
    }

    /**
     * Reads mConfig, so init must have run before state 5 arrives. A config with no
     * AfterHomeDisplayConfig makes this a no-op.
     */
    private void doAfterHomePageDisplay()
    {
        LogUtil.d(TAG, "doAfterHomePageDisplay");
        AfterHomeDisplayConfig config = mConfig.getCustomParam(AfterHomeDisplayConfig.class);
        if (config != null)
        {
            config.doAfterHomeDisplay();
        }

    }
}
