/*
 * A layout that inflates two Lottie animations, front and latter, keeping only one visible at a
 * time. showFrontLottie plays the front one, and hideFrontLottie cancels and hides it.
 * showLatterLottie hides the front, plays the latter and calls back once it ends, removing its own
 * listener first. Both animations render in hardware mode.
 */
package com.ju.vod.component.resolution;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.imp.R;

public class ZestLottieView extends RelativeLayout {

    private static String TAG = "ZestLottieView";

    private Context mContext;

    private LottieAnimationView mLottieFront;

    private LottieAnimationView mLottieLatter;


    public ZestLottieView(Context context) {
        this(context, null);
    }

    public ZestLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZestLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated with this as the root, so both ids are looked up inside this layout; the show
        // methods do not null-check them, so both views must exist.
        View view = LayoutInflater.from(context).inflate(R.layout.vod_imp_f_anim_layout_zest_lottie, this);
        mLottieFront = view.findViewById(R.id.lottie_front);
        mLottieLatter = view.findViewById(R.id.lottie_latter);
    }

    public void showFrontLottie() {
        LogUtil.i(TAG, "**** showFrontLottie() ****");
        // Showing the front always hides the latter, so only one animation is visible.
        mLottieFront.setVisibility(View.VISIBLE);
        mLottieLatter.setVisibility(View.GONE);
        mLottieFront.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);
        mLottieFront.playAnimation();
    }

    public boolean isFrontAnimating() {
        if (null == mLottieFront) {
            return false;
        }
        return mLottieFront.isAnimating();
    }

    public void hideFrontLottie() {
        LogUtil.i(TAG, "**** hideFrontLottie() ****");
        if (null != mLottieFront) {
            // cancelAnimation stops Lottie playback, clearAnimation clears any view Animation, and
            // then the view is hidden.
            mLottieFront.cancelAnimation();
            mLottieFront.clearAnimation();
            mLottieFront.setVisibility(GONE);
        }
    }


    public void showLatterLottie(final LottieCallBack lottieCallBack) {
        LogUtil.i(TAG, "**** showLatterLottie() ****");
        mLottieLatter.setVisibility(View.VISIBLE);
        mLottieFront.setVisibility(View.GONE);
        mLottieLatter.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);
        mLottieLatter.playAnimation();
        // A new listener is added on each call and removes itself at the end, so each call fires
        // its callback once; callers check isLatterAnimating to avoid starting a second run.
        mLottieLatter.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLottieLatter.removeAnimatorListener(this);
                mLottieLatter.cancelAnimation();
                mLottieLatter.clearAnimation();
                if (null != lottieCallBack) {
                    lottieCallBack.onAnimationEnd();
                }
            }
        });
    }

    public boolean isLatterAnimating() {
        if (null == mLottieLatter) {
            return false;
        }
        return mLottieLatter.isAnimating();
    }

    /**
     * Package-private, and implemented by callers in this package such as TencentZestView and the
     * dialog component.
     */
    interface LottieCallBack {
        void onAnimationEnd();

    }

}
