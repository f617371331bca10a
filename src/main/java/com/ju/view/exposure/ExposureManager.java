/*
 * Tracks, for each Activity, the exposure state of every container registered with startTrace, and
 * keeps that state in step with activity visibility, immediate visibility changes and continuous
 * (scroll) changes. Each public entry point first checks ContainerAndState.isSwitchOn(), then
 * queues the real work through ThreadUtils.runOnCheckThread; the queued *Async methods are static
 * synchronized, so they share the class lock while they update EXTERNAL_MAP. init must run before
 * startTrace, because startTraceAsync reads sActivityMonitor. A ContainerAndState is created on
 * start, gets prepareCheck when it becomes visible and doCheck when it becomes hidden, and is
 * popped, force-checked and cleared on stop or when the activity is cleared.
 */
package com.ju.view.exposure;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/**
 * 管理业务层的 ContainerAndState
 */
public class ExposureManager {

    /**
     * Reason codes passed through as the reason argument; the manager itself uses only
     * STATE_ACTIVITY_LIFECYCLE, for activity visibility on start and on lifecycle changes.
     */
    public static final int STATE_ACTIVITY_LIFECYCLE = 1;
    public static final int STATE_CONTAINER_VISIBILITY = 2;
    public static final int STATE2_SCROLL = 11;

    static final String TAG = "ExposureManager";

    /**
     * Activity → (container.hashCode() → state); lookups depend on the container returning the
     * same hash code between startTrace and stopTrace, and an activity stays referenced here until
     * forceClearActivity removes it.
     */
    private final static HashMap<Activity, SparseArray<ContainerAndState>> EXTERNAL_MAP = new HashMap<>();
    // 预留 internal map
    private final static HashMap<Activity, SparseArray<ContainerAndState>> INTERNAL_MAP = new HashMap<>();

    /**
     * A non-null sApplication also marks that init has already run.
     */
    private static Application sApplication;
    private static ActivityMonitor sActivityMonitor;

    /**
     * Gates the verbose log lines that print whole states and maps.
     */
    static boolean sIsDebug = false;

    /**
     * Only the first call registers the lifecycle monitor; later calls do nothing, and the
     * context's application context must be an Application for the cast.
     */
    public static final void init(Context context) {
        if (sApplication == null) {
            sApplication = (Application) context.getApplicationContext();
            sActivityMonitor = new ActivityMonitor();

            sApplication.registerActivityLifecycleCallbacks(sActivityMonitor);
        }
    }

    /**
     * 开始一个 活动日志
     * @param activity
     * @param container
     */
    public static final void startTrace(final Activity activity, final IExposureViewGroupContainer container) {
        // With the switch off the call is dropped, not deferred, so nothing is recorded for this
        // container.
        if (!ContainerAndState.isSwitchOn()) {
            LogUtil.w(TAG, "startTrace not sSwitchOn.");
            return;
        }

        ThreadUtils.runOnCheckThread(new Runnable() {
            @Override
            public void run() {
                startTraceAsync(activity, container);
            }
        }, 0);
    }

