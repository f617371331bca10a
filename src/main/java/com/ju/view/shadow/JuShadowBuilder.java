package com.ju.view.shadow;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.LruCache;
import android.view.View;

import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.anim.beans.Shadow;

/**
 * Builder that holds one Shadow description, renders it into a bitmap sized to a view, and caches
 * that bitmap; every setter returns this so calls can be chained.
 */
public class JuShadowBuilder {

	/**
	 * The default corner starts at radius 0 and the constructor raises it to 12.
	 */
	Shadow mShadow = new Shadow(new Corner(0));
	private boolean mIsCircle;
	/**
	 * Last bitmap built, checked first in build before the LRU lookup.
	 */
	private Bitmap mSavedShadow = null;
	/**
	 * Shadow hash that mSavedShadow was built from, compared against the current hash to decide
	 * reuse.
	 */
	private int mSavedKey;
	private boolean mShouldCacheShadow = true;

	public JuShadowBuilder() {
		if (mShadow.corner != null)
			mShadow.corner.setRadius(12);
	}

	/**
	 * 设置绘制Shadow
	 * 
	 * @param shadow
	 * @return
	 */
	public JuShadowBuilder setShadow(Shadow shadow) {
		// The passed Shadow is kept by reference, so later setter calls change the caller's object
		// too.
		if (mShadow != shadow)
			mShadow = shadow;
		return this;
	}

	/**
	 * 是否绘制为圆形
	 * 
	 * @param isCircle
	 * @return
	 */
	public JuShadowBuilder setDrawCircle(boolean isCircle) {
		mIsCircle = isCircle;
		return this;
	}

	public boolean isDrawCircle() {
		return mIsCircle;
	}

	/**
	 * 圆角radius
	 * 
	 * @param radius
	 * @return
	 */
	public JuShadowBuilder setShadowRectRadius(int radius) {
		// Creating a Corner here also switches build from drawRect to drawRoundRect.
		if (mShadow.corner == null) {
			mShadow.corner = new Corner(radius);
		} else if (mShadow.corner.getRadius() != radius) {
			mShadow.corner.setRadius(radius);
		}

		return this;
	}

	public int getShadowRectRadius() {
		return mShadow.corner == null ? 0 : mShadow.corner.getRadius();
	}

	/**
	 * 决定Shadow 圆角radius
	 * 
	 * @param corner
	 * @return
	 */
	public JuShadowBuilder setCorner(Corner corner) {
		// Passing null makes build draw a square-cornered rect and getShadowRectRadius return 0.
		if (mShadow.corner != corner)
			mShadow.corner = corner;
		return this;
	}

	public Corner getCorner() {
		return mShadow.corner;
	}

	/**
	 * 阴影宽度
	 * 
	 * @param width
	 * @return
	 */
	public JuShadowBuilder setShadowWidth(int width) {
		if (mShadow.width != width)
			mShadow.width = width;
		return this;
	}

	public int getShadowWidth() {
		return mShadow.width;
	}

	/**
	 * 阴影高度
	 * 
	 * @param height
	 * @return
	 */
	public JuShadowBuilder setShadowHeight(int height) {
		if (mShadow.height != height)
			mShadow.height = height;
		return this;
	}

	public int getShadowHeight() {
		return mShadow.height;
	}

	/**
	 * 阴影模糊radius
	 * 
	 * @param blur
	 * @return
	 */
	public JuShadowBuilder setShadowBlur(float blur) {
		// The blur widens the bitmap by its full value, and half of it becomes the shadow-layer
		// radius in build.
		if (mShadow.shadowBurl != blur)
			mShadow.shadowBurl = blur;
		return this;
	}

	public float getShadowBlur() {
		return mShadow.shadowBurl;
	}

	/**
	 * 阴影区域x
	 * 
	 * @param dx
	 * @return
	 */
	public JuShadowBuilder setShadowDx(int dx) {
		if (mShadow.dx != dx)
			mShadow.dx = dx;
		return this;
	}

	public int getShadowDx() {
		return mShadow.dx;
	}

	/**
	 * 阴影区域y
	 * 
	 * @param dy
	 * @return
	 */
	public JuShadowBuilder setShadowDy(int dy) {
		if (mShadow.dy != dy)
			mShadow.dy = dy;
		return this;
	}

	public int getShadowDy() {
		return mShadow.dy;
	}

	/**
	 * 设置阴影颜色
	 * 
	 * @param color
	 * @return
	 */
	public JuShadowBuilder setShadowColor(int color) {
		if (mShadow.shadowColor != color) {
			mShadow.shadowColor = color;
		}
		return this;
	}

	public int getShadowColor() {
		return mShadow.shadowColor;
	}

