package com.ju.video.play.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a rounded view hands to the shared RoundViewImpl: the view itself and the background the
 * implementation draws for it.
 */
public interface RoundViewDelegate {

	View getRoundView();

	Drawable getCardBackground();

	void setCardBackground(Drawable drawable);
}
