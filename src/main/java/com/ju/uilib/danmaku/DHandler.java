/*
 * Prepares danmaku content before display, with at most maxDownloadingCount entries in progress
 * and the rest waiting in a pending queue. Text is cut to textLength and finishes at once; images
 * and GIFs load through GlideUtils into a target that reports back. notifyCallback ends each job:
 * it drops the entry from working, releases failures or passes successes to the callback, then
 * feeds pending entries back through add to fill the freed slots.
 */
package com.ju.uilib.danmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.resource.bitmap.IFitCenter;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;

class DHandler {

    private static final String TAG = "DHandler";

    protected final SoftReference<Context> context;
    protected final Callback<Danmaku, Danmaku> callback;

    /**
     * Fit-centre transform passed with each image and GIF load; the subclass delegates unchanged
     * and reports a fixed id.
     */
    protected final IFitCenter fitCenter;

    protected int maxDownloadingCount = 10;

    protected int imageWidth = 200;
    protected int imageHeight = 100;

    protected int textLength = 30;

    protected final LinkedList<Danmaku> pending;

    protected final ArrayList<Danmaku> working;

    DHandler(Context context, Callback<Danmaku, Danmaku> callback) {
        this.context = new SoftReference<>(context);
        this.callback = callback;

        pending = new LinkedList<>();
        working = new ArrayList<>();

        fitCenter = createITransformation(context);
    }

    private IFitCenter createITransformation(Context context) {
        return new IFitCenter(context) {
            @Override
            protected Bitmap transform(IBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                Bitmap drawable = super.transform(pool, toTransform, outWidth, outHeight);
                return drawable;
            }

            @Override
            public String getId() {
                return "custom_fit_center_transformation";
            }
        };
    }

    /**
     * True while any entry is loading or waiting in the queue.
     */
    boolean isWorking() {
        return working.size() > 0 || pending.size() > 0;
    }

    void start() {

    }

    void setMaxCount(int maxDownloadingCount) {
        this.maxDownloadingCount = maxDownloadingCount;
    }

    void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    void setTextLength(int maxLength) {
        textLength = maxLength;
    }

    void stop() {
        Context context = this.context.get();
        if (null == context) {
            LogUtil.e(TAG, "stop(), context is null)");
            return;
        }

        Tools.release(context, working);
        Tools.release(context, pending);
    }

    void release() {
        Context context = this.context.get();
        if (null == context) {
            LogUtil.e(TAG, "release(), context is null)");
            return;
        }

        Tools.release(context, working);
        Tools.release(context, pending);
    }

    void add(final Danmaku danmaku) {
        Context context = this.context.get();
        if (null == context) {
            LogUtil.e(TAG, "context is null, do nothing.");
            return;
        }

        // At the limit the entry only queues; it is not marked preparing until a slot frees up and
        // notifyCallback passes it back through add.
        if (working.size() >= maxDownloadingCount) {
            LogUtil.i(TAG, "enqueue to pending list: " + danmaku);

            pending.add(danmaku);
        } else {
            LogUtil.i(TAG, "enqueue to working list: " + danmaku);

            // Marked preparing, the state DDrawer checks before giving an entry its start time and
            // position.
            danmaku.preparing();
            working.add(danmaku);

            // type: 1 text, 2 image, 3 gif
            switch (danmaku.type) {
                case 1: {
                    handleText(context, danmaku);
                    break;
                }

                case 2: {
                    handleImage(context, danmaku);
                    break;
                }

                case 3: {
                    handleGif(context, danmaku);
                    break;
                }

                // Unknown types fail at once: notifyCallback removes and releases the entry.
                default: {
                    LogUtil.e(TAG, "invalid danmaku:" + danmaku);
                    notifyCallback(false, danmaku);
                    break;
                }
            }
        }
    }

    private void notifyCallback(boolean success, Danmaku danmaku) {
        Context context = this.context.get();
        if (null == context) {
            LogUtil.e(TAG, "notifyCallback(), context is null, return");
            return;
        }

        // Clearing the task and leaving working happen first, so a slot is free before the refill;
        // when the context is gone, the entry stays in working.
        danmaku.task = null;
        working.remove(danmaku);

        if (!success) {
            Tools.release(context, danmaku);
        } else {
            // The same danmaku is passed as both entity and data.
            callback.onResult(success, danmaku, danmaku);
        }

        // Each popped entry goes back through add, which starts it now that a slot is free. Text
        // finishes synchronously, so add and notifyCallback can recurse through a run of queued
        // text entries.
        while (working.size() < maxDownloadingCount && pending.size() > 0) {
            Danmaku pop = pending.pollFirst();

            LogUtil.d(TAG, "dequeue from pending list: " + pop);

            if (null != pop) {
                add(pop);
            }
        }
    }

    private void handleText(Context context, Danmaku danmaku) {
        handleCommon(danmaku);

        // The limit counts chars: with textLength 30, a 45-char text keeps its first 30.
        if (danmaku.text.length() > textLength) {
            danmaku.resource = danmaku.text.substring(0, textLength);
        } else {
            danmaku.resource = danmaku.text;
        }

        // Text needs no loading, so its job completes inside add.
        notifyCallback(true, danmaku);
    }

    private void handleImage(Context context, Danmaku danmaku) {
        handleCommon(danmaku);

        ICustomTarget<Drawable> target = createTarget(danmaku);
        // The target is kept in task while loading and cleared again when notifyCallback handles
        // the result.
        danmaku.task = target;

        GlideUtils.loadImageWithTarget(context, danmaku.url, target, fitCenter);
    }

    private void handleGif(Context context, Danmaku danmaku) {
        handleCommon(danmaku);

        ICustomTarget<Drawable> target = createTarget(danmaku);
        danmaku.task = target;

        GlideUtils.loadGifWithTarget(context, danmaku.url, (ITarget) target, fitCenter);
    }

    /**
     * Resets task and resource so the entry holds no earlier result while loading.
     */
    private void handleCommon(Danmaku danmaku) {
        danmaku.task = null;
        danmaku.resource = null;
    }

    private ICustomTarget<Drawable> createTarget(final Danmaku danmaku) {
        return new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                LogUtil.v(TAG, "onResourceReady: " + danmaku + " " + resource);

                // Success stores the loaded drawable as the resource that DDrawer later measures
                // and draws.
                danmaku.resource = resource;

                notifyCallback(true, danmaku);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                LogUtil.w(TAG, "onLoadFailed: " + danmaku);

                // Failure clears the resource; notifyCallback then releases the entry instead of
                // calling back.
                danmaku.resource = null;

                notifyCallback(false, danmaku);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
    }

}
