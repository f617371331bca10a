/*
 * Wraps Scroller so a scroll can be made instant through noDuration, and defaults to a quintic
 * ease-out curve when no interpolator is given.
 */
package com.ju.homepage.launcher.contentview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

	private static final Interpolator sInterpolator = new Interpolator() {
		// Computes (t-1)^5+1, which rises fast then flattens: t=0 gives 0, t=0.5 gives 0.96875,
		// t=1 gives 1.
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	public boolean noDuration;

	public DurationScroller(Context context) {
		this(context, sInterpolator);
	}

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		// A zero duration makes the scroll finish at once instead of animating.
		if (noDuration)
			super.startScroll(startX, startY, dx, dy, 0);
		else
			super.startScroll(startX, startY, dx, dy, duration);
	}

	public void setNoDuration(boolean noDuration) {
		this.noDuration = noDuration;
	}

}