    /**
     * Returns false and records nothing for null arguments or a finishing activity; the boolean is
     * ignored by the queued Runnable.
     */
    private static final synchronized boolean startTraceAsync(final Activity activity, final IExposureViewGroupContainer container) {
        if (activity == null || container == null) {
            LogUtil.w(TAG, "startTrace with illegal argument.");
            return false;
        }

        if (activity.isFinishing()) {
            LogUtil.w(TAG, "startTrace with finishing activity.");
            return false;
        }

        // Requires init() to have run, otherwise sActivityMonitor is still null here.
        boolean activityVisible = sActivityMonitor.isVisible(activity);
        int containerHashCode = container.hashCode();
        boolean changed = false;
        ContainerAndState state = null;
        SparseArray map = EXTERNAL_MAP.get(activity);
        // Three cases: no map for the activity (create map and state), map without this container
        // (create state), or an existing state, which is only re-synced with the lifecycle reason
        // and counts as changed when setImmediateState reports a change.
        if (map == null) {
            // 第一个
            changed = true;

            state = new ContainerAndState(activity, container, activityVisible);
            map = new SparseArray();
            map.put(containerHashCode, state);
            EXTERNAL_MAP.put(activity, map);
        } else {
            state = (ContainerAndState) map.get(containerHashCode);
            if (state != null) {
                changed = state.setImmediateState(STATE_ACTIVITY_LIFECYCLE, activityVisible);
            } else {
                changed = true;

                state = new ContainerAndState(activity, container, activityVisible);
                map.put(containerHashCode, state);
            }
        }

        LogUtil.i(TAG, "startTrace: ", activity, container, ", activityVisible = ", activityVisible
                , ", changed = ", changed);

        // A repeated startTrace whose visibility did not change skips prepareCheck, so checks are
        // not restarted needlessly.
        if (changed) {
            // 检查状态
            if (state.isVisible()) {
                LogUtil.i(TAG, "startTrace: state Visible, prepare check");
                state.prepareCheck();
            } else {
                LogUtil.w(TAG, "startTrace: inVisible do nothing");
            }
        }

        if (isDebug()) {
            LogUtil.i(TAG, "startTrace end state = ", state, ", map = ", map);
        }
        return true;
    }

    /**
     * 结束一个 活动日志
     * @param activity
     * @param container
     */
    public static final void stopTrace(final Activity activity, final IExposureViewGroupContainer container) {
        if (!ContainerAndState.isSwitchOn()) {
            LogUtil.w(TAG, "stopTrace not sSwitchOn.");
            return;
        }

        ThreadUtils.runOnCheckThread(new Runnable() {
            @Override
            public void run() {
                stopTraceAsync(activity, container);
            }
        }, 0);
    }

    private static final synchronized boolean stopTraceAsync(final Activity activity, final IExposureViewGroupContainer container) {
        if (activity == null || container == null) {
            LogUtil.w(TAG, "stopTrace with illegal argument.");
            return false;
        }

        // pop=true removes the state, so later calls for this container find nothing; the
        // activity's map itself stays, even if it is now empty.
        final ContainerAndState state = findState(activity, true, container, true);
        LogUtil.i(TAG, "stopTrace: ", state, ", activity = ", activity, container);
        if (state == null) {
            return false;
        }

        // 处理未上报的日志
        state.doCheck(true);
        state.clearState();

        if (isDebug()) {
            LogUtil.i(TAG, "stopTrace: end map =  ", EXTERNAL_MAP.get(activity));
        }

        return true;
    }

    /**
     * 立即变更显示状态
     * @param activity
     * @param container
     * @param reason
     * @param visible
     */
    public static final void changeImmediateState(final Activity activity, final IExposureViewGroupContainer container, final int reason, final boolean visible) {
        if (!ContainerAndState.isSwitchOn()) {
            LogUtil.w(TAG, "changeImmediateState not sSwitchOn.");
            return;
        }
        ThreadUtils.runOnCheckThread(new Runnable() {
            @Override
            public void run() {
                changeImmediateAsync(activity, container, reason, visible);
            }
        }, 0);
    }

    /**
     * A null activity or container, or one never started, makes findState return null, so the call
     * only logs.
     */
    private static final synchronized void changeImmediateAsync(Activity activity, IExposureViewGroupContainer container, int reason, boolean visible) {
        ContainerAndState state = findState(activity, true, container, false);
        if (state != null && state.setImmediateState(reason, visible)) {
            if (isDebug()) {
                LogUtil.i(TAG, "changeImmediateState: state changed ",
                        reason, visible, activity, container, ", state.isVisible() = ", state.isVisible());
            }
            // After a change, visible+visible starts a check and hidden+hidden ends one without
            // forcing; e.g. the activity going to background sends (STATE_ACTIVITY_LIFECYCLE,
            // false), the state turns invisible and doCheck(false) runs.
            if (state.isVisible()) {
                if (visible) {
                    state.prepareCheck();
                } else {
                    LogUtil.w(TAG, "changeImmediateState: isVisible() but !visible");
                }
            } else {
                if (!visible) {
                    state.doCheck(false);
                } else {
                    LogUtil.w(TAG, "changeImmediateState: isVisible() but !visible");
                }
            }
        } else {
            if (isDebug()) {
                LogUtil.i(TAG, "changeImmediateState: state null or no changed ",
                        reason, visible, activity, container, state);
            }
        }
    }

