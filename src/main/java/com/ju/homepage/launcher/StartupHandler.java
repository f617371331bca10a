/*
 * Drives the home page through the end of startup by following the running state held in the
 * sticky RunningStateEvent. The owner calls onReadyUpdateTab and onFirstFrameDisplay as the UI
 * comes up. The first frame sets the state to 5 when it is lower. The subscriber, called on the
 * main thread, runs onLastStageInitStart at 5, and at 6 runs the end callbacks and then
 * unregisters itself. If the state is already 5 or higher, the same callbacks run at once instead.
 * The value configured in RemoveMaskDebugHelper picks which of the three points calls
 * onRemoveMask.
 */
package com.ju.homepage.launcher;

import android.os.Handler;
import android.os.Looper;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.util.DebugUtil;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;

public class StartupHandler {
    private static final String TAG = "StartupHandler";

    private ICallback mCallback;
    /* 用于移除mask */
    private RemoveMaskDebugHelper mRemoveMaskDebugHelper;

    public interface ICallback {
        void onRemoveMask();
        void onLastStageInitStart();//处理最后必须执行的初始化
        void onStartupEnd();//启动结束
    }

    /**
     * A null callback is rejected because every stage calls it without a check. mSubscriber is a
     * field initializer, so it is already built when it is registered here.
     */
    public StartupHandler(ICallback callback) {
        if(callback == null){
            throw new RuntimeException("callback is null");
        }
        mCallback = callback;
        HomePageApiImp.getPlatService(IEventDistributionService.class).register(mSubscriber);

        mRemoveMaskDebugHelper = new RemoveMaskDebugHelper();
    }

    public void onReadyUpdateTab() {
        printStartupDuration("to show tab");
        // Removes the mask here only when the debug helper is set to ShowTab; the other two points
        // check FirstFrame and InitEnd.
        if(mRemoveMaskDebugHelper.getConfigureValue() == RemoveMaskDebugHelper.Model.ShowTab){
            mCallback.onRemoveMask();
        }
    }

    /**
     * 第一帧显示 onFirstFrameDisplay
     */
    public void onFirstFrameDisplay() {
        printStartupDuration("to firstFrameDisplayed");
        if(mRemoveMaskDebugHelper.getConfigureValue() == RemoveMaskDebugHelper.Model.FirstFrame){
            mCallback.onRemoveMask();
        }

        TimeConsumingAnalysisHelperV2.printMessage(TAG, "onFirstFrameDisplay");
        // A state below 5 means the last stage has not begun, so setting 5 starts it. A state of 5
        // or above, including the 6 returned when the state cannot be read, means that point has
        // passed, so the remaining init runs directly and the business callbacks still get called.
        int runningState = getRunningState();
        if(runningState < 5){
            setRunningState(5);
        }else {
            String msg = "RunningState is error, state =  " + runningState;
            printException(msg);
            handleRemainingInit();//先保证业务的容错处理
        }
    }

    /**
     * Reacts only to states 5 and 6; any other value is ignored.
     */
    private ISubscriber<RunningStateEvent> mSubscriber = new ISubscriber<RunningStateEvent>() {
        @Override
        public void onEvent(RunningStateEvent event) {
            int state = event.getState();
            switch (state) {
                case 5:
                    DebugUtil.printStartUpMessage(TAG, "STATE_LAST_STAGE_INIT_START");
                    DebugUtil.begin("STATE_LAST_STAGE_INIT_START");
                    mCallback.onLastStageInitStart();
                    DebugUtil.end();
                    break;

                case 6:
                    DebugUtil.begin("STATE_LAST_STAGE_INIT_END");
                    DebugUtil.printStartUpMessage(TAG, "STATE_LAST_STAGE_INIT_END");
                    onLastStageEnd();
                    DebugUtil.end();
                    // Unregistering after 6 means a later state event cannot run onStartupEnd a
                    // second time.
                    HomePageApiImp.getPlatService(IEventDistributionService.class).unregister(this);
                    break;

                default:
                    break;
            }

        }

        @Override
        public Handler getCallbackHandler() {
            // Each call returns a new Handler on the main looper, so the callbacks run on the UI
            // thread.
            return new Handler(Looper.getMainLooper());
        }
    };


    /*对LastStageInitEnd后续处理*/
    private void onLastStageEnd() {
        // When set to InitEnd, onRemoveMask runs before onStartupEnd.
        if(mRemoveMaskDebugHelper.getConfigureValue() == RemoveMaskDebugHelper.Model.InitEnd){
            mCallback.onRemoveMask();
        }
        mCallback.onStartupEnd();
        printStartupDuration("to onLastStageEnd");
    }

    /*故障:不应该正常执行到此*/
    private void handleRemainingInit() {
        /*通知业务已走完LastStage流程,不管有没任务执行或执行完毕, 后续处理只是做做一些容错处理*/
        mCallback.onLastStageInitStart();
        // Runs the same start and end callbacks that the subscriber runs for 5 and 6, then
        // unregisters so a later event cannot run them again.
        onLastStageEnd();
        IEventDistributionService service = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if(service != null){
            service.unregister(mSubscriber);
        }
    }

    private final void printStartupDuration(String msg) {
        TimeConsumingAnalysisHelperV2.Startup.check(TAG, msg);
    }

    private final void printStartupAllDuration() {
        TimeConsumingAnalysisHelperV2.Startup.end(TAG);
    }

    private void setRunningState(int state) {
        // Without the env holder there is no component context, so the state is not written and
        // only a stack trace is printed.
        if(HomePageApiImp.getsEnvHolder() == null){
            Exception exception = new Exception("HomePageApiImp.getsEnvHolder() is null");
            exception.printStackTrace();//保留异常堆栈
            return;
        }
        RunningStateEvent.setRunningState(HomePageApiImp.getsEnvHolder().getComponentContext(), state);
    }

    public int getRunningState() {
        final String tag = "getRunningState()";
        IEventDistributionService iEventDistributionService = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if(iEventDistributionService == null){
            LogUtil.e(TAG, tag + " IEventDistributionService is null");
            // Falls back to 6, the last-stage-end value, when the service or the sticky event is
            // missing, which sends onFirstFrameDisplay down its fallback branch.
            return 6;
        }

        RunningStateEvent runningStateEvent = iEventDistributionService.getStickEvent(RunningStateEvent.class);
        if(runningStateEvent == null){
            LogUtil.e(TAG, tag + " event is null");
            return 6;
        }

        int state = runningStateEvent.getState();
        LogUtil.d(TAG, tag + " state is ", state);

        return state;
    }

    private void printException(String msg) {
        Exception exception = new Exception(msg);
        exception.printStackTrace();//保留异常堆栈
    }
}
