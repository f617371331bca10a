/*
 * Measures when views reach the screen for a performance test. A caller records a display point
 * for a view, and the view is accepted only once it is attached, inside a watched container and on
 * screen. The time of the first frame drawn after that is stored as an ExtraRecordTime. A view
 * that is not yet attached is counted in a ViewLoadCountRecorder and handled when it attaches.
 * Only one OnDrawListener is active at a time, so one pending measurement blocks marking other
 * views until its post-draw runnable or clearRecords resets it.
 */
package com.ju.lib.utils.performtest;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.util.PerformTestLogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class RecordPointDisplayTest {

    private static String TAG = "RecordPointDisplayTest";

    /**
     * Display timestamp of the latest completed measurement, from SystemClock.elapsedRealtime; it
     * also names the capture files.
     */
    private long mFinalStopTime;

    /**
     * 额外的记录
     */
    private List<ExtraRecordTime> mExtraRecordTimes = new ArrayList<>();

    /**
     * 需要观察的容器view
     */
    List<WeakReference<View>> mContainerList = null;

    /**
     * 需要观察的容器view
     */
    WeakReference<View> mContainerRef = null;

    /**
     * Bound to the main looper, so the post-draw work runs on the UI thread ahead of other queued
     * messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 已经设置过OnDrawListener的view
     */
    private List<WeakReference<View>> mHasOnDrawViews = new ArrayList<>();

    /**
     * Tracks views that are waiting to attach: incremented when a record arrives for a detached
     * view and decremented when removeView processes it.
     */
    private ViewLoadCountRecorder mViewLoadCountRecorder = new ViewLoadCountRecorder();

    /**
     * Set by the first onDraw and cleared by the posted runnable, so a burst of frames before that
     * runnable runs posts it only once.
     */
    private boolean mIsPosted = false;

    /**
     * Holder idiom: the instance is created when the holder class is first loaded, which happens
     * on the first getInstance call.
     */
    private static class SingletonHolder {
        public static RecordPointDisplayTest sInstance = new RecordPointDisplayTest();
    }

    private RecordPointDisplayTest() {}

    public static RecordPointDisplayTest getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Keeps only a weak reference so the container can be collected; isChildView consults it only
     * while mContainerList is null.
     */
    void recordContainerView(ViewGroup view) {
        this.mContainerRef = new WeakReference(view);
    }

    /**
     * Always replaces any earlier list, even for null input, which leaves an empty list; because
     * isChildView prefers any non-null list, mContainerRef is then ignored. Null entries are
     * skipped.
     */
    void recordContainerViewList(List<View> views) {
        this.mContainerList = new ArrayList<>();
        if (views == null) {
            Log.i(TAG, "recordContainerViewList fail, return");
            return;
        }
        for (View view : views) {
            if (view != null) {
                WeakReference<View> ref = new WeakReference<>(view);
                this.mContainerList.add(ref);
            }
        }
    }

    /**
     * Returns the field itself, so callers see later additions, and clearRecords empties this same
     * object.
     */
    List<ExtraRecordTime> getExtraRecordTimes() {
        return mExtraRecordTimes;
    }

    /**
     * @param mode 测试模式
     * @param extra 额外添加的描述
     */
    void recordCurrentDisplayTime(final PerformTestMode mode, final String extra, final View displayView) {
        if (displayView == null) {
            Log.i(TAG, "displayView is null");
            return;
        }
        // Taken before any waiting, so a view that attaches later still reports the time of this
        // call as its record time.
        final long recordTimeStamp = SystemClock.elapsedRealtime();
        // An attached view is checked right away; otherwise it is counted as loading and the check
        // runs when it attaches.
        if (displayView.isAttachedToWindow()) {
            removeView(displayView , recordTimeStamp, extra);
        } else {
            PerformTestLogHelper.debugLogI(TAG, "isAttachedToWindow false:", displayView);
            this.mViewLoadCountRecorder.addViewLoadCountItem(displayView);
            displayView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    PerformTestLogHelper.debugLogI(TAG, "onViewAttachedToWindow displayView=", displayView,",v=", v);
                    // The listener is one-shot, so later attach cycles of the same view do not
                    // record again.
                    displayView.removeOnAttachStateChangeListener(this);
                    removeView(displayView, recordTimeStamp, extra);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    PerformTestLogHelper.debugLogI(TAG, "onViewDetachedFromWindow displayView=", displayView, ",v=", v);
                    // Detaching first ends the wait without a record, and the count added for this
                    // view is not decremented here.
                    displayView.removeOnAttachStateChangeListener(this);
                }
            });

        }
    }

    /**
     * Decrements the view's load count, then passes the view to markView only if it lies under a
     * watched container and overlaps the screen rectangle.
     */
    private void removeView(final View displayView, final long recordTimeStamp, final String extra) {
        this.mViewLoadCountRecorder.removeViewLoadCountItem(displayView);
        // 判断view是不是我们的容器的child
        if (isChildView(displayView)) {
            // 判断该view是否在屏幕内
            int[] location = new int[2];
            // Fills location with the view's top-left corner in screen pixels: index 0 is x and
            // index 1 is y.
            displayView.getLocationOnScreen(location);
            if (displayView != null) {
                PerformTestLogHelper.debugLogI(TAG, "getLocationOnScreen:", location[0], ":", location[1], ", view with:", displayView.getWidth(), ", view height:", displayView.getHeight());
            } else {
                PerformTestLogHelper.debugLogI(TAG, "getLocationOnScreen:", location[0], ":", location[1], ", view is null");
            }

            // Without a positive screen size from PerformAutoTestManager the on-screen test cannot
            // be made, so nothing is marked.
            if (PerformAutoTestManager.getInstance().getScreenWidth() <= 0 || PerformAutoTestManager.getInstance().getScreenHeight() <= 0) {
                PerformTestLogHelper.debugLogI(TAG, "cant valid screen size, screenWidth:", PerformAutoTestManager.getInstance().getScreenWidth(), ", screenHeight:", PerformAutoTestManager.getInstance().getScreenHeight());
                return;
            }

            // The view counts as off screen when it starts right of the screen, ends at or left of
            // x=0, starts below it, or ends at or above y=0. With width 1920: x=1900
            // passes, x=1920 fails, and x=-200 with width 200 fails (-200+200=0).
            if (location[0] >= PerformAutoTestManager.getInstance().getScreenWidth() || location[0] + displayView.getWidth() <= 0 || location[1] >= PerformAutoTestManager.getInstance().getScreenHeight() || location[1] + displayView.getHeight() <= 0) {
                PerformTestLogHelper.debugLogI(TAG, "view is not on screen:", location[0], ":", location[1], ", view:", displayView);
                return;
            }

            markView(displayView, recordTimeStamp, extra);
        } else {
            PerformTestLogHelper.debugLogI(TAG, "view is not container child view:", displayView);
        }
    }

    /**
     * True when view is a container itself or has one among its ancestors, found by walking
     * getParent up to the root. A non-null mContainerList wins over mContainerRef, even when the
     * list is empty. Collected or null entries are skipped. With neither field set, the result is
     * false.
     */
    private boolean isChildView(View view) {
        if (view == null) {
            LogUtil.i(TAG, "isChildView() false, view is null");
            return false;
        }
        if (this.mContainerList != null) {
            // 如果mContainerList不为null，则使用该list作为判断父容器
            for (WeakReference<View> containerRef : mContainerList) {
                if (containerRef == null) {
                    continue;
                }
                View container = containerRef.get();
                if (container == null) {
                    PerformTestLogHelper.debugLogI(TAG, "isChildView(), false, view:", view, ", container is null");
                    continue;
                }
                if (view == container) {
                    PerformTestLogHelper.debugLogI(TAG, "isChildView(), true, view:", view, ", container:", container);
                    return true;
                }
                ViewParent parent = view.getParent();
                while (parent != null) {
                    if (parent == container) {
                        PerformTestLogHelper.debugLogI(TAG, "isChildView(), true, view:", view, ", container:", container);
                        return true;
                    }
                    parent = parent.getParent();
                }
            }
        } else if (mContainerRef != null) {
            // 如果mContainerRef不为null，则使用mContainerRef作为判断父容器
            View container = mContainerRef.get();
            if (container == null) {
                PerformTestLogHelper.debugLogI(TAG, "isChildView(), false, view:", view, ", container is null");
                return false;
            }
            if (view == container) {
                PerformTestLogHelper.debugLogI(TAG, "isChildView(), true, view:", view, ", container:", container);
                return true;
            }
            ViewParent parent = view.getParent();
            while (parent != null) {
                if (parent == container) {
                    PerformTestLogHelper.debugLogI(TAG, "isChildView(), true, view:", view, ", container:", container);
                    return true;
                }
                parent = parent.getParent();
            }
        }
        return false;
    }

    /**
     * Attaches the shared OnDrawListener to the view's tree only when none is active; while a
     * measurement is pending, later calls only log, and their view, time and extra are not
     * recorded. The listener captures this call's view, recordTime and extraMes.
     */
    private void markView(final View view, final long recordTime, final String extraMes) {
        PerformTestLogHelper.debugLogI(TAG, "mark view:", view);
        if (mOnDrawListener == null) {
            mOnDrawListener = new ViewTreeObserver.OnDrawListener() {
                @Override
                public void onDraw() {
                    PerformTestLogHelper.debugLogI(TAG, "mOnDrawListener onDraw");

                    if (mIsPosted) {
                        PerformTestLogHelper.debugLogI(TAG, "mIsPost is true, return");
                        return;
                    }

                    mIsPosted = true;
                    // Posted rather than done inside onDraw because ViewTreeObserver does not
                    // allow removing an OnDrawListener during its own draw dispatch. Front of
                    // queue keeps the delay after the frame small.
                    mHandler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            mIsPosted = false;
                            // Null once clearRecords has run, which has already detached the
                            // listener; the record below is still added.
                            if (mOnDrawListener != null) {
                                view.getViewTreeObserver().removeOnDrawListener(mOnDrawListener);
                            }
                            mOnDrawListener = null;

                            // Taken after the draw that triggered the post, so displayTimeStamp
                            // minus recordTimeStamp is the delay from record to draw in ms; e.g.
                            // recorded at 10000 and drawn at 10420 gives 420.
                            long timestamp = SystemClock.elapsedRealtime();
                            mFinalStopTime = timestamp;
                            ExtraRecordTime extraRecordTime = new ExtraRecordTime();
                            extraRecordTime.recordTimeStamp = recordTime;
                            extraRecordTime.displayTimeStamp = timestamp;
                            extraRecordTime.mode = PerformAutoTestManager.getInstance().getTestMode().mModeCode;
                            extraRecordTime.sceneCode = PerformAutoTestManager.getInstance().getPerformAutoTestConfig().sceneCode;
                            extraRecordTime.extra = extraMes;
                            mExtraRecordTimes.add(extraRecordTime);
                            PerformTestLogHelper.debugLogI(TAG, "postAtFrontOfQueue run ", mFinalStopTime, ", timestamp:", System.currentTimeMillis(), ", isCap:", CaptureHelper.isCap());
                            // Screenshots are taken only when capture is on and a result directory
                            // is set. There is one per container, with the list preferred over the
                            // single reference, written to resultDir/glide_display/capture and
                            // named by mFinalStopTime.
                            if (CaptureHelper.isCap()) {
                                // 执行截屏
                                if (!TextUtils.isEmpty(PerformAutoTestManager.getInstance().getResultDirPath())) {
                                    if (mContainerList != null) {
                                        for (WeakReference container : mContainerList) {
                                            if (container != null) {
                                                CaptureHelper.capture((View) container.get(), mFinalStopTime + "", PerformAutoTestManager.getInstance().getResultDirPath() + "/glide_display" + "/capture");
                                            }
                                        }
                                    } else if (mContainerRef != null) {
                                        CaptureHelper.capture(mContainerRef.get(), mFinalStopTime + "", PerformAutoTestManager.getInstance().getResultDirPath() + "/glide_display" + "/capture");
                                    }
                                }
                            }
                            PerformTestLogHelper.debugLogI(TAG, "final time update to:" , mFinalStopTime);
                        }
                    });
                }
            };
            PerformTestLogHelper.debugLogI(TAG, "view.getViewTreeObserver().addOnDrawListener(), mOnDrawListener:", mOnDrawListener, ", view:", view);
            view.getViewTreeObserver().addOnDrawListener(mOnDrawListener);
            // Remembered so clearRecords can detach the listener from this view's tree.
            mHasOnDrawViews.add(new WeakReference(view));
        }
    }

    /**
     * Resets for a new run: drops records and load counts, detaches the listener from every marked
     * view still alive, and empties the container references. mContainerList stays non-null but
     * empty, so isChildView returns false until recordContainerViewList is called again.
     */
    void clearRecords() {
        mExtraRecordTimes.clear();
        this.mViewLoadCountRecorder.clear();
        if (mOnDrawListener != null) {
            for (WeakReference<View> weakReference : mHasOnDrawViews) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().getViewTreeObserver().removeOnDrawListener(mOnDrawListener);
                }
            }
        }
        mOnDrawListener = null;
        mHasOnDrawViews.clear();
        if (this.mContainerRef != null) {
            // Clears the referent inside the WeakReference, so get() returns null from now on.
            this.mContainerRef.clear();
        }
        if (this.mContainerList != null) {
            this.mContainerList.clear();
        }
    }

    /**
     * Shared listener; non-null means a measurement is pending, which keeps markView from starting
     * another.
     */
    private ViewTreeObserver.OnDrawListener mOnDrawListener;

    /**
     * One measurement. Both timestamps come from SystemClock.elapsedRealtime, and mode and
     * sceneCode are copied from PerformAutoTestManager when the draw is seen.
     */
    public static class ExtraRecordTime {
        /**
         * view的加载时间
         */
        public long displayTimeStamp;
        /**
         * 测试模式
         */
        public int mode;
        /**
         * 场景
         */
        public int sceneCode;
        /**
         * 不同的record point的扩展参数
         */
        public String extra;
        /**
         * 发送按键事件的时间点
         */
        public long recordTimeStamp;

        @Override
        public String toString() {
            return "ExtraRecordTime{" +
                    "mode=" + mode +
                    ", sceneCode=" + sceneCode +
                    ", extra='" + extra + '\'' +
                    ", recordTimeStamp=" + recordTimeStamp +
                    ", displayTimeStamp=" + displayTimeStamp +
                    '}';
        }
    }
}
