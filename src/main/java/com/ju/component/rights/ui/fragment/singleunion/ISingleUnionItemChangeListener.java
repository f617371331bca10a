/*
 * Callbacks an owner implements for item focus changes, key presses, clicks and hover events, plus
 * scroll and hover-back requests. ActBtnHelper calls showCouponDialog when a coupon button is
 * clicked.
 */
package com.ju.component.rights.ui.fragment.singleunion;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;

public interface ISingleUnionItemChangeListener {

    void showCouponDialog(SingleUnionPriceInfo.MktSettingInfo mActivityInfo);

    void onItemChange(View view, boolean hasFocus, int position, SingleUnionPriceInfo info);

    void scrollCurrentPosition(View parent);

    boolean onItemKeyDown(SingleUnionPriceInfo priceInfo, int position, KeyEvent event);

    void onItemClick(SingleUnionPriceInfo unionInfo, int position);

    void onActHolderActionHoverEnter(View parent, boolean isHover, MotionEvent event);

    void onHoverBack();
}
