/*
 * Wraps Glide behind this library's own listener, target, transformation, priority and
 * cache-strategy types, so callers can load images without using Glide types directly. Each public
 * load overload builds a Glide RequestBuilder for its model and swaps a plugin-local path for a
 * PluginLocalUrl. It packs its flags into a RequestParamOption and hands both to one of three
 * private dispatchers, for drawables, bitmaps or GIFs. A dispatcher resolves an ImageView or an
 * ITarget's real Glide target, converts the transformations and lets fillRequestBuilder attach the
 * listener and options, and only then calls into(). Static fields hold the exception handler, the
 * fallback listener, the size cap and the cached bitmap-pool wrapper shared by all calls.
 */
package com.ju.lib.utils.glide.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.IDiskCacheStrategy;
import com.ju.lib.utils.glide.api.IGlideExceptionHandler;
import com.ju.lib.utils.glide.api.IPriority;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.glide.api.load.IProxyTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.IGifDrawable;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.glide.api.request.target.JuFutureTarget;
import com.ju.lib.utils.glide.api.test.cost.GlideLoadCostTestManager;
import com.ju.lib.utils.glide.imp.loader.PluginLocalUrl;
import com.ju.lib.utils.glide.imp.loader.PluginLocalUrlHelper;
import com.ju.lib.utils.glide.imp.test.GlideTestTool;
import com.ju.lib.utils.glide.imp.test.cost.CostTestProxyRequestListener;
import com.ju.lib.utils.glide.imp.test.display.DisplayTestProxyRequestListener;
import com.ju.lib.utils.glide.imp.test.display.GlideDisplayModeTest;
import com.ju.lib.utils.glide.imp.wrap.IWrapTargetProxy;
import com.ju.lib.utils.glide.imp.wrap.WrapBitmapPool;
import com.ju.lib.utils.glide.imp.wrap.WrapBitmapTransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Static-only facade with no instance state. Every request it builds is started inside the method
 * that builds it, except the futures returned by downloadOnly and syncLoadImage, which the caller
 * waits on.
 */
public class GlideWrapper {

    private static final String TAG = "GlideWrapper";

    /**
     * Passed into each WrapGlideRequestListener that setRequestListener creates, so it only takes
     * part when a caller supplies its own listener. Its value is captured when the wrapper is
     * built, so a later change affects only requests started afterwards.
     */
    public static IGlideExceptionHandler sIGlideExceptionHandler;

    /**
     * Fallback listener, used only when a request has no custom listener. It is attached as it is,
     * without the exception-handler wrapper that custom listeners get.
     */
    public static RequestListener sGlideRequestListener;

    /**
     * The last bitmap-pool wrapper handed out. It is read and replaced only inside the
     * synchronized convertToIBitmapPool, so repeated lookups for the same Glide pool return one
     * wrapper.
     */
    private static WrapBitmapPool sWrapBitmapPool;

    /**
     * Cap applied by setOverride(RequestOptions), but only when a request sets needLimitMaxSize
     * and gives no positive width and height. It has effect only while both sMaxHeight and
     * sMaxWidth are above zero.
     */
    public static int sMaxHeight = 0;

    /**
     * Pairs with sMaxHeight. With sMaxWidth 1080 and sMaxHeight 0 the cap is skipped entirely,
     * because both values must be positive.
     */
    public static int sMaxWidth = 0;

    public static void loadImageToView(Context context,
                                       ImageView imageView,
                                       String strUrl,
                                       Drawable placeDrawable,
                                       Drawable errorDrawable,
                                       IRequestListener<String, ? extends Drawable> requestListener,
                                       boolean dontAnimate,
                                       boolean skipMemoryCache,
                                       ImageView.ScaleType scaleType,
                                       IDiskCacheStrategy juDiskCacheStrategy,
                                       ITransformation<Bitmap>... juTransformation) {
        // Short form. Width and height 0 with needLimitMaxSize false mean fillRequestBuilder sets
        // no override at all, and the null priority leaves Glide's default priority.
        loadImageToView(context, imageView, strUrl, placeDrawable, errorDrawable, requestListener, 0, 0,
                false, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, null, juTransformation);
    }