    /**
     * Starts checks on every visible internal child state whose parent hash equals
     * containerHashCode; the list is a fresh copy, so iteration order does not matter.
     */
    private static void prepareChildContainer(Activity activity, int containerHashCode) {
        SparseArray<ContainerAndState> externalMap = findChildStateList(activity, containerHashCode);
        for (int i = externalMap.size() - 1; i >= 0; i--) {
            ContainerAndState state = externalMap.valueAt(i);
            if (state != null && state.isVisible()) {
                state.prepareCheck();
            } else {
                LogUtil.i(TAG, "prepareChildContainer: not visible");
            }
        }
    }

    /**
     * Runs an unforced check on every internal child state of the given parent container.
     */
    private static void checkChildContainer(Activity activity, int containerHashCode) {
        SparseArray<ContainerAndState> externalMap = findChildStateList(activity, containerHashCode);
        for (int i = externalMap.size() - 1; i >= 0; i--) {
            ContainerAndState state = externalMap.valueAt(i);
            if (state != null) {
                state.doCheck(false);
            }
        }
    }

    /**
     * 连续改变显示状态 （例如：正在滑动、或者滑动结束）
     * @param activity
     * @param container
     * @param reason
     * @param started false 结束，true 开始
     */
    public static final void changeContinuousState(final Activity activity, final IExposureViewGroupContainer container, final int reason, final boolean started) {
        if (!ContainerAndState.isSwitchOn()) {
            LogUtil.w(TAG, "changeContinuousState not sSwitchOn.");
            return;
        }
        ThreadUtils.runOnCheckThread(new Runnable() {
            @Override
            public void run() {
                changeContinuousStateAsync(activity, container, reason, started);
            }
        }, 0);
    }

    /**
     * scrollChanged runs only when setContinuousState reports a transition, so a repeated start or
     * end with no change is ignored.
     */
    public static final synchronized void changeContinuousStateAsync(final Activity activity, final IExposureViewGroupContainer container, final int reason, final boolean started) {
        if (isDebug()) {
            LogUtil.i(TAG, "changeContinuousState: ", reason, started, activity, container);
        }
        ContainerAndState state = findState(activity, true, container, false);
        if (state != null) {
            if (state.setContinuousState(reason, started)) {
                state.scrollChanged(started);
            }
        }
    }

    /**
     * ActivityLifecycle 的状态变更
     * @param activity
     * @param visible
     */
    static final void changeActivityState(final Activity activity, final boolean visible) {
        if (!ContainerAndState.isSwitchOn()) {
            LogUtil.w(TAG, "changeActivityState not sSwitchOn.");
            return;
        }

        ThreadUtils.runOnCheckThread(new Runnable() {
            @Override
            public void run() {
                // The map is read when the task runs, not when the lifecycle event arrives.
                changeActivityStateAsync(activity, EXTERNAL_MAP.get(activity), visible);
            }
        }, 0);
    }

    /**
     * Each container is routed through the public changeImmediateState, which re-checks the switch
     * and queues its own task instead of updating inside this lock.
     */
    private static final synchronized void changeActivityStateAsync(Activity activity, SparseArray<ContainerAndState> map, boolean visible) {
        if (map == null || map.size() == 0) {
            LogUtil.i(TAG, "changeActivityState: map is empty");
            return;
        }

        for (int i = map.size() - 1; i >= 0; i--) {
            ContainerAndState state = map.valueAt(i);
            IExposureViewGroupContainer container = state.getContainer();

            changeImmediateState(activity, container, STATE_ACTIVITY_LIFECYCLE, visible);
        }
    }

