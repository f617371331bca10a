/*
 * Adapts Glide's RequestListener callbacks to this library's IRequestListener and
 * IGlideExceptionHandler. On failure it logs the exception, finds the target's view, reports the
 * failure to the exception handler by model type, then forwards to the request listener with the
 * unwrapped ITarget. On success it swaps some Glide types for wrapper types before forwarding.
 * Both callbacks return false when no request listener is set, and under Glide's contract false
 * lets Glide go on to deliver the result or error to the target itself.
 */
package com.ju.lib.utils.glide.imp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.ju.lib.utils.glide.api.IGlideExceptionHandler;
import com.ju.lib.utils.glide.api.load.resource.IGifDrawable;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.glide.imp.loader.PluginLocalUrl;
import com.ju.lib.utils.glide.imp.wrap.IWrapTargetProxy;
import com.ju.lib.utils.glide.imp.wrap.WrapBaseTestTarget;
import com.ju.lib.utils.glide.imp.wrap.WrapSimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;

class WrapGlideRequestListener implements RequestListener {
    private static final String TAG = "GlideRequestListener";
    private static final String FAIL_TO_LOAD_MODEL = "Failed to load model:";
    /**
     * Read once when the class loads, so later property changes are not seen. Setting
     * test.juui.glide-listener to true turns on bitmap size logging in onResourceReady.
     */
    private static boolean IS_LISTENER_DEBUG = Boolean.parseBoolean(TestUtils.getProp("test.juui.glide-listener", "false"));

    /**
     * Optional. When it is null, failures are still reported to the exception handler, but neither
     * callback forwards anything and both return false.
     */
    private IRequestListener mRequestListener;
    private IGlideExceptionHandler mIGlideExceptionHandler;

    WrapGlideRequestListener(IGlideExceptionHandler iGlideExceptionHandler) {
        mIGlideExceptionHandler = iGlideExceptionHandler;
    }

    WrapGlideRequestListener(IGlideExceptionHandler iGlideExceptionHandler, IRequestListener requestListener) {
        mIGlideExceptionHandler = iGlideExceptionHandler;
        mRequestListener = requestListener;
    }

    @Override
    public boolean onLoadFailed(final GlideException exception, final Object model, final Target target, final boolean isFirstResource) {
        LogUtil.i(TAG, "onException(), model:", model, ", target:", target, ", isFirstResource:", isFirstResource, ", exception:", exception);

        if (null != exception) {
            // Glide's 'Failed to load model:' messages are logged as one error line unless DEBUG
            // logging is enabled for this tag. Any other message, or DEBUG being on, prints the
            // full stack trace.
            if (null != exception.getMessage() && exception.getMessage().startsWith(FAIL_TO_LOAD_MODEL) && !Log.isLoggable(TAG, Log.DEBUG)) {
                LogUtil.e(TAG, exception.getMessage(), "mode=", model);
            } else {
                exception.printStackTrace();
                LogUtil.i(TAG, exception, "mode=", model);
            }
        }

        View errorView = getView(target);
        // Falls back to id 0 when the target exposes no view, so the handler is still called.
        int id = 0;
        if (null != errorView) {
            id = errorView.getId();
        }
        onLoadFailParse(model, id, errorView, exception);

        if (null != mRequestListener) {
            ITarget iTarget = null;
            // Only wrapped targets carry an ITarget, so any other Glide target reaches the
            // listener as null.
            if (target instanceof IWrapTargetProxy) {
                iTarget = ((IWrapTargetProxy) target).getITarget();
            }
            return mRequestListener.onException(exception, model, iTarget, isFirstResource);
        }
        return false;
    }

