/*
 * Static entry point for image loading: setup() initialises the shared GlideManager once, on the
 * main thread. Almost every other public method first calls isSetup() and returns quietly, or
 * returns null, until that has happened. Most load methods turn placeholder and error resource ids
 * into Drawables through getDrawable, where an id of zero or below gives null. They then forward a
 * fixed row of positional arguments to one GlideWrapper method, covering ImageView, ITarget, GIF,
 * Bitmap, preload and download requests. Exceptions are printed and logged through logForDebug
 * rather than rethrown (isPause is the exception), and CornerType overloads clip the view's
 * outline via clipCorner after the request starts.
 */
package com.ju.lib.utils.glide.api;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.IGifDrawable;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.glide.api.request.target.JuFutureTarget;
import com.ju.lib.utils.glide.imp.GlideConfigureBuilder;
import com.ju.lib.utils.glide.imp.GlideManager;
import com.ju.lib.utils.glide.imp.GlideWrapper;
import com.ju.lib.utils.glide.imp.wrap.Util;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;

import java.io.File;

import okhttp3.Call;

public class GlideUtils {

    private static final String TAG = "GlideUtils";

    /**
     * Returns true only when this call performed setup. The guards run in a fixed order: null
     * arguments first (false), then the calling thread, then an existing setup (false with a
     * warning). Because of that last guard, a second call after success is refused rather than
     * reconfiguring GlideManager with a new builder. Any caller that ignores the boolean result
     * cannot tell a refused setup from a successful one.
     */
    public static boolean setup(Context context, GlideConfigureBuilder builder) {
        if (context == null || builder == null) {
            LogUtil.e(TAG, "setup() error, context or builder is null");
            return false;
        }
        // Off the main thread, develop mode turns the mistake into an IllegalStateException so it
        // surfaces during development. Other builds only log an error and return false, so setup
        // silently does not happen.
        if (!Util.isMainThread()) {
            if (LogUtil.isDevelopMode())
                throw new IllegalStateException("setup() error, must be called in main thread");
            else {
                LogUtil.e(TAG, "setup() error, must be called in main thread");
                return false;
            }
        }
        // The already-set-up check comes after the thread check, so a background call in develop
        // mode throws even if setup was done earlier.
        if (isSetup()) {
            LogUtil.w(TAG, "setup() error, GlideUtils is already setup");
            return false;
        }
        // GlideManager.setup is reached only after all guards pass, so it always receives a
        // non-null context and builder on the main thread.
        GlideManager.getInstance().setup(context, builder);
        return true;
    }

    /**
     * The not-setup guard in nearly every method below reads this value, so it reflects whatever
     * state the shared GlideManager singleton holds at the time of each call.
     */
    public static boolean isSetup() {
        return GlideManager.getInstance().isSetup();
    }

    /**
     * Forwarded without the isSetup guard, so the call reaches GlideManager whether or not setup
     * has run. Both the factory and the useForce flag are passed through unchanged.
     */
    public static void setNetWorkLoader(Call.Factory factoryClient, boolean useForce) {
        GlideManager.getInstance().setNetWorkLoader(factoryClient, useForce);
    }

    /**
     * Resolves a resource id to a Drawable for use as a placeholder or error image. A null context
     * is reported through printException and yields null. Any id of zero or below silently yields
     * null, which is how callers ask for no drawable, for example placeResId 0. The Resources
     * lookup itself is not caught here, so an unknown id throws to the calling load method, whose
     * own catch logs it.
     */
    static Drawable getDrawable(Context context, int resId) {
        if (context == null) {
            printException("context is null");
            return null;
        }
        // Zero is the usual "no resource" value, so it is treated as absent instead of being
        // looked up and failing.
        if (resId <= 0) {
            return null;
        }
        // The trace section is closed in finally, so TraceUtil.end() runs even when getDrawable
        // throws and begin/end calls stay paired.
        try {
            TraceUtil.begin("GlideUtils-getDrawable");
            Resources resources = context.getResources();
            // The single-argument Resources.getDrawable is used, which does not apply a theme to
            // the returned drawable.
            return resources.getDrawable(resId);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Logs msg as an error and prints the stack trace of a freshly built exception without
     * throwing it. The log then shows which caller passed the bad input while execution carries on
     * normally.
     */
    private static void printException(String msg) {
        final String TAG = "GlideUtils";
        LogUtil.e(TAG, msg);
        new Exception(msg).printStackTrace();
    }

    /**
     * Callback contract that maps a component string to the Resources object to use for that
     * component.
     */
    public interface IResourcesComponentHandle {
        Resources getComponentResources(String component);
    }

    /**
     * Debug log helper called by almost every method here. Output is produced only when
     * Log.isLoggable reports DEBUG for the local tag, so normal runs cost just that check plus the
     * varargs array built at the call site. Each argument is appended followed by a comma and a
     * space, including the last one. For example ("clear(", v, ")") becomes "clear(, v, ), " with
     * v's toString in place of v, and null elements print as the text null.
     */
    static void logForDebug(Object... logs) {
        final String TAG = "GlideUtils";
        if (!Log.isLoggable(TAG, Log.DEBUG))
            return;
        // A null array or an empty call writes nothing, so no blank debug lines appear.
        if (logs == null || logs.length == 0)
            return;
        // StringBuffer is synchronized, which matters only if the buffer were shared; here it is
        // local to each call.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < logs.length; i++) {
            buffer.append(logs[i]).append(", ");
        }
        Log.d(TAG, buffer.toString());
    }

    // 目标图片
    // 资源ID
    // ImageView用于显示图片
    public static void loadImageView(Context context, Uri uri, int placeResId, ImageView view) {
        // Uri source: when not set up the method returns after a debug log, giving the caller no
        // other signal. The same placeholder drawable fills both the placeholder and the error
        // slot, the listener is null, the size is 0 by 0, and no scale type, disk cache strategy
        // or priority is set.
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageView(", context, uri, placeResId, view, ")", placeDrawable);
            // Long positional form: three boolean flags all false and the three trailing optional
            // slots null. The overloads below vary exactly these slots, putting a scale type, an
            // IDiskCacheStrategy or an IPriority into them.
            GlideWrapper.loadImageView(context, uri, view, placeDrawable, placeDrawable, null, 0, 0, false, false,
                    false, null, null, null);
        } catch (Exception e) {
            // Failures are printed and logged but never rethrown, so a bad resource id or view
            // never reaches the caller as an exception.
            e.printStackTrace();
            logForDebug("loadImageView(", context, uri, placeResId, view, ")", e);
        }

    }

    /**
     * Deprecated poster loader. It resolves placeResId and uses the short loadImageToView form
     * (placeholder, error, listener, two booleans, scale type, disk cache) with the first boolean
     * true and the rest at their defaults.
     */
    @Deprecated
    public static void loadImageViewForPoster(Context context, String url, int placeResId, ImageView view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageViewForPoster(", context, url, placeResId, view, ")", placeDrawable);
            GlideWrapper.loadImageToView(context, view, url, placeDrawable, placeDrawable, null, true, false, null,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewForPoster(", context, url, placeResId, view, ")", e);
        }
    }

    /**
     * Same request as the resource-id overload, but the caller supplies the drawable, so no
     * resource lookup happens and a null placeDrawable is forwarded as is.
     */
    @Deprecated
    public static void loadImageViewForPoster(Context context, String url, Drawable placeDrawable, ImageView view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageViewForPoster(", context, url, placeDrawable, view, ")");
            GlideWrapper.loadImageToView(context, view, url, placeDrawable, placeDrawable, null, true, false, null,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewForPoster(", context, url, view, ")", e);
        }
    }

