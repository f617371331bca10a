/*
 * Plays a home-page loading animation, either a Lottie view or an SVGA view, chosen by
 * JuPropertiesUtils.isLoadingLottie(). The constructor sets up a centred wrapper but hands view
 * creation, the first start and attachment to the host to the main-thread Handler, so these steps
 * happen after the constructor returns. Start and stop re-read the same flag to pick which view to
 * drive. The flag must therefore give the same answer throughout the instance's life. Delayed
 * showing uses one Runnable posted on the host view.
 */
package com.ju.feedback.loading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.loading.JuLoadingViewHelper;
import com.opensource.svgaplayer.SVGAImageView;

public class HomePageCircularLoadingImpl implements BaseCircularLoadingView.IJuLoadingViewImp {
    private static final int DELAY_TIME = 800;
    private static final String TAG = "HomePageCircularLoadingImpl";
    private final Context mContext;
    private final BaseCircularLoadingView mView;
    private SVGAImageView svgaImageView;
    /**
     * Shared by all instances and bound to the main looper, so the posted setup always runs on the
     * UI thread whatever thread constructs the object.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private LottieAnimationView lottieAnimationView;

    /**
     * Kept in a field so removeCallbacks can match the exact object posted by delayShow.
     */
    private final Runnable showRun = new Runnable() {
        @Override
        public void run() {
            mView.setVisibility(View.VISIBLE);
        }
    };

    public HomePageCircularLoadingImpl(Context context, BaseCircularLoadingView view) {
        mContext = context;
        mView = view;
        LinearLayout contentLayout = new LinearLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        contentLayout.setFocusable(false);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // The setup is posted rather than run inline, so both animation fields stay null until
        // this block has run.
        sHandler.post(() -> {
            LogUtil.i(TAG, "init add lottieAnimationView");
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ResourceUtil.getDimen(context, "dimen_120", R.dimen.dimen_120), ResourceUtil.getDimen(context, "dimen_120", R.dimen.dimen_120));
            // Only one of the two view fields is ever assigned, as the flag dictates at the moment
            // this block runs.
            if (JuPropertiesUtils.isLoadingLottie()) {
                lottieAnimationView = JuLoadingViewHelper.createLottieView(context);
                contentLayout.addView(lottieAnimationView, lparams);
            } else {
                svgaImageView = JuLoadingViewHelper.createSVGAView(context);
                contentLayout.addView(svgaImageView, lparams);
            }

            // The animation starts before the wrapper joins the host, so it is already running
            // when it appears.
            startAnimate();
            view.addView(contentLayout, params);
        });


        // The posted block has not run yet at this point, so the logged view is still null.
        LogUtil.i(TAG, "init(), ProgressBar:", svgaImageView, ", view:", view);
    }

    /**
     * Intentionally inert: the animation keeps the fixed dimen_120 square set when it was created.
     */
    @Override
    public void setProgressBarSize(int width, int height) {
    }

    @Override
    public void stopAnimate() {
        LogUtil.d(TAG, "stopAnimate: ");
        // Uses whichever field the flag selects now; before the posted setup runs, that field is
        // still null.
        if (JuPropertiesUtils.isLoadingLottie()) {
            JuLoadingViewHelper.stopAnimation(lottieAnimationView);
        } else {
            JuLoadingViewHelper.stopAnimation(svgaImageView);
        }
    }

    @Override
    public void delayShow() {
        // Removing before posting restarts the 800 ms wait on each call rather than queuing extra
        // shows.
        mView.removeCallbacks(showRun);
        mView.postDelayed(showRun, DELAY_TIME);
    }

    @Override
    public void cancelDelayShow() {
        mView.removeCallbacks(showRun);
    }

    @Override
    public void startAnimate() {
        LogUtil.d(TAG, "startAnimate: ");
        if (JuPropertiesUtils.isLoadingLottie()) {
            JuLoadingViewHelper.startAnimation(lottieAnimationView);
        } else {
            JuLoadingViewHelper.startAnimation(svgaImageView);
        }
    }
}
