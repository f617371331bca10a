package com.ju.view.exposure;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The exposure state of one container of an activity.
 * <p>The container is visible while every immediate state given to it (the activity's lifecycle,
 * the container's own visibility…) is visible. A check looks, on the main thread, for the
 * {@link IExposureView}s of the container's {@link IExposureViewGroup}s that are wholly inside the
 * container's visible area: a view found for the first time starts its exposure, a view no longer
 * found ends it, and the ended exposures go to the container's {@link IExposureReporter}. When the
 * container becomes invisible or its trace stops, every running exposure ends.</p>
 * <p>A check waits {@link #CHECK_DELAY_MS} after it is asked for, so that the layout settles; a
 * running continuous state (such as a scroll) holds the checks back until it ends.</p>
 */
class ContainerAndState {

    private static final String TAG = ExposureManager.TAG;

    /**
     * Delay between a change and the check of what is shown.
     */
    static final int CHECK_DELAY_MS = 500;

    private static volatile boolean sSwitchOn = false;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Activity mActivity;
    private final IExposureViewGroupContainer mContainer;
    private final SparseBooleanArray mImmediateStates = new SparseBooleanArray();
    private final SparseBooleanArray mContinuousStates = new SparseBooleanArray();
    /**
     * The exposures running now, by key.
     */
    private final Map<String, IExposureInfo> mVisibleInfos = new HashMap<>();
    private boolean mCleared;

    private final Runnable mScanTask = new Runnable() {
        @Override
        public void run() {
            final Map<String, IExposureInfo> found = scanVisibleInfos();
            ThreadUtils.runOnCheckThread(new Runnable() {
                @Override
                public void run() {
                    onScanned(found);
                }
            }, 0);
        }
    };

    private final Runnable mPostScanTask = new Runnable() {
        @Override
        public void run() {
            MAIN_HANDLER.post(mScanTask);
        }
    };

    ContainerAndState(Activity activity, IExposureViewGroupContainer container, boolean activityVisible) {
        mActivity = activity;
        mContainer = container;
        mImmediateStates.put(ExposureManager.STATE_ACTIVITY_LIFECYCLE, activityVisible);
    }

    static boolean isSwitchOn() {
        return sSwitchOn;
    }

    static void openSwitch() {
        sSwitchOn = true;
    }

    IExposureViewGroupContainer getContainer() {
        return mContainer;
    }

    /**
     * Sets the visibility for reason.
     *
     * @return whether it changed
     */
    synchronized boolean setImmediateState(int reason, boolean visible) {
        int index = mImmediateStates.indexOfKey(reason);
        if (index >= 0 && mImmediateStates.valueAt(index) == visible) {
            return false;
        }
        // An unknown reason counts as visible until told otherwise.
        if (index < 0 && visible) {
            mImmediateStates.put(reason, true);
            return false;
        }
        mImmediateStates.put(reason, visible);
        return true;
    }

    /**
     * Starts or ends the continuous state reason (e.g. a scroll).
     *
     * @return whether it changed
     */
    synchronized boolean setContinuousState(int reason, boolean started) {
        boolean old = mContinuousStates.get(reason, false);
        if (old == started) {
            return false;
        }
        mContinuousStates.put(reason, started);
        return true;
    }

    /**
     * Whether every immediate state is visible.
     */
    synchronized boolean isVisible() {
        if (mCleared) {
            return false;
        }
        for (int i = 0; i < mImmediateStates.size(); i++) {
            if (!mImmediateStates.valueAt(i)) {
                return false;
            }
        }
        return true;
    }

    private synchronized boolean isContinuousRunning() {
        for (int i = 0; i < mContinuousStates.size(); i++) {
            if (mContinuousStates.valueAt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for a check of what is shown, {@link #CHECK_DELAY_MS} from now; an earlier pending
     * check is replaced.
     */
    void prepareCheck() {
        ThreadUtils.removeTaskOnCheckThread(mPostScanTask);
        MAIN_HANDLER.removeCallbacks(mScanTask);
        if (!isVisible() || isContinuousRunning()) {
            return;
        }
        ThreadUtils.runOnCheckThread(mPostScanTask, CHECK_DELAY_MS);
    }

    /**
     * A scroll started: pending checks wait; it ended: what is shown is checked again.
     */
    void scrollChanged(boolean started) {
        if (started) {
            ThreadUtils.removeTaskOnCheckThread(mPostScanTask);
            MAIN_HANDLER.removeCallbacks(mScanTask);
        } else if (isVisible()) {
            prepareCheck();
        }
    }

    /**
     * Ends every running exposure and hands them to the reporter.
     *
     * @param force whether the reporter sends them at once
     */
    void doCheck(boolean force) {
        ThreadUtils.removeTaskOnCheckThread(mPostScanTask);
        MAIN_HANDLER.removeCallbacks(mScanTask);
        List<IExposureInfo> ended;
        synchronized (this) {
            ended = new ArrayList<>(mVisibleInfos.values());
            mVisibleInfos.clear();
        }
        endAndReport(ended, force);
    }

    /**
     * Forgets the running exposures and stops the checks; the state is not used after.
     */
    synchronized void clearState() {
        ThreadUtils.removeTaskOnCheckThread(mPostScanTask);
        MAIN_HANDLER.removeCallbacks(mScanTask);
        mVisibleInfos.clear();
        mCleared = true;
    }

    /**
     * Runs on the main thread: the exposure data of the views wholly inside the container's
     * visible area, by key.
     */
    @SuppressWarnings("unchecked")
    private Map<String, IExposureInfo> scanVisibleInfos() {
        Map<String, IExposureInfo> found = new HashMap<>();
        if (!(mContainer instanceof ViewGroup)) {
            LogUtil.w(TAG, "scan: container is not a ViewGroup ", mContainer);
            return found;
        }
        ViewGroup containerView = (ViewGroup) mContainer;
        Rect visibleRect = new Rect();
        ExposureUtils.getContainerVisibleRect(containerView, visibleRect);
        if (visibleRect.isEmpty()) {
            return found;
        }
        ArrayList<IExposureViewGroup> groups = mContainer.findExposeViewGroupList();
        if (groups == null) {
            return found;
        }
        for (IExposureViewGroup group : groups) {
            ArrayList<IExposureView> views = group == null ? null : group.findExposeViewList();
            if (views == null) {
                continue;
            }
            for (IExposureView exposureView : views) {
                if (!(exposureView instanceof View)) {
                    continue;
                }
                if (!ExposureUtils.isFullVisible(containerView, visibleRect, (View) exposureView)) {
                    continue;
                }
                IExposureInfo info = exposureView.getExposureData();
                if (info != null && info.getKey() != null) {
                    found.put(info.getKey(), info);
                }
            }
        }
        return found;
    }

    /**
     * Runs on the check thread: starts the exposures found now, ends those no longer found.
     */
    private void onScanned(Map<String, IExposureInfo> found) {
        List<IExposureInfo> ended = new ArrayList<>();
        synchronized (this) {
            if (mCleared || !isVisible()) {
                return;
            }
            long now = System.currentTimeMillis();
            long uptime = SystemClock.elapsedRealtime();
            Iterator<Map.Entry<String, IExposureInfo>> it = mVisibleInfos.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, IExposureInfo> entry = it.next();
                if (!found.containsKey(entry.getKey())) {
                    ended.add(entry.getValue());
                    it.remove();
                }
            }
            for (Map.Entry<String, IExposureInfo> entry : found.entrySet()) {
                if (!mVisibleInfos.containsKey(entry.getKey())) {
                    IExposureInfo info = entry.getValue();
                    info.tsVisible = now;
                    info.startMs = uptime;
                    info.tsInvisible = -1;
                    info.endMs = -1;
                    mVisibleInfos.put(entry.getKey(), info);
                }
            }
            if (ExposureManager.isDebug()) {
                LogUtil.i(TAG, "onScanned: visible = ", mVisibleInfos.size(), ", ended = ", ended.size(), ", ", mContainer);
            }
        }
        endAndReport(ended, false);
    }

    @SuppressWarnings("unchecked")
    private void endAndReport(List<IExposureInfo> ended, boolean force) {
        if (ended.isEmpty() && !force) {
            return;
        }
        long now = System.currentTimeMillis();
        long uptime = SystemClock.elapsedRealtime();
        for (IExposureInfo info : ended) {
            info.tsInvisible = now;
            info.endMs = uptime;
        }
        IExposureReporter reporter = mContainer.getReporter();
        if (reporter == null) {
            LogUtil.w(TAG, "endAndReport: no reporter for ", mContainer);
            return;
        }
        reporter.prepareReport(ended, force);
    }

    @Override
    public String toString() {
        return "ContainerAndState{activity=" + mActivity + ", container=" + mContainer
                + ", immediate=" + mImmediateStates + ", continuous=" + mContinuousStates
                + ", visibleInfos=" + mVisibleInfos.size() + '}';
    }
}
