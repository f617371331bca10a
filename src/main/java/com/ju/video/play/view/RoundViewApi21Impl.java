package com.ju.video.play.view;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Rounded view on API 21 and newer: besides the rounded background, the view is clipped to the
 * outline of that background, so the video inside gets the round corners too.
 */
public class RoundViewApi21Impl extends RoundViewApi17Impl {

	@Override
	public void initialize(RoundViewDelegate delegate, Context context, ColorStateList backgroundColor, float radius) {
		super.initialize(delegate, context, backgroundColor, radius);
		delegate.getRoundView().setClipToOutline(true);
	}

	@Override
	public void setRadius(RoundViewDelegate delegate, float radius) {
		super.setRadius(delegate, radius);
		delegate.getRoundView().invalidateOutline();
	}

	@Override
	public float getMinWidth(RoundViewDelegate delegate) {
		return 0;
	}

	@Override
	public float getMinHeight(RoundViewDelegate delegate) {
		return 0;
	}
}
