/*
 * Owner callbacks that show a coupon dialog and toggle a view's shake effect.
 */
package com.ju.component.rights.ui.fragment.singleunion;

import android.view.View;

public interface IViewStatusListener {
    void showCouponDialog(String fromtype, String productCode, boolean isFullScreen);

    void setShakeEnable(View view, boolean isEnable);
}
