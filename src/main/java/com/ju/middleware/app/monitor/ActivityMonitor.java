/*
 * Hooks an application's activity lifecycle to track live activities, apply leak workarounds and
 * drive ActivityLimitStrategy. One static callback counts created minus destroyed activities. When
 * the count reaches zero it schedules a cleanup 30 seconds later that clears Glide memory and
 * destroys the speech helper, and it repeats that cleanup while no activity is alive. In the main
 * process the callback also handles ApplicationQuitEvent by finishing every tracked activity, with
 * the event's target last.
 */
package com.ju.middleware.app.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.fix.leak2.LeakFixUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.stick.ApplicationQuitEvent;
import com.ju.middleware.helper.voice.SpeechHelper;

import java.util.HashSet;

@SuppressWarnings("all")
public class ActivityMonitor {

    private static final String TAG = "ActivityMonitor";

    private static Application sApp;
    private static MyLifeCycleCallBack sLifeCycleCallBack = new MyLifeCycleCallBack();

    public static void start(Application application, IComponentContext context, boolean isMainProcess) {
        sApp = application;
        sLifeCycleCallBack.init(application);
        sApp.registerActivityLifecycleCallbacks(sLifeCycleCallBack);
        if (isMainProcess) {
            LogUtil.i(TAG, "isMainProcess， register ApplicationQuitEvent");
            context.getService(IEventDistributionService.class).register(sLifeCycleCallBack);
        }
    }

    public static void finishAllLimitedActivity(String reason) {
        // The strategy's lists are changed by main-thread lifecycle callbacks without locking, so
        // calls from any other thread are refused and only logged.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            LogUtil.e(TAG, "finishAllLimitedActivity return for not ui thread");
            return;
        }
        if (sLifeCycleCallBack == null) {
            LogUtil.e(TAG, "finishAllLimitedActivity return for not start");
            return;
        }
        sLifeCycleCallBack.getActivityLimitStrategy().finishAllLimitedActivity(reason);
    }

    private static class MyLifeCycleCallBack implements ISubscriber<ApplicationQuitEvent>, Application.ActivityLifecycleCallbacks {

        /**
         * Created minus destroyed activities; only the lifecycle callbacks update it.
         */
        private int mInstanceCount = 0;
        private Application mApp;

        private static final int MSG_CHECK_LEAK = 1;
        /**
         * 30 000 ms, both from a zero count to the first cleanup and between later cleanups.
         */
        private static final long CHECK_INTERNAL = 30 * 1000;

        private ActivityLimitStrategy mActivityLimitStrategy = new ActivityLimitStrategy();

        public ActivityLimitStrategy getActivityLimitStrategy() {
            return mActivityLimitStrategy;
        }

        private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                LogUtil.i(TAG, "msg what = " + what);
                switch (what) {
                    case MSG_CHECK_LEAK:
                        checkMemLeak();
                        break;
                }
            }
        };

        /**
         * Every access holds this set's lock, so the clone in onEvent never sees a half-applied
         * add or remove.
         */
        private final HashSet<Activity> activitySet = new HashSet<>();

        /**
         * The count is checked again when the message fires, so no cleanup runs while any activity
         * is alive.
         */
        private void checkMemLeak() {
            //仅在没有存活的Activity时清理
            if (mInstanceCount == 0) {
                LeakFixUtils.fixRunQueueLeak();
                LogUtil.w(TAG, "ktr Glide clearMemory");
                GlideUtils.clearMemory(mApp);
                LogUtil.w(TAG, "ktr destroy SpeechIfly !");
                //销毁语音服务
                SpeechHelper.destroy(mApp);
                // Rescheduling keeps the cleanup repeating every 30 seconds while the count stays
                // at zero; the next create removes the message.
                mMainHandler.sendEmptyMessageDelayed(MSG_CHECK_LEAK, CHECK_INTERNAL);
            }
        }

        public void init(Application application) {
            mApp = application;
            mActivityLimitStrategy.init(mApp);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (++mInstanceCount != 0) {
                // Cancels any pending cleanup so that nothing is cleared while the new activity
                // starts.
                mMainHandler.removeMessages(MSG_CHECK_LEAK);
            }
            synchronized (activitySet) {
                activitySet.add(activity);
            }
            LeakFixUtils.fixIMMServedViewLeak(mApp, activity);
            mActivityLimitStrategy.processLimitOnCreated(activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the drop to zero schedules a cleanup, so destroying one of several activities
            // leaves no message pending.
            if (--mInstanceCount == 0) {
                mMainHandler.sendEmptyMessageDelayed(MSG_CHECK_LEAK, CHECK_INTERNAL);
            }
            synchronized (activitySet) {
                activitySet.remove(activity);
            }
            LeakFixUtils.fixIMMCurRootViewLeak(mApp, activity);
            mActivityLimitStrategy.processLimitOnDestroyed(activity);
        }

        @Override
        public void onEvent(ApplicationQuitEvent event) {
            LogUtil.i(TAG, "onEvent() ->", event);
            Activity target = event.target;
            HashSet<Activity> set = null;
            synchronized (activitySet) {
                // Iterating a copy keeps the lock short, and the loop never walks the live set
                // that the create and destroy callbacks change.
                set = (HashSet<Activity>) activitySet.clone();
            }
            if (set == null) {
                return;
            }
            for (Activity activity : set) {
                if (activity == target) {
                    continue;
                }
                // Every other tracked activity is finished first. The target is finished after
                // them, or skipped with a log if the event has none.
                activity.finish();
            }
            if (target != null) {
                target.finish();
            } else {
                LogUtil.w(TAG, "target Activity = null , pass .");
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    }
}
