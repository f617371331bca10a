/*
 * Controls two animation stages: a front one that can be hidden, and a latter one that reports its
 * end.
 */
package com.ju.md.common.tencentzest;

public interface IZestLottieView {

    void showFrontLottie();

    boolean isFrontAnimating();

    void hideFrontLottie();

    void showLatterLottie(final TencentZestLottieView.LottieCallBack lottieCallBack);

    boolean isLatterAnimating();
}
