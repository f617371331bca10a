/*
 * Adapts a Glide FutureTarget to both ITarget and java.util.concurrent.Future. The constructor
 * wraps the given FutureTarget in a RealTarget. Each Future method fetches that inner Glide target
 * again, casts it when it is a FutureTarget and forwards the call. getRequest unwraps the inner
 * target's request the same way. The ITarget load, size and lifecycle callbacks are empty, and
 * bindRealTarget returns null, so the RealTarget comes only from the constructor.
 */
package com.ju.lib.utils.glide.api.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.ju.lib.utils.glide.api.request.IRequest;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.imp.RealTarget;
import com.ju.lib.utils.glide.imp.wrap.WrapRequest;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * FutureTarget的代理封装
 *
 * 问题：
 *      和下载观察器融合
 *      需要的load api还没有做代理封装
 *      java.util.concurrent.Future需要再定义
 *
 * @param <R> 指定加载类型class,Bitmap,Drawable
 *
 */
public class JuFutureTarget<R> implements ITarget<R>, Future<R> {

    /**
     * Set only in the constructor; getRealTarget returns it, and every Future method reads the
     * Glide target from it.
     */
    private RealTarget<R> mTarget;

    public JuFutureTarget(FutureTarget<R> target) {
        mTarget = new RealTarget<>(target);
    }

    /**
     *
     * 都不知道要做什么，需要添加一个代理IFutureTarget，自己定义Future事件的触发
     *
     * @param placeholder
     */
    @Override
    public void onLoadStarted(final Drawable placeholder) {

    }

    /**
     * 都不知道要做什么
     *
     * @param e
     * @param errorDrawable
     */
    @Override
    public void onLoadFailed(final Exception e, final Drawable errorDrawable) {

    }

    /**
     * 都不知道要做什么
     *
     * @param resource
     * @param transition
     */
    @Override
    public void onResourceReady(final R resource, final GlideAnimation<? super R> transition) {

    }

    /**
     * 都不知道要做什么
     *
     * @param placeholder
     */
    @Override
    public void onLoadCleared(final Drawable placeholder) {
    }

    /**
     * 都不知道要做什么
     *
     * @param cb
     */
    @Override
    public void getSize(final ISizeReadyCallback cb) {

    }


    @Override
    public RealTarget bindRealTarget() {
        // Not called by this class; the RealTarget is built in the constructor instead.
        return null;
    }

    @Override
    public RealTarget getRealTarget() {
        return mTarget;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public IRequest getRequest() {

        // Null when there is no inner target or it has not been given a request; otherwise a new
        // WrapRequest on each call.
        if (mTarget == null || mTarget.getGlideTarget() == null || mTarget.getGlideTarget().getRequest() == null) {
            return null;
        }
        return new WrapRequest(mTarget.getGlideTarget().getRequest());
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mTarget == null) {
            return false;
        }
        Target<R> target = mTarget.getGlideTarget();
        // instanceof is false for null, so a missing inner target also falls through to return
        // false.
        if (target instanceof FutureTarget) {
            return ((FutureTarget<R>) target).cancel(mayInterruptIfRunning);
        }

        return false;
    }

    @Override
    public boolean isCancelled() {
        if (mTarget == null) {
            return false;
        }
        Target<R> target = mTarget.getGlideTarget();
        if (target instanceof FutureTarget) {
            return ((FutureTarget<R>) target).isCancelled();
        }

        return false;
    }

    @Override
    public boolean isDone() {
        if (mTarget == null) {
            return false;
        }
        Target<R> target = mTarget.getGlideTarget();
        if (target instanceof FutureTarget) {
            return ((FutureTarget<R>) target).isDone();
        }

        return false;
    }

    @Override
    public R get() throws ExecutionException, InterruptedException {

        if (mTarget == null) {
            return null;
        }
        Target<R> target = mTarget.getGlideTarget();
        // Blocks in the inner FutureTarget's get until the load finishes; returns null instead of
        // blocking when there is no FutureTarget to ask.
        if (target instanceof FutureTarget) {
            return ((FutureTarget<R>) target).get();
        }
        return null;
    }

    @Override
    public R get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {

        if (mTarget == null) {
            return null;
        }
        Target<R> target = mTarget.getGlideTarget();
        // Same forwarding with a bounded wait; the inner get may throw TimeoutException when the
        // time runs out.
        if (target instanceof FutureTarget) {
            return ((FutureTarget<R>) target).get(timeout, unit);
        }
        return null;
    }
}
