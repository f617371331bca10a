/*
 * Wraps a ZestLottieView that fills its parent and exposes it as the IZestLottieView overlay,
 * which the dialog component shows through the view manager. The animation methods forward to the
 * wrapped view and do nothing, or return false, when it is null.
 */
package com.ju.vod.component.resolution;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TencentZestView implements IZestLottieView {

    private ZestLottieView mView;

    public TencentZestView(Context context) {
        mView = new ZestLottieView(context);
        mView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void attachView(View container) {

    }

    @Override
    public int getViewType() {
        return 24;
    }

    @Override
    public boolean isFrontAnimating() {
        if (null == mView) {
            return false;
        }
        return mView.isFrontAnimating();
    }

    @Override
    public void showFrontLottie() {
        if (null == mView) {
            return;
        }
        mView.showFrontLottie();
    }

    @Override
    public void hideFrontLottie() {
        if (null == mView) {
            return;
        }
        mView.hideFrontLottie();
    }

    @Override
    public void showLatterLottie(final ZestLottieView.LottieCallBack lottieCallBack) {
        if (null == mView) {
            return;
        }
        // lottieCallBack must not be null: the wrapper passed down is never null, so the inner
        // view's null check does not cover it and the forward call here would throw when the
        // animation ends.
        mView.showLatterLottie(new ZestLottieView.LottieCallBack() {
            @Override
            public void onAnimationEnd() {
                lottieCallBack.onAnimationEnd();
            }
        });
    }

    @Override
    public boolean isLatterAnimating() {
        if (null == mView) {
            return false;
        }
        return mView.isLatterAnimating();
    }

    @Override
    public View getView() {
        return mView;
    }
}
