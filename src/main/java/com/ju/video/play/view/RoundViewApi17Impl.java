package com.ju.video.play.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded background for systems without outline clipping: the corners are drawn by the
 * background, and the view must stay at least two radii wide and high.
 */
public class RoundViewApi17Impl implements RoundViewImpl {

	@Override
	public void initialize(RoundViewDelegate delegate, Context context, ColorStateList backgroundColor, float radius) {
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.RECTANGLE);
		background.setColor(backgroundColor);
		background.setCornerRadius(radius);
		delegate.setCardBackground(background);
	}

	@Override
	public void setBackgroundColor(RoundViewDelegate delegate, ColorStateList color) {
		GradientDrawable background = getBackground(delegate);
		if (background != null) {
			background.setColor(color);
		}
	}

	@Override
	public ColorStateList getBackgroundColor(RoundViewDelegate delegate) {
		GradientDrawable background = getBackground(delegate);
		return background == null ? null : background.getColor();
	}

	@Override
	public void setRadius(RoundViewDelegate delegate, float radius) {
		GradientDrawable background = getBackground(delegate);
		if (background != null) {
			background.setCornerRadius(radius);
			delegate.getRoundView().requestLayout();
		}
	}

	@Override
	public float getRadius(RoundViewDelegate delegate) {
		GradientDrawable background = getBackground(delegate);
		return background == null ? 0 : background.getCornerRadius();
	}

	@Override
	public float getMinWidth(RoundViewDelegate delegate) {
		return getRadius(delegate) * 2;
	}

	@Override
	public float getMinHeight(RoundViewDelegate delegate) {
		return getRadius(delegate) * 2;
	}

	@Override
	public void initStatic() {
	}

	protected GradientDrawable getBackground(RoundViewDelegate delegate) {
		Drawable drawable = delegate.getCardBackground();
		return drawable instanceof GradientDrawable ? (GradientDrawable) drawable : null;
	}
}
