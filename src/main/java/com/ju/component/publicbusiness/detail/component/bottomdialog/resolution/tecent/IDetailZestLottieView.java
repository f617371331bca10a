/*
 * Combines the zest Lottie animation methods with the player component view contract used by the
 * view manager.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.tencentzest.IZestLottieView;

public interface IDetailZestLottieView extends IZestLottieView, IPlayerComponentView {
}