    /**
     * Fragment variant without its own setup check: it resolves the drawable from
     * fragment.getContext() and leaves the check to the Drawable overload. A null fragment throws
     * a NullPointerException at getContext(), which this catch absorbs. A fragment with no context
     * makes getDrawable report it and pass null on.
     */
    public static void loadImageView(Fragment fragment, String url, int placeResId, ImageView view) {
        try {
            Drawable placeDrawable = getDrawable(fragment.getContext(), placeResId);
            logForDebug("loadImageView(", fragment, url, placeResId, view, ")", placeDrawable);
            loadImageView(fragment, url, placeDrawable, view);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", fragment, url, placeResId, view, ")", e);
        }
    }

    /**
     * Binds the request to the fragment rather than to a Context, using the long loadImageToView
     * form with size 0 by 0, all flags false and no transformations.
     */
    public static void loadImageView(Fragment fragment, String url, Drawable placeDrawable, ImageView view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageView(", fragment, url, view, ")", placeDrawable);
            GlideWrapper.loadImageToView(fragment, view, url, placeDrawable, placeDrawable, null, 0, 0, false, false,
                    false, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", fragment, url, view, ")", e);
        }
    }

    /**
     * Passes the raw placeResId and the thumbnail multiplier straight to GlideWrapper. Unlike most
     * overloads no Drawable is resolved here, so any check of the id is left to the wrapper.
     */
    public static void loadImageViewWithThumb(Context context, String url, int placeResId, float thumbnailSizeMultiplier, ImageView view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageViewWithThumb(", context, url, placeResId, thumbnailSizeMultiplier, view, ")");
            GlideWrapper.loadImageViewWithThumb(context, url, placeResId, thumbnailSizeMultiplier, view);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewWithThumb(", context, url, placeResId, thumbnailSizeMultiplier, view, ")", e);
        }
    }

    /**
     * Center-crop load: the short loadImageToView form with ScaleType.CENTER_CROP in the scale
     * slot and no disk cache strategy.
     */
    public static void loadImageCenterCrop(Context context, String url, int placeResId, ImageView imageView) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageCenterCrop(", context, url, placeResId, imageView, ")", placeDrawable);
            GlideWrapper.loadImageToView(context, imageView, url, placeDrawable, placeDrawable, null, false, false,
                    ImageView.ScaleType.CENTER_CROP, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageCenterCrop(", context, url, placeResId, imageView, ")", e);
        }
    }

    /**
     * Deprecated target variant: the long loadImageToTarget form with CENTER_CROP, size 0 by 0,
     * and no transformations argument.
     */
    @Deprecated
    public static void loadImageCenterCropWithTarget(Context context, String url, int placeResId, ITarget<? extends Drawable> target) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageCenterCropWithTarget(", context, url, placeResId, target, ")", placeDrawable);
            GlideWrapper.loadImageToTarget(context, target, url, placeDrawable, placeDrawable, null, 0, 0, false, false, false, ImageView.ScaleType.CENTER_CROP, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageCenterCropWithTarget(", context, url, placeResId, target, ")", e);
        }
    }

    /**
     * Same as the previous overload plus Bitmap transformations. The varargs array is forwarded as
     * received, so an explicit null array reaches GlideWrapper.
     */
    @Deprecated
    public static void loadImageCenterCropWithTarget(Context context, String url, int placeResId, ITarget<? extends Drawable> target, ITransformation<Bitmap>... transformation) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageCenterCropWithTarget(", context, url, placeResId, target, ")", placeDrawable);
            GlideWrapper.loadImageToTarget(context, target, url, placeDrawable, placeDrawable, null, 0, 0, false, false,
                    false, ImageView.ScaleType.CENTER_CROP, null, null, transformation);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageCenterCropWithTarget(", context, url, placeResId, target, ")", e);
        }
    }

    /**
     * Deprecated target load with size 0 by 0 whose first boolean flag is true, unlike the
     * center-crop target variants, which keep it false.
     */
    @Deprecated
    public static void loadImageWithTarget(Context context, String url, int placeResId, ITarget<? extends Drawable> target) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageWithTarget(", context, url, placeResId, target, ")", placeDrawable);
            GlideWrapper.loadImageToTarget(context, target, url, placeDrawable, placeDrawable, null, 0, 0,
                    true, false, false, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTarget(", context, url, placeResId, target, ")", e);
        }
    }

    /**
     * Resolves the id and delegates. The setup check lives in the Drawable overload, so
     * getDrawable runs even before setup and may throw into this catch.
     */
    public static void loadImageAsBitmap(Context context, String url, int placeResId, ImageView view) {
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageAsBitmap(", context, url, placeResId, view, ")", placeDrawable);
            loadImageAsBitmap(context, url, placeDrawable, view);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageAsBitmap(", context, url, placeResId, view, ")", e);
        }
    }

    /**
     * Requests the image through loadImageToViewAsBitmap, with the same drawable as placeholder
     * and error and the three trailing slots null.
     */
    public static void loadImageAsBitmap(Context context, String url, Drawable placeDrawable, ImageView view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageAsBitmap(", context, url, placeDrawable, view, ")");
            GlideWrapper.loadImageToViewAsBitmap(context, view, url, placeDrawable, placeDrawable, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageAsBitmap(", context, url, placeDrawable, view, ")", e);
        }
    }

    /**
     * Short loadImageToView form with the second boolean set to true and every other option left
     * at its default.
     */
    public static void loadImageSkipMemory(Context context, String url, int placeResId, ImageView imageView) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageSkipMemory(", context, url, placeResId, imageView, ")", placeDrawable);
            GlideWrapper.loadImageToView(context, imageView, url, placeDrawable, placeDrawable, null, false, true,
                    null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageSkipMemory(", context, url, placeResId, imageView, ")", e);
        }
    }

    /**
     * Unlike most overloads, this one resolves separate placeholder and error drawables, so
     * errResId 0 gives a null error drawable while placeResId still applies. The caller's
     * reqWidth, reqHeight, listener, disk cache strategy and transformations are all forwarded,
     * with the second and third booleans true. The catch logs only the url and the view.
     */
    public static void loadImageViewSkipMemory(Context context, String url, int placeResId, int errResId,
                                               int reqWidth, int reqHeight, IDiskCacheStrategy diskCacheStrategy, ImageView imageView,
                                               IRequestListener listener,
                                               ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            Drawable errDrawable = getDrawable(context, errResId);
            logForDebug("loadImageSkipMemory(", context, url, placeResId, errResId, reqWidth, reqHeight, diskCacheStrategy, imageView, listener, transformations, ")",
                    placeResId, errResId, reqWidth, reqHeight, diskCacheStrategy, imageView, listener);
            GlideWrapper.loadImageToView(context, imageView, url, placeDrawable, errDrawable, listener, reqWidth, reqHeight,
                    false, true, true, null, diskCacheStrategy, null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageSkipMemory(", url, imageView, ")", e);
        }
    }

    /**
     * Id-to-drawable wrapper around the Drawable overload, which alone performs the setup check.
     */
    public static void loadImageViewSkipCache(Context context, String url, int placeResId, ImageView imageView) {
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageViewSkipCache(", context, url, placeResId, imageView, ")", placeDrawable);
            loadImageViewSkipCache(context, url, placeDrawable, imageView);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewSkipCache(", context, url, placeResId, imageView, ")", e);
        }
    }

    /**
     * Passes IDiskCacheStrategy.NONE in the disk cache slot of the short form while leaving both
     * booleans false.
     */
    public static void loadImageViewSkipCache(Context context, String url, Drawable placeDrawable, ImageView imageView) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageViewSkipCache(", context, url, placeDrawable, imageView, ")");
            GlideWrapper.loadImageToView(context, imageView, url, placeDrawable, placeDrawable, null, false, false,
                    null, IDiskCacheStrategy.NONE);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewSkipCache(", context, url, placeDrawable, imageView, ")", e);
        }
    }

    /**
     * Target load with no placeholder or error drawable and a caller-defined size, with the first
     * and third booleans true. The transformations are forwarded unchanged.
     */
    public static void loadImageSkipMemoryWithTarget(Context context, String url, int reqWidth, int reqHeight, ITarget<? extends Drawable> target, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageSkipMemoryWithTarget(", context, url, reqWidth, reqHeight, target, ")");
            GlideWrapper.loadImageToTarget(context, target, url, null, null, null, reqWidth, reqHeight, true, false, true, null, null, null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageSkipMemoryWithTarget(", context, url, reqWidth, reqHeight, target, ")", e);
        }
    }

    /**
     * Loads from a resource id: urlRid is passed to loadImageToView as an int, not resolved to a
     * Drawable here. The call also sets IDiskCacheStrategy.NONE and forwards the caller's
     * transformations.
     */
    public static void loadImageView(Context context, int urlRid, int placeResId, ImageView urlView, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageView(", context, urlRid, placeResId, urlView, transformations, ")");
            Drawable placeDrawable = getDrawable(context, placeResId);
            GlideWrapper.loadImageToView(context, urlView, urlRid, placeDrawable, placeDrawable, null, 0, 0,
                    false, false, false, null, IDiskCacheStrategy.NONE, null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", context, urlRid, placeResId, urlView, transformations, ")", e);
        }
    }

    /**
     * Unlike the overload above, urlRid is first resolved to a Drawable, and that Drawable becomes
     * the load source. A urlRid of zero or below therefore becomes a null source. After the
     * request starts, clipCorner shapes the view's outline, independently of when the image
     * arrives.
     */
    public static void loadImageView(Context context, int urlRid, int placeResId, ImageView urlView, CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageView(", context, urlRid, placeResId, urlView, cornerType, radius, transformations, ")");
            Drawable urlDrawable = getDrawable(context, urlRid);
            Drawable placeDrawable = getDrawable(context, placeResId);
            GlideWrapper.loadImageToView(context, urlView, urlDrawable, placeDrawable, placeDrawable, null, 0, 0, false,
                    false, false, null, null, null, transformations);
            // The outline provider stays on the view for later loads into it. A later call with
            // CornerType.NONE does not undo it, because clipCorner returns early for NONE.
            clipCorner(cornerType, urlView, radius);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", context, urlRid, placeResId, urlView, cornerType, radius, transformations, ")", e);
        }
    }

    /**
     * String source with the caller's size, IDiskCacheStrategy.NONE and an explicit empty
     * transformations array. The empty array selects the long form without adding any
     * transformation.
     */
    public static void loadImageViewWithLargeNoCache(Context context, String url, int placeResId, ImageView imageView,
                                                     int reqWidth, int reqHeight) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageViewWithLargeNoCache(", context, url, placeResId, imageView, reqWidth, reqHeight, ")", placeDrawable);
            GlideWrapper.loadImageToView(context, imageView, url, placeDrawable, placeDrawable, null,
                    reqWidth, reqHeight, false, false, false, null, IDiskCacheStrategy.NONE, null, new ITransformation[0]);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewWithLargeNoCache(", context, url, placeResId, imageView, reqWidth, reqHeight, ")", e);
        }
    }

    /**
     * Uri counterpart of the method above. It goes through GlideWrapper.loadImageView and differs
     * by setting the third boolean to true.
     */
    public static void loadImageViewWithLargeNoCache(Context context, Uri uri, int placeResId, ImageView imageView,
                                                     int reqWidth, int reqHeight) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageViewWithLargeNoCache(", context, uri, placeResId, imageView, reqWidth, reqHeight, ")", placeDrawable);
            GlideWrapper.loadImageView(context, uri, imageView, placeDrawable, placeDrawable, null,
                    reqWidth, reqHeight, false, false, true, null, IDiskCacheStrategy.NONE, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewWithLargeNoCache(", context, uri, placeResId, imageView, reqWidth, reqHeight, ")", e);
        }
    }

    /**
     * Resource-id load with an explicit width and height and disk cache strategy NONE; urlRid
     * reaches the wrapper as an int.
     */
    public static void loadImageView(Context context, int urlRid, int placeResId, ImageView urlView,
                                     int width, int height) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageView(", context, urlRid, placeResId, urlView, width, height, ")", placeDrawable);
            GlideWrapper.loadImageToView(context, urlView, urlRid, placeDrawable, placeDrawable, null,
                    width, height, false, false, false, null, IDiskCacheStrategy.NONE, null, new ITransformation[0]);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", context, urlRid, placeResId, urlView, width, height, ")", e);
        }
    }

    /**
     * Resolves placeResId and forwards to the Drawable overload, where setup is checked.
     */
    public static void loadImageView(Context context, String urlPath, int placeResId, ImageView urlView, int width, int height) {
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageView(", context, urlPath, placeResId, urlView, width, height, ")", placeDrawable);
            loadImageView(context, urlPath, placeDrawable, urlView, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", context, urlPath, placeResId, urlView, width, height, ")", e);
        }
    }

    /**
     * Sized String load that leaves the disk cache slot null, unlike the sized resource-id
     * overload above, which passes NONE.
     */
    public static void loadImageView(Context context, String urlPath, Drawable placeDrawable, ImageView urlView,
                                     int width, int height) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageView(", context, urlPath, placeDrawable, urlView, width, height, ")", placeDrawable);
            GlideWrapper.loadImageToView(context, urlView, urlPath, placeDrawable, placeDrawable, null,
                    width, height, false, false, false, null, null, null, new ITransformation[0]);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", context, urlPath, placeDrawable, urlView, width, height, ")", e);
        }

    }

    /**
     * Fit-center load through the short form with ScaleType.FIT_CENTER and no size.
     */
    public static void loadImageFitCenter(Context context, String urlPath, int placeResId, ImageView urlView) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageFitCenter(", context, urlPath, placeResId, urlView, ")", placeDrawable);
            GlideWrapper.loadImageToView(context, urlView, urlPath, placeDrawable, placeDrawable, null,
                    false, false, ImageView.ScaleType.FIT_CENTER, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageFitCenter(", context, urlPath, placeResId, urlView, ")", e);
        }
    }

    /**
     * Sized fit-center load through the long form, so width and height reach the wrapper together
     * with FIT_CENTER.
     */
    public static void loadImageFitCenter(Context context, String urlPath, int placeResId, ImageView urlView, int width, int height) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {

            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageFitCenter(", context, urlPath, placeResId, urlView, width, height, ")", placeDrawable);
            GlideWrapper.loadImageToView(context, urlView, urlPath, placeDrawable, placeDrawable,
                    null, width, height, false, false, false, ImageView.ScaleType.FIT_CENTER, null, null, new ITransformation[0]);

        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageFitCenter(", context, urlPath, placeResId, urlView, width, height, ")", e);
        }
    }

    /**
     * The first boolean depends on the varargs: it is false when at least one transformation is
     * given and true when none are. For example, loadImageView(fragment, url, 0, view) takes the
     * else branch with a null placeholder. An explicit null array throws at transformations.length
     * and is caught below.
     */
    public static void loadImageView(Fragment fragment, String url, int placeResId, ImageView view, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("load(", fragment, url, placeResId, view, transformations, ")");
            Drawable placeDrawable = getDrawable(fragment.getContext(), placeResId);
            if (transformations.length > 0) {
                GlideWrapper.loadImageToView(fragment, view, url, placeDrawable, placeDrawable, null, 0, 0,
                        false, false, false, null, null, null, transformations);
            } else {
                GlideWrapper.loadImageToView(fragment, view, url, placeDrawable, placeDrawable, null, 0, 0,
                        true, false, false, null, null, null, transformations);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", fragment, url, placeResId, view, transformations, ")", e);
        }
    }

    /**
     * Resolves placeResId first, then calls load(), which holds the setup check. Errors from the
     * lookup are caught here, so load() is skipped when the id is unknown.
     */
    public static void loadImageView(Context context, String url, int placeResId, ImageView view, CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            load(context, url, placeDrawable, view, cornerType, radius, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", context, url, placeResId, view, cornerType, radius, transformations, ")", e);
        }
    }

    /**
     * No-corner convenience: CornerType.NONE makes clipCorner return without touching the view's
     * outline.
     */
    public static void loadImageView(Context context, String url, int placeResId, ImageView view, ITransformation<Bitmap>... transformations) {
        loadImageView(context, url, placeResId, view, CornerType.NONE, 0, transformations);
    }

    /**
     * Drawable counterpart, also passing CornerType.NONE and radius 0.
     */
    public static void loadImageView(Context context, String url, Drawable placeDrawable, ImageView view, ITransformation<Bitmap>... transformations) {
        loadImageView(context, url, placeDrawable, view, CornerType.NONE, 0, transformations);
    }

    /**
     * Logs before the try, so the debug line appears even when load() returns early for lack of
     * setup.
     */
    public static void loadImageView(Context context, String url, Drawable placeDrawable, ImageView view, CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        logForDebug("loadImageView(", context, url, placeDrawable, view, cornerType, radius, transformations, ")");
        try {
            load(context, url, placeDrawable, view, cornerType, radius, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", context, url, placeDrawable, view, cornerType, radius, transformations, ")", e);
        }
    }

    /**
     * Shared body of the String corner overloads: it starts the load with the short form plus
     * transformations, then applies corner clipping. If starting the request throws, control jumps
     * past clipCorner into the catch, so the outline stays as it was.
     */
    private static void load(Context context, String url, Drawable placeDrawable, ImageView view, CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("load(", context, url, placeDrawable, view, cornerType, radius, transformations, ")");
            GlideWrapper.loadImageToView(context, view, url, placeDrawable, placeDrawable, null,
                    false, false, null, null, transformations);
            clipCorner(cornerType, view, radius);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("load(", context, url, placeDrawable, view, cornerType, radius, transformations, ")", e);
        }
    }

    /**
     * Rounds selected corners by installing an outline provider and clipping the view to it.
     * Nothing happens for a null type, a null view, NONE, or API levels below 21, where view
     * outlines do not exist. Each case draws one rounded rectangle with radius radio and extends
     * it past the view by radio on the sides whose corners must stay square, pushing those rounded
     * corners outside the view. For example, TOP on a 100x50 view with radio 8 uses 0,0,100,58, so
     * the bottom corners fall below the view and only the top two show rounded.
     */
    public static void clipCorner(CornerType cornerType, View target, int radio) {
        if (cornerType == null || target == null || cornerType == CornerType.NONE) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    switch (cornerType) {
                        case ALL:
                            // ALL keeps the rectangle equal to the view bounds, so all four
                            // corners are rounded.
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radio);
                            break;
                        case BOTTOM:
                            // BOTTOM moves the top edge up by radio, hiding the top corners above
                            // the view.
                            outline.setRoundRect(0, -radio, view.getWidth(), view.getHeight(), radio);
                            break;
                        case LEFT:
                            // LEFT pushes the right edge out by radio, so only the two left
                            // corners stay rounded.
                            outline.setRoundRect(0, 0, view.getWidth() + radio, view.getHeight(), radio);
                            break;
                        case LEFT_BOTTOM:
                            // LEFT_BOTTOM pushes both the top and right edges out, leaving only
                            // the bottom-left corner rounded.
                            outline.setRoundRect(0, -radio, radio + view.getWidth(), view.getHeight(), radio);
                            break;
                        case LEFT_TOP:
                            // LEFT_TOP extends the right and bottom edges, leaving only the
                            // top-left corner rounded.
                            outline.setRoundRect(0, 0, view.getWidth() + radio, view.getHeight() + radio, radio);
                            break;
                        case RIGHT:
                            // RIGHT starts the rectangle at -radio, so the left corners lie
                            // outside the view.
                            outline.setRoundRect(-radio, 0, view.getWidth(), view.getHeight(), radio);
                            break;
                        case RIGHT_BOTTOM:
                            // RIGHT_BOTTOM moves the left and top edges out, leaving only the
                            // bottom-right corner rounded.
                            outline.setRoundRect(-radio, -radio, view.getWidth(), view.getHeight(), radio);
                            break;
                        case RIGHT_TOP:
                            // RIGHT_TOP moves the left edge to -radio and the bottom to height
                            // plus radio, leaving only the top-right corner.
                            outline.setRoundRect(-radio, 0, view.getWidth(), view.getHeight() + radio, radio);
                            break;
                        case TOP:
                            // TOP extends the bottom edge, as in the worked example above.
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radio, radio);
                            break;
                        // NONE is the only constant without a case, and it never gets this far
                        // because of the early return above.
                        default:
                            break;
                    }
                }
            };
            // Replaces any outline provider already on the view; setClipToOutline(true) makes the
            // outline clip the drawn content rather than only shape shadows.
            target.setOutlineProvider(viewOutlineProvider);
            target.setClipToOutline(true);
        }
    }

    /**
     * Byte-array source with no corner clipping.
     */
    public static void loadImageView(Context context, byte[] urlByteBuf, int placeResId, ImageView view, ITransformation<Bitmap>... transformations) {
        loadImageView(context, urlByteBuf, placeResId, view, CornerType.NONE, 0, transformations);
    }

    /**
     * The byte array is handed to the wrapper as the load source; clipCorner runs once the request
     * has been started.
     */
    public static void loadImageView(Context context, byte[] urlByteBuf, int placeResId, ImageView view, CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageView(", context, urlByteBuf, placeResId, view, cornerType, radius, transformations, ")");
            Drawable placeDrawable = getDrawable(context, placeResId);
            GlideWrapper.loadImageToView(context, view, urlByteBuf, placeDrawable, placeDrawable, null, 0, 0, false,
                    false, false, null, null, null, transformations);
            clipCorner(cornerType, view, radius);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", context, urlByteBuf, placeResId, view, cornerType, radius, transformations, ")", e);
        }

    }

    /**
     * Bitmap variant with no corners.
     */
    public static void loadImageAsBitmap(Context context, String url, int placeResId, ImageView view, ITransformation<Bitmap>... transformations) {
        loadImageAsBitmap(context, url, placeResId, view, CornerType.NONE, 0, transformations);
    }

    /**
     * Resolves placeResId and forwards to the Drawable overload, which checks setup.
     */
    public static void loadImageAsBitmap(Context context, String url, int placeResId, ImageView view, CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageAsBitmap(", context, url, placeResId, view, cornerType, radius, transformations, ")", placeDrawable);
            loadImageAsBitmap(context, url, placeDrawable, view, cornerType, radius, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageAsBitmap(", context, url, placeResId, view, cornerType, radius, transformations, ")", e);
        }
    }

    /**
     * Bitmap load with transformations through loadImageToViewAsBitmap, followed by corner
     * clipping on the view.
     */
    public static void loadImageAsBitmap(Context context, String url, Drawable placeDrawable, ImageView view,
                                         CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageAsBitmap(", context, url, view, cornerType, radius, transformations, ")", placeDrawable);
            GlideWrapper.loadImageToViewAsBitmap(context, view, url, placeDrawable, placeDrawable, null, null, null, transformations);
            clipCorner(cornerType, view, radius);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageAsBitmap(", context, url, view, cornerType, radius, transformations, ")", e);
        }
    }

    /**
     * Drawable-placeholder variant that resolves urlRid into the source Drawable, as the int/int
     * corner overload does, so an id of zero or below gives a null source.
     */
    public static void loadImageView(Context context, int urlRid, Drawable placeDrawable, ImageView view,
                                     CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageView(", context, urlRid, view, cornerType, radius, transformations, ")");
            Drawable urlDrawable = getDrawable(context, urlRid);
            GlideWrapper.loadImageToView(context, view, urlDrawable, placeDrawable, placeDrawable, null, 0, 0, false,
                    false, false, null, null, null, transformations);
            clipCorner(cornerType, view, radius);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageView(", context, urlRid, view, cornerType, radius, transformations, ")", e);
        }
    }


    /**
     * The resolved loadResId fills the error slot and the placeholder slot is null. The first
     * boolean is true only when no transformations are given, the same switch as in the Fragment
     * loadImageView overload, and a null array throws into the catch.
     */
    public static void loadImageViewNoPlace(Fragment fragment, String url, int loadResId, ImageView view, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageViewNoPlace(", fragment, url, loadResId, view, transformations, ")");
            Drawable errorDrawable = getDrawable(fragment.getContext(), loadResId);
            if (transformations.length > 0) {
                GlideWrapper.loadImageToView(fragment, view, url, null, errorDrawable, null, 0, 0,
                        false, false, false, null, null, null, transformations);
            } else {
                GlideWrapper.loadImageToView(fragment, view, url, null, errorDrawable, null, 0, 0,
                        true, false, false, null, null, null, transformations);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewNoPlace(", fragment, url, loadResId, view, transformations, ")", e);
        }

    }

    /**
     * Resolves the error drawable and delegates to the Drawable overload, which checks setup.
     */
    public static void loadImageViewNoPlace(Context context, String mImageURL, int errorResId, ImageView mImageView, CornerType cornerType, int radius) {
        try {
            Drawable errorDrawable = getDrawable(context, errorResId);
            logForDebug("loadImageViewNoPlace(", context, mImageURL, errorResId, mImageView, cornerType, radius, ")", errorDrawable);
            loadImageViewNoPlace(context, mImageURL, errorDrawable, mImageView, cornerType, radius);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewNoPlace(", context, mImageURL, errorResId, mImageView, cornerType, radius, ")", e);
        }
    }

    /**
     * Short form with a null placeholder and the given error drawable, then corner clipping on the
     * view.
     */
    public static void loadImageViewNoPlace(Context context, String mImageURL, Drawable errorDrawable,
                                            ImageView mImageView, CornerType cornerType, int radius) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageViewNoPlace(", context, mImageURL, errorDrawable, mImageView, cornerType, radius, ")");
            GlideWrapper.loadImageToView(context, mImageView, mImageURL, null, errorDrawable, null, false, false,
                    null, null);
            clipCorner(cornerType, mImageView, radius);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewNoPlace(", context, mImageURL, errorDrawable, mImageView, cornerType, radius, ")", e);
        }
    }

    /**
     * Context variant: null placeholder, loadResId as the error drawable, transformations
     * forwarded. There is no corner clipping and no switch on the transformation count.
     */
    public static void loadImageViewNoPlace(Context context, String url, int loadResId, ImageView view, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageViewNoPlace(", context, url, loadResId, view, transformations, ")");
            Drawable errorDrawable = getDrawable(context, loadResId);
            GlideWrapper.loadImageToView(context, view, url, null, errorDrawable, null, false, false,
                    null, null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewNoPlace(", context, url, loadResId, view, transformations, ")", e);
        }
    }

    /**
     * No-corner convenience that forwards to the CornerType overload with NONE and radius 0.
     */
    public static void loadImageViewNoError(Context context, String url, int placeResId, ImageView view, ITransformation<Bitmap>... transformations) {
        loadImageViewNoError(context, url, placeResId, view, CornerType.NONE, 0, transformations);
    }

    /**
     * Resolves placeResId and delegates to the Drawable overload below.
     */
    public static void loadImageViewNoError(Context context, String urlPath, int placeResId, ImageView urlView,
                                            CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageViewNoError(", context, urlPath, placeResId, urlView, cornerType, radius, transformations, ")", placeDrawable);
            loadImageViewNoError(context, urlPath, placeDrawable, urlView, cornerType, radius, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewNoError(", context, urlPath, placeResId, urlView, cornerType, radius, transformations, ")", e);
        }

    }

    /**
     * Placeholder only: the error slot is passed null, then the view's corners are clipped.
     */
    public static void loadImageViewNoError(Context context, String urlPath, Drawable placeDrawable, ImageView urlView,
                                            CornerType cornerType, int radius, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageViewNoError(", context, urlPath, placeDrawable, urlView, cornerType, radius, transformations, ")");
            GlideWrapper.loadImageToView(context, urlView, urlPath, placeDrawable, null, null,
                    false, false, null, null, transformations);
            clipCorner(cornerType, urlView, radius);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewNoError(", context, urlPath, urlView, cornerType, radius, transformations, ")", e);
        }
    }

    /**
     * The only method that reports missing setup by throwing a checked Exception instead of
     * returning quietly. It also does not catch errors from GlideWrapper.isPaused, so callers must
     * handle both.
     */
    public static boolean isPause(Context context) throws Exception {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            throw new Exception("GlideUtils is not setup, can use api");
        }
        logForDebug("isPause(", context, ")");
        return GlideWrapper.isPaused(context);
    }

    /**
     * Forwards to GlideWrapper.pauseRequestsRecursive; failures are only logged.
     */
    public static void pauseRequestsRecursive(Context context) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("pauseRequestsRecursive(", context, ")");
            GlideWrapper.pauseRequestsRecursive(context);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("pauseRequestsRecursive(", context, ")", e);
        }
    }

    /**
     * Forwards to GlideWrapper.resumeRequestsRecursive for the given context; failures are only
     * logged.
     */
    public static void resumeRequestsRecursive(Context context) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("resumeRequestsRecursive(", context, ")");
            GlideWrapper.resumeRequestsRecursive(context);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("resumeRequestsRecursive(", context, ")", e);
        }
    }

    /**
     * Resolves placeResId from the fragment's context and delegates; a null fragment throws into
     * this catch.
     */
    public static void loadGifImageView(Fragment fragment, String url, int placeResId, ImageView view) {
        try {
            Drawable placeDrawable = getDrawable(fragment.getContext(), placeResId);
            logForDebug("loadGifImageView(", fragment, url, placeResId, view, ")", placeDrawable);
            loadGifImageView(fragment, url, placeDrawable, view);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifImageView(", fragment, url, placeResId, view, ")", e);
        }
    }

    /**
     * Fragment GIF load with IDiskCacheStrategy.SOURCE and the second boolean true, unlike the
     * Context GIF overloads, which keep it false.
     */
    public static void loadGifImageView(Fragment fragment, String url, Drawable placeDrawable, ImageView view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadGifImageView(", fragment, url, placeDrawable, view, ")", placeDrawable);
            GlideWrapper.loadGifImageView(fragment, url, view, placeDrawable, placeDrawable, null,
                    0, 0, false, true, false, null, IDiskCacheStrategy.SOURCE, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifImageView(", fragment, url, placeDrawable, view, ")", e);
        }
    }

    /**
     * Resolves placeResId and delegates to the Drawable overload, which checks setup.
     */
    public static void loadGifImageView(Context context, String url, int placeResId, ImageView view) {
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadGifImageView(", context, url, placeResId, view, ")", placeDrawable);
            loadGifImageView(context, url, placeDrawable, view);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifImageView(", context, url, placeResId, view, ")", e);
        }
    }

    /**
     * Context GIF load with SOURCE disk caching and an empty transformations array.
     */
    public static void loadGifImageView(Context context, String url, Drawable placeDrawable, ImageView view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadGifImageView(", context, url, placeDrawable, view, ")");
            GlideWrapper.loadGifImageView(context, url, view, placeDrawable, placeDrawable, null, 0, 0, false, false,
                    false, null, IDiskCacheStrategy.SOURCE, null, new ITransformation[0]);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifImageView(", context, url, view, ")", e);
        }
    }

    /**
     * Sized GIF load: reqWidth and reqHeight reach the wrapper while the disk cache strategy stays
     * SOURCE.
     */
    public static void loadGifImageView(Context context, String url, int placeResId, int reqWidth, int reqHeight, ImageView view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadGifImageView(", context, url, placeResId, reqWidth, reqHeight, view, ")");
            Drawable placeDrawable = getDrawable(context, placeResId);
            GlideWrapper.loadGifImageView(context, url, view, placeDrawable, placeDrawable, null, reqWidth, reqHeight, false, false,
                    false, null, IDiskCacheStrategy.SOURCE, null, new ITransformation[0]);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifImageView(", context, url, placeResId, reqWidth, reqHeight, view, ")", e);
        }
    }

    /**
     * GIF from a resource id: urlRid is passed as an int, and unlike the URL GIF overloads the
     * disk cache slot is null.
     */
    public static void loadGifImageView(Context context, int urlRid, int placeResId, ImageView view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadGifImageView(", context, urlRid, placeResId, view, ")", placeDrawable);
            GlideWrapper.loadGifImageView(context, urlRid, view, placeDrawable, placeDrawable, null, 0, 0, false, false,
                    false, null, null, null, new ITransformation[0]);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifImageView(", context, urlRid, placeResId, view, ")", e);
        }
    }

    /**
     * Pauses requests for the given context through GlideWrapper.pauseRequests.
     */
    public static void pauseRequests(Context context) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("pauseRequests(", context, ")");
            GlideWrapper.pauseRequests(context);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("pauseRequests(", context, ")", e);
        }
    }

    /**
     * Resumes requests for the given context through GlideWrapper.resumeRequests.
     */
    public static void resumeRequests(Context context) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("resumeRequests(", context, ")");
            GlideWrapper.resumeRequests(context);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("resumeRequests(", context, ")", e);
        }
    }

    /**
     * Deprecated: forwards the context to GlideWrapper.onDestroy after the setup check.
     */
    @Deprecated
    public static void onDestroy(Context context) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("onDestroy(", context, ")");
            GlideWrapper.onDestroy(context);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("onDestroy(", context, ")", e);
        }
    }

    /**
     * Forwards to GlideWrapper.clearMemory; errors are logged and swallowed.
     */
    public static void clearMemory(Context context) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("clearMemory(", context, ")");
            GlideWrapper.clearMemory(context);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("clearMemory(", context, ")", e);
        }
    }

    /**
     * Deprecated sized target load taking a single transformation instead of varargs; the
     * placeholder doubles as the error drawable.
     */
    @Deprecated
    public static void loadDrawableWithTarget(Context context, String url, int placeResId, int reqWidth, int reqHeight, ITarget<? extends Drawable> target, ITransformation<Bitmap> transformation) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadDrawableWithTarget(", context, url, placeResId, reqWidth, reqHeight, target, transformation, ")", placeDrawable);
            GlideWrapper.loadImageToTarget(context, target, url, placeDrawable, placeDrawable, null,
                    reqWidth, reqHeight, false, false, false, null, null, null, transformation);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadDrawableWithTarget(", context, url, placeResId, reqWidth, reqHeight, target, transformation, ")", e);
        }
    }

    /**
     * Delegates with null as the single transformation.
     */
    @Deprecated
    public static void loadDrawableWithTarget(Context context, String url, int placeResId, int reqWidth, int reqHeight, ITarget<? extends Drawable> target) {
        loadDrawableWithTarget(context, url, placeResId, reqWidth, reqHeight, target, null);
    }

    /**
     * Deprecated Bitmap target load with the caller's size and the first boolean true. The disk
     * cache slot is left null, whereas the newer varargs overload asks GlideManager for a
     * strategy.
     */
    @Deprecated
    public static void loadImageWithTargetAsBitmap(Context context, String url, int placeResId, int reqWidth, int reqHeight, ITarget<Bitmap> target) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageWithTargetAsBitmap(", context, url, placeResId, reqWidth, reqHeight, target, ")", placeDrawable);
            GlideWrapper.loadImageToTargetAsBitmap(context, url, target, placeDrawable, placeDrawable, null, reqWidth, reqHeight,
                    true, false, false, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTargetAsBitmap(", context, url, placeResId, reqWidth, reqHeight, target, ")", e);
        }
    }

    /**
     * Deprecated sized Drawable target load with the first boolean true and no transformations.
     */
    @Deprecated
    public static void loadImageWithTarget(Context context, String url, int placeResId, int reqWidth, int reqHeight, ITarget<? extends Drawable> target) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageWithTarget(", context, url, placeResId, reqWidth, reqHeight, target, ")", placeDrawable);
            GlideWrapper.loadImageToTarget(context, target, url, placeDrawable, placeDrawable, null, reqWidth, reqHeight, true, false, false, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTarget(", context, url, placeResId, reqWidth, reqHeight, target, ")", e);
        }
    }

    /**
     * Deprecated: puts a request listener in the listener slot, which most other methods leave
     * null.
     */
    @Deprecated
    public static void loadImageWithAll(Context context, String url, int placeResId, int reqWidth, int reqHeight,
                                        IRequestListener<String, ? extends Drawable> listener, ITarget<? extends Drawable> target) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageWithAll(", context, url, placeResId, reqWidth, reqHeight, listener, target, ")", placeDrawable);
            GlideWrapper.loadImageToTarget(context, target, url, placeDrawable, placeDrawable, listener, reqWidth, reqHeight,
                    true, false, false, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithAll(", context, url, placeResId, reqWidth, reqHeight, listener, target, ")", e);
        }
    }

    /**
     * Listener target load with transformations; here the first boolean is false rather than the
     * deprecated variant's true.
     */
    public static void loadImageWithAll(Context context, String url, int placeResId, int reqWidth, int reqHeight, IRequestListener<String, ? extends Drawable> listener, ITarget<? extends Drawable> target, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageWithAll(", context, url, placeResId, reqWidth, reqHeight, listener, target, transformations, ")", placeDrawable);
            GlideWrapper.loadImageToTarget(context, target, url, placeDrawable, placeDrawable, listener, reqWidth, reqHeight,
                    false, false, false, null, null, null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithAll(", context, url, placeResId, reqWidth, reqHeight, listener, target, transformations, ")", e);
        }
    }

    /**
     * Passes the same arguments as the deprecated loadImageWithTargetAsBitmap above, under a
     * different name.
     */
    @Deprecated
    public static void loadImageAsBitmapWithTarget(Context context, String url, int placeResId, int reqWidth, int reqHeight, ITarget<Bitmap> target) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageAsBitmapWithTarget(", context, url, placeResId, reqWidth, reqHeight, target, ")", placeDrawable);
            GlideWrapper.loadImageToTargetAsBitmap(context, url, target, placeDrawable, placeDrawable, null, reqWidth, reqHeight, true
                    , false, false, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageAsBitmapWithTarget(", context, url, placeResId, reqWidth, reqHeight, target, ")", e);
        }
    }

    /**
     * Fragment-bound deprecated target load with the first boolean true and no transformations.
     */
    @Deprecated
    public static void loadImageWithTarget(Fragment fragment, String url, int placeResId, int reqWidth, int reqHeight, ITarget<? extends Drawable> target) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(fragment.getContext(), placeResId);
            logForDebug("loadImageWithTarget(", fragment, url, placeResId, reqWidth, reqHeight, target, ")", placeDrawable);
            GlideWrapper.loadImageToTarget(fragment, target, url, placeDrawable, placeDrawable, null, reqWidth, reqHeight, true, false, false,
                    null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTarget(", fragment, url, placeResId, reqWidth, reqHeight, target, ")", e);
        }
    }

    /**
     * Like the Fragment view overload, the first boolean is false when transformations are given
     * and true when there are none.
     */
    public static void loadImageWithTarget(Fragment fragment, String url, int placeResId, int reqWidth, int reqHeight, ITarget<? extends Drawable> target, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageWithTarget(", fragment, url, placeResId, reqWidth, reqHeight, target, transformations, ")");
            Drawable placeDrawable = getDrawable(fragment.getContext(), placeResId);
            if (transformations.length > 0) {
                GlideWrapper.loadImageToTarget(fragment, target, url, placeDrawable, placeDrawable, null, reqWidth, reqHeight, false,
                        false, false, null, null, null, transformations);
            } else {
                GlideWrapper.loadImageToTarget(fragment, target, url, placeDrawable, placeDrawable, null, reqWidth, reqHeight, true,
                        false, false, null, null, null, transformations);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTarget(", fragment, url, placeResId, reqWidth, reqHeight, target, transformations, ")", e);
        }
    }

    /**
     * The disk cache strategy is chosen per request by GlideManager.getStrategy from the requested
     * size and the url, instead of being a fixed constant.
     */
    public static void loadImageWithTargetAsBitmap(Context context, String url, int placeResId, int reqWidth, int reqHeight, ITarget<Bitmap> target, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageWithTargetAsBitmap(", context, url, placeResId, reqWidth, reqHeight, target, transformations, ")");
            Drawable placeDrawable = getDrawable(context, placeResId);
            GlideWrapper.loadImageToTargetAsBitmap(context, url, target, placeDrawable, placeDrawable,
                    null, reqWidth, reqHeight, true, false, false, null, GlideManager.getInstance().getStrategy(
                            reqWidth, reqHeight, url), null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTargetAsBitmap(", context, url, placeResId, reqWidth, reqHeight, target, transformations, ")", e);
        }
    }

    /**
     * Same strategy lookup as above, with a caller-supplied placeholder that is reused as the
     * error drawable.
     */
    public static void loadImageWithTargetAsBitmap(Context context, String url, Drawable placeDrawable, int reqWidth, int reqHeight, ITarget<Bitmap> target, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageWithTargetAsBitmap(", context, url, placeDrawable, reqWidth, reqHeight, target, transformations, ")", placeDrawable);
            GlideWrapper.loadImageToTargetAsBitmap(context, url, target, placeDrawable, placeDrawable,
                    null, reqWidth, reqHeight, true, false, false, null, GlideManager.getInstance().getStrategy(
                            reqWidth, reqHeight, url), null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTargetAsBitmap(", context, url, placeDrawable, reqWidth, reqHeight, target, transformations, ")", e);
        }
    }

    /**
     * Delegates to the sized overload with null as the priority.
     */
    public static void loadImageWithTarget(Context context, String url, int placeResId, int errorResId, int reqWidth, int reqHeight, ITarget<? extends
            Drawable> target, ITransformation<Bitmap>... transformations) {
        loadImageWithTarget(context, url, placeResId, errorResId, reqWidth, reqHeight, null, target, transformations);

    }

    /**
     * Unsized target load with separate placeholder and error drawables and the caller's priority
     * in the last optional slot; the first boolean stays false.
     */
    public static void loadImageWithTarget(Context context, String url, int placeResId, int errorResId, IPriority priority, ITarget<? extends
            Drawable> target, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            Drawable errorDrawable = getDrawable(context, errorResId);
            logForDebug("loadImageWithTarget(", context, url, placeResId, errorResId, target, ")", placeDrawable, errorDrawable);
            GlideWrapper.loadImageToTarget(context, target, url, placeDrawable, errorDrawable, null, 0, 0,
                    false, false, false, null, null, priority, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTarget(", context, url, placeResId, errorResId, target, ")", e);
        }
    }

    /**
     * Sized version of the overload above; here the first boolean is true, while the unsized one
     * keeps it false.
     */
    public static void loadImageWithTarget(Context context, String url, int placeResId, int errorResId, int reqWidth, int reqHeight, IPriority priority, ITarget<?
            extends Drawable> target, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            Drawable errorDrawable = getDrawable(context, errorResId);
            logForDebug("loadImageWithTarget(", context, url, placeResId, errorResId, reqWidth, reqHeight, target, ")", placeDrawable, errorDrawable);
            GlideWrapper.loadImageToTarget(context, target, url, placeDrawable, errorDrawable, null, reqWidth, reqHeight,
                    true, false, false, null, null, priority, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTarget(", context, url, placeResId, errorResId, reqWidth, reqHeight, target, ")", e);
        }
    }

    @Deprecated
    public static void loadImageWithTarget(Context context, String url, ITarget<? extends Drawable> target, ITransformation<Bitmap> transformation) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageWithTarget(", context, url, target, transformation, ")");
            GlideWrapper.loadImageToTarget(context, target, url, null, null, null, 0, 0,
                    false, false, false, null, null, null, transformation);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTarget(", context, url, target, transformation, ")", e);
        }
    }

    /**
     * GIF into an IGifDrawable target with no placeholder, error drawable, size or listener, using
     * SOURCE disk caching.
     */
    public static void loadGifWithTarget(Context context, String url, ITarget<IGifDrawable> target, ITransformation<Bitmap> transformation) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadGifWithTarget(", context, url, target, transformation, ")");
            GlideWrapper.loadGifImageToTarget(context, url, target, null, null, null, 0, 0,
                    false, false, false, null, IDiskCacheStrategy.SOURCE, null, transformation);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifWithTarget(", context, url, target, transformation, ")", e);
        }
    }

    /**
     * Resolves both ids and delegates to the Drawable overload, which checks setup; an id of zero
     * or below gives a null drawable.
     */
    public static void loadGifWithTarget(Context context, String url, ITarget<IGifDrawable> target, int placeResId, int errorResId,
                                         int reqWidth, int reqHeight, IDiskCacheStrategy diskCacheStrategy, ITransformation<Bitmap>... transformations) {
        try {
            logForDebug("loadGifWithTarget(", context, url, target, placeResId, errorResId, reqWidth, reqHeight, diskCacheStrategy, transformations, ")");
            Drawable placeDrawable = getDrawable(context, placeResId);
            Drawable errorDrawable = getDrawable(context, errorResId);
            loadGifWithTarget(context, url, target, placeDrawable, errorDrawable, reqWidth, reqHeight, diskCacheStrategy, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifWithTarget(", context, url, target, placeResId, errorResId, reqWidth, reqHeight, diskCacheStrategy, transformations, ")", e);
        }
    }

    /**
     * Forwards the caller's disk cache strategy, possibly null, to loadGifImageToTarget.
     */
    public static void loadGifWithTarget(Context context, String url, ITarget<IGifDrawable> target, Drawable placeDrawable, Drawable errorDrawable,
                                         int reqWidth, int reqHeight, IDiskCacheStrategy diskCacheStrategy, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadGifWithTarget(", context, url, target, placeDrawable, errorDrawable, reqWidth, reqHeight, diskCacheStrategy, transformations, ")");
            GlideWrapper.loadGifImageToTarget(context, url, target, placeDrawable, errorDrawable, null, reqWidth, reqHeight,
                    false, false, false, null, diskCacheStrategy, null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifWithTarget(", context, url, target, placeDrawable, errorDrawable, reqWidth, reqHeight, diskCacheStrategy, transformations, ")", e);
        }
    }

    /**
     * Fragment counterpart; both ids are resolved from fragment.getContext(), so a null fragment
     * throws into the catch.
     */
    public static void loadGifWithTarget(Fragment fragment, String url, ITarget<IGifDrawable> target, int placeResId, int errorResId, int reqWidth,
                                         int reqHeight, IDiskCacheStrategy diskCacheStrategy, ITransformation<Bitmap>... transformations) {
        try {
            logForDebug("loadGifWithTarget(", fragment, url, target, placeResId, errorResId, reqWidth, reqHeight, diskCacheStrategy, transformations, ")");
            Drawable placeDrawable = getDrawable(fragment.getContext(), placeResId);
            Drawable errorDrawable = getDrawable(fragment.getContext(), errorResId);
            loadGifWithTarget(fragment, url, target, placeDrawable, errorDrawable, reqWidth, reqHeight, diskCacheStrategy, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifWithTarget(", fragment, url, target, placeResId, errorResId, reqWidth, reqHeight, diskCacheStrategy, transformations, ")", e);
        }
    }

    /**
     * Fragment-bound GIF target load with the caller's drawables and strategy.
     */
    public static void loadGifWithTarget(Fragment fragment, String url, ITarget<IGifDrawable> target, Drawable placeDrawable, Drawable errorDrawable, int reqWidth, int reqHeight, IDiskCacheStrategy diskCacheStrategy, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadGifWithTarget(", fragment, url, target, placeDrawable, errorDrawable, reqWidth, reqHeight, diskCacheStrategy, transformations, ")");
            GlideWrapper.loadGifImageToTarget(fragment, url, target, placeDrawable, errorDrawable, null, reqWidth, reqHeight,
                    false, false, false, null, diskCacheStrategy, null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadGifWithTarget(", fragment, url, target, placeDrawable, errorDrawable, reqWidth, reqHeight, diskCacheStrategy, transformations, ")", e);
        }
    }

    /**
     * Resolves only the placeholder here; errResId is passed on and resolved in the next overload.
     */
    public static void loadImageWithTarget(Fragment fragment, String url, int placeResId, int errResId, int reqWidth, int reqHeight,
                                           ITarget<? extends Drawable> target, ITransformation<Bitmap>... transformations) {
        try {
            Drawable placeDrawable = getDrawable(fragment.getContext(), placeResId);
            logForDebug("loadImageWithTarget(", fragment, url, placeResId, errResId, reqWidth, reqHeight, target, ")", placeDrawable);
            loadImageWithTarget(fragment, url, placeDrawable, errResId, reqWidth, reqHeight, target, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTarget(", fragment, url, placeResId, errResId, reqWidth, reqHeight, target, ")", e);
        }
    }

    /**
     * Checks setup, resolves errResId from the fragment's context and starts a sized target load
     * with the first boolean true.
     */
    public static void loadImageWithTarget(Fragment fragment, String url, Drawable placeDrawable, int errResId, int reqWidth, int reqHeight,
                                           ITarget<? extends Drawable> target, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable errDrawable = getDrawable(fragment.getContext(), errResId);
            logForDebug("loadImageWithTarget(", fragment, url, placeDrawable, errResId, reqWidth, reqHeight, target, ")", placeDrawable, errDrawable);
            GlideWrapper.loadImageToTarget(fragment, target, url, placeDrawable, errDrawable, null, reqWidth, reqHeight,
                    true, false, false, null, null, null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithTarget(", fragment, url, errResId, reqWidth, reqHeight, target, ")", e);
        }
    }

    /**
     * Convenience overload with no corners and an explicitly empty transformation array.
     */
    public static void loadImageWithListener(Context context, String url, Drawable placeDrawable, ImageView view, IRequestListener<String, ? extends Drawable> listener) {
        loadImageWithListener(context, url, placeDrawable, view, CornerType.NONE, 0, listener, new ITransformation[0]);
    }

    /**
     * Checks setup, then delegates to the Drawable overload, which checks again. The resource
     * lookup in between can throw into this catch.
     */
    public static void loadImageWithListener(Context context, String url, int placeResId, ImageView view, CornerType shape, int radius,
                                             IRequestListener<String, ? extends Drawable> listener, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("loadImageWithListener(", context, url, placeResId, view, shape, radius, listener, ")", placeDrawable);
            loadImageWithListener(context, url, placeDrawable, view, shape, radius, listener, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithListener(", context, url, placeResId, view, shape, radius, listener, ")", e);
        }
    }

    /**
     * Listener-backed view load, followed by corner clipping on the view.
     */
    public static void loadImageWithListener(Context context, String url, Drawable placeDrawable, ImageView view, CornerType shape, int radius,
                                             IRequestListener<String, ? extends Drawable> listener, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("loadImageWithListener(", context, url, placeDrawable, view, shape, radius, listener, ")");
            GlideWrapper.loadImageToView(context, view, url, placeDrawable, placeDrawable, listener, false, false, null, null,
                    transformations);
            clipCorner(shape, view, radius);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithListener(", context, url, placeDrawable, view, shape, radius, listener, ")", e);
        }
    }

    /**
     * Resource-id listener load with no corners.
     */
    public static void loadImageWithListener(Context context, String url, int placeResId, ImageView view,
                                             IRequestListener<String, ? extends Drawable> listener, ITransformation<Bitmap>... transformations) {
        loadImageWithListener(context, url, placeResId, view, CornerType.NONE, 0, listener, transformations);
    }

    /**
     * Null placeholder, resolved error drawable and caller listener, with no corner clipping or
     * transformations.
     */
    public static void loadImageWithListenerNoPlaceWithError(Context context, String url, int errResId, ImageView view, IRequestListener<String, ?
            extends Drawable> listener) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable errDrawable = getDrawable(context, errResId);
            logForDebug("loadImageWithListenerNoPlaceWithError(", context, url, errResId, view, listener, ")", errDrawable);
            GlideWrapper.loadImageToView(context, view, url, null, errDrawable, listener, false, false, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageWithListenerNoPlaceWithError(", context, url, errResId, view, listener, ")", e);
        }
    }

    /**
     * 图片预加载到内存
     *
     * @return 可手动停止加载
     */
    @Deprecated
    public static ITarget<Drawable> preloadPicture(Context context, String url, int placeResId) {
        // Passes size 0 by 0 and no transformations to the sized overload.
        return preloadPicture(context, url, placeResId, 0, 0);
    }

    /**
     * Returns the target produced by GlideWrapper.preloadPicture, or null when setup is missing,
     * url is null or empty, or anything throws. Callers must null-check the result before using it
     * to stop the load.
     */
    public static ITarget<Drawable> preloadPicture(Context context, String url, int placeResId,
                                                   int reqWidth, int reqHeight, ITransformation<Bitmap>... transformations) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return null;
        }
        try {
            // The empty-url check sits inside the try but before the resource lookup, so an empty
            // url never reaches GlideWrapper.
            if (TextUtils.isEmpty(url)) {
                LogUtil.d(TAG, "preloadPicture(), url is empty");
                return null;
            }
            Drawable placeDrawable = getDrawable(context, placeResId);
            logForDebug("preloadPicture(", context, url, placeResId, reqWidth, reqHeight, ")", placeDrawable);
            return GlideWrapper.preloadPicture(context, url, placeDrawable, placeDrawable, null, reqWidth, reqHeight,
                    false, false, false, null, null, null, transformations);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("preloadPicture(", context, url, placeResId, ")", e);
            return null;
        }
    }

    /**
     * Forwards the view to GlideWrapper.clear after the setup check.
     */
    public static void clear(Context context, View view) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("clear(", view, ")");
            GlideWrapper.clear(context, view);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("clear(", view, ")", e);
        }

    }

    /**
     * Forwards a raw ITarget to GlideWrapper.clear after the setup check.
     */
    public static void clear(Context context, ITarget target) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("clear(", target, ")");
            GlideWrapper.clear(context, target);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("clear(", target, ")", e);
        }
    }

    /**
     * Returns the Bitmap from GlideWrapper.syncLoadImage, passing the caller's timeout through. It
     * returns null when setup is missing or the call throws, so a null result does not tell the
     * caller which case occurred.
     */
    public static Bitmap syncLoadImage(Context context, String url, long timeout) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return null;
        }
        try {
            logForDebug("syncLoadImage(", context, url, timeout, ")");
            return GlideWrapper.syncLoadImage(context, url, timeout);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("syncLoadImage(", context, url, timeout, ")", e);
        }
        return null;
    }

    /**
     * Separate placeholder and error drawables through the short form, with os as the load source.
     */
    public static void loadImageViewWithPlaceAndError(Context context, String os, int placeResId, final int errResId, final ImageView imageView) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            Drawable placeDrawable = getDrawable(context, placeResId);
            Drawable errorDrawable = getDrawable(context, errResId);
            logForDebug("loadImageViewWithPlaceAndError(", context, os, placeResId, errResId, imageView, ")", placeDrawable, errorDrawable);
            GlideWrapper.loadImageToView(context, imageView, os, placeDrawable, errorDrawable, null, false, false, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("loadImageViewWithPlaceAndError(", context, os, placeResId, errResId, imageView, ")", e);
        }

    }

    /**
     * 只下载图片
     */
    public static void downloadOnly(Context context, String os, ITarget<File> target) {
        // Forwards a target-based download; nothing is returned, so any result can arrive only
        // through target.
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return;
        }
        try {
            logForDebug("downloadOnly(", context, os, target, ")", context, os, target);
            GlideWrapper.downloadOnly(context, os, target);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("downloadOnly(", context, os, target, ")", e);
        }
    }

    /**
     * Returns the JuFutureTarget from GlideWrapper.downloadOnly, or null when setup is missing or
     * the call throws.
     */
    public static JuFutureTarget<File> downloadOnly(Context context, String os, int reqWidth, int reqHeight) {
        if (!isSetup()) {
            LogUtil.d(TAG, "GlideUtils is not setup, can use api");
            return null;
        }
        try {
            logForDebug("downloadOnly(", context, os, reqWidth, reqHeight, ")", os, reqWidth, reqHeight);
            return GlideWrapper.downloadOnly(context, os, reqWidth, reqHeight);
        } catch (Exception e) {
            e.printStackTrace();
            logForDebug("downloadOnly(", context, os, reqWidth, reqHeight, ")", e);
            return null;
        }
    }

    /**
     * Corner choice for clipCorner: NONE skips clipping, ALL rounds every corner, a single side
     * rounds its two corners, and each paired name rounds one corner.
     */
    public enum CornerType {
        NONE, ALL, LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM, LEFT_BOTTOM, LEFT, TOP, RIGHT, BOTTOM,
    }
}
