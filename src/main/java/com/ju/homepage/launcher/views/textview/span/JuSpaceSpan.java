/*
 * Replacement span that reserves a fixed horizontal gap of mWidth pixels and draws nothing.
 * Because getSize leaves the font metrics untouched, the line height still comes from the
 * surrounding text.
 */
package com.ju.homepage.launcher.views.textview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class JuSpaceSpan extends ReplacementSpan {
	private final int mWidth;

	public JuSpaceSpan(int width) {
		this.mWidth = width;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
			Paint paint) {
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		return this.mWidth;
	}
}
