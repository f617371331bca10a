/*
 * Contract that maps a view to its exposure data and supplies the root view used for exposure.
 */
package com.ju.lb.exposure;

import android.view.View;

import com.ju.view.exposure.IExposureInfo;

public interface ILBExposureHelper {

    IExposureInfo getExposureItemData(View view);

    View getExposureRootView();
}
