/*
 * Shows a circular loading indicator whose square size follows a screen size mode, plus a default
 * indicator backed by a platform ProgressBar. The outer class sets its own size in setSizeMode.
 * The nested implementation builds its child views once in its constructor and attaches them to
 * the host BaseCircularLoadingView. It switches the bar between a rotating drawable and a static
 * icon to start or stop the animation. It delays making the host visible through a single reusable
 * Runnable posted on that host.
 */
package com.ju.feedback.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.loading.UnifiedLoadingView;

public class CircularProgressLoadingImpl extends CircularLoadingViewImpl {
    private static final String TAG = "CircularProgressLoadingImpl";
    public CircularProgressLoadingImpl(Context context) {
        super(context);
    }

    public CircularProgressLoadingImpl(Context context, BaseCircularLoadingView.IJuLoadingViewCustom juLoadingViewCustom) {
        super(context, juLoadingViewCustom);
    }

    public CircularProgressLoadingImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressLoadingImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSizeMode(UnifiedLoadingView.SizeMode sizeMode) {
        LogUtil.i(TAG, "setSizeMode: ignored sizeMode=", sizeMode);
        // Precondition: the view must already carry RelativeLayout.LayoutParams, since the cast
        // throws for any other params type and a null result fails on the next line.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // The rule only centres the view horizontally; its vertical position is left to whatever
        // other rules the params already hold.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // The three candidate edge lengths are all read on every call, even though only one is
        // used.
        int miniSize = ResourceUtil.getDimen(getContext(), "dimen_60", R.dimen.dimen_60);
        int halfSize = ResourceUtil.getDimen(getContext(), "dimen_70", R.dimen.dimen_70);
        int bigSize = ResourceUtil.getDimen(getContext(), "dimen_80", R.dimen.dimen_80);


        int targetSize;
        // MODE_MINI_SCREEN maps to dimen_60, the four listed small or medium modes map to
        // dimen_70, and every other mode, including fullscreen, maps to dimen_80. The chosen value
        // goes both to the drawn loading size and to the view's own width and height, so the view
        // stays square.
        switch (sizeMode) {
            case MODE_MINI_SCREEN:
                targetSize = miniSize;
                setLoadingSize(targetSize, targetSize);
                layoutParams.width = targetSize;
                layoutParams.height = targetSize;
                break;
            case MODE_PIP_MINI_SCREEN:
            case MODE_FITNESS_MINI_SCREEN:
            case MODE_SHORT_VIDEO_SCREEN:
            case MODE_MEDIUM_SCREEN:
                targetSize = halfSize;
                setLoadingSize(targetSize, targetSize);
                layoutParams.width = targetSize;
                layoutParams.height = targetSize;
                break;
            default:
                targetSize = bigSize;
                setLoadingSize(targetSize, targetSize);
                layoutParams.width = targetSize;
                layoutParams.height = targetSize;
                break;
        }
    }



    /**
     * Default loading implementation that fills the host with one centred ProgressBar and changes
     * only its drawables to start or stop.
     */
    public static class DefaultProgressLoadingImpl implements BaseCircularLoadingView.IJuLoadingViewImp {
        private static final int DELAY_TIME = 800;
        private static final String TAG = "JULoadingView";
        private BaseCircularLoadingView mView;
        private boolean mInitStatus = false;
        private Context mContext;
        private ProgressBar mProgressBar;
        private boolean mCanAutoLoading = true;
        /**
         * Built once per instance, so delayShow and cancelDelayShow always add and remove the same
         * callback object.
         */
        private Runnable showRun = new Runnable() {
            @Override
            public void run() {
                mView.setVisibility(View.VISIBLE);
            }
        };

        /**
         * canAutoLoading picks the starting drawable: true starts with the rotating one, false
         * with the static icon.
         */
        public DefaultProgressLoadingImpl(Context context, BaseCircularLoadingView view, boolean canAutoLoading) {
            mContext = context;
            mView = view;
            this.mCanAutoLoading = canAutoLoading;
            LinearLayout contentLayout = new LinearLayout(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            contentLayout.setFocusable(false);
            contentLayout.setGravity(Gravity.CENTER);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            mProgressBar = new ProgressBar(context);
            // The bar is a fixed dimen_80 square until setProgressBarSize changes it.
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ResourceUtil.getDimen(context, "dimen_80", R.dimen.dimen_80), ResourceUtil.getDimen(context, "dimen_80", R.dimen.dimen_80));
            contentLayout.addView(mProgressBar, lparams);

            if (mCanAutoLoading) {
                startAnimate();
            } else {
                stopAnimate();
            }

            // The wrapper is added to the host last, centred through FrameLayout gravity, so the
            // bar's drawable is already chosen when it first appears.
            view.addView(contentLayout, params);
            LogUtil.i(TAG, "DefaultImp init(), ProgressBar:", mProgressBar, ", view:", view, ", this.mCanAutoLoading:", mCanAutoLoading);
        }

        @Override
        public void setProgressBarSize(int width, int height) {
            // These params are never null here, because the constructor added the bar with its own
            // LinearLayout params.
            ViewGroup.LayoutParams params = mProgressBar.getLayoutParams();
            params.width = width;
            params.height = height;
            mProgressBar.setLayoutParams(params);
        }

        @Override
        public void stopAnimate() {
            if (mProgressBar != null) {
                // Both the indeterminate and the progress drawable are replaced, so the static
                // icon shows whichever mode the bar is drawing in.
                mProgressBar.setIndeterminateDrawable(ResourceUtil.getDrawable(mContext, "icon_loading_progress", R.drawable.icon_loading_progress));
                mProgressBar.setProgressDrawable(ResourceUtil.getDrawable(mContext, "icon_loading_progress", R.drawable.icon_loading_progress));
            }
        }

        @Override
        public void startAnimate() {
            if (mProgressBar != null) {
                // Swaps the same two drawable slots back to the rotating resource; the bar itself
                // is never removed or recreated.
                mProgressBar.setIndeterminateDrawable(ResourceUtil.getDrawable(mContext, "rotate_progress_loading", R.drawable.rotate_progress_loading));
                mProgressBar.setProgressDrawable(ResourceUtil.getDrawable(mContext, "rotate_progress_loading", R.drawable.rotate_progress_loading));
            }
        }

        @Override
        public void delayShow() {
            // Removing first makes repeated calls restart the timer instead of stacking posts:
            // calls at 0 ms and 500 ms make the host visible at about 1300 ms, not at 800 ms.
            mView.removeCallbacks(showRun);
            mView.postDelayed(showRun, DELAY_TIME);
        }

        @Override
        public void cancelDelayShow() {
            // Only drops a pending show, and does nothing if the host is already visible.
            mView.removeCallbacks(showRun);
        }
    }
}