    /**
     * Main string loader for an ImageView, with the request tied to the Context's Glide
     * RequestManager. A network, asset or file string is loaded as it is, while a plugin-local
     * path becomes a PluginLocalUrl model.
     */
    public static void loadImageToView(Context context,
                                       ImageView imageView,
                                       String strUrl,
                                       Drawable placeDrawable,
                                       Drawable errorDrawable,
                                       IRequestListener<String, ? extends Drawable> requestListener,
                                       int width,
                                       int height,
                                       boolean needLimitMaxSize,
                                       boolean dontAnimate,
                                       boolean skipMemoryCache,
                                       ImageView.ScaleType scaleType,
                                       IDiskCacheStrategy juDiskCacheStrategy,
                                       IPriority priority,
                                       ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Drawable> request = null;
        // The model is kept apart from the builder because fillRequestBuilder picks the disk cache
        // by the model's type and the test listeners report it. For a plugin-local path it must
        // hold the PluginLocalUrl, not the raw string.
        Object model = strUrl;
        // A plugin-local path loads through PluginLocalUrl. That model later forces
        // DiskCacheStrategy NONE instead of the network-URL strategy, so these images are not
        // written to the disk cache.
        if (PluginLocalUrlHelper.isLocalImageLoad(strUrl)) {
            PluginLocalUrl pluginLocalUrl = PluginLocalUrlHelper.getPluginLocalUrl(strUrl);
            model = pluginLocalUrl;
            request = Glide.with(context).load(pluginLocalUrl);
        } else {
            request = Glide.with(context).load(strUrl);
        }

        // The trace is logged before any option is applied, so it records the raw string even when
        // the model is swapped for a PluginLocalUrl.
        GlideTraceUtils.printStrace(strUrl, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToView(model, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    /**
     * Copies the flags into one holder without checking them. A width or height of zero or less
     * means no explicit size. Null drawables, scale type or priority leave that option unset in
     * fillRequestBuilder. A null disk strategy falls back to SOURCE for models that are not
     * plugin-local.
     */
    private static RequestParamOption buildRequestParamOption(Drawable placeDrawable,
                                                              Drawable errorDrawable,
                                                              int width,
                                                              int height,
                                                              boolean needLimitMaxSize,
                                                              boolean dontAnimate,
                                                              boolean skipMemoryCache,
                                                              ImageView.ScaleType scaleType,
                                                              IDiskCacheStrategy diskCacheStrategy,
                                                              IPriority priority) {
        RequestParamOption requestParamOption = new RequestParamOption();
        requestParamOption.placeDrawable = placeDrawable;
        requestParamOption.errorDrawable = errorDrawable;
        requestParamOption.width = width;
        requestParamOption.height = height;
        requestParamOption.needLimitMaxSize = needLimitMaxSize;
        requestParamOption.dontAnimate = dontAnimate;
        requestParamOption.skipMemoryCache = skipMemoryCache;
        requestParamOption.scaleType = scaleType;
        requestParamOption.diskCacheStrategy = diskCacheStrategy;
        requestParamOption.priority = priority;
        return requestParamOption;
    }

    /**
     * Same flow as the Context overload. The difference is that Glide.with(fragment) ties the
     * request to the fragment's lifecycle, so Glide pauses, resumes and clears it along with that
     * fragment.
     */
    public static void loadImageToView(Fragment fragment,
                                       ImageView imageView,
                                       String strUrl,
                                       Drawable placeDrawable,
                                       Drawable errorDrawable,
                                       IRequestListener<String, Drawable> requestListener,
                                       int width,
                                       int height,
                                       boolean needLimitMaxSize,
                                       boolean dontAnimate,
                                       boolean skipMemoryCache,
                                       ImageView.ScaleType scaleType,
                                       IDiskCacheStrategy juDiskCacheStrategy,
                                       IPriority priority,
                                       ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Drawable> request = null;
        Object model = strUrl;
        if (PluginLocalUrlHelper.isLocalImageLoad(strUrl)) {
            PluginLocalUrl pluginLocalUrl = PluginLocalUrlHelper.getPluginLocalUrl(strUrl);
            model = pluginLocalUrl;
            request = Glide.with(fragment).load(pluginLocalUrl);
        } else {
            request = Glide.with(fragment).load(strUrl);
        }

        GlideTraceUtils.printStrace(strUrl, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToView(model, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    /**
     * Resource ids skip the plugin-local check, and the Integer id is the model.
     * dealWithDiskCacheStrategyForNetUrl therefore still applies and uses SOURCE when no strategy
     * is given.
     */
    public static void loadImageToView(Context context,
                                       ImageView imageView,
                                       int drawableResId,
                                       Drawable placeDrawable,
                                       Drawable errorDrawable,
                                       IRequestListener<Integer, Drawable> requestListener,
                                       int width,
                                       int height,
                                       boolean needLimitMaxSize,
                                       boolean dontAnimate,
                                       boolean skipMemoryCache,
                                       ImageView.ScaleType scaleType,
                                       IDiskCacheStrategy juDiskCacheStrategy,
                                       IPriority priority,
                                       ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Drawable> request = null;
        request = Glide.with(context).load(drawableResId);

        // The id is traced as an Integer, since this overload has no string to report.
        GlideTraceUtils.printStrace(drawableResId, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToView(drawableResId, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    /**
     * A Drawable that already exists is passed to Glide as the model. Disk caching still follows
     * the given strategy, or SOURCE, because the model is not a PluginLocalUrl.
     */
    public static void loadImageToView(Context context, ImageView imageView, Drawable drawable,
                                       Drawable placeDrawable,
                                       Drawable errorDrawable,
                                       IRequestListener<Drawable, Drawable> requestListener,
                                       int width,
                                       int height,
                                       boolean needLimitMaxSize,
                                       boolean dontAnimate,
                                       boolean skipMemoryCache,
                                       ImageView.ScaleType scaleType,
                                       IDiskCacheStrategy juDiskCacheStrategy,
                                       IPriority priority,
                                       ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Drawable> request = null;
        request = Glide.with(context).load(drawable);

        GlideTraceUtils.printStrace(drawable, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToView(drawable, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    /**
     * Loads encoded image bytes through Glide's byte[] model. The array itself is the model passed
     * on to the listeners and to the test proxies.
     */
    public static void loadImageToView(Context context, ImageView imageView, byte[] bytes,
                                       Drawable placeDrawable,
                                       Drawable errorDrawable,
                                       IRequestListener<byte[], Drawable> requestListener,
                                       int width,
                                       int height,
                                       boolean needLimitMaxSize,
                                       boolean dontAnimate,
                                       boolean skipMemoryCache,
                                       ImageView.ScaleType scaleType,
                                       IDiskCacheStrategy juDiskCacheStrategy,
                                       IPriority priority,
                                       ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Drawable> request = null;
        request = Glide.with(context).load(bytes);

        GlideTraceUtils.printStrace(bytes, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToView(bytes, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    /**
     * @param uri 图片地址，其路径为插件本地图片时按插件本地地址加载
     */

    public static void loadImageView(Context context, Uri uri, ImageView imageView,
                                     Drawable placeDrawable,
                                     Drawable errorDrawable,
                                     IRequestListener<Uri, Drawable> requestListener,
                                     int width,
                                     int height,
                                     boolean needLimitMaxSize,
                                     boolean dontAnimate,
                                     boolean skipMemoryCache,
                                     ImageView.ScaleType scaleType,
                                     IDiskCacheStrategy juDiskCacheStrategy,
                                     IPriority priority,
                                     ITransformation<Bitmap>... juTransformation) {
        // Only the Uri's path is tested, so its scheme and authority play no part in choosing
        // plugin-local loading. A null uri throws a NullPointerException at getPath() before any
        // request is built.
        Object model = uri;
        RequestBuilder<Drawable> request = null;
        String uriPath = uri.getPath();
        if (PluginLocalUrlHelper.isLocalImageLoad(uriPath)) {
            // When the path matches, the PluginLocalUrl built from the path replaces the Uri as
            // the model, and that also switches disk caching to NONE.
            PluginLocalUrl pluginLocalUrl = PluginLocalUrlHelper.getPluginLocalUrl(uriPath);
            model = pluginLocalUrl;
            request = Glide.with(context).load(pluginLocalUrl);
        } else {
            request = Glide.with(context).load(uri);
        }

        GlideTraceUtils.printStrace(uri, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToView(model, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    /**
     * 将图片资源加载到view上
     *
     * @param model           加载的模型对象 string|File|Uri|drawableRes
     * @param requestListener 开放至业务侧的回调监听接口
     */

    private static void loadImageToView(Object model,
                                        RequestBuilder<Drawable> request,
                                        ImageView imageView,
                                        RequestParamOption requestParamOption,
                                        IRequestListener requestListener,
                                        ITransformation<Bitmap>... juTransformation) {
        // Drawable requests for an ImageView go through the same dispatcher that serves ITargets.
        // The ImageView arrives as the Object viewOrTarget and is told apart there by its type.
        loadImageToTargetOrView(model, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    /**
     * @param model          加载的模型对象 string|File|Uri|drawableRes
     * @param viewOrTarget   imageView or ITarget
     * @param customListener 开放至业务侧的回调监听接口
     */

    private static void loadImageToTargetOrView(Object model,
                                                RequestBuilder<Drawable> request,
                                                Object viewOrTarget,
                                                RequestParamOption requestParamOption,
                                                IRequestListener customListener,
                                                ITransformation<Bitmap>... juTransformation) {
        // The try/finally pairs TraceUtil.begin with TraceUtil.end, including on the early returns
        // below, so the trace sections stay balanced.
        try {
            TraceUtil.begin("GlideWrapper-loadImageToTargetOrView");
            // Registration with the display test happens before the type check, so a view is
            // recorded even when the load is given up below. Only ImageViews and Glide Targets are
            // recognised there.
            addTargetToGlideDisplayTest(viewOrTarget);

            ImageView view = null;
            Target target = null;
            // At most one of view and target becomes non-null. fillRequestBuilder reads view for
            // its scale-type fallback, and the branch at the end picks which into() to call.
            if (viewOrTarget instanceof ImageView) {
                view = (ImageView) viewOrTarget;
            } else if (viewOrTarget instanceof ITarget) {
                target = getGlideTarget((ITarget) viewOrTarget);
                // An ITarget with no real Glide target is logged and dropped, and no request is
                // started for it.
                if (target == null) {
                    LogUtil.i(TAG, "target is null");
                    return;
                }
            } else {
                // A null argument, or any type other than ImageView and ITarget, returns silently
                // without starting a load.
                return;
            }

            Transformation<Bitmap>[] transformation = convertToTransformation(juTransformation);

            // isPreload false keeps this request eligible for the display-test listener proxy.
            fillRequestBuilder(model, view, target, request, false, requestParamOption, customListener, transformation);

            // into() is called only after every option has been applied, because it starts the
            // request with the builder as it stands at that moment.
            if (view != null) {
                request.into(view);
            } else if (target != null) {
                request.into(target);
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Maps library transformations to Glide ones and keeps their order. A proxy gives its real
     * Glide transformation, a bitmap transformation is wrapped in WrapBitmapTransformation, and
     * anything else is dropped. For [proxy, bitmapTransformation, other] the result has length 2.
     * Null or empty input yields an empty array, which fillRequestBuilder treats as having no
     * transformation.
     */
    private static Transformation<Bitmap>[] convertToTransformation(ITransformation<Bitmap>... juTransformation) {
        ArrayList<Transformation> list = new ArrayList<>();
        if (juTransformation != null && juTransformation.length > 0) {
            for (ITransformation<Bitmap> tmp : juTransformation) {
                if (tmp instanceof IProxyTransformation) {
                    list.add(((IProxyTransformation) tmp).getRealTransformation());
                } else if (tmp instanceof IBitmapTransformation) {
                    list.add(new WrapBitmapTransformation((IBitmapTransformation) tmp));
                }
            }
        }

        // The list is copied into a raw Transformation array because Java cannot create a generic
        // array directly.
        Transformation[] transformation = new Transformation[list.size()];
        for (int i = 0; i < list.size(); i++) {
            transformation[i] = list.get(i);
        }
        return transformation;
    }

    /**
     * Works only through side effects on request. It attaches the listener first, then collects
     * every option in one RequestOptions and applies it to the builder at the end. Callers must
     * still call into() or preload() to start the load. View and target may both be null, as in
     * preloads.
     */
    private static void fillRequestBuilder(Object model,
                                           ImageView view,
                                           Target target,
                                           RequestBuilder request,
                                           boolean isPreload,
                                           RequestParamOption requestParamOption,
                                           IRequestListener customListener,
                                           Transformation<Bitmap>... juTransformation) {
        LogUtil.d(TAG, "fillRequestBuilder, model:", model, "request:", request,
                ", customListener:", customListener,
                ", sGlideRequestListener:", sGlideRequestListener,
                ", requestParamOption:", requestParamOption,
                ",transformation:", juTransformation);
        try {
            TraceUtil.begin("GlideWrapper-fillRequestBuilder");

            // The global listener is passed in explicitly. setRequestListener uses it only when
            // customListener is null.
            setRequestListener(model, request, customListener, sGlideRequestListener, isPreload);
            RequestOptions requestOptions = new RequestOptions();
            if (requestParamOption.dontAnimate) {
                requestOptions.dontAnimate();
            }
            if (requestParamOption.placeDrawable != null) {
                requestOptions.placeholder(requestParamOption.placeDrawable);
            }
            if (requestParamOption.errorDrawable != null) {
                requestOptions.error(requestParamOption.errorDrawable);
            }
            if (requestParamOption.skipMemoryCache) {
                requestOptions.skipMemoryCache(true);
            }

            // Transformations take priority over scaling. If any are present, both the scaleType
            // argument and the view's own scale type are ignored. An explicit scaleType is set
            // straight on the builder rather than on requestOptions. Without either, a CENTER_CROP
            // ImageView gets optionalCenterCrop.
            if (juTransformation != null && juTransformation.length > 0) {
                requestOptions.transform(juTransformation);
            } else if (requestParamOption.scaleType != null) {
                dealWithScaleType(request, requestParamOption.scaleType);
            } else {
                dealWithScaleType(requestOptions, view);
            }

            // Plugin-local images always get the NONE strategy here, whatever strategy the caller
            // passed.
            if (model instanceof PluginLocalUrl) {
                requestOptions.diskCacheStrategy(IDiskCacheStrategy.NONE.getDiskCacheStrategy());
            } else {
                dealWithDiskCacheStrategyForNetUrl(requestOptions, requestParamOption.diskCacheStrategy);
            }

            // AT_LEAST is set on every request. It downsamples only so far that the decoded image
            // stays at least as large as the requested size in both dimensions.
            requestOptions.downsample(DownsampleStrategy.AT_LEAST);

            // An explicit size needs both dimensions positive. 300x200 overrides to 300x200. 300x0
            // falls to the global cap when needLimitMaxSize is set; otherwise Glide takes the size
            // from the view or target.
            if (requestParamOption.width > 0 && requestParamOption.height > 0) {
                requestOptions.override(requestParamOption.width, requestParamOption.height);
            } else if (requestParamOption.needLimitMaxSize) {
                setOverride(requestOptions);
            }
            // A null priority leaves Glide's default. Otherwise the library priority is turned
            // into Glide's Priority and logged.
            if (requestParamOption.priority != null) {
                LogUtil.i(TAG, "option ust priority:", requestParamOption.priority.getPriority());
                requestOptions.priority(requestParamOption.priority.getPriority());
            }

            // apply() merges the collected options into the builder. Options already set directly
            // on the builder, such as the scale-type crop, stay in place unless requestOptions
            // sets the same option.
            request.apply(requestOptions);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Picks a size override from the explicit size first. For an ImageView that has not been laid
     * out yet, it falls back to the view's layout params. Example: a 0x0 view with params width
     * MATCH_PARENT (-1) and height WRAP_CONTENT (-2) loads at Target.SIZE_ORIGINAL, while a
     * measured 100x100 view with no explicit size gets no override. With a target, or with neither
     * a view nor a target, only a positive width and height count.
     */
    private static void setOverride(View view,
                                    Target target,
                                    RequestParamOption requestParamOption,
                                    RequestOptions requestOptions) {
        if (view != null) {
            if (requestParamOption.width > 0 && requestParamOption.height > 0) {
                requestOptions.override(requestParamOption.width, requestParamOption.height);
            } else if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Missing layout params count as 0. That matches neither wrap_content value, so no
                // override follows.
                int height = layoutParams == null ? 0 : layoutParams.height;
                int width = layoutParams == null ? 0 : layoutParams.width;
                // wrap_content 的 view 按原图尺寸加载
                if (height == ViewGroup.LayoutParams.WRAP_CONTENT
                        || width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    requestOptions.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                }
            }
        } else if (target != null) {
            if (requestParamOption.width > 0 && requestParamOption.height > 0) {
                requestOptions.override(requestParamOption.width, requestParamOption.height);
            }
        } else {
            if (requestParamOption.width > 0 && requestParamOption.height > 0) {
                requestOptions.override(requestParamOption.width, requestParamOption.height);
            }
        }
    }

    /**
     * @param strUrl 本地或网络图片的地址
     */

    public static void loadImageToViewAsBitmap(Context context, ImageView imageView, String strUrl,
                                               Drawable placeDrawable,
                                               Drawable errorDrawable,
                                               IRequestListener<String, Bitmap> requestListener,
                                               IDiskCacheStrategy juDiskCacheStrategy,
                                               IPriority priority,
                                               ITransformation<Bitmap>... juTransformation) {
        try {
            // The trace covers both building the request and dispatching it. The finally block
            // closes the trace on every path.
            TraceUtil.begin("GlideWrapper-loadImageToViewAsBitmap");
            RequestBuilder<Bitmap> bitmapRequest = null;
            Object model = strUrl;
            if (PluginLocalUrlHelper.isLocalImageLoad(strUrl)) {
                PluginLocalUrl pluginLocalUrl = PluginLocalUrlHelper.getPluginLocalUrl(strUrl);
                model = pluginLocalUrl;
                // asBitmap() makes the decoded resource a Bitmap rather than a Drawable. The
                // plugin-local swap works the same way as in the drawable loaders.
                bitmapRequest = Glide.with(context).asBitmap().load(pluginLocalUrl);
            } else {
                bitmapRequest = Glide.with(context).asBitmap().load(strUrl);
            }

            GlideTraceUtils.printStrace(strUrl, imageView);
            // This overload has no size, scale-type or animation arguments. Width and height 0
            // with needLimitMaxSize false leave sizing to Glide, and the null scale type lets
            // transformations or the view's own scale type decide the cropping.
            RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable,
                    0, 0, false, false, false, null, juDiskCacheStrategy, priority);
            loadImageToViewOrTargetAsBitmap(model, bitmapRequest, imageView, requestParamOption, requestListener, juTransformation);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Takes no transformations, so the dispatcher gets an empty varargs array. The scaleType
     * argument, or else the view's own scale type, then decides the cropping.
     */
    public static void loadImageToViewAsBitmap(Fragment fragment,
                                               ImageView imageView,
                                               String strUrl,
                                               Drawable placeDrawable,
                                               Drawable errorDrawable,
                                               IRequestListener<String, Bitmap> requestListener,
                                               boolean dontAnimate,
                                               boolean skipMemoryCache,
                                               ImageView.ScaleType scaleType,
                                               IDiskCacheStrategy juDiskCacheStrategy,
                                               IPriority priority) {
        RequestBuilder<Bitmap> bitmapRequest = null;
        Object model = strUrl;
        if (PluginLocalUrlHelper.isLocalImageLoad(strUrl)) {
            PluginLocalUrl pluginLocalUrl = PluginLocalUrlHelper.getPluginLocalUrl(strUrl);
            model = pluginLocalUrl;
            bitmapRequest = Glide.with(fragment).asBitmap().load(pluginLocalUrl);
        } else {
            bitmapRequest = Glide.with(fragment).asBitmap().load(strUrl);
        }

        GlideTraceUtils.printStrace(strUrl, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable,
                0, 0, false, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToViewOrTargetAsBitmap(model, bitmapRequest, imageView, requestParamOption, requestListener);
    }

    /**
     * Resource-id bitmap load. It is the only bitmap ImageView overload here that accepts an
     * explicit width, height and size-cap flag.
     */
    public static void loadImageToViewAsBitmap(Context context,
                                               ImageView imageView,
                                               int drawableResId,
                                               Drawable placeDrawable,
                                               Drawable errorDrawable,
                                               IRequestListener<Integer, Bitmap> requestListener,
                                               int width,
                                               int height,
                                               boolean needLimitMaxSize,
                                               boolean dontAnimate,
                                               boolean skipMemoryCache,
                                               ImageView.ScaleType scaleType,
                                               IDiskCacheStrategy juDiskCacheStrategy,
                                               IPriority priority,
                                               ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Bitmap> bitmapRequest = null;
        bitmapRequest = Glide.with(context).asBitmap().load(drawableResId);

        GlideTraceUtils.printStrace(drawableResId, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToViewOrTargetAsBitmap(drawableResId, bitmapRequest, imageView, requestParamOption, requestListener, juTransformation);
    }

    /**
     * 以Bitmap的形式加载到ImageView上
     *
     * @param model        加载的模型对象 string|File|Uri|drawableRes
     * @param viewOrTarget ImageView or ITarget，二者选其一即可
     */

    private static void loadImageToViewOrTargetAsBitmap(Object model,
                                                        RequestBuilder<Bitmap> bitmapRequest,
                                                        Object viewOrTarget,
                                                        RequestParamOption requestParamOption,
                                                        IRequestListener customListener,
                                                        ITransformation<Bitmap>... juTransformation) {
        // The bitmap dispatcher resolves the view or target and returns early exactly as
        // loadImageToTargetOrView does. fillRequestBuilder takes the raw builder, so Bitmap
        // requests get the same listener and options as Drawable ones.
        LogUtil.d(TAG, "loadImageToViewOrTargetAsBitmap, model:", model, "request:", bitmapRequest,
                ", object:", viewOrTarget,
                ", RequestParamOption:", requestParamOption,
                ", customListener:", customListener,
                ", sGlideRequestListener:", sGlideRequestListener,
                ", transformation:", juTransformation);
        try {
            TraceUtil.begin("GlideWrapper-loadImageToViewOrTargetAsBitmap");
            addTargetToGlideDisplayTest(viewOrTarget);

            ImageView view = null;
            Target target = null;
            if (viewOrTarget instanceof ImageView) {
                view = (ImageView) viewOrTarget;
            } else if (viewOrTarget instanceof ITarget) {
                target = getGlideTarget((ITarget) viewOrTarget);
                if (target == null) {
                    LogUtil.i(TAG, "target is null");
                    return;
                }
            } else {
                return;
            }

            // An empty array arrives here from the fragment overload, which means
            // fillRequestBuilder falls back to scale-type handling.
            Transformation<Bitmap>[] transformation = convertToTransformation(juTransformation);

            fillRequestBuilder(model, view, target, bitmapRequest, false, requestParamOption, customListener, transformation);

            if (view != null) {
                bitmapRequest.into(view);
            } else if (target != null) {
                bitmapRequest.into(target);
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * 将加载的图片加载到有宽高的target中
     *
     * @param strUrl 可以是asset图片，可以是sd卡路径，可以是netUrl
     */

    public static void loadImageToTarget(Context context,
                                         ITarget<? extends Drawable> juTarget,
                                         String strUrl,
                                         Drawable placeDrawable,
                                         Drawable errorDrawable,
                                         IRequestListener<String, ? extends Drawable> requestListener,
                                         int width,
                                         int height,
                                         boolean needLimitMaxSize,
                                         boolean dontAnimate,
                                         boolean skipMemoryCache,
                                         ImageView.ScaleType scaleType,
                                         IDiskCacheStrategy juDiskCacheStrategy,
                                         IPriority priority,
                                         ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Drawable> request = null;
        Object model = strUrl;
        if (PluginLocalUrlHelper.isLocalImageLoad(strUrl)) {
            PluginLocalUrl pluginLocalUrl = PluginLocalUrlHelper.getPluginLocalUrl(strUrl);
            model = pluginLocalUrl;
            request = Glide.with(context).load(pluginLocalUrl);
        } else {
            request = Glide.with(context).load(strUrl);
        }

        // The target is traced in place of a view, so the trace names the ITarget that will
        // receive the image.
        GlideTraceUtils.printStrace(strUrl, juTarget);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToTarget(model, request, juTarget, requestParamOption, requestListener, juTransformation);
    }

    public static void loadImageToTarget(Fragment fragment,
                                         ITarget<? extends Drawable> juTarget,
                                         String strUrl,
                                         Drawable placeDrawable,
                                         Drawable errorDrawable,
                                         IRequestListener<String, Drawable> requestListener,
                                         int width,
                                         int height,
                                         boolean needLimitMaxSize,
                                         boolean dontAnimate,
                                         boolean skipMemoryCache,
                                         ImageView.ScaleType scaleType,
                                         IDiskCacheStrategy juDiskCacheStrategy,
                                         IPriority priority,
                                         ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Drawable> request = null;
        Object model = strUrl;
        if (PluginLocalUrlHelper.isLocalImageLoad(strUrl)) {
            PluginLocalUrl pluginLocalUrl = PluginLocalUrlHelper.getPluginLocalUrl(strUrl);
            model = pluginLocalUrl;
            request = Glide.with(fragment).load(pluginLocalUrl);
        } else {
            request = Glide.with(fragment).load(strUrl);
        }

        GlideTraceUtils.printStrace(strUrl, juTarget);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToTarget(model, request, juTarget, requestParamOption, requestListener, juTransformation);
    }

    /**
     * Before dispatching, this tags a proxy target with the kind of resource it will receive. A
     * null juTarget skips the tagging, and loadImageToTargetOrView then returns without loading.
     */
    private static void loadImageToTarget(Object model,
                                          RequestBuilder<Drawable> request,
                                          ITarget<? extends Drawable> juTarget,
                                          RequestParamOption requestParamOption,
                                          IRequestListener requestListener,
                                          ITransformation<Bitmap>... juTransformation) {
        if (juTarget != null) {
            // Targets that are not IWrapTargetProxy are left untagged but are still loaded into.
            Target target = getGlideTarget(juTarget);
            if (target instanceof IWrapTargetProxy) {
                // 0: drawable
                ((IWrapTargetProxy) target).setResourceTye(0);
            }
        }

        loadImageToTargetOrView(model, request, juTarget, requestParamOption, requestListener, juTransformation);
    }

    /**
     * Bitmap-to-target load. It shares the bitmap dispatcher with the ImageView path, so the size,
     * scale-type and transformation rules are the same.
     */
    public static void loadImageToTargetAsBitmap(Context context, String strUrl, ITarget<Bitmap> juTarget,
                                                 Drawable placeDrawable,
                                                 Drawable errorDrawable,
                                                 IRequestListener<String, Bitmap> requestListener,
                                                 int width,
                                                 int height,
                                                 boolean needLimitMaxSize,
                                                 boolean dontAnimate,
                                                 boolean skipMemoryCache,
                                                 ImageView.ScaleType scaleType,
                                                 IDiskCacheStrategy juDiskCacheStrategy,
                                                 IPriority priority,
                                                 ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Bitmap> bitmapRequest = null;
        Object model = strUrl;
        if (PluginLocalUrlHelper.isLocalImageLoad(strUrl)) {
            PluginLocalUrl pluginLocalUrl = PluginLocalUrlHelper.getPluginLocalUrl(strUrl);
            model = pluginLocalUrl;
            bitmapRequest = Glide.with(context).asBitmap().load(pluginLocalUrl);
        } else {
            bitmapRequest = Glide.with(context).asBitmap().load(strUrl);
        }

        GlideTraceUtils.printStrace(strUrl, juTarget);
        // Tagging happens before the request is dispatched, because the dispatcher starts the load
        // with into() right away.
        if (juTarget != null) {
            Target target = getGlideTarget(juTarget);
            if (target instanceof IWrapTargetProxy) {
                // 1: bitmap
                ((IWrapTargetProxy) target).setResourceTye(1);
            }
        }
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadImageToViewOrTargetAsBitmap(model, bitmapRequest, juTarget, requestParamOption, requestListener, juTransformation);
    }

    /**
     * 加载GIF到ImageView
     */

    public static void loadGifImageView(Context context, String strUrl, ImageView imageView,
                                        Drawable placeDrawable,
                                        Drawable errorDrawable,
                                        IRequestListener<String, Drawable> requestListener,
                                        int width,
                                        int height,
                                        boolean needLimitMaxSize,
                                        boolean dontAnimate,
                                        boolean skipMemoryCache,
                                        ImageView.ScaleType scaleType,
                                        IDiskCacheStrategy juDiskCacheStrategy,
                                        IPriority priority,
                                        ITransformation<Bitmap>... juTransformation) {
        // GIF loads skip the plugin-local check. The raw string is the model, so disk caching
        // follows the given strategy or SOURCE.
        RequestBuilder<GifDrawable> request = Glide.with(context).asGif().load(strUrl);
        GlideTraceUtils.printStrace(strUrl, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);

        // The string is the model handed to the GIF dispatcher, so listeners and test proxies
        // report the original URL.
        loadGifImageView(strUrl, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    public static void loadGifImageView(Fragment fragment, String strUrl, ImageView imageView,
                                        Drawable placeDrawable,
                                        Drawable errorDrawable,
                                        IRequestListener<String, Drawable> requestListener,
                                        int width,
                                        int height,
                                        boolean needLimitMaxSize,
                                        boolean dontAnimate,
                                        boolean skipMemoryCache,
                                        ImageView.ScaleType scaleType,
                                        IDiskCacheStrategy juDiskCacheStrategy,
                                        IPriority priority,
                                        ITransformation<Bitmap>... juTransformation) {
        // Same as the Context GIF loader, but the request follows the fragment's lifecycle.
        RequestBuilder<GifDrawable> request = Glide.with(fragment).asGif().load(strUrl);
        GlideTraceUtils.printStrace(strUrl, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);

        loadGifImageView(strUrl, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    public static void loadGifImageView(Context context, int drawableResId, ImageView imageView,
                                        Drawable placeDrawable,
                                        Drawable errorDrawable,
                                        IRequestListener<Integer, Drawable> requestListener,
                                        int width,
                                        int height,
                                        boolean needLimitMaxSize,
                                        boolean dontAnimate,
                                        boolean skipMemoryCache,
                                        ImageView.ScaleType scaleType,
                                        IDiskCacheStrategy juDiskCacheStrategy,
                                        IPriority priority,
                                        ITransformation<Bitmap>... juTransformation) {
        // Loads a GIF from a resource id. The Integer id is the model, so disk caching is chosen
        // as it is for network URLs.
        RequestBuilder<GifDrawable> request = Glide.with(context).asGif().load(drawableResId);
        GlideTraceUtils.printStrace(drawableResId, imageView);
        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);

        loadGifImageView(drawableResId, request, imageView, requestParamOption, requestListener, juTransformation);
    }

    /**
     * A null juTarget is only logged here. The GIF dispatcher then sees a non-ITarget argument and
     * returns without loading.
     */
    public static void loadGifImageToTarget(Fragment fragment, String strUrl, ITarget<IGifDrawable> juTarget,
                                            Drawable placeDrawable,
                                            Drawable errorDrawable,
                                            IRequestListener<String, IGifDrawable> requestListener,
                                            int width,
                                            int height,
                                            boolean needLimitMaxSize,
                                            boolean dontAnimate,
                                            boolean skipMemoryCache,
                                            ImageView.ScaleType scaleType,
                                            IDiskCacheStrategy juDiskCacheStrategy,
                                            IPriority priority,
                                            ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<GifDrawable> request = Glide.with(fragment).asGif().load(strUrl);
        GlideTraceUtils.printStrace(strUrl, juTarget);
        // The target is tagged after the builder is created but before dispatch. The tag only has
        // to be in place before into() runs.
        if (juTarget != null) {
            Target target = getGlideTarget(juTarget);
            if (target instanceof IWrapTargetProxy) {
                // 2: gif
                ((IWrapTargetProxy) target).setResourceTye(2);
            }
        } else {
            LogUtil.i(TAG, "iTarget is null");
        }

        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadGifImageView(strUrl, request, juTarget, requestParamOption, requestListener, juTransformation);
    }

    public static void loadGifImageToTarget(Context context, String strUrl, ITarget<IGifDrawable> juTarget, Drawable placeDrawable,
                                            Drawable errorDrawable,
                                            IRequestListener<String, IGifDrawable> requestListener,
                                            int width,
                                            int height,
                                            boolean needLimitMaxSize,
                                            boolean dontAnimate,
                                            boolean skipMemoryCache,
                                            ImageView.ScaleType scaleType,
                                            IDiskCacheStrategy juDiskCacheStrategy,
                                            IPriority priority,
                                            ITransformation<Bitmap>... juTransformation) {
        // This overload tags the target before building the request, and the fragment variant tags
        // it after. In both, the tag is set before the load starts.
        if (juTarget != null) {
            Target target = getGlideTarget(juTarget);
            if (target instanceof IWrapTargetProxy) {
                // 2: gif
                ((IWrapTargetProxy) target).setResourceTye(2);
            }
        } else {
            LogUtil.i(TAG, "iTarget is null");
        }
        RequestBuilder<GifDrawable> request = Glide.with(context).asGif().load(strUrl);
        GlideTraceUtils.printStrace(strUrl, juTarget);

        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable, width,
                height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);
        loadGifImageView(strUrl, request, juTarget, requestParamOption, requestListener, juTransformation);
    }

    /**
     * @param model        string|File|Uri|drawableRes
     * @param viewOrTarget imageView or ITarget
     */

    private static void loadGifImageView(Object model,
                                         RequestBuilder<GifDrawable> request,
                                         Object viewOrTarget,
                                         RequestParamOption requestParamOption,
                                         IRequestListener customListener,
                                         ITransformation<Bitmap>... juTransformation) {
        // The GIF dispatcher resolves the view or target and returns early the same way as the
        // other two dispatchers. Transformations go through fillRequestBuilder like any other
        // request.
        LogUtil.d(TAG, "loadGifImageView, model:", model, "request:", request,
                ", object:", viewOrTarget,
                ", requestParamOption:", requestParamOption,
                ", customListener:", customListener,
                ", sGlideRequestListener:", sGlideRequestListener,
                ", transformation:", juTransformation);
        try {
            TraceUtil.begin("GlideWrapper-loadGifImageView");
            addTargetToGlideDisplayTest(viewOrTarget);

            ImageView view = null;
            Target target = null;

            if (viewOrTarget instanceof ImageView) {
                view = (ImageView) viewOrTarget;
            } else if (viewOrTarget instanceof ITarget) {
                target = getGlideTarget((ITarget) viewOrTarget);
                if (target == null) {
                    LogUtil.i(TAG, "target is null");
                    return;
                }
            } else {
                return;
            }

            // Glide's transform on a GifDrawable request applies bitmap transformations to each
            // frame.
            Transformation<Bitmap>[] transformation = convertToTransformation(juTransformation);
            fillRequestBuilder(model, view, target, request, false, requestParamOption, customListener, transformation);

            if (view != null) {
                request.into(view);
            } else if (target != null) {
                request.into(target);
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Attaches at most one Glide listener. The caller's listener, wrapped with the exception
     * handler, wins over the global one. If the display test is active and this is not a preload,
     * a display-test proxy wraps the chosen listener. Otherwise an active cost test wraps it along
     * with a start time from System.nanoTime(). Test proxies are attached even when the chosen
     * listener is null; without tests, a null listener leaves the builder untouched.
     */
    private static void setRequestListener(Object model, RequestBuilder request, IRequestListener customListener, RequestListener globalListener, boolean isPreload) {
        // A null builder returns before any listener or test proxy is created.
        if (request == null) {
            return;
        }

        RequestListener listener = null;
        if (customListener != null) {
            listener = new WrapGlideRequestListener(sIGlideExceptionHandler, customListener);
        } else if (globalListener != null) {
            listener = globalListener;
        }

        // Preloads never get the display-test proxy, but they can still reach the cost-test branch
        // below.
        if (!isPreload && GlideTestTool.canDisplayCostHandle()) {
            DisplayTestProxyRequestListener proxyRequestListener = new DisplayTestProxyRequestListener(listener, model);
            request.listener(proxyRequestListener);
        } else if (GlideLoadCostTestManager.getInstance().canTest() && GlideLoadCostTestManager.getInstance().isDetect()) {
            // The start time is taken when the request is being configured, before into() starts
            // it, so the measured cost includes the setup that follows.
            CostTestProxyRequestListener requestListener = new CostTestProxyRequestListener(listener, model, System.nanoTime());
            request.listener(requestListener);
        } else {
            if (listener != null) {
                request.listener(listener);
            }
        }
    }

    /**
     * Handles every model that is not a PluginLocalUrl, not only network URLs. A non-null strategy
     * is turned into its Glide DiskCacheStrategy unchanged.
     */
    private static void dealWithDiskCacheStrategyForNetUrl(RequestOptions requestOptions, IDiskCacheStrategy juDiskCacheStrategy) {
        if (juDiskCacheStrategy != null) {
            requestOptions.diskCacheStrategy(juDiskCacheStrategy.getDiskCacheStrategy());
        } else {
            // 未指定时默认使用 SOURCE 缓存策略
            requestOptions.diskCacheStrategy(IDiskCacheStrategy.SOURCE.getDiskCacheStrategy());
        }
    }

    /**
     * Only CENTER_CROP and FIT_CENTER map to builder transformations. Other scale types, such as
     * CENTER_INSIDE or FIT_XY, leave the builder unchanged.
     */
    private static void dealWithScaleType(RequestBuilder request, ImageView.ScaleType scaleType) {
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            request.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            request.fitCenter();
        }
    }

    /**
     * Fallback when neither transformations nor an explicit scale type are given. A null view, as
     * in preloads, or any scale type other than CENTER_CROP adds nothing.
     */
    private static void dealWithScaleType(RequestOptions requestOptions, ImageView view) {
        if (requestOptions == null || view == null) {
            return;
        }

        if (view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            // The optional form applies the crop only to resource types that support it, without
            // failing for other decoded types.
            requestOptions.optionalCenterCrop();
        }
    }

    /**
     * Builds a drawable request like loadImageToView, but with no view or target.
     * fillRequestBuilder gets isPreload true, and preload() then starts loading into Glide's
     * caches. Transformations are converted here because this path does not use a dispatcher, so
     * it also skips display-test registration.
     */
    public static ITarget<Drawable> preloadPicture(Context context, String url,
                                                   Drawable placeDrawable,
                                                   Drawable errorDrawable,
                                                   IRequestListener<String, Drawable> requestListener,
                                                   int width,
                                                   int height,
                                                   boolean needLimitMaxSize,
                                                   boolean dontAnimate,
                                                   boolean skipMemoryCache,
                                                   ImageView.ScaleType scaleType,
                                                   IDiskCacheStrategy juDiskCacheStrategy,
                                                   IPriority priority,
                                                   ITransformation<Bitmap>... juTransformation) {
        RequestBuilder<Drawable> request = null;

        Object model = url;
        if (PluginLocalUrlHelper.isLocalImageLoad(url)) {
            PluginLocalUrl pluginLocalUrl = PluginLocalUrlHelper.getPluginLocalUrl(url);
            model = pluginLocalUrl;
            request = Glide.with(context).load(pluginLocalUrl);
        } else {
            request = Glide.with(context).load(url);
        }

        // A null view is traced, since a preload has nothing to display into.
        GlideTraceUtils.printStrace(url, null);

        Transformation<Bitmap>[] transformation = convertToTransformation(juTransformation);

        RequestParamOption requestParamOption = buildRequestParamOption(placeDrawable, errorDrawable,
                width, height, needLimitMaxSize, dontAnimate, skipMemoryCache, scaleType, juDiskCacheStrategy, priority);

        fillRequestBuilder(model, null, null, request, true, requestParamOption,
                requestListener, transformation);

        // preload() starts the request itself. The wrapped target is returned so the caller holds
        // the target that preload() returned, or null when it returned none.
        Target target = request.preload();
        if (target == null) {
            return null;
        } else {
            return new PreloadITarget<>(target);
        }
    }

    /**
     * Downloads the source data to a cached File without decoding it. The width and height go
     * through GlideWrapperHelper.convertToGlideSize before submit(), and the resulting
     * FutureTarget is wrapped in a JuFutureTarget.
     */
    public static JuFutureTarget<File> downloadOnly(Context context, String url, int width, int height) {
        FutureTarget<File> futureTarget = Glide.with(context)
                .downloadOnly()
                .load(url)
                .submit(GlideWrapperHelper.convertToGlideSize(width), GlideWrapperHelper.convertToGlideSize(height));
        // A null future yields null rather than a wrapper around nothing.
        if (futureTarget == null) {
            return null;
        }
        JuFutureTarget<File> juFutureTarget = new JuFutureTarget<>(futureTarget);
        return juFutureTarget;
    }

    /**
     * The resource type is set to file before the download starts. A null juTarget is logged, and
     * no download starts when there is no Glide target.
     */
    public static void downloadOnly(Context context, String url, ITarget<File> juTarget) {
        Target target = null;
        if (juTarget != null) {
            target = getGlideTarget(juTarget);
            if (target instanceof IWrapTargetProxy) {
                // 3: file
                ((IWrapTargetProxy) target).setResourceTye(3);
            }
        } else {
            LogUtil.i(TAG, "iTarget is null");
        }

        if (target == null) {
            return;
        }

        // Unlike the load paths, this download sets no listener, options or disk strategy, and it
        // does no plugin-local handling.
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(target);
    }

    /**
     * 设置Glide限制的最大宽高
     */

    private static RequestOptions setOverride(RequestOptions requestOptions) {
        // Example: sMaxWidth 1080 and sMaxHeight 1920 give override(1080, 1920). If either value
        // is 0 or negative, the options are returned unchanged.
        if (sMaxWidth > 0 && sMaxHeight > 0) {
            return requestOptions.override(sMaxWidth, sMaxHeight);
        }
        return requestOptions;
    }


    /**
     * Test hook. While the display-cost test is enabled, it registers the view or Glide target
     * with GlideDisplayModeTest. An ITarget that is not itself a Glide Target is not registered.
     */
    private static void addTargetToGlideDisplayTest(Object viewOrTarget) {
        if (GlideTestTool.canDisplayCostHandle()) {
            if (viewOrTarget instanceof ImageView) {
                GlideDisplayModeTest.getInstance().add(((ImageView) viewOrTarget));
            } else if (viewOrTarget instanceof Target) {
                GlideDisplayModeTest.getInstance().add(((Target) viewOrTarget));
            }
        }

    }

    /**
     * Separate path that does not go through fillRequestBuilder, so it has no listeners, test
     * hooks, placeholders or plugin-local handling. DATA caches the original bytes. A
     * sizeMultiplier of 0.25 first shows a thumbnail at a quarter of the target size, then
     * cross-fades to the full image over duration milliseconds.
     */
    public static void loadImageViewWithThumb(Context context, String url, int duration,
                                              float sizeMultiplier, ImageView imageView) {
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .thumbnail(sizeMultiplier)
                .transition(DrawableTransitionOptions.withCrossFade(duration))
                .into(imageView);
    }

    /**
     * Reports whether the RequestManager for this context currently has its requests paused.
     */
    public static boolean isPaused(Context context) {
        boolean isPaused = Glide.with(context).isPaused();
        return isPaused;
    }

    /**
     * Pauses requests of this context's RequestManager and of the managers of its descendant
     * fragments. resumeRequestsRecursive undoes this.
     */
    public static void pauseRequestsRecursive(Context context) {
        Glide.with(context).pauseRequestsRecursive();
    }

    public static void resumeRequestsRecursive(Context context) {
        Glide.with(context).resumeRequestsRecursive();
    }

    /**
     * Pauses only this context's own RequestManager, and not those of its child fragments.
     */
    public static void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * Passes Glide's destroy lifecycle event to the context's RequestManager, which clears the
     * targets and requests it tracks.
     */
    public static void onDestroy(Context context) {
        Glide.with(context).onDestroy();
    }

    /**
     * Empties Glide's memory cache and bitmap pool. Glide requires this call on the main thread.
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * 释放ImageView关联的资源
     */

    public static void clear(Context context, View view) {
        // Cancels any load into this view and releases its resource back to Glide.
        Glide.with(context).clear(view);
    }

    /**
     * Unwraps the ITarget with getGlideTarget. Both a null ITarget and a missing real target are
     * logged as warnings instead of being passed to Glide.
     */
    public static void clear(Context context, ITarget target) {
        if (target == null) {
            LogUtil.w(TAG, "clear, target is null, return");
            return;
        }

        Target realTarget = getGlideTarget(target);
        if (realTarget != null) {
            Glide.with(context).clear(realTarget);
        } else {
            LogUtil.w(TAG, "clear(", target, ")", "realTarget is null");
        }
    }

    /**
     * Blocks the calling thread for at most timeOut milliseconds, for example 5000 for five
     * seconds, while Glide decodes the image at its original size. Glide's future will not block
     * on the main thread, so this must be called from a background thread.
     */
    public static Bitmap syncLoadImage(Context context, String url, long timeOut) throws InterruptedException, ExecutionException, TimeoutException {
        FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap().load(url).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            Bitmap bitmap = futureTarget.get(timeOut, TimeUnit.MILLISECONDS);
            return bitmap;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Cancelling on failure stops the request and frees its resources, and then the same
            // exception is rethrown to the caller.
            futureTarget.cancel(true);
            throw e;
        }
    }

    /**
     * Fetches Glide's current bitmap pool and returns it through the shared wrapper cache.
     */
    public static IBitmapPool getIBitmapPool(Context context) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        return convertToIBitmapPool(bitmapPool);
    }

    /**
     * Returns the cached wrapper while it still wraps this exact pool instance, compared by
     * reference. Any other pool replaces the cache with a new wrapper. A null pool returns null
     * and keeps the cache as it is. The method is synchronized so that concurrent callers see one
     * wrapper.
     */
    public static synchronized IBitmapPool convertToIBitmapPool(BitmapPool bitmapPool) {
        if (bitmapPool == null) {
            return null;
        }
        if (sWrapBitmapPool != null
                && (bitmapPool == sWrapBitmapPool.getRealBitmapPool())) {
            return sWrapBitmapPool;
        }
        sWrapBitmapPool = new WrapBitmapPool(bitmapPool);
        return sWrapBitmapPool;
    }

    /**
     * Unwraps in two steps, from ITarget to its RealTarget to the Glide Target. A null at either
     * step returns null, and callers treat that as no target to load into or clear.
     */
    private static Target getGlideTarget(ITarget target) {
        if (target == null) {
            return null;
        }
        RealTarget realTarget = target.getRealTarget();
        if (realTarget == null) {
            return null;
        }
        return realTarget.getGlideTarget();
    }

}
