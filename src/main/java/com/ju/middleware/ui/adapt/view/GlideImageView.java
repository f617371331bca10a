/*
 * Loads an image URL through GlideUtils, scaled to this view's own laid-out size. setUrl requests
 * at once if the view already has a size; otherwise onSizeChanged tries again once width and
 * height are positive. Each request installs a new target in mImageTarget, and a target applies
 * its drawable only while it is still the current one, so results from earlier requests are
 * ignored. Exceptions thrown while drawing are logged instead of propagating.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;

public class GlideImageView extends ImageView {
	private static final String TAG = "GlideImageView";
	private String url;
	/**
	 * Only setUrl assigns this; onSizeChanged reads it to skip requesting when setUrl already
	 * succeeded.
	 */
	private boolean isRequested = false;
	ICustomTarget mImageTarget;

	public GlideImageView(Context context) {
		super(context);
	}

	public GlideImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GlideImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
			LogUtil.e(TAG, "exception msg = ", e.getMessage());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		LogUtil.d(TAG, "onSizeChanged", w, " h =", h, "oldw=", oldw);
		if (w > 0 && h > 0 && !isRequested && !TextUtils.isEmpty(url)) {
			requestImage();
		}
	}

	/**
	 * Static so the target keeps only the view reference it is given; the identity check below
	 * ties it to that view's current target.
	 */
	private static ICustomTarget<Drawable> initImageViewTarget(final ImageView view) {
		return new ICustomTarget<Drawable>() {
			@Override
			public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
				// A result is skipped when the view is a GlideImageView whose current target is a
				// different instance. For example, if setUrl(A) is followed by setUrl(B), a late
				// result for A no longer matches mImageTarget and is dropped.
				if (view != null && !(view instanceof GlideImageView && ((GlideImageView) view).mImageTarget != this)) {
					view.setImageDrawable(resource);
				}
			}

			@Override
			public void onLoadCleared(Drawable placeholder) {
				LogUtil.e(TAG, "onLoadCleared");
				if (view != null && !(view instanceof GlideImageView && ((GlideImageView) view).mImageTarget != this)) {
					view.setImageDrawable(null);
				}
			}
		};
	}

	public void setUrl(String url) {
		this.url = url;
		isRequested = requestImage();
	}

	private boolean requestImage() {
		int scaleWidth = getWidth();
		int scaleHeight = getHeight();
		// Before layout the size is 0, so the method returns false and the caller relies on
		// onSizeChanged to retry.
		if (!(scaleWidth > 0 && scaleHeight > 0)) {
			return false;
		}
		LogUtil.d(TAG, "width=", scaleWidth, " height=", scaleHeight);
		Context context = MdUiResourceManager.getContext(this.getContext());
		// Blanks the image and drops the old target, so the old request's callbacks fail the
		// identity check.
		clearImageTarget();
		mImageTarget = initImageViewTarget(this);
		// Decodes at the view's size with the loading_default placeholder and stretches the result
		// through FitXYTransformation.
		GlideUtils.loadDrawableWithTarget(context, this.url, R.drawable.loading_default, scaleWidth, scaleHeight, mImageTarget, new FitXYTransformation(context));
		return true;
	}

	public void clearImageTarget() {
		if (mImageTarget != null) {
			mImageTarget = null;
		}
		// Clears the drawable even when there was no target.
		setImageDrawable(null);
	}
}
