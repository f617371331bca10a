/*
 * A FocusButton that joins exposure tracking: its three constructors delegate unchanged, and its
 * exposure data is read from the view itself by ExposureHelper.
 */
package com.ju.template.member.exposure;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.middleware.ui.uitemplate.view.FocusButton;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExpoFocusButton extends FocusButton implements IExposureView {

  public ExpoFocusButton(Context context) {
    super(context);
  }

  public ExpoFocusButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExpoFocusButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public IExposureInfo getExposureData() {
    return ExposureHelper.getExposureData(this);
  }
}
