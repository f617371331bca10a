/*
 * Player view contract for two Lottie animations, the latter started with a callback, each
 * reporting whether it is animating.
 */
package com.ju.vod.component.resolution;

import com.ju.vod.view.IPlayerComponentView;

public interface IZestLottieView extends IPlayerComponentView {

    void showFrontLottie();

    void hideFrontLottie();

    boolean isFrontAnimating();

    void showLatterLottie(ZestLottieView.LottieCallBack callBack);

    boolean isLatterAnimating();
}
