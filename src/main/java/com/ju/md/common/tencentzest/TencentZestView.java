/*
 * Implements IZestLottieView by creating a TencentZestLottieView that fills a FrameLayout parent
 * and forwarding each call to it. mView is public so callers can add it to their hierarchy. Every
 * method returns early, or returns false, when mView is null.
 */
package com.ju.md.common.tencentzest;

import android.content.Context;
import android.widget.FrameLayout;

public class TencentZestView implements IZestLottieView {

    public TencentZestLottieView mView;

    public TencentZestView(Context context) {
        mView = new TencentZestLottieView(context);
        mView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showFrontLottie() {
        if (mView == null) {
            return;
        }
        mView.showFrontLottie();
    }

    @Override
    public boolean isFrontAnimating() {
        if (mView == null) {
            return false;
        }
        return mView.isFrontAnimating();
    }

    @Override
    public void hideFrontLottie() {
        if (mView == null) {
            return;
        }
        mView.hideFrontLottie();
    }

    @Override
    public void showLatterLottie(final TencentZestLottieView.LottieCallBack lottieCallBack) {
        if (mView == null) {
            return;
        }
        // The caller's callback is wrapped and forwarded only when it is non-null, so passing null
        // is accepted.
        mView.showLatterLottie(new TencentZestLottieView.LottieCallBack() {
            @Override
            public void onAnimationEnd() {
                if (lottieCallBack != null) {
                    lottieCallBack.onAnimationEnd();
                }
            }
        });
	}

    @Override
    public boolean isLatterAnimating() {
        if (mView == null) {
            return false;
        }
        return mView.isLatterAnimating();
    }
}