    /**
     * Dispatches by model type: String and Uri become a URL string, Integer becomes a local
     * resource id, and byte[] becomes a fixed description because the bytes are not passed. A
     * PluginLocalUrl matches none of these and is reported by the call after the chain, so each
     * failure reaches the handler at most once. Other model types are not reported.
     */
    private void onLoadFailParse(Object model, int id, View errorView, Exception exception) {
        if (null != mIGlideExceptionHandler) {
            if (model instanceof String) {
                mIGlideExceptionHandler.onLoadUrlFailed((String) model, id, errorView, exception);
            } else if (model instanceof Uri) {
                mIGlideExceptionHandler.onLoadUrlFailed(model.toString(), id, errorView, exception);
            } else if (model instanceof Integer) {
                mIGlideExceptionHandler.onLoadLocalResFailed((Integer) model, id, errorView, exception);
            } else if (model instanceof byte[]) {
                mIGlideExceptionHandler.onLoadByteArrayFailed("glide load byte[] failed" , id, errorView, exception);
            }
        }
        onLoadPluginLocalUrlFailed(model, id, errorView, exception);
    }

    private void onLoadPluginLocalUrlFailed(final Object model, final int id, final View errorView, final Exception exception) {
        if (model instanceof PluginLocalUrl) {
            if (null != mIGlideExceptionHandler) {
                PluginLocalUrl pluginLocalUrl = (PluginLocalUrl) model;
                String url = pluginLocalUrl.getUrl();
                mIGlideExceptionHandler.onLoadLocalResFailed(url, id, errorView, exception);
            }
        }
    }

    /**
     * Resolves the view behind Glide's view targets and this library's two test target wrappers,
     * checked in this order. Any other target yields null.
     */
    private View getView(final Target target) {
        if (target instanceof ViewTarget) {
            return ((ViewTarget) target).getView();
        } else if (target instanceof WrapBaseTestTarget) {
            return ((WrapBaseTestTarget) target).getTargetView();
        } else if (target instanceof WrapSimpleTestTarget) {
            return ((WrapSimpleTestTarget) target).getTargetView();
        } else if (target instanceof CustomViewTarget) {
            return ((CustomViewTarget) target).getView();
        }
        return null;
    }

    @Override
    public boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {

        Object mResource = resource;
        Object mModel = model;
        ITarget iTarget = null;
        IWrapTargetProxy wrapTarget = null;
        if (target instanceof IWrapTargetProxy) {
            wrapTarget = (IWrapTargetProxy) target;
            iTarget = wrapTarget.getITarget();
        }
        LogUtil.i(TAG, "onResReady(), model:", model, ", glide target:", target, ", iTarget:", iTarget, ", dataSource:",
                dataSource, ", isFirRes:", isFirstResource, ",res:", resource);

        //test
        if (IS_LISTENER_DEBUG) {
            Bitmap bitmap = null;
            if (resource instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) resource).getBitmap();
            } else if (resource instanceof Bitmap) {
                bitmap = (Bitmap) resource;
            }
            if (null != bitmap) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                LogUtil.d(TAG, "resource bitmap:", bitmap, ", width:", width, ", height:", height);
            }
        }

        if (null != mRequestListener) {
            boolean isFirstRes = isFirstResource;
            // Only results served from Glide's memory cache count as from memory. Disk cache and
            // remote sources give false.
            boolean isFromMemCache = DataSource.MEMORY_CACHE == dataSource;

            /**
             * 将需要封装的对象替换
             */
            try {
                // When the wrapper reports resource type 2, a GifDrawable is wrapped in
                // IGifDrawable before the listener sees it. Any other resource passes through
                // unchanged.
                if (wrapTarget != null && wrapTarget.getResourceTye() == 2) {
                    if (resource instanceof GifDrawable) {
                        mResource = new IGifDrawable((GifDrawable) resource);
                    }
                }
                // Listeners receive a plugin URL as its plain URL string, the same string the
                // failure path reports.
                if (model instanceof PluginLocalUrl) {
                    mModel = ((PluginLocalUrl) model).getUrl();
                }

                return mRequestListener.onResourceReady(mResource, mModel, iTarget, isFromMemCache, isFirstRes);
            } catch (Exception e) {
                LogUtil.e(TAG, "onResourceReady() listener threw, model:", model, ", exception:", e);
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }
}
