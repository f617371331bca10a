/*
 * RelativeLayout holding two Lottie views, front and latter, that are shown one at a time.
 * showFrontLottie shows and plays the front view, and hideFrontLottie stops and hides it.
 * showLatterLottie swaps to the latter view, plays it and registers a listener that removes itself
 * at the end, stops the animation and invokes the caller's callback. The two animating queries
 * return false when their view is missing.
 */
package com.ju.md.common.tencentzest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;

public class TencentZestLottieView extends RelativeLayout {

    private static String TAG = "TencentZestLottieView";
    private Context mContext;
    private LottieAnimationView mLottieFront;
    private LottieAnimationView mLottieLatter;

    public TencentZestLottieView(Context context) {
        this(context, null);
    }

    public TencentZestLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TencentZestLottieView(Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = MdCommonResourceManager.getContext(context);
        // Inflating with this as the root places the two Lottie views inside this layout.
        View view = MdCommonResourceManager.inflate(mContext, R.layout.md_common_mdcm_ui_view_zest_lottie, this);
        mLottieFront = view.findViewById(R.id.lottie_front);
        mLottieLatter = view.findViewById(R.id.lottie_latter);
    }

    public void showFrontLottie() {
        LogUtil.i(TAG, "**** showFrontLottie() ****");
        mLottieFront.setVisibility(View.VISIBLE);
        mLottieLatter.setVisibility(View.GONE);
        // Hardware rendering is set again before each play.
        mLottieFront.setRenderMode(RenderMode.HARDWARE);
        mLottieFront.playAnimation();
    }

    public boolean isFrontAnimating() {
        if (mLottieFront == null) {
            return false;
        }
        return mLottieFront.isAnimating();
    }

    public void hideFrontLottie() {
        LogUtil.i(TAG, "**** hideFrontLottie() ****");
        if (mLottieFront != null) {
            // Cancelling stops the Lottie playback, and clearAnimation clears any view animation,
            // before the view is hidden.
            mLottieFront.cancelAnimation();
            mLottieFront.clearAnimation();
            mLottieFront.setVisibility(GONE);
        }
	}

    /**
     * Hides the front view before playing, so only the latter one is visible.
     */
    public void showLatterLottie(final LottieCallBack lottieCallBack) {
        LogUtil.i(TAG, "**** showLatterLottie() ****");
        mLottieLatter.setVisibility(View.VISIBLE);
        mLottieFront.setVisibility(View.GONE);
        mLottieLatter.setRenderMode(RenderMode.HARDWARE);
        mLottieLatter.playAnimation();

        // animation end listener
        mLottieLatter.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself first, so it does not stay attached to the latter
                // view for later plays.
                mLottieLatter.removeAnimatorListener(this);

                mLottieLatter.cancelAnimation();
                mLottieLatter.clearAnimation();

                if (lottieCallBack != null) {
                    lottieCallBack.onAnimationEnd();
                }
            }
        });
    }

    public boolean isLatterAnimating() {
        if (mLottieLatter == null) {
            return false;
        }
        return mLottieLatter.isAnimating();
    }

    /**
     * Called once the latter animation ends, through the listener registered in showLatterLottie.
     */
    public interface LottieCallBack {
        void onAnimationEnd();
    }
}
