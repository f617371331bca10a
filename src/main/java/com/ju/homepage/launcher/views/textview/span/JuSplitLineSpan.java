/*
 * Replacement span that draws a thin divider, with width w and height h read from dimension
 * resources. The divider is vertically centred within the line's text height. Its advance is w, so
 * the span takes only the divider's width in the line.
 */
package com.ju.homepage.launcher.views.textview.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import com.ju.homepage.imp.R;
import com.ju.jurapple.utils.ResourceUtil;

public class JuSplitLineSpan extends ReplacementSpan {
	private final Context mContext;
	private final Paint mPaint;
	private final int w;
	private final int h;

	public JuSplitLineSpan(Context context) {
		mContext = context;
		mPaint = new Paint();
		mPaint.setColor(Color.parseColor("#36ffffff"));
		w = ResourceUtil.getDimen(context, 1, R.dimen.dimen_1);
		h = ResourceUtil.getDimen(context, 20, R.dimen.dimen_20);
		mPaint.setAntiAlias(true);
		// The stroke width equals the advance w, so the stroke fills the space getSize reserves.
		mPaint.setStrokeWidth(w);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		return w;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		final Paint.FontMetrics fm = paint.getFontMetrics();
		final float textHeight = fm.descent - fm.ascent;
		final float splitH = h;
		float extH = textHeight - splitH;
		float startY;
		// Centres the h-tall stroke in the ascent–descent band. Example: y=100, ascent -30,
		// descent 10, h=20 give textHeight 40 and extH 20, so startY is 80 and the line ends at
		// 100.
		startY = fm.ascent + y + (extH / 2);
		canvas.drawLine(x, startY , x + w, startY + h, mPaint);
	}

}
