/*
 * Loads a logo bitmap from a URL for the QR manager and returns it synchronously. loadImage
 * submits a callable to the shared rights thread pool and waits up to LOAD_IMAGE_TIME_OUT
 * milliseconds. The callable builds a LoadImageAsBitmapTask, runs it and returns its result. The
 * task posts a Glide bitmap load to the main thread and reports the bitmap, or null on failure or
 * a cleared context, through notifyFinish.
 */
package com.ju.component.rights.ui.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AliLogoBitmapLoader implements PackageQrManager.LogoBitmapLoader {

    private static final String TAG = "rights-AliLogoBitmapLoader";
    private static final int LOAD_IMAGE_TIME_OUT = 1000;
    /**
     * Held weakly, so it does not stop the context being collected; after that, loads return null.
     */
    private final WeakReference<Context> mWeakContext;

    public AliLogoBitmapLoader(Context context) {
        mWeakContext = new WeakReference<>(context);
    }

    @Override
    public Bitmap loadImage(String url) {
        Callable<Bitmap> callable = () -> {
            Context context = mWeakContext.get();
            if(context != null){
                LoadImageAsBitmapTask task = new LoadImageAsBitmapTask(context, url);
                task.run();
                return task.getResult();
            }
            else{
                LogUtil.w(TAG, "loadImage, context is null.");
                return null;
            }
        };

        // The caller blocks on the future for at most 1000 ms. A timeout, an interruption or an
        // error inside the callable is logged and turned into null, the only failure result this
        // method gives.
        try {
            return RThreadPoolUtil.getInstance().getExecutorService()
                    .submit(callable).get(LOAD_IMAGE_TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            LogUtil.w(TAG, "loadImage, timeout, ex:", e);
        } catch (Exception e) {
            LogUtil.w(TAG, "loadImage, failed, e:", e);
        }
        return null;
    }

    /**
     * Turns Glide's callback-based load into a single result passed to notifyFinish from its base
     * class.
     */
    private static class LoadImageAsBitmapTask extends SyncRequestAsyncTaskHelper<Bitmap> {
        private static final String TAG = "rights-LoadImageAsBitmapTask";

        private final String url;
        public LoadImageAsBitmapTask(Context context, String url) {
            super(context);
            this.url = url;
        }

        @Override
        public void run() {
            // The Glide load is started on the main thread, while the pool thread only runs the
            // task and reads its result.
            PaymentUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // This mWeakContext is the task's own field from its base class, not the
                    // loader's, since the nested class is static. It is checked again because the
                    // context may be gone by the time the post runs.
                    Context context = mWeakContext.get();
                    if(context == null) {
                        LogUtil.d(TAG,"run, context is null.");
                        notifyFinish(null);
                        return;
                    }

                    // Both callbacks log the elapsed time measured from here.
                    final long startTime = SystemClock.elapsedRealtime();
                    GlideUtils.loadImageWithTargetAsBitmap(context.getApplicationContext(), url, 0, 0, 0, new ICustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            LogUtil.d(TAG, "run, onResourceReady, cost time:", (SystemClock.elapsedRealtime() - startTime));
                            notifyFinish(bitmap);
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            LogUtil.d(TAG, "run, onLoadFailed, cost time:", (SystemClock.elapsedRealtime() - startTime));
                            // A failed load still finishes the task, with null, so a result is
                            // always reported on this path.
                            notifyFinish(null);
                        }
                    });
                }
            });
        }
    }
}
