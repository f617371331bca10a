/*
 * Chooses between GIF and poster URLs, loads GIFs into an ImageView with Glide, and keeps the
 * animation running only while the view is on screen. Static helpers pick URLs and start or stop
 * animation for any ImageView. An instance follows one view in mGifView: loadGifImage detaches the
 * previous view, the load callback shows the drawable and registers layout and scroll listeners,
 * and those listeners re-run startGif so playback follows visibility. Low-memory devices get the
 * poster URL, no animation start and no listeners.
 */
package com.ju.middleware.ui.uitemplate.cardview.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.glide.api.GlideDrawableUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.IDiskCacheStrategy;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.IGifDrawable;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.config.AnimationConfigHelper;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class GifHelper {
    private static final String TAG = "GifHelper";

    private ImageView mGifView;

    /**
     * The card view argument is not stored or used.
     */
    public GifHelper(OptBaseCardView cardView) {
    }

    /**
     * Returns the poster URL when there is no GIF URL or the device is low on memory; otherwise
     * returns the GIF URL.
     */
    public static String getFrontUrl(String frontPicGifUrl, String posterUrl) {
        if (TextUtils.isEmpty(frontPicGifUrl)) {
            return posterUrl;
        }
        if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            return posterUrl;
        }
        return frontPicGifUrl;
    }

    /**
     * Only AbstractShowInfo carries a GIF URL; other types always get the poster URL, so showInfo
     * must be non-null.
     */
    public static String getFrontUrl(IShowInfo showInfo) {
        if (showInfo instanceof AbstractShowInfo) {
            return getFrontUrl(((AbstractShowInfo) showInfo).getFrontPicGif(), showInfo.getPosterUrl());
        }
        return showInfo.getPosterUrl();
    }

    /**
     * Strips the query string before checking the extension, case-insensitively: "a/b.GIF?x=1"
     * becomes "a/b.GIF" and returns true.
     */
    public static boolean isGifUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String parameterUrl = url;
        int parameterIndex = parameterUrl.lastIndexOf("?");
        // A "?" at index 0 is left in place because the test needs an index above 0.
        if (parameterIndex > 0) {
            parameterUrl = parameterUrl.substring(0, parameterIndex);
        }
        return parameterUrl.toLowerCase().endsWith(".gif");
    }

    /**
     * The horizontal flag is not used; startGif decides from the view's state whether to start or
     * stop.
     */
    public static void onVisible(ImageView imageView, boolean horizontal) {
        startGif(imageView);
    }

    /**
     * Stops a running GIF without clearing it, so a later startGif can resume the same drawable.
     */
    public static void onInVisible(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (GlideDrawableUtils.isGifResource(drawable)) {
            if (GlideDrawableUtils.isGifAnimationRunning(drawable)) {
                GlideDrawableUtils.stopGifAnimation(drawable);
            }
        }
    }

    /**
     * imageView must be non-null. Clears the Glide request, hides the view and puts the default
     * drawable back as background.
     */
    public static void releaseGif(Context context, ImageView imageView) {
        GlideUtils.clear(context, imageView);
        imageView.setVisibility(View.GONE);
        imageView.setBackground(DefaultDrawable.getDrawable(context));
        imageView.setImageDrawable(null);
    }

    /**
     * Each call replaces the tracked view: the old one loses its listeners and drawable and its
     * Glide request is cleared. The target size is the view's current size, which may be 0 if it
     * has not been laid out yet.
     */
    public void loadGifImage(final Resources res, final Context context, final ImageView gifView, String url) {
        if (gifView == null) {
            return;
        }
        if (mGifView != null) {
            removeListener();
            mGifView.setImageDrawable(null);
            GlideUtils.clear(mGifView.getContext(), mGifView);
        }
        LogUtil.i(TAG, ", loadGifImage: ", url);
        mGifView = gifView;
        ICustomTarget<IGifDrawable> target = new ICustomTarget<IGifDrawable>() {

            @Override
            public void onResourceReady(IGifDrawable drawable,
                                        GlideAnimation<? super IGifDrawable> glideAnimation) {
                if (drawable != null) {
                    showGifPoster(drawable);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                LogUtil.w(TAG, "loadGifImage url failed--", e != null ? e.getMessage() : "");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // When Glide clears this target, the helper stops tracking the view and removes
                // its listeners.
                LogUtil.e(TAG, "onLoadCleared");
                GifHelper.this.release();
            }
        };
        GlideUtils.loadGifWithTarget(context, url, target, null, null,
                gifView.getWidth(), gifView.getHeight(), IDiskCacheStrategy.SOURCE, new ITransformation[0]);
    }

    /**
     * Clears the background placeholder, shows the GIF, and starts it unless memory is low; the
     * listeners then keep playback in step with visibility.
     */
    private void showGifPoster(IGifDrawable drawable) {
        if (mGifView != null) {
            ViewUtils.setVisibility(mGifView, View.VISIBLE);
            mGifView.setBackgroundResource(0);
            mGifView.setImageDrawable(drawable.getDrawable());
            startGifWithoutLowMemory(mGifView);
            addListener();
        } else {
            LogUtil.i(TAG, "loadGifImage onResourceReady mGifView is null");
        }
    }

    /**
     * Rechecks visibility after each layout pass, so the GIF starts or stops as the view moves.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new
            ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    startGif(mGifView);
                }
            };

    /**
     * Rechecks visibility on scroll, so an item scrolled out of view stops animating.
     */
    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new
            ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    startGif(mGifView);
                }
            };

    /**
     * On low-memory devices no listeners are added, matching startGif, which never animates there.
     */
    private void addListener() {
        if (mGifView == null) {
            return;
        }
        if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            return;
        }
        mGifView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mGifView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    private void removeListener() {
        if (mGifView != null) {
            mGifView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mGifView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        }
    }

    private static void startGifWithoutLowMemory(ImageView gifView) {
        if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            return;
        }
        startGif(gifView);
    }

    /**
     * Starts only when the view is attached, VISIBLE and at least partly on screen
     * (getLocalVisibleRect true); otherwise stops a running animation. Drawables that are not GIFs
     * are left alone.
     */
    private static void startGif(ImageView gifView) {
        if (gifView == null) {
            return;
        }
        if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            return;
        }
        Drawable drawable = gifView.getDrawable();
        if (GlideDrawableUtils.isGifResource(drawable)) {
            if (ViewCompat.isAttachedToWindow(gifView) && gifView.getVisibility() == View.VISIBLE &&
                    gifView.getLocalVisibleRect(new Rect())) {
                if (!GlideDrawableUtils.isGifAnimationRunning(drawable)) {
                    GlideDrawableUtils.startGifAnimation(drawable);
                }
            } else {
                if (GlideDrawableUtils.isGifAnimationRunning(drawable)) {
                    GlideDrawableUtils.stopGifAnimation(drawable);
                }
            }
        }
    }

    public static boolean isGifHardwareAccelerated() {
        return AnimationConfigHelper.get_instance().isGifHardWareAcceleration();
    }

    /**
     * Uses a software layer when GIF hardware acceleration is turned off in config; otherwise the
     * layer type is left unchanged.
     */
    public static void setGifViewLayerType(View view) {
        if (view == null) {
            return;
        }
        if (!isGifHardwareAccelerated()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        LogUtil.d(TAG, "isGifHardwareAccelerated = ", isGifHardwareAccelerated());
    }

    /**
     * Drops the tracked view after removing its listeners; the drawable and the Glide request are
     * left in place.
     */
    public void release() {
        if (mGifView != null) {
            removeListener();
            mGifView = null;
        }
    }
}