	/**
	 * 设置背景起始颜色
	 * 
	 * @param color
	 * @return
	 */
	public JuShadowBuilder setBackgroundStartColor(int color) {
		if (mShadow.backgroundStartColor != color) {
			mShadow.backgroundStartColor = color;
		}
		return this;
	}

	public int getBackgroundStartColor() {
		return mShadow.backgroundStartColor;
	}

	public JuShadowBuilder setBackgroundEndColor(int color) {
		if (mShadow.backgroundEndColor != color) {
			mShadow.backgroundEndColor = color;
		}
		return this;
	}

	public JuShadowBuilder setIsVertialGradient(boolean ret) {
		if (mShadow.isVertialGradient != ret) {
			mShadow.isVertialGradient = ret;
		}
		return this;
	}

	public boolean isVertialGradient() {
		return mShadow.isVertialGradient;
	}

	public int getBackgroundEndColor() {
		return mShadow.backgroundEndColor;
	}

	/**
	 * 设置背景颜色
	 * 
	 * @param color
	 * @return
	 */
	public JuShadowBuilder setBackgroundColor(ColorStateList color) {
		if (mShadow.backgroundColor != color) {
			mShadow.backgroundColor = color;
		}
		return this;
	}

	public ColorStateList getBackgroundColor() {
		return mShadow.backgroundColor;
	}

	public void drawShadow(View view, Canvas canvas) {
		Bitmap bitmap = build(view);
		// Clears the no-draw flag so the view keeps receiving draw passes.
		view.setWillNotDraw(false);
		// With blur 20, dx 4 and dy 6 the bitmap is drawn at (-6, -4), cancelling the shift that
		// build gives the rect.
		canvas.drawBitmap(bitmap, -getShadowBlur() / 2 + getShadowDx(),
				-getShadowBlur() / 2 + getShadowDy(), null);
	}

	/**
	 * 绘制Shadow
	 * 
	 * @param view
	 * @return
	 */
	public Bitmap build(View view) {
		// A saved bitmap is returned only while the shadow and the view size still match it.
		if (mShouldCacheShadow && mSavedShadow != null
				&& mSavedKey == mShadow.hashCode() && fits(mSavedShadow, view))
			return mSavedShadow;
		
		// Stays -1 when caching is off and is then never stored.
		int key = -1;
		if (mShouldCacheShadow) {
			// The key comes from mShadow alone, so views of different sizes sharing an equal
			// Shadow share one cache slot.
			key = mShadow.hashCode();
			Bitmap cachedValue = sCache.get(key);
			if (cachedValue != null && fits(cachedValue, view))
				return cachedValue;
		}
		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();
		// A 100x50 view with blur 20 gives a 120x70 bitmap; a fractional blur is truncated, and a
		// size of 0 makes createBitmap throw.
		Bitmap output = Bitmap.createBitmap(
				(int) (viewWidth + getShadowBlur()),
				(int) (viewHeight + getShadowBlur()), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(output);

		// Same numbers: the rect is (6, 4, 106, 54), moved by -dx and -dy so the shadow layer's
		// +dx and +dy offset centres the shadow in the blur/2 margin.
		RectF rect = new RectF(
				getShadowBlur() / 2 - getShadowDx(),
				getShadowBlur() / 2 - getShadowDy(), viewWidth
						+ getShadowBlur() / 2 - getShadowDx(),
				viewHeight + getShadowBlur() / 2 - getShadowDy());

		// transparent paint with SRC_OUT so only the shadow layer remains in the Bitmap
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.TRANSPARENT);
		// Radius blur/2 keeps the soft edge inside the blur/2 margin on each side.
		paint.setShadowLayer(getShadowBlur() / 2, getShadowDx(),
				getShadowDy(), getShadowColor());
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

		// The same radius is used for x and y.
		if (mShadow.corner != null)
			canvas.drawRoundRect(rect, getShadowRectRadius(),
					getShadowRectRadius(), paint);
		else
			canvas.drawRect(rect, paint);
		
		// A view of another size with an equal Shadow hash replaces this entry on its next build.
		if (mShouldCacheShadow) {
			mSavedShadow = output;
			mSavedKey = key;
			sCache.put(key, output);
		}
		return output;
	}

	private boolean fits(Bitmap bitmap, View view) {
		// Uses the same truncated sums as the bitmap creation in build, so a bitmap built for the
		// current size always passes.
		return bitmap.getWidth() == (int) (view.getWidth() + getShadowBlur())
				&& bitmap.getHeight() == (int) (view.getHeight() + getShadowBlur());
	}

	/**
	 * The default LruCache sizeOf counts entries, so at most 100 bitmaps are held, and each
	 * builder has its own cache because the field is not static.
	 */
	LruCache<Integer, Bitmap> sCache = new LruCache<Integer, Bitmap>(100);
}
