/*
 * Settings buffered by FocusBoxViewController until its box view is created.
 */
package com.ju.view.card.border;

import android.graphics.drawable.Drawable;

public class FocusBoxViewState {
    public boolean isShowFocusBackground;
    public Drawable mPendantDrawable;
    public boolean isSpecialController;
}
