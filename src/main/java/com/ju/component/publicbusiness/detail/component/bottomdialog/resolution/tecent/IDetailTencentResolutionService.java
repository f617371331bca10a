/*
 * Service the zest component registers for driving its intro dialog and animations.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent;

public interface IDetailTencentResolutionService {
    void showFrontAnimations();

    void hideFrontAnimations(boolean dismissView);

    void showLatterAnimations();

    void showDialog();

    void dismissDialog();
}