    /**
     * Activity 被销毁，清空记录
     * @param activity
     */
    static final void forceClearActivity(final Activity activity) {
        // No switch check here, so records are cleared even when the switch is off.
        ThreadUtils.runOnCheckThread(new Runnable() {
            @Override
            public void run() {
                // The entry is removed before the lock is taken, so no later lookup can find this
                // activity's states.
                forceClearActivityAsync(activity, EXTERNAL_MAP.remove(activity));
            }
        }, 0);
    }

    /**
     * Every remaining state gets a forced check and is cleared, then the removed map is emptied.
     */
    private static final synchronized void forceClearActivityAsync(Activity activity, SparseArray<ContainerAndState> map) {
        if (map == null || map.size() == 0) {
            return;
        }
        for (int i = map.size() - 1; i >= 0; i--) {
            ContainerAndState state = map.valueAt(i);
            state.doCheck(true);
            state.clearState();
        }
        map.clear();
    }

    /**
     * 找到对应的 ContainerAndState
     * @param activity
     * @param isExternal
     * @param container
     * @param pop 找到后是否从记录中移除
     * @return
     */
    static final ContainerAndState findState(Activity activity, boolean isExternal, IExposureViewGroupContainer container, boolean pop) {
        // isExternal chooses the map; the local name is the same for both.
        SparseArray<ContainerAndState> externalMap;
        if (isExternal) {
            externalMap = EXTERNAL_MAP.get(activity);
        } else {
            externalMap = INTERNAL_MAP.get(activity);
        }
        if (externalMap == null || externalMap.size() == 0) {
            return null;
        }

        if (container == null) {
            return null;
        }

        int containerHashCode = container.hashCode();
        ContainerAndState state = externalMap.get(containerHashCode);
        // Removal happens only when a state was found; a miss leaves the map untouched.
        if (state != null && pop) {
            externalMap.remove(containerHashCode);
        }

        if (isDebug()) {
            LogUtil.i(TAG, "findState: ", containerHashCode, state, activity, container);
        } else {
            LogUtil.i(TAG, "findState: ", containerHashCode, activity, container);
        }
        return state;
    }

    /**
     * 获取 parent 的所有子 state
     * @param activity
     * @param parentContainerHashCode
     * @return
     */
    private static final SparseArray<ContainerAndState> findChildStateList(Activity activity, int parentContainerHashCode) {
        // Never returns null: the result is a new array, empty when no internal map exists or the
        // parent hash is 0.
        SparseArray<ContainerAndState> childStateMap = new SparseArray<>();
        SparseArray<ContainerAndState> externalMap = INTERNAL_MAP.get(activity);
        if (externalMap == null || externalMap.size() == 0) {
            return childStateMap;
        }

        // 0 is the "no parent" value, matching obtainContainerParentHashCode when the parent is
        // not an external container.
        if (parentContainerHashCode == 0) {
            LogUtil.i(TAG, "findChildStateList: ");
            return childStateMap;
        }

        // Only internal containers whose stored parent hash matches are copied, under their
        // original keys.
        for (int i = 0; i < externalMap.size(); i++) {
            ContainerAndState state = externalMap.valueAt(i);
            if (state == null) {
                continue;
            }
            IExposureViewGroupContainer container = state.getContainer();
            if (container instanceof IExposureInternalContainer) {
                int tempHashCode = ((IExposureInternalContainer) container).getParentContainerHashCode();
                if (tempHashCode == parentContainerHashCode) {
                    childStateMap.put(externalMap.keyAt(i), state);
                }
            }
        }

        if (isDebug()) {
            LogUtil.i(TAG, "findChildStateList: key = ", parentContainerHashCode, ", childMap = ", childStateMap);
        } else {
            LogUtil.i(TAG, "findChildStateList: key = ", parentContainerHashCode, ", childMap Size = ", childStateMap.size());
        }
        return childStateMap;
    }

    ///////////////////////////// API /////////////////////////////

    public static void openSwitch() {
        // Entry points that check ContainerAndState.isSwitchOn() return early until the switch is
        // on; forceClearActivity does not check it.
        LogUtil.i(TAG, "openSwitch");
        ContainerAndState.openSwitch();
    }

    public static void setIsDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    static boolean isDebug() {
        return sIsDebug;
    }
}
