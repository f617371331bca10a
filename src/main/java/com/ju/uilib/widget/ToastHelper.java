/*
 * Shows one toast at a time through static state that init(Context) must set up first. makeText
 * and makeCustomToastView wrap a builder in a ToastHelper and store the dismiss listener. show()
 * then moves to the main looper, where it cancels the current toast, builds a new Toast from the
 * builder's view and settings, and schedules timerRunnable to cancel it and notify the listener.
 * sToast, sOnDismissListener and sDefaultBuilderConfig are static, so a later makeText replaces
 * the listener stored by an earlier one. Every registered ToastTrace receives each shown view.
 */
package com.ju.uilib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.R;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class ToastHelper {
    private static final String TAG = "ToastHelper";
    /**
     * Millisecond values passed to postDelayed; BaseBuilder.setDuration clamps every builder
     * duration into the range LENGTH_SHORT to LENGTH_LONG_LONG.
     */
    public static final int LENGTH_SHORT = 2000;
    public static final int LENGTH_LONG = 3500;
    public static final int LENGTH_LONG_LONG = 5000;

    private static Context sContext;
    /**
     * Bound to the main looper, so building and showing the toast, and the timed dismissal, run on
     * the UI thread whatever thread calls show().
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recently shown toast; removeView cancels it before a new one is created.
     */
    private static Toast sToast;
    /**
     * One listener for all toasts; removeAndDismiss fires it at most once and then clears it.
     */
    private static OnDismissListener sOnDismissListener;
    private static BaseBuilder.BuilderConfig sDefaultBuilderConfig;
    private static boolean sInitStatus = false;
    /**
     * Stays 72 pixels until init replaces it with the dimen_72 pixel offset;
     * createDefaultBuilderConfig reads it, so it must be set before that call.
     */
    private static int OFFSET_Y = 72;

    /**
     * Only the first call with a non-null context takes effect; later calls skip the synchronized
     * block. The application context is kept when available, so an Activity passed here is not
     * retained.
     */
    public static void init(Context context) {
        if (context == null) {
            LogUtil.w(TAG, "ToastHelper init failed, context is null");
            return;
        }
        if (sContext == null) {
            synchronized (ToastHelper.class) {
                if (sContext == null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        sContext = applicationContext;
                    } else {
                        sContext = context;
                    }

                    LogUtil.i(TAG , "ToastHelper init, context:", context, ", sContext:", sContext);
                    // Assigned before createDefaultBuilderConfig so that the default y offset
                    // comes from the resource value, not from the 72 literal.
                    OFFSET_Y = BaseLibEvn.getResourceManager().getResources(context).getDimensionPixelOffset(R.dimen.dimen_72);
                    createDefaultBuilderConfig();
                    sInitStatus = true;
                }
            }
        }
    }

    /**
     * Creates the shared default config only once: bottom and horizontally centred, y offset
     * OFFSET_Y, zero margins, 2000 ms. Builders created later copy these values in their
     * constructor.
     */
    private static BaseBuilder.BuilderConfig createDefaultBuilderConfig() {
        if (sDefaultBuilderConfig == null) {
            sDefaultBuilderConfig = new DefaultBuilder.DefaultBuilderConfig().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, OFFSET_Y).setMargin(0, 0).setDuration(2000);
        }
        return sDefaultBuilderConfig;
    }

    /**
     * Supplies the view, text and placement for this toast; it may be a DefaultBuilder or a
     * caller-supplied builder.
     */
    private BaseBuilder mBuilder;

    private ToastHelper(BaseBuilder builder) {
        mBuilder = builder;
    }

    /**
     * Does nothing except log when init has not run. Otherwise it cancels any visible toast and
     * pending timer on the calling thread, then does the real work in a posted runnable.
     */
    public void show() {
        if (sInitStatus && sContext != null) {
            removeView();
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Also cancel here on the main thread, since another show() may have run
                        // after the call above.
                        removeView();
                        if (mBuilder == null) {
                            LogUtil.w(TAG, "show()--handler run, mBuilder is null");
                            return;
                        }
                        // A DefaultBuilder inflates a fresh layout on each call; any other builder
                        // returns the view given to setToastView, and the show is dropped if that
                        // is null.
                        View toastView = mBuilder.getToastView();
                        if (toastView == null) {
                            LogUtil.w(TAG, "show()--handler run, toastView is null, mBuilder:", mBuilder);
                            return;
                        }
                        mBuilder.updateToastView(toastView);
                        sToast = new Toast(sContext);
                        sToast.setView(toastView);
                        // Stores the text on the view so getToastString can later read it back
                        // from sToast.
                        toastView.setTag(R.id.tag_key_toast_string, mBuilder.mToastString);
                        LogUtil.d(TAG,
                                "show(): mGravity:", mBuilder.mGravity,
                                ", ToastHelper.this.mBuilder.mXOffset:", mBuilder.mXOffset,
                                ", ToastHelper.this.mBuilder.mYOffset:",mBuilder.mYOffset , "\r\n"
                                ,", mHorizontalMargin:", mBuilder.mHorizontalMargin, ", mVerticalMargin:", mBuilder.mVerticalMargin);
                        sToast.setGravity(mBuilder.mGravity, mBuilder.mXOffset, mBuilder.mYOffset);
                        sToast.setMargin(mBuilder.mHorizontalMargin, mBuilder.mVerticalMargin);
                        // The system duration is always LENGTH_LONG; the builder's mDuration only
                        // decides when timerRunnable cancels the toast and fires the dismiss
                        // listener.
                        sToast.setDuration(Toast.LENGTH_LONG);
                        if (sToast != null) {
                            LogUtil.d(TAG, "sToast.show(), sToast:", sToast);
                            sToast.show();

                            // The volatile flag avoids taking the trace-set lock when no trace is
                            // registered.
                            if (isToastTtraceOn()) {
                                onToastTrace(sToast.getView());
                            }
                        } else {
                            LogUtil.i(TAG, "run: toast == null");
                        }

                        // If another show() runs first, its removeView drops this pending
                        // callback, so the earlier timer cannot dismiss the newer toast.
                        sHandler.postDelayed(timerRunnable, mBuilder.mDuration);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "show Exception");
                        e.printStackTrace();
                        removeAndDismiss();
                    }

                }
            });
        } else {
            LogUtil.w(TAG, "can't show, sInitStatus:", sInitStatus, ", sContext:", sContext);
        }
    }

    /**
     * One shared instance, so removeCallbacks(timerRunnable) in removeView clears whichever
     * dismissal is pending.
     */
    private static final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            removeAndDismiss();
        }
    };

    /**
     * Cancels silently: the listener is cleared without being called.
     */
    public static void cancelToast() {
        removeView();
        setOnDismissListener(null);
    }

    /**
     * Cancels the toast and its pending timer but leaves the listener set; show() calls it from
     * the caller's thread and again on the main thread.
     */
    private static void removeView() {
        if (sToast != null) {
            LogUtil.d(TAG, "sToast.cancel(), sToast:", sToast);
            sToast.cancel();
        }
        sHandler.removeCallbacks(timerRunnable);
    }

    /**
     * Exceptions from cancel or from the listener are caught and printed, so a failing listener
     * does not break the timer or show path.
     */
    private static void removeAndDismiss() {
        try {
            removeView();
            if (sOnDismissListener != null) {
                LogUtil.d(TAG, "sOnDismissListener.onDismiss(), sOnDismissListener:", sOnDismissListener);
                sOnDismissListener.onDismiss();
                sOnDismissListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resolves resId with context.getString; all makeText overloads end in the four-argument
     * String version.
     */
    public static ToastHelper makeText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration, null);
    }

    public static ToastHelper makeText(Context context, String strToast, int duration) {
        return makeText(context, strToast, duration, null);
    }

    public static ToastHelper makeText(Context context, int resId, int duration, OnDismissListener onDismissListener) {
        return makeText(context, context.getString(resId), duration, onDismissListener);
    }

    /**
     * Returns null when init has not run. The text is used both as visible content and as the tag
     * string, and the duration is clamped by setDuration. The listener, even null, replaces any
     * listener set earlier.
     */
    public static ToastHelper makeText(Context context, String strToast, int duration, OnDismissListener onDismissListener) {
        if (!sInitStatus) {
            LogUtil.i(TAG, "ToastHelper not init");
            return null;
        }
        ToastHelper helper;
        DefaultBuilder defaultBuilder = new DefaultBuilder(context);
        defaultBuilder.setContent(strToast).setDuration(duration).setToastString(strToast);
        helper = new ToastHelper(defaultBuilder);
        setOnDismissListener(onDismissListener);
        return helper;
    }

    /**
     * Uses the caller's builder unchanged; its settings come from the default config unless it set
     * its own.
     */
    public static ToastHelper makeCustomToastView(Context context, BaseBuilder builder) {
        return makeCustomToastView(context, builder, null);
    }

    public static ToastHelper makeCustomToastView(Context context, BaseBuilder builder, OnDismissListener onDismissListener) {
        if (!sInitStatus) {
            LogUtil.i(TAG, "ToastHelper not init");
            return null;
        }
        ToastHelper helper = new ToastHelper(builder);
        setOnDismissListener(onDismissListener);
        return helper;
    }

    /**
     * Affects only DefaultBuilders created afterwards, because a builder copies the drawable in
     * init when it is constructed; ignored before init.
     */
    public static void setDrawable(Drawable drawable) {
        if (sInitStatus && (sDefaultBuilderConfig instanceof DefaultBuilder.DefaultBuilderConfig)) {
            ((DefaultBuilder.DefaultBuilderConfig) sDefaultBuilderConfig).setDrawable(drawable);
        }
    }

    private static void setOnDismissListener(OnDismissListener onDismissListener) {
        sOnDismissListener = onDismissListener;
    }

    /**
     * Inflates the unified toast layout and fills it with plain text. Its optional background
     * drawable comes from the default config.
     */
    private static class DefaultBuilder extends BaseBuilder {
        private static final int MIN_TXT_LENGTH = 8;
        private static final int MID_TXT_LENGTH = 19;
        private static final int MAX_TXT_LENGTH = 33;

        private Drawable mDrawable;

        private String mToastContent;
        private TextView mContentTv;

        public DefaultBuilder(Context context) {
            super(context);
        }

        /**
         * Besides the common fields, copies the drawable that setDrawable stored in the shared
         * config.
         */
        @Override
        protected void init(BuilderConfig builderConfig) {
            super.init(builderConfig);
            if (builderConfig instanceof DefaultBuilderConfig) {
                mDrawable = ((DefaultBuilderConfig) builderConfig).mDrawable;
                LogUtil.i(TAG, "DefaultBuilder init drawable:", mDrawable);
            }
        }

        @Override
        public View getToastView() {
            return getDefaultToastView();
        }

        /**
         * With a drawable, sets it as background and bounds the text width between dimen_400 and
         * dimen_860. Without one, it uses the default frame and sets no width limits. Returns the
         * whole inflated layout, not the toast_layout child.
         */
        public View getDefaultToastView() {
            if (getContext() == null) {
                LogUtil.w("getDefaultToastView fail, context is null");
                return null;
            }
            Context context = getContext();
            View toastLayout = BaseLibEvn.getResourceManager().inflate(context, R.layout.layout_unified_toast, null);
            Resources resources = BaseLibEvn.getResourceManager().getResources(context);
            View toastView = toastLayout.findViewById(R.id.toast_layout);
            TextView contentTv = toastLayout.findViewById(R.id.text_toast);
            if (mDrawable != null) {
                toastView.setBackground(mDrawable);
                contentTv.setMaxWidth(resources.getDimensionPixelSize(R.dimen.dimen_860));
                contentTv.setMinWidth(resources.getDimensionPixelSize(R.dimen.dimen_400));
            } else {
                toastView.setBackground(resources.getDrawable(R.drawable.vod_old_toast_frame));
            }
            return toastLayout;
        }

        @Override
        protected void updateToastView(View toastView) {
            super.updateToastView(toastView);
            if (toastView == null) {
                LogUtil.w(TAG, "updateToastView fail, " + " toastView is null");
                return;
            }
            if (getContext() == null) {
                LogUtil.w("updateToastView fail, context is null");
                return;
            }
            Context context = getContext();
            Resources resources = BaseLibEvn.getResourceManager().getResources(context);
            int paddingStart = resources.getDimensionPixelOffset(R.dimen.dimen_72);
            int paddingEnd = resources.getDimensionPixelOffset(R.dimen.dimen_72);
            int paddingTop = resources.getDimensionPixelOffset(R.dimen.dimen_28);
            int paddingBottom = resources.getDimensionPixelOffset(R.dimen.dimen_28);

            mContentTv = toastView.findViewById(R.id.text_toast);
            if (mContentTv != null) {
                mContentTv.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
                if (mToastContent != null) {
                    mContentTv.setText(mToastContent);
                } else {
                    mContentTv.setText("");
                }
            }
        }

        public BaseBuilder setContent(String content) {
            mToastContent = content;
            return this;
        }

        /**
         * Adds a background drawable to the shared default config, set through
         * ToastHelper.setDrawable.
         */
        static class DefaultBuilderConfig extends BuilderConfig {
            private Drawable mDrawable;

            public void setDrawable(Drawable drawable) {
                LogUtil.i(TAG, "DefaultBuilderConfig setDrawable, drawable:", drawable);
                mDrawable = drawable;
            }
        }

    }

    /**
     * Has no view of its own; callers must call setToastView, or show() logs and drops the toast.
     */
    public static class CustomBuilder extends BaseBuilder {

        public CustomBuilder(Context context) {
            super(context);
        }

    }

    /**
     * Called once when a toast's timer ends or its show fails, but not after cancelToast.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Reads the static sToast, not this instance's toast. Returns an empty string when there is no
     * toast, no view, or no String tag.
     */
    @Deprecated
    public String getToastString() {
        if (sToast == null) {
            return "";
        }
        View view = sToast.getView();
        if (view == null) {
            return "";
        }
        Object obj = view.getTag(R.id.tag_key_toast_string);
        if (obj instanceof String) {
            return  ((String) obj);
        } else {
            return "";
        }
    }

    /**
     * Holds a weak context plus gravity, offsets, margins, duration and tag string. The
     * constructor fills them from the default config, and the setters override them.
     */
    public static class BaseBuilder {
        private WeakReference<Context> mContextRef;
        private View mToastView;
        private int mGravity;
        private int mXOffset;
        private int mYOffset;
        private float mVerticalMargin;
        private float mHorizontalMargin;
        private int mDuration;
        private String mToastString;

        /**
         * If init has not run, every field stays zero, including mDuration, until the setters are
         * called.
         */
        public BaseBuilder(Context context) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            mContextRef = new WeakReference<Context>(context);
            if (sDefaultBuilderConfig != null) {
                init(sDefaultBuilderConfig);
            } else {
                LogUtil.i(TAG, "ToastHelper must init before create ToastHelper's Builder");
            }
        }

        protected void init(BuilderConfig builderConfig) {
            LogUtil.i(TAG, this, ", init builderConfig:", builderConfig);
            mGravity = builderConfig.mGravity;
            mXOffset = builderConfig.mXOffset;
            mYOffset = builderConfig.mYOffset;
            mVerticalMargin = builderConfig.mVerticalMargin;
            mHorizontalMargin = builderConfig.mHorizontalMargin;
            mDuration = builderConfig.mDuration;
        }

        public Context getContext() {
            if (mContextRef == null) {
                LogUtil.w("getContext fail, this.mContextRef is null");
                return null;
            }
            return mContextRef.get();
        }

        public BaseBuilder setToastView(View toastView) {
            mToastView = toastView;
            return this;
        }

        public View getToastView() {
            return mToastView;
        }

        public final BaseBuilder setGravity(int gravity, int xOffset, int yOffset) {
            mGravity = gravity;
            mXOffset = xOffset;
            mYOffset = yOffset;
            return this;
        }

        public final BaseBuilder setMargin(float horizontalMargin, float verticalMargin) {
            mHorizontalMargin = horizontalMargin;
            mVerticalMargin = verticalMargin;
            return this;
        }

        /**
         * Maps the Toast constants to milliseconds, then clamps. For example, Toast.LENGTH_LONG
         * becomes 3500, 100 becomes 2000, 8000 becomes 5000, and 3000 stays 3000.
         */
        public final BaseBuilder setDuration(int duration) {
            int actualDuration = duration;
            if (duration == Toast.LENGTH_LONG) {
                actualDuration = LENGTH_LONG;
            } else if (duration == Toast.LENGTH_SHORT) {
                actualDuration = LENGTH_SHORT;
            }

            if (actualDuration > LENGTH_LONG_LONG) {
                actualDuration = LENGTH_LONG_LONG;
            } else if (actualDuration < LENGTH_SHORT) {
                actualDuration = LENGTH_SHORT;
            }

            mDuration = actualDuration;
            return this;
        }

        /**
         * Hook for subclasses to fill the view before it is shown; the base version does nothing.
         */
        protected void updateToastView(View toastView){

        }

        public final BaseBuilder setToastString(String toastString) {
            mToastString = toastString;
            return this;
        }

        /**
         * Template values copied into each new builder. Its setDuration stores the value as given,
         * without the clamping BaseBuilder applies.
         */
        static class BuilderConfig {
            private int mGravity;
            private int mXOffset;
            private int mYOffset;
            private float mVerticalMargin;
            private float mHorizontalMargin;
            private int mDuration;

            public BuilderConfig() {

            }

            public BuilderConfig setGravity(int gravity, int xOffset, int yOffset) {
                mGravity = gravity;
                mXOffset = xOffset;
                mYOffset = yOffset;
                return this;
            }

            public BuilderConfig setMargin(float horizontalMargin, float verticalMargin) {
                mHorizontalMargin = horizontalMargin;
                mVerticalMargin = verticalMargin;
                return this;
            }

            public BuilderConfig setDuration(int duration) {
                mDuration = duration;
                return this;
            }

            @Override
            public String toString() {
                return "BuilderConfig{"
                        + "mGravity=" + mGravity
                        + ", mXOffset=" + mXOffset
                        + ", mYOffset=" + mYOffset
                        + ", mVerticalMargin=" + mVerticalMargin
                        + ", mHorizontalMargin=" + mHorizontalMargin
                        + ", mDuration=" + mDuration
                        + "}";
            }
        }
    }

    /**
     * Volatile so show() can read it without taking the set's lock; it is true only while at least
     * one trace is registered.
     */
    private static volatile boolean sToastTraceOn = false;
    private static Set<ToastTrace> sToastTraceSet = new HashSet<>();

    /**
     * The HashSet ignores a trace that is already registered.
     */
    public static void addToastTrace(ToastTrace trace) {
        synchronized (sToastTraceSet) {
            sToastTraceSet.add(trace);
            sToastTraceOn = true;
        }
    }

    /**
     * Turns the flag off once the last trace is removed.
     */
    public static void removeToastTrace(ToastTrace trace) {
        synchronized (sToastTraceSet) {
            sToastTraceSet.remove(trace);
            if (sToastTraceSet.size() == 0) {
                sToastTraceOn = false;
            }
        }
    }

    public static boolean isToastTtraceOn() {
        return sToastTraceOn;
    }

    /**
     * Calls each registered trace while holding the set's lock, on the caller's thread; that is
     * the main thread when called from show().
     */
    public static void onToastTrace(View view) {
        synchronized (sToastTraceSet) {
            for (ToastTrace trace : sToastTraceSet) {
                trace.onToastTrace(view);
            }
        }
    }
}
