/*
 * An ImageView that takes part in exposure tracking as an IExposureView. The exposure data it
 * reports is whatever ExposureHelper derives from this view instance, so nothing is stored in the
 * view itself.
 */
package com.ju.component.account.ui.login.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class AccountExposureImageView extends ImageView implements IExposureView {

	private static final String TAG = "AccountExposureImageView";

	public AccountExposureImageView(Context context) {
		super(context);
	}

	public AccountExposureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public IExposureInfo getExposureData() {
		return ExposureHelper.getExposureData(this);
	}
}
