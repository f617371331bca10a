/*
 * Tracks staged initialization progress as a stick event whose state may only rise.
 * setRunningState guards a static last-accepted value under the class lock and posts a new event
 * only when the state increases. getRunningState reads the stick event back from the distribution
 * service. observeRunnigState either calls the observer right away through its Handler, if the
 * target state has already been reached, or registers a subscriber that fires once that exact
 * state is posted. Each entry point finds the service through the component context and, when
 * something is missing, prints a stack trace instead of throwing.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import android.os.Handler;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;

public class RunningStateEvent implements ISubscriber.IStickEvent {
    private static final String TAG = "RunningStateEvent";

    public static final int STATE_INVALID = -1;
    public static final int STATE_FRAMEWORK_INITED = 0;
    public static final int STATE_FIRST_STAGE_INIT_START = 1;
    public static final int STATE_FIRST_STAGE_INIT_END = 2;
    public static final int STATE_SECOND_STAGE_INIT_START = 3;
    public static final int STATE_SECOND_STAGE_INIT_END = 4;
    public static final int STATE_LAST_STAGE_INIT_START = 5;
    public static final int STATE_LAST_STAGE_INIT_END = 6;

    /**
     * Last state accepted by setRunningState. Because it is static, it is shared across every
     * component context in the process, and it is kept separately from the stick event held by the
     * service.
     */
    private static int sCurrentRunningState = STATE_INVALID;

    private int mCurState;

    /**
     * Both constructors are private, so only setRunningState creates these events.
     */
    private RunningStateEvent() {

    }

    private RunningStateEvent(int state) {
        mCurState = state;
    }

    public int getState() {
        return mCurState;
    }

    /**
     * The Handler returned here determines where the observer is called back. observeRunnigState
     * rejects an observer whose Handler is null.
     */
    public interface IRunnigStateObserver {
        void onRunningStateChanged(int state);

        Handler getCallbackHandler();
    }

    public static void setRunningState(IComponentContext componentContext, int state) {
        IEventDistributionService eventDistributionService = getEventDistributionService(componentContext);
        if (eventDistributionService == null) {
            new Exception("service is null").printStackTrace();
            return;
        }

        // The check and the update happen under the class lock, so concurrent callers cannot both
        // post the same state or post states out of order. Example: when the current value is 2, a
        // request for 2 or 1 is refused with a printed stack trace, while 4 is accepted even
        // though 3 was skipped.
        synchronized (RunningStateEvent.class) {
            if (sCurrentRunningState >= state) {
                new Exception(state + "is invalid, current state = " + sCurrentRunningState)
                        .printStackTrace();
                return;
            }
            sCurrentRunningState = state;
            LogUtil.e(TAG, "setRunningState :", state);
            eventDistributionService.postEvent(new RunningStateEvent(state));
        }
    }

    public static int getRunningState(IComponentContext componentContext) {
        IEventDistributionService eventDistributionService = getEventDistributionService(componentContext);
        if (eventDistributionService == null) {
            LogUtil.e(TAG, "getRunningState() IEventDistributionService is null");
            return STATE_INVALID;
        }

        RunningStateEvent event =
                eventDistributionService.getStickEvent(RunningStateEvent.class);
        int state = event != null ? event.getState() : STATE_INVALID;
        LogUtil.d(TAG, "getRunningState() state == ", state);
        return state;
    }

    public static void observeRunnigState(final IComponentContext componentContext,
            final int observeredState, final IRunnigStateObserver observer) {
        if (componentContext == null) {
            new Exception("componentContext is null").printStackTrace();
            return;
        }
        if (observer == null) {
            new Exception("observer is null").printStackTrace();
            return;
        }
        final Handler handler = observer.getCallbackHandler();
        if (handler == null) {
            new Exception("handler is null").printStackTrace();
            return;
        }

        // Example: observing state 2 while the stick event holds 4 calls back immediately with 4,
        // not 2, because the observer is given the current state. With no stick event the current
        // state is -1, so any observed state of 0 or higher goes to the subscriber branch.
        final int currentRunningState = getRunningState(componentContext);
        if (observeredState <= currentRunningState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onRunningStateChanged(currentRunningState);
                }
            });
        } else {
            // The subscriber ignores every other state and reacts only to an event whose state
            // equals the observed one. A state that setRunningState skips therefore never triggers
            // it.
            IEventDistributionService eventDistributionService = getEventDistributionService(componentContext);
            if (eventDistributionService == null) {
                new Exception("service is null").printStackTrace();
                return;
            }
            eventDistributionService.register(
                    new ISubscriber<RunningStateEvent>() {
                        @Override
                        public void onEvent(RunningStateEvent event) {
                            if (event.getState() == observeredState) {
                                // The subscriber removes itself before notifying the observer, so
                                // the subscription ends once the awaited state arrives. It looks
                                // up the service again through the context rather than reusing the
                                // reference found earlier.
                                getEventDistributionService(componentContext).unregister(this);

                                observer.onRunningStateChanged(event.getState());
                            }
                        }

                        @Override
                        public Handler getCallbackHandler() {
                            // Supplies the observer's own Handler to the service as this
                            // subscriber's callback handler.
                            return handler;
                        }
                    });
        }
    }

    /**
     * Returns null for a null context, and every caller treats that the same as an absent service.
     */
    private static IEventDistributionService getEventDistributionService(IComponentContext componentContext) {
        if (componentContext == null) {
            return null;
        }

        IEventDistributionService eventDistributionService = componentContext
                .getService(IEventDistributionService.class);
        return eventDistributionService;
    }
}
